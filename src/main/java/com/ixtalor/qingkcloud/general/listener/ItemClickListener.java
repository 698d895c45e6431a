package com.ixtalor.qingkcloud.general.listener;

/**
 * 列表项点击监听
 */
public interface ItemClickListener extends MyItemClickListener {
}
