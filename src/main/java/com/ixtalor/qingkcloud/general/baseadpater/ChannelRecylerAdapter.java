package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.BaseViewHolder;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.general.listener.ItemClickListener;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 频道分类横向标签适配器
 */
public class ChannelRecylerAdapter extends RecyclerView.Adapter<ChannelRecylerAdapter.ChannelViewHolder> {
    private Context context;
    private List<ProgramTypeBean> dataList;
    private ItemClickListener myItemClickListener;
    private LayoutInflater mInflater;
    private int curForcused;
    private String pageType;

    public ChannelRecylerAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public ChannelRecylerAdapter(Context context, String pageType) {
        this(context);
        this.pageType = pageType;
    }

    public List<ProgramTypeBean> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public void setDataList(List<ProgramTypeBean> dataList) {
        this.dataList = dataList;
    }

    public void setForcused(int curForcused) {
        this.curForcused = curForcused;
    }

    public void setMyItemClickListener(ItemClickListener itemClickListener) {
        this.myItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        if (curForcused == position) {
            int color = getSelectedColor(context);
            holder.textView.setTextColor(color);
            holder.selectedView.setBackgroundColor(color);
            holder.selectedView.setVisibility(View.VISIBLE);
            //搜索结果标签选中时加粗
            holder.textView.getPaint().setFakeBoldText("searchList".equals(pageType));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.channel_color_not_select));
            holder.selectedView.setVisibility(View.GONE);
            holder.textView.getPaint().setFakeBoldText(false);
        }
        holder.textView.setText(dataList.get(position).getItemsName());
    }

    /**
     * 选中频道的颜色：主题色，未设置时用默认选中色
     */
    static int getSelectedColor(Context context) {
        int color = SharedPreUtils.getPreIntInfo(context, "statusColor");
        return color != 0 ? color : context.getResources().getColor(R.color.channel_color_selected);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.channel_view_layout, parent, false);
        AutoUtils.autoSize(view);
        return new ChannelViewHolder(view, myItemClickListener);
    }

    static class ChannelViewHolder extends BaseViewHolder {
        TextView textView;
        View selectedView;

        public ChannelViewHolder(View itemView, ItemClickListener myItemClickListener) {
            super(itemView, myItemClickListener);
            textView = (TextView) itemView.findViewById(R.id.text_nameView);
            selectedView = itemView.findViewById(R.id.text_selected);
        }
    }
}
