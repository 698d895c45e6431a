// Stand-in for the XRefreshView 3.x fork (not served): a vertical LinearLayout around its content; pulling down at the top refreshes, pulling up or reaching the end loads more.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class XRefreshView extends LinearLayout {
    public View mHeaderView;
    private TextView mHeaderText;
    private XRefreshViewListener mListener;
    private AbsListView.OnScrollListener mAbsListViewScrollListener;
    private boolean mPullRefreshEnable = true, mPullLoadEnable, mAutoRefresh, mAutoLoadMore = true, mMoveForHorizontal;
    private boolean mRefreshing, mLoading, mHasLoadComplete, mAutoRefreshed;
    private int mPinnedTime = 1000;
    private final int mTouchSlop;
    private float mDownX, mDownY;

    public interface XRefreshViewListener {
        void onRefresh();

        /**
         * @param isSilence 是否静默加载（滑到底部自动加载）
         */
        void onLoadMore(boolean isSilence);

        /**
         * @param direction >0 下拉释放，<0 上拉释放
         */
        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        public void onRefresh() {
        }

        public void onLoadMore(boolean isSilence) {
        }

        public void onRelease(float direction) {
        }

        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderView = mHeaderText;
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(1);
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (mAbsListViewScrollListener != null) {
                        mAbsListViewScrollListener.onScrollStateChanged(view, scrollState);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (mAbsListViewScrollListener != null) {
                        mAbsListViewScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                    if (mAutoLoadMore && totalItemCount > visibleItemCount && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        startLoadMore(true);
                    }
                }
            });
        } else if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (mAutoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore(true);
                    }
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mAutoRefresh && !mAutoRefreshed) {
            mAutoRefreshed = true;
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            return false;
        }
        float dy = ev.getY() - mDownY;
        if (ev.getAction() != MotionEvent.ACTION_MOVE || Math.abs(dy) < mTouchSlop
                || (mMoveForHorizontal && Math.abs(ev.getX() - mDownX) > Math.abs(dy))) {
            return false;
        }
        View content = getChildAt(1);
        return content != null && (dy > 0 ? mPullRefreshEnable && !content.canScrollVertically(-1)
                : mPullLoadEnable && !content.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int offsetY = (int) (ev.getY() - mDownY);
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (offsetY > 0 && !mRefreshing && mPullRefreshEnable) {
                setHeader(offsetY / 2, "下拉刷新");
                if (mListener != null) {
                    mListener.onHeaderMove(offsetY / 2.0 / getHeight(), offsetY / 2);
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mListener != null) {
                mListener.onRelease(offsetY);
            }
            if (!mRefreshing) {
                setHeader(0, null);
            }
            if (offsetY > 2 * mTouchSlop) {
                startRefresh();
            } else if (offsetY < -2 * mTouchSlop) {
                startLoadMore(false);
            }
        }
        return true;
    }

    private void setHeader(int height, String text) {
        mHeaderText.setText(text);
        mHeaderView.getLayoutParams().height = height;
        mHeaderView.requestLayout();
    }

    /**
     * 开始刷新，回调 onRefresh()
     */
    public void startRefresh() {
        if (mRefreshing || !mPullRefreshEnable) {
            return;
        }
        mRefreshing = true;
        setHeader(LayoutParams.WRAP_CONTENT, "正在刷新...");
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    /**
     * 开始加载更多，回调 onLoadMore(isSilence)
     */
    public void startLoadMore(boolean isSilence) {
        if (mLoading || mRefreshing || !mPullLoadEnable || mHasLoadComplete) {
            return;
        }
        mLoading = true;
        if (mListener != null) {
            mListener.onLoadMore(isSilence);
        }
    }

    public void stopRefresh() {
        endRefresh("刷新完成");
    }

    /**
     * 网络错误时结束刷新
     */
    public void netErrorStopRefresh() {
        endRefresh("网络异常，刷新失败");
    }

    private void endRefresh(String text) {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        setHeader(LayoutParams.WRAP_CONTENT, text);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing) {
                    setHeader(0, null);
                }
            }
        }, mPinnedTime);
    }

    public void stopLoadMore() {
        mLoading = false;
    }

    /**
     * 网络错误时结束加载更多
     */
    public void netErrorStopLoad() {
        mLoading = false;
    }

    /**
     * @param hasComplete 数据已全部加载，不再加载更多
     */
    public void setLoadComplete(boolean hasComplete) {
        mHasLoadComplete = hasComplete;
        mLoading = false;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        mAutoRefresh = autoRefresh;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setMoveForHorizontal(boolean isForHorizontalMove) {
        mMoveForHorizontal = isForHorizontalMove;
    }

    /**
     * 刷新结束后头部停留的时间
     */
    public void setPinnedTime(int pinnedTime) {
        mPinnedTime = pinnedTime;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setOnAbsListViewScrollListener(AbsListView.OnScrollListener listener) {
        mAbsListViewScrollListener = listener;
    }
}
