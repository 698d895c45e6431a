package com.ixtalor.qingkcloud.general.listener;

/**
 * 网络状态变化监听
 */
public interface NetStateListener {
    void onNetConnected();

    void onNetDisconnected();
}
