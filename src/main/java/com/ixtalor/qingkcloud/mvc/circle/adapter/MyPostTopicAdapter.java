package com.ixtalor.qingkcloud.mvc.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CircleMessageBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 *  我发表的话题列表适配器
 */
public class MyPostTopicAdapter extends IPullToRefreshListAdapter<CircleMessageBean> {

    public MyPostTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mypost_topic_layout, null);
            holder = new PostViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.myPost_title);
            holder.time = (TextView) convertView.findViewById(R.id.myPost_time);
            holder.appName = (TextView) convertView.findViewById(R.id.app_nameView);
            convertView.setTag(holder);
        } else {
            holder = (PostViewHolder) convertView.getTag();
        }
        AutoUtils.auto(convertView);
        CircleMessageBean bean = getItem(position);
        holder.title.setText(bean.getTopicTitle());
        holder.time.setText(bean.getCreateTime());
        holder.appName.setText(bean.getAppName());
        holder.appName.setVisibility(CommonUtils.isEmpty(bean.getAppName()) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    static class PostViewHolder {
        TextView title;
        TextView time;
        TextView appName; //客户端名称
    }
}
