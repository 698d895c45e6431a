/*
 * Links the header's annotated fields to views found by id in a source view, and clears them
 * again. The one-argument constructor uses the target itself as the source, which matches
 * ButterKnife.bind(this) in initView looking up views inside the header. Every lookup is required,
 * so a layout missing any of the seven ids fails binding with an error that names the field.
 * unbind nulls every field and may be called only once.
 */
package com.ixtalor.qingkcloud.mvc.homepage.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class RecommendContentTitlePresenter_ViewBinding implements Unbinder {
  private RecommendContentTitlePresenter target;

  public RecommendContentTitlePresenter_ViewBinding(RecommendContentTitlePresenter target) {
    this(target, target);
  }

  public RecommendContentTitlePresenter_ViewBinding(RecommendContentTitlePresenter target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, and the quoted field name appears in that
    // error.
    target.recommendTips = Utils.findRequiredView(source, R.id.recommend_tips, "field 'recommendTips'");
    // The typed lookups also cast the view, so a view of the wrong class fails binding here as
    // well.
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    target.recommendImg = Utils.findRequiredViewAsType(source, R.id.recommend_img, "field 'recommendImg'", ImageView.class);
    target.contentMore = Utils.findRequiredViewAsType(source, R.id.content_more, "field 'contentMore'", RelativeLayout.class);
    target.changeLayout = Utils.findRequiredViewAsType(source, R.id.change, "field 'changeLayout'", RelativeLayout.class);
    target.zhuZhanLineView = Utils.findRequiredView(source, R.id.line, "field 'zhuZhanLineView'");
    target.moreTextView = Utils.findRequiredViewAsType(source, R.id.moreTextView, "field 'moreTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendContentTitlePresenter target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendTips = null;
    target.contentTextView = null;
    target.recommendImg = null;
    target.contentMore = null;
    target.changeLayout = null;
    target.zhuZhanLineView = null;
    target.moreTextView = null;
  }
}
