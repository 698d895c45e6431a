/*
 * Binds QkmarkRankActivity's search bar, refresh layout and list to its fields, and clears them on
 * unbind. A missing view or wrong view type fails the binding with an exception naming the field.
 * A second unbind throws, because target is already cleared.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QkmarkRankActivity_ViewBinding implements Unbinder {
    private QkmarkRankActivity target;

    @UiThread
    public QkmarkRankActivity_ViewBinding(QkmarkRankActivity target) {
        // The search starts from the decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QkmarkRankActivity_ViewBinding(QkmarkRankActivity target, View source) {
        this.target = target;

        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.baseSmartRefresh = Utils.findRequiredViewAsType(source, R.id.base_smart_refresh, "field 'baseSmartRefresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.base_rcy, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QkmarkRankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These three fields are null after unbinding, so initView's listeners must be attached
        // before then.
        target.llSearch = null;
        target.baseSmartRefresh = null;
        target.recyclerView = null;
    }
}
