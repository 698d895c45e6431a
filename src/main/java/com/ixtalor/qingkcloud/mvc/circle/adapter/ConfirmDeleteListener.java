/*
 * Runs the reply deletion after the user confirms the dialog from DeleteClickListener. It hands
 * the row's bean, row index, the adapter's programType and the adapter's shared callback to
 * CommentModel.deleteReply.
 */
package com.ixtalor.qingkcloud.mvc.circle.adapter;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener{
    final DeleteClickListener owner;
    ConfirmDeleteListener(DeleteClickListener owner){
        this.owner=owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.adapter.commentModel.deleteReply(owner.bean,owner.position,owner.adapter.programType,owner.adapter.loadCommentMethodCallBack);
    }
}
