/*
 * Looks up each view the activity declares with @BindView by its resource ID under a root view,
 * and assigns it to the matching field; unbind later clears those fields. The one-argument
 * constructor uses the activity window's decor view as the root, so the content layout must
 * already be set before binding.
 */
package com.ixtalor.qingkcloud.mvc.civilization.ordersheet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.MyListView;

public class MyOrderOrServerDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; a null value marks the bindings as already
     * cleared.
     */
    private MyOrderOrServerDetailsActivity target;

    public MyOrderOrServerDetailsActivity_ViewBinding(MyOrderOrServerDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyOrderOrServerDetailsActivity_ViewBinding(MyOrderOrServerDetailsActivity target, View source) {
        this.target = target;

        // Each lookup casts the found view to the stated class, and the quoted field name
        // identifies the binding in the error raised when a required view is missing. The ID and
        // type for each field must match the activity's @BindView declarations.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.details_layout, "field 'parentLayout'", RelativeLayout.class);
        target.orderStatusBtn = Utils.findRequiredViewAsType(source, R.id.order_status_btn, "field 'orderStatusBtn'", Button.class);
        target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.addressRelative = Utils.findRequiredViewAsType(source, R.id.address_relative, "field 'addressRelative'", RelativeLayout.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.serverTimeTv = Utils.findRequiredViewAsType(source, R.id.servertime_tv, "field 'serverTimeTv'", TextView.class);
        target.orderTypeTv = Utils.findRequiredViewAsType(source, R.id.ordertype_tv, "field 'orderTypeTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.acceptInfoTv = Utils.findRequiredViewAsType(source, R.id.accept_order_info_text, "field 'acceptInfoTv'", TextView.class);
        target.acceptInfoLinear = Utils.findRequiredViewAsType(source, R.id.accept_order_info_linear, "field 'acceptInfoLinear'", LinearLayout.class);
        target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.orgName_tv, "field 'orgNameTv'", TextView.class);
        target.volunteerList = Utils.findRequiredViewAsType(source, R.id.volunteer_list, "field 'volunteerList'", MyListView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        MyOrderOrServerDetailsActivity target = this.target;
        // A second unbind call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds its views after unbinding.
        target.parentLayout = null;
        target.orderStatusBtn = null;
        target.orderTimeTv = null;
        target.nameTv = null;
        target.phoneTv = null;
        target.addressRelative = null;
        target.addressTv = null;
        target.serverTimeTv = null;
        target.orderTypeTv = null;
        target.contentTv = null;
        target.acceptInfoTv = null;
        target.acceptInfoLinear = null;
        target.orgNameTv = null;
        target.volunteerList = null;
        target.tvConfirm = null;
    }
}
