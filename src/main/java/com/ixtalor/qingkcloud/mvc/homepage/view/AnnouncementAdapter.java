/*
 * Feeds a list of announcements to a list view, with one row per announcement showing its name.
 * Tapping the name opens the announcement detail page through the page router, passing the
 * announcement id. The list starts empty and setAnnouncements replaces it wholesale; that method
 * only swaps the reference, so the caller must refresh the view itself.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公告Adapter
 */

class AnnouncementAdapter extends BaseAdapter{
    /**
     * Starts empty so getCount returns 0 until data is set.
     */
    private List<Announcement> announcements = new ArrayList<>();
    /*Context*/
    private Context context;
    private LayoutInflater inflater;

    public AnnouncementAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }
    @Override
    public int getCount() {
        return announcements.size();
    }

    @Override
    public Object getItem(int position) {
        return announcements.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and the convertView passed in is not reused.
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.annunce_item,null);
        AutoUtils.autoSize(linearLayout);
        TextView titleView = (TextView) linearLayout.findViewById(R.id.annunce_item_tittle);
        final Announcement announcement = announcements.get(position);
        titleView.setText(announcement.getAnnouncementName());
        titleView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        // Rows whose announcement id is empty get no listener, so tapping their title does
        // nothing.
        if(!CommonUtils.isEmpty(announcement.getAnnouncementId())){
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The id is passed to the router under the key ann_id.
                    map.put("ann_id", announcement.getAnnouncementId());
                    PageRouter.open(context, "announcementDetail", map, true);
                }
            });
        }

        return linearLayout;
    }

    public void setAnnouncements(List<Announcement> announcements) {
        // The caller's list is stored by reference, so later changes to that list show up here.
        this.announcements = announcements;
    }

}
