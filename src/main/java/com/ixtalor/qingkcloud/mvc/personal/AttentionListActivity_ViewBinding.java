/*
 * Finds the four views that AttentionListActivity marks with BindView, stores them in its fields,
 * and sets those fields back to null on unbind.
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

public class AttentionListActivity_ViewBinding implements Unbinder {
  private AttentionListActivity target;

  public AttentionListActivity_ViewBinding(AttentionListActivity target) {
    // Searches the activity window's decor view, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AttentionListActivity_ViewBinding(AttentionListActivity target, View source) {
    this.target = target;

    // If an id is missing or the view has a different type, the lookup throws an exception that
    // names the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.attention_listView, "field 'listView'", ListView.class);
    target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.attention_xRefreshview, "field 'xRefreshview'", XRefreshView.class);
    target.noContentLayout = Utils.findRequiredViewAsType(source, R.id.attention_zanWuLayout, "field 'noContentLayout'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_attention_list, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AttentionListActivity target = this.target;
    // unbind works only once; because target is set to null, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.xRefreshview = null;
    target.noContentLayout = null;
    target.parentLayout = null;
  }
}
