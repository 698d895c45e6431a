package com.ixtalor.qingkcloud.mvc.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class UserAgrrentActivity_ViewBinding implements Unbinder {
  private UserAgrrentActivity target;

  private View viewRegister;
  private View viewPrivacy;
  private View viewUnderagePrivacy;

  public UserAgrrentActivity_ViewBinding(UserAgrrentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAgrrentActivity_ViewBinding(final UserAgrrentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_register, "field 'rlRegister' and method 'onViewClicked'");
    target.rlRegister = Utils.castView(view, R.id.rl_register, "field 'rlRegister'", RelativeLayout.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rlPrivacy' and method 'onViewClicked'");
    target.rlPrivacy = Utils.castView(view, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_underage_privacy, "field 'rlUnderagePrivacy' and method 'onViewClicked'");
    target.rlUnderagePrivacy = Utils.castView(view, R.id.rl_underage_privacy, "field 'rlUnderagePrivacy'", RelativeLayout.class);
    viewUnderagePrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRegisterUnread = Utils.findRequiredViewAsType(source, R.id.iv_register_unread, "field 'ivRegisterUnread'", ImageView.class);
    target.ivPrivacyUnread = Utils.findRequiredViewAsType(source, R.id.iv_privacy_unread, "field 'ivPrivacyUnread'", ImageView.class);
    target.ivUnderageUnread = Utils.findRequiredViewAsType(source, R.id.iv_underage_unread, "field 'ivUnderageUnread'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserAgrrentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRegister = null;
    target.rlPrivacy = null;
    target.rlUnderagePrivacy = null;
    target.ivRegisterUnread = null;
    target.ivPrivacyUnread = null;
    target.ivUnderageUnread = null;

    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewUnderagePrivacy.setOnClickListener(null);
    viewUnderagePrivacy = null;
  }
}
