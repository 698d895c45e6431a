/*
 * Abstract base screen that the app's activities extend. onCreate builds the content view (wrapped
 * in a toolbar when the subclass allows), binds views, runs the subclass hooks init, initView and
 * initData in that fixed order, sends a page-view report and registers broadcast receivers.
 * Several static fields are shared by all instances: the last created or resumed activity, the
 * loading dialog and the home-key receiver. It also offers status-view switching with delayed
 * posts, a delayed loading dialog, share popups that may first fetch share text from the server,
 * and the privacy-agreement dialog. When an activity resumes after the app was in the background,
 * onResume resyncs the server time and logs in again.
 */
package com.ixtalor.qingkcloud.general.baseactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.bean.StatisticBean;
import com.ixtalor.qingkcloud.bean.TimeBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.appmanage.AppManager;
import com.ixtalor.qingkcloud.general.commonview.ErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.LoadingPostView;
import com.ixtalor.qingkcloud.general.commonview.LoadingView;
import com.ixtalor.qingkcloud.general.commonview.NavigaView;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.commonview.SharePop2View;
import com.ixtalor.qingkcloud.general.commonview.SharePopView;
import com.ixtalor.qingkcloud.general.commonview.dialog.CommonToast;
import com.ixtalor.qingkcloud.general.commonview.dialog.DialogControl;
import com.ixtalor.qingkcloud.general.commonview.dialog.DialogHelper;
import com.ixtalor.qingkcloud.general.commonview.dialog.PrivacyAgreementDialog;
import com.ixtalor.qingkcloud.general.commonview.dialog.WaitDialog;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.general.okhttp.builder.PostRequestBuilder;
import com.ixtalor.qingkcloud.general.okhttp.callback.StringResponseCallback;
import com.ixtalor.qingkcloud.general.service.BootReceiver;
import com.ixtalor.qingkcloud.general.service.HomeWatcherReceiver;
import com.ixtalor.qingkcloud.general.service.NotificationClickReceiver;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.HookUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.StatisticUtils;
import com.ixtalor.qingkcloud.helper.StatusBarCompat;
import com.ixtalor.qingkcloud.helper.TDevice;
import com.ixtalor.qingkcloud.helper.ToolBarHelper;
import com.ixtalor.qingkcloud.helper.permission.PermissionHelper;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.login.LoginActivity;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Subclasses provide a layout through getLayoutId and customise the base by overriding the boolean
 * and no-op hooks (hasToolBar, hasBackButton, hasNavigaButton, setTitle, init, initView, initData,
 * requestData). onCreate calls each of these at a fixed point.
 */
public abstract class BaseActivity extends AutoLayoutActivity
        implements DialogControl, View.OnClickListener, BaseViewInterface {
  /**
   * TAG is not final. It is shared by the logs here and by the static listener and receiver
   * helpers.
   */
  public static String TAG = "BaseActivity";
  // QQ share result listener
  public static IUiListener baseUIListener = new IUiListener() {
    @Override
    public void onComplete(Object response) {
      // Adds the share score through whichever activity baseInstance points to when the callback
      // arrives.
      CommonUtils.shareAddScore(BaseActivity.baseInstance, false);
    }

    @Override
    public void onError(UiError e) {
      LogUtils.d(TAG, "onError:分享失败 ");
      // Uses the application context so the toast can still be shown after the sharing activity is
      // gone.
      Toast.makeText(AppContext.getInstance(), "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
      LogUtils.d(TAG, "onCancel:取消分享 ");
    }
  };
  /**
   * Set in onCreate and in each onResume, so it tracks the most recently created or resumed
   * activity. onDestroy clears it only while it still points at the activity being destroyed.
   */
  public static BaseActivity baseInstance;
  public static Dialog dialog;
  /**
   * Holds one receiver. onResume creates and registers a new one each time, and onPause
   * unregisters it, so each resume/pause pair uses its own receiver.
   */
  private static HomeWatcherReceiver mHomeKeyReceiver = null;
  public RelativeLayout navegaView;
  public Activity mContext;
  public TextView mCenterTitleView;
  public TextView mLeftTitleView;
  public TextView joinExitButton;
  public ImageButton userInfoButton;
  public SharePopView sharePop = null;

  public SharePop2View share2Pop = null;

  public TextView moreButton;
  public TextView closeButton;
  public ImageButton navigaButton;
  public ImageButton shareButton;
  public PermissionHelper permissionHelper;
  public ImageButton feedBackButton;
  public ImageButton serachButton;
  public ImageView xiaoXiView;
  public Toolbar toolbar;
  public View mStatusView;
  public String pageCode;
  protected LayoutInflater mInflater;
  protected MultipleStatusView baseStatusView;
  private PrivacyAgreementDialog privacyAgreementDialog;
  private View lineView;
  private BootReceiver bootReceiver;
  private NotificationClickReceiver notificationClickReceiver;
  /**
   * Starts empty. The default setTitle returns it, so the toolbar shows no text unless a subclass
   * overrides setTitle.
   */
  private String title = "";
  private Unbinder unbinder;
  /**
   * True between onCreate/onResume and onPause/onDestroy. The wait-dialog methods only act while
   * it is true.
   */
  private boolean _isVisible;
  private WaitDialog _waitDialog;
  private ToolBarHelper mToolBarHelper;
  /**
   * The delayed task that positions and shows the loading dialog. It is kept so a later show or
   * hide call can remove it before it runs.
   */
  private ShowLoadingDialogRunnable showDialogRunnable;
  private TimerTask timerTask;
  private Timer timer = new Timer();
  private InputMethodManager mInputMethodManager;
  /**
   * Message code that showHandler treats as a loading-dialog timeout.
   */
  public static final int MSG_WHAT_LOADING_DIALOG_TIMER_OUT = 1;
  /**
   * A Handler built with no looper argument binds to the looper of the thread that creates the
   * activity, which is the main thread, so its runnables and messages run on the UI thread.
   */
  private Handler showHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // loading dialog timed out: stop pending work and close it
      if (msg.what == MSG_WHAT_LOADING_DIALOG_TIMER_OUT) {
        // progressDialog is static, so this timeout closes the loading dialog even if another
        // instance created it.
        if (BaseActivity.progressDialog != null && BaseActivity.progressDialog.isShowing()) {
          if (showDialogRunnable != null) {
            showHandler.removeCallbacks(showDialogRunnable);
          }
          if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
          }
          // Setting the field to null after cancel lets the next showLoadingDialog(true) create a
          // fresh dialog; otherwise its non-null check would return early.
          progressDialog.cancel();
          progressDialog = null;
        }
      }
    }
  };

  /**
   * Logs in again with the stored credentials so the token does not expire.
   */
  private void auto_login() {
    // Nothing is sent unless CommonUtils reports a logged-in user, so a signed-out user gets no
    // background login.
    boolean isLogin = CommonUtils.isLogin(this);
    if (isLogin) {
      PrintLog.printError(TAG, "从后台启动时，自动登录一下，避免token过期");
      HashMap<String, String> params = new HashMap<>();

      params.put("model", "customer");
      params.put("method", "login");
      // The stored user name is encrypted with encryptRSA before sending. The password is sent
      // exactly as it was stored in preferences.
      params.put("username", CommonUtils.encryptRSA(
          SharedPreUtils.getPreStringInfo(this, "userName")));
      int loginType = SharedPreUtils.getPreIntInfo(this, "loginType");
      PrintLog.printError(TAG, "登录请求开始。。当前登录方式为:loginType>>" + loginType);
      params.put("password", SharedPreUtils.getPreStringInfo(this, "userPass"));
      params.put("loginType", loginType + "");
      // getVerifyParams turns the plain parameters into the map that is actually posted.
      HashMap<String, String> map = CommonUtils.getVerifyParams(params);
      new ApiRequest<>(this).request(map, new ListLoadCallback() {
        @Override
        public void systemError(final Request request, final String errorMsg, final Exception e) {

        }

        @Override
        public void retLoad(String str) {
          PrintLog.printError(TAG, "code:" + str);
        }

        @Override
        public void loadString(String json) {

          // Only a "ret" of "100" inside the "results" node counts as success. Any other value
          // leaves the saved login state untouched.
          String results = GsonUtils.getNoteJsonString(json, "results");
          if ("100".equals(GsonUtils.getNoteJsonString(results, "ret"))) {
            SharedPreUtils.setBooleanToPre(BaseActivity.this, "changeLoginState",
                true);
            Gson gson = new Gson();
            Customer customer = gson.fromJson(results, Customer.class);
            // The new token replaces "user_token" in preferences, and the parsed customer becomes
            // the app-wide customer, before the device token is registered again.
            String token = customer.getBody().getToken();
            SharedPreUtils.setStringToPre(BaseActivity.this, "user_token", token);
            AppContext.getInstance().setCustomer(customer);

            CommonUtils.registerDeviceToken(BaseActivity.this);
            StatisticUtils.getInstance().appLogin();
          }
        }

        @Override
        public void loadList(List list) {

        }
      });
    }
  }

  /**
   * Passes the server's share text to the listener, or "" when the body or the shareLanguage field
   * is empty or the request fails. If the request finishes through retLoad or loadList instead,
   * the listener is not called and no share dialog opens.
   */
  private void getShareContentPrefix(final ShareContentPrefixListener prefixListener){
    HashMap<String, String> params = new HashMap<>();
    params.put("model", "common/share");
    params.put("method", "language");
    // The generic Type and the class are both handed to ApiRequest so it can deserialize the
    // response as a StatisticBean.
    final Type type = new TypeToken<StatisticBean>() {
    }.getType();
    // The method name is passed both as the first constructor argument and inside params.
    new ApiRequest<>(params.get("method"), true, true, params, this, StatisticBean.class, type).request(new ListLoadCallback() {
      public void loadString(String str) {
        String results = GsonUtils.getNoteJsonString(str, "results");
        String bodyStr = GsonUtils.getNoteJsonString(results, "body");
        if (!EmptyUtils.isEmpty(bodyStr)) {
          String shareLanguage = GsonUtils.getJsonString(bodyStr, "shareLanguage");
          if (EmptyUtils.isNotEmpty(shareLanguage)) {
            prefixListener.onCallBack(shareLanguage);
          }else {
            prefixListener.onCallBack("");
          }
        }else {
          prefixListener.onCallBack("");
        }
      }
      public void retLoad(String ret) {
      }
      public void loadList(List t) {
      }
      public void systemError(Request request, String errorMsg, Exception e) {
        PrintLog.printDebug(TAG, "-----获取分享语失败 -----");
        prefixListener.onCallBack("");
      }
    });
  }

  /**
   * headerColor is the value setStatuBarColor returned. For example, a stored "#ffffff" is
   * 0xFFFFFFFF, which equals Color.parseColor("#ffffff"). Both that and 0 (no stored color) take
   * the dark-icon branch; any other color takes the white-text branch.
   */
  private void iniToolBar(int headerColor) {
    if (hasToolBar()) {
      // The title comes from the subclass's setTitle override and is read here, after init has
      // run.
      title = setTitle();
      mCenterTitleView.setVisibility(View.VISIBLE);
      mCenterTitleView.setText(title);
      if (Color.parseColor("#ffffff") == headerColor || headerColor == 0) {
        // white header: dark icons and text
        serachButton.setBackgroundResource(R.mipmap.bt_top_search2);
        userInfoButton.setBackgroundResource(R.mipmap.general_user2);
        shareButton.setBackgroundResource(R.mipmap.bt_dsxq_share2);
        feedBackButton.setBackgroundResource(R.mipmap.toolbar_edit2);

        mCenterTitleView.setTextColor(getResources().getColor(R.color.headwhitefontcolor));
        mLeftTitleView.setTextColor(getResources().getColor(R.color.headwhitefontcolor));
        moreButton.setTextColor(getResources().getColor(R.color.headwhitefontcolor));
        joinExitButton.setTextColor(Color.parseColor("#000000"));
        closeButton.setTextColor(Color.parseColor("#000000"));
        navigaButton.setBackgroundResource(R.mipmap.bt_top_caidan2);
        // The divider line is only visible on a white header, where it separates the toolbar from
        // the content.
        lineView.setVisibility(View.VISIBLE);
      } else {
        mCenterTitleView.setTextColor(getResources().getColor(R.color.white));
        mLeftTitleView.setTextColor(getResources().getColor(R.color.white));
        moreButton.setTextColor(getResources().getColor(R.color.white));
        joinExitButton.setTextColor(getResources().getColor(R.color.white));
        closeButton.setTextColor(Color.WHITE);
        lineView.setVisibility(View.GONE);
      }
      if (!hasBackButton()) {
        toolbar.setNavigationIcon(null);
      } else {
        toolbar.setNavigationIcon(R.mipmap.general_back);
        // On a white header this second call replaces the light back icon that was just set with
        // the dark one.
        if (Color.parseColor("#ffffff") == headerColor || headerColor == 0) {
          toolbar.setNavigationIcon(R.mipmap.general_back2);
        }
      }

      // setSupportActionBar is called again so the action bar picks up the navigation icon changes
      // made above.
      setSupportActionBar(toolbar);

      navigaButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          NavigaView navigaView = new NavigaView(BaseActivity.this, R.style.NobackDialog);
          // The message badge's current visibility tells the navigation dialog whether to show its
          // message entry.
          if (xiaoXiView.getVisibility() == View.VISIBLE) {
            navigaView.setShowXiaoXi(true);
          } else {
            navigaView.setShowXiaoXi(false);
          }
          navigaView.showDialog();
        }
      });
    } else {
      // Without a toolbar the status bar is forced black, except on three page codes.
      // addPageViewStat, which fills pageCode, runs after this method in onCreate, so here
      // pageCode only holds a value the subclass set earlier, for example in init.
      if (!"spotlive-info".equals(pageCode) && !"mixLive".equals(pageCode)
          && !"circle-info".equals(pageCode)) {
        PrintLog.printDebug(TAG, "--设置状态栏--");
        StatusBarCompat.compat(this, Color.parseColor("#000000"));
      } else {
        PrintLog.printDebug(TAG, "--不在设置状态栏--");
      }
    }
  }

  /**
   * The color string goes through Color.parseColor, which throws IllegalArgumentException on an
   * unparseable string. The stored value is read by setStatuBarColor on the next onCreate.
   */
  public void setBaseHeaderColor(String color) {
    SharedPreUtils.setIntToPre(this, "headerColor", Color.parseColor(color));
  }

  /**
   * Subclasses return their layout resource here. Only a nonzero id together with hasToolBar takes
   * the toolbar-wrapping path in onCreate.
   */
  protected int getLayoutId() {
    return 0;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before content is added, so this runs before
    // super.onCreate and setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    mContext = this;
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    // Registers this activity with AppManager's list. onDestroy removes it again.
    AppManager.addActivity(this);
    // All setup is inside one try. An exception is printed, and every step after the failing one
    // is skipped for this activity.
    try {
      onBeforeSetContentLayout();
      PrintLog.printError("BaseActivity", "布局");
      if (getLayoutId() != 0 && hasToolBar()) {
        // ToolBarHelper wraps the subclass layout together with a toolbar and exposes each header
        // widget. These fields stay null when the else branch is taken.
        mToolBarHelper = new ToolBarHelper(this, getLayoutId());
        toolbar = mToolBarHelper.getToolBar();
        mStatusView = mToolBarHelper.getStatusHeightView();
        mCenterTitleView = mToolBarHelper.getToolBarCenterTitle();
        mLeftTitleView = mToolBarHelper.getmToolBarLeftTitle();
        shareButton = mToolBarHelper.getShareButton();
        serachButton = mToolBarHelper.getSearchButton();
        userInfoButton = mToolBarHelper.getUserInfoButton();
        feedBackButton = mToolBarHelper.getFeedBackButton();
        closeButton = mToolBarHelper.getCloseButton();
        moreButton = mToolBarHelper.getMoreButton();
        joinExitButton = mToolBarHelper.getJoinExitView();
        navigaButton = mToolBarHelper.getNavigaButton();
        navegaView = mToolBarHelper.getNavigaView();
        xiaoXiView = mToolBarHelper.getXiaoxiView();
        lineView = mToolBarHelper.getLineView();
        toolbar.setLogo(null);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        onCreateCustomToolBar(toolbar);
        // The content view is the helper's wrapper (toolbar plus subclass layout), not the bare
        // subclass layout.
        setContentView(mToolBarHelper.getContentView());
      } else {
        setContentView(getLayoutId());
      }
      // The color is applied before binding, and its value is returned for iniToolBar to choose
      // icon and text colors.
      int headColor = setStatuBarColor();
      mInflater = getLayoutInflater();
      // ButterKnife looks up views in the content that was just set, so binding has to follow
      // setContentView.
      unbinder = ButterKnife.bind(this);
      init(savedInstanceState);
      iniToolBar(headColor);
      initNaviga();
      // HTTP requests are tagged with this activity's simple class name.
      OkHttpUtils.getInstance().requestTag(getClass().getSimpleName());
      baseInstance = this;
      // Runs after init and iniToolBar but before initView, so the video and audio page codes it
      // assigns are not yet set when iniToolBar reads pageCode.
      addPageViewStat();
      initView();
      // The retry listener is only attached if baseStatusView was assigned earlier, for example in
      // init or initView.
      initStatusView();
      initData();
      this.initReceiver();
      _isVisible = true;
      // Pairs with exitActLog in finish.
      StatisticUtils.getInstance().enterActLog();
      // privacy policy not accepted yet
      if (isRejectUserRuleAction()) {
        // fromLogin is only logged and does not change what happens here.
        final boolean fromLogin = SharedPreUtils
            .getPreBooleanInfo(this, "qucpuxwfqcxusxawbtotufcwdbxurfapfromLogin");
        LogUtils.d(TAG, "--去登录--fromLogin;" + fromLogin);
        final boolean isLogin = CommonUtils.isLogin(this);
        LogUtils.d(TAG, "--去登录--222--fromLogin;" + isLogin);
        if (!isLogin) {
          PageRouter.open(this, "loginPage", null, true);
        }
        // Tracing the condition: a HomePageActivity that is not a LoginActivity stays open. A
        // LoginActivity and every other activity are finished.
        if (!(this instanceof HomePageActivity) || this instanceof LoginActivity) {
          finish();
        }
        LogUtils.d(TAG, "--不同意隐私--activity:" + AppManager.currentActivity());
        LogUtils.d(TAG, "--不同意隐私--preActivity:" + AppManager.preActivity());
        if (AppManager.preActivity() != null && isLogin) {
          ToastUtils.showShort("因您未同意我们的隐私政策，该功能暂时无法使用！");
        }
      } else {
        // The push agent is only started once the agreement has been accepted.
        PushAgent.getInstance(this.getApplicationContext()).onAppStart();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Removes the default content inset of the toolbar.
   */
  public void onCreateCustomToolBar(Toolbar toolbar) {
    // With zero insets, the custom toolbar content starts at the toolbar's edge.
    toolbar.setContentInsetsRelative(0, 0);
  }

  private void initNaviga() {
    // navigaButton is only non-null when the toolbar path in onCreate ran, and navegaView comes
    // from the same helper.
    if (navigaButton != null) {
      if (hasNavigaButton()) {
        navegaView.setVisibility(View.VISIBLE);
      } else {
        navegaView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Default title source. iniToolBar calls it after init, so subclasses may return a value
   * computed there.
   */
  protected String setTitle() {
    return title;
  }

  /**
   * Registers two receivers on every onCreate. onDestroy unregisters both. The two filters share
   * the boot, connectivity and push actions, and each adds one action of its own.
   */
  private void initReceiver() {
    bootReceiver = new BootReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_BOOT_COMPLETED);
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    filter.addAction("com.sdmtv.pushInfo");
    filter.addAction("pushInfoFuture${PACKAGE_NAME}");
    this.registerReceiver(bootReceiver, filter);
    notificationClickReceiver = new NotificationClickReceiver();
    IntentFilter notificationfilter = new IntentFilter();
    notificationfilter.addAction(Intent.ACTION_BOOT_COMPLETED);
    notificationfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    notificationfilter.addAction("com.sdmtv.pushInfo");
    notificationfilter.addAction("clickreceiver${PACKAGE_NAME}");
    this.registerReceiver(notificationClickReceiver, notificationfilter);
  }

  protected boolean hasToolBar() {
    return true;
  }

  protected boolean hasNavigaButton() {
    return false;
  }

  protected boolean haveSpinner() {
    return false;
  }

  /**
   * First subclass hook. It runs after the content view is bound and before the toolbar is styled.
   */
  protected void init(Bundle savedInstanceState) {
  }

  /**
   * Builds and posts a "pageView" report. Only the detail activities named in the switch send a
   * program type and id. Any other class sends an empty type, and its simple class name is used as
   * the page code unless pageCode was already set.
   */
  public void addPageViewStat() {

      HookUtils.hookMacAddress("BaseActivity", getApplicationContext());
      HookUtils.hookMacAddress("BaseActivity", this);

    Map<String, String> map = new HashMap<>();
    map.put("model", "common");
    map.put("method", "pageView");

    String simpleName = getClass().getSimpleName();

    String programType = "modern";
    String programId = "";
    // The switch matches on the runtime class's simple name, so renaming one of these activities
    // silently moves it to the default branch.
    switch (simpleName) {
      // Live broadcast and blend detail pages keep the initial "modern" program type and send the
      // "liveVidoBroadId" extra as the id.
      case "LiveVideoBroadDetailActivity":
        programId = getIntent().getStringExtra("liveVidoBroadId");
        break;
      case "BlendDetailActivity":
        programId = getIntent().getStringExtra("liveVidoBroadId");
        break;
      case "TopicDetailActivity":
      case "PositionReplyActivity":
        programId = getIntent().getStringExtra("topicId");
        programType = "topic";
        break;
      case "SubjectDetailActivity":
        programId = getIntent().getStringExtra("subjectId");
        programType = "subject";
        break;
      case "LiveVideoDetailActivity":
        // A missing videoType is treated as "liveVideo". For example, videoType "video" reads
        // "videoID" and sets pageCode "video-info". An unrecognised type leaves programId empty
        // and pageCode unchanged.
        programType = getIntent().getStringExtra("videoType");
        if (CommonUtils.isEmpty(programType)) {
          programType = "liveVideo";
        }

        if (programType.equals("liveVideo")) {
          programId = getIntent().getStringExtra("liveVideoID");
          // A live video without "liveVideoID" falls back to the "componentId" extra.
          programId = CommonUtils.isEmpty(programId) ? getIntent().getStringExtra("componentId")
              : programId;
          pageCode = "videolive-info";
        } else if (programType.equals("video")) {
          programId = getIntent().getStringExtra("videoID");
          pageCode = "video-info";
        } else if (programType.equals("categoryVideo")) {
          programId = getIntent().getStringExtra("categoryVideoID");
          pageCode = "classifyvideo-info";
        }
        break;
      case "LiveAudioDetailActivity":
        programType = getIntent().getStringExtra("videoType");
        if (CommonUtils.isEmpty(programType)) {
          programType = "liveAudio";
        }

        // A live audio id is looked up in three extras in turn: "liveVideoID", then "liveAudioID",
        // then "componentId". Any other type reads "audioID".
        if (programType.equals("liveAudio")) {
          programId = getIntent().getStringExtra("liveVideoID");
          if (CommonUtils.isEmpty(programId)) {
            programId = getIntent().getStringExtra("liveAudioID");
          }
          programId = CommonUtils.isEmpty(programId) ? getIntent().getStringExtra("componentId")
              : programId;
          pageCode = "audiolive-info";
        } else {
          programId = getIntent().getStringExtra("audioID");
          pageCode = "audio-info";
        }
        break;
      case "WorkDetailActivity":
        // The id joins two extras with an underscore, for example workId "12" and snapId "34" give
        // "12_34". A missing extra appears as "null" in the joined string.
        programId = getIntent().getStringExtra("workId") + "_" + getIntent().getStringExtra("snapId");
        programType = "works";
        break;
      case "PaiKeDetailActivity":
        programId = getIntent().getStringExtra("snapId");
        programType = "snap";
        break;
      case "CircleDetailActivity":
        programId = getIntent().getStringExtra("circleId");
        programType = "circle";
        break;
      default:
        programType = "";
        break;
    }
    // Falls back to the class name only when neither a subclass nor the switch above set pageCode.
    if (CommonUtils.isEmpty(pageCode)) {
      pageCode = simpleName;
    }
    map.put("pageCode", pageCode);
    if (!CommonUtils.isEmpty(programType)) {
      map.put("programType", programType);
    }
    if (!CommonUtils.isEmpty(programId)) {
      map.put("programId", programId);
    }
    PrintLog.printError(TAG, "pageCode-------:" + simpleName + "---programType:"
        + programType + "----programId:" + programId);
    map.put("osVersion", CommonUtils.getSystemVersion());
    map.put("deviceVersion", CommonUtils.getPhoneModel());
    map.put("operator", CommonUtils.getOperators(this));
    int typeId = CommonUtils.getNetworkType(this);
    // Only network type 1 is reported as "wifi"; every other value is reported as "MONET".
    if (typeId == 1) {
      map.put("network", "wifi");
    } else {
      map.put("network", "MONET");
    }
    map.put("osDetail", Build.DISPLAY);
    PostRequestBuilder postRequestBuilder = OkHttpUtils.post();
    postRequestBuilder.params(map);
    // The response is only logged, and errors are dropped, so a failed report has no effect on the
    // page.
    postRequestBuilder.build().execute(new StringResponseCallback() {
      @Override
      public void onResponse(String dataString) {
        PrintLog.printError("results:", "添加 pageView dataString:》》》》》》》" + dataString);
      }

      @Override
      public void onError(Call call, Exception e) {
      }
    });
  }

  /**
   * Reports a page view for the given page code and program.
   */
  public void addProgramPageView(String pageCode, String programId, String programType) {
    Map<String, String> map = new HashMap<>();
    map.put("model", "common");
    map.put("method", "pageView");
    map.put("pageCode", pageCode);
    if (!CommonUtils.isEmpty(programType)) {
      map.put("programType", programType);
    }
    if (!CommonUtils.isEmpty(programId)) {
      map.put("programId", programId);
    }
    PrintLog.printError(TAG, "pageCode:" + pageCode + "---programType:"
        + programType + "----programId:" + programId);
    PostRequestBuilder postRequestBuilder = OkHttpUtils.post();
    postRequestBuilder.params(map);
    postRequestBuilder.build().execute(new StringResponseCallback() {
      @Override
      public void onResponse(String dataString) {
        PrintLog.printError("results:", "dataString:" + dataString);
      }

      @Override
      public void onError(Call call, Exception e) {
      }
    });
  }

  /**
   * Applies the stored header color (or status color) to the toolbar and status bar.
   */
  private int setStatuBarColor() {
    // A stored header color of 0 means none was set, so the status color is used instead. If both
    // are 0, the toolbar gets color 0 and iniToolBar treats the header as white.
    int headerColor = SharedPreUtils.getPreIntInfo(this, "headerColor");
    if (headerColor == 0) {
      headerColor = SharedPreUtils.getPreIntInfo(this, "statusColor");
    }
    // toolbar is null when the activity has no toolbar, and then only the status bar is colored.
    if (toolbar != null) {
      toolbar.setBackgroundColor(headerColor);
    }
    StatusBarCompat.compat(this, headerColor);
    return headerColor;
  }

  /**
   * True while the user has not accepted the privacy agreement.
   */
  protected boolean isRejectUserRuleAction() {
    // Stays true until onConfirm in agreementCallback stores true under "is_read_agreement".
    boolean istrue = SharedPreUtils.getPreBooleanInfo(this,
        "is_read_agreement");
    return !istrue;
  }

  protected boolean hasTitle() {
    return false;
  }

  protected int getActionBarCustomView() {
    return 0;
  }

  protected boolean hasBackButton() {
    return true;
  }

  /**
   * Runs inside onCreate's try, before any content view is set. It is the place to configure
   * things that affect layout creation.
   */
  protected void onBeforeSetContentLayout() {
  }

  /**
   * mInflater is only set in onCreate after setContentView, so calling this earlier throws a
   * NullPointerException. Inflating with a null root drops the XML root's layout parameters.
   */
  protected View inflateView(int resId) {
    return mInflater.inflate(resId, null);
  }

  public void initStatusView() {
    if (baseStatusView != null) {
      baseStatusView.setOnRetryClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The retry waits 500 ms before switching to loading and calling requestData.
          new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              showLoading();
              requestData();
            }
          }, 500);
        }
      });
    }
  }

  /**
   * Reload hook used by the retry and refresh actions of the status views. The default does
   * nothing.
   */
  public void requestData() {
  }

  public interface ShareContentPrefixListener{
    void onCallBack(String shareContentPrefix);
  }

  /**
   * Static, so at most one loading dialog exists across all activities. Its owner activity is
   * checked in onDestroy before it is closed.
   */
  private static Dialog progressDialog;

  /**
   * Creates the dialog on first use and records this activity as its owner. Later calls return the
   * existing dialog, even one owned by another activity.
   */
  public Dialog getProgressDialog() {
    if (progressDialog == null) {
      progressDialog = createLoadingDialog(BaseActivity.this);
      progressDialog.setOwnerActivity(BaseActivity.this);
    }
    return progressDialog;
  }

  /**
   * Builds the dialog but does not show it. The key listener returns true for every key, so no key
   * reaches the dialog's default handling. Back cancels any showing loading dialog, clears the
   * static reference and finishes the activity.
   */
  public Dialog createLoadingDialog(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View v = inflater.inflate(R.layout.qingk_loading_dialog, null);
    FrameLayout layout = (FrameLayout) v.findViewById(R.id.dialog_view);
    ImageView spaceshipImage = (ImageView) v
        .findViewById(R.id.sdmtv_loading_image);

    // The image's background in the layout must be an AnimationDrawable, or this cast throws.
    // setOneShot(false) makes the frames loop.
    AnimationDrawable aim = ((AnimationDrawable) spaceshipImage.getBackground());
    aim.setOneShot(false);
    aim.start();
    final Dialog dialog = new Dialog(context, R.style.loading_dialog);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                              @Override
                              public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // back key closes the dialog and the activity
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                  if (progressDialog != null && progressDialog.isShowing()) {
                                    if(showDialogRunnable!=null){
                                      showHandler.removeCallbacks(showDialogRunnable);
                                    }
                                    if (timerTask != null) {
                                      timerTask.cancel();
                                      timerTask = null;
                                    }
                                    progressDialog.cancel();
                                    progressDialog = null;
                                  }
                                  BaseActivity.this.finish();
                                }
                                return true;
                              }
                            });
    dialog.setContentView(layout, new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT));

    // FLAG_ALT_FOCUSABLE_IM changes how this dialog window interacts with the soft keyboard.
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    return dialog;
  }

  @Override
  public void finish() {
    // Every finish call, including the one from the loading dialog's back key, records the exit
    // statistic first.
    StatisticUtils.getInstance().exitActLog();
    super.finish();
  }

  public void hideInputWindow(Activity activity) {
    if (activity == null) {
      return;
    }
    // peekDecorView returns null if the window has no decor yet. The keyboard is only hidden when
    // the decor view is attached and has a window token.
    View view = activity.getWindow().peekDecorView();
    if (view != null && view.getWindowToken() != null) {
      ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
          .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  public void hideSoftKeyBoard() {
    View currentFocus = getCurrentFocus();
    // The input method manager is fetched once and cached for later calls.
    if (mInputMethodManager == null) {
      mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }
    if (currentFocus != null && mInputMethodManager != null) {
      LogUtils.e("隐藏软键盘呀");
      mInputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
          InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Every subclass gets the menu_main options menu unless it overrides this.
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The toolbar's home/back item is handled as a back press, and the item still goes on to
    // super.
    if (id == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onMenuOpened(int featureId, Menu menu) {
    return super.onMenuOpened(featureId, menu);
  }

  @Override
  protected void onResume() {
    super.onResume();
    this._isVisible = true;
    baseInstance = this;
    PrintLog.printError(TAG, "----------执行onResume方法 " + this.getIntent().getFlags());
    // The home-key flag or the lifecycle callback's foreground flag shows whether the app is
    // returning from the background.
    boolean isBackground  = HomeWatcherReceiver.isHomePressed;
    // coming back from the background: resync time and refresh the login
    if(isBackground || !BaseLifecycleCallback.isForeground){
      PrintLog.printError(TAG,"是从后台启动  需要校验时间。。");
      checkTime();
      auto_login();
        // Only in this configuration, and only when the home page is the top activity, is the home
        // page's update refresh triggered through its static instance.
        if(AppConfig.APP_ISEXAMINE){
          if(CommonUtils.isTopActivity(this, "HomePageActivity")){
            PrintLog.printError(TAG,"栈顶在首页");
              HomePageActivity.homePageActivityInstance.refreshUpdate();
          } else {
            PrintLog.printError(TAG,"栈顶不在首页");
          }
        }
       hideInputWindow(this);
      // Reset so later resumes in the same foreground session skip the time check and login.
      HomeWatcherReceiver.isHomePressed = false;
    }
    // Registered on every resume and unregistered in onPause, so the receiver is only active while
    // this activity is in front.
    registerHomeKeyReceiver(this);
  }

  private static void registerHomeKeyReceiver(Context context) {
    Log.e(TAG, "registerHomeKeyReceiver");
    // Each call creates a new receiver and overwrites the static reference, so unregister always
    // refers to the latest one.
    mHomeKeyReceiver = new HomeWatcherReceiver();
    final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    context.registerReceiver(mHomeKeyReceiver, homeFilter);
  }

  private static void unregisterHomeKeyReceiver(Context context) {
    Log.e(TAG, "unregisterHomeKeyReceiver");
    if (null != mHomeKeyReceiver) {
      context.unregisterReceiver(mHomeKeyReceiver);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    this._isVisible = false;
    unregisterHomeKeyReceiver(this);
  }

  @Override
  protected void onDestroy() {
    // The shared loading dialog is closed only if this activity created it, so destroying a
    // background activity does not close another screen's dialog.
    if (progressDialog != null && progressDialog.getOwnerActivity() == this) {
      showLoadingDialog(false);
    }
    if (permissionHelper != null) {
      permissionHelper.release();
    }
    if (share2Pop != null) {
      share2Pop.destroy();
    }
    super.onDestroy();
    // Clearing mContext makes the delayed error, empty and no-network runnables return without
    // inflating anything.
    mContext = null;
    TDevice.hideSoftKeyboard(getCurrentFocus());
    _isVisible = false;
    NavigaView.instance = null;
    try {
      RelativeLayout loading_view = LoadingView.getInstance(this);
      // The loading views are shared instances, so they are detached from whatever parent holds
      // them.
      if (loading_view.getParent() != null) {
        // By De Morgan's law, the loading view is kept only when this is a CommonWebActivity and
        // the running activity is CircleDetailActivity. In every other case it is removed.
        if (!"CommonWebActivity".equals(this.getClass().getSimpleName()) || !"com.ixtalor.qingkcloud.mvc.circle.CircleDetailActivity".equals(CommonUtils
            .getRunningActivityName(this))){
          ((ViewGroup) loading_view.getParent()).removeView(loading_view);
          PrintLog.printDebug("========", "在这里一出的进度条么" + this.getClass().getSimpleName());
        }

      }
      RelativeLayout loadingPostView = LoadingPostView.getInstance(this);
      if (loadingPostView.getParent() != null) {
        ((ViewGroup) loadingPostView.getParent()).removeView(loadingPostView);
      }
    } catch (Exception e) {
      PrintLog.printError(TAG, "showLoadingView:" + e.getMessage());
    }
    // FixAdjustPan keeps a static instance. Its listener is removed and the instance cleared so it
    // does not keep referring to this activity's views.
    if (FixAdjustPan.instance != null) {
      FixAdjustPan.instance.removeListener();
      FixAdjustPan.instance = null;
    }
    if (bootReceiver != null) {
      this.unregisterReceiver(bootReceiver);
      bootReceiver = null;
    }
    if (notificationClickReceiver != null) {
      this.unregisterReceiver(notificationClickReceiver);
      notificationClickReceiver = null;
    }
    AppManager.removeActivity(this);
    // Only cleared when it still points here, so a newer activity that has already resumed keeps
    // its reference.
    if (baseInstance == this) {
      baseInstance = null;
    }
  }

  /**
   * Fetches the server time and stores the difference to the local clock.
   */
  public void checkTime() {
    // Stores local time minus server time in AppConfig.TIME_LAG. For example, a local clock at
    // 10:00:05 and a server reply of "2000-01-01 10:00:00" give 5000 ms, which is positive when
    // the device is ahead. An empty reply, a missing body or a parse failure leaves TIME_LAG
    // unchanged.
    HashMap<String, String> map = new HashMap<>();
    map.put("model", "common");
    map.put("method", "time");
    new ApiRequest<>(map, BaseActivity.this).request(new ListLoadCallback() {
      @Override
      public void systemError(Request request, final String errorMsg, final Exception e) {

      }

      @Override
      public void retLoad(String str) {

      }

      @Override
      public void loadString(String json) {
        PrintLog.printError(TAG, "result :" + json);

        if (EmptyUtils.isEmpty(json)) {
          return;
        }
        String results = GsonUtils.getNoteJsonString(json, "results");
        Gson gson = new Gson();
        TimeBean timeBean = gson.fromJson(results, TimeBean.class);
        if (timeBean == null) {
          return;
        }
        try {
          if (timeBean.getBody() == null) {
            return;
          }
          String time = timeBean.getBody().getTime();
          // The server time is parsed in the device's default time zone.
          SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          Date date = sdf.parse(time);
          PrintLog.printError(TAG, "date : 服务器时间 ：" + date);
          long time_lag = new Date().getTime() - date.getTime();
          AppConfig.TIME_LAG = time_lag;
        } catch (ParseException e1) {
          e1.printStackTrace();
        }
      }

      @Override
      public void loadList(List list) {

      }
    });

  }

  public void showToast(String msg) {
    // The default toast uses the launcher icon and is centred.
    showToast(msg, R.mipmap.ic_launcher, Gravity.CENTER);
  }

  public void showContent() {
    if (baseStatusView != null) {
      // Switches to content after 200 ms and checks again that the status view still exists.
      new android.os.Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (baseStatusView == null) {
            return;
          }
          baseStatusView.showContent();
        }
      }, 200);
    }

  }

  public void showLoading() {
    if (baseStatusView != null) {
      baseStatusView.showLoading();
    }
  }

  public void showErrorViews() {
    if (baseStatusView == null || mContext == null) {
      return;
    }
    // The error view is inflated after 500 ms. mContext is checked again inside because onDestroy
    // may have cleared it in the meantime.
    new android.os.Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (mContext == null) {
          return;
        }
        View errorView = View.inflate(mContext, R.layout.error_view, null);
        ErrorLayout errorLayout = (ErrorLayout) errorView.findViewById(R.id.netlv);
        errorLayout.setRefreshListener(new RefreshListener() {
          @Override
          public void refresh() {
            // Refreshing from the error view shows loading and then calls the requestData hook.
            showLoading();
            requestData();
          }
        });
        baseStatusView.showError(errorView, new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
      }
    }, 500);
  }

  public void showEmptyView() {
    if (baseStatusView != null) {
      // Shows the status view's built-in empty layout after 500 ms.
      new android.os.Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (baseStatusView == null) {
            return;
          }
          baseStatusView.showEmpty();
        }
      }, 500);
    }
  }

  /**
   * An imageId of 0 keeps the icon defined in the layout. tipStr replaces the tip text exactly as
   * given.
   */
  public void showEmptyView(final String tipStr, final int imageId) {
    if (baseStatusView != null && mContext != null) {
      new android.os.Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (mContext == null) {
            return;
          }
          View emptyView = View.inflate(mContext, R.layout.empty_view_layout, null);
          ImageView empty_icon = (ImageView) emptyView.findViewById(R.id.empty_icon);
          try {
            if (imageId != 0) {
              empty_icon.setImageResource(imageId);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          TextView empty_tip = (TextView) emptyView.findViewById(R.id.empty_tip);
          empty_tip.setText(tipStr);
          baseStatusView.showEmpty(emptyView, new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
      }, 500);
    }
  }

  public void showNoNetWorkView() {
    if (baseStatusView != null && mContext != null) {
      // Same delayed pattern as the error view, using the no-network layout. Its refresh also
      // calls showLoading and then requestData.
      new android.os.Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (mContext == null) {
            return;
          }
          View noNetworkView = View.inflate(mContext, R.layout.no_network_view, null);
          ErrorLayout netErrorLayout = (ErrorLayout) noNetworkView.findViewById(R.id.netlv);
          netErrorLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void refresh() {
              showLoading();
              requestData();
            }
          });
          baseStatusView.showNoNetwork(noNetworkView, new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
      }, 500);
    }
  }

  @Override
  public WaitDialog showWaitDialog(Context context) {
    Log.e("BaseActivity:", "showWaitDialog");
    // Both convenience overloads end in the String version, with R.string.loading as the default
    // message.
    return showWaitDialog(context, R.string.loading);
  }

  @Override
  public WaitDialog showWaitDialog(Context context, int resid) {
    return showWaitDialog(context, getString(resid));
  }

  /**
   * Returns null for a null context or while the activity is not visible. Otherwise it reuses one
   * dialog per activity and replaces its message on each call. The context is cast to Activity
   * when the dialog is first created, so it must be an Activity.
   */
  @Override
  public WaitDialog showWaitDialog(Context context, String waitMessage) {
    if (context == null)
      return null;
    if (_isVisible) {
      Log.e("BaseActivity:", "showWaitDialog");
      if (_waitDialog == null) {
        _waitDialog = DialogHelper.getWaitDialog((Activity) context, waitMessage);
      }
      if (_waitDialog != null) {
        _waitDialog.setMessage(waitMessage);
        _waitDialog.show();
      }
      return _waitDialog;
    }
    return null;
  }

  /**
   * Only hides while visible. A call made after onPause leaves the dialog and its reference in
   * place.
   */
  @Override
  public void hideWaitDialog(Context context) {
    Log.e("BaseActivity:", "hideWaitDialog");
    if (context == null)
      return;
    if (_isVisible) {
      if (_waitDialog != null) {
        try {
          _waitDialog.dismiss();
          _waitDialog = null;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  public void showToast(String msg, int imageId, int gravity) {
    CommonToast toast = new CommonToast(BaseActivity.this);
    toast.setMessage(msg);
    toast.setMessageIc(imageId);
    toast.setLayoutGravity(gravity);
    toast.show();
  }

  public void showToast(int msgId, int imageId, int gravity) {
    showToast(getString(msgId), imageId, gravity);
  }

  /**
   * QQ share results are routed only when a share popup recorded a click. Each popup's flag is
   * reset afterwards, so later unrelated results are not routed. super is always called last.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // hand QQ share results to the share listener
    if (AppContext.mTencent != null) {
      if (sharePop != null && sharePop.isHasClickShare()) {
        Tencent.onActivityResultData(requestCode, resultCode, intent, baseUIListener);
        // Only these share result codes under REQUEST_API are also passed to handleResultData.
        if (requestCode == Constants.REQUEST_API) {
          if (resultCode == Constants.REQUEST_QQ_SHARE ||
              resultCode == Constants.REQUEST_QZONE_SHARE
              || resultCode == Constants.REQUEST_OLD_SHARE) {
            Tencent.handleResultData(intent, baseUIListener);
          }
        }
        sharePop.setHasClickShare(false);
      }
    }
    if (AppContext.mTencent != null) {
      if (share2Pop != null && share2Pop.isHasClickShare()) {
        Tencent.onActivityResultData(requestCode, resultCode, intent, baseUIListener);
        if (requestCode == Constants.REQUEST_API) {
          if (resultCode == Constants.REQUEST_QQ_SHARE ||
              resultCode == Constants.REQUEST_QZONE_SHARE
              || resultCode == Constants.REQUEST_OLD_SHARE) {
            Tencent.handleResultData(intent, baseUIListener);
          }
        }
        share2Pop.setHasClickShare(false);
      }
    }
    super.onActivityResult(requestCode, resultCode, intent);
  }

  public boolean is_isVisible() {
    return _isVisible;
  }

  public void set_isVisible(boolean isVisible) {
    _isVisible = isVisible;
  }

  /**
   * Hook for web-view file choosers. The base version only logs and never invokes the callback.
   */
  public void openFileChooserImpl(ValueCallback<Uri> callback) {
    LogUtils.d(TAG, "openFileChooserImpl: ");
  }

  public void openFileChooserImplForAndroid5(ValueCallback<Uri[]> callback) {
    LogUtils.d(TAG, "openFileChooserImplForAndroid5: ");
  }

  /**
   * Sets the MIUI status bar dark mode flag via reflection.
   */
  public boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
    PrintLog.printDebug(TAG, "设置小米颜色  ");
    Class windowClass = activity.getWindow().getClass();
    try {
      Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
      int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
      windowClass.getMethod("setExtraFlags", int.class, int.class)
          .invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Hooks for web-view subclasses. They are empty here.
   */
  public void loadMallUrl(String mallUrl) {

  }

  public void setWebViewActivityTitle(String title) {
  }

  public void setWebViewOnLoadFinish() {
  }

  /**
   * Ignored while this activity's share popup is showing. If the content contains the default
   * slogan, the popup is only built after the server reply, and a non-empty server text replaces
   * the entire content, not just a prefix. Otherwise the popup is built at once.
   */
  public void shareAction(final Context context, final View view, final String shareTitle,
                          final String shareContent, final String thumbUrl, final String linkUrl,
                          final String pageType) {
    PrintLog.printDebug("BaseDetailActivity:", "点击了分享。");
    if(sharePop != null && sharePop.isShowing()){
      return;
    }
    // default share text is replaced by the server's share prefix when available
    if(shareContent != null && shareContent.contains("更多精彩，尽在")){
      getShareContentPrefix(new ShareContentPrefixListener() {
        @Override
        public void onCallBack(String shareContentPrefix) {
          String content = shareContent;
          if (EmptyUtils.isNotEmpty(shareContentPrefix)) {
            content = shareContentPrefix;
          }
          // Title and content are passed through replaceSpecialChar. The thumbnail and link URLs
          // are passed unchanged.
          sharePop = new SharePopView(context
                  , R.style.Dialog_Fullscreen
                  , CommonUtils.replaceSpecialChar(shareTitle)
                  , CommonUtils.replaceSpecialChar(content)
                  , thumbUrl, linkUrl, pageType);
          sharePop.showDialog();
        }
      });
    } else{
      sharePop = new SharePopView(context
              , R.style.Dialog_Fullscreen
              , CommonUtils.replaceSpecialChar(shareTitle)
              , CommonUtils.replaceSpecialChar(shareContent)
              , thumbUrl, linkUrl, pageType);
      sharePop.showDialog();
    }
  }

  /**
   * Same flow as the seven-argument version, plus wapContent, which is cleaned and set as the
   * popup's share text before it is shown.
   */
  public void shareAction(final Context context, final View view, final String shareTitle,
                          final String shareContent, final String thumbUrl, final String linkUrl,
                          final String pageType, final String wapContent) {
    PrintLog.printDebug("BaseDetailActivity:", "点击了分享。");
    if(sharePop != null && sharePop.isShowing()){
      return;
    }
    if(shareContent != null && shareContent.contains("更多精彩，尽在")){
      getShareContentPrefix(new ShareContentPrefixListener() {
        @Override
        public void onCallBack(String shareContentPrefix) {
          String content = shareContent;
          if (EmptyUtils.isNotEmpty(shareContentPrefix)) {
            content = shareContentPrefix;
          }
          sharePop = new SharePopView(context
                  , R.style.Dialog_Fullscreen
                  , CommonUtils.replaceSpecialChar(shareTitle)
                  , CommonUtils.replaceSpecialChar(content)
                  , thumbUrl, linkUrl, pageType);
          sharePop.setShareText(CommonUtils.replaceSpecialChar(wapContent));
          sharePop.showDialog();
        }
      });
    }else{
      sharePop = new SharePopView(context
              , R.style.Dialog_Fullscreen
              , CommonUtils.replaceSpecialChar(shareTitle)
              , CommonUtils.replaceSpecialChar(shareContent)
              , thumbUrl, linkUrl, pageType);
      sharePop.setShareText(CommonUtils.replaceSpecialChar(wapContent));
      sharePop.showDialog();
    }
  }

  /**
   * Variant that uses the second popup type, carries a news id, and logs every argument. The
   * showing check looks only at share2Pop, not at sharePop.
   */
  public void share2Action(final Context context, final View view, final String shareTitle,
                           final String shareContent, final String thumbUrl, final String linkUrl,
                           final String pageType, final String newsId) {
    PrintLog.printDebug("BaseDetailActivity:", "点击了分享。");
    PrintLog.printDebug(TAG, "share2Action() called with: context = ["
        + context + "], view = [" + view + "], title = [" + shareTitle
        + "], content = [" + shareContent + "], img = [" + thumbUrl + "], url = ["
        + linkUrl + "], pageType = [" + pageType + "], newsId = [" + newsId + "]");
    if(share2Pop != null && share2Pop.isShowing()){
      return;
    }
    if(shareContent != null && shareContent.contains("更多精彩，尽在")){
      getShareContentPrefix(new ShareContentPrefixListener() {
        @Override
        public void onCallBack(String shareContentPrefix) {
          String content = shareContent;
          if (EmptyUtils.isNotEmpty(shareContentPrefix)) {
            content = shareContentPrefix;
          }
          share2Pop = new SharePop2View(context
                  , R.style.Dialog_Fullscreen
                  , CommonUtils.replaceSpecialChar(shareTitle)
                  , CommonUtils.replaceSpecialChar(content)
                  , thumbUrl, linkUrl, pageType, newsId);
          share2Pop.showDialog();
        }
      });
    } else{
      share2Pop = new SharePop2View(context
              , R.style.Dialog_Fullscreen
              , CommonUtils.replaceSpecialChar(shareTitle)
              , CommonUtils.replaceSpecialChar(shareContent)
              , thumbUrl, linkUrl, pageType, newsId);
      share2Pop.showDialog();
    }
  }

  /**
   * Second-popup variant that also sets the cleaned wapContent as share text before showing.
   */
  public void share2Action(final Context context, final View view, final String shareTitle,
                           final String shareContent, final String thumbUrl, final String linkUrl,
                           final String pageType, final String wapContent, final String newsId) {
    PrintLog.printDebug("BaseDetailActivity:", "点击了分享。");
    if(share2Pop != null && share2Pop.isShowing()){
      return;
    }
    if(shareContent != null && shareContent.contains("更多精彩，尽在")){
      getShareContentPrefix(new ShareContentPrefixListener() {
        @Override
        public void onCallBack(String shareContentPrefix) {
          String content = shareContent;
          if (EmptyUtils.isNotEmpty(shareContentPrefix)) {
            content = shareContentPrefix;
          }
          share2Pop = new SharePop2View(context
                  , R.style.Dialog_Fullscreen
                  , CommonUtils.replaceSpecialChar(shareTitle)
                  , CommonUtils.replaceSpecialChar(content)
                  , thumbUrl, linkUrl, pageType, newsId);
          share2Pop.setShareText(CommonUtils.replaceSpecialChar(wapContent));
          share2Pop.showDialog();
        }
      });
    } else{
      share2Pop = new SharePop2View(context
              , R.style.Dialog_Fullscreen
              , CommonUtils.replaceSpecialChar(shareTitle)
              , CommonUtils.replaceSpecialChar(shareContent)
              , thumbUrl, linkUrl, pageType, newsId);
      share2Pop.setShareText(CommonUtils.replaceSpecialChar(wapContent));
      share2Pop.showDialog();
    }
  }

  /**
   * Stored as the fallback that setStatuBarColor uses when no header color is saved. It takes
   * effect on the next onCreate.
   */
  public void setStatusColor(int color) {
    SharedPreUtils.setIntToPre(this, "statusColor", color);
  }

  /**
   * The dialog is created once and reused. Its size is three quarters of the screen width and half
   * the height, for example 1080x1920 gives 810x960. It cannot be dismissed with back. Passing
   * false dismisses it and drops the instance.
   */
  public void showAgreementDialog(boolean isShow, Activity activity) {
    LogUtils.d(TAG, "showAgreementDialog: ");
    if (isShow) {
      if (privacyAgreementDialog == null) {
        privacyAgreementDialog = new PrivacyAgreementDialog(activity, true);
      }
      DisplayMetrics metric = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(metric);
      int height = metric.heightPixels;
      int width = metric.widthPixels;
      privacyAgreementDialog.getWindow().setLayout(width * 3 / 4, height / 2);
      privacyAgreementDialog.setConfirmCancelListener(agreementCallback);
      privacyAgreementDialog.setCancelable(false);
      LogUtils.d(TAG, "showAgreementDialog:--111");
      privacyAgreementDialog.show();
      LogUtils.d(TAG, "showAgreementDialog:--222");
    } else {
      LogUtils.d(TAG, "showAgreementDialog:--333");
      if (privacyAgreementDialog != null) {
        privacyAgreementDialog.dismiss();
        privacyAgreementDialog = null;
      }
    }
  }

  /**
   * Each link opens the web-view page with its own page style, with the share button and menu
   * hidden. onCancel keeps the dialog instance for reuse. onConfirm drops it and marks the
   * agreement accepted, which makes isRejectUserRuleAction false from the next onCreate.
   */
  PrivacyAgreementDialog.AgreementCallback agreementCallback = new PrivacyAgreementDialog.AgreementCallback() {
    @Override
    public void onPrivacyAgreement() {
      HashMap<String, String> params = new HashMap<>();
      params.put("web_page_style", "registPrivacy");
      params.put("show_share_btn", "false");
      params.put("show_menu_rl", "false");
      PageRouter.open(BaseActivity.this, "webView", params, true);
    }

    @Override
    public void onRegisterAgreement() {
      HashMap<String, String> params = new HashMap<>();
      params.put("web_page_style", "registXieYi");
      params.put("show_share_btn", "false");
      params.put("show_menu_rl", "false");
      PageRouter.open(BaseActivity.this, "webView", params, true);
    }

    @Override
    public void onUnderageAgreement() {
      HashMap<String, String> params = new HashMap<>();
      params.put("web_page_style", "underAgePrivacy");
      params.put("show_share_btn", "false");
      params.put("show_menu_rl", "false");
      PageRouter.open(BaseActivity.this, "webView", params, true);
    }

    @Override
    public void onCancel() {
      SharedPreUtils.setBooleanToPre(BaseActivity.this, "is_read_agreement", false);
      if (privacyAgreementDialog != null) {
        privacyAgreementDialog.dismiss();
      }
    }

    @Override
    public void onConfirm() {
      SharedPreUtils.setBooleanToPre(BaseActivity.this, "is_read_agreement", true);
      if (privacyAgreementDialog != null) {
        privacyAgreementDialog.dismiss();
        privacyAgreementDialog = null;
      }
    }
  };

  /**
   * Moves the shared loading view into container. It is detached first because a view can have
   * only one parent and addView would otherwise throw. Its size copies the container's layout
   * params, which can be MATCH_PARENT or WRAP_CONTENT constants. Any exception, for example a
   * container without layout params, is logged.
   */
  public void showLoadingView(boolean showOrhideLoading, ViewGroup container) {
    try {
      RelativeLayout loading_view = LoadingView.getInstance(BaseActivity.this);
      if (loading_view == null || container == null) {
        return;
      }
      if (showOrhideLoading) {
        if (loading_view.getParent() != null) {
          ((ViewGroup) loading_view.getParent()).removeView(loading_view);
        }
        container.addView(loading_view, new ViewGroup.LayoutParams(
            container.getLayoutParams().width,
            container.getLayoutParams().height));
        PrintLog.printDebug("BaseActivity", "显示进度条");
      } else {
        if (loading_view.getParent() != null) {
          ((ViewGroup) loading_view.getParent()).removeView(loading_view);
        }
      }
    } catch (Exception e) {
      PrintLog.printError(TAG, "showLoadingView:" + e.getMessage());
    }
  }

  /**
   * Only hiding is done here. Passing true does nothing except log.
   */
  public void showLoadingView(boolean showOrhideLoading) {
    if (!showOrhideLoading) {
      RelativeLayout loading_view = LoadingView.getInstance(BaseActivity.this);
      if (loading_view == null) {
        return;
      }
      if (loading_view.getParent() != null) {
        ((ViewGroup) loading_view.getParent()).removeView(loading_view);
      }
    }
    PrintLog.printDebug("BaseActivity", "隐藏加载进度条");
  }

  /**
   * Returns immediately while offline, including for hide calls, so a view added earlier stays
   * attached until a hide call made while online.
   */
  public void showPostLoadingView(boolean showOrhideLoading, ViewGroup container) {
    // no loading view while offline
    if (!CommonUtils.isNetOk(this)) {
      return;
    }
    try {
      RelativeLayout loading_view = LoadingPostView.getInstance(BaseActivity.this);
      if (loading_view == null || container == null) {
        return;
      }
      if (showOrhideLoading) {
        if (loading_view.getParent() != null) {
          ((ViewGroup) loading_view.getParent()).removeView(loading_view);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
            container.getLayoutParams().width,
            container.getLayoutParams().height);
        PrintLog.printDebug(TAG, "父控件的高度 ：" + container.getLayoutParams().height + "width :" + container.getLayoutParams().width);
        container.addView(loading_view, params);
      } else {
        if (loading_view.getParent() != null) {
          ((ViewGroup) loading_view.getParent()).removeView(loading_view);
        }
      }
    } catch (Exception e) {
      PrintLog.printError(TAG, "showLoadingView:" + e.getMessage());
    }
  }

  /**
   * Hides the post loading view without the network check that the container variant makes.
   */
  public void showPostLoadingView(boolean showOrhideLoading) {
    if (!showOrhideLoading) {
      RelativeLayout loading_view = LoadingPostView.getInstance(BaseActivity.this);
      if (loading_view == null) {
        return;
      }
      if (loading_view.getParent() != null) {
        ((ViewGroup) loading_view.getParent()).removeView(loading_view);
      }
    }
  }

  /**
   * The overloads fill in a null anchor or location 0 and forward to the four-argument method.
   */
  public void showLoadingDialog(boolean show, int location) {
    showLoadingDialog(show, null, location);
  }

  public void showLoadingDialog(boolean show) {
    showLoadingDialog(show, null, 0);
  }

  public void showLoadingDialog(boolean show, View anchorView) {
    showLoadingDialog(show, anchorView, 0);
  }

  /**
   * Shows the loading dialog below the anchor view after a short delay, or hides it.
   */
  public void showLoadingDialog(boolean show, View anchorView, int location) {
    if (show) {
      if (progressDialog != null)
        return;
      progressDialog = getProgressDialog();
      if (showDialogRunnable != null) {
        showHandler.removeCallbacks(showDialogRunnable);

        if (timerTask != null) {
          timerTask.cancel();
          timerTask = null;
        }
      }
      showDialogRunnable = new ShowLoadingDialogRunnable();
      showDialogRunnable.setAnchorView(anchorView, location);
      showHandler.postDelayed(showDialogRunnable, 10);
    } else {
      // Hiding removes the pending show task first, so a dialog that has not appeared yet never
      // appears, and then cancels and clears the dialog.
      if (showDialogRunnable != null)
        showHandler.removeCallbacks(showDialogRunnable);
      if (timerTask != null) {
        timerTask.cancel();
        timerTask = null;
      }
      if (progressDialog != null) {
        progressDialog.cancel();
        progressDialog = null;
      }
    }
  }

  /**
   * Runs on the main looper through showHandler. It sizes and shows the dialog only when both an
   * anchor view and the dialog exist.
   */
  private class ShowLoadingDialogRunnable implements Runnable {
    private View mAnchorView;
    private int location;

    @Override
    public void run() {
      if (mAnchorView != null && progressDialog != null) {
        Window window = progressDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // place the dialog from the anchor's top down to the bottom of the design screen
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        lp.x = 0;
        // getY is relative to the anchor's parent, so the dialog top matches the anchor only when
        // that parent starts at the top of the window.
        lp.y = (int) mAnchorView.getY();
        // 750 and 1334 are design-size pixels scaled by AutoUtils. For example, with a height
        // factor of 1.44 and an anchor at y=200, the height is (int)(1334*1.44) - 200 = 1920 - 200
        // = 1720.
        lp.width = (int) (750 *  AutoUtils.getPercentWidth1px());
        lp.height = (int) (1334 *  AutoUtils.getPercentHeight1px()) - (int) mAnchorView.getY();
        PrintLog.printError(TAG, "lp.y:" + lp.y + "-----lp.width:" + lp.width + "----lp.height:" + lp.height);
        window.setAttributes(lp);
        progressDialog.show();
      }
      // Cancels the timer task while holding this runnable's lock.
      synchronized (this) {
        if (timerTask != null) {
          timerTask.cancel();
        }
      }
    }

    /**
     * Both values are stored before the runnable is posted. run only reads the anchor view.
     */
    public void setAnchorView(View view, int location) {
      mAnchorView = view;
      this.location = location;
    }
  }

}
