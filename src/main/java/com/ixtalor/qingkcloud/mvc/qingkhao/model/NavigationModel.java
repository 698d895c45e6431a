/*
 * Loads the navigation bar list with one ApiRequest that is created on the first call and reused
 * afterwards. A refresh or a load-more runs on that same request, and the caller's callback is
 * then given the request and its total count.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.HorizNavigationBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导航数据加载
 */
public class NavigationModel {
    private Context context;

    public NavigationModel(Context context) {
        this.context = context;
    }

    /**
     * 数据资源
     */
    public ApiRequest mDataSource;

    public void requestNavigationList(boolean isRefresh, final DataLoadCallback<HorizNavigationBean> callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("model",
                "navigationbar");
        params.put("method", "list");

        Type type = new TypeToken<List<HorizNavigationBean>>() {
        }.getType();
        // The request is built only once, so later calls reuse its parameters and paging state.
        // Caching is turned off for it.
        if (mDataSource == null) {
            mDataSource = new ApiRequest<>(
                    params.get("model") + params.get("method"),
                    true,
                    false,
                    params,
                    context,
                    HorizNavigationBean.class,
                    type);
            mDataSource.setCacheable(false);
        }
        if (!isRefresh) {
            mDataSource.loadMore(callback);
        } else {
            mDataSource.refresh(callback);
        }
        // The total count is read right after the refresh or load-more starts, so it is whatever
        // the request holds at that moment.
        callback.setDataSource(mDataSource);
        callback.setTotalCount(mDataSource.getTotalCount());
    }

}
