/*
 * Looks up the five child views of LiveProgramPresenter by resource id, assigns them to its
 * package-private fields, and clears them again on unbind. The one-argument constructor searches
 * the target's own view tree. Each lookup throws if the id is missing or the view has the wrong
 * type, and the field name appears in the message. unbind works only once: a second call finds
 * target null and throws IllegalStateException.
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
import com.ixtalor.qingkcloud.general.commonview.supertext.SuperTextView;

public class LiveProgramPresenter_ViewBinding implements Unbinder {
  private LiveProgramPresenter target;

  public LiveProgramPresenter_ViewBinding(LiveProgramPresenter target) {
    this(target, target);
  }

  public LiveProgramPresenter_ViewBinding(LiveProgramPresenter target, View source) {
    this.target = target;

    // Lookups run in the constructor, so the layout must already be inflated into source.
    target.listView = Utils.findRequiredViewAsType(source, R.id.chat_listView, "field 'listView'", ListView.class);
    target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.chat_xrefreshview, "field 'xRefreshview'", XRefreshView.class);
    target.zanWuLayout = Utils.findRequiredViewAsType(source, R.id.chatList_zanWuLayout, "field 'zanWuLayout'", LinearLayout.class);
    target.tipsPart = Utils.findRequiredViewAsType(source, R.id.comment_msgTips, "field 'tipsPart'", SuperTextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.liveBroadIntroCommentLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveProgramPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.xRefreshview = null;
    target.zanWuLayout = null;
    target.tipsPart = null;
    target.rootLayout = null;
  }
}
