/*
 * Binds MyOrganizationListActivity's refresh layout and RecyclerView from their ids and clears
 * both fields on unbind, since initView uses both right away.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyOrganizationListActivity_ViewBinding implements Unbinder {
    private MyOrganizationListActivity target;

    public MyOrganizationListActivity_ViewBinding(MyOrganizationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyOrganizationListActivity_ViewBinding(MyOrganizationListActivity target, View source) {
        this.target = target;

        target.baseSmartRefresh = Utils.findRequiredViewAsType(source, R.id.base_smart_refresh, "field 'baseSmartRefresh'", SmartRefreshLayout.class);
        // findRequiredViewAsType throws if either id is missing or its view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.base_rcy, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyOrganizationListActivity target = this.target;
        // Unbinding a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseSmartRefresh = null;
        target.recyclerView = null;
    }
}
