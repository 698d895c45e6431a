package com.ixtalor.qingkcloud.general.listener;

import java.util.List;

/**
 * 列表加载回调
 */
public interface ListLoadListener {
    void loadListSuccess(List list, int total, int requestCode);

    void loadFail();
}
