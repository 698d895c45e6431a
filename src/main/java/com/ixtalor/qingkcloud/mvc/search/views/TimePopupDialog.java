package com.ixtalor.qingkcloud.mvc.search.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.listener.ItemClickListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;

/**
 * 搜索结果的时间选择框：全部、一天、三天、七天、一个月、近半年
 */
public class TimePopupDialog extends PopupWindow {
    private ViewGroup itemsLayout;

    public TimePopupDialog(Context context, final ItemClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.time_popup_dialog, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        itemsLayout = (ViewGroup) getContentView().findViewById(R.id.timePopup_items);
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            final int position = i;
            itemsLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    /**
     * 选中的时间用主题色显示，没有选择时为“全部”
     */
    public void resetTabStyle(String time) {
        String selected = CommonUtils.isEmpty(time) ? "全部" : time;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            TextView item = (TextView) itemsLayout.getChildAt(i);
            item.setTextColor(selected.equals(item.getText().toString())
                    ? AppContext.getInstance().getStatusColor() : Color.parseColor("#FF666666"));
        }
    }
}
