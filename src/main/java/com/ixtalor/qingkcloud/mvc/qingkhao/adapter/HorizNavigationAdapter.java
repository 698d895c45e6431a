package com.ixtalor.qingkcloud.mvc.qingkhao.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.HorizNavigationBean;
import com.ixtalor.qingkcloud.bean.TopNavBar;

import java.util.List;

/**
 * 首页横向导航adapter，TYPE_GRID为全部导航页的标签样式
 */
public class HorizNavigationAdapter extends BaseQuickAdapter<HorizNavigationBean, BaseViewHolder> {
    public static final int TYPE_GRID = 1;
    private int uiType;
    private int fontColor = Color.parseColor("#FF333333");

    public HorizNavigationAdapter(List<HorizNavigationBean> data) {
        super(R.layout.item_horiz_navigation, data);
    }

    public HorizNavigationAdapter setUiType(int uiType) {
        this.uiType = uiType;
        return this;
    }

    /**
     * 导航文字使用顶部导航栏的字体颜色
     */
    public void setTopNavBar(TopNavBar topNavBar) {
        fontColor = Color.parseColor(topNavBar.getFontColor());
    }

    @Override
    protected void convert(BaseViewHolder helper, HorizNavigationBean item) {
        TextView titleView = helper.getView(R.id.tv_title);
        titleView.setText(item.getTitle());
        titleView.setTextColor(fontColor);
        if (uiType == TYPE_GRID) {
            titleView.setBackgroundResource(R.drawable.shape_stroke_gray_rect_10r);
        }
        //选中的导航加粗
        titleView.getPaint().setFakeBoldText(item.isSelected());
    }
}
