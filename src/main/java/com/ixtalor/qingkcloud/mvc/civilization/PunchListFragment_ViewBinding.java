/*
 * Wires the fragment's annotated view fields to views found by id under the fragment's root view,
 * and clears them again on unbind. Each lookup is required, so a missing id or a view of the wrong
 * class fails while binding instead of leaving a null field. Only the constructor that takes an
 * explicit source view exists, because a fragment has no window of its own to search. unbind works
 * once per instance and then forgets the fragment.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.supertext.SuperTextView;

public class PunchListFragment_ViewBinding implements Unbinder {
  private PunchListFragment target;

  /**
   * source is the fragment's inflated view, and every lookup below searches within it.
   */
  public PunchListFragment_ViewBinding(PunchListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws naming the quoted field when the id is absent or the view has
    // another class.
    target.stvStartTime = Utils.findRequiredViewAsType(source, R.id.stv_start_time, "field 'stvStartTime'", SuperTextView.class);
    target.ivBigDotStart = Utils.findRequiredViewAsType(source, R.id.iv_big_dot_start, "field 'ivBigDotStart'", ImageView.class);
    target.stvStartTimeAddress = Utils.findRequiredViewAsType(source, R.id.stv_start_time_address, "field 'stvStartTimeAddress'", SuperTextView.class);
    target.rcyStartPic = Utils.findRequiredViewAsType(source, R.id.rcy_start_pic, "field 'rcyStartPic'", RecyclerView.class);
    target.stvEndTime = Utils.findRequiredViewAsType(source, R.id.stv_end_time, "field 'stvEndTime'", SuperTextView.class);
    target.stvEndTimeAddress = Utils.findRequiredViewAsType(source, R.id.stv_end_time_address, "field 'stvEndTimeAddress'", SuperTextView.class);
    target.rcyEndPic = Utils.findRequiredViewAsType(source, R.id.rcy_end_pic, "field 'rcyEndPic'", RecyclerView.class);
    target.ivBigDotEnd = Utils.findRequiredViewAsType(source, R.id.iv_big_dot_end, "field 'ivBigDotEnd'", ImageView.class);
    target.ivSmallDotStart = Utils.findRequiredViewAsType(source, R.id.iv_small_dot_start, "field 'ivSmallDotStart'", ImageView.class);
    // The line views are bound as plain Views, so no class check applies to them.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLineEnd = Utils.findRequiredView(source, R.id.view_line_end, "field 'viewLineEnd'");
    target.ivSmallDotEnd = Utils.findRequiredViewAsType(source, R.id.iv_small_dot_end, "field 'ivSmallDotEnd'", ImageView.class);
  }

  @Override
  public void unbind() {
    PunchListFragment target = this.target;
    // Guards against a second unbind, which would otherwise clear fields of an already-released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding keeps nothing
    // alive.
    this.target = null;

    // Every field set in the constructor is cleared here, so the fragment no longer holds its old
    // views.
    target.stvStartTime = null;
    target.ivBigDotStart = null;
    target.stvStartTimeAddress = null;
    target.rcyStartPic = null;
    target.stvEndTime = null;
    target.stvEndTimeAddress = null;
    target.rcyEndPic = null;
    target.ivBigDotEnd = null;
    target.ivSmallDotStart = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.viewLineEnd = null;
    target.ivSmallDotEnd = null;
  }
}
