package com.ixtalor.qingkcloud.mvc.qingkhao.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.QkmarkRankBean;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.image.ImageLoader2;

import java.util.List;

/**
 * 轻快号排行榜/关注列表：排行榜前三名显示皇冠，其余显示名次
 */
public class QkmarkRankAdapter extends BaseQuickAdapter<QkmarkRankBean, BaseViewHolder> {
    private static final int[] CROWNS = {R.mipmap.crown1, R.mipmap.crown2, R.mipmap.crown3};
    private boolean isRank;

    public QkmarkRankAdapter(List<QkmarkRankBean> data, boolean isRank) {
        super(R.layout.recycle_item_qkmark_rank, data);
        this.isRank = isRank;
    }

    @Override
    protected void convert(BaseViewHolder helper, QkmarkRankBean item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.name_tv, item.getQkMarkName());
        RoundImageView logo = helper.getView(R.id.logo_iv);
        ImageLoader2.INSTANCE.displayRoundImage(mContext, logo, item.getQkMarkLogoUrl(), R.mipmap.icon_qkh_defalut_img, R.mipmap.icon_qkh_defalut_img, 50);
        boolean isCrown = isRank && position < CROWNS.length;
        helper.setGone(R.id.rank_tv, isRank && !isCrown);
        helper.setGone(R.id.crown_iv, isCrown);
        helper.setText(R.id.rank_tv, String.valueOf(position + 1));
        if (isCrown) {
            ((ImageView) helper.getView(R.id.crown_iv)).setImageResource(CROWNS[position]);
        }
    }
}
