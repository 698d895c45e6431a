/*
 * Generated ButterKnife binding that fills the presenter's title image and grid fields from its
 * own inflated children, and throws if either id is missing or has the wrong type. unbind sets
 * both fields to null and throws on a second call.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.goods.presenter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class QkMallPresenter_ViewBinding implements Unbinder {
  private QkMallPresenter target;

  public QkMallPresenter_ViewBinding(QkMallPresenter target) {
    this(target, target);
  }

  public QkMallPresenter_ViewBinding(QkMallPresenter target, View source) {
    this.target = target;

    target.titleImg = Utils.findRequiredViewAsType(source, R.id.titleImg, "field 'titleImg'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridViewLayout, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    QkMallPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImg = null;
    target.gridView = null;
  }
}
