/*
 * Lists replay programs as rows with a title and a cover image. The row whose video id equals
 * curProgramID is highlighted with a mask, a play icon text and theme backgrounds, and all other
 * rows are reset to a plain "#fafafa" background. The base adapter is used raw, so items are read
 * straight from viewList and cast to LiveBroadPlayBackVideo. The highlight is decided only while a
 * row is being bound, so a change made through setCurProgramID shows once rows are bound again.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.LiveBroadPlayBackVideo;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.transform.BorderTransform;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 直播回看节目列表
 */
public class PlayBackAdapter extends IPullToRefreshListAdapter {
    /**
     * The id of the highlighted program; while it is null, no row is highlighted.
     */
    private String curProgramID;

    public PlayBackAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayBackViewHolder holder;
        if (convertView == null) {
            holder = new PlayBackViewHolder();
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the row, which the list does itself.
            convertView = inflater.inflate(R.layout.playback_listlayout, parent, false);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.tvDemand_rightImg);
            holder.maskImage = (ImageView) convertView.findViewById(R.id.zhezhaoBackground);
            holder.playIcon = (TextView) convertView.findViewById(R.id.play_button_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.playBackTitle);
            convertView.setTag(holder);
        } else {
            holder = (PlayBackViewHolder) convertView.getTag();
        }
        AutoUtils.autoSize(convertView);
        // Assumes every element of viewList is a LiveBroadPlayBackVideo; any other type throws a
        // ClassCastException here.
        LiveBroadPlayBackVideo item = (LiveBroadPlayBackVideo) viewList.get(position);
        holder.titleView.setText(item.getVideoName());
        // An empty cover URL loads the default image with the same 10-pixel transform, replacing
        // whatever the recycled row showed.
        if(!CommonUtils.isEmpty(item.getModernImg())){
            Picasso.with(context).load(item.getModernImg()).placeholder(R.mipmap.singlepicdefault).error(R.mipmap.singlepicdefault).transform(new BorderTransform(10, 0)).into(holder.rightImage);
        }else {
            Picasso.with(context).load(R.mipmap.singlepicdefault).placeholder(R.mipmap.singlepicdefault).error(R.mipmap.singlepicdefault).transform(new BorderTransform(10, 0)).into(holder.rightImage);
        }
        // A null curProgramID never matches, and an item whose video id is null never matches a
        // non-null one.
        if (this.curProgramID != null && this.curProgramID.equals(item.getVideoId())) {
            CommonUtils.setThemeLayoutViewBackground(context,holder.rightImage);
            holder.playIcon.setText(context.getResources().getString(R.string.videoplay_icon));
            holder.maskImage.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.VISIBLE);
            CommonUtils.setThemeTextIconBackgroud(context,holder.playIcon);
        } else {
            // Resets the mask, the icon and the background so that a recycled row that was
            // highlighted loses the highlight.
            holder.maskImage.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
            CommonUtils.setThemeLayoutViewBackground(context, holder.rightImage, "#fafafa");
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow list order rather than program ids.
        return position;
    }

    public void setCurProgramID(String curID) {
        this.curProgramID = curID;
    }

    public String getCurProgramID() {
        return curProgramID;
    }

    static class PlayBackViewHolder {
        ImageView rightImage;//直播右边图片
        ImageView maskImage;//遮罩图片
        TextView playIcon;//播放icon图标
        TextView titleView;
    }
}
