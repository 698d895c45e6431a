package com.ixtalor.qingkcloud.mvc.qingkhao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.QkhActivityBean;

import java.util.List;

/**
 * 轻快号活动列表adapter
 */
public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ActivityItemViewHolder> {

    private Context context;
    private List<QkhActivityBean> data;
    private boolean isDetails = false;
    private ActivityClickListener activityClickListener;

    public ActivityListAdapter(List<QkhActivityBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ActivityItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycle_item_qkh_activity, parent, false);
        return new ActivityItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ActivityItemViewHolder holder, final int position) {
        QkhActivityBean bean = data.get(position);
        holder.titleText.setText(bean.getActivityLotteryTitle());
        //详情页不显示轻快号名称
        holder.nameText.setVisibility(isDetails ? View.GONE : View.VISIBLE);
        holder.nameText.setText(bean.getQkMarkName());
        holder.timeText.setText(bean.getPublishTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityClickListener != null)
                    activityClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setDetails(boolean isDetails) {
        this.isDetails = isDetails;
    }

    class ActivityItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView nameText;
        TextView timeText;

        public ActivityItemViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
        }
    }

    public void setActivityClickListener(ActivityClickListener activityClickListener) {
        this.activityClickListener = activityClickListener;
    }

    public interface ActivityClickListener {
        void onItemClick(int position);
    }
}
