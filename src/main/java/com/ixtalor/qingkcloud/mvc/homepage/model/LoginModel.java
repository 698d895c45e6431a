/*
 * Asks the server whether the report tab should be shown, and tells the listener only when it
 * should. checkTipOff sends model=report and method=showReportTab, takes the "body" node out of
 * the "results" node of the response string, and parses it into AppBean. The listener's
 * loadListSuccess gets null, 0, 1 when isShow is true. When the flag is false, the body parses to
 * null or the request fails, the listener hears nothing, so callers must treat silence as "hide".
 */
package com.ixtalor.qingkcloud.mvc.homepage.model;

import android.content.Context;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.listener.ListLoadListener;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.AppBean;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class LoginModel {


    private static final String TAG = "LoginModel";
    private Context mContext;

    public LoginModel(Context mContext) {
        this.mContext = mContext;
    }


    public void checkTipOff(final ListLoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("model", "report");
        map.put("method", "showReportTab");
        ApiRequest request = new ApiRequest(map, mContext);
        request.request(new ListLoadCallback() {
            @Override
            public void loadList(List list) {
            }

            @Override
            public void loadString(String resultString) {
                // The response is unwrapped twice, first to its "results" node and then to that
                // node's "body", before Gson parses it.
                String retString = GsonUtils.getNoteJsonString(resultString, "results");
                String bodyJson = GsonUtils.getNoteJsonString(retString, "body");
                AppBean bean = new Gson().fromJson(bodyJson, AppBean.class);
                if(bean!=null){
                    if(bean.isShow()){
                        listener.loadListSuccess(null, 0, 1);
                    }
                }
            }

            @Override
            public void retLoad(String errorMsg) {

            }

            @Override
            public void systemError(Request request, String errorMsg, Exception e) {
                // Failures are only logged; the listener is not notified.
                PrintLog.printDebug(TAG, "--平台 爆料 鉴权失败 --");
            }
        });
    }


}
