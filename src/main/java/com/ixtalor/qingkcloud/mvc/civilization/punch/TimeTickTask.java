/*
 * On each tick this task posts a ClockTickRunnable built from itself onto the activity's UI
 * thread, because TimerTask.run executes on the Timer's background thread, where views must not be
 * touched.
 */
package com.ixtalor.qingkcloud.mvc.civilization.punch;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.TimerTask;

class TimeTickTask extends TimerTask {
    final OrderPunchActivity activity;
    final TextView view;
    final SimpleDateFormat format;

    TimeTickTask(OrderPunchActivity activity, TextView view, SimpleDateFormat format) {
        this.activity = activity;
        this.view = view;
        this.format = format;
    }

    @Override
    public void run() {
        // 刷新界面要放到Runable中
        activity.runOnUiThread(new ClockTickRunnable(this));
    }
}
