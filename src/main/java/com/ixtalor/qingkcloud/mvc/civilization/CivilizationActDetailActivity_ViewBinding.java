/*
 * Connects a CivilizationActDetailActivity to the views in its layout and later releases them, as
 * a ButterKnife Unbinder. The constructor looks up fifteen views by resource ID under one root
 * view and assigns each to a field of the activity. unbind() then drops the activity reference and
 * nulls those same fields. The fields are usable only after construction, and unbind() may run
 * only once.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.general.commonview.supertext.SuperTextView;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

public class CivilizationActDetailActivity_ViewBinding implements Unbinder {
  private CivilizationActDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so each ID may sit anywhere in the activity's
   * whole window hierarchy.
   */
  public CivilizationActDetailActivity_ViewBinding(CivilizationActDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws, naming the field, if its ID is absent under source or the view is
   * not of the given class. A layout that drops or retypes one of these views therefore fails
   * here, at binding time, rather than later through a null field.
   */
  public CivilizationActDetailActivity_ViewBinding(CivilizationActDetailActivity target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrgianName = Utils.findRequiredViewAsType(source, R.id.tv_orgian_name, "field 'tvOrgianName'", TextView.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvEnroll = Utils.findRequiredViewAsType(source, R.id.tv_enroll, "field 'tvEnroll'", SuperTextView.class);
    target.tvPunch = Utils.findRequiredViewAsType(source, R.id.tv_punch, "field 'tvPunch'", SuperTextView.class);
    target.flPunch = Utils.findRequiredViewAsType(source, R.id.fl_punch, "field 'flPunch'", FrameLayout.class);
    target.llyEnroll = Utils.findRequiredViewAsType(source, R.id.lly_enroll, "field 'llyEnroll'", LinearLayout.class);
    target.multv = Utils.findRequiredViewAsType(source, R.id.multv, "field 'multv'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local first so the fields can still be cleared after the instance field
    // is nulled.
    CivilizationActDetailActivity target = this.target;
    // A second unbind() finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes any repeat call fail the check above.
    this.target = null;

    // Nulling every bound field lets the views go with the activity; any code that touches these
    // fields after unbind() sees null.
    target.ivCover = null;
    target.tvTitle = null;
    target.tvOrgianName = null;
    target.tvPersonNum = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvContent = null;
    target.tvRule = null;
    target.tvEnroll = null;
    target.tvPunch = null;
    target.flPunch = null;
    target.llyEnroll = null;
    target.multv = null;
  }
}
