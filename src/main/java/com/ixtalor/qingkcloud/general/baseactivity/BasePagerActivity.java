package com.ixtalor.qingkcloud.general.baseactivity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表页基类（SmartRefresh + RecyclerView），BaseListFragment2 的 Activity 版
 */
public abstract class BasePagerActivity<T> extends BaseActivity {
    protected RecyclerView baseRcy;
    protected SmartRefreshLayout baseSmartRefresh;
    protected BaseQuickAdapter mBaseAdapter;
    protected List<T> mDataList = new ArrayList<T>();
    protected boolean isNextPage;
    public int DEFAULT_PAGE_INDE = 1;
    protected int mIndexPage = 1;
    protected boolean isRefresh = true;

    public abstract BaseQuickAdapter getRcyAdapter();

    protected RecyclerView.LayoutManager getRcyLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void initData() {
        mBaseAdapter = getRcyAdapter();
        if (baseRcy != null) {
            baseRcy.setAdapter(mBaseAdapter);
            baseRcy.setLayoutManager(getRcyLayoutManager());
        }
        showLoading();
        if (baseSmartRefresh != null) {
            baseSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    mIndexPage = DEFAULT_PAGE_INDE;//显示第一页
                    isRefresh = true;
                    requestData();
                    baseSmartRefresh.finishRefresh();
                    baseSmartRefresh.setNoMoreData(false);
                }
            });
            baseSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    isRefresh = false;
                    if (isNextPage) {
                        requestData();
                        baseSmartRefresh.finishLoadMore();
                    } else {
                        baseSmartRefresh.finishLoadMoreWithNoMoreData();
                    }
                }
            });
        }
        requestData();
    }

    /**
     * 绑定按 step 分页的数据：result 为已加载的全部条目
     */
    public void bindStepData(List<T> result, int totalCount) {
        if (EmptyUtils.isEmpty(result)) {
            //空页面
            showEmptyView();
            return;
        }
        showContent();
        mBaseAdapter.setNewData(result);
        isNextPage = mBaseAdapter.getData().size() < totalCount;
        if (!isNextPage && baseSmartRefresh != null) {
            baseSmartRefresh.finishLoadMoreWithNoMoreData();
        }
    }
}
