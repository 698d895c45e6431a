package com.ixtalor.qingkcloud.mvc.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.NotificationMessage;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 消息通知列表
 */
public class NotiMsgAdapter extends IPullToRefreshListAdapter<NotificationMessage> {

    public NotiMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotiMsgViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.noti_msg_item, null);
            holder = new NotiMsgViewHolder();
            holder.contentView = (TextView) convertView.findViewById(R.id.notiMsg_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.notiMsg_time);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (NotiMsgViewHolder) convertView.getTag();
        }
        NotificationMessage item = getItem(position);
        holder.contentView.setText(item.getContent());
        holder.timeView.setText(item.getCreateTime());
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class NotiMsgViewHolder {
        TextView contentView, timeView;
    }
}
