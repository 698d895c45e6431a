package com.ixtalor.qingkcloud.mvc.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.SearchBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 搜索结果列表：标题，有图时显示图片
 */
public class SearchResultAdapter extends IPullToRefreshListAdapter<SearchBean> {
    //当前标签类型，1 应用显示应用默认图标
    private int tabType;

    public SearchResultAdapter(Context context, int tabType) {
        super(context);
        this.tabType = tabType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (showNoContent) {
            return getNoContentView();
        }
        SearchViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_result_item, null);
            holder = new SearchViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.searchResult_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.searchResult_name);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }
        SearchBean item = getItem(position);
        holder.nameView.setText(item.getProgramName());
        if (CommonUtils.isEmpty(item.getProgramImg()) && tabType != 1) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            loadImage(holder.imageView, item.getProgramImg(), tabType == 1 ? R.mipmap.circledefault : R.mipmap.search_default);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class SearchViewHolder {
        ImageView imageView;
        TextView nameView;
    }
}
