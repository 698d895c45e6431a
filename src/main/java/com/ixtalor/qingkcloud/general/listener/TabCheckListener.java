package com.ixtalor.qingkcloud.general.listener;

/**
 * 检查是否显示页签
 */
public interface TabCheckListener {
    void isShowTab(boolean isShow, String tabName);
}
