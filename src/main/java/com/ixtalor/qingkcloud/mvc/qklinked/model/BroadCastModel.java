/*
 * Loads a paged broadcast list from the "linkage"/"broadcastList" API and passes each page, or a
 * failure, to a BroadCastListener that is held only weakly. getBroadCastList builds its ApiRequest
 * on the first call; on later calls it only rewrites the title and app-id filters on that request
 * before refreshing or loading the next page. The shared loadListCallBack reports results along
 * with the request's total count, and detach drops the listener so late responses go nowhere.
 */
package com.ixtalor.qingkcloud.mvc.qklinked.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.LinkBroadCastBean;
import com.ixtalor.qingkcloud.general.commonview.supertext.utils.LogUtils;
import com.ixtalor.qingkcloud.general.listener.BroadCastListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 描述: 广播列表
 */
public class BroadCastModel {
    private Context context;
    /**
     * Created on the first getBroadCastList call and reused afterwards, so paging state and the
     * total count carry over between calls; the callback reads that total.
     */
    ApiRequest<LinkBroadCastBean> mDataSource;
    /**
     * Weak, so this model never keeps the listener alive; once it is collected or detached,
     * results are silently discarded.
     */
    private WeakReference<BroadCastListener> weakReference;

    public BroadCastModel(Context context, BroadCastListener listener) {
        this.context = context;
        weakReference = new WeakReference<>(listener);
    }

    /**
     * After this, both callbacks see a null reference and skip delivery, so it is safe to call
     * before a response arrives.
     */
    public void detach() {
        if (weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
    }

    /**
     * 获取广播列表
     *
     * @param isRefresh 是否是刷新
     */
    public void getBroadCastList(boolean isRefresh, String query_title, String query_appId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "linkage");
        params.put("method", "broadcastList");

        if (!TextUtils.isEmpty(query_title))
            params.put("query_title", query_title);
        if (!TextUtils.isEmpty(query_appId))
            params.put("query_appId", query_appId);

        // Page size of 20, which reaches the server only when the request is first created,
        // because later calls reuse the request's stored parameters.
        params.put("step", "20");

        Type type = new TypeToken<List<LinkBroadCastBean>>() {
        }.getType();
        if (mDataSource == null) {
            mDataSource = new ApiRequest<>(params.get("model") + params.get("method"), false,
                    true, params, context, LinkBroadCastBean.class, type);
        } else {
            // Edits the map held by the existing request: a filter given as empty is removed
            // rather than kept from the previous search.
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
            // Loads more only while fewer items are held than the server total; for example, 20 of
            // 45 loads the next page, while 45 of 45 does nothing and no callback fires.
            if (mDataSource.getDataList().size() < mDataSource.getTotalCount()) {
                mDataSource.loadMore(loadListCallBack);
            }
        }
    }

    private ListLoadCallback loadListCallBack = new ListLoadCallback<LinkBroadCastBean>() {

        @Override
        public void loadList(List<LinkBroadCastBean> dataList) {
            if (null != weakReference && null != weakReference.get()) {
                // Success passes true together with the total count so the listener can decide
                // whether more pages exist.
                weakReference.get().onBroadCastList(dataList, mDataSource.getTotalCount(), true);
            }
        }

        @Override
        public void systemError(Request request, String errCode, Exception e) {
            if (null != weakReference && null != weakReference.get()) {
                // Failure is reported as a null list, a zero total and false.
                weakReference.get().onBroadCastList(null, 0, false);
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
