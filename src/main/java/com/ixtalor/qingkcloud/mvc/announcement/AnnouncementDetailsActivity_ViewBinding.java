package com.ixtalor.qingkcloud.mvc.announcement;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.BaseWebView;

public class AnnouncementDetailsActivity_ViewBinding implements Unbinder {
  private AnnouncementDetailsActivity target;

  public AnnouncementDetailsActivity_ViewBinding(AnnouncementDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnnouncementDetailsActivity_ViewBinding(AnnouncementDetailsActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.ann_webView, "field 'webView'", BaseWebView.class);
    target.annDetailsContent = Utils.findRequiredViewAsType(source, R.id.ann_detailsContent, "field 'annDetailsContent'", RelativeLayout.class);
    target.annTitlePart = Utils.findRequiredViewAsType(source, R.id.ann_titlePart, "field 'annTitlePart'", RelativeLayout.class);
    target.annDelImg = Utils.findRequiredViewAsType(source, R.id.ann_delImg, "field 'annDelImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnnouncementDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.annDetailsContent = null;
    target.annTitlePart = null;
    target.annDelImg = null;
  }
}
