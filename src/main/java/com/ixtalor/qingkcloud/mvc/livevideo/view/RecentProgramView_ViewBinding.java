/*
 * Finds recentListView by id in the source view and assigns it to RecentProgramView; unbind sets
 * it back to null. With one argument, the target view is its own source. A second unbind throws
 * IllegalStateException because the target is cleared on the first.
 */
package com.ixtalor.qingkcloud.mvc.livevideo.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.MyListView;

public class RecentProgramView_ViewBinding implements Unbinder {
    private RecentProgramView target;

    public RecentProgramView_ViewBinding(RecentProgramView target) {
        this(target, target);
    }

    public RecentProgramView_ViewBinding(RecentProgramView target, View source) {
        this.target = target;


        target.recentListView = Utils.findRequiredViewAsType(source, R.id.recentListView, "field 'recentListView'", MyListView.class);
    }

    @Override
    public void unbind() {
        RecentProgramView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.recentListView = null;
    }
}
