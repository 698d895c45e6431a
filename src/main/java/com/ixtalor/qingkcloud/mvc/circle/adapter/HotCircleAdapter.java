/*
 * RecyclerView adapter that shows each circle as an image, a name and a topic count. The caller
 * supplies the list through setDataList and the click listener through setMyItemClickListener. The
 * adapter keeps the list reference it is given. Because the listener is handed to each holder when
 * the holder is created, it must be set before holders exist to reach them.
 */
package com.ixtalor.qingkcloud.mvc.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.BaseViewHolder;
import com.ixtalor.qingkcloud.bean.CircleBean;
import com.ixtalor.qingkcloud.general.listener.ItemClickListener;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 *   热门圈子  适配器
 *
 */
public class HotCircleAdapter extends RecyclerView.Adapter<HotCircleAdapter.HotCircleViewHolder> {
    private Context context;//上下文
    private LayoutInflater mInflater;
    /**
     * Null until setDataList is called. getItemCount treats null as empty, so no bind happens
     * before a list is set.
     */
    private List<CircleBean> dataList;
    private ItemClickListener myItemClickListener;


    public HotCircleAdapter(Context context) {
        this.context = context;
        mInflater=LayoutInflater.from(context);
    }

    /**
     * Returns the same list instance that was given to setDataList, so changes made through it
     * change what the adapter shows.
     */
    public List<CircleBean> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the RecyclerView binds nothing.
        if(dataList!=null){
            return dataList.size();
        }
        return 0;
    }

    public void setDataList(List<CircleBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(HotCircleViewHolder holder, int position) {
        CircleBean circleBean=dataList.get(position);
        /** 填充数据 **/
        holder.img.setTag(circleBean.getCircelImg());
        // Unlike CircleAdapter, no resize or transform is applied here. The placeholder and the
        // error image are both the default list image.
        Picasso.with(context)
                .load(circleBean.getCircelImg())
                .placeholder(R.mipmap.paike_listdefault)
                .error(R.mipmap.paike_listdefault)
                .into(holder.img);
        holder.name.setText(circleBean.getCircelName());
        holder.num.setText("话题  "+circleBean.getTopicCount());

    }

    @Override
    public HotCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载布局
        View view=mInflater.inflate(R.layout.hot_circle_layout,parent,false);
        AutoUtils.autoSize(view);
        // The listener is read at this moment. Calling setMyItemClickListener later does not reach
        // holders that already exist.
        HotCircleViewHolder vh=new HotCircleViewHolder(view,myItemClickListener);
        return vh;
    }

    /**
     * Inner class that looks up its three views once and passes the view and the listener to
     * BaseViewHolder.
     */
    class HotCircleViewHolder extends BaseViewHolder {

        ImageView img;
        TextView name;
        TextView num;

        public HotCircleViewHolder(View view,ItemClickListener listener){
            super(view, listener);
            AutoUtils.autoSize(view);

            /** 布局初始化 **/
            img=(ImageView) view.findViewById(R.id.hotCircleImg);
            name=(TextView) view.findViewById(R.id.hotCircleName);
            num=(TextView) view.findViewById(R.id.hotCircleNum);
        }

    }

    public void setMyItemClickListener(ItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }
}
