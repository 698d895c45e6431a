/*
 * Hosts the home screen: one content container whose page changes by hiding and showing fragments,
 * plus a bottom tab bar built from server-supplied navigation entries. Tab clicks and
 * changeToFragment pick a fragment through its static instance field. They reuse that fragment
 * when it fits the requested component id, or create a new one, and pass it to changeFragment,
 * which posts the transaction and records the result in curFragment. curFragment then steers
 * back-key handling, unread-badge placement, activity results and web file choosers. Push,
 * statistics and SDK setup run once the agreement flag is set, and auto-login refreshes the stored
 * credentials.
 */
package com.ixtalor.qingkcloud.mvc.homepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.base.BaseFragment;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.BottomNavbar;
import com.ixtalor.qingkcloud.bean.CheckUpdateBean;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.bean.RecomNavBar;
import com.ixtalor.qingkcloud.bean.StatisticBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.appmanage.AppManager;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.RecyclableImageView;
import com.ixtalor.qingkcloud.general.listener.UnreadMessageListener;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.general.okhttp.builder.GetRequestBuilder;
import com.ixtalor.qingkcloud.general.okhttp.callback.StringResponseCallback;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.Constants;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.StatisticUtils;
import com.ixtalor.qingkcloud.helper.permission.PermissionHelper;
import com.ixtalor.qingkcloud.helper.push.UmengPush;
import com.ixtalor.qingkcloud.mvc.campaign.CampainListFragment;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.CommunityFragment;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.IndexFragment;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.MyInfoFragement;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.ZhuZhanCommunityFragment;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexTabView;
import com.ixtalor.qingkcloud.mvc.integration.IntegrtionListFragment;
import com.ixtalor.qingkcloud.mvc.livebroadcast.LiveBroadListFragment;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoListFragement;
import com.ixtalor.qingkcloud.mvc.lottery.LotteryListFragment;
import com.ixtalor.qingkcloud.mvc.mainstation.discovery.fragment.DiscoveryFragment;
import com.ixtalor.qingkcloud.mvc.mainstation.goods.RecomGoodsFragment;
import com.ixtalor.qingkcloud.mvc.newsblog.NewsBlogListFragment;
import com.ixtalor.qingkcloud.mvc.player.ScreenUtil;
import com.ixtalor.qingkcloud.mvc.qingkhao.fragment.QkhHomeFragment;
import com.ixtalor.qingkcloud.mvc.qklinked.fragment.QklinkedFragment;
import com.ixtalor.qingkcloud.mvc.qkmall.QkMallFragment;
import com.ixtalor.qingkcloud.mvc.subject.SubjectListFragment;
import com.ixtalor.qingkcloud.mvc.video.CategoryListFragment;
import com.ixtalor.qingkcloud.mvc.video.VideoListFragment;
import com.ixtalor.qingkcloud.mvc.webpage.WebFragment;
import com.ixtalor.qingkcloud.video.VideoCacheManager;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class HomePageActivity extends BaseActivity {
    /**
     * Set in initView and cleared in cleanInstance. The notification click handler tests it for
     * null to decide whether to relaunch this activity. Callbacks also use it as their Context.
     */
    public static HomePageActivity homePageActivityInstance = null;

    // 底部导航栏根布局
    LinearLayout mBottomRootView;

    /**
     * These bottom-tab views are looked up only in initButtomNavgation, so they stay null until
     * setBottomBar runs; changeIcon null-checks them for that reason.
     */
    TextView mainTabShoueYeImgIcon;
    TextView mainTabShoueYeText;
    TextView mainTabWodeImgIcon;
    TextView mainWodeText;
    /**
     * Unread badge in the bottom bar, also assigned only in initButtomNavgation.
     * checkUnreadMessage and the my-info visibility listener move the unread mark between this
     * badge and the my-info page.
     */
    private ImageView footXiaoXi;

    /**
     * Static, so it outlives this instance. It becomes true once the bottom navigation is built,
     * and switchIndexCommunity copies it into preferences through getLiveCircle.
     */
    public static Boolean isLiveCircle = false;


    /**
     * Passed to PushAgent.enable in initPush; both outcomes are only logged.
     */
    public IUmengCallback mEnableCallback = new IUmengCallback() {
        @Override
        public void onSuccess() {
            PrintLog.printError(TAG,"开启推送成功");
        }

        @Override
        public void onFailure(String s, String s1) {
            PrintLog.printError(TAG,"开启推送失败");
        }
    };

    /**
     * Passed to PushAgent.disable when the stored push setting is "close"; failures log both error
     * strings.
     */
    public IUmengCallback mDisableCallback = new IUmengCallback() {
        @Override
        public void onSuccess() {
            PrintLog.printError(TAG,"关闭推送成功");
        }

        @Override
        public void onFailure(String s, String s1) {
            PrintLog.printError(TAG,"disable-->onFailure:s"+s+",s1:"+s1);
        }
    };
    /**
     * Assigned in initPush. updateStatus reads its registration id, so updateStatus must run after
     * this field is set.
     */
    private PushAgent mPushAgent;

    /**
     * boolean 主界面是否有未读消息
     */
    public boolean hasUnreadMessage = false;

    /**
     * Runs when a push notification is tapped and reads the target_url extra. A missing message,
     * missing extras or an empty URL does nothing.
     */
    UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void launchApp(Context context, UMessage msg) {
            if(msg!=null && msg.extra!=null){
                String targetUrl = msg.extra.get("target_url");
                PrintLog.printError(TAG, "targetUrl:" + targetUrl);
                if (!CommonUtils.isEmpty(targetUrl)
                        ) {
                    // With no live home instance, the app is started fresh with the URL as the
                    // "path" extra, and onResume opens it. FLAG_ACTIVITY_NEW_TASK is needed
                    // because the given context need not be an Activity. Otherwise the URL is
                    // routed directly.
                    if(homePageActivityInstance==null){
                        Intent intent = new Intent();
                        intent.putExtra("path",targetUrl);
                        intent.setClass(context, HomePageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else{
                    PageRouter.openUrl(context, targetUrl, false);
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // Layout inflated for this activity; it must contain every id looked up or bound below,
        // such as contentLayout and buttom_nag_layout.
        return R.layout.index_total;
    }

    @Override
    protected boolean hasToolBar() {
        // The home screen draws its own header views, so the base toolbar is turned off.
        return false;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    // 首页顶部搜索框
    @BindView(R.id.id_index_toolbar_search)
    ImageButton toolbarSearch;
    @BindView(R.id.id_index_toolbar_user)
    ImageButton toolbarUser;
    @BindView(R.id.id_index_toolbar_title)
    TextView tooBarTitle;

    /**
     * 形象图标
     */
    @BindView(R.id.rm_logo_iamge)
    RecyclableImageView logoImage;

    /**
     * The ButterKnife fields in this group are filled by ButterKnife.bind in onCreate and are null
     * before that call.
     */
    @BindView(R.id.head_toolbar)
    RelativeLayout indexToolBar;

    ImageView headXiaoXi;

    ImageView homeTopBack;
    @BindView(R.id.id_index_toolbar_share)
    ImageButton toolbarShare;
    @BindView(R.id.top_status_view)
    View topStatusView;

    @BindView(R.id.index_left_title)
    TextView leftTitleTextView;

    LinearLayout linearBar;

    /**
     * The fragment currently shown in contentLayout. changeFragment updates it inside a posted
     * Runnable, so code that runs right after a switch call still sees the previous fragment.
     */
    private BaseFragment curFragment;
    private IndexFragment indexFragment;

    /**
     * Compared with the stored header color. A match means a white header, which gets a dark
     * status strip and a dark title.
     */
    private String whiteColorString = "#ffffff";
    /**
     * ARGB string: alpha 0x7f, about half opacity, over black. It gives a white header a dimmed
     * strip behind the status icons.
     */
    private String statusColorString = "#7f000000";

    /**
     * 顶部导航栏模板是否初始化
     */
    private Boolean isSetTemplet = true;

    private String defaultColorString = "#b2b2b2";
    private String defaultTextColorString = "#999999";
    private PermissionHelper permissionHelper;
    /**
     * Holds the dialog that refreshUpdate builds for review builds; that method builds it but does
     * not show it.
     */
    private AlertDialog testTimeAlertDialog;
    /**
     * Guards initStatisticsAndSdk. That method runs from both initData and onResume but must set
     * up the SDKs only once per instance.
     */
    boolean isInitSdk;

    /**
     * Set true by showFooter; nothing in this class resets it.
     */
    private boolean isShowFooter;

    /**
     * 顶部导航栏是否显示搜索按钮，默认显示
     */
    private Boolean isShowSearch = true;
    /**
     * Applied to IndexFragment's title view only on the next switchIndexShouYe call, not when
     * changed.
     */
    private boolean isShowTitleName = true;
    /**
     * Starts true. Once the user acknowledges the review-build dialog it turns false, so later
     * refreshUpdate calls stop building that dialog.
     */
    private Boolean isShowTestToast = true;

    /**
     * 底部导航栏集合
     */
    private List<IndexTabView> recomTabList = new ArrayList<>();

    /**
     * Sizes the placeholder view under the system status bar to the real status bar height on
     * KitKat and later, and to zero on older releases. It then colors the strip and the left title
     * by the stored header color.
     */
    protected void setStatusBar() {
        int headerColor = SharedPreUtils.getPreIntInfo(this,"headerColor");
        int stateHeight = CommonUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = topStatusView.getLayoutParams();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.height = stateHeight;
        }else{
            layoutParams.height = 0;
        }

        topStatusView.setLayoutParams(layoutParams);
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Color.parseColor("#ffffff") yields 0xFFFFFFFF, which is -1 as an int, so the header
            // counts as white only when the stored value is exactly -1.
            if (Color.parseColor(whiteColorString) == headerColor) {
                topStatusView.setBackgroundColor(Color.parseColor(statusColorString));
            }
        }

        // This check runs on every release level. A white header therefore always gets the dim
        // strip and the headwhitefontcolor title; any other color gets a white title.
        if (Color.parseColor(whiteColorString) == headerColor) {
            leftTitleTextView.setTextColor(getResources().getColor(R.color.headwhitefontcolor));
            topStatusView.setBackgroundColor(Color.parseColor(statusColorString));

        }else{
            leftTitleTextView.setTextColor(Color.WHITE);
        }

    }

    @Override
    protected void onBeforeSetContentLayout() {
        // pageCode names this page for addPageViewStat; switchIndexCommunity and switchIndexMy
        // overwrite it before recording their own page views.
        pageCode= "index";
        ScreenUtil.setFllScreen(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife resolves the @BindView fields against the activity's views, so it has to run
        // once the content view exists. initView uses several bound fields.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // onResume calls initStatisticsAndSdk as well; the isInitSdk flag keeps the second call
        // from repeating the setup.
        initStatisticsAndSdk();
    }

    @Override
    public void initView() {
        // Published before any listener is created, because the click handlers and the network
        // callbacks below use this static as their Context.
        homePageActivityInstance = this;
        // BaseActivity.TAG is static, so this assignment changes the log tag seen by every
        // BaseActivity subclass from now on.
        BaseActivity.TAG = "HomePageActivity";
        // onBeforeSetContentLayout made the window full screen; these flags bring the status bar
        // back for the home page.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(R.color.white);
        LogUtils.d(TAG, "initView: ");

        mBottomRootView = (LinearLayout) findViewById(R.id.buttom_nag_layout);
        LogUtils.d(TAG, "initView: --mBottomRootView--" + mBottomRootView);
        // The bottom bar stays hidden until showFooter or initButtomNavgation makes it visible.
        mBottomRootView.setVisibility(View.GONE);

        LogUtils.d(TAG, "initView: --111");

        FragmentManager fm = getSupportFragmentManager();

        toolbarSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.open(homePageActivityInstance, "searchList", null, true);
            }
        });

        // 自动登录
        if (CommonUtils.isLogin(this) && CommonUtils.isNetOk(this)) {
            // Auto-login only runs when credentials are stored and a network is present; otherwise
            // the stored session is left untouched.
            homeauto_login();
        }

        toolbarUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintLog.printError("HomePageActivity", "打开或关闭右侧导航");
                PageRouter.open(homePageActivityInstance, "myInfoPage", null, true);
            }
        });
        PrintLog.printError(TAG,"initView");
        // The first page goes in through replace, which clears anything already in the container.
        // curFragment is set directly because changeFragment is not used here.
        indexFragment = IndexFragment.getInstance();
        curFragment = indexFragment;

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.contentLayout, indexFragment);
        ft.commit();


        //前往个人中心
        if(SharedPreUtils.getPreBooleanInfo(this,"toIndexMy_qucpuxwfqcxusxawbtotufcwdbxurfap")){
            // The flag is cleared before acting, so the jump to the personal page happens only
            // once per time it is set.
            SharedPreUtils.setBooleanToPre(this,"toIndexMy_qucpuxwfqcxusxawbtotufcwdbxurfap",false);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setBackgroundDrawableResource(R.color.white);
            // The footer has to be visible before switchIndexMy highlights its "my" tab and shows
            // that page.
            showFooter();
            switchIndexMy();
        }

    }

    /**
     * Makes targetFragment the visible page of container resView. A null target, or one equal to
     * curFragment, does nothing. The switch is posted rather than run inline, so it happens after
     * the current message finishes.
     */
    public void changeFragment(final int resView, final BaseFragment targetFragment) {
        LogUtils.d(TAG, "changeFragment() called with: resView = [" + resView + "], targetFragment = [" + targetFragment + "]---curFragment--" + curFragment);
        if (targetFragment != null && !targetFragment.equals(curFragment)) {
            // new Handler() binds to the calling thread's Looper, so callers must be on a thread
            // with a Looper, normally the main thread.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // A fragment is added once, tagged with its class name; later switches only
                    // show it again. This keeps each page's views and state while it is hidden.
                    if (!targetFragment.isAdded()) {
                        transaction.add(resView, targetFragment, targetFragment.getClass().getName());
                    }
                    if (targetFragment.isHidden()) {
                        transaction.show(targetFragment);
                    }
                    // Only a visible current fragment is hidden, so a fragment that is already
                    // hidden or detached is left alone.
                    if (curFragment != null && curFragment.isVisible()) {
                        transaction.hide(curFragment);
                    }
                    curFragment = targetFragment;
                    // 提交事务
                    transaction.commitAllowingStateLoss();

                    // The listener is attached to whichever fragment became current. When the
                    // my-info page becomes visible and the footer badge is showing, the unread
                    // mark moves into that page and the footer badge is hidden.
                    curFragment.setOnFragmentVisibleListener(new BaseFragment.OnFragmentVisibleListener() {
                        @Override
                        public void onFragmentVisible() {
                            if (curFragment == MyInfoFragement.myInfoStance) {
                                if (footXiaoXi != null) {
                                    if (footXiaoXi.getVisibility() == View.VISIBLE) {
                                        MyInfoFragement.myInfoStance.setShowXiaoXi(true);
                                        footXiaoXi.setVisibility(View.GONE);
                                    }
                                    footXiaoXi.setVisibility(View.GONE);
                                }

                            }

                        }
                    });
                }
            });
        }
    }

    /**
     * 底部Tab时间响应
     */

    public void changeIcon(int _resView) {
        // First resets both fixed tabs and every recommended tab to their normal look, then
        // highlights by code. 1 selects home and 3 selects "my". Any other code, such as 0, 2, 4,
        // 5 or 6, leaves every tab unselected.
        if (mainTabShoueYeImgIcon != null) {
            mainTabShoueYeImgIcon.setText(getResources().getString(R.string.shouye_icon));
            CommonUtils.setHeadNormalTextIconBackgroud(this,mainTabShoueYeImgIcon);
            CommonUtils.setHeadNormalTextIconBackgroud(this,mainTabShoueYeText);
        }

        if (mainTabWodeImgIcon != null) {
            mainTabWodeImgIcon.setText(getResources().getString(R.string.wode_icon));
            CommonUtils.setHeadNormalTextIconBackgroud(this,mainTabWodeImgIcon);
            CommonUtils.setHeadNormalTextIconBackgroud(this,mainWodeText);
        }

        if (recomTabList != null && !recomTabList.isEmpty()) {
            for (IndexTabView tab :
                    recomTabList) {
                tab.setTabIcon(false);
            }
        }

        switch (_resView) {
            case 1:
                if (mainTabShoueYeImgIcon != null) {
                    mainTabShoueYeImgIcon.setText(getResources().getString(R.string.shouye_icon_select));
                    CommonUtils.setTheme2TextIconBackgroud(this,mainTabShoueYeImgIcon);
                    CommonUtils.setTheme2TextIconBackgroud(this,mainTabShoueYeText);
                    // The share button is hidden whenever a fixed tab is highlighted.
                    toolbarShare.setVisibility(View.GONE);
                }
                break;
            case 2:
                break;
            case 3:
                if (mainTabWodeImgIcon != null) {
                    mainTabWodeImgIcon.setText(getResources().getString(R.string.shouyexuanzhong_icon));
                    CommonUtils.setTheme2TextIconBackgroud(this,mainTabWodeImgIcon);
                    CommonUtils.setTheme2TextIconBackgroud(this,mainWodeText);
                    toolbarShare.setVisibility(View.GONE);
                }
                break;
            case 4:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Only logs; the clicks on this screen are handled by the listeners set in initView and
        // initButtomNavgation.
        PrintLog.printDebug(TAG, "点击事件");
    }

    /**
     * Deliberately skips super, so nothing goes into outState and the fragment manager keeps no
     * saved state to restore. The lint annotation silences the missing-super warning.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 切换到微——首页
     */
    public void switchIndexShouYe() {
        // Reuses IndexFragment's static instance when it exists, otherwise gets one from
        // getInstance.
        LogUtils.e(TAG, "switchIndexShouYe");
        changeIcon(1);
        IndexFragment inStance = IndexFragment.inStance;
        if(inStance == null) {
            changeFragment(R.id.contentLayout, IndexFragment.getInstance());
        } else {
            changeFragment(R.id.contentLayout, inStance);
        }

        checkUnreadMessage();
        // If the static exists, the search and title flags are applied to its header, and onResume
        // is called by hand. Hide and show transactions do not trigger the fragment's own
        // onResume, so this refreshes it.
        if(IndexFragment.inStance!=null) {
            IndexFragment.inStance.getHeadBarView().getToolbarSearch().setVisibility(isShowSearch?View.VISIBLE:View.GONE);
            IndexFragment.inStance.getHeadBarView().getLeftTitleTextView().setVisibility(isShowTitleName?View.VISIBLE:View.GONE);
            IndexFragment.inStance.onResume();
        }
    }

    /**
     * 切换到微—互动圈子
     */
    public void switchIndexCommunity(String componentId) {
        // Code 2 clears every tab highlight. A new CommunityFragment is built for componentId, or
        // the existing one is reset and pointed at componentId, before the switch.
        PrintLog.printError(TAG,"switchIndexCommunity");
        changeIcon(2);
        CommunityFragment inStance = CommunityFragment.inStance;
        if(inStance==null) {
            CommunityFragment communityFragment = CommunityFragment.newStance(componentId, true);
            communityFragment.refreshAdView(componentId);
            changeFragment(R.id.contentLayout, communityFragment);
        } else {
            inStance.resetFragment();
            CommunityFragment.inStance.refreshAdView(componentId);
            changeFragment(R.id.contentLayout, CommunityFragment.inStance);
        }
        // Stores the static live-circle flag under a fixed preference key so other code can read
        // it from preferences.
        SharedPreUtils.setBooleanToPre(this, "qucpuxwfqcxusxawbtotufcwdbxurfap_hasLiveModel", this.getLiveCircle());
        // pageCode is set before addPageViewStat so the view is recorded as circle-index rather
        // than the previous page.
        pageCode = "circle-index";
        addPageViewStat();
        checkUnreadMessage();
    }

    /**
     * 切换到微——我的
     */
    public void switchIndexMy() {
        // Highlights the "my" tab and records a usercenter page view before switching.
        changeIcon(3);
        this.pageCode = "usercenter";
        this.addPageViewStat();
        if(MyInfoFragement.myInfoStance==null){
            changeFragment(R.id.contentLayout, new MyInfoFragement());
        }else{
            changeFragment(R.id.contentLayout, MyInfoFragement.myInfoStance);
            // When the footer badge is showing, the unread mark moves into the existing my-info
            // page. A newly created page gets it later through the visible listener or
            // checkUnreadMessage.
            if(footXiaoXi!=null && footXiaoXi.getVisibility()==View.VISIBLE){
                footXiaoXi.setVisibility(View.GONE);
                MyInfoFragement.myInfoStance.setShowXiaoXi(true);
            }
        }
        checkUnreadMessage();
    }

    public void switchIndexZhuCommunity() {
        // Code 6 matches no case in changeIcon, so this only clears every tab highlight.
        changeIcon(6);
        if(ZhuZhanCommunityFragment.inStance == null) {
            changeFragment(R.id.contentLayout, ZhuZhanCommunityFragment.newInstance(true));
        } else {
            changeFragment(R.id.contentLayout, ZhuZhanCommunityFragment.inStance);
        }
    }

    public void switchIndexFound(String componentId) {
        PrintLog.printDebug(TAG, "跳转到发现页面===");
        // changeIcon(4) clears the fixed tabs. changeIcon(componentId) then highlights the
        // recommended tab whose position equals componentId.
        changeIcon(4);
        changeIcon(componentId);
        if (DiscoveryFragment.inStance == null) {
            PrintLog.printDebug(TAG, "跳转到新的发现页面===");
            changeFragment(R.id.contentLayout, new DiscoveryFragment());
        } else {
            changeFragment(R.id.contentLayout, DiscoveryFragment.inStance);
        }

    }

    /**
     * 切换到商城
     */
    public void switchIndexqkMall() {
        // Code 5 matches no case, so every tab is shown unselected for the mall page.
        changeIcon(5);
        if (RecomGoodsFragment.instance == null) {
            PrintLog.printDebug(TAG, "跳转到新的发现页面===");
            changeFragment(R.id.contentLayout, new RecomGoodsFragment());
        } else {
            changeFragment(R.id.contentLayout, RecomGoodsFragment.instance);
        }
    }

    /**
     * 切换到轻黑号界面
     */
    public void switchIndexQKHao(String componentId){
        PrintLog.printDebug(TAG, "跳转到发现页面===");
        // Highlights the recommended tab whose position matches componentId, then reuses or
        // creates the page.
        changeIcon(componentId);
        if (QkhHomeFragment.inStance == null) {
            PrintLog.printDebug(TAG, "跳转到新的发现页面===");
            changeFragment(R.id.contentLayout, QkhHomeFragment.newInstance());
        } else {
            changeFragment(R.id.contentLayout, QkhHomeFragment.inStance);
        }

        // IndexFragment's onResume is also called by hand while another page is being shown, when
        // that fragment exists.
        if(IndexFragment.inStance!=null){
            IndexFragment.inStance.onResume();
        }
    }

    /**
     * Leaves the app. Statics are reset and receivers unregistered first, then the launcher home
     * screen is brought up, then a full app exit or just a finish runs depending on the
     * pending-patch flag.
     */
    private void exitApp() {
        isSetTemplet = true;
        // The fragment statics are nulled before finishing, so a later launch builds new fragments
        // instead of reusing ones attached to this activity.
        cleanInstance();
        AppContext.getInstance().unRegisterNetReceiver();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // Clears the saved topic draft stored under a fixed prefix plus the current customer id; a
        // user with id "42" has that prefix followed by "42" cleared.
        SharedPreUtils.setStringToPre(this,"topicContent_qucpuxwfqcxusxawbtotufcwdbxurfap_" + SharedPreUtils.getPreStringInfo(this,"user_customerId"),"");

        // 统计APP退出
        StatisticUtils.getInstance().appStop();

        //判断是否有热更新
        if (AppContext.getInstance() != null && AppContext.getInstance().isHasPatch()) {
            // With a pending patch, the video cache is cleared and the flag reset, then
            // AppManager.AppExit is called instead of finish.
            PrintLog.printError(TAG, "有最新安装包 退出安装包");
            VideoCacheManager.getInstance().clearCache();
            AppContext.getInstance().setHasPatch(false);
            AppManager.getAppManager().AppExit(homePageActivityInstance);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled. Every path returns false, and
        // super.onKeyDown is never called.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // No current fragment yet means there is nothing to route the key to.
                if (curFragment == null) {
                    return false;
                }

                PrintLog.printDebug(TAG, "----onKeyDown-- curFragment--" + curFragment.getClass().getName() + "----" + (curFragment instanceof NewsBlogListFragment));

                // On the home page, back asks for confirmation: the first button exits through
                // exitApp, the second only closes the dialog.
                if (curFragment instanceof IndexFragment) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("确定退出" + getResources().getText(com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.string.app_name))
                            .setPositiveButton("确认退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    exitApp();
                                }
                            }).setNegativeButton("继续使用", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else if (curFragment instanceof NewsBlogListFragment) {
                    PrintLog.printDebug(TAG, "新闻资讯-----");
                    // The key goes to the NewsBlogListFragment static instance, not to curFragment
                    // itself.
                    NewsBlogListFragment.newsInstance.onKeyDown(keyCode, event);
                } else if (curFragment instanceof WebFragment) {
                    // Inside a web page, back first walks the page's own history while it can.
                    // After that the web view is torn down and home is shown.
                    if (WebFragment.getInstance().showBack()) {
                        WebFragment.getInstance().onBack();
                    } else {
                        WebFragment.getInstance().onDestroyView();
                        // 当侧边栏不是首页时，点击返回切换到首页
                        switchIndexShouYe();
                    }
                } else {
                    PrintLog.printDebug(TAG, "跳转回首页");
                    // 当侧边栏不是首页时，点击返回切换到首页
                    switchIndexShouYe();

                }
            }
        }
        return false;
    }

    /**
     * 刷新检查更新
     */
    public void refreshUpdate() {
        // Sends a GET with model "common" and method "checkUpdate". The version sent is the device
        // API level, so an Android 10 device sends "29", not the app version.
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", "common");
        params.put("method", "checkUpdate");
        params.put("sign", "false");
        params.put("version", Build.VERSION.SDK_INT + "");
        GetRequestBuilder builder = OkHttpUtils.get();
        builder.params((Map) params);
        builder.build().execute(new StringResponseCallback() {
            @Override
            public void onError(Call call, Exception e) {
                PrintLog.printError(TAG, "error:" + e);
            }

            @Override
            public void onResponse(String response) {
                // The reply is read as results.ret and results.body.
                String resultJson = GsonUtils.getNoteJsonString(response, "results");
                String ret = GsonUtils.getNoteJsonString(resultJson, "ret");

                // ret must be a numeric string here; Integer.parseInt throws NumberFormatException
                // otherwise. Code 209 marks an expired test build.
                if (209 == Integer.parseInt(ret)) {
                    TextView tv = new TextView(homePageActivityInstance);
                    tv.setText("测试版已过期，无法使用");
                    tv.setPadding(10, 30, 10, 10);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(18);
                    // The expired-build dialog cannot be dismissed by touching outside it. Both
                    // its button and the back key call AppExit.
                    Dialog alertDialog = CommonUtils.getBuilder(homePageActivityInstance)
                            .setView(tv)
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppManager.getAppManager().AppExit(homePageActivityInstance);
                                }
                            })
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                                            AppManager.getAppManager().AppExit(homePageActivityInstance);
                                        }
                                    }
                                    // Returning false lets the dialog still process the key after
                                    // AppExit is requested.
                                    return false;
                                }
                            })
                            .create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                    return;
                }

                String bodyJsonString = GsonUtils.getNoteJsonString(resultJson, "body");
                Gson gson = new Gson();
                CheckUpdateBean updateBean = gson.fromJson(bodyJsonString, CheckUpdateBean.class);
                // An empty or unparsable body gives a null bean, and then no dialog is built.
                if (null == updateBean) return;

                LogUtils.d("refreshUpdate---isShowTestToast--" + String.valueOf(isShowTestToast));
                // Only review builds (AppConfig.APP_ISEXAMINE) that have not yet been acknowledged
                // build the dialog carrying the update description.
                if (AppConfig.APP_ISEXAMINE && isShowTestToast) {
                    //仅测试版本显示检查状态
                    TextView tv = new TextView(homePageActivityInstance);
                    tv.setText(updateBean.getDescript());
                    tv.setPadding(10, 30, 10, 10);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(18);
                    AlertDialog.Builder builer = CommonUtils.getBuilder(homePageActivityInstance).setView(tv);
                    builer.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isShowTestToast = false;
                            LogUtils.d("refreshUpdate-222--isShowTestToast--" + String.valueOf(isShowTestToast));
                        }
                    });
                    // The dialog is kept in testTimeAlertDialog rather than shown here.
                    testTimeAlertDialog = builer.create();
                }
            }
        });
    }

    public void removeSplash() {
        // Only logs.
        PrintLog.printError(TAG, "去除闪屏页面");
    }

    /**
     * Nulls the fragment statics that the switch methods reuse, plus this activity's own static. A
     * later launch then creates new instances instead of touching objects from a finished
     * activity.
     */
    private void cleanInstance() {
        MyInfoFragement.myInfoStance = null;
        IndexFragment.inStance = null;
        CommunityFragment.inStance = null;
        homePageActivityInstance = null;
        LiveVideoListFragement.liveInstance = null;
        VideoListFragment.videoInstance = null;
        CategoryListFragment.cateInstance = null;
        NewsBlogListFragment.newsInstance = null;
        SubjectListFragment.subInstance = null;
        IntegrtionListFragment.inteInstance = null;
        QkMallFragment.instance = null;
        CampainListFragment.camInstance = null;
        LotteryListFragment.lotInstance = null;
        LiveBroadListFragment.broaInstance = null;
        WebFragment.instance = null;
        ZhuZhanCommunityFragment.inStance = null;
        DiscoveryFragment.inStance = null;
        RecomGoodsFragment.instance = null;
        QkhHomeFragment.inStance = null;
    }

    /**
     * Asks the server whether data reporting is on for this install. Only reportFlag 1 turns
     * statistics on; the result is stored in AppContext for other code.
     */
    private void getStatisticsInfo(){
        HashMap<String,String> map = new HashMap<>();
        map.put("model","reportConfig");
        map.put("method","checkDataReport");

        final Type type = new TypeToken<StatisticBean>() {}.getType();

        ApiRequest request = new ApiRequest<>(map.get("method"), true, true, map, this, StatisticBean.class, type);
        request.request(new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void retLoad(String code) {

            }

            @Override
            public void loadString(String response) {
                String body = GsonUtils.getNoteJsonString(response,"results");
                String bodyJsonString = GsonUtils.getNoteJsonString(body,"body");
                // An empty body returns early and leaves AppContext's report flag and area code
                // unchanged.
                if(EmptyUtils.isEmpty(bodyJsonString)){
                    return;
                }
                StatisticBean statisticBean = new Gson().fromJson(bodyJsonString,StatisticBean.class);

                PrintLog.printDebug(TAG,"返回数据body:" + bodyJsonString);

                // A missing bean, or any flag other than 1 (for example 0 or 2), switches
                // reporting off and clears the area code.
                if(statisticBean==null || (statisticBean!=null && statisticBean.getReportFlag()!=1)){
                    AppContext.setReportFlag(0);
                    AppContext.setAreaCode("");
                    return;
                }

                StatisticUtils statisticUtils = StatisticUtils.getInstance();
                // The statistics SDK is enabled and initialised with the server's area code before
                // appStart records the launch.
                statisticUtils.setIsStatistic(true);
                statisticUtils.sdkInit(mContext,statisticBean.getAreaCode());
                AppContext.setReportFlag(statisticBean.getReportFlag());
                AppContext.setAreaCode(statisticBean.getAreaCode());

                // 启动APP调用，统计APP的启动
                statisticUtils.appStart(AppUtils.getAppName(), "四川");

            }

            @Override
            public void systemError(Request request, String errorInfo, Exception ex) {
                // A failed request only logs, so reporting stays at whatever AppContext already
                // held.
                PrintLog.printDebug(TAG,"-----获取统计县市区id失败 -----");
            }
        });
    }

    /**
     * 自动登录
     */
    private void homeauto_login() {
        // Re-logs in with stored credentials. A password login (loginType 0) sends the stored
        // password. Any other loginType sends the stored third-party token and a fixed key: type 1
        // gets the first key, every other value the second.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("model", "customer");
        paramsMap.put("method", "login");
        paramsMap.put("username", SharedPreUtils.getPreStringInfo(this, "userName"));
        // The keys added next go into the map returned by getVerifyParams, and that map is what
        // gets sent.
        HashMap<String,String> params = CommonUtils.getVerifyParams(paramsMap);
        int loginType = SharedPreUtils.getPreIntInfo(this, "loginType");
        LogUtils.d(TAG, "登录请求开始。。当前登录方式为:loginType>>" + loginType);
        // Example: a stored loginType of 2 sends thirdToken, the second key and loginType "2".
        if (loginType == 0) {
            params.put("password", SharedPreUtils.getPreStringInfo(this, "userPass"));
        } else {
            params.put("thirdToken", SharedPreUtils.getPreStringInfo(this, "thirdToken"));
            if (1 == loginType) {
                params.put("thirdKey", "YOUR_THIRD_KEY_1");
            } else {
                params.put("thirdKey", "YOUR_THIRD_KEY_2");
            }
        }
        params.put("loginType", Integer.toString(loginType));

        ApiRequest request = new ApiRequest(this);
        request.request(params, new ListLoadCallback() {
            @Override
            public void loadList(List list) {
                PrintLog.printError(TAG, "list:" + list);
            }

            @Override
            public void retLoad(String code) {
                PrintLog.printError(TAG, "code:" + code);
            }


            @Override
            public void systemError(Request request, String errorInfo, Exception ex) {
                PrintLog.printError(TAG, "errorInfo:" + errorInfo);
                // A transport failure wipes the stored user info and records changeLoginState as
                // true in preferences.
                CommonUtils.cleanUserInfo(homePageActivityInstance);
                SharedPreUtils.setBooleanToPre(homePageActivityInstance, "changeLoginState", true);


            }

            @Override
            public void loadString(String result) {
                // 返回内容含登录令牌，不写入日志
                PrintLog.printError(TAG, "login result received");
                String resultString = GsonUtils.getNoteJsonString(result, "results");
                String ret = GsonUtils.getNoteJsonString(resultString, "ret");
                // Only ret "100" is treated as success; any other code wipes the stored user info.
                if ("100".equals(ret)) {
                    Gson gson = new Gson();
                    Customer customer = gson.fromJson(resultString, Customer.class);
                    // The in-memory head image comes from the top-level customer object, while the
                    // stored preference uses the image inside the body.
                    AppContext.getInstance().setCustomerHeadImg(customer.getCustomerImg());
                    String customerImg = customer.getBody().getCustomerImg();
                    String token = customer.getBody().getToken();
                    // A success reply without a token is treated as a failed login, and the stored
                    // user is cleared.
                    if (CommonUtils.isEmpty(token)) {
                        CommonUtils.cleanUserInfo(homePageActivityInstance);
                        return;
                    }

                    String customerName = customer.getBody().getCustomerName();

                    // The token, id, name and image are written to preferences, and the locally
                    // stored head image is reset to empty.
                    SharedPreUtils.setStringToPre(HomePageActivity.this, "user_token", token);
                    SharedPreUtils.setStringToPre(HomePageActivity.this, "user_customerId", customer.getBody().getCustomerId());
                    SharedPreUtils.setStringToPre(HomePageActivity.this, "user_customerName", customerName);
                    SharedPreUtils.setStringToPre(HomePageActivity.this, "user_customerImg", customerImg);
                    SharedPreUtils.setStringToPre(HomePageActivity.this, "user_localHeadImg", "");

                    PrintLog.printError(TAG, "user_customerId:" + customer.getBody().getCustomerId());
                    AppContext.getInstance().setCustomer(customer);
                    // Once the session is refreshed, the push device token is registered and a
                    // login event is recorded.
                    CommonUtils.registerDeviceToken(HomePageActivity.this);
                    StatisticUtils.getInstance().appLogin();
                } else {
                    CommonUtils.cleanUserInfo(homePageActivityInstance);
                }


            }
        });


    }

    public Boolean getLiveCircle() {
        // Returns the static flag shared by every instance.
        return isLiveCircle;
    }


    public void permissionCheck() {
        if(!SharedPreUtils.getPreBooleanInfo(this,"is_read_agreement")) return;
    }

    /**
     * One-time SDK setup. It runs only after the stored agreement flag is true and only while
     * isInitSdk is false. Since onResume calls it too, a user who agrees later gets the setup on
     * the next resume.
     */
    private void initStatisticsAndSdk(){
        boolean agree = SharedPreUtils.getPreBooleanInfo(this, "is_read_agreement");
        LogUtils.d(TAG,"initStatisticsAndSdk--agreed--"+agree);
        if(!agree){
            return;
        }
        if (isInitSdk) {
            return;
        }
        LogUtils.d(TAG,"initStatisticsAndSdk----222");

        // Push is started with the application context, then configured by initPush, then sharing
        // is set up.
        UmengPush.startInit(mContext.getApplicationContext());
        initPush();
        ((AppContext)mContext.getApplicationContext()).initShare();

        // Device info and the reporting config are fetched only when a network exists right now.
        // They are not retried later, because isInitSdk is set below either way.
        if(CommonUtils.isNetOk(this)) {
            submitMobileMessage();
            getStatisticsInfo();
        }

        // 初始化百度地图
        AppContext.initBaiduMap(this);
        AppContext.checkTTSReady(this);
        // Set last, after every setup step has run.
        isInitSdk = true;
    }

    /**
     * 初始化友盟推送
     */
    private void initPush(){
        // onAppStart is called, and the click handler registered, before push is enabled or
        // disabled, so taps are routed through notificationClickHandler.
        mPushAgent = PushAgent.getInstance(getApplicationContext());
        mPushAgent.onAppStart();
        mPushAgent.setResourcePackageName("com.ixtalor.qingkcloud");
        // 注册通知点击处理
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        // 开启推送
        if("close".equals(SharedPreUtils.getPreStringInfo(this,"isOpenTuiSong"))){
            // Only the exact stored value "close" disables push; an absent or any other value
            // enables it.
            mPushAgent.disable(mDisableCallback);
        }else{
            mPushAgent.enable(mEnableCallback);
        }

        // Logs the push state; it reads mPushAgent, so it must follow the assignment above.
        updateStatus();

    }

    public void removeTitleBar() {
    }

    /**
     * Shows the bottom bar tinted to the header color. On the home page it hides the header user
     * button, since the footer's "my" tab takes its place.
     */
    private  void showFooter(){
        LogUtils.d(TAG,"showFooter: ");

        mBottomRootView = (LinearLayout) findViewById(R.id.buttom_nag_layout);
        mBottomRootView.setVisibility(View.VISIBLE);
        CommonUtils.setNavBtnBackgroundInHeadColor(mContext, mBottomRootView);
        isShowFooter = true;

        if(curFragment!=null && curFragment instanceof IndexFragment){
            ((IndexFragment)curFragment).setShowHeadUser(false);
        }

    }

    public void setBottomBar(RecomNavBar recomNavBar) {

        // The nav bar object must be non-null; its bottom list may be null or empty, which leaves
        // only the fixed home and "my" tabs.
        initButtomNavgation(recomNavBar.getBottomNavbarList());
    }

    /**
     * Builds the bottom bar: wires the fixed home and "my" tabs, rebuilds the recommended tabs
     * from the list, shows and tints the bar, then highlights home.
     */
    private  void initButtomNavgation(List<BottomNavbar> bottomNavbarList) {
        LogUtils.d(TAG, "initButtomNavgation-------");

        if(bottomNavbarList!=null)
            LogUtils.d(TAG, "initButtomNavgation----bottomNavbarList-----"+bottomNavbarList.toString());

        mainTabShoueYeImgIcon = (TextView) findViewById(R.id.index_shouYeIcon);
        mainTabShoueYeText = (TextView) findViewById(R.id.index_shouYeText);

        mainTabWodeImgIcon = (TextView) findViewById(R.id.index_myIcon);
        mainWodeText = (TextView) findViewById(R.id.index_myText);

        footXiaoXi = (ImageView) findViewById(R.id.index_footXiaoxi);


        findViewById(R.id.index_shouYeTabLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchIndexShouYe();
            }
        });

        findViewById(R.id.index_myTabLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchIndexMy();
            }
        });

        // 初始化推荐Tab
        LinearLayout recomTabs = (LinearLayout) findViewById(R.id.index_recomTabs);
        // Old tab views and the old list are discarded, so repeated calls rebuild instead of
        // appending.
        recomTabs.removeAllViews();

        recomTabList = new ArrayList<>();
        if (bottomNavbarList != null&&bottomNavbarList.size()>0) {
            int recomTabNum = bottomNavbarList.size();
            LogUtils.d("----","--recomTabNum--"+recomTabNum);
            // Width is split into recomTabNum + 2 equal slots, two of them for the fixed tabs.
            // With a 1080 px screen and 3 entries, the container gets 1080*3/5 = 648 px and each
            // tab 1080/5 = 216 px. Multiplying before dividing keeps integer rounding small.
            recomTabs.setLayoutParams(new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(this) * recomTabNum / (recomTabNum + 2), LinearLayout.LayoutParams.MATCH_PARENT));
            recomTabs.setGravity(Gravity.CENTER);
            for (int i = 0; i < recomTabNum; i++) {
                BottomNavbar bottomNavbar = bottomNavbarList.get(i);
                IndexTabView tabBtn = new IndexTabView(this, bottomNavbar);
                tabBtn.setLayoutParams(new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(this) / (recomTabNum + 2), LinearLayout.LayoutParams.MATCH_PARENT));

                recomTabList.add(tabBtn);
                recomTabs.addView(tabBtn);

                PrintLog.printError(TAG,"底部导航:" + bottomNavbar.getRecommendType() + " position:" + bottomNavbar.getPosition());
                // Only the first qkmark-type entry sets Constants.QKMARK_COMPONENT_ID; once it is
                // non-empty, later entries and later rebuilds do not overwrite it.
                if(("qkmarktuijian".equals(bottomNavbar.getRecommendType()) || "qkmarkneirongtuijian".equals(bottomNavbar.getRecommendType()))
                        && EmptyUtils.isEmpty(Constants.QKMARK_COMPONENT_ID)){
                    Constants.QKMARK_COMPONENT_ID = bottomNavbar.getPosition();
                    PrintLog.printError(TAG,"设置QKMARK_COMPONENT_ID：" + Constants.QKMARK_COMPONENT_ID);
                }

            }


        }


        mBottomRootView = (LinearLayout) findViewById(R.id.buttom_nag_layout);
        mBottomRootView.setVisibility(View.VISIBLE);
        CommonUtils.setNavBtnBackgroundInHeadColor(mContext, mBottomRootView);
        // Marks the live circle as available and the template as set up, then highlights the home
        // tab.
        isLiveCircle = true;
        isSetTemplet = false;
        changeIcon(1);
    }

    // 根据不同点击条件跳入不同页面
    public void changeToFragment(String type, String componentId) {
        // Routes a navigation type to its page. type must be non-null because a String switch
        // calls hashCode on it, and an unknown type switches nothing.
        LogUtils.d(TAG, "----changeToFragment----"+type+" ---componentId= "+componentId);
        switch (type) {
            case "duoluzhi": // 多路直
            case "zhibotui":
                if (LiveVideoListFragement.liveInstance != null) {
                    // A cached list page built for another component id is dropped, so a new one
                    // is created for componentId. For example, a cached instance for "12" asked
                    // for "15" is replaced. componentId must be non-null whenever an instance is
                    // cached.
                    if (!componentId.equals(LiveVideoListFragement.liveInstance.getComponentId())) {
                        LiveVideoListFragement.liveInstance = null;
                    }
                }
                if (LiveVideoListFragement.liveInstance == null) {
                    changeFragment(R.id.contentLayout, LiveVideoListFragement.newInstance(componentId, true));
                } else {
                    // A reused page only gets its share URL reset to the current component before
                    // being shown.
                    LiveVideoListFragement.liveInstance.resetShareUrl(componentId);
                    changeFragment(R.id.contentLayout, LiveVideoListFragement.liveInstance);
                }
                break;
            case "dianshidiantui":
            case "dianshidian":
                if (VideoListFragment.videoInstance != null) {
                    if (!componentId.equals(VideoListFragment.videoInstance.getComponentId())) {
                        VideoListFragment.videoInstance = null;
                    }
                }
                if (VideoListFragment.videoInstance == null) {
                    changeFragment(R.id.contentLayout, VideoListFragment.newInstance(componentId, true));
                } else {
                    VideoListFragment.videoInstance.resetShareUrl(componentId);
                    changeFragment(R.id.contentLayout, VideoListFragment.videoInstance);
                }
                break;
            case "fenleivideo": // 点播列表
            case "fenleivideotui":
                if (CategoryListFragment.cateInstance != null) {
                    if (!componentId.equals(CategoryListFragment.cateInstance.getComponentId())) {
                        CategoryListFragment.cateInstance = null;
                    }
                }
                if (CategoryListFragment.cateInstance == null) {
                    changeFragment(R.id.contentLayout, CategoryListFragment.newInstance(componentId, true));
                } else {
                    CategoryListFragment.cateInstance.resetShareUrl(componentId);
                    changeFragment(R.id.contentLayout, CategoryListFragment.cateInstance);
                }

                break;
            case "juhe": // 指尖聚合
                if (IntegrtionListFragment.inteInstance != null) {
                    if (!componentId.equals(IntegrtionListFragment.inteInstance.getComponentId())) {
                        IntegrtionListFragment.inteInstance = null;
                    }
                }
                if (IntegrtionListFragment.inteInstance == null) {
                    changeFragment(R.id.contentLayout, IntegrtionListFragment.newInstance(componentId, true));
                } else {
                    IntegrtionListFragment.inteInstance.resetShareUrl(componentId);
                    changeFragment(R.id.contentLayout, IntegrtionListFragment.inteInstance);
                }

                break;
            case "huodongzhuanqu": // 活动专区
                if (CampainListFragment.camInstance != null) {
                    if (!componentId.equals(CampainListFragment.camInstance.getComponentId())) {
                        CampainListFragment.camInstance = null;
                    }
                }

                if (CampainListFragment.camInstance == null) {
                    changeFragment(R.id.contentLayout, CampainListFragment.newInstance(componentId, true));
                } else {
                    CampainListFragment.camInstance.resetShareUrl(componentId);
                    changeFragment(R.id.contentLayout, CampainListFragment.camInstance);
                }

                break;
            case "choujiang": // 抽奖
                if (LotteryListFragment.lotInstance != null) {
                    if (!componentId.equals(LotteryListFragment.lotInstance.getComponentId())) {
                        LotteryListFragment.lotInstance = null;
                    }
                }
                if (LotteryListFragment.lotInstance == null) {
                    changeFragment(R.id.contentLayout, LotteryListFragment.newInstance(componentId, true));
                } else {
                    LotteryListFragment.lotInstance.resetShareUrl(componentId);
                    changeFragment(R.id.contentLayout, LotteryListFragment.lotInstance);
                }

                break;
            case "xinwenzixun": // 新闻资讯
            case "zixuntuijian":
                if (NewsBlogListFragment.newsInstance != null) {
                    if (!componentId.equals(NewsBlogListFragment.newsInstance.getComponentId())) {
                        NewsBlogListFragment.newsInstance = null;
                    }
                }
                if (NewsBlogListFragment.newsInstance == null) {
                    changeFragment(R.id.contentLayout,
                            NewsBlogListFragment.newInstance(componentId, true));
                } else {
                    // A reused news page reloads its data rather than resetting a share URL.
                    NewsBlogListFragment.newsInstance.initData();
                    changeFragment(R.id.contentLayout, NewsBlogListFragment.newsInstance);
                }
                break;
            case "jingcai": // 精彩专区
                if (SubjectListFragment.subInstance != null) {
                    if (!componentId.equals(SubjectListFragment.subInstance.getComponentId())) {
                        SubjectListFragment.subInstance = null;
                    }
                }
                if (SubjectListFragment.subInstance == null) {
                    changeFragment(R.id.contentLayout, SubjectListFragment.newInstance(componentId, true));
                } else {
                    SubjectListFragment.subInstance.resetShareUrl(componentId);
                    changeFragment(R.id.contentLayout, SubjectListFragment.subInstance);
                }

                break;
            case "tuwenzhibo": // 图文直播
                if (LiveBroadListFragment.broaInstance != null) {
                    if (!componentId.equals(LiveBroadListFragment.broaInstance.getComponentId())) {
                        LiveBroadListFragment.broaInstance = null;
                    }
                }
                if (LiveBroadListFragment.broaInstance == null) {
                    changeFragment(R.id.contentLayout,
                            LiveBroadListFragment.newInstance(componentId, true));
                } else {
                    LiveBroadListFragment.broaInstance.resetShareUrl(componentId);
                    changeFragment(R.id.contentLayout, LiveBroadListFragment.broaInstance);
                }

                break;
            // These types have their own switch methods, which handle tab highlighting and
            // instance reuse themselves.
            case "quanzi": // 微圈子
            case "circletui":
                switchIndexCommunity(componentId);
                break;
            case "zhuzhancircle": // 主站圈子
                switchIndexZhuCommunity();
                break;
            case "zhuzhanfound": // 发现
                    switchIndexFound(componentId);
                break;
            case "zhuzhanshangpin": // 轻黑商城
                switchIndexqkMall();
                break;
            case "baoliao": // 微曝光
                switchIndexTipOff(componentId);
                break;
            case "qkmarktuijian":
            case "qkmarkneirongtuijian":
                switchIndexQKHao(componentId);
                break;
            case "qingkliandong": // 轻客联动
                switchIndexQKLinkage(componentId);
                break;
        }
        changeTitleName(componentId);
    }

    /**
     * 切换到轻客联动页面
     * @param componentId
     */
    public void switchIndexQKLinkage(String componentId){
        // Highlights the matching recommended tab, then reuses the static page or creates one with
        // argument 0.
        LogUtils.d(TAG, "switchIndexQKLinkage: componentId--" + componentId);
        changeIcon(componentId);
        if (QklinkedFragment.inStance == null) {
            PrintLog.printDebug(TAG, "跳转到新的发现页面===");
            changeFragment(R.id.contentLayout, QklinkedFragment.newInstance(0));
        } else {
            changeFragment(R.id.contentLayout, QklinkedFragment.inStance);
        }
    }

    public void changeIcon(String componentId) {
        // Code 0 matches no case, so this clears every highlight through the static instance. Each
        // recommended tab whose position equals componentId is then highlighted; TextUtils.equals
        // also treats two nulls as equal.
        homePageActivityInstance.changeIcon(0);
        if (recomTabList != null && !recomTabList.isEmpty()) {
            for (IndexTabView tab :
                    recomTabList) {
                if(TextUtils.equals(componentId,tab.getTabBar().getPosition())){
                    tab.setTabIcon(true);
                }
            }
        }
    }

    /**
     * 读取组件对应的标题
     * @param componentId
     */
    private void changeTitleName(String componentId){
        String headerStr = SharedPreUtils.getPreStringInfo(this,componentId);
        CommonUtils.isEmpty(headerStr);
    }

    /**
     * 切换到微曝光
     */
    public void switchIndexTipOff(String componentId) {
        // Reuses the WebFragment singleton and re-attaches its share listener when it exists,
        // otherwise creates one for componentId.
        if (WebFragment.getInstance() == null) {
            changeFragment(R.id.contentLayout, WebFragment.newStance(componentId, true));
        } else {
            WebFragment.getInstance().setShareListener();
            changeFragment(R.id.contentLayout, WebFragment.getInstance());
        }
    }

    /**
     * 判断有无未读消息
     */
    public void checkUnreadMessage(){
        // Asks whether unread messages exist and places the mark according to curFragment when the
        // answer arrives. curFragment may still be the old page if a posted fragment switch has
        // not run yet.
        CommonUtils.isHasUnreadMessage(this, new UnreadMessageListener() {
            @Override
            public void onHasUnread() {
                LogUtils.d(TAG,"checkUnreadMessage---hasUnreadMessage: ");
                hasUnreadMessage = true;
                if(curFragment!=null && curFragment instanceof IndexFragment){
                    IndexFragment indexFragment = (IndexFragment) curFragment;
                    // On the home page, the header badge is shown only while the header user
                    // button is visible.
                    if(indexFragment.getHeadUserView().getVisibility()==View.VISIBLE){
                        indexFragment.setShowHeadXiaoXi(true);
                    }else{
                        indexFragment.setShowHeadXiaoXi(false);
                    }
                }else if(curFragment == MyInfoFragement.myInfoStance){
                    if(footXiaoXi!=null){
                        footXiaoXi.setVisibility(View.GONE);
                    }
                    MyInfoFragement.myInfoStance.setShowXiaoXi(true);
                }else{
                    if(footXiaoXi!=null)
                    footXiaoXi.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNoUnread() {
                LogUtils.d(TAG,"checkUnreadMessage---noUnreadMessage: ");
                // The header and my-info marks are cleared, but the footer badge is left as it is.
                hasUnreadMessage  = false;
                if(curFragment!=null && curFragment instanceof IndexFragment){
                    ((IndexFragment)curFragment).setShowHeadXiaoXi(false);
                }
                if(curFragment == MyInfoFragement.myInfoStance && MyInfoFragement.myInfoStance!=null){
                    MyInfoFragement.myInfoStance.setShowXiaoXi(false);
                }
            }
        });
    }



    /**
     * Only logs the push status, registration id and SDK version string; it changes no state.
     */
    private void updateStatus() {
        String token;
        String packageName = getApplicationContext().getPackageName();
        token = String.format(
                "enabled:%s\nDeviceToken:%s\nSdkVersion:%s",
                SharedPreUtils.getPreStringInfo(this,"isOpenTuiSong"),mPushAgent.getRegistrationId(), "6.5.3");
        PrintLog.printError(TAG,"应用包名：" + packageName + "\n" +token);
    }

    public void setShowSearch(Boolean showSearch) {
        // Takes effect the next time switchIndexShouYe applies it to the home header.
        isShowSearch = showSearch;
    }


    public void setShowTitleName(boolean isShowTitleName) {
        this.isShowTitleName = isShowTitleName;
    }

    /**
     * Reads the status bar height resource id by reflection on the platform's internal R$dimen
     * class, then converts it to pixels. Any failure along the way is printed and 0 is returned.
     */
    public int getStatusBarHeight(){
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }


    /**
     * Reports device details to the server. ratio is height*width, for example "2340*1080". net is
     * "0" when getNetworkType returns 1, otherwise "1".
     */
    private void submitMobileMessage() {
        LogUtils.d(TAG, "手机终端统计-submitMobileMessage--");
        HashMap map = new HashMap();
        map.put("model", "mobile");
        map.put("method", "mobileMessage");
        map.put("version", Build.VERSION.SDK_INT + "");
        map.put("ratio", CommonUtils.getScreenHeight(this) + "*" + CommonUtils.getScreenWidth(this));
        map.put("mft", Build.BRAND);
        map.put("net", Integer.toString(CommonUtils.getNetworkType(this) == 1 ? 0 : 1));
        map.put("mobileModel", Build.MODEL);
        PrintLog.printDebug(TAG,"=mft==" + Build.BRAND + "==" + Build.MODEL);

        ApiRequest request = new ApiRequest(this);
        request.request(map, new ListLoadCallback() {
            @Override
            public void loadList(List list) {
                PrintLog.printError(TAG, "list:" + list);
            }

            @Override
            public void retLoad(String code) {
                PrintLog.printError(TAG, "code:" + code);
            }


            @Override
            public void systemError(Request request, String errorInfo, Exception ex) {
                // Both outcomes only log; the report is not retried.
                PrintLog.printDebug(TAG, "提交设备信息失败");
            }

            @Override
            public void loadString(String result) {
                PrintLog.printDebug(TAG, "提交设备信息成功");
                LogUtils.d(TAG, "提交设备信息成功--" + result);
            }
        });
    }

    @Override
    public void setWebViewOnLoadFinish(){
        // After the base handling, a current web page shows its back control only while it can go
        // back. homeTopBack is wired only when that view exists.
        super.setWebViewOnLoadFinish();
        if(curFragment!=null && curFragment instanceof WebFragment) {
            if (WebFragment.getInstance().showBack()) {
                WebFragment.getInstance().setBackViewShow(true);
                if (homeTopBack != null) homeTopBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebFragment.getInstance().onBack();
                    }
                });
            } else {
                WebFragment.getInstance().setBackViewShow(false);
            }
        }
    }


    public List<IndexTabView> getRecomTabList(){
        // The list is replaced on each initButtomNavgation call, so a caller holding an earlier
        // reference keeps the old list.
        return recomTabList;
    }

    public TextView getTooBarTitle() {
        return tooBarTitle;
    }

    public ImageButton getToolbarSearch() {
        return toolbarSearch;
    }

    public ImageButton getToolbarShare(){return toolbarShare;}

    @Override
    protected void onResume() {
        super.onResume();
        // Retries the one-time setup, so agreeing while another screen was open still leads to
        // setup here.
        initStatisticsAndSdk();
        PrintLog.printError("HomePageActivity:",getIntent().getStringExtra("path"));
        // A URL passed in by the notification relaunch is opened once. The extra is removed
        // because getIntent returns the same Intent on later resumes.
        if(getIntent().getStringExtra("path")!=null){
            PageRouter.openUrl(HomePageActivity.this,getIntent().getStringExtra("path"));
            getIntent().removeExtra("path");
        }
        // The device token is re-registered on every resume while logged in and online.
        if(CommonUtils.isLogin(this) && CommonUtils.isNetOk(this)){
            CommonUtils.registerDeviceToken(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the permission helper when one is set; onDestroy does the same in case onStop
        // was skipped.
        if(permissionHelper != null) {
            permissionHelper.release();
        }
    }

    @Override
    protected void onDestroy() {
        if(permissionHelper != null) {
            permissionHelper.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Successful results for request codes 5 and 6 go to the current fragment whatever its
        // type. Any other result goes to a current web page, or else to the base class.
        if (Activity.RESULT_OK == resultCode && (requestCode == 6 || requestCode == 5)) {
            // 选择个人头像的结果交给当前页面处理
            curFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            if (curFragment != null && curFragment instanceof WebFragment) {
                curFragment.onActivityResult(requestCode, resultCode, data);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void openFileChooserImpl(ValueCallback<Uri> uploadFile) {
        // File choosers are served only while a web page is current; otherwise nothing is done
        // with the callback.
        if (curFragment != null && curFragment instanceof WebFragment) {
            WebFragment.getInstance().openFileChooserImpl(uploadFile);
        }
    }

    @Override
    public void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadFile) {
        // Same routing for the array-based chooser used from Android 5 on.
        if (curFragment != null && curFragment instanceof WebFragment) {
            WebFragment.getInstance().openFileChooserImplForAndroid5(uploadFile);
        }
    }

    @Override
    protected boolean isRejectUserRuleAction() {
        return false;
    }

}
