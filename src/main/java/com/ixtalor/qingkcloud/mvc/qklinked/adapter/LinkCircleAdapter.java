/*
 * Binds each LinkCircleBean into a list row with its logo, name, an optional linkage count and up
 * to two preview tiles taken from its linkage list. The adapter keeps a reference to the same list
 * it hands to the base adapter, and uses it only to find the last row. Taps on the left tile, the
 * right tile and the "more" area are registered on every bind and arrive through the base
 * adapter's child-click listener. The "more" area is tinted on every bind with the integer stored
 * under the "statusColor" preference.
 */
package com.ixtalor.qingkcloud.mvc.qklinked.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.LinkCircleBean;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.GlideUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.util.List;

public class LinkCircleAdapter extends BaseQuickAdapter<LinkCircleBean, BaseViewHolder> {

    /**
     * Same list instance passed to super, so its size matches the rows the base adapter shows;
     * read only by the last-row check.
     */
    private List<LinkCircleBean> data;

    public LinkCircleAdapter(List<LinkCircleBean> data) {
        super(R.layout.recycle_item_link_circle, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkCircleBean item) {
        // Registering these ids is what lets a child-click listener on the adapter tell which of
        // the three areas in the row was tapped.
        helper.addOnClickListener(R.id.ll_left);
        helper.addOnClickListener(R.id.ll_right);
        helper.addOnClickListener(R.id.ll_more);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        GlideUtils.loadImageViewLoading(item.getLogo(), iv_icon, R.mipmap.thipicdefault_qkmall, R.mipmap.thipicdefault_qkmall);
        helper.setText(R.id.tv_name, item.getChineseName());
        helper.setText(R.id.tv_link_times, "发起" + item.getLinkageNum() + "次联动");
        // The count text is always set, but it is shown only when getLinkageFlag() is exactly 1;
        // any other value hides it with GONE, so it takes no space.
        helper.getView(R.id.tv_link_times).setVisibility(item.getLinkageFlag() == 1 ? View.VISIBLE : View.GONE);
        List<LinkCircleBean.LinkageListBean> linkageList = item.getLinkageList();
        // First visibility for the "more" area; for a non-null list, the size branches below set
        // it again and their value is the one that stays.
        helper.setVisible(R.id.ll_more, !EmptyUtils.isEmpty(linkageList) && linkageList.size()>=2);

        int statusColor_ = SharedPreUtils.getPreIntInfo(mContext,"statusColor");
        CommonUtils.setBgTintDrawable(helper.getView(R.id.ll_more), statusColor_);

        // Compares the layout position with the last index, e.g. with five items only the row at
        // position 4 hides its divider.
        if (data != null && helper.getLayoutPosition() == data.size() - 1) {
            helper.getView(R.id.view_divider).setVisibility(View.INVISIBLE);
        }

        if (linkageList!=null) {
            if (linkageList.size() == 0) {
                helper.getView(R.id.ll_left).setVisibility(View.GONE);
                helper.getView(R.id.ll_right).setVisibility(View.GONE);
                helper.getView(R.id.ll_more).setVisibility(View.GONE);
            }
            if (linkageList.size() == 1) {
                helper.getView(R.id.ll_left).setVisibility(View.VISIBLE);
                ImageView iv_left = helper.getView(R.id.iv_left);
                GlideUtils.loadImageViewLoading(linkageList.get(0).getSinglePicture(), iv_left, R.mipmap.thipicdefault_qkmall, R.mipmap.thipicdefault_qkmall);
                helper.setText(R.id.title_left, linkageList.get(0).getLinkageName());
                // INVISIBLE rather than GONE keeps the empty right tile's space in the layout.
                helper.getView(R.id.ll_right).setVisibility(View.INVISIBLE);
                helper.getView(R.id.ll_more).setVisibility(View.VISIBLE);
            }
            // Two or more linkages: only indexes 0 and 1 are read, e.g. a list of five fills the
            // left tile from item 0 and the right tile from item 1.
            if (linkageList.size() > 1) {
                helper.getView(R.id.ll_left).setVisibility(View.VISIBLE);
                ImageView iv_left = helper.getView(R.id.iv_left);
                GlideUtils.loadImageViewLoading(linkageList.get(0).getSinglePicture(), iv_left, R.mipmap.thipicdefault_qkmall, R.mipmap.thipicdefault_qkmall);
                helper.setText(R.id.title_left, linkageList.get(0).getLinkageName());
                helper.getView(R.id.ll_right).setVisibility(View.VISIBLE);
                ImageView iv_right = helper.getView(R.id.iv_right);
                GlideUtils.loadImageViewLoading(linkageList.get(1).getSinglePicture(), iv_right, R.mipmap.thipicdefault_qkmall, R.mipmap.thipicdefault_qkmall);
                helper.setText(R.id.title_right, linkageList.get(1).getLinkageName());
                helper.getView(R.id.ll_more).setVisibility(View.VISIBLE);
            }
        }
    }
}
