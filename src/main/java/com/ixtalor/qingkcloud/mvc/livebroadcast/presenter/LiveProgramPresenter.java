/*
 * Shows one live program's image-and-text message list in a pull-to-refresh list and polls for a
 * count of newer messages. LiveListModel does the paging and reports back through loadDataSuccess
 * or loadDataError, because this view passes itself to the model as its DataLoadListener. The
 * adapter calls setOrderStatus when the user flips the sort order, and that reloads through
 * loadListData. startTimeTask starts a once-a-minute poll that shows or hides the tip bar.
 * cancelTimeTask is the only thing that stops it, because the posted Runnable keeps rescheduling
 * itself.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.presenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.LiveBroadBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.supertext.SuperTextView;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.general.listener.OrderListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.livebroadcast.adapter.LiveImgTextAdapter;
import com.ixtalor.qingkcloud.mvc.livebroadcast.model.LiveListModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class LiveProgramPresenter extends RelativeLayout implements  DataLoadListener, OrderListener {
    private static final String LOG_TAG = "LiveProgramPresenter";
    private Context context;
    private String programId;
    private LiveListModel listModel;
    private LiveImgTextAdapter adapter;
    private DataLoadListener dataListener;
    /**
     * Becomes true after the first successful load and is never reset here. Once it is true, load
     * errors only stop the refresh spinners and are no longer passed up to dataListener.
     */
    private boolean hasCache = false;
    /**
     * Sort order sent to the model. It starts as "desc" and is replaced by whatever the adapter
     * passes to setOrderStatus.
     */
    private String orderStatus = "desc";
    /**
     * True only for a load started by setOrderStatus. Refresh and load-more clear it, so the error
     * toast in loadDataError appears only when a reorder fails.
     */
    private boolean isChangeOrder = false;
    private ImageView orderImgView;
    /**
     * Gate for the new-message tip. startTimeTask sets it, cancelTimeTask clears it, and it is
     * checked when a poll result arrives, so a late response cannot show the tip on a page that is
     * no longer shown.
     */
    private boolean isShowPage = false;

    /**
     * Assigned from the inflated layout by LiveProgramPresenter_ViewBinding; it stays null until
     * the bind in initView runs.
     */
    ListView listView;
    XRefreshView xRefreshview;
    LinearLayout zanWuLayout;
    SuperTextView tipsPart;
    RelativeLayout rootLayout;


    public LiveProgramPresenter(Context context, String programId, DataLoadListener listener) {
        super(context);
        this.context = context;
        this.programId = programId;
        // The model receives this view as its listener, so its results come back to
        // loadDataSuccess and loadDataError.
        listModel = new LiveListModel(context,this);
        this.dataListener = listener;
        initView();
    }

    private void initView() {
        PrintLog.printDebug(LOG_TAG,"--加载直播列表--");
        // Inflates with this view as root so the bound ids are found among its children. Binding
        // must come after inflation.
        LayoutInflater.from(context).inflate(R.layout.livevbroadintrocommentview, this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        CommonUtils.setXrefreshViewBasicProperty(xRefreshview,true);
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                loadMoreList();
            }
        });
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new LiveImgTextAdapter(context);
        adapter.setOrderListener(this);
        listView.setAdapter(adapter);
        // Tapping the tip hides it and reloads from the top, which brings in the messages it
        // counted.
        tipsPart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsPart.setVisibility(GONE);
                refreshListData();
            }
        });

    }

    private void loadMoreList() {
        isChangeOrder = false;
        listModel.loadMoreData();
    }

    /**
     * The Handler is tied to the thread that constructs this view, so each poll runs on that
     * thread's looper.
     */
    private Handler timeHandler = new Handler();
    // Polls the server for new messages once a minute
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loadNewMsgByTime();
            // Reschedules itself after each poll, so the cycle keeps going until cancelTimeTask
            // removes it.
            timeHandler.postDelayed(this, 60*1000);
        }
    };
    private String lastTime;

    private void loadNewMsgByTime() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model","imageTextLive");
        params.put("method","itemsCount");
        params.put("itLiveId", programId);
        // The first poll has no server time yet, so it sends the current local time formatted as
        // yyyyMMddHHmmss. Later polls send the latestTime returned by the previous response.
        if(CommonUtils.isEmpty(lastTime)){
            params.put("refreshTime",CommonUtils.getUserDate("yyyyMMddHHmmss"));
        }else{
            params.put("refreshTime", lastTime);
        }
        ApiRequest request = new ApiRequest(params, context);
        request.request(new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String back) {
                String res = GsonUtils.getNoteJsonString(back,"results");
                String body = GsonUtils.getNoteJsonString(res,"body");
                LiveBroadBean object = new Gson().fromJson(body,LiveBroadBean.class);
                if(object != null) {
                    // Stored even when the tip stays hidden, so the next poll counts only items
                    // newer than the last reported time.
                    lastTime = object.getLatestTime();
                    // Hides the tip when the count is empty or "0", or when the page is not shown.
                    // For example, itemsCount "3" while the page is shown makes the tip visible
                    // with 3 in its text.
                    if (CommonUtils.isEmpty(object.getItemsCount()) || "0".equals(object.getItemsCount()) || !isShowPage) {
                        tipsPart.setVisibility(GONE);
                    } else {
                        tipsPart.setVisibility(VISIBLE);
                        tipsPart.setText("有" + object.getItemsCount() + "条新消息哦");
                    }
                }
            }

            @Override
            public void retLoad(String back) {

            }

            @Override
            public void systemError(Request req, String exceptin, Exception e) {

            }
        });
    }

    private void refreshListData() {
        PrintLog.printDebug(LOG_TAG,"刷新列表数据");
        isChangeOrder = false;
        listModel.refreshData();
    }

    public void cancelTimeTask(){
        PrintLog.printDebug(LOG_TAG,"退出定时任务");
        if(timeHandler != null && runnable != null){
            timeHandler.removeCallbacks(runnable);
            isShowPage = false;
        }
    }


    @Override
    public void loadDataError(Boolean isError) {
        ((BaseActivity) context).showLoadingView(false);
        if (isChangeOrder) {
            ToaskShow.showToast(context, "加载数据异常", Toast.LENGTH_SHORT);
        }
        // With data already on screen, only the spinners are stopped. Before any successful load,
        // the outer listener is told instead so it can show its own error state.
        if (hasCache) {
            xRefreshview.netErrorStopRefresh();
            xRefreshview.netErrorStopLoad();
        } else {
            if (dataListener != null) {
                dataListener.loadDataError(true);
            }
        }
    }

    @Override
    public void loadDataSuccess(List list, int count) {
        PrintLog.printDebug(LOG_TAG,"==消息流总数=="+count +"==当前list:="+list.size());
        xRefreshview.stopRefresh();
        // An empty result swaps the list for the empty-state layout; hasCache is still set below.
        if (list.isEmpty()) {
            zanWuLayout.setVisibility(VISIBLE);
            xRefreshview.setVisibility(GONE);
        } else {
            zanWuLayout.setVisibility(GONE);
            xRefreshview.setVisibility(VISIBLE);
            adapter.setResultList(list);
            adapter.setOrderImg(orderStatus, orderImgView);
            // While fewer items are held than the server's total, for example 20 of 45, load-more
            // stays enabled. At 45 of 45 the footer is marked complete.
            if (list.size() < count) {
                xRefreshview.stopLoadMore();
                xRefreshview.setLoadComplete(false);
            } else {
                xRefreshview.setLoadComplete(true);
            }
            adapter.notifyDataSetChanged();
        }
        hasCache = true;
        ((BaseActivity) context).showLoadingView(false);
    }

    public void loadListData(){
        PrintLog.printDebug(LOG_TAG,"==加载图文列表数据==");
        ((BaseActivity) context).showLoadingView(true,rootLayout);
        listModel.loadListData(programId, orderStatus,isChangeOrder);
    }

    @Override
    public void setOrderStatus(String order, View imageView) {
        PrintLog.printDebug(LOG_TAG,"当前请求列表的顺序"+order);
        this.orderStatus = order;
        this.orderImgView = (ImageView) imageView;
        tipsPart.setVisibility(GONE);
        // isChangeOrder is set before loadListData runs, so a failure of this reload shows the
        // toast.
        if(listModel != null){
            ((BaseActivity) context).showLoadingView(true,this);
            isChangeOrder = true;
            loadListData();
        }
    }

    public void startTimeTask() {
        if(timeHandler!= null && runnable != null) {
            // The first poll fires one minute after this call, not right away.
            timeHandler.postDelayed(runnable, 60*1000);
            isShowPage = true;
        }
    }
}
