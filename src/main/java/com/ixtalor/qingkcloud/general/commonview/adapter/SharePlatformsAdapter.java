package com.ixtalor.qingkcloud.general.commonview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.SharePlatform;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;

/**
 * 分享平台（图标+名称）适配器
 */
public class SharePlatformsAdapter extends IPullToRefreshListAdapter<SharePlatform> {

    public SharePlatformsAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_share_platform, null);
        }
        SharePlatform platform = getItem(position);
        ((ImageView) convertView.findViewById(R.id.share_platform_icon)).setImageResource(platform.getPlatformDrawable());
        ((TextView) convertView.findViewById(R.id.share_platform_name)).setText(platform.getPlatformName());
        return convertView;
    }
}
