package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.widget.RelativeLayout;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * 页面加载中的遮罩（全局共用一个）
 */
public class LoadingView extends RelativeLayout {
    private static LoadingView instance;

    private LoadingView(Context context) {
        super(context);
        inflate(context, R.layout.loading_view, this);
        setClickable(true);
    }

    public static LoadingView getInstance(Context context) {
        if (instance == null || instance.getParent() == null && instance.getContext() != context) {
            instance = new LoadingView(context);
        }
        return instance;
    }
}
