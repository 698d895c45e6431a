/*
 * Asks the server for a share URL for a component and hands the result to a ShareUrlListener. The
 * reply is unpacked level by level, and any failure, including a network error, a thrown exception
 * or an unexpected code, results in an empty string. Once detach has been called, results are
 * dropped.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.model;

import android.content.Context;

import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.general.listener.ShareUrlListener;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 获取分享地址
 */
public class QkmarkShareModel {

    private Context context;

    public QkmarkShareModel(Context context, ShareUrlListener shareUrl) {
        // Only the application context is kept, so the model does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.shareUrlCallBack = shareUrl;
    }


    private ShareUrlListener shareUrlCallBack;

    public void detach() {
        shareUrlCallBack = null;
    }


    /**
     * 获取分享地址
     */
    public void getShareUrl(String componentId, String locationType, String appendValue) {
        Map<String, String> params = new HashMap<>();
        params.put("model", "qkmark");
        params.put("method", "shareUrl");
        params.put("componentId", componentId);
        params.put("locationType", locationType);
        params.put("appendValue", appendValue);

        // A new request is built for every call; nothing is reused between calls.
        ApiRequest<String> dataLoad = new ApiRequest<>(params, context);
        dataLoad.request(new ListLoadCallback<String>() {
            @Override
            public void loadList(List<String> list) {

            }

            @Override
            public void loadString(String body) {
                try {
                    // The URL is taken only when the outer "code" is "200" and the "results"
                    // node's "ret" is "100". It is then read from the "body" node under
                    // "shareUrl".
                    if ("200".equals(GsonUtils.getNoteJsonString(body, "code"))) {
                        String my_qkmark_content = GsonUtils.getNoteJsonString(body, "results");
                        if ("100".equals(GsonUtils.getNoteJsonString(my_qkmark_content, "ret"))) {
                            String shareUrl = GsonUtils.getNoteJsonString(my_qkmark_content, "body");
                            shareUrl = GsonUtils.getJsonString(shareUrl, "shareUrl");
                            PrintLog.printError("shareUrl", "shareUrl:" + shareUrl);
                            setUrl(shareUrl);
                        } else {
                            setUrl("");
                        }
                    } else {
                        setUrl("");
                    }
                } catch (Exception e) {
                    setUrl("");
                }
            }

            @Override
            public void retLoad(String result) {

            }

            @Override
            public void systemError(Request request, String errorType, Exception error) {
                setUrl("");
            }
        });
    }


    /**
     * Does nothing after detach, when the listener has been cleared.
     */
    public void setUrl(String shareUrl) {
        if (shareUrlCallBack != null) {
            shareUrlCallBack.onUrlCallBack(shareUrl);
        }
    }

}
