/*
 * Looks up fifteen views of a CircleDetailActivity by resource id, stores them in that activity's
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches any root view it is given. Both fail fast through
 * Utils.findRequiredViewAsType when a required view is missing or has the wrong type. The stored
 * target also serves as the bound flag, so unbind can succeed only once per binding.
 */
package com.ixtalor.qingkcloud.mvc.circle;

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

public class CircleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which marks the binding as
   * released.
   */
  private CircleDetailActivity target;

  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    // Searching from the decor view reaches every id in the window's hierarchy, but it only works
    // once the activity's layout is set; otherwise no view matches and the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public CircleDetailActivity_ViewBinding(CircleDetailActivity target, View source) {
    this.target = target;

    // Field names do not always follow the ids: cirDetailButtons comes from
    // livevideo_detail_header and backButton2 from backButton. When a layout is renamed, match it
    // by id here, not by field name.
    target.cirDetailButtons = Utils.findRequiredViewAsType(source, R.id.livevideo_detail_header, "field 'cirDetailButtons'", RelativeLayout.class);
    // page_listView is the same id MyPostTopicActivity_ViewBinding looks up, so both layouts must
    // keep it.
    target.listView = Utils.findRequiredViewAsType(source, R.id.page_listView, "field 'listView'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.pkDetail_xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.cirDetailAddTopic = Utils.findRequiredViewAsType(source, R.id.cirDetail_addTopic, "field 'cirDetailAddTopic'", RelativeLayout.class);
    target.defaultImg = Utils.findRequiredViewAsType(source, R.id.cirDetail_imgDefault, "field 'defaultImg'", RelativeLayout.class);
    target.spaceLayout = Utils.findRequiredViewAsType(source, R.id.spaceLayout, "field 'spaceLayout'", LinearLayout.class);
    target.backButton2 = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton2'", ImageView.class);
    target.topBackPart = Utils.findRequiredViewAsType(source, R.id.backPart, "field 'topBackPart'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.leftTitleTextView, "field 'titleTextView'", TextView.class);
    target.detailShare = Utils.findRequiredViewAsType(source, R.id.detail_share, "field 'detailShare'", ImageButton.class);
    target.topSharePart = Utils.findRequiredViewAsType(source, R.id.detail_sharePart, "field 'topSharePart'", RelativeLayout.class);
    target.detailCollectionPart = Utils.findRequiredViewAsType(source, R.id.detail_collectionPart, "field 'detailCollectionPart'", RelativeLayout.class);
    target.detailNagiva = Utils.findRequiredViewAsType(source, R.id.detail_nagiva, "field 'detailNagiva'", ImageButton.class);
    target.detailNagivaPart = Utils.findRequiredViewAsType(source, R.id.detail_NagivaPart, "field 'detailNagivaPart'", RelativeLayout.class);
    target.xiaoXiTiXing = Utils.findRequiredViewAsType(source, R.id.xiaoxi_tiXing, "field 'xiaoXiTiXing'", ImageView.class);
  }

  @Override
  public void unbind() {
    CircleDetailActivity target = this.target;
    // A second unbind call throws instead of passing silently, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer holds the activity.
    this.target = null;

    // Nulling each field drops the activity's references to the bound views. Any field added to
    // the constructor needs a matching line here.
    target.cirDetailButtons = null;
    target.listView = null;
    target.xRefreshView = null;
    target.cirDetailAddTopic = null;
    target.defaultImg = null;
    target.spaceLayout = null;
    target.backButton2 = null;
    target.topBackPart = null;
    target.titleTextView = null;
    target.detailShare = null;
    target.topSharePart = null;
    target.detailCollectionPart = null;
    target.detailNagiva = null;
    target.detailNagivaPart = null;
    target.xiaoXiTiXing = null;
  }
}
