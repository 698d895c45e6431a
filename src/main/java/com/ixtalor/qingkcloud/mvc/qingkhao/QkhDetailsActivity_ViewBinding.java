/*
 * Wires the detail screen's views into fields of QkhDetailsActivity and clears them again,
 * following the Butterknife Unbinder pattern. Construction looks up each view by resource id
 * inside a source view and casts it to the field's type. unbind later drops the activity reference
 * and nulls every bound field so the activity no longer holds the views. The two steps pair up,
 * and unbind may succeed only once per binding.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixtalor.qingkcloud.mvc.qingkhao.widget.CustomScrollViewPager;
import com.ixtalor.qingkcloud.widget.JudgeNestedScrollView;

public class QkhDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind. unbind sets it to null, which is
     * how a second unbind call is detected.
     */
    private QkhDetailsActivity target;

    public QkhDetailsActivity_ViewBinding(QkhDetailsActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's whole
        // window hierarchy can be found.
        this(target, target.getWindow().getDecorView());
    }

    public QkhDetailsActivity_ViewBinding(QkhDetailsActivity target, View source) {
        this.target = target;

        // Every lookup is required: Butterknife's findRequiredViewAsType throws
        // IllegalStateException if the id is not found under source, and the quoted field
        // description goes into that error message. The class argument casts the found view, so a
        // layout whose view at this id has another type fails here rather than at first use.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_View, "field 'scrollView'", JudgeNestedScrollView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
        target.fansTv = Utils.findRequiredViewAsType(source, R.id.fans_tv, "field 'fansTv'", TextView.class);
        target.introductionTv = Utils.findRequiredViewAsType(source, R.id.introductioin_tv, "field 'introductionTv'", TextView.class);
        target.concernTv = Utils.findRequiredViewAsType(source, R.id.concern_tv, "field 'concernTv'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tablayout, "field 'topTabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomScrollViewPager.class);
        target.centerRl = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'centerRl'", RelativeLayout.class);
        target.topRl = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'topRl'", RelativeLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        QkhDetailsActivity target = this.target;
        // A second unbind throws instead of quietly succeeding, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding stops referencing the activity before its fields are
        // reset.
        this.target = null;

        // Nulling each field drops the activity's references to its views, so the activity must
        // not use these fields after unbind.
        target.refreshLayout = null;
        target.scrollView = null;
        target.imageView = null;
        target.nameTv = null;
        target.numTv = null;
        target.fansTv = null;
        target.introductionTv = null;
        target.concernTv = null;
        target.tabLayout = null;
        target.topTabLayout = null;
        target.viewPager = null;
        target.centerRl = null;
        target.topRl = null;
        target.emptyView = null;
    }
}
