/*
 * Shows one page of a two-mode screen: the tab flag, "1" for recommend or "2" for follow per the
 * field comment, is sent with every request. The page holds a horizontal strip of ranked accounts
 * and, below it, a pager of content tabs built from counts the server returns. Startup,
 * pull-to-refresh and the public refresh methods all call getConcernList and then getTabFromNet.
 * The tab response goes through getTabList, setTabList and setFragmentList, which build tabList,
 * two mirrored tab bars and the child fragments in one shared order. A scroll listener swaps the
 * inline tab bar for a pinned top bar once the scroll passes mHeight, and load-more is passed to
 * the child fragment of the selected tab.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixtalor.qingkcloud.base.BaseFragment2;
import com.ixtalor.qingkcloud.bean.QkhSpecialBean;
import com.ixtalor.qingkcloud.bean.QkhTabBean;
import com.ixtalor.qingkcloud.bean.QkhTabsBean;
import com.ixtalor.qingkcloud.bean.QkhmarkRankResultBean;
import com.ixtalor.qingkcloud.bean.QkmarkRankBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.commonview.RefreshCircleHeaderView;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.qingkhao.LoadDataListener;
import com.ixtalor.qingkcloud.mvc.qingkhao.QkhDetailsActivity;
import com.ixtalor.qingkcloud.mvc.qingkhao.QkmarkRankActivity;
import com.ixtalor.qingkcloud.mvc.qingkhao.adapter.ConcernAdapter;
import com.ixtalor.qingkcloud.mvc.qingkhao.adapter.ViewPagerAdapter;
import com.ixtalor.qingkcloud.mvc.qingkhao.widget.CustomScrollViewPager;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.video.VideoCacheManager;
import com.ixtalor.qingkcloud.widget.JudgeNestedScrollView;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;
import com.ixtalor.qingkcloud.widget.decoration.SpaceItemDecoration2;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 轻快号单独的一个Fragment
 */
public class QkhPageFragment extends BaseFragment2 implements TabLayout.OnTabSelectedListener, JudgeNestedScrollView.ScrollViewListener,View.OnClickListener, LoadDataListener {
    /**
     * Sent as the tabFlag request parameter. Any other value still gets the second title in
     * initView.
     */
    public static final String RECOMMEND_TYPE ="1";
    public static final String CONCERN_TYPE ="2";
    /**
     * Defaults to recommend and is replaced in initView by the "tabFlag" argument when arguments
     * exist.
     */
    private String tabFlag = RECOMMEND_TYPE;//1推荐,2关注
    RelativeLayout qkhRelative;
    RecyclerView concernRecycle;
    TextView title;
    TabLayout tabLayout;
    TabLayout topTabLayout;
    RelativeLayout centerRl;
    JudgeNestedScrollView scrollView;
    SmartRefreshLayout refreshLayout;
    View gapView;
    View topLine;
    RelativeLayout topRl;
    CustomScrollViewPager viewPager;
    private LinearLayoutManager linearLayoutManager;
    private ConcernAdapter concernAdapter;
    private int statusColor;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Index of the selected tab. It is valid for fragmentList because tabs and fragments are built
     * from tabList in the same order.
     */
    private int currentTab;
    /**
     * Scroll threshold in pixels, read from centerRl.getTop() after layout. It stays 0 until the
     * first delayed read runs.
     */
    private int mHeight;
    /**
     * Backing list handed to ConcernAdapter. It is cleared and refilled in place, then the adapter
     * is notified.
     */
    private List<QkmarkRankBean> concernData = new ArrayList<>();
    /**
     * Order of entries here fixes the tab positions in both tab bars and the pager.
     */
    private List<QkhTabBean> tabList = new ArrayList<>();
    /**
     * Parallel to tabList: entry i is the page for tab i. It is rebuilt with new instances on
     * every tab response.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private RefreshShareListener refreshShareListener;


    /**
     * Stores the flag in the arguments bundle so initView can read it back through getArguments.
     */
    public static QkhPageFragment newInstance(String tabFlag) {
        QkhPageFragment fragment = new QkhPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabFlag", tabFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qkh_page;
    }

    @Override
    protected void initView(View view) {
        // centerRl has no position until layout. Every global layout pass schedules a read of its
        // top 300 ms later, so mHeight follows layout changes such as the strip or tabs appearing.
        ViewTreeObserver vto = centerRl.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                centerRl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The read runs later, so it checks that the view reference is still set.
                        if (centerRl!=null){
                            mHeight = centerRl.getTop();
                        }
                    }
                },300);
            }
        });
        baseStatusView = (MultipleStatusView) view.findViewById(R.id.base_status_view);
        if (getArguments() != null) {
            tabFlag = getArguments().getString("tabFlag");
        }
        PrintLog.printError(TAG, "======================创建framgnet？？？？？" + tabFlag);
        statusColor = AppContext.getInstance().getStatusColor();

        // Only "1" gives the recommend title. Null or any other flag falls to the follow title.
        if (RECOMMEND_TYPE.equals(tabFlag)) {
            title.setText("轻快号推荐");
        } else {
            title.setText("轻快号关注");
        }
        // Horizontal list with a 20-unit horizontal gap between items via SpaceItemDecoration2.
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        concernAdapter = new ConcernAdapter(concernData);
        concernRecycle.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration2 decoration = new SpaceItemDecoration2(20, 0);
        concernRecycle.addItemDecoration(decoration);
        concernRecycle.setAdapter(concernAdapter);
        //tablayout
        tabLayout.setSelectedTabIndicatorHeight(0);
        // Unselected tabs are grey and the selected tab uses the app status color. The same scheme
        // is applied to the top bar so the two look alike.
        tabLayout.setTabTextColors(Color.parseColor("#FF666666"), statusColor);
        tabLayout.addOnTabSelectedListener(this);
        //顶部tablayout
        topTabLayout.setSelectedTabIndicatorHeight(0);
        topTabLayout.setTabTextColors(Color.parseColor("#FF666666"), statusColor);
        // Both bars report to this fragment, so selecting a tab in either one moves the pager
        // through onTabSelected.
        topTabLayout.addOnTabSelectedListener(this);
        scrollView.setScrollViewListener(this);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        refreshLayout.setRefreshHeader(new RefreshCircleHeaderView(mContext));
        qkhRelative.setOnClickListener(this);
        // Opens the details screen for the tapped account's key. A result is requested so that
        // onActivityResult can reload the page.
        concernAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QkmarkRankBean kmarkRankBean = (QkmarkRankBean) adapter.getItem(position);
                if (kmarkRankBean != null) {
                    Intent intent = new Intent(getContext(), QkhDetailsActivity.class);
                    intent.putExtra("qkmarkId", kmarkRankBean.getQkMarkKey());
                    PrintLog.printError(TAG, "传入的参数qkmarkId"+kmarkRankBean.getQkMarkKey());
                    startActivityForResult(intent,QkhDetailsActivity.QKH_PAGE_REQUEST);
                }
            }
        });
        // Passing null clears any retry handler on the status view.
        baseStatusView.setOnRetryClickListener(null);
    }

    @Override
    public void initData() {
        // Only this entry point and refreshPage show the loading state before the two requests.
        // requstData reloads silently.
        showLoading();
        getConcernList();
        getTabFromNet();
    }

    @Override
    public void requstData() {
        getConcernList();
        getTabFromNet();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d(TAG, "onHiddenChanged:---hidden--" + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume: ");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The details screen and the rank screen are both launched with this request code, so an
        // OK result from either reloads the strip and tabs.
        if (resultCode == Activity.RESULT_OK&&requestCode == QkhDetailsActivity.QKH_PAGE_REQUEST){
            refreshAllData();
        }
    }

    //刷新
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // The share listener is notified before videos are released and data reloaded.
            if (refreshShareListener!=null){
                refreshShareListener.onRefreshShare();
            }
            // Stops every player before the pages are rebuilt. Event 11 is then sent to the shared
            // VideoCacheManager.
            GSYVideoManager.releaseAllVideos();
            VideoCacheManager.getInstance().sendEvent(11);
            refreshAllData();
            // The header is closed here right after the requests are issued, not in the request
            // callbacks.
            refreshLayout.finishRefresh();
        }
    };
    //加载
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(final RefreshLayout refreshLayout) {
            // With no pages yet, the indicator is closed at once because there is no page to ask.
            if (fragmentList == null || fragmentList.size() == 0) {
                refreshLayout.finishLoadMore();
            } else {
                Fragment fragment = fragmentList.get(currentTab);
                // Each child type exposes its own loadMore, so the call is dispatched by type.
                // RecommendFragment has no branch, and only the timed close below ends its
                // indicator.
                if (fragment instanceof InformationFragment) {
                    ((InformationFragment) fragment).loadMore();
                } else if (fragment instanceof VideoFragment) {
                    ((VideoFragment) fragment).loadMore();
                } else if (fragment instanceof ActivityFragment) {
                    ((ActivityFragment) fragment).loadMore();
                } else if (fragment instanceof SpecialFragment) {
                    ((SpecialFragment) fragment).loadMore();
                }
                // The indicator is always closed after 500 ms, so it cannot hang if the child
                // never reports. A child may close it sooner through finishLoadMore.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 500);
            }
        }
    };


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //tab.getPosition()会拿到当前选中的Tab的位置
        int tabType = tab.getPosition();
        // currentTab is set first so that load-more targets the new page. The pager height is
        // reset for that index before switching to it.
        currentTab = tabType;
        viewPager.resetHeight(currentTab);
        viewPager.setCurrentItem(tabType);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onScrollChanged(JudgeNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        PrintLog.printError(TAG,"滑动的位置"+y);
        // Example: with mHeight 400, a scroll to y=450 hides the inline bar and shows the pinned
        // bar, and y=100 reverses this. INVISIBLE keeps centerRl's space, so the content does not
        // jump.
        if (y >= mHeight){
            centerRl.setVisibility(View.INVISIBLE);
            topTabLayout.setVisibility(View.VISIBLE);
            topLine.setVisibility(View.VISIBLE);
            topRl.setVisibility(View.VISIBLE);
        }else {
            centerRl.setVisibility(View.VISIBLE);
            topTabLayout.setVisibility(View.INVISIBLE);
            topLine.setVisibility(View.INVISIBLE);
            // The pinned container is removed from layout entirely when the inline bar is showing.
            topRl.setVisibility(View.GONE);
        }
    }

    //刷新所有数据
    private void refreshAllData() {
        getConcernList();
        getTabFromNet();
    }

    //获取关注轻快号列表
    private void getConcernList() {
        // mContext is null when the fragment is not attached, and the request is then skipped.
        if (mContext == null) {
            return;
        }
        // Asks for the first page of ten ranked accounts for the current flag. The keyword is
        // empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "qkmark/rankingList");
        map.put("method", "getList");
        map.put("tabFlag", tabFlag);//1：推荐2：关注
        map.put("keyword", "");
        map.put("page", "1");
        map.put("step", "10");
        Type type = new TypeToken<QkmarkRankBean>() {}.getType();
        new ApiRequest<QkmarkRankBean>(
                map.get("method"),
                true,
                true,
                map,
                getContext(), QkmarkRankBean.class, type)
                .request(new ListLoadCallback() {

                    @Override
                    public void retLoad(String ret) {

                    }

                    @Override
                    public void loadList(List list) {

                    }

                    @Override
                    public void loadString(String results) {
                        // Only the "results" node of the response is parsed into the result bean.
                        String datas = GsonUtils.getNoteJsonString(results, "results");
                        PrintLog.printError(TAG, "resuls==" + datas);
                        QkhmarkRankResultBean qkhmarkRankResultBean = new Gson().fromJson(datas, QkhmarkRankResultBean.class);
                        if (qkhmarkRankResultBean != null) {
                            List<QkmarkRankBean> list = qkhmarkRankResultBean.getList();
                            // An empty list shows the empty view and disables pull-to-refresh.
                            // concernData is left unchanged in this case.
                            if (list == null || list.size() == 0) {
                                if (getContext() != null) {
                                    showEmptyView(getResources().getString(R.string.empty_str_show), R.mipmap.bg_qkh_details_empty);
                                }
                                if (refreshLayout!=null){
                                    refreshLayout.setEnableRefresh(false);
                                }
                                return;
                            }
                            // Replaces the strip contents in place and re-enables pull-to-refresh,
                            // undoing any earlier empty state.
                            concernData.clear();
                            concernData.addAll(list);
                            concernAdapter.notifyDataSetChanged();
                            showContent();
                            if (refreshLayout!=null){
                                refreshLayout.setEnableRefresh(true);
                            }
                        }else {
                            // A null parse result takes the same empty-view path as an empty list.
                            if (getResources() != null) {
                                showEmptyView(getResources().getString(R.string.empty_str_show), R.mipmap.bg_qkh_details_empty);
                            }
                            if (refreshLayout!=null){
                                refreshLayout.setEnableRefresh(false);
                            }
                        }
                    }

                    @Override
                    public void systemError(Request request, String msg, Exception e) {
                        PrintLog.printDebug(TAG, "-----轻快号关注列表获取异常 -----");
                        // A failed request replaces the content with the no-network view.
                        showNoNetWorkView();
                    }
                });
    }

    //获取tab
    private void getTabFromNet() {
        if (mContext == null) {
            return;
        }
        // The request uses the same flag and an empty account id and keyword.
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "qkmark/content");
        map.put("method", "tabs");
        map.put("tabFlag", tabFlag);//1：推荐2：关注
        map.put("qkmarkId", "");
        map.put("keyword", "");
        Type type = new TypeToken<QkhSpecialBean>() {}.getType();
        new ApiRequest<QkhTabsBean>(
                map.get("method"),
                true,
                true,
                map,
                getContext(), QkhTabsBean.class, type)
                .request(new ListLoadCallback() {

                    @Override
                    public void retLoad(String ret) {

                    }

                    @Override
                    public void loadList(List list) {

                    }

                    @Override
                    public void loadString(String results) {
                        try {
                            String bodyData;
                            // The tab counts sit two levels down, under results and then body.
                            String results_data = GsonUtils.getNoteJsonString(results, "results");
                            bodyData = GsonUtils.getNoteJsonString(results_data, "body");
                            QkhTabsBean qkhTabsBean = new Gson().fromJson(bodyData, QkhTabsBean.class);
                            if (qkhTabsBean != null) {
                                // Sum of the four content counts. Example: 3 posts, 0 videos, 1
                                // activity and 0 subjects give 4, so the tabs are shown.
                                int amount = qkhTabsBean.getMicroblogCount() + qkhTabsBean.getVideoCount() + qkhTabsBean.getActivityLotteryCount() + qkhTabsBean.getSubjectCount();
                                if (amount == 0) {
                                    // With no content, the pager and both tab bars are hidden and
                                    // the inline container is removed from layout.
                                    viewPager.removeAllViews();
                                    viewPager.setVisibility(View.GONE);
                                    topRl.setVisibility(View.GONE);
                                    topTabLayout.setVisibility(View.INVISIBLE);
                                    topLine.setVisibility(View.INVISIBLE);
                                    centerRl.setVisibility(View.GONE);
                                    tabLayout.setVisibility(View.INVISIBLE);
                                } else {
                                    // Inline bar and pager become visible before the tabs and
                                    // pages are rebuilt.
                                    viewPager.setVisibility(View.VISIBLE);
                                    centerRl.setVisibility(View.VISIBLE);
                                    tabLayout.setVisibility(View.VISIBLE);
                                    getTabList(qkhTabsBean);
                                }
                            }else {
                                // Without a parsed bean everything is hidden as above, except that
                                // centerRl stays INVISIBLE and keeps its space.
                                viewPager.removeAllViews();
                                viewPager.setVisibility(View.GONE);
                                topRl.setVisibility(View.GONE);
                                topTabLayout.setVisibility(View.INVISIBLE);
                                topLine.setVisibility(View.INVISIBLE);
                                centerRl.setVisibility(View.INVISIBLE);
                                tabLayout.setVisibility(View.INVISIBLE);
                            }
                            PrintLog.printDebug(TAG, "返回数据body:" + bodyData);
                        } catch (Exception e) {
                            // Any parse or view error is only printed, and the previous tabs stay
                            // on screen.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void systemError(Request request, String msg, Exception e) {
                        // Unlike a strip failure, a tab failure only logs and changes no view.
                        PrintLog.printDebug(TAG, "-----轻快号tab获取异常 -----");
                    }
                });
    }

    private void getTabList(QkhTabsBean qkhTabsBean) {
        // Cleared first so that repeated responses do not stack tabs.
        tabList.clear();
        // The recommend tab with type 0 is placed first whenever any count is nonzero. Example: 5
        // posts and 2 activities give 推荐(0), 资讯(1), 活动(3) at positions 0, 1 and 2.
        if (qkhTabsBean.getMicroblogCount() != 0 || qkhTabsBean.getVideoCount() != 0 || qkhTabsBean.getActivityLotteryCount() != 0 || qkhTabsBean.getSubjectCount() != 0) {
            QkhTabBean qkhTabBean = new QkhTabBean();
            qkhTabBean.setTabName("推荐");
            qkhTabBean.setTabType(0);
            tabList.add(qkhTabBean);
        }
        // Each remaining tab is added only when its count is nonzero, in a fixed order of type 1
        // to 4.
        if (qkhTabsBean.getMicroblogCount() != 0) {
            QkhTabBean qkhTabBean = new QkhTabBean();
            qkhTabBean.setTabName("资讯");
            qkhTabBean.setTabType(1);
            tabList.add(qkhTabBean);
        }
        if (qkhTabsBean.getVideoCount() != 0) {
            QkhTabBean qkhTabBean = new QkhTabBean();
            qkhTabBean.setTabName("视频");
            qkhTabBean.setTabType(2);
            tabList.add(qkhTabBean);
        }
        if (qkhTabsBean.getActivityLotteryCount() != 0) {
            QkhTabBean qkhTabBean = new QkhTabBean();
            qkhTabBean.setTabName("活动");
            qkhTabBean.setTabType(3);
            tabList.add(qkhTabBean);
        }
        if (qkhTabsBean.getSubjectCount() != 0) {
            QkhTabBean qkhTabBean = new QkhTabBean();
            qkhTabBean.setTabName("专题");
            qkhTabBean.setTabType(4);
            tabList.add(qkhTabBean);
        }
        setTabList();
    }

    private void setTabList() {
        // Both bars are emptied before rebuilding so that the mirrored bars keep identical
        // positions.
        tabLayout.removeAllTabs();
        topTabLayout.removeAllTabs();
        for (int i = 0; i < tabList.size(); i++) {
            // Each bar gets its own Tab object, with the same name and with the tab type as its
            // tag.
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

    private void setFragmentList() {
        // Old pages are dropped. The switch below appends one page per tabList entry, so indexes
        // line up with tabs.
        fragmentList.clear();
        for (int i = 0; i < tabList.size(); i++) {
            int type = tabList.get(i).getTabType();
            switch (type) {
                case 1://资讯
                    // The index is taken before adding, so it equals this page's position. The
                    // child reports its view for that position, and onTabSelected passes the same
                    // index to resetHeight.
                    final int informationPosition = fragmentList.size();
                    InformationFragment informationFragment = InformationFragment.newInstance(tabFlag, "", "");
                    informationFragment.setInformationPagerListener(new InformationFragment.InformationPagerListener() {
                        @Override
                        public void setInformationPager(View view) {
                            viewPager.setObjectForPosition(view, informationPosition);
                        }
                    });
                    // Registers this fragment so the child can end the load-more indicator through
                    // finishLoadMore.
                    informationFragment.setLoadDataListener(this);
                    fragmentList.add(informationFragment);
                    PrintLog.printError(TAG, "informationFragment" + fragmentList.size());
                    break;
                case 2://视频
                    final int videoPosition = fragmentList.size();
                    VideoFragment videoFragment = VideoFragment.newInstance(tabFlag, "", "");
                    videoFragment.setVideoPagerListener(new VideoFragment.VideoPagerListener() {
                        @Override
                        public void setVideoPager(View view) {
                            viewPager.setObjectForPosition(view, videoPosition);
                        }
                    });
                    videoFragment.setLoadDataListener(this);
                    fragmentList.add(videoFragment);
                    PrintLog.printError(TAG, "videoFragment" + fragmentList.size());
                    break;
                case 3://活动
                    final int activityPosition = fragmentList.size();
                    ActivityFragment activityFragment = ActivityFragment.newInstance(tabFlag, "", "");
                    activityFragment.setActivityPagerListener(new ActivityFragment.ActivityPagerListener() {
                        @Override
                        public void setActivityPager(View view) {
                            viewPager.setObjectForPosition(view, activityPosition);
                        }
                    });
                    activityFragment.setLoadDataListener(this);
                    fragmentList.add(activityFragment);
                    PrintLog.printError(TAG, "activityFragment" + fragmentList.size());
                    break;
                case 4://专题
                    final int specialPosition = fragmentList.size();
                    SpecialFragment specialFragment = SpecialFragment.newInstance(tabFlag, "", "");
                    specialFragment.setSpecialPagerListener(new SpecialFragment.SpecialPagerListener() {
                        @Override
                        public void setSpecialPager(View view) {
                            viewPager.setObjectForPosition(view, specialPosition);
                        }
                    });
                    specialFragment.setLoadDataListener(this);
                    fragmentList.add(specialFragment);
                    PrintLog.printError(TAG, "specialFragment" + fragmentList.size());
                    break;
                case 0://推荐
                    // Position 0 is fixed here because the recommend tab, when present, is always
                    // first in tabList. No load listener is set for it.
                    RecommendFragment recommendFragment = RecommendFragment.newInstance(tabFlag);
                    recommendFragment.setRecommendPagerListener(new RecommendFragment.RecommendPagerListener() {
                        @Override
                        public void onPagerViewReady(View view) {
                            viewPager.setObjectForPosition(view, 0);
                        }
                    });
                    fragmentList.add(recommendFragment);
                    PrintLog.printError(TAG, "recommendFragment" + 0);
                    break;
            }
        }
        PrintLog.printError(TAG, "fragmentList 的size" + fragmentList.size() + "tabLayout的count" + tabLayout.getTabCount());
        // The adapter receives the tab list and pages in matching order.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), tabList, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        if (fragmentList.size() > 1) {
            // Keeps every page alive. Example: 4 pages give a limit of 3. With a single page the
            // pager default is kept.
            viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        }
        // Both bars are bound to one pager so that selection stays in step between them.
        tabLayout.setupWithViewPager(viewPager);
        topTabLayout.setupWithViewPager(viewPager);
        // After a rebuild the pinned bar is hidden until the next scroll event decides again.
        topTabLayout.setVisibility(View.INVISIBLE);
        topLine.setVisibility(View.INVISIBLE);
        topRl.setVisibility(View.GONE);

    }

    @Override
    public void finishLoadMore() {
        // Called by child pages once their load-more finishes.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the rank list for the current flag with the details request code, so an OK
            // result reloads this page.
            case R.id.qkh_relative:
                Intent intent = new Intent(getContext(), QkmarkRankActivity.class);
                intent.putExtra("qkmark_rank_type", tabFlag);
                startActivityForResult(intent,QkhDetailsActivity.QKH_PAGE_REQUEST);
                break;
        }
    }

    /**
     * Callback fired at the start of each pull-to-refresh.
     */
    public interface RefreshShareListener{
        void onRefreshShare();
    }

    public void setRefreshShareListener(RefreshShareListener refreshShareListener) {
        this.refreshShareListener = refreshShareListener;
    }
    /**
     * Same steps as initData: it shows loading, then reloads the strip and the tabs.
     */
    public void refreshPage(){
        showLoading();
        getConcernList();
        getTabFromNet();

    }
    /**
     * Reloads only the account strip and leaves the tabs and pages as they are.
     */
    public void refreshConcernList(){
        getConcernList();
    }
}
