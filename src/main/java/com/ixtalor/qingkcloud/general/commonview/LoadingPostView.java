package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.widget.RelativeLayout;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * 提交数据时的加载遮罩（全局共用一个）
 */
public class LoadingPostView extends RelativeLayout {
    private static LoadingPostView instance;

    private LoadingPostView(Context context) {
        super(context);
        inflate(context, R.layout.loading_view, this);
        setClickable(true);
    }

    public static LoadingPostView getInstance(Context context) {
        if (instance == null || instance.getParent() == null && instance.getContext() != context) {
            instance = new LoadingPostView(context);
        }
        return instance;
    }
}
