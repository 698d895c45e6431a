/*
 * Fills JoinActivity's view fields by looking up fixed ids in a source view and casting each view
 * to the field's declared type. Those fields cover the title and content inputs, the image and
 * emoji controls, counters, the image grid, the circle chooser list and the layout containers. The
 * one-argument constructor searches the activity's window decor view, so it only works once the
 * activity's content view holds these ids. unbind nulls every field set here and drops the
 * activity, and a second call throws IllegalStateException. No click listeners are attached by
 * this class.
 */
package com.ixtalor.qingkcloud.mvc.paike;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.KeyboardListenRelativeLayout;

public class JoinActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private JoinActivity target;

  public JoinActivity_ViewBinding(JoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinActivity_ViewBinding(JoinActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not the expected class, and the quoted
    // field name is placed in that error.
    target.joinTitleView = Utils.findRequiredViewAsType(source, R.id.join_titleView, "field 'joinTitleView'", EditText.class);
    target.joinContentView = Utils.findRequiredViewAsType(source, R.id.join_contentView, "field 'joinContentView'", EditText.class);
    target.joinImg = Utils.findRequiredViewAsType(source, R.id.join_img, "field 'joinImg'", ImageView.class);
    target.joinBiaoQing = Utils.findRequiredViewAsType(source, R.id.join_biaoQing, "field 'joinBiaoQing'", ImageView.class);
    target.joinTextNum = Utils.findRequiredViewAsType(source, R.id.join_textNum, "field 'joinTextNum'", TextView.class);
    target.joinImgGridView = Utils.findRequiredViewAsType(source, R.id.join_imgGridView, "field 'joinImgGridView'", GridView.class);
    target.joinAddImg = Utils.findRequiredViewAsType(source, R.id.join_addImg, "field 'joinAddImg'", LinearLayout.class);
    target.emojContainer = Utils.findRequiredViewAsType(source, R.id.emojContainer, "field 'emojContainer'", RelativeLayout.class);
    target.joinBottomPart = Utils.findRequiredViewAsType(source, R.id.join_bottomPart, "field 'joinBottomPart'", RelativeLayout.class);
    // Bound as the custom KeyboardListenRelativeLayout, so the layout must declare that class at
    // join_Layout or the cast fails.
    target.joinLayout = Utils.findRequiredViewAsType(source, R.id.join_Layout, "field 'joinLayout'", KeyboardListenRelativeLayout.class);
    target.joinPicNum = Utils.findRequiredViewAsType(source, R.id.join_picNum, "field 'joinPicNum'", TextView.class);
    target.cirNameView = Utils.findRequiredViewAsType(source, R.id.join_circleName, "field 'cirNameView'", TextView.class);
    target.joinBiaotiDel = Utils.findRequiredViewAsType(source, R.id.join_biaotiDel, "field 'joinBiaotiDel'", ImageView.class);
    target.joinTotalCount = Utils.findRequiredViewAsType(source, R.id.join_totalCount, "field 'joinTotalCount'", TextView.class);
    target.joinBiaoTiPart = Utils.findRequiredViewAsType(source, R.id.join_biaoTiPart, "field 'joinBiaoTiPart'", RelativeLayout.class);
    // The field chooseCirclr is bound to join_chooseCircle; this assignment must name the
    // activity's field exactly, so a rename there needs the same change here.
    target.chooseCirclr = Utils.findRequiredViewAsType(source, R.id.join_chooseCircle, "field 'chooseCirclr'", RelativeLayout.class);
    target.circleListView = Utils.findRequiredViewAsType(source, R.id.circleListView, "field 'circleListView'", ListView.class);
    // joinLine, cirButton and chooseCircleListBg are bound as plain View, so any view type with
    // these ids is accepted.
    target.joinLine = Utils.findRequiredView(source, R.id.join_line, "field 'joinLine'");
    target.cirButton = Utils.findRequiredView(source, R.id.join_circleList_button, "field 'cirButton'");
    target.addImgPart = Utils.findRequiredViewAsType(source, R.id.addImgPart, "field 'addImgPart'", RelativeLayout.class);
    target.addBiaoqingPart = Utils.findRequiredViewAsType(source, R.id.addBiaoqingPart, "field 'addBiaoqingPart'", RelativeLayout.class);
    target.chooseCircleListBg = Utils.findRequiredView(source, R.id.chooseCircle_listBg, "field 'chooseCircleListBg'");
  }

  @Override
  public void unbind() {
    JoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references into the view hierarchy, so the activity
    // must not use these views after unbind.
    target.joinTitleView = null;
    target.joinContentView = null;
    target.joinImg = null;
    target.joinBiaoQing = null;
    target.joinTextNum = null;
    target.joinImgGridView = null;
    target.joinAddImg = null;
    target.emojContainer = null;
    target.joinBottomPart = null;
    target.joinLayout = null;
    target.joinPicNum = null;
    target.cirNameView = null;
    target.joinBiaotiDel = null;
    target.joinTotalCount = null;
    target.joinBiaoTiPart = null;
    target.chooseCirclr = null;
    target.circleListView = null;
    target.joinLine = null;
    target.cirButton = null;
    target.addImgPart = null;
    target.addBiaoqingPart = null;
    target.chooseCircleListBg = null;
  }
}
