package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Map;

/**
 * 单图列表适配器：左图右文，文字按keyList的firstName~fiveName依次显示
 */
public class SinglePicAdapter<T> extends IPullToRefreshListAdapter<T> {
    private static final String[] NAME_KEYS = {"firstName", "secondName", "thirdName", "fourName", "fiveName"};
    private String pageType;

    public SinglePicAdapter(Context context, String pageType) {
        super(context);
        this.pageType = pageType;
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
        SinglePicHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.single_pic_layout, null);
            holder = new SinglePicHolder();
            holder.imgView = (ImageView) convertView.findViewById(R.id.single_pic_imgView);
            holder.nameViews = new TextView[]{(TextView) convertView.findViewById(R.id.single_pic_firstName),
                    (TextView) convertView.findViewById(R.id.single_pic_secondName),
                    (TextView) convertView.findViewById(R.id.single_pic_thirdName),
                    (TextView) convertView.findViewById(R.id.single_pic_fourName),
                    (TextView) convertView.findViewById(R.id.single_pic_fiveName)};
            holder.lineView = convertView.findViewById(R.id.single_pic_lineView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (SinglePicHolder) convertView.getTag();
        }
        Map<String, String> showData = getShowData(getItem(position));
        if ("liveList".equals(pageType)) {
            addLabel(showData, "secondName", "正在播出：");
            addLabel(showData, "thirdName", "下一节目：");
        }
        for (int i = 0; i < NAME_KEYS.length; i++) {
            String name = showData.get(NAME_KEYS[i]);
            holder.nameViews[i].setText(name);
            holder.nameViews[i].setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        }
        if (showData.containsKey("img")) {
            holder.imgView.setVisibility(View.VISIBLE);
            loadImage(holder.imgView, showData.get("img"), R.mipmap.singlepicdefault);
        } else {
            holder.imgView.setVisibility(View.GONE);
        }
        //列表页每项都有分割线，推荐位的最后一项不显示
        holder.lineView.setVisibility(isListPage || position < getCount() - 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static void addLabel(Map<String, String> showData, String key, String label) {
        if (!TextUtils.isEmpty(showData.get(key))) {
            showData.put(key, label + showData.get(key));
        }
    }

    static class SinglePicHolder {
        ImageView imgView;
        TextView[] nameViews;
        View lineView;
    }
}
