/*
 * Assigns PositionReplyActivity's list, refresh view and root layout fields from their layout ids,
 * and nulls them on unbind.
 */
package com.ixtalor.qingkcloud.mvc.circle;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class PositionReplyActivity_ViewBinding implements Unbinder {
  private PositionReplyActivity target;

  public PositionReplyActivity_ViewBinding(PositionReplyActivity target) {
    // Lookups search the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PositionReplyActivity_ViewBinding(PositionReplyActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or the view type differs, naming the field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.topicComment_listView, "field 'listView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.topicDetails_xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.topicDetailLayout = Utils.findRequiredViewAsType(source, R.id.topicDetail_layout, "field 'topicDetailLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PositionReplyActivity target = this.target;
    // target is nulled on the first unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.xRefreshView = null;
    target.topicDetailLayout = null;
  }
}
