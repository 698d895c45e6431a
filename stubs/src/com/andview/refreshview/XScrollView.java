// Stand-in for the XRefreshView 3.x fork's XScrollView (not served): a ScrollView that reports its scrolling.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class XScrollView extends ScrollView {
    private OnScrollListener mScrollListener;

    public interface OnScrollListener {
        void onScroll(int scrollY);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScroll(t);
            mScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
