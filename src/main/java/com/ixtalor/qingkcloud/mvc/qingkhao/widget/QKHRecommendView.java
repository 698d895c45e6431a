/*
 * Shows a horizontal list of ranked items from QkmarkRankModel, and hides itself when nothing
 * comes back or the load fails. Each constructor stores its arguments and runs initView to
 * inflate, bind, set up the title and configure the adapter, then creates the model and requests
 * the data. The multi-argument constructors also register a broadcast whose refresh callback
 * reloads the list. Results update the adapter, report to the HomePageCompleteListener and set
 * visibility, and destroy unregisters the broadcast receiver.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.bean.QkmarkRankBean;
import com.ixtalor.qingkcloud.bean.RecommendBar;
import com.ixtalor.qingkcloud.general.listener.HomePageCompleteListener;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.IndexFragment;
import com.ixtalor.qingkcloud.mvc.homepage.presenter.RecommendContentTitlePresenter;
import com.ixtalor.qingkcloud.mvc.qingkhao.QkhConcerBroadcast;
import com.ixtalor.qingkcloud.mvc.qingkhao.QkhDetailsActivity;
import com.ixtalor.qingkcloud.mvc.qingkhao.adapter.QKHRecommendAdapter;
import com.ixtalor.qingkcloud.mvc.qingkhao.model.QkmarkRankModel;
import com.ixtalor.qingkcloud.widget.HorizontalRecycleview;
import com.ixtalor.qingkcloud.widget.decoration.SpaceItemDecoration2;

import java.util.ArrayList;
import java.util.List;

public class QKHRecommendView extends RelativeLayout {
    RecommendContentTitlePresenter titlePresenter;
    HorizontalRecycleview concernRecycle;
    private QKHRecommendAdapter concernAdapter;
    private Context context;
    /**
     * Guards addButtom so the fragment's bottom view is added at most once.
     */
    private boolean isInit;
    private QkhConcerBroadcast qkhConcerBroadcast;
    private List<QkmarkRankBean> mDataList = new ArrayList<>();
    /**
     * Passed to the title presenter in initView; nothing in this class assigns it.
     */
    private String ad_style;
    /**
     * Final, so every constructor assigns it; it is created after initView, which does not use it.
     */
    private final QkmarkRankModel qkmarkRankModel;
    private Boolean isRequestData;
    RecommendBar qkhaoRecommend;
    private HomePageCompleteListener homePageCompeleteBack;
    private IndexFragment indexFragment;

    public QKHRecommendView(Context context, Boolean isRequestData, RecommendBar recommendBar, HomePageCompleteListener homePageCompeleteBack) {
        super(context);
        this.isRequestData = isRequestData;
        this.qkhaoRecommend = recommendBar;
        this.homePageCompeleteBack = homePageCompeleteBack;
        initView(context);
        // The model must exist before requestData, which calls it straight away.
        qkmarkRankModel = new QkmarkRankModel(context);
        registerBroadcast();
        requestData();
    }

    private void addButtom() {
        LogUtils.d("addButtom--getBottomMargin--- ");
        // Needs an IndexFragment, which only the five-argument constructor supplies, and a
        // RecommendBar.
        if (!isInit && indexFragment != null && qkhaoRecommend != null) {
            LogUtils.d("addButtom--getBottomMargin--- " + qkhaoRecommend.getBottomMargin());
            indexFragment.addButtomView(qkhaoRecommend.getBottomMargin());
            isInit = true;
        }
    }

    /**
     * Sets up without a RecommendBar and without the refresh broadcast, so destroy has nothing to
     * unregister and the title presenter receives null data.
     */
    public QKHRecommendView(Context context) {
        super(context);
        initView(context);
        qkmarkRankModel = new QkmarkRankModel(context);
        requestData();
    }

    /**
     * 广播注册
     */
    private void registerBroadcast() {
        qkhConcerBroadcast = new QkhConcerBroadcast();
        // Each refresh signal reloads the whole list through requestData.
        qkhConcerBroadcast.registerBroadcast(context).setQkhConcerBroadcast(new QkhConcerBroadcast.RereshCallback() {
            @Override
            public void fresh() {
                requestData();
            }
        });
    }

    public void destroy() {
        // Null only when the one-argument constructor was used.
        if (qkhConcerBroadcast != null) {
            qkhConcerBroadcast.unregisterReceiver();
        }
    }

    public void initView(final Context mContext) {
        this.context = mContext;
        LayoutInflater.from(mContext).inflate(R.layout.qkhao_recommend_view, this);
        ButterKnife.bind(this);
        // Must follow the binding, because titlePresenter stays null until ButterKnife.bind fills
        // it.
        titlePresenter.setData(qkhaoRecommend, ad_style);
        concernAdapter = new QKHRecommendAdapter(mDataList);
        // Adds spacing between horizontal items; the two numbers are passed unchanged to
        // SpaceItemDecoration2.
        SpaceItemDecoration2 decoration2 = new SpaceItemDecoration2(20, 0);
        concernRecycle.addItemDecoration(decoration2);
        concernRecycle.setAdapter(concernAdapter);
        concernAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QkmarkRankBean qkmarkBean = (QkmarkRankBean) adapter.getItem(position);
                String qkMarkKey = qkmarkBean.getQkMarkKey();
                // Opens the item's detail screen by its key, but only when a RecommendBar was
                // supplied.
                if (qkhaoRecommend != null) {
                    QkhDetailsActivity.startAcitivty(mContext, qkMarkKey);
                }
            }
        });
    }

    public void requestData() {
        LogUtils.d("requestData: ");
        // Always asks for page "1" with the refresh flag set, and the result replaces the adapter
        // data through setNewData instead of being appended.
        qkmarkRankModel.getHomeRankList("1", true, new DataLoadCallback<QkmarkRankBean>() {
            @Override
            public void loadList(List<QkmarkRankBean> list) {
                LogUtils.d("loadList() called with: list = [" + list.toString() + "]");
                if (homePageCompeleteBack != null) {
                    homePageCompeleteBack.onRecommendComplete(isRequestData);
                }
                boolean fla = concernAdapter != null;
                // The view is shown only with both an adapter and a non-empty list; otherwise the
                // list and the whole view are hidden.
                if (fla & EmptyUtils.isNotEmpty(list)) {
                    setVisibility(VISIBLE);
                    concernRecycle.setVisibility(VISIBLE);
                    concernAdapter.setNewData(list);
                } else {
                    concernRecycle.setVisibility(GONE);
                    setVisibility(GONE);
                }
            }

            @Override
            public void loadFail(int code, String msg) {
                LogUtils.d("loadFail() called with: errorCode = [" + code + "], errorMsg = [" + msg + "]");
                // Failure hides the view before notifying the listener, the reverse of the order
                // on success.
                setVisibility(GONE);
                concernRecycle.setVisibility(GONE);
                if (homePageCompeleteBack != null) {
                    homePageCompeleteBack.onLoadError();
                }
            }

            @Override
            public void loadData(QkmarkRankBean t) {

            }
        });
    }

    /**
     * The setters only store values for the next callback; they do not start a reload.
     */
    public QKHRecommendView setHomePageCompeleteBack(HomePageCompleteListener homePageCompeleteBack) {
        this.homePageCompeleteBack = homePageCompeleteBack;
        return this;
    }

    public QKHRecommendView setRequestData(Boolean requestData) {
        isRequestData = requestData;
        return this;
    }

    public QKHRecommendView(Context context, Boolean isRequestData, RecommendBar qkhaoRecommend, HomePageCompleteListener homePageCompeleteBack, IndexFragment indexFragment) {
        super(context);
        this.isRequestData = isRequestData;
        this.qkhaoRecommend = qkhaoRecommend;
        this.homePageCompeleteBack = homePageCompeleteBack;
        this.indexFragment = indexFragment;
        initView(context);
        qkmarkRankModel = new QkmarkRankModel(context);
        registerBroadcast();
        requestData();
    }
}
