/*
 * Fills the ten view fields of `PositionReplyPresenter` by id from its inflated layout when
 * `ButterKnife.bind` creates this binding, and sets them back to null on `unbind`. Every lookup is
 * required, so a layout missing any of these ids or holding a different view type fails at bind
 * time, not later on use.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;

public class PositionReplyPresenter_ViewBinding implements Unbinder {
  private PositionReplyPresenter target;

  public PositionReplyPresenter_ViewBinding(PositionReplyPresenter target) {
    // The presenter is both the target and the root view searched, because it inflated the layout
    // into itself.
    this(target, target);
  }

  public PositionReplyPresenter_ViewBinding(PositionReplyPresenter target, View source) {
    this.target = target;

    target.circleImg = Utils.findRequiredViewAsType(source, R.id.position_circleImg, "field 'circleImg'", ImageView.class);
    target.circleTitleView = Utils.findRequiredViewAsType(source, R.id.position_circleTitleView, "field 'circleTitleView'", TextView.class);
    // `circleTitlePart` is the view whose id the presenter's `onClick` matches for the
    // circle-detail route.
    target.circleTitlePart = Utils.findRequiredViewAsType(source, R.id.position_circleTitlePart, "field 'circleTitlePart'", RelativeLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.works_status, "field 'statusView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.works_titleView, "field 'titleView'", TextView.class);
    target.headImgView = Utils.findRequiredViewAsType(source, R.id.works_headImgView, "field 'headImgView'", RoundImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.author_nameView, "field 'nameView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.works_timeView, "field 'timeView'", TextView.class);
    target.seeNum = Utils.findRequiredViewAsType(source, R.id.positionTop_seeNum, "field 'seeNum'", TextView.class);
    // The `position_topic` id bound here is the case `onClick` uses to open the topic detail.
    target.toTopic = Utils.findRequiredViewAsType(source, R.id.position_topic, "field 'toTopic'", TextView.class);
  }

  @Override
  public void unbind() {
    PositionReplyPresenter target = this.target;
    // Clearing `target` first makes any later `unbind` call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImg = null;
    target.circleTitleView = null;
    target.circleTitlePart = null;
    target.statusView = null;
    target.titleView = null;
    target.headImgView = null;
    target.nameView = null;
    target.timeView = null;
    target.seeNum = null;
    target.toTopic = null;
  }
}
