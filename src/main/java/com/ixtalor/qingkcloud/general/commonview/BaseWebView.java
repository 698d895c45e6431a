/*
 * Embeds web pages inside a screen and adds native behaviour around them. Both constructors build
 * a thin progress strip, call setWebView to register a script bridge, a download listener, a
 * navigation client and a long-press image saver, and then attach the chrome client.
 * BaseWebViewClient.shouldOverrideUrlLoading screens each navigation it receives and may hand it
 * to a download, a native screen, the login screen, the dialer, a mail app, a payment app or a new
 * web page, or load it through the overridden loadUrl, which sets cookies and a token in the user
 * agent. Fullscreen video moves the player into a FullscreenHolder on the activity's decor view
 * and hides this view until onHideCustomView reverses it. Many callbacks cast the context to
 * Activity or BaseActivity, so the view must be created with such a context.
 */
package com.ixtalor.qingkcloud.general.commonview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.ShareBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.listener.NetStateListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.DownLoadFile;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.helper.permission.PermissionHelper;
import com.ixtalor.qingkcloud.mvc.login.LoginActivity;
import com.ixtalor.qingkcloud.mvc.search.CustomScanActivity;
import com.ixtalor.qingkcloud.video.HiSpeechPlayer;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseWebView extends WebView {

    private static final String TAG = "BaseWebView";
    private Context context;
    /**
     * Request code used when LoginActivity is started for a result, so the host activity's
     * onActivityResult must check this value to see the return from login.
     */
    public static final int INTENT_REQUEST_CODE = 0;
    /**
     * Receives connect or disconnect events each time page script calls checkNet; with no listener
     * set, checkNet still returns the state to the script.
     */
    private NetStateListener netListener;

    /**
     * Child view placed at (0,0) with the AbsoluteLayout params that WebView inherits;
     * onScrollChanged moves it along with the scroll so it stays at the top of the visible area.
     */
    private ProgressBar progressbar;

    /**
     * When false, onProgressChanged hides the strip on every update instead of advancing it.
     */
    private Boolean isShowProgress = true;

    /**
     * Redirect target read from the mallRedirect or govRedirect query parameter just before the
     * login screen opens; it is public so the host can load it after login, and it keeps its old
     * value when neither flag is present.
     */
    public String reditUrl = "";

    /**
     * When true, shouldOverrideUrlLoading skips the videoflag handling, the native-screen routing
     * and the login gate, and keeps only the download, scheme and page-type handling.
     */
    public boolean fromMore = false;

    //音频焦点
    private AudioManager audioManager;
    /**
     * Passed to every requestAudioFocus call in removeAudioFocus; it only logs focus changes and
     * pauses nothing.
     */
    private AudioManager.OnAudioFocusChangeListener listener;

    /**
     * The values topicDetailPage, newsDetail and mixLive make shouldOverrideUrlLoading open each
     * link as a new web page through PageRouter instead of navigating in place.
     */
    public String pageType;


    private WindowManager windowManager;


    // 当前实际的url
    private String currentUrl;

    /**
     * Reset to false and an empty string by each changeToActivity call; onShowCustomView and
     * onResume only write these values to the log.
     */
    private boolean isMyVdieoPlayer;
    private String myVideoUrl;
    private boolean isMyVideoFullScreen;

    /**
     * Created in setWebView and used by the download, image-save and phone-call paths. The call
     * path replaces it with a new instance, and destroy releases whichever instance is current.
     */
    private PermissionHelper permissionHelper;

    /**
     * Reports the isMyVideoFullScreen field, not the chrome client's fullscreen state; to check
     * whether a video is fullscreen, use mWebChromeClient.isFullScreen.
     */
    public boolean isMyVideoFullScreen() {
        return isMyVideoFullScreen;
    }

    // 全屏播放
    private FullscreenHolder videoFullView;

    /**
     * Runs setWebView before the chrome client is created, so the bridge, the clients and
     * permissionHelper exist before the first page loads; mWebChromeClient stays null while
     * setWebView runs.
     */
    public BaseWebView(Context context) {
        super(context);
        this.context = context;
        // The green ColorDrawable is wrapped in a ClipDrawable with left gravity, so each
        // setProgress level shows that share of the width filled from the left, for example 40 of
        // 100 fills the left 40 percent.
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        Drawable drawable = new ColorDrawable(Color.parseColor("#44b549"));
        ClipDrawable clipDrawable = new ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressbar.setProgressDrawable(clipDrawable);
        // LayoutParams resolves to AbsoluteLayout.LayoutParams, because WebView extends
        // AbsoluteLayout; onScrollChanged relies on this when it casts the params back. The height
        // is 2dp converted to pixels.
        progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 2), 0, 0));
        addView(progressbar);
        // The window manager is fetched only for an Activity context and stays null for any other
        // context.
        if (context instanceof Activity) {
            windowManager = ((Activity)context).getWindowManager();
        }
        setWebView();
        mWebChromeClient = new WebChromeClient();
        setWebChromeClient(mWebChromeClient);
    }

    /**
     * The inflation path from XML; it repeats the first constructor step for step, so a change to
     * one must be made in both.
     */
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        Drawable drawable = new ColorDrawable(Color.parseColor("#44b549"));
        ClipDrawable clipDrawable = new ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressbar.setProgressDrawable(clipDrawable);
        progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 2), 0, 0));
        addView(progressbar);
        if (context instanceof Activity) {
            windowManager = ((Activity)context).getWindowManager();
        }
        setWebView();
        mWebChromeClient = new WebChromeClient();
        setWebChromeClient(mWebChromeClient);
    }

    /**
     * Receives the outcome of every download started through downLoadFile, whether it came from
     * the page's download listener or from checkCanDownLoad.
     */
    public interface DownDPXListener {
        void downComplete();//下载成功
        void downFail();//下载失败
    }

    private DownDPXListener downDPXListener;

    /**
     * Replaces any earlier listener; passing null turns off the download notifications.
     */
    public void setDownDPXListener(DownDPXListener listener) {
        this.downDPXListener = listener;
    }

    /**
     * Handles downloads the page itself starts, such as a link with a download response, as
     * opposed to the links that checkCanDownLoad catches by file suffix.
     */
    private class MyDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Removes the app_flag marker that shouldOverrideUrlLoading may have added, so the
            // marker is neither sent to the file server nor kept in the file name; for example
            // "…/f/report.pdf?app_flag=true" becomes "…/f/report.pdf".
            final String tempUrl = url.replace("?app_flag=true", "").replace("&app_flag=true", "").trim();
            // The file name is everything after the last slash, so "…/f/report.pdf" gives
            // "report.pdf", and "…/f/a.pdf?x=1" keeps its query and gives "a.pdf?x=1".
            final String fileName = tempUrl.substring(tempUrl.lastIndexOf('/') + 1, tempUrl.length());
            // Without storage permission the download starts only after the user grants it; a
            // denial, or a null helper, drops the download with no message.
            if (!com.yanzhenjie.permission.AndPermission.hasPermissions(AppContext.getInstance(), Permission.Group.STORAGE)) {
                if (permissionHelper != null) {
                    permissionHelper.request(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            loadFileFromNet(context, tempUrl, fileName, true);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {

                        }
                    }, Permission.Group.STORAGE);
                }
            }else {
                loadFileFromNet(context, tempUrl, fileName, true);
            }
        }

    }

    /**
     * Every caller in this class passes show as true, so the user always confirms before the
     * download begins; the network check runs when the confirm button is tapped, not when the
     * dialog opens.
     */
    private void loadFileFromNet(final Context context, final String downLoadUrl, final String fileName, boolean show) {
        if (show) {
            new AlertDialog.Builder(context).setTitle("提示：").setMessage("是否要下载该文件？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Checks the connection at tap time, because the dialog may have
                            // stayed open while the network changed; when offline it shows a toast
                            // and starts nothing.
                            if (!CommonUtils.isNetOk(context)) {
                                ToaskShow.showToast(context, "网络已断开", Toast.LENGTH_SHORT);
                                return;
                            }
                            downLoadFile(downLoadUrl, fileName);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            Toast.makeText(context, "文件下载中...", Toast.LENGTH_SHORT);
            downLoadFile(downLoadUrl, fileName);
        }
    }


    /**
     * Wraps the DownLoadFile helper and maps its downloadCallBack to downFail and downComplete to
     * downComplete on downDPXListener, if one is set. The total-size callback is ignored.
     */
    private void downLoadFile(String downLoadUrl, String fileName) {
        DownLoadFile downLoadFile = new DownLoadFile(context, new DownLoadFile.DownloadFileListener() {
            @Override
            public void downloadCallBack() {
                PrintLog.printDebug(TAG, "===下载文件失败==");
                if (downDPXListener != null) {
                    downDPXListener.downFail();
                }
            }

            @Override
            public void downComplete() {
                PrintLog.printDebug(TAG, "===下载文件成功==");
                if (downDPXListener != null) {
                    downDPXListener.downComplete();
                }
            }

            @Override
            public void downFileTotalSizeBack() {

            }
        });
        downLoadFile.downLoadFile(downLoadUrl, fileName);
    }


    /**
     * Returns only the document head and the opening body tag, so the caller must append the
     * article markup and the closing tags.
     */
    public String stringToHtml() {
        // The embedded script runs 200ms after load. It sets preload none on each video and sizes
        // it to 16:9 at the body width minus 28, so a 388px body gives 360 by 202.5. When a video
        // starts playing, the script pauses it and sends the page to its src with
        // videoflag=android added, which shouldOverrideUrlLoading then catches, and it pauses
        // every other video and audio. Starting an audio element pauses all other media.
        String preHtml = "<!DOCTYPE HTML> <html><head>\n" +
                "<meta name=\"format-detection\" content=\"telephone=no\">\n" +
                "\t<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">\n" +
                "<script type=\"text/javascript\">\n" +
                "                                 function initEditorMedia(){ \n" +
                "setTimeout(function(){\n" +
                "\t\t\n" +
                "\t\tvar videoNodes = document.getElementsByTagName(\"video\");\n" +
                "\t\tvar audioNodes = document.getElementsByTagName(\"audio\");\n" +
                "\t\tif(videoNodes && videoNodes.length > 0){\n" +
                "\t\t\tfor(var i = 0;i < videoNodes.length;i++){\n" +
                "\t\t\t\tvar videoNode = videoNodes[i];\n" +
                "\t\t\t\tvideoNode.preload = \"none\";\n" +
                "\t\t\t\tvar winWidth = document.body.offsetWidth;\n" +
                "\t\t\t\twinWidth = winWidth -28;\n" +
                "\t\t\t\tvar containerWidth = winWidth;\n" +
                "\t\t\t\tvar containerHeight = winWidth*(9/16);\n" +
                "\t\t\t\tvideoNode.width = containerWidth;\n" +
                "\t\t\t\tvideoNode.height = containerHeight;\n" +
                "\t\t\t\tvideoNode.parentNode.style.height = containerHeight+\"px\";\n" +
                "\t\t\t\tvideoNode.addEventListener(\"play\",function(event){\n" +
                "\t\t\t\t\t\tthis.pause();\n" +
                "\t\t\t\t\t\tvar playSrc = this.src;\n" +
                "\t\t\t\t\t\tif(playSrc){\n" +
                "\t\t\t\t\t\t\tif(playSrc.indexOf(\"?\")>0){\n" +
                "\t\t\t\t\t\t\t\tplaySrc += \"&videoflag=android\";\n" +
                "\t\t\t\t\t\t\t}else{\n" +
                "\t\t\t\t\t\t\t\tplaySrc += \"?videoflag=android\";\n" +
                "\t}\n" +
                "}\n" +
                "\t\t\t\t\t\twindow.location.href = playSrc;\n" +
                "\t\t\t\t\tfor(var j = 0;j < videoNodes.length;j++){\n" +
                "\t\t\t\t\t\tvar videoNodeInner =  videoNodes[j];\n" +
                "\t\t\t\t\t\tif(videoNodeInner != this){\n" +
                "\t\t\t\t\t\t\tif(!videoNodeInner.paused){\n" +
                "\t\t\t\t\t\t\t\tvideoNodeInner.pause();\n" +
                "\t\t}}\n" +
                "\t}\n" +
                "\t\t\t\t\tif(audioNodes && audioNodes.length > 0){\n" +
                "\t\t\t\t\t\tfor(var k = 0;k < audioNodes.length;k++){\n" +
                "\t\t\t\t\t\t\tvar audioNodeInner =  audioNodes[k];\n" +
                "\t\t\t\t\t\t\tif(!audioNodeInner.paused){\n" +
                "\t\t\t\t\t\t\t\taudioNodeInner.pause();\n" +
                "}}\n" +
                "\t\t\t}\n" +
                "\t\t\t\t});\n" +
                "\t\t\t\t}\n" +
                "\t\t}\n" +
                "\t\t\n" +
                "\t\tif(audioNodes && audioNodes.length > 0){\n" +
                "\t\t\t\n" +
                "\t\t\tfor(var i = 0;i < audioNodes.length;i++){\n" +
                "\t\t\t\tvar audioNode = audioNodes[i];\n" +
                "\t\t\t\taudioNode.addEventListener(\"play\",function(){\n" +
                "\t\t\t\t\t\n" +
                "\t\t\t\t\tfor(var j = 0;j < audioNodes.length;j++){\n" +
                "\t\t\t\t\t\tvar audioNodeInner =  audioNodes[j];\n" +
                "\t\t\t\t\t\tif(audioNodeInner != this){\n" +
                "\t\t\t\t\t\t\tif(!audioNodeInner.paused){\n" +
                "\t\t\t\t\t\t\t\taudioNodeInner.pause();\n" +
                "\t\t\t\t\t\t\t}\n" +
                "\t\t\t\t\t\t}\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\t\n" +
                "\t\t\t\t\tif(videoNodes && videoNodes.length > 0){\n" +
                "\t\t\t\t\t\tfor(var k = 0;k < videoNodes.length;k++){\n" +
                "\t\t\t\t\t\t\tvar videoNodeInner =  videoNodes[k];\n" +
                "\t\t\t\t\t\t\tif(!videoNodeInner.paused){\n" +
                "\t\t\t\t\t\t\t\tvideoNodeInner.pause();\n" +
                "\t\t\t\t\t\t\t}\n" +
                "\t\t\t\t\t\t}\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t});\n" +
                "\t\t\t\t\n" +
                "\t\t\t}\n" +
                "\t\t}\n" +
                "\t},200);\n" +
                                 "\t\t\t\t}\n" +
                        "\t\t" +
                "</script><style type=\"text/css\">p,h1{word-wrap:break-word;word-break: break-all;} div{max-width:100%;} </style></head>\n" +
                "<body onload=\"initEditorMedia();\">";
        return preHtml;
    }

    /**
     * Returns null until page script has called govWebShare at least once.
     */
    public ShareBean getShareBean() {
        return shareBean;
    }

    /**
     * A single bean that govWebShare reuses and overwrites, so it holds only the most recent share
     * data the page sent.
     */
    private ShareBean shareBean;

    public class AndroidObj {

        /**
         * Only logs the call; it does not stop any player.
         */
        @JavascriptInterface
        public void voiceStop(){
            LogUtils.d(TAG, "voiceStop() called");
            return ;
        }

        /**
         * Gives the script a true or false network state and notifies netListener of the same
         * state as a side effect.
         */
        @JavascriptInterface
        public boolean checkNet() {
            if (CommonUtils.isNetOk(context)) {
                if (netListener != null) {
                    netListener.onNetConnected();
                }
                return true;
            } else {
                if (netListener != null) {
                    netListener.onNetDisconnected();
                }
                return false;
            }
        }

        /**
         * All four fields are overwritten on each call, including with null values, so nothing
         * from an earlier share remains.
         */
        @JavascriptInterface
        public void govWebShare(String  title, String discrip, String icon, String shareUrl) {
            if (shareBean == null) {
                shareBean = new ShareBean();
            }
            shareBean.setTitle(title);
            shareBean.setDiscrip(discrip);
            shareBean.setIcon(icon);
            shareBean.setShareUrl(shareUrl);

        }

        /**
         * The scan result goes to the host activity's onActivityResult through IntentIntegrator's
         * request code, so the activity must handle it there.
         */
        @JavascriptInterface
        public void toScan() {
            //context 必须是 activity
            IntentIntegrator intentIntegrator = new IntentIntegrator((Activity)context);
            // Accepts every barcode format, and setCaptureActivity swaps ZXing's default scanner
            // screen for CustomScanActivity.
            intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            intentIntegrator.setPrompt("将二维码/条码放入框内，即可自动扫描");//底部的提示文字
            intentIntegrator.setOrientationLocked(false);//扫描方向不固定
            intentIntegrator.setCaptureActivity(CustomScanActivity.class);//设置自定义的activity是CustomScanActivity
            intentIntegrator.initiateScan();// 初始化扫描
        }
    }

    //WebViewClient主要帮助WebView处理各种通知、请求事件的
    public class BaseWebViewClient extends WebViewClient {

        /**
         * Called for every committed navigation, including redirects and back or forward moves, so
         * currentUrl follows the page that is actually shown, not only the links that were tapped.
         */
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            LogUtils.d(TAG, "doUpdateVisitedHistory() --当前实际的URL--" + url);
            currentUrl = url;
        }

        /**
         * Each path that loads a page itself returns true and calls view.loadUrl, so the load
         * passes through this class's loadUrl override and picks up the cookie and token handling.
         * The checks run in a fixed order: video and native routing, downloads, rewriting,
         * third-party login, the login gate, special schemes, then page-type routing.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d(TAG, "-页面开始跳转 ======= -shouldOverrideUrlLoading--" + url + "---fromMore--" + fromMore);
            // Links from the "more" entry skip video handling, native routing and the login gate.
            if (!fromMore) {
                // Links carrying videoflag=android come from the script in stringToHtml, which
                // adds the flag when an embedded video starts playing; they are loaded directly
                // and go through no further checks.
                if (EmptyUtils.isNotEmpty(url) && url.contains("videoflag=android")) {
                    CommonUtils.getHtmlData(url);
                    view.loadUrl(url);
                    return true;
                }

                //判断直播 和 跳转
                if (changeToActivity(url)) {
                    // changeToActivity has already opened a native screen for this link and
                    // stopped any speech playback, so the WebView must not navigate as well.
                    PrintLog.printDebug(TAG, "webview中插入的直播 点播 直接跳转到 activity");
                    return true;
                }

                if (url.contains("videoflag=android")) {
                    view.loadUrl(url);
                    return true;
                }
            }

            // Document and apk links are handed off to the download flow and the page stays where
            // it is; this check runs before the URL is rewritten, so the file name never includes
            // app_flag.
            if (checkCanDownLoad(url, true)) {//判断是否需要下载
                return true;
            }

            // currentUrl keeps the URL as it was requested, before the app_flag and app_v
            // parameters are added below.
            currentUrl = url;
            LogUtils.d(TAG, "shouldOverrideUrlLoading() called with: url = [" + url + "]--currentUrl--" + currentUrl);
            // Links to the listed portal hosts get app_flag=true unless they already carry it or
            // are the bare root of one host; for example "…/news/1" becomes
            // "…/news/1?app_flag=true" and "…/news?id=3" becomes "…/news?id=3&app_flag=true".
            if (!url.contains("app_flag") && (url.contains("portal.example") || url.contains("portal-tv.example") ||
                    url.contains("portal-cn.example") || url.contains("portal-test.example")) && !url.endsWith("portal-cn.example/")) {
                // URLs that contain the payment host string are left without app_flag.
                if (!url.contains("alipay.com")) {
                    if (url != null && url.contains("?")) {
                        url = url + "&app_flag=true";
                    } else {
                        url = url + "?app_flag=true";
                    }
                }
                // Lottery and vote pages also get a fixed app version parameter, joined with ? or
                // & by the same rule as app_flag.
                if (url.contains("/lottery-") || url.contains("/activity-vote")) {
                    if (url.contains("?")) {
                        url = url + "&app_v=7.3.0.5";
                    } else {
                        url = url + "?app_v=7.3.0.5";
                    }
                }
            }

            //首先判断是否是第三方登录
            if (url != null && url.contains("independent/entry/appjudge.jsp")) {
                LogUtils.d(TAG, "shouldOverrideUrlLoading() called with: 第三方登录 ");

                // The login result sits in the cookies set for this entry page. getCookieInfo
                // stores them in preferences and finishes the host activity, while this method
                // goes on to the routing below.
                String cookieStr = CookieManager.getInstance().getCookie(url);
                PrintLog.printDebug(TAG, "获取到cookie");
                getCookieInfo(cookieStr);
            }


            LogUtils.d(TAG, "shouldOverrideUrlLoading() called with: url = [" + url + "]--fromMore--" + fromMore);
            // The login gate applies only to login links that carry app_flag or mall_flag, that
            // are not the judge entry, and that did not come from the "more" entry.
            if (url.contains("login") && (url.contains("app_flag") || url.contains("mall_flag")) && !url.contains("judge") && !fromMore) {
                //如果不是单点 需要判断是否登录
                LogUtils.d(TAG, "shouldOverrideUrlLoading() called with: url = [" + url + "]--isLogin--" + CommonUtils.isLogin(context));
                // A user who is not logged in is sent to LoginActivity for a result and the web
                // navigation is cancelled; the context must be a BaseActivity here.
                if (!CommonUtils.isLogin(context)) {
                    if (url.contains("mall_flag")) {
                        reditUrl = CommonUtils.getValueByName(url, "mallRedirect");
                    } else if (url.contains("gov_flag")) {
                        reditUrl = CommonUtils.getValueByName(url, "govRedirect");
                    }
                    LogUtils.d(TAG, "shouldOverrideUrlLoading---LoginActivity");
                    // The page_from extra tells LoginActivity it was opened from this WebView.
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("page_from", "webView");
                    ((BaseActivity) context).startActivityForResult(intent, INTENT_REQUEST_CODE);
                    return true;
                } else {

                    // A logged-in user following a mall link, other than its home.do entry, gets
                    // the web cookie refreshed before the page loads, so the mall page sees the
                    // current session.
                    if (url.contains("mall_flag=true") && !url.contains("home.do?copID")) {
                        //如果单点有token更新token

                        CommonUtils.setWebViewCookie(context, url);
                        view.loadUrl(url);
                        return true;
                    }

                }

            } else if (url.contains("tel:")) {//拨打电话
                // The URL is copied into a final local so the dialog's button listener can use it.
                // The positive button carries the cancel label and the negative button carries the
                // confirm label and places the call.
                if (url.indexOf("tel:") >= 0) {
                    final String callUrl = url;
                    new AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setTitle("友情提示：")
                            .setMessage("您确定要拨打该电话么？")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent it = new Intent(Intent.ACTION_CALL, Uri.parse(callUrl));
                            // Without CALL_PHONE permission, a new PermissionHelper replaces the
                            // shared one and asks with a null callback, so nothing happens after a
                            // grant and the link must be tapped again to call.
                            if (!com.yanzhenjie.permission.AndPermission.hasPermissions(AppContext.getInstance(), Manifest.permission.CALL_PHONE)) {
                                permissionHelper = new PermissionHelper(context);
                                permissionHelper.request(null, Manifest.permission.CALL_PHONE);
                            }else {
                                context.startActivity(it);
                            }
                        }
                    }).show();
                    // Returns true as soon as the dialog is shown, so the WebView never tries to
                    // load the tel: URL itself.
                    return true;
                }
            } else if (url != null && url.startsWith("mailto:")) { //打开邮箱
                // Mail links go to an external app through ACTION_VIEW. startActivity throws when
                // no app can handle the intent, which is caught here and shown as a toast.
                try {
                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(it);
                } catch (Exception e) {
                    //没有可打开邮箱的应用时会出现异常
                    ToaskShow.showToast(context, "打开邮箱失败", Toast.LENGTH_SHORT);
                }
                return true;
            } else if (url != null && (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays:") || url.startsWith("alipay"))) {
                // Payment-app schemes are parsed as intent URIs. Returning false on a parse error
                // or when no app is installed lets the WebView handle the URL itself.
                Intent intent;
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    return false;
                }
                // Clears any explicit component written into the URI, so the system resolves the
                // intent by its action and data alone.
                intent.setComponent(null);
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    //没有可处理支付的应用
                    return false;
                }
            }

            // On topic, news-detail and mixed-live pages every remaining link opens in a new web
            // page, and this view stays on the current page.
            if ("topicDetailPage".equals(pageType) || "newsDetail".equals(pageType) || "mixLive".equals(pageType)) {
                //话题详情页  或者资讯中的  中的
                PrintLog.printDebug(TAG, "==话题详情页  或者资讯中的  中的==");
                Map<String, String> map = new HashMap<>();
                String encode = null;
                try {
                    // The link is percent-encoded because it travels as the url parameter of the
                    // router call; if UTF-8 is not available, encode stays null and null goes into
                    // the map.
                    encode = URLEncoder.encode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    PrintLog.printDebug(TAG, "erroeInfo " + e);
                }
                map.put("url", encode);
                PageRouter.open(context, "webView", map, true);

            } else {
                // Only http and https links are loaded in place; any other scheme that reaches
                // this point is dropped, because the method still returns true.
                if (url != null && (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"))) {
                    view.loadUrl(url);
                }
            }
            // Every path that reaches here returns true, so the WebView never loads a URL on its
            // own from this point; any load has already gone through view.loadUrl above.
            return true;
        }

        /**
         * The load callback is forwarded even when the URL is null; only the call to super is
         * skipped for a null URL.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap arg2) {
            PrintLog.printError(TAG, "onPageStarted:" + url);
            if (url != null) {
                super.onPageStarted(view, url, arg2);
            }

            if (mWebLoadCallback != null) {
                mWebLoadCallback.onPageStarted(view, url, arg2);
            }
        }

        /**
         * The host is cast to BaseActivity for its load-finished and title hooks. mWebLoadCallback
         * may receive onPageFinished both here and from onProgressChanged at 100, so a listener
         * can see it more than once for one load.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            //通知结束
            ((BaseActivity) context).setWebViewOnLoadFinish();
            ((BaseActivity) context).setWebViewActivityTitle(view.getTitle());

            super.onPageFinished(view, url);
            if (mWebLoadCallback != null) {
                mWebLoadCallback.onPageFinished(view, url);
            }
        }

        /**
         * 页面Http请求的错误回调
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Passes HTTP errors to the default handling with no app-specific action.
            super.onReceivedHttpError(view, request, errorResponse);
        }

        /**
         * 页面Error错误回调
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Passes resource errors to the default handling with no app-specific action.
            super.onReceivedError(view, request, error);
        }

        /**
         * Both intercept overrides return the default result, so every request goes to the network
         * unchanged.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Certificate errors cancel the load, so a page with an invalid certificate is not
            // shown.
            handler.cancel();
        }

    }

    /**
     * Package-private and optional; it receives page-start and page-finish events from both the
     * navigation client and the progress callback.
     */
    WebLoadCallback mWebLoadCallback;

    /**
     * Replaces any earlier callback; null turns off the events.
     */
    public void setWebLoadCallback(WebLoadCallback webLoadCallback) {
        this.mWebLoadCallback = webLoadCallback;
    }

    /**
     * Assigned in the constructors after setWebView; onBackPressed and hideCustomView read it to
     * find out whether a video is fullscreen.
     */
    private final WebChromeClient mWebChromeClient;





    /**
     * Shares its simple name with the framework class it extends, so inside this file
     * WebChromeClient refers to this inner class and the framework type must be written with its
     * full name.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        /**
         * Non-null exactly while a video is shown fullscreen; isFullScreen and onHideCustomView
         * both rely on this.
         */
        private View customView;
        private CustomViewCallback customViewCallback;
        private boolean isFullScreen;
        private View myView;
        private String webTitle = "";
        /**
         * Set to the latest page title by onReceivedTitle.
         */
        boolean isShowTitle;

        /**
         * 默认的视频poster的bitmap
         *
         * @return Bitmap
         */

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A 1x1 ARGB_8888 bitmap starts fully transparent, which replaces the default grey
            // play poster with nothing visible.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        /**
         * 视频加载时，播放loading的view。
         *
         * @return View
         */
        @Override
        public View getVideoLoadingProgressView() {// 视频加载时进程loading
            // An empty full-size FrameLayout, so no spinner is shown while a video buffers.
            FrameLayout loading = new FrameLayout(context);
            loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return loading;
        }
//监听视频的播放
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            LogUtils.d(TAG, "onShowCustomView-----isMyVdieoPlayer--" + isMyVdieoPlayer + "--- currentUrl--" + currentUrl);
            LogUtils.d(TAG, "onShowCustomView----h5视频");
            // The orientation change is requested before the duplicate check, so a second show
            // request while a video is already fullscreen still triggers it.
            if (context != null && context instanceof Activity) {
                CommonUtils.changeScreenOrientation((Activity) context, true);
            }

                // Only one fullscreen view is allowed at a time; a second one is dismissed at once
                // through its own callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // Puts the player into a new FullscreenHolder on the activity's decor view and
                // hides this WebView, so only the video stays visible; fullViewAddView creates the
                // holder only for an Activity context.
                fullViewAddView(view);
                customView = view;
                customViewCallback = callback;
                videoFullView.setVisibility(VISIBLE);
                setVisibility(GONE);

        }

        /**
         * The reverse of onShowCustomView: it restores the orientation, takes the player out of
         * the holder, tells the WebView the view is gone, hides the holder and shows this view
         * again.
         */
        @Override
        public void onHideCustomView() {
            LogUtils.d(TAG, "onHideCustomView--- ");
            // Returns early when nothing is fullscreen, so hideCustomView and repeated calls do no
            // harm.
            if (customView == null) {
                return;
            }
            if (context != null && context instanceof Activity) {
                CommonUtils.changeScreenOrientation((Activity) context, false);
            }

            customView.setVisibility(View.GONE);
            //记得将自定义视图从视图层次中移除
            if (getVideoFullView() != null) {
                getVideoFullView().removeView(customView);
            }

            // customView is cleared before the callback runs, so if the callback leads back into
            // this method it returns at the null check.
            customView = null;
            customViewCallback.onCustomViewHidden();
            videoFullView.setVisibility(View.GONE);
            //最后恢复webView的状态

            setVisibility(VISIBLE);

        }

        /**
         * The fullscreen state comes from customView, not from the isFullScreen field, which
         * nothing here assigns.
         */
        public boolean isFullScreen() {
            return customView != null;
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            PrintLog.printError(TAG, "4.0以上版本调用openFileChooser");
            ((BaseActivity) context).openFileChooserImpl(filePathCallback);
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback) {
            ((BaseActivity) context).openFileChooserImpl(filePathCallback);
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
            ((BaseActivity) context).openFileChooserImpl(filePathCallback);
        }

        /**
         * Returning true means BaseActivity now owns filePathCallback and must call it, with null
         * if the user cancels, or the page gets no further file-chooser requests.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            PrintLog.printError(TAG, "5.0以上版本调用openFileChooser");
            ((BaseActivity) context).openFileChooserImplForAndroid5(filePathCallback);
            return true;
        }

        /**
         * Only logs when the location prompt is withdrawn; no dialog is closed here.
         */
        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
            LogUtils.d(TAG, "onGeolocationPermissionsShowPrompt: ");
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            LogUtils.d(TAG, "onGeolocationPermissionsShowPrompt: ");
            // The dialog cannot be cancelled, so the page always receives an allow or deny answer.
            // The last argument false means the choice is not remembered, and the user is asked
            // again on the next request.
            new AlertDialog.Builder(context).setTitle("提示：").setMessage(origin + " 请求获取您的位置信息，是否允许？")
                    .setCancelable(false)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                        }
                    }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, false, false);
                }
            }).show();
            // Runs right after the dialog is shown, not after the user answers; the answer reaches
            // the page only through callback.invoke.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        // 页面title
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each title the page reports goes straight to the host's title bar, which needs a
            // BaseActivity context.
            super.onReceivedTitle(view, title);
            PrintLog.printError(TAG, "-----title :" + title);
            webTitle = title;
            ((BaseActivity) context).setWebViewActivityTitle(title);
        }

        //控制进度条的显示
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // With the strip enabled, 100 is treated as the end of loading, and the finish event
            // uses currentUrl, the last committed URL, rather than the view's URL.
            if (isShowProgress) {
                if (newProgress == 100) {
                    progressbar.setVisibility(GONE);
                    ((BaseActivity) context).setWebViewOnLoadFinish();
                    LogUtils.d(TAG, "onProgressChanged--success--currentUrl--" + currentUrl);
                    if (mWebLoadCallback != null) {
                        mWebLoadCallback.onPageFinished(view, currentUrl);
                    }
                } else {
                    // A new load after a finished one shows the strip again before updating its
                    // level, which ranges from 0 to 100.
                    if (progressbar.getVisibility() == GONE)
                        progressbar.setVisibility(VISIBLE);
                    progressbar.setProgress(newProgress);
                }
            } else {
                progressbar.setVisibility(GONE);
            }

            super.onProgressChanged(view, newProgress);
        }


        /**
         * Returning true marks console messages as handled, so the default handler does not log
         * them.
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            return true;
        }

        /**
         * The three JS dialog overrides only log and then use the default handling.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtils.d(TAG, "onJsAlert() called with: view = [" + view + "], url = [" + url + "], message = [" + message + "], result = [" + result + "]");
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            LogUtils.d(TAG, "onJsConfirm() called with: view = [" + view + "], url = [" + url + "], message = [" + message + "], result = [" + result + "]");
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            LogUtils.d(TAG, "onJsPrompt() called with: view = [" + view + "], url = [" + url + "], message = [" + message + "], defaultValue = [" + defaultValue + "], result = [" + result + "]");
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * The default implementation called here denies the request, so pages get no camera or
         * microphone access through this path.
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            super.onPermissionRequest(request);
            LogUtils.d(TAG, "onPermissionRequest() called with: request = [" + request + "]");
        }

        /**
         * Only logs after the default handling of a withdrawn request.
         */
        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            super.onPermissionRequestCanceled(request);
            LogUtils.d(TAG, "onPermissionRequestCanceled() called with: request = [" + request + "]");
        }
    }

    /**
     * The listener is only read by the bridge's checkNet.
     */
    public void setNetListener(NetStateListener netListener) {
        this.netListener = netListener;
    }

    /**
     * Read at each navigation, so a change takes effect from the next link the user follows.
     */
    public void setFromMore(boolean fromMore) {
        this.fromMore = fromMore;
    }

    /**
     * Compared against the three fixed values in shouldOverrideUrlLoading; any other value,
     * including null, keeps navigation in place.
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Called from both constructors before the chrome client exists. It sets up the basic
     * settings, the bridge, audio focus, the permission helper, both download paths and the image
     * saver.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void setWebView() {
        CommonUtils.setBasicProperties(context, this);
        // Page script reaches the AndroidObj methods through a global named androidObj.
        this.addJavascriptInterface(new AndroidObj(), "androidObj");

        // Needed by removeAudioFocus, which uses it before any native screen is opened.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        //定义音频焦点监听对象，只打印日志
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                PrintLog.printError(TAG, "onAudioFocusChange: " + focusChange);
            }
        };

        permissionHelper = new PermissionHelper(context);

        // Page-started downloads go through MyDownLoadListener, and link-based downloads go
        // through BaseWebViewClient.
        this.setDownloadListener(new MyDownLoadListener());
        this.setWebViewClient(new BaseWebViewClient());

        //长按屏幕可以保存图片进本地
        setOnLongClickListener(new OnLongClickListener() {
            // Returning false lets the default long press, such as text selection in a field, run;
            // returning true consumes it.
            @Override
            public boolean onLongClick(View v) {

                WebView.HitTestResult result = ((WebView) v).getHitTestResult();

                // Without a hit result there is nothing to act on, so the default long-press
                // behaviour runs.
                if (null == result)
                    return false;

                int type = result.getType();

                if (type == HitTestResult.UNKNOWN_TYPE)
                    return false;

                // Input fields keep their default long press for paste and selection.
                if (type == HitTestResult.EDIT_TEXT_TYPE) //输入框
                    return false;

                // Only images and linked images are saved; any other hit type is consumed and
                // nothing happens.
                if (type == HitTestResult.IMAGE_TYPE || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {//处理长按图片的菜单项
                        //获取图片的路径
                        final String imageUrl = result.getExtra();
                        // getExtra returns the image URL for these hit types, and imageFileName
                        // turns it into the base name for the saved file.
                        String lastString = imageFileName(imageUrl);
                        PrintLog.printError(TAG, "imageUrl:" + imageUrl);
                        // Without storage permission the save starts only after a grant; a denial
                        // does nothing.
                        if (!com.yanzhenjie.permission.AndPermission.hasPermissions(AppContext.getInstance(), Permission.Group.STORAGE)) {
                            if (permissionHelper != null) {
                                permissionHelper.request(new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        new SaveImageToGalleryTask().execute(imageUrl, lastString);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {

                                    }
                                }, Permission.Group.STORAGE);
                            }
                        }else {
                            new SaveImageToGalleryTask().execute(imageUrl, lastString);
                        }

                    }

                return true;//消费长按事件
            }
        });
    }


    /**
     * Takes the text after the last slash, keeping at most its last 36 characters, and drops the
     * last four characters as an assumed extension. For example "…/img/photo123.jpg" gives
     * "photo123".
     */
    private static String imageFileName(String imageUrl) {
        int start = Math.max(imageUrl.lastIndexOf('/') + 1, imageUrl.length() - 36);
        // end never falls below start, so a name of four characters or fewer gives an empty
        // string; for example "…/ab" gives start equal to end.
        int end = Math.max(start, imageUrl.length() - 4);
        String name = imageUrl.substring(start, end);
        // An empty name, such as from a URL ending in a slash, falls back to the URL's hash code,
        // so the file still gets a stable name.
        return name.isEmpty() ? String.valueOf(imageUrl.hashCode()) : name;
    }

    /**
     * Takes the image URL and a base file name, and returns 0 for a failure, 1 for a saved file or
     * 2 when a file with that name already exists.
     */
    class SaveImageToGalleryTask extends AsyncTask<String, String, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            // Stays 0 when the download fails or the write throws, which onPostExecute reports as
            // a failed save.
            Integer result = 0;
            final String imageUrl = params[0];
            Bitmap inBitmap = null;
            try {
                // Picasso's get blocks until the bitmap arrives, which is allowed here because
                // doInBackground runs off the main thread.
                inBitmap = Picasso.with(context).load(imageUrl).get();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (inBitmap != null) {
                // Files are written under a DownLoad folder at the root of external storage; mkdir
                // creates only this last level.
                File sdCard = Environment.getExternalStorageDirectory();
                File dir = new File(sdCard, "DownLoad");
                if (!dir.exists()) {
                    dir.mkdir();
                }
                String lastString = params[1];
                lastString = lastString + ".png";
                File file = new File(dir, lastString);
                // An existing file with the same name is kept and reported as 2, even though the
                // bitmap has already been downloaded.
                if (file.exists()) {
                    return 2;
                }
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    inBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    // The image is written as a PNG at quality 100, which PNG ignores because it
                    // is lossless, and then copied into the media store under the same name.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), lastString, null);
                    // The scan broadcast asks the media scanner to index the written file itself
                    // as well.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                    result = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return result;
        }

        /**
         * Runs on the main thread, so it can show toasts. The success message rebuilds the same
         * DownLoad path that doInBackground wrote to.
         */
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            switch (result) {
                case 0:
                    ToaskShow.showToast(context, "保存失败", Toast.LENGTH_LONG);
                    break;
                case 1:
                    File sdCard = Environment.getExternalStorageDirectory();
                    File dir = new File(sdCard, "DownLoad");
                    ToaskShow.showToast(context, "成功保存至" + dir.getAbsolutePath(), Toast.LENGTH_LONG);
                    break;
                case 2:
                    ToaskShow.showToast(context, "图片已经存在", Toast.LENGTH_LONG);
                    break;
            }

        }
    }

    /*后退键监听*/
    public void onBackPressed() {
        // Back first leaves fullscreen video, then steps back through page history, and only
        // finishes the activity when neither applies.
        if (mWebChromeClient != null && mWebChromeClient.isFullScreen()) {
            hideCustomView();
        } else if (canGoBack()) {
            goBack();
        } else {
            ((Activity) context).finish();
        }
    }

    /**
     * onHideCustomView already restores the orientation when a video was fullscreen; the second
     * call here also covers calls made when nothing was fullscreen.
     */
    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
        if (context != null && context instanceof Activity) {
            CommonUtils.changeScreenOrientation((Activity) context, false);
        }
    }

    /**
     * Cleans up an article body and loads it into the given WebView. The body does not pass
     * through this class's loadUrl override, so no cookie or token handling applies.
     */
    public void loadHtml(WebView webView, String newsBody) {
        PrintLog.printDebug(TAG, "tihuan替换带哦特殊自负");
        // Curly quotes become straight ones, so attribute values written with them still parse as
        // HTML.
        if (newsBody.contains("“")) {
            newsBody = newsBody.replaceAll("“", "\"");
        }
        if (newsBody.contains("”")) {
            newsBody = newsBody.replaceAll("”", "\"");
        }

        // Removing every "amp;" turns each "&amp;" into a bare "&", which also changes text where
        // the sequence is meant literally.
        if (newsBody.contains("amp;")) { //&
            PrintLog.printError(TAG, "转义&");
            newsBody = newsBody.replaceAll("amp;", ""); //替换
        }
        // Root-relative live paths are made absolute on a fixed host, because the body loads with
        // no base URL to resolve them against.
        if (newsBody.contains("live-info/qucpuxwfqcxusxawbtotufcwdbxurfap")) { //直播通用转义
            PrintLog.printError(TAG, "转义--");
            newsBody = newsBody.replaceAll("/videolive-info", "http://portal-test.example/videolive-info")
                    .replaceAll("/singlevideolive-info", "http://portal-test.example/singlevideolive-info")
                    .replaceAll("/audiolive-info", "http://portal-test.example/audiolive-info")
                    .replaceAll("/singleaudiolive-info", "http://portal-test.example/singleaudiolive-info");
        }

        newsBody = newsBody.replace("<p ", "<p width='100%'");
        // Each video is wrapped in a div with a black background, so the area around it stays
        // dark.
        newsBody = newsBody.replaceAll("<video", "<div style='background:black'>  <video ").replaceAll("video>", "video> </div>");
        newsBody = newsBody.replace("<table ", "<table width='100%'");
        newsBody = newsBody.replace("<p style=", "<p style='word-wrap:break-word;word-break: break-all;' ");
        String html = newsBody;
        PrintLog.printDebug(TAG, "=html==" + html);
        // Loads the body as UTF-8 HTML with an empty base URL and no history URL.
        webView.loadDataWithBaseURL("", html, "text/html", "utf-8", null);

    }

    ////变成activity 或者直播
    public boolean changeToActivity(String data) {

        //暂停正在播放的语音
        HiSpeechPlayer hiSpeechPlayer = HiSpeechPlayer.getInstance();
        // Stops any speech playback and takes transient audio focus before it checks the URL, so
        // media is paused even when no native screen opens.
        if (hiSpeechPlayer.isPlaying()) {
            hiSpeechPlayer.stop();
        }
        removeAudioFocus();
        LogUtils.d(TAG, "changeToActivity-url-- " + data);

        // Resets the video markers on each call.
        isMyVdieoPlayer = false;
        myVideoUrl = "";

        // Each branch hands only the URL path to converToTargetUrl, which opens the matching
        // native screen; query and host are dropped.
        if (!CommonUtils.isEmpty(data)) {
            // Live links are routed unless they are info-live links; those and other content types
            // fall through to the later branches, which test for their own path markers.
            if (data.contains("live-info/qucpuxwfqcxusxawbtotufcwdbxurfap") && !data.contains("infolive-info/qucpuxwfqcxusxawbtotufcwdbxurfap")) {
                CommonUtils.converToTargetUrl(context, Uri.parse(data).getPath());
                return true;
            } else if (data.contains("circle-topic-info/qucpuxwfqcxusxawbtotufcwdbxurfap") || data.contains("classifyvideo-info/qucpuxwfqcxusxawbtotufcwdbxurfap") || data.contains("photograph-info/qucpuxwfqcxusxawbtotufcwdbxurfap") || data.contains("video-info/qucpuxwfqcxusxawbtotufcwdbxurfap") || data.contains("topic-info/qucpuxwfqcxusxawbtotufcwdbxurfap") || data.contains("site-app-info/qucpuxwfqcxusxawbtotufcwdbxurfap")||data.contains("audio-info/qucpuxwfqcxusxawbtotufcwdbxurfap") || data.contains("comprehensivelive-info/qucpuxwfqcxusxawbtotufcwdbxurfap")) {
                CommonUtils.converToTargetUrl(context, Uri.parse(data).getPath());
                return true;
            } else if (data.contains("/information-info/") && data.contains("qucpuxwfqcxusxawbtotufcwdbxurfap")) {
                CommonUtils.converToTargetUrl(context, Uri.parse(data).getPath());
                return true;
            }
        }
        return false;
    }


    /**
     * Decodes the URL first, so percent-encoded links are matched by their real suffix; for
     * example "…%2Fapp.apk%3Fv%3D2" decodes to "…/app.apk?v=2".
     */
    public boolean checkCanDownLoad(String url, Boolean isCheck) {
        String tempUrl2 = url;
        // If decoding fails, the raw URL is checked instead.
        try {
            tempUrl2 = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            PrintLog.printDebug(TAG, "erroeInfo " + e);
        }
        tempUrl2 = tempUrl2.replace("?app_flag=true", "").replace("&app_flag=true", "").trim();
        ////处理返回的apk路径

        if (tempUrl2.contains(".apk?")) {
            // Only apk links have their query cut off, so "…/app.apk?v=2" matches ".apk" while
            // "…/a.pdf?x=1" does not match any suffix and is loaded as a page.
            tempUrl2 = tempUrl2.substring(0, tempUrl2.indexOf("?"));
        }
        PrintLog.printDebug(TAG, "==tempUrl==" + tempUrl2 + " \n " + tempUrl2.endsWith(".apk"));
        if (tempUrl2.endsWith(".doc") || tempUrl2.endsWith(".pdf") || tempUrl2.endsWith(".xls") || tempUrl2.endsWith(".docx") || tempUrl2.endsWith(".xlsx") || tempUrl2.endsWith(".apk")) {
            // The name after the last slash, such as "app.apk", becomes the saved file name, and
            // the decoded URL is what gets downloaded.
            final String fileName = tempUrl2.substring(tempUrl2.lastIndexOf('/') + 1, tempUrl2.length());
            // Returns true even when permission is missing and the request is later denied, so the
            // page stays put and nothing is downloaded.
            if (!com.yanzhenjie.permission.AndPermission.hasPermissions(AppContext.getInstance(), Permission.Group.STORAGE)) {
                //没权限申请权限后自动下载:
                if (permissionHelper != null) {
                    final String finalTempUrl = tempUrl2;
                    permissionHelper.request(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            loadFileFromNet(context, finalTempUrl, fileName, true);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {

                        }
                    }, Permission.Group.STORAGE);
                }
            }else {
                loadFileFromNet(context, tempUrl2, fileName, true);
            }
            return true;
        }
        return false;

    }


    /**
     * Each load first sets the web cookie, then adds or removes a "/qkToken=<token>" suffix on the
     * user agent. For example "…Mobile" with token abc becomes "…Mobile/qkToken=abc" for domains
     * that checkDomainName accepts.
     */
    @Override
    public void loadUrl(String url) {
        CommonUtils.setWebViewCookie(context, url);
        String token = null;
        if (CommonUtils.checkDomainName(url)) {
            token = SharedPreUtils.getPreStringInfo(AppContext.getInstance(), "user_token");

            // The suffix is added only when it is missing, so a token already in the user agent
            // stays until an empty token or another domain removes it.
            if (!TextUtils.isEmpty(token)) {
                if (!getSettings().getUserAgentString().contains("/qkToken=")) {
                    getSettings().setUserAgentString(getSettings().getUserAgentString().concat("/qkToken=" + token));
                }
            } else if (getSettings().getUserAgentString().contains("/qkToken=")) {
                // Everything before the marker is kept, which restores the user agent from before
                // the token was added.
                String[] split = getSettings().getUserAgentString().toString().split("/qkToken=");
                String userAgentString = split[0];
                getSettings().setUserAgentString(userAgentString);
            }
        } else if (getSettings().getUserAgentString().contains("/qkToken=")) {
            // Loads to other domains have the token taken out, so it is only sent to domains that
            // checkDomainName accepts.
            String[] split = getSettings().getUserAgentString().toString().split("/qkToken=");
            String userAgentString = split[0];
            getSettings().setUserAgentString(userAgentString);
        }

        super.loadUrl(url);
    }

    /**
     * Callers get page-start and page-finish events; the finish event can arrive both from
     * onPageFinished and from progress reaching 100.
     */
    public interface WebLoadCallback {
        void onPageStarted(WebView view, String s, Bitmap bitmap);
        void onPageFinished(WebView view, String url);
    }

    /**
     * Parses a cookie string of the form "k=v; k2=v2" into a map, saves the login fields to
     * preferences, marks the login state as changed and finishes the host activity.
     */
    private void getCookieInfo(String cookieStr) {
        // 获取cookie中的信息
        PrintLog.printDebug(TAG, "获取cookie中的信息");
        String[] split = cookieStr.split(";");
        Map<String, String> value = new HashMap<>();
        for (int i = 0; i < split.length; i++) {
            String info = split[i];
            // Entries are kept only when splitting on "=" gives exactly two parts, so a value that
            // itself contains "=" is dropped.
            String[] keyValue = info.split("=");
            if (keyValue.length == 2) {
                if (!CommonUtils.isEmpty(keyValue[0])) {
                    value.put(keyValue[0].trim(), keyValue[1].trim());
                    PrintLog.printDebug(TAG, "key :" + keyValue[0]);
                }
            }
        }

        // 保存/更新 获取到的用户信息
        String customerName = value.get("customer_name");
        // The name and the avatar are percent-decoded before saving; a missing key saves null
        // under that preference.
        if (!CommonUtils.isEmpty(customerName)) {
            try {
                customerName = URLDecoder.decode(customerName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        SharedPreUtils.setStringToPre(context, "user_token", value.get("customer_token"));               // token
        SharedPreUtils.setStringToPre(context, "user_customerId", value.get("customerId"));              // 用户id
        SharedPreUtils.setStringToPre(context, "user_customerName", customerName);      // 用户nick_name
        String user_customerImg = value.get("customer_img");
        if (!CommonUtils.isEmpty(user_customerImg)) {
            try {
                user_customerImg = URLDecoder.decode(user_customerImg, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                PrintLog.printDebug(TAG, "erroeInfo " + e);
            }
        }
        SharedPreUtils.setStringToPre(context, "user_customerImg", user_customerImg);  // 用户头像

        SharedPreUtils.setStringToPre(context, "userName", value.get("customer_key"));              // 用户名
        SharedPreUtils.setStringToPre(context, "userPass", value.get("customer_pas"));              // 用户密码
        SharedPreUtils.setStringToPre(context, "thirdToken", value.get("thirdToken"));              // 第三方token
        // A missing or non-numeric login_type leaves the stored login type unchanged.
        try {
            SharedPreUtils.setIntToPre(context, "loginType", Integer.parseInt(value.get("login_type")));             // 用户登录类型
        } catch (NumberFormatException e) {
            PrintLog.printDebug(TAG, "erroeInfo " + e);
        }
        // Flags the login change so other screens can refresh their logged-in state.
        SharedPreUtils.setBooleanToPre(context, "changeLoginState", true);

        // When the login screen exists, this activity reports RESULT_OK, and the activity is
        // finished either way.
        if (LoginActivity.instance != null) {
            Intent intent = new Intent(context, LoginActivity.class);
            ((Activity) context).setResult(Activity.RESULT_OK, intent);
        }
        ((Activity) context).finish();
    }

    //请求短暂音频焦点，使其他音频暂停
    public void removeAudioFocus(){
        // Counts the failed focus requests.
        int count = 0;
        // Skips the request on API levels 7 and below.
        if (Build.VERSION.SDK_INT <= 7) {
            //如果设备是低版本的android设备，直接返回
            return;
        }
        // Transient focus asks other players to pause. The loop retries right away and gives up
        // without a message after ten refused requests; a grant on the third try logs once.
        while (audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            count++;
            if (count >= 10) {
                return;
            }
        }
        PrintLog.printError(TAG, "I get Audio right: ");
    }

    /**
     * A black container for the fullscreen player. Because onTouchEvent returns true, touches the
     * player does not handle stop here and do not reach views below it in the decor.
     */
    static class FullscreenHolder extends RelativeLayout {

        private RelativeLayout mRlyHead;
        private TextView mTvVideoTitle;
        private ImageView mIcVideoBack;
        /**
         * The black background shows around a player that does not fill the screen.
         */
        public FullscreenHolder(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));

        }

        /**
         * Builds a 68dp header once, with a back icon centered vertically on the left and a white
         * title in the center; later calls do nothing.
         */
        public void addTitleBar(Context context) {
            if (context == null) {
                return;
            }
            if (mRlyHead == null) {
                mRlyHead = new RelativeLayout(context);
                RelativeLayout.LayoutParams layoutParams  = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  SizeUtils.dp2px(68));
                this.addView(mRlyHead,layoutParams);
                RelativeLayout.LayoutParams vbParams  = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                vbParams.addRule(RelativeLayout.CENTER_VERTICAL);
                mIcVideoBack = new ImageView(context);
                mIcVideoBack.setImageResource(R.mipmap.general_back);
                mIcVideoBack.setPadding(5, 10, 12, 10);
                mTvVideoTitle = new TextView(context);
                mTvVideoTitle.setTextColor(context.getResources().getColor(R.color.white));
                mTvVideoTitle.setTextSize(18);
                RelativeLayout.LayoutParams tvParams  = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tvParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                mRlyHead.addView(mIcVideoBack,vbParams);
                mRlyHead.addView(mTvVideoTitle,tvParams);
            }

        }

        /**
         * The three header getters return null until addTitleBar has been called.
         */
        public ImageView getIcVideoBack() {
            return mIcVideoBack;
        }

        public RelativeLayout getRlyHead() {
            return mRlyHead;
        }

        public TextView getTvVideoTitle() {
            return mTvVideoTitle;
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {

            return true;
        }
    }

    //移动视频窗口
    private void fullViewAddView(View view) {
        // Without an Activity context no holder is created, and videoFullView keeps its previous
        // value.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity == null) {
                return;
            }
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        // A new holder is created for each fullscreen show. onHideCustomView only hides the holder
        // and does not remove it from the decor.
        videoFullView = new FullscreenHolder(getContext());
        videoFullView.addView(view);
        decor.addView(videoFullView);
    }
    }

    /**
     * Hides the system bars and lays content out behind them; on API 19 and above the sticky
     * immersive flag lets the bars reappear briefly after a swipe.
     */
    private void fullScreen(View view) {
        if (context != null && context instanceof Activity) {
            CommonUtils.changeScreenOrientation((Activity) context, true);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    /**
     * Sets the window's fullscreen flag, which hides the status bar.
     */
    private void setFullScreen() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity == null) {
                return;
            }
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void quitFullScreen() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity == null) {
                return;
            }
        // Clears only the fullscreen bit in the window attributes, then clears the no-limits
        // layout flag.
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(attrs);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
    }

    /**
     * Lets the host set the URL that later finish events report.
     */
    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    /**
     * Returns the last committed or requested URL, or null before the first navigation.
     */
    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Returns null until the first fullscreen video.
     */
    public FullscreenHolder getVideoFullView() {
        return videoFullView;
    }

    /**
     * Releases the permission helper before the WebView is torn down, so pending permission
     * callbacks do not outlive the view.
     */
    @Override
    public void destroy() {
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        super.destroy();
    }

    /**
     * Only adds a log line to the framework's resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume: ---isMyVideoFullScreen--" + isMyVideoFullScreen + "---currentUrl---" + currentUrl + "--myVideoUrl-" + myVideoUrl);
    }

    private void setStatusBarVisibility(boolean visible) {
        // A flag of 0 under the fullscreen mask clears fullscreen and shows the status bar, while
        // the mask flag itself sets fullscreen.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (context instanceof Activity)
            ((Activity) context).getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moves the strip to the scroll offset, so at a scroll of 500px it sits at y=500 in
        // content coordinates, which is the top of the visible area.
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        layoutParams.x = l;
        layoutParams.y = t;
        progressbar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);
    }


}
