/*
 * Binds the detail activity's four view fields from a view tree and clears them again on unbind.
 * Each lookup is required and typed, so a missing id or a view of another class fails as soon as
 * the binding is built.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.BaseWebView;
import com.ixtalor.qingkcloud.widget.DragPlayView;

public class NewsBlogDetailActivity_ViewBinding implements Unbinder {
  private NewsBlogDetailActivity target;

  public NewsBlogDetailActivity_ViewBinding(NewsBlogDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public NewsBlogDetailActivity_ViewBinding(NewsBlogDetailActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.newsblog_content, "field 'webView'", BaseWebView.class);
    target.newsblogDetailLayout = Utils.findRequiredViewAsType(source, R.id.newsblog_detailLayout, "field 'newsblogDetailLayout'", RelativeLayout.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play_home, "field 'ivPlay'", DragPlayView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsBlogDetailActivity target = this.target;
    // The target is nulled before the fields, so a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.newsblogDetailLayout = null;
    target.ivPlay = null;
    target.ivHome = null;
  }
}
