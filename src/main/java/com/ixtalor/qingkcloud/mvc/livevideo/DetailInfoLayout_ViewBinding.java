/*
 * Connects the layout's child views to the package-private fields of DetailInfoLayout, looking
 * each one up by id in a source view. unbind clears the same fields and can run only once.
 */
package com.ixtalor.qingkcloud.mvc.livevideo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.typesView.ItemTypeScroolView;

public class DetailInfoLayout_ViewBinding implements Unbinder {
  private DetailInfoLayout target;

  public DetailInfoLayout_ViewBinding(DetailInfoLayout target) {
    // The layout is itself a view, so it serves as the lookup root.
    this(target, target);
  }

  public DetailInfoLayout_ViewBinding(DetailInfoLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has the wrong type, so the
    // layout must contain all eight views.
    target.months = Utils.findRequiredViewAsType(source, R.id.months, "field 'months'", ItemTypeScroolView.class);
    target.broadcatlistView = Utils.findRequiredViewAsType(source, R.id.broadcatlist, "field 'broadcatlistView'", ListView.class);
    target.liveVideoBroadcastEmpty = Utils.findRequiredViewAsType(source, R.id.liveVideoBroadcastEmpty, "field 'liveVideoBroadcastEmpty'", RelativeLayout.class);
    target.liveVideoBroadcatLayout = Utils.findRequiredViewAsType(source, R.id.liveVideo_broadcatLayout, "field 'liveVideoBroadcatLayout'", RelativeLayout.class);
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.liveVideo_listView, "field 'commentListView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.liveVideo_xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.liveDetailLayout = Utils.findRequiredViewAsType(source, R.id.liveDetail_layout, "field 'liveDetailLayout'", RelativeLayout.class);
    target.programCloseButton = Utils.findRequiredViewAsType(source, R.id.programCloseButton, "field 'programCloseButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailInfoLayout target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.months = null;
    target.broadcatlistView = null;
    target.liveVideoBroadcastEmpty = null;
    target.liveVideoBroadcatLayout = null;
    target.commentListView = null;
    target.xRefreshView = null;
    target.liveDetailLayout = null;
    target.programCloseButton = null;
  }
}
