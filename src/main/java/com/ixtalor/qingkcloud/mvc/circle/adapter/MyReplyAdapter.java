package com.ixtalor.qingkcloud.mvc.circle.adapter;

import android.content.Context;

/**
 *  我的回复列表适配器：与回复我的消息同样显示 回复内容 + #话题#
 */
public class MyReplyAdapter extends MyMessageAdapter {

    public MyReplyAdapter(Context context) {
        super(context);
    }
}
