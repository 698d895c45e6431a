package com.ixtalor.qingkcloud.mvc.circle;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.Topic;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.CommentListener;
import com.ixtalor.qingkcloud.general.listener.OrderListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.circle.adapter.ReplyAdapter;
import com.ixtalor.qingkcloud.mvc.circle.model.TopicReplyModel;
import com.ixtalor.qingkcloud.mvc.circle.presenter.TopicDetailPresenter;
import com.ixtalor.qingkcloud.mvc.paike.JoinActivity;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 话题详情：顶部为 TopicDetailPresenter，下面是回复列表
 */
public class TopicDetailActivity extends BaseDetailActivity implements CommentListener {

    private static final String TAGS = "TopicDetailActivity";
    private ListView listView;
    private XRefreshView xRefreshView;
    private RelativeLayout topicDetailLayout;
    private TopicDetailPresenter topicDetailPresenter;
    private TopicReplyModel model;
    private ReplyAdapter commentAdapter;
    private View footView;
    private String topicId;
    private Topic currentTopic;

    @Override
    protected void onBeforeSetContentLayout() {
        pageCode = "topic-info";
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
    public void initView() {
        listView = (ListView) findViewById(R.id.topicComment_listView);
        xRefreshView = (XRefreshView) findViewById(R.id.topicDetails_xRefreshView);
        topicDetailLayout = (RelativeLayout) findViewById(R.id.topicDetail_layout);
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        topicId = getIntent().getStringExtra("topicId");
        topicDetailPresenter = new TopicDetailPresenter(this, getIntent().getStringExtra("page_from"));
        listView.addHeaderView(topicDetailPresenter, null, false);
        commentAdapter = new ReplyAdapter(this, "topicDetailPage");
        listView.setAdapter(commentAdapter);
        commentAdapter.setOnDeleteClickListener(new ReplyAdapter.OnDeleteClickListener() {
            @Override
            public void onItemClick(int position) {
                if (commentAdapter.viewList.isEmpty()) {
                    noDataListener();
                }
            }
        });
        model = new TopicReplyModel(this, topicId);
        model.setCommentInterface(this);
        // 回复按正序/倒序重新加载
        topicDetailPresenter.setOrderListener(new OrderListener() {
            @Override
            public void setOrderStatus(String order, View imageView) {
                model.setOrderType(order);
                model.setFirstLoad(true);
                model.refreshData();
            }
        });
        CommonUtils.setXrefreshViewBasicProperty(xRefreshView, true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                model.setFirstLoad(true);
                model.refreshData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                model.loadMoreData();
            }
        });
        showLoadingView(true, topicDetailLayout);
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "topic");
        params.put("method", "detail");
        params.put("topicId", topicId);
        new ApiRequest(params, this).request(new ListLoadCallback() {
            @Override
            public void loadString(String result) {
                showLoadingView(false);
                String bodyJson = GsonUtils.getNoteJsonString(GsonUtils.getNoteJsonString(result, "results"), "body");
                currentTopic = new Gson().fromJson(bodyJson, Topic.class);
                if (currentTopic == null || CommonUtils.isEmpty(currentTopic.getTopicId())) {
                    showErrorPage(true);
                    return;
                }
                topicDetailPresenter.setDatas(currentTopic);
                if ("publish".equals(currentTopic.getStatus())) {
                    topicDetailPresenter.setButtonClickable(true);
                    model.loadCommentData();
                    shareButton.setVisibility(View.VISIBLE);
                    shareButton.setOnClickListener(TopicDetailActivity.this);
                } else {
                    noDataListener();
                }
            }

            @Override
            public void loadList(List list) {
            }

            @Override
            public void retLoad(String ret) {
            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                showErrorPage(false);
            }
        });
    }

    private void showErrorPage(boolean isPrompt) {
        NetErrorLayout errorLayout = new NetErrorLayout(this, new RefreshListener() {
            @Override
            public void refresh() {
                if (CommonUtils.isNetOk(TopicDetailActivity.this)) {
                    showLoadingView(true, topicDetailLayout);
                }
                initData();
            }
        });
        if (isPrompt) {
            errorLayout.setErrorTips(getResources().getString(R.string.nocontent_zixun));
        }
        topicDetailLayout.addView(errorLayout);
        showLoadingView(false);
    }

    /**
     * 富文本话题的网页模板加载完成后插入内容
     */
    @Override
    public void setWebViewOnLoadFinish() {
        topicDetailPresenter.setWebViewOnLoadFinish();
        topicDetailPresenter.loadWebContent();
    }

    @Override
    public void hasDataListener(List<CommentBean> list, int total) {
        commentAdapter.setHasData(true);
        if (footView != null) {
            listView.removeFooterView(footView);
            footView = null;
        }
        commentAdapter.setResultList(list);
        commentAdapter.notifyDataSetChanged();
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore();
        xRefreshView.setLoadComplete(list == null || list.size() >= total);
        showLoadingView(false);
    }

    @Override
    public void noDataListener() {
        commentAdapter.setHasData(false);
        if (footView == null) {
            footView = LayoutInflater.from(this).inflate(R.layout.comment_nocontent, null);
            listView.addFooterView(footView);
        }
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore();
        xRefreshView.setLoadComplete(true);
        showLoadingView(false);
    }

    @Override
    public void netErrorListener() {
        xRefreshView.netErrorStopRefresh();
        xRefreshView.netErrorStopLoad();
    }

    @Override
    public void replySuccess() {
    }

    @Override
    public void replyError() {
    }

    /**
     * 回复话题或回复某条评论
     */
    @Override
    public void replayAction(CommentBean commentDto) {
        Intent intent = new Intent(this, JoinActivity.class);
        intent.putExtra("page_from", "topicDetailPage");
        intent.putExtra("topicId", topicId);
        if (commentDto != null) {
            intent.putExtra("atReplyId", commentDto.getReplyId());
            intent.putExtra("atCusName", commentDto.getCusName());
        }
        startActivityForResult(intent, TopicDetailPresenter.ADD_TOPIC_REPLY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TopicDetailPresenter.ADD_TOPIC_REPLY && RESULT_OK == resultCode) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    model.setFirstLoad(true);
                    model.refreshData();
                }
            }, 1500);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == shareButton && currentTopic != null) {
            String shareText = "《" + currentTopic.getTopicTitle() + "》";
            shareAction(this, topicDetailLayout, currentTopic.getTopicTitle(), shareText, currentTopic.getCircelImg(), currentTopic.getPlatformUrl(), "topicDetailPage");
        }
    }
}
