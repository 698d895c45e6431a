package com.ixtalor.qingkcloud.general.listener;

import com.ixtalor.qingkcloud.bean.OrderPunchDetailBean;

/**
 * 服务打卡回调
 */
public interface PunchListener {
    void onPunchDetail(OrderPunchDetailBean dataBean, String errorMsg);

    void onPunchSubmit(boolean isSuccess, String errorMsg);
}
