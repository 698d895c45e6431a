/*
 * Binds AppTopPresenter's view fields to views found in its inflated layout, and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which fails when a view is
 * missing or has a different type. unbind nulls every field and works only once. A second call
 * throws IllegalStateException. The one-argument constructor uses the presenter itself as the root
 * of the search.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery.presenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class AppTopPresenter_ViewBinding implements Unbinder {
  private AppTopPresenter target;

  public AppTopPresenter_ViewBinding(AppTopPresenter target) {
    this(target, target);
  }

  public AppTopPresenter_ViewBinding(AppTopPresenter target, View source) {
    this.target = target;

    // Each field is package-private in AppTopPresenter, so this class must stay in the same
    // package to assign it.
    target.infoAppIconView = Utils.findRequiredViewAsType(source, R.id.info_appIconView, "field 'infoAppIconView'", ImageView.class);
    target.infoAppNameView = Utils.findRequiredViewAsType(source, R.id.info_appNameView, "field 'infoAppNameView'", TextView.class);
    target.infoFollowImgView = Utils.findRequiredViewAsType(source, R.id.info_followImgView, "field 'infoFollowImgView'", ImageView.class);
    target.infoFollowStatusView = Utils.findRequiredViewAsType(source, R.id.info_followStatusView, "field 'infoFollowStatusView'", TextView.class);
    target.infoFollowLayout = Utils.findRequiredViewAsType(source, R.id.info_followLayout, "field 'infoFollowLayout'", LinearLayout.class);
    target.infoNewsCount = Utils.findRequiredViewAsType(source, R.id.info_newsCount, "field 'infoNewsCount'", TextView.class);
    target.infoFansCount = Utils.findRequiredViewAsType(source, R.id.info_fansCount, "field 'infoFansCount'", TextView.class);
    target.infoDesView = Utils.findRequiredViewAsType(source, R.id.info_desView, "field 'infoDesView'", TextView.class);
  }

  @Override
  public void unbind() {
    AppTopPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeated unbind fails at the null check above.
    this.target = null;

    target.infoAppIconView = null;
    target.infoAppNameView = null;
    target.infoFollowImgView = null;
    target.infoFollowStatusView = null;
    target.infoFollowLayout = null;
    target.infoNewsCount = null;
    target.infoFansCount = null;
    target.infoDesView = null;
  }
}
