package com.ixtalor.qingkcloud.general.commonview.pullToRefreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底部加载更多的列表
 */
public class PullToRefreshListView extends LinearLayout implements AbsListView.OnScrollListener {
    private static final int PULL_DISTANCE = 150;
    private final TextView headerView;
    private final TextView footerView;
    private final ListView listView;
    private OnPullDownListener onPullDownListener;
    private float downY;
    private boolean refreshing;
    private boolean loadingMore;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = newTipView(context, "正在刷新...");
        headerView.setVisibility(GONE);
        addView(headerView);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        footerView = newTipView(context, "加载更多");
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        listView.addFooterView(footerView, null, false);
        listView.setOnScrollListener(this);
    }

    private TextView newTipView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 30, 0, 30);
        textView.setText(text);
        return textView;
    }

    public interface OnPullDownListener {
        void onRefresh();

        void onMore();
    }

    public void setOnPullDownListener(OnPullDownListener onPullDownListener) {
        this.onPullDownListener = onPullDownListener;
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && !refreshing && ev.getY() - downY > PULL_DISTANCE
                && listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0)) {
            refreshing = true;
            headerView.setText("正在刷新...");
            headerView.setVisibility(VISIBLE);
            if (onPullDownListener != null) {
                onPullDownListener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void loadMore() {
        if (loadingMore || refreshing || footerView.getVisibility() != VISIBLE) {
            return;
        }
        loadingMore = true;
        footerView.setText("正在加载...");
        if (onPullDownListener != null) {
            onPullDownListener.onMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > visibleItemCount && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void RefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    public void notifyDidMore() {
        loadingMore = false;
        footerView.setText("加载更多");
    }

    public void setShowFooter() {
        footerView.setVisibility(VISIBLE);
    }

    public void setHideFooter() {
        footerView.setVisibility(GONE);
    }

    public void RefreshNetError() {
        refreshing = false;
        headerView.setText("刷新失败，请检查网络");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                headerView.setVisibility(GONE);
            }
        }, 1000);
    }

    public void MoreNetError() {
        loadingMore = false;
        footerView.setText("加载失败，点击重试");
    }
}
