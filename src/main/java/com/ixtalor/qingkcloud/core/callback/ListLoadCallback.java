package com.ixtalor.qingkcloud.core.callback;

import java.util.List;

import okhttp3.Request;

/**
 * ApiRequest 的回调：loadString 收到完整的返回 json，ret 为 100 时列表请求再收到 loadList，
 * ret 不为 100 时 retLoad 收到 msg，网络或解析失败时 systemError
 */
public interface ListLoadCallback<T> {
    void loadList(List<T> list);

    void loadString(String json);

    void retLoad(String msg);

    void systemError(Request request, String msg, Exception e);
}
