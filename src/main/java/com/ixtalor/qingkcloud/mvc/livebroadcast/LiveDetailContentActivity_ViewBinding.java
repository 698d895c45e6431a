/*
 * Connects LiveDetailContentActivity's four view fields to views found by id, and sets them back
 * to null in unbind.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.BaseWebView;

public class LiveDetailContentActivity_ViewBinding implements Unbinder {
  private LiveDetailContentActivity target;

  public LiveDetailContentActivity_ViewBinding(LiveDetailContentActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LiveDetailContentActivity_ViewBinding(LiveDetailContentActivity target, View source) {
    this.target = target;

    target.detailLineBar = Utils.findRequiredView(source, R.id.detailLine_bar, "field 'detailLineBar'");
    target.annDelImg = Utils.findRequiredViewAsType(source, R.id.ann_delImg, "field 'annDelImg'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.ann_content, "field 'webView'", BaseWebView.class);
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has a
    // different type.
    target.zanWuLayout = Utils.findRequiredViewAsType(source, R.id.list_zanWuLayout, "field 'zanWuLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveDetailContentActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailLineBar = null;
    target.annDelImg = null;
    target.webView = null;
    target.zanWuLayout = null;
  }
}
