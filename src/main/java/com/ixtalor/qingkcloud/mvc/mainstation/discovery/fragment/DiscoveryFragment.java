/*
 * Shows the discovery news feed as a pull-to-refresh list, with a hot-follows presenter view
 * placed in the list container. onCreateView builds and wires the views only once through
 * initView, but runs initData on every call. initData shows any items the ApiRequest data source
 * already holds, then refreshes them; with no items it loads the first page instead. Every request
 * answers through listCallBack, which draws results with showListContent. On errors it either
 * stops the refresh or load-more indicator or shows the full error view, depending on
 * refreshOrMore. initView and initData use mActivity, which is set only in onAttach, so the host
 * must be a BaseActivity.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.base.BaseFragment;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.DiscoverBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.mainstation.discovery.adapter.DiscoverAdapter;
import com.ixtalor.qingkcloud.mvc.mainstation.discovery.presenters.HotFollowsPresenter;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 主站 - 发现
 */
public class DiscoveryFragment extends BaseFragment implements DataLoadListener, View.OnClickListener{
    private static final String TAGS = "DiscoveryFragment";
    /**
     * Static handle that getInstance fills lazily, each onCreateView replaces with the current
     * fragment, and onDestroy clears.
     */
    public static DiscoveryFragment inStance;

    /**
     * Kept across view recreation so the views are inflated and wired only once per fragment
     * object.
     */
    private ViewGroup root;
    /**
     * Null after onDetach; listCallBack.loadList checks it so late responses are dropped.
     */
    private BaseActivity mActivity;
    private LinearLayout parentLayout;
    private LinearLayout llyLvContainer;
    private XRefreshView xRefreshView;
    private ListView listView;
    private HotFollowsPresenter hotFollowsPresenter;
    private DiscoverAdapter adapter;
    private ApiRequest<DiscoverBean> mDataSource;
    private NetErrorLayout errorLayout;
    /**
     * Set just before each request so systemError knows which indicator to stop; showErrorView's
     * retry resets it to 0.
     */
    private int refreshOrMore = 0;//0初始化，1：刷新，2：加载更多

    //头部控件
    private View statusView;
    private RelativeLayout headTitleView;
    private TextView titleView;
    private ImageView backView;
    private ImageView searchView;

    /**
     * Read from the arguments in initView; it decides the back button's visibility and whether the
     * status-bar spacer is sized.
     */
    private boolean isHaveActivity;

    /**
     * Synchronized so two threads cannot each create an instance; an instance made here has no
     * arguments, so isHaveActivity stays false.
     */
    public static synchronized DiscoveryFragment getInstance(){
        if (inStance == null){
            inStance = new DiscoveryFragment();
        }
        return inStance;
    }

    /**
     *
     * @param isHaveActivity 是否跳转显示发现页面
     */
    public static DiscoveryFragment newInstance(boolean isHaveActivity){
        DiscoveryFragment discoveryFragment = new DiscoveryFragment();
        // The key "isHaveActivity" must match the one initView reads; arguments survive recreation
        // of the fragment by the framework.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHaveActivity",isHaveActivity);
        discoveryFragment.setArguments(bundle);
        return discoveryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (root == null) {
            root = (ViewGroup) inflater.inflate(R.layout.fragment_discovery, container, false);
            initView();
        } else {
            // A view can have only one parent, so the cached root is detached before being
            // returned again; removeAllViews clears every child of that old parent, not only root.
            if(root.getParent() != null ){
                ((ViewGroup)root.getParent()).removeAllViews();
            }
        }
        // Runs even when root was reused, so the feed is reloaded each time the view is created.
        initData();
        inStance = this;
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        inStance = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host leaves mActivity null.
        if (activity instanceof BaseActivity){
            mActivity = (BaseActivity)activity;
        }
    }

    //从服务器上获取相关新闻数据
    private void initData(){
        PrintLog.printDebug(TAGS,"--获取页面数据  请求开始--");
        // The overlay on parentLayout stays until showListContent or showErrorView hides it.
        mActivity.showLoadingView(true,parentLayout);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("model", "zhuzhanapp");
        paramsMap.put("method", "focusNews");
        // The TypeToken keeps the generic List<DiscoverBean> type so the request can parse a JSON
        // array into beans.
        Type type = new TypeToken<List<DiscoverBean>>() {}.getType();
        // The first argument joins model and method, giving "zhuzhanappfocusNews".
        mDataSource = new ApiRequest<DiscoverBean>(paramsMap.get("model")+paramsMap.get("method"),false,true, paramsMap, mActivity, DiscoverBean.class,type);
        List<DiscoverBean> discoverList = mDataSource.getDataList();
        // Cached items are drawn at once and then replaced by a refresh; without them loadMore
        // fetches the first page. Both answer through listCallBack.
        if(discoverList !=null && discoverList.size()>0){
            LogUtils.d(TAGS,"展示缓存信息");
            showListContent(discoverList,mDataSource.getTotalCount());
            mDataSource.refresh(listCallBack);
        }else{
            LogUtils.d(TAGS,"没有缓存数据，加载更多数据");
            mDataSource.loadMore(listCallBack);
        }
    }

    //初始化控件
    private void initView(){
        // Read before the views are set up because the back button and setStatusView depend on
        // isHaveActivity.
        Bundle bundle = getArguments();
        if(bundle!=null)
            isHaveActivity = bundle.getBoolean("isHaveActivity",false);

        parentLayout = (LinearLayout)root.findViewById(R.id.discovery_parentLayout);
        llyLvContainer = (LinearLayout)root.findViewById(R.id.lly_list_container);
        mActivity.showLoadingView(true,parentLayout);
        xRefreshView = (XRefreshView)root.findViewById(R.id.discovery_xRefreshView);
        listView = (ListView)root.findViewById(R.id.discovery_listView);
        CommonUtils.setXrefreshViewBasicProperty(xRefreshView,true);
        //刷新和加载更多
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onLoadMore(boolean isSilence) {
                PrintLog.printDebug(TAGS,"加载更多数据");
                refreshOrMore = 2;
                // The flag is set before the request so a failure stops the load-more footer
                // instead of replacing the page with the error view.
                mDataSource.loadMore(listCallBack);
            }
            @Override
            public void onRefresh() {
                PrintLog.printDebug(TAGS,"刷新列表数据");
                refreshOrMore = 1;
                mDataSource.refresh(listCallBack);
                // A pull-to-refresh also reloads the hot-follows presenter, not only the list.
                hotFollowsPresenter.refreshDataList();
            }
        });
        //列表详情点击跳转页面
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PrintLog.printDebug(TAGS, "点击跳转到资讯详情页面---");
                Object obj = parent.getItemAtPosition(position);
                // The instanceof check already rejects null; rows without a news id open nothing.
                if (obj != null && obj instanceof DiscoverBean && !CommonUtils.isEmpty(((DiscoverBean) obj).getNewsId())) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    DiscoverBean discoverBean = (DiscoverBean) obj;
                    params.put("newsID", discoverBean.getNewsId());
                    PageRouter.open(mActivity, "newsDetail", params, true);
                }
            }
        });
        //热门关注大家
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        hotFollowsPresenter = new HotFollowsPresenter(mActivity,"mainDiscoverPage");
        AbsListView.LayoutParams lp=new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        hotFollowsPresenter.setLayoutParams(lp); //将布局参数，宽和高全部设置为MATCH_PARENT;
        // The presenter reports failures through loadDataError, which shows the same error view as
        // a failed first load.
        hotFollowsPresenter.setLoadDataListener(this);
        llyLvContainer.addView(hotFollowsPresenter);
        adapter = new DiscoverAdapter(mActivity);
        listView.setAdapter(adapter);

        statusView = root.findViewById(R.id.dis_statusView);
        headTitleView = (RelativeLayout)root.findViewById(R.id.dis_headTitle);
        titleView = (TextView)root.findViewById(R.id.titleView);
        backView = (ImageView)root.findViewById(R.id.dis_backButton);
        searchView = (ImageView)root.findViewById(R.id.dis_searchButton);
        backView.setOnClickListener(this);
        searchView.setOnClickListener(this);

        // The back button appears only when the page runs in its own activity, where finishing the
        // activity closes it.
        backView.setVisibility(isHaveActivity?View.VISIBLE:View.GONE);

        setStatusView();

    }

    /**
     * Hides loading and the refresh header, then fills the adapter. If totalCount is 50 and 20
     * items arrived, load-more stays enabled; once 50 or more are present, loading is marked
     * complete.
     */
    private void showListContent(List<DiscoverBean> list,int totalCount){
        mActivity.showLoadingView(false);
        xRefreshView.stopRefresh();
        if (list == null || list.isEmpty()) {
            // A single empty bean is passed so the adapter has one row to draw the no-content view
            // in.
            List<DiscoverBean> nullList = new ArrayList<>();
            nullList.add(new DiscoverBean());
            adapter.setResultList(nullList);
            adapter.setHasData(false);
            // With a 1920 px screen the no-content row is 960 px when the presenter shows its
            // header, otherwise the full 1920 px.
            int listHeight = CommonUtils.getScreenHeight(mActivity);
            if(hotFollowsPresenter.isShowHeader()){
                adapter.setNoContentViewHeight(listHeight/2);
            }else {
                listView.removeHeaderView(hotFollowsPresenter);
                adapter.setNoContentViewHeight(listHeight);
            }
            adapter.notifyDataSetChanged();
            // Nothing more to page through when the list is empty, so load-more is disabled.
            xRefreshView.setLoadComplete(true);
        } else {
            adapter.setHasData(true);
            adapter.setResultList(list);
            adapter.notifyDataSetChanged();
            if (list.size() >= totalCount){
                xRefreshView.setLoadComplete(true);
            }
            else {
                xRefreshView.stopLoadMore();
                xRefreshView.setLoadComplete(false);
            }
        }
    }

    private void showErrorView(){
        try {
            // The error layout is created and added to parentLayout only once; later calls just
            // make it visible again.
            if(errorLayout == null && mActivity!=null){
                errorLayout = new NetErrorLayout(mActivity, new RefreshListener() {
                    @Override
                    public void refresh() {
                        mActivity.showLoadingView(true, parentLayout);
                        refreshOrMore = 0;
                        xRefreshView.setVisibility(View.VISIBLE);
                        // The retry reruns initData after 1000 ms, on a Handler bound to the
                        // calling thread's looper, normally the main thread.
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                                initData();
                            }
                        }, 1000);
                    }
                });
                parentLayout.addView(errorLayout);
            }else if(errorLayout != null){
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setShowErrorView(true);
            }
            // The list is hidden while the error layout shows; the retry makes it visible again.
            xRefreshView.setVisibility(View.GONE);
            mActivity.showLoadingView(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setStatusView(){
        // From KITKAT on, and only when embedded rather than in its own activity, a spacer as tall
        // as the status bar is shown and themed.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && !isHaveActivity)
        {
            statusView.setVisibility(View.VISIBLE);
            int statusHeight = CommonUtils.getStatusBarHeight(mActivity);
            PrintLog.printDebug(TAGS, "==statusHeight==" + statusHeight);
            ViewGroup.LayoutParams statusParams = statusView.getLayoutParams();
            statusParams.height = statusHeight;
            statusView.setLayoutParams(statusParams);
            statusView.setVisibility(View.VISIBLE);
            CommonUtils.setThemeBackground(mActivity, statusView);
        }
        // A stored header color of opaque white switches the title to black and the back and
        // search icons to dark variants so they stay readable.
        int headColor = SharedPreUtils.getPreIntInfo(mActivity,"headerColor");
        CommonUtils.setBackgroundInHeadColor(mActivity, headTitleView);
        if(headColor == 0xFFFFFFFF){
            titleView.setTextColor(0xFF000000);
            backView.setImageResource(R.mipmap.general_back2);
            searchView.setImageResource(R.mipmap.bt_top_search2);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * Results from the presenter are not used here; the feed list is filled only through
     * listCallBack.
     */
    @Override
    public void loadDataSuccess(List result, int pageCount) {
    }

    @Override
    public void loadDataError(Boolean isShowLoadingView) {
        PrintLog.printDebug(TAGS,"发现 --获取大家都关注的--异常");
        showErrorView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dis_backButton:
                //返回按钮
                PrintLog.printDebug(TAGS,"点击返回按钮");
                // Guarded because mActivity is null once detached.
                if(mActivity != null){
                    mActivity.finish();
                }
                break;
            case R.id.dis_searchButton:
                //搜索
                PrintLog.printDebug(TAGS,"跳转到搜索页面");
                PageRouter.open(mActivity, "searchList", null, true);
                break;
        }
    }

    /**
     * One callback serves the initial load, refresh and load-more. It reads the total count from
     * mDataSource, so the count reflects the latest response.
     */
    private ListLoadCallback<DiscoverBean> listCallBack = new ListLoadCallback<DiscoverBean>(){

        @Override
        public void loadList(List<DiscoverBean> list) {
            LogUtils.d(TAG,"loadList() called with: list = ["+list+"]");
            if (mActivity == null) return;
            showListContent(list,mDataSource.getTotalCount());
        }

        @Override
        public void loadString(String jsonStr) {

        }

        @Override
        public void systemError(Request request, String code, Exception e) {
            LogUtils.d(TAG, "systemError() called with: request = ["+request+"], errorInfo = ["+code+"], e = ["+e+"]");
            // 1 stops the pull-to-refresh header, 2 stops the load-more footer, and 0 (the initial
            // load or a retry) replaces the page with the error view.
            if(refreshOrMore == 1){
                xRefreshView.netErrorStopRefresh();
            }else if (refreshOrMore == 2){
                xRefreshView.netErrorStopLoad();
            }else {
                showErrorView();
            }
        }

        @Override
        public void retLoad(String code) {

        }
    };
}
