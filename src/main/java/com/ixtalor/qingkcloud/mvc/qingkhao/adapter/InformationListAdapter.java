package com.ixtalor.qingkcloud.mvc.qingkhao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.QkhInfomationBean;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.image.ImageLoader2;

import java.util.List;

/**
 * 轻快号资讯列表adapter
 */
public class InformationListAdapter extends RecyclerView.Adapter<InformationListAdapter.InformationViewHolder> {

    private Context context;
    private List<QkhInfomationBean> data;
    private boolean isDetails = false;
    private InformationListener informationListener;

    public InformationListAdapter(List<QkhInfomationBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public InformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycle_item_qkh_information, parent, false);
        return new InformationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InformationViewHolder holder, final int position) {
        QkhInfomationBean bean = data.get(position);
        holder.titleText.setText(bean.getMicroblogName());
        //详情页不显示轻快号名称
        holder.nameText.setVisibility(isDetails ? View.GONE : View.VISIBLE);
        holder.nameText.setText(bean.getQkMarkName());
        holder.timeText.setText(bean.getPublishTime());
        //图片地址以;分隔，显示第一张
        if (CommonUtils.isEmpty(bean.getMicroblogImg())) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            ImageLoader2.INSTANCE.displayRoundImage(context, holder.image, bean.getMicroblogImg().split(";")[0],
                    R.mipmap.icon_qkh_defalut_img, R.mipmap.icon_qkh_defalut_img, 5);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (informationListener != null)
                    informationListener.onItemClickList(position);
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

    class InformationViewHolder extends RecyclerView.ViewHolder {
        RoundImageView image;
        TextView titleText;
        TextView nameText;
        TextView timeText;

        public InformationViewHolder(View itemView) {
            super(itemView);
            image = (RoundImageView) itemView.findViewById(R.id.image_iv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
        }
    }

    public void setInformationListener(InformationListener informationListener) {
        this.informationListener = informationListener;
    }

    public interface InformationListener {
        void onItemClickList(int position);
    }
}
