/*
 * Binds one volunteer-organization activity per row. Each convert call fills the name and intro
 * text, loads the activity image into ivLogo through the rounded image loader, and picks a status
 * icon from the lifecycle text. The constructor keeps its own reference to the list so that
 * convert can detect the last row and hide its divider.
 */
package com.ixtalor.qingkcloud.mvc.civilization.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.image.ImageLoader2;
import com.ixtalor.qingkcloud.bean.OrganizationInfoActivityBean;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.List;

/**
 * Describe:志愿组织详情-活动列表的adapter
 */

public class OrgInfoActivityListAdapter extends BaseQuickAdapter<OrganizationInfoActivityBean, BaseViewHolder> {
    /**
     * Same list that is handed to the base class; here it is only read to find the last row.
     */
    List<OrganizationInfoActivityBean> data;

    public OrgInfoActivityListAdapter(List<OrganizationInfoActivityBean> data) {
        super(R.layout.org_info_activity_layout, data);
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrganizationInfoActivityBean item) {
        helper.setText(R.id.tvActivityName, item.getActName());

        ImageView ivLogo = (ImageView) helper.getView(R.id.ivLogo);
        ImageLoader2.INSTANCE.displayRoundImage(mContext, ivLogo, item.getActImg(), R.mipmap.qkz_default, R.mipmap.qkz_default, 4);

        helper.setText(R.id.tvActivityIntroduce, item.getActInfo());

        ImageView ivStatus = (ImageView) helper.getView(R.id.ivStatus);
        String actLifecycle = item.getActLifecycle();
        PrintLog.printDebug(TAG, "status:" + actLifecycle);
        // Recruiting, ended and ongoing each map to their own icon; any other value, null
        // included, leaves ivStatus with the image it already had.
        if ("招募中".equals(actLifecycle))
            ivStatus.setImageResource(R.mipmap.activity_recruitment);
        else if ("已结束".equals(actLifecycle))
            ivStatus.setImageResource(R.mipmap.activity_finish);
        else if ("进行中".equals(actLifecycle))
            ivStatus.setImageResource(R.mipmap.activity_ongoing);

        if (data != null) {
            // With three activities, the row at layout position 2 equals size minus one, so its
            // divider becomes invisible but still takes its space.
            if (helper.getLayoutPosition() == data.size() - 1) {
                helper.getView(R.id.org_info_act_divider).setVisibility(View.INVISIBLE);
            }
        }

    }
}
