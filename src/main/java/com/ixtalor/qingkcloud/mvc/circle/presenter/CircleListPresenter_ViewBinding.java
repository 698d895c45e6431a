/*
 * Connects CircleListPresenter's four @BindView fields (the list, the refresh view, the empty
 * layout and its text) to the views in its inflated layout. unbind clears them along with its own
 * target reference.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class CircleListPresenter_ViewBinding implements Unbinder {
  private CircleListPresenter target;

  @UiThread
  public CircleListPresenter_ViewBinding(CircleListPresenter target) {
    // The presenter serves as its own view root, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public CircleListPresenter_ViewBinding(CircleListPresenter target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or holds another type, so a layout that drops one of
    // these ids fails at bind time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.page_listView, "field 'listView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.page_xRefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.pageZanWuLayout = Utils.findRequiredViewAsType(source, R.id.page_zanWuLayout, "field 'pageZanWuLayout'", LinearLayout.class);
    target.pageListNoContent = Utils.findRequiredViewAsType(source, R.id.page_listNoContent, "field 'pageListNoContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleListPresenter target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.xRefreshView = null;
    target.pageZanWuLayout = null;
    target.pageListNoContent = null;
  }
}
