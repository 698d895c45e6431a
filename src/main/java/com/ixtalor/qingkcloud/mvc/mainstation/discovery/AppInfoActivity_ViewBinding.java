/*
 * Connects AppInfoActivity's @BindView fields to views in its layout. The constructor looks up
 * each id under a source view and stores the view in the matching field, and unbind clears every
 * field again. The one-argument constructor uses the activity window's decor view as the source. A
 * binding can be used only once: unbind empties target first, so a second call throws.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * AppInfoActivity 对应布局文件的ButterKnife配置类
 */
public class AppInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the fields have already been
     * released.
     */
    private AppInfoActivity target;

    public AppInfoActivity_ViewBinding(AppInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AppInfoActivity_ViewBinding(AppInfoActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, quoting the field name in its message;
        // lineBar is kept as a plain View.
        target.lineBar = Utils.findRequiredView(source, R.id.appDetailLine_bar, "field 'lineBar'");
        // The AsType lookups also cast to the declared class and fail if the layout holds a
        // different widget type.
        target.backPart = Utils.findRequiredViewAsType(source, R.id.backPart, "field 'backPart'", RelativeLayout.class);
        target.backButton2 = Utils.findRequiredViewAsType(source, R.id.backButton2, "field 'backButton2'", ImageView.class);
        target.topBackPart = Utils.findRequiredViewAsType(source, R.id.pkSubject_topBackPart, "field 'topBackPart'", RelativeLayout.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.centerTitleTextView, "field 'titleTextView'", TextView.class);
        target.detailNagivaPart = Utils.findRequiredViewAsType(source, R.id.detail_NagivaPart, "field 'detailNagivaPart'", RelativeLayout.class);
        target.detailShare = Utils.findRequiredViewAsType(source, R.id.detail_share, "field 'detailShare'", ImageButton.class);
        target.detailSharePart = Utils.findRequiredViewAsType(source, R.id.detail_sharePart, "field 'detailSharePart'", RelativeLayout.class);
        target.topButtons = Utils.findRequiredViewAsType(source, R.id.appDetail_buttons, "field 'topButtons'", RelativeLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.info_listView, "field 'listView'", ListView.class);
        target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.info_xRefreshview, "field 'xRefreshview'", XRefreshView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_app_info, "field 'parentLayout'", RelativeLayout.class);
        target.defaultImg = Utils.findRequiredViewAsType(source, R.id.appDetail_imgDefault, "field 'defaultImg'", RelativeLayout.class);
        target.appErrorView = Utils.findRequiredViewAsType(source, R.id.appDetail_errorLayout, "field 'appErrorView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AppInfoActivity target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases each of the activity's references to its views, in the same set the constructor
        // filled.
        target.lineBar = null;
        target.backPart = null;
        target.backButton2 = null;
        target.topBackPart = null;
        target.titleTextView = null;
        target.detailNagivaPart = null;
        target.detailShare = null;
        target.detailSharePart = null;
        target.topButtons = null;
        target.listView = null;
        target.xRefreshview = null;
        target.parentLayout = null;
        target.defaultImg = null;
        target.appErrorView = null;
    }
}
