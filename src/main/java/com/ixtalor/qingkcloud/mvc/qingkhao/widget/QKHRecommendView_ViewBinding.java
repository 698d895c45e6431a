/*
 * Connects QKHRecommendView's title presenter and horizontal list fields to views in its inflated
 * layout, and clears them on unbind.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.mvc.homepage.presenter.RecommendContentTitlePresenter;
import com.ixtalor.qingkcloud.widget.HorizontalRecycleview;

public class QKHRecommendView_ViewBinding implements Unbinder {
  private QKHRecommendView target;

  public QKHRecommendView_ViewBinding(QKHRecommendView target) {
    this(target, target);
  }

  public QKHRecommendView_ViewBinding(QKHRecommendView target, View source) {
    this.target = target;

    // Both lookups throw when the id is missing or the view is of another class, so the layout
    // must contain title_presenter and concern_recycle.
    target.titlePresenter = Utils.findRequiredViewAsType(source, R.id.title_presenter, "field 'titlePresenter'", RecommendContentTitlePresenter.class);
    target.concernRecycle = Utils.findRequiredViewAsType(source, R.id.concern_recycle, "field 'concernRecycle'", HorizontalRecycleview.class);
  }

  @Override
  public void unbind() {
    QKHRecommendView target = this.target;
    // Calling unbind twice fails here, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlePresenter = null;
    target.concernRecycle = null;
  }
}
