/*
 * Binds CircleBean items into rows of a pull-to-refresh list and reuses each row's child views
 * through a holder kept in the view tag. Each getView call first styles the row by pageType. It
 * then either shows the empty-state block, sized to the screen width and the inherited
 * noContentViewHeight, or fills in the title, topic count, reply count and a square bordered
 * thumbnail loaded by Picasso. Call setNoContentText before rows are drawn if a custom empty
 * message should appear.
 */
package com.ixtalor.qingkcloud.mvc.circle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CircleBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.transform.BorderTransform;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

/**
 *  圈子列表适配器
 */
public class CircleAdapter extends IPullToRefreshListAdapter<CircleBean>{

	/**
	 * Compared only against "addWorksPage". Any other value, including null from the one-argument
	 * constructor, gives the white background with the comment part visible.
	 */
	private String pageType;//页面类型
	/**
	 * If this is null or empty, the empty-state TextView keeps its current text, because getView
	 * calls setText only when CommonUtils.isEmpty reports false.
	 */
	private String noContentText;//暂无内容字符串

	public CircleAdapter(Context context) {
		super(context);
	}

	/**
	 * The page type is fixed for the adapter's lifetime, since there is no setter for it.
	 */
	public CircleAdapter(Context context,String pageType) {
		super(context);
		this.pageType=pageType;
	}

	public void setNoContentText(String noContentText) {
		this.noContentText = noContentText;
	}

	/**
	 * The position doubles as the id, so an item's id changes whenever items before it are added
	 * or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CircleViewHolder holder = null;
		// Views are inflated and looked up only the first time a row is created; recycled rows get
		// their holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.circlelist_layout, null);
			holder = new CircleViewHolder();
			holder.layout=(RelativeLayout) convertView.findViewById(R.id.circle_layout);
			holder.image = (ImageView) convertView.findViewById(R.id.circleList_img);
			holder.title = (TextView) convertView.findViewById(R.id.circleList_title);
			holder.topicNum = (TextView) convertView.findViewById(R.id.circleList_topicNum);
			holder.commentNum = (TextView) convertView.findViewById(R.id.circleList_commnetNum);
			holder.commentPart=(RelativeLayout) convertView.findViewById(R.id.circleList_commnetPart);
			///暂无内容
			holder.noContentText=(TextView) convertView.findViewById(R.id.recom_noContentText);
			holder.contentLayout=(RelativeLayout) convertView.findViewById(R.id.recom_contentLayout);
			holder.zanWuLayout=(LinearLayout) convertView.findViewById(R.id.recom_zanWuLayout);
			convertView.setTag(holder);
		} else {
			holder = (CircleViewHolder)convertView.getTag();
		}
		// Runs on every bind, for both new and recycled rows.
		AutoUtils.auto(convertView);
		/** 填充数据 **/
		//背景
		if("addWorksPage".equals(pageType)){
			holder.layout.setBackgroundResource(R.drawable.select_bg_drawable);
			holder.commentPart.setVisibility(View.GONE);
		}else{
			holder.layout.setBackgroundResource(R.color.white);
			holder.commentPart.setVisibility(View.VISIBLE);
		}

		//显示暂无内容页面
		if(showNoContent){
			PrintLog.printDebug("singlePic","----显示暂无内容 ---");
			if(!CommonUtils.isEmpty(noContentText)){
				holder.noContentText.setText(noContentText);
			}
			// The width is the full screen width in pixels and the height comes from the inherited
			// noContentViewHeight.
			RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(CommonUtils.getScreenWidth(context),noContentViewHeight);
			holder.zanWuLayout.setLayoutParams(layoutParams);
			holder.zanWuLayout.setVisibility(View.VISIBLE);
			holder.contentLayout.setVisibility(View.GONE);
		}else{
			holder.zanWuLayout.setVisibility(View.GONE);
			holder.contentLayout.setVisibility(View.VISIBLE);
			CircleBean circleBean=getItem(position);
			holder.title.setText(circleBean.getCircelName());
			holder.topicNum.setText("话题 "+circleBean.getTopicCount());
			holder.commentNum.setText(circleBean.getReplyCount());
			/**设置图片**/
			int imgW= (int) (90* AutoUtils.getPercentWidth1px());
			// Both branches resize to an imgW square, center-crop and apply BorderTransform(10,0).
			// The else branch loads the bundled default image, so a recycled row never keeps the
			// previous circle's picture.
			if(!CommonUtils.isEmpty(circleBean.getCircelImg())){
				Picasso.with(context)
						.load(circleBean.getCircelImg())
						.placeholder(R.mipmap.paike_listdefault)
						.error(R.mipmap.paike_listdefault)
						.config(Bitmap.Config.RGB_565)
						.resize(imgW,imgW)
						.transform(new BorderTransform(10,0))
						.centerCrop()
						.into(holder.image);
			}else{
				Picasso.with(context)
						.load(R.mipmap.paike_listdefault)
						.placeholder(R.mipmap.paike_listdefault)
						.error(R.mipmap.paike_listdefault)
						.config(Bitmap.Config.RGB_565)
						.resize(imgW,imgW)
						.centerCrop()
						.transform(new BorderTransform(10,0))
						.into(holder.image);
			}
		}

		return convertView;
	}



	/**
	 * Caches one row's child views so findViewById runs only when that row is first inflated.
	 */
	static class CircleViewHolder{
		RelativeLayout layout;
		ImageView image;
		TextView title;
		TextView topicNum;
		TextView commentNum;
		RelativeLayout  commentPart;

		//暂无内容
		TextView noContentText;
		LinearLayout zanWuLayout;
		RelativeLayout contentLayout;

	}
}
