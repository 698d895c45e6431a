/*
 * Shows a list of live-broadcast items for one component. On the first onCreateView it asks a
 * ComponentModel for the component's settings and a ListDataModel for its program channels, then
 * loads the list for the first channel. The component settings, handled in loadDataSuccess, set
 * the title, share button, page-view counts and ad header. List results, handled in
 * loadListSuccess, fill the ListView adapter and set the XRefreshView load-more state. Tapping a
 * channel in the horizontal RecyclerView reloads the list for that channel, and pull-to-refresh
 * reloads both the list and the ads.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.base.BaseFragment;
import com.ixtalor.qingkcloud.bean.ADBar;
import com.ixtalor.qingkcloud.bean.CompenInfo;
import com.ixtalor.qingkcloud.bean.LiveBroadBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.general.listener.ItemClickListener;
import com.ixtalor.qingkcloud.general.listener.ListLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.circle.model.ComponentModel;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.homepage.view.HeadBarView;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexAdsBar;
import com.ixtalor.qingkcloud.mvc.livebroadcast.adapter.ChannelAdapter;
import com.ixtalor.qingkcloud.mvc.livebroadcast.adapter.LiveBroAdapter;
import com.ixtalor.qingkcloud.mvc.livebroadcast.model.ListDataModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 现场直播列表fragment
 */
public class LiveBroadListFragment extends BaseFragment implements DataLoadListener,ListLoadListener,ItemClickListener {
    RecyclerView recyclerView;
    View lineView;
    ListView listView;
    XRefreshView xRefreshView;
    LinearLayout zanWuLayout;
    RelativeLayout parentView;
    RelativeLayout liveBroChannel;//直播频道层
    HeadBarView headBarView;

    /**
     * Host activity, set in onAttach. It is used as the Context for adapters, models and
     * screen-size helpers, and it performs sharing.
     */
    private HomePageActivity mActivity;
    /**
     * Channels shown in the horizontal bar. It is replaced only when two or more channels arrive,
     * so onItemClick does nothing while it stays empty.
     */
    private List<ProgramTypeBean> channelList = new ArrayList<ProgramTypeBean>();
    private LiveBroAdapter listAdapter;
    private ChannelAdapter recyclerAdapter;
    /**
     * Passed to IndexAdsBar when it is built, and set to false once the ad header has been added
     * to the list.
     */
    private boolean loadAdData = true;
    private NetErrorLayout errorLayout;
    private CompenInfo componentInfo;
    private String componentId;
    private ComponentModel componentModel;
    private ListDataModel listDataModel;
    private TextView toolBarTitle;//标题样式
    /**
     * Read from the arguments in initView; it decides whether the head bar is shown.
     */
    private boolean isHomePageActivity;//是否为首页
    /**
     * Takes the component id directly. If arguments are also set, initView overwrites componentId
     * with the argument value.
     */
    @SuppressLint("ValidFragment")
    public LiveBroadListFragment(String componentId,TextView toolBarTitle) {
        this.componentId = componentId;
        this.toolBarTitle = toolBarTitle;
    }

    public LiveBroadListFragment(){
    }

    /**
     * Static reference to the instance most recently built by newInstance or given a view by
     * onCreateView.
     */
    public static LiveBroadListFragment broaInstance;
    private IndexAdsBar indexAdsBar;
    /**
     * Inflated layout cached for the fragment's lifetime, so a recreated view keeps its loaded
     * data and listeners.
     */
    private ViewGroup root;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (HomePageActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and starts loading; later calls reuse the cached
        // root.
        if (root == null) {
            root = (ViewGroup) inflater.inflate(R.layout.livebroad_list_layout, container, false);
            ButterKnife.bind(this, root);
            initView();
            initData();
        }else{
            // A view can have only one parent, so the cached root is detached from its old
            // container before it is returned again; removeAllViews clears every child of that
            // container.
            if (root.getParent() != null) {
                ((ViewGroup)root.getParent()).removeAllViews();
            }
        }
        this.broaInstance = this;
        // Binding runs on every call so the view fields always point into the cached root.
        ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Uses the bound view fields, so it must run after ButterKnife.bind, and it must run before
     * initData creates listDataModel, which the refresh listener calls.
     */
    private void initView(){
        // The keys must match the ones newInstance writes; a missing bundle leaves the constructor
        // values in place.
        Bundle bundle = getArguments();
        if (bundle != null) {
            componentId = bundle.getString("compentId");
            isHomePageActivity = bundle.getBoolean("isHomePageActivity");
        }
        headBarView = (HeadBarView) root.findViewById(R.id.head_bar_view);
        headBarView.setVisibility(isHomePageActivity ? View.VISIBLE : View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerAdapter = new ChannelAdapter(mActivity);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setMyItemClickListener(this);
        CommonUtils.setXrefreshViewBasicProperty(xRefreshView, true, true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                listDataModel.loadMoreData();
            }
            @Override
            public void onRefresh() {
                // A pull-down reloads the list and, when an ad header already exists, its ads as
                // well.
                listDataModel.refreshDate();
                if (indexAdsBar != null) {
                    indexAdsBar.refreshData();
                }
            }
        });
        listAdapter = new LiveBroAdapter(mActivity);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveBroadBean bean = (LiveBroadBean)parent.getItemAtPosition(position);
                try {
                    // Opens the page for the tapped item; an encoding failure is only logged.
                    CommonUtils.changeToPage(mActivity, bean,"newsPicList");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the component id and home-page flag under the argument keys that initView reads, and
     * records the new instance in broaInstance.
     */
    public static LiveBroadListFragment newInstance(String componentId,boolean isHomePageActivity) {
        broaInstance = new LiveBroadListFragment();
        Bundle args = new Bundle();
        args.putString("compentId", componentId);
        args.putBoolean("isHomePageActivity", isHomePageActivity);
        broaInstance.setArguments(args);
        return broaInstance;
    }

    public String getComponentId() {
        return componentId;
    }

    /**
     * Starts both loads. It runs again from resetShareUrl and from the error layout's retry, and
     * each run creates new model instances.
     */
    private void initData() {
        componentModel = new ComponentModel(mActivity, this);//获取组件属性信息
        componentModel.getCompenInfo(componentId);
        listDataModel = new ListDataModel(mActivity,this);//获取列表数据
        listDataModel.getChannelList(componentId,"11", new ListLoadListener() {
            @Override
            public void loadListSuccess(List resultList, int totalCount, int dataType) {
                // With zero or one channel the bar is hidden. Zero channels loads the list with
                // program type "-1"; one channel loads that channel's list.
                if (resultList.size() <= 1) {
                    liveBroChannel.setVisibility(View.GONE);
                    if(resultList.isEmpty()){
                        listDataModel.getListData("-1", componentId);
                    }else {
                        ProgramTypeBean bean = (ProgramTypeBean) resultList.get(0);
                        listDataModel.getListData(bean.getProgramTypeId(), componentId);
                    }
                } else {
                    // With two or more channels the bar shows them all, highlights index 0 and
                    // loads the first one. For example, with channels A, B and C all three appear,
                    // A is focused and A's items are listed.
                    channelList = resultList;
                    liveBroChannel.setVisibility(View.VISIBLE);
                    recyclerAdapter.setDataList(channelList);
                    recyclerAdapter.setForcused(0);
                    recyclerAdapter.notifyDataSetChanged();
                    ProgramTypeBean bean = (ProgramTypeBean) resultList.get(0);
                    listDataModel.getListData(bean.getProgramTypeId(), componentId);
                }
            }

            @Override
            public void loadFail() {

            }
        });
    }

    public void loadDetailSuccess(Object obj) {

    }

    /**
     * Only the first entry is taken as the component info; a null or empty list changes nothing.
     */
    @Override
    public void loadDataSuccess(List objectList, int totalCount) {
        if (objectList != null&&!objectList.isEmpty()) {
            componentInfo = (CompenInfo) objectList.get(0);
            // A non-empty platform URL turns on the share button.
            if (componentInfo != null && !CommonUtils.isEmpty(componentInfo.getPlatformUrl())) {
                setShareUrl(componentInfo);
            }
            // A showPv value of "1" turns on page-view counts; the list is redrawn only while the
            // adapter's isHasShowPv reports false.
            if (componentInfo != null&& "1".equals(componentInfo.getShowPv())) {
                if (listAdapter != null) {
                    listAdapter.setShowPv(true);
                    if (!listAdapter.isHasShowPv()) {
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }
            // Falls back to a fixed title when the component name is empty.
            if(componentInfo != null && !CommonUtils.isEmpty(componentInfo.getComponentName())){
                headBarView.getTooBarTitle().setText(componentInfo.getComponentName());
            }else{
                headBarView.getTooBarTitle().setText("现场直播");
            }
            // A showAdbar value of "1" creates the ad header the first time and afterwards only
            // refreshes it.
            if ("1".equals(componentInfo.getShowAdbar())) {
                if (indexAdsBar != null) {
                    indexAdsBar.refreshData();
                }else{
                    showAdView();
                }
            }
        }
    }

    @Override
    public void loadDataError(Boolean loadMore) {

    }

    /**
     * Every failure reported to this listener shows the network error layout.
     */
    @Override
    public void loadFail() {
        showErrorView();
    }

    /**
     * Each result replaces the adapter's whole list rather than being appended to it.
     */
    @Override
    public void loadListSuccess(List resultList, int totalCount,int dataType) {
        PrintLog.printDebug(TAG, "--显示分类-- dataType " + dataType);
        // The pull-down animation is stopped before either outcome is handled.
        xRefreshView.stopRefresh();
        if(resultList.isEmpty()){
            if(indexAdsBar!=null&&indexAdsBar.isShown()){
                // Uses the same width/2.16 ratio as the ad header. For example, a 1080 px wide
                // screen gives an ad height of 500 px.
                int adHeight = (int) (CommonUtils.getScreenWidth(mActivity) / 2.16);//知道广告位的高度
                //广告位高度+暂无数据布局高度=描述布局高度，并置于外层布局底部。
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                // Example: a 1920 px high screen with a 500 px ad, no bottom bar, 80 dp = 240 px
                // at density 3 and a 72 px status bar gives 1920 - 500 - 0 - 240 - 72 = 1108 px.
                layoutParams.height =  CommonUtils.getScreenHeight(mActivity) - adHeight-CommonUtils.getBottomStatusHeight(mActivity)-CommonUtils.dip2px(mActivity,80)-CommonUtils.getStatusBarHeight(mActivity);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                zanWuLayout.setLayoutParams(layoutParams);
            }
            zanWuLayout.setVisibility(View.VISIBLE);
            listAdapter.setResultList(new ArrayList());
        }else {
            zanWuLayout.setVisibility(View.GONE);
            listAdapter.setResultList(resultList);
            // Load-more is switched off once the received count reaches totalCount. For example,
            // 20 of 20 is complete, while 20 of 45 leaves load-more enabled.
            if (resultList.size() >= totalCount) {
                xRefreshView.setLoadComplete(true);
            } else {
                xRefreshView.stopLoadMore();
                xRefreshView.setLoadComplete(false);
            }
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!channelList.isEmpty()) {
            ProgramTypeBean bean = channelList.get(position);
            recyclerAdapter.setForcused(position);
            recyclerAdapter.notifyDataSetChanged();
            listDataModel.getListData(bean.getProgramTypeId(), componentId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 设置分享入口是否显示
     * @param componentInfo
     */
    private void setShareUrl(final CompenInfo componentInfo) {
        headBarView.getIndexToolBar().setVisibility(View.VISIBLE);
        headBarView.getToolbarShare().setVisibility(View.VISIBLE);
        headBarView.getToolbarShare().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.shareAction(mActivity, null, componentInfo.getComponentName()
                        + "_" + "晨光广播", "更多精彩，尽在晨光广播!",
                        null, componentInfo.getPlatformUrl(), "imageText");
            }
        });
    }

    /**
     * 重置分享链接
     * @param platformUrl
     */
    public void resetShareUrl(String platformUrl) {
        initData();
    }

    /**
     * Builds a multi-ad bar keyed by componentId. Its style comes from the "list_ad_style"
     * preference, defaulting to "1", and its aspect ratio is 2.16.
     */
    private void showAdView() {
        ADBar adBar = new ADBar();
        adBar.setPosition(componentId);
        adBar.setSingleAd(false);
        String style = SharedPreUtils.getPreStringInfo(mActivity, "list_ad_style");
        if(CommonUtils.isEmpty(style)){
            style="1";
        }
        adBar.setStyle(style);
        adBar.setWidthheight("2.16");

        indexAdsBar = new IndexAdsBar(mActivity, adBar, null,loadAdData, new IndexAdsBar.ListCallBack() {
            @Override
            public void callBack(IndexAdsBar indexAdsBar) {
                // The header is added at most once, and only when ads actually arrived; its height
                // follows the same width/2.16 ratio.
                if (listView.getHeaderViewsCount() <= 0) {
                    if (indexAdsBar.adsList != null && indexAdsBar.adsList.size() > 0) {
                        int adHeight = (int) (CommonUtils.getScreenWidth(mActivity) / 2.16);
                        indexAdsBar.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,adHeight));
                        listView.addHeaderView(indexAdsBar);
                        lineView.setVisibility(View.VISIBLE);
                        loadAdData = false;
                    }
                }
            }
        });
    }

    /**
     * Reuses the error layout when it already exists; otherwise it creates one whose retry reruns
     * initData and adds it to parentView.
     */
    private void showErrorView(){
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setShowErrorView(true);
        }else{
            errorLayout = new NetErrorLayout(mActivity, new RefreshListener() {
                @Override
                public void refresh() {
                    initData();//重新加载数据
                }
            });
            errorLayout.setVisibility(View.VISIBLE);
            parentView.addView(errorLayout);
        }
    }
}
