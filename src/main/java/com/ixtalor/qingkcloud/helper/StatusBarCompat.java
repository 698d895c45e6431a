package com.ixtalor.qingkcloud.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarCompat {

    private static final int COLOR_DEFAULT = Color.parseColor("#20000000");

    public static void compat(Context context, int statusColor) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }

    public static void compat(Activity activity) {
        compat(activity, COLOR_DEFAULT);
    }

    /** 状态栏颜色，浅色时用深色图标 */
    public static void compatStatusColor(Activity activity, int color) {
        compat(activity, color);
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        boolean light = Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114 > 186;
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** 白色状态栏 */
    public static void setStatusBar(Activity activity) {
        compatStatusColor(activity, Color.WHITE);
    }
}
