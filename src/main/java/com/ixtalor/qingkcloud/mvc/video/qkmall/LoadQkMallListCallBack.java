package com.ixtalor.qingkcloud.mvc.video.qkmall;

import java.util.List;

/**
 * 商品推荐列表回调
 */
public interface LoadQkMallListCallBack {
    void loadList(List list, Boolean isChange);
}
