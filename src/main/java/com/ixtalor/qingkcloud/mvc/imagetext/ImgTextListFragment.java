/*
 * Image-text list fragment whose list behaviour lives in BaseListFragment.
 */
package com.ixtalor.qingkcloud.mvc.imagetext;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.ixtalor.qingkcloud.base.BaseListFragment;
import com.ixtalor.qingkcloud.mvc.imagetext.model.ImgTextDataModel;

import java.util.ArrayList;

public class ImgTextListFragment extends BaseListFragment {

    public ImgTextListFragment() {
        super();
    }

    /**
     * Android recreates fragments through the no-argument constructor, so these arguments are lost
     * on recreation; the lint check for this is suppressed.
     */
    @SuppressLint("ValidFragment")
    public ImgTextListFragment(String componentId, TextView tipsTextView) {
        super(componentId, tipsTextView);
    }

    @Override
    public void initData() {
        ImgTextDataModel imgTextDataModel = new ImgTextDataModel();
        // Starts from an empty list with ImgTextDataModel's request parameters, then fetches
        // component info.
        this.setPageList(new ArrayList(), imgTextDataModel.getListParams());
        // 获取组件信息
        this.getCompenInfo();
    }

}
