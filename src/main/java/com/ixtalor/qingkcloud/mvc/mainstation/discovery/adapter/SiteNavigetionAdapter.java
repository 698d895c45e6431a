/*
 * Lists sites, each a Category, with icon, name, description and a follow button whose look tracks
 * the Category's attention status. getView binds a recycled row, draws the button through
 * setFollowStatus and attaches a new FollowClickListener holding this adapter, the Category and
 * the holder. That listener's callbacks later call setFollowStatus again and write the new status
 * back to the Category. So the next bind of that position shows the changed state.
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
import com.ixtalor.qingkcloud.bean.Category;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.transform.BorderTransform;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

public class SiteNavigetionAdapter extends IPullToRefreshListAdapter<Category> {
    private static final String TAG = "SiteNavigetionAdapter";
    public SiteNavigetionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final SiteNavigationViewHolder holder;
        if (convertView == null) {
            holder = new SiteNavigationViewHolder();
            convertView = inflater.inflate(R.layout.site_navigation_listlayout, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.site_appIconView);
            holder.nameView = (TextView)convertView.findViewById(R.id.site_appNameView);
            holder.desView = (TextView)convertView.findViewById(R.id.site_appDesView);
            holder.statusView = (TextView)convertView.findViewById(R.id.site_followStatusView);
            holder.followImgView = (ImageView)convertView.findViewById(R.id.site_followImgView);
            holder.followLayout = (LinearLayout)convertView.findViewById(R.id.site_followLayout);
            convertView.setTag(holder);
        } else {
            holder = (SiteNavigationViewHolder)convertView.getTag();
        }
        AutoUtils.autoSize(convertView);
        Category categoryBean = getItem(position);
        holder.desView.setText(categoryBean.getAppDescription());
        holder.nameView.setText(categoryBean.getContentSite());

        // Icon edge is 132 design units times the AutoUtils width ratio; at a ratio of 1.0 the
        // icon is decoded at 132×132.
        int width = (int)(132 * AutoUtils.getPercentWidth1px());
        if (!CommonUtils.isEmpty(categoryBean.getContentImg())){
            Picasso.with(context)
                    .load(categoryBean.getContentImg())
                    .placeholder(R.mipmap.search_default)
                    .error(R.mipmap.search_default)
                    .config(Bitmap.Config.RGB_565)
                    .resize(width,width)
                    .centerCrop()
                    .transform(new BorderTransform(16, 0))
                    .into(holder.iconView);
        } else {
            // Loads the default through Picasso with the same size and border, which replaces any
            // URL request still pending on a recycled view.
            Picasso.with(context).load(R.mipmap.search_default)
                    .placeholder(R.mipmap.search_default)
                    .resize(width,width)
                    .centerCrop()
                    .transform(new BorderTransform(16, 0))
                    .into(holder.iconView);
        }

        // Runs on every bind, so a recycled row shows this Category's status rather than the
        // status of the row it last displayed.
        setFollowStatus(categoryBean.getAttentionStatus(), holder.followLayout,
                holder.followImgView, holder.statusView);
        // A new listener on each bind ties clicks to the Category now in this row; the previous
        // listener would act on the row this view showed before.
        holder.followLayout.setOnClickListener(new FollowClickListener(this, categoryBean, holder));
        return convertView;
    }
    /**
     * 设置关注状态
     */
    final void setFollowStatus(String status, LinearLayout followLayout, ImageView imgView, TextView textView){
        // Package-private so the follow callbacks can restyle a row. "0" gives the not-followed
        // background, image and label, and "1" the followed ones. Any other value, including null,
        // leaves the three views as they were.
        if ("0".equals(status)) {  //0是关注
            followLayout.setBackgroundResource(R.drawable.site_guanzhu_bg);
            imgView.setImageResource(R.mipmap.site_guanzhu);
            textView.setText("关注");
        } else if ("1".equals(status)) {
            //1--取消关注
            followLayout.setBackgroundResource(R.drawable.site_qxgz_bg);
            imgView.setImageResource(R.mipmap.site_qxgzhu);
            textView.setText("已关注");
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the id 0.
        return 0;
    }

    /**
     * Package-private because FollowClickListener and the callbacks read its follow views.
     */
    static class SiteNavigationViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView desView;
        TextView statusView;
        ImageView followImgView;
        LinearLayout followLayout;
    }


}
