/*
 * Connects a VideoTopView to the views of its inflated layout. The constructor finds each view by
 * id inside a source view, checks its type and stores it in the matching package-visible field;
 * unbind sets every one of those fields back to null. The single-argument constructor uses the
 * target itself as the source, which matches the ButterKnife.bind(this) call made after the layout
 * is inflated into the view.
 */
package com.ixtalor.qingkcloud.mvc.video.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.MyTextView;
import com.ixtalor.qingkcloud.mvc.video.qkmall.QkmallLayout;

import pl.droidsonroids.gif.GifImageView;

public class VideoTopView_ViewBinding implements Unbinder {
  /**
   * This reference is kept only until unbind, which uses its null state to detect a second call.
   */
  private VideoTopView target;

  public VideoTopView_ViewBinding(VideoTopView target) {
    // The target doubles as the source view, because VideoTopView inflates its layout into itself.
    this(target, target);
  }

  public VideoTopView_ViewBinding(VideoTopView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class makes the constructor
    // throw, with the quoted field description in the message, instead of leaving the field null.
    target.videoXiaLaButton = Utils.findRequiredViewAsType(source, R.id.video_xiaLaButton, "field 'videoXiaLaButton'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.videoTitle, "field 'titleView'", TextView.class);
    target.livePlayCount = Utils.findRequiredViewAsType(source, R.id.video_playCount, "field 'livePlayCount'", TextView.class);
    target.videoCommentNum = Utils.findRequiredViewAsType(source, R.id.video_commentNum, "field 'videoCommentNum'", TextView.class);
    target.jumpToComment = Utils.findRequiredViewAsType(source, R.id.liveVideo_jumpComment, "field 'jumpToComment'", RelativeLayout.class);
    target.detailCollection = Utils.findRequiredViewAsType(source, R.id.videoDetail_topCollection, "field 'detailCollection'", ImageView.class);
    target.videoDetailTopShare = Utils.findRequiredViewAsType(source, R.id.videoDetail_topShare, "field 'videoDetailTopShare'", ImageView.class);
    target.videoDetailShareAndCollect = Utils.findRequiredViewAsType(source, R.id.videoDetail_shareAndCollect, "field 'videoDetailShareAndCollect'", LinearLayout.class);
    target.qkmallLayout = Utils.findRequiredViewAsType(source, R.id.qkmall_layout, "field 'qkmallLayout'", QkmallLayout.class);
    target.demandQkmallLayout = Utils.findRequiredViewAsType(source, R.id.demand_qkmallLayout, "field 'demandQkmallLayout'", RelativeLayout.class);
    target.videoMoreProgramButtom = Utils.findRequiredViewAsType(source, R.id.video_moreProgramButtom, "field 'videoMoreProgramButtom'", ImageView.class);
    target.recentVideoEmpty = Utils.findRequiredViewAsType(source, R.id.liveVideoBroadcastEmpty, "field 'recentVideoEmpty'", RelativeLayout.class);
    target.recentProgram = Utils.findRequiredViewAsType(source, R.id.liveVideo_recentProgram, "field 'recentProgram'", LinearLayout.class);
    target.videoMoreButton = Utils.findRequiredViewAsType(source, R.id.video_moreButton, "field 'videoMoreButton'", TextView.class);
    target.topPart = Utils.findRequiredViewAsType(source, R.id.videoTopView_topPart, "field 'topPart'", LinearLayout.class);
    target.videoDesSingleLine = Utils.findRequiredViewAsType(source, R.id.videoDes_singleLine, "field 'videoDesSingleLine'", MyTextView.class);
    target.videoDetailDesPart = Utils.findRequiredViewAsType(source, R.id.videoDetail_desPart, "field 'videoDetailDesPart'", RelativeLayout.class);
    target.detailSingleAdView = Utils.findRequiredViewAsType(source, R.id.detail_singleAdView, "field 'detailSingleAdView'", GifImageView.class);
  }

  @Override
  public void unbind() {
    VideoTopView target = this.target;
    // A second unbind fails instead of silently doing nothing, and the reference is cleared before
    // the fields so this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any code in VideoTopView that touches these fields, such as the click
    // handlers, would work with null views.
    target.videoXiaLaButton = null;
    target.titleView = null;
    target.livePlayCount = null;
    target.videoCommentNum = null;
    target.jumpToComment = null;
    target.detailCollection = null;
    target.videoDetailTopShare = null;
    target.videoDetailShareAndCollect = null;
    target.qkmallLayout = null;
    target.demandQkmallLayout = null;
    target.videoMoreProgramButtom = null;
    target.recentVideoEmpty = null;
    target.recentProgram = null;
    target.videoMoreButton = null;
    target.topPart = null;
    target.videoDesSingleLine = null;
    target.videoDetailDesPart = null;
    target.detailSingleAdView = null;
  }
}
