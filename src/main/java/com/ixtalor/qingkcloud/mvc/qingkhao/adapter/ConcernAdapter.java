package com.ixtalor.qingkcloud.mvc.qingkhao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.QkmarkRankBean;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.image.ImageLoader2;

import java.util.List;

/**
 * 轻快号推荐/关注的横向列表：头像和名称
 */
public class ConcernAdapter extends BaseQuickAdapter<QkmarkRankBean, BaseViewHolder> {

    public ConcernAdapter(List<QkmarkRankBean> data) {
        super(R.layout.recycle_item_qkh_concern, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QkmarkRankBean item) {
        helper.setText(R.id.name_tv, item.getQkMarkName());
        RoundImageView logo = helper.getView(R.id.logo_iv);
        ImageLoader2.INSTANCE.displayRoundImage(mContext, logo, item.getQkMarkLogoUrl(), R.mipmap.icon_qkh_defalut_img, R.mipmap.icon_qkh_defalut_img, 50);
    }
}
