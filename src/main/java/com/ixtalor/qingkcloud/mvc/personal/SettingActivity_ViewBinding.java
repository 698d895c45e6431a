/*
 * Connects a SettingActivity to the views in its layout. The constructor looks up each required
 * view by its id under the given root and stores it in the matching field of the activity. unbind
 * later sets those same fields back to null. The one-argument constructor uses the activity
 * window's decor view as the root, so it only works once the content view has been set. A binding
 * can be unbound once, and the stored target serves as the flag for that.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message if the id is absent under
    // source or the view is not of the given class, so a layout missing any of these ids stops
    // binding at once.
    target.settingCacheNum = Utils.findRequiredViewAsType(source, R.id.setting_cacheNum, "field 'settingCacheNum'", TextView.class);
    target.settingClearCachePart = Utils.findRequiredViewAsType(source, R.id.setting_clearCachePart, "field 'settingClearCachePart'", RelativeLayout.class);
    target.settingVersionPart = Utils.findRequiredViewAsType(source, R.id.setting_versionPart, "field 'settingVersionPart'", RelativeLayout.class);
    target.settingHelpPart = Utils.findRequiredViewAsType(source, R.id.setting_helpPart, "field 'settingHelpPart'", RelativeLayout.class);
    target.settingAboutUsPart = Utils.findRequiredViewAsType(source, R.id.setting_aboutUsPart, "field 'settingAboutUsPart'", RelativeLayout.class);
    target.settingQingkPart = Utils.findRequiredViewAsType(source, R.id.setting_qingkPart, "field 'settingQingkPart'", RelativeLayout.class);
    target.settingLoginOut = Utils.findRequiredViewAsType(source, R.id.setting_loginOut, "field 'settingLoginOut'", TextView.class);
    target.tuiSongBUtton = Utils.findRequiredViewAsType(source, R.id.setting_tuiSongBUtton, "field 'tuiSongBUtton'", ImageView.class);
    target.settingTuiSongImg = Utils.findRequiredViewAsType(source, R.id.setting_tuiSongImg, "field 'settingTuiSongImg'", ImageView.class);
    target.settingStatisticImg = Utils.findRequiredViewAsType(source, R.id.setting_statisticImg, "field 'settingStatisticImg'", ImageView.class);
    target.settingStatisticBUtton = Utils.findRequiredViewAsType(source, R.id.setting_statisticBUtton, "field 'settingStatisticBUtton'", ImageView.class);
    target.rlAccountLogoff = Utils.findRequiredViewAsType(source, R.id.rl_account_logoff, "field 'rlAccountLogoff'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding keeps no hold on the activity
    // afterward, and any later unbind fails at the check above.
    this.target = null;

    target.settingCacheNum = null;
    target.settingClearCachePart = null;
    target.settingVersionPart = null;
    target.settingHelpPart = null;
    target.settingAboutUsPart = null;
    target.settingQingkPart = null;
    target.settingLoginOut = null;
    target.tuiSongBUtton = null;
    target.settingTuiSongImg = null;
    target.settingStatisticImg = null;
    target.settingStatisticBUtton = null;
    target.rlAccountLogoff = null;
  }
}
