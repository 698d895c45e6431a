package com.ixtalor.qingkcloud.general.listener;

public interface ShareUrlListener {
    void onUrlCallBack(String shareUrl);
}
