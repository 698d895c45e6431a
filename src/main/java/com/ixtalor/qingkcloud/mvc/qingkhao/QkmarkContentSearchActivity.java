/*
 * Runs the content search screen. The user types a keyword, and the search request returns a
 * result count per category. Each non-zero count becomes a tab backed by its own list fragment
 * inside a pager. The text watcher switches the right-hand button between cancel and search, and
 * both that button and the keyboard's search key call requestData; its response feeds getTabList,
 * then setTabList and setFragmentList. Scrolling swaps the pinned tab area for the inline one, and
 * pull-up load-more goes to the current tab's fragment, which reports back through finishLoadMore.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.QkhSpecialBean;
import com.ixtalor.qingkcloud.bean.QkhTabBean;
import com.ixtalor.qingkcloud.bean.QkhTabsBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.StatusBarCompat;
import com.ixtalor.qingkcloud.mvc.qingkhao.adapter.ViewPagerAdapter;
import com.ixtalor.qingkcloud.mvc.qingkhao.fragment.ActivityFragment;
import com.ixtalor.qingkcloud.mvc.qingkhao.fragment.InformationFragment;
import com.ixtalor.qingkcloud.mvc.qingkhao.fragment.SpecialFragment;
import com.ixtalor.qingkcloud.mvc.qingkhao.fragment.VideoFragment;
import com.ixtalor.qingkcloud.mvc.qingkhao.widget.CustomScrollViewPager;
import com.ixtalor.qingkcloud.widget.JudgeNestedScrollView;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/****
 * 轻快号搜索
 */
public class QkmarkContentSearchActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,JudgeNestedScrollView.ScrollViewListener,LoadDataListener{

    /**
     * initView dereferences every one of these views, so each must refer to its layout view before
     * initView runs.
     */
    EditText etSearch;
    ImageView ivDelete;
    TextView tvSearchCancel;
    RelativeLayout rlSearchFrame;

    /**
     * Both start GONE in initView. getTabList reveals centerRl once results exist, and
     * onScrollChanged then toggles centerRl and topRl against each other.
     */
    RelativeLayout centerRl;
    RelativeLayout topRl;
    TabLayout tabLayout;
    TabLayout topTabLayout;
    CustomScrollViewPager viewPager;
    RelativeLayout rlSearch;
    JudgeNestedScrollView scrollView;
    SmartRefreshLayout  refreshLayout;

    /**
     * Category flag sent with every search and passed to each result fragment. initData replaces
     * the default with the launching intent's "tabFlag" extra.
     */
    private String tabFlag="1";
    public static final String RECOMMEND_TYPE="1";  //推荐
    private List<QkhTabBean> tabList=new ArrayList<>(); //标签list
    private List<Fragment> fragmentList=new ArrayList<>();  //fragment list
    private ViewPagerAdapter pagerAdapter;
    private String qkmarkId="1";
    /**
     * Index of the selected tab. It is also the pager page and the index into fragmentList,
     * because tabs and fragments are both built from tabList in the same order.
     */
    private int currentTab;
    /**
     * Keyword of the last submitted search. It is read from the edit text only when a search is
     * triggered, not on each keystroke.
     */
    private String keyWord="";
    /**
     * True while the search box holds text; it decides whether the right-hand button searches or
     * closes the screen.
     */
    private boolean isSearchStatus=false;
    /**
     * statusColor colours the selected tab text in both strips, and headerColor is the header
     * background read from shared preferences.
     */
    private int statusColor;
    private int headerColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qkmark_content_search;
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    public void initView() {
        baseStatusView = (MultipleStatusView) findViewById(R.id.base_status_view);

        centerRl.setVisibility(View.GONE);
        topRl.setVisibility(View.GONE);
        statusColor = AppContext.getInstance().getStatusColor();
        headerColor = SharedPreUtils.getPreIntInfo(this, "headerColor");

        StatusBarCompat.setStatusBar(this);
        rlSearch.setBackgroundColor(headerColor);
        GradientDrawable drawable= (GradientDrawable) rlSearchFrame.getBackground();
        // Color.WHITE is the ARGB int 0xFFFFFFFF, which reads as -1, so this branch is the white
        // header. Here the cancel text and the search frame take colours from resources so they
        // stay visible; any other header gets white text and a white frame.
        if(headerColor==-1){  //纯白背景color是-1
            tvSearchCancel.setTextColor(getResources().getColor(R.color.qkmark_rank_title));
            drawable.setColor(getResources().getColor(R.color.qkmark_search_bg));
        }else {
            tvSearchCancel.setTextColor(Color.WHITE);
            drawable.setColor(Color.WHITE);
        }

        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        // Only pull-up loading is on, and only by user gesture; header pull-to-refresh is off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);

        ivDelete.setOnClickListener(this);
        tvSearchCancel.setOnClickListener(this);

        etSearch.addTextChangedListener(textWatcher);
        etSearch.setOnEditorActionListener(editorActionListener);

        scrollView.setScrollViewListener(this);

        // Both strips get the same style and listener, so picking a tab in either one drives the
        // pager through onTabSelected.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setTabTextColors(Color.parseColor("#666666"),statusColor);
        tabLayout.addOnTabSelectedListener(this);

        topTabLayout.setSelectedTabIndicatorHeight(0);
        topTabLayout.setTabTextColors(Color.parseColor("#666666"),statusColor);
        topTabLayout.addOnTabSelectedListener(this);

        refreshLayout.setOnLoadMoreListener(loadMoreListener);

    }

    @Override
    public void initData() {
        if(getIntent()!=null){
            tabFlag=getIntent().getStringExtra("tabFlag");
            PrintLog.printError(TAG,"tabFlag"+tabFlag);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_delete:
                etSearch.setText("");
                break;
            case R.id.tv_search_cancel:
                // The same button searches while text is present and otherwise closes the screen;
                // setSearchCancel keeps its label in step.
                if(isSearchStatus){
                    keyWord=etSearch.getText().toString();
                    requestData();
                }else {
                    finish();
                }
                break;
        }
    }


    @Override
    public void requestData() {
        // Loading is shown only when the base status view exists; the request is sent either way.
        if (baseStatusView != null){
            showLoading();
        }
        searchKeyWordsRequest();
    }

    TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit. setSearchCancel ignores calls that keep the state, so typing
            // more characters does not redo the button change each time.
            setSearchCancel(s.length()>0);
        }
    };

    TextView.OnEditorActionListener editorActionListener=new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The keyboard search key searches only when the box has text. Returning true consumes
            // every editor action, searching or not, so the keyboard's default handling never
            // runs.
            if ( actionId == EditorInfo.IME_ACTION_SEARCH && isSearchStatus) {
                keyWord=etSearch.getText().toString();
                requestData();
                hideInputWindow(QkmarkContentSearchActivity.this);
            }
            return true;
        }
    };

    //设置点击搜索取消效果
    private void setSearchCancel(boolean flag){
        // The early return skips redundant view updates; going from "ab" to "abc" stays in search
        // mode untouched.
        if(isSearchStatus==flag){
            return;
        }
        isSearchStatus=flag;
        // With text, the delete icon shows and the button reads search; with empty text, the icon
        // hides and the button reads cancel.
        if(isSearchStatus){
            ivDelete.setVisibility(View.VISIBLE);
            tvSearchCancel.setText("搜索");
        }else {
            ivDelete.setVisibility(View.GONE);
            tvSearchCancel.setText("取消");
        }
    }

    /**
     * Asks the "qkmark/content" model's "tabs" method for the per-category counts matching keyWord
     * and tabFlag, with an empty qkmarkId. The reply is parsed by hand in loadString rather than
     * through loadList.
     */
    private void searchKeyWordsRequest(){
        Map<String , String > map = new HashMap<>();
        map.put("model","qkmark/content");
        map.put("method","tabs");
        map.put("tabFlag",tabFlag);
        map.put("qkmarkId","");
        map.put("keyword",keyWord);
        Type type = new TypeToken<QkhSpecialBean>() {}.getType();
        ApiRequest<QkhTabsBean> api = new ApiRequest<>(map.get("method"), true, true, map, this, QkhTabsBean.class,type);
        api.request(new ListLoadCallback() {
            @Override
            public void loadString(String str) {
                // The payload sits under "results" and then "body", so it is unwrapped in two
                // steps before Gson maps it to QkhTabsBean.
                String retStr= GsonUtils.getNoteJsonString(str,"results");
                String retStr2= GsonUtils.getNoteJsonString(retStr,"body");
                QkhTabsBean tabsBean = new Gson().fromJson(retStr2, QkhTabsBean.class);
                getTabList(tabsBean);
                PrintLog.printDebug(TAG,"返回数据body:"+retStr2);
            }

            @Override
            public void loadList(List list) {
            }

            @Override
            public void retLoad(String code) {

            }

            @Override
            public void systemError(Request request, String e, Exception exception) {
                PrintLog.printDebug(TAG,"-----轻快搜索异常 -----");
                // A system error replaces the content with the no-network view, and no tabs are
                // built.
                showNoNetWorkView();
            }
        });

    }

    private void setTabList(){
        // Adds one tab to each strip per tabList entry, giving both the same name and the tab type
        // as tag, then builds the matching pages.
        for (int i=0;i<tabList.size();i++){
            TabLayout.Tab tab=tabLayout.newTab();
            TabLayout.Tab topTab=topTabLayout.newTab();
            tab.setText(tabList.get(i).getTabName());
            tab.setTag(tabList.get(i).getTabType());
            topTab.setText(tabList.get(i).getTabName());
            topTab.setTag(tabList.get(i).getTabType());
            tabLayout.addTab(tab);
            topTabLayout.addTab(topTab);
        }
        setFragmentList();
    }

    private void getTabList(QkhTabsBean tabsBean){
        // Categories are checked in a fixed order: information (1), video (2), activity (3), topic
        // (4). Only non-zero counts get a tab. For example, counts 0, 5, 0, 2 give tabList [video
        // type 2, topic type 4], so tab 0 is video and tab 1 is topic.
        tabList.clear();
        if(tabsBean!=null){
            if(tabsBean.getMicroblogCount()!=0){
                QkhTabBean tabBean=new QkhTabBean();
                tabBean.setTabName("资讯");
                tabBean.setTabType(1);
                tabList.add(tabBean);
            }
            if(tabsBean.getVideoCount()!=0){
                QkhTabBean tabBean=new QkhTabBean();
                tabBean.setTabName("视频");
                tabBean.setTabType(2);
                tabList.add(tabBean);
            }
            if(tabsBean.getActivityLotteryCount()!=0){
                QkhTabBean tabBean=new QkhTabBean();
                tabBean.setTabName("活动");
                tabBean.setTabType(3);
                tabList.add(tabBean);
            }
            if(tabsBean.getSubjectCount()!=0){
                QkhTabBean tabBean=new QkhTabBean();
                tabBean.setTabName("专题");
                tabBean.setTabType(4);
                tabList.add(tabBean);
            }
        }
        // When no category has results, or the bean is null, the empty view shows and the inline
        // tab area hides instead of building pages.
        if(tabList.size()!=0){
            showContent();
            centerRl.setVisibility(View.VISIBLE);
            setTabList();
        }
        else {
            showEmptyView();
            centerRl.setVisibility(View.GONE);
        }
    }

    private void setFragmentList(){
        // Old pages and fragments are dropped first, so a new search fills the pager from a fresh
        // list.
        viewPager.removeAllViews();
        fragmentList.clear();

        for (int i=0;i<tabList.size();i++){
            switch (tabList.get(i).getTabType()){
                case 1:
                    // The index is captured before the add, so it is this fragment's position in
                    // fragmentList. The callback hands the pager the fragment's view for that
                    // index. In the video and topic example, the video fragment gets 0 and the
                    // topic fragment gets 1.
                    final int position1=fragmentList.size();
                    // Each fragment gets the current tabFlag, an empty id and keyWord, so it loads
                    // results for the same search.
                    InformationFragment informationFragment=InformationFragment.newInstance(tabFlag,"",keyWord);
                    informationFragment.setInformationPagerListener(new InformationFragment.InformationPagerListener() {
                        @Override
                        public void setInformationPager(View informationPager) {
                            viewPager.setObjectForPosition(informationPager,position1);
                        }
                    });
                    // Registers this activity as the fragment's LoadDataListener, so the fragment
                    // can reach finishLoadMore.
                    informationFragment.setLoadDataListener(this);
                    fragmentList.add(informationFragment);
                    PrintLog.printError(TAG,"informationFragment"+fragmentList.size());
                    break;
                case 2: //视频
                    final int position2=fragmentList.size();
                    VideoFragment videoFragment=VideoFragment.newInstance(tabFlag,"",keyWord);
                    videoFragment.setVideoPagerListener(new VideoFragment.VideoPagerListener() {
                        @Override
                        public void setVideoPager(View videoPager) {
                            viewPager.setObjectForPosition(videoPager,position2);
                        }
                    });
                    videoFragment.setLoadDataListener(this);
                    fragmentList.add(videoFragment);
                    PrintLog.printError(TAG,"videoFragment"+fragmentList.size());
                    break;
                case 3: //活动
                    final int position3=fragmentList.size();
                    ActivityFragment activityFragment=ActivityFragment.newInstance(tabFlag,"",keyWord);
                    activityFragment.setActivityPagerListener(new ActivityFragment.ActivityPagerListener() {
                        @Override
                        public void setActivityPager(View activityPager) {
                            viewPager.setObjectForPosition(activityPager,position3);
                        }
                    });
                    activityFragment.setLoadDataListener(this);
                    fragmentList.add(activityFragment);
                    PrintLog.printError(TAG,"activityFragment"+fragmentList.size());
                    break;
                case 4: //专题
                    final int position4=fragmentList.size();
                    SpecialFragment  specialFragment=SpecialFragment.newInstance(tabFlag,"",keyWord);
                    specialFragment.setSpecialPagerListener(new SpecialFragment.SpecialPagerListener() {
                        @Override
                        public void setSpecialPager(View specialPager) {
                            viewPager.setObjectForPosition(specialPager,position4);
                        }
                    });
                    specialFragment.setLoadDataListener(this);
                    fragmentList.add(specialFragment);
                    PrintLog.printError(TAG,"specialFragment"+fragmentList.size());
                    break;
            }
        }
        PrintLog.printError(TAG,"fragmentList 的size"+fragmentList.size()+"tabLayout的count"+tabLayout.getTabCount());
        pagerAdapter=new ViewPagerAdapter(getSupportFragmentManager(),tabList,fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // With n pages, an off-screen limit of n-1 keeps every page alive; for example, 2 pages
        // give a limit of 1. A single page leaves the pager's default.
        if(fragmentList.size()>1){
            viewPager.setOffscreenPageLimit(fragmentList.size()-1);
        }
        // Links both strips to the pager, so swiping pages and tapping tabs stay in step in either
        // strip.
        tabLayout.setupWithViewPager(viewPager);
        topTabLayout.setupWithViewPager(viewPager);
    }

    //上拉加载事件
    private OnLoadMoreListener loadMoreListener=new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // currentTab indexes fragmentList directly because pages follow tabList order, and the
            // fragment's type picks which loadMore to call.
            Fragment fragment = fragmentList.get(currentTab);
            if (fragment instanceof InformationFragment) {
                ((InformationFragment) fragment).loadMore();
            } else if (fragment instanceof VideoFragment) {
                ((VideoFragment) fragment).loadMore();
            } else if (fragment instanceof ActivityFragment) {
                ((ActivityFragment) fragment).loadMore();
            }else if (fragment instanceof SpecialFragment){
                ((SpecialFragment)fragment).loadMore();
            }

        }
    };


    @Override
    public void onScrollChanged(JudgeNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Any positive scroll offset hides the inline tab area and shows the pinned one; back at
        // the top (y is 0) the swap reverses. INVISIBLE keeps the hidden area's layout space, so
        // the content does not shift.
        if(y>0){
            centerRl.setVisibility(View.INVISIBLE);
            topRl.setVisibility(View.VISIBLE);
        }else{
            centerRl.setVisibility(View.VISIBLE);
            topRl.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs from either strip arrive here. The index is stored first because onLoadMore reads
        // it, and resetHeight is applied for that page before the pager switches to it.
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
    public void finishLoadMore() {
        // Part of LoadDataListener, which each page fragment receives; it ends the load-more state
        // that onLoadMore started.
        refreshLayout.finishLoadMore();
    }
}
