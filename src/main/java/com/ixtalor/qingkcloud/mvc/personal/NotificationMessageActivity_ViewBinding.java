/*
 * Binds the activity's six view fields to views in its layout by resource id and clears them again
 * on unbind. findRequiredViewAsType throws, naming the field, when a view is missing or has the
 * wrong type. The target is cleared on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class NotificationMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null once unbind has run.
   */
  private NotificationMessageActivity target;

  public NotificationMessageActivity_ViewBinding(NotificationMessageActivity target) {
    // Searches the window's decor view, so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationMessageActivity_ViewBinding(NotificationMessageActivity target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.notiMessage_listView, "field 'listView'", ListView.class);
    target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.notiMessage_xRefreshview, "field 'xRefreshview'", XRefreshView.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.notiMessage_prompt, "field 'prompt'", TextView.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.notiMessage_loginButton, "field 'loginButton'", TextView.class);
    target.noContentPart = Utils.findRequiredViewAsType(source, R.id.notiMessage_noContentPart, "field 'noContentPart'", LinearLayout.class);
    target.notiMsgLayout = Utils.findRequiredViewAsType(source, R.id.notification_message_layout, "field 'notiMsgLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local copy so the field can be nulled before the views are released.
    NotificationMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.listView = null;
    target.xRefreshview = null;
    target.prompt = null;
    target.loginButton = null;
    target.noContentPart = null;
    target.notiMsgLayout = null;
  }
}
