/*
 * Lists the circles a submission can be posted to, one row per CircleBean, showing its image, name
 * and topic count. Rows are recycled through a cached holder. Each bind loads the circle image
 * with Picasso at a size scaled to the screen, and uses a bundled default image when the circle
 * has no image URL.
 */
package com.ixtalor.qingkcloud.mvc.paike.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CircleBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.transform.BorderTransform;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 参与投稿--投稿圈子
 */
public class JoinCircleAdapter extends IPullToRefreshListAdapter<CircleBean>{
    public JoinCircleAdapter(Context context) {
        super(context);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JoinCircleViewHolder holder;
        if(convertView==null){
            convertView= inflater.inflate(R.layout.join_circle_layout, null);
            // A holder is created only for a new row; recycled rows reuse the holder stored in
            // their tag.
            holder=new JoinCircleViewHolder();
            holder.imgView= (ImageView) convertView.findViewById(R.id.join_circle_imgView);
            holder.nameView= (TextView) convertView.findViewById(R.id.join_circle_nameView);
            holder.topicNumView= (TextView) convertView.findViewById(R.id.join_circle_topicNumView);
            convertView.setTag(holder);
        }else{
            holder= (JoinCircleViewHolder) convertView.getTag();
        }
        AutoUtils.auto(convertView);
        CircleBean bean=getItem(position);
        holder.nameView.setText(bean.getCircelName());
        // The topic count is joined to the unit suffix: 8 gives "8个话题".
        holder.topicNumView.setText(bean.getTopicCount()+"个话题");
        //加载图片
        int width = (int) (AutoUtils.getPercentWidth1px()*50);
        // Both sides start at 50 design units, but the width scales with screen width and the
        // height with screen height. On a screen whose aspect ratio differs from the design they
        // come out unequal, and centerCrop trims the overflow.
        int height = (int)(AutoUtils.getPercentHeight1px()*50);

        // Picasso loads a non-empty URL; the default image shows while loading and also replaces a
        // failed load.
        if(!CommonUtils.isEmpty(bean.getCircelImg())){
            Picasso.with(context).load(bean.getCircelImg()).placeholder(R.mipmap.paike_listdefault).error(R.mipmap.paike_listdefault)
                    .config(Bitmap.Config.RGB_565).resize(width,height).transform(new BorderTransform(10, 0)).centerCrop().into(holder.imgView);
        }else{
            // With no URL, the default resource still runs through the same resize and
            // BorderTransform chain, so default tiles match real ones in size and border. The load
            // also replaces whatever image a recycled row was showing.
            Picasso.with(context).load(R.mipmap.paike_listdefault).placeholder(R.mipmap.paike_listdefault).error(R.mipmap.paike_listdefault)
                    .config(Bitmap.Config.RGB_565).resize(width,height).transform(new BorderTransform(10, 0)).centerCrop().into(holder.imgView);
        }

        return convertView;
    }
    static class JoinCircleViewHolder{
        ImageView imgView;
        TextView  nameView;
        TextView  topicNumView;
    }
}
