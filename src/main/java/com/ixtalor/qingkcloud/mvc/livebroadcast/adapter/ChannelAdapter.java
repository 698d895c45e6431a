/*
 * Binds a list of ProgramTypeBean entries to a RecyclerView of tab labels and draws one position
 * as the selected tab. The host supplies the list with setDataList, picks the highlighted index
 * with setForcused and registers a click listener. onCreateViewHolder hands that listener to each
 * new holder, and onBindViewHolder restyles every row from curForcused each time it binds.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtalor.qingkcloud.bean.BaseViewHolder;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.general.commonview.supertext.SuperTextView;
import com.ixtalor.qingkcloud.general.listener.MyItemClickListener;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

    private List<ProgramTypeBean> dataList;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the first tab is drawn selected until
     * setForcused says otherwise, and an index outside the list highlights nothing.
     */
    private int curForcused;
    private MyItemClickListener myItemClickListener;

    public ChannelAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public List<ProgramTypeBean> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Only stores the reference, so the caller must call a notify method for the RecyclerView to
     * redraw.
     */
    public void setDataList(List<ProgramTypeBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Also only stores the index: rows already on screen keep their old style until they are
     * rebound, for example after notifyDataSetChanged.
     */
    public void setForcused(int focused) {
        this.curForcused = focused;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        ProgramTypeBean bean = dataList.get(position);
        // The selected tab gets black bold text at 40 design pixels scaled by the width factor,
        // and the others get 32. With a factor of 1.5 that is 60 px against 48 px.
        if (curForcused == position) {
            holder.itemName.setTextColor(Color.BLACK);
            holder.itemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * AutoUtils.getPercentWidth1px());
            holder.itemName.getPaint().setFakeBoldText(true);
            holder.itemName.setShowState2(true);
            // The second drawable of the SuperTextView must be a GradientDrawable for this cast,
            // and it is tinted with the int stored under the statusColor preference.
            GradientDrawable drawable = (GradientDrawable) holder.itemName.getDrawable2();
            drawable.setColor(SharedPreUtils.getPreIntInfo(context, "statusColor"));
        } else {
            holder.itemName.setShowState2(false);
            holder.itemName.setTextColor(context.getResources().getColor(R.color.livebro_tab_normal));
            holder.itemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32 * AutoUtils.getPercentWidth1px());
            holder.itemName.getPaint().setFakeBoldText(false);
        }
        holder.itemName.setText(bean.getItemsName());
    }

    @Override
    public ChannelAdapter.ChannelViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        View view = mInflater.inflate(com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.layout.livebro_channel_itemlayout,
                parent, false);
        // The listener is passed in at creation, so it has to be set before the first holders are
        // made. Holders created earlier keep whatever listener was current then.
        ChannelViewHolder holder = new ChannelViewHolder(view, myItemClickListener);
        AutoUtils.autoSize(view);
        return holder;
    }

    static class ChannelViewHolder extends BaseViewHolder {
        SuperTextView itemName;

        public ChannelViewHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView, myItemClickListener);
            itemName = (SuperTextView) itemView.findViewById(com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.id.tab_itemName);
        }
    }
}
