package com.ixtalor.qingkcloud.mvc.qingkhao.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.HorizNavigationBean;
import com.ixtalor.qingkcloud.bean.TopNavBar;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.helper.CommonUtils;

import java.util.List;

/**
 * 横向导航适配器：首页顶部横向一行，全部导航页宫格(TYPE_GRID)
 */
public class HorizNavigationAdapter extends BaseQuickAdapter<HorizNavigationBean, BaseViewHolder> {
    public static final int TYPE_GRID = 1;
    private int uiType;
    private TopNavBar topNavBar;

    public HorizNavigationAdapter(List<HorizNavigationBean> data) {
        super(R.layout.item_horiz_navigation, data);
    }

    public HorizNavigationAdapter setUiType(int uiType) {
        this.uiType = uiType;
        return this;
    }

    public void setTopNavBar(TopNavBar topNavBar) {
        this.topNavBar = topNavBar;
    }

    @Override
    protected void convert(BaseViewHolder helper, HorizNavigationBean item) {
        TextView titleView = helper.getView(R.id.tv_navi_title);
        titleView.setText(item.getTitle());
        int color = mContext.getResources().getColor(R.color.horiz_nagviga_color);
        try {
            if (topNavBar != null) {
                color = Color.parseColor(topNavBar.getFontColor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //选中项用主题色
        titleView.setTextColor(item.isSelected() ? AppContext.getInstance().getStatusColor() : color);
        if (uiType == TYPE_GRID) {
            int bg = mContext.getResources().getColor(R.color.qkmark_search_bg);
            CommonUtils.setShapeDrawable(titleView, 0, bg, bg, CommonUtils.dip2px(mContext, 4));
        }
    }
}
