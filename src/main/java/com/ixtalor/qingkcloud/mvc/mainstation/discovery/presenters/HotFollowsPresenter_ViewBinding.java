/*
 * Binds HotFollowsPresenter's view fields to views in its inflated layout, and clears them again.
 * The constructor looks up each id in the source view tree and fails when a view is missing or,
 * for typed fields, has a different type. unbind nulls all four fields and works only once. A
 * second call throws IllegalStateException.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery.presenters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class HotFollowsPresenter_ViewBinding implements Unbinder {
  private HotFollowsPresenter target;

  public HotFollowsPresenter_ViewBinding(HotFollowsPresenter target) {
    this(target, target);
  }

  public HotFollowsPresenter_ViewBinding(HotFollowsPresenter target, View source) {
    this.target = target;

    target.contentMore = Utils.findRequiredViewAsType(source, R.id.content_more, "field 'contentMore'", TextView.class);
    target.dotContainer = Utils.findRequiredViewAsType(source, R.id.disPre_dot_container, "field 'dotContainer'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'viewPager'", ViewPager.class);
    // recommendTips is looked up without a type check, since the field is a plain View.
    target.recommendTips = Utils.findRequiredView(source, R.id.recommend_tips, "field 'recommendTips'");
  }

  @Override
  public void unbind() {
    HotFollowsPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeated unbind fails at the null check above.
    this.target = null;

    target.contentMore = null;
    target.dotContainer = null;
    target.viewPager = null;
    target.recommendTips = null;
  }
}
