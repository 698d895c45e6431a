/*
 * Renders each list row as a single image cell, or as a full-width placeholder when the base
 * adapter's showNoContent flag is set. Cell size and image field depend on the page type given at
 * construction. Rows are recycled through a BaseListViewHolder stored in the row's tag, and
 * Picasso loads each image at exactly the computed cell size.
 */
package com.ixtalor.qingkcloud.mvc.website.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.BaseListViewHolder;
import com.ixtalor.qingkcloud.bean.WebSite;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

public class WebsiteAdapter<Website> extends IPullToRefreshListAdapter {

    /**
     * Chooses the image field and cell geometry in getView. Values other than "webSite" and
     * "convergeGroup" leave the URL empty and the layout params unchanged.
     */
    private String pagetType;

    public WebsiteAdapter(Context context, String pagetType) {
        super(context);
        this.pagetType = pagetType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder holder;
        if (convertView == null) {
            holder = new BaseListViewHolder();
            convertView = inflater.inflate(R.layout.website_layout, null);
            holder.imgView = (ImageView) convertView
                    .findViewById(R.id.website_imgView);
            holder.noContentView = (LinearLayout) convertView.findViewById(R.id.website_zanWuLayout);
            convertView.setTag(holder);
            // Scales a freshly inflated row once; recycled rows come back already scaled.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (BaseListViewHolder) convertView.getTag();
        }

        if (showNoContent) {
            PrintLog.printDebug("singlePic", "----显示暂无内容 ---");
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    CommonUtils.getScreenWidth(context),
                    noContentViewHeight);
            holder.noContentView.setLayoutParams(layoutParams1);
            holder.noContentView.setVisibility(View.VISIBLE);
            holder.imgView.setVisibility(View.GONE);
        } else {
            holder.noContentView.setVisibility(View.GONE);
            holder.imgView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = holder.imgView.getLayoutParams();
            String imgUrl = "";
            // Only this branch reads the item, so a row shown as the placeholder never calls
            // getItem.
            WebSite website = (WebSite) getItem(position);
            if ("webSite".equals(pagetType)) {//常用网站
                imgUrl = website.getWebSiteImg();
                // Three square cells across after 28dp of spacing. For example, a 1080px screen at
                // density 3 gives (1080 - 84) / 3 = 332px per side.
                layoutParams.width = (CommonUtils.getScreenWidth(context) - CommonUtils.dip2px(context, 28)) / 3;
                layoutParams.height = layoutParams.width;
            } else if ("convergeGroup".equals(pagetType)) {//全网汇聚
                imgUrl = website.getItemPic();
                // Three cells across after 50 scaled units of spacing, with a 330:236 aspect. For
                // example, width 1080 and a factor of 1.0 give 343px wide and 343 * 236 / 330 =
                // 245px high.
                layoutParams.width = (int) ((CommonUtils.getScreenWidth(context) - 50 * AutoUtils.getPercentWidth1px()) / 3);
                layoutParams.height = layoutParams.width * 236 / 330;
            }

            holder.imgView.setLayoutParams(layoutParams);
            // An empty URL skips loading, so a recycled ImageView keeps the bitmap it last showed.
            if (!CommonUtils.isEmpty(imgUrl)) {
                // Resizing to the cell and decoding as RGB_565 keeps bitmaps at two bytes per
                // pixel. The same default image covers both loading and failure.
                Picasso.with(context)
                        .load(imgUrl)
                        .resize(layoutParams.width, layoutParams.height)
                        .placeholder(
                                R.mipmap.singlepicdefault)
                        .error(R.mipmap.singlepicdefault)
                        .config(Bitmap.Config.RGB_565).into(holder.imgView);
            }
        }
        return convertView;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
