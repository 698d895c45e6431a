/*
 * Fills message rows from CircleMessageBean: the reply text with emoji, the creation time, the
 * topic title behind a fixed label, the sender's avatar and name, and an optional client name.
 * Rows are inflated once and reuse their views through a holder stored in the view tag.
 */
package com.ixtalor.qingkcloud.mvc.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CircleMessageBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.tb.emoji.EmojiParser;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;

/**
 *  我的消息列表适配器
 */
public class MyMessageAdapter extends IPullToRefreshListAdapter<CircleMessageBean> {

    public MyMessageAdapter(Context context) {
        super(context);
    }



    /**
     * The position doubles as the id, so ids shift when items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder = null;
        if (convertView == null) {
            // Views are inflated and looked up only for a new row, and the holder is reused for
            // recycled rows.
            convertView = inflater.inflate(R.layout.mymessage_layout, null);
            holder = new MessageViewHolder();
            holder.headImg = (RoundImageView) convertView.findViewById(R.id.topic_headImgView);
            holder.name = (TextView) convertView.findViewById(R.id.topic_nameView);
            holder.myReply = (TextView) convertView.findViewById(R.id.message_myReplyView);
            holder.time = (TextView) convertView.findViewById(R.id.topic_timeView);
            holder.replyTopic = (TextView) convertView.findViewById(R.id.message_replyTopicView);
            holder.appName = (TextView) convertView.findViewById(R.id.app_nameView);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder)convertView.getTag();
        }
        AutoUtils.auto(convertView);
        /** 填充数据 **/
        CircleMessageBean circleMessageBean=getItem(position);
        // The plain text is set first, so the row still shows the reply when the content is empty
        // or emoji parsing throws.
        holder.myReply.setText(circleMessageBean.getReplyContent());
        if(!CommonUtils.isEmpty(circleMessageBean.getReplyContent())){
            try {
                // Passes the full content length. An IOException is only logged, and the plain
                // text set above stays.
                EmojiParser.showEmojiText(holder.myReply, circleMessageBean.getReplyContent(), context, circleMessageBean.getReplyContent().length(), false);
            } catch (IOException e) {
                PrintLog.printDebug("MyMessageAdapter",e.getMessage());
            }
        }
        holder.time.setText(circleMessageBean.getCreateTime());
        // The topic title is prefixed with a fixed hashtag-style label.
        holder.replyTopic.setText("#话题#  "+circleMessageBean.getTopicTitle());
        // The avatar is loaded through CommonUtils from the customer image value.
        CommonUtils.setUserHeadImg(context,holder.headImg,circleMessageBean.getCustomerImg());
        holder.name.setText(circleMessageBean.getCustomerName());
        // Visibility is set in both branches, so a recycled row that showed a client name hides it
        // when the new item has none.
        if(!CommonUtils.isEmpty(circleMessageBean.getAppName())){
            holder.appName.setText(circleMessageBean.getAppName());
            holder.appName.setVisibility(View.VISIBLE);
        } else {
            holder.appName.setVisibility(View.GONE);
        }

        return convertView;
    }



    /**
     * Caches one message row's views so lookups happen only once per inflated row.
     */
    static class MessageViewHolder{
        RoundImageView headImg;
        TextView name;
        TextView myReply; //我的说说
        TextView appName; //客户端名称
        TextView time;
        TextView replyTopic; //@ 话题说说
    }
}
