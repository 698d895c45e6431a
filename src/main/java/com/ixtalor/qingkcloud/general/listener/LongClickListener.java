package com.ixtalor.qingkcloud.general.listener;

public interface LongClickListener {
    void onLongClick();
}
