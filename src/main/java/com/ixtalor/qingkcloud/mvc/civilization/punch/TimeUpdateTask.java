package com.ixtalor.qingkcloud.mvc.civilization.punch;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.TimerTask;

/**
 * Each timer tick rewrites the text view with the current time in the given format.
 */
class TimeUpdateTask extends TimerTask {
    final ActivityPunchActivity activity;
    final TextView textView;
    final SimpleDateFormat format;

    TimeUpdateTask(ActivityPunchActivity activity, TextView textView, SimpleDateFormat format) {
        this.activity = activity;
        this.textView = textView;
        this.format = format;
    }

    // Timer threads may not touch views, so the update is posted to the UI thread.
    @Override
    public void run() {
        activity.runOnUiThread(new TimeUpdateRunnable(this));
    }
}
