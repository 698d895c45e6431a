/*
 * Shows a list of featured linkage items with pull-to-refresh and load-more, optionally headed by
 * a horizontal station strip, a highlighted top card and a link to LinkCircleActivity. The from
 * argument picks the mode: 0 shows all of these and also requests stations, while any other value
 * shows only the content list. ChoicenessModel sends the requests and answers through
 * onChoicenessList and onLinkStationList, which refill the lists the adapters hold and notify
 * them. In mode 0 the first item of a refreshed result becomes the top card and is removed from
 * the list. The callbacks rely on the adapters and views set up in initView, and the model is
 * detached when the view is destroyed.
 */
package com.ixtalor.qingkcloud.mvc.qklinked.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixtalor.qingkcloud.base.BaseFragment2;
import com.ixtalor.qingkcloud.bean.LinkChoicenessBean;
import com.ixtalor.qingkcloud.bean.LinkStationBean;
import com.ixtalor.qingkcloud.general.listener.ChoicenessListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GlideUtils;
import com.ixtalor.qingkcloud.mvc.homepage.view.LinkageView;
import com.ixtalor.qingkcloud.mvc.qklinked.LinkCircleActivity;
import com.ixtalor.qingkcloud.mvc.qklinked.activity.StationLinkedActivity;
import com.ixtalor.qingkcloud.mvc.qklinked.adapter.LinkedContentAdapter;
import com.ixtalor.qingkcloud.mvc.qklinked.adapter.StationAdapter;
import com.ixtalor.qingkcloud.mvc.qklinked.model.ChoicenessModel;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;
import com.ixtalor.qingkcloud.widget.decoration.SpaceItemDecoration2;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 精选
 */
public class ChoicenessFragment extends BaseFragment2 implements ChoicenessListener {
    @BindView(R.id.rv_station)
    RecyclerView rvStation;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_live)
    ImageView ivLive;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_linked_circle)
    LinearLayout llLinkedCircle;

    /**
     * The station strip's layout manager and adapter are created only when from is 0; in every
     * other mode both stay null.
     */
    private LinearLayoutManager linearLayoutManager;
    private StationAdapter stationAdapter;
    private LinearLayoutManager contentLayoutManager;
    private LinkedContentAdapter contentAdapter;

    /**
     * These lists belong to the fragment, and the adapters hold the same instances, so the
     * callbacks change them in place with clear and addAll and then notify, rather than replacing
     * them.
     */
    private List<LinkStationBean> stationData = new ArrayList<>();
    private List<LinkChoicenessBean> contentData = new ArrayList<>();
    private ChoicenessModel model;
    /**
     * 0 selects the full layout with the station strip, the top card and the circle link; any
     * other value shows only the content list. initView reads it from the arguments and falls back
     * to 0.
     */
    private int from;
    private String queryAppId;// 电台ID
    private String queryAppName;
    private String queryTitle;// 搜索关键值
    public ChoicenessFragment() {
        // Required empty public constructor
    }

    /**
     * Stores from and queryAppId in the arguments bundle, which initView reads back; arguments are
     * kept when the system recreates the fragment, so both values survive that.
     */
    public static ChoicenessFragment newInstance(int from, String queryAppId) {
        ChoicenessFragment fragment = new ChoicenessFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("queryAppId", queryAppId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choiceness;
    }

    @Override
    protected void initView(View rootView) {
        // requstData uses baseStatusView to show the loading state, so it has to point at this
        // layout's status view before any request is made.
        baseStatusView = statusView;
        if (getArguments() != null) {
            from = getArguments().getInt("from", 0);
            queryAppId = getArguments().getString("queryAppId");
        }

        if (from == 0) {
            rvStation.setVisibility(View.VISIBLE);
            rlTop.setVisibility(View.VISIBLE);
            llLinkedCircle.setVisibility(View.VISIBLE);
            linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            stationAdapter = new StationAdapter(stationData);
            rvStation.setLayoutManager(linearLayoutManager);
            SpaceItemDecoration2 decoration = new SpaceItemDecoration2(SizeUtils.dp2px(40), 0);
            rvStation.addItemDecoration(decoration);
            rvStation.setAdapter(stationAdapter);
            // Opens StationLinkedActivity in mode 2 for the tapped station, passing its key as
            // queryAppId; the size check guards against a position past the end of stationData.
            stationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (stationData.size() > position) {
                        LinkStationBean bean = stationData.get(position);
                        if (bean != null) {
                            Intent intent = new Intent(getContext(), StationLinkedActivity.class);
                            intent.putExtra("from", 2);
                            intent.putExtra("queryAppId", bean.getAppInformationKey());
                            startActivity(intent);
                        }
                    }
                }
            });
        } else {
            // stationAdapter is not created on this path; onLinkStationList, which needs it, is
            // reached only through getLinkStation, and that is requested only when from is 0.
            rvStation.setVisibility(View.GONE);
            rlTop.setVisibility(View.GONE);
            llLinkedCircle.setVisibility(View.GONE);
        }
        contentLayoutManager = new LinearLayoutManager(getContext());
        contentAdapter = new LinkedContentAdapter(contentData);
        rvContent.setLayoutManager(contentLayoutManager);
        rvContent.setAdapter(contentAdapter);

        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        // The "more" link starts LinkCircleActivity with no extras.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LinkCircleActivity.class);
                startActivity(intent);
            }
        });

        // Positions index contentData directly; in mode 0 that list no longer holds the item shown
        // in the top card, so row 0 is the second item of the result.
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (contentData.size() > position) {
                    LinkChoicenessBean bean = contentData.get(position);
                    if (bean != null) {
                        Intent intent = new Intent(getContext(), CommonWebActivity.class);
                        intent.putExtra("url", bean.getLinkageUrl());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The model takes this fragment as its listener, so its results come back through
        // onChoicenessList and onLinkStationList.
        model = new ChoicenessModel(mContext, this);
        requstData();
    }

    @Override
    public void requstData() {
        super.requstData();
        if (baseStatusView != null) {
            baseStatusView.showLoading();
        }
        // true marks a refresh request, and the load-more listener passes false; queryAppId is
        // whatever the arguments supplied and may be null.
        model.getChoicenessList(true, queryTitle, queryAppId);
        if (from == 0) {
            model.getLinkStation("");
        }
    }

    /**
     * 刷新数据
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Sends the same requests as requstData but without showing the loading view;
            // finishRefresh is called right after the requests are issued, not from the result
            // callbacks.
            model.getChoicenessList(true, queryTitle, queryAppId);
            if (from == 0) {
                model.getLinkStation("");
            }
            refreshLayout.finishRefresh();
        }
    };
    /**
     * 上拉加载
     */
    OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // false marks a load-more request with the same query values; finishLoadMore is
            // likewise called as soon as the request is sent.
            model.getChoicenessList(false, queryTitle, queryAppId);
            refreshLayout.finishLoadMore();
        }
    };

    /**
     * 精选数据
     */
    @Override
    public void onChoicenessList(List<LinkChoicenessBean> data, int requestType, boolean isRefresh) {
        if (isRefresh) {
            // A refresh that returns items replaces the whole list; in mode 0 the first item moves
            // to the top card, e.g. six items give a top card and five rows.
            if (data != null && !data.isEmpty()) {
                showContent();
                contentData.clear();
                contentData.addAll(data);
                if (from==0) {
                    rlTop.setVisibility(View.VISIBLE);
                    // initTopView must read item 0 before it is removed, so the removal has to
                    // stay after this call.
                    initTopView(contentData.get(0));
                    contentData.remove(0);
                }
                contentAdapter.notifyDataSetChanged();
            } else {
                // An empty or null refresh in mode 0 still shows the content state and hides only
                // the top card, since the station strip may have data; other modes show the empty
                // view.
                if (from==0) {
                    showContent();
                    rlTop.setVisibility(View.GONE);
                }else {
                    showEmptyView();
                }
            }
        } else {
            showNoNetWorkView();
        }
    }

    /**
     * 电台回调数据
     */
    @Override
    public void onLinkStationList(List<LinkStationBean> data, int requestType, boolean isRefresh) {
        // Cleared before the null check, so a null result empties the strip rather than keeping
        // the old stations.
        stationData.clear();
        if (data != null) {
            showContent();
            stationData.addAll(data);
        }
        // The strip and circle link appear only when there is at least one station and from is 0,
        // e.g. an empty result hides both.
        if (stationData.size() != 0 && from == 0) {
            rvStation.setVisibility(View.VISIBLE);
            llLinkedCircle.setVisibility(View.VISIBLE);
        } else {
            rvStation.setVisibility(View.GONE);
            llLinkedCircle.setVisibility(View.GONE);
        }
        stationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // model is created only in initData, so it may still be null here.
        if (model != null) {
            model.detach();
        }
    }

    /**
     * Fills the top card from the first item of a refreshed result and rebinds the card's click on
     * every call. Both branches report the item through LinkageView.addStaticCount: "1" when the
     * card has an image to load, "2" when the card is tapped.
     */
    private void initTopView(final LinkChoicenessBean choiceness) {
        if (choiceness != null) {
            String linkageImg = choiceness.getLinkageImg();
            if (!TextUtils.isEmpty(linkageImg)) {
                RequestBuilder imageRequest = Glide.with(ivImg.getContext()).asDrawable();
                imageRequest.load(linkageImg);
                ((RequestBuilder) ((RequestBuilder) imageRequest.placeholder(R.mipmap.thipicdefault_qkmall)).error(R.mipmap.thipicdefault_qkmall)).into(ivImg);
                LinkageView.addStaticCount(choiceness.getLinkageId(), "1");
            }

            tvType.setText(choiceness.getLabel());
            String labelColor = choiceness.getLabelColor();
            // A null or malformed color string makes parseColor throw; the catch keeps the badge's
            // previous background.
            try {
                int color = Color.parseColor(labelColor);
                CommonUtils.setThemeButtonViewBackground(tvType, color);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvTitle.setText(choiceness.getLinkageName());
            tvTime.setText(choiceness.getLinkageTime());
            String appLogo = choiceness.getAppLogo();
            if (!TextUtils.isEmpty(appLogo)) {
                GlideUtils.loadImageView(appLogo, ivLive);
            }
            // The listener is replaced on each refresh, so a tap always opens the URL of the
            // latest top item in CommonWebActivity.
            rlTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkageView.addStaticCount(choiceness==null?"":choiceness.getLinkageId(), "2");
                    // 跳转到html5
                    Intent intent = new Intent(getContext(), CommonWebActivity.class);
                    intent.putExtra("url", choiceness.getLinkageUrl());
                    startActivity(intent);
                }
            });
        }
    }


}
