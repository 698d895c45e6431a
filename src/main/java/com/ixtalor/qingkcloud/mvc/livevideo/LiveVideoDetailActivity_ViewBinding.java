/*
 * Connects the detail activity's player, layout containers and comment bar to its fields, looking
 * each one up by id. unbind sets those fields back to null and fails if called twice.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.PlayVideoView;

public class LiveVideoDetailActivity_ViewBinding implements Unbinder {
  private LiveVideoDetailActivity target;

  public LiveVideoDetailActivity_ViewBinding(LiveVideoDetailActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set for
    // these ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public LiveVideoDetailActivity_ViewBinding(LiveVideoDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class raises an error here
    // instead of leaving a null field.
    target.playVideoView = Utils.findRequiredViewAsType(source, R.id.playVideoView, "field 'playVideoView'", PlayVideoView.class);
    target.liveVideoLayout = Utils.findRequiredViewAsType(source, R.id.live_video_layout, "field 'liveVideoLayout'", RelativeLayout.class);
    target.intractLayout = Utils.findRequiredViewAsType(source, R.id.intractLayout, "field 'intractLayout'", RelativeLayout.class);
    target.bottomCommentPart = Utils.findRequiredViewAsType(source, R.id.bottomCommentPart, "field 'bottomCommentPart'", RelativeLayout.class);
    target.commentShareView = Utils.findRequiredViewAsType(source, R.id.comment_shareView, "field 'commentShareView'", ImageView.class);
    target.commentTotalCountView = Utils.findRequiredViewAsType(source, R.id.comment_totalCountView, "field 'commentTotalCountView'", TextView.class);
    target.commentContentTextview = Utils.findRequiredViewAsType(source, R.id.comment_content_textview, "field 'commentContentTextview'", TextView.class);
    target.commentPart = Utils.findRequiredViewAsType(source, R.id.comment_commitPart, "field 'commentPart'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveVideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind call throw.
    this.target = null;

    target.playVideoView = null;
    target.liveVideoLayout = null;
    target.intractLayout = null;
    target.bottomCommentPart = null;
    target.commentShareView = null;
    target.commentTotalCountView = null;
    target.commentContentTextview = null;
    target.commentPart = null;
  }
}
