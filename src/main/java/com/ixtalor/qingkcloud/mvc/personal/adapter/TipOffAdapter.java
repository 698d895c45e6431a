package com.ixtalor.qingkcloud.mvc.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.ReportBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 我的报料列表
 */
public class TipOffAdapter extends IPullToRefreshListAdapter<ReportBean> {

    public TipOffAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TipOffViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tip_off_item, null);
            holder = new TipOffViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tipOff_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tipOff_time);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (TipOffViewHolder) convertView.getTag();
        }
        ReportBean item = getItem(position);
        holder.titleView.setText(item.getTitle());
        holder.timeView.setText(item.getCreateTime());
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class TipOffViewHolder {
        TextView titleView, timeView;
    }
}
