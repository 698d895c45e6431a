/*
 * Handles a tap on a row's delete label. When CommonUtils reports the network as available, it
 * builds a centered text view asking for confirmation and shows a dialog whose confirm button runs
 * ConfirmDeleteListener; otherwise it only shows a toast. The adapter, bean and row index are
 * fixed when ReplyAdapter binds the row, and ConfirmDeleteListener reads them back through this
 * object's fields.
 */
package com.ixtalor.qingkcloud.mvc.circle.adapter;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

class DeleteClickListener implements View.OnClickListener{

    final ReplyAdapter adapter;
    final CommentBean bean;
    final int position;
    DeleteClickListener(ReplyAdapter adapter,CommentBean bean,int position){
        this.adapter=adapter;
        this.bean=bean;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        if (CommonUtils.isNetOk(adapter.context)) {
            TextView view = new TextView(adapter.context);
            view.setText("确定要删除该条评论吗?");
            view.setPadding(10, 30, 10, 10);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(18);
            // The cancel handler is empty, so choosing it sends no request.
            CommonUtils.getBuilder(adapter.context).setView(view).setPositiveButton("确定",new ConfirmDeleteListener(this)).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        } else {
            ToaskShow.showToast(adapter.context, "网络已断开，请联网后重试", Toast.LENGTH_SHORT);
        }
    }
}
