/*
 * Connects the activity's five view fields to their views by resource id, and empties those fields
 * again on unbind.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class SiteNavigationListActivity_ViewBinding implements Unbinder {
  private SiteNavigationListActivity target;

  public SiteNavigationListActivity_ViewBinding(SiteNavigationListActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SiteNavigationListActivity_ViewBinding(SiteNavigationListActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. ButterKnife fails on a
    // missing view, and the quoted field name labels that failure.
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.site_tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
    target.siteListView = Utils.findRequiredViewAsType(source, R.id.site_listView, "field 'siteListView'", ListView.class);
    target.siteXRefreshview = Utils.findRequiredViewAsType(source, R.id.site_xRefreshview, "field 'siteXRefreshview'", XRefreshView.class);
    target.siteNoContent = Utils.findRequiredViewAsType(source, R.id.site_noContent, "field 'siteNoContent'", LinearLayout.class);
    target.siteParentView = Utils.findRequiredViewAsType(source, R.id.site_parentView, "field 'siteParentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SiteNavigationListActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields, so the binding
    // holds nothing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields go back to null, so the views cannot be reached through the activity after
    // unbinding.
    target.tabRecyclerView = null;
    target.siteListView = null;
    target.siteXRefreshview = null;
    target.siteNoContent = null;
    target.siteParentView = null;
  }
}
