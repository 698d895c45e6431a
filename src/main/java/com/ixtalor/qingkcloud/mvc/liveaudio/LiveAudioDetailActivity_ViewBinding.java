/*
 * Binds the views of the live-audio detail screen into fields of a LiveAudioDetailActivity, and
 * routes clicks on the navigation view to its onNagiva method, under the ButterKnife Unbinder
 * contract. The constructor looks up every view once by id under the given root and installs the
 * click listener. unbind nulls the fields and removes that listener, and it may be called only
 * once.
 */
package com.ixtalor.qingkcloud.mvc.liveaudio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class LiveAudioDetailActivity_ViewBinding implements Unbinder {
  private LiveAudioDetailActivity target;

  /**
   * This reference is kept only so unbind can detach the click listener; the activity has no field
   * for this view.
   */
  private View detailNagivaView;

  public LiveAudioDetailActivity_ViewBinding(LiveAudioDetailActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listener below captures it.
   */
  public LiveAudioDetailActivity_ViewBinding(final LiveAudioDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.liveaudioDetailPlayerView = Utils.findRequiredViewAsType(source, R.id.liveaudio_detail_player_view, "field 'liveaudioDetailPlayerView'", MusicMediaPlayerView.class);
    target.liveAudioLayout = Utils.findRequiredViewAsType(source, R.id.live_audio_layout, "field 'liveAudioLayout'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.pkSubject_topBackPart, "field 'backButton'", RelativeLayout.class);
    target.backPart = Utils.findRequiredViewAsType(source, R.id.backPart, "field 'backPart'", RelativeLayout.class);
    target.liveAudioDetailHeader = Utils.findRequiredViewAsType(source, R.id.detailheader, "field 'liveAudioDetailHeader'", RelativeLayout.class);
    target.intractLayout = Utils.findRequiredViewAsType(source, R.id.intractLayout, "field 'intractLayout'", RelativeLayout.class);
    target.xiaoxiTiXing = Utils.findRequiredViewAsType(source, R.id.xiaoxi_tiXing, "field 'xiaoxiTiXing'", ImageView.class);
    target.bottomCommentPart = Utils.findRequiredViewAsType(source, R.id.bottomCommentPart, "field 'bottomCommentPart'", RelativeLayout.class);
    target.commentShareView = Utils.findRequiredViewAsType(source, R.id.comment_shareView, "field 'commentShareView'", ImageView.class);
    target.commentTotalCountView = Utils.findRequiredViewAsType(source, R.id.comment_totalCountView, "field 'commentTotalCountView'", TextView.class);
    target.commentContentTextview = Utils.findRequiredViewAsType(source, R.id.comment_content_textview, "field 'commentContentTextview'", TextView.class);
    target.commentPart = Utils.findRequiredViewAsType(source, R.id.comment_commitPart, "field 'commentPart'", RelativeLayout.class);
    // The description names the method rather than a field, for the error thrown when this id is
    // missing.
    view = Utils.findRequiredView(source, R.id.detail_nagiva, "method 'onNagiva'");
    detailNagivaView = view;
    // The debouncing listener ignores further clicks until the next main-thread message re-enables
    // it, so a rapid double tap calls onNagiva only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNagiva();
      }
    });
  }

  @Override
  public void unbind() {
    LiveAudioDetailActivity target = this.target;
    // The nulled target guards against a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveaudioDetailPlayerView = null;
    target.liveAudioLayout = null;
    target.backButton = null;
    target.backPart = null;
    target.liveAudioDetailHeader = null;
    target.intractLayout = null;
    target.xiaoxiTiXing = null;
    target.bottomCommentPart = null;
    target.commentShareView = null;
    target.commentTotalCountView = null;
    target.commentContentTextview = null;
    target.commentPart = null;

    // Removing the listener drops its captured reference to the activity, which the view would
    // otherwise keep reachable.
    detailNagivaView.setOnClickListener(null);
    detailNagivaView = null;
  }
}
