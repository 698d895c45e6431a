package com.ixtalor.qingkcloud.mvc.subject;

/**
 * 专题分组内容加载回调
 */
public interface SubejectGroupListLoadBack {
    /** 分组内容为空 */
    void LoadEmptyGroupList();

    /** 分组内容加载完成 */
    void LoadGroupCompelete();
}
