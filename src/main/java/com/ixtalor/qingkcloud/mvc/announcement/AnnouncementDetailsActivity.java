/*
 * Shows the detail of an announcement, an ad, or HTML content passed in the intent, in a WebView.
 * Which one is shown depends on which intent extra is set. For announcements and ads, initData
 * loads a local asset page and requests the detail from the server. loadDataFromNet then stores
 * the title, share URL and body in fields, and loadViewPage pushes them into the page through a
 * JavaScript call once both the data and the asset page are ready. For passed-in content,
 * stringToHtml builds the page head and loadHtml rewrites the HTML and shows it directly. The
 * activity also wires the share button, the page's file-upload callbacks and the WebView
 * lifecycle.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.bean.Body;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.BaseWebView;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.permission.PermissionHelper;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * @描述 公告详情页
 */
public class AnnouncementDetailsActivity  extends BaseActivity {

    /**
     * Asset page loaded first in every branch of initData; for announcements and ads its
     * insertContent function later receives the title, time and body from loadViewPage.
     */
    private static final String SETUP_HTML = "file:///android_asset/annDetail.html";
    public static String TAG="AnnouncementDetailsActivity";
    private static final String LOG_TAG = "AnnouncementDetailsActivity";
    @BindView(R.id.ann_webView)
    BaseWebView webView;

    /**
     * Container on which the loading view is hidden and to which NetErrorLayout instances are
     * added when loading fails or the content is empty.
     */
    @BindView(R.id.ann_detailsContent)
    RelativeLayout annDetailsContent;

    /**
     * Custom title bar with a close image, made visible only when paike_content is passed and the
     * toolbar is hidden.
     */
    @BindView(R.id.ann_titlePart)
    RelativeLayout annTitlePart;

    @BindView(R.id.ann_delImg)
    ImageView annDelImg;
    /**
     * Last parsed server response; its Body supplies the fields below.
     */
    private Announcement item;
    /**
     * Share URL for announcements, used when the WebView is not showing an http or https page.
     */
    private String annUrl;
    private String titleName;
    private String ann_id;
    /**
     * Rebuilt on every share click, so a value left by an earlier click is never reused.
     */
    private String shareContent;
    private String ad_id;
    private String adUrl;
    /**
     * Set only when the ad's isUsedImg is "1"; otherwise it stays null and ad shares go out
     * without an image.
     */
    private String adImg;
    /**
     * Pending upload callbacks handed over by the WebView; each is cleared after a value is
     * delivered, so a later chooser result or onResume cannot deliver twice.
     */
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Request codes that let onActivityResult tell which pending callback a chooser result belongs
     * to.
     */
    public final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    /**
     * HTML body to show: the server content for announcements and ads, or the full page built for
     * passed-in content.
     */
    private String temContentString = "";
    /**
     * Read by hasToolBar; onBeforeSetContentLayout and initView both set it from whether
     * paike_content is present.
     */
    private boolean showToolBar = true;
    /**
     * Together with webViewLoadSuccess this forms a join: loadViewPage inserts content only after
     * both the server data and the asset page have arrived, in either order.
     */
    private boolean hasLoadData=false;
    private boolean webViewLoadSuccess=false;
    /**
     * Passed to insertContent as the time; it stays "-1" for ads because only the announcement
     * branch overwrites it.
     */
    private String createTime="-1";
    @Override
    protected boolean hasNavigaButton() {
        return true;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }


    /**
     * Depends on showToolBar, which is derived from the intent extras, rather than returning a
     * fixed value.
     */
    @Override
    protected boolean hasToolBar() {
        return showToolBar;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement_details;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views; it follows super.onCreate so the
        // content layout already exists.
        ButterKnife.bind(this);
    }
    @Override
    public void initView() {

        // Passed-in content gets a full-screen look: no toolbar, translucent system bars, and its
        // own title bar with a close image handled in onClick.
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("paike_content"))){
            showToolBar=false;

            // The translucent status and navigation flags exist only from KitKat on, so older
            // devices keep opaque bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }

            annTitlePart.setVisibility(View.VISIBLE);
            annDelImg.setOnClickListener(this);
        }else {
            // Server-loaded detail keeps the toolbar and shows only the share button among the
            // toolbar actions.
            showToolBar = true;
            serachButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
            userInfoButton.setVisibility(View.GONE);

            annTitlePart.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        PrintLog.printError(LOG_TAG, "获取公告详情信息");
        ann_id= getIntent().getStringExtra("announcementId");
        ad_id=getIntent().getStringExtra("ad_id");
        PrintLog.printError(LOG_TAG, "公告id:"+ann_id);
        // The asset page is loaded before the request is sent; its finish callback,
        // setWebViewOnLoadFinish, supplies the second half of the join in loadViewPage.
        webView.loadUrl(SETUP_HTML);
        //发起网络请求
        HashMap<String, String> requestParam = new HashMap<String, String>();
        // Announcement id takes precedence over ad id; only when both are empty is the
        // paike_content extra rendered locally.
        if (!CommonUtils.isEmpty(ann_id)) {
            requestParam.put("model","anno");
            requestParam.put("method","detail");
            requestParam.put("announcementId", ann_id);
            loadDataFromNet(requestParam);

            // When the user has navigated to an http or https page inside the WebView, that page's
            // title and URL are shared. Otherwise, for example while the asset page's file URL is
            // showing, the announcement title and annUrl are shared.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Falls back to the header text, which setWebViewActivityTitle updates, when
                    // the server gave no title.
                    if (CommonUtils.isEmpty(titleName)){
                        titleName=mCenterTitleView.getText().toString();
                    }

                    shareContent = "我正在#示例频道#观看《" + titleName + "》";
                    String currentUrl=webView.getUrl();
                    String tempTitleName=titleName;
                    String currentTypeName="announcementDetail";

                    // getUrl can be empty before any page has loaded, so annUrl is used then too.
                    if (CommonUtils.isEmpty(currentUrl)){
                        currentUrl=annUrl;
                    }else {
                        if (!(currentUrl.startsWith("http://")||currentUrl.startsWith("https://"))){
                            currentUrl=annUrl;
                        }else {
                            tempTitleName=webView.getTitle();
                            shareContent=tempTitleName;
                        }
                    }

                    shareAction(AnnouncementDetailsActivity.this, shareButton, tempTitleName, shareContent, null, currentUrl,currentTypeName);
                }
            });
            //页面流量统计
            addProgramPageView("anno-info", ann_id, "announcement");
        } else if(!CommonUtils.isEmpty(ad_id)){
            // Ad detail uses the same request shape as announcements, but with model "ad" and the
            // id sent as infoId.
            requestParam.put("model","ad");
            requestParam.put("method","detail");
            requestParam.put("infoId", ad_id);

            // Same choice as the announcement share, except that the ad image goes along only when
            // the local page is shown.
            shareButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (CommonUtils.isEmpty(titleName)){
                                titleName=mCenterTitleView.getText().toString();
                            }

                            shareContent = "我正在#示例频道#观看《" + titleName + "》";
                            String currentUrl=webView.getUrl();
                            String tempTitleName=titleName;
                            String currentImage=null;
                            String currentTypeName="adCustomerDetail";

                            if (CommonUtils.isEmpty(currentUrl)){
                                currentUrl=adUrl;
                                currentImage=adImg;
                            }else {
                                if (!(currentUrl.startsWith("http://")||currentUrl.startsWith("https://"))){
                                    currentUrl=adUrl;
                                    currentImage=adImg;
                                }else {
                                    tempTitleName=webView.getTitle();
                                    shareContent=tempTitleName;
                                }
                            }

                            shareAction(AnnouncementDetailsActivity.this, shareButton, tempTitleName, shareContent, currentImage, currentUrl, currentTypeName);
                        }
                    }

            );
            // For ads the listener is set before the request, the reverse of the announcement
            // branch; both are registered before any response can arrive.
            loadDataFromNet(requestParam);
        } else {
            PrintLog.printDebug(LOG_TAG, "content :" + getIntent().getStringExtra("paike_content") );
            // Wraps the raw content in the head and body from stringToHtml and closes the
            // document, so the content becomes a full page.
            temContentString=stringToHtml() + getIntent().getStringExtra("paike_content") + "</body>\n</html>";
            PrintLog.printDebug(LOG_TAG,"html:"+ temContentString);
            loadHtml(temContentString);
            // No request is made in this branch, so the loading view is hidden right away.
            showLoadingView(false,annDetailsContent);
        }
    }

    /**
     * 获取后台数据
     * @param requestParam 请求参数
     */
    private void loadDataFromNet(HashMap requestParam) {
        // The callback below runs once per request; loadString handles a successful body and
        // systemError shows the retry page.
        ApiRequest announcementApiRequest = new ApiRequest(requestParam, this);
        announcementApiRequest.request(new ListLoadCallback() {
            @Override
            public void loadString(String string) {
                try {
                    // Only the "results" node of the response is parsed into Announcement.
                    String jsonStr= GsonUtils.getNoteJsonString(string, "results");
                    showLoadingView(false,annDetailsContent);
                    item = new Gson().fromJson(jsonStr, Announcement.class);
                    Body body = item.getBody();
                    // A response with neither announcement nor ad content shows an error layout
                    // with a "no content" tip and hides sharing, instead of inserting an empty
                    // page.
                    if (body.getAnnouncementContent() == null && body.getAdvContent()==null) {

                        NetErrorLayout errorLayout=new NetErrorLayout(AnnouncementDetailsActivity.this, new RefreshListener(){
                            @Override
                            public void refresh() {
                                // Retry re-runs the whole of initData, which reloads the asset
                                // page and resends the request.
                                initData();
                                shareButton.setVisibility(View.VISIBLE);
                            }
                        });
                        if (annDetailsContent!=null){
                            annDetailsContent.addView(errorLayout);
                        }

                        errorLayout.setErrorTips(getResources().getString(R.string.nocontent_huodong));
                        shareButton.setVisibility(View.GONE);
                        showLoadingView(false,annDetailsContent);
                        return;
                    }

                    // The branch follows the intent extra, not the response, to decide whether the
                    // body is read as an announcement or an ad.
                    if (CommonUtils.isEmpty(ad_id)) {

                        titleName=body.getAnnouncementName();
                        annUrl = body.getPlatformUrl();//URL
                        temContentString = body.getAnnouncementContent();//公告具体数据
                        createTime=body.getCreateTime();
                    } else {
                        titleName=body.getAdvName();
                        if("1".equals(body.getIsUsedImg())){
                            adImg = body.getAdvImg();
                        }
                        adUrl = body.getAdvUrl();//URL
                        temContentString = body.getAdvContent();//公告具体数据
                    }
                    // Marks the data half of the join; if the asset page has already finished
                    // loading, this call inserts the content now.
                    hasLoadData=true;
                    loadViewPage();
                } catch (Exception e) {
                    PrintLog.printError(LOG_TAG, e.getMessage());
                    e.printStackTrace();
                }
            }



            @Override
            public void retLoad(String results) {

            }

            @Override
            public void loadList(List list) {

            }

            // Network or server failure replaces the content with a retry layout.
            @Override
            public void systemError(Request request, String msg, Exception e) {
                showErrorPage();
            }
        });
    }
    /**
     * Builds the opening HTML up to and including the body tag, for content that is shown through
     * loadHtml rather than insertContent.
     */
    private String stringToHtml() {
    	// Title block with the title centred and clamped to two lines; it is added to the page
    	// only in the announcement or ad case below.
    	String temTitleHtml="<div style='width:100%;overflow:hidden; padding:0;margin:0'>\n" +
                "<p style=\"text-align: center;\">\n" +
                "<span style=\"background-color:#FFFFFF;\"><span style=\" color:#333333;-webkit-line-clamp:2;-webkit-box-orient:vertical;font-size:22px;max-height: 65px;display:-webkit-box;white-space:pre-wrap;word-wrap:break-word;overflow:hidden;text-overflow:ellipsis;\">\u200b"+titleName+"</span></span></p> \r\n\r\n";
    	
    	// True when there is no announcement id; combined with ad_id below, it decides whether the
    	// title block is added.
    	boolean isCommonContent=CommonUtils.isEmpty(ann_id);

        // The embedded script runs 1000 ms after load. It sizes each video to the body width minus
        // 28 at 16:9 (a 388 px body gives 360 by 202.5). Playing a video pauses it and opens its
        // source with videoflag=android appended, using "&" when the source already has "?" past
        // its first character and "?" otherwise. Playing any audio pauses the other audio and all
        // videos.
        String tempHtml="<html><head>\n<title>详情</title>\n<meta name=\"format-detection\" content=\"telephone=no\">\n" +
		        "\t<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">\n" +
		        "<script type=\"text/javascript\">\n" +
				"                                 function initEditorMedia(){ \n" +
				"setTimeout(function(){\n\t\t\n" +
				"\t\tvar videoNodes = document.getElementsByTagName(\"video\");\n" +
				"\t\tvar audioNodes = document.getElementsByTagName(\"audio\");\n" +
				"\t\tif(videoNodes && videoNodes.length > 0){\n" +
				"\t\t\tfor(var i = 0;i < videoNodes.length;i++){\n" +
				"\t\t\t\tvar videoNode = videoNodes[i];\n" +
				"\t\t\t\tvideoNode.preload = \"none\";\n" +
				"\t\t\t\tvar winWidth = document.body.offsetWidth;\n" +
				"\t\t\t\twinWidth = winWidth -28;\n\t\t\t\t\n\t\t\t\tvar containerWidth = winWidth;\n" +
				"\t\t\t\tvar containerHeight = winWidth*(9/16);\n" +
				"\t\t\t\t\n" +
				"\t\t\t\tvideoNode.width = containerWidth;\n" +
				"\t\t\t\tvideoNode.height = containerHeight;\n" +
				"\t\t\t\tvideoNode.parentNode.style.height = containerHeight+\"px\";\n" +
				"\t\t\t\t\n" +
				"\t\t\t\tvideoNode.addEventListener(\"play\",function(event){\n" +
				"\t\t\t\t\t\tthis.pause();\n" +
				"\t\t\t\t\t\tvar playSrc = this.src;\n" +
				"\t\t\t\t\t\tif(playSrc){\n" +
				"\t\t\t\t\t\t\tif(playSrc.indexOf(\"?\")>0){\n" +
				"\t\t\t\t\t\t\t\tplaySrc += \"&videoflag=android\";\n" +
				"\t\t\t\t\t\t\t}else{\n" +
				"\t\t\t\t\t\t\t\tplaySrc += \"?videoflag=android\";\n" +
				"\t\t\t\t\t\t\t}\n" +
				"\t\t\t\t\t\t}\n" +
				"\t\t\t\t\t\t\n" +
				"\t\t\t\t\t\twindow.location.href = playSrc;\n" +
				"\t\t\t\t\tfor(var j = 0;j < videoNodes.length;j++){\n" +
				"\t\t\t\t\t\tvar videoNodeInner =  videoNodes[j];\n" +
				"\t\t\t\t\t\tif(videoNodeInner != this){\n" +
				"\t\t\t\t\t\t\tif(!videoNodeInner.paused){\n" +
				"\t\t\t\t\t\t\t\tvideoNodeInner.pause();\n" +
				"\t\t\t\t\t\t\t}\n" +
				"\t\t\t\t\t\t}\n" +
				"\t\t\t\t\t}\n" +
				"\t\t\t\t\t\n" +
				"\t\t\t\t\tif(audioNodes && audioNodes.length > 0){\n" +
				"\t\t\t\t\t\tfor(var k = 0;k < audioNodes.length;k++){\n" +
				"\t\t\t\t\t\t\tvar audioNodeInner =  audioNodes[k];\n" +
				"\t\t\t\t\t\t\tif(!audioNodeInner.paused){\n" +
				"\t\t\t\t\t\t\t\taudioNodeInner.pause();\n" +
				"\t\t\t\t\t\t\t}\n" +
				"\t\t\t\t\t\t}\n" +
				"\t\t\t\t\t}\n\t\t\t\t\n" +
				"\t\t\t\t});\n" +
				"\t\t\t}\n\t\t}\n" +
				"\t\t\n" +
				"\t\tif(audioNodes && audioNodes.length > 0){\n" +
				"\t\t\t\n" +
				"\t\t\tfor(var i = 0;i < audioNodes.length;i++){\n" +
				"\t\t\t\t\n" +
				"\t\t\t\tvar audioNode = audioNodes[i];\n" +
				"\t\t\t\t\n" +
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
				"\t\t\t\t});\n\t\t\t\t\n" +
				"\t\t\t}\n" +
				"\t\t}\n" +
				"\t},1000);\n" +
				"\t\t\t\t}\n" +
				"\t\t</script>" +
		        "</head>\n" +
                "<body onload=\"initEditorMedia();\">";

        // 公告或广告内容时在正文前加上标题
        if(!isCommonContent || !CommonUtils.isEmpty(ad_id)){
            // Same head and script as above, with the title block appended after the opening body
            // tag.
            tempHtml="<html><head>\n<title>详情</title>\n<meta name=\"format-detection\" content=\"telephone=no\">\n" +
                    "\t<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">\n" +
                    "<script type=\"text/javascript\">\n" +
                    "                                 function initEditorMedia(){ \n" +
                    "setTimeout(function(){\n\t\t\n" +
                    "\t\tvar videoNodes = document.getElementsByTagName(\"video\");\n" +
                    "\t\tvar audioNodes = document.getElementsByTagName(\"audio\");\n" +
                    "\t\tif(videoNodes && videoNodes.length > 0){\n" +
                    "\t\t\tfor(var i = 0;i < videoNodes.length;i++){\n" +
                    "\t\t\t\tvar videoNode = videoNodes[i];\n" +
                    "\t\t\t\tvideoNode.preload = \"none\";\n" +
                    "\t\t\t\tvar winWidth = document.body.offsetWidth;\n" +
                    "\t\t\t\twinWidth = winWidth -28;\n\t\t\t\t\n\t\t\t\tvar containerWidth = winWidth;\n" +
                    "\t\t\t\tvar containerHeight = winWidth*(9/16);\n" +
                    "\t\t\t\t\n" +
                    "\t\t\t\tvideoNode.width = containerWidth;\n" +
                    "\t\t\t\tvideoNode.height = containerHeight;\n" +
                    "\t\t\t\tvideoNode.parentNode.style.height = containerHeight+\"px\";\n" +
                    "\t\t\t\t\n" +
                    "\t\t\t\tvideoNode.addEventListener(\"play\",function(event){\n" +
                    "\t\t\t\t\t\tthis.pause();\n" +
                    "\t\t\t\t\t\tvar playSrc = this.src;\n" +
                    "\t\t\t\t\t\tif(playSrc){\n" +
                    "\t\t\t\t\t\t\tif(playSrc.indexOf(\"?\")>0){\n" +
                    "\t\t\t\t\t\t\t\tplaySrc += \"&videoflag=android\";\n" +
                    "\t\t\t\t\t\t\t}else{\n" +
                    "\t\t\t\t\t\t\t\tplaySrc += \"?videoflag=android\";\n" +
                    "\t\t\t\t\t\t\t}\n" +
                    "\t\t\t\t\t\t}\n" +
                    "\t\t\t\t\t\t\n" +
                    "\t\t\t\t\t\twindow.location.href = playSrc;\n" +
                    "\t\t\t\t\tfor(var j = 0;j < videoNodes.length;j++){\n" +
                    "\t\t\t\t\t\tvar videoNodeInner =  videoNodes[j];\n" +
                    "\t\t\t\t\t\tif(videoNodeInner != this){\n" +
                    "\t\t\t\t\t\t\tif(!videoNodeInner.paused){\n" +
                    "\t\t\t\t\t\t\t\tvideoNodeInner.pause();\n" +
                    "\t\t\t\t\t\t\t}\n" +
                    "\t\t\t\t\t\t}\n" +
                    "\t\t\t\t\t}\n" +
                    "\t\t\t\t\t\n" +
                    "\t\t\t\t\tif(audioNodes && audioNodes.length > 0){\n" +
                    "\t\t\t\t\t\tfor(var k = 0;k < audioNodes.length;k++){\n" +
                    "\t\t\t\t\t\t\tvar audioNodeInner =  audioNodes[k];\n" +
                    "\t\t\t\t\t\t\tif(!audioNodeInner.paused){\n" +
                    "\t\t\t\t\t\t\t\taudioNodeInner.pause();\n" +
                    "\t\t\t\t\t\t\t}\n" +
                    "\t\t\t\t\t\t}\n" +
                    "\t\t\t\t\t}\n\t\t\t\t\n" +
                    "\t\t\t\t});\n" +
                    "\t\t\t}\n\t\t}\n" +
                    "\t\t\n" +
                    "\t\tif(audioNodes && audioNodes.length > 0){\n" +
                    "\t\t\t\n" +
                    "\t\t\tfor(var i = 0;i < audioNodes.length;i++){\n" +
                    "\t\t\t\t\n" +
                    "\t\t\t\tvar audioNode = audioNodes[i];\n" +
                    "\t\t\t\t\n" +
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
                    "\t\t\t\t});\n\t\t\t\t\n" +
                    "\t\t\t}\n" +
                    "\t\t}\n" +
                    "\t},1000);\n" +
                    "\t\t\t\t}\n" +
                    "\t\t</script>" +
                    "</head>\n" +
                    "<body onload=\"initEditorMedia();\">"+temTitleHtml;

        }
        PrintLog.printDebug(LOG_TAG,"tempHtml :"+tempHtml);
        return tempHtml;
    }
    /**
     * 加载网页内容
     */
    private void loadHtml(String content) {
        // Curly double quotes become straight quotes so attribute values written with them still
        // parse as HTML.
        if (content.contains("“")) {
            content = content.replaceAll("“", "\"");
        }
        if (content.contains("”")) {
            content = content.replaceAll("”", "\"");
        }
        // Strips every "amp;", so for example "&amp;" becomes "&"; any other text containing
        // "amp;" loses it as well.
        if (content.contains("amp;")) {
            PrintLog.printError(LOG_TAG, "转义&");
            content = content.replaceAll("amp;", "");
        }
        // When the content holds this marker, the relative live-info paths are rewritten to
        // absolute addresses, because the page is loaded with an empty base URL and relative links
        // would not resolve.
        if (content.contains("live-info/qucpuxwfqcxusxawbtotufcwdbxurfap")) {
            PrintLog.printError(LOG_TAG, "转义--");
            content = content.replaceAll("/videolive-info", "http://media.example/videolive-info").replaceAll("/singlevideolive-info", "http://media.example/singlevideolive-info").replaceAll("/audiolive-info", "http://media.example/audiolive-info").replaceAll("/singleaudiolive-info", "http://media.example/singleaudiolive-info");
        }
        // 把电话号码标签替换成拨号链接
        while (true) {
            // Each pass finds the first tel span and replaces every identical copy of it with a
            // tel: link, so the next search reaches the next remaining span and the loop ends when
            // none is left.
            int index = content.indexOf("<span class=\"allook_tel\">");

            if (index >= 0) {
                // The number is read from a window of at most 100 characters; the offset 25 is the
                // length of the opening span tag. For example, the span containing 12345 yields
                // "12345" and becomes an anchor whose href is tel:12345.
                String temString = content.substring(index, Math.min(index + 100, content.length()));
                String phoneNumber = temString.substring(25, temString.indexOf("</span>"));
                content = content.replace("<span class=\"allook_tel\">" + phoneNumber + "</span>", "<a href=\"tel:" + phoneNumber + "\">" + phoneNumber + "</a>");
            } else {
                break;
            }

        }
        content = content.replace("<p ", "<p width='100%'");
        // Wraps each video in a black div; "video>" matches the closing tag, so the div closes
        // right after each video.
        content = content.replaceAll("<video", "<div style='background:black'>  <video").replaceAll("video>", "video> </div>");
        content = content.replace("<table ", "<table width='100%'");
        // Loaded as text/html in UTF-8 with an empty base URL, which replaces the asset page
        // loaded in initData.
        webView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
    }

    /**
     * Runs from both the network callback and the page-finished callback; only the second of the
     * two to arrive passes the check.
     */
    private void loadViewPage(){
        if (hasLoadData && webViewLoadSuccess){
            // Posted to the UI thread because WebView methods must be called there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PrintLog.printDebug(TAG,"==adUrl--"+adUrl+"--annUrl--"+annUrl);
                    LogUtils.d(TAG,"==1---temContentString "+temContentString);
                    //反斜杠和换行先转义，才能放进 javascript 单引号字符串
                    temContentString=temContentString.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n");
                    // Adapts handler attributes in the server HTML to plain DOM attributes, so
                    // ng-click becomes onclick and $event becomes this.
                    temContentString=temContentString.replaceAll("ng-click","onclick" );
                    temContentString=temContentString.replaceAll("\\$event","this" );
                    // These replacements adjust known quoting patterns in the content before every
                    // single quote left over is turned into &apos;, which keeps the JavaScript
                    // single-quoted string below from ending early.
                    temContentString=temContentString.replaceAll("'http","\\\\'http" ).replaceAll("g'","g\\\\'");
                    temContentString=temContentString.replace(", '", ",null");
                    temContentString=temContentString.replace("',", ",");
                    temContentString=temContentString.replace("'Microsoft", "\\'Microsoft ");
                    temContentString=temContentString.replace("YaHei'", "YaHei\\'");
                    temContentString=temContentString.replace("'", "&apos;");
                    LogUtils.d(TAG,"==2---temContentString》》 "+temContentString);
                    // Calls the asset page's insertContent with title, time and body; title and
                    // time go through escapeJsString, while the body was escaped just above.
                    webView.loadUrl("javascript:insertContent('"+escapeJsString(titleName)+"', '" + escapeJsString(createTime)+"', '"+ temContentString+"')");
                    // Resetting the flag keeps a later page-finished event, such as in-page
                    // navigation, from inserting the content again.
                    hasLoadData=false;
                }
            });
        }
    }

    /**
     * 转义后放入 javascript 单引号字符串
     */
    private static String escapeJsString(String text) {
        // Escapes a value for a single-quoted JavaScript string; for example a'b plus a newline
        // becomes a\'b\n. A null input stays null, which string concatenation then writes into the
        // script as null.
        if (text == null) {
            return null;
        }
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
    }

    private void showErrorPage() {
        // Retry re-runs initData and shows the share button again.
        NetErrorLayout errorLayout=new NetErrorLayout(this, new RefreshListener(){
            @Override
            public void refresh() {
                initData();
                shareButton.setVisibility(View.VISIBLE);
            }
        });
        if (annDetailsContent!=null){
            annDetailsContent.addView(errorLayout);
        }

        // Sharing is hidden while the error layout is shown, since there is no loaded content to
        // share.
        shareButton.setVisibility(View.GONE);
        showLoadingView(false,annDetailsContent);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close image exists only in the toolbar-less mode set up in initView.
            case R.id.ann_delImg:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setWebViewActivityTitle(String title) {
        // Empty titles are ignored, so the header keeps its previous text, and the share fallback
        // in initData reads that text.
        if (!CommonUtils.isEmpty(title)){
            mCenterTitleView.setText(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results are handled here; a cancelled chooser leaves the callback
        // pending, and onResume, which runs after onActivityResult, then delivers null to it.
        if (RESULT_OK == resultCode) {
            if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {  //android5 调用系统打开浏览器的打开图片执行回调方法
                PrintLog.printDebug(TAG, "-----执行回调方法 了么。。--");
                if (null == mUploadMessageForAndroid5)
                    return;
                Uri result = data == null || resultCode != RESULT_OK ? null
                        : data.getData();
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    // A successful result without data gets an empty array rather than null.
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
                mUploadMessageForAndroid5 = null;
            } else if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage)
                    return;
                Uri result = data == null || resultCode != RESULT_OK ? null
                        : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else {
                // Other successful request codes go to the base activity.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Delivers null to whichever upload callback is still pending, so the page's file input is
     * released rather than left waiting.
     */
    private void cancelFilePathCallback() {
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(null);
            mUploadMessageForAndroid5 = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            // Pauses the WebView and gives up audio focus when the screen leaves the foreground.
            webView.removeAudioFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // Because onResume follows onActivityResult, any callback still pending here belongs
            // to a cancelled or unmatched chooser result.
            cancelFilePathCallback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            // Stops loading and drops to a software layer before destroy, so the view does no
            // further loading or hardware drawing afterwards.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView.destroy();
        }
    }

    @Override
    public void setWebViewOnLoadFinish() {
        // The close button appears only after navigation inside the WebView, where back steps
        // through its history; close finishes the activity directly.
        if (webView!=null && webView.canGoBack()){
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnnouncementDetailsActivity.this.finish();
                }
            });
        }else {
            closeButton.setVisibility(View.GONE);
        }
        // Marks the page half of the join; this runs after every page finish, and loadViewPage
        // still inserts only while hasLoadData is set.
        webViewLoadSuccess=true;
        loadViewPage();
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Sets showToolBar from the same extra that initView checks, before the content layout is
        // set.
        if (CommonUtils.isEmpty(getIntent().getStringExtra("paike_content"))) {
            showToolBar = true;
        }else {
            showToolBar = false;
        }

        // Ad details report under the "ad-info" page code.
        if(!CommonUtils.isEmpty(getIntent().getStringExtra("ad_id"))){
            pageCode = "ad-info";
        }
    }

    @Override
    public void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        super.openFileChooserImpl(uploadMsg);

        // Without storage permission the callback is stored and the chooser opened only after the
        // grant; when access is denied a toast is shown and the callback is not stored here.
        if(!com.yanzhenjie.permission.AndPermission.hasPermissions(AppContext.getInstance(), com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)) {
            permissionHelper = new PermissionHelper(AnnouncementDetailsActivity.this);
            if (permissionHelper != null) {
                permissionHelper.request(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        mUploadMessage = uploadMsg;
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("image/*");
                        // Opens any openable image through the system chooser; the result comes
                        // back to onActivityResult with FILECHOOSER_RESULTCODE.
                        AnnouncementDetailsActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                    }

                    @Override
                    public void onDenied(List<String> deniedPerms) {
                        ToastUtils.showShort("无存储权限");
                    }
                }, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE);
            }
        }else {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            AnnouncementDetailsActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }
    }

    @Override
    public void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        super.openFileChooserImplForAndroid5(uploadMsg);

        // Same flow as openFileChooserImpl for the array-based callback, using an explicit chooser
        // intent and request code 2.
        if(!com.yanzhenjie.permission.AndPermission.hasPermissions(AppContext.getInstance(), com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)) {
            permissionHelper = new PermissionHelper(AnnouncementDetailsActivity.this);
            if (permissionHelper != null) {
                permissionHelper.request(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        mUploadMessageForAndroid5 = uploadMsg;
                        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        contentSelectionIntent.setType("image/*");
                        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                        chooserIntent.putExtra(Intent.EXTRA_TITLE,
                                "Image Chooser");
                        AnnouncementDetailsActivity.this.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                    }

                    @Override
                    public void onDenied(List<String> deniedPerms) {
                        // On denial the array callback receives null at once, so the page's file
                        // input is released.
                        uploadMsg.onReceiveValue(null);
                        ToastUtils.showShort("无存储权限");
                    }
                }, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE);
            }
        }else {
            mUploadMessageForAndroid5 = uploadMsg;
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE,
                    "Image Chooser");
            AnnouncementDetailsActivity.this.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        }
    }
}
