package com.ixtalor.qingkcloud.mvc.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.Topic;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 *  话题列表适配器（推荐话题、圈子详情、主站圈子）
 */
public class RecomAdapter extends IPullToRefreshListAdapter<Topic> {

    private String pageFrom;//页面来源
    private String noContentText;//暂无内容字符串
    private String secondText;//暂无内容的发表提示
    private boolean showAddButton = true;
    private boolean isZhuZhan;//主站列表显示圈子而不是发帖人

    public RecomAdapter(Context context, String pageFrom) {
        super(context);
        this.pageFrom = pageFrom;
    }

    public void setNoContentText(String noContentText) {
        this.noContentText = noContentText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    public void setZhuZhan(boolean zhuZhan) {
        isZhuZhan = zhuZhan;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.recom_topic_layout, null);
            holder = new TopicViewHolder();
            holder.headImg = (RoundImageView) convertView.findViewById(R.id.recom_headImg);
            holder.name = (TextView) convertView.findViewById(R.id.recom_name);
            holder.time = (TextView) convertView.findViewById(R.id.recom_time);
            holder.title = (TextView) convertView.findViewById(R.id.recom_title);
            holder.img = (ImageView) convertView.findViewById(R.id.recom_img);
            holder.circleName = (TextView) convertView.findViewById(R.id.recom_circleName);
            holder.praiseNum = (TextView) convertView.findViewById(R.id.recom_praiseNum);
            holder.noContentText = (TextView) convertView.findViewById(R.id.recom_noContentText);
            holder.secondText = (TextView) convertView.findViewById(R.id.recom_secondText);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.recom_contentLayout);
            holder.zanWuLayout = (LinearLayout) convertView.findViewById(R.id.recom_zanWuLayout);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }
        AutoUtils.auto(convertView);
        //显示暂无内容页面
        if (showNoContent) {
            if (!CommonUtils.isEmpty(noContentText)) {
                holder.noContentText.setText(noContentText);
            }
            holder.secondText.setText(secondText);
            holder.secondText.setVisibility(showAddButton && !CommonUtils.isEmpty(secondText) ? View.VISIBLE : View.GONE);
            holder.zanWuLayout.setLayoutParams(new RelativeLayout.LayoutParams(CommonUtils.getScreenWidth(context), noContentViewHeight));
            holder.zanWuLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            return convertView;
        }
        holder.zanWuLayout.setVisibility(View.GONE);
        holder.contentLayout.setVisibility(View.VISIBLE);
        Topic topic = getItem(position);
        if (isZhuZhan) {
            CommonUtils.setUserHeadImg(context, holder.headImg, topic.getCircelImg());
            holder.name.setText(topic.getCircelName());
        } else {
            CommonUtils.setUserHeadImg(context, holder.headImg, topic.getCustomerImg());
            holder.name.setText(topic.getCustomerName());
        }
        holder.time.setText(topic.getCreateTime());
        holder.title.setText(topic.getTopicTitle());
        //圈子详情页内的话题同属一个圈子，不再显示圈子名称
        if ("circleDetailPage".equals(pageFrom) || CommonUtils.isEmpty(topic.getCircelName())) {
            holder.circleName.setVisibility(View.GONE);
        } else {
            holder.circleName.setText(topic.getCircelName());
            holder.circleName.setVisibility(View.VISIBLE);
        }
        holder.praiseNum.setText(CommonUtils.isEmpty(topic.getPraiseCount()) ? "0" : topic.getPraiseCount());
        //图片话题显示第一张图（地址后带 ?width=&height=）
        if (CommonUtils.isEmpty(topic.getContentImg())) {
            holder.img.setVisibility(View.GONE);
        } else {
            holder.img.setVisibility(View.VISIBLE);
            loadImage(holder.img, topic.getContentImg().split(",")[0].split("\\?")[0], R.mipmap.paike_listdefault);
        }
        return convertView;
    }

    static class TopicViewHolder {
        RoundImageView headImg;
        TextView name;
        TextView time;
        TextView title;
        ImageView img;
        TextView circleName;
        TextView praiseNum;
        //暂无内容
        TextView noContentText;
        TextView secondText;
        LinearLayout zanWuLayout;
        RelativeLayout contentLayout;
    }
}
