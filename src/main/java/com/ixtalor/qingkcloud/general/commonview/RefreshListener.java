package com.ixtalor.qingkcloud.general.commonview;

/**
 * 错误页点击重新加载的回调
 */
public interface RefreshListener {
    void refresh();
}
