/*
 * Binds the search screen's four views into QkLinkedSearchActivity's package-private fields and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument form searches a given view. Each lookup fails if the id is missing or the view
 * has the wrong type.
 */
package com.ixtalor.qingkcloud.mvc.qklinked.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QkLinkedSearchActivity_ViewBinding implements Unbinder {
    private QkLinkedSearchActivity target;

    public QkLinkedSearchActivity_ViewBinding(QkLinkedSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QkLinkedSearchActivity_ViewBinding(QkLinkedSearchActivity target, View source) {
        this.target = target;

        target.baseSmartRefresh = Utils.findRequiredViewAsType(source, R.id.base_smart_refresh, "field 'baseSmartRefresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.base_rcy, "field 'recyclerView'", RecyclerView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    }

    @Override
    public void unbind() {
        QkLinkedSearchActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the view references, so the activity must not use these views
        // after unbind.
        target.baseSmartRefresh = null;
        target.recyclerView = null;
        target.ivDelete = null;
        target.etSearch = null;
    }
}
