/*
 * Requests the volunteer's home data with caching turned off, and pages through completed-activity
 * records. The paging uses one ApiRequest kept in a field across calls, so a load-more continues
 * from the pages fetched before, while a refresh starts the list again.
 */
package com.ixtalor.qingkcloud.mvc.civilization.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.CiviPersonBean;
import com.ixtalor.qingkcloud.bean.ServiceDurationBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class CivilizPersonModel {
    private ApiRequest mDataSource;
    public CivilizPersonModel(Context context) {
        this.context = context;

    }

    private Context context;
    public void requestCivilizMine(final DataLoadCallback<CiviPersonBean> callback){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "civilized/volunteer");
        params.put("method", "home");
        ApiRequest<CiviPersonBean> apiRequest=new ApiRequest<CiviPersonBean>(params,context);
        apiRequest.setCacheable(false);
        apiRequest.request(callback);
    }

    public void requestServiceDurationList(boolean isLoadMore,final DataLoadCallback<ServiceDurationBean> callback){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "civilized/activity");
        params.put("method", "myCompleteList");

        Type typeList = new TypeToken<List<ServiceDurationBean>>() {
        }.getType();
        // The source is created only on the first call, keyed by model plus method
        // ("civilized/activitymyCompleteList"). Later calls reuse it, so its paging state survives
        // between refresh and loadMore.
        if(mDataSource==null){
            mDataSource=new ApiRequest(params.get("model")+params.get("method"),true,true,params,context, ServiceDurationBean.class,typeList);
        }
        // The page size is set to 8 on every call, before the fetch starts.
        mDataSource.setPageSize(8);
        // The callback is linked to the shared source before the fetch, so it can read paging data
        // from it.
        callback.setDataSource(mDataSource);
        if(isLoadMore){
            mDataSource.loadMore(callback);
        }else{
            mDataSource.refresh(callback);
        }
    }

}
