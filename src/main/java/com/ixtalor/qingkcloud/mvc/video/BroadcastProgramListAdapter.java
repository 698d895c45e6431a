/*
 * Shows a list of broadcast programs, one row per BroadcastProgramRealation item, with the program
 * name, the live time and a status label. getView gets the item for a position from the base
 * adapter through getItem. It then inflates a new row from the program_list_item_in_player layout
 * using the inherited inflater.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;

/**
 * 直播播放节目列表适配器
 */
class BroadcastProgramListAdapter extends IPullToRefreshListAdapter<BroadcastProgramRealation> {


    public BroadcastProgramListAdapter(Context context) {
        super(context);

    }

    @Override
    public long getItemId(int position) {
        // Every position returns 0, so no row id is built from the item.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The convertView that is passed in is replaced by a new inflation on every call, with no
        // parent attached.
        convertView = inflater.inflate(R.layout.program_list_item_in_player, null);
        TextView liveTime = (TextView) convertView.findViewById(R.id.liveTime);
        TextView liveName = (TextView) convertView.findViewById(R.id.liveName);
        TextView livePlayStatus = (TextView) convertView.findViewById(R.id.livePlayStatus);
        BroadcastProgramRealation bean = getItem(position);
        liveName.setText(bean.getProgramName());
        liveTime.setText(bean.getLiveTime());
        // The flags are strings compared against "true", and the now-broadcast flag is checked
        // first: if both are "true", the label reads 正在播放 (now playing). A null or any other value
        // falls through to the next check, because "true".equals(null) is false.
        if ("true".equals(bean.getIsNowBroadcast())) {
            livePlayStatus.setText("正在播放");
            livePlayStatus.setVisibility(View.VISIBLE);
        } else if ("true".equals(bean.getIsNextBroadcast())) {
            livePlayStatus.setText("即将播放");
            livePlayStatus.setVisibility(View.VISIBLE);
        }else{
            // When neither flag is set, the label is hidden and its space is freed.
            livePlayStatus.setVisibility(View.GONE);
        }

        return convertView;
    }
}
