/*
 * Lists the messages that reply to the current user. initData builds an ApiRequest for model
 * "topic", method "moreMessage", type "isReplyToMy". If that request already holds a non-empty
 * list, it is shown first and then refreshed; otherwise loading starts with loadMore.
 * Pull-to-refresh and load-more gestures reuse the same request, so initData must run before
 * either gesture. Every load reports through listCallBack. That callback either passes the list to
 * setListDatas, which fills the adapter, toggles the empty layout and sets the load-complete
 * state, or shows a retry layout that reruns initData. Tapping a message opens that topic at the
 * message's floor.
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
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.CircleMessageBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.circle.adapter.MyMessageAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 生活圈 回复我的
 *
 */
public class ReplyMeActivity extends BaseActivity {
    /**
     * The four view fields are filled by ReplyMeActivity_ViewBinding during ButterKnife.bind in
     * onCreate.
     */
    ListView listView;

    XRefreshView xRefreshview;

    RelativeLayout myPostTopicLayout;

    LinearLayout listZanWuLayout;
    /**
     * Assigned only in initData. A new instance replaces the old one each time the error-retry
     * path calls initData.
     */
    private ApiRequest<CircleMessageBean> mDataSource;
    private MyMessageAdapter adapter;

    private static final String TAGS = "ReplyMeActivity";

    @Override
    protected void onBeforeSetContentLayout() {
        pageCode = "userreplied-list";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected String setTitle() {
        return "回复我的";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_post_topic;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        CommonUtils.setXrefreshViewBasicProperty(xRefreshview, true);
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                PrintLog.printDebug(TAGS, "下拉刷新我发布的列表");
                // When there is no network, the refresh indicator is stopped and no request is
                // sent. onLoadMore below stops the load indicator the same way.
                if (!CommonUtils.isNetOk(ReplyMeActivity.this)) {
                    xRefreshview.netErrorStopRefresh();
                } else {
                    mDataSource.refresh(listCallBack);
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                PrintLog.printDebug(TAGS, "加载更多我发布的列表");
                if (!CommonUtils.isNetOk(ReplyMeActivity.this)) {
                    xRefreshview.netErrorStopLoad();
                } else {
                    mDataSource.loadMore(listCallBack);
                }
            }
        });
        adapter = new MyMessageAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PrintLog.printDebug(TAGS, "跳转到自己发布的话题详情页");
                // The item comes from the adapter's result list, which setListDatas last set.
                CircleMessageBean tc = (CircleMessageBean) parent.getItemAtPosition(position);
                HashMap<String, String> params = new HashMap<>();
                params.put("topicId", tc.getTopicId());
                // 从第几楼开始 <code>floor</code>
                params.put("beginNum", tc.getFloor());
                PageRouter.open(ReplyMeActivity.this, "positionTopicDetail", params, true);
            }
        });
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "topic");
        params.put("method", "moreMessage");
        params.put("type", "isReplyToMy");
        Type rspType = new TypeToken<List<CircleMessageBean>>() {
        }.getType();
        String token = SharedPreUtils.getPreStringInfo(AppContext.getInstance(),
                "user_token");
        // The key ends with the stored user token. For example, a token "t1" gives
        // "topicmoreMessageisReplyToMyt1", so cached data is kept per logged-in user.
        String cacheKey = params.get("model") + params.get("method") + "isReplyToMy" + token;
        mDataSource = new ApiRequest<>(cacheKey, true, true, params, this, CircleMessageBean.class, rspType);
        List<CircleMessageBean> list = mDataSource.getDataList();
        // 如果缓存不为空  展示缓存信息  然后刷新
        if (list != null && !list.isEmpty()) {
            PrintLog.printDebug(TAGS, "展示缓存信息之后  然后刷新 ..");
            setListDatas(list);
            mDataSource.refresh(listCallBack);
        } else {
            PrintLog.printDebug(TAGS, "没有缓存数据，加载更多数据");
            mDataSource.loadMore(listCallBack);
        }
    }

    /**
     * Only loadList and systemError do anything; string and retLoad responses are ignored.
     */
    private ListLoadCallback<CircleMessageBean> listCallBack = new ListLoadCallback<CircleMessageBean>() {

        @Override
        public void loadList(List<CircleMessageBean> list) {
            setListDatas(list);
        }

        @Override
        public void loadString(String str) {
        }

        @Override
        public void retLoad(String retString) {

        }

        @Override
        public void systemError(Request request, String message, Exception e) {
            PrintLog.printDebug(TAGS, "加载数据失败   显示失败页面");
            // The retry shows the loading view only when the network is up, but it always reruns
            // initData, which builds a fresh request and loads again.
            NetErrorLayout netErrorLayout = new NetErrorLayout(ReplyMeActivity.this, new RefreshListener() {
                @Override
                public void refresh() {
                    if (CommonUtils.isNetOk(ReplyMeActivity.this)) {
                        showLoadingView(true, myPostTopicLayout);
                    }
                    initData();
                }
            });
            myPostTopicLayout.addView(netErrorLayout);
        }
    };

    /**
     * list must be non-null because its size is read first. The refresh indicator is stopped in
     * every case, whether or not data arrived.
     */
    private void setListDatas(List<CircleMessageBean> list) {
        PrintLog.printDebug(TAGS, "list长度：>>>>>>>" + list.size());
        xRefreshview.stopRefresh();
        if (!list.isEmpty()) {
            listZanWuLayout.setVisibility(View.GONE);
            xRefreshview.setVisibility(View.VISIBLE);
            adapter.setResultList(list);
            adapter.notifyDataSetChanged();
            // Compares the loaded list with the server total. For example, 20 loaded of 45 means
            // more pages remain, so load-more stays enabled; 45 of 45 marks loading complete.
            if (list.size() < mDataSource.getTotalCount()) {
                xRefreshview.stopLoadMore();
                xRefreshview.setLoadComplete(false);
            } else {
                xRefreshview.setLoadComplete(true);
            }
        } else {
            // An empty result shows the placeholder layout and hides the whole refresh list.
            listZanWuLayout.setVisibility(View.VISIBLE);
            xRefreshview.setVisibility(View.GONE);
        }
    }
}
