package com.ixtalor.qingkcloud.general.okhttp.callback;

import okhttp3.Call;

/**
 * 字符串结果回调，在主线程执行
 */
public abstract class StringResponseCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
