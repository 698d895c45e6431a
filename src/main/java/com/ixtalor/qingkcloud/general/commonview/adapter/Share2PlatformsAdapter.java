package com.ixtalor.qingkcloud.general.commonview.adapter;

import android.content.Context;

/**
 * 分享弹窗（含海报分享）的平台适配器
 */
public class Share2PlatformsAdapter extends SharePlatformsAdapter {

    public Share2PlatformsAdapter(Context context) {
        super(context);
    }
}
