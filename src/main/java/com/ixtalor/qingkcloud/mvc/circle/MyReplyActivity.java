/*
 * Shows the signed-in user's replies as a paged list. initData builds an ApiRequest for model
 * topic, method moreMessage and type isReply. If that request has a cached list, it is shown at
 * once and then refreshed; otherwise the first page is loaded. Every result reaches listCallBack,
 * which passes the list to setListDatas to fill the adapter, switch between list and empty layout,
 * and set the load-more state. Failures add a NetErrorLayout whose retry calls initData again.
 * setListDatas and the pull listeners use adapter and mDataSource, so both initView and initData
 * need to have run before any data arrives.
 */
package com.ixtalor.qingkcloud.mvc.circle;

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
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.CircleMessageBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.circle.adapter.MyReplyAdapter;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 我回复的
 */
@SuppressWarnings("rawtypes")
public class MyReplyActivity extends BaseActivity {
    private static final String TAGS = "MyReplyActivity";
    private MyReplyAdapter adapter;
    ListView listView;
    XRefreshView xRefreshview;
    RelativeLayout myPostTopicLayout;
    LinearLayout listZanWuLayout;
    /**
     * Replaced on every initData call. The pull listeners and setListDatas all read it, so it is
     * null until initData has run once.
     */
    private ApiRequest<CircleMessageBean> mDataSource;
    private ListLoadCallback<CircleMessageBean> listCallBack = new ListLoadCallback<CircleMessageBean>() {
        @Override
        public void retLoad(String json) {
        }

        @Override
        public void loadList(List<CircleMessageBean> list) {
            // Every successful page, whether from refresh or load-more, goes through the same
            // setListDatas path.
            setListDatas(list);
        }

        @Override
        public void systemError(Request request, String ex, Exception e) {
            PrintLog.printDebug(TAGS, "加载数据失败   显示失败页面");
            //无网络加载无网络布局
            NetErrorLayout goodsErrorLayout = new NetErrorLayout(MyReplyActivity.this, new RefreshListener() {
                @Override
                public void refresh() {
                    if (CommonUtils.isNetOk(MyReplyActivity.this)) {
                        showLoadingView(true, myPostTopicLayout);
                    }
                    initData();
                }
            });
            myPostTopicLayout.addView(goodsErrorLayout);
        }

        @Override
        public void loadString(String result) {

        }

    };

    /**
     * Can run twice for one initData call: first with the cached list, then with the network
     * result. Each call hands the whole list to the adapter.
     */
    private void setListDatas(List<CircleMessageBean> list) {
        PrintLog.printDebug(TAGS, "list长度：>>>>>>>" + list.size());
        //显示刷新结果
        xRefreshview.stopRefresh();
        if (!list.isEmpty()) {
            //列表展示
            listZanWuLayout.setVisibility(View.GONE);
            xRefreshview.setVisibility(View.VISIBLE);
            adapter.setResultList(list);
            adapter.notifyDataSetChanged();
            // A list shorter than a page means the last page was reached. For example, if
            // getPageSize returns 10, 7 items stop load-more and mark it complete, while exactly
            // 10 items leave load-more open.
            if (list.size() < mDataSource.getPageSize()) {
                xRefreshview.stopLoadMore();
                xRefreshview.setLoadComplete(true);
            } else {
                xRefreshview.setLoadComplete(false);
            }
        } else {
            // An empty result shows the placeholder layout and hides the whole refresh view, list
            // included.
            listZanWuLayout.setVisibility(View.VISIBLE);
            xRefreshview.setVisibility(View.GONE);
        }
        showLoadingView(false);
    }

    @Override
    protected void onBeforeSetContentLayout() {
        pageCode = "userreply-list";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills listView, xRefreshview, myPostTopicLayout and listZanWuLayout through
        // MyReplyActivity_ViewBinding. The lookups need the content view to exist, so this follows
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "topic");
        params.put("method", "moreMessage");
        params.put("type", "isReply");

        Type type = new TypeToken<List<CircleMessageBean>>() {
        }.getType();
        // The cache name ends with the stored user token, so each account gets its own cache. For
        // example, token abc gives topicmoreMessageisReplyabc.
        String spName = params.get("model") + params.get("method") + "isReply" + SharedPreUtils.getPreStringInfo(AppContext.getInstance(), "user_token");
        mDataSource = new ApiRequest<CircleMessageBean>(spName, true, true, params, this, CircleMessageBean.class, type);
        List<CircleMessageBean> cache = mDataSource.getDataList();
        // Cached rows appear immediately, and refresh then replaces them with fresh data through
        // the same callback.
        if (cache != null && !cache.isEmpty()) {
            PrintLog.printDebug(TAGS, "展示缓存信息之后  然后刷新 ..");
            setListDatas(cache);
            mDataSource.refresh(listCallBack);
        } else {
            // With no cache, loadMore fetches the first page rather than refresh.
            PrintLog.printDebug(TAGS, "没有缓存数据，加载更多数据");
            mDataSource.loadMore(listCallBack);
        }
    }

    @Override
    public void initView() {
        showLoadingView(true, myPostTopicLayout);
        shareButton.setVisibility(View.GONE);
        serachButton.setVisibility(View.GONE);
        CommonUtils.setXrefreshViewBasicProperty(xRefreshview, true);
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                PrintLog.printDebug(TAGS, "加载更多我发布的列表");
                // Offline pulls end with the net-error state and send no request.
                if (!CommonUtils.isNetOk(MyReplyActivity.this)) {
                    xRefreshview.netErrorStopLoad();
                    return;
                }
                mDataSource.loadMore(listCallBack);
            }

            @Override
            public void onRefresh() {
                PrintLog.printDebug(TAGS, "下拉刷新我发布的列表");
                if (!CommonUtils.isNetOk(MyReplyActivity.this)) {
                    xRefreshview.netErrorStopRefresh();
                    return;
                }
                mDataSource.refresh(listCallBack);
            }
        });
        adapter = new MyReplyAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This list has no header views, so the position maps straight to an adapter row.
                CircleMessageBean topic = (CircleMessageBean) parent.getItemAtPosition(position);
                HashMap<String, String> map = new HashMap<>();
                map.put("topicId", topic.getTopicId());
                // The floor becomes beginNum, so the detail page opens at this reply. The keys
                // topicId and beginNum match the extras PositionReplyActivity reads.
                map.put("beginNum", topic.getFloor());
                PageRouter.open(MyReplyActivity.this, "positionTopicDetail", map, true);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_post_topic;
    }

    @Override
    protected String setTitle() {
        return "我回复的";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }
}
