/*
 * Binds the picker's views for ButterKnife. The constructor finds each view by id under the source
 * root and assigns it to the activity's matching field, and unbind clears them all.
 * Utils.findRequiredViewAsType throws if a view is absent or of the wrong type, and its error
 * names the field using the description string.
 */
package com.ixtalor.qingkcloud.mvc.paike;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class ChoosePicActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so null marks a binding that is already
     * released.
     */
    private ChoosePicActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this runs.
     */
    public ChoosePicActivity_ViewBinding(ChoosePicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * @param target
     * @param source ButterKnife方式注入,target注入目标, source就是需要注入的view的根节点
     */
    public ChoosePicActivity_ViewBinding(ChoosePicActivity target, View source) {
        this.target = target;
        target.picGridView = Utils.findRequiredViewAsType(source, R.id.choosePic_gridView,"field 'picGridView'",GridView.class);
        target.picYuLan = Utils.findRequiredViewAsType(source, R.id.pic_yuLan, "field 'picYuLan'", TextView.class);
        target.choosePicView = Utils.findRequiredViewAsType(source, R.id.choosePicView, "field 'choosePicView'", RelativeLayout.class);
            target.bigPicView = Utils.findRequiredViewAsType(source, R.id.bigPicView, "field 'bigPicView'", LinearLayout.class);
        target.chooseBackButton = Utils.findRequiredViewAsType(source, R.id.choose_backButton, "field 'chooseBackButton'", ImageView.class);
        target.chooseTitleView = Utils.findRequiredViewAsType(source, R.id.choose_titleView, "field 'chooseTitleView'", TextView.class);
        target. chooseXiaLaImg = Utils.findRequiredViewAsType(source, R.id.choose_xiaLaImg, "field 'chooseXiaLaImg'", ImageView.class);
        target.chooseMore = Utils.findRequiredViewAsType(source, R.id.choose_more, "field 'chooseMore'", TextView.class);
    target.floderListView = Utils.findRequiredViewAsType(source, R.id.picFloderListView, "field 'floderListView'", ListView.class);
        target.chooseTitleBar = Utils.findRequiredViewAsType(source, R.id.choose_titleBar, "field 'chooseTitleBar'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        ChoosePicActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling each field releases the views the activity would otherwise keep holding after
        // unbinding.
        target. picGridView = null;
        target. picYuLan = null;
        target.choosePicView = null;
        target. bigPicView = null;
        target.chooseBackButton = null;
        target. chooseTitleView = null;
        target. chooseXiaLaImg = null;
        target. chooseMore = null;
        target. floderListView = null;
        target. chooseTitleBar = null;
    }
}
