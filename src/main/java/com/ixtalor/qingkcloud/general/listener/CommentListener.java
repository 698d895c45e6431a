package com.ixtalor.qingkcloud.general.listener;

import com.ixtalor.qingkcloud.bean.CommentBean;

import java.util.List;

/**
 * 回复列表及发表回复的回调
 */
public interface CommentListener {
    void hasDataListener(List<CommentBean> list, int total);

    void noDataListener();

    void netErrorListener();

    void replySuccess();

    void replyError();
}
