/*
 * Shows the permission and privacy settings page. Each of the four permission rows opens the
 * system app-details settings for this package. The withdraw row works only when
 * "is_read_agreement" is set: after a confirmation dialog, it clears that flag and the
 * "visitHistory" preferences. If the user is logged in, it also clears session data, sends
 * removeDeviceToken and loginOut requests, and restarts the app after one second; otherwise it
 * restarts at once. Clicks reach onViewClicked through listeners set by the binding class.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 *  权限授权页面
 */
public class PermissionControlActivity extends BaseActivity {
    private static final String TAGS = "PermissionControlActivity";
    /**
     * Bound to the rl_withdraw_privacy row by PermissionControlActivity_ViewBinding.
     */
    RelativeLayout rlWithdrawPermission;


    @Override
    public void initData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permission_control;
    }

    @Override
    protected boolean isRejectUserRuleAction() {
        return false;
    }

    @Override
    public void initView() {
        mCenterTitleView.setText("权限授权设置");
    }

    /**
     * Row clicks arrive through onViewClicked from the binding class's listeners, so this handler
     * does nothing.
     */
    @Override
    public void onClick(View view) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // All four permission rows share one action, an app-details settings intent whose data
            // is the "package" scheme Uri of this app.
            case R.id.rl_location:
            case R.id.rl_storage:
            case R.id.rl_camera:
            case R.id.rl_phone:
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                break;
            case R.id.rl_withdraw_privacy:
                LogUtils.e("点击撤回隐私协议");
                // With the agreement flag unset there is nothing to withdraw, so a toast is shown
                // and nothing is cleared.
                if (!SharedPreUtils.getPreBooleanInfo(PermissionControlActivity.this,"is_read_agreement")){
                    ToastUtils.showShort("暂未授权");
                    return;
                }
                // The dialog body is a TextView built in code, with its padding and text size set
                // here.
                TextView tv_conten = new TextView(this);
                tv_conten.setText("如您撤回隐私协议，将无法体验全部功能");
                tv_conten.setPadding(10,30,16,16);
                tv_conten.setGravity(Gravity.CENTER);
                tv_conten.setTextSize(18);

                CommonUtils.getBuilder(this).setView(tv_conten).setPositiveButton("确认撤回", (dialog, which) -> {
                    // The agreement flag is reset before anything else in the confirm handler.
                    SharedPreUtils.setBooleanToPre(mContext, "is_read_agreement", false);//记录是否已读隐私协议
                    SharedPreferences applicationSharedPreferences = getSharedPreferences("visitHistory", Activity.MODE_PRIVATE);//访问历史shareper
                    SharedPreferences.Editor editor = applicationSharedPreferences.edit();
                    editor.clear();
                    // commit writes synchronously, so the cleared file is stored before the
                    // process is killed later in this handler.
                    editor.commit();
                    // Logged-in users get their session torn down first; logged-out users go
                    // straight to restartApp.
                    if (CommonUtils.isLogin(this)) {
                        SharedPreUtils.setBooleanToPre(this, "changeLoginState", true);
                        CommonUtils.unRegisterDeviceToken(this);
                        CommonUtils.cleanUserInfo(this);
                        CommonUtils.cleanCookie(this);
                        AppContext.getInstance().setCustomerHeadImg("");
                        SharedPreUtils.setBooleanToPre(this, "qucpuxwfqcxusxawbtotufcwdbxurfapisFromRegist", false);
                        // Both server calls are started before the delayed restart; the one-second
                        // postDelayed leaves them time to be sent before killProcess ends the
                        // process.
                        unbindToken();
                        loginOut();

                        new Handler().postDelayed(() -> {
                            restartApp();
                        },1000);
                    } else {
                        restartApp();
                    }
                }).setNegativeButton("关闭", (dialog, which) -> {
                }).show();
                break;
            default:
                break;
        }


    }

    /**
     * Posts customer/loginOut; the string response is only logged, and failures are ignored.
     */
    private void loginOut() {
        PrintLog.printError(TAGS, "退出登录");
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("model", "customer");
        hashMap.put("method", "loginOut");
        ApiRequest<String> apiRequest = new ApiRequest<String>(this);
        apiRequest.request(hashMap, new ListLoadCallback<String>() {

            @Override
            public void loadString(String s) {
                Log.d(TAG, "loginOut--loadString: -string--" + s);
            }

            @Override
            public void loadList(List<String> array) {
            }

            @Override
            public void systemError(Request failRequest, String response, Exception ex) {
            }

            @Override
            public void retLoad(String s) {

            }
        });
    }

    //重启app
    private void restartApp() {
        // The launch intent with NEW_TASK, CLEAR_TOP and CLEAR_TASK starts the app's entry
        // activity in a fresh task; killing the current process afterwards drops everything held
        // in memory.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());    //结束当前进程
    }

    //解绑token
    private void unbindToken() {
        // Sends customer/removeDeviceToken only when a non-empty device token is stored; both the
        // result and a failure are just logged.
        PrintLog.printDebug(TAGS, "解除账号与设备的绑定");
        String token = SharedPreUtils.getPreStringInfo(this, "qucpuxwfqcxusxawbtotufcwdbxurfap_deviceToken");
        if (!CommonUtils.isEmpty(token)) {
            HashMap<String, Object> tokenMap = new HashMap<String, Object>();
            tokenMap.put("model", "customer");
            tokenMap.put("method", "removeDeviceToken");
            tokenMap.put("devicetoken", token);
            ApiRequest<String> tokenApiRequest = new ApiRequest<String>(this);
            tokenApiRequest.request(tokenMap, new ListLoadCallback<String>() {
                @Override
                public void loadList(List<String> array) {
                }

                @Override
                public void loadString(String string) {
                    PrintLog.printDebug(TAGS, "解除账号与设备的绑定tokent :" + string);
                }

                @Override
                public void systemError(Request request, String msg, Exception e) {
                    PrintLog.printDebug(TAGS, "绑定设备tokent失败");
                }

                @Override
                public void retLoad(String s) {
                }
            });

        }
    }
}
