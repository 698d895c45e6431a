package com.ixtalor.qingkcloud.general.commonview;

/**
 * 网络错误页面点击刷新
 */
public interface RefreshListener {
    void refresh();
}
