package com.ixtalor.qingkcloud.mvc.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;

/**
 * 播放器往期节目弹出框（不分月）的列表适配器
 */
public class VideoPopupWindowAdapter extends IPullToRefreshListAdapter<VideoBean> {

    public VideoPopupWindowAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.historylistcell, null);
        }
        VideoBean video = getItem(position);
        ((TextView) convertView.findViewById(R.id.playtime)).setText(video.getPlayTime());
        ((TextView) convertView.findViewById(R.id.videoname)).setText(video.getVideoName());
        return convertView;
    }
}
