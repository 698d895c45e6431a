/*
 * Wires the comment panel's views into its fields. The constructor looks up five views by id in
 * source and assigns them to the target, failing if one is missing or has the wrong type. unbind
 * sets them all back to null.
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

public class LiveBroadIntroCommentPresent_ViewBinding implements Unbinder {
  private LiveBroadIntroCommentPresent target;

  public LiveBroadIntroCommentPresent_ViewBinding(LiveBroadIntroCommentPresent target) {
    // With a single argument, the target itself is the view searched for the ids.
    this(target, target);
  }

  public LiveBroadIntroCommentPresent_ViewBinding(LiveBroadIntroCommentPresent target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.chat_listView, "field 'listView'", ListView.class);
    target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.chat_xrefreshview, "field 'xRefreshview'", XRefreshView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.liveBroadIntroCommentLayout, "field 'parentLayout'", RelativeLayout.class);
    target.zanWuLayout = Utils.findRequiredViewAsType(source, R.id.chatList_zanWuLayout, "field 'zanWuLayout'", LinearLayout.class);
    target.msgTips = Utils.findRequiredViewAsType(source, R.id.comment_msgTips, "field 'msgTips'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    LiveBroadIntroCommentPresent target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.xRefreshview = null;
    target.parentLayout = null;
    target.zanWuLayout = null;
    target.msgTips = null;
  }
}
