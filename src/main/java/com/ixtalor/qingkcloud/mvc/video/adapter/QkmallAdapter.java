package com.ixtalor.qingkcloud.mvc.video.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.BaseViewHolder;
import com.ixtalor.qingkcloud.bean.QKGoods;
import com.ixtalor.qingkcloud.general.listener.ItemClickListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.transform.BorderTransform;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 视频详情 商城商品横向列表适配器
 */
public class QkmallAdapter extends RecyclerView.Adapter<QkmallAdapter.GoodsViewHolder> {
    private Context context;
    private List<QKGoods> dataList;
    private ItemClickListener myItemClickListener;

    public QkmallAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<QKGoods> dataList) {
        this.dataList = dataList;
    }

    public void setMyItemClickListener(ItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.livebro_mall_layout, parent, false);
        view.getLayoutParams().width = CommonUtils.getScreenWidth(context) / 3;//一屏显示三个
        AutoUtils.autoSize(view);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        QKGoods item = dataList.get(position);
        Picasso.with(context).load(CommonUtils.isEmpty(item.getQkmallPic()) ? null : item.getQkmallPic())
                .placeholder(R.mipmap.qkz_default).error(R.mipmap.qkz_default)
                .transform(new BorderTransform(16, 0)).into(holder.goodsImage);
        holder.titleView.setText(item.getQkmallTitle());
        holder.nowPriceView.setText("¥" + item.getQkmallPrice());
        if (!CommonUtils.isEmpty(item.getQkmallNormalPrice())) {
            holder.oldPriceView.setText("¥" + item.getQkmallNormalPrice());
            holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.oldPriceView.setVisibility(View.VISIBLE);
        } else {
            holder.oldPriceView.setVisibility(View.GONE);
        }
    }

    class GoodsViewHolder extends BaseViewHolder {
        ImageView goodsImage;
        TextView titleView;
        TextView nowPriceView;
        TextView oldPriceView;

        GoodsViewHolder(View view) {
            super(view, myItemClickListener);
            goodsImage = (ImageView) view.findViewById(R.id.mall_img);
            titleView = (TextView) view.findViewById(R.id.mall_title);
            nowPriceView = (TextView) view.findViewById(R.id.mall_nowPrice);
            oldPriceView = (TextView) view.findViewById(R.id.mall_oldPrice);
        }
    }
}
