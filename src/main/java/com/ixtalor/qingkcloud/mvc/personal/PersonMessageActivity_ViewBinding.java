/*
 * Connects the profile-editing activity's view fields to the views in its layout, and later
 * releases them. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor looks up each view by ID under the given root and assigns it straight
 * into the activity's package-visible fields. unbind() may succeed only once per binding, and it
 * nulls the same fields so the activity stops referring to those views.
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

public class PersonMessageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards marks the bindings as cleared.
   */
  private PersonMessageActivity target;

  /**
   * The search root is the window's decor view, so the activity's content view must already be set
   * before this runs; otherwise the required lookups below throw.
   */
  public PersonMessageActivity_ViewBinding(PersonMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: Utils.findRequiredViewAsType throws IllegalStateException, quoting
   * the description string, when the ID is absent under source or the view is not of the given
   * class. Any root holding these IDs works as source, and one missing view fails the whole
   * binding.
   */
  public PersonMessageActivity_ViewBinding(PersonMessageActivity target, View source) {
    this.target = target;

    // The quoted strings appear only in error messages, so they should name the field that is
    // being assigned.
    target.personMessageHeadImg = Utils.findRequiredViewAsType(source, R.id.personMessage_headImg, "field 'personMessageHeadImg'", ImageView.class);
    target.personMessageNameView = Utils.findRequiredViewAsType(source, R.id.personMessage_nameView, "field 'personMessageNameView'", EditText.class);
    target.personMessageRealNameView = Utils.findRequiredViewAsType(source, R.id.personMessage_realNameView, "field 'personMessageRealNameView'", EditText.class);
    target.personMessageBirthDay = Utils.findRequiredViewAsType(source, R.id.personMessage_birthDay, "field 'personMessageBirthDay'", TextView.class);
    target.personMessageBirthPicker = Utils.findRequiredViewAsType(source, R.id.personMessage_birthPicker, "field 'personMessageBirthPicker'", RelativeLayout.class);
    target.personMessageSex = Utils.findRequiredViewAsType(source, R.id.personMessage_sex, "field 'personMessageSex'", TextView.class);
    target.personMessageSexPicker = Utils.findRequiredViewAsType(source, R.id.personMessage_sexPicker, "field 'personMessageSexPicker'", RelativeLayout.class);
    target.personMessageAddress = Utils.findRequiredViewAsType(source, R.id.personMessage_address, "field 'personMessageAddress'", TextView.class);
    target.personMessageAddPicker = Utils.findRequiredViewAsType(source, R.id.personMessage_addPicker, "field 'personMessageAddPicker'", RelativeLayout.class);
    target.personMessageQq = Utils.findRequiredViewAsType(source, R.id.personMessage_qq, "field 'personMessageQq'", EditText.class);
    target.personMessageMobile = Utils.findRequiredViewAsType(source, R.id.personMessage_mobile, "field 'personMessageMobile'", EditText.class);
    target.personMessageEmail = Utils.findRequiredViewAsType(source, R.id.personMessage_email, "field 'personMessageEmail'", EditText.class);
    target.personMessageSubmitButton = Utils.findRequiredViewAsType(source, R.id.personMessage_submitButton, "field 'personMessageSubmitButton'", TextView.class);
    target.personMessageCloseHeadImg = Utils.findRequiredViewAsType(source, R.id.personMessage_closeHeadImg, "field 'personMessageCloseHeadImg'", ImageView.class);
    target.personMessageChooseSexSure = Utils.findRequiredViewAsType(source, R.id.personMessage_chooseSexSure, "field 'personMessageChooseSexSure'", ImageView.class);
    target.personMessageChooseSexClose = Utils.findRequiredViewAsType(source, R.id.personMessage_chooseSexClose, "field 'personMessageChooseSexClose'", ImageView.class);
    target.personMessageManSex = Utils.findRequiredViewAsType(source, R.id.personMessage_manSex, "field 'personMessageManSex'", TextView.class);
    target.personMessageWomanSex = Utils.findRequiredViewAsType(source, R.id.personMessage_womanSex, "field 'personMessageWomanSex'", TextView.class);
    target.personMessageChooseSex = Utils.findRequiredViewAsType(source, R.id.personMessage_chooseSex, "field 'personMessageChooseSex'", RelativeLayout.class);
    target.personLoadingImg = Utils.findRequiredViewAsType(source, R.id.personLoading_img, "field 'personLoadingImg'", ImageView.class);
    target.personLoadingPart = Utils.findRequiredViewAsType(source, R.id.person_loadingPart, "field 'personLoadingPart'", RelativeLayout.class);
    target.personPageLayout = Utils.findRequiredViewAsType(source, R.id.person_page_layout, "field 'personPageLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared first, so a second unbind() call throws "Bindings already
    // cleared." instead of quietly nulling the fields again.
    PersonMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set by the constructor so the activity keeps no reference to the views;
    // touching these fields after unbind() yields null.
    target.personMessageHeadImg = null;
    target.personMessageNameView = null;
    target.personMessageRealNameView = null;
    target.personMessageBirthDay = null;
    target.personMessageBirthPicker = null;
    target.personMessageSex = null;
    target.personMessageSexPicker = null;
    target.personMessageAddress = null;
    target.personMessageAddPicker = null;
    target.personMessageQq = null;
    target.personMessageMobile = null;
    target.personMessageEmail = null;
    target.personMessageSubmitButton = null;
    target.personMessageCloseHeadImg = null;
    target.personMessageChooseSexSure = null;
    target.personMessageChooseSexClose = null;
    target.personMessageManSex = null;
    target.personMessageWomanSex = null;
    target.personMessageChooseSex = null;
    target.personLoadingImg = null;
    target.personLoadingPart = null;
    target.personPageLayout = null;
  }
}
