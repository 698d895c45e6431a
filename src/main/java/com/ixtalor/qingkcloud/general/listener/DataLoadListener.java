package com.ixtalor.qingkcloud.general.listener;

import java.util.List;

/**
 * 数据加载回调
 */
public interface DataLoadListener {
    void loadDataSuccess(List list, int count);

    void loadDataError(Boolean isError);
}
