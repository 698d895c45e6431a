/*
 * Binds PlayBackPresenter's list, refresh container and zanWu layout fields to views found by
 * resource ID in a source view, and clears them in unbind. With the one-argument constructor the
 * presenter itself is searched, so its layout must be inflated first. A missing ID or a wrong view
 * type makes the lookup throw.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.presenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class PlayBackPresenter_ViewBinding implements Unbinder {
  private PlayBackPresenter target;

  public PlayBackPresenter_ViewBinding(PlayBackPresenter target) {
    this(target, target);
  }

  public PlayBackPresenter_ViewBinding(PlayBackPresenter target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.chat_listView, "field 'listView'", ListView.class);
    target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.chat_xrefreshview, "field 'xRefreshview'", XRefreshView.class);
    target.listZanWuLayout = Utils.findRequiredViewAsType(source, R.id.chatList_zanWuLayout, "field 'listZanWuLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayBackPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binder's reference first makes a second unbind call throw.
    this.target = null;

    target.listView = null;
    target.xRefreshview = null;
    target.listZanWuLayout = null;
  }
}
