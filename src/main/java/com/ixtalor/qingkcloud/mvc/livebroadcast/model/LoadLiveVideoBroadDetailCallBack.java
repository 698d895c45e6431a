package com.ixtalor.qingkcloud.mvc.livebroadcast.model;

public interface LoadLiveVideoBroadDetailCallBack {
    void loadPrise(String praiseCount);
}
