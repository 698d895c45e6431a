package com.ixtalor.qingkcloud.mvc.search.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.qingkcloud.bean.CustomerSearch;
import com.ixtalor.qingkcloud.helper.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键词流式布局：按行排列关键词，一行放不下时换行
 */
public class KeywordsFlow extends ViewGroup {
    private int scMax;
    private List<CustomerSearch> keywords = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    private OnClickListener itemClickListener;
    private int space;

    public KeywordsFlow(Context context) {
        this(context, null);
    }

    public KeywordsFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = CommonUtils.dip2px(context, 8);
    }

    /** 最多显示的关键词数 */
    public void setSCMAX(int max) {
        scMax = max;
    }

    public void feedSCKeyword(CustomerSearch keyword) {
        if (keywords.size() < scMax) {
            keywords.add(keyword);
        }
    }

    /**
     * 显示已添加的关键词，并清空待添加列表
     */
    public void go2Show(int animType) {
        removeAllViews();
        viewList.clear();
        for (CustomerSearch keyword : keywords) {
            TextView textView = new TextView(getContext());
            textView.setText(keyword.getHotWords());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setPadding(space * 2, space / 2, space * 2, space / 2);
            textView.setSingleLine(true);
            textView.setOnClickListener(itemClickListener);
            addView(textView);
            viewList.add(textView);
        }
        keywords.clear();
    }

    public List<View> getViewList() {
        return viewList;
    }

    public void setOnItemClickListener(OnClickListener listener) {
        itemClickListener = listener;
        for (View view : viewList) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + space;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + space;
            width = Math.max(width, x - space);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxWidth) {
                x = getPaddingLeft();
                y += lineHeight + space;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
