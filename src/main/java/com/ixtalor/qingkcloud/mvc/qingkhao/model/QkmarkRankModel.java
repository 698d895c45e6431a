/*
 * Loads ranking lists of marks in two ways: a paged list whose results go to a weakly held
 * QkmarkListListener, and a home-page list whose results go to a DataLoadCallback supplied by the
 * caller. Each way keeps its own ApiRequest, which is rebuilt on refresh. detach drops the
 * listener, and results that arrive afterwards are ignored.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.QkmarkRankBean;
import com.ixtalor.qingkcloud.general.listener.QkmarkListListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class QkmarkRankModel {

    private Context context;
    /**
     * A weak reference, so the model does not keep the listener alive; detach clears it.
     */
    private WeakReference<QkmarkListListener> weakReference;

    public QkmarkRankModel(Context context) {
        this.context = context;
    }

    public QkmarkRankModel(Context context, QkmarkListListener qkmarkListCallBack) {
        this.context = context;
        this.weakReference = new WeakReference<>(qkmarkListCallBack);
    }


    /**
     * 懒加载数据资源
     */

    ApiRequest<QkmarkRankBean> mDataSource;

    /**
     * The listener gets status "0" with the list on success, "-1" on error, and "1" when nothing
     * more is left to load.
     */
    public void getRankList(String tabFlag, String keyword, boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("model", "qkmark/rankingList");
        params.put("method", "getList");
        params.put("step", "20");
        params.put("tabFlag", tabFlag);
        params.put("keyword", keyword);

        Type type = new TypeToken<List<QkmarkRankBean>>() {
        }.getType();
        // A refresh always builds a new request with 20 items per page, which resets paging. The
        // cache key includes tabFlag, so each tab is cached separately.
        if (mDataSource == null || isRefresh) {
            mDataSource = new ApiRequest<>(
                    params.get("model") + params.get("method") + params.get("tabFlag"),
                    false,
                    true,
                    params,
                    context,
                    QkmarkRankBean.class,
                    type);
        }
        if (isRefresh) {
            mDataSource.refresh(loadListCallBack);
        } else {
            // Example: 40 items loaded out of a total of 40 means no request is sent, and the
            // listener gets null, 0 and "1".
            if (mDataSource.getDataList().size() < mDataSource.getTotalCount()) {
                mDataSource.loadMore(loadListCallBack);
            } else {
                if (weakReference != null && weakReference.get() != null)
                    weakReference.get().onQkmarkListCallback(null, 0, "1");
            }
        }
    }


    /**
     * 数据资源 - 首页
     */
    ApiRequest<QkmarkRankBean> mHomeDataSource;

    /**
     * Always asks for page 1 with 10 items and an empty keyword. The request is rebuilt on the
     * first call and on every refresh; otherwise it is reused for load-more.
     */
    public void getHomeRankList(String tabFlag, boolean isRefresh, final DataLoadCallback<QkmarkRankBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("model",
                "qkmark");
        params.put("method",
                "rankingList/getList");
        params.put("step", "10");
        params.put("tabFlag", tabFlag);
        params.put("keyword", "");
        params.put("page", "1");

        Type type = new TypeToken<List<QkmarkRankBean>>() {
        }.getType();
        if (mHomeDataSource == null || isRefresh) {
            mHomeDataSource = new ApiRequest<>(
                    params.get("model") + params.get("method") + params.get("tabFlag"),
                    true,
                    false,
                    params,
                    context,
                    QkmarkRankBean.class,
                    type);
        }
        if (!isRefresh) {
            mHomeDataSource.loadMore(callback);
        } else {
            mHomeDataSource.refresh(callback);
        }
        callback.setDataSource(mHomeDataSource);
        callback.setTotalCount(mHomeDataSource.getTotalCount());
    }

    public void detach() {
        if (weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
    }

    /**
     * Shared by every getRankList request. Each result is delivered only while the listener is
     * still reachable.
     */
    private ListLoadCallback<QkmarkRankBean> loadListCallBack = new ListLoadCallback<QkmarkRankBean>() {
        @Override
        public void loadList(List<QkmarkRankBean> list) {
            if (weakReference != null && weakReference.get() != null)
                weakReference.get().onQkmarkListCallback(list, list.size(), "0");
        }

        @Override
        public void systemError(Request request, String errorType, Exception error) {
            if (weakReference != null && weakReference.get() != null)
                weakReference.get().onQkmarkListCallback(null, 0, "-1");
        }

        @Override
        public void loadString(String body) {

        }

        @Override
        public void retLoad(String result) {

        }
    };
}
