/*
 * Renders rows of NewsBlogBean news, each with a title, a time and a picture, or an empty-state
 * row when the inherited showNoContent flag is set. getView reuses recycled views through an
 * InfoNewsViewHolder. On each bind it either sizes and shows the empty block, or hides it and
 * fills the row from the item at that position.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

public class InfoNewsAdapter extends IPullToRefreshListAdapter<NewsBlogBean> {

    public InfoNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        InfoNewsViewHolder holder;
        if (convertView == null) {
            holder = new InfoNewsViewHolder();
            convertView = inflater.inflate(R.layout.info_news_layout,null);
            holder.imgView = (ImageView)convertView.findViewById(R.id.info_imgView);
            holder.titleView = (TextView)convertView.findViewById(R.id.info_titleView);
            holder.timeView = (TextView)convertView.findViewById(R.id.info_timeView);
            holder.noContentLayout = (LinearLayout) convertView.findViewById(R.id.infoNews_zanWuLayout);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.appInfo_contentLayout);
            convertView.setTag(holder);
        } else {
            holder = (InfoNewsViewHolder) convertView.getTag();
        }
        AutoUtils.autoSize(convertView);
        // showNoContent and noContentViewHeight come from the base adapter; in this branch the
        // item at this position is never read.
        if (showNoContent) {
            // The empty block spans the full screen width, with the inherited noContentViewHeight
            // as its height.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(CommonUtils.getScreenWidth(context),noContentViewHeight);
            holder.noContentLayout.setLayoutParams(p);
            holder.noContentLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);

        } else {
            // Each branch sets both blocks' visibility because a recycled view may last have shown
            // the other state.
            holder.noContentLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);

            NewsBlogBean bean = getItem(position);
            holder.titleView.setText(bean.getNewsTitle());
            holder.timeView.setText(bean.getCreateTime());
            // Both branches load through Picasso, so a pending request for an earlier row's
            // picture on this recycled view is replaced instead of finishing over this row.
            if (!CommonUtils.isEmpty(bean.getIcon())){
                // No resize is requested here, unlike the icon loads in the other adapters;
                // RGB_565 drops alpha to halve per-pixel memory against ARGB_8888.
                Picasso.with(context).load(bean.getIcon())
                        .placeholder(R.mipmap.singlepicdefault)
                        .error(R.mipmap.singlepicdefault)
                        .config(Bitmap.Config.RGB_565)
                        .into(holder.imgView);
            } else {
                Picasso.with(context).load(R.mipmap.singlepicdefault)
                        .placeholder(R.mipmap.singlepicdefault)
                        .error(R.mipmap.singlepicdefault)
                        .config(Bitmap.Config.RGB_565)
                        .into(holder.imgView);
            }
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id.
        return position;
    }

    static class InfoNewsViewHolder {
        ImageView imgView;
        TextView titleView;
        TextView timeView;
        LinearLayout noContentLayout;
        RelativeLayout contentLayout;
    }
}
