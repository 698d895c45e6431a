/*
 * Connects the views of a SubjectDetailActivity layout to that activity's fields and later
 * disconnects them, under ButterKnife's Unbinder contract. The constructor looks up each view by
 * resource id under a root view and stores it into the matching field. It also attaches debounced
 * click listeners that forward taps on the share and navigation buttons to onShare and onNagiva.
 * unbind may run at most once after construction; it clears every bound field and removes both
 * listeners.
 */
package com.ixtalor.qingkcloud.mvc.subject;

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
import com.ixtalor.qingkcloud.general.commonview.PlayVideoView;

public class SubjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which also marks the bindings as cleared.
   */
  private SubjectDetailActivity target;

  /**
   * The share button's view is kept here so unbind can remove its click listener after the
   * activity's field has been cleared.
   */
  private View detailShareView;

  private View detailNagivaView;

  public SubjectDetailActivity_ViewBinding(SubjectDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window. The content view must be set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SubjectDetailActivity_ViewBinding(final SubjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent under source or the view is not of the
    // given class. A layout change that drops or retypes one of these views therefore fails here
    // at bind time, not later.
    target.playVideoView = Utils.findRequiredViewAsType(source, R.id.playVideoView, "field 'playVideoView'", PlayVideoView.class);
    target.subjectTotalLayout = Utils.findRequiredViewAsType(source, R.id.subject_total_layout, "field 'subjectTotalLayout'", RelativeLayout.class);
    target.subjectImagefile = Utils.findRequiredViewAsType(source, R.id.subject_imagefile, "field 'subjectImagefile'", ImageView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.leftTitleTextView = Utils.findRequiredViewAsType(source, R.id.leftTitleTextView, "field 'leftTitleTextView'", TextView.class);
    // The share button is fetched untyped first so that the same view can be cast into the field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.detail_share, "field 'detailShare' and method 'onShare'");
    target.detailShare = Utils.castView(view, R.id.detail_share, "field 'detailShare'", ImageButton.class);
    detailShareView = view;
    // DebouncingOnClickListener suppresses a click that arrives while the previous one is still
    // being debounced, so rapid repeat taps do not each call onShare.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShare();
      }
    });
    target.detailSharePart = Utils.findRequiredViewAsType(source, R.id.detail_sharePart, "field 'detailSharePart'", RelativeLayout.class);
    target.detailCollectionPart = Utils.findRequiredViewAsType(source, R.id.detail_collectionPart, "field 'detailCollectionPart'", RelativeLayout.class);
    target.headRelayout = Utils.findRequiredViewAsType(source, R.id.headRelayout, "field 'headRelayout'", RelativeLayout.class);
    target.realHeader = Utils.findRequiredViewAsType(source, R.id.livevideo_detail_header, "field 'realHeader'", RelativeLayout.class);
    target.scroolPicLayout = Utils.findRequiredViewAsType(source, R.id.scrool_pic_layout, "field 'scroolPicLayout'", LinearLayout.class);
    target.subjectPicScroolView = Utils.findRequiredViewAsType(source, R.id.subject_pic_scroolView, "field 'subjectPicScroolView'", XScrollView.class);
    target.subejctPicLayout = Utils.findRequiredViewAsType(source, R.id.subejct_pic_layout, "field 'subejctPicLayout'", RelativeLayout.class);
    target.scroolVideoLayout = Utils.findRequiredViewAsType(source, R.id.scrool_video_layout, "field 'scroolVideoLayout'", LinearLayout.class);
    target.subjectVideoScroolView = Utils.findRequiredViewAsType(source, R.id.subject_video_scroolView, "field 'subjectVideoScroolView'", XScrollView.class);
    target.subejctVideoLayout = Utils.findRequiredViewAsType(source, R.id.subejct_video_layout, "field 'subejctVideoLayout'", LinearLayout.class);
    target.loadedtip = Utils.findRequiredViewAsType(source, R.id.loadedtip, "field 'loadedtip'", RelativeLayout.class);
    // The field name does not follow the id here (backPart), and the same is true of realHeader
    // and propView. Renaming either side needs the matching change in this line.
    target.pkSubjectTopBackPart = Utils.findRequiredViewAsType(source, R.id.backPart, "field 'pkSubjectTopBackPart'", RelativeLayout.class);
    target.detailNagivaPart = Utils.findRequiredViewAsType(source, R.id.detail_NagivaPart, "field 'detailNagivaPart'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_nagiva, "field 'detailNagivaButton' and method 'onNagiva'");
    target.detailNagivaButton = Utils.castView(view, R.id.detail_nagiva, "field 'detailNagivaButton'", ImageButton.class);
    detailNagivaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNagiva();
      }
    });
    // lineView is bound as a plain View with no type check, so any view type with this id is
    // accepted.
    target.lineView = Utils.findRequiredView(source, R.id.linear_bar, "field 'lineView'");
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.subejct_xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.subejctVideoXRefreshView = Utils.findRequiredViewAsType(source, R.id.subejct_video_xRefreshView, "field 'subejctVideoXRefreshView'", XRefreshView.class);
    target.propView = Utils.findRequiredViewAsType(source, R.id.xiaoxi_tiXing, "field 'propView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubjectDetailActivity target = this.target;
    // The target is read into a local and the field is nulled first. A second unbind call then
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playVideoView = null;
    target.subjectTotalLayout = null;
    target.subjectImagefile = null;
    target.backButton = null;
    target.leftTitleTextView = null;
    target.detailShare = null;
    target.detailSharePart = null;
    target.detailCollectionPart = null;
    target.headRelayout = null;
    target.realHeader = null;
    target.scroolPicLayout = null;
    target.subjectPicScroolView = null;
    target.subejctPicLayout = null;
    target.scroolVideoLayout = null;
    target.subjectVideoScroolView = null;
    target.subejctVideoLayout = null;
    target.loadedtip = null;
    target.pkSubjectTopBackPart = null;
    target.detailNagivaPart = null;
    target.detailNagivaButton = null;
    target.lineView = null;
    target.xRefreshView = null;
    target.subejctVideoXRefreshView = null;
    target.propView = null;

    // The listeners are removed through the saved views, because the activity's fields were
    // already nulled above.
    detailShareView.setOnClickListener(null);
    detailShareView = null;
    detailNagivaView.setOnClickListener(null);
    detailNagivaView = null;
  }
}
