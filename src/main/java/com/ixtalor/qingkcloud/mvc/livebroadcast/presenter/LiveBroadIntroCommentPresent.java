/*
 * Builds the comment panel of a live broadcast page. It shows the comment list with
 * pull-to-refresh and load-more, lets the user post and report comments, and checks every 60 s how
 * many new comments have arrived. loadListData creates mDataSource. Its refresh and loadMore
 * calls, and addCommentData's post, all report to myLoadListCallBack, which fills the adapter
 * through notifyDataList, handles the post reply, or shows errors. refreshOrMore, isAddData and
 * isShown carry state between these paths. The context must be a BaseDetailActivity, and the
 * callbacks also cast it to BaseActivity and LiveVideoBroadDetailActivity.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.bean.LiveBroadBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.commonview.dialog.ReportDialog;
import com.ixtalor.qingkcloud.general.commonview.supertext.SuperTextView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.StatisticUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.livebroadcast.LiveVideoBroadDetailActivity;
import com.ixtalor.qingkcloud.mvc.livebroadcast.adapter.ChatAdapter;
import com.ixtalor.qingkcloud.mvc.paike.model.WorkCommentModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class LiveBroadIntroCommentPresent extends RelativeLayout{
    private static final String TAG = "LiveBroadIntroCommentPresent";
    ListView listView;
    XRefreshView xRefreshview;
    RelativeLayout parentLayout;
    LinearLayout zanWuLayout;
    SuperTextView msgTips;
    private ChatAdapter chatAdapter;
    private String pageType;
    private String liveBroId;//直播ID
    /**
     * Static, so every instance shares it. 1 marks the last list request as a refresh and 2 as a
     * load-more. Only systemError reads it, and while it is still 0 neither of its branches
     * applies.
     */
    private static int refreshOrMore;// 刷新或加载更多标记
    /**
     * Null until loadListData runs, so the pull listeners in initView need loadListData to have
     * been called first.
     */
    private ApiRequest<CommentBean> mDataSource;
    private LayoutInflater inflater;
    private Context context;

    private NetErrorLayout errorLayout;
    private ReportDialog reportDialog;  //举报 弹窗
    private WorkCommentModel.IComment commentListener;

    /**
     * Holds the time the server returns with each new-message count. It is sent back as
     * refreshTime on the next poll, and is empty before the first poll.
     */
    private String lastTime;//用户获取新消息个数的时间
    /**
     * The Handler is created on the thread that builds the view, and runnable is posted to it.
     */
    private Handler handler = new Handler();
    /**
     * True only between startTimerTask and stopTimerTask; the new-message bar is hidden whenever
     * it is false.
     */
    private boolean isShown = false;
    /**
     * Set by notifyDataList and exposed so callers can tell whether a list has been shown.
     */
    private boolean hasLoadData = false;


    public LiveBroadIntroCommentPresent(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    /**
     * The only constructor that sets pageType and liveBroId. With the other two, liveBroId stays
     * null and every request puts a null programId.
     */
    public LiveBroadIntroCommentPresent(Context context, String pageType, String liveBroId) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.pageType = pageType;
        this.liveBroId = liveBroId;
        initView();
    }

    public LiveBroadIntroCommentPresent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // The layout must be inflated into this view before ButterKnife.bind fills listView,
        // xRefreshview and the other bound fields that are used just below.
        inflater.inflate(R.layout.livevbroadintrocommentview, this);
        AutoUtils.auto(this);
        ButterKnife.bind(this);
        //设置XrefreshView属性
        CommonUtils.setXrefreshViewBasicProperty(xRefreshview, true, true);
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                // Set before the request so that systemError, if it fails, stops the load-more
                // spinner rather than the refresh one.
                refreshOrMore = 2;
                mDataSource.loadMore(myLoadListCallBack);
            }

            @Override
            public void onRefresh() {
                // Set to 1 so that a failed pull-down stops the refresh spinner.
                refreshOrMore = 1;
                mDataSource.refresh(myLoadListCallBack);
            }
        });

        chatAdapter = new ChatAdapter(context);
        listView.setAdapter(chatAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is cast to CommentBean, and its id and text become the report dialog's
                // program id and name.
                CommentBean chatListInfo = (CommentBean) parent.getItemAtPosition(position);
                showReportDialog(chatListInfo.getCommentId(), chatListInfo.getContent());
            }
        });

        /**新消息提示栏*/
        msgTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the bar and reloads from the first page so the new comments appear. It
                // does not set refreshOrMore.
                msgTips.setVisibility(GONE);
                if (mDataSource != null) {
                    mDataSource.refresh(myLoadListCallBack);
                }
            }
        });

        // Throws ClassCastException unless the context is a BaseDetailActivity. The listener it
        // returns is told about post success and failure in loadString.
        commentListener = ((BaseDetailActivity) context).iComment;
    }

    /** 获取新消息提示数据 */
    private void loadNewMsgByTime() {
        // Asks the server how many comments are newer than refreshTime.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("model", "comment");
        requestParams.put("method", "itemsCount");
        requestParams.put("programId", liveBroId);
        requestParams.put("programType", "modern");
        if (CommonUtils.isEmpty(lastTime)) {
            // On the first poll there is no server time yet, so the current time in yyyyMMddHHmmss
            // form is sent.
            requestParams.put("refreshTime", CommonUtils.getUserDate("yyyyMMddHHmmss"));
        } else {
            requestParams.put("refreshTime", lastTime);
        }
        ApiRequest<LiveBroadBean> request = new ApiRequest<>(requestParams, context);
        request.request(new ListLoadCallback<LiveBroadBean>() {
            @Override
            public void loadList(List<LiveBroadBean> list) {
            }

            @Override
            public void retLoad(String retStr) {
            }

            @Override
            public void loadString(String retStr) {
                // Unwraps results and then body. lastTime is saved even while the bar is hidden,
                // so the next poll counts from the server's time.
                String responseStr = GsonUtils.getNoteJsonString(retStr, "results");
                String json = GsonUtils.getNoteJsonString(responseStr, "body");
                Gson gson = new Gson();
                LiveBroadBean liveBroadBean = gson.fromJson(json, LiveBroadBean.class);
                if (liveBroadBean != null) {
                    lastTime = liveBroadBean.getLastTime();
                    // For example, a count of "3" while the panel is shown gives "有3条新消息哦", while
                    // a count of "0", or any count while it is hidden, hides the bar.
                    if("0".equals(liveBroadBean.getCount()) || !isShown){
                        msgTips.setVisibility(GONE);
                    }else {
                        msgTips.setVisibility(VISIBLE);
                        msgTips.setText("有" + liveBroadBean.getCount() + "条新消息哦");
                    }
                }
            }

            @Override
            public void systemError(Request request, String exceptionMsg, Exception e) {
            }
        });

    }

    /**
     * 列表刷新数据
     */
    private void notifyDataList(List<CommentBean> dataList, int totalCount) {
        // An empty list shows the placeholder and hides the refresh view. The spinners are not
        // stopped in this branch.
        if (dataList.isEmpty()) {
            zanWuLayout.setVisibility(VISIBLE);
            xRefreshview.setVisibility(GONE);
        } else {
            zanWuLayout.setVisibility(GONE);
            xRefreshview.setVisibility(VISIBLE);
            xRefreshview.stopRefresh();
            // With 20 rows and a total of 20, load-more is closed. With 20 rows and a total of 35,
            // the spinner stops and load-more stays open.
            if (dataList.size() >= totalCount) {
                xRefreshview.setLoadComplete(true);
            } else {
                xRefreshview.stopLoadMore();
                xRefreshview.setLoadComplete(false);
            }
            chatAdapter.setResultList(dataList);
            chatAdapter.notifyDataSetChanged();
        }
        // Set even when the list is empty, so isHasLoadData reports that a load finished, not that
        // rows exist.
        hasLoadData = true;
    }

    /**
     * 举报 评论
     */
    private void showReportDialog(String entityId, String entityTitle) {
        // Runs only when CommonUtils.skipLoginPage returns false. After the first call the same
        // dialog is reused, and only its name and id are updated.
        if (!CommonUtils.skipLoginPage(context)) {
            if (reportDialog != null) {
                reportDialog.setProgramName(entityTitle);
                reportDialog.setProgramId(entityId);
                reportDialog.show();
            } else {
                reportDialog = new ReportDialog(context, R.style.Dialog_Fullscreen, entityId,
                        entityTitle, "comment");
                reportDialog.show();
            }
        }
    }

    /**
     * 发表评论
     */
    public void addCommentData(String content) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("model", "comment");
        requestParams.put("method", "add");
        requestParams.put("programId", liveBroId);
        requestParams.put("programType", "modern");
        requestParams.put("content", content);
        // The post uses the same callback as the list requests, so isAddData is what lets
        // systemError tell a failed post from a failed list load.
        ApiRequest<CommentBean> request = new ApiRequest<>(context);
        // 这里也进行发表评论统计
        request.request(requestParams, myLoadListCallBack);
        // The statistic is logged as soon as the request is sent, whatever the result.
        StatisticUtils.getInstance().commentaryLog(liveBroId, "", content);
        isAddData = true;
    }

    public boolean isHasLoadData() {
        return hasLoadData;
    }


    /**
     * 加载评论列表数据
     */
    public void loadListData() {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("model", "comment");
        requestParams.put("method", "list");
        requestParams.put("statusType", "1");
        requestParams.put("programId", liveBroId);
        requestParams.put("programType", "modern");

        // The TypeToken captures List<CommentBean> so Gson can deserialise the generic list.
        Type type = new TypeToken<List<CommentBean>>() {
        }.getType();
        // A new source is built on every call, keyed per broadcast by "commentList" + liveBroId.
        mDataSource = new ApiRequest<CommentBean>("commentList" + liveBroId, true, true, requestParams, context,
            CommentBean.class, type);
        // If the source already holds rows for this key, they are shown at once and then
        // refreshed. Otherwise the first page is fetched through loadMore.
        if (mDataSource.getDataList().isEmpty()) {
            mDataSource.loadMore(myLoadListCallBack);
        } else {
            notifyDataList(mDataSource.getDataList(), mDataSource.getTotalCount());
            PrintLog.printError(TAG, "自动刷新数据");
            refreshOrMore = 1;
            mDataSource.refresh(myLoadListCallBack);
        }
    }

    /**
     * 刷新列表数据
     */
    public void refreshListData() {
        // Does nothing before loadListData has created the source.
        if (mDataSource != null && myLoadListCallBack != null) {
            refreshOrMore = 1;
            mDataSource.refresh(myLoadListCallBack);
        }
    }

    public void setHasLoadData(boolean hasLoadData) {
        this.hasLoadData = hasLoadData;
    }

    /**
     * The first call builds the error view, whose retry reruns loadListData, and adds it to
     * parentLayout. Later calls only show it again, so isEmptyContent takes effect only on the
     * first call.
     */
    public void showErrorLayout(Boolean isEmptyContent) {
        if (errorLayout != null) {
            errorLayout.setVisibility(VISIBLE);
            errorLayout.setShowErrorView(true);
        } else {
            errorLayout = new NetErrorLayout(context, new RefreshListener() {
                @Override
                public void refresh() {
                    loadListData();
                }
            });
            if (isEmptyContent) {
                errorLayout.setErrorTips(context.getResources().getString(R.string.nocontent_video));
                errorLayout.hiddLoadImg();
            }
            parentLayout.addView(errorLayout);
        }
        ((BaseDetailActivity) context).onNetError();
    }

    private boolean isAddData = false; // 是否是点击评论后，添加的新评论
    /**
     * 列表接口集的回接口
     */
    private ListLoadCallback<CommentBean> myLoadListCallBack = new ListLoadCallback<CommentBean>() {

        @Override
        public void loadList(List<CommentBean> list) {
            // The total comes from the data source, not from this list.
            notifyDataList(list, mDataSource.getTotalCount());
            ((BaseActivity) context).showLoadingView(false);
        }

        @Override
        public void loadString(String retStr) {
            ((BaseActivity) context).showPostLoadingView(false);
            // ret 100 means the post succeeded. It shows the score toast when a score is returned,
            // notifies the listener and switches the activity's tab. ret 201 triggers auto_login
            // and a failure toast. Any other reply shows the server's msg with its quotes
            // stripped. Integer.parseInt throws if ret is not numeric.
            String responseStr = GsonUtils.getNoteJsonString(retStr, "results");
            PrintLog.printError(TAG, responseStr);

            String ret = GsonUtils.getNoteJsonString(responseStr, "ret");
            if (!CommonUtils.isEmpty(ret) && Integer.parseInt(ret) == 100) {
                String json = GsonUtils.getNoteJsonString(responseStr, "body");
                Gson gson = new Gson();
                Customer customer = gson.fromJson(json, Customer.class);
                if (!CommonUtils.isEmpty(customer.getScore())) {
                    ToaskShow
                            .getInstance()
                            .ToastShow(context, null, customer.getScore(), "评论成功");
                } else {
                    ToaskShow.showToast(context, "评论成功!", Toast.LENGTH_LONG);
                }
                if (commentListener != null) {
                    commentListener.addCommentListener();
                }
                ((LiveVideoBroadDetailActivity)context).changeSelectTab();
            } else if (!CommonUtils.isEmpty(ret)
                    && Integer.parseInt(ret) == 201) {
                CommonUtils.auto_login(context);
                ToaskShow.showToast(context, "评论失败，请重试!", Toast.LENGTH_LONG);
            } else {
                String detialStr = GsonUtils.getNoteJsonString(responseStr,
                        "msg");
                if (!CommonUtils.isEmpty(detialStr)) {
                    String msg = detialStr.replaceAll(
                            "\"", "")
                            .replaceAll(
                                    "\"",
                                    "");
                    ToaskShow.showToast(context, msg,
                            Toast.LENGTH_LONG);
                }
                if (commentListener != null) {
                    commentListener.updateCommentText();
                }
            }
        }

        @Override
        public void retLoad(String json) {
        }

        @Override
        public void systemError(Request request, String exceptionMsg, Exception e) {
            ((BaseActivity)context).showLoadingView(false);
            ((BaseActivity)context).showPostLoadingView(false);
            // The flag is cleared only here, after a failed post.
            if (isAddData) {
                ToaskShow.showToast(context, "评论失败，请稍后重试",
                        Toast.LENGTH_SHORT);
                isAddData = false;
            } else {
                // When rows are already on screen, a failed refresh or load-more only stops its
                // spinner. With no rows, or with refreshOrMore still 0, the full error view is
                // shown instead.
                if (chatAdapter.viewList.size() > 0) {
                    if (refreshOrMore == 1) {
                        xRefreshview.netErrorStopRefresh();
                        return;
                    } else if (refreshOrMore == 2) {
                        xRefreshview.netErrorStopLoad();
                        return;
                    }
                }
                showErrorLayout(false);
            }
        }
    };

    /**
     * The first poll runs 60000 ms after this call, not at once. Each call posts the runnable
     * again.
     */
    public void startTimerTask() {
        if (handler != null && runnable != null) {
            PrintLog.printDebug(TAG, "---启动聊天定时任务--");
            handler.postDelayed(runnable, 60000);
            isShown = true;
        }
    }

    /**
     * Removes every pending post of runnable, which ends the polling loop.
     */
    public void stopTimerTask() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            isShown = false;
        }

    }

    /**
     * Each run polls for new messages and then reposts itself 60000 ms later. It keeps repeating
     * until stopTimerTask removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadNewMsgByTime();
            handler.postDelayed(runnable, 60000);
        }
    };


}
