package com.ixtalor.qingkcloud.core.callback;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.helper.GsonUtils;

import java.util.List;

import okhttp3.Request;

/**
 * 把 results.body 解析成 T 交给 loadData，失败交给 loadFail(ret 或 -1, msg)，ret 的 msg 默认用 toast 提示
 */
public abstract class DataLoadCallback<T> implements ListLoadCallback<T> {
    private Class<T> clazz;
    private ApiRequest dataSource;
    private int totalCount;
    private String ret;
    private boolean showError = true;

    public DataLoadCallback() {
    }

    public DataLoadCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public DataLoadCallback<T> setClass(Class<T> clazz) {
        this.clazz = clazz;
        return this;
    }

    public DataLoadCallback<T> setShowError(boolean showError) {
        this.showError = showError;
        return this;
    }

    public void setDataSource(ApiRequest dataSource) {
        this.dataSource = dataSource;
    }

    public ApiRequest getDataSource() {
        return dataSource;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public abstract void loadData(T data);

    public abstract void loadList(List<T> list);

    public abstract void loadFail(int code, String msg);

    @Override
    public void loadString(String json) {
        String results = GsonUtils.getNoteJsonString(json, "results");
        ret = GsonUtils.getNoteJsonString(results, "ret");
        String body = GsonUtils.getNoteJsonString(results, "body");
        if ("100".equals(ret) && clazz != null && body != null) {
            loadData(new Gson().fromJson(body, clazz));
        }
    }

    @Override
    public void retLoad(String msg) {
        int code;
        try {
            code = Integer.parseInt(ret);
        } catch (NumberFormatException e) {
            code = -1;
        }
        if (showError && msg != null) ToastUtils.showShort(msg);
        loadFail(code, msg);
    }

    @Override
    public void systemError(Request request, String msg, Exception e) {
        loadFail(-1, msg);
    }
}
