package com.ixtalor.qingkcloud.mvc.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.ivCheckedAgreement = Utils.findRequiredViewAsType(source, R.id.iv_checked_agreement, "field 'ivCheckedAgreement'", ImageView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.tvRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
    target.tvPrivateAgreement = Utils.findRequiredViewAsType(source, R.id.tv_private_agreement, "field 'tvPrivateAgreement'", TextView.class);
    target.tvUnderageAgreement = Utils.findRequiredViewAsType(source, R.id.tv_underage_agreement, "field 'tvUnderageAgreement'", TextView.class);
    target.loginTopPart = Utils.findRequiredViewAsType(source, R.id.login_top_part, "field 'loginTopPart'", RelativeLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", EditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", EditText.class);
    target.loginPassPart = Utils.findRequiredViewAsType(source, R.id.login_pass_part, "field 'loginPassPart'", RelativeLayout.class);
    target.loginErrorPrompt = Utils.findRequiredViewAsType(source, R.id.login_error_prompt, "field 'loginErrorPrompt'", TextView.class);
    target.loginForgetPassword = Utils.findRequiredViewAsType(source, R.id.login_forgetPassword, "field 'loginForgetPassword'", TextView.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_submit, "field 'loginButton'", TextView.class);
    target.loginSina = Utils.findRequiredViewAsType(source, R.id.login_sina, "field 'loginSina'", ImageView.class);
    target.loginQq = Utils.findRequiredViewAsType(source, R.id.login_qq, "field 'loginQq'", ImageView.class);
    target.loginRegistButton = Utils.findRequiredViewAsType(source, R.id.login_registButton, "field 'loginRegistButton'", TextView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", RelativeLayout.class);
    target.loginEyes = Utils.findRequiredViewAsType(source, R.id.login_eyes, "field 'loginEyes'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheckedAgreement = null;
    target.llCheck = null;
    target.tvRegisterAgreement = null;
    target.tvPrivateAgreement = null;
    target.tvUnderageAgreement = null;
    target.loginTopPart = null;
    target.nameView = null;
    target.passwordView = null;
    target.loginPassPart = null;
    target.loginErrorPrompt = null;
    target.loginForgetPassword = null;
    target.loginButton = null;
    target.loginSina = null;
    target.loginQq = null;
    target.loginRegistButton = null;
    target.loginLayout = null;
    target.loginEyes = null;
  }
}
