/*
 * Binds the activity's seven view fields by resource id, searching either a given view or, by
 * default, the activity window's decor view. Each lookup requires the view to exist with the
 * expected type. unbind nulls those fields and clears the target, so a second unbind throws
 * IllegalStateException.
 */
package com.ixtalor.qingkcloud.mvc.imagetext;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class ImgTextListActivity_ViewBinding implements Unbinder {
  private ImgTextListActivity target;

  public ImgTextListActivity_ViewBinding(ImgTextListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImgTextListActivity_ViewBinding(ImgTextListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.type_listView, "field 'recyclerView'", RecyclerView.class);
    target.lineView = Utils.findRequiredView(source, R.id.fengexian, "field 'lineView'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.liveBroList_listView, "field 'listView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.liveBroList_xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.liveBroList_parentView, "field 'parentView'", RelativeLayout.class);
    target.zanWuLayout = Utils.findRequiredViewAsType(source, R.id.liveBro_zanWuLayout, "field 'zanWuLayout'", LinearLayout.class);
    target.liveBroChannel = Utils.findRequiredViewAsType(source, R.id.live_broChannel, "field 'liveBroChannel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImgTextListActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails rather than silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.lineView = null;
    target.listView = null;
    target.xRefreshView = null;
    target.parentView = null;
    target.zanWuLayout = null;
    target.liveBroChannel = null;
  }
}
