package com.ixtalor.qingkcloud.common.callback;

import android.content.Context;

import com.ixtalor.qingkcloud.core.network.ApiRequest;

/**
 * 首页布局xml缓存，与ApiRequest同名缓存(getCache)读写同一份数据
 */
public class XmlCacheUtils {

    public static void put(Context context, String key, String xml) {
        new ApiRequest(null, context, key, true).setCache(xml);
    }

    //清除缓存
    public static void remove(Context context, String key) {
        put(context, key, "");
    }
}
