/*
 * Shows the linkage-circle list in a RecyclerView with pull-to-refresh and load-more, plus toolbar
 * share and search buttons. initData builds a LinkCircleModel with this activity as its callback
 * and asks for the list. Results return through onLinkCircleList, which fills mDataList, the same
 * list object the adapter was built on. A ShareModel request runs alongside it, and its
 * onUrlCallBack stores the URL that the share button later sends. Taps inside a row open a web
 * page for the row's first or second linkage, or open the station list for that row's app.
 */
package com.ixtalor.qingkcloud.mvc.qklinked;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixtalor.qingkcloud.bean.LinkCircleBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.listener.BaseClickListener;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.mvc.qklinked.activity.StationLinkedActivity;
import com.ixtalor.qingkcloud.mvc.qklinked.adapter.LinkCircleAdapter;
import com.ixtalor.qingkcloud.mvc.qklinked.model.LinkCircleModel;
import com.ixtalor.qingkcloud.mvc.qklinked.model.ShareModel;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;

public class LinkCircleActivity extends BaseActivity implements BaseClickListener, ShareModel.ShareUrlCallBack {

    SmartRefreshLayout baseSmartRefresh;
    RecyclerView recyclerView;

    LinkCircleAdapter adapter;
    /**
     * This list is shared by reference with the adapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    List<LinkCircleBean> mDataList;

    private LinkCircleModel model;
    /**
     * Holds the empty string until onUrlCallBack fires, so a share tapped before then sends no
     * real URL.
     */
    String shareWebUrl = "";

    private ShareModel shareModel;

    private void requestShareUrl() {
        shareModel = new ShareModel(getApplicationContext(), this);
        // Replies arrive in onUrlCallBack, because this activity is passed to ShareModel as the
        // callback.
        shareModel.requestShareUrl("YOUR_APP_ID", "linkageCircle");
    }

    @Override
    public void initData() {

        // The model must exist before requestData calls into it. onLinkCircleList also needs
        // mDataList and adapter from initView to exist by the time a result arrives.
        model = new LinkCircleModel(mContext, this);
        requestData();
        requestShareUrl();
    }

    @Override
    public void initView() {

        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(this);


        serachButton.setVisibility(View.VISIBLE);
        serachButton.setOnClickListener(this);


        baseStatusView = findViewById(R.id.base_status_view);

        baseSmartRefresh.setOnLoadMoreListener(loadMoreListener);
        baseSmartRefresh.setOnRefreshListener(refreshListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDataList = new ArrayList<>();
        adapter = new LinkCircleAdapter(mDataList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(itemChildClickListener);

    }

    /**
     * position indexes mDataList directly, and each row's linkage list supplies the left entry at
     * index 0 and the right entry at index 1.
     */
    BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            Intent intent;
            switch (view.getId()) {

                case R.id.ll_left://左侧
                    if (EmptyUtils.isEmpty(mDataList)) return;
                    String leftUrl = mDataList.get(position).getLinkageList().get(0).getTargetUrl();
                    // An empty target URL makes the tap do nothing.
                    if (!EmptyUtils.isEmpty(leftUrl)) {
                        intent = new Intent();
                        intent.putExtra("url", leftUrl);
                        intent.setClass(LinkCircleActivity.this, CommonWebActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.ll_more://更多
                    intent = new Intent();
                    intent.setClass(LinkCircleActivity.this, StationLinkedActivity.class);
                    // StationLinkedActivity receives from=1 and the row's app key as queryAppId.
                    intent.putExtra("from", 1);
                    intent.putExtra("queryAppId", mDataList.get(position).getAppInformationKey());
                    startActivity(intent);
                    break;
                case R.id.ll_right://右侧
                    // A row with fewer than two linkages has no right entry, so the tap is
                    // ignored.
                    if (EmptyUtils.isEmpty(mDataList) || mDataList.get(position).getLinkageList().size() < 2) return;

                    String rightUrl = mDataList.get(position).getLinkageList().get(1).getTargetUrl();
                    if (!EmptyUtils.isEmpty(rightUrl)) {
                        intent = new Intent();
                        intent.putExtra("url", rightUrl);
                        intent.setClass(LinkCircleActivity.this, CommonWebActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {

            model.getLinkCircleList(false);
            // The footer closes as soon as the request is issued, without waiting for the reply.
            refreshLayout.finishLoadMore();

        }
    };


    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Passes the refresh flag true, the same flag that requestData uses for the first
            // load.
            model.getLinkCircleList(true);
            refreshLayout.finishRefresh();
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.toolbar_share:
                // Sends the URL stored by onUrlCallBack together with a fixed title and
                // description.
                share2Action(LinkCircleActivity.this, null, "联动圈_示范电台"
                        , "极速联动，百台联播。快来看看我在示范云平台上发起的联动吧", null
                        , shareWebUrl, "qingkliandong", "");
                break;
            case R.id.toolbar_search:
                startActivity(new Intent(this, LinkCircleSearchActivity.class));
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // model is null if the activity is destroyed before initData has run.
        if (model != null) {
            model.detach();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_circle;
    }

    @Override
    protected String setTitle() {
        return "联动圈";
    }


    @Override
    public void onLinkCircleList(List<LinkCircleBean> responseList, int currentPage, boolean isRefresh) {
        // A refresh result with a null or empty list shows the empty view and leaves the earlier
        // rows in mDataList untouched.
        if (isRefresh) {
            if (responseList == null || responseList.isEmpty()) {
                showEmptyView();
            } else {

                showContent();
                // The list is cleared and refilled rather than replaced, because the adapter holds
                // this exact list object; notifyDataSetChanged then redraws every row.
                mDataList.clear();
                mDataList.addAll(responseList);
                adapter.notifyDataSetChanged();
            }
        } else {
            showNoNetWorkView();
        }
    }

    @Override
    public void onUrlCallBack(String url) {
        // Each ShareModel reply overwrites the stored URL, so the latest reply wins.
        shareWebUrl = url;
    }

    @Override
    public void requestData() {
        super.requestData();
        // baseStatusView comes from findViewById in initView and may be null if the layout lacks
        // that id.
        if (baseStatusView != null) {
            baseStatusView.showLoading();
        }
        // Uses the refresh flag, the same one the pull-to-refresh gesture sends.
        model.getLinkCircleList(true);
    }
}
