package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.ixtalor.qingkcloud.general.pagegridview.MyPageIndicator;

/**
 * 按屏翻页的横向滚动布局（双联屏），翻页时更新页码指示器
 */
public class PageView extends HorizontalScrollView {
    private MyPageIndicator pageIndicator;

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public void setPageIndicator(MyPageIndicator pageIndicator) {
        this.pageIndicator = pageIndicator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        int action = ev.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getWidth() > 0) {
            int page = (getScrollX() + getWidth() / 2) / getWidth();
            smoothScrollTo(page * getWidth(), 0);
            if (pageIndicator != null) {
                pageIndicator.setCurrentPage(page);
            }
        }
        return result;
    }

    @Override
    public void fling(int velocityX) {
    }
}
