/*
 * Shows the list returned by the "customer" model's "followList" method in a pull-to-refresh list,
 * and opens the "mainAppInfoPage" route for a tapped row. initView sets up the adapter and the
 * refresh listener, and initData then builds the request. If the new request already reports a
 * positive total, those rows are shown first and then refreshed; otherwise the first page is
 * fetched. First load, refresh and load-more all report through the single dataListCallBack. The
 * REFRESH_OR_MORE field records which of the three started the request, so that a failure ends the
 * matching animation or shows the error page.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.AppBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.personal.adapter.AttentionAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 我的关注
 */
public class AttentionListActivity extends BaseActivity {
    private static final String TAGS = "AttentionListActivity";
    /**
     * Created in initView and filled by showDataList, so initView must run before any data
     * arrives.
     */
    private AttentionAdapter listAdapter;
    @BindView(R.id.attention_listView)
    ListView listView;
    @BindView(R.id.attention_xRefreshview)
    XRefreshView xRefreshview;

    @BindView(R.id.attention_zanWuLayout)
    LinearLayout noContentLayout;
    //布局
    @BindView(R.id.activity_attention_list)
    RelativeLayout parentLayout;
    //网络异常
    private NetErrorLayout errorLayout;

    /**
     * 请求数据方式：0首次加载，1刷新，2加载更多
     */
    private int REFRESH_OR_MORE = 0;

    /**
     * 数据源，有缓存时先展示缓存数据
     */
    private ApiRequest<AppBean> dataSource;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention_list;
    }

    @Override
    protected String setTitle() {
        return "我的关注";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * 数据请求Callback
     */
    private final ListLoadCallback<AppBean> dataListCallBack = new ListLoadCallback<AppBean>() {
        @Override
        public void loadList(List<AppBean> list) {
            // The total is read from dataSource when the callback fires. setResultList replaces
            // the adapter's rows rather than adding to them, so this list must hold every row
            // loaded so far.
            showDataList(list, dataSource.getTotalCount());
        }

        @Override
        public void systemError(Request request, String errMsg, Exception e) {
            PrintLog.printDebug(TAGS, "加载某一标签下的内容异常");
            // Mode 1 ends the pull-down refresh in its error state and mode 2 ends the load-more
            // footer, and both keep the rows already shown. Mode 0, a first load with nothing
            // shown yet, puts the error layout over the page.
            if (REFRESH_OR_MORE == 1) {
                xRefreshview.netErrorStopRefresh();
            } else if (REFRESH_OR_MORE == 2) {
                xRefreshview.netErrorStopLoad();
            } else {
                showErrorView();
            }
        }

        @Override
        public void loadString(String string) {

        }

        @Override
        public void retLoad(String resultStatus) {

        }

    };

    /**
     * 展示数据列表
     *
     * @param list
     * @param totalNum 总条数
     */
    private void showDataList(List<AppBean> list, int totalNum) {
        // Rows are shown only when the total is non-zero and the list has items. Otherwise the
        // empty layout replaces the refresh view.
        if (totalNum != 0 && !list.isEmpty()) {
            noContentLayout.setVisibility(View.GONE);
            xRefreshview.setVisibility(View.VISIBLE);
            listAdapter.setResultList(list);
            listAdapter.notifyDataSetChanged();
            xRefreshview.stopRefresh();
            //判断是否可以全部加载完毕
            if (list.size() < totalNum) {
                // With a total of 25 and 10 rows loaded, load-more stays enabled. With a total of
                // 10 and 10 rows loaded, the else branch marks the list complete.
                xRefreshview.stopLoadMore();
                xRefreshview.setLoadComplete(false);
            } else {
                //所有条目已经加载完毕
                xRefreshview.setLoadComplete(true);
            }
        } else {
            PrintLog.printDebug(TAGS, "该列表下暂无数据");
            noContentLayout.setVisibility(View.VISIBLE);
            xRefreshview.setVisibility(View.GONE);
        }
        // Runs on both branches, so the loading overlay is hidden whether rows or the empty layout
        // are shown.
        showLoadingView(false);
    }

    /**
     * 展示错误页面
     */
    private void showErrorView() {
        showLoadingView(false);
        // The error layout is created and added to parentLayout only once. Later failures only
        // make it visible again.
        if (errorLayout == null) {
            errorLayout = new NetErrorLayout(this, new RefreshListener() {
                @Override
                public void refresh() {
                    // The retry resets the mode to 0 so that another failure shows this page
                    // again, and initData builds a new request.
                    showLoadingView(true, parentLayout);
                    REFRESH_OR_MORE = 0;
                    initData();
                }
            });
            parentLayout.addView(errorLayout);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setShowErrorView(true);
        }
        showLoadingView(false);
    }

    @Override
    public void initData() {
        PrintLog.printDebug(TAGS, "加载列表数据");
        HashMap param = new HashMap();
        param.put("model", "customer");
        param.put("method", "followList");
        Type listType = new TypeToken<AppBean>() {
        }.getType();
        // The first argument joins a fixed prefix with the stored customer id, so each customer's
        // requests use a different key.
        dataSource = new ApiRequest<>("customer_followList" + SharedPreUtils.getPreStringInfo(this, "user_customerId"), true, true, param, this, AppBean.class, listType);
        // When rows are already available they are shown at once, and the refresh runs in mode 1
        // so that a failure keeps them on screen. Otherwise the mode is left unchanged (0 on first
        // open and after a retry), so a failure shows the error page.
        if (dataSource.getTotalCount() > 0) {
            PrintLog.printDebug(TAGS, "-列表的--展示缓存列表信息");
            showDataList(dataSource.getDataList(), dataSource.getTotalCount());
            REFRESH_OR_MORE = 1;
            dataSource.refresh(dataListCallBack);
        } else {
            dataSource.loadMore(dataListCallBack);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        PrintLog.printDebug(TAGS, "我的关注列表---");
        showLoadingView(true, parentLayout);
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        // 初始化 框架
        CommonUtils.setXrefreshViewBasicProperty(xRefreshview, true);
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // The mode is set before the request so that the callback's error branch matches
                // it.
                REFRESH_OR_MORE = 1;
                dataSource.refresh(dataListCallBack);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                REFRESH_OR_MORE = 2;
                dataSource.loadMore(dataListCallBack);
            }

        });

        listAdapter = new AttentionAdapter(AttentionListActivity.this);
        listView.setAdapter(listAdapter);
        // A transparent selector removes the pressed-row highlight.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                // The row object comes from the adapter, and its follow id is passed to the page
                // as "appInfoId".
                AppBean appBean = (AppBean) parent.getItemAtPosition(position);
                HashMap<String, String> parames = new HashMap<String, String>();
                parames.put("appInfoId", appBean.getFollowId());
                PageRouter.open(AttentionListActivity.this, "mainAppInfoPage", parames, true);

            }
        });
    }
}
