package com.ixtalor.qingkcloud.mvc.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CircleBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 首页圈子推荐适配器
 */
public class IndexCircleAdapter extends IPullToRefreshListAdapter<CircleBean> {

    public IndexCircleAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hot_circle_layout, null);
            AutoUtils.autoSize(convertView);
        }
        CircleBean circleBean = getItem(position);
        loadImage((ImageView) convertView.findViewById(R.id.hotCircleImg), circleBean.getCircelImg(), R.mipmap.circledefault);
        ((TextView) convertView.findViewById(R.id.hotCircleName)).setText(circleBean.getCircelName());
        ((TextView) convertView.findViewById(R.id.hotCircleNum)).setText("话题  " + circleBean.getTopicCount());
        return convertView;
    }
}
