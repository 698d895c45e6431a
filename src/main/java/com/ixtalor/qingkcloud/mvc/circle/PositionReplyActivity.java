/*
 * Shows one topic, opened at a given reply floor, with a header view and a paged reply list below
 * it. initView reads topicId and beginNum from the launching intent, adds PositionReplyPresenter
 * as the list header, and builds a TopicReplyModel that reports back through the CommentListener
 * callbacks here. initData fetches the topic detail. Only a published topic enables pulling,
 * starts the reply load from beginNum and shows sharing, yet any parsed topic is passed to the
 * header. Replying opens JoinActivity for a result, and a successful reply triggers a delayed
 * refresh that then scrolls the list. The refresh and load-more listeners ignore pulls until
 * currentTopic is parsed.
 */
package com.ixtalor.qingkcloud.mvc.circle;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.Topic;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.CommentListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.circle.adapter.ReplyAdapter;
import com.ixtalor.qingkcloud.mvc.circle.model.TopicReplyModel;
import com.ixtalor.qingkcloud.mvc.circle.presenter.PositionReplyPresenter;
import com.ixtalor.qingkcloud.mvc.circle.presenter.TopicDetailPresenter;
import com.ixtalor.qingkcloud.mvc.paike.JoinActivity;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 话题详情
 */
public class PositionReplyActivity extends BaseDetailActivity implements CommentListener {

    private static final String TAGS = "PositionReplyActivity";


    ListView listView;
    XRefreshView xRefreshView;
    RelativeLayout topicDetailLayout;

    private PositionReplyPresenter topicDetailPresenter;
    private TopicReplyModel model;
    private ReplyAdapter commentAdapter;
    private View footView;
    private String topicId;
    /**
     * The floor from the intent. Every refresh restarts the reply list from this value.
     */
    private String beginNum;
    /**
     * Null until the detail request parses a topic. The pull listeners check it, but replayAction
     * and the share click read it directly.
     */
    private Topic currentTopic;
    /**
     * Set only by the delayed refresh after a successful reply. hasDataListener uses it once to
     * scroll and then clears it.
     */
    private boolean refreshPosition = false;

    @Override
    public void activityOnKeyDown() {
        finish();
    }

    /**
     * The model calls this with the replies to show and the total count. Any no-content footer
     * left by noDataListener is removed first, so footer and rows never show together.
     */
    @Override
    public void hasDataListener(List<CommentBean> topic, int total) {
        PrintLog.printDebug(TAGS, "获取到评论信息 ==count :" + commentAdapter.getCount());
        commentAdapter.setHasData(true);
        if (footView != null) {
            listView.removeFooterView(footView);
            footView = null;
        }
        commentAdapter.setResultList(topic);
        commentAdapter.notifyDataSetChanged();
        xRefreshView.stopRefresh();

        // More remains while fewer rows than total are loaded. For example, 18 of 40 keeps
        // load-more open with setLoadComplete(false), and 40 of 40 marks it complete.
        if (topic == null || topic.size() < total) {
            xRefreshView.stopLoadMore();
            xRefreshView.setLoadComplete(false);
        } else {
            xRefreshView.setLoadComplete(true);
        }
        showLoadingView(false);
        if (refreshPosition) {
            // 定位滑动到最底部
            if (topic != null) {
                listView.setSelection(topic.size() - 1);
            }
            // Cleared even when topic is null, so the scroll request is used up by the first data
            // callback after it was set.
            refreshPosition = false;
        }

    }

    private void setXrefreshView() {
        CommonUtils.setXrefreshViewBasicProperty(xRefreshView, true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAGS, "触发下拉刷新事件  下拉刷新开始");
                // No pull works before the topic loads, and a topic in check status ignores
                // refresh. Other statuses can still refresh.
                if (currentTopic == null || "check".equals(currentTopic.getStatus())) {
                    return;
                }
                PrintLog.printDebug(TAGS, "触发下拉刷新事件  下拉刷新开始");
                model.setBeginNum(beginNum);
                model.setFirstLoad(true);
                refreshData();
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                PrintLog.printDebug(TAGS, "加载更多事件开始");
                // Load-more is stricter than refresh: only a published topic pages further.
                if (currentTopic == null || !"publish".equals(currentTopic.getStatus())) {
                    return;
                }
                loadMoreData();
            }
        });
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Resetting to beginNum with first-load set means a refresh always restarts from the floor
        // passed in the intent.
        model.setBeginNum(beginNum);
        model.setFirstLoad(true);
        model.refreshData();
    }

    /**
     * 加载更多数据
     */
    public void loadMoreData() {
        model.loadMoreData();
    }

    @Override
    public void noDataListener() {
        PrintLog.printDebug(TAGS, "没有评论信息");
        commentAdapter.setHasData(false);
        // The footView null check keeps the no-content footer from being added twice across
        // repeated empty results or deletes.
        if (footView == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            footView = inflater.inflate(R.layout.comment_nocontent, null);
            listView.addFooterView(footView);
        }
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
        // Both spinners stop and loading is marked complete, leaving the footer as the only
        // content below the header.
        xRefreshView.setLoadComplete(true);
        showLoadingView(false);
    }

    @Override
    public void netErrorListener() {
        PrintLog.printDebug(TAGS, "网络链接失败 ");
        // Offline state gets the net-error stop methods. If the network is up, the failure is
        // treated as a plain stop.
        if (!CommonUtils.isNetOk(this)) {
            xRefreshView.netErrorStopRefresh();
            xRefreshView.netErrorStopLoad();
        } else {
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
        }
    }

    @Override
    public void replySuccess() {
        PrintLog.printDebug(TAGS, "添加评论成功");
    }

    @Override
    public void replyError() {

    }

    @Override
    public void replayAction(CommentBean commentDto) {
        PrintLog.printDebug(TAGS, "点击了回复按钮 跳转到回复页面 ");
        Intent intent = new Intent(this, JoinActivity.class);
        intent.putExtra("page_from", "positionTopicDetail");
        intent.putExtra("topicId", currentTopic.getTopicId());
        // A null commentDto replies to the topic itself. Otherwise the reply id and author name go
        // along so JoinActivity can target that reply.
        if (commentDto != null) {
            intent.putExtra("atReplyId", commentDto.getReplyId());
            intent.putExtra("atCusName", commentDto.getCusName());
        }
        // The same request code is checked in onActivityResult to recognise the returning reply.
        startActivityForResult(intent, TopicDetailPresenter.ADD_TOPIC_REPLY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PrintLog.printDebug(TAGS, "PINGLUN成功  开始毁掉");
        // Other request codes go to the superclass. A successful reply waits 1500 ms before
        // refreshing and sets refreshPosition so hasDataListener scrolls after the reload.
        if (requestCode == TopicDetailPresenter.ADD_TOPIC_REPLY) {
            if (RESULT_OK == resultCode) {
                Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshPosition = true;
                        refreshData();
                    }
                }, 1500);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initData() {
        PrintLog.printDebug(TAGS, "获取话题详情信息");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "topic");
        params.put("method", "detail");
        params.put("topicId", topicId);
        // Raw request: only loadString and systemError act on the result.
        ApiRequest apiRequest = new ApiRequest(params, this);
        apiRequest.request(new ListLoadCallback() {
            @Override
            public void retLoad(String json) {

            }

            @Override
            public void loadList(List list) {
            }

            @Override
            public void systemError(Request request, String ex, Exception e) {
                PrintLog.printDebug(TAGS, "-----请求出现异常 -----");
                showErrorPage(false);
            }

            @Override
            public void loadString(String result) {
                showLoadingView(false);
                PrintLog.printDebug(TAGS, "---请求数据成功 ----");
                // The topic sits under results.body in the response.
                String stateJson = GsonUtils.getNoteJsonString(result, "results");
                String bodyJson = GsonUtils.getNoteJsonString(stateJson, "body");
                Gson gson = new Gson();
                currentTopic = gson.fromJson(bodyJson, Topic.class);
                // A missing topic or empty topicId is treated as no content and shows the error
                // page with the no-content tip.
                if (currentTopic == null || CommonUtils.isEmpty(currentTopic.getTopicId())) {
                    showErrorPage(true);
                    return;
                }
                // Replies, pulling and sharing only start for published topics, while the header
                // below is filled for any parsed topic.
                if ("publish".equals(currentTopic.getStatus())) {
                    xRefreshView.setPullRefreshEnable(true);
                    xRefreshView.setPullLoadEnable(true);
                    model.setBeginNum(beginNum);
                    model.setFirstLoad(true);
                    model.loadCommentData();
                    shareButton.setVisibility(View.VISIBLE);
                    shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String shareText = "《" + currentTopic.getTopicTitle() + "》这是我的发布的帖子，赶快来支持我吧！";
                            shareAction(PositionReplyActivity.this, topicDetailLayout, currentTopic.getTopicTitle(), shareText, currentTopic.getCircelImg(), currentTopic.getPlatformUrl(), "topicDetailPage");
                        }
                    });
                }
                topicDetailPresenter.setDatas(currentTopic);
            }

        });
    }

    /**
     * 显示错误页面
     */
    private void showErrorPage(boolean isPrompt) {
        //加载失败  显示错误页面
        NetErrorLayout goodsErrorLayout = new NetErrorLayout(PositionReplyActivity.this, new RefreshListener() {
            // Retry shows the loading view only when online, but reruns initData either way,
            // repeating the detail request.
            @Override
            public void refresh() {//刷新监听
                if (CommonUtils.isNetOk(PositionReplyActivity.this)) {
                    showLoadingView(true, topicDetailLayout);
                }
                initData();
            }
        });
        // true swaps in the no-content message, and false leaves the layout's tip unchanged for
        // network failures.
        if (isPrompt) {
            goodsErrorLayout.setErrorTips(getResources().getString(R.string.nocontent_zixun));
        }
        topicDetailLayout.addView(goodsErrorLayout);
        showLoadingView(false);
    }

    @Override
    public void initView() {
        showLoadingDialog(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//仅在 API 19~20 上调整 adjustPan
            FixAdjustPan.assistActivity(this);
        }
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        navigaButton.setVisibility(View.VISIBLE);
        setXrefreshView();
        topicId = getIntent().getStringExtra("topicId");
        beginNum = getIntent().getStringExtra("beginNum");
        topicDetailPresenter = new PositionReplyPresenter(this);
        // Added before setAdapter, which older Android versions require. isSelectable false keeps
        // the header from acting as a clickable row.
        listView.addHeaderView(topicDetailPresenter, null, false);
        commentAdapter = new ReplyAdapter(this, "positionTopicDetail");
        listView.setAdapter(commentAdapter);
        commentAdapter.setOnDeleteClickListener(new ReplyAdapter.OnDeleteClickListener() {
            @Override
            public void onItemClick(int position) {
                // When a delete empties viewList, the page switches to the no-content footer
                // through noDataListener.
                if (commentAdapter.viewList.isEmpty()) {
                    noDataListener();
                }
            }
        });
        // Created after topicId and beginNum are read because it receives both. It reports through
        // this activity as its CommentListener.
        model = new TopicReplyModel(this, topicId, beginNum, "18");
        model.setCommentInterface(this);
    }

    @Override
    protected void onBeforeSetContentLayout() {
        pageCode = "topic-info";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds listView, xRefreshView and topicDetailLayout through
        // PositionReplyActivity_ViewBinding after the content view exists.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected String setTitle() {
        return "话题";
    }

    @Override
    public void onClick(View v) {
    }
}
