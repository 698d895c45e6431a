/*
 * Sets up a list fragment whose data comes from a CategoryListDataModel: the model supplies the
 * channel request parameters and list parameters, which initData passes to the inherited
 * setChannelList with a Gson type for a list of ProgramTypeBean under the key "videoColumnList".
 * Both ways of creating the fragment store the newest instance in the static cateInstance.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.base.BaseListFragment;
import com.ixtalor.qingkcloud.bean.ListParamsBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.mvc.video.model.CategoryListDataModel;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 分类
 */
public class CategoryListFragment extends BaseListFragment {


    /**
     * Assigned by newInstance and by the two-argument constructor, so it refers to whichever
     * instance was created last.
     */
    public static CategoryListFragment cateInstance;

    public CategoryListFragment() {

    }

    /**
     * CategoryListFragment instance
     *
     * @param compentId
     * @param isHomePageActivity           是否从主页过来
     * @return CategoryListFragment
     */
    public static CategoryListFragment newInstance(String compentId, boolean isHomePageActivity) {
        cateInstance = new CategoryListFragment();
        // The values travel in the arguments Bundle so they survive when the system recreates the
        // fragment through the empty constructor.
        Bundle bundle = new Bundle();
        bundle.putString("compentId", compentId);
        bundle.putBoolean("isHomePageActivity", isHomePageActivity);
        cateInstance.setArguments(bundle);
        return cateInstance;
    }


    @SuppressLint("ValidFragment")
    public CategoryListFragment(String compentId, TextView notice) {
        super(compentId,notice);
        cateInstance = this;
    }


    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        CategoryListDataModel dataModel = new CategoryListDataModel();
        ListParamsBean paramsBean = dataModel.getListParams();
        // The anonymous TypeToken subclass keeps the generic List<ProgramTypeBean> type at runtime
        // so Gson can build the list.
        Type type = new TypeToken<List<ProgramTypeBean>>() {
        }.getType();


        setChannelList(dataModel.getChannelParams(),type,"videoColumnList",paramsBean);
    }


}
