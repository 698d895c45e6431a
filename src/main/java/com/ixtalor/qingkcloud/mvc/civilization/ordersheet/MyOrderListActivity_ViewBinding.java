/*
 * Connects MyOrderListActivity's five view fields to views in its layout by resource id and
 * releases them again. The one-argument constructor searches the activity's decor view. unbind
 * nulls the fields and clears target, so a second unbind throws IllegalStateException.
 */
package com.ixtalor.qingkcloud.mvc.civilization.ordersheet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class MyOrderListActivity_ViewBinding implements Unbinder {
  private MyOrderListActivity target;

  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderListActivity_ViewBinding(MyOrderListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The
    // description string names the field in that error.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.my_orderlist_relative, "field 'parentLayout'", RelativeLayout.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.order_xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.my_order_listView, "field 'listView'", ListView.class);
    target.zanWuLayout = Utils.findRequiredViewAsType(source, R.id.order_zanWuLayout, "field 'zanWuLayout'", LinearLayout.class);
    target.noContextStr = Utils.findRequiredViewAsType(source, R.id.page_listNoContent, "field 'noContextStr'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.xRefreshView = null;
    target.listView = null;
    target.zanWuLayout = null;
    target.noContextStr = null;
  }
}
