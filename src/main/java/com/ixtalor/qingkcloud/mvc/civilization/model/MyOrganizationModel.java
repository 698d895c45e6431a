/*
 * Loads the user's organization detail and a paged organization list, and reports both to an
 * OrganizationListener. The listener is held through a WeakReference, so the model does not keep
 * it reachable. After detach, results are dropped. The detail response is parsed by hand from the
 * JSON string (code, then results.ret, then results.body). List pages arrive through a single
 * shared callback field, fed by an ApiRequest that is created on first use and then reused.
 */
package com.ixtalor.qingkcloud.mvc.civilization.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.MyOrganizationInfoBean;
import com.ixtalor.qingkcloud.bean.MyOrganizationListInfoBean;
import com.ixtalor.qingkcloud.general.appmanage.AppManager;
import com.ixtalor.qingkcloud.general.commonview.supertext.utils.LogUtils;
import com.ixtalor.qingkcloud.general.listener.OrganizationListener;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.core.router.PageRouter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class MyOrganizationModel {

    private String TAG = "dyx";
    private Context context;
    private WeakReference<OrganizationListener> weakReference;

    /**
     * Created on the first getMyOrganizationList call and reused, so loadMore continues after the
     * pages already fetched.
     */
    ApiRequest<MyOrganizationListInfoBean> myOrgListDataSource;

    public MyOrganizationModel(Context context, OrganizationListener listener) {
        this.context = context;
        weakReference = new WeakReference<>(listener);
    }

    /**
     * Every callback checks for a null reference, so results that arrive after detach are ignored.
     * Calling detach again does nothing.
     */
    public void detach(){
        if (weakReference != null){
            weakReference.clear();
            weakReference = null;
        }
    }

    /**
     * 获取我的组织信息
     */
    public void getMyOrganizationInfo(String orgId){
        HashMap<String,String> params = new HashMap<>();
        params.put("model","civilized/org");
        params.put("method","myDetails");
        params.put("orgId",orgId);
        ApiRequest apiRequest = new ApiRequest(params, context);
        apiRequest.request(new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String s) {
                try{
                    LogUtils.d("getMyOrganizationInfo :"+s);
                    String code = GsonUtils.getNoteJsonString(s, "code");
                    if("200".equals(code)){
                        String json = GsonUtils.getNoteJsonString(s, "results");
                        String ret = GsonUtils.getNoteJsonString(json, "ret");// 100	登录状态/账户正常	201 未登录
                        PrintLog.printDebug(TAG,"ret:"+ret);
                        // ret "100" means the account state is normal, so the body is parsed and
                        // delivered to the listener if it is still alive.
                        if("100".equals(ret)){
                            String body = GsonUtils.getNoteJsonString(json, "body");
                            Gson gson = new Gson();
                            MyOrganizationInfoBean infoBean = gson.fromJson(body,MyOrganizationInfoBean.class);
                            if (weakReference != null && weakReference.get() != null){
                                weakReference.get().onOrganizationInfo(infoBean);
                            }
                        }else if("201".equals(ret)){
                            // ret "201" opens the login page and finishes the current activity.
                            // The listener is not notified in this case.
                            PageRouter.open(AppManager.currentActivity(),
                                    "loginPage",null, true);
                            AppManager.currentActivity().finish();
                        }else{
                            if (weakReference != null && weakReference.get() != null){
                                weakReference.get().onOrganizationInfo(null);
                            }
                        }

                    }else{
                        if (weakReference != null && weakReference.get() != null){
                            weakReference.get().onOrganizationInfo(null);
                        }
                    }
                }catch (Exception e){
                    // Parse exceptions are only logged, and the listener gets no callback in that
                    // case.
                    LogUtils.e("getMyOrganizationInfo:"+e.getMessage());
                }
            }

            @Override
            public void retLoad(String data) {

            }

            @Override public void systemError(Request request, String des, Exception e) {
                // A system or network failure delivers null, the same as a rejected response.
                if (weakReference != null && weakReference.get() != null){
                    weakReference.get().onOrganizationInfo(null);
                }
            }
        });
    }

    /**
     * 获取我的组织列表
     */
    public void getMyOrganizationList(final boolean isRefresh){
        LogUtils.d("getMyOrganizationList");
        HashMap<String,String> params = new HashMap<>();
        params.put("model","civilized/org");
        params.put("method","myList");
        // The list request always sends a fixed step of "20".
        params.put("step", "20");
        Type typeList = new TypeToken<List<MyOrganizationListInfoBean>>() {
        }.getType();

        if(myOrgListDataSource==null){
            myOrgListDataSource=new ApiRequest(params.get("model")+params.get("method"), false, true, params, context, MyOrganizationListInfoBean.class, typeList);
        }

        if (isRefresh){
            //刷新
            myOrgListDataSource.refresh(organizationListCallBack);
        }else {
            LogUtils.d("加载更多");
            // A next page is requested only while fewer items are held than the server's total.
            // For example, 20 of 45 loads more, while 45 of 45 does nothing and the listener is
            // not called.
            if(myOrgListDataSource.getDataList().size()<myOrgListDataSource.getTotalCount()){
                //加载更多
                myOrgListDataSource.loadMore(organizationListCallBack);
            }
        }
    }

    /**
     * Field initializers run at construction, so this callback already exists before any
     * getMyOrganizationList call. On success it reports the page with status "0" and on error a
     * null list with count 0 and status "1".
     */
    private ListLoadCallback organizationListCallBack = new ListLoadCallback<MyOrganizationListInfoBean>() {
        @Override public void loadList(List<MyOrganizationListInfoBean> list) {
                if (weakReference != null && weakReference.get() != null){
                    // The total count is read from the shared source at delivery time, along with
                    // the page just loaded.
                    weakReference.get().onOrganizationList(list,myOrgListDataSource.getTotalCount(),"0");
                }

        }

        @Override public void loadString(String s) {

        }

        @Override public void retLoad(String json) {

        }

        @Override public void systemError(Request request, String des, Exception e) {
            if (weakReference != null && weakReference.get() != null){
                weakReference.get().onOrganizationList(null,0,"1");
            }
        }
    };
}
