/*
 * A subject list fragment. When data initialisation runs, it configures its parent list with the
 * subject request parameters and then calls getCompenInfo.
 */
package com.ixtalor.qingkcloud.mvc.subject;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtalor.qingkcloud.base.BaseListFragment;
import com.ixtalor.qingkcloud.mvc.subject.model.SubjectListDataModel;

import java.util.ArrayList;

public class SubjectListFragment extends BaseListFragment {


    /**
     * Holds whichever instance was most recently created through newInstance or the two-argument
     * constructor. Each such call overwrites it.
     */
    public static SubjectListFragment subInstance;

    public SubjectListFragment(){
    }

    public static SubjectListFragment newInstance(String compentId, boolean isHomePageActivity){
        subInstance = new SubjectListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("compentId",compentId);
        bundle.putBoolean("isHomePageActivity",isHomePageActivity);
        subInstance.setArguments(bundle);
        return  subInstance;

    }

    @SuppressLint("ValidFragment")
    public SubjectListFragment(String compentId,TextView countTextView)
    {
        super(compentId,countTextView);
        subInstance = this;
        }



    @Override
    public void initData() {
        SubjectListDataModel subjectListDataModel = new SubjectListDataModel();
        isNeedRefresh = true;
        // The list starts empty. getCompenInfo runs only after the page parameters are in place.
        setPageList(new ArrayList(),subjectListDataModel.getListParams());
        getCompenInfo();
    }
}
