/*
 * Binds the views of a topic-detail layout into the fields of a TopicDetailPresenter and later
 * clears them. The constructor looks up each view by id under a source view and stores it in the
 * matching presenter field. unbind() nulls those same fields and drops the reference to the
 * presenter. A binding must therefore be constructed before the presenter touches its views, and
 * unbind() may be called only once per binding.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.BaseWebView;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;

public class TopicDetailPresenter_ViewBinding implements Unbinder {
  /**
   * Presenter whose fields are filled; unbind() sets it to null, which is how a second unbind() is
   * detected.
   */
  private TopicDetailPresenter target;

  public TopicDetailPresenter_ViewBinding(TopicDetailPresenter target) {
    // Uses the presenter itself as the source view, so this form only works when
    // TopicDetailPresenter is itself a View that contains all the ids below.
    this(target, target);
  }

  /**
   * Looks up every view under source; Utils.findRequiredViewAsType fails if an id is absent or the
   * view has another type, and the quoted field name goes into that error message.
   */
  public TopicDetailPresenter_ViewBinding(TopicDetailPresenter target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.works_titleView, "field 'titleView'", TextView.class);
    target.headImgView = Utils.findRequiredViewAsType(source, R.id.works_headImgView, "field 'headImgView'", RoundImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.author_nameView, "field 'nameView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.works_timeView, "field 'timeView'", TextView.class);
    target.seeNum = Utils.findRequiredViewAsType(source, R.id.topicTop_seeNum, "field 'seeNum'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.topicTop_webView, "field 'webView'", BaseWebView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.works_contentView, "field 'contentView'", TextView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.works_imgViews, "field 'imgLayout'", LinearLayout.class);
    target.deletePart = Utils.findRequiredViewAsType(source, R.id.works_deletePart, "field 'deletePart'", LinearLayout.class);
    target.orderImgView = Utils.findRequiredViewAsType(source, R.id.reply_orderImg, "field 'orderImgView'", ImageView.class);
    target.zanImg = Utils.findRequiredViewAsType(source, R.id.topiTop_zanImgView, "field 'zanImg'", ImageView.class);
    target.worksStatusView = Utils.findRequiredViewAsType(source, R.id.works_status, "field 'worksStatusView'", TextView.class);
    target.zanNum = Utils.findRequiredViewAsType(source, R.id.topicTop_zanNum, "field 'zanNum'", TextView.class);
    target.topicCircleImg = Utils.findRequiredViewAsType(source, R.id.topic_circleImg, "field 'topicCircleImg'", ImageView.class);
    target.topicCircleTitleView = Utils.findRequiredViewAsType(source, R.id.topic_circleTitleView, "field 'topicCircleTitleView'", TextView.class);
    target.topicCircleTitlePart = Utils.findRequiredViewAsType(source, R.id.topic_circleTitlePart, "field 'topicCircleTitlePart'", RelativeLayout.class);
    target.topicZanLayout = Utils.findRequiredViewAsType(source, R.id.topic_zanLayout, "field 'topicZanLayout'", RelativeLayout.class);
    target.orderPart = Utils.findRequiredViewAsType(source, R.id.comment_orderPart, "field 'orderPart'", RelativeLayout.class);
    target.topicVImg = Utils.findRequiredViewAsType(source, R.id.topicDetail_vImg, "field 'topicVImg'", ImageView.class);
    target.topicDeleteAndJuBao = Utils.findRequiredViewAsType(source, R.id.topic_deleteAndJuBao, "field 'topicDeleteAndJuBao'", TextView.class);
    target.deleteImgView = Utils.findRequiredViewAsType(source, R.id.deleteImgView, "field 'deleteImgView'", ImageView.class);
    target.topicSeeNumPart = Utils.findRequiredViewAsType(source, R.id.topic_seeNumPart, "field 'topicSeeNumPart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so the field can be cleared before the view fields are
    // nulled; a null here means unbind() already ran, and the exception reports that.
    TopicDetailPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.headImgView = null;
    target.nameView = null;
    target.timeView = null;
    target.seeNum = null;
    target.webView = null;
    target.contentView = null;
    target.imgLayout = null;
    target.deletePart = null;
    target.orderImgView = null;
    target.zanImg = null;
    target.worksStatusView = null;
    target.zanNum = null;
    target.topicCircleImg = null;
    target.topicCircleTitleView = null;
    target.topicCircleTitlePart = null;
    target.topicZanLayout = null;
    target.orderPart = null;
    target.topicVImg = null;
    target.topicDeleteAndJuBao = null;
    target.deleteImgView = null;
    target.topicSeeNumPart = null;
  }
}
