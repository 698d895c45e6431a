package com.ixtalor.qingkcloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 多状态布局：内容、加载中、空数据、出错、无网络之间切换
 */
public class MultipleStatusView extends RelativeLayout {
    private View loadingView, emptyView, errorView, noNetworkView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showLoading() {
        if (loadingView == null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            loadingView = new ProgressBar(getContext());
            addView(loadingView, params);
        }
        showStatusView(loadingView);
    }

    public void showEmpty(View view, ViewGroup.LayoutParams params) {
        emptyView = replaceView(emptyView, view, params);
        showStatusView(emptyView);
    }

    /**
     * 默认空数据提示
     */
    public void showEmpty() {
        showEmpty(tipView("暂无内容"), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showError(View view, ViewGroup.LayoutParams params) {
        errorView = replaceView(errorView, view, params);
        errorView.setOnClickListener(onRetryClickListener);
        showStatusView(errorView);
    }

    /**
     * 默认出错提示，点击重试
     */
    public void showError() {
        showError(tipView("加载失败，点击重试"), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private TextView tipView(String tip) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(tip);
        return textView;
    }

    public void showNoNetwork(View view, ViewGroup.LayoutParams params) {
        noNetworkView = replaceView(noNetworkView, view, params);
        noNetworkView.setOnClickListener(onRetryClickListener);
        showStatusView(noNetworkView);
    }

    public void showContent() {
        showStatusView(null);
    }

    private View replaceView(View oldView, View newView, ViewGroup.LayoutParams params) {
        if (oldView != newView) {
            removeView(oldView);
            addView(newView, params);
        }
        return newView;
    }

    /**
     * 显示指定的状态View，为null时显示内容
     */
    private void showStatusView(View statusView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = child == loadingView || child == emptyView || child == errorView || child == noNetworkView;
            child.setVisibility((isStatus ? child == statusView : statusView == null) ? VISIBLE : GONE);
        }
    }
}
