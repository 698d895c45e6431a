/*
 * Holds the view lookups for VolunteerRegisterActivity: the constructor finds each bound id under
 * a root view and assigns it to the matching activity field, and unbind clears those fields again.
 * unbind works once per binding.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class VolunteerRegisterActivity_ViewBinding implements Unbinder {
  private VolunteerRegisterActivity target;

  public VolunteerRegisterActivity_ViewBinding(VolunteerRegisterActivity target) {
    // With no root given, the window's decor view is searched, so the views must already be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public VolunteerRegisterActivity_ViewBinding(VolunteerRegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong view type; the quoted
    // field name goes into that message.
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rlBirthday, "field 'rlBirthday'", RelativeLayout.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.ivBirthSelect = Utils.findRequiredViewAsType(source, R.id.ivBirthSelect, "field 'ivBirthSelect'", ImageView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tvMale, "field 'tvMale'", TextView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tvFemale, "field 'tvFemale'", TextView.class);
    // The field tvGender is bound to the id tvGenderInfo, not one named after the field.
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGenderInfo, "field 'tvGender'", TextView.class);
    target.rlPolitical = Utils.findRequiredViewAsType(source, R.id.rlPolitical, "field 'rlPolitical'", RelativeLayout.class);
    target.tvPolitical = Utils.findRequiredViewAsType(source, R.id.tvPolitical, "field 'tvPolitical'", TextView.class);
    target.ivPoliticalSelect = Utils.findRequiredViewAsType(source, R.id.ivPoliticalSelect, "field 'ivPoliticalSelect'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    VolunteerRegisterActivity target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNumber = null;
    target.etUserName = null;
    target.etIdCard = null;
    target.rlBirthday = null;
    target.tvBirthday = null;
    target.ivBirthSelect = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.tvGender = null;
    target.rlPolitical = null;
    target.tvPolitical = null;
    target.ivPoliticalSelect = null;
    target.btnSubmit = null;
  }
}
