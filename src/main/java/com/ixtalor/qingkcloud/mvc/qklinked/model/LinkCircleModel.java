/*
 * Loads a paged link-circle list from the "linkageCircle"/"circleList" API and delivers each page
 * or failure to a weakly held LinkCircleListener. The two-argument getLinkCircleList creates its
 * ApiRequest once and later only overwrites the app-name filter before refreshing or loading the
 * next page. linkCircleCallBack forwards results along with the request's total count, and detach
 * clears the listener so late responses are dropped.
 */
package com.ixtalor.qingkcloud.mvc.qklinked.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.LinkCircleBean;
import com.ixtalor.qingkcloud.general.commonview.supertext.utils.LogUtils;
import com.ixtalor.qingkcloud.general.listener.LinkCircleListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class LinkCircleModel {
    private Context context;
    /**
     * Created on first use; the app name is part of its key at that moment, and later searches
     * only change the stored parameter.
     */
    ApiRequest<LinkCircleBean> mDataSource;
    /**
     * Weak reference, so the listener can be collected; null after detach.
     */
    private WeakReference<LinkCircleListener> weakReference;

    public LinkCircleModel(Context context, LinkCircleListener listener) {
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
     * 获取联动站列表
     *
     * @param isRefresh 是否是刷新
     */
    public void getLinkCircleList(boolean isRefresh) {
        // An empty app name means no name filter is intended.
        getLinkCircleList(isRefresh, "");
    }

    /**
     * 获取联动站列表
     *
     * @param isRefresh 是否是刷新
     */
    public void getLinkCircleList(boolean isRefresh, String queryAppName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "linkageCircle");
        params.put("method", "circleList");
        params.put("step", "20");
        // Put unconditionally, unlike the other models, so an empty name is still sent as a
        // parameter.
        params.put("queryAppName", queryAppName);

        Type type = new TypeToken<List<LinkCircleBean>>() {
        }.getType();
        if (mDataSource == null) {
            mDataSource = new ApiRequest<>(params.get("model") + params.get("method") + params.get("queryAppName"), false,
                    true, params, context, LinkCircleBean.class, type);
        } else {
            Map<String, String> params1 = mDataSource.getParams();
            if (null != params1) {
                // Always overwrites the name, including with an empty value, and never removes the
                // key.
                params1.put("queryAppName", queryAppName);
            }
        }
        if (isRefresh) {
            mDataSource.refresh(linkCircleCallBack);
        } else {
            LogUtils.d("加载更多");
            // Pages only while the held count is below the total; for example, 20 of 50 loads
            // more, while 50 of 50 does nothing and no callback fires.
            if (mDataSource.getDataList().size() < mDataSource.getTotalCount()) {
                mDataSource.loadMore(linkCircleCallBack);
            }
        }
    }

    private ListLoadCallback linkCircleCallBack = new ListLoadCallback<LinkCircleBean>() {

        @Override
        public void loadList(List<LinkCircleBean> dataList) {
            if (null != weakReference && null != weakReference.get()) {
                // Success carries the total count and true.
                weakReference.get().onLinkCircleList(dataList, mDataSource.getTotalCount(), true);
            } 
        }

        @Override
        public void systemError(Request request, String errCode, Exception e) {
            if (null != weakReference && null != weakReference.get()) {
                // Failure reports null, 0 and false.
                weakReference.get().onLinkCircleList(null, 0, false);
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
