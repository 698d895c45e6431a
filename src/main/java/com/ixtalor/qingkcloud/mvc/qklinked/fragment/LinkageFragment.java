package com.ixtalor.qingkcloud.mvc.qklinked.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixtalor.qingkcloud.base.BaseFragment2;
import com.ixtalor.qingkcloud.bean.LinkBroadCastBean;
import com.ixtalor.qingkcloud.general.listener.BroadCastListener;
import com.ixtalor.qingkcloud.mvc.qklinked.adapter.StationLinkedAdapter;
import com.ixtalor.qingkcloud.mvc.qklinked.model.BroadCastModel;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 百台联播
 */
public class LinkageFragment extends BaseFragment2 implements BroadCastListener {
    private List<LinkBroadCastBean> linkData = new ArrayList<>();
    private StationLinkedAdapter linkedAdapter;
    private BroadCastModel model;
    private String queryAppId;// 电台ID

    public static LinkageFragment newInstance(String queryAppId) {
        LinkageFragment fragment = new LinkageFragment();
        Bundle args = new Bundle();
        args.putString("queryAppId", queryAppId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_linkage;
    }

    @Override
    protected void initView(View rootView) {
        baseStatusView = (MultipleStatusView) rootView.findViewById(R.id.status_view);
        if (getArguments() != null) {
            queryAppId = getArguments().getString("queryAppId");
        }
        RecyclerView rvContent = (RecyclerView) rootView.findViewById(R.id.rv_content);
        linkedAdapter = new StationLinkedAdapter(linkData);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(linkedAdapter);
        linkedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (linkData.size() > position && linkData.get(position) != null) {
                    Intent intent = new Intent(getContext(), CommonWebActivity.class);
                    intent.putExtra("url", linkData.get(position).getLinkageUrl());
                    startActivity(intent);
                }
            }
        });
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                model.getBroadCastList(true, null, queryAppId);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                model.getBroadCastList(false, null, queryAppId);
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initData() {
        model = new BroadCastModel(mContext, this);
        requstData();
    }

    @Override
    public void requstData() {
        showLoading();
        model.getBroadCastList(true, null, queryAppId);
    }

    /**
     * 联播回调数据
     */
    @Override
    public void onBroadCastList(List<LinkBroadCastBean> data, int totalCount, boolean success) {
        if (!success) {
            showNoNetWorkView();
        } else if (data != null && !data.isEmpty()) {
            showContent();
            linkData.clear();
            linkData.addAll(data);
            linkedAdapter.notifyDataSetChanged();
        } else {
            showEmptyView("暂无联播", 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (model != null) {
            model.detach();
        }
    }
}
