/*
 * Renders a list of user avatar URLs as RoundImageViews, one per URL, and leaves the actual image
 * loading to CommonUtils.setUserHeadImg. The list is held by reference and must be non-null, since
 * getItemCount reads its size.
 */
package com.ixtalor.qingkcloud.mvc.paike.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.CommonUtils;

import java.util.List;

/**
 * 显示用户头像列表
 */
public class HeadAdapter  extends RecyclerView.Adapter<HeadAdapter.ViewHolder>{

    private List<String> headUrls;
    private Context context;

    public HeadAdapter(Context context, List<String> headUrls) {
        this.headUrls = headUrls;
        this.context=context;
    }

    public List<String> getHeadUrls() {
        return headUrls;
    }

    @Override
    public int getItemCount() {
        return headUrls.size();
    }

    /**
     * Swaps the list reference only and sends no change notification, so the caller must call a
     * notify method before the RecyclerView shows the new items.
     */
    public void setHeadUrls(List<String> headUrls) {
        this.headUrls = headUrls;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Logs each bound URL at error level, so it appears on every bind, including rebinds while
        // scrolling.
        Log.e("headAdapter", "---url :"+headUrls.get(position));
        CommonUtils.setUserHeadImg(context,holder.headImgView,headUrls.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it; the RecyclerView attaches it later.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.head_layout, parent, false);
        return new ViewHolder(view);
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {

        public RoundImageView headImgView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The avatar view is looked up once per holder and reused for every position that
            // holder is bound to.
            headImgView=(RoundImageView)itemView.findViewById(R.id.work_loveHeadImg);
        }
    }
}
