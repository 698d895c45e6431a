package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 视频广告 ViewPager：可禁止滑动（移动网络/断网时）
 */
public class VideoChildViewPager extends ChildViewPager {

    private boolean isNoScroll;

    public VideoChildViewPager(Context context) {
        super(context);
    }

    public VideoChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsNoScroll(boolean noScroll) {
        this.isNoScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !isNoScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isNoScroll && super.onInterceptTouchEvent(ev);
    }
}
