/*
 * Loads two paged ranking lists, one for organisations and one for volunteers, each through its
 * own ApiRequest that is built on the first call and reused afterwards. Reusing the request keeps
 * its paging state between calls, so isForce chooses between refresh and loadMore on the same
 * object. After starting the load, each method gives the caller's DataLoadCallback the request and
 * its total count.
 */
package com.ixtalor.qingkcloud.mvc.civilization.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.bean.RankActBean;
import com.ixtalor.qingkcloud.bean.VolRankBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 文明 榜单 model
 */
public class RankModel {

    /**
     * Built on the first requestOrgRankList call and kept so the organisation list's paging
     * carries over from call to call.
     */
    private ApiRequest mDataSource;
    /**
     * The volunteer list's own request, so the two lists page independently of each other.
     */
    private ApiRequest volDataSource;

    private Context context;

    public RankModel(Context context) {
        this.context = context;
    }

    /**
     * 文明实践榜单
     */
    public void requestOrgRankList(boolean isForce, DataLoadCallback<RankActBean> callback) {
        HashMap params = new HashMap<>();
        params.put("model", "civilized/org");
        params.put("method", "rank");

        Type type = new TypeToken<List<RankActBean>>() {
        }.getType();

        if (mDataSource == null) {
            // The key joins model and method with no separator, so "civilized/org" plus "rank"
            // gives "civilized/orgrank"; caching is switched off right after.
            mDataSource = new ApiRequest((String) params.get("model") + (String) params.get("method")
                    , false, true, params, context, RankActBean.class, type);
            mDataSource.setCacheable(false);
        }

        // isForce true restarts the list through refresh, and false continues it through loadMore
        // on the same request.
        if (!isForce)
            mDataSource.loadMore(callback);
        else
            mDataSource.refresh(callback);
        // The total count is read right after loadMore or refresh returns.
        callback.setDataSource(mDataSource);
        callback.setTotalCount(mDataSource.getTotalCount());

    }

    /**
     * 志愿者榜单
     */
    public void requestRankVolList(boolean isForce, DataLoadCallback<VolRankBean> callback) {
        HashMap params = new HashMap<>();
        params.put("model", "civilized/volunteer");
        params.put("method", "rank");

        Type type = new TypeToken<List<VolRankBean>>() {
        }.getType();

        if (volDataSource == null) {
            // Keyed "civilized/volunteerrank" by the same concatenation, with caching likewise
            // turned off.
            volDataSource = new ApiRequest((String) params.get("model") + (String) params.get("method")
                    , false, true, params, context, VolRankBean.class, type);
            volDataSource.setCacheable(false);
        }

        if (!isForce)
            volDataSource.loadMore(callback);
        else
            volDataSource.refresh(callback);
        // Like the organisation list, the callback gets the request and its total count after the
        // load call.
        callback.setDataSource(volDataSource);
        callback.setTotalCount(volDataSource.getTotalCount());

    }


}
