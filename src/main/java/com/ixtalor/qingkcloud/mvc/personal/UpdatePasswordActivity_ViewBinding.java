/*
 * Connects an UpdatePasswordActivity to the views in its layout. The constructor finds each
 * required view by id under the given root and assigns it to the matching activity field, and
 * unbind sets those fields to null again. The one-argument form uses the window's decor view as
 * the root.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws, with the quoted field name in the message.
    target.oldPassView = Utils.findRequiredViewAsType(source, R.id.updatePass_oldPass, "field 'oldPassView'", EditText.class);
    target.passEyes = Utils.findRequiredViewAsType(source, R.id.updatePass_eyes, "field 'passEyes'", ImageView.class);
    target.newPassEditView = Utils.findRequiredViewAsType(source, R.id.updatePass_newPass_editView, "field 'newPassEditView'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.updatePass_submitButton, "field 'submitButton'", TextView.class);
    target.updateErrorPrompt = Utils.findRequiredViewAsType(source, R.id.update_errorPrompt, "field 'updateErrorPrompt'", TextView.class);
    // placeHolderSpace is typed as a plain View, so it is found without a class check.
    target.placeHolderSpace = Utils.findRequiredView(source, R.id.placeHolder_space, "field 'placeHolderSpace'");
    target.updateLayout = Utils.findRequiredViewAsType(source, R.id.update_layout, "field 'updateLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // The target reference serves as the bound flag, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPassView = null;
    target.passEyes = null;
    target.newPassEditView = null;
    target.submitButton = null;
    target.updateErrorPrompt = null;
    target.placeHolderSpace = null;
    target.updateLayout = null;
  }
}
