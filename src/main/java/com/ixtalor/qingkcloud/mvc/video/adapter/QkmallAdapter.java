package com.ixtalor.qingkcloud.mvc.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 节目详情页的轻快商城商品横向列表
 */
public class QkmallAdapter extends RecyclerView.Adapter<QkmallAdapter.QkmallViewHolder> {
    private Context context;
    private List<QKGoods> dataList;
    private ItemClickListener myItemClickListener;

    public QkmallAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<QKGoods> dataList) {
        this.dataList = dataList;
    }

    public void setMyItemClickListener(ItemClickListener itemClickListener) {
        this.myItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public QkmallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.qkmall_item, parent, false);
        AutoUtils.autoSize(view);
        return new QkmallViewHolder(view, myItemClickListener);
    }

    @Override
    public void onBindViewHolder(QkmallViewHolder holder, int position) {
        QKGoods goods = dataList.get(position);
        holder.titleView.setText(goods.getQkmallTitle());
        holder.priceView.setText("¥" + goods.getQkmallPrice());
        if (CommonUtils.isEmpty(goods.getQkmallPic())) {
            holder.imageView.setImageResource(R.mipmap.thipicdefault_qkmall);
        } else {
            Picasso.with(context).load(goods.getQkmallPic()).placeholder(R.mipmap.thipicdefault_qkmall)
                    .error(R.mipmap.thipicdefault_qkmall).config(Bitmap.Config.RGB_565).into(holder.imageView);
        }
    }

    static class QkmallViewHolder extends BaseViewHolder {
        ImageView imageView;
        TextView titleView, priceView;

        public QkmallViewHolder(View itemView, ItemClickListener myItemClickListener) {
            super(itemView, myItemClickListener);
            imageView = (ImageView) itemView.findViewById(R.id.qkmall_img);
            titleView = (TextView) itemView.findViewById(R.id.qkmall_title);
            priceView = (TextView) itemView.findViewById(R.id.qkmall_price);
        }
    }
}
