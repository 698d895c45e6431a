/*
 * Shows one component's list of items with an optional horizontal channel strip and an optional ad
 * header. initData starts two requests: component info, which arrives in loadDataSuccess and sets
 * the title, share button, page-view display and ad bar, and the channel list, whose anonymous
 * callback picks the first channel and asks ListDataModel for its items. List pages come back
 * through loadListSuccess into LiveBroAdapter and drive the XRefreshView state. Tapping a channel,
 * pulling to refresh or loading more re-queries the same ListDataModel. Failures show a
 * NetErrorLayout whose retry reruns initData.
 */
package com.ixtalor.qingkcloud.mvc.imagetext;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.ADBar;
import com.ixtalor.qingkcloud.bean.CompenInfo;
import com.ixtalor.qingkcloud.bean.LiveBroadBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.bean.TopAdItem;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.ListLoadListener;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.general.listener.ItemClickListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.circle.model.ComponentModel;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexAdsBar;
import com.ixtalor.qingkcloud.mvc.livebroadcast.adapter.ChannelAdapter;
import com.ixtalor.qingkcloud.mvc.livebroadcast.adapter.LiveBroAdapter;
import com.ixtalor.qingkcloud.mvc.livebroadcast.model.ListDataModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ImgTextListActivity extends BaseActivity implements DataLoadListener, ListLoadListener, ItemClickListener {

    /**
     * Horizontal channel strip; its adapter is created in initView and filled only when more than
     * one channel comes back.
     */
    RecyclerView recyclerView;//分类列表控件
    /**
     * Divider that becomes visible only once the ad header has been added to the list.
     */
    View lineView;

    ListView listView;//列表控件
    XRefreshView xRefreshView;//刷新组件
    RelativeLayout parentView;
    LinearLayout zanWuLayout;
    /**
     * Container of the channel strip; hidden when there are zero or one channels.
     */
    RelativeLayout liveBroChannel;//分类容器


    private ComponentModel componentModel;
    private ListDataModel listDataModel;

    /**
     * Read from the "componentId" intent extra and passed to every component, channel and list
     * request.
     */
    private String componentId;
    private CompenInfo componentInfo;

    private ChannelAdapter recyclerAdapter;
    /**
     * Replaced by the channel response only when it holds more than one channel, so onItemClick
     * indexes into the same list the strip shows.
     */
    private List<ProgramTypeBean> channelList = new ArrayList<>();

    private IndexAdsBar indexAdsBar;
    /**
     * Passed to IndexAdsBar on creation and set to false once an ad header has been attached.
     */
    private boolean loadAdData = true;
    /**
     * Created on the first list failure and reused afterwards by toggling its visibility.
     */
    private NetErrorLayout errorLayout;

    private LiveBroAdapter listAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.livebroad_list_layout;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // Page code for this screen, set before the content layout is applied.
        this.pageCode = "infolive-list";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the seven view fields through ImgTextListActivity_ViewBinding, which looks them up
        // in the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        componentId = getIntent().getStringExtra("componentId");
        componentModel = new ComponentModel(this,this);
        componentModel.getCompenInfo(componentId);
        listDataModel = new ListDataModel(this,this);
        // The channel result goes to this inline listener rather than to the activity's own
        // loadListSuccess, which handles only item pages; a failed channel load does nothing.
        listDataModel.getChannelList(componentId, "11",
                new ListLoadListener() {
                    @Override
                    public void loadFail() {
                    }

                    @Override
                    public void loadListSuccess(List list, int totalPages, int pageType) {
                        // Zero channels loads items for the id "-1", one channel loads that
                        // channel's items, and in both cases the strip stays hidden; two or more
                        // show the strip and load the first channel.
                        if (list.size() <= 1) {
                            PrintLog.printDebug(TAG, "--隐藏分类-");
                            liveBroChannel.setVisibility(View.GONE);
                            if(list.isEmpty()){
                                listDataModel.getListData("-1",componentId);
                            }else{
                                ProgramTypeBean typeBean = (ProgramTypeBean) list.get(0);
                                listDataModel.getListData(typeBean.getProgramTypeId(),componentId);
                            }
                        } else {
                            PrintLog.printDebug(TAG, "--显示分类-");
                            channelList = list;
                            liveBroChannel.setVisibility(View.VISIBLE);
                            recyclerAdapter.setDataList(channelList);
                            recyclerAdapter.notifyDataSetChanged();
                            ProgramTypeBean typeBean = (ProgramTypeBean) list.get(0);
                            listDataModel.getListData(typeBean.getProgramTypeId(),componentId);
                        }
                    }

                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Guards the index: with zero or one channels channelList keeps its empty initial list, so
        // clicks do nothing.
        if(!channelList.isEmpty()){
            ProgramTypeBean typeBean = channelList.get(position);
            // Highlights the tapped channel before its items are requested.
            recyclerAdapter.setForcused(position);
            recyclerAdapter.notifyDataSetChanged();
            listDataModel.getListData(typeBean.getProgramTypeId(),componentId);
        }
    }

    @Override
    public void initView() {
        PrintLog.printDebug(TAG,"加载布局文件开始");

        //初始化一些公共参数,及实例
        serachButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(this);
        //初始化分类列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerAdapter = new ChannelAdapter(this);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setMyItemClickListener(this);


        //初始化刷新组件
        CommonUtils.setXrefreshViewBasicProperty(xRefreshView, true, true);
        // Pull-down refreshes the current list and, if the ad bar exists, its ads too; pull-up
        // asks the model for the next page.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                listDataModel.refreshDate();
                if(indexAdsBar != null){
                    indexAdsBar.refreshData();
                }

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                listDataModel.loadMoreData();
            }
        });

        //设置列表适配器
        listAdapter = new LiveBroAdapter(this);
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position includes the ad header once one is added, and getItemAtPosition
                // resolves it through the list's wrapped adapter.
                LiveBroadBean liveBroadBean = (LiveBroadBean)parent.getItemAtPosition(position);
                try {
                    CommonUtils.changeToPage(ImgTextListActivity.this, liveBroadBean, "newsPicList");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

    }



    @Override
    public void loadDataSuccess(List dataList, int totalCount) {
        if (dataList != null && !dataList.isEmpty()) {
            // Only the first element of the component-info response is used.
            componentInfo = (CompenInfo) dataList.get(0);
            if(componentInfo != null && !CommonUtils.isEmpty(componentInfo.getPlatformUrl())){
                // The share button appears only when the component has a platform URL, which
                // onClick shares.
                shareButton.setVisibility(View.VISIBLE);
            }
            if(componentInfo != null && "1".equals(componentInfo.getShowPv())){
                if (null != listAdapter) {
                    listAdapter.setShowPv(true);
                    // Refreshes the rows only if the adapter has not already rendered page-view
                    // counts.
                    if(!listAdapter.isHasShowPv()){
                        // 通知适配器去更新pv信息
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }
            // Falls back to a fixed title when the component has no name.
            if(componentInfo != null && !CommonUtils.isEmpty(componentInfo.getComponentName())){
                mCenterTitleView.setText(componentInfo.getComponentName());
            }else{
                mCenterTitleView.setText("现场直播");
            }
            //显示顶部广告条
            if("1".equals(componentInfo.getShowAdbar())){
                showAdView();
            }
        }
    }

    /**
     * Builds the ad bar config for this component and, once its ads load, attaches it as the
     * list's single header sized to the screen width.
     */
    private void showAdView(){

        ADBar adBar = new ADBar();
        adBar.setPosition(componentId);
        adBar.setSingleAd(false);
        String adStyle = getIntent().getStringExtra("ad_style");// 广告的展示样式
        // Style "1" is used when the intent carries no "ad_style" extra.
        if (CommonUtils.isEmpty(adStyle)) {//兼容：没有传的情况
            adBar.setStyle("1");
        } else {
            adBar.setStyle(adStyle);
        }
        adBar.setWidthheight("2.16");
        indexAdsBar = new IndexAdsBar(this, adBar, null, loadAdData,new IndexAdsBar.ListCallBack() {
            @Override
            public void callBack(IndexAdsBar layout) {
                // 已有头部时不再重复添加
                if (listView.getHeaderViewsCount() > 0) {
                    // The callback can fire again, for example after a refresh, so a second header
                    // is never added.
                    return;
                }
                WindowManager wm = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
                List<TopAdItem> adsList = layout.adsList;
                //判断如果数据请求成功
                if (null != adsList && adsList.size() > 0) {
                    int screenWidth = CommonUtils.getScreenWidth(ImgTextListActivity.this);
                    // Height is width divided by 2.16, matching the ratio given to ADBar; a 1080
                    // px wide screen gives a 500 px header.
                    int height = (int) (screenWidth / 2.16);
                    layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
                    //设置列表的头部
                    listView.addHeaderView(layout);
                    // The header is added only when at least one ad came back, so an empty ad
                    // response leaves the list without a header.
                    lineView.setVisibility(View.VISIBLE);
                    //改变广告加载状态
                    loadAdData = false;
                }
            }
        });
    }


    @Override
    public void loadDataError(Boolean isNetworkError) {
        PrintLog.printDebug(TAG,"----获取组件信息异常了-----");
    }

    @Override
    public void loadFail() {
        showErrorView();
    }

    @Override
    public void loadListSuccess(List list, int totalPages, int pageType) {
        // Pages whose pageType is 10001 are ignored entirely, including stopping the refresh
        // spinner.
        if(10001 != pageType){
            xRefreshView.stopRefresh();
            if(list.isEmpty()){
                int height = (int) (CommonUtils.getScreenWidth(this) / 2.16);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.height = CommonUtils.getScreenHeight(this) - height
                        - CommonUtils.getBottomStatusHeight(this) - CommonUtils.dip2px(this,80)
                        - CommonUtils.getStatusBarHeight(this);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                //无数据时显示暂无布局
                zanWuLayout.setVisibility(View.VISIBLE);
                // An empty page clears the adapter and shows the empty-state layout instead of the
                // list rows.
                listAdapter.setResultList(new ArrayList<>());
            }else{
                zanWuLayout.setVisibility(View.GONE);
                listAdapter.setResultList(list);
                // When the returned list size reaches totalPages no further load-more is offered;
                // otherwise load-more is stopped and re-enabled.
                if (list.size() >= totalPages) {
                    xRefreshView.setLoadComplete(true);
                } else {
                    xRefreshView.stopLoadMore();
                    xRefreshView.setLoadComplete(false);
                }
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    public void loadDetailSuccess(Object e) {

    }

    /**
     * The first failure creates the error layout and adds it to parentView; later failures only
     * make it visible again.
     */
    private void showErrorView() {
        if(errorLayout != null){
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setShowErrorView(true);
        }else{
            errorLayout = new NetErrorLayout(this, new RefreshListener() {
                @Override
                public void refresh() {
                    // Retry restarts both the component-info and channel requests from scratch.
                    initData();
                }
            });
            errorLayout.setVisibility(View.VISIBLE);
            parentView.addView(errorLayout);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_share:
                // Shares the component name and platform URL loaded in loadDataSuccess.
                shareAction(this, null, componentInfo.getComponentName() + "_星河广播",
                        "更多精彩，尽在星河广播!", null,
                        componentInfo.getPlatformUrl(), "imageText");
                break;
        }
    }
}
