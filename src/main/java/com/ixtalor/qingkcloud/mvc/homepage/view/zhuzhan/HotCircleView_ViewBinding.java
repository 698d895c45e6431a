/*
 * Connects HotCircleView to its inflated layout by looking up the RecyclerView and the page
 * indicator by id and storing them in the view's fields. The lookup throws if either id is missing
 * or has the wrong type. unbind clears both fields and throws if it is called a second time.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view.zhuzhan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.pagegridview.MyPageIndicator;

public class HotCircleView_ViewBinding implements Unbinder{
  private HotCircleView target;

  public HotCircleView_ViewBinding(HotCircleView target) {
    // The view itself serves as the root for the id lookups.
    this(target, target);
  }

  public HotCircleView_ViewBinding(HotCircleView target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.pageindicator = Utils.findRequiredViewAsType(source, R.id.pageindicator, "field 'pageindicator'", MyPageIndicator.class);
  }

  @Override
  public void unbind() {
    HotCircleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.pageindicator = null;
  }
}
