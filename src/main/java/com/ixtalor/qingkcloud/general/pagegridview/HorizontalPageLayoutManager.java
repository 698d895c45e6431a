package com.ixtalor.qingkcloud.general.pagegridview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向分页网格布局：每页rows行columns列，按页横向排列
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    final int rows;
    final int columns;
    private int offsetX;
    private int totalWidth;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int getUsableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int pageSize = rows * columns;
        int usableWidth = getUsableWidth();
        int usableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int itemWidth = usableWidth / columns;
        int itemHeight = usableHeight / rows;
        totalWidth = (getItemCount() + pageSize - 1) / pageSize * usableWidth;
        offsetX = Math.max(0, Math.min(offsetX, totalWidth - usableWidth));
        for (int i = 0; i < getItemCount(); i++) {
            int index = i % pageSize;
            int left = getPaddingLeft() + i / pageSize * usableWidth + index % columns * itemWidth - offsetX;
            int top = getPaddingTop() + index / columns * itemHeight;
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, usableWidth - itemWidth, usableHeight - itemHeight);
            layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = Math.max(-offsetX, Math.min(dx, Math.max(0, totalWidth - getUsableWidth()) - offsetX));
        offsetX += scrolled;
        offsetChildrenHorizontal(-scrolled);
        return scrolled;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return totalWidth;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getUsableWidth();
    }
}
