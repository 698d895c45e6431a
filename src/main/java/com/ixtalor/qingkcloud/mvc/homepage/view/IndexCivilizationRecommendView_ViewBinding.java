/*
 * Assigns the two bound views of IndexCivilizationRecommendView from a source view and clears them
 * again on unbind.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.mvc.homepage.presenter.RecommendContentTitlePresenter;

public class IndexCivilizationRecommendView_ViewBinding implements Unbinder {
  private IndexCivilizationRecommendView target;

  @UiThread
  public IndexCivilizationRecommendView_ViewBinding(IndexCivilizationRecommendView target) {
    // Uses the target view itself as the source in which child views are looked up.
    this(target, target);
  }

  @UiThread
  public IndexCivilizationRecommendView_ViewBinding(IndexCivilizationRecommendView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another type, and names the
    // quoted field in its message.
    target.rcyCivilization = Utils.findRequiredViewAsType(source, R.id.rcy_civilization, "field 'rcyCivilization'", RecyclerView.class);
    target.titlePresenter = Utils.findRequiredViewAsType(source, R.id.title_presenter, "field 'titlePresenter'", RecommendContentTitlePresenter.class);
  }

  @Override
  public void unbind() {
    IndexCivilizationRecommendView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyCivilization = null;
    target.titlePresenter = null;
  }
}
