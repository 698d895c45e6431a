/*
 * Shows a paged list of notification messages of the type named by the "msg_type" intent extra,
 * with pull-to-refresh and load-more on an XRefreshView. initView sets up the header, the refresh
 * listeners, item-click routing and the adapter. initData builds the request and either shows
 * cached data and refreshes it, or loads the first page. Every load reports to the shared
 * listCallBack, which fills the adapter or shows the empty panel. On failure it reads
 * REFRESH_OR_MORE to either stop the running animation or overlay a retry layout. initData uses
 * adapter, so initView must run first.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.NotificationMessage;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.personal.adapter.NotiMsgAdapter;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/***
 * 消息通知
 */
public class NotificationMessageActivity extends BaseActivity {
    ListView listView;
    private NotiMsgAdapter adapter;
    XRefreshView xRefreshview;
    private ApiRequest mDataSource;
    TextView prompt;
    TextView loginButton;
    LinearLayout noContentPart;
    private static final String TAGS = "NotificationMessageActivity";
    RelativeLayout notiMsgLayout;

    /**
     * Request mode read only by systemError: 0 means initial load or retry, 1 means
     * pull-to-refresh, 2 means load-more; each caller sets it before starting a request.
     */
    private int REFRESH_OR_MORE = 0;

    /**
     * One callback instance serves the initial load, refreshes and load-more, so its handling
     * cannot depend on which call started it except through REFRESH_OR_MORE.
     */
    private ListLoadCallback<NotificationMessage> listCallBack = new ListLoadCallback<NotificationMessage>() {

        @Override
        public void retLoad(String result) {
        }

        // The received list is handed to the adapter as the whole result and its size is compared
        // with the server total. For example, with a total of 45, a list of 20 leaves load-more
        // enabled, and a list of 45 marks loading complete.
        @Override
        public void loadList(List list) {
            xRefreshview.stopRefresh();
            int totalCount = mDataSource.getTotalCount();
            // A total of zero shows the empty panel with its prompt and hides the login button;
            // the adapter is left as it was.
            if(totalCount == 0){//无数据
                noContentPart.setVisibility(View.VISIBLE);
                prompt.setText("暂无消息通知");
                loginButton.setVisibility(View.GONE);

            }else{
                noContentPart.setVisibility(View.GONE);
                adapter.setResultList(list);
                adapter.notifyDataSetChanged();
                if(list.size() < totalCount){
                    xRefreshview.stopLoadMore();
                    xRefreshview.setLoadComplete(false);
                }else{
                    xRefreshview.setLoadComplete(true);
                }
            }
            // Runs on both branches, so the loading view is hidden whether or not there was data.
            showLoadingView(false);
        }

        @Override
        public void loadString(String message) {
        }

        @Override
        public void systemError(Request request, String errorMsg,
                                Exception e) {
            PrintLog.printDebug(TAGS, "加载数据失败");
            showLoadingView(false);
            // A failed pull-to-refresh or load-more only ends its own animation, keeping the list
            // already shown.
            if(REFRESH_OR_MORE == 1){
                xRefreshview.netErrorStopRefresh();
            }else if (REFRESH_OR_MORE == 2) {
                xRefreshview.netErrorStopLoad();
            } else {
                // A failed initial load or retry puts an error layout over the page; its refresh
                // shows the loading view only when the network is up, resets the mode to 0 and
                // reruns initData, which builds a new ApiRequest.
                NetErrorLayout layout = new NetErrorLayout(NotificationMessageActivity.this,
                        new RefreshListener() {
                            @Override
                            public void refresh() {
                                if (CommonUtils.isNetOk(NotificationMessageActivity.this)) {
                                    showLoadingView(true,notiMsgLayout);
                                }
                                REFRESH_OR_MORE = 0;
                                initData();
                            }
                        });
                notiMsgLayout.addView(layout);
            }
        }
    };

    @Override
    public void initData() {
        // Covers notiMsgLayout with the loading view until listCallBack hides it.
        showLoadingView(true,notiMsgLayout);
        PrintLog.printDebug(TAGS, "加载数据开始。。。。。");

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("model", "message");
        paramsMap.put("method", "list");
        //消息通知类型
        String types = getIntent().getStringExtra("msg_type");
        paramsMap.put("messageType", types);

        Type type4Json = new TypeToken<List<NotificationMessage>>() {
        }.getType();
        String customerId = SharedPreUtils.getPreStringInfo(this, "user_customerId");
        // The key joins model, method, the stored customer id and the type, for example "message"
        // + "list" + id + type, so each user and message type gets its own key.
        mDataSource = new ApiRequest<NotificationMessage>(
                paramsMap.get("model")+paramsMap.get("method")+customerId+types,
                true,true, paramsMap, this,
                NotificationMessage.class, type4Json);
        // When data for this key already exists, it is shown at once and then refreshed; otherwise
        // loadMore fetches the first page.
        if (!mDataSource.getDataList().isEmpty()) {
            adapter.setResultList(mDataSource.getDataList());
            mDataSource.refresh(listCallBack);
        } else {
            PrintLog.printDebug(TAGS, "缓存中没有数据，加载更多");
            mDataSource.loadMore(listCallBack);
        }
    }

    @Override
    public void initView() {
        // Hides all six inherited header buttons, leaving only the title for this page.
        serachButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        feedBackButton.setVisibility(View.GONE);
        CommonUtils.setXrefreshViewBasicProperty(xRefreshview, true);
        // Both handlers skip the request while mDataSource is null, i.e. before initData has built
        // it.
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSlience) {
                PrintLog.printDebug(TAGS, "加载更多数据");
                if(null != mDataSource){
                    REFRESH_OR_MORE = 2;
                    mDataSource.loadMore(listCallBack);
                }
            }
            @Override
            public void onRefresh() {
                PrintLog.printDebug(TAGS, "下拉刷新列表");
                if(null != mDataSource){
                    REFRESH_OR_MORE = 1;
                    mDataSource.refresh(listCallBack);
                }
            }
        });

        // A transparent selector removes the tap highlight on list rows.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                PrintLog.printDebug(TAGS, "点击列表=======》");
                try {
                    // Routes by message type. "goods" opens the URL-encoded wap URL in a web view,
                    // "feedback" opens the feedback list, and the two review types open the work
                    // or topic detail by program id. Deleted items only show a toast, and unknown
                    // types do nothing.
                    NotificationMessage msg = (NotificationMessage) parent.getItemAtPosition(position);
                    HashMap<String, String> map = new HashMap<String, String>();
                    switch (msg.getType()) {
                        case "goods":
                            map.put("url", URLEncoder.encode(msg.getWapUrl(), "utf-8"));
                            PageRouter.open(NotificationMessageActivity.this, "webView", map, true);
                            break;
                        case "feedback":
                            PageRouter.open(NotificationMessageActivity.this, "feedBackListPage", null, true);
                            break;
                        case "examineNoWorks":
                            PrintLog.printDebug(TAGS, "待审核作品");
                            map.put("worksId", msg.getProgramId());
                            PageRouter.open(NotificationMessageActivity.this, "worksDetailPage", map, true);
                            break;
                        case "deleteWorks":
                            ToaskShow.showToast(NotificationMessageActivity.this, "该作品已被删除", Toast.LENGTH_SHORT);
                            break;
                        case "examineNoTopic":
                            PrintLog.printDebug(TAGS, "待审核作话题");
                            map.put("topicId", msg.getProgramId());
                            PageRouter.open(NotificationMessageActivity.this, "topicDetailPage", map, true);
                            break;
                        case "deleteTopic":
                            ToaskShow.showToast(NotificationMessageActivity.this, "该话题已被删除", Toast.LENGTH_SHORT);
                            break;
                    }
                } catch (Exception e) {
                    PrintLog.printDebug(TAGS, e.getMessage());
                }
            }
        });
        // The adapter is created here and must exist before initData or listCallBack use it.
        adapter = new NotiMsgAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate, filling the view fields used by initView, initData and
        // listCallBack.
        ButterKnife.bind(this);
    }

    @Override
    protected String setTitle() {
        return "消息通知";
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity; it must contain the six ids bound in
        // NotificationMessageActivity_ViewBinding.
        return R.layout.notification_message_layout;
    }
}
