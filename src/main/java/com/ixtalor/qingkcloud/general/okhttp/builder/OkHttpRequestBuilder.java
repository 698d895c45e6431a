package com.ixtalor.qingkcloud.general.okhttp.builder;

import com.ixtalor.qingkcloud.general.okhttp.request.RequestCall;
import com.ixtalor.qingkcloud.helper.AppConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 请求构建器：地址为 REQUEST_URL + model + "/" + method，model、method 取自参数
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected Object tag;
    protected Map<String, String> params = new LinkedHashMap<>();

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T params(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) this.params.put(entry.getKey(), entry.getValue());
        }
        return (T) this;
    }

    protected String url() {
        return AppConfig.REQUEST_URL + params.get("model") + "/" + params.get("method");
    }

    protected abstract Request.Builder request();

    public RequestCall build() {
        return new RequestCall(request().tag(tag).build());
    }
}
