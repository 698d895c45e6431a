/*
 * Binds each goods entry of a three-column grid into a recycled item view that shows a square
 * product image, the name, a yuan price, an optional shop name, an optional flash-sale badge and a
 * right-hand divider. All sizes are recomputed on every bind from AutoUtils' per-pixel width and
 * height scale against a 750-unit design width, so cells follow the screen width. A view holder
 * kept in each item's tag saves repeated view lookups when the grid recycles views.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.goods.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.QKGoods;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

public class QkListAdapter  extends IPullToRefreshListAdapter<QKGoods> {

    /**
     * Page type from the caller; only the value "2" shows the flash-sale badge, and it does so on
     * every item.
     */
    private String pageType;

    public QkListAdapter(Context context, String pageType, GridView gridView) {
        super(context);
        this.pageType=pageType;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.qkmall_contentitem, null);
            viewHolder.goodsImg = (ImageView) view.findViewById(R.id.goodsImg);
            viewHolder.flashSaleImg = (ImageView) view.findViewById(R.id.miaoshaImg);
            viewHolder.goodsName = (TextView) view.findViewById(R.id.goodsName);
            viewHolder.nowPrice = (TextView) view.findViewById(R.id.nowPrice);
            RelativeLayout imgPart = (RelativeLayout) view.findViewById(R.id.imgPart);
            viewHolder.shopName = (TextView) view.findViewById(R.id.source_shopName);
            viewHolder.rightLine = (View) view.findViewById(R.id.rightLine);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Runs on every bind, recycled views included, so scaled sizes are reapplied to whatever
        // view comes back.
        AutoUtils.autoSize(view);
        // This is a third of the 750-unit design width in real pixels, cast to int before the
        // division; with a scale of 1.0 it gives 750 / 3 = 250.
        int adaptiveWidth=(int) (750 * AutoUtils.getPercentWidth1px())/3;
        QKGoods goods = getItem(i);
        viewHolder.goodsName.setText(goods.getGoodsName());
        viewHolder.nowPrice.setText("¥"+goods.getPrice());
        if ("2".equals(pageType)) {
            viewHolder.flashSaleImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.flashSaleImg.setVisibility(View.GONE);
        }
        // GONE takes the shop-name line out of layout when the goods has no shop name.
        if (!CommonUtils.isEmpty(goods.getShopName())) {
            viewHolder.shopName.setText(goods.getShopName());
            viewHolder.shopName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shopName.setVisibility(View.GONE);
        }
        // The image is a square whose side is the column width less 40 scaled units; at scale 1.0
        // that is 250 - 40 = 210 pixels each way.
        int padding=(int) (40 * AutoUtils.getPercentWidth1px());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                adaptiveWidth-padding,adaptiveWidth-padding);
        viewHolder.goodsImg.setLayoutParams(params);
        // Both branches decode as RGB_565, which uses two bytes per pixel and has no alpha; goods
        // without an image address load a bundled default instead.
        if (!CommonUtils.isEmpty(goods.getGoodsImages())) {
            Picasso.with(context).load(
                    goods.getGoodsImages()).placeholder(R.mipmap.thipicdefault_qkmall)
                    .error(R.mipmap.thipicdefault_qkmall)
                    .config(Bitmap.Config.RGB_565).into(viewHolder.goodsImg);
        } else {
            Picasso.with(context).load(R.mipmap.thipicdefault)
                    .placeholder(R.mipmap.paike_listdefault)
                    .error(R.mipmap.paike_listdefault)
                    .config(Bitmap.Config.RGB_565).into(viewHolder.goodsImg);
        }
        // The divider is two pixels wide and pinned to the cell's right edge; its height is the
        // column width plus a scaled extra.
        RelativeLayout.LayoutParams viewParams=new RelativeLayout.LayoutParams(2,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // When viewList holds more than three entries, positions 0 to 2 (the first row of three)
        // get 150 extra scaled units and later ones get 60; at height scale 1.0 that is 400 versus
        // 310 pixels.
        if(viewList.size()>3){
            if(i>2){
                viewParams.height=adaptiveWidth+(int)(60 * AutoUtils.getPercentHeight1px());
            }else{
                viewParams.height=adaptiveWidth+(int)(150 * AutoUtils.getPercentHeight1px());
            }
        }else{
            viewParams.height=adaptiveWidth+(int)(60 * AutoUtils.getPercentHeight1px());
        }
        viewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        viewHolder.rightLine.setLayoutParams(viewParams);
        return view;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    static class ViewHolder {
        ImageView goodsImg,flashSaleImg;
        TextView goodsName,nowPrice,shopName;
        View rightLine;
    }
}
