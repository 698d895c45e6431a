package com.ixtalor.qingkcloud.helper;

import android.content.Context;

/**
 * 屏幕参数（键盘默认高度为屏幕高度的 2/5）
 */
public class DisplayUtils {

    private static int screenHeight = 1334;

    public static void init(Context context) {
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDefaultKeyboardHeight() {
        return screenHeight * 2 / 5;
    }
}
