/*
 * Binds VideoDetailActivity's views in the ButterKnife generated style. The constructor looks up
 * eight views by id and writes them into the activity's package-private fields, and unbind sets
 * them all back to null. ButterKnife.bind(activity) finds this class by name and uses the
 * one-argument constructor, which searches the window's decor view.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Because the search starts at the decor view, the content layout must already be set, or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent,
    // and also fails when the view found is not of the given class.
    target.livevideoview = Utils.findRequiredViewAsType(source, R.id.livevideoview, "field 'livevideoview'", VideoView.class);
    target.livevideoviewBackground = Utils.findRequiredViewAsType(source, R.id.livevideoviewBackground, "field 'livevideoviewBackground'", ImageView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.leftTitleTextView = Utils.findRequiredViewAsType(source, R.id.leftTitleTextView, "field 'leftTitleTextView'", TextView.class);
    target.detailShare = Utils.findRequiredViewAsType(source, R.id.detail_share, "field 'detailShare'", ImageButton.class);
    target.detailCollection = Utils.findRequiredViewAsType(source, R.id.detail_collection, "field 'detailCollection'", ImageButton.class);
    target.broadCastPlay = Utils.findRequiredViewAsType(source, R.id.broadCastPlay, "field 'broadCastPlay'", ImageButton.class);
    target.detailSeekbarLayout = Utils.findRequiredViewAsType(source, R.id.detail_seekbar_layout, "field 'detailSeekbarLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind is rejected with an exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer holds the activity after
    // unbinding.
    this.target = null;

    target.livevideoview = null;
    target.livevideoviewBackground = null;
    target.backButton = null;
    target.leftTitleTextView = null;
    target.detailShare = null;
    target.detailCollection = null;
    target.broadCastPlay = null;
    target.detailSeekbarLayout = null;
  }
}
