/*
 * Binds the views of the message screen into fields of a MessageActivity, and clears them again
 * through the ButterKnife Unbinder contract. A constructor looks up each field's view by resource
 * id once, under the given root view, and unbind nulls them all. The activity must not use these
 * fields after unbind, and unbind may run only once per binding object.
 */
package com.ixtalor.qingkcloud.mvc.leavemessage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.KeyboardListenRelativeLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view cannot be cast to the given class; the
    // quoted text names the field in that error.
    target.messageNoContent = Utils.findRequiredViewAsType(source, R.id.message_noContent, "field 'messageNoContent'", LinearLayout.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", KeyboardListenRelativeLayout.class);
    target.messageContentTextview = Utils.findRequiredViewAsType(source, R.id.message_content_textview, "field 'messageContentTextview'", EditText.class);
    target.messageInputNum = Utils.findRequiredViewAsType(source, R.id.message_inputNum, "field 'messageInputNum'", TextView.class);
    target.messageCommitButton = Utils.findRequiredViewAsType(source, R.id.message_commit_button, "field 'messageCommitButton'", Button.class);
    target.messageEditPart = Utils.findRequiredViewAsType(source, R.id.message_editPart, "field 'messageEditPart'", RelativeLayout.class);
    target.messageExitButton = Utils.findRequiredViewAsType(source, R.id.message_exit_button, "field 'messageExitButton'", Button.class);
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.message_listView, "field 'messageListView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.message_xRfreshview, "field 'xRefreshView'", XRefreshView.class);
    // This view is bound as a plain View, so no type check applies to it.
    target.messageZheZhao = Utils.findRequiredView(source, R.id.message_zheZhao, "field 'messageZheZhao'");
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // The target reference doubles as the bound flag: it is nulled next, so a second unbind call
    // throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the activity object stays alive.
    target.messageNoContent = null;
    target.messageLayout = null;
    target.messageContentTextview = null;
    target.messageInputNum = null;
    target.messageCommitButton = null;
    target.messageEditPart = null;
    target.messageExitButton = null;
    target.messageListView = null;
    target.xRefreshView = null;
    target.messageZheZhao = null;
  }
}
