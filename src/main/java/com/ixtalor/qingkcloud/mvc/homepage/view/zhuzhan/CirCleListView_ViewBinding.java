/*
 * Connects CirCleListView to its inflated layout: it looks up the list, the refresh view, the
 * no-content text and the empty-state layout by id and stores them in the view's fields.
 * findRequiredViewAsType throws if an id is missing or points to a view of another type. unbind
 * sets those fields back to null and works once only.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view.zhuzhan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class CirCleListView_ViewBinding implements Unbinder{
  private CirCleListView target;

  /**
   * Uses the view itself as the root in which the ids are searched.
   */
  public CirCleListView_ViewBinding(CirCleListView target) {
    this(target, target);
  }

  public CirCleListView_ViewBinding(CirCleListView target, View source) {
    this.target = target;

    target.circleListView = Utils.findRequiredViewAsType(source, R.id.circle_listView, "field 'circleListView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.circle_xRefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.pageListNoContent = Utils.findRequiredViewAsType(source, R.id.page_listNoContent, "field 'pageListNoContent'", TextView.class);
    target.pageZanWuLayout = Utils.findRequiredViewAsType(source, R.id.page_zanWuLayout, "field 'pageZanWuLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CirCleListView target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleListView = null;
    target.xRefreshView = null;
    target.pageListNoContent = null;
    target.pageZanWuLayout = null;
  }
}
