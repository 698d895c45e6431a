/*
 * Connects MyPostPresenter's three @BindView fields to views in its inflated layout, and clears
 * them in unbind.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class MyPostPresenter_ViewBinding implements Unbinder {
  private MyPostPresenter target;

  @UiThread
  public MyPostPresenter_ViewBinding(MyPostPresenter target) {
    // The presenter is searched as its own view root.
    this(target, target);
  }

  @UiThread
  public MyPostPresenter_ViewBinding(MyPostPresenter target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.page_listView, "field 'listView'", ListView.class);
    target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.page_xRefreshview, "field 'xRefreshview'", XRefreshView.class);
    // The empty layout id here is list_zanWuLayout, unlike the page_ ids of the other two fields,
    // so the layout must contain that id or binding throws.
    target.listZanWuLayout = Utils.findRequiredViewAsType(source, R.id.list_zanWuLayout, "field 'listZanWuLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPostPresenter target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.xRefreshview = null;
    target.listZanWuLayout = null;
  }
}
