/*
 * Generated ButterKnife binding that sets ViewPagerPresenter.pageGridView from the page_gridView
 * view and clears it on unbind; the one-argument constructor searches the presenter itself, which
 * is what a bind on the presenter uses.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery.presenters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.NoScrollGridView;

public class ViewPagerPresenter_ViewBinding implements Unbinder {
    private ViewPagerPresenter target;

    public ViewPagerPresenter_ViewBinding(ViewPagerPresenter target) {
        this(target, target);
    }

    public ViewPagerPresenter_ViewBinding(ViewPagerPresenter target, View source) {
        this.target = target;

        target.pageGridView = Utils.findRequiredViewAsType(source, R.id.page_gridView, "field 'pageGridView'", NoScrollGridView.class);
    }

    @Override
    public void unbind() {
        ViewPagerPresenter target = this.target;
        // A second unbind throws, since target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageGridView = null;
    }
}
