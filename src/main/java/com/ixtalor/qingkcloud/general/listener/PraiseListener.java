package com.ixtalor.qingkcloud.general.listener;

/**
 * 点赞回调
 */
public interface PraiseListener {
    void prizeSuccessListener(String praiseCount);

    void prizeErroListener();
}
