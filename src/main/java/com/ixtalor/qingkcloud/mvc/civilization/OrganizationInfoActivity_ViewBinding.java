/*
 * Assigns the activity's view fields from its inflated layout and clears them again. The
 * one-argument constructor uses the window's decor view as the root. The two-argument one looks up
 * each id under source and fails with the field name if a view is missing or has the wrong type.
 * Only fields are bound here; the click listeners and the views inside the stubs are set up by the
 * activity itself. unbind nulls the target and every bound field, and a second call throws.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixtalor.qingkcloud.general.commonview.FolderTextView;

public class OrganizationInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a repeated call.
     */
    private OrganizationInfoActivity target;

    public OrganizationInfoActivity_ViewBinding(OrganizationInfoActivity target) {
        // Looks up the ids across the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public OrganizationInfoActivity_ViewBinding(OrganizationInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class. The quoted field name appears in that error.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'",
                ImageView.class);
        target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tvOrgName, "field 'tvOrgName'",
                TextView.class);
        target.tvOrgPeopleNum = Utils.findRequiredViewAsType(source, R.id.tvOrgPeopleNum, "field" +
                " 'tvOrgPeopleNum'", TextView.class);
        target.tvOrgType = Utils.findRequiredViewAsType(source, R.id.tvOrgType, "field 'tvOrgType'",
                TextView.class);
        // The stubs are bound as placeholders. After inflate they leave the hierarchy, and the
        // activity reads the stats views from the inflated layout instead.
        target.vsOrgInfoSingleNum = Utils.findRequiredViewAsType(source, R.id
                        .vsOrgInfoSingleNum, "field 'vsOrgInfoSingleNum'",
                ViewStub.class);
        target.vsOrgInfoTwoNum = Utils.findRequiredViewAsType(source, R.id.vsOrgInfoTwoNum, "field " +
                        "'vsOrgInfoTwoNum'",
                ViewStub.class);
        target.tvOrgInfo = Utils.findRequiredViewAsType(source, R.id.tvOrgInfo, "field " +
                        "'tvOrgInfo'",
                FolderTextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'"
                , TextView.class);
        target.tvEstablishTime = Utils.findRequiredViewAsType(source, R.id.tvEstablishTime,
                "field 'tvEstablishTime'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout,
                "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field " +
                        "'recyclerView'",
                RecyclerView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView
                .class);
        target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btnJoin, "field 'btnJoin'",
                Button.class);
    }

    @Override
    public void unbind() {
        OrganizationInfoActivity target = this.target;
        // A second unbind fails fast here instead of clearing fields that may have been
        // reassigned.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its reference first, and then the activity's view fields are cleared
        // so they no longer point at the old layout.
        this.target = null;

        target.ivLogo = null;
        target.tvOrgName = null;
        target.tvOrgPeopleNum = null;
        target.tvOrgType = null;
        target.vsOrgInfoSingleNum = null;
        target.vsOrgInfoTwoNum = null;
        target.tvOrgInfo = null;
        target.tvContact = null;
        target.tvEstablishTime = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.tvAll = null;
        target.btnJoin = null;
    }
}
