/*
 * Binds the order punch screen's views into OrderPunchActivity's fields and later clears them, in
 * the Butter Knife binding style. The constructor looks up each view by resource id under a root
 * view and casts it to the field's type. unbind nulls the same fields and forgets the activity.
 * Binding must happen before any code touches those fields. unbind succeeds once per instance,
 * because a second call finds no target and throws.
 */
package com.ixtalor.qingkcloud.mvc.civilization.punch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.widget.CustomRatingBar;

public class OrderPunchActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which also marks this binding as
     * spent.
     */
    private OrderPunchActivity target;

    /**
     * This form searches the whole window by using the decor view as root, so the activity's
     * content view must already be set or the lookups fail.
     */
    public OrderPunchActivity_ViewBinding(OrderPunchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Source is the root searched for each id. Every lookup is required, so a missing id or a view
     * of another class makes Butter Knife throw an IllegalStateException naming the field from the
     * quoted description. Fields assigned earlier in the list stay set.
     */
    public OrderPunchActivity_ViewBinding(OrderPunchActivity target, View source) {
        this.target = target;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        // This is the same generated R class as the import, written out in full, so the result is
        // identical.
        target.scrollView = Utils.findRequiredViewAsType(source, com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.cslContact = Utils.findRequiredViewAsType(source, R.id.csl_contact, "field 'cslContact'", ConstraintLayout.class);
        target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_service_status, "field 'tvServiceStatus'", TextView.class);
        target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvServerTime = Utils.findRequiredViewAsType(source, R.id.tv_server_time, "field 'tvServerTime'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.tvServerDesc = Utils.findRequiredViewAsType(source, R.id.tv_server_desc, "field 'tvServerDesc'", TextView.class);
        target.cslPunch = Utils.findRequiredViewAsType(source, R.id.csl_punch, "field 'cslPunch'", ConstraintLayout.class);
        target.tvServiceStart = Utils.findRequiredViewAsType(source, R.id.tv_service_start, "field 'tvServiceStart'", TextView.class);
        target.tvServiceStartDesc = Utils.findRequiredViewAsType(source, R.id.tv_service_start_desc, "field 'tvServiceStartDesc'", TextView.class);
        target.flPunchStart = Utils.findRequiredViewAsType(source, R.id.fl_punch_start, "field 'flPunchStart'", FrameLayout.class);
        target.flPunchFinish = Utils.findRequiredViewAsType(source, R.id.fl_punch_finish, "field 'flPunchFinish'", FrameLayout.class);
        target.ivServiceStart = Utils.findRequiredViewAsType(source, R.id.iv_service_start, "field 'ivServiceStart'", ImageView.class);
        target.ivServiceFinish = Utils.findRequiredViewAsType(source, R.id.iv_service_finish, "field 'ivServiceFinish'", ImageView.class);
        target.tvServiceFinish = Utils.findRequiredViewAsType(source, R.id.tv_service_finish, "field 'tvServiceFinish'", TextView.class);
        target.tvServiceFinishDesc = Utils.findRequiredViewAsType(source, R.id.tv_service_finish_desc, "field 'tvServiceFinishDesc'", TextView.class);
        target.ivServiceStartDesc = Utils.findRequiredViewAsType(source, R.id.iv_service_start_desc, "field 'ivServiceStartDesc'", ImageView.class);
        target.timeLine3 = Utils.findRequiredViewAsType(source, R.id.time_line_3, "field 'timeLine3'", ImageView.class);
        target.ivServiceFinishDesc = Utils.findRequiredViewAsType(source, R.id.iv_service_finish_desc, "field 'ivServiceFinishDesc'", ImageView.class);
        target.cslRate = Utils.findRequiredViewAsType(source, R.id.csl_rate, "field 'cslRate'", ConstraintLayout.class);
        target.tvServiceRate = Utils.findRequiredViewAsType(source, R.id.tv_service_rate, "field 'tvServiceRate'", TextView.class);
        target.tvServiceAppraise = Utils.findRequiredViewAsType(source, R.id.tv_service_appraise, "field 'tvServiceAppraise'", TextView.class);
        // CustomRatingBar is the app's own widget, so the cast is checked against that class.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", CustomRatingBar.class);
    }

    /**
     * Drops every view reference taken in the constructor so the activity stops pointing at that
     * view hierarchy.
     */
    @Override
    public void unbind() {
        // The target is copied to a local first so this.target can be cleared before the fields
        // are nulled; a repeat call then sees null and throws instead of silently doing nothing.
        OrderPunchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mapView = null;
        target.scrollView = null;
        target.cslContact = null;
        target.tvServiceStatus = null;
        target.tvServiceTime = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvPosition = null;
        target.tvServerTime = null;
        target.tvOrderType = null;
        target.tvServerDesc = null;
        target.cslPunch = null;
        target.tvServiceStart = null;
        target.tvServiceStartDesc = null;
        target.flPunchStart = null;
        target.flPunchFinish = null;
        target.ivServiceStart = null;
        target.ivServiceFinish = null;
        target.tvServiceFinish = null;
        target.tvServiceFinishDesc = null;
        target.ivServiceStartDesc = null;
        target.timeLine3 = null;
        target.ivServiceFinishDesc = null;
        target.cslRate = null;
        target.tvServiceRate = null;
        target.tvServiceAppraise = null;
        target.ratingBar = null;
    }
}
