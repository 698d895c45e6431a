/*
 * Binds the six views of MyTopicListActivity by id into its package-visible fields, and unbind
 * clears them again. The one-argument constructor searches the window's decor view, so it can only
 * run once the activity's content view exists.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class MyTopicListActivity_ViewBinding implements Unbinder {
  private MyTopicListActivity target;

  public MyTopicListActivity_ViewBinding(MyTopicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTopicListActivity_ViewBinding(MyTopicListActivity target, View source) {
    this.target = target;

    target.postTab = Utils.findRequiredViewAsType(source, R.id.myPostTab, "field 'postTab'", TextView.class);
    // The selection markers are bound as plain View, so no type check is made on them.
    target.postSelectView = Utils.findRequiredView(source, R.id.myPostSelect, "field 'postSelectView'");
    target.replyTab = Utils.findRequiredViewAsType(source, R.id.myReplyTab, "field 'replyTab'", TextView.class);
    target.replySelectView = Utils.findRequiredView(source, R.id.reply_tabSelect, "field 'replySelectView'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.myTopic_viewPager, "field 'viewPager'", ViewPager.class);
    // parentLayout is the layout's root, which the activity uses for the loading overlay and the
    // error view.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_topic_list, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyTopicListActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled before the fields, so this binding keeps no reference to the activity
    // afterwards.
    this.target = null;

    target.postTab = null;
    target.postSelectView = null;
    target.replyTab = null;
    target.replySelectView = null;
    target.viewPager = null;
    target.parentLayout = null;
  }
}
