package com.ixtalor.qingkcloud.mvc.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.AppBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 我的关注列表：应用图标、名称、粉丝数
 */
public class AttentionAdapter extends IPullToRefreshListAdapter<AppBean> {

    public AttentionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttentionViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.attention_item, null);
            holder = new AttentionViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.attention_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.attention_name);
            holder.fansView = (TextView) convertView.findViewById(R.id.attention_fans);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (AttentionViewHolder) convertView.getTag();
        }
        AppBean item = getItem(position);
        loadImage(holder.iconView, item.getAppIcon(), R.mipmap.circledefault);
        holder.nameView.setText(item.getAppName());
        holder.fansView.setText("粉丝 " + item.getFansCount());
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class AttentionViewHolder {
        ImageView iconView;
        TextView nameView, fansView;
    }
}
