package com.ixtalor.qingkcloud.bean;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtalor.qingkcloud.general.listener.MyItemClickListener;

/**
 * RecyclerView的ViewHolder，点击回调MyItemClickListener
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	private MyItemClickListener listener;
	public BaseViewHolder(View itemView, MyItemClickListener listener) {
		super(itemView);
		this.listener = listener;
		itemView.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onItemClick(v, getAdapterPosition());
		}
	}
}
