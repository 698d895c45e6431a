/*
 * Sends two one-shot requests: one for the civilized-statistics main page and one for an
 * activity's punch detail. Each builds a model/method parameter map and hands the parsed result to
 * the caller's callback.
 */
package com.ixtalor.qingkcloud.mvc.civilization.model;

import android.content.Context;

import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.ActPunchBean;
import com.ixtalor.qingkcloud.bean.CiviliDataBean;

import java.util.HashMap;

public class CiviliDataModel {
    private Context context;

    public CiviliDataModel(Context context) {
        this.context = context;
    }

    public void requestCiviliData(final DataLoadCallback<CiviliDataBean> callback){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "civilized/statistic");
        params.put("method", "mainPageInfo");
        new ApiRequest<CiviliDataBean>(params,context).request(callback);
    }

    public void requestPunchList(String actId, final DataLoadCallback<ActPunchBean> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "civilized/activity");
        params.put("method", "punchDetail");
        // Concatenating with "" turns a null actId into the string "null" rather than a null map
        // value.
        params.put("actId", actId + "");
        new ApiRequest<ActPunchBean>(params,context).request(callback);
    }

}
