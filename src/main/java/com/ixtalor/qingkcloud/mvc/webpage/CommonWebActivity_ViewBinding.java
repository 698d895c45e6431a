/*
 * Binds and releases the views of a CommonWebActivity. The constructors look up five views by id
 * in a source view and store them in the activity's fields, and unbind clears those fields again.
 * Each lookup uses ButterKnife's required lookup, so a missing view or a view of the wrong type
 * makes the constructor fail.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.BaseWebView;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.commonWeb_content, "field 'webView'", BaseWebView.class);
    target.webPageContent = Utils.findRequiredViewAsType(source, R.id.webPageContent, "field 'webPageContent'", RelativeLayout.class);
    target.webPageNoContent = Utils.findRequiredViewAsType(source, R.id.webPage_noContent, "field 'webPageNoContent'", LinearLayout.class);
    target.commonWebDangerousText = Utils.findRequiredViewAsType(source, R.id.commonWeb_dangerousText, "field 'commonWebDangerousText'", TextView.class);
    target.webPageDangerousPart = Utils.findRequiredViewAsType(source, R.id.webPage_dangerousPart, "field 'webPageDangerousPart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonWebActivity target = this.target;
    // Clearing target before the fields means a second unbind call finds null and throws, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.webPageContent = null;
    target.webPageNoContent = null;
    target.commonWebDangerousText = null;
    target.webPageDangerousPart = null;
  }
}
