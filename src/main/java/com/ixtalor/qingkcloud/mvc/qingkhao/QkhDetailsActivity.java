/*
 * Shows the detail screen for one account picked by qkmarkId. It fetches two things over
 * ApiRequest: the profile details, which fill the header and the follow button, and per-category
 * content counts, which decide which tabs and fragments exist. Each non-empty category gets one
 * fragment in a ViewPager, driven by two matching TabLayouts: one sits inside the header and one
 * is pinned at the top. Scrolling past the header's measured top offset swaps which of the two is
 * visible. When the screen closes, a follow state that differs from the one first loaded is
 * reported back through a result and broadcasts.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixtalor.qingkcloud.bean.QkhDetailsBean;
import com.ixtalor.qingkcloud.bean.QkhSpecialBean;
import com.ixtalor.qingkcloud.bean.QkhTabBean;
import com.ixtalor.qingkcloud.bean.QkhTabsBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.RefreshCircleHeaderView;
import com.ixtalor.qingkcloud.general.listener.ShareUrlListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.Constants;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.StatusBarCompat;
import com.ixtalor.qingkcloud.image.ImageLoader2;
import com.ixtalor.qingkcloud.mvc.login.LoginActivity;
import com.ixtalor.qingkcloud.mvc.qingkhao.adapter.ViewPagerAdapter;
import com.ixtalor.qingkcloud.mvc.qingkhao.fragment.ActivityFragment;
import com.ixtalor.qingkcloud.mvc.qingkhao.fragment.InformationFragment;
import com.ixtalor.qingkcloud.mvc.qingkhao.fragment.SpecialFragment;
import com.ixtalor.qingkcloud.mvc.qingkhao.fragment.VideoFragment;
import com.ixtalor.qingkcloud.mvc.qingkhao.model.QkmarkShareModel;
import com.ixtalor.qingkcloud.mvc.qingkhao.widget.CustomScrollViewPager;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.widget.JudgeNestedScrollView;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * Implements the tab, scroll, share-URL and load-data callbacks itself, so the activity is
 * registered directly with both tab layouts, the scroll view, the share model and every content
 * fragment.
 */
public class QkhDetailsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, JudgeNestedScrollView.ScrollViewListener, ShareUrlListener, LoadDataListener{

    public static final int QKH_PAGE_REQUEST = 10;//轻Kh主页请求
    public static final int QKH_RANK_REQUEST = 20;//轻Kh排行榜请求
    public static final int QKH_SEARCH_REQUEST = 30;//轻Kh搜索请求

    /**
     * Holds only the categories whose count is non-zero, always in the order info, video,
     * activity, special; index i here is tab position i and fragmentList index i.
     */
    private List<QkhTabBean> tabList = new ArrayList<QkhTabBean>();
    /**
     * Parallel to tabList and rebuilt from it, so onLoadMore can look up the fragment for the
     * selected tab by position.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    ImageView imageView;//轻Kh头像
    TextView nameTv;//轻Kh名字
    TextView numTv;//轻Kh文章数量
    TextView fansTv;//轻Kh粉丝数量
    TextView introductionTv;//轻Kh简介
    TextView concernTv;//轻Kh关注
    TabLayout tabLayout;//TabLayout滑动标题
    /**
     * Header block holding the inline tabLayout; shown while the scroll offset is above mHeight.
     */
    RelativeLayout centerRl;//头部信息布局
    TabLayout topTabLayout;//置顶Tab
    /**
     * Block holding topTabLayout, shown instead of centerRl once the scroll offset reaches
     * mHeight.
     */
    RelativeLayout topRl;
    RelativeLayout emptyView;
    SmartRefreshLayout refreshLayout;//刷新布局
    JudgeNestedScrollView scrollView;//嵌套scrollview
    CustomScrollViewPager viewPager;//轻Kh滑动Pager

    /**
     * Replaced in initData by the "qkmarkId" extra; getStringExtra gives null when the extra is
     * absent, and that value then goes into every request map.
     */
    private String qkmarkId = "1";//轻Kh号ID
    private QkmarkShareModel shareModel;
    /**
     * Position of the last selected tab in either layout; onLoadMore uses it to choose the
     * fragment.
     */
    private int currentTab;
    /**
     * Current follow state, flipped only after a successful follow request or reset by a details
     * load.
     */
    private boolean isConcerned = false;
    /**
     * Follow state as last reported by the server; handleBackPressed compares it with isConcerned
     * to decide whether to notify other screens.
     */
    private boolean firstConcerned = false;
    private int statusColor;
    private String qkhName = "";
    private ViewPagerAdapter pagerAdapter;
    /**
     * Top offset of centerRl, read 300 ms after each layout pass; it stays 0 until the first read,
     * so onScrollChanged shows the pinned bar even at y = 0 until then.
     */
    private int mHeight;

    /**
     * Passes the id under the key "qkmarkId", which initData reads back.
     */
    public static void startAcitivty(Context context, String qkmarkId){
        Intent intent = new Intent(context, QkhDetailsActivity.class);
        intent.putExtra("qkmarkId", qkmarkId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qkh_details;
    }

    /**
     * Reads the id before both requests because each request map includes it; the loading view is
     * shown only when baseStatusView is already set, which initView does.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null){
            qkmarkId = intent.getStringExtra("qkmarkId");
        }
        if (baseStatusView != null){
            showLoading();
        }
        getQkmarkDetails();
        getTabFromNet();
    }

    @Override
    public void initView() {
        //想要获取控件的宽和高 就必须等测量完成后去获取
        centerRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                centerRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHeight = centerRl.getTop();
                    }
                }, 300);
            }
        });
        // Both header blocks start hidden; getTabList decides which ones to show once the tab
        // counts arrive.
        baseStatusView = (MultipleStatusView) findViewById(R.id.base_status_view);
        centerRl.setVisibility(View.GONE);
        topRl.setVisibility(View.GONE);
        statusColor = AppContext.getInstance().getStatusColor();
        tabLayout.setSelectedTabIndicatorHeight(0);//消除自带指示锋颜色
        // Unselected tab text is grey and the selected tab uses the app's status color; the same
        // styling is repeated for the pinned copy below.
        tabLayout.setTabTextColors(Color.parseColor("#666666"), statusColor);
        tabLayout.addOnTabSelectedListener(this);
        topTabLayout.setSelectedTabIndicatorHeight(0);//消除自带指示锋颜色
        topTabLayout.setTabTextColors(Color.parseColor("#666666"), statusColor);
        topTabLayout.addOnTabSelectedListener(this);
        scrollView.setScrollViewListener(this);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        refreshLayout.setRefreshHeader(new RefreshCircleHeaderView(mContext));
        // Clicks on the follow button are routed to this activity's onClick.
        concernTv.setOnClickListener(this);
        // The share model reports its URL back through onUrlCallBack on this activity.
        shareModel = new QkmarkShareModel(getApplicationContext(),this);
        StatusBarCompat.setStatusBar(this);
    }

    /**
     * Starts both requests again and ends the refresh animation at once, without waiting for
     * either response.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            refreshAllData();
            refreshlayout.finishRefresh();
        }
    };

    /**
     * Delegates paging to whichever fragment belongs to the selected tab.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Tabs arrive asynchronously; this guard keeps get(currentTab) from failing before any
            // fragment exists.
            if (fragmentList.isEmpty()){
                return;
            }
            Fragment fragment = fragmentList.get(currentTab);
            if (fragment instanceof InformationFragment){
                ((InformationFragment)fragment).loadMore();
            }else if (fragment instanceof VideoFragment){
                ((VideoFragment)fragment).loadMore();
            }else if (fragment instanceof ActivityFragment){
                ((ActivityFragment)fragment).loadMore();
            }else if (fragment instanceof SpecialFragment){
                ((SpecialFragment)fragment).loadMore();
            }
            // Ends the animation right away; fragments can also end it later through
            // finishLoadMore.
            refreshlayout.finishLoadMore();
        }
    };

    @Override
    public void onClick(View v) {
       // Handles both the back button and the follow button.
       switch (v.getId()){
           case R.id.backButton://返回
               handleBackPressed();
               break;
           case R.id.concern_tv://关注
               // Follows or unfollows only when the user is logged in; otherwise it opens the
               // login screen and sends no request.
               if (CommonUtils.isLogin(this)){//已登录
                   // The status codes match doConcern's contract: "2" unfollows and "1" follows.
                   if (isConcerned) {//已关注 取消关注
                       doConcern(qkmarkId, "2");
                   } else {//未关注 去关注
                       doConcern(qkmarkId, "1");
                   }

               }else {//未登录  调往登陆界面
                   Intent intent = new Intent(this, LoginActivity.class);
                   startActivity(intent);
               }
               break;
       }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }


    /**
     * 关注和取消关注
     * @param attentionStatus 1:关注;2:取消关注
     */
    private void doConcern(String qkmarkId, String attentionStatus){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("model", "qkmark");
        map.put("method", "isAttention");
        map.put("qkmarkId", qkmarkId);
        map.put("attentionStatus", attentionStatus);
        ApiRequest apiRequest = new ApiRequest(map, this);
        apiRequest.request(map, new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String result) {
                // Re-enables the button whether or not the server accepted the change.
                concernTv.setClickable(true);
                PrintLog.printDebug(TAG, "post请求返回数据：" + result);
                // Unwraps "results" and reads ret and msg from it; only ret "100" counts as
                // success.
                result = GsonUtils.getNoteJsonString(result,"results");
                String ret = GsonUtils.getJsonString(result,"ret");
                String msg = GsonUtils.getJsonString(result,"msg");
                if ("100".equals(ret)) {
                    // The new look is chosen from the state before the call: a success while
                    // following switches to the themed "+ 关注" style and clears the flag.
                    if (isConcerned){//之前是关注，点击按钮为取消关注
                        concernTv.setText("+ 关注");
                        concernTv.setTextColor(Color.WHITE);
                        CommonUtils.setThemeButtonViewBackground(mContext, concernTv);
                        isConcerned = false;
                    }else {//之前没关注，点击按钮为去关注
                        concernTv.setText("已关注");
                        concernTv.setTextColor(mContext.getResources().getColor(R.color.work_loveNum_color));
                        // Assumes the button background is a GradientDrawable and recolors it in
                        // place.
                        GradientDrawable myGrad  = (GradientDrawable) concernTv.getBackground();
                        myGrad.setColor(mContext.getResources().getColor(R.color.qkmark_search_bgColor));
                        isConcerned = true;
                    }
                } else {
                    PrintLog.printError(TAG, msg);
                }
                // The server message is shown as a toast on success and failure alike.
                ToastUtils.showShort(msg);

            }

            @Override
            public void retLoad(String url) {

            }

            @Override
            public void systemError(Request request, String message, Exception e) {
                // On a transport error, the follow state and button look stay unchanged.
                concernTv.setClickable(true);
                PrintLog.printDebug(TAG, "关注轻快号失败");
            }
        });
    }

    /**
     * Loads the profile: unwraps "results" then "body", parses the result into QkhDetailsBean,
     * fills the header, and only then asks for the share URL.
     */
    private void getQkmarkDetails(){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("model", "qkmark/registration");
        map.put("method","qkmarkDetail");
        map.put("qkmarkId",qkmarkId);
        Type type = new TypeToken<QkhDetailsBean>() {
        }.getType();

        ApiRequest apiRequest = new ApiRequest(map.get("method"),true, true, map, this, QkhDetailsBean.class,
                type);
        apiRequest.request(new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String url) {
                // Clears the loading view before parsing, so even an empty body leaves the screen
                // in its content state.
                showContent();
                url = GsonUtils.getNoteJsonString(url, "results");
                url = GsonUtils.getNoteJsonString(url, "body");
                // Gson returns null for a null or empty string; the check below then skips both
                // the header update and the share request.
                QkhDetailsBean qkhDetailsBean = new Gson().fromJson(url,QkhDetailsBean.class);
                if (qkhDetailsBean !=null) {
                    // Any exception while filling the header is swallowed, and the share URL is
                    // then never requested.
                    try {
                        setQkmarkDetails(qkhDetailsBean);
                        shareModel.getShareUrl(Constants.QKMARK_COMPONENT_ID, "3", qkmarkId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                PrintLog.printDebug(TAG, "返回数据body:" + url);
            }

            @Override
            public void retLoad(String url) {

            }

            @Override
            public void systemError(Request request, final String message, final Exception e) {
                PrintLog.printDebug(TAG, "-----轻快号详情获取异常 -----");
                // A failed details request replaces the content with the no-network view.
                showNoNetWorkView();

            }

        });
    }


    /**
     * 获取tab数据
     */
    private void getTabFromNet() {
        // Asks for per-category content counts; tabFlag "3" is the same value passed to each
        // fragment's newInstance.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("model", "qkmark/content");
        map.put("method", "tabs");
        map.put("tabFlag", "3");
        map.put("qkmarkId", qkmarkId);
        map.put("keyword", "");
        Type type = new TypeToken<QkhSpecialBean>() {
        }.getType();

        ApiRequest apiRequest = new ApiRequest(map.get("method"),true, true, map, this, QkhTabsBean.class,
                type);
        apiRequest.request(new ListLoadCallback() {

            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String url) {
                try {
                    // Malformed JSON is caught here, which leaves the tabs and views as they were.
                    url = GsonUtils.getNoteJsonString(url, "results");
                    url = GsonUtils.getNoteJsonString(url, "body");
                    Gson gson = new Gson();
                    QkhTabsBean qkhTabsBean = gson.fromJson(url,QkhTabsBean.class);
                    getTabList(qkhTabsBean);
                    PrintLog.printDebug(TAG, "返回数据body:" + url);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void retLoad(String url) {

            }

            @Override
            public void systemError(Request request, final String message, final Exception e) {
                // On a request error, all header, pager and empty-state views are hidden.
                emptyView.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                centerRl.setVisibility(View.GONE);
                topRl.setVisibility(View.GONE);
                PrintLog.printDebug(TAG, "-----轻快号tab获取异常 -----");
                if(!NetworkUtils.isConnected()){
                    emptyView.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * Turns counts into tabs. Example: counts of 5 microblogs, 0 videos, 2 activities and 0
     * subjects give the tabs 资讯 (type 1) and 活动 (type 3) at positions 0 and 1. A null bean gives
     * an empty list.
     */
    private void getTabList(QkhTabsBean qkhTabsBean){
        tabList.clear();
        if (qkhTabsBean !=null){
            if (qkhTabsBean.getMicroblogCount() !=0 ){
                QkhTabBean qkhTabBean = new QkhTabBean();
                qkhTabBean.setTabName("资讯");
                qkhTabBean.setTabType(1);
                tabList.add(qkhTabBean);
            }
            if (qkhTabsBean.getVideoCount() !=0 ){
                QkhTabBean qkhTabBean = new QkhTabBean();
                qkhTabBean.setTabName("视频");
                qkhTabBean.setTabType(2);
                tabList.add(qkhTabBean);

            }
            if (qkhTabsBean.getActivityLotteryCount() !=0 ){
                QkhTabBean qkhTabBean = new QkhTabBean();
                qkhTabBean.setTabName("活动");
                qkhTabBean.setTabType(3);
                tabList.add(qkhTabBean);
            }
            if (qkhTabsBean.getSubjectCount() !=0 ){
                QkhTabBean qkhTabBean = new QkhTabBean();
                qkhTabBean.setTabName("专题");
                qkhTabBean.setTabType(4);
                tabList.add(qkhTabBean);
            }
        }
        // With at least one tab, the header and pager are shown, topRl stays hidden until
        // scrolling, and the tabs and fragments are built.
        if (tabList.size() !=0 ){//判断是否有tab
            centerRl.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            topRl.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            setTabList();
        }else {
            // With no tabs, only the empty view shows and load-more is turned off, so onLoadMore
            // is not reached without fragments.
            centerRl.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            topRl.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(false);
        }
    }



    /**
     * Fills the header from the profile. The title falls back to "" when the name is empty, but
     * nameTv is given the raw name.
     */
    private void setQkmarkDetails(QkhDetailsBean qkhDetailsBean){
        if (CommonUtils.isEmpty(qkhDetailsBean.getQkMarkName())){
            qkhName = "";
        }else {
            qkhName = qkhDetailsBean.getQkMarkName();
        }
        mCenterTitleView.setText(qkhName);
        //轻Kh图片
        if (!CommonUtils.isEmpty(qkhDetailsBean.getQkMarkLogoUrl())) {
            ImageLoader2.INSTANCE.displayRoundImage(mContext,imageView,qkhDetailsBean.getQkMarkLogoUrl(),R.mipmap.icon_qkh_small_head,R.mipmap.icon_qkh_small_head,CommonUtils.dip2px(mContext, 8.0F));
        }
        nameTv.setText(qkhDetailsBean.getQkMarkName());//轻Kh名字
        numTv.setText("已发表" + qkhDetailsBean.getQkMarkContentCount() + "篇文章");
        fansTv.setText("粉丝数" + qkhDetailsBean.getQkMarkFollowers() + "个");

        if (CommonUtils.isEmpty(qkhDetailsBean.getQkMarkIntroduction())) {
            introductionTv.setText("简介：暂无简介");
        } else {
            introductionTv.setText("简介：" + qkhDetailsBean.getQkMarkIntroduction());
        }
        // A followedFlag of "1" means already followed. Both flags are set together, so every
        // details load, including the one in onResume, resets the baseline used by
        // handleBackPressed.
        if ("1".equals(qkhDetailsBean.getFollowedFlag())){
            concernTv.setText("已关注");
            concernTv.setTextColor(AppContext.getInstance().getResources().getColor(R.color.work_loveNum_color));
            GradientDrawable myGrad  = (GradientDrawable) concernTv.getBackground();
            myGrad.setColor(AppContext.getInstance().getResources().getColor(R.color.qkmark_search_bgColor));
            isConcerned = true;
            firstConcerned = true;
        } else {
            concernTv.setText("+ 关注");
            concernTv.setTextColor(Color.WHITE);
            CommonUtils.setThemeButtonViewBackground(AppContext.getInstance(), concernTv);
            isConcerned = false;
            firstConcerned = false;
        }

    }

    /**
     * Adds one tab per tabList entry to both layouts in the same order, tagging each with its tab
     * type, and then builds the matching fragments.
     */
    private void setTabList(){
        for (int i = 0; i < tabList.size(); i++){
            TabLayout.Tab tab = tabLayout.newTab();
            TabLayout.Tab topTab = topTabLayout.newTab();
            tab.setText(tabList.get(i).getTabName());
            tab.setTag(tabList.get(i).getTabType());
            topTab.setText(tabList.get(i).getTabName());
            topTab.setTag(tabList.get(i).getTabType());
            tabLayout.addTab(tab);
            topTabLayout.addTab(topTab);
        }
        setFragmentList();
    }

    /**
     * Builds one fragment per tab, in tab order.
     */
    private void setFragmentList(){
        fragmentList.clear();
        for (int i = 0; i < tabList.size(); i++){
            int type = tabList.get(i).getTabType();
            switch (type){
                case 1:
                    // Captured before the add, so it equals this fragment's index. Example: with
                    // only video and special tabs, video gets 0 and special gets 1. The pager is
                    // told which view belongs to that index.
                    final int position1 = fragmentList.size();
                    InformationFragment informationFragment = InformationFragment.newInstance("3", qkmarkId,"");
                    informationFragment.setInformationPagerListener(new InformationFragment.InformationPagerListener() {
                        @Override
                        public void setInformationPager(View pager) {
                            viewPager.setObjectForPosition(pager, position1);
                        }
                    });
                    // Lets the fragment call back finishLoadMore and requestData on this activity.
                    informationFragment.setLoadDataListener(this);
                    fragmentList.add(informationFragment);
                    PrintLog.printError(TAG, "informationFragment" + fragmentList.size());
                    break;
                case 2:
                    final int position2 = fragmentList.size();
                    VideoFragment videoFragment = VideoFragment.newInstance("3", qkmarkId, "");
                    videoFragment.setVideoPagerListener(new VideoFragment.VideoPagerListener() {
                        @Override
                        public void setVideoPager(View pager) {
                            viewPager.setObjectForPosition(pager, position2);
                        }
                    });
                    videoFragment.setLoadDataListener(this);
                    fragmentList.add(videoFragment);
                    PrintLog.printError(TAG, "videoFragment" + fragmentList.size());
                    break;
                case 3:
                    final int position3 = fragmentList.size();
                    ActivityFragment activityFragment = ActivityFragment.newInstance("3", qkmarkId,"");
                    activityFragment.setActivityPagerListener(new ActivityFragment.ActivityPagerListener() {
                        @Override
                        public void setActivityPager(View pager) {
                            viewPager.setObjectForPosition(pager, position3);
                        }
                    });
                    activityFragment.setLoadDataListener(this);
                    fragmentList.add(activityFragment);
                    PrintLog.printError(TAG, "activityFragment" + fragmentList.size());
                    break;
                case 4:
                    final int position4 = fragmentList.size();
                    SpecialFragment specialFragment = SpecialFragment.newInstance("3", qkmarkId,"");
                    specialFragment.setSpecialPagerListener(new SpecialFragment.SpecialPagerListener() {
                        @Override
                        public void setSpecialPager(View pager) {
                           viewPager.setObjectForPosition(pager, position4);
                        }
                    });
                    specialFragment.setLoadDataListener(this);
                    fragmentList.add(specialFragment);
                    PrintLog.printError(TAG, "specialFragment" + fragmentList.size());
                    break;
                // Getting here would shift later indices, but getTabList only creates types 1 to
                // 4.
                default:
                    break;
            }
        }
        PrintLog.printError(TAG, "fragmentList 的size" + fragmentList.size() + "tabLayout的count" + tabLayout.getTabCount());
        // The adapter receives both parallel lists, so their order must match the tab positions.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), tabList, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // A limit of size - 1 keeps every page alive; with 4 fragments the limit is 3. A single
        // fragment needs no limit.
        if (fragmentList.size() > 1){
            viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        }
        // Both layouts are bound to the same pager, so swiping changes the selection in each.
        tabLayout.setupWithViewPager(viewPager);
        topTabLayout.setupWithViewPager(viewPager);
    }

    /**
     * tablayout选择事件
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Called from either layout; the height is reset for the target page before switching to
        // it, and currentTab is saved for load-more.
        currentTab = tab.getPosition();
        viewPager.resetHeight(currentTab);
        viewPager.setCurrentItem(currentTab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onScrollChanged(JudgeNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
       // Example: with mHeight at 420, y = 500 shows the pinned bar and y = 100 shows the inline
       // header. INVISIBLE keeps each block's layout space, so the content below does not shift.
       if (y >= mHeight){
           centerRl.setVisibility(View.INVISIBLE);
           topRl.setVisibility(View.VISIBLE);
       }else {
           centerRl.setVisibility(View.VISIBLE);
           topRl.setVisibility(View.INVISIBLE);
       }
    }

    @Override
    public void onUrlCallBack(final String url) {
        // The share button appears only for a non-empty URL, and the share title is built from the
        // name saved by setQkmarkDetails.
        if (!EmptyUtils.isEmpty(url)){
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareAction(QkhDetailsActivity.this,null,qkhName + "_青禾电台","更多精彩，尽在青禾电台!",null,url,"qkmarkRank");
                }
            });
        }
    }

    /**
     * Called by fragments through LoadDataListener when their own paging finishes.
     */
    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    /**
     * Same reload as initData, including the loading view when baseStatusView is set.
     */
    @Override
    public void requestData() {
        if (baseStatusView != null){
            showLoading();
        }
        getQkmarkDetails();
        getTabFromNet();
    }

    /**
     * Pull-to-refresh reload, which does not show the loading view.
     */
    private void refreshAllData(){
        getQkmarkDetails();
        getTabFromNet();
    }

    @Override
    protected void onResume(){
        super.onResume();
        getQkmarkDetails();
    }

    /**
     * Reports a changed follow state before closing: it sets an isRefresh result for the caller,
     * sends a local broadcast with data "refresh", and sends the result intent as a global
     * broadcast. When the state is unchanged, it just finishes.
     */
    private void handleBackPressed(){
        //如果第一次关注状态和当前关注状态不同，则通知刷新
        if (firstConcerned != isConcerned) {
            Intent intent = new Intent();
            intent.putExtra("isRefresh", true);
            setResult(RESULT_OK, intent);
            Intent intent2 = new Intent("android.intent.action.CART_BROADCAST");
            intent2.putExtra("data", "refresh");// data为Activity之间需要传递的参数
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
            sendBroadcast(intent);
            PrintLog.printError(TAG, "发送广播");
        }
        finish();
    }

}
