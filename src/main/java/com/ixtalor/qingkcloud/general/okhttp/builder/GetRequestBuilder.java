package com.ixtalor.qingkcloud.general.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET 请求：参数拼在地址后
 */
public class GetRequestBuilder extends OkHttpRequestBuilder<GetRequestBuilder> {
    @Override
    protected Request.Builder request() {
        HttpUrl.Builder url = HttpUrl.get(url()).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(url.build()).get();
    }
}
