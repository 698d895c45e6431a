/*
 * Butter Knife binding that finds each bound view of CivilizationPersonCenterActivity in a view
 * hierarchy, casts it to the field's type and assigns it, and clears every field again in unbind.
 * The activity's @BindView fields are populated only through this class.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.general.commonview.supertext.SuperTextView;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

public class CivilizationPersonCenterActivity_ViewBinding implements Unbinder {
  private CivilizationPersonCenterActivity target;

  @UiThread
  public CivilizationPersonCenterActivity_ViewBinding(CivilizationPersonCenterActivity target) {
    // The single-argument form uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CivilizationPersonCenterActivity_ViewBinding(CivilizationPersonCenterActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the hierarchy; the quoted field
    // name is used in that error message.
    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundImageView.class);
    target.stvName = Utils.findRequiredViewAsType(source, R.id.stv_name, "field 'stvName'", SuperTextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvServiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_service_duration, "field 'tvServiceDuration'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.multv = Utils.findRequiredViewAsType(source, R.id.multv, "field 'multv'", MultipleStatusView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CivilizationPersonCenterActivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer references the activity.
    this.target = null;

    target.rivHead = null;
    target.stvName = null;
    target.tvRank = null;
    target.tvServiceDuration = null;
    target.rlHead = null;
    target.gv = null;
    target.ivBg = null;
    target.ivFlag = null;
    target.multv = null;
    target.rlContent = null;
  }
}
