/*
 * Binds the punch screen's views to fields of an ActivityPunchActivity and later clears them. A
 * constructor looks up each view by id under a root view and stores it in the matching target
 * field. Calling unbind nulls those same fields and drops the target, so each binding can be
 * unbound only once.
 */
package com.ixtalor.qingkcloud.mvc.civilization.punch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class ActivityPunchActivity_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled; it is set to null by unbind, which is how a repeated unbind
   * call is detected.
   */
  private ActivityPunchActivity target;

  public ActivityPunchActivity_ViewBinding(ActivityPunchActivity target) {
    // Uses the window's decor view as the search root, so each id below is looked up across the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPunchActivity_ViewBinding(ActivityPunchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not of
    // the given class, so a layout missing any of these views stops construction rather than
    // leaving a field null.
    target.cslContact = Utils.findRequiredViewAsType(source, R.id.csl_contact, "field 'cslContact'", ConstraintLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tvActivityStart = Utils.findRequiredViewAsType(source, R.id.tv_activity_start, "field 'tvActivityStart'", TextView.class);
    target.tvActivityStartDesc = Utils.findRequiredViewAsType(source, R.id.tv_activity_start_desc, "field 'tvActivityStartDesc'", TextView.class);
    target.tvActivityFinish = Utils.findRequiredViewAsType(source, R.id.tv_activity_finish, "field 'tvActivityFinish'", TextView.class);
    target.tvActivityFinishDesc = Utils.findRequiredViewAsType(source, R.id.tv_activity_finish_desc, "field 'tvActivityFinishDesc'", TextView.class);
    target.flPunchStart = Utils.findRequiredViewAsType(source, R.id.fl_punch_start, "field 'flPunchStart'", FrameLayout.class);
    target.flPunchFinish = Utils.findRequiredViewAsType(source, R.id.fl_punch_finish, "field 'flPunchFinish'", FrameLayout.class);
    target.ivActivityStart = Utils.findRequiredViewAsType(source, R.id.iv_activity_start, "field 'ivActivityStart'", ImageView.class);
    target.ivActivityFinish = Utils.findRequiredViewAsType(source, R.id.iv_activity_finish, "field 'ivActivityFinish'", ImageView.class);
    target.ivActivityStartDesc = Utils.findRequiredViewAsType(source, R.id.iv_activity_start_desc, "field 'ivActivityStartDesc'", ImageView.class);
    target.ivActivityFinishDesc = Utils.findRequiredViewAsType(source, R.id.iv_activity_finish_desc, "field 'ivActivityFinishDesc'", ImageView.class);
    target.timeLine3 = Utils.findRequiredViewAsType(source, R.id.time_line_3, "field 'timeLine3'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ActivityPunchActivity target = this.target;
    // A second call finds the target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the screen.
    this.target = null;

    // Nulling the fields lets the views, the map view included, be released with the screen; the
    // fields hold null from here on.
    target.cslContact = null;
    target.tvPosition = null;
    target.tvPhone = null;
    target.mapView = null;
    target.tvActivityStart = null;
    target.tvActivityStartDesc = null;
    target.tvActivityFinish = null;
    target.tvActivityFinishDesc = null;
    target.flPunchStart = null;
    target.flPunchFinish = null;
    target.ivActivityStart = null;
    target.ivActivityFinish = null;
    target.ivActivityStartDesc = null;
    target.ivActivityFinishDesc = null;
    target.timeLine3 = null;
    target.scrollView = null;
  }
}
