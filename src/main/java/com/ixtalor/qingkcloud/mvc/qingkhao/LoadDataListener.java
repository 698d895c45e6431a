package com.ixtalor.qingkcloud.mvc.qingkhao;

public interface LoadDataListener {
    void finishLoadMore();
}
