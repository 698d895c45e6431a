/*
 * Binds recommended-link items to rows of a pull-to-refresh list. getView reuses row views through
 * a holder kept in the view tag, fills in the title and site text, loads the item image with
 * Picasso, and hides the divider on the last row only. Item ids are simply the row positions.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.recommendlink.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.RecommendLinkBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

public class RecommendLinkAdapter extends IPullToRefreshListAdapter<RecommendLinkBean> {
	
	public RecommendLinkAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendLinkHolder holder;
		if (convertView == null){
			// AutoUtils scaling runs only on a freshly inflated row; recycled rows take the else
			// branch and skip it.
			convertView = inflater.inflate(R.layout.recommendlink_list_layout, null);
			holder = new RecommendLinkHolder();
			holder.name = (TextView)convertView.findViewById(R.id.nameText);
			holder.site = (TextView)convertView.findViewById(R.id.linksiteText);
			holder.divider = convertView.findViewById(R.id.annList_fenge);
			holder.image = (ImageView)convertView.findViewById(R.id.recommend_imgView);
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		}else {
			holder = (RecommendLinkHolder)convertView.getTag();
		}
		RecommendLinkBean pb = getItem(position);
		// Both branches are needed because rows are recycled: a view that was last, with its
		// divider gone, may be reused for a middle row. With 5 items, only position 4 hides the
		// divider.
		if (position == viewList.size()-1){
			holder.divider.setVisibility(View.GONE);
		}else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		holder.name.setText(pb.getRecommondTitle());
		holder.site.setText(pb.getRecommondSite());
		// The same drawable shows while loading and on failure; RGB_565 uses 2 bytes per pixel
		// with no alpha, half of ARGB_8888.
		Picasso.with(context)
				.load(pb.getRecommondImg())
				.placeholder(R.mipmap.singlepicdefault)
				.error(R.mipmap.singlepicdefault)
				.config(Bitmap.Config.RGB_565)
				.into(holder.image);
		return convertView;
	}

	class RecommendLinkHolder{
		TextView name,site;
		View divider;
		ImageView image;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
