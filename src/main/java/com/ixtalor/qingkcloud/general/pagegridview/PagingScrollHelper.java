package com.ixtalor.qingkcloud.general.pagegridview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 让RecyclerView按页滑动，并回调当前页
 */
public class PagingScrollHelper {
    private RecyclerView mRecyclerView;
    private OnPageChangeListener mOnPageChangeListener;
    private int startPage;

    public interface OnPageChangeListener {
        void onPageChange(int index);
    }

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                scrollToPage(startPage + (velocityX > 0 ? 1 : -1));
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int width = recyclerView.getWidth();
                if (width == 0) {
                    return;
                }
                int offset = recyclerView.computeHorizontalScrollOffset();
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startPage = offset / width;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (offset % width != 0) {
                        scrollToPage(Math.round((float) offset / width));
                    } else {
                        updatePageStatus();
                    }
                }
            }
        });
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    private void scrollToPage(int page) {
        int width = mRecyclerView.getWidth();
        int maxPage = Math.max(0, (mRecyclerView.computeHorizontalScrollRange() - 1) / Math.max(1, width));
        page = Math.max(0, Math.min(page, maxPage));
        mRecyclerView.smoothScrollBy(page * width - mRecyclerView.computeHorizontalScrollOffset(), 0);
    }

    /**
     * 回调当前页
     */
    public void updatePageStatus() {
        int width = mRecyclerView.getWidth();
        if (mOnPageChangeListener != null && width > 0) {
            mOnPageChangeListener.onPageChange(mRecyclerView.computeHorizontalScrollOffset() / width);
        }
    }
}
