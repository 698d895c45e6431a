/*
 * Binds ranking rows: name, service hours, activity count and person count, with values EmptyUtils
 * finds empty shown as 0, plus a rounded logo. The first three layout positions get a crown and a
 * colored cover flag. The item's showFlag and the type chosen through setType decide which
 * counters are visible, and the divider is hidden on the last row.
 */
package com.ixtalor.qingkcloud.mvc.civilization.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.image.ImageLoader2;
import com.ixtalor.qingkcloud.bean.RankActBean;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.EmptyUtils;

import java.util.List;

public class RankListAdapter extends BaseQuickAdapter<RankActBean, BaseViewHolder> {
    /**
     * Any value other than exactly person binds rows the same way as the default org.
     */
    private String type = "org";
    boolean isPerson = false;

    public RankListAdapter(List<RankActBean> datas) {
        super(R.layout.item_rank_list, datas);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public RankListAdapter setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankActBean item) {
        // 机构名称
        helper.setText(R.id.tv_orgian_name, item.getOrgName());
        // 服务时长
        helper.setText(R.id.tv_server_time, "已服务时长" + (EmptyUtils.isEmpty(item.getOrgServiceDuration()) ? "0" : "" + item
                .getOrgServiceDuration()) + "小时");
        // 服务场次
        helper.setText(R.id.tv_site, (EmptyUtils.isEmpty(item.getOrgActivityNum()) ? "0" : item.getOrgActivityNum()) +
                "场");
        // 服务人数
        helper.setText(R.id.tv_person_num, (EmptyUtils.isEmpty(item.getOrgPersonNum()) ? "0" : item.getOrgPersonNum()) +
                "人");

        // 标志图片
        RoundImageView riv_cover = (RoundImageView) helper.getView(R.id.riv_cover);
        ImageLoader2.INSTANCE.displayRoundImage(mContext, riv_cover, item.getLogoUrl(), R.mipmap.qkz_default, R.mipmap
                .qkz_default, 4);

        int position = helper.getLayoutPosition();
        TextView crown = (TextView) helper.getView(R.id.tv_crown);
        ImageView tv_cover_flag = (ImageView) helper.getView(R.id.tv_cover_flag);

        // setGone shows a view when passed true and hides it as GONE otherwise, so the three
        // counters appear only when showFlag is "1".
        boolean showFlag = TextUtils.equals("1", item.getShowFlag());
        helper.setGone(R.id.tv_server_time, showFlag);
        helper.setGone(R.id.tv_site, showFlag);
        //伙伴不显示人数
        helper.setGone(R.id.tv_person_num, showFlag);
        // Runs after the showFlag step, so for people the person count stays gone even when
        // showFlag is "1".
        if (type.equals("person")) {
            isPerson = true;
            helper.setGone(R.id.tv_person_num, false);
        }

        // Positions 0 to 2 show the crown and flag; from position 3 on, both are gone.
        helper.setGone(R.id.tv_crown, position < 3 ? true : false);
        helper.setGone(R.id.tv_cover_flag, position < 3 ? true : false);


        // These are the values for position 0; the color string is only written to the log.
        String crownColor = "#FF0000";
        int resId = R.mipmap.crown1;
        int colorId = R.drawable.shape_red_strike_4r;


        // For example, position 1 sets crown2, the yellow strike shape and #FCD126. Positions 3
        // and above keep the position 0 resources, but their views are gone.
        switch (position) {
            case 0:
                break;
            case 1:
                colorId = R.drawable.shape_strike_yellow_4r;
                resId = R.mipmap.crown2;
                crownColor = "#FCD126";
                break;
            case 2:
                colorId = R.drawable.shape_strike_hese_4r;
                resId = R.mipmap.crown3;
                crownColor = "#D6912E";
                break;
        }
        Log.d(TAG, "convert: --position--" + position + "--crownColor--" + crownColor);
        crown.setBackgroundResource(resId);
        tv_cover_flag.setImageResource(colorId);

        // 最后一个分割线
        helper.setGone(R.id.line, !((position == mData.size() - 1)));
    }
}
