package com.ixtalor.qingkcloud.general.baseactivity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 前后台监听：应用退到后台时 isForeground 置为 false，回到前台后第一个 onResume 据此重新校验
 */
public class BaseLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    private static final BaseLifecycleCallback instance = new BaseLifecycleCallback();
    public static boolean isForeground = true;
    private int startedCount;

    public static BaseLifecycleCallback getInstance() {
        return instance;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isForeground = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount <= 0) {
            startedCount = 0;
            isForeground = false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
