/*
 * Connects ParentMessageActivity to its layout. It looks up sixteen views by id under a root view
 * and assigns each to the matching activity field; unbind later sets the same fields back to null.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class ParentMessageActivity_ViewBinding implements Unbinder {
  private ParentMessageActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public ParentMessageActivity_ViewBinding(ParentMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParentMessageActivity_ViewBinding(ParentMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, and the
    // description string names the field in that error.
    target.prompt = Utils.findRequiredViewAsType(source, R.id.parentMessage_prompt, "field 'prompt'", TextView.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.parentMessage_loginButton, "field 'loginButton'", TextView.class);
    target.noContentPart = Utils.findRequiredViewAsType(source, R.id.parentMessage_noContentPart, "field 'noContentPart'", LinearLayout.class);
    // The root layout of the screen; the activity adds NetErrorLayout here and shows its loading
    // view over it.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_parent_message, "field 'parentLayout'", RelativeLayout.class);
    target.replyTime = Utils.findRequiredViewAsType(source, R.id.reply_time, "field 'replyTime'", TextView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'replyContent'", TextView.class);
    target.parentReplyLayout = Utils.findRequiredViewAsType(source, R.id.parent_replyLayout, "field 'parentReplyLayout'", RelativeLayout.class);
    target.buyTime = Utils.findRequiredViewAsType(source, R.id.buy_time, "field 'buyTime'", TextView.class);
    target.buyContent = Utils.findRequiredViewAsType(source, R.id.buy_content, "field 'buyContent'", TextView.class);
    target.parentBuyLayout = Utils.findRequiredViewAsType(source, R.id.parent_buyLayout, "field 'parentBuyLayout'", RelativeLayout.class);
    target.msgTime = Utils.findRequiredViewAsType(source, R.id.msg_time, "field 'msgTime'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
    target.parentMsgLayout = Utils.findRequiredViewAsType(source, R.id.parent_msgLayout, "field 'parentMsgLayout'", RelativeLayout.class);
    // The three unread markers, toggled by showTabs and onClick in the activity.
    target.replyNewMsgImg = Utils.findRequiredViewAsType(source, R.id.reply_newMsgImg, "field 'replyNewMsgImg'", ImageView.class);
    target.buyNewMsgImg = Utils.findRequiredViewAsType(source, R.id.buy_newMsgImg, "field 'buyNewMsgImg'", ImageView.class);
    target.msgNewMsgImg = Utils.findRequiredViewAsType(source, R.id.msg_newMsgImg, "field 'msgNewMsgImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ParentMessageActivity target = this.target;
    // Clearing target below makes a second unbind call fail here with IllegalStateException
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null releases the activity's references to the views; the
    // activity must not touch them after this.
    target.prompt = null;
    target.loginButton = null;
    target.noContentPart = null;
    target.parentLayout = null;
    target.replyTime = null;
    target.replyContent = null;
    target.parentReplyLayout = null;
    target.buyTime = null;
    target.buyContent = null;
    target.parentBuyLayout = null;
    target.msgTime = null;
    target.msgContent = null;
    target.parentMsgLayout = null;
    target.replyNewMsgImg = null;
    target.buyNewMsgImg = null;
    target.msgNewMsgImg = null;
  }
}
