/*
 * Binds MyOrganizationInfoActivity's layout views to its fields by id, and sets them back to null
 * on unbind. The two views inside the not-passed stub are not bound here.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class MyOrganizationInfoActivity_ViewBinding implements Unbinder {
    private MyOrganizationInfoActivity target;

    public MyOrganizationInfoActivity_ViewBinding(MyOrganizationInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyOrganizationInfoActivity_ViewBinding(MyOrganizationInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing under source or its view has another
        // type, so every id listed here must exist in the layout.
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rlInfo, "field 'rlInfo'", RelativeLayout.class);
        target.ivOrganization = Utils.findRequiredViewAsType(source, R.id.ivOrganization, "field 'ivOrganization'", ImageView.class);
        target.tvOrganizationName = Utils.findRequiredViewAsType(source, R.id.tvOrganizationName, "field 'tvOrganizationName'", TextView.class);
        target.tvOrganizationType = Utils.findRequiredViewAsType(source, R.id.tvOrganizationType, "field 'tvOrganizationType'", TextView.class);
        target.vsNotPass = Utils.findRequiredViewAsType(source, R.id.vsNotPass, "field 'vsNotPass'", ViewStub.class);
        target.ivVerify = Utils.findRequiredViewAsType(source, R.id.ivVerify, "field 'ivVerify'", TextView.class);
        target.tvPass = Utils.findRequiredViewAsType(source, R.id.tvPass, "field 'tvPass'", TextView.class);
    }

    @Override
    public void unbind() {
        MyOrganizationInfoActivity target = this.target;
        // Calling unbind a second time throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views.
        target.rlInfo = null;
        target.ivOrganization = null;
        target.tvOrganizationName = null;
        target.tvOrganizationType = null;
        target.vsNotPass = null;
        target.ivVerify = null;
        target.tvPass = null;
    }
}
