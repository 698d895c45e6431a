/*
 * Connects PermissionControlActivity's five clickable rows to its onViewClicked method. It binds
 * rl_withdraw_privacy to the rlWithdrawPermission field and keeps each row view so that unbind can
 * remove its listener.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class PermissionControlActivity_ViewBinding implements Unbinder {
  private PermissionControlActivity target;

  /**
   * Each row view is kept only so unbind can detach its listener.
   */
  private View viewWithdrawPrivacy;

  private View viewLocation;

  private View viewStorage;

  private View viewCamera;

  private View viewPhone;

  public PermissionControlActivity_ViewBinding(PermissionControlActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionControlActivity_ViewBinding(final PermissionControlActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and castView checks the class; the same view is
    // then reused for the click listener below.
    target.rlWithdrawPermission = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_withdraw_privacy, "field 'rlWithdrawPermission' and method 'onViewClicked'"), R.id.rl_withdraw_privacy, "field 'rlWithdrawPermission'", RelativeLayout.class);
    viewWithdrawPrivacy = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The location, storage, camera and phone rows are bound only for clicks; they get no field in
    // the activity.
    view = Utils.findRequiredView(source, R.id.rl_location, "method 'onViewClicked'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_storage, "method 'onViewClicked'");
    viewStorage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera, "method 'onViewClicked'");
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionControlActivity target = this.target;
    // target is cleared below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWithdrawPermission = null;

    // Listeners are removed before the references are dropped, so the rows no longer call into the
    // activity.
    viewWithdrawPrivacy.setOnClickListener(null);
    viewWithdrawPrivacy = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewStorage.setOnClickListener(null);
    viewStorage = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
  }
}
