package com.ixtalor.qingkcloud.mvc.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CustomerVisit;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 浏览历史列表
 */
public class VisitHistoryAdapter extends IPullToRefreshListAdapter<CustomerVisit> {

    public VisitHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VisitViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.visit_history_item, null);
            holder = new VisitViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.visitHistory_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.visitHistory_time);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (VisitViewHolder) convertView.getTag();
        }
        CustomerVisit item = getItem(position);
        holder.nameView.setText(item.getProgramName());
        holder.timeView.setText(item.getVisitiTime());
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class VisitViewHolder {
        TextView nameView, timeView;
    }
}
