/*
 * Sets QkmallLayout's qkmallListView to the RecyclerView with id qkmall_listView inside the source
 * view, throwing if it is missing or of another type. The one-argument constructor uses the layout
 * itself as the source. unbind clears the field and the target, so a second unbind throws.
 */
package com.ixtalor.qingkcloud.mvc.video.qkmall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class QkmallLayout_ViewBinding implements Unbinder {
    private QkmallLayout target;

    public QkmallLayout_ViewBinding(QkmallLayout target) {
        this(target, target);
    }

    public QkmallLayout_ViewBinding(QkmallLayout target, View source) {
        this.target = target;

        target.qkmallListView = Utils.findRequiredViewAsType(source, R.id.qkmall_listView, "field 'qkmallListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        QkmallLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qkmallListView = null;
    }
}
