/*
 * Wraps the civilized-activity requests. It makes one-shot requests for program-type options,
 * activity details and enrollment, and runs two paged lists, one for all activities and one for my
 * activities. Each paged list uses an ApiRequest field that is created on first use and then
 * reused, so refresh and loadMore share paging state. For the all-activity list, new filters reach
 * the existing source only through changeCondition. For my-activity list, requestCivilzMyAct
 * replaces the parameters itself on every later call.
 */
package com.ixtalor.qingkcloud.mvc.civilization.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.CivilizedActDetailBean;
import com.ixtalor.qingkcloud.bean.MyActListBean;
import com.ixtalor.qingkcloud.bean.PTypeItemBean;
import com.ixtalor.qingkcloud.bean.RecommendCivilizationBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class CivilizationActModel {
    /**
     * The paged sources are held in fields so that later refresh or loadMore calls continue on the
     * same source.
     */
    ApiRequest myActDataSource;
    ApiRequest mAllActDataSource;

    private Context context;

    public CivilizationActModel(Context context) {
        this.context = context;
    }

    public void requestProgrameTypeList(String itemsType, final DataLoadCallback<PTypeItemBean> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "programType");
        params.put("method", "selectOption");
        params.put("itemsType", itemsType);
        // A fixed label parameter sent to the server along with the item type.
        params.put("firstName", "所有类型");
        Type typeList = new TypeToken<List<PTypeItemBean>>() {
        }.getType();
        // A new source is built on every call, so no paging state is carried over between calls.
        ApiRequest apiRequest =  new ApiRequest(params.get("model")+params.get("method"),true,false,params,context, PTypeItemBean.class,typeList);
        apiRequest.refresh(callback);
    }

    /**
     * With isRefresh true the list is refreshed, and with false the next page is loaded. The
     * filter arguments take effect only when the source is first created. After that,
     * changeCondition must be called before this method for new filters to apply.
     */
    public void requestCivilzAllAct(String recommendFlag,String actType,  String actLifecycle, final boolean isRefresh, final DataLoadCallback<RecommendCivilizationBean> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "civilized/activity");
        params.put("method", "list");
        params.put("actType", actType);
        params.put("actType", actType);
        params.put("actLifecycle", actLifecycle);
        params.put("recommendFlag", recommendFlag);

        Type typeList = new TypeToken<List<RecommendCivilizationBean>>() {
        }.getType();
        // Caching is turned off only once, when the shared source is first created.
        if(mAllActDataSource==null){
            mAllActDataSource=new ApiRequest(params.get("model")+params.get("method"),true,true,params,context, RecommendCivilizationBean.class,typeList);
            mAllActDataSource.setCacheable(false);
        }
        callback.setDataSource(mAllActDataSource);
        if (!isRefresh) {
            mAllActDataSource.loadMore(callback);
        } else {
            mAllActDataSource.refresh(callback);
        }

    }

    /**
     * Replaces the filter parameters on the existing all-activity source. Before the first
     * requestCivilzAllAct it does nothing, and that first request then creates the source from its
     * own arguments.
     */
    public void changeCondition(String recommendFlag,String actType,  String actLifecycle){
        if(mAllActDataSource!=null){
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("model", "civilized/activity");
            params.put("method", "list");
            params.put("actType", actType);
            params.put("actLifecycle", actLifecycle);
            params.put("recommendFlag", recommendFlag);
            mAllActDataSource.setParams(params);
        }
    }

    /**
     * Unlike the all-activity list, later calls pass the current joinActStatus to the existing
     * source through setParams, so switching status needs no separate call.
     */
    public void requestCivilzMyAct(String joinActStatus,final boolean isRefresh,final DataLoadCallback<MyActListBean> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "civilized/activity");
        params.put("method", "myList");
        params.put("joinActStatus", joinActStatus);

        Type typeList = new TypeToken<List<MyActListBean>>() {
        }.getType();
        if(myActDataSource==null){
            myActDataSource=new ApiRequest(params.get("model")+params.get("method"),false,true,params,context, MyActListBean.class,typeList);
            myActDataSource.setCacheable(false);
        } else {
            myActDataSource.setParams(params);
        }
        callback.setDataSource(myActDataSource);
        if (!isRefresh) {
            myActDataSource.loadMore(callback);
        } else {
            myActDataSource.refresh(callback);
        }
        // The total count is read right after the refresh or loadMore call is started, so the
        // callback receives whatever count the source holds at that moment.
        callback.setTotalCount(myActDataSource.getTotalCount());
    }

    public void requestDetail(String actId, final DataLoadCallback<CivilizedActDetailBean> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "civilized/activity");
        params.put("method", "details");
        params.put("actId", actId);
        new ApiRequest<CivilizedActDetailBean>(params,context).request(callback);
    }

    public void requestEnroll(String orgId, String actId, DataLoadCallback<Object> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "civilized/activity");
        params.put("method", "join");
        params.put("orgId", orgId);
        params.put("actId", actId);
        // Sends an enrollment request for one activity in one organization, passing the same
        // parameter map to the request call as well.
        new ApiRequest<Object>(params, context).request(params ,callback);
    }
}
