package com.ixtalor.qingkcloud.mvc.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.Topic;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 首页话题推荐适配器：话题标题，所在圈子和发布人
 */
public class IndexTopicAdapter extends IPullToRefreshListAdapter<Topic> {

    public IndexTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.index_topic_item, null);
            AutoUtils.autoSize(convertView);
        }
        Topic topic = getItem(position);
        ((TextView) convertView.findViewById(R.id.topic_title)).setText(topic.getTopicTitle());
        String info = CommonUtils.isEmpty(topic.getCircelName()) ? "" : topic.getCircelName() + "  ";
        ((TextView) convertView.findViewById(R.id.topic_info)).setText(info + (CommonUtils.isEmpty(topic.getCustomerName()) ? "" : topic.getCustomerName()));
        return convertView;
    }
}
