/*
 * Binds the six view fields of QkhHomeFragment from an inflated view and clears them again. The
 * constructor looks up each id in source and assigns it directly, failing if a view is missing or
 * of the wrong type; unbind sets the same fields to null.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

@UiThread
public class QkhHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null to mark the bindings cleared.
   */
  private QkhHomeFragment target;

  @UiThread
  public QkhHomeFragment_ViewBinding(QkhHomeFragment target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchImg'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QkhHomeFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.backButton = null;
    target.shareImg = null;
    target.searchImg = null;
    target.tabLayout = null;
    target.titleLayout = null;
  }
}
