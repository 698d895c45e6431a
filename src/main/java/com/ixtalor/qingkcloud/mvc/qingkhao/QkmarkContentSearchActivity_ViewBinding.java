/*
 * Binds the search header, the refreshable scroll area, its two tab bars, the pager and two layout
 * containers of QkmarkContentSearchActivity to that activity's fields, and clears them again on
 * unbind. The constructor looks up each view by id and writes it straight into the activity's
 * fields, so those fields must be visible from this package. unbind can run once per binding.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixtalor.qingkcloud.mvc.qingkhao.widget.CustomScrollViewPager;
import com.ixtalor.qingkcloud.widget.JudgeNestedScrollView;

public class QkmarkContentSearchActivity_ViewBinding implements Unbinder {
    private QkmarkContentSearchActivity target;

    @UiThread
    public QkmarkContentSearchActivity_ViewBinding(QkmarkContentSearchActivity target) {
        // The single-argument form searches from the window's decor view, so the activity's
        // content view must already be set when this is called, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QkmarkContentSearchActivity_ViewBinding(QkmarkContentSearchActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is absent from the source tree or the
        // view has another type, and the quoted field name appears in that error message.
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.rlSearchFrame = Utils.findRequiredViewAsType(source, R.id.rl_search_frame, "field 'rlSearchFrame'", RelativeLayout.class);
        target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);

        // tabLayout and topTabLayout are two separate TabLayout views with different ids, so both
        // must exist in the layout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_View, "field 'scrollView'", JudgeNestedScrollView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tablayout, "field 'topTabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomScrollViewPager.class);
        target.centerRl = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'centerRl'", RelativeLayout.class);
        target.topRl = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'topRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QkmarkContentSearchActivity target = this.target;
        // A second unbind throws, because target is already null from the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used up before the fields are reset.
        this.target = null;

        // After these assignments, code in the activity that touches these fields sees null, so
        // any use after unbind must check for it.
        target.rlSearch = null;
        target.rlSearchFrame = null;
        target.tvSearchCancel = null;
        target.etSearch = null;
        target.ivDelete = null;

        target.refreshLayout = null;
        target.scrollView = null;
        target.tabLayout = null;
        target.topTabLayout = null;
        target.viewPager = null;
        target.centerRl = null;
        target.topRl = null;
    }
}
