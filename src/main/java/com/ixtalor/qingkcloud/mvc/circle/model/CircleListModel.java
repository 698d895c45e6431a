/*
 * Loads the circle list through a cache-backed ApiRequest, shows cached items first, then asks the
 * server, and passes every result to a DataLoadListener. loadListData must run first because it
 * creates the data source that loadMoreData, refreshData and checkCacheOut use. Before that, those
 * methods do nothing or return false. refreshOrMore records which kind of request was last
 * started, so a caller can tell a refresh from a page append.
 */
package com.ixtalor.qingkcloud.mvc.circle.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.CircleBean;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * @描述: 圈子列表model层，主要请求后台获取list
 */

public class CircleListModel  {
    private static final String TAG = "CircleListModel";
    /**
     * 0 before any request, 1 after a refresh starts, 2 after loadMoreData; the first load without
     * a cache leaves it unchanged.
     */
    private int refreshOrMore = 0;
    private Context context;
    private DataLoadListener dataListener;
    private ApiRequest<CircleBean> mDataSource;
    /**
     * Shared by every request; the total passed on is read from mDataSource when the data arrives,
     * so it follows the current data source.
     */
    private ListLoadCallback<CircleBean> listCallBack = new ListLoadCallback<CircleBean>() {
        @Override
        public void loadList(List<CircleBean> circleData) {
            if (dataListener != null) {
                dataListener.loadDataSuccess(circleData, mDataSource.getTotalCount());
            }
        }

        @Override
        public void loadString(String json) {

        }

        @Override
        public void retLoad(String totalCount) {

        }

        @Override
        public void systemError(Request request, String errorMsg, Exception e) {
            if (dataListener != null) {
                dataListener.loadDataError(true);
            }
        }
    };

    public CircleListModel(Context context, DataLoadListener listener) {
        this.context = context;
        this.dataListener = listener;
    }

    //优先展示缓存数据，再向服务器请求
    public void loadListData(String addTopic, boolean isRefresh) {
        PrintLog.printDebug(TAG,"加载推荐列表的数据");
        Map<String, String> params = new HashMap();
        params.put("model", "circel");
        params.put("method", "list");
        if (!isRefresh) {
            //非刷新时带上 addTopic 参数
            params.put("addTopic", "true");
        }
        //解析接口返回 json字符串
        Type type = new TypeToken<List<CircleBean>>() {}.getType();
        // The cache key joins model, method and addTopic, for example "circellist" plus "" from
        // the one-argument overload, so each addTopic value has its own cache.
        mDataSource = new ApiRequest<CircleBean>(params.get("model") + params.get("method") + addTopic, true, isRefresh, params, context, CircleBean.class, type);
        List<CircleBean> listData = mDataSource.getDataList();
        // With a cache the listener is called twice: once now with cached items and again when the
        // refresh returns.
        if (!listData.isEmpty()) {
            //看看本地有没有数据，有的话就显示，没有的就与服务器请求
            PrintLog.printDebug(TAG,"展示缓存信息");
            if (dataListener != null) {
                dataListener.loadDataSuccess(listData, mDataSource.getTotalCount());
            }
            //去服务器请求，看看有没有更新的数据
            refreshOrMore=1;
            mDataSource.refresh(listCallBack);
        } else {
            PrintLog.printDebug(TAG,"没有缓存数据，加载更多数据");
            mDataSource.loadMore(listCallBack);
        }
    }

    public void loadListData(boolean isRefresh) {
        PrintLog.printDebug(TAG,"加载推荐列表的数据");
        // An empty addTopic gives the same cache key as passing "" directly.
        loadListData("", isRefresh);
    }

    public void loadMoreData(){
        if(mDataSource!=null&&listCallBack!=null){
           refreshOrMore=2;
            mDataSource.loadMore(listCallBack);
        }
    }
    public void refreshData(){
        if(mDataSource!=null&&listCallBack!=null){
            refreshOrMore=1;
            mDataSource.refresh(listCallBack);
        }
    }


    /*判断缓存是否已过期*/
    public boolean checkCacheOut(){
        if(mDataSource!=null){
            return mDataSource.isExpired();
        }
        return false;
    }

    public int getRefreshOrMore() {
        return refreshOrMore;
    }
}
