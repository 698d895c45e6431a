package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 频道分类展开后的网格适配器，当前频道高亮
 */
public class ChannelGridAdapter extends IPullToRefreshListAdapter<ProgramTypeBean> {
    private int curForcused;

    public ChannelGridAdapter(Context context) {
        super(context);
    }

    public void setCurForcused(int curForcused) {
        this.curForcused = curForcused;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_grid_item, null);
            AutoUtils.autoSize(convertView);
        }
        TextView nameView = (TextView) convertView;
        nameView.setText(getItem(position).getItemsName());
        nameView.setTextColor(curForcused == position ? ChannelRecylerAdapter.getSelectedColor(context)
                : context.getResources().getColor(R.color.channel_color_not_select));
        return convertView;
    }
}
