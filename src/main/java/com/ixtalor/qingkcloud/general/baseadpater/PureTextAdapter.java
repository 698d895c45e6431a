package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 纯文本列表适配器：只显示keyList的firstName
 */
public class PureTextAdapter<T> extends IPullToRefreshListAdapter<T> {

    public PureTextAdapter(Context context, String pageType) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (showNoContent) {
            return getNoContentView();
        }
        PureTextHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pure_text_layout, null);
            holder = new PureTextHolder();
            holder.firstName = (TextView) convertView.findViewById(R.id.pure_text_firstName);
            holder.lineView = convertView.findViewById(R.id.pure_text_lineView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (PureTextHolder) convertView.getTag();
        }
        holder.firstName.setText(getShowData(getItem(position)).get("firstName"));
        //列表页每项都有分割线，推荐位的最后一项不显示
        holder.lineView.setVisibility(isListPage || position < getCount() - 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class PureTextHolder {
        TextView firstName;
        View lineView;
    }
}
