/*
 * Shows one news item in a web view and can read its text aloud. initData fetches the item by the
 * id in the launching intent, appends an app flag to its details URL, sets cookies and loads that
 * URL. The first page that finishes loading triggers getReadText, which fetches the extracted body
 * text. The play button is made visible once the speech engine reports ready and non-empty text
 * has arrived; taps then toggle between speaking and stopping, taking and releasing audio focus
 * around it. Back presses walk the web view history, and onDestroy tears down the web view and
 * detaches from the shared speech player.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;
import com.ixtalor.qingkcloud.general.appmanage.AppManager;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.BaseWebView;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.UnreadMessageListener;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.JavaScriptInterface;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.helper.ToastUtils;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.video.HiSpeechPlayer;
import com.ixtalor.qingkcloud.widget.DragPlayView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class NewsBlogDetailActivity extends BaseActivity {
  private static final String TAGS = "NewsBlogDetailActivity";//日志打印
  RelativeLayout newsblogDetailLayout;
  ImageView ivHome;
  private NewsBlogBean item;//新闻内容
  /**
   * Details URL with the app flag appended; login and register returns reuse it to reload the page
   * with fresh cookies.
   */
  private String temContentString = "";
  private boolean clickShare = false;
  /**
   * Turns the web view's download results into toasts: message 0 means the file was saved and 1
   * means it failed.
   */
  private Handler myHandler = new Handler() {
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          ToaskShow.showToast(NewsBlogDetailActivity.this, "文件已保存到" + AppConfig.DEFAULT_SAVE_FILE_PATH + "文件夹中", Toast.LENGTH_LONG);
          break;
        case 1:
          ToaskShow.showToast(NewsBlogDetailActivity.this, "文件下载失败", Toast.LENGTH_SHORT);
          break;
      }
    }
  };
  DragPlayView ivPlay;
  BaseWebView webView;
  private String mNewsId;
  /**
   * URL that a back step would land on. Compared with preUrl, the URL before going back; when they
   * are equal, the activity finishes instead of going back to the same page.
   */
  private String currentUrl;
  private String preUrl;
  public static final int INTENT_REQUEST_CODE = 1;
  /**
   * Lets only the first finished page load fetch readable text, so later navigation inside the web
   * view leaves newsText unchanged.
   */
  private boolean isFirstInit = true;

  //TTS，语音合成
  private HiSpeechPlayer hiSpeech;
  private int Ready = 0;
  private int Playing = 1;
  /**
   * -1 is neither Ready nor Playing, so doPlayHiSpeech ignores taps until setPlayButtonVisible
   * sets Ready.
   */
  private int PlayStatus = -1;
  /**
   * Both flags must be true before the play button is shown; each is set by its own async
   * callback.
   */
  private boolean isHiSpeechReady = false;
  private boolean isContentReady = false;
  private AudioManager audioManager;                  //音频管理器
  private AudioManager.OnAudioFocusChangeListener listener;
  private String newsText;
  private AudioFocusManager mAudioFocusManager;

  @Override
  protected boolean isRejectUserRuleAction() {
    return false;
  }
  /**
   * 语音合成监听器，用来处理播放过程中，语音的回调
   */
  HiSpeechPlayer.HiSpeechListener speechListener = new HiSpeechPlayer.HiSpeechListener() {
    @Override
    public void onReady() {
      // The engine may become ready before or after the text arrives; setPlayButtonVisible checks
      // both flags, so whichever arrives last shows the button.
      isHiSpeechReady = true;
      setPlayButtonVisible();
    }

    /**
     * 播放完毕
     */
    @Override
    public void onComplete() {
      // Back to Ready so the next tap speaks from the start again.
      setPlayViewStatus(Ready);
      if (mAudioFocusManager!=null){
        mAudioFocusManager.playAudio(false);
      }
    }

    @Override
    public void onStart() {
      setPlayViewStatus(Playing);
    }

    @Override
    public void onError(String error) {
      PrintLog.printError(TAG, "onSpeakError:" + error);
      // Releases the audio focus taken when speaking started.
      if (mAudioFocusManager!=null){
        mAudioFocusManager.playAudio(false);
      }
    }
  };

  /**
   * 播放语音
   */
  private void doPlayHiSpeech(){
    // Acts as a toggle. In Ready it takes focus and speaks; in Playing it stops and releases
    // focus. The switch to Playing happens only when the engine calls onStart.
    if (!isHiSpeechReady || hiSpeech==null){
      //初始化成功，才可以播放
      ToastUtils.showShort("语音合成初始化异常");
      return;
    }

    if (PlayStatus == Ready){
      if (mAudioFocusManager!=null){
        mAudioFocusManager.playAudio(true);
      }
      hiSpeech.speak(newsText);
    }else if (PlayStatus == Playing){
      hiSpeech.stop();
      if (mAudioFocusManager!=null){
        mAudioFocusManager.playAudio(false);
      }
    }
  }

  private void showErrorView() {
    // Retry shows the loading dialog and reruns the whole initData flow, including the detail
    // request.
    NetErrorLayout netErrorLayout = new NetErrorLayout(NewsBlogDetailActivity.this, new RefreshListener() {
      @Override
      public void refresh() {
        showLoadingDialog(true);
        initData();
        shareButton.setVisibility(View.VISIBLE);
      }
    });
    netErrorLayout.setErrorTips(getResources().getString(R.string.nocontent_zixun));
    netErrorLayout.hiddLoadImg();
    // Placed inside newsblogDetailLayout. Sharing is hidden while the error view is up, because
    // there is no item to share.
    newsblogDetailLayout.addView(netErrorLayout);
    shareButton.setVisibility(View.GONE);
  }

  /**
   * 获取新闻正文
   *
   * @param url 新闻Url
   */
  public void getReadText(Context context, String url) {
    // Called with the URL of the first finished page; a blank URL means there is nothing to
    // extract.
    if (EmptyUtils.isEmpty(url)) {
      return;
    }
    Map params = new HashMap();
    params.put("model", "newsContent");
    params.put("method", "extract");
    params.put("url", url);

    ApiRequest requestData = new ApiRequest(params, context);

    requestData.request(new ListLoadCallback() {
      @Override
      public void loadString(String str) {
        try {
          PrintLog.printDebug(TAG, "getReadText :" + str);
          String code = GsonUtils.getNoteJsonString(str, "code");
          // Success here is a top-level code of "200". The text comes from results, then body,
          // then newsContent.
          if ("200".equals(code)) {
            String results = GsonUtils.getNoteJsonString(str, "results");
            String body = GsonUtils.getNoteJsonString(results, "body");
            String newsContent = GsonUtils.getJsonString(body, "newsContent");
            PrintLog.printDebug(TAG, "newsContent:" + newsContent);

            // newsText is stored even when empty, but only non-empty text marks the content ready,
            // so the button stays hidden otherwise.
            newsText = newsContent;
            if (!EmptyUtils.isEmpty(newsContent)) {
              isContentReady = true;
              setPlayButtonVisible();
            }
          } else {
            PrintLog.printError(TAG, "code:" + code);
          }
        } catch (Exception e) {
          // A parse failure is only logged, so the play button never appears for this page.
          PrintLog.printError(TAG, e.getMessage());
        }
      }

      @Override
      public void loadList(List list) {

      }

      @Override
      public void retLoad(String str) {

      }

      @Override
      public void systemError(Request request, String msg, Exception e) {
        PrintLog.printError(TAG, "getReadText Fail:" + msg);
      }
    });
  }


  @Override
  public void initData() {
    hiSpeech = HiSpeechPlayer.getInstance();
    // The listener is added before init so that a ready callback raised during init still reaches
    // this activity.
    hiSpeech.addListener(speechListener);
    hiSpeech.init(this);

    setPlayButtonListener();

    //添加点击图片可进行大图预览功能代码
    webView.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");

    // On the first call the web view has no history yet, so this normally takes the else branch.
    if (webView.canGoBack()) {
      //文章详情 添加关闭按钮
      shareButton.setVisibility(View.GONE);
      closeButton.setVisibility(View.VISIBLE);
    } else {
      closeButton.setVisibility(View.GONE);
      closeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finish();
        }
      });
    }

    //设置返回监听 
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // preUrl is the page before going back. If it equals currentUrl, the activity finishes;
        // otherwise the web view goes back one step.
        preUrl = webView.getUrl();
        if (webView.canGoBack()) { //返回上一页面
          PrintLog.printError("NewsBlogDetailActivity", "返回之后url:" + webView.getUrl());
          if (preUrl.equals(currentUrl)) {
            finish();
          } else {
            webView.goBack();
            currentUrl = webView.getUrl();
          }
        } else {
          finish();
        }
      }
    });


    //载入详细页面
    PrintLog.printError("NewsBlogDetailActivity", "获取新闻资讯详情信息");
    Intent intent = getIntent();
    // A missing extra leaves mNewsId null, and null is sent as the newsId parameter.
    mNewsId = intent.getStringExtra("newsID");
    //请求参数
    Map params = new HashMap();
    // 频道唯一标示
    params.put("model", "news");
    params.put("method", "detail");
    // 资讯唯一标示
    params.put("newsId", mNewsId);
    params.put("addFlag", "true");
    ApiRequest requestData = new ApiRequest(params, NewsBlogDetailActivity.this);

    requestData.request(new ListLoadCallback() {

      @Override
      public void loadList(List infoList) {

      }

      @Override
      public void loadString(String str) {
        try {
          String results = GsonUtils.getNoteJsonString(str, "results");
          String ret = GsonUtils.getNoteJsonString(results, "ret");
          // The detail request signals success with results.ret equal to "100", unlike
          // getReadText's top-level "200".
          if ("100".equals(ret)) {
            //取消遮罩
            showLoadingView(false, newsblogDetailLayout);
            String body = GsonUtils.getNoteJsonString(results, "body");
            Gson gson = new Gson();
            // The toolbar title is first set from the component name. setWebViewActivityTitle may
            // replace it later with the page title.
            item = gson.fromJson(body, NewsBlogBean.class);
            LogUtils.d(TAG, "loadString--item--" + item);
            mCenterTitleView.setText(item.getComponentName());
            if (CommonUtils.isEmpty(item.getDetailsUrl())) {
              showErrorView();
              return;
            }
            temContentString = item.getDetailsUrl();
            // Example: "/news/a?id=5" becomes "/news/a?id=5&app_flag=true", and "/news/a" becomes
            // "/news/a?app_flag=true".
            if (temContentString != null && temContentString.contains("?")) {
              temContentString = temContentString + "&app_flag=true";
            } else {
              temContentString = temContentString + "?app_flag=true";
            }
            PrintLog.printDebug(TAG, "score:" + item.getScore());
            PrintLog.printDebug(TAG, "temContentString:" + temContentString);
            if (!CommonUtils.isEmpty(item.getScore())) {
              //积分提示
              ToaskShow.getInstance().ToastShow(NewsBlogDetailActivity.this, null, item.getScore(), "阅读资讯");
            }
            // Cookies for the target URL are set before the load is posted, so the first request
            // carries them.
            CommonUtils.setWebViewCookie(NewsBlogDetailActivity.this, temContentString);
            // The load is queued on this thread's looper. The null check covers a run after
            // onDestroy, which sets webView to null.
            new Handler().post(new Runnable() {
              @Override
              public void run() {
                if (webView != null) {
                  webView.loadUrl(temContentString);
                }
              }
            });
          } else {
            String msg = GsonUtils.getNoteJsonString(results, "msg");
            ToaskShow.showToast(NewsBlogDetailActivity.this, CommonUtils.removeQuotes(msg), Toast.LENGTH_SHORT);
            //取消遮罩
            showLoadingView(false, newsblogDetailLayout);
            showErrorView();
          }

        } catch (Exception e) {
          PrintLog.printError("NewsBlogDetailActivity", e.getMessage());
          // Any exception while parsing the response, including a null item, lands here and shows
          // a retry view. Its retry uses the loading mask rather than the dialog.
          NetErrorLayout netErrorLayout = new NetErrorLayout(NewsBlogDetailActivity.this, new RefreshListener() {
            @Override
            public void refresh() {
              showLoadingView(true, newsblogDetailLayout);
              initData();
              shareButton.setVisibility(View.VISIBLE);
            }
          });
          newsblogDetailLayout.addView(netErrorLayout);
          showLoadingView(false, newsblogDetailLayout);
          shareButton.setVisibility(View.GONE);
        }
      }


      @Override
      public void retLoad(String str) {

      }

      @Override
      public void systemError(Request request, String str, Exception e) {
        try {
          // A failed request gets the same retry view as a failed parse; sharing is hidden until
          // the retry.
          NetErrorLayout netErrorLayout = new NetErrorLayout(NewsBlogDetailActivity.this, new RefreshListener() {
            @Override
            public void refresh() {
              showLoadingDialog(true);
              initData();
              shareButton.setVisibility(View.VISIBLE);
            }
          });
          newsblogDetailLayout.addView(netErrorLayout);

          //取消遮罩
          showLoadingView(false, newsblogDetailLayout);
          shareButton.setVisibility(View.GONE);
        } catch (Exception exception) {
          PrintLog.printError("NewsBlogDetailActivity", exception.getMessage());
        }
      }

    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_news_blog_detail;
  }

  @Override
  protected boolean hasNavigaButton() {
    return true;
  }

  @Override
  public void initView() {
    LogUtils.d(TAG, "initView() called");
    ivHome.setVisibility(View.VISIBLE);
    showLoadingView(true, newsblogDetailLayout);

    // The adjust-pan workaround is applied only on API 19 and 20.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
      FixAdjustPan.assistActivity(this);
    }

    mAudioFocusManager= new AudioFocusManager(this, new AudioManager.OnAudioFocusChangeListener() {
      //音频管理器资源暂失或者资源获取的监听回调
      @Override
      public void onAudioFocusChange(int focusChange) {
        // Losing focus for good stops speech. Regaining it only logs; speech does not restart by
        // itself.
        if (focusChange==AudioManager.AUDIOFOCUS_LOSS){
          LogUtils.e("onAudioFocusChange","失去音频焦点");
          hiSpeech.stop();
        }else if (focusChange==AudioManager.AUDIOFOCUS_GAIN){
          LogUtils.e("onAudioFocusChange","获取音频焦点");
        }
      }
    });
    shareButton.setVisibility(View.VISIBLE);
    shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps before the detail response has parsed do nothing.
        if (item == null) {
          return;
        }
        String shareUrl = item.getDetailsUrl();
        if (!CommonUtils.isEmpty(shareUrl)) {
          // Built from the raw details URL, not temContentString, so the shared link has
          // shareSource but no app_flag. Example: "/news/a" becomes "/news/a?shareSource=qingk".
          if (shareUrl.contains("?")) {
            shareUrl = shareUrl + "&shareSource=qingk";
          } else {
            shareUrl = shareUrl + "?shareSource=qingk";
          }
        }
        String icon = "";
        // The icon is sent only when isUsedImg is "1"; otherwise an empty string is passed.
        if ("1".equals(item.getIsUsedImg())) {
          icon = item.getIcon();
        }
        String content = item.getShareContent();
        // Falls back to the news title when no share text is set.
        if (CommonUtils.isEmpty(content)) {
          content = item.getNewsTitle();
        }
        clickShare = true;
        share2Action(NewsBlogDetailActivity.this, newsblogDetailLayout, item.getNewsTitle(), content, icon, shareUrl, "newsDetail", mNewsId);
      }
    });

    serachButton.setVisibility(View.GONE);
    userInfoButton.setVisibility(View.GONE);
    moreButton.setVisibility(View.GONE);
    CookieManager.getInstance().setAcceptCookie(true);
    webView.setDownDPXListener(new BaseWebView.DownDPXListener() {
      @Override
      public void downComplete() {
        // Download callbacks go through myHandler so the toasts are shown from its looper.
        myHandler.sendEmptyMessage(0);
      }

      @Override
      public void downFail() {
        myHandler.sendEmptyMessage(1);
      }
    });
    webView.setPageType("newsDetail");

    webView.setWebLoadCallback(new BaseWebView.WebLoadCallback() {
      @Override
      public void onPageFinished(WebView webView, String url) {
        // Only the first finished page requests the readable text; isFirstInit is then cleared for
        // good.
        if (isFirstInit) {
          getReadText(mContext, url);
          isFirstInit = false;
        }
      }

      @Override
      public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

      }
    });

    ivHome.setOnClickListener(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK is handled; other result codes reach neither branch.
    if (Activity.RESULT_OK == resultCode) {
      boolean isFromLogin = SharedPreUtils.getPreBooleanInfo(this, "qucpuxwfqcxusxawbtotufcwdbxurfapfromLogin");
      String pageFrom = data.getStringExtra("pageFrom");
      PrintLog.printDebug(TAG, "pageFrom:" + pageFrom);
      // Reloads only when the user is now logged in, the stored fromLogin flag is set and the
      // result came from the login page. The flag is cleared so later results do not reload again.
      if (CommonUtils.isLogin(this) && isFromLogin && "loginPage".equals(pageFrom))
      //如果是从登录界面返回的
      {
        CommonUtils.setWebViewCookie(this, temContentString);
        webView.loadUrl(temContentString);
        SharedPreUtils.setBooleanToPre(this, "qucpuxwfqcxusxawbtotufcwdbxurfapfromLogin", false);
      } else {
        super.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  public void onClick(View v) {
    int i = v.getId();
    //首页跳转到相应界面
    if (i == R.id.iv_home) {
      // The home icon finishes every other tracked activity except the one named.
      AppManager.finishOtherAllActivity("HomePageActivity");
    }
  }

  @Override
  protected void onDestroy() {
    // Speech focus is released first, then the web view is paused, blanked, cleared, detached from
    // its parent and destroyed, in that order.
    if (mAudioFocusManager!=null){
      mAudioFocusManager.playAudio(false);
    }
    if (webView != null) {
      webView.onPause();
      webView.removeAudioFocus();
      webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      LogUtils.d(TAG, "onDestroy: ---");
      // Loading an empty page before destroy replaces the article, so its scripts and media stop.
      webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
      webView.clearHistory();

      ViewParent parent = webView.getParent();
      if (parent != null) {
        ((ViewGroup) parent).removeView(webView);
      }
      webView.removeAllViews();
      webView.destroy();
      // Nulling the field makes the load queued in initData and the checks in onResume skip the
      // destroyed view.
      webView = null;
    }
    // HiSpeechPlayer is a shared instance, so the listener is removed to stop it calling back into
    // this finished activity.
    if (hiSpeech != null) {
      hiSpeech.stop();
      hiSpeech.removeListener(speechListener);
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back first closes an open share popup and consumes nothing else.
      if (sharePop != null && sharePop.isShowing()) {
        sharePop.dismiss();
        sharePop = null;
        return false;
      }
      PrintLog.printError("NewsBlogDetailActivity", "返回之前url:" + webView.getUrl());
      preUrl = webView.getUrl();
      if (webView.canGoBack()) //返回上一页面 
      {
        // Reads the history entry one step back. When it has the same URL as the current page,
        // going back would show the same page again, so the activity finishes instead.
        WebBackForwardList history = webView.copyBackForwardList();
        currentUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
        PrintLog.printError("NewsBlogDetailActivity", "返回之后url:" + currentUrl);
        if (preUrl.equals(currentUrl)) {
          finish();
        } else {
          webView.goBack();
        }
      } else {
        finish();
      }
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (webView != null) {
      webView.onResume();
      LogUtils.d(TAG, "onResume: ---" + currentUrl + "---currentUrl---");
    }
    hiSpeech.addListener(speechListener);
    boolean isFromRegist = SharedPreUtils.getPreBooleanInfo(this, "qucpuxwfqcxusxawbtotufcwdbxurfapisFromRegist");
    PrintLog.printError("NewsBlogDetailActivity", "zhixing  onResume" + isFromRegist);
    // Returning from registration reloads the article once. Cookies are refreshed only if the user
    // is now logged in, and the flag is then cleared.
    if (isFromRegist && !CommonUtils.isEmpty(temContentString)) {
      LogUtils.d(TAG, "onResume: --isFromRegist-" + isFromRegist);
      if (CommonUtils.isLogin(this)) {
        PrintLog.printError("NewsBlogDetailActivity", "hasLogin");
        CommonUtils.setWebViewCookie(this, temContentString);
      }
      webView.loadUrl(temContentString);
      SharedPreUtils.setBooleanToPre(this, "qucpuxwfqcxusxawbtotufcwdbxurfapisFromRegist", false);
    }
    // Shows or hides the unread-message badge each time the screen resumes.
    CommonUtils.isHasUnreadMessage(this, new UnreadMessageListener() {
      @Override
      public void onHasUnread() {
        xiaoXiView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onNoUnread() {
        xiaoXiView.setVisibility(View.GONE);
      }
    });
    clickShare = false;
  }

  /**
   * 设置播放按钮监听
   */
  public void setPlayButtonListener() {
    // Each click toggles speech through doPlayHiSpeech.
    ivPlay.setClickListener(() -> doPlayHiSpeech());
  }

  /**
   * 设置播放按钮显示
   */
  public void setPlayButtonVisible() {
    // Called from both onReady and the text callback; only the later of the two passes this check.
    if (isHiSpeechReady && isContentReady) {
      ivPlay.setPlayImageVisibility(View.VISIBLE);
      setPlayViewStatus(Ready);
    }
  }

  /**
   * 根据播放状态，设置UI状态
   *
   * @param status 播放状态
   */
  public void setPlayViewStatus(int status) {
    // Any value is stored, but the icon changes only for Ready (0) and Playing (1).
    PlayStatus = status;
    if (status == Ready) {
      ivPlay.setPlayImageResource(R.mipmap.tts_ready);
    } else if (status == Playing) {
      ivPlay.setPlayImageResource(R.mipmap.tts_pause);
    }
  }

  @Override
  public void setWebViewActivityTitle(String title) {
    // A null title is ignored, which keeps the component name set from the detail response.
    if (title != null) {
      mCenterTitleView.setText(title);
    }
  }

}
