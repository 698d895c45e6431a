/*
 * Binds CircleListActivity's single parentLayout field to the activity_circle_list view and nulls
 * it on unbind, which may run only once.
 */
package com.ixtalor.qingkcloud.mvc.circle;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class CircleListActivity_ViewBinding implements Unbinder {
  private CircleListActivity target;

  public CircleListActivity_ViewBinding(CircleListActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleListActivity_ViewBinding(CircleListActivity target, View source) {
    this.target = target;

    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_circle_list, "field 'parentLayout'", RelativeLayout.class);

  }

  @Override
  public void unbind() {
    CircleListActivity target = this.target;
    // Throws on a second unbind, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;

  }
}
