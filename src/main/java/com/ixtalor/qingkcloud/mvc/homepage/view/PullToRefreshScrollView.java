package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 首页下拉刷新的ScrollView，各栏目加在getTotalBarLayout()中
 */
public class PullToRefreshScrollView extends ScrollView {
    private static final int PULL_DISTANCE = 150;
    private final TextView headerView;
    private final LinearLayout totalBarLayout;
    private OnRefreshListener onRefreshListener;
    private float downY;
    private boolean refreshing;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(0, 30, 0, 30);
        headerView.setVisibility(GONE);
        content.addView(headerView);
        totalBarLayout = new LinearLayout(context);
        totalBarLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(totalBarLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getTotalBarLayout() {
        return totalBarLayout;
    }

    public void setonRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (!refreshing && getScrollY() == 0 && ev.getY() - downY > 0) {
            boolean pulled = ev.getY() - downY > PULL_DISTANCE;
            headerView.setVisibility(VISIBLE);
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                headerView.setText(pulled ? "松开刷新" : "下拉刷新");
            } else if (ev.getAction() == MotionEvent.ACTION_UP && pulled) {
                refreshing = true;
                headerView.setText("正在刷新...");
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            } else {
                headerView.setVisibility(GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    public void onRefreshNetError() {
        showTip("刷新失败，请检查网络");
    }

    public void onRefreshNoNet() {
        showTip("网络不可用，请检查网络设置");
    }

    private void showTip(String tip) {
        refreshing = false;
        headerView.setText(tip);
        headerView.setVisibility(VISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    headerView.setVisibility(GONE);
                }
            }
        }, 1000);
    }
}
