/*
 * Builds the home screen from an XML layout that the server returns inside its checkUpdate
 * response. initData sends the request and keeps the cached layout; loadString Base64-decodes the
 * new layout, caches it and hands it to parseXmlAndNode. parseXmlAndNode binds the whole XML to a
 * BaseBean with XStream, then walks the root's child elements in document order with dom4j. For
 * each element, nodeLayout picks a setter that appends a bar view to totalBarLayout, followed by
 * an optional spacer. Per-type counters pick the nth bean for the nth node of that type and are
 * reset before each parse; child views report back through homePageCompeleteBack, while lifecycle
 * callbacks pause and resume the ad banners kept in indexAdsBarList.
 */
package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.base.BaseFragment;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.common.callback.XmlCacheUtils;
import com.ixtalor.qingkcloud.bean.ADBar;
import com.ixtalor.qingkcloud.bean.AnnouncementBar;
import com.ixtalor.qingkcloud.bean.AppBean;
import com.ixtalor.qingkcloud.bean.BaseBean;
import com.ixtalor.qingkcloud.bean.CheckUpdateBean;
import com.ixtalor.qingkcloud.bean.GridPagingBarBean;
import com.ixtalor.qingkcloud.bean.LayoutBar;
import com.ixtalor.qingkcloud.bean.LinkageBar;
import com.ixtalor.qingkcloud.bean.RecomNavBar;
import com.ixtalor.qingkcloud.bean.RecommendBar;
import com.ixtalor.qingkcloud.bean.SearchBar;
import com.ixtalor.qingkcloud.bean.StatisticBean;
import com.ixtalor.qingkcloud.bean.ThemeBar;
import com.ixtalor.qingkcloud.bean.TitleBar;
import com.ixtalor.qingkcloud.bean.TopAdItem;
import com.ixtalor.qingkcloud.bean.TopNavBar;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.appmanage.AppManager;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.HomePageCompleteListener;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.Base64Util;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.Constants;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.HomePageLayoutHelper;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SPUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.civilization.view.CiviliDataShowView;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.homepage.view.GridPagingBar;
import com.ixtalor.qingkcloud.mvc.homepage.view.HeadBarView;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexAdsBar;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexAnnScrollTextViewBar;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexAnnunceBar;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexCicleRecommendBar;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexCivilizationRecommendView;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexLayoutBar;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexRecommendBar;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexSearchBar;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexStatisticsLayout;
import com.ixtalor.qingkcloud.mvc.homepage.view.LinkageView;
import com.ixtalor.qingkcloud.mvc.homepage.view.UpdateDialog;
import com.ixtalor.qingkcloud.mvc.homepage.view.PullToRefreshScrollView;
import com.ixtalor.qingkcloud.mvc.homepage.view.VideoImgAdsBar;
import com.ixtalor.qingkcloud.mvc.qingkhao.widget.HorizNavigationView;
import com.ixtalor.qingkcloud.mvc.qingkhao.widget.QKHRecommendView;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.video.VideoCacheManager;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 首页.
 */

public class IndexFragment extends BaseFragment {

    /**
     * Inflated once and kept across onCreateView calls, so the bars built into it survive while
     * the fragment's view is recreated.
     */
    private ViewGroup root;
    /**
     * Set by the cast in onAttach, so the host activity must be a HomePageActivity or attaching
     * throws ClassCastException; nearly every method below calls into it.
     */
    private HomePageActivity mActivity;
    private LinearLayout totalLinearLayout;
    /**
     * Pull-to-refresh container; every content bar goes into its inner layout (totalBarLayout),
     * not directly into totalLinearLayout.
     */
    private PullToRefreshScrollView pullToRefreshScrollView;

    //xml 解析对象
    private BaseBean baseBean;
    /**
     * Cursors into the BaseBean lists, one per repeatable node type. nodeLayout advances a cursor
     * after each node of its type, whether or not a bean existed. For XML ordered adBar,
     * recommendcontent, adBar, adBarNum goes 0, 1, 2, so the second adBar node uses
     * getAdBarList().get(1).
     */
    private int recommendNum = 0, spotNum = 0, recommendSiteNum = 0, singleAdBarNum = 0, adBarNum = 0, announceNum = 0, layoutNum = 0;
    /**
     * Incremented by onRecommendComplete when the bar reports completion; isRemoveLoadView
     * compares it with the size of the recommend list.
     */
    private int recommendCompeleteNum = 0;//加载完成的recommend的数量
    /**
     * Incremented by the ad-bar completion callbacks when they report that a carousel finished.
     */
    private int recommendAdNum = 0;  //加载完成的广告数量
    /**
     * Style of the most recent carousel ad bar, or "1" before any is seen; recommend and layout
     * bars receive the value current when they are built, so their style depends on where the
     * adBar node sits in the XML.
     */
    private String ad_type = "1";

    /*xml 节点*/
    private String indexXmlDetail;

    /**
     * Created only when the PV response arrives in getAppPv; until then it stays null.
     */
    private IndexStatisticsLayout indexStatisticsLayout;
    private AppBean appBean;
    private String allPVNum;

    /**
     * Toolbar view whose search, share, user, message and circle-post buttons are toggled by the
     * layout nodes and by the public setters.
     */
    private HeadBarView headBarView;  //标题顶部view
    private LinearLayout totalBarLayout;

    /**
     * These three flags are set to false when a bar of that kind is built and back to true by its
     * completion callback; isRemoveLoadView reads the announce and recommend flags.
     */
    private Boolean loadADDataCompelete = true;//判断广告显示加载是否成功
    private Boolean loadAnnunceCompelete = true;//判断公告显示加载是否成功
    private Boolean loadRecommendCompelete = true;//判断推荐内容显示加载是否成功


    //item View 集合
    private List<VideoImgAdsBar> indexAdsBarList = new ArrayList<>();
    /**
     * Views reloaded in onResume when the login-state preference is set, and destroyed in
     * onDestroy.
     */
    private List<QKHRecommendView> qKHRecommendViewrList = new ArrayList<>();
    private List<IndexAnnScrollTextViewBar> indexAnnunceBarList = new ArrayList<>();
    private List<IndexRecommendBar> indexRecommendBarList = new ArrayList<>();
    /**
     * Linkage view from the latest layout; onResume uses its current bean to record an exposure
     * count.
     */
    private LinkageView linkageView;
    private Boolean isRefresh = false;
    /**
     * Cleared when the review-build dialog's button is pressed, so that dialog is not shown again
     * by later responses while this instance lives.
     */
    private Boolean isShowTestToast = true;

    /**
     * Key under which the decoded layout XML is stored in XmlCacheUtils, and the same string
     * initData passes as the ApiRequest cache key.
     */
    private String dataKey = "indexXmlDetail";
    private LinearLayout llyTop;
    /**
     * Created on the first topnavbar node and added to llyTop; later parses only ask it to reload,
     * because llyTop is not cleared by parseXmlAndNode.
     */
    HorizNavigationView topNavBarView; //首页导航view

    /**
     * Static handle to the live fragment; set by getInstance and onCreateView, cleared in
     * onDetach.
     */
    public static IndexFragment inStance = null;

    /**
     * checkUpdate request built in initData and reused by pull-to-refresh and the retry buttons;
     * whether its cache is empty decides between showing an error layout and falling back to
     * cached XML.
     */
    private ApiRequest mDataSource; //数据源


    /**
     * 获取单例.
     *
     * @return
     */
    public static synchronized IndexFragment getInstance() {
        // Lazily creates the shared instance; the method is synchronized so concurrent callers
        // cannot create two.
        if (inStance == null) {
            inStance = new IndexFragment();
        }
        return inStance;
    }

    /**
     * Static so other screens can read it; setThemeBar sets it when the theme node asks for gray
     * discoloration.
     */
    public static boolean isGrayTheme = false;

    @Override
    public void onAttach(Activity activity) {
        // Stored before super.onAttach so the activity reference is in place before any base-class
        // code runs.
        mActivity = (HomePageActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On first creation the view is inflated, wired and the network load started; on later
        // calls the existing root is reused and no new request is made.
        if (root == null) {
            root = (ViewGroup) inflater.inflate(R.layout.fragment_index, container, false);
            initView();
            initData();

        } else {
            // A view may have only one parent, so the reused root is detached from its previous
            // container before returning it; removeAllViews clears every child of that container,
            // not only root.
            if (root.getParent() != null) {
                ((ViewGroup) root.getParent()).removeAllViews();

            }
        }
        // Points the static handle at this fragment even when it was created outside getInstance.
        inStance = IndexFragment.this;
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d(TAG, "onHiddenChanged() called with: hidden = [" + hidden + "]");
        // Pauses banner playback while the fragment is hidden behind another tab and resumes it
        // when shown again.
        if (hidden) {
            stopBannerPlay();
        } else {
            startAutoPlay();
        }


    }

    /**
     * 初始化数据
     */
    public void initData() {
        LogUtils.d(TAG, "initData() called");
        //获取版本更新xml
        Map params = new HashMap();
        params.put("model", "common");
        params.put("method", "checkUpdate");
        params.put("sign", "false");
        // Device SDK level as a string, for example "29" on API 29.
        params.put("version", Build.VERSION.SDK_INT + "");
        // Uses the same key as dataKey, so the cached value read back next is the layout XML
        // stored on a previous success.
        mDataSource = new ApiRequest(params, mActivity, "indexXmlDetail", true);
        // Read before the request so that a later systemError can rebuild the screen from it with
        // parseXmlAndNode(false).
        indexXmlDetail = mDataSource.getCache();
        PrintLog.printError(TAG, "网络请求");
        // The reply arrives in myLoadListCallBack: loadString on success, retLoad with a server
        // message, or systemError on failure.
        mDataSource.request(myLoadListCallBack);
        //协议弹窗
        IsShowAgreeentDialog();
    }

    /**
     * @desc 判断是否显示弹窗
     */
    private boolean IsShowAgreeentDialog() {

        // The agreement dialog is requested only while the "is_read_agreement" preference is
        // false; the method returns true only when the agreement is unread and no HomePageActivity
        // instance exists.
        if (!SharedPreUtils.getPreBooleanInfo(getContext(), "is_read_agreement")) {
            if (HomePageActivity.homePageActivityInstance != null) {
                HomePageActivity.homePageActivityInstance.showAgreementDialog(true, getActivity());
            } else {
                return true;
            }
        }

        return false;

    }

    /**
     * 初始化界面
     */
    public void initView() {

        // All views are looked up before any listener or request is set up, because the callbacks
        // below write into them.
        totalLinearLayout = (LinearLayout) root.findViewById(R.id.indexLayout);
        headBarView = (HeadBarView) root.findViewById(R.id.head_bar_view);
        llyTop = (LinearLayout) root.findViewById(R.id.lly_top);
        pullToRefreshScrollView = (PullToRefreshScrollView) root.findViewById(R.id.indexPullToRefreshScrollView);
        // Bars are appended to this inner layout of the scroll view; it is the layout
        // parseXmlAndNode clears and addButtomView writes spacers into.
        totalBarLayout = pullToRefreshScrollView.getTotalBarLayout();

        headBarView.setStatusBar();
        headBarView.getToolbarShare().setVisibility(View.GONE);//隐藏分享
        headBarView.getToolbarSearch().setVisibility(View.GONE);//隐藏搜索


        // A pull with network resets every counter and sends the update check again, so the new
        // response rebuilds all bars. Without network, only the indicator is put into its error
        // state and the current bars stay.
        pullToRefreshScrollView.setonRefreshListener(new PullToRefreshScrollView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (CommonUtils.isNetOk(mActivity)) {
                    // Counters are zeroed so that the next parse indexes every bean list from the
                    // start; parseXmlAndNode zeroes the main ones again before it builds anything.
                    recommendCompeleteNum = 0;
                    recommendAdNum = 0;
                    loadErrorNum = 0;
                    recommendNum = 0;
                    singleAdBarNum = 0;
                    adBarNum = 0;
                    spotNum = 0;
                    recommendSiteNum = 0;
                    announceNum = 0;
                    layoutNum = 0;
                    isRefresh = true;
                    // The request is sent before videos are released and the video cache is
                    // trimmed; those steps run at once, while the response is handled later.
                    mDataSource.request(myLoadListCallBack);
                    //释放视频播放
                    com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
                    //清除视频缓存
                    VideoCacheManager.getInstance().clearCache(10);
                } else {

                    pullToRefreshScrollView.onRefreshNetError();
                }
            }
        });

        // The loading overlay and splash fetch run only with network; offline, the screen is built
        // from cache through systemError.
        if (CommonUtils.isNetOk(mActivity)) {
            mActivity.showLoadingView(true, totalLinearLayout);
            getSplashImg();
        }


    }


    //闪屏图片bean
    private TopAdItem splashItem;

    //获取闪屏图片
    private void getSplashImg() {
        // Fetches the app ad list and saves its first item in preferences as id, image and client
        // URL joined by "&_&". For id 12, image a.jpg and URL u the stored value is
        // "12&_&a.jpg&_&u"; an empty list clears the stored value.
        PrintLog.printDebug(TAG, "获取闪屏图片");
        Map params = new HashMap();
        params.put("model", "ad");
        params.put("method", "list");
        params.put("adv_type", "app");

        Type type = new TypeToken<List<TopAdItem>>() {
        }.getType();
        // The cache key starts with the model and method values ("ad" + "list") followed by a
        // fixed suffix, and the result type is a list of TopAdItem.
        ApiRequest cacheStringLoader = new ApiRequest(
                (String) params.get("model") + (String) params.get("method") + "qucpuxwfqcxusxawbtotufcwdbxurfapapp", true, true, params, mActivity, TopAdItem.class, type);


        // Cached list read before the request; it is used only in the offline branch below.
        List<TopAdItem> cacheList = cacheStringLoader.getDataList();

        if (CommonUtils.isNetOk(mActivity)) {
            cacheStringLoader.request(new ListLoadCallback() {

                @Override
                public void loadList(List list) {

                    // Only the first ad is kept; the rest of the list is ignored.
                    if (list.size() > 0) {
                        splashItem = (TopAdItem) list.get(0);
                        SharedPreUtils.setStringToPre(mActivity, "app_splash_qucpuxwfqcxusxawbtotufcwdbxurfap", splashItem.getAdvertisementId() + "&_&" + splashItem.getAdvImg() + "&_&" + splashItem.getClientUrl());
                    } else {
                        //主题广告为空时清空以前的图片
                        SharedPreUtils.setStringToPre(mActivity, "app_splash_qucpuxwfqcxusxawbtotufcwdbxurfap", "");
                    }
                }

                @Override
                public void loadString(String result) {

                }

                @Override
                public void retLoad(String ret) {

                }

                @Override
                public void systemError(Request request, String msg, Exception e) {

                }


            });
        } else {
            // Offline, splashItem comes from the cached list, but the stored preference is left
            // unchanged.
            if (cacheList != null && cacheList.size() > 0) {
                splashItem = cacheList.get(0);
            }
        }
    }

    /**
     * 请求首页信息
     */
    private ListLoadCallback myLoadListCallBack = new ListLoadCallback() {

        // Left empty because the update-check response is handled as a raw string in loadString.
        @Override
        public void loadList(List list) {

        }

        @Override
        public void loadString(String result) {
            try {
                // The response is nested: a "results" object holds "ret" and "body", and each is
                // read as a JSON string.
                String retJsonStr = GsonUtils.getNoteJsonString(result, "results");
                String ret = GsonUtils.getNoteJsonString(retJsonStr, "ret");
                LogUtils.d(TAG, "loadString() called with: ret = [" + ret + "]");
                // Codes 209 and 900 stop layout building completely; a null or non-numeric ret
                // makes Integer.parseInt throw NumberFormatException, which is handled by the
                // catch block below.
                if (209 == Integer.parseInt(ret)) {//测试版已过期
                    testPeriodEnd();
                    return;
                } else if (900 == Integer.parseInt(ret)) { //停运APP
                    appHasStop();
                    return;
                }
                String body = GsonUtils.getNoteJsonString(retJsonStr, "body");
                // Gson returns null for a null or empty body; that case falls back through
                // checkUpdateBeanException to cached XML or an error layout.
                CheckUpdateBean updateBean = new com.google.gson.Gson().fromJson(body, CheckUpdateBean.class);
                if (updateBean == null) {
                    checkUpdateBeanException();
                    return;
                }
                LogUtils.d("myLoadListCallBack---isShowTestToast--" + isShowTestToast);
                // Only in review builds; the dialog shows the server description and repeats on
                // later responses until its button is pressed, because dismissing it any other way
                // leaves isShowTestToast true.
                if (AppConfig.APP_ISEXAMINE && isShowTestToast) {//审核版本弹窗提示信息
                    TextView textView = new TextView(mActivity);
                    textView.setText(updateBean.getDescript());
                    textView.setPadding(10, 30, 10, 10);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(18);
                    CommonUtils.getBuilder(mActivity).setView(textView)
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    isShowTestToast = false;
                                    LogUtils.d("myLoadListCallBack-222--isShowTestToast--" + isShowTestToast);
                                }
                            })
                            .show();
                }
                if (!updateBean.getForceUpdate() || CommonUtils.compareVersion("7.3.0.5", updateBean.getVersion()) >= 0) {
                    SharedPreUtils.setStringToPre(mActivity, "app_save_version", updateBean.getVersion());
                    // The layout field carries Base64 text that decodes to the layout XML.
                    String layout = Base64Util.decode(updateBean.getLayout());
                    LogUtils.d(TAG, "loadString() called ----打印xml---");
                    if (!CommonUtils.isEmpty(layout)) {
                        //打印xml
                        try {
                            // Pretty-printing is wrapped so that a logging failure cannot stop the
                            // layout from being applied.
                            LogUtils.xml(layout);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //设置缓存
                        XmlCacheUtils.put(mActivity, dataKey, layout);
                        PrintLog.printError(TAG, "网络请求 重新布局");
                        // Assigned before parsing because parseXmlAndNode reads the field and not
                        // a parameter.
                        indexXmlDetail = layout;
                        // True marks network data: bars load their content from the server, PV is
                        // requested and the splash is removed.
                        parseXmlAndNode(true);
                    } else {
                        //清除缓存
                        XmlCacheUtils.remove(mActivity, dataKey);
                        // An empty layout clears the stored XML first, then falls back to the
                        // ApiRequest cache or to an error layout.
                        checkUpdateBeanException();
                    }

                } else if (updateBean.getForceUpdate()) {
                    // The version is checked again here, so the cached layout is dropped and the
                    // update dialog shown only while the compare result stays negative; compare
                    // errors are only logged.
                    try {
                        if (CommonUtils.compareVersion("7.3.0.5", updateBean.getVersion()) < 0) {
                            XmlCacheUtils.remove(mActivity, dataKey); //清除缓存
                            new UpdateDialog(mActivity, updateBean).show();
                            PrintLog.printInfor("checkUpdate", "需要强制升级");
                        }
                    } catch (Exception e) {
                        PrintLog.printError(TAG, e.getMessage());
                    }
                }

            } catch (Exception e) {
                // Any exception above, including the RuntimeException that parseXmlAndNode throws
                // on malformed XML, ends loading and puts the scroll view in its no-network state.
                // With a non-empty cache nothing is parsed here; the bars already on screen stay.
                mActivity.showLoadingView(false);
                pullToRefreshScrollView.setVisibility(View.VISIBLE);
                pullToRefreshScrollView.onRefreshNoNet();
                // A null or empty cache means nothing can be shown, so the error layout with a
                // retry button replaces the scroll view.
                if (mDataSource.getCache() == null || "".equals(mDataSource.getCache())) {
                    NetErrorLayout netErrorLayout = new NetErrorLayout(mActivity, new RefreshListener() {
                        @Override
                        public void refresh() {
                            mActivity.showLoadingView(true, totalLinearLayout);
                            // Retry sends the same update-check request again with the same
                            // callback.
                            mDataSource.request(myLoadListCallBack);

                        }
                    });
                    pullToRefreshScrollView.setVisibility(View.GONE);
                    totalLinearLayout.addView(netErrorLayout);
                    PrintLog.printError(TAG, "Exception:" + e);
                }
            }

        }

        @Override
        public void retLoad(String ret) {
            // Server-side failure message shown as a toast; the current bars stay on screen.
            mActivity.showToast(ret, R.mipmap.ic_launcher, Gravity.CENTER);
            pullToRefreshScrollView.onRefreshNetError();
        }


        @Override
        public void systemError(Request request, String msg, Exception e) {
            // The exception text is appended when one was supplied.
            if (e != null) {
                PrintLog.printError("首页接口:", msg + e.getMessage());
            } else {
                PrintLog.printError("首页接口:", msg);
            }
            mActivity.showLoadingView(false);
            pullToRefreshScrollView.setVisibility(View.VISIBLE);
            pullToRefreshScrollView.onRefreshNoNet();
            // Without cached XML an error layout with retry is shown; the retry also restores the
            // title bar and fetches the splash again. With a cache, the screen is built from
            // indexXmlDetail, which holds the cached XML read in initData or the layout applied
            // last.
            if (mDataSource.getCache() == null || "".equals(mDataSource.getCache())) {
                NetErrorLayout netErrorLayout = new NetErrorLayout(mActivity, new RefreshListener() {
                    @Override
                    public void refresh() {
                        mActivity.showLoadingView(true, totalLinearLayout);
                        headBarView.showTitleBar();
                        mDataSource.request(myLoadListCallBack);
                        getSplashImg();
                    }
                });
                pullToRefreshScrollView.setVisibility(View.GONE);
                totalLinearLayout.addView(netErrorLayout);
            } else {
                // False marks cached data: the splash is not removed here, the title bar is shown
                // instead and PV is not requested.
                parseXmlAndNode(false);
            }
        }
    };

    /****
     * 测试版应用结束期的布局
     ***/
    private void testPeriodEnd() {
        // Expired test build: both the dialog button and the back key exit the whole app.
        mActivity.showLoadingView(false, totalLinearLayout);
        TextView textView = new TextView(mActivity);
        textView.setText("测试版已过期，无法使用");
        textView.setPadding(10, 30, 10, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        CommonUtils.getBuilder(mActivity).setView(textView)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppManager.getAppManager().AppExit(mActivity);
                    }
                }).setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog,
                                 int keyCode, KeyEvent event) {

                // Only ACTION_DOWN is checked, so one back press exits once instead of on both
                // down and up; returning false leaves the event to the dialog's default handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (event.getKeyCode() == KeyEvent.KEYCODE_BACK))//按返回键时退出应用
                {
                    AppManager.getAppManager().AppExit(mActivity);
                }
                return false;
            }
        }).show();
    }

    //停运APP
    private void appHasStop() {
        // Suspended app: the header gets a black theme and the title bar is removed. The error
        // layout is given no refresh listener, so it shows the stop message without a retry
        // action.
        mActivity.showLoadingView(false, totalLinearLayout);
        ThemeBar tb = new ThemeBar();
        tb.setThemeColor("#000000");
        tb.setHeaderColor("#ffffff");
        headBarView.setThemeBar(tb);  //设置主题背景色
        NetErrorLayout neto = new NetErrorLayout(mActivity, null);
        neto.setAPPStop();
        pullToRefreshScrollView.setVisibility(View.GONE);
        totalLinearLayout.addView(neto);
        headBarView.removeTitleBar();

    }


    //版本信息异常时：有缓存则按缓存布局，否则显示网络错误
    private void checkUpdateBeanException() {
        // Used when the update bean is null or its layout is empty.
        mActivity.showLoadingView(false, totalLinearLayout);
        pullToRefreshScrollView.onRefreshNoNet();
        if (mDataSource.getCache() == null || "".equals(mDataSource.getCache())) {
            NetErrorLayout netErrorLayout = new NetErrorLayout(mActivity, new RefreshListener() {
                @Override
                public void refresh() {
                    mActivity.showLoadingDialog(true);
                    mDataSource.request(myLoadListCallBack);
                }
            });
            pullToRefreshScrollView.setVisibility(View.GONE);
            totalLinearLayout.addView(netErrorLayout);
        } else {
            // Even though the cached XML is used, this passes true, so bars fetch from the
            // network, PV is requested and the splash is removed.
            parseXmlAndNode(true);
        }
    }


    //获取应用的PV
    private void getAppPv() {
        PrintLog.printDebug(TAG, "获取闪屏图片");
        // Requests the common/visit data; getAppPv runs only after all bars are built, so the
        // statistics view lands after them.
        Map params = new HashMap();
        params.put("model", "common");
        params.put("method", "visit");
        ApiRequest cacheStringLoader = new ApiRequest(params, mActivity);

        cacheStringLoader.request(new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String result) {
                String retJsonStr = GsonUtils.getNoteJsonString(result, "results");
                String body = GsonUtils.getNoteJsonString(retJsonStr, "body");
                // Body JSON is mapped to AppBean and handed directly to the statistics view.
                appBean = new com.google.gson.Gson().fromJson(body, AppBean.class);
                addStatisticsLayout(appBean);

            }

            @Override
            public void retLoad(String ret) {

            }

            @Override
            public void systemError(Request request, String msg, Exception e) {

            }


        });
    }


    /**
     * 加载注册应用的PV
     */
    private void addStatisticsLayout(AppBean appBean) {
        PrintLog.printDebug(TAG, "添加底部的PV");
        // A new statistics view is added for each response; the previous one is removed only when
        // parseXmlAndNode clears totalBarLayout.
        indexStatisticsLayout = new IndexStatisticsLayout(mActivity, appBean);
        totalBarLayout.addView(indexStatisticsLayout);

    }

    /**
     * 显示全局pv
     *
     * @param allPvFlag
     */
    public void setStatisticLayoutStatus(Boolean allPvFlag) {
        // Shown only when the flag is true and allPVNum is non-empty; must be called after the PV
        // response created indexStatisticsLayout, since the field is null before that.
        if (allPvFlag && !CommonUtils.isEmpty(allPVNum)) {
            indexStatisticsLayout.setVisibility(View.VISIBLE);
        } else {
            indexStatisticsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据xml转换对象
     *
     * @param isRequestData
     */
    private void parseXmlAndNode(Boolean isRequestData) {
        LogUtils.d(TAG, "parseXmlAndNode() isRequestData --" + isRequestData);
        // Removes every bar built by an earlier parse; llyTop and its navigation view are not
        // touched.
        totalBarLayout.removeAllViews();
        // Cursors restart at zero so nodeLayout maps the nth node of each type to the nth bean.
        recommendNum = 0;
        recommendAdNum = 0;
        singleAdBarNum = 0;
        recommendNum = 0;
        singleAdBarNum = 0;
        adBarNum = 0;
        announceNum = 0;
        layoutNum = 0;
        spotNum = 0;
        recommendSiteNum = 0;


        //使用XStream解析xml
        XStream xStream = new XStream(new DomDriver());
        // Unknown XML elements are ignored, so new node types do not make fromXML throw.
        xStream.ignoreUnknownElements(); //设置忽略未知的属性
        // Denies every type first, then allows only null, primitives, String, all Collection types
        // and classes under the bean package, so fromXML instantiates nothing else.
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypes(new Class[]{String.class});
        xStream.allowTypeHierarchy(Collection.class);
        xStream.allowTypesByWildcard(new String[]{"com.ixtalor.qingkcloud.bean.**"});
        // The annotations on BaseBean define how elements map to fields and lists.
        xStream.processAnnotations(BaseBean.class);
        // The whole document is bound once; nodeLayout reads beans from this object and not from
        // the XML elements.
        baseBean = (BaseBean) xStream.fromXML(indexXmlDetail);
        // Asynchronous; its callback checks the baseBean just assigned to decide on the
        // circle-post button.
        setCirclePost();

        //使用dom4j解析,按顺序读取节点
        Document document = null;
        // The bound BaseBean keeps no document order, so dom4j parses the same text again to get
        // the element order that decides the on-screen order.
        List<Element> layoutList = null;
        try {
            document = DocumentHelper.parseText(indexXmlDetail);
            LogUtils.d(TAG, "parseXmlAndNode()---222----加载开始--");

        } catch (Exception e) {
            e.printStackTrace();
            PrintLog.printError(TAG, "解析xml失败：" + e.getMessage());
            // A parse failure is rethrown; from loadString it reaches that method's catch, from
            // systemError it leaves the callback.
            throw new RuntimeException(e);

        }
        Element rootElement = document.getRootElement();
        // Only direct children of the root are laid out; nested elements are read from baseBean by
        // the setters.
        layoutList = rootElement.elements();
        try {
            for (Element ele : layoutList) {
                // Each element name goes to nodeLayout; names with no matching case are skipped.
                nodeLayout(ele.getName(), isRequestData);
            }
            //请求pv
            if (isRequestData) {
                // PV is requested only for network data; its view is added when the response
                // arrives.
                getAppPv();
            }
        } catch (Exception e) {
            // A failure while building bars clears the cached response data before the screen is
            // finished below.
            mDataSource.setCache("");  //清空缓存数据
            pullToRefreshScrollView.setVisibility(View.GONE);
            PrintLog.printError(TAG, "Exception:" + e);
        }

        //移除闪屏
        if (isRequestData) {
            // The splash is removed only after network data; a cache-based parse shows the title
            // bar instead.
            mActivity.removeSplash();
        } else {  //显示titleBar
            headBarView.showTitleBar();
        }

        mActivity.showLoadingView(false);
        PrintLog.printError(TAG, "加载完成 刷新成功。。。");
        LogUtils.d(TAG, "parseXmlAndNode()---333----加载完成--");
        pullToRefreshScrollView.setVisibility(View.VISIBLE);
        // Scrolls to the top and stops the refresh indicator; asynchronous bars keep filling in
        // afterwards through homePageCompeleteBack.
        pullToRefreshScrollView.smoothScrollTo(0, 0);
        pullToRefreshScrollView.onRefreshComplete();
    }


    /**
     * 判断是否全部加载完成并结束刷新
     */
    private void isRemoveLoadView() {
        // Refresh counts as finished only when the announce and recommend flags are true and every
        // recommend bean has reported completion. For a list of 3 with recommendCompeleteNum at 2
        // the indicator keeps running; a null recommend list makes the check false.
        mActivity.showLoadingView(false);
        boolean recommendAllComplete = baseBean.getRecommendList() != null && recommendCompeleteNum == baseBean.getRecommendList().size();
        int adCount = (baseBean.getAdBarList() != null ? baseBean.getAdBarList().size() : 0)
                + (baseBean.getSingleAdBarList() != null ? baseBean.getSingleAdBarList().size() : 0);
        int completeAdNum = recommendAdNum;
        if (loadAnnunceCompelete && loadRecommendCompelete && recommendAllComplete) {
            PrintLog.printError(TAG, "加载完成 刷新成功。。。");
            pullToRefreshScrollView.setVisibility(View.VISIBLE);
            pullToRefreshScrollView.smoothScrollTo(0, 0);
            pullToRefreshScrollView.onRefreshComplete();
        }
    }


    /**
     * ReFresh 对应itemview 的refreshData() 方法
     */
    private void refreshBarData() {

        // Each non-empty group first clears its completion flag, then asks every bar to reload, so
        // the flags turn true again only through the callbacks.
        if (indexAdsBarList != null && indexAdsBarList.size() > 0) {
            loadADDataCompelete = false;
            for (VideoImgAdsBar videoImgAds : indexAdsBarList) {
                videoImgAds.refreshData();
            }
        }
        if (indexAnnunceBarList != null && indexAnnunceBarList.size() > 0) {
            loadAnnunceCompelete = false;
            for (IndexAnnScrollTextViewBar annunceBar : indexAnnunceBarList) {
                annunceBar.refreshData();
            }
        }
        if (indexRecommendBarList != null && indexRecommendBarList.size() > 0) {
            loadRecommendCompelete = false;
            for (IndexRecommendBar recomnendBar : indexRecommendBarList) {
                recomnendBar.refreshData();
            }
        }
    }


    /**
     * 布局
     *
     * @param node
     */
    private void nodeLayout(String node, Boolean isRequestData) {
        // Dispatches one XML element name to its setter; list-based nodes read the bean at their
        // type's cursor, and cursors advance even when the list is too short.
        PrintLog.printDebug(TAG, "nodeName = " + node);

        switch (node) {
            case "topnavbar":
                // Repeated topnavbar nodes reuse the same navigation view.
                setTopNavBarView(baseBean.getTopnavbar(), isRequestData);
                break;
            case "bottomnavbar":
                setBottomNavBar(baseBean.getRecomNavBar());
                break;
            case "linkagebar":
                LinkageBar linkageBar = baseBean.getLinkageBar();
                // A linkage bar is built only when its position is non-empty; otherwise the node
                // adds nothing.
                if (linkageBar != null && !CommonUtils.isEmpty(linkageBar.getPosition())) {
                    setLinkageBar(linkageBar, isRequestData);
                }
                break;
            case "themeBar":
                setThemeBar(baseBean.getThemeBar());
                break;
            case "titleBar":
                PrintLog.printError("node", "布局titleBar");
                setTitleBar(baseBean.getTitleBar());
                break;
            case "stationSearch":
                setSearchBar(baseBean.getStationSearch());
                break;
            case "adBar":
                LogUtils.d("node", "布局adBar");
                // Cleared here and by setAdBar, and set true again by the ad completion callbacks.
                loadADDataCompelete = false;
                List<ADBar> banerList = baseBean.getAdBarList();
                LogUtils.d("node", "布局adBar--adBarList--" + banerList);
                // size >= n + 1 is the bounds check n < size; a null list throws
                // NullPointerException, which parseXmlAndNode's catch handles.
                if (banerList.size() >= adBarNum + 1) {
                    ADBar adBar = banerList.get(adBarNum);
                    // ad_type is updated before building, so recommend bars after this node
                    // receive this style.
                    ad_type = adBar.getStyle();
                    adBar.setSingleAd(false);
                    setAdBar(adBar, isRequestData);
                }
                adBarNum++;
                break;
            case "singleAdBar":
                LogUtils.d("node", "布局单个adBar");
                List<ADBar> singleAdBarList = baseBean.getSingleAdBarList();
                LogUtils.d("node", "布局单个adBar--singleAdBarList--" + singleAdBarList);
                if (singleAdBarList.size() >= singleAdBarNum + 1) {
                    ADBar adBar = singleAdBarList.get(singleAdBarNum);
                    // Single ads are marked so that setAdBar uses the single-image height rules
                    // and keeps the current ad_type.
                    adBar.setSingleAd(true);
                    setAdBar(adBar, isRequestData);
                }
                singleAdBarNum++;
                break;
            case "recommendcontent":
                loadRecommendCompelete = false;
                List<RecommendBar> recommendBarList = baseBean.getRecommendList();
                // Each recommendcontent node takes the next RecommendBar; a node with no bean left
                // only advances the cursor.
                if (recommendBarList.size() >= recommendNum + 1) {
                    RecommendBar recommendBar = recommendBarList.get(recommendNum);
                    setRecommendBar(recommendBar, isRequestData, ad_type);
                    PrintLog.printError("node", "布局recommendBar类型：" + recommendBar);
                }
                recommendNum++;
                break;

            case "qingkhaorecomend":
                List<RecommendBar> qingkhaoRecomendList = baseBean.getQingkhaoRecomend();
                // The whole list is rendered at this node, so a second qingkhaorecomend node would
                // render every item again.
                if (EmptyUtils.isNotEmpty(qingkhaoRecomendList)) {
                    for (RecommendBar qkhreRecommmendBar : qingkhaoRecomendList) {
                        setQKHaoRecommendBar(qkhreRecommmendBar, isRequestData);

                        PrintLog.printError(TAG, "轻快号推荐:" + qkhreRecommmendBar.getRecommendType() + " position:" + qkhreRecommmendBar.getPosition());

                        //设置轻快号ID
                        if (EmptyUtils.isEmpty(Constants.QKMARK_COMPONENT_ID) && ("qkmarktuijian".equals(qkhreRecommmendBar.getRecommendType()) || "qkmarkneirongtuijian".equals(qkhreRecommmendBar.getRecommendType()))) {
                            Constants.QKMARK_COMPONENT_ID = qkhreRecommmendBar.getPosition();
                            PrintLog.printError(TAG, "设置QKMARK_COMPONENT_ID：" + Constants.QKMARK_COMPONENT_ID);
                        }
                    }
                }
                break;
            case "hotspotbar":
                // Hot-spot bars use the recommend bar view with their own cursor.
                List<RecommendBar> spoBarList = baseBean.getHotspotbarList();
                if (spoBarList.size() >= spotNum + 1) {
                    RecommendBar spotBar = spoBarList.get(spotNum);
                    setRecommendBar(spotBar, isRequestData, ad_type);
                    PrintLog.printError("node", "布局spotBar类型：" + spotBar);
                }
                spotNum++;
                break;
            case "navrecombar":
                List<RecommendBar> navBarList = baseBean.getNavrecombarList();
                // Site navigation bars also use the recommend bar view, indexed by
                // recommendSiteNum.
                if (navBarList.size() >= recommendSiteNum + 1) {
                    RecommendBar spotBar = navBarList.get(recommendSiteNum);
                    setRecommendBar(spotBar, isRequestData, ad_type);
                    PrintLog.printError("node", "布局spotBar类型：" + spotBar.getTitle());
                }
                recommendSiteNum++;
                break;


            case "circlerecommendcontent":
                // A single circle bean, not a list, so repeated nodes render the same bean.
                RecommendBar circleRecommendBar = baseBean.getCircleRecommendContent();
                PrintLog.printError("node", "布局circlerecommendBar类型：" + circleRecommendBar);
                setCircleRecommendBar(circleRecommendBar, isRequestData, ad_type);
                break;
            case "announcementBar":
                // Cleared here and in setAnnounceBar; set true again by the announcement
                // callbacks.
                loadAnnunceCompelete = false;
                List<AnnouncementBar> announceBarList = baseBean.getAnnouncementBarList();
                if (announceBarList.size() >= announceNum + 1) {
                    AnnouncementBar announceBar = announceBarList.get(announceNum);
                    setAnnounceBar(announceBar, isRequestData);
                }
                announceNum++;
                break;
            case "layoutBar":
                List<LayoutBar> layoutBarList = baseBean.getLayoutBarList();
                // Layout bars have no completion callback; they are built with the ad_type current
                // at this node.
                if (layoutBarList.size() >= layoutNum + 1) {
                    LayoutBar layoutBar = layoutBarList.get(layoutNum);
                    setLayoutBar(layoutBar);
                }
                layoutNum++;
                break;
            case "gridPagingBar":
                List<GridPagingBarBean> gridPagingBarList = baseBean.getGridPagingBarList();
                // Every grid-paging bean is rendered at each gridPagingBar node.
                for (GridPagingBarBean gridPagingBarBean : gridPagingBarList) {
                    setGridPageBar(gridPagingBarBean);
                }
                break;

            case "civilizationactivityrecommend":
                List<RecommendBar> civilizationaRecommend = baseBean.getCivilizationaRecommend();
                // All civilization recommend beans are rendered at this one node, each followed by
                // its spacer.
                if (EmptyUtils.isNotEmpty(civilizationaRecommend)) {
                    for (RecommendBar recommendBar : civilizationaRecommend) {
                        setCivilizRecommendBar(recommendBar, isRequestData, ad_type);
                    }
                }

                break;

            case "shujuzhanshirecommend":
                List<RecommendBar> shujuzhanshiRecommend = baseBean.getShujuzhanshiRecommend();
                LogUtils.d(TAG, "nodeLayout() called with: node = [" + node + "], shujuzhanshiRecommendList = [" + shujuzhanshiRecommend + "]");
                // Each data-show recommend becomes a CiviliDataShowView, in list order.
                if (EmptyUtils.isNotEmpty(shujuzhanshiRecommend)) {
                    for (RecommendBar recommendBar : shujuzhanshiRecommend) {
                        setCivilizDataShowRecommend(recommendBar, isRequestData);
                    }
                }

                break;
            default:
                break;
        }
    }


    /*******
     * 设置分页宫格
     **********************start*********/
    private void setGridPageBar(GridPagingBarBean gridPagingBarBean) {
        // Full width and wrapped height, then the bean's bottom spacer.
        GridPagingBar gridPagingBar = new GridPagingBar(mActivity, gridPagingBarBean);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        totalBarLayout.addView(gridPagingBar, param);
        // 设置底部间距
        addButtomView(gridPagingBarBean.getBottomMargin());
    }
    /*******
     * 设置分页宫格
     **********************end*********/


    private void setCivilizDataShowRecommend(RecommendBar recommendBar, Boolean isRequestData) {
        // Uses the fragment's ad_type field, not a parameter, so the style comes from the last
        // carousel ad bar built.
        CiviliDataShowView civiliDataShowView = new CiviliDataShowView(mActivity, isRequestData, recommendBar, ad_type, homePageCompeleteBack);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        totalBarLayout.addView(civiliDataShowView, param);
        addButtomView(recommendBar.getBottomMargin());
    }

    private void setCivilizRecommendBar(RecommendBar recommendBar, Boolean isRequestData, String ad_type) {
        // Receives this fragment so the view can reach its public helpers.
        IndexCivilizationRecommendView cicleRecommendBarView = new IndexCivilizationRecommendView(mActivity, recommendBar, homePageCompeleteBack, isRequestData, ad_type, this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        totalBarLayout.addView(cicleRecommendBarView, param);

        // 设置底部间距
        addButtomView(recommendBar.getBottomMargin());
    }

    private void setLayoutBar(LayoutBar layoutBar) {
        // Built without the completion listener, so it does not take part in the load flags.
        IndexLayoutBar indexLayoutBar = new IndexLayoutBar(mActivity, layoutBar, ad_type);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        totalBarLayout.addView(indexLayoutBar, param);
        addButtomView(layoutBar.getBottomMargin());

    }

    private void setAnnounceBar(AnnouncementBar announceBar, Boolean isRequestData) {
        // Cleared before construction; set true by onAnnScrollBarComplete or onAnnunceBarComplete.
        loadAnnunceCompelete = false;
        try {
            // A constructor failure is logged and no view is added, but the bottom spacer is still
            // added below.
            IndexAnnScrollTextViewBar indexAnnunceBar = new IndexAnnScrollTextViewBar(mActivity, announceBar, homePageCompeleteBack, isRequestData, this);
            totalBarLayout.addView(indexAnnunceBar);
            indexAnnunceBarList.add(indexAnnunceBar); //添加到 AnnunceBar  集合
        } catch (Exception e) {
            e.printStackTrace();
            PrintLog.printError(TAG, "setAnnounceBar失败：" + e);
        }
        // 设置底部间距
        addButtomView(announceBar.getBottomMargin());
    }

    /**
     * @desc 设置圈子动态
     */
    private void setCirclePost() {
        // Requests the circel/deploy show setting; the circle-post button is shown only when
        // status is "1", the head view and button exist and HomePageLayoutHelper finds a circle
        // component in baseBean; any other status hides it, and an empty body leaves it as it is.
        Map params = new HashMap();
        params.put("model", "circel/deploy");
        params.put("method", "show");

        Type type = new TypeToken<StatisticBean>() {
        }.getType();

        // The cache key is just the method value "show".
        ApiRequest cacheStringLoader = new ApiRequest((String) params.get("method"), true, true, params, mActivity.mContext, StatisticBean.class, type);
        cacheStringLoader.request(new ListLoadCallback() {
            @Override
            public void loadString(String result) {
                String body = GsonUtils.getNoteJsonString((GsonUtils.getNoteJsonString(result, "results")), "body");
                if (!EmptyUtils.isEmpty(body)) {
                    String flag = GsonUtils.getJsonString(body, "status");

                    if ("1".equals(flag) && headBarView != null && headBarView.getToolbarCirclePost() != null && HomePageLayoutHelper.hasCircleComponent(baseBean)) {
                        headBarView.getToolbarCirclePost().setVisibility(View.VISIBLE);
                    } else {
                        if (headBarView != null && headBarView.getToolbarCirclePost() != null)
                            headBarView.getToolbarCirclePost().setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void loadList(List list) {

            }

            @Override
            public void retLoad(String ret) {

            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                PrintLog.printDebug(TAG, "-----获取失败 -----");
            }


        });
    }

    private void setCircleRecommendBar(RecommendBar circleRecommendBar, Boolean isRequestData, String ad_type) {
        // Full-width circle recommend view; like the others, it reports back through
        // homePageCompeleteBack.
        IndexCicleRecommendBar cicleRecommendBarView = new IndexCicleRecommendBar(mActivity, circleRecommendBar, homePageCompeleteBack, isRequestData, ad_type);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        totalBarLayout.addView(cicleRecommendBarView, param);

        // 设置底部间距
        addButtomView(circleRecommendBar.getBottomMargin());
    }


    private void setSearchBar(SearchBar searchBar) {
        // The search bar has no completion callback; only its spacer follows.
        IndexSearchBar indexSearchBar = new IndexSearchBar(mActivity, searchBar);
        totalBarLayout.addView(indexSearchBar);
        // 设置底部间距
        addButtomView(searchBar.getBottomMargin());
    }

    /**
     * 设置推荐列表(区分推荐，热点，站点)
     *
     * @param recommendBar
     */
    private void setRecommendBar(RecommendBar recommendBar, Boolean isRequestData, String ad_type) {
        // Cleared before construction; onRecommendComplete sets it back to true.
        loadRecommendCompelete = false;
        try {
            IndexRecommendBar indexRecommendBar = new IndexRecommendBar(mActivity, recommendBar, homePageCompeleteBack, isRequestData, ad_type, this);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            totalBarLayout.addView(indexRecommendBar, param);
            // Kept so that refreshBarData can ask each recommend bar to reload.
            indexRecommendBarList.add(indexRecommendBar);
        } catch (Exception e) {
            PrintLog.printError(TAG, "setRecommendBar失败：" + e);
        }
        // 设置底部间距
        addButtomView(recommendBar.getBottomMargin());
    }


    private void setQKHaoRecommendBar(RecommendBar qkhreRecommmendBar, Boolean isRequestData) {
        // Kept in qKHRecommendViewrList so onResume can reload it after a login change and
        // onDestroy can destroy it.
        QKHRecommendView qkhRecommdBarView = new QKHRecommendView(mActivity, isRequestData, qkhreRecommmendBar, homePageCompeleteBack, this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        totalBarLayout.addView(qkhRecommdBarView, param);
        qKHRecommendViewrList.add(qkhRecommdBarView);

        // 设置底部间距
        addButtomView(qkhreRecommmendBar.getBottomMargin());
    }


    /**
     * 添加首页联动
     *
     * @param linkageBar
     * @param isRequestData
     */
    private void setLinkageBar(LinkageBar linkageBar, Boolean isRequestData) {
        // Linkage bars share the announcement flag, so onAnnunceBarComplete or
        // onAnnScrollBarComplete sets it true again.
        loadAnnunceCompelete = false;
        try {
            linkageView = new LinkageView(mActivity, isRequestData, homePageCompeleteBack, linkageBar, this);
            WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            // Fixed height of 100 dp, converted to pixels by SizeUtils.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(100));
            totalBarLayout.addView(linkageView, param);
        } catch (Exception e) {
            PrintLog.printError(TAG, "setLinkageBar失败：" + e.getMessage());
        }
        // 设置底部间距
        addButtomView(linkageBar.getBottomMargin());


    }


    /**
     * 添加广告View
     *
     * @param adBar
     */
    private void setAdBar(ADBar adBar, Boolean isRequestData) {
        // Height follows the screen width. At 1080 px, a carousel or a video single ad gets
        // 1080/1.78 = 606 px, an image single ad 1080/4.43 = 243 px after truncation, and a single
        // ad with no items gets 0.
        LogUtils.d(TAG, "setAdBar() called with: adBarNum = [" + adBarNum + "],--singleAdBarNum-=[" + singleAdBarNum + "],---isRequestData = [" + isRequestData + "]");
        try {
            loadADDataCompelete = false;
            VideoImgAdsBar indexAdsBar = new VideoImgAdsBar(mActivity, adBar, homePageCompeleteBack, isRequestData, this);
            WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            // Stays 0 for a single ad whose data list is empty, so the view takes no height.
            int height = 0;
            boolean singlePic = adBar.getSingleAd();
            if (singlePic) {
                List<TopAdItem> list = indexAdsBar.getDataSourceAdList();
                if (EmptyUtils.isNotEmpty(list) && list.size() >= 1) {
                    TopAdItem topAdItem = list.get(0);
                    LogUtils.d(TAG, "setAdBar--单图---adBar--" + adBar + "---topAdItem--" + topAdItem);
                    // Video and category-video single ads use the carousel ratio; any other href
                    // type uses the wide banner ratio.
                    if (TextUtils.equals(topAdItem.getHrefType(), "video") || TextUtils.equals(topAdItem.getHrefType(), "categoryVideo")) {
                        height = (int) (wm.getDefaultDisplay().getWidth() / 1.78);
                    } else {
                        LogUtils.d(TAG, "setAdBar---单图----adBar--" + adBar);
                        height = (int) (wm.getDefaultDisplay().getWidth() / 4.43);
                    }
                }
            } else {
                height = (int) (wm.getDefaultDisplay().getWidth() / 1.78);
                // Carousel bars store their style in the "list_ad_style" preference as well as in
                // ad_type.
                ad_type = adBar.getStyle();
                SharedPreUtils.setStringToPre(mActivity, "list_ad_style", ad_type);// 保存列表布局样式
            }

            LogUtils.d("HomePageActivity:", adBar.getWidthheight() + "indexAdsBar的高度:" + height + "==ad_type==" + ad_type);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            if (!singlePic) {
                ad_type = adBar.getStyle();
                SharedPreUtils.setStringToPre(mActivity, "list_ad_style", ad_type);// 保存列表布局样式
            }
            // Visibility is based on the data available when the view is built; the completion
            // callbacks later show the view or remove it.
            if (indexAdsBar.getDataSourceAdList() != null && indexAdsBar.getDataSourceAdList().size() != 0) {
                indexAdsBar.setVisibility(View.VISIBLE);
            } else {
                indexAdsBar.setVisibility(View.GONE);
            }

            totalBarLayout.addView(indexAdsBar, param);

            //添加到indexAdsBarList集合
            boolean isSave = false;
            // The loop does not stop at a match, so every entry with the same position is paused
            // and replaced by the new view.
            for (int i = 0; i < indexAdsBarList.size(); i++) {
                VideoImgAdsBar videoImgAdsBar = indexAdsBarList.get(i);
                if (TextUtils.equals(videoImgAdsBar.getMyADBar().getPosition(), indexAdsBar.getMyADBar().getPosition())) {
                    videoImgAdsBar.onPause();
                    indexAdsBarList.set(i, indexAdsBar);
                    isSave = true;
                }
            }
            if (!isSave) {
                indexAdsBarList.add(indexAdsBar);
            }
            // Inside the try block, so a failed ad bar adds no spacer, unlike the other setters.
            addButtomView(adBar.getBottomMargin());

        } catch (Exception e) {
            e.printStackTrace();
            PrintLog.printError(TAG, "setAdBar失败：" + e);
        }


    }


    /**
     * 设置顶部BarView
     *
     * @param titleBar
     */
    private void setTitleBar(TitleBar titleBar) {
        // The activity reads the search and title settings only after the head view has applied
        // the title bar.
        headBarView.setTitleBar(titleBar);
        mActivity.setShowSearch(headBarView.getShowSearch());
        mActivity.setShowTitleName(headBarView.isShowTitleName());
    }

    private void setThemeBar(ThemeBar themeBar) {
        LogUtils.d(TAG, "setThemeBar() called with: themeBar = [" + themeBar + "]");
        // Uses the static activity instance to check unread messages, so HomePageActivity must
        // already be created.
        headBarView.setThemeBar(themeBar);  //设置主题背景色
        HomePageActivity.homePageActivityInstance.checkUnreadMessage();
        // Discoloration "1" turns the activity gray; any other value clears the flag without
        // calling setActivityGrayTheme.
        if (TextUtils.equals(themeBar.getDiscoloration(), "1")) {
            isGrayTheme = true;
            CommonUtils.setActivityGrayTheme(mActivity);
        } else {
            isGrayTheme = false;
        }

    }

    /**
     * 设置顶部导航
     *
     * @param topNavBar
     * @param isRequestData
     */
    private void setTopNavBarView(TopNavBar topNavBar, Boolean isRequestData) {
        LogUtils.d(TAG, "setTopNavBarView() called with: topNavbar = [" + topNavBar + "], isRequestData = [" + isRequestData + "]");

        // The first call builds and adds the view; later calls reload it with requestData(true).
        if (topNavBarView == null) {
            topNavBarView = new HorizNavigationView(mActivity, isRequestData, topNavBar, homePageCompeleteBack, this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llyTop.addView(topNavBarView, params);
        } else {
            topNavBarView.requestData(true);
        }
    }

    /**
     * Set true by the first bottomnavbar node and not cleared in this class; decides whether the
     * header user button is shown.
     */
    private  boolean  isHaveBottom = false;


    /**
     * 设置底部的导航
     *
     * @param recomNavBar
     */
    private void setBottomNavBar(RecomNavBar recomNavBar) {
        LogUtils.d(TAG, "setBottomNavBar: ");

        isHaveBottom = true;
        // The bottom navigation is drawn by the activity, so the header's user button is hidden.
        HomePageActivity.homePageActivityInstance.setBottomBar(recomNavBar);
        headBarView.getToolbarUser().setVisibility(View.GONE);
        // The preference key ends with a space; readers must use the exact same string.
        SPUtils.getInstance().put("show_head_uesr ",false);

    }


    /**
     * 在内容区域添加底部间距
     *
     * @param bottomMargin
     */
    public void addButtomView(String bottomMargin) {
        // Adds a gray spacer whose height comes from a dp integer. Null, empty and values
        // containing "-" add nothing; a non-numeric value makes parseInt throw, which is logged
        // and skipped.
        LogUtils.d(TAG, "addButtomView() called with: bottomMargin = [" + bottomMargin + "]");
        if (bottomMargin == null || "".equals(bottomMargin)) {
            return;
        }
        try {
            if (!bottomMargin.contains("-")) {
                LinearLayout linearLayout = new LinearLayout(mActivity);
                linearLayout.setBackgroundColor(Color.parseColor("#efeff4"));
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // CommonUtils.dip2px converts the parsed dp value to pixels for the current
                // display.
                param.height = CommonUtils.dip2px(mActivity, Integer.parseInt(bottomMargin));
                totalBarLayout.addView(linearLayout, param);
                PrintLog.printDebug(TAG, "--添加bottomMargin成功--");
            }
        } catch (Exception e) {
            PrintLog.printError(TAG, "addButtomView失败：" + e);
        }

    }


    /**
     * 在顶部区域添加底部间距
     *
     * @param bottomMargin
     */
    public void addTopButtomView(String bottomMargin) {
        // Same spacer rules as addButtomView, but the spacer goes into the top area llyTop, which
        // parseXmlAndNode does not clear.
        LogUtils.d(TAG, "addTopButtomView() called with: bottomMargin = [" + bottomMargin + "]");
        if (bottomMargin == null || "".equals(bottomMargin)) {
            return;
        }
        try {
            if (!bottomMargin.contains("-")) {
                LinearLayout linearLayout = new LinearLayout(mActivity);
                linearLayout.setBackgroundColor(Color.parseColor("#efeff4"));
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                param.height = CommonUtils.dip2px(mActivity, Integer.parseInt(bottomMargin));
                llyTop.addView(linearLayout, param);
                PrintLog.printDebug(TAG, "--添加bottomMargin成功--");
            }
        } catch (Exception e) {
            PrintLog.printError(TAG, "addButtomView失败：" + e);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume: ");
        // Runs on every resume before the banners restart.
        CommonUtils.checkTime(mActivity);
        // Each resume with a linkage bean adds one exposure for that linkage id.
        if (linkageView != null && linkageView.getCurrentBean() != null) {
            //添加联动曝光量
            PrintLog.printDebug(TAG, "----执行onResume---添加的曝光量-");
            LinkageView.addStaticCount(linkageView.getCurrentBean().getLinkageId(), "1");
        }
        // When the login-state preference is true, every Qingk recommend view reloads; the flag is
        // not reset here.
        boolean isLogin = SharedPreUtils.getPreBooleanInfo(mActivity, "changeLoginState");
        if (mActivity != null && isLogin) {
            if (EmptyUtils.isNotEmpty(qKHRecommendViewrList)) {
                for (QKHRecommendView qkhRecommendView : qKHRecommendViewrList) {
                    qkhRecommendView.requestData();
                }
            }
        }
        // 恢复自动播放
        startAutoPlay();
        // Offline the update check cannot succeed, so the agreement dialog is requested here if
        // the user has not accepted it yet.
        if (!CommonUtils.isNetOk(getContext()) && !SharedPreUtils.getPreBooleanInfo(getContext(), "is_read_agreement")) {
            if (HomePageActivity.homePageActivityInstance != null) {
                HomePageActivity.homePageActivityInstance.showAgreementDialog(true, getActivity());
            } else {
                return;
            }
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause: ");
        // 进入后台时，停止自动播放
        stopBannerPlay();
    }


    /**
     * @desc Banner 开始播放
     */
    public void startAutoPlay() {
        // Resumes each ad banner, including carousels and video ads.
        if (EmptyUtils.isNotEmpty(indexAdsBarList)) {
            for (VideoImgAdsBar indexAdsBar : indexAdsBarList) {
                indexAdsBar.onResume();
            }
        }
    }

    /**
     * @desc Banner 停止播放
     */
    public void stopBannerPlay() {
        // Pauses each ad banner, so no playback runs while hidden or in the background.
        if (EmptyUtils.isNotEmpty(indexAdsBarList)) {
            for (VideoImgAdsBar indexAdsBar : indexAdsBarList) {
                indexAdsBar.onPause();
            }
        }
    }


    /**
     * 设置显示顶部user
     */
    public void setShowHeadUser(boolean isShow) {
        LogUtils.d(TAG, "setShowHeadUser() called with: isShow = [" + isShow + "]");
        // The preference ends up false when a bottom navigation exists and true otherwise.
        headBarView.setShowUser(isShow);

        SPUtils.getInstance().put("show_head_uesr ", !isHaveBottom);
        if (!isHaveBottom) {
            headBarView.getToolbarUser().setVisibility(View.VISIBLE);
            SPUtils.getInstance().put("show_head_uesr ", true);
        }


    }

    /**
     * 设置显示顶部消息
     *
     * @param isShow
     */
    public void setShowHeadXiaoXi(boolean isShow) {
        // Without a bottom navigation, showing the message button also shows the user button.
        headBarView.setShowXiaoXi(isShow);
        if (!isHaveBottom) {
            headBarView.getToolbarUser().setVisibility(View.VISIBLE);
            SPUtils.getInstance().put("show_head_uesr ", true);
        }
    }


    /**
     * Accessors used by other classes to reach the header and the ad and bar containers.
     */
    public HeadBarView getHeadBarView() {
        return headBarView;
    }

    public ImageButton getHeadUserView() {
        return headBarView.getToolbarUser();
    }

    public List<VideoImgAdsBar> getIndexAdsBarList() {
        return indexAdsBarList;
    }

    public LinearLayout getTotalBarLayout() {
        return totalBarLayout;
    }


    /**
     * Counts consecutive load errors; successful callbacks and pull-to-refresh reset it. Errors
     * one and two are silent, the third moves the refresh indicator into its network-error state.
     */
    private int loadErrorNum = 0;

    //首页各组件加载完成回调
    private HomePageCompleteListener homePageCompeleteBack = new HomePageCompleteListener() {

        /**
         * Ads 轮播
         * @param topAds              - 获取数据为空则自身remove
         * @param isRemove            - 是否移除view
         * @param isRecommendComplete - 轮播图完成是否计数加一
         */
        @Override
        public void onAdsBarComplete(IndexAdsBar topAds, Boolean isRemove, Boolean
                isRecommendComplete) {
            // Ad bars report completion here; a removal request takes the empty bar out of
            // totalBarLayout, otherwise it is made visible.
            loadADDataCompelete = true;
            if (isRecommendComplete) { //轮播图广告判断
                recommendAdNum++;
            }
            if (isRemove) {
                totalBarLayout.removeView(topAds);
            } else {
                topAds.setVisibility(View.VISIBLE);
            }


        }

        /**
         * 视频 轮播  Banner
         *
         * @param topAds              - 获取数据为空则自身remove
         * @param isRemove            - 是否移除view
         * @param isRecommendComplete - 轮播图完成是否计数加一
         */

        @Override
        public void onVideoAdsBarComplete(VideoImgAdsBar topAds, Boolean isRemove, Boolean isRecommendComplete) {
            // Same handling as onAdsBarComplete, for video banners.
            loadADDataCompelete = true;
            if (isRecommendComplete) { //轮播图广告判断
                recommendAdNum++;
            }
            if (isRemove) {
                totalBarLayout.removeView(topAds);
            } else {
                topAds.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public void onAnnunceBarComplete(IndexAnnunceBar indexAnnunceBar, Boolean isRemove) {
            // A successful announcement load clears the error streak and marks announcements
            // complete.
            loadErrorNum = 0;
            loadAnnunceCompelete = true;
            if (isRemove) {
                totalBarLayout.removeView(indexAnnunceBar);
            }
        }

        @Override
        public void onAnnScrollBarComplete(IndexAnnScrollTextViewBar annunceBarView, Boolean isRemove, Boolean needAutoRefresh) {
            // The needAutoRefresh argument is not used here; only removal and the flags are
            // handled.
            loadErrorNum = 0;
            loadAnnunceCompelete = true;
            if (isRemove) {
                totalBarLayout.removeView(annunceBarView);
            }
        }

        @Override
        public void onRecommendComplete(Boolean isRecommendComplete) {//每次推荐列表内容加载完成回调
            loadErrorNum = 0;
            // Each completed recommend bar adds one to the count that isRemoveLoadView compares
            // with the list size.
            loadRecommendCompelete = true;
            if (isRecommendComplete) {
                recommendCompeleteNum++;
            }
            PrintLog.printInfor(TAG, "recommendCompeleteNum:" + recommendCompeleteNum);

        }

        @Override
        public void onLoadError() {//接口加载错误回调
            // The third error in a row triggers the indicator's error state; each further error
            // does the same again.
            loadErrorNum++;
            if (loadErrorNum > 2) {  //加载网络失败次数超过两次
                pullToRefreshScrollView.onRefreshNetError();
            }
        }

        @Override
        public void onLinkageComplete(LinkageView linkageViewBar, Boolean isRemove, Boolean isRecommendComplete) {
            loadErrorNum = 0;
            // An empty linkage bar is removed; completion here does not change any flag.
            if (isRemove) {
                totalBarLayout.removeView(linkageViewBar);
            }
        }


    };

    @Override
    public void onDestroy() {

        //释放视频播放
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        // Each Qingk recommend view is destroyed before the fragment itself.
        if (EmptyUtils.isNotEmpty(qKHRecommendViewrList)) {
            for (QKHRecommendView qkhRecommendView : qKHRecommendViewrList) {
                qkhRecommendView.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the static handle so getInstance creates a new fragment next time.
        inStance = null;
    }


    /******
     * 按返回键弹出提示框确认
     ********/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and opens the exit dialog; other keys return false.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTipDialog();

            flag = true;
        }
        return flag;
    }

    private void showTipDialog() {
        // The exit dialog's title uses the app name from resources; "继续使用" only dismisses it.
        new AlertDialog.Builder(mActivity)
                .setTitle("提示")
                .setMessage("确定退出" + (String) getResources().getText(com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.string.app_name))
                .setPositiveButton("确认退出",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                AppContext.getInstance().unRegisterNetReceiver();
                                // Confirming unregisters the network receiver and brings up the
                                // home screen.
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_HOME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                                // 有补丁时退出应用
                                if (AppContext.getInstance() != null && AppContext.getInstance().isHasPatch()) {
                                    PrintLog.printError(TAG, "有最新安装包 退出安装包");
                                    // With a pending patch the flag is cleared and the app exits
                                    // through AppManager; otherwise the static activity handle is
                                    // cleared and the activity finishes.
                                    AppContext.getInstance().setHasPatch(false);
                                    AppManager.getAppManager().AppExit(HomePageActivity.homePageActivityInstance);
                                } else {
                                    HomePageActivity.homePageActivityInstance = null;
                                    mActivity.finish();
                                }
                            }
                        })
                .setNegativeButton("继续使用",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }


}
