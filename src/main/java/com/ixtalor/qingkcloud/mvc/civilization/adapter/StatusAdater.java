/*
 * Binds selectable status labels. Each row shows the item name on a single line in tv_statu. The
 * text uses the app-wide status color from AppContext when the item is selected and nagviga_color
 * otherwise. The layout comes from the caller, so it must contain a TextView with id tv_statu.
 */
package com.ixtalor.qingkcloud.mvc.civilization.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.StatusBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;

import java.util.List;

public class StatusAdater extends BaseQuickAdapter<StatusBean, BaseViewHolder> {
    public StatusAdater(int layoutResId, List<StatusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatusBean item) {
        TextView view = (TextView) helper.getView(R.id.tv_statu);
        view.setText(item.getName());
        view.setSingleLine(true);

        int statusColor = AppContext.getInstance().getStatusColor();
        if (item.isSelected()) {
            view.setTextColor(statusColor);
        } else {
            view.setTextColor(mContext.getResources().getColor(R.color.nagviga_color));
        }
    }
}
