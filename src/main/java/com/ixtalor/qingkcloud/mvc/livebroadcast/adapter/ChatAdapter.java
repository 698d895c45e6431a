/*
 * Shows chat comments in a pull-to-refresh list and lets the user delete the ones that are under
 * review or were refused. getView fills a recycled row from a CommentBean and attaches a
 * DeleteClickListener to the status area. A tap there checks the network and opens a confirm
 * dialog, whose DeleteConfirmListener asks the CommentModel to delete the comment.
 * CommentActionCallback then drops the item from the list and refreshes it. Each of the three
 * listener classes holds the one before it, which is how the callback reaches the adapter and the
 * bean.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.comment.CommentModel;
import com.ixtalor.qingkcloud.general.baseadpater.CommentListItemAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.general.listener.CommentActionListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.tb.emoji.EmojiParser;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;

public class ChatAdapter extends IPullToRefreshListAdapter<CommentBean> {

    /**
     * Performs the delete request, and is created once per adapter with the adapter's context.
     */
    CommentModel commentModel;
    public ChatAdapter(Context context) {
        super(context);
        commentModel = new CommentModel(context);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder = null;
        // Views are inflated and looked up only for a new row, and a recycled row brings its
        // holder back through the tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.chat_list_layout, null);
            holder = new ChatViewHolder();
            holder.headImg = (ImageView) convertView.findViewById(R.id.chat_headImg);
            holder.nameView = (TextView) convertView.findViewById(R.id.customer_nameView);
            holder.timeView = (TextView) convertView.findViewById(R.id.chat_timeView);
            holder.contentText = (TextView) convertView.findViewById(R.id.comment_contentText);
            holder.statusPart = (LinearLayout) convertView.findViewById(R.id.comment_statusPart);
            holder.statusText = (TextView) convertView.findViewById(R.id.chat_statusText);
            convertView.setTag(holder);
        }else {
            holder = (ChatViewHolder) convertView.getTag();
        }
        AutoUtils.autoSize(convertView);
        final CommentBean item = getItem(position);
        CommonUtils.setUserHeadImg(context, holder.headImg, item.getCustomerImg());
        holder.timeView.setText(item.getCreateTime());
        holder.nameView.setText(item.getCustomerName());
        String content = item.getContent();
        // Emoji codes in the text are rendered as images. An empty content leaves the text view as
        // it was.
        if (!CommonUtils.isEmpty(content)) {
            try {
                EmojiParser.showEmojiText(holder.contentText, content, context, content.length(), false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String status = item.getStatus();
        // Only status 1 (refused) and 4 (under review) show the status area, and every other value
        // hides it, so deletion is offered for just those two states.
        if("1".equals(status)){//审核不通过
            holder.statusText.setText("未通过");
            holder.statusPart.setVisibility(View.VISIBLE);
        }else if("4".equals(status)){//审核中
            holder.statusText.setText("审核中");
            holder.statusPart.setVisibility(View.VISIBLE);
        }else {
            holder.statusPart.setVisibility(View.GONE);
        }
        // A fresh listener is made on each bind, so it always carries the item and position of the
        // row being shown now.
        holder.statusPart.setOnClickListener(new DeleteClickListener(this, item, position));
        return convertView;
    }

    static class ChatViewHolder{
        ImageView headImg; //头像
        TextView nameView;//用户昵称
        TextView timeView; //时间
        LinearLayout statusPart;
        TextView statusText;
        TextView contentText;
    }

    static class DeleteClickListener implements View.OnClickListener{
        final CommentBean item;
        final ChatAdapter adapter;
        final int position;

        DeleteClickListener(ChatAdapter adapter, CommentBean item, int position) {
            this.adapter = adapter;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With no network the dialog is skipped and only a toast is shown.
            if(CommonUtils.isNetOk(adapter.context)){
                TextView tipText = new TextView(adapter.context);
                tipText.setText("确定要删除该条聊天内容吗?");
                tipText.setPadding(10,30,10,10);
                tipText.setGravity(Gravity.CENTER);
                tipText.setTextSize(18);
                CommonUtils.getBuilder(adapter.context).setView(tipText)
                        .setPositiveButton("确定", new DeleteConfirmListener(this))
                        .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }else {
                ToaskShow.showToast(adapter.context, "网络已断开，请联网后重试", Toast.LENGTH_SHORT);
            }
        }
    }

    static class DeleteConfirmListener implements DialogInterface.OnClickListener{
        final DeleteClickListener clickListener;

        DeleteConfirmListener(DeleteClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Passes the bean, its position at bind time and the fixed string "modern" to the
            // model. The list changes only when the model calls back.
            clickListener.adapter.commentModel.deleteComment(clickListener.item, clickListener.position, "modern", new CommentActionCallback(this));
        }
    }

    static class CommentActionCallback implements CommentActionListener{
        final DeleteConfirmListener confirm;
        CommentActionCallback(DeleteConfirmListener confirm) {
            this.confirm = confirm;
        }

        @Override
        public void deleteComment(int position) {
            // Removes by the bean rather than by the position argument, so the right row goes even
            // if the list shifted after the dialog opened. List.remove uses equals to find it.
            confirm.clickListener.adapter.viewList.remove(confirm.clickListener.item);
            confirm.clickListener.adapter.notifyDataSetChanged();
        }

        @Override
        public void loadPrise(CommentBean item, String isPrise, CommentListItemAdapter.CommentItem holder) {

        }
    }
}
