/*
 * Generated ButterKnife binding that assigns each view field of RecomGoodsFragment from the given
 * source view by id and sets them all back to null on unbind. Each lookup is required, so if the
 * layout lacks one of these ids, the constructor throws and names the missing field. The fragment
 * binds with its root view, and each bind call makes a new binding.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class RecomGoodsFragment_ViewBinding implements Unbinder {
  private RecomGoodsFragment target;

  public RecomGoodsFragment_ViewBinding(RecomGoodsFragment target, View source) {
    this.target = target;

    target.cntentLayout = Utils.findRequiredViewAsType(source, R.id.goods_contentLayout, "field 'cntentLayout'", LinearLayout.class);
    target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.goods_xRefreshview, "field 'xRefreshview'", XRefreshView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
    // parentLayout comes from the view with id activity_goods_list; it is the area the fragment's
    // retry passes to showLoadingView.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.activity_goods_list, "field 'parentLayout'", RelativeLayout.class);
    // statusView is looked up without a type, as a plain View.
    target.statusView = Utils.findRequiredView(source, R.id.goods_statusView, "field 'statusView'");
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dis_backButton, "field 'backButton'", ImageView.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.dis_searchButton, "field 'searchButton'", ImageView.class);
    target.headTitleView = Utils.findRequiredViewAsType(source, R.id.goods_headTitle, "field 'headTitleView'", RelativeLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    target.goodsNoContent = Utils.findRequiredViewAsType(source, R.id.goods_noContent, "field 'goodsNoContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecomGoodsFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cntentLayout = null;
    target.xRefreshview = null;
    target.errorLayout = null;
    target.parentLayout = null;
    target.statusView = null;
    target.backButton = null;
    target.searchButton = null;
    target.headTitleView = null;
    target.titleView = null;
    target.goodsNoContent = null;
  }
}
