package com.ixtalor.qingkcloud.general.listener;

/**
 * 是否有未读消息
 */
public interface UnreadMessageListener {
    void onHasUnread();

    void onNoUnread();
}
