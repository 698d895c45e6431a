/*
 * Renders each row of a pull-to-refresh list of DiscoverBean news items, or an empty-state row
 * while setHasData(true) has not been called. getView reuses recycled row views through a
 * DiscoverViewHolder. It then does one of two things. It fills the title, time, app name, app icon
 * and news picture from the item at that position. Or it hides the content block and shows the
 * empty block sized to half the screen height. The hasData flag is shared state that callers set
 * before the list redraws.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.DiscoverBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.transform.BorderTransform;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

public class DiscoverAdapter extends IPullToRefreshListAdapter<DiscoverBean> {

    /**
     * False by default, so rows show the empty-state block until setHasData(true) is called;
     * getView reads it on every bind.
     */
    private boolean hasData;

    public DiscoverAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        DiscoverViewHolder holder;
        // Child views are looked up only when a row view is first inflated; a recycled row reuses
        // the holder kept in its tag, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new DiscoverViewHolder();
            convertView = inflater.inflate(R.layout.discover_newfocus_layout, null);
            holder.appIconView = (ImageView) convertView.findViewById(R.id.dis_appIconView);
            holder.appNameView = (TextView) convertView.findViewById(R.id.dis_appNameView);
            holder.newsTitleView = (TextView) convertView.findViewById(R.id.dis_newTitleView);
            holder.newsTimeView = (TextView) convertView.findViewById(R.id.dis_newsTimeView);
            holder.newsImgView = (ImageView) convertView.findViewById(R.id.dis_newsImgView);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.listContentLayout);
            holder.noContentLayout = (LinearLayout) convertView.findViewById(R.id.listNoContentView);
            convertView.setTag(holder);
        } else {
            holder = (DiscoverViewHolder) convertView.getTag();
        }
        AutoUtils.autoSize(convertView);
        // Each branch sets the visibility of both blocks, because a recycled row view may last
        // have shown the other state.
        if (hasData) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.noContentLayout.setVisibility(View.GONE);
            DiscoverBean bean = getItem(position);
            holder.newsTitleView.setText(bean.getNewsTitle());
            holder.newsTimeView.setText(bean.getCreateTime());
            holder.appNameView.setText(bean.getAppName());

            // Icon edge in pixels is 56 design units times the AutoUtils per-pixel width ratio,
            // truncated; for example a ratio of 1.5 gives 84, so Picasso decodes an 84×84 bitmap
            // before cropping it.
            int imgWidth = (int)(56 * AutoUtils.getPercentWidth1px());
            if (!CommonUtils.isEmpty(bean.getAppIcon())){
                // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
                Picasso.with(context).load(bean.getAppIcon())
                        .placeholder(R.mipmap.circledefault)
                        .error(R.mipmap.circledefault)
                        .config(Bitmap.Config.RGB_565)
                        .resize(imgWidth, imgWidth)
                        .centerCrop()
                        .transform(new BorderTransform(8, 0))
                        .into(holder.appIconView);
            } else {
                // A missing icon URL still goes through Picasso with a local default, so it gets
                // the same size and border and replaces any load still pending on this recycled
                // ImageView.
                Picasso.with(context).load(R.mipmap.search_default)
                        .config(Bitmap.Config.RGB_565)
                        .resize(imgWidth, imgWidth)
                        .centerCrop()
                        .transform(new BorderTransform(8, 0))
                        .into(holder.appIconView);
            }
            if (!CommonUtils.isEmpty(bean.getNewsImage())){
                Picasso.with(context).load(bean.getNewsImage())
                        .placeholder(R.mipmap.singlepicdefault)
                        .error(R.mipmap.singlepicdefault)
                        .config(Bitmap.Config.RGB_565)
                        .into(holder.newsImgView);
            } else {
                // No new request is started in this branch, so the load left over from the row
                // this view last showed is cancelled first; otherwise it could finish later and
                // cover the default picture.
                Picasso.with(context).cancelRequest(holder.newsImgView);
                holder.newsImgView.setImageResource(R.mipmap.singlepicdefault);
            }
        } else {
            holder.contentLayout.setVisibility(View.GONE);

            // The empty block takes the full screen width and half the screen height; on a
            // 1080×1920 screen it is 1080×960.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context),
                    CommonUtils.getScreenHeight(context)/2);
            holder.noContentLayout.setLayoutParams(p);
            holder.noContentLayout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Only stores the flag; rows change when they are next bound.
     */
    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an item keeps its id only while it stays at the same
        // position.
        return position;
    }

    /**
     * Caches a row's child views so a recycled row skips the lookups.
     */
    static class DiscoverViewHolder {
        ImageView appIconView;
        TextView appNameView;
        TextView newsTitleView;
        TextView newsTimeView;
        ImageView newsImgView;
        LinearLayout contentLayout;
        LinearLayout noContentLayout;
    }
}
