/*
 * Generated ButterKnife binder that fills BigImgPresenter's five view fields by resource id and
 * clears them again on unbind. findRequiredViewAsType checks that each view is found and has the
 * expected type, and the quoted field name is used in its error message.
 */
package com.ixtalor.qingkcloud.mvc.paike.presenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.mvc.circle.views.ImageShowViewPager;

public class BigImgPresenter_ViewBinding implements Unbinder {
  private BigImgPresenter target;

  public BigImgPresenter_ViewBinding(BigImgPresenter target) {
    this(target, target);
  }

  /**
   * Looks views up under source; the one-argument constructor passes the presenter itself, since
   * it holds its own inflated layout.
   */
  public BigImgPresenter_ViewBinding(BigImgPresenter target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.bigpic_viewPager, "field 'viewPager'", ImageShowViewPager.class);
    target.pageNum = Utils.findRequiredViewAsType(source, R.id.bigpic_pageNum, "field 'pageNum'", TextView.class);
    target.bigPicSaveImg = Utils.findRequiredViewAsType(source, R.id.bigPic_saveImg, "field 'bigPicSaveImg'", TextView.class);
    target.bigPicCancel = Utils.findRequiredViewAsType(source, R.id.bigPic_cancel, "field 'bigPicCancel'", TextView.class);
    target.bigPicDownLoadPrompt = Utils.findRequiredViewAsType(source, R.id.bigPic_downLoadPrompt, "field 'bigPicDownLoadPrompt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BigImgPresenter target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pageNum = null;
    target.bigPicSaveImg = null;
    target.bigPicCancel = null;
    target.bigPicDownLoadPrompt = null;
  }
}
