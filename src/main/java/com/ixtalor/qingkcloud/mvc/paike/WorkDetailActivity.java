/*
 * Shows the detail page for one works item and its comments. initView wires the list header
 * presenter, the comment adapter and a WorkCommentModel, and initData fetches the work by the
 * "worksId" intent extra. When the work's status is "publish", the model loads comments and
 * reports back through the IComment callbacks (hasDataListener, noDataListener, netErrorListener),
 * which fill the adapter, toggle a no-comment footer and end the pull or load states; otherwise
 * comments are hidden and cleared. Pull-to-refresh reruns initData, and load-more asks the model
 * for the next page. A static model field lets the static addComment post through the most
 * recently resumed instance's model.
 */
package com.ixtalor.qingkcloud.mvc.paike;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.WorksBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.baseadpater.CommentListItemAdapter;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.UnreadMessageListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.paike.model.WorkCommentModel;
import com.ixtalor.qingkcloud.mvc.paike.presenter.WorksDetailTopPresenter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 描述：作品详情页
 */
public class WorkDetailActivity extends BaseDetailActivity implements WorkCommentModel.IComment {

    private static final String TAG = "WorkDetailActivity....";
    /**
     * Static so that addComment can reach a model without an activity instance; it is set in
     * initView and onResume, and onDestroy clears it only if it still holds this activity's model.
     */
    private static WorkCommentModel model;
    /**
     * This activity's own model, kept separately so onDestroy and onResume can compare it with or
     * restore the shared static field.
     */
    private WorkCommentModel commentModel;
    XRefreshView xRefreshView;
    RelativeLayout workLayout;
    ListView workCommentListView;

    RelativeLayout bottomCommentPart;
    ImageView commentShareView;
    TextView commentTotalCountView;
    TextView commentContentTextview;
    RelativeLayout commentPart;

    private String workId;
    private WorksBean worksBean;
    private WorksDetailTopPresenter topPresenter;
    private CommentListItemAdapter commentAdapter;
    /**
     * Footer showing the no-comment layout; it is non-null exactly while it is attached to the
     * list, so the add and remove paths both check it to avoid attaching it twice.
     */
    private  View footView;

    @Override
    protected void onBeforeSetContentLayout() {
        // Page code read by the base class, assigned before the content layout is set.
        pageCode = "photograph-works-info";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_detail;
    }

    @Override
    public void initView() {
        super.initView();
        showLoadingDialog(true);
        // 软键盘兼容处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < 21) {
            // Applied only on API 19 and 20, since the check is KITKAT or newer and below 21.
            FixAdjustPan.assistActivity(this);
        }
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);

        setXrefreshView();

        workId = getIntent().getStringExtra("worksId");
        topPresenter = new WorksDetailTopPresenter(this);
        // The presenter goes in as a non-selectable header so the work details scroll with the
        // comments. It is added before setAdapter, which ListView required before API 19.
        workCommentListView.addHeaderView(topPresenter, null, false);
        commentAdapter = new CommentListItemAdapter(this);
        workCommentListView.setAdapter(commentAdapter);
        commentAdapter.setOnDeleteClickListener(new CommentListItemAdapter.OnDeleteClickListener() {
            @Override
            public void onItemClick(int position) {
                //评论为0
                if (commentAdapter.viewList.size() == 0) {
                    noDataListener();
                } else {
                    // Subtracts one from the model's total to account for the deleted comment. For
                    // example, a total of 1000 shows "999", and 1001 shows "999+".
                    if (commentModel.totalCount - 1 > 999) {
                        commentTotalCountView.setText("999+");
                    } else
                        commentTotalCountView.setText(Integer.toString(commentModel.totalCount - 1));
                    commentTotalCountView.setVisibility(View.VISIBLE);
                }
            }
        });
        // These are base-class fields, set to the same id and type that the comment model
        // receives.
        programId = workId;
        programType = "works";
        // The new model is published to the static field for addComment, while commentModel keeps
        // this instance's reference for the onDestroy and onResume checks.
        model = new WorkCommentModel(this, workId, "works");
        commentModel = model;
        model.setCommentInterface(this);
        commentShareView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        commentContentTextview.setOnClickListener(this);
        commentPart.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the generated WorkDetailActivity_ViewBinding, which looks
        // them up under the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Reread here because initData also runs from pull-to-refresh and from the error page's
        // retry.
        workId = getIntent().getStringExtra("worksId");
        PrintLog.printError(TAG, "snapId:" + getIntent().getStringExtra("snapId"));
        showLoadingView(true, workLayout);
        getDetails();
    }


    /**
     * 获取作品详情
     */
    private void getDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("model", "snap");
        params.put("method", "worksDetail");
        params.put("worksId", workId);
        params.put("statusType", "1");
        // Only loadString and systemError act on the response; loadList and retLoad do nothing.
        new ApiRequest<>(params, this).request(new ListLoadCallback() {
            @Override
            public void loadList(List list) {
            }

            @Override
            public void retLoad(String noteJsonString) {
            }

            @Override
            public void loadString(String noteJsonString) {
                showLoadingView(false);
                PrintLog.printDebug(TAG, "---请求数据成功 ----");
                // The response is unwrapped twice, first "results" and then "body", before it is
                // parsed into WorksBean.
                noteJsonString = GsonUtils.getNoteJsonString(noteJsonString, "results");
                noteJsonString = GsonUtils.getNoteJsonString(noteJsonString, "body");
                worksBean = new Gson().fromJson(noteJsonString, WorksBean.class);

                // A null bean or an empty worksId counts as no content, so showErrorPage(true)
                // shows the no-content tip instead of a network error.
                if (worksBean != null && !CommonUtils.isEmpty(worksBean.getWorksId())) {
                    //如果是从MyCampaignList页面跳转过来的
                    if ("myCampaignListPage".equals(getIntent().getStringExtra("from_page"))) {
                        worksBean.setShowSnapTitle(true);
                        mCenterTitleView.setText("");
                    } else {
                        mCenterTitleView.setText("作品详情");
                    }

                    //"publish" 为已发布，显示评论
                    if ("publish".equals(worksBean.getStatus())) {
                        // A published work enables pull-to-refresh and load-more and starts the
                        // first comment load, whose result arrives in hasDataListener or
                        // noDataListener.
                        xRefreshView.setPullRefreshEnable(true);
                        xRefreshView.setPullLoadEnable(true);
                        commentModel.loadCommentData();
                        bottomCommentPart.setVisibility(View.VISIBLE);
                    } else {
                        // For an unpublished work, loading is marked complete and both states are
                        // stopped to end any pull in progress. The adapter is also emptied so no
                        // comments from an earlier published load remain.
                        xRefreshView.setLoadComplete(true);
                        xRefreshView.stopRefresh();
                        xRefreshView.stopLoadMore();
                        bottomCommentPart.setVisibility(View.GONE);
                        if (footView!=null) {
                            workCommentListView.removeFooterView(footView);
                            footView = null;
                        }
                        commentAdapter.setResultList(new ArrayList<CommentBean>());
                        commentAdapter.notifyDataSetChanged();
                    }
                    // The header gets the work data in both the published and unpublished cases.
                    topPresenter.setData(worksBean);
                } else {
                    showErrorPage(true);
                }
            }

            @Override
            public void systemError(Request request, String message, Exception e) {
                PrintLog.printDebug(TAG, "-----请求出现异常 -----");
                showErrorPage(false);
            }
        });
    }

    private void setXrefreshView() {
        CommonUtils.setXrefreshViewBasicProperty(this.xRefreshView, true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                Log.e(TAG, "触发下拉刷新事件  下拉刷新开始");
                // Pull-to-refresh reloads the whole detail, which reloads the comments again when
                // the work is published.
                initData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                Log.e(TAG, "加载更多事件开始");
                loadMoreData();
            }
        });
    }

    private void showErrorPage(boolean isSuccess) {
        // On retry, the loading view is shown only when the network is up, but initData runs
        // either way.
        NetErrorLayout netErrorLayout = new NetErrorLayout(this, new RefreshListener() {
            @Override
            public void refresh() {
                if (CommonUtils.isNetOk(WorkDetailActivity.this))
                    showLoadingView(true, workLayout);
                initData();
            }
        });
        // true means the request answered with no usable work, so the no-content string replaces
        // the layout's default tip.
        if (isSuccess) {
            netErrorLayout.setErrorTips(getResources().getString(R.string.nocontent_zixun));
        }
        // Each call adds a new error layout to workLayout.
        workLayout.addView(netErrorLayout);
        showLoadingView(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_content_textview: //点击评论文字的时候
                if (CommonUtils.skipLoginPage(this))
                    return;
                replayAction(null);
                break;
            case R.id.comment_commitPart:
                // Scrolls the list by the header's bottom edge to bring the comments into view. If
                // the header reports a bottom of 0, it falls back to 70% of the screen height; for
                // example, a 1920 px screen scrolls 1344 px over 1000 ms.
                int mCommentBottom = topPresenter.getBottom();
                if (mCommentBottom == 0) {
                    int screenHeight = CommonUtils.getScreenHeight(this);
                    mCommentBottom = (int) (screenHeight * 0.7);
                }
                workCommentListView.smoothScrollBy(mCommentBottom, 1000);
                break;
            case R.id.comment_shareView:
                if (worksBean==null)
                    return;
                String content = "《"+worksBean.getTitle()+"》这是我的拍客作品，赶快来支持我吧！";
                // The image URL is passed only when isUsedImg is "1"; otherwise an empty string is
                // shared.
                String imgUrl = "1".equals(worksBean.getIsUsedImg()) ? worksBean.getWorksImg() : "";
                shareAction(this, workLayout, worksBean.getTitle(), content, imgUrl, worksBean.getPlatformUrl(), "worksDetailPage");
                break;
            default:
                break;
        }
    }

    @Override
    public void commitDataListenwe() {
        PrintLog.printDebug(TAG, "添加评论 ");
        PrintLog.printDebug(TAG, "开始刷新数据  ");
        Handler handler = new Handler();
        // Refreshes the comments one second after a post, through a Handler bound to the calling
        // thread's looper.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, 1000);
    }

    @Override
    public void updateCommentText() {

    }

    @Override
    public void hasDataListener(List<CommentBean> dates, int count) {
        PrintLog.printDebug(TAG, "count :" + commentAdapter.getCount());

        // The count display is capped, so anything above 999 shows as "999+".
        if (count > 999) {
            commentTotalCountView.setText("999+");
        } else
            commentTotalCountView.setText(Integer.toString(count));
        commentTotalCountView.setVisibility(View.VISIBLE);
        commentAdapter.setHasData(true);
        // Removes the no-comment footer left over from an earlier empty result.
        if (footView!=null) {
            workCommentListView.removeFooterView(footView);
            footView = null;
        }
        commentAdapter.setResultList(dates);
        commentAdapter.notifyDataSetChanged();
        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
        // Load-more stays open until the loaded list reaches the total. For example, 20 of 35
        // keeps it open and 35 of 35 closes it; a null list also keeps it open.
        if (dates!=null&&dates.size() >= count){
            xRefreshView.setLoadComplete(true);
        }else{
            xRefreshView.setLoadComplete(false);
        }
    }

    @Override
    public void addCommentListener() {
    }



    @Override
    public void noDataListener() {
        commentAdapter.setHasData(false);
        // The footer is inflated and attached only once, so repeated empty results reuse it.
        if (footView==null){
            footView = LayoutInflater.from(this).inflate(R.layout.comment_nocontent, null);
            workCommentListView.addFooterView(footView);
        }

        xRefreshView.stopLoadMore();
        xRefreshView.stopRefresh();
        xRefreshView.setLoadComplete(true);
        commentTotalCountView.setVisibility(View.GONE);
    }

    @Override
    public void netErrorListener() {
        if (xRefreshView != null) {
            // When the device is offline the net-error stop variants are used; otherwise the
            // normal stops end the pull and load states.
            if (!CommonUtils.isNetOk(this)) {
                xRefreshView.netErrorStopRefresh();
                xRefreshView.netErrorStopLoad();
            } else {
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
            }
        }
    }

    public void refreshData() {
        commentModel.refreshData();
    }

    public void loadMoreData() {
        commentModel.loadMoreData();
    }

    @Override
    public void activityOnKeyDown() {
        finish();
    }

    @Override
    protected boolean hasNavigaButton() {
        return true;
    }


    /**
     * Posts through the shared static model, which belongs to the most recently resumed detail
     * page and is null once that page is destroyed.
     */
    public static void addComment(String workId, String content, String parentId, WorkCommentModel.IComment iComment) {
        model.postCommentData(workId, content, parentId, iComment);
    }

    /**
     * 回复评论回调
     * @param commentBean
     */
    @Override
    public void replayAction(CommentBean commentBean) {
        PrintLog.printDebug("WorkDetailActivity:", "点击了回复。");
        super.addViewOnKeyBoard(this, workLayout, commentBean, null, topPresenter);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared field only if it still holds this instance's model, so a newer detail
        // page that has taken the field keeps it.
        if (model == commentModel) {
            model = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming reclaims the shared model, so addComment posts for the visible page when
        // several detail pages are stacked.
        if (commentModel != null) {
            model = commentModel;
        }
        // Shows or hides the unread-message indicator according to the unread check.
        CommonUtils.isHasUnreadMessage(this, new UnreadMessageListener() {
            @Override
            public void onNoUnread() {
                xiaoXiView.setVisibility(View.GONE);
            }

            @Override
            public void onHasUnread() {
                xiaoXiView.setVisibility(View.VISIBLE);
            }
        });
    }
}
