/*
 * A GridLayoutManager that sizes its RecyclerView to fit its content rather than the space it is
 * offered. In onMeasure it measures every adapter item one at a time through measureScrapChild,
 * which fills the shared mMeasuredDimension buffer. It then adds up the size of the first item in
 * each row (vertical) or each column (horizontal). The other dimension is taken from item 0 alone.
 * An EXACTLY parent spec still overrides the computed size.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Reused output buffer: [0] is width and [1] is height, both including margins. If a
     * measurement is skipped or fails, the values from the previous item stay here and are used
     * again.
     */
    private int[] mMeasuredDimension = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
    /**
     * Gets the view for a position from the recycler, measures it against the given specs minus
     * this manager's padding, writes the size plus margins into measuredDimension, and returns the
     * view to the recycler.
     */
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                   int heightSpec, int[] measuredDimension) {
        // A position at or past getItemCount() is skipped, so measuredDimension is left untouched.
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // The view is handed back so the real layout pass can reuse it instead of
                    // inflating it again.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // Any failure is only printed, and the caller goes on with whatever is already in
                // the buffer.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            // The size passed with UNSPECIFIED is i, but that mode does not constrain the child,
            // so each item reports its natural size.
            measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec
                    .UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), mMeasuredDimension);
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                if (i % span == 0) {
                    width = width + mMeasuredDimension[0];
                }
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                // Only the first item of each row adds height. For example, with span 3 and 7
                // items of height 100, rows start at i = 0, 3 and 6, so height = 300.
                if (i % span == 0) {
                    height = height + mMeasuredDimension[1];
                }
                // The cross-axis size comes from item 0 only. Later items with different widths do
                // not change it.
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }
        // There is no break, so EXACTLY sets width and then falls into the empty cases. AT_MOST
        // and UNSPECIFIED keep the summed content size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }


}
