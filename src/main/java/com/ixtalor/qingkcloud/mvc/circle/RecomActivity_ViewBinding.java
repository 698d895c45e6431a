/*
 * Attaches RecomActivity's recomLayout to the view R.id.recom_layout. By default the view is
 * looked up in the window's decor view; it must exist there and be a RelativeLayout.
 */
package com.ixtalor.qingkcloud.mvc.circle;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class RecomActivity_ViewBinding implements Unbinder {
  private RecomActivity target;

  public RecomActivity_ViewBinding(RecomActivity target) {
    this( target, target.getWindow().getDecorView());
  }

  public RecomActivity_ViewBinding(RecomActivity target, View source) {
    this.target = target;

    target.recomLayout = Utils.findRequiredViewAsType(source, R.id.recom_layout, "field 'recomLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecomActivity target = this.target;
    // A second unbind throws because target has already been nulled. Clearing the field lets the
    // activity drop the view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recomLayout = null;
  }
}
