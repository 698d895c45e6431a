/*
 * Fills DetailContentActivity's close image and WebView fields by id from a source view, by
 * default the activity's decor view, and clears them again on unbind.
 */
package com.ixtalor.qingkcloud.mvc.paike;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class DetailContentActivity_ViewBinding implements Unbinder {
  private DetailContentActivity target;

  public DetailContentActivity_ViewBinding(DetailContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailContentActivity_ViewBinding(DetailContentActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted field name appears in
    // the error.
    target.pkxqDelImg = Utils.findRequiredViewAsType(source, R.id.pkxq_delImg, "field 'pkxqDelImg'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.detailContent, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    DetailContentActivity target = this.target;
    // The first unbind nulls target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pkxqDelImg = null;
    target.webView = null;
  }
}
