package com.ixtalor.qingkcloud.general.commonview.typesView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.qingkcloud.general.appmanage.AppContext;

import java.util.List;

/**
 * 横向滚动的分类（月份/日期）选择条，单行GridView，选中项高亮
 */
public class ItemTypeScroolView extends HorizontalScrollView {
    private final GridView qxsxGridView;
    private int selected;

    public ItemTypeScroolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        qxsxGridView = new GridView(context);
        // 横向滚动时子View宽度不限，GridView只会占一列宽：放进一行里，按列数给它宽度
        LinearLayout row = new LinearLayout(context);
        row.addView(qxsxGridView);
        addView(row);
    }

    public void initData(List<String> items, String bgColor) {
        int itemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        setBackgroundColor(Color.parseColor(bgColor));
        qxsxGridView.setNumColumns(items.size());
        qxsxGridView.setColumnWidth(itemWidth);
        qxsxGridView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth * items.size(), ViewGroup.LayoutParams.WRAP_CONTENT));
        qxsxGridView.setAdapter(new ArrayAdapter<String>(getContext(), 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = convertView == null ? new TextView(getContext()) : (TextView) convertView;
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0, 20, 0, 20);
                textView.setText(getItem(position));
                textView.setTextColor(position == selected ? AppContext.getInstance().getStatusColor() : Color.DKGRAY);
                return textView;
            }
        });
    }

    public void refreshView(int position) {
        selected = position;
        ((ArrayAdapter) qxsxGridView.getAdapter()).notifyDataSetChanged();
    }

    public GridView getQxsxGridView() {
        return qxsxGridView;
    }
}
