/*
 * Binds the tab_layout view into StationLinkedActivity's tabLayout field, by default from the
 * window's decor view, and clears it on unbind. The lookup fails if the view is missing or is not
 * a TabLayout, and a second unbind throws IllegalStateException.
 */
package com.ixtalor.qingkcloud.mvc.qklinked.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class StationLinkedActivity_ViewBinding implements Unbinder {
    private StationLinkedActivity target;

    public StationLinkedActivity_ViewBinding(StationLinkedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StationLinkedActivity_ViewBinding(StationLinkedActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        StationLinkedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity must not use tabLayout.
        target.tabLayout = null;
    }
}
