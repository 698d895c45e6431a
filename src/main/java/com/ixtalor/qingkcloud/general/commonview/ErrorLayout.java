package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 错误/无网络页面：点击后回调刷新
 */
public class ErrorLayout extends LinearLayout implements View.OnClickListener {
    private RefreshListener refreshListener;

    public ErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onClick(View v) {
        if (refreshListener != null) {
            refreshListener.refresh();
        }
    }
}
