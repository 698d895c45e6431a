/*
 * Shows a web-hosted detail page for one of three kinds of content (an activity, a lottery, or an
 * image-text live broadcast), chosen by the "pageType" intent extra. initData reads the extras and
 * calls one of three fetch methods. Each sends a "detailUrl" request through ApiRequest and reads
 * the "results" JSON. When "ret" is "100" it stores the title and share fields, adds app query
 * parameters to the returned page URL, sets the WebView cookie, records visit history and loads
 * the page. The shared fields temContentString and currentUrl tie that load to later steps: the
 * toolbar back button, the close button and the post-login reloads in onResume and
 * onActivityResult. File-chooser callbacks from the WebView are held in two fields until a picker
 * result or the next resume releases them.
 */
package com.ixtalor.qingkcloud.mvc.campaign;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.Body;
import com.ixtalor.qingkcloud.bean.Campaign;
import com.ixtalor.qingkcloud.bean.LotteryBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.BaseWebView;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.NetStateListener;
import com.ixtalor.qingkcloud.general.listener.UnreadMessageListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.JavaScriptInterface;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ShakeUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.helper.permission.PermissionHelper;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * Description:
 * 活动专区详情页
 */
@SuppressLint("JavascriptInterface")
public class CampaignDetailActivity extends BaseActivity {

    /**
     * Log tag for the PrintLog calls; the Log.e calls use the inherited TAG instead.
     */
    private static final String TAGS = "CampaignDetailActivity";

    /**
     * Container that the loading view and every NetErrorLayout are attached to; the error layouts
     * are only ever added, never removed here.
     */
    RelativeLayout newsblogDetailLayout;
    BaseWebView webView;

    /**
     * Full page URL with the app query parameters appended, set only by a successful fetch.
     * onResume and onActivityResult reload it after login, and onResume skips that reload while it
     * is still empty.
     */
    private String temContentString = "";
    private String preUrl = "";
    /**
     * Expected values are "campaignDetail", "lotteryDetailPage" or "newsPicDetail"; any other
     * value loads nothing. It also picks the share type and hides the close button on lottery
     * pages.
     */
    private String pageType;

    /**
     * Id sent with the detail request and used as the visit-history key; taken from "activityId"
     * unless "livePicBroadId" is present.
     */
    private String programId;

    /**
     * Share fields start from the intent title and are filled from the server body; the share
     * button may overwrite them just before sharing.
     */
    private String shareTitle;
    private String shareImg;
    private String shareUrl;
    private String shareContent;

    private String title;
    private ShakeUtils mShakeUtils;
    /**
     * URL of the last page that finished loading, set only in setWebViewOnLoadFinish; while it is
     * empty the toolbar back button simply finishes the activity.
     */
    private String currentUrl;

    /**
     * Handler built with the no-argument constructor, so it runs on the thread that created the
     * activity. The network listener sends message 0 here, and the disconnect toast is shown
     * through that thread's queue.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            if( msg.what == 0 ){
                ToaskShow.showToast(CampaignDetailActivity.this,"网络连接已断开",Toast.LENGTH_LONG);
            }
        };
    };
    /**
     * Left empty; each button gets its own listener in initView instead.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_blog_detail;
    }

    @Override
    public void initView() {
        // The loading view stays up until one of the fetch callbacks hides it, on success or on
        // failure.
        showLoadingView(true,newsblogDetailLayout);


        // 避免input挡住输入内容，adjustResize这个属性使布局为可滚动的,固定屏幕
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            FixAdjustPan.assistActivity(this);
        }

        mCenterTitleView.setVisibility(View.GONE);
        mLeftTitleView.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only image-text live pages share as "modern"; activity and lottery pages both
                // share as "campaignDetail".
                String shareType = "newsPicDetail".equals(pageType) ? "modern":"campaignDetail";

                // Reads the URL the WebView shows now, not temContentString, so the checks below
                // follow in-page navigation. For example, on a page whose URL contains
                // "activity-vote_item-info", that page's own URL becomes the share link instead of
                // the entry URL.
                String urlString = webView.getUrl();
                if(CommonUtils.isEmpty(shareContent)) {
                    shareContent = "更多精彩，尽在示例新闻客户端";
                }
                if(urlString.contains("activity-bao_result-info")) {
                    shareContent = "我报名成功啦，大家一起来参加呀";
                }
                if(urlString.contains("activity-vote_item-info")) {
                    shareUrl = urlString;
                }
                // For pages outside the home station the server-supplied image is dropped, and the
                // current page title is used as both the share title and the share text.
                if(!CommonUtils.isHomeStation(urlString)){
                    shareImg = null;
                    shareContent=webView.getTitle();
                    shareTitle = shareContent;
                }
                shareAction(CampaignDetailActivity.this, newsblogDetailLayout, shareTitle, shareContent, shareImg, shareUrl,shareType);
            }
        });
        serachButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        feedBackButton.setVisibility(View.GONE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so a double tap cannot step back through two history
                // entries.
                if (CommonUtils.isFastClick()){
                    Log.e(TAG, "onClick: 连点了---");
                    return;
                }
                if(!CommonUtils.isEmpty(currentUrl)){
                    // Answer and vote entry pages close the screen directly instead of walking the
                    // web history.
                    if(currentUrl.contains("lottery-answer-info")||currentUrl.contains("activity-vote-info")){
                        finish();
                    }else {
                        if (webView.canGoBack()) {
                            Log.e(TAG, "onClick: ====canGoBack=");
                            // On card, egg or shake lottery pages, going back two entries skips
                            // the page in between and returns to the detail page, as the log text
                            // says. It does this only when two entries exist; otherwise it takes
                            // one normal step back.
                            if((currentUrl.contains("lottery-answercard-info")||currentUrl.contains("lottery-answeregg-info") ||currentUrl.contains("lottery-answershake-info"))&&webView.canGoBackOrForward(-2)){
                                PrintLog.printDebug(TAGS,"===后退两部 返回详情页===");
                                webView.goBackOrForward(-2);
                            }else {
                                webView.goBack();// 返回前一个页面
                            }
                        } else {
                            finish();
                        }
                    }
                }else {
                    finish();
                }
            }
        });
        // Only disconnection is acted on; it posts message 0 to myHandler so the toast shows
        // through the handler's thread.
        webView.setNetListener(new NetStateListener() {
            @Override
            public void onNetDisconnected() {
                myHandler.sendEmptyMessage(0);
            }

            @Override
            public void onNetConnected() {

          }
        });
        // Exposes JavaScriptInterface to page scripts under the exact name "imagelistner", which
        // the pages must use as spelled.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");
    }

    @Override
    public void initData() {
        // Extras are read in order, and a non-empty "livePicBroadId" overrides both the id and the
        // type. For example, activityId "5" with livePicBroadId "9" requests image-text live "9".
        pageType =  getIntent().getStringExtra("pageType");
        programId = getIntent().getStringExtra("activityId");
        title = getIntent().getStringExtra("title");
        if(!CommonUtils.isEmpty(getIntent().getStringExtra("livePicBroadId"))) {
            programId = getIntent().getStringExtra("livePicBroadId");
            pageType = "newsPicDetail";
        }
        // The extra title is the default share title until a successful response replaces it.
        shareTitle = title;
        if(!CommonUtils.isEmpty(title)){
            mLeftTitleView.setText(title);
        }

        if("campaignDetail".equals(pageType)){
            // Before KitKat, activity and lottery pages switch the WebView to a software layer;
            // image-text pages keep the default layer.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
                PrintLog.printDebug(TAGS,"-------小于4.4-------");
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            getCampaignDetail();
        }else if("lotteryDetailPage".equals(pageType)){
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
                PrintLog.printDebug(TAGS,"-------小于4.4-------");
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            getLotteryDetail();
        }else if("newsPicDetail".equals(pageType)){
            getNewsPicDetail();
        }

        // initData also runs from every retry listener, so each retry builds a new ShakeUtils with
        // its own listener.
        mShakeUtils = new ShakeUtils(this);
        mShakeUtils.setOnShakeListener(new ShakeUtils.OnShakeListener() {
            @Override
            public void onShake() {
                // The fast-click guard also throttles shakes, so one shake gesture calls the
                // page's deviceShakeHandler only once.
                if (!CommonUtils.isFastClick()) {
                    Log.e(TAG, "---onShake: 摇一摇监听-----");
                    webView.evaluateJavascript("javascript:deviceShakeHandler()", null);
                }
            }
        });
    }

    /**
     * 获取活动专区详情信息
     */
    private void getCampaignDetail() {
        PrintLog.printError(TAGS,"获取活动专区详情信息");
        // The server picks the handler by "model" and "method"; the id key name differs per model
        // ("activityId", "lotteryId", "itLiveId").
        HashMap<String, Object> paramHashMap = new HashMap<String, Object>();
        paramHashMap.put("model", "activity");
        paramHashMap.put("method", "detailUrl");
        paramHashMap.put("activityId", programId);

        new ApiRequest(paramHashMap, this).request(new ListLoadCallback() {

            @Override
            public void loadList(List list) {
            }

            @Override
            public void retLoad(String info) {
            }

            @Override
            public void systemError(Request request, String err, Exception exception) {
                // Any exception while building or attaching the error layout is swallowed, so a
                // failure here leaves the screen as it was.
                try{
                    NetErrorLayout errorLayout = new NetErrorLayout(CampaignDetailActivity.this, new RefreshListener() {

                        @Override
                        public void refresh() {
                            // Retry re-reads the intent extras and sends the request again; the
                            // share button comes back even though the new request may fail.
                            initData();
                            shareButton.setVisibility(View.VISIBLE);
                        }
                    });
                    newsblogDetailLayout.addView(errorLayout);
                    showLoadingView(false, newsblogDetailLayout);
                    shareButton.setVisibility(View.GONE);
                }catch (Exception e) {
                }
            }

            @Override
            public void loadString(String info) {
                // Hides the loading view first, whatever the outcome of the response.
                showLoadingView(false, newsblogDetailLayout);
                String results = GsonUtils.getNoteJsonString(info, "results");
                PrintLog.printError(TAGS,"获取到的数据："+results);
                // "100" in "ret" means success; any other value shows the server "msg" as a toast,
                // with quotes removed, and loads nothing.
                if ("100".equals(GsonUtils.getNoteJsonString(results, "ret"))) {
                    Gson gsonBuilder = new Gson();
                    Campaign campaign = gsonBuilder.fromJson(results, Campaign.class);
                    Body body = campaign.getBody();
                    title = body.getTitle();
                    shareTitle = title;
                    if (!CommonUtils.isEmpty(title)) {
                        mLeftTitleView.setText(title);
                    }
                    // An empty page URL counts as no content. The screen shows an error with the
                    // no-activity tip and returns before temContentString changes, so it keeps any
                    // earlier value.
                    if(CommonUtils.isEmpty(body.getPlatformUrl())){
                        NetErrorLayout errorLayout = new NetErrorLayout(CampaignDetailActivity.this, new RefreshListener() {

                            @Override
                            public void refresh() {
                                showLoadingView(true, newsblogDetailLayout);
                                initData();
                                shareButton.setVisibility(View.VISIBLE);
                            }
                        });
                        errorLayout.setErrorTips(getResources().getString(R.string.nocontent_huodong));
                        newsblogDetailLayout.addView(errorLayout);
                        showLoadingView(false,newsblogDetailLayout);
                        shareButton.setVisibility(View.GONE);
                        return;
                    }

                    // The share image is empty unless the body flag "isUsedImg" is exactly "1", in
                    // which case the flag image is used.
                    shareImg = "";
                    if("1".equals(body.getIsUsedImg())) {
                        shareImg = body.getFlagImg();
                    }
                    shareContent = body.getShareContent();
                    temContentString = body.getPlatformUrl();
                    shareUrl = body.getPlatformUrl();
                    // Adds the app parameters with the right separator. For example,
                    // ".../page?x=1" becomes ".../page?x=1&app_flag=true&app_v=…", and ".../page"
                    // becomes ".../page?app_flag=true&app_v=…". shareUrl keeps the URL without
                    // them.
                    if(temContentString!=null&&temContentString.contains("?")){
                        temContentString = temContentString + "&app_flag=true&app_v=7.3.0.5";
                    }else {
                        temContentString = temContentString + "?app_flag=true&app_v=7.3.0.5";
                    }
                    PrintLog.printError(TAGS, "url:" + temContentString);
                    // Records the visit as type "activity", with the current time in milliseconds
                    // as a string.
                    CommonUtils.addVisitHistory(CampaignDetailActivity.this, programId, body.getTitle(), "activity", body.getFlagImg(), Calendar.getInstance().getTime().getTime() + "");

                    /**
                     * 设置cookie
                     */
                    CommonUtils.setWebViewCookie(CampaignDetailActivity.this,temContentString);
                    // The cookie is set before the load is posted. The load goes to the current
                    // thread's queue, so it runs after this callback returns.
                    new Handler().post(new Runnable(){

                        @Override
                        public void run() {
                            webView.loadUrl(temContentString);
                        }});

                } else {
                    ToaskShow.showToast(CampaignDetailActivity.this,
                            CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(results, "msg")), Toast.LENGTH_SHORT);

                }
            }
        });
    }

    /**
     * 获取抽奖活动专区详情信息
     */
    private void getLotteryDetail() {
        // Same flow as getCampaignDetail, but it requests the "lottery" model and records history
        // as "lottery".
        PrintLog.printError(TAGS,"获取抽奖活动详情信息");
        HashMap<String, Object> paramHashMap = new HashMap<String, Object>();
        paramHashMap.put("model", "lottery");
        paramHashMap.put("method", "detailUrl");
        paramHashMap.put("lotteryId", programId);

        new ApiRequest(paramHashMap, this).request(new ListLoadCallback() {

            @Override
            public void loadList(List list) {
            }

            @Override
            public void retLoad(String info) {
            }

            @Override
            public void systemError(Request request, String err, Exception exception) {
                // Unlike the activity path, this error handler has no try/catch around building
                // the layout.
                NetErrorLayout errorLayout = new NetErrorLayout(CampaignDetailActivity.this, new RefreshListener() {

                    @Override
                    public void refresh() {
                        initData();
                        shareButton.setVisibility(View.VISIBLE);
                    }
                });
                newsblogDetailLayout.addView(errorLayout);
                showLoadingView(false, newsblogDetailLayout);
                shareButton.setVisibility(View.GONE);
            }

            @Override
            public void loadString(String info) {
                showLoadingView(false, newsblogDetailLayout);
                String results = GsonUtils.getNoteJsonString(info, "results");
                PrintLog.printError(TAGS,"获取到的数据："+results);
                if ("100".equals(GsonUtils.getNoteJsonString(results, "ret"))) {
                    Gson gsonBuilder = new Gson();
                    // The lottery response uses the same Body type for title, URL and share fields
                    // as the activity response.
                    LotteryBean lotteryBean = gsonBuilder.fromJson(results, LotteryBean.class);
                    Body body = lotteryBean.getBody();
                    title = body.getTitle();
                    shareTitle = title;
                    if (!CommonUtils.isEmpty(title)) {
                        mLeftTitleView.setText(title);
                    }
                    if(CommonUtils.isEmpty(body.getPlatformUrl())){
                        NetErrorLayout errorLayout = new NetErrorLayout(CampaignDetailActivity.this, new RefreshListener() {
                            @Override
                            public void refresh() {
                                showLoadingView(true, newsblogDetailLayout);
                                initData();
                                shareButton.setVisibility(View.VISIBLE);
                            }
                        });
                        errorLayout.setErrorTips(getResources().getString(R.string.nocontent_huodong));
                        newsblogDetailLayout.addView(errorLayout);
                        showLoadingView(false,newsblogDetailLayout);
                        shareButton.setVisibility(View.GONE);
                        return;
                    }
                    shareImg = "";
                    if("1".equals(body.getIsUsedImg())) {
                        shareImg = body.getFlagImg();
                    }
                    shareContent = body.getShareContent();
                    temContentString = body.getPlatformUrl();
                    shareUrl = body.getPlatformUrl();
                    // Same parameter rule as the activity path: "&" when the URL already has a
                    // query, "?" otherwise.
                    if(temContentString!=null&&temContentString.contains("?")){
                        temContentString = temContentString + "&app_flag=true&app_v=7.3.0.5";
                    }else {
                        temContentString = temContentString + "?app_flag=true&app_v=7.3.0.5";
                    }
                    PrintLog.printError(TAGS, "url:" + temContentString);
                    /**
                     * 设置cookie
                     */
                    CommonUtils.setWebViewCookie(CampaignDetailActivity.this,temContentString);
                    PrintLog.printError(TAGS,"要跳转的url为："+ temContentString);
                    CommonUtils.addVisitHistory(CampaignDetailActivity.this,programId,body.getTitle(), "lottery",body.getFlagImg(),Calendar.getInstance().getTime().getTime() + "");
                    new Handler().post(new Runnable(){

                        @Override
                        public void run() {
                            webView.loadUrl(temContentString);
                        }
                    });

                } else {
                    ToaskShow.showToast(CampaignDetailActivity.this,
                            CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(results, "msg")), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 获取图文直播详情信息
     */
    private void getNewsPicDetail() {
        // Image-text live variant; its body fields are the live name, icon and live URL instead of
        // title, flag image and platform URL.
        PrintLog.printError(TAGS,"获取图文直播详情信息");
        HashMap<String, Object> paramHashMap = new HashMap<String, Object>();
        paramHashMap.put("model", "imageTextLive");
        paramHashMap.put("method", "detailUrl");
        paramHashMap.put("itLiveId", programId);

        new ApiRequest(paramHashMap, this).request(new ListLoadCallback() {

            @Override
            public void loadList(List list) {
            }

            @Override
            public void retLoad(String info) {
            }

            @Override
            public void systemError(Request request, String err, Exception exception) {
                NetErrorLayout errorLayout = new NetErrorLayout(CampaignDetailActivity.this, new RefreshListener() {

                    @Override
                    public void refresh() {
                        initData();
                        shareButton.setVisibility(View.VISIBLE);
                    }
                });
                newsblogDetailLayout.addView(errorLayout);
                showLoadingView(false, newsblogDetailLayout);
                shareButton.setVisibility(View.GONE);
            }

            @Override
            public void loadString(String info) {
                showLoadingView(false, newsblogDetailLayout);
                String results = GsonUtils.getNoteJsonString(info, "results");
                PrintLog.printError(TAGS,"获取到的数据："+results);
                if ("100".equals(GsonUtils.getNoteJsonString(results, "ret"))) {
                    Gson gsonBuilder = new Gson();
                    // The response is parsed with LotteryBean because it exposes the same Body
                    // carrying the live fields.
                    LotteryBean lotteryBean = gsonBuilder.fromJson(results, LotteryBean.class);
                    Body body = lotteryBean.getBody();
                    title = body.getItLiveName();
                    if (!CommonUtils.isEmpty(title)) {
                        mLeftTitleView.setText(title);
                    }
                    // The share title comes from the live name itself rather than from the title
                    // variable.
                    shareTitle  = body.getItLiveName();

                    // Share image and text are stored before the URL check, so they are set even
                    // when the page ends up showing the no-content error.
                    shareImg = "";
                    if("1".equals(body.getIsUsedImg())) {
                        shareImg = body.getIcon();
                    }
                    shareContent = body.getShareContent();
                    if(CommonUtils.isEmpty(body.getItLiveUrl())){
                        NetErrorLayout errorLayout = new NetErrorLayout(CampaignDetailActivity.this, new RefreshListener() {
                            @Override
                            public void refresh() {
                                showLoadingView(true, newsblogDetailLayout);
                                initData();
                                shareButton.setVisibility(View.VISIBLE);
                            }
                        });
                        errorLayout.setErrorTips(getResources().getString(R.string.nocontent_huodong));
                        newsblogDetailLayout.addView(errorLayout);
                        showLoadingView(false,newsblogDetailLayout);
                        shareButton.setVisibility(View.GONE);
                        return;
                    }
                    temContentString = body.getItLiveUrl();
                    shareUrl = body.getItLiveUrl();
                    if(temContentString!=null&&temContentString.contains("?")){
                        temContentString = temContentString + "&app_flag=true&app_v=7.3.0.5";
                    }else {
                        temContentString = temContentString + "?app_flag=true&app_v=7.3.0.5";
                    }

                    PrintLog.printError(TAGS, "url:" + temContentString);
                    // Records history as "imageText", using the icon as the thumbnail.
                    CommonUtils.addVisitHistory(CampaignDetailActivity.this, programId, body.getItLiveName(), "imageText", body.getIcon(), Calendar.getInstance().getTime().getTime() + "");
                    /**
                     * 设置cookie
                     */
                    CommonUtils.setWebViewCookie(CampaignDetailActivity.this,temContentString);
                    new Handler().post(new Runnable(){
                        @Override
                        public void run() {
                            // Only this path rechecks the WebView and the URL when the posted
                            // runnable finally runs.
                            if(webView != null && !CommonUtils.isEmpty(temContentString)){
                                webView.loadUrl(temContentString);
                            }
                        }});

                } else {
                    ToaskShow.showToast(CampaignDetailActivity.this,
                            CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(results, "msg")), Toast.LENGTH_SHORT);

                }
            }
        });
    }

    //文件选择回调
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending file-chooser callbacks: the first takes a single Uri, the second a Uri array. Each
     * is cleared once answered so the same request is never answered twice.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Request codes that route picker results to the matching callback in onActivityResult.
     */
    public final static int FILECHOOSER_RESULTCODE=1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK is handled here. A cancelled picker leaves its callback set until
        // onResume releases it with null.
        if (resultCode == RESULT_OK) {
            boolean fromRegist = SharedPreUtils.getPreBooleanInfo(this, "qucpuxwfqcxusxawbtotufcwdbxurfapfromLogin");
            boolean isLogin = CommonUtils.isLogin(this);
            // After a login started from this page, the cookie is reset and the page reloaded. The
            // preference flag is cleared so this happens once per login.
            if (isLogin && fromRegist && "loginPage".equals(intent.getStringExtra("pageFrom"))) {
                PrintLog.printDebug(TAGS, "=登录成功之后 =重新刷新一遍网页==");
                CommonUtils.setWebViewCookie(this, temContentString);
                SharedPreUtils.setBooleanToPre(this, "qucpuxwfqcxusxawbtotufcwdbxurfapfromLogin", false);
                webView.loadUrl(temContentString);
            } else {
                //文件选择回调
                if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
                    PrintLog.printDebug(TAG, "-----执行回调方法 了么。。--");
                    // No pending array callback means nothing is waiting for this result.
                    if (null == mUploadMessageForAndroid5) {
                        return;
                    }
                    Uri result;
                    if (intent == null || resultCode != RESULT_OK) {
                        result = null;
                    } else {
                        result = intent.getData();
                    }
                    if (result != null) {
                        // A picked file is delivered as a one-element array; no data gives an
                        // empty array rather than null.
                        mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                    } else {
                        mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                    }
                    mUploadMessageForAndroid5 = null;
                } else if (requestCode == FILECHOOSER_RESULTCODE){
                    if (null == mUploadMessage) {
                        return;
                    }
                    // The single-Uri callback receives null when the result carries no intent.
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }else {
                    super.onActivityResult(requestCode, resultCode, intent);
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before it is stopped, cleared and destroyed, so
        // the view tree no longer holds it when destroy runs.
        mShakeUtils = null;
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null)
                ((ViewGroup) parent).removeView(webView);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();


        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key never walks the web history; that is done only by the toolbar back
        // button.
        PrintLog.printDebug(TAG,"---执行返回事件---");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the share popup is open, back only dismisses it and returns false without
            // finishing.
            if (keyCode == KeyEvent.KEYCODE_BACK && sharePop != null && sharePop.isShowing()) {
                sharePop.dismiss();
                sharePop = null;
                return false;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView and drops its audio focus so page media stops while the screen is
        // hidden.
        if(webView!=null){
            webView.onPause();
            webView.removeAudioFocus();
        }
        // Depends on initData having created mShakeUtils; it is set to null only in onDestroy.
        mShakeUtils.onPause();
    }

    @Override
    public void onResume() {
        // Shake detection resumes before the rest of the resume work.
        mShakeUtils.onResume();
        super.onResume();
        if(webView!=null){
            webView.onResume();
            // onActivityResult runs before onResume, so the only callbacks still set here are
            // requests the picker never answered with OK. Answering them with null ends the
            // pending request.
            cancelFilePathCallback();
        }
        // A login made from a registration flow started here sets this flag. On return the cookie
        // is refreshed if the user is now logged in, the last page is reloaded, and the flag is
        // cleared.
        if (SharedPreUtils.getPreBooleanInfo(this, "qucpuxwfqcxusxawbtotufcwdbxurfapisFromRegist")&&!CommonUtils.isEmpty(temContentString)) {
            //刷新登录之前的界面
            if(CommonUtils.isLogin(this)){
                CommonUtils.setWebViewCookie(this, temContentString);
            }
            PrintLog.printDebug(TAGS,"=onResume=重新刷新一遍网页==");
            webView.loadUrl(temContentString);
            SharedPreUtils.setBooleanToPre(this, "qucpuxwfqcxusxawbtotufcwdbxurfapisFromRegist", false);
        }
        // Shows or hides the unread-message marker on every resume.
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
    }

    // 取消未完成的文件选择回调
    private void cancelFilePathCallback() {
        // At most one callback is released per call; the array callback is checked first.
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(null);
            mUploadMessageForAndroid5 = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    /**
     * Launches an image picker with request code 1 for the single-Uri callback. Without storage
     * permission it asks first. On denial it only shows a toast and never stores the callback.
     */
    @Override
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        super.openFileChooserImpl(uploadMsg);
        if (!com.yanzhenjie.permission.AndPermission.hasPermissions(AppContext.getInstance(), com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)) {
            permissionHelper = new PermissionHelper(this);
            if (permissionHelper != null) {
                permissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onDenied(List<String> deniedList) {
                        ToastUtils.showShort( "无存储权限");
                    }

                    @Override
                    public void onGranted() {
                        // The callback is stored just before launching the picker, so
                        // onActivityResult finds it under code 1.
                        mUploadMessage = uploadMsg;
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
                    }
                }, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE);
            }
        } else {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

    }

    //For Android > 5.0
    @Override
    public void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        // Array-callback variant: it wraps a GET_CONTENT image request in an explicit chooser and
        // uses request code 2.
        super.openFileChooserImplForAndroid5(uploadMsg);
            if (!com.yanzhenjie.permission.AndPermission.hasPermissions(AppContext.getInstance(), com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)) {
                permissionHelper = new PermissionHelper(this);
                if (permissionHelper != null) {
                    permissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onDenied(List<String> deniedList) {
                            ToastUtils.showShort( "无存储权限");
                        }
                        @Override
                        public void onGranted() {
                            // Stored only once permission is granted; a denial leaves any earlier
                            // array callback untouched.
                            mUploadMessageForAndroid5 = uploadMsg;
                            Intent contentSelectionIntent = new Intent(
                                    Intent.ACTION_GET_CONTENT);
                            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            contentSelectionIntent.setType("image/*");

                            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                        }
                    }, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE);
                }
            } else {
                mUploadMessageForAndroid5 = uploadMsg;
                Intent contentSelectionIntent = new Intent(
                        Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
            }
    }

    @Override
    public void setWebViewActivityTitle(String s) {
        // Lets the WebView replace the toolbar title with the page's own title.
        mLeftTitleView.setText(s);
    }

    @Override
    public void setWebViewOnLoadFinish() {
        Log.e(TAG, "setWebViewOnLoadFinish: pageFinishi " );
        // The close button appears only when the WebView has history to go back through, and never
        // on lottery detail pages. It finishes the screen from any depth.
        if(webView != null && webView.canGoBack()&&!"lotteryDetailPage".equals(pageType)) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        else {
            closeButton.setVisibility(View.GONE);
        }
        if(webView != null){
            // Saves the finished page's URL for the toolbar back-button rules.
            currentUrl = webView.getCurrentUrl();
        }
    }

    @Override
    protected boolean hasNavigaButton() {
        return true;
    }

}
