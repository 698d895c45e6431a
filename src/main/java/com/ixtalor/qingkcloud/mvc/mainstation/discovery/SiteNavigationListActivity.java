/*
 * Shows a horizontal strip of category tabs above a pull-to-refresh list of entries for the
 * selected category, and opens an entry's page when it is tapped. loadListDatas fetches the
 * category list, showing cached tabs first when there are any, and tabListCallBack then makes the
 * first category current and calls loadTabData. loadTabData builds a new dataSource for that
 * category, and dataListCallBack passes its results to showDataList. Three fields are shared by
 * these paths: currentTab, dataSource and refreshOrMore, whose value decides how a failed content
 * request is shown.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.Category;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.ItemClickListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.mainstation.discovery.adapter.SiteNavigetionAdapter;
import com.ixtalor.qingkcloud.mvc.mainstation.discovery.adapter.SiteTabAdapter;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class SiteNavigationListActivity extends BaseActivity {
    private static final String TAGS = "SiteNavigationListActivity";

    RecyclerView tabRecyclerView;
    private SiteTabAdapter tabAdapter;

    ListView siteListView;
    private SiteNavigetionAdapter listAdapter;
    XRefreshView siteXRefreshview;
    LinearLayout siteNoContent;

    RelativeLayout siteParentView;
    private NetErrorLayout errorLayout;

    /**
     * Category id of the selected tab. It stays empty until the tab list first loads, and onResume
     * uses that to choose between reloading the tabs and refreshing the list.
     */
    private String currentTab;
    /**
     * Request mode: 0 is a first or retry load, 1 is a refresh and 2 is load-more. Each caller
     * sets it before calling dataSource so that dataListCallBack.systemError knows which indicator
     * to stop.
     */
    private int refreshOrMore=0;

    //数据请求
    private ApiRequest<Category> dataSource;


    /**
     * 加载tab分类回调响应
     */
    private ListLoadCallback<Category> tabListCallBack=new ListLoadCallback<Category>() {
        @Override
        public void loadString(String jsonString) {

        }

        @Override
        public void loadList(List<Category> resultList) {
            // A non-empty tab list hides the empty view. The strip is hidden when there is only
            // one category, since there is nothing to switch to.
            if(!resultList.isEmpty()){
                siteNoContent.setVisibility(View.GONE);
                if(resultList.size()==1){
                    tabRecyclerView.setVisibility(View.GONE);
                }else {
                    tabRecyclerView.setVisibility(View.VISIBLE);
                }
                tabAdapter.setDataList(resultList);
                tabAdapter.notifyDataSetChanged();

                siteXRefreshview.setVisibility(View.VISIBLE);

                //设置当前的tab
                currentTab=resultList.get(0).getCategoryId();
                // The first category becomes current, which matches the tab highlighted by
                // setForcused(0) in initView, and its content list is loaded.
                loadTabData();

            }else {
                //如果tab数据为空
                siteNoContent.setVisibility(View.VISIBLE);
                tabRecyclerView.setVisibility(View.GONE);

                siteXRefreshview.setVisibility(View.GONE);
                // No content request follows an empty tab list, so the loading overlay is
                // dismissed here.
                showLoadingView(false);
            }
        }

        @Override
        public void systemError(Request request, String errorMsg, Exception e) {
            PrintLog.printDebug(TAGS,"加载tab分类异常");
            // A failed tab request shows the network error layout, whose retry reloads the tabs
            // from the start.
            showErrorView();
        }

        @Override
        public void retLoad(String resultStr) {

        }
    };


    /**
     * 加载内容数据
     */
    private ListLoadCallback<Category> dataListCallBack=new ListLoadCallback<Category>() {
        @Override
        public void loadString(String jsonString) {

        }

        @Override
        public void loadList(List<Category> resultList) {
               showDataList(resultList,dataSource.getTotalCount());
        }

        @Override
        public void systemError(Request request, String errorMsg, Exception e) {
            PrintLog.printDebug(TAGS,"加载某一标签下的内容异常");
            // A failed refresh (1) or load-more (2) only stops that gesture's indicator and keeps
            // the list already shown. Mode 0 means nothing is shown yet, so the full error view
            // appears.
            if(refreshOrMore==1){
                siteXRefreshview.netErrorStopRefresh();
            }else if(refreshOrMore==2){
                siteXRefreshview.netErrorStopLoad();
            }else{
                showErrorView();
            }

        }

        @Override
        public void retLoad(String resultStr) {

        }
    };


    @Override
    protected String setTitle() {
        return "发现";
    }


    @Override
    public void initData() {
        loadListDatas();
    }

    @Override
    public void initView() {
        PrintLog.printDebug(TAGS,"发现导航列表页===加载布局文件开始");

        // The loading overlay covers siteParentView until showDataList or showErrorView hides it.
        showLoadingView(true,siteParentView);

        //设置搜索
        serachButton.setVisibility(View.VISIBLE);
        userInfoButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        feedBackButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);


        //设置XRefreshView的属性
        CommonUtils.setXrefreshViewBasicProperty(siteXRefreshview,true);
        // Both gestures set refreshOrMore before calling dataSource. They do nothing while
        // dataSource is null, which is the case before any tab has loaded.
        siteXRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onLoadMore(boolean isSlience) {
                PrintLog.printDebug(TAGS,"加载更多数据===");

                refreshOrMore=2;
                if(dataSource!=null){
                    dataSource.loadMore(dataListCallBack);
                }
            }

            @Override
            public void onRefresh() {
                PrintLog.printDebug(TAGS,"下拉刷新列表开始===");
                refreshOrMore=1;
                if(dataSource!=null){
                    dataSource.refresh(dataListCallBack);
                }
            }
        });


        siteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PrintLog.printDebug(TAGS,"跳转到手机台主页");
                // The tapped category's contentId is passed as "appInfoId" to the
                // "mainAppInfoPage" route.
                Category category = (Category) parent.getItemAtPosition(position);
                HashMap<String, String> params = new HashMap<>();
                params.put("appInfoId", category.getContentId());
                PageRouter.open(SiteNavigationListActivity.this, "mainAppInfoPage", params, true);
            }
        });



        LinearLayoutManager tabLinearLayoutManager = new LinearLayoutManager(this);
        tabLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecyclerView.setLayoutManager(tabLinearLayoutManager);

        tabAdapter=new SiteTabAdapter(this);
        tabRecyclerView.setAdapter(tabAdapter);
        // Highlights index 0 before any data arrives, matching tabListCallBack, which makes the
        // first category current.
        tabAdapter.setForcused(0);
        //设置tab的点击事件触发
        tabAdapter.setMyItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PrintLog.printDebug(TAGS,"--当前点击的标签---"+position);
                //先设置对应标签选中
                tabAdapter.setForcused(position);
                tabAdapter.notifyDataSetChanged();
                //设置当前的tabId
                currentTab=tabAdapter.getDataList().get(position).getCategoryId();

                //根据点击不同的标签加载对应的内容列表
                loadTabData();

            }
        });

        listAdapter=new SiteNavigetionAdapter(this);
        siteListView.setAdapter(listAdapter);
        // A transparent selector removes the list's default press highlight.
        siteListView.setSelector(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the five view fields through the generated binding class.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no tab chosen yet, the tabs are reloaded. Otherwise the current list is refreshed,
        // and refreshOrMore keeps its last value, so a failure is handled as in the previous
        // request's mode.
        if(CommonUtils.isEmpty(currentTab)){
            loadListDatas();
        }else{
            if(dataSource!=null){
                dataSource.refresh(dataListCallBack);
            }
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_site_navigation_list;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }



    /**
     * 加载列表
     */
    private void loadListDatas(){
        PrintLog.printDebug(TAGS,"加载数据开始=== s首先需要加载所有的tab");
        //首先需要加载所有的tab分类
        HashMap<Object, Object> params = new HashMap<>();
        params.put("model","zhuzhansite");
        params.put("method","categoryList");
        Type type = new TypeToken<Category>() {}.getType();
        // The cache key "zhuzhansite_categoryList" is fixed, so all visits share one cached tab
        // list.
        ApiRequest<Category> requestApi =new ApiRequest<>("zhuzhansite_categoryList",true,false, params,this, Category.class, type);
        // Cached tabs are drawn at once and then refreshed. Without a cache, a plain request is
        // made. Both paths report to tabListCallBack.
        if(requestApi.getDataList()!=null&&!requestApi.getDataList().isEmpty()){

            PrintLog.printDebug(TAGS,"有缓存信息 先加载缓存信息--- 然后刷新列表数据");
            tabAdapter.setDataList(requestApi.getDataList());
            tabAdapter.notifyDataSetChanged();

            requestApi.refresh(tabListCallBack);
        }else{
            PrintLog.printDebug(TAGS,"--tab-没有缓存信息，直接从网络加载数据");
            requestApi.request(tabListCallBack);
        }

    }




    /**
     * 加载某一个tab下面的列表数据
     * 1、需要先根据当前的tabid，去加载对应的缓存数据
     * 2、分情况去加载列表（1）无缓存信息、（2）有缓存信息
     */
    private void loadTabData(){

        HashMap<Object, Object> params = new HashMap<>();
        params.put("model", "zhuzhansite");
        params.put("method", "list");
        params.put("categoryId",currentTab);
        PrintLog.printDebug(TAGS,"tabId:"+currentTab);
        Type type = new TypeToken<Category>() {}.getType();
        // The key includes the category id, so each tab keeps its own cache. For example, category
        // "12" uses "zhuzhansite_list_12".
        dataSource = new ApiRequest<Category>("zhuzhansite_list_"+ currentTab, true, true, params, this, Category.class, type);
        // A total above zero means cached rows exist: they are shown, then refreshed in mode 1.
        // Otherwise mode 0 and loadMore fetch the first page, so a failure shows the full error
        // view.
        if (dataSource.getTotalCount()>0) {
            PrintLog.printDebug(TAGS,"-列表的--展示缓存列表信息");
            showDataList(dataSource.getDataList(),dataSource.getTotalCount());
            refreshOrMore=1;
            dataSource.refresh(dataListCallBack);
        } else {
            refreshOrMore=0;
            dataSource.loadMore(dataListCallBack);
        }


    }

    /**
     * 显示对应标签下的分类数据
     * @param resultList 当前页面列表
     * @param total 总数量
     */
    private void showDataList(List<Category> resultList,int total){
        // The empty view is used when the server total is 0 or when the page holds no rows.
        if(total==0||resultList.isEmpty()){
            //如果数据为空
            PrintLog.printDebug(TAGS,"该列表下暂无数据");
            siteNoContent.setVisibility(View.VISIBLE);
            siteXRefreshview.setVisibility(View.GONE);
        }else{
            siteNoContent.setVisibility(View.GONE);
            siteXRefreshview.setVisibility(View.VISIBLE);
            listAdapter.setResultList(resultList);
            listAdapter.notifyDataSetChanged();

            // Ends any pull-to-refresh indicator before the load-more state is set.
            siteXRefreshview.stopRefresh();
            // For example, a total of 25 with 10 rows shown leaves more pages, so load-more stays
            // enabled. A total of 10 with 10 rows marks loading complete.
            if(total>resultList.size()){
                siteXRefreshview.stopLoadMore();
                siteXRefreshview.setLoadComplete(false);
            }else{
                siteXRefreshview.setLoadComplete(true);
            }

        }
        // The overlay is hidden in both branches, so a cached or empty result also dismisses it.
        showLoadingView(false);

    }





    /**
     * 显示错误信息
     */
    private void showErrorView(){
        showLoadingView(false);
        // The error layout is created and added to siteParentView only once, and later errors
        // re-show it. Its retry shows the overlay, resets the mode to 0 and reloads the tabs.
        if (errorLayout == null) {
            errorLayout= new NetErrorLayout(this, new RefreshListener() {
                @Override
                public void refresh() {
                    showLoadingView(true,siteParentView);
                    refreshOrMore=0;
                    loadListDatas();
                }
            });
            siteParentView.addView(errorLayout);
        }else{
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setShowErrorView(true);
        }
        showLoadingView(false);
    }




}
