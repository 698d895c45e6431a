package com.ixtalor.qingkcloud.general.listener;

/**
 * 联动圈列表页面的监听
 */
public interface BaseClickListener extends LinkCircleListener {
}
