package com.ixtalor.qingkcloud.mvc.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 点播详情的相关节目列表：当前播放的节目用主题色标出，showPV为1时显示播放量
 */
public class DemandRelativeListAdapter extends IPullToRefreshListAdapter<VideoBean> {
    private String programType;
    private String programID;
    private String showPV;

    public DemandRelativeListAdapter(Context context) {
        super(context);
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public void setProgramID(String programID) {
        this.programID = programID;
    }

    public void setShowPV(String showPV) {
        this.showPV = showPV;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.demand_relative_item, null);
            holder = new RelativeHolder();
            holder.name = (TextView) convertView.findViewById(R.id.demand_item_name);
            holder.time = (TextView) convertView.findViewById(R.id.demand_item_time);
            holder.playCount = (TextView) convertView.findViewById(R.id.demand_item_playCount);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (RelativeHolder) convertView.getTag();
        }
        VideoBean video = getItem(position);
        boolean isAudio = "audio".equals(programType);
        String id = isAudio ? video.getAudioId() : video.getVideoId();
        holder.name.setText(isAudio ? video.getAudioName() : video.getVideoName());
        holder.time.setText(video.getPlayTime());
        if ("1".equals(showPV)) {
            holder.playCount.setText(video.getPlayCount() + "次播放");
            holder.playCount.setVisibility(View.VISIBLE);
        } else {
            holder.playCount.setVisibility(View.GONE);
        }
        int statusColor = SharedPreUtils.getPreIntInfo(context, "statusColor");
        holder.name.setTextColor(id != null && id.equals(programID) && statusColor != 0 ? statusColor : Color.parseColor("#333333"));
        return convertView;
    }

    static class RelativeHolder {
        TextView name;
        TextView time;
        TextView playCount;
    }
}
