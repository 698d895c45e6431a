package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有列表数据、是否还有更多、无内容占位等状态
 */
public abstract class IPullToRefreshListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    public List<T> viewList = new ArrayList<>();
    public boolean isHaveMore;
    protected boolean showNoContent;
    protected int noContentViewHeight;
    protected boolean isListPage;
    protected String listPosition;
    protected List<String> keyList;

    public IPullToRefreshListAdapter() {
    }

    public IPullToRefreshListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setResultList(List<T> list) {
        viewList = list;
    }

    public void setIsHaveMore(boolean isHaveMore) {
        this.isHaveMore = isHaveMore;
    }

    public void setShowNoContent(boolean showNoContent) {
        this.showNoContent = showNoContent;
    }

    public void setNoContentViewHeight(int noContentViewHeight) {
        this.noContentViewHeight = noContentViewHeight;
    }

    public void setListPage(boolean isListPage) {
        this.isListPage = isListPage;
    }

    public void setListPosition(String listPosition) {
        this.listPosition = listPosition;
    }

    public void setKeyList(List<String> keyList) {
        this.keyList = keyList;
    }

    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public T getItem(int position) {
        return viewList.get(position);
    }
}
