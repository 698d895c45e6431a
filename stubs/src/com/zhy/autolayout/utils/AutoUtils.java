// Stand-in for AutoLayout 1.4.5 (not served): scales design px (750x1334) to the screen.
package com.zhy.autolayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {
    // 已适配的控件，防止重复缩放（1：宽高，2：边距和字号）
    private static final Map<View, Integer> sAdjusted = new WeakHashMap<>();

    /**
     * 宽高、内外边距和字号一起适配
     */
    public static void auto(View view) {
        autoSize(view);
        if (!mark(view, 2)) {
            return;
        }
        view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentHeightSize(view.getPaddingTop()),
                getPercentWidthSize(view.getPaddingRight()), getPercentHeightSize(view.getPaddingBottom()));
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.leftMargin = getPercentWidthSize(lp.leftMargin);
            lp.topMargin = getPercentHeightSize(lp.topMargin);
            lp.rightMargin = getPercentWidthSize(lp.rightMargin);
            lp.bottomMargin = getPercentHeightSize(lp.bottomMargin);
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPercentHeightSize((int) textView.getTextSize()));
        }
    }

    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null || !mark(view, 1)) {
            return;
        }
        if (lp.width > 0) {
            lp.width = getPercentWidthSize(lp.width);
        }
        if (lp.height > 0) {
            lp.height = getPercentHeightSize(lp.height);
        }
    }

    private static boolean mark(View view, int flag) {
        Integer done = sAdjusted.get(view);
        int flags = done == null ? 0 : done;
        sAdjusted.put(view, flags | flag);
        return (flags & flag) == 0;
    }

    public static int getPercentWidthSize(int val) {
        int size = (int) (val * getPercentWidth1px());
        return val > 0 ? Math.max(size, 1) : size;
    }

    public static int getPercentHeightSize(int val) {
        int size = (int) (val * getPercentHeight1px());
        return val > 0 ? Math.max(size, 1) : size;
    }

    public static float getPercentWidth1px() {
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        return config.getScreenWidth() * 1.0f / config.getDesignWidth();
    }

    public static float getPercentHeight1px() {
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        return config.getScreenHeight() * 1.0f / config.getDesignHeight();
    }
}
