package com.ixtalor.qingkcloud.general.okhttp;

import com.ixtalor.qingkcloud.general.okhttp.builder.GetRequestBuilder;
import com.ixtalor.qingkcloud.general.okhttp.builder.PostRequestBuilder;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 网络请求入口：get()/post() 得到请求构建器，请求按 tag 取消
 */
public class OkHttpUtils {
    private static OkHttpUtils mInstance;
    private OkHttpClient mOkHttpClient;
    private boolean debug;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                if (debug) {
                    PrintLog.printDebug("OkHttpUtils", chain.request().method() + " " + chain.request().url());
                }
                return chain.proceed(chain.request());
            }
        }).build();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    public static GetRequestBuilder get() {
        return new GetRequestBuilder();
    }

    public static PostRequestBuilder post() {
        return new PostRequestBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public OkHttpUtils setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public OkHttpUtils setConnectTimeout(long timeout, TimeUnit units) {
        mOkHttpClient = mOkHttpClient.newBuilder().connectTimeout(timeout, units).build();
        return this;
    }

    /**
     * 取消 tag 下排队中和执行中的请求
     */
    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /**
     * 页面创建时清掉同一 tag 下还未完成的请求
     */
    public void requestTag(Object tag) {
        cancelTag(tag);
    }
}
