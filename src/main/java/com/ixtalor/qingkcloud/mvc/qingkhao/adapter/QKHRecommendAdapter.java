package com.ixtalor.qingkcloud.mvc.qingkhao.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.QkmarkRankBean;
import com.ixtalor.qingkcloud.image.ImageLoader2;

import java.util.List;

/**
 * 首页轻快号推荐适配器：头像和名称
 */
public class QKHRecommendAdapter extends BaseQuickAdapter<QkmarkRankBean, BaseViewHolder> {

    public QKHRecommendAdapter(List<QkmarkRankBean> data) {
        super(R.layout.item_qkh_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QkmarkRankBean item) {
        helper.setText(R.id.tv_qkh_name, item.getQkMarkName());
        ImageLoader2.INSTANCE.displayRoundImage(mContext, (ImageView) helper.getView(R.id.iv_qkh_logo), item.getQkMarkLogoUrl(), R.mipmap.icon_qkh_defalut_img, R.mipmap.icon_qkh_defalut_img, 25);
    }
}
