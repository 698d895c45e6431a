package com.ixtalor.qingkcloud.bean;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表项的ViewHolder
 */
public class BaseListViewHolder {
	public ImageView imgView;
	public ImageView msImg;
	public TextView firstNameView;
	public RelativeLayout titleLayout;
	public LinearLayout noContentView;
}
