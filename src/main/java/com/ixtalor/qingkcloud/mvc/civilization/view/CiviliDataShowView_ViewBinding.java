/*
 * Binds CiviliDataShowView's title bar, three counters and three clickable rows from its inflated
 * layout, and clears them on unbind. Every lookup is required, so the layout must contain each id
 * with a matching view class, or Butter Knife throws while naming the field.
 */
package com.ixtalor.qingkcloud.mvc.civilization.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.mvc.homepage.presenter.RecommendContentTitlePresenter;

public class CiviliDataShowView_ViewBinding implements Unbinder {
    private CiviliDataShowView target;

    /**
     * The view is its own root, so ids are searched among its own children.
     */
    public CiviliDataShowView_ViewBinding(CiviliDataShowView target) {
        this(target, target);
    }

    public CiviliDataShowView_ViewBinding(CiviliDataShowView target, View source) {
        this.target = target;
        // The title bar is a RecommendContentTitlePresenter view placed in the layout, and it is
        // cast like the plain widgets.
        target.titlePresenter = Utils.findRequiredViewAsType(source, R.id.title_presenter, "field 'titlePresenter'", RecommendContentTitlePresenter.class);

        target.tvVoluNum = Utils.findRequiredViewAsType(source, R.id.tv_volu_num, "field 'tvVoluNum'", TextView.class);
        target.llyVolu = Utils.findRequiredViewAsType(source, R.id.lly_volu, "field 'llyVolu'", LinearLayout.class);
        target.tvOrganNum = Utils.findRequiredViewAsType(source, R.id.tv_organ_num, "field 'tvOrganNum'", TextView.class);
        target.llyOrgan = Utils.findRequiredViewAsType(source, R.id.lly_organ, "field 'llyOrgan'", LinearLayout.class);
        target.tvServerTime = Utils.findRequiredViewAsType(source, R.id.tv_server_time, "field 'tvServerTime'", TextView.class);
        target.llyServerTime = Utils.findRequiredViewAsType(source, R.id.lly_server_time, "field 'llyServerTime'", LinearLayout.class);
    }

    /**
     * A second call throws, because this.target is cleared before the fields are nulled.
     */
    @Override
    public void unbind() {
        CiviliDataShowView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titlePresenter = null;
        target.tvVoluNum = null;
        target.llyVolu = null;
        target.tvOrganNum = null;
        target.llyOrgan = null;
        target.tvServerTime = null;
        target.llyServerTime = null;
    }
}
