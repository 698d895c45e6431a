/*
 * Binds each annotated view field of FindPasswordActivity to its view by id and clears the fields
 * again on unbind. The one-argument constructor searches under the window's decor view; the
 * two-argument one takes any root view, and both must run after the layout is set.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private FindPasswordActivity target;

  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPasswordActivity_ViewBinding(FindPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id under source and casts the view to the given class;
    // the quoted field name goes into its error when the view is missing or of another type.
    target.findPassNameText = Utils.findRequiredViewAsType(source, R.id.findPass_nameText, "field 'findPassNameText'", EditText.class);
    target.findPassRandomImg = Utils.findRequiredViewAsType(source, R.id.findPass_randomImg, "field 'findPassRandomImg'", ImageView.class);
    target.findPassRandomText = Utils.findRequiredViewAsType(source, R.id.findPass_randomText, "field 'findPassRandomText'", EditText.class);
    target.findPassYanzhengImg = Utils.findRequiredViewAsType(source, R.id.findPass_yanzhengImg, "field 'findPassYanzhengImg'", TextView.class);
    target.findPassYanzhengText = Utils.findRequiredViewAsType(source, R.id.findPass_yanzhengText, "field 'findPassYanzhengText'", EditText.class);
    target.findPassShowPassImg = Utils.findRequiredViewAsType(source, R.id.findPass_showPassImg, "field 'findPassShowPassImg'", ImageView.class);
    target.findPassPassText = Utils.findRequiredViewAsType(source, R.id.findPass_passText, "field 'findPassPassText'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.findPass_submitButton, "field 'submitButton'", TextView.class);
    target.findPassRefreshRandomImg = Utils.findRequiredViewAsType(source, R.id.findPass_refreshRandomImg, "field 'findPassRefreshRandomImg'", RelativeLayout.class);
    target.findPassRandomPart = Utils.findRequiredViewAsType(source, R.id.findPass_random_part, "field 'findPassRandomPart'", RelativeLayout.class);
    target.findYanZhengTiShi = Utils.findRequiredViewAsType(source, R.id.find_yanZhengTiShi, "field 'findYanZhengTiShi'", TextView.class);
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A second unbind call throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.findPassNameText = null;
    target.findPassRandomImg = null;
    target.findPassRandomText = null;
    target.findPassYanzhengImg = null;
    target.findPassYanzhengText = null;
    target.findPassShowPassImg = null;
    target.findPassPassText = null;
    target.submitButton = null;
    target.findPassRefreshRandomImg = null;
    target.findPassRandomPart = null;
    target.findYanZhengTiShi = null;
  }
}
