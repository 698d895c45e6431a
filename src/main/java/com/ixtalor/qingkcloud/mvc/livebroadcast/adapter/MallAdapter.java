/*
 * Binds product entries to rows showing a picture, a title, the current price and, when one
 * exists, a struck-through original price. Views are cached in a holder stored as the row's tag.
 * Pictures load through Picasso with a default image as placeholder and error fallback, all drawn
 * through BorderTransform(16, 0).
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.QKGoods;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.transform.BorderTransform;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 直播 商城商品Adapter
 */

public class MallAdapter extends IPullToRefreshListAdapter<QKGoods> {


    public MallAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        MallGoodsViewHolder holder;
        // Rows are inflated once and their views cached in the holder; recycled rows fetch the
        // holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.livebro_mall_layout,null);
            holder = new MallGoodsViewHolder();
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.mall_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.mall_title);
            holder.nowPriceView = (TextView) convertView.findViewById(R.id.mall_nowPrice);
            holder.oldPriceView = (TextView) convertView.findViewById(R.id.mall_oldPrice);
            convertView.setTag(holder);
        } else {
            holder = (MallGoodsViewHolder) convertView.getTag();
        }
        AutoUtils.autoSize(convertView);
        QKGoods item = getItem(postion);
        // When the picture URL is empty, the default resource is loaded with the same transform,
        // so a recycled row never keeps the previous product's picture.
        if (!CommonUtils.isEmpty(item.getQkmallPic())) {
            Picasso.with(context).load(item.getQkmallPic()).placeholder(R.mipmap.qkz_default).error(R.mipmap.qkz_default).transform(new BorderTransform(16, 0)).into(holder.goodsImage);
        } else {
            Picasso.with(context).load(R.mipmap.qkz_default).placeholder(R.mipmap.qkz_default).error(R.mipmap.qkz_default).transform(new BorderTransform(16, 0)).into(holder.goodsImage);
        }
        holder.titleView.setText(item.getQkmallTitle());
        // The price string is shown as given, with only a "¥" prefix; for example, "12.5" becomes
        // "¥12.5".
        holder.nowPriceView.setText("¥" + item.getQkmallPrice());
        if (!CommonUtils.isEmpty(item.getQkmallNormalPrice())) {
            holder.oldPriceView.setText("¥" + item.getQkmallNormalPrice());
            // setFlags sets the paint's flags to exactly this value, and it runs on every bind
            // that has an original price.
            holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.oldPriceView.setVisibility(View.VISIBLE);
        } else {
            // Hidden when there is no original price, so a recycled row doesn't show the previous
            // product's price.
            holder.oldPriceView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

   static class MallGoodsViewHolder{
       ImageView goodsImage;
       TextView titleView;
       TextView nowPriceView;
       TextView oldPriceView;
   }
}
