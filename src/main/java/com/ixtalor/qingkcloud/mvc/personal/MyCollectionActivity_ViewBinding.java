/*
 * Connects MyCollectionActivity's list view, no-content layout and container fields to views found
 * by id under a source view, and sets all three to null on unbind. findRequiredViewAsType looks up
 * each id and checks its type, and uses the quoted field name in its error message. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the window's decor view as the source, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    target.myCollectListView = Utils.findRequiredViewAsType(source, R.id.myCollect_listView, "field 'myCollectListView'", PullToRefreshListView.class);
    target.myCollectNoContent = Utils.findRequiredViewAsType(source, R.id.myCollect_noContent, "field 'myCollectNoContent'", LinearLayout.class);
    target.myCollectLayout = Utils.findRequiredViewAsType(source, R.id.myCollect_layout, "field 'myCollectLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCollectListView = null;
    target.myCollectNoContent = null;
    target.myCollectLayout = null;
  }
}
