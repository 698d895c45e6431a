/*
 * Fetches one component's details by id and hands them to the DataLoadListener as a list with one
 * element. The response must carry a ret of 100 inside "results" before its "body" object is
 * parsed into CompenInfo. Any other code is only logged, so the listener is not told.
 */
package com.ixtalor.qingkcloud.mvc.circle.model;

import android.content.Context;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.CompenInfo;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * @描述: 获取组件信息
 */

public class ComponentModel {

    private Context context;
    private DataLoadListener dataListener;
    /**
     * Both callbacks call dataListener without a null check, so a listener must be supplied.
     */
    public ComponentModel(Context context, DataLoadListener dataListener){
        this.context=context;
        this.dataListener=dataListener;
    }

    public void getCompenInfo(String componentId){
        Map<String,String> params=new HashMap<>();
        params.put("model","appComponent");
        params.put("method","detail");
        params.put("componentId",componentId);
        new ApiRequest<String>(params,context).request( new ListLoadCallback<String>() {
            @Override
            public void loadList(List<String> data) {

            }
            @Override
            public void loadString(String json) {
                String results = GsonUtils.getNoteJsonString(json,"results");
                String ret = GsonUtils.getNoteJsonString(results,"ret");
                // ret is parsed as an integer before the comparison; on success the total passed
                // to the listener is 1.
                if(100==Integer.parseInt(ret)){
                    String body= GsonUtils.getNoteJsonString(results,"body");
                    Gson gson = new Gson();
                    CompenInfo mCompenInfo = gson.fromJson(body, CompenInfo.class);
                    List<CompenInfo> listInfo=new ArrayList<>();
                    listInfo.add(mCompenInfo);
                    dataListener.loadDataSuccess(listInfo,listInfo.size());
                }else{
                    PrintLog.printDebug("ComponentModel","获取组件信息异常");
                }
            }
            @Override
            public void retLoad(String totalCount) {
            }
            @Override
            public void systemError(Request request, String errorMsg, Exception e) {
                PrintLog.printError("ComponentModel","获取 组件信息失败 errorInfo :"+errorMsg+e.getMessage());
                // After logging the message, the failure is reported through loadDataError(true).
                dataListener.loadDataError(true);
            }
        } );
    }
}
