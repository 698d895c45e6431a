package com.ixtalor.qingkcloud.general.listener;

import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.mvc.circle.adapter.ReplyAdapter;

/**
 * 回复操作回调：删除、点赞
 */
public interface CommentCallback {
    void deleteComment(int position);

    void onPraiseResult(CommentBean bean, String result, ReplyAdapter.CommentItem holder);
}
