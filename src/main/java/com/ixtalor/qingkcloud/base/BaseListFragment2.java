/*
 * List fragment that fills a RecyclerView in pages and drives pull-to-refresh and load-more on a
 * SmartRefreshLayout. A subclass assigns the recycler and refresh layout in initView, returns its
 * adapter from getRcyAdapter, and in requstData fetches page mIndexPage. It passes the result to
 * bindData, or to bindStepData for one batch that replaces the list. initData wires the adapter
 * and listeners, shows loading and makes the first request. Refresh resets mIndexPage to
 * DEFAULT_PAGE_INDE, while load-more requests only while isNextPage is set.
 */
package com.ixtalor.qingkcloud.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ixtalor.qingkcloud.helper.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment2<T> extends BaseFragment2 {
    protected RecyclerView baseRcy;
    protected SmartRefreshLayout baseSmartRefresh;
    protected BaseQuickAdapter mBaseAdapter;
    protected List<T> mDataList = new ArrayList<T>();
    protected boolean isNextPage;
    protected boolean isAutoFresh = false;//列表加载完成后是否要自动刷新一次
    public int DEFAULT_PAGE_INDE = 1;
    public int PAGE_MAX_NUM = 10;
    /**
     * Page the next request should fetch; bindData advances it and refresh resets it.
     */
    protected int mIndexPage = 1;
    protected boolean isRefresh = true;
    private boolean isStepPull;

    @Override
    protected int getLayoutId() {
        return R.layout.base_fresh_state_recy;
    }

    @Override
    public void initData() {
        // baseRcy and baseSmartRefresh must already be set here, since initAdatper and
        // initSmartFresh skip whichever is null.
        initAdatper();
        showLoading();
        initSmartFresh();
        // With isAutoFresh set, the refresh header is triggered instead and its listener makes the
        // request, so the first page is requested only once.
        if (isAutoFresh)
            autoFresh(isAutoFresh);
        else
            requstData();
    }

    public void bindStepData(List<T> result, int totalCount) {
        // Step data replaces the whole list rather than appending, so an empty batch always shows
        // the empty view.
        if (EmptyUtils.isEmpty(result)) {
            //空页面
            showEmptyView();
            return;
        }
        showContent();
        LogUtils.d(TAG, "bindStepData:" + "---result--size-- " + result.size() + "--totalCount--" + totalCount);
        LogUtils.d(TAG, "bindStepData:" + "---isNextPage-- " + isNextPage + "--baseSmartRefresh--" + baseSmartRefresh);
        if (mBaseAdapter != null) {
            mBaseAdapter.setNewData(result);
        }
        if (mBaseAdapter != null) {
            // More data is expected while the adapter holds fewer items than totalCount, for
            // example 20 of 50. The page index then jumps to PAGE_MAX_NUM.
            isNextPage = mBaseAdapter.getData().size() < totalCount;
        }
        if (isNextPage) {
            mIndexPage = PAGE_MAX_NUM;
        } else {
            if (baseSmartRefresh != null) {
                baseSmartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    public void bindData(List<T> result, int pageSize) {
        LogUtils.d(TAG, "bindData() -----mBaseAdapter--" + mBaseAdapter + "-result--" + (result == null ? 0 : result.size()));
        // An empty result after the first page, with rows already listed, only ends load-more and
        // keeps the list. An empty first page shows the empty view.
        if (EmptyUtils.isEmpty(result)) {
            if (mIndexPage > DEFAULT_PAGE_INDE && !mDataList.isEmpty()) {
                isNextPage = false;
                if (baseSmartRefresh != null) {
                    baseSmartRefresh.finishLoadMoreWithNoMoreData();
                }
                return;
            }
            //空页面
            showEmptyView();
            return;
        }
        showContent();

        if (mBaseAdapter != null) {
            // A full page means another may exist: with pageSize 10, a batch of 10 keeps paging
            // and a batch of 4 ends it. Without an adapter the old value is kept.
            isNextPage = result.size() >= pageSize;
        }
        // Later pages append to the list. The first page replaces it, so a refresh drops stale
        // rows.
        if (mIndexPage > 1) {
            mDataList.addAll(result);
        } else {
            mDataList.clear();
            mDataList.addAll(result);
        }
        // Normally the index counts up, for example from 1 to 2. In step-pull mode it is set to
        // PAGE_MAX_NUM instead.
        if (isNextPage) {
            if (isStepPull) {
                mIndexPage = PAGE_MAX_NUM;
            } else
                mIndexPage++;
        } else {

            if (baseSmartRefresh != null) {
                baseSmartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
        if (mBaseAdapter != null) {
            // Only mDataList changes above, so the adapter from getRcyAdapter must be backed by
            // this same list for new rows to appear.
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    private void initAdatper() {
        mBaseAdapter = getRcyAdapter();
        if (baseRcy != null) {
            if (mBaseAdapter != null) {
                baseRcy.setAdapter(mBaseAdapter);
            }
            baseRcy.setLayoutManager(getRcyLayoutManager());
        }
    }

    protected RecyclerView.LayoutManager getRcyLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    public abstract BaseQuickAdapter getRcyAdapter();

    public void setAutoFresh(boolean isAutoFresh) {
        this.isAutoFresh = isAutoFresh;
    }

    public void autoFresh(boolean isAutoFresh) {
        if (baseSmartRefresh != null && isAutoFresh) {
            baseSmartRefresh.autoRefresh();
        }
    }

    public void autoLoadMore() {
        if (baseSmartRefresh != null) {
            baseSmartRefresh.autoLoadMore();
        }
    }

    public void initSmartFresh() {
        if (baseSmartRefresh != null) {
            baseSmartRefresh.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    mIndexPage = DEFAULT_PAGE_INDE;//显示第一页
                    isRefresh = true;
                    requstData();
                    // The header closes as soon as requstData returns, without waiting for an
                    // asynchronous response. setNoMoreData(false) re-enables load-more after an
                    // earlier end of data.
                    baseSmartRefresh.finishRefresh();
                    baseSmartRefresh.setNoMoreData(false);
                }
            });
            baseSmartRefresh.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    isRefresh = false;
                    LogUtils.d(TAG, "onLoadMore:-- " + isNextPage);
                    // Without a next page the footer switches to its no-more-data state instead of
                    // requesting.
                    if (isNextPage) {
                        requstData();
                        baseSmartRefresh.finishLoadMore();
                    } else {
                        baseSmartRefresh.finishLoadMoreWithNoMoreData();
                    }
                }
            });
        }
    }

    public RecyclerView getBaseRcy() {
        return baseRcy;
    }

    public void setBaseRcy(RecyclerView baseRcy) {
        this.baseRcy = baseRcy;
    }

    public int getIndexPage() {
        return mIndexPage;
    }

    public void setIndexPage(int mIndexPage) {
        this.mIndexPage = mIndexPage;
    }

    /**
     * PAGE_MAX_NUM is also the value mIndexPage jumps to in step-pull mode and in bindStepData.
     */
    public void setPageSzie(int pageSzie) {
        this.PAGE_MAX_NUM = pageSzie;
    }

    public void setStepPull(boolean stepPull) {
        isStepPull = stepPull;
        // Step-pull mode counts from 0 and also moves the refresh reset value to 0. Call this
        // before the first request.
        if (isStepPull) {
            mIndexPage = 0;
            DEFAULT_PAGE_INDE = 0;
        }
    }

    public void setBaseSmartFresh(SmartRefreshLayout baseSmartRefresh) {
        this.baseSmartRefresh = baseSmartRefresh;
    }
}
