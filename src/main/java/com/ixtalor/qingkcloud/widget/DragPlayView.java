package com.ixtalor.qingkcloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 可拖动的播放按钮（新闻朗读）
 */
public class DragPlayView extends FrameLayout {
    private ImageView playImage;
    private ClickListener clickListener;
    private float downX, downY, startX, startY;
    private boolean isDragging;

    public interface ClickListener {
        void onClick();
    }

    public DragPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playImage = new ImageView(context);
        addView(playImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPlayImageVisibility(int visibility) {
        playImage.setVisibility(visibility);
    }

    public void setPlayImageResource(int resId) {
        playImage.setImageResource(resId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    isDragging = true;
                }
                if (isDragging) {
                    setTranslationX(startX + dx);
                    setTranslationY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isDragging && clickListener != null) {
                    clickListener.onClick();
                }
                break;
        }
        return true;
    }
}
