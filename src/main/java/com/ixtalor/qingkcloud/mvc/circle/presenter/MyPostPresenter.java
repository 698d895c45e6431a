/*
 * Shows topic messages fetched with the type isReleased in a pull-to-refresh list, and opens a
 * tapped item's platform URL in a web view page. loadPostData must run first: it creates the
 * ApiRequest that the refresh and load-more listeners and checkDataOutCache call, and it shows any
 * cached list before asking for fresh data. Every request reports to listCallBack, which fills the
 * adapter through setListDatas and forwards each page to an optional DataLoadListener.
 * refreshOrMore records which kind of request is in flight, so that systemError can stop the
 * matching animation.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.CircleMessageBean;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.circle.adapter.MyPostTopicAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MyPostPresenter extends LinearLayout{
    private static final String TAG = "MyPostPresenter";
    @BindView(R.id.page_listView)
    ListView listView;
    @BindView(R.id.page_xRefreshview)
    XRefreshView xRefreshview;
    @BindView(R.id.list_zanWuLayout)
    LinearLayout listZanWuLayout;


    private Context context;
    private LayoutInflater inflater;
    private MyPostTopicAdapter adapter;
    private ApiRequest<CircleMessageBean> mDataSource;
    private DataLoadListener dataListener;
    /**
     * Becomes true after any list is shown, and goes back to false only when an error arrives with
     * refreshOrMore at 0.
     */
    private boolean hadLoadData = false;
    /**
     * 0 marks an initial load, 1 a refresh and 2 a load-more. The load-more in loadPostData's
     * no-cache path does not set it, so on a first call its errors take the 0 path to
     * dataListener.
     */
    private int refreshOrMore = 0;



    public MyPostPresenter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    public MyPostPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        PrintLog.printDebug(TAG,"创建我发布的话题的布局");
        inflater.inflate(R.layout.activity_my_post_topic, this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        CommonUtils.setXrefreshViewBasicProperty(xRefreshview,true);
        xRefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                PrintLog.printDebug(TAG,"下拉刷新我发布的列表");
                refreshOrMore = 1;
                mDataSource.refresh(listCallBack);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                PrintLog.printDebug(TAG,"加载更多我发布的列表");
                refreshOrMore = 2;
                mDataSource.loadMore(listCallBack);
            }
        });
        adapter = new MyPostTopicAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PrintLog.printDebug(TAG,"跳转到自己发布的话题详情页");
                CircleMessageBean listBean = (CircleMessageBean) parent.getItemAtPosition(position);
                String url = listBean.getPlatformUrl();
                HashMap<String,String> params = new HashMap<>();
                // If encoding throws, for instance a NullPointerException for a null url, the
                // error is only logged and the web view opens without a url parameter.
                try {
                    params.put("url", URLEncoder.encode(url,"utf-8"));
                } catch (Exception e) {
                    PrintLog.printDebug(TAG, "error:" + e);
                }
                PageRouter.open(context,"webView",params,true);
            }
        });
    }

    /**
     * Receives the results of every mDataSource request made in this class.
     */
    private ListLoadCallback<CircleMessageBean> listCallBack = new ListLoadCallback<CircleMessageBean>() {

        @Override
        public void loadList(List<CircleMessageBean> list) {
            setListDatas(list);
            if(dataListener != null) {
                // Forwards each page with the data source's page size, after this view's list has
                // been updated.
                dataListener.loadDataSuccess(list,mDataSource.getPageSize());
            }
        }

        @Override
        public void loadString(String json) {

        }

        @Override
        public void retLoad(String s) {

        }

        @Override
        public void systemError(Request request, String errorMessage, Exception e) {
            ((BaseActivity)context).showLoadingView(false);
            // A refresh or load-more error only stops its animation and keeps the current list.
            // Any other request reports to dataListener and marks no data as loaded.
            if(refreshOrMore == 1) {
                xRefreshview.netErrorStopRefresh();
            } else if(refreshOrMore == 2) {
                xRefreshview.netErrorStopLoad();
            } else {
                if(dataListener != null) {
                    dataListener.loadDataError(true);
                }
                hadLoadData = false;
            }

        }
    };

    /**
     * list must not be null, because its size is read first.
     */
    private void setListDatas(List<CircleMessageBean> list) {
        PrintLog.printDebug(TAG,"list长度：>>>>>>>"+list.size());
        xRefreshview.stopRefresh();
        if(!list.isEmpty()) {
            listZanWuLayout.setVisibility(View.GONE);
            xRefreshview.setVisibility(View.VISIBLE);
            adapter.setResultList(list);
            adapter.notifyDataSetChanged();
            // With a page size of 20, 12 items call stopLoadMore and setLoadComplete(false), while
            // 20 items call setLoadComplete(true).
            if(list.size() < mDataSource.getPageSize()) {
                xRefreshview.stopLoadMore();
                xRefreshview.setLoadComplete(false);
            } else {
                xRefreshview.setLoadComplete(true);
            }
        } else {
            // An empty list swaps the refresh view for the empty layout and leaves the paging
            // state unchanged.
            listZanWuLayout.setVisibility(View.VISIBLE);
            xRefreshview.setVisibility(View.GONE);
        }
        hadLoadData = true;
    }

    public void checkDataOutCache() {
        // Does nothing until loadPostData has created mDataSource, and refreshes only if the
        // source reports that it has expired.
        if(mDataSource != null && mDataSource.isExpired()) {
            refreshOrMore = 1;
            mDataSource.refresh(listCallBack);
        }
    }

    public boolean isHadLoadData() {
        return hadLoadData;
    }
    public void loadPostData() {
        Map<String,String> params = new HashMap<>();
        params.put("model","topic");
        params.put("method","moreMessage");
        params.put("type","isReleased");
        // TypeToken captures the generic List<CircleMessageBean> type for Gson, which a plain
        // class literal cannot express.
        Type type = new TypeToken<List<CircleMessageBean>>(){}.getType();
        // The cache key joins model, method, type and the stored user_token, giving
        // topicmoreMessageisReleased followed by the token, so each token keeps its own cache.
        mDataSource = new ApiRequest<>(params.get("model") + params.get("method")
                +params.get("type")+ SharedPreUtils.getPreStringInfo(AppContext.getInstance(), "user_token"),true, true,params, context, CircleMessageBean.class,type);

        //先判断有没有缓存

        List<CircleMessageBean> cacheList = mDataSource.getDataList();


        //然后加载数据
        if(cacheList != null && !cacheList.isEmpty()) {
            // Cached items are shown at once and then replaced by a refresh marked as 1, so a
            // failing refresh keeps the cached list on screen.
            PrintLog.printDebug(TAG,"展示缓存信息之后  然后刷新 ..");
            setListDatas(cacheList);
            refreshOrMore = 1;
            mDataSource.refresh(listCallBack);
        } else {
            // Without a cache, the first page is requested through loadMore.
            PrintLog.printDebug(TAG,"没有缓存数据，加载更多数据");
            mDataSource.loadMore(listCallBack);
        }

    }

    /**
     * Optional; while it is null, results only update this view.
     */
    public void setDataListener(DataLoadListener dataListener) {
        this.dataListener = dataListener;
    }
}
