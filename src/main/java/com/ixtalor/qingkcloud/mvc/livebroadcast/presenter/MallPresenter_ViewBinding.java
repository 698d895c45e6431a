/*
 * Binds the four view fields of a MallPresenter (list, refresh container, zanWu layout and root
 * layout) to views looked up by resource ID inside a source view, and later clears them. The
 * one-argument constructor uses the target itself as the source, so the target must already hold
 * its inflated layout. Each lookup fails with an exception if the ID is absent or has another view
 * type.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.presenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class MallPresenter_ViewBinding implements Unbinder {
  private MallPresenter target;

  public MallPresenter_ViewBinding(MallPresenter target) {
    this(target, target);
  }

  public MallPresenter_ViewBinding(MallPresenter target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.chat_listView, "field 'listView'", ListView.class);
    target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.chat_xrefreshview, "field 'xRefreshview'", XRefreshView.class);
    target.zanWuLayout = Utils.findRequiredViewAsType(source, R.id.chatList_zanWuLayout, "field 'zanWuLayout'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.liveBroadIntroCommentLayout, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MallPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is cleared before the fields, so unbind works once and any second
    // call throws instead of silently nulling fields again.
    this.target = null;

    target.listView = null;
    target.xRefreshview = null;
    target.zanWuLayout = null;
    target.rootView = null;
  }
}
