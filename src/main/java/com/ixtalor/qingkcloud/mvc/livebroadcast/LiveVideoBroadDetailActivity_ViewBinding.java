/*
 * Connects four fields of LiveVideoBroadDetailActivity to views found by id: the outer
 * RelativeLayout, the two presenter views and the LikeStar view. The presenter fields are looked
 * up as views, so the layout must declare those presenter types at these ids.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.mvc.livebroadcast.presenter.LiveBroDetailPresenter;
import com.ixtalor.qingkcloud.mvc.livebroadcast.presenter.LiveViewBroadVideoPresenter;
import com.ixtalor.qingkcloud.mvc.livebroadcast.view.LikeStar;

public class LiveVideoBroadDetailActivity_ViewBinding implements Unbinder {
  private LiveVideoBroadDetailActivity target;

  public LiveVideoBroadDetailActivity_ViewBinding(LiveVideoBroadDetailActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LiveVideoBroadDetailActivity_ViewBinding(LiveVideoBroadDetailActivity target,
      View source) {
    this.target = target;

    target.liveBroadTotalLayout = Utils.findRequiredViewAsType(source, R.id.liveBroadTotalLayout, "field 'liveBroadTotalLayout'", RelativeLayout.class);
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has a
    // different type.
    target.liveViewBroadVideoPresenter = Utils.findRequiredViewAsType(source, R.id.liveViewBroadVideoLayout, "field 'liveViewBroadVideoPresenter'", LiveViewBroadVideoPresenter.class);
    target.liveBroDetailPresenter = Utils.findRequiredViewAsType(source, R.id.liveBro_detailLayout, "field 'liveBroDetailPresenter'", LiveBroDetailPresenter.class);
    target.divergeView = Utils.findRequiredViewAsType(source, R.id.test_divergeView, "field 'divergeView'", LikeStar.class);
  }

  @Override
  public void unbind() {
    LiveVideoBroadDetailActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveBroadTotalLayout = null;
    target.liveViewBroadVideoPresenter = null;
    target.liveBroDetailPresenter = null;
    target.divergeView = null;
  }
}
