package com.ixtalor.qingkcloud.mvc.personal.imgcrop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import java.util.List;

/**
 * 裁剪应用选择列表：图标和名称
 */
public class CropOptionAdapter extends ArrayAdapter<CropOption> {
    private LayoutInflater inflater;

    public CropOptionAdapter(Context context, List<CropOption> options) {
        super(context, R.layout.crop_selector, options);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.crop_selector, null);
        }
        CropOption item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageDrawable(item.icon);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.title);
        return convertView;
    }
}
