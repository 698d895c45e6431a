/*
 * Binds the six view fields of a RecomListPresenter to the views with matching ids in its layout
 * and sets them back to null on unbind. Each lookup fails at once if an id is missing or has the
 * wrong type, so the layout and the fields must stay in step.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class RecomListPresenter_ViewBinding implements Unbinder {
  private RecomListPresenter target;

  public RecomListPresenter_ViewBinding(RecomListPresenter target) {
    // Uses the presenter itself as the view root, because it inflates its layout into itself.
    this(target, target);
  }

  public RecomListPresenter_ViewBinding(RecomListPresenter target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.page_listView, "field 'listView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.page_xRefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.quanziAddTopic = Utils.findRequiredViewAsType(source, R.id.quanzi_addTopic, "field 'quanziAddTopic'", RelativeLayout.class);
    target.pageZanWuLayout = Utils.findRequiredViewAsType(source, R.id.page_zanWuLayout, "field 'pageZanWuLayout'", LinearLayout.class);
    target.pageListNoContent = Utils.findRequiredViewAsType(source, R.id.page_listNoContent, "field 'pageListNoContent'", TextView.class);
    target.recomTopicListLayout = Utils.findRequiredViewAsType(source, R.id.recom_topicListLayout, "field 'recomTopicListLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecomListPresenter target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.xRefreshView = null;
    target.quanziAddTopic = null;
    target.pageZanWuLayout = null;
    target.pageListNoContent = null;
    target.recomTopicListLayout = null;
  }
}
