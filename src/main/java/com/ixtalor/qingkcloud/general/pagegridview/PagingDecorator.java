package com.ixtalor.qingkcloud.general.pagegridview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分页网格的分割线：每页内除最后一列、最后一行外画右边线和下边线
 */
public class PagingDecorator extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final HorizontalPageLayoutManager layoutManager;

    public PagingDecorator(Context context, HorizontalPageLayoutManager layoutManager) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.layoutManager = layoutManager;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(child) % (layoutManager.rows * layoutManager.columns);
            if (index % layoutManager.columns < layoutManager.columns - 1) {
                divider.setBounds(child.getRight() - size, child.getTop(), child.getRight(), child.getBottom());
                divider.draw(c);
            }
            if (index / layoutManager.columns < layoutManager.rows - 1) {
                divider.setBounds(child.getLeft(), child.getBottom() - size, child.getRight(), child.getBottom());
                divider.draw(c);
            }
        }
    }
}
