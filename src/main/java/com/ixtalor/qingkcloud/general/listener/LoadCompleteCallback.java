package com.ixtalor.qingkcloud.general.listener;

/**
 * 详情页数据加载完成回调
 */
public interface LoadCompleteCallback {
    void onListLoaded();

    void onDetailLoaded();
}
