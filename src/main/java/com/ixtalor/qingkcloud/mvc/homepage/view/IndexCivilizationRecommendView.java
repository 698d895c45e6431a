/*
 * Shows a titled, non-scrolling list of at most three recommended activities. Construction
 * inflates and binds the layout, wires the adapter to the shared dataList and starts the request
 * at once. The callback refills dataList, refreshes the adapter and reports completion or error to
 * the HomePageCompleteListener. Tapping a row opens the activity detail page keyed by that row's
 * id.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.RecommendBar;
import com.ixtalor.qingkcloud.bean.RecommendCivilizationBean;
import com.ixtalor.qingkcloud.general.listener.HomePageCompleteListener;
import com.ixtalor.qingkcloud.mvc.homepage.adapter.CivilizationRecommendAdapter;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.IndexFragment;
import com.ixtalor.qingkcloud.mvc.homepage.presenter.RecommendContentTitlePresenter;
import com.ixtalor.qingkcloud.widget.decoration.SpaceItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 精彩活动（文明行动）
 */
public class IndexCivilizationRecommendView extends RelativeLayout {

    private LayoutInflater mInflater;
    private Context context;
    /**
     * Shared with recommendAdapter. It is created once in initRcyView and afterwards only cleared
     * and refilled, so the adapter keeps seeing this same instance.
     */
    List<RecommendCivilizationBean> dataList = null;
    @BindView(R.id.rcy_civilization)
    RecyclerView rcyCivilization;
    private RecommendBar mRecommendBar;
    ApiRequest mDataSource;
    private CivilizationRecommendAdapter recommendAdapter;
    private String style;
    private int column = 1;
    private HomePageCompleteListener homePageCompeleteBack;
    /**
     * Not read here; it is only handed back through onRecommendComplete.
     */
    private Boolean isRequestData;
    private String ad_style;
    @BindView(R.id.title_presenter)
    RecommendContentTitlePresenter titlePresenter;

    public IndexCivilizationRecommendView(Context mContext, RecommendBar mRecommendBar, HomePageCompleteListener homePageCompeleteBack, Boolean isRequestData, String ad_style) {
        super(mContext);
        context = mContext;
        this.mRecommendBar = mRecommendBar;
        this.homePageCompeleteBack = homePageCompeleteBack;
        this.isRequestData = isRequestData;
        this.ad_style = ad_style;
        initView();
    }

    /**
     * Also stores indexFragment before initView runs; addButtom needs it to add the bottom spacer.
     */
    public IndexCivilizationRecommendView(Context mContext, RecommendBar mRecommendBar, HomePageCompleteListener homePageCompeleteBack, Boolean isRequestData, String ad_style, IndexFragment indexFragment) {
        super(mContext);
        context = mContext;
        this.mRecommendBar = mRecommendBar;
        this.homePageCompeleteBack = homePageCompeleteBack;
        this.isRequestData = isRequestData;
        this.ad_style = ad_style;
        this.indexFragment = indexFragment;
        initView();
    }

    private IndexFragment indexFragment;

    /**
     * Set once addButtom has asked the fragment for its bottom view, so that request is made at
     * most once. A call made while indexFragment or mRecommendBar is null leaves it false, so a
     * later call can retry.
     */
    private boolean isInit;

    private void addButtom(){
        LogUtils.d("addButtom--getBottomMargin--- ");
        if (!isInit) {
            if (indexFragment != null && mRecommendBar != null) {
                LogUtils.d("addButtom--getBottomMargin--- " + mRecommendBar.getBottomMargin());
                indexFragment.addButtomView(mRecommendBar.getBottomMargin());
                isInit = true;
            }
        }
    }

    private void initRcyView() {
        dataList = new ArrayList<RecommendCivilizationBean>();
        recommendAdapter = new CivilizationRecommendAdapter(dataList);
        rcyCivilization.setAdapter(recommendAdapter);
        // Vertical scrolling is switched off, so the RecyclerView never scrolls its rows by
        // itself.
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动：return false
                return false;
            }
        };
        rcyCivilization.setLayoutManager(mLinearLayoutManager);
        rcyCivilization.setHasFixedSize(true);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(context);
        rcyCivilization.addItemDecoration(spaceItemDecoration);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList directly, which works because the adapter was built on
                // this same list.
                RecommendCivilizationBean data = dataList.get(position);
                HashMap<String, String> data1 = new HashMap<>();
                data1.put("activityKey", data.getActId());
                PageRouter.open(getContext(), "activityInfo", data1, true);
            }
        });
    }

    /**
     * Order matters. Inflating must come before ButterKnife.bind so the two fields are found, and
     * initRcyView must create dataList and the adapter before requestData starts a load whose
     * callback uses them.
     */
    private void initView() {
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.index_civilization_recommend, this);
        ButterKnife.bind(this);
        initRcyView();
        titlePresenter.setData(mRecommendBar,ad_style);
        requestData();
    }

    /**
     * Requests page 0 with step set to the bar's maxRow, or "3" when there is no bar. The first
     * ApiRequest argument joins model, method and the bar's position, for example
     * "civilized/activityrecommendList" followed by the position. Each call replaces mDataSource
     * with a new ApiRequest.
     */
    public void requestData() {
        Map<String, String> data = new HashMap<String, String>();
        data.put("model", "civilized/activity");
        data.put("method", "recommendList");
        String maxRow  = "3";
        if(null != mRecommendBar)
            maxRow = mRecommendBar.getMaxRow();
        data.put("page", "0");
        data.put("step", maxRow);
        Type type = new TypeToken<List<RecommendCivilizationBean>>() {
        }.getType();
        mDataSource = new ApiRequest<RecommendCivilizationBean>(data.get("model") + data.get("method")+mRecommendBar.getPosition(), false, false,
                data, context, RecommendCivilizationBean.class, type);
        mDataSource.request(myLoadListCallBack);
    }

    /**
     * Field initializer, so it is assigned before the constructor body calls initView and
     * requestData.
     */
    ListLoadCallback myLoadListCallBack = new ListLoadCallback<RecommendCivilizationBean>() {
        @Override
        public void loadString(String string) {

        }

        // Shows three rows at most, whatever step was sent: with maxRow "5" and five items
        // returned, subList(0, 3) keeps the first three. A null list leaves dataList empty, but
        // the adapter is still refreshed and completion is still reported.
        @Override
        public void loadList(List<RecommendCivilizationBean> beenList) {
            dataList.clear();
            if (null != beenList) {
                if (beenList.size() <= 3) {
                    dataList.addAll(beenList);
                } else {
                    dataList.addAll(beenList.subList(0, 3));
                }
            }
            recommendAdapter.notifyDataSetChanged();
            homePageCompeleteBack.onRecommendComplete(isRequestData);
        }

        // Only notifies the listener; dataList and the adapter keep their previous contents.
        @Override
        public void systemError(Request request, String url, Exception ex) {
            homePageCompeleteBack.onLoadError();
        }

        @Override
        public void retLoad(String result) {

        }
    };
}
