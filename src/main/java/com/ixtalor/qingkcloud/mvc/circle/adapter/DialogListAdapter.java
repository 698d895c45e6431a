/*
 * Renders each CircleBean as a single centered line showing the circle name, with its divider
 * visible. Rows are inflated once and then reused through a holder stored in the view tag.
 */
package com.ixtalor.qingkcloud.mvc.circle.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CircleBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.zhy.autolayout.utils.AutoUtils;

/**
 *  圈子名称列表适配器
 */
public class DialogListAdapter extends IPullToRefreshListAdapter<CircleBean>{
	public DialogListAdapter(Context context) {
		super(context);

	}

	/**
	 * The position doubles as the id, so ids are not stable when items shift.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DialogViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pure_text_layout, null);
			holder = new DialogViewHolder();
			holder.firstName = (TextView) convertView.findViewById(R.id.pure_text_firstName);
			holder.lineView=convertView.findViewById(R.id.pure_text_lineView);
			convertView.setTag(holder);
		} else {
			holder = (DialogViewHolder)convertView.getTag();
		}
		// Gravity and divider visibility are reset on every bind rather than only at inflation, so
		// recycled rows get them too.
		AutoUtils.auto(convertView);
		holder.firstName.setGravity(Gravity.CENTER);
		holder.lineView.setVisibility(View.VISIBLE);
		CircleBean circleBean=getItem(position);
		holder.firstName.setText(circleBean.getCircelName());

		return convertView;
	}



	/**
	 * Holds the name TextView and the divider view of one inflated row.
	 */
	static class DialogViewHolder{
		TextView firstName;
		View lineView;
	}
}
