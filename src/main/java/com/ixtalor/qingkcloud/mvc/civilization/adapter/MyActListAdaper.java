package com.ixtalor.qingkcloud.mvc.civilization.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.MyActListBean;
import com.ixtalor.qingkcloud.helper.StautsDataHelper;
import com.ixtalor.qingkcloud.image.ImageLoader2;

import java.util.List;

/**
 * Describe:我的活动列表的adapter，"全部"页签下显示每个活动的报名审核状态
 */
public class MyActListAdaper extends BaseQuickAdapter<MyActListBean, BaseViewHolder> {
    private String auditStatus;

    public MyActListAdaper(List<MyActListBean> data) {
        super(R.layout.org_info_activity_layout, data);
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyActListBean item) {
        helper.setText(R.id.tvActivityName, item.getActName());
        ImageView ivLogo = (ImageView) helper.getView(R.id.ivLogo);
        ImageLoader2.INSTANCE.displayRoundImage(mContext, ivLogo, item.getActImg(), R.mipmap.qkz_default, R.mipmap.qkz_default, 4);
        helper.setText(R.id.tvActivityIntroduce, item.getActInfo());

        ImageView ivStatus = (ImageView) helper.getView(R.id.ivStatus);
        String actLifecycle = item.getActLifecycle();
        if ("招募中".equals(actLifecycle))
            ivStatus.setImageResource(R.mipmap.activity_recruitment);
        else if ("已结束".equals(actLifecycle))
            ivStatus.setImageResource(R.mipmap.activity_finish);
        else if ("进行中".equals(actLifecycle))
            ivStatus.setImageResource(R.mipmap.activity_ongoing);

        helper.setText(R.id.tvJoinStatus, StautsDataHelper.getJoinActStatusText(item.getJoinActStatus()));
        helper.setGone(R.id.tvJoinStatus, "-1".equals(auditStatus));
        helper.setVisible(R.id.org_info_act_divider, helper.getLayoutPosition() < mData.size() - 1);
    }
}
