/*
 * Shows a pull-to-refresh list of recommended links for one component and opens a tapped link in
 * the "webView" page. initView reads the title and componentId from the intent and wires up the
 * adapter, the click listener and the refresh listeners; initData builds the request and either
 * shows cached data or loads the first page. Pull-down calls refresh and pull-up calls loadMore on
 * the shared ApiRequest, and each sets refreshOrMore first so the shared callback knows which path
 * produced the result. The callback fills the adapter, stops the refresh view and decides whether
 * more pages remain.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.recommendlink;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.RecommendLinkBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.mainstation.recommendlink.adapter.RecommendLinkAdapter;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class RecommendLinkListActivity extends BaseActivity {

    private final static String TAG="RecommendLinkBeanListActivity";
    ListView pullListView;
    LinearLayout noContentView;
    RelativeLayout annListLayout;
    XRefreshView refreshView;
    private RecommendLinkAdapter adapter;
    private int refreshOrMore = 0;// 下拉刷新还是加载更多,0表示下拉刷新,1表示加载更多
    private ApiRequest<RecommendLinkBean> mDataSource;
    private String componentId;

    private ListLoadCallback<RecommendLinkBean> callBackListener = new ListLoadCallback<RecommendLinkBean>() {
        @Override
        public void retLoad(String result) {

        }

        @Override
        public void loadList(List<RecommendLinkBean> resultList) {
            adapter.setResultList(resultList);
            adapter.notifyDataSetChanged();
            // Only the load-more path, which also serves the first load when nothing is cached,
            // changes the empty view; a refresh leaves visibility as it was.
            if (refreshOrMore == 0) {
            } else if (refreshOrMore == 1) {
                // The empty state needs both a zero server total and an empty list; a null list or
                // null request keeps the list visible.
                if (mDataSource != null && resultList != null && mDataSource.getTotalCount() == 0 && resultList.isEmpty()) {
                    noContentView.setVisibility(View.VISIBLE);
                    pullListView.setVisibility(View.GONE);
                } else {
                    noContentView.setVisibility(View.GONE);
                    pullListView.setVisibility(View.VISIBLE);
                }
            }

            // Both stop calls run whichever action was pending, so neither the header spinner nor
            // the footer spinner is left running.
            refreshView.stopLoadMore();
            refreshView.stopRefresh();
            // Example: with a total of 20, twenty items mark loading complete and turn off the
            // more footer, while ten items keep load-more on; a zero total with an empty list also
            // counts as complete since 0 >= 0.
            if ((resultList != null && mDataSource != null) && resultList.size() >= mDataSource.getTotalCount()) {
                refreshView.setLoadComplete(true);
                adapter.setIsHaveMore(false);
            } else {
                adapter.setIsHaveMore(true);
                refreshView.setLoadComplete(false);
            }
            showLoadingDialog(false);
        }

        @Override
        public void loadString(String string) {
        }

        @Override
        public void systemError(Request request, String errorMsg, Exception e) {
            // With nothing loaded yet, a full retry layout is added to the container, and its
            // refresh reruns initData, which builds a new mDataSource; with data already shown,
            // the refresh view is only told to stop on the network error.
            if (mDataSource.getDataList().size() == 0) {
                NetErrorLayout error = new NetErrorLayout(RecommendLinkListActivity.this, new RefreshListener() {
                    @Override
                    public void refresh() {
                        showLoadingDialog(true);
                        initData();
                    }
                });
                if (annListLayout != null) {
                    annListLayout.addView(error);
                }
            } else {
                if (refreshView != null) {
                    refreshView.netErrorStopLoad();
                }
            }
            showLoadingDialog(false);
        }
    };



    @Override
    public void onClick(View v) {

    }

    /**
     * Uses componentId and adapter, both set in initView, so initView must run first.
     */
    @Override
    public void initData() {
        PrintLog.printError(TAG, "公告列表页 加载数据开始。。。");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "zhuzhanrecommond");
        params.put("method", "list");
        params.put("componentId", componentId);
        Type listType = new TypeToken<List<RecommendLinkBean>>() {
        }.getType();
        // The first argument is a key made from model, method and componentId; for componentId "5"
        // it is "zhuzhanrecommondlist5zhuRecommedlinkList", so each component gets its own key.
        mDataSource = new ApiRequest<RecommendLinkBean>(params.get("model") + params.get("method") + componentId + "zhuRecommedlinkList", true, true, params, RecommendLinkListActivity.this, RecommendLinkBean.class, listType);
        // Cached data shows at once and is refreshed only when expired, and the dialog closes
        // without waiting for that refresh; with no cache, the first page comes through loadMore,
        // flagged as 1, so the empty view can appear.
        if (mDataSource.getDataList() != null && mDataSource.getDataList().size() > 0) {
            adapter.setResultList(mDataSource.getDataList());
            adapter.notifyDataSetChanged();
            if (mDataSource.isExpired()) {
                refreshOrMore = 0;
                mDataSource.refresh(callBackListener);
            }
            showLoadingDialog(false);
        } else {
            refreshOrMore = 1;
            mDataSource.loadMore(callBackListener);
        }
    }

    @Override
    public void initView() {
        // The dialog stays up until initData shows cached data or the callback closes it.
        showLoadingDialog(true);
        String targetName=getIntent().getStringExtra("targetName");
        componentId=getIntent().getStringExtra("componentId");
        if(mCenterTitleView!=null&&targetName!=null){
            mCenterTitleView.setText(targetName);
        }
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        adapter = new RecommendLinkAdapter(this);
        pullListView.setAdapter(adapter);
        pullListView.setDivider(null);
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecommendLinkBean detailListBean=(RecommendLinkBean)parent.getItemAtPosition(position);
                Map<String, String> paramsMap=new HashMap<String, String>();
                String linkUrl=null;
                try{
                    // If encoding fails, linkUrl stays null and the page opens with a null url
                    // value.
                    linkUrl= URLEncoder.encode(detailListBean.getRecommondTarget(),"utf-8");
                } catch (Exception e) {
                    PrintLog.printError(TAG, "解析url异常:" + e);
                }
                paramsMap.put("url",linkUrl);
                PageRouter.open(RecommendLinkListActivity.this,"webView",paramsMap,true);
            }
        });
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                PrintLog.printError(TAG, "onRefresh");
                refreshOrMore = 0;
                // 列表请求
                mDataSource.refresh(callBackListener);
            }

            @Override
            public void onRelease(float direction) {
                super.onRelease(direction);
                // A positive direction is logged as a pull-down and any other value as a pull-up;
                // nothing else happens here.
                if (direction > 0) {
                    PrintLog.printError(TAG, "下拉");
                } else {
                    PrintLog.printError(TAG, "上拉");
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                PrintLog.printError(TAG, "onLoadMore");
                refreshOrMore = 1;
                // 列表请求
                mDataSource.loadMore(callBackListener);
            }
        });


    }

    @Override
    protected void onBeforeSetContentLayout() {
        pageCode = "recommendlink-list";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommendlink_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding searches the window's decor view, so the layout must already be set; the
        // four view fields stay null until it runs.
        ButterKnife.bind(this);
    }
}
