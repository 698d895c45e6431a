package com.ixtalor.qingkcloud.general.commonview.supertext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可设置圆角填充色的TextView；state2 为文字下方的指示条
 */
public class SuperTextView extends TextView {
    private final GradientDrawable solidDrawable = new GradientDrawable();
    private final GradientDrawable drawable2 = new GradientDrawable();
    private boolean showState2;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        solidDrawable.setCornerRadius(1000);
        drawable2.setCornerRadius(1000);
    }

    public void setSolid(int color) {
        solidDrawable.setColor(color);
        setBackground(solidDrawable);
    }

    public void setShowState2(boolean showState2) {
        this.showState2 = showState2;
        invalidate();
    }

    public Drawable getDrawable2() {
        return drawable2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showState2) {
            int w = getWidth(), h = getHeight();
            drawable2.setBounds(w * 3 / 8, h - h / 10, w * 5 / 8, h);
            drawable2.draw(canvas);
        }
    }
}
