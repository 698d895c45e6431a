/*
 * Binds QkmarkRankSearchActivity's search header (background bar, input frame, cancel text, input
 * field, delete icon), refresh layout and list to its fields, and clears them on unbind. Every
 * view is required. A missing id or wrong type throws with the field's name, so the search layout
 * must hold all seven. The activity's initView relies on all seven fields being bound.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QkmarkRankSearchActivity_ViewBinding implements Unbinder {
    private QkmarkRankSearchActivity target;

    @UiThread
    public QkmarkRankSearchActivity_ViewBinding(QkmarkRankSearchActivity target) {
        // Views are found under the window's decor view, which requires the activity's content to
        // be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QkmarkRankSearchActivity_ViewBinding(QkmarkRankSearchActivity target, View source) {
        this.target = target;

        // rlSearchFrame is bound as a plain RelativeLayout. The activity later casts its
        // background to GradientDrawable.
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.rlSearchFrame = Utils.findRequiredViewAsType(source, R.id.rl_search_frame, "field 'rlSearchFrame'", RelativeLayout.class);
        target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        // The refresh layout and list use the same ids as the ranking screen's layout.
        target.baseSmartRefresh = Utils.findRequiredViewAsType(source, R.id.base_smart_refresh, "field 'baseSmartRefresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.base_rcy, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QkmarkRankSearchActivity target = this.target;
        // The guard makes a repeated unbind throw instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these fields are null, so the activity's listeners must not touch them
        // later.
        target.rlSearch = null;
        target.rlSearchFrame = null;
        target.tvSearchCancel = null;
        target.etSearch = null;
        target.ivDelete = null;
        target.baseSmartRefresh = null;
        target.recyclerView = null;
    }
}
