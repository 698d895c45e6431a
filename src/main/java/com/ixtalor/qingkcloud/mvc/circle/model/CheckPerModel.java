/*
 * Asks the server whether the current user may post for a given program type, and acts on the code
 * it returns. Code "100" calls the listener, "201" opens the login page, and any other code shows
 * a refusal toast. The request is sent only when the network check passes. Its callbacks hide the
 * post-loading view by casting the Context, so the Context must be a BaseActivity.
 */
package com.ixtalor.qingkcloud.mvc.circle.model;

import android.content.Context;
import android.widget.Toast;

import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * @描述:判断用户是否有权限发言
 */

public class CheckPerModel {
    private static final String TAG="CheckPerModel";
    private Context context;
    /**
     * Told only when posting is allowed; denial, expired login and errors are handled here, so the
     * caller hears nothing in those cases.
     */
    private PermissonListener listener;

    public CheckPerModel(Context context, PermissonListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 判断是否有发言权限
     * 100 允许发言
     * 201 登录过期
     * 其他 禁止发言
     */
    public void checkPermissons(String programType){
        // When offline the method returns after the toast and leaves the loading view as it is.
        if (!CommonUtils.isNetOk(context)) {
            ToaskShow.showToast(context,"网络连接异常",Toast.LENGTH_SHORT);
            return;
        }
        PrintLog.printDebug(TAG,"检查用户权限");
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("model", "common");
        paramsMap.put("method", "checkPermissions");
        paramsMap.put("programType",programType);
        new ApiRequest<String>(paramsMap, context).request(new ListLoadCallback<String>() {
            @Override
            public void loadList(List<String> strings) {

            }

            @Override
            public void loadString(String json) {
                // ret is read from the nested "results" object and compared as a string, so a
                // missing ret falls through to the refusal branch.
                String results = GsonUtils.getNoteJsonString(json, "results");
                String ret=GsonUtils.getNoteJsonString(results,"ret");
                ((BaseActivity)context).showPostLoadingView(false);
                if ("100".equals(ret)) {
                    //发言权限
                    if(listener!=null){
                        listener.allowPermisson();
                    }
                } else if ("201".equals(ret)) {
                    //登录过期
                    PageRouter.open(context,"loginPage",null,true);
                } else{
                    //禁止发言
                    ToaskShow.showToast(context, "用户被禁止发言", Toast.LENGTH_LONG);
                }
            }
            @Override
            public void retLoad(String totalCount) {
            }
            @Override
            public void systemError(Request request, String errorMsg, Exception e) {
                // A network failure hides the loading view after the toast, as the success path
                // does.
                Toast.makeText(context, "查看用户权限失败", Toast.LENGTH_SHORT).show();
                ((BaseActivity)context).showPostLoadingView(false);
            }
        });
    }

    public interface PermissonListener{
        void allowPermisson();
    }
}
