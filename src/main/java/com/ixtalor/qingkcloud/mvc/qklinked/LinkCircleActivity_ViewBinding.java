/*
 * Binds the list screen's refresh layout and RecyclerView by view id with ButterKnife, and clears
 * them again. Construction looks both views up under the given root and fails if either is missing
 * or has another type. The one-argument form searches the window's decor view, so the content view
 * must already be set. unbind nulls both fields and may run only once.
 */
package com.ixtalor.qingkcloud.mvc.qklinked;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LinkCircleActivity_ViewBinding implements Unbinder {
  private LinkCircleActivity target;

  public LinkCircleActivity_ViewBinding(LinkCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LinkCircleActivity_ViewBinding(LinkCircleActivity target, View source) {
    this.target = target;

    target.baseSmartRefresh = Utils.findRequiredViewAsType(source, R.id.base_smart_refresh, "field 'baseSmartRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.base_rcy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LinkCircleActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseSmartRefresh = null;
    target.recyclerView = null;
  }
}
