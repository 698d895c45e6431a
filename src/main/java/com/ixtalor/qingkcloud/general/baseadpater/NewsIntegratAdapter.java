package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Map;

/**
 * 图文综合列表适配器：第一条大图带标题，其余按单图样式显示
 */
public class NewsIntegratAdapter<T> extends SinglePicAdapter<T> {

    public NewsIntegratAdapter(Context context) {
        super(context, null);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 && !showNoContent ? 2 : super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) != 2) {
            return super.getView(position, convertView, parent);
        }
        BigPicHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_integrat_layout, null);
            holder = new BigPicHolder();
            holder.imgView = (ImageView) convertView.findViewById(R.id.news_integrat_imgView);
            holder.firstName = (TextView) convertView.findViewById(R.id.news_integrat_firstName);
            ViewGroup.LayoutParams params = holder.imgView.getLayoutParams();
            params.height = CommonUtils.getScreenWidth(context) * 9 / 16;
            holder.imgView.setLayoutParams(params);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (BigPicHolder) convertView.getTag();
        }
        Map<String, String> showData = getShowData(getItem(position));
        holder.firstName.setText(showData.get("firstName"));
        loadImage(holder.imgView, showData.get("img"), R.mipmap.singlepicdefault);
        return convertView;
    }

    static class BigPicHolder {
        ImageView imgView;
        TextView firstName;
    }
}
