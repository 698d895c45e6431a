/*
 * Links RankListActivity's tab strip and pager fields to views in its layout by id, and clears
 * them again. The one-argument constructor searches the activity window's decor view. unbind nulls
 * both fields.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class RankListActivity_ViewBinding implements Unbinder {
  private RankListActivity target;

  @UiThread
  public RankListActivity_ViewBinding(RankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankListActivity_ViewBinding(RankListActivity target, View source) {
    this.target = target;

    // The lookup fails with a message naming the field if the id is absent or the view is not a
    // SlidingTabLayout.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.stlTably, "field 'tablayout'", SlidingTabLayout.class);
    target.vpRank = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'vpRank'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListActivity target = this.target;
    // unbind may run only once, because a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.vpRank = null;
  }
}
