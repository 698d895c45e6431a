package com.ixtalor.qingkcloud.mvc.homepage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.RecommendCivilizationBean;
import com.ixtalor.qingkcloud.image.ImageLoader2;

import java.util.List;

/**
 * 文明实践活动适配器：首页推荐(uiType 0)与活动列表页(uiType 1，带分割线)
 */
public class CivilizationRecommendAdapter extends BaseQuickAdapter<RecommendCivilizationBean, BaseViewHolder> {
    private int uiType;

    public CivilizationRecommendAdapter(List<RecommendCivilizationBean> data) {
        super(R.layout.item_civilization_recommend, data);
    }

    public CivilizationRecommendAdapter setUiType(int uiType) {
        this.uiType = uiType;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendCivilizationBean item) {
        helper.setText(R.id.tv_act_name, item.getActName())
                .setText(R.id.tv_act_state, item.getActLifecycle())
                .setGone(R.id.act_divider, uiType == 1);
        ImageLoader2.INSTANCE.displayRoundImage(mContext, (ImageView) helper.getView(R.id.iv_act_img), item.getActImg(), R.mipmap.qkz_default, R.mipmap.qkz_default, 4);
    }
}
