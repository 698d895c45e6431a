/*
 * Shows a bottom dialog that lists share targets and sends a title, text, image and link to the
 * one the user picks. The constructors store the share data and call initWindow. initWindow builds
 * the grid from a saved platform-name preference (WeChat chat and moments, QQ and Qzone, Weibo,
 * and SMS in every case), wires item clicks to the share methods, and starts a short-link request
 * that may replace shareUrl when it answers. Every share path first checks the saved
 * privacy-agreement flag. Callers open the dialog with showDialog, and in landscape onStart and
 * the dismiss listener keep the screen fullscreen.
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
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.SharePlatform;
import com.ixtalor.qingkcloud.bean.UrlBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseactivity.WeiboShareActivity;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.general.commonview.adapter.SharePlatformsAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FilePathUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.HttpUtil;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.StatisticUtils;
import com.ixtalor.qingkcloud.mvc.player.ScreenUtil;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * A Dialog that holds one set of share data and acts as the click listener for its own close
 * button.
 */
public class SharePopView extends Dialog implements
		View.OnClickListener {
	/**
	 * shareUrl can change after construction, because the second constructor rewrites it and the
	 * short-link reply overwrites it, so each share uses whatever value it holds at click time;
	 * shareText is only set through setShareText.
	 */
	private String shareTitile, shareContent, shareImg, shareUrl,shareText;
	private static final String TAG = "SharePopView";
	private Context context;
	private NoScrollGridView platFormGridView;
	/**
	 * File path of the launcher icon, saved in initWindow; QQ and Qzone use it as the image when
	 * shareImg is empty.
	 */
	private String localPath;
	/**
	 * Filled by initWindow in display order; later its entries are told apart only by their name
	 * string resource id.
	 */
	private List<SharePlatform> platformList = new ArrayList<SharePlatform>();
	private LinearLayout shareContentPart;
	/**
	 * Set on any grid tap, even when the share then stops at the agreement or install check;
	 * callers read and reset it through the public accessors.
	 */
	private boolean hasClickShare=false;
	/**
	 * Points to the most recently built instance, since initWindow assigns it for every new
	 * dialog.
	 */
	public static SharePopView sharePopView;
	/**
	 * wxApi, weiboApi and mTencent are assigned only when the preference lists the matching
	 * platform, which is also the only case in which their grid items exist, so the click handlers
	 * reach them only after they are set.
	 */
	private IWXAPI wxApi;
	private IWeiboShareAPI weiboApi;
	private Tencent mTencent;
	private static final int IMAGE_SIZE = 32768;// 缩略图大小 (32k)

	public SharePopView(Context context, String shareTitile, String shareContent, String shareImg, String shareUrl,String source) {
		super(context);
		this.context = context;
		this.shareTitile = shareTitile;
		this.shareContent = shareContent;
		this.shareImg = shareImg;
		this.shareUrl = shareUrl;

		this.platformList = new ArrayList<SharePlatform>();

		initWindow();
	}

	public SharePopView(Context context, int theme, String shareTitile, String shareContent, String shareImg, String shareUrl,String source) {
		super(context, theme);
		this.context = context;
		this.shareTitile = shareTitile;
		this.shareContent = shareContent;
		this.shareImg = shareImg;
		this.shareUrl = shareUrl;

		// Every occurrence of app_flag in the URL becomes flag, e.g. a query part ?app_flag=1
		// turns into ?flag=1; the first constructor leaves the URL as passed.
		if (!CommonUtils.isEmpty(this.shareUrl) && this.shareUrl.contains("app_flag")){
			this.shareUrl=shareUrl.replace("app_flag","flag");
		}

		// Reset before initWindow because initWindow appends to this list.
		this.platformList = new ArrayList<SharePlatform>();
		initWindow();
	}


	/**
	 * 将bitmap压缩并转化成字节数组，之后回收bitmap
	 */
	private byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		PrintLog.printDebug(TAG,"bmpToByteArray ");
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		byte[] imageData = output.toByteArray(); //默认是想要png格式的图片
		// 32k判断
		for (int options = 100; imageData.length > IMAGE_SIZE && options != 10; options -= 10) {
			// Clean up os, it will be reused.
			output.reset();
			bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
			imageData = output.toByteArray(); // 压缩后得到的数组
		}
		bmp.recycle();
		// The stream still holds the last compression, so this yields the same bytes as the loop's
		// last pass.
		imageData = output.toByteArray(); // 压缩后得到的数组
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		PrintLog.printDebug(TAG,"完全压缩之后的图片大小SIZE: "+imageData.length);
		return imageData;
	}




	/**
	 * Builds a request id from the current time in milliseconds, prefixed by type when one is
	 * given; e.g. type webpage at time 12345 gives webpage12345.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Asks the server's common model, method shortURL, for a short form of shareUrl, sent
	 * URL-encoded as urlLong. The request is asynchronous, so shares picked before the reply still
	 * use the long URL. When the reply's results.body is non-empty, shareUrl becomes its url_short
	 * value. The error and list callbacks do nothing, so the long URL stays in place.
	 */
	private void getShortUrl() {
		PrintLog.printError(TAG, "将长连接转换成短链接");
		java.util.HashMap<String, Object> params = new java.util.HashMap<String, Object>();
		params.put("model", "common");
		params.put("method", "shortURL");
		// With a null shareUrl the request goes out without urlLong.
		if (shareUrl != null) {
			try {
				params.put("urlLong", URLEncoder.encode(shareUrl, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		ApiRequest<String> request = new ApiRequest<String>(params, context);

		request.request(new ListLoadCallback() {

			@Override
			public void systemError(okhttp3.Request request, String msg, Exception exception) {

			}

			@Override
			public void retLoad(String result) {

			}

			@Override
			public void loadString(String result) {

				String resluts = GsonUtils.getNoteJsonString(result, "results");

				String body = GsonUtils.getNoteJsonString(resluts, "body");

				if (!CommonUtils.isEmpty(body)) {

					Gson gson = new Gson();
					UrlBean bean = gson.fromJson(body, UrlBean.class);
					shareUrl = bean.getUrl_short();

					PrintLog.printError(TAG, "短链接转换成功 "+ shareUrl);

				}

			}

			@Override
			public void loadList(List result) {

			}
		});
	}

	/**
	 * Reuses the application-wide Tencent instance when AppContext holds one and otherwise creates
	 * a new one.
	 */
	private Tencent getTencent() {
		if (AppContext.mTencent != null) {
			return AppContext.mTencent;
		}else {
			LogUtils.d(TAG, "getTencent---QQ_APPID-- ");
			return Tencent.createInstance("", context);
		}
	}

	/**
	 * Same reuse rule for the Weibo share API held in AppContext.
	 */
	private IWeiboShareAPI getWeiboApi() {
		if (AppContext.weiboShareApi != null) {
			return AppContext.weiboShareApi;
		}else {
			LogUtils.d(TAG, "getWeiboApi---SINA_APPID--");
			return WeiboShareSDK.createWeiboAPI(context, "");
		}
	}

	/**
	 * 隐藏底部导航栏
	 */
	private void hideNavBar() {

		// The fullscreen window flag plus the immersive system UI flags keep both status and
		// navigation bars hidden until the user swipes them in.
		Window window = getWindow();
		window.setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//Hide the status bars

		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_FULLSCREEN |
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
				View.SYSTEM_UI_FLAG_IMMERSIVE);
	}

	/**
	 * Builds the content view, the platform list and its click handling, sets margins for the
	 * current orientation, starts the short-link request, saves the fallback icon and installs the
	 * dismiss listener. Both constructors call it, so each step runs once per dialog.
	 */
	private void initWindow() {

		PrintLog.printError(TAG, "初始化 分享弹出层  shareImg : "+ shareImg);
		View mView = LayoutInflater.from(context).inflate(
				R.layout.share_pop_layout, null);
		AutoUtils.autoSize(mView);
		RelativeLayout shareTitleView = (RelativeLayout) mView.findViewById(R.id.share_popTitleView);
		// A stored color of 0 counts as unset and falls back to the channel_color_selected
		// resource.
		int statusColor= SharedPreUtils.getPreIntInfo(context,"statusColor");
		PrintLog.printError(TAG,"-statusColor-"+statusColor);
		if (statusColor!=0) {
			shareTitleView.setBackgroundColor(statusColor);
		}else{
			shareTitleView.setBackgroundColor(context.getResources().getColor(R.color.channel_color_selected));
		}
		mView.findViewById(R.id.share_closeButton).setOnClickListener(this);
		shareContentPart = (LinearLayout) mView
				.findViewById(R.id.share_contentPart);

		// The stored value is matched by substring, so one string can enable several platforms;
		// e.g. _weixin_qq adds the WeChat and QQ items but no Weibo. An empty or missing value
		// leaves only SMS.
		String platformName = SharedPreUtils.getPreStringInfo(context,"qucpuxwfqcxusxawbtotufcwdbxurfap7.3.0.5share_patform_names");
		LogUtils.d(TAG, "initWindow---platformName--"+ platformName);

		if (!CommonUtils.isEmpty(platformName)){
			// 微信
			if (platformName.contains("_weixin")){
				LogUtils.d(TAG, "initWindow---WEIXIN_APPID--YOUR_WEIXIN_APP_ID");
				// Created and registered once per dialog, and only when the WeChat items are
				// added.
				wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", true);
				wxApi.registerApp("YOUR_WEIXIN_APP_ID");

				SharePlatform wxlpf = new SharePlatform();
				wxlpf.setPlatformName(R.string.share_pop_wxTitle);
				wxlpf.setPlatformDrawable(R.mipmap.share_wxfriend);
				platformList.add(wxlpf);

				SharePlatform wxpyqpf = new SharePlatform();
				wxpyqpf.setPlatformName(R.string.share_pop_wxpyqTitle);
				wxpyqpf.setPlatformDrawable(R.mipmap.share_wxpyq);
				platformList.add(wxpyqpf);
			}

			// qq
			if (platformName.contains("_qq")){
				mTencent = getTencent();
			SharePlatform qqplf = new SharePlatform();
			qqplf.setPlatformName(R.string.share_pop_qqTitle);
			qqplf.setPlatformDrawable(R.mipmap.share_qq);
			platformList.add(qqplf);

				SharePlatform qqzoneplf = new SharePlatform();
				qqzoneplf.setPlatformName(R.string.share_pop_qqZoneTitle);
				qqzoneplf.setPlatformDrawable(R.mipmap.share_qqzone);
				platformList.add(qqzoneplf);
			}

			//新浪微博
			if (platformName.contains("_sina")){
				weiboApi = getWeiboApi();

			SharePlatform weiboplf = new SharePlatform();
			weiboplf.setPlatformName(R.string.share_pop_xlTitle);
			weiboplf.setPlatformDrawable(R.mipmap.share_sina);
			platformList.add(weiboplf);
			}
		}

		//短信
		SharePlatform dxplf= new SharePlatform();
		dxplf.setPlatformName(R.string.share_pop_dxTitle);
		dxplf.setPlatformDrawable(R.mipmap.share_duanxin);
		platformList.add(dxplf);

		platFormGridView = (NoScrollGridView) mView
				.findViewById(R.id.share_platforms);

		IPullToRefreshListAdapter<SharePlatform> platformsAdapter = new SharePlatformsAdapter(
				context);
		platformsAdapter.setResultList(platformList);
		platFormGridView.setAdapter(platformsAdapter);

		platFormGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View contentView,
					int position, long arg3) {

				// Set before the switch so any tap counts, including taps that end at a check
				// below.
				hasClickShare =  true;
				SharePlatform plat = (SharePlatform) arg0
						.getItemAtPosition(position);
				// The string resource id serves as the platform key, so the cases must use the
				// same ids the items were built with.
				int platformName = plat.getPlatformName();
				switch (platformName) {
					case R.string.share_pop_xlTitle:
						// The Weibo case checks agreement itself because it opens
						// WeiboShareActivity directly instead of calling a share method.
						if (!isAgreed()){
							return;
						}
						if (!weiboApi.isWeiboAppInstalled()) {
							Toast.makeText(context, "请安装新浪微博客户端", Toast.LENGTH_SHORT).show();
						} else {
							// A rapid second tap is ignored here, after the install check, so the
							// activity is not started twice.
							if (CommonUtils.isFastClick()){
								return;
							}
							Intent it = new Intent(context, WeiboShareActivity.class);
							it.putExtra("shareTitle", shareTitile);
							it.putExtra("shareContent", shareContent);
							// Without an image URL the launcher icon resource id goes out as
							// shareDrawable instead of shareImg, so the receiving activity gets
							// one of the two extras.
							if (CommonUtils.isEmpty(shareImg)) {
								it.putExtra("shareDrawable", R.mipmap.ic_launcher);

							} else {
								it.putExtra("shareImg", shareImg);
							}
							it.putExtra("shareUrl", shareUrl);
							PrintLog.printDebug(TAG, "跳转页面分享");
							StatisticUtils.getInstance().shareLog("", shareTitile, 1);
							context.startActivity(it);
							// The dialog closes here only when the activity was started; the
							// not-installed toast leaves it open.
							dismiss();
						}
						break;
					// The other cases dismiss right after calling the share method, even when that
					// method returned early at a check.
					case R.string.share_pop_wxTitle:
						shareToWx(0);
						dismiss();
						break;
					case R.string.share_pop_wxpyqTitle:
						shareToWx(1);
						dismiss();
						break;
					case R.string.share_pop_qqTitle:
						shareToQq();
						dismiss();
						break;
					case R.string.share_pop_qqZoneTitle:
						shareToQzone();
						dismiss();
						break;
					case R.string.share_pop_dxTitle:
						shareToDuanXin();
						dismiss();
						break;
					default:
						dismiss();
						break;
				}

			}
		});

		int width = CommonUtils.getScreenWidth(context);
		int height = CommonUtils.getScreenHeight(context);
		PrintLog.printError(TAG, "width:"+width +" height:"+height);
		//竖屏
		if (!ScreenUtil.isLandScape(context)) {
			// Portrait uses fixed 72 px side margins.
			LinearLayout.LayoutParams part_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			part_params.setMargins(72, 0, 72, 0);

			shareContentPart.setLayoutParams(part_params);
		//横屏
		}else{
			// Landscape side margins are a quarter of the larger screen side; e.g. 1920 by 1080
			// gives 480 on each side, with 20 above and below.
			LinearLayout.LayoutParams part_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			int margin_num = 0;
			if (height>width){
				margin_num = height/4;
			}else {
				margin_num =  width/4;
			}
			part_params.setMargins(margin_num, 20, margin_num, 20);
			shareContentPart.setLayoutParams(part_params);
			shareContentPart.setGravity(Gravity.CENTER_VERTICAL);
		}

		setContentView(mView);
		// Tapping outside the content closes the dialog.
		setCanceledOnTouchOutside(true);
		sharePopView = this;

		// 生成短链接
		getShortUrl();

		// Saved every time a dialog is built so the QQ and Qzone fallbacks have a file path.
		localPath = CommonUtils.saveDrawableToLoacal(context, R.mipmap.ic_launcher);
		PrintLog.printDebug(TAG, "path :" + localPath);
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface arg0) {
				// Showing the dialog can bring back the system bars, so landscape fullscreen is
				// applied again when it closes.
				if (ScreenUtil.isLandScape(context)) {
					ScreenUtil.setLandFllScreen(context);
				}
			}
		});
	}

	public boolean isHasClickShare() {
		return hasClickShare;
	}

	/**
	 * Returns false when there is no context and otherwise the stored is_read_agreement flag,
	 * showing a toast when that flag is false.
	 */
	private boolean isAgreed(){
		if (context==null){
			return false;
		}
		boolean agreed = SharedPreUtils.getPreBooleanInfo(context, "is_read_agreement");
		if (!agreed){
			ToastUtils.showShort("您未同意隐私协议，暂不能使用分享");
		}
		return agreed;
	}


	private void shareToDuanXin() {
		if (!isAgreed()){
			return;
		}

		PrintLog.printError(TAG, "分享到短信开始》》》》》》");
		// smsto: with no number opens the SMS composer with no recipient. The body is the title
		// directly followed by the URL, e.g. title Hi and URL abc give Hiabc.
		Uri smsToUri = Uri.parse("smsto:");
		Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO,
				smsToUri);
		if (!CommonUtils.isEmpty(shareText)){
			shareContent = shareText;
		}
		mIntent.putExtra("sms_body", shareTitile + shareUrl);
		StatisticUtils.getInstance().shareLog("", shareTitile, 3);
		context.startActivity(mIntent);
		dismiss();
	}

	private void shareToQq() {
		if (!isAgreed()){
			return;
		}

		// Checks by package name that QQ is installed; after the toast, the click handler still
		// dismisses the dialog.
		if (!CommonUtils.isAvilible(context, "com.tencent.mobileqq")) {
			Toast.makeText(context, "尚未安装该应用", Toast.LENGTH_SHORT).show();
			return;
		}
		Bundle params = new Bundle();
		// The image goes as a remote URL when shareImg is set and otherwise as the saved local
		// icon path.
		params.putInt("req_type", 1);
		params.putString("title", shareTitile);
		params.putString("summary", shareContent);
		params.putString("targetUrl", shareUrl);

		if (!CommonUtils.isEmpty(shareImg)) {
			params.putString("imageUrl", shareImg);
		} else {
			params.putString("imageLocalUrl", localPath);
		}
		params.putString("appName", "示例资讯客户端");

		// The cast needs the dialog to have been built with an Activity context; results go to the
		// shared BaseActivity listener.
		mTencent.shareToQQ((Activity) context, params, BaseActivity.baseUIListener);
		StatisticUtils.getInstance().shareLog("", shareTitile, 2);
	}

	private void shareToQzone() {
		if (!isAgreed()){
			return;
		}

		if (!CommonUtils.isAvilible(context, "com.tencent.mobileqq")) {
			Toast.makeText(context, "尚未安装该应用", Toast.LENGTH_SHORT).show();
			return;
		}
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", shareTitile);
		params.putString("summary", shareContent);
		// 这条分享消息被好友点击后的跳转URL。
		params.putString("targetUrl", shareUrl);

		params.putInt("cflag", 1);

		// Qzone takes a list of image URLs; here it always has exactly one entry, the remote image
		// or the local icon path.
		ArrayList<String> imageUrls = new ArrayList<String>();
		if (!CommonUtils.isEmpty(shareImg)) {
			imageUrls.add(shareImg);
			params.putStringArrayList("imageUrl",
					imageUrls);
		} else {
			imageUrls.add(localPath);
			params.putStringArrayList("imageUrl",
					imageUrls);
		}
		mTencent.shareToQzone((Activity) context, params,
				BaseActivity.baseUIListener);
		StatisticUtils.getInstance().shareLog("", shareTitile, 3);
	}

	/**
	 * shareType 0 sends to a chat session and any other value to the timeline. The message needs a
	 * thumbnail in thumbData, made by scaling and compressing the image and then passing it
	 * through bmpToByteArray.
	 */
	private void shareToWx(int shareType) {
		if (!isAgreed()){
			return;
		}
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(context, "请安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		}
		// 初始化一个WXWebpageObject对象
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		final WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareTitile; // 标题
		msg.description = shareContent;
		//图片压缩
		PrintLog.printDebug(TAG, "shareImg :" + shareImg);

		Bitmap sbitmap;
		// With no image URL the launcher icon is decoded and the request is sent on the calling
		// thread.
		if (CommonUtils.isEmpty(shareImg)) {
			sbitmap =
					BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
			Bitmap bitmap = FilePathUtils.comp(sbitmap);
			bitmap = FilePathUtils.compressImage(bitmap);
			msg.thumbData = bmpToByteArray(bitmap, true);

			// 构造一个Req
			final SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
			// 调用api接口发送数据到微信
			wxApi.sendReq(req);
		}else {
			// A remote image must be downloaded off the main thread, so the thumbnail is built and
			// the request sent on a new thread; msg is final so that thread can fill it in. The
			// method logs and dismisses right away without waiting for that thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					Bitmap bitmap = HttpUtil.getBitmapFromNet(context, shareImg);
					PrintLog.printDebug(TAG,"获取网络图片"+bitmap);

					Bitmap bitmap1= FilePathUtils.comp(bitmap);
					Bitmap bitmap2 = FilePathUtils.compressImage(bitmap1);
					msg.thumbData = bmpToByteArray(bitmap2, true);
					PrintLog.printDebug(TAG, "压缩图片成功 ");
					// 构造一个Req
					final SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
					// 调用api接口发送数据到微信
					boolean sent = wxApi.sendReq(req);
					PrintLog.printDebug(TAG, "==发送请求是否成功= ="+ sent);
				}
			}).start();
		}

		StatisticUtils.getInstance().shareLog("", shareTitile, 0);
		dismiss();
	}

	@Override
	public void onClick(View v) {
		// Only the close button is registered with this listener.
		if (v.getId() == R.id.share_closeButton) {
			dismiss();
		}
	}

	/**
	 * When non-empty, shareToDuanXin copies it into shareContent.
	 */
	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public void setHasClickShare(boolean hasClickShare) {
		this.hasClickShare = hasClickShare;
	}

	/**
	 * Shows the dialog, then anchors it to the bottom-left; outside portrait it also fills the
	 * width and sets the height from the screen, status bar and bottom bar heights. The changes
	 * take effect only through setAttributes at the end.
	 */
	public void showDialog() {
		show();
		WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
		p.gravity = Gravity.BOTTOM | Gravity.LEFT;   //设置靠左下对齐

		if (Configuration.ORIENTATION_PORTRAIT != context.getResources().getConfiguration().orientation) {
			//非竖屏模式
			p.width= ViewGroup.LayoutParams.MATCH_PARENT;
			int screenHeight = CommonUtils.getScreenHeight(context);// 获取屏幕高
			int height1 = -CommonUtils.getStatusBarHeight(context);
			int height2 = CommonUtils.getBottomStatusHeight(context);
			p.height = screenHeight-height1-height2;
		}
		PrintLog.printDebug(TAG, "stutusHeight = "+CommonUtils.getStatusBarHeight(context) +"titleHeight :"+ CommonUtils.dip2px(context, 46));
		getWindow().setAttributes(p);     //设置生效
	}

	@Override
	protected void onStart() {
		// Runs on every show, so in landscape the bars are hidden again each time the dialog
		// appears.
		super.onStart();
		//横向全屏时，进行隐藏状态栏的处理
		if (ScreenUtil.isLandScape(context)){
			hideNavBar();
		}
	}
}
