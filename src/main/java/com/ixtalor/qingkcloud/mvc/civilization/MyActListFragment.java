/*
 * Displays one page-loaded list of the user's activities filtered by audit status. newInstance
 * stores the tab label in the arguments; initData turns it into a status code through
 * StautsDataHelper before the base class initialises, then attaches an item click that opens
 * activityInfo for the tapped item's actId. requstData asks CivilizationActModel for the next page
 * with the current isRefresh flag and hands the list and the data source's total count to
 * bindStepData.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.base.BaseListFragment2;
import com.ixtalor.qingkcloud.bean.MyActListBean;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.helper.StautsDataHelper;
import com.ixtalor.qingkcloud.mvc.civilization.adapter.MyActListAdaper;
import com.ixtalor.qingkcloud.mvc.civilization.model.CivilizationActModel;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyActListFragment extends BaseListFragment2<MyActListBean> {
    private CivilizationActModel actModel;
    /**
     * Holds "-1" until initData resolves the label from the arguments; it is read by getRcyAdapter
     * and each request.
     */
    private String auditStatus = "-1";
    private String volId;
    private boolean isChangeSoure;

    public static MyActListFragment newInstance(String auditStatus) {
        MyActListFragment fragment = new MyActListFragment();
        Bundle args = new Bundle();
        args.putString("auditStatus", auditStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter getRcyAdapter() {
        // The adapter receives the resolved status code, so this depends on initData having set
        // auditStatus first.
        MyActListAdaper adaper = new MyActListAdaper(mDataList);
        adaper.setAuditStatus(auditStatus);
        return adaper;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to the "全部" label.
            String statusValue = bundle.getString("auditStatus", "全部");
            // Appending "" turns the helper's result into the string form used in requests.
            auditStatus = StautsDataHelper.getAllJoinActStatus(statusValue) + "";
        }

        // auditStatus is resolved before this call so the base initialisation sees the code, not
        // "-1".
        super.initData();
        // The click listener is attached only if the base class created an adapter.
        if (null != mBaseAdapter) {
            mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // BaseQuickAdapter.getItem gives null for an out-of-range position, hence the
                    // check.
                    MyActListBean MyActListBean = (MyActListBean) adapter.getItem(position);
                    if (MyActListBean != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("activityKey", MyActListBean.getActId());
                        PageRouter.open(mContext, "activityInfo", params, true);
                    }
                }
            });
        }
    }

    @Override
    protected void initView(View contentView) {
        // Wires the model and the base class's refresh layout, list and status view from the
        // layout ids.
        actModel = new CivilizationActModel(mContext);
        baseSmartRefresh = (SmartRefreshLayout) contentView.findViewById(R.id.base_smart_refresh);
        baseRcy = (RecyclerView) contentView.findViewById(R.id.base_rcy);
        baseStatusView = (MultipleStatusView) contentView.findViewById(R.id.base_status_view);
    }

    @Override
    public void requstData() {
        actModel.requestCivilzMyAct(auditStatus, isRefresh, new DataLoadCallback<MyActListBean>() {
            @Override
            public void loadData(MyActListBean data) {

            }

            @Override
            public void loadList(List list) {
                // The total count from the data source lets the base class decide whether more
                // pages remain.
                bindStepData(list, getDataSource().getTotalCount());
            }

            @Override
            public void loadFail(int code, String msg) {
                showNoNetWorkView();
            }
        });
    }

    /**
     * Changes the filter and resets to the default page index without issuing a request; returns
     * this for chaining.
     */
    public MyActListFragment setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
        setIndexPage(DEFAULT_PAGE_INDE);
        return this;
    }

    @Override
    public void showEmptyView() {
        // Routes every empty state to the fixed "暂无相关内容" message.
        showEmptyView("暂无相关内容", 0);
    }
}
