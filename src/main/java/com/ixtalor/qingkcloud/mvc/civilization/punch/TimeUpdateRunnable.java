/*
 * Shows the current time in the task's text view, formatted by the task's date format, when run on
 * the UI thread.
 */
package com.ixtalor.qingkcloud.mvc.civilization.punch;

import java.util.Date;

class TimeUpdateRunnable implements Runnable {
    final TimeUpdateTask task;

    TimeUpdateRunnable(TimeUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Date date = new Date();
        task.textView.setText(task.format.format(date));
    }
}
