/*
 * Fills PaiKeDetailActivity's header, tab, scroll, refresh, grid and title-bar fields by id and
 * attaches one click handler: the detail_nagiva button calls the activity's onNagiva through a
 * debouncing listener. The binding keeps its own reference to that button so unbind can remove the
 * listener after the activity's fields are cleared. Lookups start from the decor view unless
 * another source view is passed. Each required id must exist with the declared type, or
 * construction throws. unbind may run once; a second call throws IllegalStateException.
 */
package com.ixtalor.qingkcloud.mvc.paike;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.NoScrollGridView;

public class PaiKeDetailActivity_ViewBinding implements Unbinder {
  private PaiKeDetailActivity target;

  /**
   * Held apart from the activity's field so the listener can still be removed in unbind after
   * detailNagivaButton has been set to null.
   */
  private View detailNagivaView;

  public PaiKeDetailActivity_ViewBinding(PaiKeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener below can call onNagiva on it.
   */
  public PaiKeDetailActivity_ViewBinding(final PaiKeDetailActivity target, View source) {
    this.target = target;

    target.pkDetailLineBar = Utils.findRequiredView(source, R.id.pkDetailLine_bar, "field 'pkDetailLineBar'");
    target.pkDetailImgView = Utils.findRequiredViewAsType(source, R.id.pkDetail_imgView, "field 'pkDetailImgView'", ImageView.class);
    target.pkDetailNumView = Utils.findRequiredViewAsType(source, R.id.pkDetail_numView, "field 'pkDetailNumView'", TextView.class);
    target.pkDetailStatusView = Utils.findRequiredViewAsType(source, R.id.pkDetail_statusView, "field 'pkDetailStatusView'", TextView.class);
    target.pkDetailXqButton = Utils.findRequiredViewAsType(source, R.id.pkDetail_xqButton, "field 'pkDetailXqButton'", TextView.class);
    target.pkDetailHotLine = Utils.findRequiredView(source, R.id.pkDetail_hotLine, "field 'pkDetailHotLine'");
    target.pkDetailHotTextView = Utils.findRequiredViewAsType(source, R.id.pkDetail_hotTextView, "field 'pkDetailHotTextView'", TextView.class);
    target.pkDetailNewLine = Utils.findRequiredView(source, R.id.pkDetail_newLine, "field 'pkDetailNewLine'");
    target.pkDetailNewTextView = Utils.findRequiredViewAsType(source, R.id.pkDetail_newTextView, "field 'pkDetailNewTextView'", TextView.class);
    target.pkDeitalNoContent = Utils.findRequiredViewAsType(source, R.id.pkDeital_noContent, "field 'pkDeitalNoContent'", LinearLayout.class);
    target.pkDeitalLayout = Utils.findRequiredViewAsType(source, R.id.pkDeital_layout, "field 'pkDeitalLayout'", RelativeLayout.class);
    target.pkDetailAddButton = Utils.findRequiredViewAsType(source, R.id.pkDetail_addButton, "field 'pkDetailAddButton'", TextView.class);
    target.search02 = Utils.findRequiredViewAsType(source, R.id.search02, "field 'search02'", LinearLayout.class);
    target.search01 = Utils.findRequiredViewAsType(source, R.id.search01, "field 'search01'", LinearLayout.class);
    // XScrollView and XRefreshView come from the andview refresh library; the layout must declare
    // those classes at these ids or the cast fails.
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", XScrollView.class);
    target.pkdetailPaikeTab = Utils.findRequiredViewAsType(source, R.id.pkdetail_paikeTab, "field 'pkdetailPaikeTab'", LinearLayout.class);
    target.paikeContentPart = Utils.findRequiredViewAsType(source, R.id.paike_contentPart, "field 'paikeContentPart'", LinearLayout.class);
    // Several fields bind ids whose names differ from the field, for example backButton to
    // pkDetailTopBack and detail_share to pkDetailTopShare; the ids, not the field names, decide
    // which view is found.
    target.pkDetailTopBack = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'pkDetailTopBack'", ImageView.class);
    target.pkDetailTopShare = Utils.findRequiredViewAsType(source, R.id.detail_share, "field 'pkDetailTopShare'", ImageView.class);
    // pullToRefreshGridView is bound to pkDetail_listView and typed as the custom
    // NoScrollGridView.
    target.pullToRefreshGridView = Utils.findRequiredViewAsType(source, R.id.pkDetail_listView, "field 'pullToRefreshGridView'", NoScrollGridView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.pkDetail_xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.paikeWorkListContent = Utils.findRequiredViewAsType(source, R.id.paike_workListContent, "field 'paikeWorkListContent'", LinearLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.leftTitleTextView, "field 'titleTextView'", TextView.class);
    target.pkDetailTopBackPart = Utils.findRequiredViewAsType(source, R.id.backPart, "field 'pkDetailTopBackPart'", RelativeLayout.class);
    target.pkDetailTopSharePart = Utils.findRequiredViewAsType(source, R.id.detail_sharePart, "field 'pkDetailTopSharePart'", RelativeLayout.class);
    target.pkDetailDetailContent = Utils.findRequiredViewAsType(source, R.id.pkDetail_detailContent, "field 'pkDetailDetailContent'", RelativeLayout.class);
    // Looked up once as a plain View so the same instance is both cast into the field and given
    // the listener; the message names both uses for the error raised when the id is missing.
    View view = Utils.findRequiredView(source, R.id.detail_nagiva, "field 'detailNagivaButton' and method 'onNagiva'");
    // castView throws if the view at detail_nagiva is not an ImageButton.
    target.detailNagivaButton = Utils.castView(view, R.id.detail_nagiva, "field 'detailNagivaButton'", ImageButton.class);
    detailNagivaView = view;
    // DebouncingOnClickListener drops clicks that arrive before its previous click has been
    // released on the main thread, so a rapid double tap calls onNagiva once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNagiva();
      }
    });
    target.lineView = Utils.findRequiredView(source, R.id.linear_bar, "field 'lineView'");
    target.pdDetailTitlePart = Utils.findRequiredViewAsType(source, R.id.pdDetail_titlePart, "field 'pdDetailTitlePart'", RelativeLayout.class);
    target.xiaoxiTiXing = Utils.findRequiredViewAsType(source, R.id.xiaoxi_tiXing, "field 'xiaoxiTiXing'", ImageView.class);
    target.realHeader = Utils.findRequiredViewAsType(source, R.id.livevideo_detail_header, "field 'realHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PaiKeDetailActivity target = this.target;
    // target was nulled by the first unbind, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pkDetailLineBar = null;
    target.pkDetailImgView = null;
    target.pkDetailNumView = null;
    target.pkDetailStatusView = null;
    target.pkDetailXqButton = null;
    target.pkDetailHotLine = null;
    target.pkDetailHotTextView = null;
    target.pkDetailNewLine = null;
    target.pkDetailNewTextView = null;
    target.pkDeitalNoContent = null;
    target.pkDeitalLayout = null;
    target.pkDetailAddButton = null;
    target.search02 = null;
    target.search01 = null;
    target.myScrollView = null;
    target.pkdetailPaikeTab = null;
    target.paikeContentPart = null;
    target.pkDetailTopBack = null;
    target.pkDetailTopShare = null;
    target.pullToRefreshGridView = null;
    target.xRefreshView = null;
    target.paikeWorkListContent = null;
    target.titleTextView = null;
    target.pkDetailTopBackPart = null;
    target.pkDetailTopSharePart = null;
    target.pkDetailDetailContent = null;
    target.detailNagivaButton = null;
    target.lineView = null;
    target.pdDetailTitlePart = null;
    target.xiaoxiTiXing = null;
    target.realHeader = null;

    // Detaching the listener stops the button from keeping the activity reachable through the
    // captured target.
    detailNagivaView.setOnClickListener(null);
    detailNagivaView = null;
  }
}
