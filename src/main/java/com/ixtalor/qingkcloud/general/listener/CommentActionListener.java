package com.ixtalor.qingkcloud.general.listener;

import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.general.baseadpater.CommentListItemAdapter;

/**
 * 评论操作回调：删除、点赞
 */
public interface CommentActionListener {
    void deleteComment(int position);

    void loadPrise(CommentBean item, String isPrise, CommentListItemAdapter.CommentItem holder);
}
