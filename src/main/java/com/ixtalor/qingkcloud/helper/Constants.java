package com.ixtalor.qingkcloud.helper;

/**
 * 全局常量
 */
public class Constants {
    /** 轻快号组件id，由底部导航设置 */
    public static String QKMARK_COMPONENT_ID = "";
}
