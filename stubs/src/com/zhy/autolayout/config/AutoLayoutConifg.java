// Stand-in for AutoLayout 1.4.5 (not served): the 750x1334 design size and the screen size it is scaled to.
package com.zhy.autolayout.config;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg sIntance = new AutoLayoutConifg();
    private boolean useDeviceSize;
    private int mScreenWidth, mScreenHeight;

    public static AutoLayoutConifg getInstance() {
        return sIntance;
    }

    /**
     * 屏幕高度包含状态栏
     */
    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }

    private void init() {
        if (mScreenWidth > 0) {
            return;
        }
        Resources res = Resources.getSystem();
        DisplayMetrics metrics = res.getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        int statusBarId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (!useDeviceSize && statusBarId > 0) {
            mScreenHeight -= res.getDimensionPixelSize(statusBarId);
        }
    }

    public int getScreenWidth() {
        init();
        return mScreenWidth;
    }

    public int getScreenHeight() {
        init();
        return mScreenHeight;
    }

    public int getDesignWidth() {
        return 750;
    }

    public int getDesignHeight() {
        return 1334;
    }
}
