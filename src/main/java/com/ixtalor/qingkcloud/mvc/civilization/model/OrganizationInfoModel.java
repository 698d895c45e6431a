/*
 * Loads an organization's details, its activity list page by page, and sends a request to join it,
 * passing each result to a view held through a weak reference. The activity list reuses one data
 * source, built on the first call, for refreshes and later pages. The isRefresh flag saved on each
 * call is read by the shared callback when the response comes back. Details and join each make a
 * new request and parse the JSON reply themselves, reading "results" only when "code" is "200".
 * After detach, callbacks find no view and drop their results.
 */
package com.ixtalor.qingkcloud.mvc.civilization.model;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.OrganizationDetailBean;
import com.ixtalor.qingkcloud.bean.OrganizationInfoActivityBean;
import com.ixtalor.qingkcloud.general.listener.OrganizationInfoView;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 *
 * 组织详情的模板
 */
public class OrganizationInfoModel {
    private String TAG = "dyx";
    private Context context;
    /**
     * Weak so that pending requests do not keep the view alive; detach sets it to null, so every
     * callback checks both the field and get() before using it.
     */
    private WeakReference<OrganizationInfoView> weakReference;
    /**
     * Created on the first activity-list call and reused afterwards; the callback reads its total
     * count to tell the view how many activities exist.
     */
    ApiRequest<OrganizationInfoActivityBean> orgActListDataSource;
    /**
     * Written by getOrgInfoActivityList before the request starts and read by the callback when
     * the response arrives, so the view can tell a refreshed first page from an appended one.
     */
    private boolean isRefresh = false;

    public OrganizationInfoModel(Context context, OrganizationInfoView view){
        this.context = context;
        this.weakReference = new WeakReference<>(view);
    }


    /**
     * 解除view的方法
     */
    public void detach(){
        // A second call does nothing, because the field is already null.
        if(weakReference != null){
            weakReference.clear();
            weakReference = null;
        }
    }

    /**
     * 组织活动列表回调
     */
    private ListLoadCallback<OrganizationInfoActivityBean> orgInfoActivityListCallBack = new ListLoadCallback<OrganizationInfoActivityBean>() {
        @Override
        public void loadList(List<OrganizationInfoActivityBean> tList) {
            if(weakReference != null && weakReference.get() != null){
                weakReference.get().onOrganizationActivityList(tList,orgActListDataSource.getTotalCount(),isRefresh,"0");
            }
        }

        @Override
        public void systemError(Request request, String msg, Exception e) {
            if(weakReference != null && weakReference.get() != null){
                weakReference.get().onOrganizationActivityList(null,orgActListDataSource.getTotalCount(),isRefresh,"1");
            }
        }

        @Override
        public void loadString(String json) {

        }

        @Override
        public void retLoad(String msg) {

        }
    };

    /**
     * 获取组织活动列表
     */
    public void getOrgInfoActivityList(String orgId,boolean isRefresh){
        // Must be stored before the request is sent, because the shared callback reads this field
        // rather than the argument.
        this.isRefresh = isRefresh;
        PrintLog.printDebug(TAG,"getOrgInfoActivityList");
        HashMap<String, String> params = new HashMap<>();
        params.put("model","civilized/activity");
        params.put("method","OrgDsList");
        params.put("orgId",orgId);
        // Page size: each request asks for 20 activities.
        params.put("step","20");

        Type t = new TypeToken<List<OrganizationInfoActivityBean>>(){}.getType();
        // Built only on the first call; its key joins model and method, giving
        // "civilized/activityOrgDsList".
        if(orgActListDataSource==null){
            orgActListDataSource = new ApiRequest<OrganizationInfoActivityBean>(params.get("model")+params.get("method"),false,true,params, context, OrganizationInfoActivityBean.class,t);
        }

        if(isRefresh){
            orgActListDataSource.refresh(orgInfoActivityListCallBack);
        }else{
            PrintLog.printDebug(TAG,"加载更多");
            // Fetches the next page only while fewer items are held than the server total. For
            // example, 40 of 45 loads more, but 45 of 45 sends nothing, and then the view gets no
            // callback.
            if(orgActListDataSource.getDataList().size() < orgActListDataSource.getTotalCount()) {
                orgActListDataSource.loadMore(orgInfoActivityListCallBack);
            }
        }

    }



    /**
     * 获取组织信息
     */
    public void getOrganizationInfo(String orgId){
        HashMap<String, String> params = new HashMap<>();
        params.put("model","civilized/org");
        params.put("method","details");
        params.put("orgId",orgId);

        // No list type is given, so the reply comes back as raw JSON through loadString.
        new ApiRequest<>(params,context).request(new ListLoadCallback() {
            @Override
            public void loadList(List tList) {

            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                ToaskShow.showToast(context,"获取组织信息失败，请稍候重试",Toast.LENGTH_SHORT);
                if(weakReference != null && weakReference.get() != null){
                    weakReference.get().onOrganizationInfo(null);
                }
            }

            @Override
            public void loadString(String json) {

                try {
                    PrintLog.printDebug(TAG,"getOrganizationInfo :"+json);
                    // The reply is an envelope: "code" is checked, then "results" holds "body",
                    // and "body" is turned into the detail bean.
                    String code = GsonUtils.getNoteJsonString(json, "code");
                    if ("200".equals(code)) {
                        String res = GsonUtils.getNoteJsonString(json, "results");
                        String body = GsonUtils.getNoteJsonString(res, "body");
                        OrganizationDetailBean bean = new Gson().fromJson(body,OrganizationDetailBean.class);
                        if (weakReference != null && weakReference.get() != null) {
                            weakReference.get().onOrganizationInfo(bean);
                        }
                    }else {
                        if(weakReference != null && weakReference.get() != null){
                            weakReference.get().onOrganizationInfo(null);
                        }
                        ToaskShow.showToast(context,"获取组织信息失败，请稍候重试",Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    if(weakReference != null && weakReference.get() != null){
                        weakReference.get().onOrganizationInfo(null);
                    }
                    PrintLog.printError(TAG,e.getMessage());

                }
            }

            @Override
            public void retLoad(String msg) {

            }
        });
    }

    /**
     * 加入組織
     */
    public void joinOrg(String orgId){
        HashMap<String, String> params = new HashMap<>();
        params.put("model","civilized/org");
        params.put("method","join");
        params.put("orgId",orgId);

        // This uses the request overload that also takes the parameter map.
        new ApiRequest<>(params,context).request(params,new ListLoadCallback() {
            @Override
            public void loadList(List tList) {

            }


            @Override
            public void loadString(String json) {
                String code = GsonUtils.getNoteJsonString(json, "code");
                if ("200".equals(code)) {
                    PrintLog.printDebug("dyx","加入组织回调");
                    if(weakReference != null && weakReference.get() != null) {
                        String res = GsonUtils.getNoteJsonString(json, "results");
                        // The "ret" value inside "results" goes to the view as a raw string; its
                        // meaning is left to the view.
                        String ret = GsonUtils.getNoteJsonString(res, "ret");
                        weakReference.get().onJoinOrganization(ret);
                    }
                }else {
                    // On a non-200 code the view is not called; only a toast is shown.
                    ToaskShow.showToast(context, "加入组织失败，请稍后重试", Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                // A network failure also only shows a toast, so the view hears nothing about a
                // failed join.
                ToaskShow.showToast(context,"加入组织失败，请稍后重试",Toast.LENGTH_SHORT);
            }

            @Override
            public void retLoad(String msg) {

            }
        });
    }

}
