/*
 * Fills the four view fields of VisitHistoryActivity by looking up required views by id under a
 * source view, and clears them again in unbind.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class VisitHistoryActivity_ViewBinding implements Unbinder {
  private VisitHistoryActivity target;

  public VisitHistoryActivity_ViewBinding(VisitHistoryActivity target) {
    // Uses the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VisitHistoryActivity_ViewBinding(VisitHistoryActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view has another
    // type.
    target.pullListView = Utils.findRequiredViewAsType(source, R.id.visit_history_listView, "field 'pullListView'", XRefreshView.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.visit_history_noContent, "field 'noContentView'", LinearLayout.class);
    target.historyListView = Utils.findRequiredViewAsType(source, R.id.historyListView, "field 'historyListView'", ListView.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.historyLayout, "field 'historyLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VisitHistoryActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullListView = null;
    target.noContentView = null;
    target.historyListView = null;
    target.historyLayout = null;
  }
}
