/*
 * Asks the "linkageCircle"/"getLinkageShareUrl" API for a share link and hands the result to a
 * ShareUrlCallBack. Each requestShareUrl call sends a fresh ApiRequest whose string callback
 * unwraps the response: "code" must be "200", then "ret" inside "results" must be "100", and then
 * "shareUrl" is read from "body". Any other outcome, including a parse exception or a system
 * error, is reported as an empty string, so the caller receives exactly one answer per response.
 */
package com.ixtalor.qingkcloud.mvc.qklinked.model;

import android.content.Context;
import android.text.TextUtils;

import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class ShareModel {
    private Context context;
    /**
     * Public but never assigned here; each request is created locally in requestShareUrl.
     */
    public ApiRequest mDataSource;
    /**
     * Held strongly, unlike the list models, so detach must be called to release it.
     */
    ShareUrlCallBack mShareUrlCallBack;

    public ShareModel(Context context, ShareUrlCallBack shareUrlCallBack) {
        // The application context avoids holding on to an Activity while a request is in flight.
        this.context = context.getApplicationContext();
        this.mShareUrlCallBack = shareUrlCallBack;
    }

    public void detach() {
        if (null != mShareUrlCallBack) {
            mShareUrlCallBack = null;
        }
        // After detach, a further requestShareUrl call would build its request with a null
        // context.
        context = null;
    }

    /**
     * 获取分享链接
     *
     */
    public void requestShareUrl(String queryAppid,String shareType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "linkageCircle");
        params.put("method", "getLinkageShareUrl");

        if (!TextUtils.isEmpty(queryAppid))
            params.put("queryAppid", queryAppid);

        // Put even when null, unlike queryAppid, which is omitted when empty.
        params.put("shareType", shareType);

        new ApiRequest(params, context).request(new ListLoadCallback() {

            @Override
            public void loadString(String dataStr) {
                try {
                    // The response is nested: the outer "code" must be "200" and "results" holds
                    // its own "ret" and "body".
                    if ("200".equals(GsonUtils.getNoteJsonString(dataStr, "code"))) {
                        String results = GsonUtils.getNoteJsonString(dataStr, "results");

                        // A "ret" other than "100" is treated as a failure and reported as an
                        // empty URL.
                        if ("100".equals(GsonUtils.getNoteJsonString(results, "ret"))) {
                            String body = GsonUtils.getNoteJsonString(results, "body");
                            String shareUrl = GsonUtils.getJsonString(body, "shareUrl");
                            PrintLog.printError("shareUrl", "shareUrl:" + shareUrl);
                            if (mShareUrlCallBack != null)
                                mShareUrlCallBack.onUrlCallBack(shareUrl);
                        } else {
                            if (mShareUrlCallBack != null)
                                mShareUrlCallBack.onUrlCallBack("");
                        }
                    } else {
                        if (mShareUrlCallBack != null)
                            mShareUrlCallBack.onUrlCallBack("");
                    }
                } catch (Exception e) {
                    // Any parsing failure is turned into an empty URL, so the caller still
                    // receives one callback.
                    if (null != mShareUrlCallBack) {
                        mShareUrlCallBack.onUrlCallBack("");
                    }
                }
            }

            @Override
            public void retLoad(String retCode) {
            }

            @Override
            public void loadList(List dataList) {
            }

            @Override
            public void systemError(Request request, String errCode, Exception e) {
                // Network or system errors are also reported as an empty URL, so the caller tests
                // for empty rather than for null.
                if (null != mShareUrlCallBack) {
                    mShareUrlCallBack.onUrlCallBack("");
                }
            }

        });
    }

    /**
     * The single result channel: a non-empty string is the share link, and an empty one means the
     * request failed.
     */
    public interface ShareUrlCallBack {
        void onUrlCallBack(String shareUrl);
    }

}
