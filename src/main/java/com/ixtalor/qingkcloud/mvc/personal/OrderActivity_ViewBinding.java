/*
 * Binds OrderActivity's eight view fields from the layout by id, using ButterKnife. unbind clears
 * them again.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.NoScrollGridView;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type. Such a failure leaves later fields unset.
    target.todListView = Utils.findRequiredViewAsType(source, R.id.myOrder_pullListView_today, "field 'todListView'", NoScrollGridView.class);
    target.orderTodayPart = Utils.findRequiredViewAsType(source, R.id.order_todayPart, "field 'orderTodayPart'", LinearLayout.class);
    target.tomListView = Utils.findRequiredViewAsType(source, R.id.myOrder_pullListView_tommrow, "field 'tomListView'", NoScrollGridView.class);
    target.orderTomorrowPart = Utils.findRequiredViewAsType(source, R.id.order_tomorrowPart, "field 'orderTomorrowPart'", LinearLayout.class);
    target.nextListView = Utils.findRequiredViewAsType(source, R.id.myOrder_pullListView_latter, "field 'nextListView'", NoScrollGridView.class);
    target.orderLaterPart = Utils.findRequiredViewAsType(source, R.id.order_laterPart, "field 'orderLaterPart'", LinearLayout.class);
    target.orderNoContent = Utils.findRequiredViewAsType(source, R.id.order_noContent, "field 'orderNoContent'", LinearLayout.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.todListView = null;
    target.orderTodayPart = null;
    target.tomListView = null;
    target.orderTomorrowPart = null;
    target.nextListView = null;
    target.orderLaterPart = null;
    target.orderNoContent = null;
    target.orderLayout = null;
  }
}
