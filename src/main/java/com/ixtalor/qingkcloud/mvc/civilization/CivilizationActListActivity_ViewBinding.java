/*
 * Binds the filter bar of CivilizationActListActivity, two labels and their arrow icons, from a
 * root view, and nulls them again on unbind().
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class CivilizationActListActivity_ViewBinding implements Unbinder {
  private CivilizationActListActivity target;

  public CivilizationActListActivity_ViewBinding(CivilizationActListActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CivilizationActListActivity_ViewBinding(CivilizationActListActivity target, View source) {
    this.target = target;

    // The activity's initView() sets click listeners on tvType and tvState, so this binding must
    // run before it.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
  }

  @Override
  public void unbind() {
    CivilizationActListActivity target = this.target;
    // Calling unbind() twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvState = null;
    target.ivType = null;
    target.ivState = null;
  }
}
