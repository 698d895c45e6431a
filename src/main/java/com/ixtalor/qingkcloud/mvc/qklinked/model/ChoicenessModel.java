/*
 * Serves two lists to a weakly held ChoicenessListener: a paged "elaborateList" from the "linkage"
 * API, and a station list from the "linkageCircle"/"circleList" API. Each list has its own
 * ApiRequest, created lazily and reused, and its own callback; the two share only the listener
 * reference and the context. On later calls each method updates the query filters in its request's
 * stored parameters instead of building a new request. detach clears the listener, after which
 * both callbacks drop their results.
 */
package com.ixtalor.qingkcloud.mvc.qklinked.model;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.LinkChoicenessBean;
import com.ixtalor.qingkcloud.bean.LinkStationBean;
import com.ixtalor.qingkcloud.general.listener.ChoicenessListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 描述: 精彩列表
 */
public class ChoicenessModel {
    private Context context;
    /**
     * Paged request for the elaborate list; it is built on first use and its total count is read
     * by loadListCallBack.
     */
    ApiRequest<LinkChoicenessBean> mDataSource;
    /**
     * Separate request for the station list, so reloading stations does not disturb the paging
     * state of the elaborate list.
     */
    ApiRequest<LinkStationBean> stationSource;
    /**
     * Shared by both callbacks; null after detach.
     */
    private WeakReference<ChoicenessListener> weakReference;

    public ChoicenessModel(Context context, ChoicenessListener listener) {
        this.context = context;
        weakReference = new WeakReference<>(listener);
    }

    public void detach() {
        if (weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
    }

    /**
     * 获取精彩列表
     *
     * @param isRefresh 是否是刷新
     */
    public void getChoicenessList(boolean isRefresh, String query_title, String query_appId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "linkage");
        params.put("method", "elaborateList");

        if (!TextUtils.isEmpty(query_title))
            params.put("query_title", query_title);
        if (!TextUtils.isEmpty(query_appId))
            params.put("query_appId", query_appId);

        // Page size of 10, sent only with the first request because later calls keep the request's
        // stored parameters.
        params.put("step", "10");

        Type type = new TypeToken<List<LinkChoicenessBean>>() {
        }.getType();
        if (mDataSource == null) {
            mDataSource = new ApiRequest<>(params.get("model") + params.get("method"), false,
                    true, params, context, LinkChoicenessBean.class, type);
        } else {
            // An empty title or app id removes that filter, so clearing a search field returns the
            // unfiltered list.
            Map<String, String> params1 = mDataSource.getParams();
            if (null != params1) {
                if (!TextUtils.isEmpty(query_title))
                    params1.put("query_title", query_title);
                else
                    params1.remove("query_title");
                if (!TextUtils.isEmpty(query_appId))
                    params1.put("query_appId", query_appId);
                else
                    params1.remove("query_appId");
            }
        }

        if (isRefresh) {
            mDataSource.refresh(loadListCallBack);
        } else {
            LogUtils.d("加载更多");
            // Next page only if more items exist; for example, 10 of 25 loaded triggers loadMore,
            // while 25 of 25 does nothing and the listener is not called.
            if (mDataSource.getDataList().size() < mDataSource.getTotalCount()) {
                mDataSource.loadMore(loadListCallBack);
            }
        }
    }

    private ListLoadCallback loadListCallBack = new ListLoadCallback<LinkChoicenessBean>() {

        @Override
        public void loadList(List<LinkChoicenessBean> dataList) {
            if (null != weakReference && null != weakReference.get()) {
                // Reports success with mDataSource's total count and true.
                weakReference.get().onChoicenessList(dataList, mDataSource.getTotalCount(), true);
            }
        }

        @Override
        public void systemError(Request request, String errCode, Exception e) {
            if (null != weakReference && null != weakReference.get()) {
                // Failure gives the listener null, 0 and false.
                weakReference.get().onChoicenessList(null, 0, false);
            }
        }

        @Override
        public void loadString(String dataStr) {
        }
        @Override
        public void retLoad(String retCode) {
        }

    };

    /**
     * Always refreshes and never pages; no page size is set, so the request uses whatever the API
     * applies by default.
     */
    public void getLinkStation(String queryAppName){
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "linkageCircle");
        params.put("method", "circleList");

        if (!TextUtils.isEmpty(queryAppName))
            params.put("queryAppName", queryAppName);

        Type type = new TypeToken<List<LinkStationBean>>() {
        }.getType();
        if (stationSource == null) {
            stationSource = new ApiRequest<>(params.get("model") + params.get("method"), false,
                    true, params, context, LinkStationBean.class, type);
        } else {
            // Adds or removes the app-name filter on the stored request, which mirrors how the
            // elaborate list treats its own filters.
            Map<String, String> params1 = stationSource.getParams();
            if (null != params1) {
                if (!TextUtils.isEmpty(queryAppName))
                    params1.put("queryAppName", queryAppName);
                else
                    params1.remove("queryAppName");
            }
        }

        stationSource.refresh(loadStationListCallBack);
    }

    private ListLoadCallback loadStationListCallBack = new ListLoadCallback<LinkStationBean>() {

        @Override
        public void loadList(List<LinkStationBean> dataList) {
            if (null != weakReference && null != weakReference.get()) {
                // Takes its total from stationSource, not mDataSource, so the two counts stay
                // independent.
                weakReference.get().onLinkStationList(dataList, stationSource.getTotalCount(), true);
            }
        }

        @Override
        public void systemError(Request request, String errCode, Exception e) {
            if (null != weakReference && null != weakReference.get()) {
                // Failure gives null, 0 and false to onLinkStationList.
                weakReference.get().onLinkStationList(null, 0, false);
            }
        }

        @Override
        public void loadString(String dataStr) {
        }
        @Override
        public void retLoad(String retCode) {
        }

    };

}
