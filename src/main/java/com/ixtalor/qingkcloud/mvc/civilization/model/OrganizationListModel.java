/*
 * Loads the organization list for one category tab, and the list of category tabs, passing results
 * to a callback held through a weak reference. getOrganizationList has three modes picked by
 * loadType: LOAD shows cached data first and fetches when it is empty or expired, REFRESH always
 * fetches, and LOADMORE asks for the next page while more remain. Each call makes a callback bound
 * to the tab position it was given, so a result is reported against the tab that asked for it.
 * Status "0" means success with a list, and "1" means failure with null.
 */
package com.ixtalor.qingkcloud.mvc.civilization.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.OrganizationBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.general.listener.OrganizationDataCallback;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 *
 * 组织列表的模板
 */
public class OrganizationListModel {
    private String TAG = "dyx";
    private Context context;
    /**
     * Weak so that pending requests do not keep the receiver alive; detach sets it to null.
     */
    private WeakReference<OrganizationDataCallback> weakReference;
    /**
     * Replaced on LOAD, on REFRESH and when first needed, so only LOADMORE keeps paging through
     * the existing source.
     */
    private ApiRequest<OrganizationBean> orgListDataSource;
    /**
     * These are the accepted loadType values; any other value still builds the source if it is
     * missing, but sends no request.
     */
    public final int LOAD = 0;
    public final int REFRESH = 1;
    public final int LOADMORE = 2;

    private int selectPosition;//选中的标签位置

    public OrganizationListModel(Context context, OrganizationDataCallback dataCallback) {
        this.context = context;
        this.weakReference = new WeakReference<>(dataCallback);

    }

    /**
     * 解除view的方法
     */
    public void detach() {
        if (weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
    }

    /**
     * 获取组织列表，按发起请求时的标签位置回调
     */
    private ListLoadCallback<OrganizationBean> positionCallback(final int position) {
        return new ListLoadCallback<OrganizationBean>() {
            @Override
            public void loadList(List<OrganizationBean> tList) {
                if (weakReference != null && weakReference.get() != null) {
                    PrintLog.printDebug(TAG, "loadList：" + tList.size());
                    weakReference.get().onOrganizationListCallBack(tList, "0", position);
                }
            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                if (weakReference != null && weakReference.get() != null) {
                    PrintLog.printDebug(TAG, "systemError");
                    weakReference.get().onOrganizationListCallBack(null, "1", position);
                }
            }

            @Override
            public void loadString(String json) {

            }

            @Override
            public void retLoad(String msg) {

            }
        };
    }


    /**
     * 获取数据源
     */
    public void getOrganizationList(String orgType , int loadType, int position) {
        selectPosition = position;// 选中的标签索引
        // A fresh callback is made for every call, so responses do not share one position.
        ListLoadCallback<OrganizationBean> organizationLoadListCallBack = positionCallback(position);
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "civilized/org");
        params.put("method", "list");
        params.put("orgType", orgType);
        // Page size: each request asks for 10 organizations.
        params.put("step", "10");


        Type t = new TypeToken<List<OrganizationBean>>() {
        }.getType();
        if (this.orgListDataSource == null || loadType == LOAD || loadType == REFRESH) {
            // The key ends with orgType, so each category gets its own key, for example
            // "civilized/orglist" followed by the type value.
            this.orgListDataSource = new ApiRequest<OrganizationBean>(params.get("model") + params.get("method") + params.get("orgType"), true, true, params, context, OrganizationBean.class, t);
        }
        if (loadType == LOAD) {
            // When cached data exists, the receiver gets it at once; if the data has also expired,
            // a second callback follows with the refreshed list.
            if (orgListDataSource.getDataList() != null && !orgListDataSource.getDataList().isEmpty()) {
                List<OrganizationBean> list_data = orgListDataSource.getDataList();
                if(weakReference != null && weakReference.get() != null){
                    PrintLog.printDebug(TAG, "刷新数据 本地有缓存：" + list_data.size());
                    weakReference.get().onOrganizationListCallBack(list_data, "0", position);
                }
                if (orgListDataSource.isExpired()) {
                    PrintLog.printDebug(TAG, "--数据已过期");
                    orgListDataSource.refresh(organizationLoadListCallBack);
                }
            } else {

                // With no cached items, the list is fetched from the network.
                orgListDataSource.refresh(organizationLoadListCallBack);
            }
        } else if(loadType == REFRESH){
            orgListDataSource.refresh(organizationLoadListCallBack);
        }else if (loadType == LOADMORE) {
            PrintLog.printDebug(TAG, "加载更多");
            // Same page check as elsewhere: with 10 of 25 held the next page is requested, and
            // with 25 of 25 nothing happens and no callback fires.
            if (orgListDataSource.getDataList().size() < orgListDataSource.getTotalCount()) {
                orgListDataSource.loadMore(organizationLoadListCallBack);
            }
        }


    }

    /**********************************  组织分类标签列表 *****************************************/
    private ListLoadCallback<ProgramTypeBean> typeListCallBack = new ListLoadCallback<ProgramTypeBean>() {
        @Override
        public void loadList(List<ProgramTypeBean> tList) {
            if (weakReference != null && weakReference.get() != null) {
                PrintLog.printDebug(TAG, "获取数据成功" + tList.size());
                weakReference.get().onTypeListCallBack(tList, "0");
            }
        }

        @Override
        public void systemError(Request request, String msg, Exception e) {
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().onTypeListCallBack(null, "1");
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
     * 获取组织分类列表
     */
    public void getOrganizationTypeList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "programType");
        params.put("method", "selectOption");
        params.put("itemsType", "21");
        params.put("firstName", "全部");
        params.put("componentId", "0492d40543ba745323b5d8a18e44c763");

        Type t = new TypeToken<List<ProgramTypeBean>>() {
        }.getType();
        // A new request object is made for each call, with nothing reused between tab-list loads.
        ApiRequest<ProgramTypeBean> adiRequest = new ApiRequest<>(params.get("model") + params.get("method"), false, false, params, context, ProgramTypeBean.class, t);
        adiRequest.request(typeListCallBack);
    }
}
