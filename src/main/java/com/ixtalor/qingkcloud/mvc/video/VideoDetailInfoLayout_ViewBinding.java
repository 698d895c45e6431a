/*
 * Binds VideoDetailInfoLayout's child views in the same ButterKnife pattern. The layout is itself
 * a View, so the one-argument constructor uses it as its own search root, and its children must be
 * inflated before binding. Eight fields are filled: a month selector, an on-demand list, two
 * XRefreshView containers, a loaded tip, a comment list and a close container. unbind sets all of
 * them back to null.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.typesView.ItemTypeScroolView;

public class VideoDetailInfoLayout_ViewBinding implements Unbinder {
  private VideoDetailInfoLayout target;

  public VideoDetailInfoLayout_ViewBinding(VideoDetailInfoLayout target) {
    // The target serves as both the owner of the fields and the root of the search, because the
    // layout is a View.
    this(target, target);
  }

  public VideoDetailInfoLayout_ViewBinding(VideoDetailInfoLayout target, View source) {
    this.target = target;

    target.months = Utils.findRequiredViewAsType(source, R.id.months, "field 'months'", ItemTypeScroolView.class);
    // The field and id differ in case (demandlistview against demandlistView), so renaming either
    // side must keep this pairing.
    target.demandlistview = Utils.findRequiredViewAsType(source, R.id.demandlistView, "field 'demandlistview'", ListView.class);
    target.relativeXrefreshview = Utils.findRequiredViewAsType(source, R.id.videoRelative_xrefreshview, "field 'relativeXrefreshview'", XRefreshView.class);
    target.loadedtip = Utils.findRequiredViewAsType(source, R.id.loadedtip, "field 'loadedtip'", RelativeLayout.class);
    target.demandRelativeLayout = Utils.findRequiredViewAsType(source, R.id.demand_relativeLayout, "field 'demandRelativeLayout'", RelativeLayout.class);
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.videoComment_listView, "field 'commentListView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.videoComment_xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    // closeButton is a LinearLayout in the layout, so the typed lookup fails if the layout changes
    // that element to another class.
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.programCloseButton, "field 'closeButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoDetailInfoLayout target = this.target;
    // Guards against a second unbind; the target is cleared before the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.months = null;
    target.demandlistview = null;
    target.relativeXrefreshview = null;
    target.loadedtip = null;
    target.demandRelativeLayout = null;
    target.commentListView = null;
    target.xRefreshView = null;
    target.closeButton = null;
  }
}
