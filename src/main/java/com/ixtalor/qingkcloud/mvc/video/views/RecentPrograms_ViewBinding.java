/*
 * Sets RecentPrograms' recentListView to the MyListView with id recentListView inside the source
 * view, throwing if that view is missing or of another type. The one-argument constructor searches
 * the RecentPrograms view itself. unbind clears the field and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.ixtalor.qingkcloud.mvc.video.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.MyListView;

public class RecentPrograms_ViewBinding implements Unbinder {
    private RecentPrograms target;

    public RecentPrograms_ViewBinding(RecentPrograms target) {
        this(target, target);
    }

    public RecentPrograms_ViewBinding(RecentPrograms target, View source) {
        this.target = target;

        target.recentListView = Utils.findRequiredViewAsType(source, R.id.recentListView, "field 'recentListView'", MyListView.class);
    }

    @Override
    public void unbind() {
        RecentPrograms target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recentListView = null;
    }
}
