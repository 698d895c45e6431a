/*
 * Fills the four view fields of `MyReplyPresenter` by id from its inflated layout, and clears them
 * on `unbind`. `ButterKnife.bind` in the presenter creates this binding.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class MyReplyPresenter_ViewBinding implements Unbinder {
  private MyReplyPresenter target;

  public MyReplyPresenter_ViewBinding(MyReplyPresenter target) {
    // The presenter itself is the root searched for the views.
    this(target, target);
  }

  public MyReplyPresenter_ViewBinding(MyReplyPresenter target, View source) {
    this.target = target;

    // Each lookup is required and throws `IllegalStateException` naming the field if the id is
    // absent or has a different view type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.page_listView, "field 'listView'", ListView.class);
    target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.page_xRefreshview, "field 'xRefreshview'", XRefreshView.class);
    target.listZanWuLayout = Utils.findRequiredViewAsType(source, R.id.list_zanWuLayout, "field 'listZanWuLayout'", LinearLayout.class);
    target.noContentText = Utils.findRequiredViewAsType(source, R.id.noContentText, "field 'noContentText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyReplyPresenter target = this.target;
    // A second `unbind` throws, because the first one clears `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.xRefreshview = null;
    target.listZanWuLayout = null;
    target.noContentText = null;
  }
}
