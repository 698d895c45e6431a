/*
 * Settings screen that shows the cache size, toggles push notifications and a statistics panel,
 * clears caches, logs out, and opens the help, about, feedback and account-deletion pages.
 * initView routes every clickable view to onClick and restores both switches from preferences.
 * initData measures the cache on a worker thread and passes the byte total to myHandler for
 * display. Each switch keeps its state twice, in a boolean field and as an "open"/"close"
 * preference string, and onClick flips both together. Logout clears local state and finishes the
 * screen, then sends the server logout one second later.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.DataCleanManager;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.IndexFragment;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    /**
     * Log tag used by the PrintLog calls in this class.
     */
    private static final String TAGS = "SettingActivity";
    @BindView(R.id.setting_tuiSongBUtton)
    ImageView tuiSongBUtton;
    @BindView(R.id.setting_statisticBUtton)
    ImageView settingStatisticBUtton;
    @BindView(R.id.setting_clearCachePart)
    RelativeLayout settingClearCachePart;
    @BindView(R.id.setting_versionPart)
    RelativeLayout settingVersionPart;
    @BindView(R.id.setting_helpPart)
    RelativeLayout settingHelpPart;
    @BindView(R.id.setting_aboutUsPart)
    RelativeLayout settingAboutUsPart;
    @BindView(R.id.setting_qingkPart)
    RelativeLayout settingQingkPart;
    @BindView(R.id.setting_loginOut)
    TextView settingLoginOut;
    @BindView(R.id.setting_cacheNum)
    TextView settingCacheNum;
    @BindView(R.id.setting_statisticImg)
    ImageView settingStatisticImg;
    @BindView(R.id.setting_tuiSongImg)
    ImageView settingTuiSongImg;
    @BindView(R.id.rl_account_logoff)
    RelativeLayout rlAccountLogoff;
    /**
     * Mirrors the "isOpenTuiSong" preference: it is true unless the stored value is exactly
     * "close". onClick uses it to decide which way to flip.
     */
    private boolean isOpenTuiSong = false;
    /**
     * Mirrors the preference stored under ISOPEN_TUISONG_KEY for the statistics switch, using the
     * same rule that anything but "close" means on.
     */
    private boolean openStatictis = false;
    /**
     * Preference key for the statistics switch's "open"/"close" value; the push switch uses the
     * separate literal key "isOpenTuiSong".
     */
    private static final String ISOPEN_TUISONG_KEY = "isOpenStatictis7.3.0.5";



    /**
     * Passed to PushAgent.enable and disable. These callbacks only log the result; the switch icon
     * and the stored preference are updated without waiting for them.
     */
    public final IUmengCallback mEnableCallback = new IUmengCallback() {

        @Override
        public void onSuccess() {
            PrintLog.printError(TAGS, "开启推送成功");
        }

        @Override
        public void onFailure(String s, String s1) {
            PrintLog.printError(TAGS, "开启推送失败disable-->onFailure:s" + s + ",s1:" + s1);
        }


    };
    public final IUmengCallback mDisableCallback = new IUmengCallback() {

        @Override
        public void onSuccess() {
            PrintLog.printError(TAGS, "关闭推送成功");
        }

        @Override
        public void onFailure(String s, String s1) {
            PrintLog.printError(TAGS, "disable-->onFailure:s" + s + ",s1:" + s1);
        }
    };

    @Override
    protected boolean isRejectUserRuleAction() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call binds them against the layout.
        ButterKnife.bind(this);
    }

    @Override
    protected String setTitle() {
        return "设置";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        PrintLog.printError(TAGS, "加载布局文件");
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        PrintLog.printError(TAGS, "计算缓存大小 设置缓存");
        // Walking the cache directories touches the disk, so the work runs on a new thread. The
        // result returns as a Message with what 100 and a "dataSize" long, the exact pair
        // myHandler checks for.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long dataSize = count();
                Bundle data = new Bundle();
                data.putLong("dataSize", dataSize);
                Message msg = new Message();
                msg.what = 100;
                msg.setData(data);
                myHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void initView() {
        // These header buttons are inherited fields that this screen does not use.
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        // Every click listener is this activity, and onClick dispatches on the view ID.
        tuiSongBUtton.setOnClickListener(this);
        settingStatisticBUtton.setOnClickListener(this);
        settingClearCachePart.setOnClickListener(this);
        settingVersionPart.setOnClickListener(this);
        settingHelpPart.setOnClickListener(this);
        settingAboutUsPart.setOnClickListener(this);
        settingQingkPart.setOnClickListener(this);
        settingLoginOut.setOnClickListener(this);
        rlAccountLogoff.setOnClickListener(this);

        settingQingkPart.setVisibility(View.GONE);
        // Any value other than "close", including a missing preference, counts as enabled, so push
        // starts on by default. Each run also re-applies the stored state to PushAgent, not just
        // to the icon.
        String isopen = SharedPreUtils.getPreStringInfo(this, "isOpenTuiSong");
        if ("close".equals(isopen)) {
            tuiSongBUtton.setImageResource(R.mipmap.bt_switchoff);
            isOpenTuiSong = false;
            PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
            mPushAgent.disable(mDisableCallback);
        } else {
            tuiSongBUtton.setImageResource(R.mipmap.bt_switchon);
            isOpenTuiSong = true;
            PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
            mPushAgent.enable(mEnableCallback);

        }
        // 数据统计的界面显示
        String isopenSta = SharedPreUtils.getPreStringInfo(this, ISOPEN_TUISONG_KEY);
        if ("close".equals(isopenSta)) {
            settingStatisticBUtton.setImageResource(R.mipmap.bt_switchoff);
            openStatictis = false;
        } else {
            settingStatisticBUtton.setImageResource(R.mipmap.bt_switchon);
            openStatictis = true;
        }


    }

    /**
     * Receives the cache total from initData's worker thread and processes it on the thread that
     * built the activity. Messages with any other what value are only passed to the superclass.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (100 == msg.what) {
                Bundle data = msg.getData();
                long dataSiz = data.getLong("dataSize");
                // Guards against a null view reference when the message arrives.
                if (settingCacheNum != null) {
                    settingCacheNum.setText(DataCleanManager.getFormatSize(dataSiz));
                }

            }
            super.handleMessage(msg);
        }

    };


    /**
     * Asks the server (model "customer", method "removeDeviceToken") to drop the stored device
     * token; nothing is sent when no token is stored. Replies and failures are only logged.
     */
    private void unbindToken() {
        PrintLog.printDebug(TAGS, "解除账号与设备的绑定");
        String token = SharedPreUtils.getPreStringInfo(this, "qucpuxwfqcxusxawbtotufcwdbxurfap_deviceToken");
        if (!CommonUtils.isEmpty(token)) {
            HashMap map = new HashMap<>();
            map.put("model", "customer");
            map.put("method", "removeDeviceToken");
            map.put("devicetoken", token);
            new ApiRequest(this).request(map, new ListLoadCallback() {

                @Override
                public void loadList(List list) {

                }

                @Override
                public void loadString(String string) {
                    PrintLog.printDebug(TAGS, "解除账号与设备的绑定tokent :" + string);

                }

                @Override
                public void retLoad(String json) {

                }

                @Override
                public void systemError(okhttp3.Request request, String msg, Exception ex) {
                    PrintLog.printDebug(TAGS, "绑定设备tokent失败");
                }
            });
        }
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // Sets the inherited page code to "userset" in the hook that runs before the content
        // layout is applied.
        pageCode = "userset";
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.setting_clearCachePart:
                PrintLog.printError(TAGS, "清楚缓存");
                // Caches are cleared only after the positive button is pressed. It removes the
                // external cache, the image save directory and the OkHttp cache, then blanks the
                // topic content and title strings stored for the current customer ID.
                new AlertDialog.Builder(this)
                        .setTitle("提示：")//提示框标题
                        .setMessage("确定要清空缓存么?")//提示内容
                        .setPositiveButton("狠心删除", new DialogInterface.OnClickListener() {//确定按钮的响应事件
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//响应事件
                                DataCleanManager.cleanExternalCache(SettingActivity.this);
                                /**清空图片缓存*/
                                DataCleanManager.cleanCustomCache(AppConfig.DEFAULT_SAVE_IMAGE_PATH);
                                //清空OkHttp的缓存
                                DataCleanManager.cleanCustomCache(AppConfig.OKHTTPCACHEPATH);
                                String memberId = SharedPreUtils.getPreStringInfo(SettingActivity.this, "user_customerId");
                                SharedPreUtils.setStringToPre(SettingActivity.this, "topicContent_qucpuxwfqcxusxawbtotufcwdbxurfap_" + memberId, "");
                                SharedPreUtils.setStringToPre(SettingActivity.this, "topicTitle_qucpuxwfqcxusxawbtotufcwdbxurfap_" + memberId, "");
                                // The label is set to "0M" directly instead of recounting the
                                // directories.
                                settingCacheNum.setText("0M");
                                dialog.dismiss();
                            }
                        }).setNegativeButton("暂不删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                        .show();
                break;
            case R.id.setting_loginOut:
                // Logout order: set changeLoginState, unregister the device token, and ask the
                // server to remove it. unbindToken reads the token synchronously, before the
                // clearing calls that follow. Then user info, cookies, the cached head image, the
                // registration flag and the whole "visitHistory" preference file are wiped, and
                // the screen finishes.
                SharedPreUtils.setBooleanToPre(SettingActivity.this, "changeLoginState", true);
                CommonUtils.unRegisterDeviceToken(this);
                unbindToken();
                CommonUtils.cleanUserInfo(this);
                CommonUtils.cleanCookie(this);
                AppContext.getInstance().setCustomerHeadImg("");
                ToaskShow.showToast(this, "退出登录成功", Toast.LENGTH_LONG);
                SharedPreUtils.setBooleanToPre(this, "qucpuxwfqcxusxawbtotufcwdbxurfapisFromRegist", false);
                SharedPreferences.Editor editor = getSharedPreferences("visitHistory", Context.MODE_PRIVATE).edit();
                editor.clear();
                // commit() writes synchronously, so the history is already empty when finish()
                // runs.
                editor.commit();
                finish();

                // The server logout is posted one second after finish(), and nothing cancels the
                // post, so it runs after the screen has closed.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //执行退出登录接口
                        loginOut();
                    }
                }, 1000);

                break;
            case R.id.setting_aboutUsPart:
                PrintLog.printError(TAGS, "跳转关于我们");
                HashMap<String, String> maps = new HashMap<>();
                maps.put("web_page_style", "aboutUs");
                maps.put("web_title", "关于我们");
                PageRouter.open(this, "webView", maps, true);
                break;
            case R.id.setting_versionPart:
                PrintLog.printError(TAGS, "跳转到意见反馈列表页面");
                // Feedback needs a logged-in user; without one, the login page opens instead.
                boolean isLogin = CommonUtils.isLogin(this);
                if (isLogin)
                    PageRouter.open(SettingActivity.this, "feedBackListPage", null, true);
                else
                    PageRouter.open(SettingActivity.this, "loginPage", null, true);
                break;
            case R.id.setting_helpPart:
                PrintLog.printError(TAGS, "跳转到帮助中心");
                HashMap<String, String> maps2 = new HashMap<>();
                maps2.put("web_page_style", "helpCenter");
                maps2.put("web_title", "帮助中心");
                PageRouter.open(this, "webView", maps2, true);
                break;
            case R.id.setting_tuiSongBUtton:
                // The branch reads the old flag value and updates PushAgent, the preference and
                // the icon. The flag is inverted only after the branch, so a tap that starts from
                // on leaves it off and stored as "close".
                if (isOpenTuiSong){
                    PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
                    mPushAgent.disable(mDisableCallback);
                    SharedPreUtils.setStringToPre(SettingActivity.this, "isOpenTuiSong", "close");
                    tuiSongBUtton.setImageResource(R.mipmap.bt_switchoff);
                }else{
                    PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
                    mPushAgent.enable(mEnableCallback);
                    SharedPreUtils.setStringToPre(SettingActivity.this, "isOpenTuiSong", "open");
                    tuiSongBUtton.setImageResource(R.mipmap.bt_switchon);
                }

                isOpenTuiSong=!isOpenTuiSong;
                break;
            case R.id.setting_qingkPart:
                PrintLog.printError(TAGS, "跳转到轻快页面");
                HashMap<String, String> maps1 = new HashMap<>();
                // If encoding fails, "url" is never put, so the web page opens with an empty map.
                try {
                    maps1.put("url", URLEncoder.encode(AppConfig.QINGK_SHI_XUN, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    PrintLog.printDebug(TAGS, e.getMessage());
                }
                PageRouter.open(this, "webView", maps1, true);
                break;
            case R.id.setting_statisticBUtton:
                // Besides updating the preference and icon, the new state is pushed to the static
                // IndexFragment.inStance when one exists. The flag is inverted after the branch,
                // as with the push switch.
                if (openStatictis) {
                    SharedPreUtils.setStringToPre(SettingActivity.this, ISOPEN_TUISONG_KEY, "close");
                    settingStatisticBUtton.setImageResource(R.mipmap.bt_switchoff);
                    IndexFragment inStance = IndexFragment.inStance;
                    if (null!=inStance)
                        inStance.setStatisticLayoutStatus(false);
                } else {
                    SharedPreUtils.setStringToPre(SettingActivity.this, ISOPEN_TUISONG_KEY, "open");
                    settingStatisticBUtton.setImageResource(R.mipmap.bt_switchon);
                    IndexFragment inStance = IndexFragment.inStance;
                    if (null!=inStance)
                        inStance.setStatisticLayoutStatus(true);

                }
                openStatictis = !openStatictis;
                break;
            case R.id.rl_account_logoff:
                PrintLog.printError(TAGS, "跳转账号注销页面");
                PageRouter.open(SettingActivity.this, "logoutAccount", null, true);
                break;
        }
    }

    /**
     * 退出登录
     */
    private void loginOut() {
        // Sends model "customer", method "loginOut"; only the string reply is logged, and errors
        // are ignored.
        PrintLog.printError(TAGS, "退出登录");
        HashMap map = new HashMap<>();
        map.put("model", "customer");
        map.put("method", "loginOut");
        new ApiRequest(this)
                .request(map, new ListLoadCallback() {
                    @Override
                    public void loadString(String string) {

                        Log.d(TAG, "loginOut--loadString: -string--" + string);
                    }

                    @Override
                    public void systemError(Request request, String msg, Exception ex) {

                    }

                    @Override
                    public void loadList(List list) {

                    }

                    @Override
                    public void retLoad(String json) {

                    }
                });
    }

    /**
     * 获得缓存大小
     */
    private long count() {
        // Adds File.length() for the direct entries of up to three directories: the external
        // cache, the image save path and the OkHttp cache path. It does not descend into
        // subdirectories. Without an external cache directory, only the internal cache directory
        // is measured. Example: external entries of 1,024 and 3,072 bytes, one image of 4,096
        // bytes and a missing OkHttp directory give 1,024 + 3,072 + 4,096 = 8,192.
        PrintLog.printInfor(TAGS, "设置缓存大小");
        long dataSize = 0;
        File[] dataFiles = null;
        File[] imgFiles = null;
        File[] okHttpFiles = null;
        File externalCacheDir = getExternalCacheDir();
        if (externalCacheDir != null) {
            PrintLog.printError(TAGS, "file---外部内存卡路径------" + getExternalCacheDir().toString());
            dataFiles = new File(getExternalCacheDir().toString()).listFiles();
            PrintLog.printError(TAGS, "imageFilesSd  数据路径 ：" + getExternalCacheDir().toString());
            imgFiles = new File(AppConfig.DEFAULT_SAVE_IMAGE_PATH).listFiles();
            PrintLog.printError(TAGS, "imageFilesMobile  文件夹路径 ：" + new File(AppConfig.DEFAULT_SAVE_IMAGE_PATH).getAbsolutePath());
            okHttpFiles = new File(AppConfig.OKHTTPCACHEPATH).listFiles();
        } else {
            dataFiles = new File(getCacheDir().toString()).listFiles();
        }

        // listFiles() returns null for a missing or unreadable directory, so each sum is skipped
        // in that case and the total keeps what was already counted.
        if (dataFiles != null) {
            PrintLog.printError(TAGS, "计算 data文件夹下大小");
            for (int i = 0; i < dataFiles.length; i++) {
                PrintLog.printError(TAGS, "______" + dataFiles[i].getName() + " ..." + dataFiles[i].getAbsolutePath());
                dataSize += dataFiles[i].length();
            }
            PrintLog.printError(TAGS, "---> data文件夹 :" + dataSize);
        }
        if (imgFiles != null) {
            PrintLog.printError(TAGS, "计算 img文件夹下大小");
            for (int i = 0; i < imgFiles.length; i++) {
                dataSize += imgFiles[i].length();
            }
            PrintLog.printError(TAGS, "img文件 :" + dataSize);
        }
        if (okHttpFiles != null) {
            PrintLog.printError(TAGS, "计算 okhttp文件夹下大小");
            for (int i = 0; i < okHttpFiles.length; i++) {
                dataSize += okHttpFiles[i].length();
            }
            PrintLog.printError(TAGS, "okhttp缓存文件 :" + dataSize);
        }
        PrintLog.printError(TAGS, "--->总数 ：  :" + dataSize);
        return dataSize;
    }
}
