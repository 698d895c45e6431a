/*
 * Generated ButterKnife binding for the recommended-link screen. The single-argument constructor
 * searches the activity window's decor view and fills the list, empty-content view, container
 * layout and refresh view fields. Each lookup throws if its id is missing or the view has a
 * different type, so the layout must keep all four ids. unbind sets the four fields to null and
 * throws if it is called again after the bindings are cleared.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.recommendlink;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class RecommendLinkListActivity_ViewBinding implements Unbinder {
  private RecommendLinkListActivity target;

  public RecommendLinkListActivity_ViewBinding(RecommendLinkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendLinkListActivity_ViewBinding(RecommendLinkListActivity target, View source) {
    this.target = target;

    target.pullListView = Utils.findRequiredViewAsType(source, R.id.annList_listView, "field 'pullListView'", ListView.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.annList_noContent, "field 'noContentView'", LinearLayout.class);
    target.annListLayout = Utils.findRequiredViewAsType(source, R.id.annList_layout, "field 'annListLayout'", RelativeLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.comment_xrefreshview, "field 'refreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    RecommendLinkListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullListView = null;
    target.noContentView = null;
    target.annListLayout = null;
    target.refreshView = null;
  }
}
