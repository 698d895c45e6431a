/*
 * Butter Knife binding for IndexCicleRecommendBar. It finds five child views by resource id under
 * a source view and stores each one, cast to its declared type, into the target's field; unbind
 * clears those five fields. unbind succeeds only once per instance.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.NoScrollGridView;
import com.ixtalor.qingkcloud.mvc.homepage.presenter.RecommendContentTitlePresenter;

public class IndexCicleRecommendBar_ViewBinding implements Unbinder {
  private IndexCicleRecommendBar target;

  /**
   * Passes the target as the source view, so lookups search inside the bar's own hierarchy.
   */
  public IndexCicleRecommendBar_ViewBinding(IndexCicleRecommendBar target) {
    this(target, target);
  }

  public IndexCicleRecommendBar_ViewBinding(IndexCicleRecommendBar target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, naming
    // the field in the message.
    target.titlePresenter = Utils.findRequiredViewAsType(source, R.id.title_presenter, "field 'titlePresenter'", RecommendContentTitlePresenter.class);
    target.contentGridView = Utils.findRequiredViewAsType(source, R.id.contentGridView, "field 'contentGridView'", GridView.class);
    target.topiclistview = Utils.findRequiredViewAsType(source, R.id.topiclistview, "field 'topiclistview'", NoScrollGridView.class);
    target.indexRecommendbar = Utils.findRequiredViewAsType(source, R.id.index_recommendbar, "field 'indexRecommendbar'", RelativeLayout.class);
    target.listlayout = Utils.findRequiredViewAsType(source, R.id.listlayout, "field 'listlayout'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    IndexCicleRecommendBar target = this.target;
    // A repeated unbind fails here once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops this binding's references to the child views.
    target.titlePresenter = null;
    target.contentGridView = null;
    target.topiclistview = null;
    target.indexRecommendbar = null;
    target.listlayout = null;
  }
}
