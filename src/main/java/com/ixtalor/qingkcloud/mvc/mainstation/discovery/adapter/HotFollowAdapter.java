/*
 * Renders rows of round icons with names, reading items of one of two types depending on the page
 * it was built for. With pageType "mainDiscoverPage" each item is a DiscoverBean and its app name
 * and icon are shown. Any other pageType reads QKGoods items for the shop name and logo. getView
 * recycles row views through a HotFollowViewHolder and loads the icon with Picasso at a fixed,
 * scaled size.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.DiscoverBean;
import com.ixtalor.qingkcloud.bean.QKGoods;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.transform.BorderTransform;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Extends the base adapter without a type argument, so getItem yields Object and getView casts it
 * according to pageType.
 */
public class HotFollowAdapter extends IPullToRefreshListAdapter {

    /**
     * Fixed at construction. The item list holds DiscoverBean items when this equals
     * "mainDiscoverPage" and QKGoods items otherwise; any other mix makes the casts in getView
     * throw ClassCastException.
     */
    private String pageType;

    public HotFollowAdapter(Context context, String pageType) {
        super(context);
        this.pageType = pageType;
        PrintLog.printDebug("HotFollowAdapter","---当前adapter页面是 ：--"+pageType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        HotFollowViewHolder holder;
        if (convertView == null) {
            holder = new HotFollowViewHolder();
            convertView = inflater.inflate(R.layout.hot_follow_layout, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.hotCircleImg);
            holder.nameView = (TextView) convertView.findViewById(R.id.hotCircleName);
            convertView.setTag(holder);
        } else {
            holder = (HotFollowViewHolder) convertView.getTag();
        }
        AutoUtils.autoSize(convertView);
        String name = "";
        String icon = "";

        // 120 design units scaled by the AutoUtils per-pixel width ratio; at a ratio of 0.5 the
        // icon is decoded at 60×60.
        int imgWidth = (int)(120 * AutoUtils.getPercentWidth1px());

        if ("mainDiscoverPage".equals(pageType)){
            //进入发现页面
            DiscoverBean bean = (DiscoverBean) getItem(position);
            name = bean.getAppName();
            icon = bean.getAppIcon();
        }else {
            //其他页面：商品店铺
            QKGoods goods = (QKGoods)getItem(position);
            name = goods.getShopName();
            icon = goods.getLogoUrl();
        }

        holder.nameView.setText(name);

        // An empty icon loads the local default through Picasso with the same size, crop and
        // border. That request also replaces any load still pending on this recycled view.
        if (!CommonUtils.isEmpty(icon)){
            Picasso.with(context)
                    .load(icon)
                    .placeholder(R.mipmap.circledefault)
                    .error(R.mipmap.circledefault)
                    .config(Bitmap.Config.RGB_565)
                    .resize(imgWidth,imgWidth)
                    .centerCrop()
                    .transform(new BorderTransform(16, 0))
                    .into(holder.iconView);
        } else {
            Picasso.with(context)
                    .load(R.mipmap.search_default)
                    .placeholder(R.mipmap.circledefault)
                    .error(R.mipmap.circledefault)
                    .config(Bitmap.Config.RGB_565)
                    .resize(imgWidth,imgWidth)
                    .centerCrop()
                    .transform(new BorderTransform(16, 0))
                    .into(holder.iconView);
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    static class HotFollowViewHolder {
        ImageView iconView;
        TextView nameView;
    }
}
