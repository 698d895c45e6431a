package com.ixtalor.qingkcloud.mvc.personal.model;

import android.content.Context;

import com.ixtalor.qingkcloud.bean.ReportBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.util.HashMap;

/**
 * 我的报料列表数据 report/myList
 */
public class TipOffModel {
    private ApiRequest<ReportBean> dataSource;
    private ListLoadCallback<ReportBean> callback;

    public TipOffModel(Context context, ListLoadCallback<ReportBean> callback) {
        this.callback = callback;
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "report");
        params.put("method", "myList");
        dataSource = new ApiRequest<>("report_myList" + SharedPreUtils.getPreStringInfo(context, "user_customerId"),
                true, true, params, context, ReportBean.class, ReportBean.class);
    }

    /**
     * 首次加载：有缓存时先展示缓存再刷新
     */
    public void loadListData() {
        if (dataSource.getDataList().isEmpty()) {
            dataSource.loadMore(callback);
        } else {
            callback.loadList(dataSource.getDataList());
            dataSource.refresh(callback);
        }
    }

    public void refreshData() {
        dataSource.refresh(callback);
    }

    public void loadMoreData() {
        dataSource.loadMore(callback);
    }

    public int getTotalCount() {
        return dataSource.getTotalCount();
    }
}
