/*
 * Binds each LinkBroadCastBean into a broadcast row with a cover image, title, status badge,
 * duration, description, source app logo and name, linkage time and participant count. The badge
 * text, badge background and duration text all follow the item's label string. A label value with
 * no branch below hides the badge and clears the duration. Items are used without a null check, so
 * the list must not hold null entries.
 */
package com.ixtalor.qingkcloud.mvc.qklinked.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.LinkBroadCastBean;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.GlideUtils;

import java.util.List;

public class StationLinkedAdapter extends BaseQuickAdapter<LinkBroadCastBean, BaseViewHolder> {
    public StationLinkedAdapter(List<LinkBroadCastBean> list) {
        super(R.layout.recycle_item_station_linked, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkBroadCastBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvParticipation = helper.getView(R.id.tv_participation);
        TextView tvTitle = helper.getView(R.id.tv_title);
        RoundImageView rivStation = helper.getView(R.id.riv_station);
        TextView tvIntroduction = helper.getView(R.id.tv_introduction);
        TextView tvLinkedTime = helper.getView(R.id.tv_linked_time);
        TextView tvStationName = helper.getView(R.id.tv_station_name);
        TextView tvDuration = helper.getView(R.id.tv_duration);

        String linkageImg = item.getLinkageImg();
        // Empty cover or logo URLs skip loading, leaving those image views as they were.
        if (!TextUtils.isEmpty(linkageImg)) {
            GlideUtils.loadImageView(linkageImg, ivImg);
        }
        tvTitle.setText(item.getLinkageName());
        // label：notstart未开始；living：直播中；end：已结束；playback：回看
        if ("notstart".equals(item.getLabel())) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("未开始");
            tvType.setBackgroundResource(R.drawable.shape_solid_blue_rect_5r);
            tvDuration.setText("");
        } else if ("living".equals(item.getLabel())) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("直播中");
            tvType.setBackgroundResource(R.drawable.shape_solid_red_rect_5r);
            // A fixed placeholder replaces the duration while the label is "living"; "end" and
            // "playback" show getBroadcastDuration() instead.
            tvDuration.setText("--:--:--");
        } else if ("end".equals(item.getLabel())) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("已结束");
            tvType.setBackgroundResource(R.drawable.shape_solid_gray_rect_5r);
            tvDuration.setText(item.getBroadcastDuration());
        } else if ("playback".equals(item.getLabel())) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("回看");
            tvType.setBackgroundResource(R.drawable.shape_solid_green_rect_5r);
            tvDuration.setText(item.getBroadcastDuration());
        } else {
            // INVISIBLE keeps the badge's space in the row while hiding it.
            tvType.setVisibility(View.INVISIBLE);
            tvDuration.setText("");
        }

        tvIntroduction.setText(item.getLinkageDescription());
        String appLogo = item.getAppLogo();
        if (!TextUtils.isEmpty(appLogo)) {
            GlideUtils.loadImageView(appLogo, rivStation);
        }
        tvStationName.setText(item.getAppName());
        tvLinkedTime.setText("联动时间：" + item.getLinkageTime());
        // The participant text shows only when the view count is not -1 and getShowPv() is
        // non-zero, e.g. viewNum 12 with showPv 1 shows 12 and the participant suffix, while
        // showPv 0 hides it; the hidden states use INVISIBLE, so the text keeps its space.
        if (item.getViewNum() == -1) {
            tvParticipation.setVisibility(View.INVISIBLE);
        } else {
            tvParticipation.setVisibility(View.VISIBLE);
            if (item.getShowPv()==0) {
                tvParticipation.setVisibility(View.INVISIBLE);
            }else {
                tvIntroduction.setVisibility(View.VISIBLE);
                tvParticipation.setText(item.getViewNum()+"人参与");
            }
        }

    }
}
