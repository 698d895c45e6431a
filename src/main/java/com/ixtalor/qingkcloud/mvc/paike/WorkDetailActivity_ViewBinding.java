/*
 * Fills WorkDetailActivity's view fields by resource id. Each constructor finds every view under
 * the source view, which defaults to the window's decor view, and casts it to the field's type.
 * unbind nulls the same fields once and throws if it is called again.
 */
package com.ixtalor.qingkcloud.mvc.paike;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class WorkDetailActivity_ViewBinding implements Unbinder {
  private WorkDetailActivity target;

  public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public WorkDetailActivity_ViewBinding(WorkDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field description names the field in that error.
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.workDetails_scrollViewLayout, "field 'xRefreshView'", XRefreshView.class);
    target.workLayout = Utils.findRequiredViewAsType(source, R.id.workDetail_layout, "field 'workLayout'", RelativeLayout.class);
    target.workCommentListView = Utils.findRequiredViewAsType(source, R.id.workComment_listView, "field 'workCommentListView'", ListView.class);
    target.bottomCommentPart = Utils.findRequiredViewAsType(source, R.id.work_bottomComment, "field 'bottomCommentPart'", RelativeLayout.class);
    target.commentShareView = Utils.findRequiredViewAsType(source, R.id.comment_shareView, "field 'commentShareView'", ImageView.class);
    target.commentTotalCountView = Utils.findRequiredViewAsType(source, R.id.comment_totalCountView, "field 'commentTotalCountView'", TextView.class);
    target.commentContentTextview = Utils.findRequiredViewAsType(source, R.id.comment_content_textview, "field 'commentContentTextview'", TextView.class);
    target.commentPart = Utils.findRequiredViewAsType(source, R.id.comment_commitPart, "field 'commentPart'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WorkDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind hits the check above.
    this.target = null;

    target.xRefreshView = null;
    target.workLayout = null;
    target.workCommentListView = null;
    target.bottomCommentPart = null;
    target.commentShareView = null;
    target.commentTotalCountView = null;
    target.commentContentTextview = null;
    target.commentPart = null;
  }
}
