/*
 * Renders each announcement as a list row showing its title and creation time, and reuses row
 * views through a holder kept in the view tag. How a row is decorated depends on its position.
 * Every row except the last shows a divider. The last row shows its bottom view only when the base
 * adapter's isHaveMore flag is false.
 */
package com.ixtalor.qingkcloud.mvc.announcement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class AnnAdapter extends IPullToRefreshListAdapter<Announcement> {
    public AnnAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnnouncementViewHolder viewHolder = null;
        // A new row is inflated and its child views are looked up only once. Recycled rows skip
        // this step and read the holder back from the tag, so the tag must be set here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ann_list_layout, null);
            viewHolder = new AnnouncementViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.annList_annTitle);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.annList_annTime);
            viewHolder.dividerView = convertView.findViewById(R.id.annList_fenge);
            viewHolder.bottomView = convertView.findViewById(R.id.ann_bottom);
            convertView.setTag(viewHolder);
            // Only newly inflated rows go through the auto-layout size scaling. Recycled rows keep
            // the sizes they were given when they were first inflated.
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (AnnouncementViewHolder) convertView.getTag();
        }
        Announcement item = getItem(position);
        // The last row is found by viewList's size. With 5 items, position 4 hides its divider,
        // while positions 0 to 3 show it and hide the bottom view.
        if (position == viewList.size() - 1) {
            viewHolder.dividerView.setVisibility(View.GONE);
            if (isHaveMore) {
                viewHolder.bottomView.setVisibility(View.GONE);
            } else {
                viewHolder.bottomView.setVisibility(View.VISIBLE);
            }
        } else {
            // Both visibilities are set again here because a recycled row may have been the last
            // row before and may still carry those settings.
            viewHolder.dividerView.setVisibility(View.VISIBLE);
            viewHolder.bottomView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(item.getAnnouncementName());
        viewHolder.timeView.setText(item.getCreateTime());
        return convertView;
    }

    @Override
    public long getItemId(int i) {
        // The row position is used as the item id.
        return i;
    }

    /**
     * Caches the row's four child views so findViewById runs only when a row is first inflated.
     */
    class AnnouncementViewHolder {
        TextView titleView, timeView;
        View dividerView, bottomView;
    }
}
