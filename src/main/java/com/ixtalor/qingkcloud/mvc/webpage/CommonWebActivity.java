/*
 * Hosts a single web page whose address comes either straight from the launching Intent or from a
 * server lookup picked by the "web_page_style" extra, then shows it with its own toolbar, share
 * and close buttons. Every loading path ends by posting the final URL to myHandler, which checks
 * the network, sets the login cookie, tries an in-app route or a download, and only then loads the
 * page. webPage_url is the shared state that initData, the request callbacks, refreshPage and
 * onActivityResult all read and rewrite. onActivityResult also returns results from login, the
 * image picker and the QR scanner to the page. The lifecycle methods pass pause, resume and
 * destroy on to the web view.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.ShareBean;
import com.ixtalor.qingkcloud.bean.WebSite;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.BaseWebView;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.UnreadMessageListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.JavaScriptInterface;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SPUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.helper.permission.PermissionHelper;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.yanzhenjie.permission.AndPermission;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 通用网页页面
 * 设置cookie
 * 处理扫码结果
 * 图片选择
 * <p>
 * JavaScriptInterface
 */
public class CommonWebActivity extends BaseActivity {

    /**
     * Log tag used by most log lines in this class; some lines log under TAG instead.
     */
    private static final String TAGS = "CommonWebActivity";

    /**
     * 文件选择
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5; //这个是 Android 5.0 以上版本的接口
    /**
     * Holds the single-Uri callback between openFileChooserImpl and onActivityResult; it is given
     * a value once and then set to null so a stale callback is never reused.
     */
    public ValueCallback<Uri> mUploadMessage; //这个是 Android 5.0 以下版本的接口
    /**
     * Request code for the pre-Lollipop image picker, matched in onActivityResult; 0 is taken by
     * the login branch and other codes go to the scanner parser, so these must stay distinct.
     */
    public final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    /**
     * Bound by ButterKnife.bind in onCreate; it is null before that call and is checked for null
     * in the lifecycle methods.
     */
    @BindView(R.id.webView)
    BaseWebView webView;
    @BindView(R.id.web_page_no_content)
    LinearLayout webPageNoContent;
    /**
     * Parent container that gets the network error layout and is passed to showLoadingView in
     * initView.
     */
    @BindView(R.id.web_page_content)
    RelativeLayout webPageContent;
    /**
     * Warning panel that initData shows in place of the web view for external links reached from
     * search.
     */
    @BindView(R.id.web_page_dangerous_part)
    LinearLayout webPageDangerousPart;
    @BindView(R.id.common_web_dangerous_text)
    TextView commonWebDangerousText;

    /**
     * 总的网页 URL
     */
    String webPage_url = "";
    /**
     * Read from the "web_page_style" extra in initData; when it is non-empty, it picks which
     * server lookup supplies the URL instead of the "url" extra.
     */
    private String mPageStyle;//页面样式

    private String preUrl;//前一个的URL

    private String currentUrl;//当前URL

    /**
     * Set when the share button is tapped, so that onActivityResult passes the next successful
     * result to the base class only once and then clears it.
     */
    private boolean isShare = false;
    /**
     * Single place where a URL is finally loaded: initData, getPageUrl and third_login each send a
     * Message whose obj is the URL, and this handler runs on the thread that created the activity.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            // When offline, an error layout is added whose refresh button reruns initData from the
            // start, and the method returns before reaching the showLoadingView(false) call at its
            // end.
            if (!CommonUtils.isNetOk(CommonWebActivity.this)) {
                NetErrorLayout errorLayout = new NetErrorLayout(CommonWebActivity.this, new RefreshListener() {

                    @Override
                    public void refresh() {
                        initData();
                    }
                });

                webPageContent.addView(errorLayout);
                return;
            } else {
                // A message with a null obj loads nothing, but execution still falls through to
                // hide the loading view.
                if (msg.obj != null) {
                    // The session cookie is written only for logged-in users and only when the URL
                    // does not contain the "home.do?copID" marker.
                    if (CommonUtils.isLogin(CommonWebActivity.this) && !webPage_url.contains("home.do?copID")) {
                        CommonUtils.setWebViewCookie(CommonWebActivity.this, webPage_url);
                    }

                    LogUtils.d(TAGS, "要跳转的url为：" + msg.obj.toString());
                    // changeToActivity returns true when it opened the URL as an in-app screen;
                    // this web page is then no longer needed and finishes.
                    if (CommonUtils.changeToActivity(CommonWebActivity.this, msg.obj.toString())) {//2.跳不了APP内部跳，在做下一步
                        LogUtils.d(TAG, "handleMessage: ");
                        finish();
                    } else {
                        // checkCanDownLoad is called with false; if it reports a download address
                        // the activity finishes instead of loading, otherwise the URL is loaded
                        // into the web view.
                        if (!webView.checkCanDownLoad(msg.obj.toString(), false)) {//3.下载地址
                            webView.loadUrl(msg.obj.toString());
                        } else {
                            finish();
                        }
                    }

                }
            }
            // Runs after every online message, loaded or not, so the spinner started in initView
            // is cleared.
            showLoadingView(false);
        }
    };

    /**
     * 检查是否有未读消息
     */
    private void checkUnReadMessage() {
        //消息判断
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

    /**
     * Checks the host of the URL against a fixed list of domains, ignoring case. A host matches
     * when it equals a listed domain or ends with "." plus that domain, so a subdomain of a listed
     * domain matches, while a host that merely ends with the same letters without the dot does
     * not. A URL with no parseable host returns false.
     */
    private static boolean isPortalHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        for (String d : new String[]{"portal-a.example", "portal-b.example", "portal-c.example", "portal-test.example"}) {
            if (host.equals(d) || host.endsWith("." + d)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断该服务是否启用  启用则跳转
     */
    final void check_open(String mFacilitateId) {
        PrintLog.printError(TAGS, "判断该服务是否启用  启用则跳转");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "thirdParty");
        params.put("method", "detail");
        params.put("componentId", mFacilitateId);
        new ApiRequest<String>(params, this).request(new WebPageLoadCallback(this, mFacilitateId));
    }

    /**
     * Looks up the address of a fixed page type ("help", "about", "regist" and so on). The reply
     * is read as results.body, parsed into a WebSite, and given app flags before it is posted to
     * myHandler.
     */
    private void getPageUrl(String page_type) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "common");
        params.put("method", "getWebUrl");
        params.put("webType", page_type);
        new ApiRequest<String>(params, this).request(new ListLoadCallback<String>() {
            @Override
            public void retLoad(String t) {

            }

            @Override
            public void loadList(List<String> list) {

            }

            @Override
            public void loadString(String t) {
                // Two-level unwrap of the JSON reply: the "results" node first, then its "body"
                // node, which Gson maps to WebSite.
                String results_json = GsonUtils.getNoteJsonString(t, "results");
                String data_json = GsonUtils.getNoteJsonString(results_json, "body");
                Gson gson = new Gson();
                WebSite ret_webSite = gson.fromJson(data_json, WebSite.class);
                if (ret_webSite != null) {
                    webPage_url = ret_webSite.getWebUrl();
                    if (webPage_url != null && webPage_url.length() > 0 && webPage_url.contains("?")) {
                        webPage_url += "&app_flag=true&version=7.3.0.5";
                    } else {
                        webPage_url += "?app_flag=true&version=7.3.0.5";
                    }

                    Message msg = new Message();
                    msg.obj = webPage_url;

                    myHandler.sendMessage(msg);
                }
                // The loading view is hidden here right away, even though myHandler also hides it
                // after loading; a null WebSite still clears the spinner.
                showLoadingView(false);
            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                // On a request failure, the same retry layout as the offline case is shown, and it
                // reruns initData. webPageContent is checked for null before adding it.
                NetErrorLayout errorLayout = new NetErrorLayout(CommonWebActivity.this, new RefreshListener() {

                    @Override
                    public void refresh() {
                        initData();
                    }
                });
                if (webPageContent != null)
                    webPageContent.addView(errorLayout);
                showLoadingView(false);
            }
        });
    }

    /**
     * 刷新页面
     */
    private void refreshPage() {
        LogUtils.d(TAGS, "refreshPage----reditUrl--" + webView.reditUrl + "----webPage_url--" + webPage_url);
        if (!CommonUtils.isEmpty(webView.reditUrl)) {
            try {
                webPage_url = URLDecoder.decode(webView.reditUrl, "UTF-8");
                if (webPage_url != null && webPage_url.length() > 0 && webPage_url.contains("?")) {
                    webPage_url += "&app_flag=true";
                } else {
                    webPage_url += "?app_flag=true";
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        LogUtils.d(TAGS, "refreshPage--222--reditUrl--" + webView.reditUrl + "----webPage_url--" + webPage_url);
        if (CommonUtils.isLogin(CommonWebActivity.this) && !webPage_url.contains("home.do?copID")) {
            CommonUtils.setWebViewCookie(CommonWebActivity.this, webPage_url);
        }
        webView.loadUrl(webPage_url);
    }

    /**
     * 第三方登录
     */
    private void third_login() {
        String login_type = getIntent().getStringExtra("login_type");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "common");
        params.put("method", "thirdLoginUrl");
        params.put("type", login_type);
        new ApiRequest<String>(params, this).request(new ListLoadCallback<String>() {
            @Override
            public void retLoad(String t) {

            }

            @Override
            public void loadList(List<String> list) {

            }

            @Override
            public void loadString(String t) {

                String results_json = GsonUtils.getNoteJsonString(t, "results");
                String data_json = GsonUtils.getNoteJsonString(results_json, "body");
                Gson gson = new Gson();
                WebSite ret_webSite = gson.fromJson(data_json, WebSite.class);
                if (ret_webSite != null) {
                    webPage_url = ret_webSite.getWebUrl();
                    if (!CommonUtils.isEmpty(webPage_url)) {
                        if (webPage_url.contains("?")) {
                            webPage_url += "&app_flag=true";
                        } else {
                            webPage_url += "?app_flag=true";
                        }
                        Message msg = new Message();
                        msg.obj = webPage_url;

                        myHandler.sendMessage(msg);
                    }
                } else {
                    PrintLog.printDebug(TAGS, "第三方登录WAP地址异常");
                    showLoadingView(false);
                }
            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                showLoadingView(false);
            }
        });
    }

    @Override
    public void initData() {
        PrintLog.printError(TAGS, "加载数据开始");
        webPage_url = getIntent().getStringExtra("url");
        String page_title = getIntent().getStringExtra("web_title");
        if (page_title != null && !"".equals(page_title))
        {
            mCenterTitleView.setText(page_title);
        }
        if (EmptyUtils.isNotEmpty(page_title) && (page_title.startsWith("http://") || page_title.startsWith("https://"))) {
            mCenterTitleView.setText(page_title);
        }
        // 未阅读协议时标记为拒绝用户协议
        boolean is_read_agreement = SharedPreUtils.getPreBooleanInfo(this, "is_read_agreement");

        if (!is_read_agreement) {
            isRejectUserRule = true;
        }

        mPageStyle = getIntent().getStringExtra("web_page_style");
        if (mPageStyle != null && mPageStyle.length() > 0) {
            if ("helpCenter".equals(mPageStyle))    //帮助中心
            {
                getPageUrl("help");
                if (!is_read_agreement) {
                    isRejectUserRule = false;
                }
            } else if ("aboutUs".equals(mPageStyle))    //关于我们
            {
                getPageUrl("about");
                if (!is_read_agreement) {
                    isRejectUserRule = false;
                }
            } else if ("registXieYi".equals(mPageStyle))    //注册协议
            {
                getPageUrl("regist");

                if (!is_read_agreement) {
                    isRejectUserRule = false;
                }
            } else if ("accountLogoutPrivacy".equals(mPageStyle))    //账户注销协议
            {
                getPageUrl("cancellation");
            } else if ("registPrivacy".equals(mPageStyle))    //账户注册用户隐私协议
            {
                getPageUrl("privacy");
                if (!is_read_agreement) {
                    isRejectUserRule = false;
                }
            } else if ("underAgePrivacy".equals(mPageStyle))    //未成年人协议
            {
                getPageUrl("underaged");
                if (!is_read_agreement) {
                    isRejectUserRule = false;
                }
            } else if ("facilitateList".equals(mPageStyle)) {
                // Service pages take their title from "targetName" and load only when a
                // "componentId" is present, through check_open.
                String facilitateTitle = getIntent().getStringExtra("targetName");
                if (facilitateTitle != null && !"".equals(facilitateTitle))
                {
                    mCenterTitleView.setText(facilitateTitle);
                }
                String facilitateId = getIntent().getStringExtra("componentId");
                if (!CommonUtils.isEmpty(facilitateId))
                    check_open(facilitateId);
            } else if ("loginPage".equals(mPageStyle)) {
                third_login();
            }
        } else {
            // Without a page style, the "url" extra is used directly. An empty one shows the
            // no-content view and a toast, and returns with the loading view still set.
            PrintLog.printError(TAGS, "当前url :>>>>" + webPage_url);
            if (CommonUtils.isEmpty(webPage_url)) {

                ToaskShow.showToast(this, "无效的链接地址", Toast.LENGTH_SHORT);
                webPageNoContent.setVisibility(View.VISIBLE);
                return;
            }
            webPageNoContent.setVisibility(View.GONE);
            try {
                webPage_url = URLDecoder.decode(webPage_url, "UTF-8");
                String page_style = getIntent().getStringExtra("page_style");
                String fromMore = getIntent().getStringExtra("fromMorePage");
                // Pages on the portal hosts get "app_flag=true" unless it is already present. The
                // "fromMorePage" extra decides whether setFromMore is true; when it is true, no
                // cookie is set here.
                if (isPortalHost(webPage_url)) {
                    if (!webPage_url.contains("app_flag")) {
                        if (webPage_url.contains("?")) {
                            webPage_url += "&app_flag=true";
                        } else {
                            webPage_url += "?app_flag=true";
                        }
                    }
                    LogUtils.d(TAG, "initData: fromMore--" + fromMore + "--webPage_url--" + webPage_url);
                    if (!"true".equals(fromMore)) {
                        webView.setFromMore(false);
                        if (CommonUtils.isLogin(this) && !webPage_url.contains("home.do?copID")) {
                            PrintLog.printDebug(TAGS, "已登录状态 设置");
                            LogUtils.d(TAG, "initData: 页面缓存");
                            CommonUtils.setWebViewCookie(this, webPage_url);
                        } else {
                            // A logged-out user still gets the cookie on URLs containing
                            // "activity-vote-info"; other logged-out portal URLs get none.
                            if (webPage_url.contains("activity-vote-info")) {
                                LogUtils.d(TAG, "initData--111: 页面缓存");
                                CommonUtils.setWebViewCookie(this, webPage_url);

                            } else {
                                LogUtils.d(TAG, "initData--: 清除页面缓存");
                            }
                        }
                    } else {
                        webView.setFromMore(true);
                    }
                } else {
                    // An external host reached with page_style "searchList" is not loaded: the
                    // warning panel with the URL replaces the web view, and the method returns.
                    // External hosts from any other source are loaded normally.
                    if ("searchList".equals(page_style)) {
                        PrintLog.printDebug(TAGS, "二维码扫描非本站内容，提示危险！");
                        commonWebDangerousText.setText("检测到该网站为外部网站，请使用其他浏览器打开" + webPage_url);
                        webPageDangerousPart.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        showLoadingView(false);
                        return;
                    }
                }
                Message msg = new Message();
                msg.obj = webPage_url;
                myHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initView() {
        PrintLog.printError(TAGS, "加载布局文件开始");
        //修复键盘挡住输入框问题
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT && currentapiVersion < android.os.Build.VERSION_CODES.LOLLIPOP) {
            FixAdjustPan.assistActivity(CommonWebActivity.this);
        }

        // Starts the loading view over the content; it is cleared by myHandler or by the request
        // callbacks.
        showLoadingView(true, webPageContent);

        serachButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);

        boolean is_score_page = getIntent().getBooleanExtra("scorePage", false);
        String pageType = getIntent().getStringExtra("pageType");
        Log.e(TAG, "initView: pageType  " + pageType);
        SPUtils.getInstance().getBoolean("show_head_uesr ");
        String shareInfo = getIntent().getStringExtra("show_share_btn");
        String closeInfo = getIntent().getStringExtra("show_left_close_tv");
        String toolbarInfo = getIntent().getStringExtra("show_menu_rl");

        // Share is hidden for score pages, for "myGiftPage" and when "show_share_btn" is "false";
        // any other value, including a missing extra, shows it.
        if (is_score_page || "myGiftPage".equals(pageType) || TextUtils.equals(shareInfo, "false")) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The defaults are the page title for both title and text, no image, and the
                    // current URL. Each non-empty field of the web view's ShareBean replaces its
                    // default one by one.
                    isShare = true;
                    String share_title = webView.getTitle();
                    String share_content = webView.getTitle();
                    String share_pic = null;
                    String share_url = webView.getUrl();
                    ShareBean mShareBean = webView.getShareBean();
                    if (mShareBean != null) {
                        ShareBean shareBean = webView.getShareBean();
                        if (!CommonUtils.isEmpty(shareBean.getTitle())) {
                            share_title = shareBean.getTitle();
                        }
                        if (!CommonUtils.isEmpty(shareBean.getDiscrip())) {
                            share_content = shareBean.getDiscrip();
                        }
                        if (!CommonUtils.isEmpty(shareBean.getIcon())) {
                            share_pic = shareBean.getIcon();
                        }
                        if (!CommonUtils.isEmpty(shareBean.getShareUrl())) {
                            share_url = shareBean.getShareUrl();
                        }
                    }
                    shareAction(CommonWebActivity.this, shareButton, share_title, share_content, share_pic, share_url,
                            "webView");
                }
            });
        }

        moreButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        closeButton.setVisibility(View.VISIBLE);
        navegaView.setVisibility(View.VISIBLE);


        // The toolbar's back arrow steps back in the web view's history. Once nothing is left to
        // go back to, it finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String urlBefore = webView.getUrl();
                PrintLog.printError(TAGS, "当前的URL:" + urlBefore);
                //判断webview是否能够返回，如果为true，则webview返回
                if (webView.canGoBack()) {
                    webView.goBack();
                    // 500 ms after goBack, the URL is compared again; if it is unchanged, going
                    // back did not leave the page, and the activity finishes. For example, if the
                    // page was "A" before and is still "A" after, the activity closes instead of
                    // looping.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String url = webView.getUrl();
                            PrintLog.printDebug(TAGS, "返回之后的url ：" + url);
                            if (urlBefore.equals(url)) {
                                // 回退之后的地址与回退前地址相同
                                finish();
                            }
                        }
                    }, 500);


                } else {
                    finish();
                }
            }
        });

        // These override the visibility set above: an extra equal to "false" hides the close
        // button or the toolbar, and any other value or a missing extra shows them.
        closeButton.setVisibility((TextUtils.equals(closeInfo, "false")) ? View.GONE : View.VISIBLE);
        navegaView.setVisibility(!(TextUtils.equals(toolbarInfo, "false")) ? View.VISIBLE : View.GONE);


        // Exposes a JavaScriptInterface object to page scripts under the name "imagelistner";
        // pages must call it by exactly that name.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_page;
    }

    /**
     * 是否显示导航按钮
     */
    @Override
    protected boolean hasNavigaButton() {
        return true;
    }

    boolean isRejectUserRule = false;

    /**
     * Reports the isRejectUserRule flag set in initData.
     */
    @Override
    protected boolean isRejectUserRuleAction() {
        if (isRejectUserRule)
            return true;
        else
            return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtils.d(TAGS, "登录成功 。。设置一下cookie" + resultCode + "---requestCode:-" + requestCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                LogUtils.d(TAGS, "登录成功----webPage_url--" + webPage_url);
                // After login, the web view's original URL replaces webPage_url, so refreshPage
                // reloads the page that asked for login, now with the cookie.
                webPage_url = webView.getOriginalUrl();
                LogUtils.d(TAGS, "登录成功--222--webPage_url--" + webPage_url);
                refreshPage();
            } else if (requestCode == FILECHOOSER_RESULTCODE)   //5.0以下 图片选择
            {
                // No pending callback means no chooser request is outstanding, so the result is
                // ignored.
                if (null == mUploadMessage) {
                    return;
                }
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5)   //5.0以上的版本图片选择
            {
                if (null == mUploadMessageForAndroid5) {
                    return;
                }

                Uri result = (intent == null || resultCode != RESULT_OK) ? null
                        : intent.getData();

                // The Lollipop callback expects an array; a missing image is sent as an empty
                // array rather than null on this successful path.
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
                mUploadMessageForAndroid5 = null;
            } else {
                // Other request codes are parsed as a ZXing scan. The contents are wrapped as
                // {"data": code} and passed to the page's scanResult function. For example, "abc"
                // becomes javascript:scanResult({"data":"abc"}); JsonObject escapes quotes in the
                // code.
                IntentResult result = IntentIntegrator.parseActivityResult(
                        requestCode, resultCode, intent);
                if (result != null && result.getContents() != null) {
                    String code = result.getContents();
                    PrintLog.printDebug(TAG, "==二维码内容===" + code);
                    JsonObject json = new JsonObject();
                    json.addProperty("data", code);
                    String sendjson = json.toString();
                    webView.loadUrl("javascript:scanResult(" + sendjson + ")");

                }
            }

        } else {
            // On cancel or failure, the pending file callback gets null and is cleared so the
            // page's request is ended. If the current URL contains "gov_flag", the page is
            // reloaded.
            if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5 && mUploadMessageForAndroid5 != null) {
                mUploadMessageForAndroid5.onReceiveValue(null);
                mUploadMessageForAndroid5 = null;
            }
            String url = webView.getCurrentUrl();
            if (url.contains("gov_flag")) {
                //重新加载页面
                refreshPage();
            }
        }

        //分享的回调重载
        if (isShare && resultCode == RESULT_OK && intent != null && !"loginPage".equals(intent.getStringExtra("pageFrom"))) {
            super.onActivityResult(requestCode, resultCode, intent);
            isShare = false;
        }

    }

    @Override
    public void onBackPressed() {
        // The web view is told about the back press first; super.onBackPressed then runs
        // regardless, so the hardware back key closes the activity, unlike the toolbar arrow,
        // which walks the history.
        if (webView != null) {
            webView.onBackPressed();
        }
        super.onBackPressed();
    }

    /**
     * 图片选择
     */
    @Override
    public void openFileChooserImpl(final ValueCallback<Uri> uploadMsg) {
        super.openFileChooserImpl(uploadMsg);
        if (!AndPermission.hasPermissions(AppContext.getInstance(), com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)) {
            permissionHelper = new PermissionHelper(this);
            if (permissionHelper == null) {
                return;
            }
            permissionHelper.request(new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    mUploadMessage = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult(Intent.createChooser(i, "File Chooser"),
                            FILECHOOSER_RESULTCODE);
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    ToastUtils.showShort("无存储权限");
                }
            }, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE);
        } else {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
        }
    }

    /**
     * 照片选择 android 5.0
     */
    @Override
    public void openFileChooserImplForAndroid5(
            final ValueCallback<Uri[]> filePathCallback) {
        super.openFileChooserImplForAndroid5(filePathCallback);
        if (!AndPermission.hasPermissions(AppContext.getInstance(), com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)) {
            permissionHelper = new PermissionHelper(this);
            if (permissionHelper == null) {
                return;
            }
            permissionHelper.request(new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    mUploadMessageForAndroid5 = filePathCallback;
                    Intent contentSelectionIntent = new Intent(
                            Intent.ACTION_GET_CONTENT);
                    contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    contentSelectionIntent.setType("image/*");
                    Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                    chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                    chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                    startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    ToastUtils.showShort("无存储权限");
                }
            }, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE);
        } else {
            mUploadMessageForAndroid5 = filePathCallback;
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

    /**
     * 设置webview的title
     */
    @Override
    public void setWebViewActivityTitle(String title) {
        // Titles reported by the web view replace the header text; null titles are ignored, so the
        // previous title stays.
        if (null != title) {
            mCenterTitleView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields; they are null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        LogUtils.d(TAG, "onDestroy:--webView--" + webView);
        // The web view is detached from its parent before it is stopped, stripped of JavaScript,
        // history and child views, and destroyed; super.onDestroy runs last.
        if (webView != null) {
            // 先从父布局移除，再销毁
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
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
    public void onPause() {
        super.onPause();

        if (webView != null) {
            // Pauses the web view with the activity and calls removeAudioFocus on it.
            webView.onPause();
            webView.removeAudioFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (webView != null) {
            // Resumes the web view before refreshing the unread-message badge.
            webView.onResume();
        }
        checkUnReadMessage();
    }
}
