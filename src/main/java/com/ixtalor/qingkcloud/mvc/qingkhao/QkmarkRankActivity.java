/*
 * Shows a list of Qkmark entries in one of two modes, chosen by the "qkmark_rank_type" intent
 * extra: "2" is the follow list and any other value, including a missing extra, is the ranking.
 * requestData runs on every onResume and asks QkmarkRankModel for the first page. The model
 * answers through onQkmarkListCallback, which replaces the shown list or updates the load-more
 * footer. Item clicks and the search bar open child screens for a result. When such a result asks
 * for a refresh, needFrefresh is set, and leaving the screen passes "isRefresh" back to the
 * caller. In ranking mode, a share URL is fetched once through QkmarkShareModel, and it turns on
 * the share button.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixtalor.qingkcloud.bean.QkmarkRankBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.RefreshCircleHeaderView;
import com.ixtalor.qingkcloud.general.listener.QkmarkListListener;
import com.ixtalor.qingkcloud.general.listener.ShareUrlListener;
import com.ixtalor.qingkcloud.helper.Constants;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.mvc.qingkhao.adapter.QkmarkRankAdapter;
import com.ixtalor.qingkcloud.mvc.qingkhao.model.QkmarkRankModel;
import com.ixtalor.qingkcloud.mvc.qingkhao.model.QkmarkShareModel;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轻快号排行排行榜/关注列表Activity
 */
public class QkmarkRankActivity extends BaseActivity implements QkmarkListListener, BaseQuickAdapter.OnItemClickListener, ShareUrlListener {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.base_smart_refresh)
    SmartRefreshLayout baseSmartRefresh;
    @BindView(R.id.base_rcy)
    RecyclerView recyclerView;
    /**
     * The default only holds when there is no intent, because onCreate overwrites it with the
     * extra, which may be null.
     */
    private String qkmark_type = "2";
    String tabFlag;//1--排行榜，2--关注列表

    QkmarkRankModel rankModel;
    QkmarkShareModel shareModel;
    List<QkmarkRankBean> mDataList;
    QkmarkRankAdapter adapter;
    /**
     * Set from a child screen's result and read only by handleBackPressed.
     */
    boolean needFrefresh = false;

    @Override
    public void initData() {
        // tabFlag is the mode sent to the model. For example, qkmark_type null or "1" gives
        // tabFlag "1", and only "2" gives "2".
        if ("2".equals(qkmark_type)) {
            tabFlag = "2";
        } else {
            tabFlag = "1";
        }
        // Loading is shown only if the status view has already been assigned. initView assigns it.
        if (baseStatusView != null) {
            baseStatusView.showLoading();
        }
    }

    @Override
    public void initView() {
        baseStatusView = (MultipleStatusView) findViewById(R.id.base_status_view);
        baseSmartRefresh.setOnLoadMoreListener(loadMoreListener);
        baseSmartRefresh.setOnRefreshListener(refreshListener);
        baseSmartRefresh.setRefreshHeader(new RefreshCircleHeaderView(mContext));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity itself is the click listener, and onClick tells the search bar apart by
        // view id.
        llSearch.setOnClickListener(this);

        rankModel = new QkmarkRankModel(getApplicationContext(), this);
        shareModel = new QkmarkShareModel(getApplicationContext(), this);
        mDataList = new ArrayList<>();
        // The adapter flag is true in ranking mode and false for the follow list.
        adapter = new QkmarkRankAdapter(mDataList, !"2".equals(qkmark_type));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // The extra is read before super.onCreate runs, so the mode is already set by then. A
            // missing extra yields null, which every later check treats as ranking mode.
            qkmark_type = getIntent().getStringExtra("qkmark_rank_type");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qkmark_rank;
    }

    @Override
    protected String setTitle() {
        if ("2".equals(qkmark_type)) {
            return "关注列表";
        } else {
            return "排行榜";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(this, QkmarkRankSearchActivity.class);
                // The search screen reads this as "qkmark_search_type" to pick the same mode.
                if ("2".equals(qkmark_type)) {
                    intent.putExtra("qkmark_search_type", "2");
                } else {
                    intent.putExtra("qkmark_search_type", "1");
                }
                // The search screen is started with the same request code as the details screen.
                // onActivityResult ignores the code anyway.
                startActivityForResult(intent, QkhDetailsActivity.QKH_RANK_REQUEST);
                break;
            case R.id.backButton:
                handleBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    private void handleBackPressed() {
        // If no refresh was requested, no result is set, and the caller receives Android's default
        // RESULT_CANCELED.
        if (needFrefresh) {
            Intent intent = new Intent();
            intent.putExtra("isRefresh", true);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result overwrites the flag. A true from one child can be reset by a later result
        // that carries false or lacks the extra.
        if (resultCode == RESULT_OK && data != null) {
            needFrefresh = data.getBooleanExtra("isRefresh", false);
        }
    }

    /**
     * 下拉刷新监听事件
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // The refresh indicator is closed at once, without waiting for the model's callback.
            rankModel.getRankList(tabFlag, "", true);
            refreshLayout.finishRefresh();
        }
    };
    /**
     * 上拉加载监听事件
     */
    OnLoadMoreListener loadMoreListener = new OnLoadMoreListener () {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Passing false asks for the next page. The footer is closed later in
            // onQkmarkListCallback.
            rankModel.getRankList(tabFlag, "", false);
        }
    };

    @Override
    public void onQkmarkListCallback(List<QkmarkRankBean> datas, int total, String callbackId) {
        // The callback codes are "-1" for no network, "0" for a list result and "1" for no more
        // data. The footer is finished in every case but "1", which marks the end instead.
        if ("-1".equals(callbackId)) {
            showNoNetWorkView();
            baseSmartRefresh.finishLoadMore();
        } else if ("0".equals(callbackId)) {
            if (datas != null && !datas.isEmpty()) {
                showContent();
                // Under "0" the list is replaced, not appended, so the model's result becomes the
                // whole visible list.
                mDataList.clear();
                mDataList.addAll(datas);
                adapter.notifyDataSetChanged();
            } else {
                showEmptyView("暂无数据", R.mipmap.page_img_zanwu);
            }
            baseSmartRefresh.finishLoadMore();
        } else if ("1".equals(callbackId)) {
            // Under "1", datas is ignored and the list shown stays as it was.
            baseSmartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 排行列表的item被点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This adapter is the parameter passed in, which shadows the field.
        QkmarkRankBean bean = (QkmarkRankBean) adapter.getItem(position);
        if (bean != null) {
            String qkmarkId = bean.getQkMarkKey();
            Intent intent = new Intent(this, QkhDetailsActivity.class);
            intent.putExtra("qkmarkId", qkmarkId);
            startActivityForResult(intent, QkhDetailsActivity.QKH_RANK_REQUEST);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, returning from the details or search screen always
        // reloads page one.
        this.requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rankModel != null) {
            // The models are detached so they no longer call back into this destroyed activity.
            rankModel.detach();
        }
        if (shareModel != null) {
            shareModel.detach();
        }
    }

    @Override
    public void onUrlCallBack(final String shareUrl) {
        // An empty or null URL leaves the share button as it was.
        if (!EmptyUtils.isEmpty(shareUrl)) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click shares the URL captured when the callback arrived.
                    shareAction(QkmarkRankActivity.this, null, "轻快号排行_晨光广播电台", "更多精彩，尽在晨光广播电台!", null, shareUrl, "qkmarkRank");
                }
            });
        }
    }

    @Override
    public void requestData() {
        rankModel.getRankList(tabFlag, "", true);
        //关注列表无需获取分享地址
        if ((shareButton.getVisibility() == View.VISIBLE) || ("2".equals(qkmark_type))){

        } else {
            shareModel.getShareUrl(Constants.QKMARK_COMPONENT_ID, "2", "1");
        }
    }
}
