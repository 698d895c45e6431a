package com.ixtalor.qingkcloud.mvc.civilization.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.MyOrganizationListInfoBean;
import com.ixtalor.qingkcloud.image.ImageLoader2;

import java.util.List;

/**
 * Describe:我的志愿组织列表的adapter
 */
public class MyOrganizationListAdapter extends BaseQuickAdapter<MyOrganizationListInfoBean, BaseViewHolder> {

    public MyOrganizationListAdapter(List<MyOrganizationListInfoBean> list) {
        super(R.layout.organization_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrganizationListInfoBean item) {
        ImageView ivLogo = (ImageView) helper.getView(R.id.ivLogo);
        ImageLoader2.INSTANCE.displayRoundImage(mContext, ivLogo, item.getOrgImg(), R.mipmap.qkz_default, R.mipmap.qkz_default, 4);
        helper.setText(R.id.tvName, item.getOrgName());
        helper.setText(R.id.tvType, item.getOrgType());
    }
}
