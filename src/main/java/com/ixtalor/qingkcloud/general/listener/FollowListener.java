package com.ixtalor.qingkcloud.general.listener;

/**
 * 关注/取消关注回调
 */
public interface FollowListener {
    void onSuccess(String followId);

    void onFailure();
}
