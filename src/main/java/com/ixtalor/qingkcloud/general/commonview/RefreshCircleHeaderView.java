package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 下拉刷新头部：一个随下拉渐显的转圈进度
 */
public class RefreshCircleHeaderView extends SimpleComponent implements RefreshHeader {
    private final ProgressBar progressBar;

    public RefreshCircleHeaderView(Context context) {
        super(context, null, 0);
        progressBar = new ProgressBar(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(progressBar, params);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        progressBar.setAlpha(Math.min(percent, 1f));
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 300;
    }
}
