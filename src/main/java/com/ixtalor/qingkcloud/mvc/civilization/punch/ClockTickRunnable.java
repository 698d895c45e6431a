/*
 * Writes the current time, formatted with the TimeTickTask's own format, into that task's view; it
 * reads both fields straight from the task it holds.
 */
package com.ixtalor.qingkcloud.mvc.civilization.punch;

import java.util.Date;

class ClockTickRunnable implements Runnable {
    final TimeTickTask tickTask;

    ClockTickRunnable(TimeTickTask tickTask) {
        this.tickTask = tickTask;
    }

    @Override
    public void run() {
        Date currentDate = new Date();
        tickTask.view.setText(tickTask.format.format(currentDate));
    }
}
