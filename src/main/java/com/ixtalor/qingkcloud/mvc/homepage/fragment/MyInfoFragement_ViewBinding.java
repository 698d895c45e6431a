/*
 * Binds the views in MyInfoFragement's layout to its fields and later releases them. The
 * constructor looks up each id in the source view and assigns the result to the matching field on
 * the target. unbind nulls the same fields and drops the target. Construct it once the layout
 * exists and call unbind once when the views go away. The two lists must stay in step, so a field
 * added to one has to be added to the other.
 */
package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;

/**
 * Implements Unbinder so the owner can keep one object and release every bound view with a single
 * call.
 */
public class MyInfoFragement_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; null after unbind, which marks the binding as cleared.
   */
  private MyInfoFragement target;

  /**
   * Each lookup is required: a missing id throws, with the quoted field description in the
   * message, so the layout must contain every id listed here.
   */
  public MyInfoFragement_ViewBinding(MyInfoFragement target, View source) {
    this.target = target;

    // Plain findRequiredView returns an uncast View, so this field only needs to be a View.
    target.rightMenuLineBar = Utils.findRequiredView(source, R.id.rightMenu_lineBar, "field 'rightMenuLineBar'");
    // findRequiredViewAsType also casts the found view to the given class, so a view of the wrong
    // type fails here instead of at first use.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.ivXiaoXiUnread = Utils.findRequiredViewAsType(source, R.id.iv_xiaoXi_unread, "field 'ivXiaoXiUnread'", ImageView.class);
    target.rightQiandaoImg = Utils.findRequiredViewAsType(source, R.id.right_qiandaoImg, "field 'rightQiandaoImg'", ImageView.class);
    target.xiaoxiPart = Utils.findRequiredViewAsType(source, R.id.xiaoxiPart, "field 'xiaoxiPart'", RelativeLayout.class);
    target.rightMenuSettingPart = Utils.findRequiredViewAsType(source, R.id.rightMenu_settingPart, "field 'rightMenuSettingPart'", ImageView.class);
    // Expects the app's RoundImageView, not a plain ImageView.
    target.rightMenuHeadImg = Utils.findRequiredViewAsType(source, R.id.rightMenu_headImg, "field 'rightMenuHeadImg'", RoundImageView.class);
    target.rightMenuCustomerName = Utils.findRequiredViewAsType(source, R.id.rightMenu_customerName, "field 'rightMenuCustomerName'", TextView.class);
    // Field and id names need not match: totalScore comes from rightMenu_totalScore, just as
    // guoqiScore, tipOffPart, mallLayout and scoreParent come from ids with other names.
    target.totalScore = Utils.findRequiredViewAsType(source, R.id.rightMenu_totalScore, "field 'totalScore'", TextView.class);
    target.guoqiScore = Utils.findRequiredViewAsType(source, R.id.right_guoqiScore, "field 'guoqiScore'", TextView.class);
    target.rightMenuHuodongPart = Utils.findRequiredViewAsType(source, R.id.rightMenu_huodongPart, "field 'rightMenuHuodongPart'", LinearLayout.class);
    target.rightMenuGiftPart = Utils.findRequiredViewAsType(source, R.id.rightMenu_giftPart, "field 'rightMenuGiftPart'", LinearLayout.class);
    target.rightMenuQkmarkPart = Utils.findRequiredViewAsType(source, R.id.rightMenu_qkmarkPart, "field 'rightMenuQkmarkPart'", LinearLayout.class);
    target.rightMenuCollectPart = Utils.findRequiredViewAsType(source, R.id.rightMenu_collectPart, "field 'rightMenuCollectPart'", RelativeLayout.class);
    target.rightMenuScore = Utils.findRequiredViewAsType(source, R.id.rightMenu_score, "field 'rightMenuScore'", RelativeLayout.class);
    target.myInfoTopPart = Utils.findRequiredViewAsType(source, R.id.myInfo_topPart, "field 'myInfoTopPart'", RelativeLayout.class);
    target.wodeDingDan = Utils.findRequiredViewAsType(source, R.id.wodeDingDan, "field 'wodeDingDan'", LinearLayout.class);
    target.wodeCar = Utils.findRequiredViewAsType(source, R.id.wodeCar, "field 'wodeCar'", LinearLayout.class);
    target.wodeGoodsCollect = Utils.findRequiredViewAsType(source, R.id.wodeGoodsCollect, "field 'wodeGoodsCollect'", LinearLayout.class);
    target.wodeDianPu = Utils.findRequiredViewAsType(source, R.id.wodeDianPu, "field 'wodeDianPu'", LinearLayout.class);
    target.wodeQuan = Utils.findRequiredViewAsType(source, R.id.wodeQuan, "field 'wodeQuan'", LinearLayout.class);
    target.wodeKeFu = Utils.findRequiredViewAsType(source, R.id.wodeKeFu, "field 'wodeKeFu'", LinearLayout.class);
    target.wodeAddress = Utils.findRequiredViewAsType(source, R.id.wodeAddress, "field 'wodeAddress'", LinearLayout.class);
    target.rightMenuHistoryPart = Utils.findRequiredViewAsType(source, R.id.rightMenu_historyPart, "field 'rightMenuHistoryPart'", RelativeLayout.class);
    target.rightMenuOrderPart = Utils.findRequiredViewAsType(source, R.id.rightMenu_orderPart, "field 'rightMenuOrderPart'", RelativeLayout.class);
    target.rightMenuAnnouncementPart = Utils.findRequiredViewAsType(source, R.id.rightMenu_announcementPart, "field 'rightMenuAnnouncementPart'", RelativeLayout.class);
    target.tipOffPart = Utils.findRequiredViewAsType(source, R.id.rightMenu_tipOffPart, "field 'tipOffPart'", RelativeLayout.class);
    target.rightMenuPassPart = Utils.findRequiredViewAsType(source, R.id.rightMenu_passPart, "field 'rightMenuPassPart'", RelativeLayout.class);
    target.zhanghaoBangDing = Utils.findRequiredViewAsType(source, R.id.zhanghaoBangDing, "field 'zhanghaoBangDing'", RelativeLayout.class);
    target.messageXiaoXi = Utils.findRequiredViewAsType(source, R.id.message_xiaoXi, "field 'messageXiaoXi'", ImageView.class);
    target.rightMenuGuanZhuPart = Utils.findRequiredViewAsType(source, R.id.rightMenu_guanZhuPart, "field 'rightMenuGuanZhuPart'", LinearLayout.class);
    target.rightMenuHuatiPart = Utils.findRequiredViewAsType(source, R.id.rightMenu_huatiPart, "field 'rightMenuHuatiPart'", LinearLayout.class);
    target.mallLayout = Utils.findRequiredViewAsType(source, R.id.wode_mallLayout, "field 'mallLayout'", LinearLayout.class);
    target.jifenImg = Utils.findRequiredViewAsType(source, R.id.jifen_img, "field 'jifenImg'", ImageView.class);
    target.jumpTpJiFen = Utils.findRequiredViewAsType(source, R.id.jumpTpJiFen, "field 'jumpTpJiFen'", ImageView.class);
    // Another uncast lookup, like rightMenuLineBar.
    target.middleSpaceView = Utils.findRequiredView(source, R.id.middle_spaceView, "field 'middleSpaceView'");
    target.scoreParent = Utils.findRequiredViewAsType(source, R.id.score_parentLayout, "field 'scoreParent'", LinearLayout.class);
    target.rlAccountLogoff = Utils.findRequiredViewAsType(source, R.id.rl_account_logoff, "field 'rlAccountLogoff'", RelativeLayout.class);
    target.rlAccountXieyi = Utils.findRequiredViewAsType(source, R.id.rl_account_xieyi, "field 'rlAccountXieyi'", RelativeLayout.class);
    // Last binding; at this point all forty fields are set, or the constructor has already thrown.
    target.rlPermission = Utils.findRequiredViewAsType(source, R.id.rl_permission, "field 'rlPermission'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local lets the field be cleared before the views are released.
    MyInfoFragement target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means this binding no longer keeps the fragment reachable.
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the fragment holds no view
    // references afterwards.
    target.rightMenuLineBar = null;
    target.backButton = null;
    target.ivXiaoXiUnread = null;
    target.rightQiandaoImg = null;
    target.xiaoxiPart = null;
    target.rightMenuSettingPart = null;
    target.rightMenuHeadImg = null;
    target.rightMenuCustomerName = null;
    target.totalScore = null;
    target.guoqiScore = null;
    target.rightMenuHuodongPart = null;
    target.rightMenuGiftPart = null;
    target.rightMenuQkmarkPart = null;
    target.rightMenuCollectPart = null;
    target.rightMenuScore = null;
    target.myInfoTopPart = null;
    target.wodeDingDan = null;
    target.wodeCar = null;
    target.wodeGoodsCollect = null;
    target.wodeDianPu = null;
    target.wodeQuan = null;
    target.wodeKeFu = null;
    target.wodeAddress = null;
    target.rightMenuHistoryPart = null;
    target.rightMenuOrderPart = null;
    target.rightMenuAnnouncementPart = null;
    target.tipOffPart = null;
    target.rightMenuPassPart = null;
    target.zhanghaoBangDing = null;
    target.messageXiaoXi = null;
    target.rightMenuGuanZhuPart = null;
    target.rightMenuHuatiPart = null;
    target.mallLayout = null;
    target.jifenImg = null;
    target.jumpTpJiFen = null;
    target.middleSpaceView = null;
    target.scoreParent = null;
    target.rlAccountLogoff = null;
    target.rlAccountXieyi = null;
    // Matches the last binding in the constructor; both lists cover the same forty fields.
    target.rlPermission = null;
  }
}
