/*
 * Sends two one-off requests. A static call records an order statistic for a modernId and only
 * logs the reply. pushPrise posts a praise for a program and parses the reply string. For praise,
 * ret code "100" passes the new praiseCount to the callback, "210" shows an "already praised"
 * toast, and a network failure reports "0". Neither request keeps any state in this object beyond
 * the context.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.model;

import android.content.Context;
import android.widget.Toast;

import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Description:    LiveViewBroadView Model
 */
public class LiveViewBroadModel {
    
    private Context context;


    public LiveViewBroadModel(Context context){
        this.context=context;
    }

    /**
     * Static, so it needs no instance. The result is never returned: only loadString acts, and it
     * just logs the reply.
     */
    public static void addOrderStatistics(Context context ,String modernId){
        Map<String,String> params=new HashMap<>();
        params.put("model","common");
        params.put("method","order");
        params.put("modernId",modernId);
        ApiRequest apiRequest=new ApiRequest(params ,context);
        apiRequest.request(new ListLoadCallback() {
            @Override
            public void loadList(List result) {

            }

            @Override
            public void systemError(Request request, String errorString, Exception ex) {

            }

            @Override
            public void retLoad(String result) {

            }

            @Override
            public void loadString(String result) {
                PrintLog.printDebug("LiveViewBroadModel" ,"预约统计 result ： "+result);
            }
        });
    }

    /**
     * callBack must be non-null, because it is called both on failure and on code "100".
     */
    public void pushPrise(String pid ,String ptype ,final LoadLiveVideoBroadDetailCallBack callBack){
        ApiRequest apiRequest=new ApiRequest(context);
        Map<String,String> params=new HashMap<>();
        params.put("model","praise");
        params.put("method","add");
        params.put("programId",pid);
        params.put("programType",ptype);
        apiRequest.request(params,new ListLoadCallback() {
            @Override
            public void loadList(List result) {

            }

            @Override
            public void systemError(Request request, String errorString, Exception ex) {
                // A failed request reports the count "0" rather than an error, so the caller
                // cannot tell failure from a real zero.
                callBack.loadPrise("0");
            }

            @Override
            public void retLoad(String result) {

            }

            @Override
            public void loadString(String result) {
                // Reads nested fields. For example,
                // {"results":{"ret":"100","body":{"praiseCount":"5"}}} yields code "100" and then
                // loadPrise("5").
                String results=GsonUtils.getNoteJsonString(result, "results");
                String code=GsonUtils.getNoteJsonString(results, "ret");
                PrintLog.printError("LiveViewBroadModel:","code:"+code);
                GsonUtils.getNoteJsonString(results,"msg");
                // An empty code, or any code other than "100" and "210", produces neither a
                // callback nor a toast.
                if(!CommonUtils.isEmpty(code)){
                    if("100".equals(code)){
                        String body=GsonUtils.getNoteJsonString(results,"body");
                        String praiseCount=GsonUtils.getNoteJsonString(body, "praiseCount");
                        callBack.loadPrise(praiseCount);
                    }else if("210".equals(code)){
                        ToaskShow.showToast(context,"您已经赞过了呢",Toast.LENGTH_LONG);
                    }
                }
            }
        });
    }
}
