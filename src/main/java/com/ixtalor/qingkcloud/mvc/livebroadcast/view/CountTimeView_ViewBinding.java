/*
 * Binds CountTimeView's four countdown TextViews (days, hours, minutes, seconds) to views found by
 * resource ID in a source view, and clears them in unbind. The one-argument constructor searches
 * the view itself, so its layout must already be inflated. A missing ID or a wrong view type makes
 * the lookup throw.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class CountTimeView_ViewBinding implements Unbinder {
  private CountTimeView target;

  public CountTimeView_ViewBinding(CountTimeView target) {
    this(target, target);
  }

  public CountTimeView_ViewBinding(CountTimeView target, View source) {
    this.target = target;

    target.countTimeDays = Utils.findRequiredViewAsType(source, R.id.countTime_days, "field 'countTimeDays'", TextView.class);
    target.countTimeHours = Utils.findRequiredViewAsType(source, R.id.countTime_hours, "field 'countTimeHours'", TextView.class);
    target.countTimeMinutes = Utils.findRequiredViewAsType(source, R.id.countTime_minutes, "field 'countTimeMinutes'", TextView.class);
    target.countTimeSeconds = Utils.findRequiredViewAsType(source, R.id.countTime_seconds, "field 'countTimeSeconds'", TextView.class);
  }

  @Override
  public void unbind() {
    CountTimeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's reference first means a repeated unbind throws instead of running
    // twice.
    this.target = null;

    target.countTimeDays = null;
    target.countTimeHours = null;
    target.countTimeMinutes = null;
    target.countTimeSeconds = null;
  }
}
