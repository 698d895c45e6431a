/*
 * Shows a list of topic beans as cards with a title, an optional description, an optional
 * publisher name, a time and a cover image. On each bind the cover is sized to the screen width
 * minus two 15 dp margins at a 1.7:1 ratio and then loaded through Picasso. The "check detail"
 * label is wired to SpecialClickListener with the row position. setIsDetails hides the publisher
 * name on binds made after it is called.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.QkhSpecialBean;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SpecialListAdapter extends RecyclerView.Adapter<SpecialListAdapter.SpecialItemViewHolder> {

    private Context context;
    private DisplayMetrics dm;
    private List<QkhSpecialBean> data;
    /**
     * When true, the publisher name is hidden. Rows already on screen change only when they are
     * bound again.
     */
    private boolean isDetails = false;
    private SpecialClickListener specialClickListener;

    public SpecialListAdapter(List<QkhSpecialBean> data, Context context) {
        this.data = data;
        this.context = context;
        dm = context.getResources().getDisplayMetrics();
    }

    @Override
    public SpecialItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycle_item_qkh_special, parent, false);
        return new SpecialItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpecialItemViewHolder holder, final int position) {
        // With an empty list nothing is bound, and the click label is not wired either.
        if (data == null || data.size() == 0) return;
        QkhSpecialBean bean = data.get(position);
        // A null bean leaves the holder's old views unchanged, but the click listener below is
        // still set for that position.
        if (bean != null) {
            holder.titleText.setText(bean.getSubjectName());
            // GONE removes the description's space entirely, so cards without a description are
            // shorter.
            if (CommonUtils.isEmpty(bean.getSubjectDescription()))
                holder.contentText.setVisibility(View.GONE);
            else {
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(bean.getSubjectDescription());
            }
            if (isDetails)
                holder.nameText.setVisibility(View.GONE);
            else {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(bean.getQkMarkName());
            }
            holder.timeText.setText(bean.getPublishTime());
            // Example: a 1080 px screen with 45 px per 15 dp gives 990 px width and 582 px height.
            int padding = CommonUtils.dip2px(context, 15) * 2;
            int screenW = dm.widthPixels - padding;
            ViewGroup.LayoutParams para = holder.image.getLayoutParams();
            para.width = screenW;
            para.height = (int) (screenW / 1.7);
            holder.image.setLayoutParams(para);
            if (!CommonUtils.isEmpty(bean.getSubjectFlagUrl())) {
                Picasso.with(context)
                        .load(bean.getSubjectFlagUrl())
                        .error(R.mipmap.icon_qkh_defalut_big_img)
                        .placeholder(R.mipmap.icon_qkh_defalut_big_img)
                        .config(Bitmap.Config.RGB_565)
                        .fit()
                        .into(holder.image);
            }
        }
        // Only the detail label is clickable, not the whole card. The position captured at bind
        // time is passed to the listener.
        holder.checkDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (specialClickListener != null)
                    specialClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Takes effect on the next bind; call it before the list is shown, or refresh the rows
     * afterwards.
     */
    public void setIsDetails(boolean isDetails) {
        this.isDetails = isDetails;
    }

    class SpecialItemViewHolder extends RecyclerView.ViewHolder {
        RoundImageView image;
        TextView titleText;
        TextView contentText;
        TextView nameText;
        TextView timeText;
        TextView checkDetailText;

        public SpecialItemViewHolder(View itemView) {
            super(itemView);
            image = (RoundImageView) itemView.findViewById(R.id.image_iv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            contentText = (TextView) itemView.findViewById(R.id.content_tv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            checkDetailText = (TextView) itemView.findViewById(R.id.check_detail_tv);
        }
    }

    public void setSpecialClickListener(SpecialClickListener specialClickListener) {
        this.specialClickListener = specialClickListener;
    }

    /**
     * The listener receives only the adapter position; the caller looks up the bean in its own
     * list.
     */
    public interface SpecialClickListener {
        void onItemClick(int position);
    }
}
