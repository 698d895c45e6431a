/*
 * Butter Knife binding for HeadBarView. The constructor looks up thirteen child views of a source
 * view by resource id and stores each one, cast to its field's type, into the matching field of
 * the target. unbind clears those same thirteen fields. Binding happens once in the constructor,
 * and unbind can succeed only once per instance.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.RecyclableImageView;

public class HeadBarView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind. A null here marks the binding as already released.
   */
  private HeadBarView target;

  /**
   * Uses the target as its own source view, so every id is searched inside HeadBarView's own
   * hierarchy.
   */
  public HeadBarView_ViewBinding(HeadBarView target) {
    this(target, target);
  }

  /**
   * Each lookup throws if no view with that id exists under source. The quoted field name is used
   * in that error message.
   */
  public HeadBarView_ViewBinding(HeadBarView target, View source) {
    this.target = target;

    // Bound with findRequiredView and no type argument, so topStatusView is filled as a plain View
    // with no cast.
    target.topStatusView = Utils.findRequiredView(source, R.id.topStatusView, "field 'topStatusView'");
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.riv_logoImage, "field 'logoImage'", RecyclableImageView.class);
    target.homeTopBack = Utils.findRequiredViewAsType(source, R.id.iv_topBack, "field 'homeTopBack'", ImageView.class);
    target.leftTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_leftTitleTextView, "field 'leftTitleTextView'", TextView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.toolbarSearch = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'toolbarSearch'", ImageButton.class);
    target.toolbarShare = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'toolbarShare'", ImageButton.class);
    target.toolbarUser = Utils.findRequiredViewAsType(source, R.id.ib_user, "field 'toolbarUser'", ImageButton.class);
    target.toolbarCirclePost = Utils.findRequiredViewAsType(source, R.id.tv_circle_post, "field 'toolbarCirclePost'", TextView.class);
    target.headXiaoXi = Utils.findRequiredViewAsType(source, R.id.iv_headXiaoXiTiXing, "field 'headXiaoXi'", ImageView.class);
    target.toolBarRightPart = Utils.findRequiredViewAsType(source, R.id.rl_rightPart, "field 'toolBarRightPart'", RelativeLayout.class);
    target.indexToolBar = Utils.findRequiredViewAsType(source, R.id.rl_index_tool_bar, "field 'indexToolBar'", RelativeLayout.class);
    target.linearBar = Utils.findRequiredViewAsType(source, R.id.lly_linear_bar, "field 'linearBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HeadBarView target = this.target;
    // A second call to unbind fails here instead of silently clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding holds no reference to
    // the view afterwards.
    this.target = null;

    // Nulling each field releases the child views, so the host no longer keeps them reachable
    // through this binding.
    target.topStatusView = null;
    target.logoImage = null;
    target.homeTopBack = null;
    target.leftTitleTextView = null;
    target.tvBarTitle = null;
    target.toolbarSearch = null;
    target.toolbarShare = null;
    target.toolbarUser = null;
    target.toolbarCirclePost = null;
    target.headXiaoXi = null;
    target.toolBarRightPart = null;
    target.indexToolBar = null;
    target.linearBar = null;
  }
}
