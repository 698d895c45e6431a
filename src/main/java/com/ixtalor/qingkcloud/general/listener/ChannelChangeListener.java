package com.ixtalor.qingkcloud.general.listener;

public interface ChannelChangeListener {
    void onCountdownFinished();
}
