/*
 * Butter Knife binding that finds the tab layout and pager of MyActListActivity in a view
 * hierarchy, assigns them to its fields, and nulls them in unbind; a second unbind throws
 * IllegalStateException.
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

public class MyActListActivity_ViewBinding implements Unbinder {
  private MyActListActivity target;

  @UiThread
  public MyActListActivity_ViewBinding(MyActListActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActListActivity_ViewBinding(MyActListActivity target, View source) {
    this.target = target;

    target.stlTably = Utils.findRequiredViewAsType(source, R.id.stlTably, "field 'stlTably'", SlidingTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlTably = null;
    target.vpContent = null;
  }
}
