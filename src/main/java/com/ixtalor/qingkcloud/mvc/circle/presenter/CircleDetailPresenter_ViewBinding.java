/*
 * Connects CircleDetailPresenter's seven @BindView fields to the views in its inflated layout, and
 * disconnects them again. The constructor resolves each id under source, checks its type and
 * writes it into the target's package-visible field. unbind drops the target and nulls every one
 * of those fields.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class CircleDetailPresenter_ViewBinding implements Unbinder {
  private CircleDetailPresenter target;

  @UiThread
  public CircleDetailPresenter_ViewBinding(CircleDetailPresenter target) {
    // The presenter is both the target and the view tree searched, because its layout is inflated
    // into the presenter itself.
    this(target, target);
  }

  @UiThread
  public CircleDetailPresenter_ViewBinding(CircleDetailPresenter target, View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.cirDetail_imgbg, "field 'imgBg'", ImageView.class);
    target.cirImg = Utils.findRequiredViewAsType(source, R.id.cirDetail_cirImg, "field 'cirImg'", ImageView.class);
    target.cirName = Utils.findRequiredViewAsType(source, R.id.cirDetail_cirName, "field 'cirName'", TextView.class);
    target.topicNum = Utils.findRequiredViewAsType(source, R.id.cirDetail_topicNum, "field 'topicNum'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.cirDetail_description, "field 'description'", TextView.class);
    // spaceView is declared as a plain View, so no type check is requested.
    target.spaceView = Utils.findRequiredView(source, R.id.cirDetail_spaceView, "field 'spaceView'");
    target.cirDetailTopLayout = Utils.findRequiredViewAsType(source, R.id.cirDetail_topLayout, "field 'cirDetailTopLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailPresenter target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.cirImg = null;
    target.cirName = null;
    target.topicNum = null;
    target.description = null;
    target.spaceView = null;
    target.cirDetailTopLayout = null;
  }
}
