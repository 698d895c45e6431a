/*
 * Lists the organizations the user belongs to. initView wires the pull-to-refresh and load-more
 * listeners, creates the MyOrganizationModel with this activity as its listener, and attaches an
 * adapter over mDataList. initData then requests the data. Every reply lands in
 * onOrganizationList, which shows the content, empty or no-network view based on the return code
 * and the list. Tapping a row opens that organization's info page.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixtalor.qingkcloud.bean.MyOrganizationInfoBean;
import com.ixtalor.qingkcloud.bean.MyOrganizationListInfoBean;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.listener.OrganizationListener;
import com.ixtalor.qingkcloud.mvc.civilization.adapter.MyOrganizationListAdapter;
import com.ixtalor.qingkcloud.mvc.civilization.model.MyOrganizationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOrganizationListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OrganizationListener {
    SmartRefreshLayout baseSmartRefresh;
    RecyclerView recyclerView;
    /**
     * The same list instance the adapter was built with; it is changed in place so the adapter
     * keeps reading it.
     */
    List<MyOrganizationListInfoBean> mDataList;
    MyOrganizationListAdapter adapter;
    MyOrganizationModel model;

    //加载更多监听
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        public void onLoadMore(RefreshLayout refreshLayout) {
            model.getMyOrganizationList(false);
            // Called right after the request is sent, so the footer stops before the reply
            // arrives.
            refreshLayout.finishLoadMore();
        }
    };

    //下拉刷新监听
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        public void onRefresh(RefreshLayout refreshLayout) {
            //下拉刷新
            model.getMyOrganizationList(true);
            // As with load-more, the header finishes before the reply comes back.
            refreshLayout.finishRefresh();
        }
    };


    @Override
    protected String setTitle() {
        return "我的组织";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_organization_list;
    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    public void initView() {

        baseStatusView = findViewById(R.id.base_status_view);
        //加载更多监听
        baseSmartRefresh.setOnLoadMoreListener(loadMoreListener);
        //下拉刷新监听
        baseSmartRefresh.setOnRefreshListener(refreshListener);
        model = new MyOrganizationModel(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDataList = new ArrayList<>();
        adapter = new MyOrganizationListAdapter(mDataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The model is created in initView, which has to have run before the activity is
        // destroyed.
        model.detach();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes the adapter holds only MyOrganizationListInfoBean items.
        MyOrganizationListInfoBean bean = (MyOrganizationListInfoBean) adapter.getItem(position);
        String orgId = bean.getOrgId();
        HashMap<String, String> params = new HashMap<>();
        params.put("orgId", orgId);
        // Uses the key orgId, the same extra name that MyOrganizationInfoActivity reads in
        // initView.
        PageRouter.open(this, "myOrganizationInfo", params, true);
    }

    @Override
    public void onOrganizationList(List<MyOrganizationListInfoBean> list, int totalPage, String returnCode) {
        // Only a returnCode of "0" counts as success; any other code, including null, shows the
        // no-network view.
        if ("0".equals(returnCode)) {
            if (list != null && !list.isEmpty()) {
                showContent();
                // Each non-empty success replaces the whole list, whether it came from refresh or
                // load-more, and then redraws every row.
                mDataList.clear();
                mDataList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // An empty or null list shows the empty view and leaves the previous rows in
                // mDataList.
                showEmptyView();
            }
        } else {
            showNoNetWorkView();
        }
    }

    @Override
    public void onOrganizationInfo(MyOrganizationInfoBean bean) {

    }

    @Override
    public void requestData() {
        // baseStatusView is found in initView, and the check keeps requestData from failing if it
        // is still unset.
        if (baseStatusView != null) {
            baseStatusView.showLoading();
        }
        // Passes true, the same flag pull-to-refresh uses; load-more passes false.
        model.getMyOrganizationList(true);
    }
}
