/*
 * Finds the PlayVideoView child of LiveViewBroadVideoPresenter by id and stores it in the
 * presenter's field, throwing if it is missing or of another type. unbind nulls that field and can
 * be called only once; a second call throws IllegalStateException.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.presenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.PlayVideoView;

public class LiveViewBroadVideoPresenter_ViewBinding implements Unbinder {
  private LiveViewBroadVideoPresenter target;

  public LiveViewBroadVideoPresenter_ViewBinding(LiveViewBroadVideoPresenter target) {
    this(target, target);
  }

  public LiveViewBroadVideoPresenter_ViewBinding(LiveViewBroadVideoPresenter target,
      View source) {
    this.target = target;

    target.playVideoView = Utils.findRequiredViewAsType(source, R.id.playVideoView, "field 'playVideoView'", PlayVideoView.class);
  }

  @Override
  public void unbind() {
    LiveViewBroadVideoPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playVideoView = null;
  }
}
