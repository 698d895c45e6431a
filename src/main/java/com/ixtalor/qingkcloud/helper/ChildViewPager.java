package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 嵌套在滑动布局中的广告 ViewPager：自己处理横向滑动，单击回调 onSingleTouch
 */
public class ChildViewPager extends ViewPager {

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    private final PointF downP = new PointF();
    private OnSingleTouchListener onSingleTouchListener;

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSingleTouchListener(OnSingleTouchListener listener) {
        this.onSingleTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downP.set(ev.getX(), ev.getY());
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downP.x) < 10 && Math.abs(ev.getY() - downP.y) < 10) {
            if (onSingleTouchListener != null) {
                onSingleTouchListener.onSingleTouch();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
