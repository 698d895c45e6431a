package com.ixtalor.qingkcloud.general.listener;

import android.view.View;

/**
 * 预约状态回调
 */
public interface OrderListener {
    void setOrderStatus(String order, View imageView);
}
