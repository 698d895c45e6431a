/*
 * Presents a bottom share sheet as a Dialog that sends a news item's title, summary, image and
 * link to WeChat, QQ, Weibo or SMS, or sends a server-built poster image instead of the link.
 * Construction runs initWindow, which builds the platform list from a stored preference, wires the
 * grid's tap handler and starts an asynchronous short-link request that later overwrites shareUrl.
 * Tapping the poster entry fetches poster data, renders it into mPosterBitamp and swaps the last
 * grid entry for a save entry. From then on the WeChat, QQ and SMS paths see that bitmap and send
 * the image instead of the web page. Each share path reached from the grid first checks the stored
 * privacy-agreement flag, and dismissing the dialog recycles the poster bitmap.
 */
package com.ixtalor.qingkcloud.general.commonview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.PosterBean;
import com.ixtalor.qingkcloud.bean.SharePlatform;
import com.ixtalor.qingkcloud.bean.UrlBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseactivity.WeiboShareActivity;
import com.ixtalor.qingkcloud.general.commonview.adapter.Share2PlatformsAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.FilePathUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.HttpUtil;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.StatisticUtils;
import com.ixtalor.qingkcloud.helper.permission.PermissionHelper;
import com.ixtalor.qingkcloud.mvc.player.ScreenUtil;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.Tencent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

public class SharePop2View extends Dialog implements View.OnClickListener {
    private static final String TAG = "SharePopView";
    /**
     * Points at the most recently built instance, because initWindow assigns it on every
     * construction; an older dialog is not tracked once a newer one exists.
     */
    public static SharePop2View sharePopView;
    private Context context;
    private String shareTitile;
    private String shareContent;
    private String shareImg;
    private String shareUrl;
    /**
     * File path of the launcher icon saved to storage in initWindow; QQ shares use it as the local
     * image when shareImg is empty.
     */
    private String localPath;
    private LinearLayout shareContentPart;
    private IWXAPI wxApi;
    private Tencent mTencent;
    private RelativeLayout mRlPoster;
    private RoundImageView mRivPoster;
    /**
     * Grid of platform entries; each entry's name is a string resource id, and the click handler
     * switches on that id.
     */
    private NoScrollGridView platFormGridView;//分享的平台
    private Drawable mDrawable;
    private IWeiboShareAPI weiboApi;
    /**
     * Filled by initData, then filtered in initWindow; requestPoster hands the adapter a modified
     * copy and leaves this list unchanged.
     */
    private List<SharePlatform> platformList;//分享平台列表
    private String shareText;
    private Share2PlatformsAdapter mAdapter;
    /**
     * Set to true on any grid tap, including taps that are later refused by the agreement check;
     * callers read it and reset it through the accessors at the end of the class.
     */
    private boolean hasClickShare = false;//是否有点击过按钮进行分享
    /* 图片压缩大小*/
    private static final int IMAGE_SIZE = 32 * 1024;//32K
    /**
     * Rendered poster image. When non-null, the WeChat, QQ and SMS paths share this image instead
     * of the web link. It is recycled when the dialog is dismissed.
     */
    private Bitmap mPosterBitamp;
    /**
     * Empty until the user saves the poster. Once set, it is reused as the image file for later
     * shares, so no temporary copy is written.
     */
    private String mPasterImageFilePath = "";//海报存本地的路径path
    private SharePosterView mPosterView;
    private PermissionHelper permissionHelper;
    /**
     * A non-empty id adds the poster entry, hides the Qzone entry and supplies the newsId
     * parameter of the poster request.
     */
    private String newId;//新闻 id

    /**
     * 将bitmap转换成Bytes[]数组后压缩图片
     */
    private byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        // Encodes the bitmap and lowers the quality until the bytes fit within IMAGE_SIZE (32 KB).
        // The first pass is lossless PNG. Each later pass re-encodes as JPEG at quality 100, 90, …
        // down to 20; when quality reaches 10 the loop stops even if the result is still too
        // large. For example, a thumbnail that only fits at quality 70 goes through PNG, then 100,
        // 90, 80 and 70.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        PrintLog.printDebug(TAG, "bmpToByteArray ");
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        while (result.length > IMAGE_SIZE) {
            if (quality == 10) {
                break;
            }
            // The stream is cleared before each pass so that each encoding replaces the previous
            // bytes instead of appending to them.
            output.reset();
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
            result = output.toByteArray();
            quality -= 10;
        }
        // The bitmap passed in is always recycled, so a caller must not draw or reuse it after
        // this call.
        bmp.recycle();
        result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PrintLog.printDebug(TAG, "完全压缩之后的图片大小SIZE: " + result.length);

        return result;
    }

    /**
     * 构造一个唯一标志
     */
    private String buildTransaction(final String type) {
        // Builds the SDK request's transaction tag: the type followed by the current time in
        // milliseconds, or the time alone when type is null. Two calls within the same millisecond
        // produce the same tag.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Builds an empty sheet with no title, content or URL. Only the platform list and the window
     * are set up.
     */
    public SharePop2View(Context context, int themeResId, Drawable mDrawable) {
        super(context, themeResId);
        this.context = context;
        this.mDrawable = mDrawable;

        platformList = new ArrayList<>();

        initWindow();
    }

    public SharePop2View(Context context, int themeResId,
                         String shareTitile, String shareContent, String shareImg, String url, String pageType) {
        super(context, themeResId);
        this.context = context;
        this.shareTitile = shareTitile;
        this.shareContent = shareContent;
        this.shareImg = shareImg;
        this.shareUrl = url;

        // Links carrying the marker "app_flag" have every occurrence rewritten to "flag" before
        // they are shared or shortened. The two constructors without a theme id skip this rewrite.
        if (!CommonUtils.isEmpty(shareUrl) && shareUrl.contains("app_flag")) {
            shareUrl = shareUrl.replace("app_flag", "flag");
        }

        platformList = new ArrayList<>();

        initWindow();
    }

    /**
     * Same as the themed constructor above, plus newsId, which enables the poster entry in
     * initData.
     */
    public SharePop2View(Context context, int themeResId,
                         String shareTitile, String shareContent, String shareImg, String url, String pageType, String newsId) {
        super(context, themeResId);
        this.context = context;
        this.shareTitile = shareTitile;
        this.shareContent = shareContent;
        this.shareImg = shareImg;
        this.shareUrl = url;
        this.newId = newsId;

        if (!CommonUtils.isEmpty(shareUrl) && shareUrl.contains("app_flag")) {
            shareUrl = shareUrl.replace("app_flag", "flag");
        }

        LogUtils.d("SharePopView", "SharePop2View() called with: context = [" + context + "], themeResId = [" + themeResId + "], shareTitile = [" + shareTitile + "], shareContent = [" + shareContent + "], shareImg = [" + shareImg + "], url = [" + url + "], pageType = [" + pageType + "], newsId = [" + newsId + "]");

        platformList = new ArrayList<>();

        initWindow();
    }

    /**
     * Uses the default dialog theme. The URL is stored exactly as given.
     */
    public SharePop2View(Context context,
                         String shareTitile, String shareContent, String shareImg, String shareUrl, String pageType) {
        super(context);
        this.context = context;
        this.shareTitile = shareTitile;
        this.shareContent = shareContent;
        this.shareImg = shareImg;
        this.shareUrl = shareUrl;

        platformList = new ArrayList<>();

        initWindow();
    }

    /**
     * Default-theme variant that also takes newsId. newId must be assigned before initWindow,
     * because initData reads it.
     */
    public SharePop2View(Context context,
                         String shareTitile, String shareContent, String shareImg, String shareUrl, String pageType, String newsId) {
        super(context);
        this.context = context;
        this.shareTitile = shareTitile;
        this.shareContent = shareContent;
        this.shareImg = shareImg;
        this.shareUrl = shareUrl;
        this.newId = newsId;

        platformList = new ArrayList<>();

        initWindow();
    }

    //隐藏底部导航栏
    private void hideNavBar() {
        // Enters full screen and hides the navigation and status bars, leaving the layout stable.
        // Called from onStart only in landscape so the sheet matches a full-screen player.
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE;

        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * 初始化分享弹框
     */
    private void initWindow() {
        PrintLog.printError("SharePopView", "初始化 分享弹出层  shareImg : " + shareImg);
        // Inflates with a null parent because the view becomes the dialog's own content through
        // setContentView further down.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_share_layout, null);
        AutoUtils.autoSize(view);
        RelativeLayout relShare = view.findViewById(R.id.share_popTitleView);
        PrintLog.printError("SharePopView", "-statusColor-" + SharedPreUtils.getPreIntInfo(context, "statusColor"));

        view.findViewById(R.id.tv_close).setOnClickListener(this);
        shareContentPart = (LinearLayout) view.findViewById(R.id.share_contentPart);


        // Must run before the adapter is built: it fills platformList, which the filter below and
        // the adapter read.
        initData();

        mRlPoster = view.findViewById(R.id.rl_poster);
        mRivPoster = view.findViewById(R.id.riv_poster);

        platFormGridView = (NoScrollGridView) view.findViewById(R.id.share_platforms);
        mAdapter = new Share2PlatformsAdapter(context);
        // Removes any entry whose name id is 0 so that every grid cell has a label. The iterator's
        // remove avoids a ConcurrentModificationException that removing from the list inside the
        // loop would cause.
        Iterator<SharePlatform> iterator = platformList.iterator();
        while (iterator.hasNext()) {
            SharePlatform platform = iterator.next();
            int platformName = platform.getPlatformName();
            if (platformName == 0) {
                iterator.remove();
            }
        }
        mAdapter.setResultList(platformList);
        LogUtils.d("SharePopView", "initWindow:---platformList--" + platformList);
        platFormGridView.setAdapter(mAdapter);
        platFormGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hasClickShare = true;
                SharePlatform plat = (SharePlatform) parent.getItemAtPosition(position);
                // The switch uses the string resource id as the platform key. The WeChat, QQ and
                // SMS entries dismiss the sheet right after starting a share, while the poster and
                // save entries keep it open to show the preview.
                switch (plat.getPlatformName()) {
                    case R.string.share_pop_pic_share:
                        LogUtils.d("SharePopView", "onItemClick:--请求海报--");
                        //请求服务器给海报
                        requestPoster();
                        break;
                    case R.string.share_pop_wxTitle:
                        Log.d(TAG, "onItemClick:--微信 ");
                        // Flag 0 selects a chat session and 1 (the next case) selects the Moments
                        // timeline; see shareToWx.
                        shareToWx(0);
                        dismiss();
                        break;
                    case R.string.share_pop_wxpyqTitle:
                        shareToWx(1);
                        dismiss();
                        break;
                    case R.string.share_pop_qqTitle:
                        shareToQq(true);
                        dismiss();
                        break;

                    case R.string.share_pop_qqZoneTitle:
                        shareToQq(false);
                        dismiss();
                        break;
                    case R.string.share_pop_xlTitle:
                        if (!isAgreed()) {
                            return;
                        }
                        if (!weiboApi.isWeiboAppInstalled()) {
                            Toast.makeText(context, "请安装新浪微博客户端", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The fast-click guard keeps a double tap from opening two share
                        // activities. When it trips, the tap does nothing and the sheet stays
                        // open.
                        if (!CommonUtils.isFastClick()) {
                            Intent intent = new Intent(context, WeiboShareActivity.class);

                            intent.putExtra("shareTitle", shareTitile);
                            intent.putExtra("shareContent", shareContent);
                            // The activity receives either a drawable resource id or an image URL
                            // under different keys, so it can tell which kind it got.
                            if (CommonUtils.isEmpty(shareImg)) {
                                intent.putExtra("shareDrawable", R.mipmap.ic_launcher);
                            } else {
                                intent.putExtra("shareImg", shareImg);
                            }
                            intent.putExtra("shareUrl", shareUrl);
                            PrintLog.printDebug(TAG, "跳转页面分享");
                            StatisticUtils.getInstance().shareLog("", shareTitile, 1);
                            context.startActivity(intent);
                            dismiss();
                        }
                        break;

                    case R.string.share_pop_dxTitle:
                        shareToDuanXin();
                        dismiss();
                        break;

                    case R.string.share_pop_down:
                        if (!isAgreed()) {
                            return;
                        }
                        // Saving the poster needs storage permission. It is requested at runtime
                        // and the save runs only from onGranted; a denial shows a toast and saves
                        // nothing.
                        if (!AndPermission.hasPermissions(getContext(),
                                Permission.Group.STORAGE)) {
                            permissionHelper = new PermissionHelper(getContext());
                            permissionHelper.request(new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    downPosterPic();
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions) {
                                    ToastUtils.showShort("无内存权限，无法保存本地");
                                }
                            }, Permission.Group.STORAGE);
                        } else {
                            downPosterPic();
                        }
                        break;
                    default:
                        dismiss();
                        break;
                }
            }
        });
        // Installs the layout and lets a tap outside the sheet dismiss it.
        setContentView(view);
        setCanceledOnTouchOutside(true);
        sharePopView = this;

        // Starts an asynchronous request. A share made before the reply arrives uses the long URL;
        // later shares use the short one.
        getShortUrl();

        localPath = CommonUtils.saveDrawableToLoacal(context, R.mipmap.ic_launcher);
        PrintLog.printDebug(TAG, "path :" + localPath);

        // Runs on every dismiss path (close button, outside tap, share). It frees the poster
        // bitmap and restores landscape full screen. A share still running on a worker thread may
        // read mPosterBitamp after it has been recycled here.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mPosterBitamp != null) {
                    mPosterBitamp.recycle();
                }
                if (ScreenUtil.isLandScape(context)) {
                    ScreenUtil.setLandFllScreen(context);
                }
            }
        });
    }

    private void downPosterPic() {
        // Does nothing until a poster has been both fetched and rendered. The returned path is
        // kept so that later shares reuse this file.
        if (mPosterView != null && mPosterBitamp != null) {
            mPasterImageFilePath = mPosterView.bitmapToFile(context, mPosterBitamp);
            LogUtils.d("SharePopView", "onItemClick--mPasterImageFilePath--" + mPasterImageFilePath);
            ToastUtils.showShort("图片已经保存到本地");
        }
    }

    /**
     * Releases any pending permission request before dismissing, so no callback fires into a
     * closed sheet.
     */
    public void destroy() {
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        dismiss();
    }

    private boolean isAgreed() {
        // Returns false when there is no context. Otherwise it returns the stored agreement flag
        // and shows a toast when that flag is false.
        if (context == null) {
            return false;
        }
        boolean is_read_agreement = SharedPreUtils.getPreBooleanInfo(context, "is_read_agreement");
        if (!is_read_agreement) {
            ToastUtils.showShort("您未同意隐私协议，暂不能使用分享");
        }
        return is_read_agreement;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //获取当前的客户端
        String platformName = SharedPreUtils.getPreStringInfo(context, "qucpuxwfqcxusxawbtotufcwdbxurfap7.3.0.5share_patform_names");
        // Rebuilds the list from scratch each time. The preference string is matched by substring:
        // "_weixin" adds the chat and Moments entries and sets wxApi, and "_qq" adds QQ and, when
        // there is no news id, Qzone.
        LogUtils.d("SharePopView", "initData() called--platformName--" + platformName);
        platformList.clear();
        if (!CommonUtils.isEmpty(platformName)) {
            //设置平台
            if (platformName.contains("_weixin")) {
                // wxApi and mTencent are set only when their entries are added, so the share
                // methods that use them can be reached only through entries built here.
                wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);//注册微信分享需要您申请的微信appId
                wxApi.registerApp("YOUR_WX_APP_ID");
                SharePlatform platform = new SharePlatform();
                platform.setPlatformName(R.string.share_pop_wxTitle);
                platform.setPlatformDrawable(R.mipmap.ic_wechat);
                platformList.add(platform);
                SharePlatform platform1 = new SharePlatform();
                platform1.setPlatformName(R.string.share_pop_wxpyqTitle);
                platform1.setPlatformDrawable(R.mipmap.ic_pyq);
                platformList.add(platform1);
            }


            if (platformName.contains("_qq")) {
                mTencent = getTencent();//注册QQ 需要申请的id
                SharePlatform platform2 = new SharePlatform();
                platform2.setPlatformName(R.string.share_pop_qqTitle);
                platform2.setPlatformDrawable(R.mipmap.ic_qq);
                platformList.add(platform2);
                if (EmptyUtils.isEmpty(newId)) {//分享海报不再显示QQ空间
                    SharePlatform platform3 = new SharePlatform();
                    platform3.setPlatformName(R.string.share_pop_qqZoneTitle);
                    platform3.setPlatformDrawable(R.mipmap.ic_qqzone);
                    platformList.add(platform3);
                }
            }
        }
        // SMS is always offered, even when the preference is empty.
        SharePlatform platform5 = new SharePlatform();
        platform5.setPlatformName(R.string.share_pop_dxTitle);
        platform5.setPlatformDrawable(R.mipmap.ic_msg);
        platformList.add(platform5);

        // The poster entry is added last. requestPoster relies on this when it swaps the final
        // slot for the save entry.
        if (EmptyUtils.isNotEmpty(newId)) {
            SharePlatform platform6 = new SharePlatform();
            platform6.setPlatformName(R.string.share_pop_pic_share);
            platform6.setPlatformDrawable(R.mipmap.ic_pic_share);
            platformList.add(platform6);
        }
    }

    private void requestPoster() {
        if (!isAgreed()) {
            return;
        }

        // Shows the preview area with a placeholder image while the request is pending.
        mRlPoster.setVisibility(View.VISIBLE);
        mRivPoster.setImageResource(R.mipmap.qkz_default);

        HashMap<String, Object> params = new HashMap<>();
        params.put("model", "news");
        params.put("method", "cardShare");
        params.put("newsId", newId);
        new ApiRequest<PosterBean>(params, context).request(new DataLoadCallback<PosterBean>(PosterBean.class) {

            @Override
            public void loadFail(int errorCode, String errorMsg) {
                // On failure, the placeholder is cleared and the preview hidden. The grid keeps
                // the poster entry, so the user can try again.
                LogUtils.d("SharePopView", "loadFail() called with: errorCode = [" + errorCode + "], errorMsg = [" + errorMsg + "]");
                mRivPoster.setImageResource(0);
                mRlPoster.setVisibility(View.GONE);
            }

            @Override
            public void loadData(PosterBean data) {
                LogUtils.d("SharePopView", "loadData() called with: data = [" + data + "]");

                // Builds the poster layout from the response. Its image may still be loading, so
                // rendering happens twice: after a fixed delay and again when the image load
                // callback fires.
                mPosterView = new SharePosterView(getContext(), data);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Copies the list and replaces only its last item with the save entry. For
                        // example, with news id set and both platforms enabled, [chat, Moments,
                        // QQ, SMS, poster] becomes [chat, Moments, QQ, SMS, save]. Qzone is absent
                        // because the news id hides it.
                        List<SharePlatform> mdata = new ArrayList<>();
                        for (int i = 0; i < platformList.size(); i++) {
                            if (i < platformList.size() - 1) {
                                mdata.add(platformList.get(i));
                            } else {
                                SharePlatform platform = new SharePlatform();
                                platform.setPlatformName(R.string.share_pop_down);
                                platform.setPlatformDrawable(R.mipmap.ic_pic_down);
                                mdata.add(platform);
                            }
                        }
                        mAdapter.setResultList(mdata);
                        mAdapter.notifyDataSetChanged();
                        setPosterView(mPosterView);
                    }
                }, 300);
                mPosterView.setPicLoadCallback(new SharePosterView.PicLoadCallback() {
                    @Override
                    public void load(boolean isSuccess) {
                        // Re-renders whether the image loaded or not, so a failed image still
                        // gives a poster without it rather than a stuck placeholder.
                        setPosterView(mPosterView);

                    }
                });
            }

            @Override
            public void loadList(List data) {

            }
        });
    }

    private void setPosterView(SharePosterView view) {
        // Draws the poster view into a new bitmap and stores it. This bitmap switches every later
        // share into image mode. A null result hides the preview.
        mPosterBitamp = view.createImage();
        LogUtils.d("SharePopView", "setPosterView: ");
        // Clears the placeholder before the new bitmap is set, so the two never show together.
        mRivPoster.setImageResource(0);
        if (mPosterBitamp != null) {
            mRivPoster.setImageBitmap(mPosterBitamp);
            mRlPoster.setVisibility(View.VISIBLE);
        } else {
            mRlPoster.setVisibility(View.GONE);
        }
    }


    public void showDialog() {
        // Shows the dialog and then adjusts its window so the sheet sits at the bottom-left edge.
        show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        // Outside portrait, the sheet fills the width and its height is set to screen height +
        // status bar − bottom bar. For example, 1080 + 72 − 126 gives 1026 px.
        if (Configuration.ORIENTATION_PORTRAIT != context.getResources().getConfiguration().orientation) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = CommonUtils.getScreenHeight(context) + CommonUtils.getStatusBarHeight(context) - CommonUtils.getBottomStatusHeight(context);
        }
        PrintLog.printDebug(TAG, "stutusHeight = " + CommonUtils.getStatusBarHeight(context) + "titleHeight :" + CommonUtils.dip2px(context, 46));
        getWindow().setAttributes(params);
    }

    /**
     * Shares to a QQ chat when isChat is true, otherwise to Qzone. With no poster, it sends a link
     * (req_type 1) with title, summary, target URL and either the remote image or the saved
     * launcher icon. With a poster, it sends only the local image file (req_type 5 for chat, 1 for
     * Qzone).
     */
    private void shareToQq(final boolean isChat) {
        LogUtils.d("SharePopView", "shareToQq:--");
        if (!isAgreed()) {
            return;
        }
        if (!CommonUtils.isAvilible(context, "com.tencent.mobileqq")) {
            Toast.makeText(context, "尚未安装该应用", Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtils.d("SharePopView", "shareToQq:--111");
        final Bundle params = new Bundle();
        params.putString("appName", "示例电视客户端");
        if (EmptyUtils.isEmpty(mPosterBitamp)) {
            params.putInt("req_type", 1);
            params.putString("title", shareTitile);
            params.putString("summary", shareContent);
            params.putString("targetUrl", shareUrl);
            if (!CommonUtils.isEmpty(shareImg)) {
                params.putString("imageUrl", shareImg);
            } else {
                params.putString("imageLocalUrl", localPath);
            }
            if (!isChat) {
                //分享给qq空间
                params.putInt("req_type", 1);
                params.putInt("cflag", 1);
                ArrayList<String> url = new ArrayList<>();
                if (!CommonUtils.isEmpty(shareImg)) {
                    url.add(shareImg);
                    params.putStringArrayList("imageUrl", url);
                } else {
                    url.add(localPath);
                    params.putStringArrayList("imageUrl", url);
                }
            }
        } else {
            if (isChat) {
                params.putInt("req_type", 5);
            } else {
                //分享给qq空间
                params.putInt("req_type", 1);
            }

            // Prefers the file saved by the save entry; otherwise the poster bitmap is written to
            // a temporary file, because the SDK takes a file path here.
            String tempSharePath = mPasterImageFilePath;
            if (EmptyUtils.isEmpty(tempSharePath)) {
                tempSharePath = CommonUtils.saveTempPicFile(getContext(), mPosterBitamp);
            }
            LogUtils.d("SharePopView", "shareToQq:---tempSharePath--" + tempSharePath);

            //分享的是海报
            params.putString("imageLocalUrl", tempSharePath);

        }


        // The SDK call is posted to the main handler. The cflag set inside the posted task
        // overrides any cflag written earlier, giving 2 for chat and 1 for Qzone.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("SharePopView", "shareToQq:--222");
                // mTencent is null only when the "_qq" entries were not added, in which case the
                // share is skipped without a message.
                if (mTencent == null) {
                    return;
                }
                LogUtils.d("SharePopView", "shareToQq:--333");
                if (isChat) {
                    params.putInt("cflag", 2);
                    //分享给qq好友
                    mTencent.shareToQQ((Activity) context, params, BaseActivity.baseUIListener);
                    // The last argument of shareLog identifies the platform: 0 WeChat, 1 Weibo, 2
                    // QQ chat, 3 Qzone and also SMS.
                    StatisticUtils.getInstance().shareLog("", shareTitile, 2);
                } else {
                    //分享给qq空间
                    params.putInt("cflag", 1);
                    mTencent.shareToQzone((Activity) context, params, BaseActivity.baseUIListener);
                    StatisticUtils.getInstance().shareLog("", shareTitile, 3);
                }
            }
        });

    }

    /**
     * 分享到qq空间
     */
    private void shareToQzone() {
        if (!CommonUtils.isAvilible(context, "com.tencent.mobileqq")) {
            Toast.makeText(context, "尚未安装该应用", Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtils.d("SharePopView", "shareToQzone: ");
        final Bundle params = new Bundle();
        //分享给qq空间
        params.putInt("req_type", 1);
        params.putString("title", shareTitile);
        params.putString("summary", shareContent);
        params.putString("targetUrl", shareUrl);
        params.putInt("cflag", 1);
        ArrayList<String> url = new ArrayList<>();
        if (!CommonUtils.isEmpty(shareImg)) {
            url.add(shareImg);
            params.putStringArrayList("imageUrl", url);
        } else {
            url.add(localPath);
            params.putStringArrayList("imageUrl", url);
        }
        LogUtils.d("SharePopView", "shareToQzone: params--" + params);
        mTencent.shareToQzone((Activity) context, params, BaseActivity.baseUIListener);
    }

    /**
     * 分享到微信
     */

    private void shareToWx(int flag) {
        LogUtils.d("SharePopView", "shareToWx() called with: flag = [" + flag + "]");
        if (!isAgreed()) {
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, "请安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        //初始化
        final WXMediaMessage msg = new WXMediaMessage();
        LogUtils.d("SharePopView", "shareToWx() flag  = [" + flag + "], bitmap = [" + mPosterBitamp + "], mPasterImageFilePath = [" + mPasterImageFilePath + "]");
        //分享的是图片
        if (mPosterBitamp != null) {
            WXImageObject imageObj = null;
            // A saved poster file is passed by path; otherwise the bitmap itself is put in the
            // message.
            if (EmptyUtils.isNotEmpty(mPasterImageFilePath)) {
                imageObj = new WXImageObject();
                imageObj.setImagePath(mPasterImageFilePath);
            } else {
                imageObj = new WXImageObject(mPosterBitamp);
            }

            msg.mediaObject = imageObj;

            // The thumbnail is a 200×200 copy. bmpToByteArray recycles that copy and leaves the
            // poster bitmap untouched.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(mPosterBitamp, 200, 200, true);
            //给缩略图赋值
            msg.thumbData = bmpToByteArray(thumbBmp, true);
            //初始化发送请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
                    : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        } else {
            //分享的是网页
            msg.title = shareTitile;
            msg.description = shareContent;
            WXWebpageObject wxWebpageObject = new WXWebpageObject();
            wxWebpageObject.webpageUrl = shareUrl;
            msg.mediaObject = wxWebpageObject;
            PrintLog.printDebug(TAG, "shareImg :" + shareImg);
            // With no remote image, the launcher icon is compressed as the thumbnail and the
            // request is sent at once on this thread.
            if (CommonUtils.isEmpty(shareImg)) {
                Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                thumb = FilePathUtils.comp(thumb);
                thumb = FilePathUtils.compressImage(thumb);
                msg.thumbData = bmpToByteArray(thumb, true);  //设置缩略图
                //初始化发送请求
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
                        : SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
            } else {
                // A remote thumbnail is downloaded on a separate thread because network I/O is not
                // allowed on the main thread. The request is sent from that thread after
                // compression, so the dialog may already be dismissed when it goes out.
                new Thread(new Runnable() {
                    public void run() {
                        Bitmap bmp = HttpUtil.getBitmapFromNet(context, shareImg);
                        PrintLog.printDebug(TAG, "获取网络图片" + bmp);
                        bmp = FilePathUtils.comp(bmp);
                        bmp = FilePathUtils.compressImage(bmp);
                        msg.thumbData = bmpToByteArray(bmp, true);  //设置缩略图
                        PrintLog.printDebug(TAG, "压缩图片成功 ");

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
                                : SendMessageToWX.Req.WXSceneTimeline;
                        boolean sent = wxApi.sendReq(req);
                        PrintLog.printDebug(TAG, "==发送请求是否成功= =" + sent);
                    }

                }).start();
            }
            // Logged right after the download thread starts, so it records the attempt and not the
            // result of sendReq.
            StatisticUtils.getInstance().shareLog("", shareTitile, 0);
        }
    }

    /**
     * 分享到短信
     */
    private void shareToDuanXin() {
        if (!isAgreed()) {
            return;
        }
        //分享到短信
        PrintLog.printError(TAG, "分享到短信开始》》》》》》");
        //改变分享的内容
        if (!CommonUtils.isEmpty(shareText)) {
            shareContent = shareText;
        }

        Intent intent = null;
        // Without a poster, it opens an SMS composer whose body is the title directly followed by
        // the URL, with no separator. With a poster, it sends the image file through ACTION_SEND
        // to the "com.android.mms" package.
        if (EmptyUtils.isEmpty(mPosterBitamp)) {
            Uri uri = Uri.parse("smsto:");
            intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", shareTitile + shareUrl);
        } else {
            String tempSharePath = mPasterImageFilePath;
            // The same fallback as in the QQ path: the saved poster file if present, otherwise a
            // temporary copy of the bitmap.
            if (EmptyUtils.isEmpty(tempSharePath)) {
                tempSharePath = CommonUtils.saveTempPicFile(getContext(), mPosterBitamp);
            }
            LogUtils.d("SharePopView", "shareToDuanXin:---tempSharePath--" + tempSharePath);

            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.setPackage("com.android.mms");
            Uri mmsUri = Uri.fromFile(new File(tempSharePath));
            intent.putExtra(Intent.EXTRA_STREAM, mmsUri);
        }

        StatisticUtils.getInstance().shareLog("", shareTitile, 3);
        context.startActivity(intent);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_close:
                //关闭
                dismiss();
                break;
        }
    }

    /**
     * 获取微博的对象
     */
    private IWeiboShareAPI getWeiboApi() {

        if (AppContext.weiboShareApi != null) {
            return AppContext.weiboShareApi;
        }
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, "");
        return mWeiboShareAPI;

    }

    /**
     * 获取Tencent 对象
     */
    private Tencent getTencent() {
        // Reuses the application-wide instance when it exists; otherwise a new SDK instance is
        // created for this dialog.
        if (AppContext.mTencent != null) {
            return AppContext.mTencent;
        }
        return Tencent.createInstance("", context);
    }

    /**
     * 获取短链接
     */
    private void getShortUrl() {
        PrintLog.printError(TAG, "将长连接转换成短链接");
        // Calls the common/shortURL endpoint with the URL-encoded long link. If shareUrl is null
        // or encoding fails, the request goes out without urlLong.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("model", "common");
        params.put("method", "shortURL");
        if (shareUrl != null) {
            try {
                params.put("urlLong", URLEncoder.encode(shareUrl, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        new ApiRequest<>(params, context).request(new ListLoadCallback() {
            @Override
            public void loadList(List data) {

            }

            @Override
            public void loadString(String data) {
                // The reply is unwrapped in two steps, "results" and then "body", before parsing.
                // When body is empty, shareUrl keeps its long value.
                data = GsonUtils.getNoteJsonString(data, "results");
                String body = GsonUtils.getNoteJsonString(data, "body");
                if (!CommonUtils.isEmpty(body)) {
                    Gson gson = new Gson();
                    UrlBean urlBean = gson.fromJson(body, UrlBean.class);
                    // Overwrites the field used by every later share, so the order of the reply
                    // and the user's tap decides which URL gets sent.
                    shareUrl = urlBean.getUrl_short();
                    PrintLog.printError(TAG, "短链接转换成功 " + shareUrl);
                }
            }

            @Override
            public void retLoad(String data) {

            }

            @Override
            public void systemError(Request request, String msg, Exception e) {

            }
        });
    }

    public void setDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the dialog is shown, so full screen is reapplied after every show in
        // landscape.
        if (ScreenUtil.isLandScape(context)) {
            hideNavBar();
        }
    }

    public boolean isHasClickShare() {
        return hasClickShare;
    }

    /**
     * Lets the host clear the flag, for example before the sheet is shown again.
     */
    public void setHasClickShare(boolean hasClickShare) {
        this.hasClickShare = hasClickShare;
    }

    /**
     * The text takes effect only when an SMS share starts; see shareToDuanXin.
     */
    public void setShareText(String text) {
        this.shareText = text;
    }

}
