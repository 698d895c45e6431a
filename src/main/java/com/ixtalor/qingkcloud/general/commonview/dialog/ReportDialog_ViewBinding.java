package com.ixtalor.qingkcloud.general.commonview.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * Assigns ReportDialog's view fields by id. findRequiredViewAsType throws if a view is absent from
 * the layout or has a different type.
 */
public class ReportDialog_ViewBinding implements Unbinder {
  private ReportDialog target;

  public ReportDialog_ViewBinding(ReportDialog target) {
    // Uses the decor view, so the dialog's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReportDialog_ViewBinding(ReportDialog target, View source) {
    this.target = target;

    target.reportCancel = Utils.findRequiredViewAsType(source, R.id.report_cancel, "field 'reportCancel'", TextView.class);
    target.reportReseasonAd = Utils.findRequiredViewAsType(source, R.id.report_reseason_ad, "field 'reportReseasonAd'", TextView.class);
    target.reportReseasonLaw = Utils.findRequiredViewAsType(source, R.id.report_reseason_law, "field 'reportReseasonLaw'", TextView.class);
    target.reportReseasonYellow = Utils.findRequiredViewAsType(source, R.id.report_reseason_yellow, "field 'reportReseasonYellow'", TextView.class);
    target.reportReseasonUnreal = Utils.findRequiredViewAsType(source, R.id.report_reseason_unreal, "field 'reportReseasonUnreal'", TextView.class);
    target.repotStepOne = Utils.findRequiredViewAsType(source, R.id.repot_step_one, "field 'repotStepOne'", RelativeLayout.class);
    target.reportSuccess = Utils.findRequiredViewAsType(source, R.id.report_success, "field 'reportSuccess'", TextView.class);
    target.reportStepTwo = Utils.findRequiredViewAsType(source, R.id.report_step_two, "field 'reportStepTwo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportDialog target = this.target;
    // unbind may run only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared. Click listeners set in initView stay attached to the views.
    target.reportCancel = null;
    target.reportReseasonAd = null;
    target.reportReseasonLaw = null;
    target.reportReseasonYellow = null;
    target.reportReseasonUnreal = null;
    target.repotStepOne = null;
    target.reportSuccess = null;
    target.reportStepTwo = null;
  }
}
