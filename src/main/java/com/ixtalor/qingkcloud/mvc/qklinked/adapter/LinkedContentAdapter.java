/*
 * Binds each LinkChoicenessBean into a content row with a rounded cover image, a label whose
 * background comes from the item's color string, a time, a title, the source app name and an
 * optional view count. A null item leaves every view in the row untouched, so it keeps whatever
 * the reused row showed before.
 */
package com.ixtalor.qingkcloud.mvc.qklinked.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.LinkChoicenessBean;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GlideUtils;

import java.util.List;

public class LinkedContentAdapter extends BaseQuickAdapter<LinkChoicenessBean, BaseViewHolder> {
    public LinkedContentAdapter(List<LinkChoicenessBean> list) {
        super(R.layout.recycle_item_linked_content, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkChoicenessBean item) {
        ImageView ivImg = helper.getView(R.id.riv_img);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvStationName = helper.getView(R.id.tv_station_name);
        TextView tvViewSum = helper.getView(R.id.tv_view_sum);

        if (item != null) {
            String linkageImg = item.getLinkageImg();
            // An empty or null URL skips loading, so the image view keeps its previous picture.
            if (!TextUtils.isEmpty(linkageImg)) {
                // The corner radius is 5dp converted to pixels for the current screen density.
                GlideUtils.loadImageWithRound(ivImg.getContext(), linkageImg, SizeUtils.dp2px(5), R.mipmap.thipicdefault_qkmall, ivImg);
            }

            tvType.setText(item.getLabel());
            String labelColor = item.getLabelColor();
            // Color.parseColor throws for a null or malformed string; the catch leaves the label
            // background as it was instead of failing the whole bind.
            try {
                int color = Color.parseColor(labelColor);
                CommonUtils.setThemeButtonViewBackground(tvType, color);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvTime.setText(item.getLinkageTime());
            tvTitle.setText(item.getLinkageName());
            tvStationName.setText(item.getAppName());
            // -1 hides the count with GONE; every other value is shown, e.g. 0 shows the
            // view-count prefix followed by 0.
            if (item.getViewNum() == -1) {
                tvViewSum.setVisibility(View.GONE);
            } else {
                tvViewSum.setVisibility(View.VISIBLE);
                tvViewSum.setText("浏览量：" + item.getViewNum());
            }
        }
    }
}
