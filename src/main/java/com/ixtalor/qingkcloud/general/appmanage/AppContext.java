/*
 * Application subclass that sets up process-wide state at startup and then holds it: a static
 * instance used by the static helpers, the logged-in customer, screen size, token and a
 * connectivity receiver. In attachBaseContext, on devices below API 21 and outside a ":mini"
 * process, it may block until the APK's classes2.dex digest matches the one saved by
 * installFinish, then installs MultiDex. onCreate then configures image loading, logging, HTTP
 * timeouts and the network receiver, and asks the server for its time so that timestamp() can
 * correct the local clock by AppConfig.TIME_LAG. The static helpers that read preferences go
 * through instance, so they work only after onCreate has assigned it.
 */
package com.ixtalor.qingkcloud.general.appmanage;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.bean.TimeBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseApplication;
import com.ixtalor.qingkcloud.general.baseactivity.BaseLifecycleCallback;
import com.ixtalor.qingkcloud.general.listener.NetWorkReceiver;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.general.okhttp.cookie.CookieStore;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.DeviceIdUtil;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.MyFreshHeader;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SPUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.StringUtils;
import com.ixtalor.qingkcloud.helper.push.UmengPush;
import com.ixtalor.qingkcloud.image.ImageLoader2;
import com.ixtalor.qingkcloud.image.ImageOptions;
import com.ixtalor.qingkcloud.image.picasso.PicassoImageLoader;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.video.TtsModelHelper;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.tauth.Tencent;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Request;

/**
 * 全局应用程序类：用于保存和调用全局应用配置及访问网络数据
 */
public class AppContext extends BaseApplication {
	private static final boolean ENABLE_HOTFIX = false;
	/**
	 * Preference key under which installFinish stores the classes2.dex digest; needWait compares
	 * the live digest against this stored value.
	 */
	public static final String KEY_DEX2_SHA1 = "dex2-SHA1-Digest";
	public static Tencent mTencent;
	public static IWeiboShareAPI  weiboShareApi;
	/**
	 * Separate from the static isFirstIn() method, which reads the "firstIn" preference and never
	 * this field.
	 */
	public static boolean isFirstIn = true;

	static {
		//设置全局的Header构建器
		SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
			@Override
			public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
				//全局设置（优先级最低）
				layout.setPrimaryColorsId(R.color.white,android.R.color.white);
				// These creators run inside the class static initializer, so the defaults are
				// registered before any refresh layout in the app is inflated.
				return new MyFreshHeader(context);
			}
		});
		//设置全局的Footer构建器
		SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
			@Override
			public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
				//指定为经典Footer
				return new ClassicsFooter(context).setDrawableSize(20);
			}
		});
        // Runs when the class is first loaded; stringFromJNI needs this library, and a missing
        // library makes class initialization fail.
        System.loadLibrary("qingk-jni");
	}

	public static final int PAGE_SIZE = 20;// 默认分页大小
	private static String TAG = "AppContext";
	/**
	 * Process-wide and not persisted: empty until setAreaCode is called, and empty again after a
	 * restart.
	 */
	private static String areaCode = "";
	private boolean login;
	private int loginUid;
	private NetWorkReceiver netWorkReceiver;
	private static AppContext instance;
	public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";
	/**
	 * Drives PrintLog, LogUtils and OkHttp debug output in onCreate; with false none of them log.
	 */
	private boolean isOnLog = false;
	/**
	 * Handed to AppConfig.setIsOnLine at the very start of onCreate.
	 */
	private boolean isOnLine = true;
	private boolean hasPatch = false;

	private Customer customer;

	private CookieStore myCookieStore;

	private int ScreenWidth;
	private int ScreenHeight;
	/**
	 * These defaults are what the getters return until the matching setters are called.
	 */
	private String customerHeadImg = " ";
	private String customerId="-1";

	private static int reportFlag;
	private String token="";

	/**
	 * Reads the saved app id from preferences and falls back to the built-in id when it is empty;
	 * it uses instance, so it is valid only after onCreate.
	 */
	public static String appid() {
		String appid = SharedPreUtils.getPreStringInfo(instance,
				"app_save_appid");
		if(CommonUtils.isEmpty(appid)){
			appid="qucpuxwfqcxusxawbtotufcwdbxurfap";
		}
		return appid;
	}


	/**
	 * Copies the TTS model only when TtsModelHelper reports it missing, so calls after the first
	 * successful copy only check; a null context is ignored.
	 */
	public static void checkTTSReady(Context context) {
		if (context == null) {
			return;
		}
		// check if model exits
		boolean ttsFileExits = TtsModelHelper.isModelExist(context
				.getApplicationContext());
		PrintLog.printDebug(TAG, "is TTS Model File Exist:" + ttsFileExits);

		if (!ttsFileExits) {
			TtsModelHelper.copyModel(context.getApplicationContext());
		}
	}

	/**
	 * Requests the server clock (model=common, method=time) and stores local minus server time in
	 * AppConfig.TIME_LAG. For example, server 10:00:00 and local 10:00:05 give a lag of 5000 ms,
	 * which timestamp() then subtracts.
	 */
	private void checkTime() {
		Map<String, String> params = new HashMap<>();
		params.put("model", "common");
		params.put("method", "time");
		ApiRequest apiRequest = new ApiRequest(params, this);
		apiRequest.request(new ListLoadCallback() {
			@Override
			public void loadList(List lst) {

			}

			@Override
			public void retLoad(String ret) {

			}

			@Override
			public void loadString(String ret) {
				PrintLog.printError(TAG, "result :" + ret);
				// An empty response leaves TIME_LAG at its previous value.
				if(EmptyUtils.isEmpty(ret)){
					return;
				}
				String results = GsonUtils.getNoteJsonString(ret, "results");
				TimeBean timeBean = new Gson().fromJson(results, TimeBean.class);
				if (timeBean != null && timeBean.getBody() != null) {
					String time = timeBean.getBody().getTime();
					if (!CommonUtils.isEmpty(time)) {
						// SimpleDateFormat parses in the device's default time zone, so the lag
						// matches only if the server sends time in that zone.
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						Date date = null;
						try {
							date = sdf.parse(time);
							PrintLog.printError(TAG, "date : 服务器时间 ："
									+ date);
							long localTime = new Date().getTime();
							AppConfig.TIME_LAG = localTime - date.getTime();
						} catch (ParseException e) {
							e.printStackTrace();
							Log.e(TAG,"checkTime",e);
						}

					}
				}
			}

			@Override
			public void systemError(Request request, String msg,
									Exception exception) {

			}
		});
	}

	/**
	 * 生成GUID主键
	 *
	 * @return
	 */
	public static String createGUID() {
		// Yields 32 hex characters: a random UUID with its four hyphens removed.
		return UUID.randomUUID().toString().replace("-", "");
	}

	private class SafeHostnameVerifier implements HostnameVerifier {
		public boolean verify(String hostname, SSLSession session) {
			// Hands every check to the platform's default verifier unchanged.
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	}

	/**
	 * 获取第二个dex的sha1值
	 *
	 * @return
	 */
	private String get2thDexSHA1(Context context) {
		// Reads the APK's jar manifest entry for classes2.dex and returns its SHA1-Digest
		// attribute. Any failure, including a manifest without that entry (null Attributes), is
		// logged and gives null.
		ApplicationInfo ai = context.getApplicationInfo();
		String source = ai.sourceDir;
		try {
			JarFile jar = new JarFile(source);
			Manifest mf = jar.getManifest();
			Map<String, Attributes> map = mf.getEntries();
			Attributes a = map.get("classes2.dex");
			// The manifest has already been parsed into memory, so the jar can be closed before
			// the attribute is read.
			jar.close();
			return a.getValue("SHA1-Digest");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG,"get2thDexSHA1",e);
		}
		return null;
	}

	public static String getAreaCode() {
		return areaCode;
	}

	public static AppContext getInstance() {
		// Null until onCreate assigns it.
		return instance;
	}

	public static int getReportFlag() {
		return reportFlag;
	}

	public static void initBaiduMap(Context context) {
		if (context == null) {
			return;
		}
		// Uses the application context so the SDK does not hold an Activity; BD09LL then becomes
		// the coordinate system used in and out of the SDK.
		SDKInitializer.initialize(context.getApplicationContext());

		SDKInitializer.setCoordType(CoordType.BD09LL);
	}

	public static void initPrivacy() {
	}

	/**
	 * 判断首次开启应用
	 *
	 * @return
	 */
	public static boolean isFirstIn() {
		return SharedPreUtils.getPreBooleanInfo(instance,
				"firstIn");
	}

	public static boolean isFristStart() {
		// Defaults to true when the key has never been written; setFristStart(false) turns it off.
		return getPreferences().getBoolean("KEY_FRIST_START", true);
	}


	/**
	 * @return 返回当前程序版本名
	 */
	public static String version() {
		return "7.3.0.5";
	}

	private void initStrickMode() {
		//定义一个VmPolicy的构造器
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());

		builder.detectFileUriExposure();

	}


	/**
	 * 第一次启动时寻找dex2.sha1，启动了应该释放了
	 *
	 * @return
	 */
	private boolean needWait(Context context) {
		// True while the installed APK's classes2.dex digest differs from the digest installFinish
		// saved for this version. With nothing saved, the stored default is compared, so a first
		// run normally waits.
		String flag = get2thDexSHA1(context);
		// The file is named after the version name, so each new version starts with no saved
		// digest. MODE_MULTI_PROCESS is there so a write from another process is seen on the next
		// read.
		SharedPreferences sp = context.getSharedPreferences(
				this.getPackageInfo().versionName, MODE_MULTI_PROCESS);
		String saved = sp.getString(KEY_DEX2_SHA1, "");
		return !StringUtils.equals(flag, saved);
	}

	public static void setAreaCode(String areaCode) {
		AppContext.areaCode = areaCode;
	}

	/**
	 * 是否第一次开启应用
	 */
	public static void setFristStart(boolean flag) {
		set("KEY_FRIST_START", flag);
	}

	/**
	 * 加载对应图片规则
	 *
	 * @param flag
	 */
	public static void setLoadImage(boolean flag) {
		set("KEY_LOAD_IMAGE", flag);
	}

	/**
	 * Registered on the application for connectivity changes; the reference is kept so that
	 * unRegisterNetReceiver can remove it.
	 */
	private void setNetListener() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		netWorkReceiver = new NetWorkReceiver();
		// 注册广播
		this.registerReceiver(netWorkReceiver, intentFilter);
	}

	public static void setReportFlag(int reportFlag) {
		AppContext.reportFlag = reportFlag;
	}

	/**
	 * Local time shifted by AppConfig.TIME_LAG to approximate server time, as yyyyMMddHHmmss. With
	 * local 10:00:05 and a lag of 5000 ms the result ends in 100000.
	 */
	public static String timestamp() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		return format.format(new Date(new Date().getTime()
				- AppConfig.TIME_LAG));
	}

	public static String token() {
		// Reads the "user_token" preference, not the token field that setToken writes.
		return SharedPreUtils.getPreStringInfo(instance,
				"user_token");
	}

	public static String uid() {
		// Device identifier, not a user id.
		return DeviceIdUtil.getDeviceId(instance);
	}

	/**
	 * Resolved from the library loaded in the static initializer.
	 */
	public static native String stringFromJNI() throws Exception;

	public boolean containsProperty(String key) {
		Properties props = getProperties();
		return props.containsKey(key);
	}

	/**
	 * Saved login data and cookies are cleared before the broadcast, so receivers already see the
	 * logged-out state.
	 */
	public void Logout() {
		cleanLoginInfo();
		cleanCookie();
		login = false;
		loginUid = 0;
		Intent intent = new Intent("net.oschina.action.LOGOUT");

		sendBroadcast(intent);
	}

	@Override
	protected void attachBaseContext(Context base) {
		// super runs first so the base context is attached before package info and preferences are
		// used below.
		super.attachBaseContext(base);
		//判断是否存在patch包
		try{
			String versionName = "7.3.0";
			// Only logs the first file found in this version's patch directory; nothing here loads
			// it or sets hasPatch.
			String patchPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/app/qkclound/patch/"+versionName.replaceAll("\\.", "");
			File patchFile = new File(patchPath);
			if(patchFile.isDirectory()){
				File[] files = patchFile.listFiles();
				if(files.length > 0){
					PrintLog.printError(TAG, "存在patch包,路径为:"+files[0].getAbsolutePath());
				}
			}
		}catch(Exception e){
			PrintLog.printError(TAG, "异常:"+e);
		}
		// Below API 21 the runtime loads only the primary dex, so MultiDex must be installed
		// there. The ":mini" process skips both the wait and the install.
		if (!quickStart() && Build.VERSION.SDK_INT < 21) {
			// Blocks this process until installFinish has recorded the current digest or the time
			// limit passes, and only then installs the extra dex.
			if (needWait(base)) {
				waitForDexopt(base);
			}
			// add dex2
			MultiDex.install(this);
		}
	}

	/**
	 * 清除保存的缓存
	 */
	public void cleanCookie() {
		removeProperty("cookie");
	}

	/**
	 * 清除登录信息
	 */
	public void cleanLoginInfo() {
		loginUid = 0;
		login = false;
		removeProperty("user.uid", "user.name",
				"user.face", "user.location", "user.followers", "user.fans",
				"user.score", "user.isRememberMe", "user.gender",
				"user.favoritecount");
	}

	public void clearAppCache() {
		Properties properties = getProperties();
		// Removes every property whose key starts with "temp" and leaves all others.
		for (Object key : properties.keySet()) {
			String _key = key.toString();
			if (_key.startsWith("temp")) {
				removeProperty(_key);
			}
		}
	}

	public void clearCookies(Context context) {
		// Created lazily from the given context if getMyCookieStore has not made one yet.
		if (myCookieStore == null) {
			myCookieStore = new CookieStore(context);
		}
		myCookieStore.removeAll();
	}

	public String getCurProcessName(Context context) {
		// Looks for the running-process entry whose pid equals this process's pid. It gives null
		// when there is no match or the lookup throws.
		try {
			int pid = android.os.Process.myPid();
			ActivityManager mActivityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
					.getRunningAppProcesses()) {
				if (appProcess.pid == pid) {
					return appProcess.processName;
				}
			}
		} catch (Exception e) {
			PrintLog.printError(TAG, "异常:"+e);
		}
		return null;
	}

	public Customer getCustomer() {
		return customer;
	}

	public String getCustomerHeadImg() {
		return customerHeadImg;
	}

	public String getCustomerId() {
		return customerId;
	}

	public ImageOptions getImageConfig(){
		ImageOptions.Builder builder = ImageOptions.newBuilder();
		builder.setPlaceholder(R.mipmap.qkz_default);
		builder.setError(R.mipmap.qkz_default);

		builder.setWidth(R.mipmap.qkz_default);
		builder.setHeight(R.mipmap.qkz_default);

		builder.setPlaceholder(R.mipmap.qkz_default);
		builder.setError(R.mipmap.qkz_default);
		return  builder.build();
	}
	public int getLoginUid() {
		return loginUid;
	}

	public CookieStore getMyCookieStore() {
		// Created lazily on first use and reused afterwards; clearCookies shares the same field.
		if (myCookieStore == null) {
			myCookieStore = new CookieStore(this);
		}
		return myCookieStore;
	}

	/**
	 * 获取App安装包信息
	 *
	 * @return
	 */
	public PackageInfo getPackageInfo() {
		// Never returns null: a failed lookup gives an empty PackageInfo whose fields are unset,
		// including the versionName that needWait and installFinish use as a file name.
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
			Log.e(TAG,"PackageInfo",e);
		}
		if (info == null)
			info = new PackageInfo();
		return info;
	}

	public Properties getProperties() {
		return AppConfig.getAppConfig(this).get();
	}

	public String getProperty(String key) {
		return AppConfig.getAppConfig(this).get(key);
	}

	public int getScreenHeight() {
		return ScreenHeight;
	}

	public int getScreenWidth() {
		return ScreenWidth;
	}

	public int getStatusColor() {
		int color = SharedPreUtils.getPreIntInfo(this,
				"statusColor");
		int temp = getResources().getColor(R.color.common_sort_text_sel);

		// 0 counts as unset, so a stored 0 falls back to common_sort_text_sel.
		return color == 0 ? temp : color;
	}

	public String getToken() {
		return token;
	}

	public void initShare(){
		// Starts from the saved names, so each call appends suffixes to whatever earlier calls
		// stored. Each platform is set up only when both of its credential literals are non-empty.
		String Platforms=SharedPreUtils.getPreStringInfo(instance,"qucpuxwfqcxusxawbtotufcwdbxurfap7.3.0.5share_patform_names");
		if(!CommonUtils.isEmpty("YOUR_WEIXIN_APP_ID")&&!CommonUtils.isEmpty("YOUR_WEIXIN_APP_SECRET"))
		{
			Platforms+="_weixin";
		}
		if(!CommonUtils.isEmpty("")&&!CommonUtils.isEmpty(""))
		{
			Platforms+="_sina";
			weiboShareApi = WeiboShareSDK.createWeiboAPI(getApplicationContext(), "");
			weiboShareApi.registerApp();
		}
		if(!CommonUtils.isEmpty("")&&!CommonUtils.isEmpty(""))
		{
			mTencent = Tencent.createInstance("", getApplicationContext());
			Platforms+="_qq";
		}

		SharedPreUtils.setStringToPre(instance,"qucpuxwfqcxusxawbtotufcwdbxurfap7.3.0.5share_patform_names",Platforms);
	}

	public void installFinish(Context context) {
		// Stores the current digest for this version, which makes needWait false and ends the
		// polling in waitForDexopt in any process. commit writes at once, so the waiting process
		// sees it on its next poll.
		SharedPreferences sp = context.getSharedPreferences(
				this.getPackageInfo().versionName, MODE_MULTI_PROCESS);
		sp.edit().putString(KEY_DEX2_SHA1, get2thDexSHA1(context)).commit();
	}

	public boolean isHasPatch() {
		return hasPatch;
	}

	public boolean isLogin() {
		return login;
	}

	public boolean isOnLog() {
		return isOnLog;
	}

	public boolean isWhiteByStatuBar() {
		int color = getStatusColor();
		int temp = getResources().getColor(R.color.white);

		// Exact comparison with the white resource color, which getStatusColor returns only when
		// white was stored.
		return color == temp;
	}

	@Override
	public void onCreate() {
		// Set before super.onCreate so the online flag is already in place while the base class
		// initializes.
		AppConfig.setIsOnLine(isOnLine);
		super.onCreate();
        // Assigned right after super; appid(), token(), uid() and isFirstIn() pass this instance
        // and would get null before this line.
        instance = this;
		BaseLifecycleCallback.getInstance().init(this);
		AutoLayoutConifg.getInstance().useDeviceSize();
		initPrivacy();
		//加载
		ImageLoader2.init(new PicassoImageLoader(this), getImageConfig());
		// 设置是否支持debug,true,打印日志，false则不打印
		PrintLog.setDebug(isOnLog);
		LogUtils.getConfig().setLogSwitch(isOnLog);
		// 视频播放器全局设置
		com.shuyu.gsyvideoplayer.player.IjkPlayerManager.setLogLevel(8);
		// Restores the customer that setCustomer saved under "app_user_info" during an earlier
		// run.
		customer = (Customer) SPUtils.getInstance().getObject("app_user_info");
		OkHttpUtils.getInstance()
				.setDebug(isOnLog)
				.setConnectTimeout(10000, TimeUnit.MILLISECONDS);
		setNetListener();
		//检测系统时间与服务器时间的时间差
		checkTime();
		UmengPush.startInit(instance);
		initStrickMode();

	}

	/**
	 * 判断当前是否是:mini进程
	 * @return
	 */
    public boolean quickStart() {
        // Treats any process whose name contains ":mini" as the minimal process.
        String processName = getCurProcessName(this);
        if (StringUtils.contains(processName, ":mini")) {// 如果是quickstart进程,则最简启动
            PrintLog.printInfor("loadDex", ":mini start!");
            return true;
        }
        return false;
    }

	public void removeProperty(String... key) {
		AppConfig.getAppConfig(this).remove(key);
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
		// Saved so that onCreate can restore the customer on the next start.
		SPUtils.getInstance().saveObject("app_user_info",customer);
	}

	public void setCustomerHeadImg(String customerHeadImg) {
		this.customerHeadImg = customerHeadImg;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setHasPatch(boolean hasPatch) {
		this.hasPatch = hasPatch;
	}

	public void setIsFirstIn(boolean isFirstIn) {
		// Writes the static field, so the value is shared by the whole process and not tied to
		// this object.
		this.isFirstIn = isFirstIn;
	}

	public void setProperties(Properties ps) {
		AppConfig.getAppConfig(this).set(ps);
	}



	public void setProperty(String key, String value) {
		AppConfig.getAppConfig(this).set(key, value);
	}

	public void setScreenHeight(int screenHeight) {
		ScreenHeight = screenHeight;
	}

	public void setScreenWidth(int screenWidth) {
		ScreenWidth = screenWidth;
	}

	public void setToken(String token) {
		this.token = token;
	}

    public void unRegisterNetReceiver(){
        try {
            // The field is cleared after unregistering, so a second call does nothing; a platform
            // exception, such as an already unregistered receiver, is logged.
            if(netWorkReceiver != null){
                unregisterReceiver(netWorkReceiver);
                netWorkReceiver = null;
            }
        } catch (Exception e) {
            PrintLog.printError(TAG, "Exception:"+e.getMessage());
            Log.e(TAG,"unRegisterNetReceiver",e);
        }
    }

	/**
	 * 如果在缓存还未生成时启动,进入一个Activity,不做其他的事
	 */
	public void waitForDexopt(Context base) {
		// Shows LoadResActivity while waiting. NEW_TASK is needed because base is not an Activity.
		// If the class is missing, only the log happens and the wait below still runs.
		Intent intent = new Intent();
		try {
			intent.setClass(base, Class.forName("com.ixtalor.qingkcloud.general.appmanage.LoadResActivity"));
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			base.startActivity(intent);
		} catch (ClassNotFoundException e) {
			PrintLog.printError(TAG, "异常:"+e);
		}

        // 等待，需要限制最大时间。
		long startWait = System.currentTimeMillis();
		// The wait is capped at 10 s, or 20 s below API 12, so startup is never blocked for longer
		// than that.
		long waitTime = 10000;
		if (Build.VERSION.SDK_INT < 12) {
			waitTime = 20000;
		}
		while (needWait(base)) {
			try {
				// Elapsed time is checked before each 200 ms sleep, so the loop returns at most
				// about 200 ms after the cap.
				long nowWait = System.currentTimeMillis() - startWait;
				if (nowWait >= waitTime) {
					return;
				}
				Thread.sleep(200);
			} catch (InterruptedException e) {
				PrintLog.printError(TAG, "异常:"+e);
			}
		}
	}

}
