/*
 * ButterKnife binding for GridPagingBar. It looks up the ViewPager and MyPageIndicator by id in
 * the source view and assigns them to the target's package-private fields. unbind releases both
 * and can succeed only once.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.pagegridview.MyPageIndicator;

public class GridPagingBar_ViewBinding implements Unbinder {
  private GridPagingBar target;

  public GridPagingBar_ViewBinding(GridPagingBar target) {
    this(target, target);
  }

  public GridPagingBar_ViewBinding(GridPagingBar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, and its
    // message names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.gridpageViewPager, "field 'viewPager'", ViewPager.class);
    target.pageindicator = Utils.findRequiredViewAsType(source, R.id.pageindicator, "field 'pageindicator'", MyPageIndicator.class);
  }

  @Override
  public void unbind() {
    GridPagingBar target = this.target;
    // A second unbind finds target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pageindicator = null;
  }
}
