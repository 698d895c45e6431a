/*
 * Shows the recommended-circle page: a title bar with search and share buttons above a
 * RecomListPresenter view that loads and shows the list. The fragment keeps one static instance,
 * which newStance hands out and onDetach clears. It also keeps its inflated root across view
 * recreation, so initView runs once while initData runs on every onCreateView. initView must come
 * before initData because it builds the presenter that initData drives. Load failures arrive
 * through loadDataError, which adds a retry layout, and refreshAdView separately fetches the
 * component info that the share button needs.
 */
package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.base.BaseFragment;
import com.ixtalor.qingkcloud.bean.CompenInfo;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.circle.model.ComponentModel;
import com.ixtalor.qingkcloud.mvc.circle.presenter.RecomListPresenter;
import com.ixtalor.qingkcloud.mvc.homepage.view.HeadBarView;

import java.util.List;

/**
 * 圈子推荐页面
 */
public class CommunityFragment extends BaseFragment implements View.OnClickListener, DataLoadListener {
    /**
     * Log tag for this class; refreshAdView logs under the inherited TAG instead.
     */
    private static final String TAGS = "CommunityFragment";
    private RelativeLayout circleRecomPage;
    private BaseActivity mActivity;
    private ViewGroup root;
    /**
     * Component id handed to the presenter; set by the constructor or setCompentId, and
     * overwritten in initView whenever arguments are present.
     */
    private String compentId;// 组件id
    private TextView recomTitleView;
    /**
     * Filled by the callback in refreshAdView; until then the share click does nothing.
     */
    private CompenInfo compenInfo;
    private ImageButton recomCircleShare;

    private HeadBarView headBarView;
    private RelativeLayout recomTitlePart;
    /**
     * Read from the arguments in initView; decides whether the head bar is shown.
     */
    private boolean isHomePageActivity;
    private RecomListPresenter recomListPresenter;

    private ImageButton recomCircleSearch;
    /**
     * Shared instance: set in onCreateView and newStance, cleared in onDetach.
     */
    public static CommunityFragment inStance;

    public CommunityFragment() {
    }

    @SuppressLint("ValidFragment")
    public CommunityFragment(String mCompentId) {
        this.compentId = mCompentId;
    }


    @Override
    public void onAttach(Activity activity) {
        // The host must be a BaseActivity, or this cast fails; the loading view, the loading
        // dialog and the share action all go through this reference.
        this.mActivity = (BaseActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is inflated once and kept; on later calls its old parent is cleared so the same
        // root can be returned again.
        if (root == null) {
            root = (ViewGroup) inflater.inflate(R.layout.fragment_community, container, false);
            initView();
        } else {
            if (root.getParent() != null) {
                ((ViewGroup) root.getParent()).removeAllViews();
            }
        }
        // Runs on every view creation, so a returning view either shows the presenter's held data
        // or loads it again.
        initData();
        inStance = this;
        return root;
    }


    public void resetFragment() {

    }

    /**
     * 刷新adview上的数据
     */
    public void refreshAdView(String targetId) {
        PrintLog.printDebug(TAG, "---刷新adview的数据---" + targetId);
        // Two separate steps: the presenter refreshes its own ad view, then a ComponentModel
        // request fetches the component info for targetId.
        if (recomListPresenter != null) {
            recomListPresenter.refreshAdView(targetId);
        }
        ComponentModel componentModel = new ComponentModel(mActivity, new DataLoadListener() {
            @Override
            public void loadDataSuccess(List datas, int count) {
                // Only the first item is used, and the share button becomes visible once it
                // arrives; an error leaves compenInfo and the button as they were.
                compenInfo = (CompenInfo) datas.get(0);
                if (recomCircleShare != null) {
                    recomCircleShare.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void loadDataError(Boolean isError) {


            }
        });
        componentModel.getCompenInfo(targetId);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Depends on the presenter built in initView. If the presenter already holds data, the
        // list is shown and checkCacheOut decides whether to update it; otherwise a loading view
        // covers circleRecomPage while the list is fetched.
        if (recomListPresenter.isHasData()) {
            recomListPresenter.setVisibility(View.VISIBLE);
            // 检查是否需要更新数据
            recomListPresenter.checkCacheOut();
        } else {
            mActivity.showLoadingView(true,circleRecomPage);
            recomListPresenter.loadListDatas();
        }
    }


    private void initView() {
        PrintLog.printDebug(TAGS, "圈子推荐页");
        Bundle b = this.getArguments();
        // Arguments from newStance take precedence over the id given to the constructor; getString
        // gives null when the key is absent.
        if (null != b) {
            compentId = b.getString("compentId");
            isHomePageActivity = b.getBoolean("isHomePageActivity");
        }
        headBarView = (HeadBarView) root.findViewById(R.id.head_bar_view);
        headBarView.setVisibility(isHomePageActivity?View.VISIBLE:View.GONE);
        // The head bar's own toolbar is always hidden, because this page shows its own title part.
        headBarView.getIndexToolBar().setVisibility(View.GONE);
        circleRecomPage = (RelativeLayout) root.findViewById(R.id.circle_recomPage);
        mActivity.showLoadingView(true,circleRecomPage);
        recomTitlePart = (RelativeLayout) root.findViewById(R.id.recom_titlePart);
        recomTitleView = (TextView) root.findViewById(R.id.recom_titleView);
        recomCircleSearch = (ImageButton) root.findViewById(R.id.recomCircle_search);
        recomCircleShare = (ImageButton) root.findViewById(R.id.recomCircle_share);
        CommonUtils.setBackgroundInHeadColor(mActivity,recomTitlePart);
        // A white header gets black text and the dark icon set; any other stored colour gets white
        // text and the light set.
        int headerColor = SharedPreUtils.getPreIntInfo(mActivity,"headerColor");
        if(headerColor==Color.WHITE){//显示黑色
            recomTitleView.setTextColor(Color.parseColor("#000000"));
            recomCircleSearch.setBackgroundResource(R.mipmap.bt_top_search2);
            recomCircleShare.setBackgroundResource(R.mipmap.bt_dsxq_share2);
        }else{
            recomTitleView.setTextColor(Color.parseColor("#ffffff"));
            recomCircleSearch.setBackgroundResource(R.mipmap.bt_top_search);
            recomCircleShare.setBackgroundResource(R.mipmap.bt_dsxq_share);
        }
        // Registers this fragment as the presenter's DataLoadListener; the presenter is itself a
        // view, added to the topic layout below.
        recomListPresenter = new RecomListPresenter(mActivity, compentId, "", this);
        LinearLayout topicLayout = (LinearLayout) root.findViewById(R.id.recom_topicListLayout);
        topicLayout.addView(recomListPresenter);
        recomCircleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.open(mActivity, "searchList", null, true);

            }

        });
        recomCircleShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing waits until refreshAdView has loaded compenInfo; the title is the
                // component name plus a fixed suffix, and the link is the component's platform
                // URL.
                if (compenInfo != null) {
                    mActivity.shareAction(mActivity, null, compenInfo.getComponentName() + "_示例电台", "更多精彩，尽在示例电台!", null, compenInfo.getPlatformUrl(), "liveCircle");
                }
            }

        });
    }

    /**
     * 工厂生成实例
     */
    @SuppressLint("ValidFragment")
    public static synchronized CommunityFragment newStance(String compentId, boolean isHomeActivty) {
        // Reuses the shared instance and replaces its arguments on every call; for example,
        // newStance("a", true) followed by newStance("b", false) returns the same object holding
        // the second arguments, which are read only when initView next runs.
        if (null == inStance) {
            inStance = new CommunityFragment();
        }
        Bundle b = new Bundle();
        b.putString("compentId", compentId);
        b.putBoolean("isHomePageActivity", isHomeActivty);
        inStance.setArguments(b);
        return inStance;

    }

    /**
     * 隐藏首页工具栏
     */
    private void setHomeActivityHead() {
        headBarView.getIndexToolBar().setVisibility(View.GONE);

    }

    @Override
    public void loadDataError(Boolean isError) {
        PrintLog.printDebug(TAGS, "加载数据失败   显示失败页面");
        // Hides the loading dialog, then adds a NetErrorLayout to circleRecomPage whose refresh
        // retries the load.
        mActivity.showLoadingDialog(false);
        NetErrorLayout netErrorLayout = new NetErrorLayout(mActivity, new RefreshListener() {
            @Override
            public void refresh() {
                // The loading view is shown only when the network is up; clearing hasData sends
                // initData down the load path instead of the cached one.
                if(CommonUtils.isNetOk(mActivity)){
                    mActivity.showLoadingView(true,circleRecomPage);
                }
                if (recomListPresenter != null) {
                    recomListPresenter.setHasData(false);
                }
                initData();
            }
        });
        this.circleRecomPage.addView(netErrorLayout);
    }

    @Override
    public void loadDataSuccess(List list, int nums) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 重新加载列表数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, whatever its codes, clears the presenter's data flag and reloads the list.
        PrintLog.printDebug(TAGS, "==刷新该标签页面下的数据=");
        if (recomListPresenter != null) {
            recomListPresenter.setHasData(false);
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        PrintLog.printDebug(TAGS, "===onDestroy===");
        super.onDestroy();
    }

    public void setCompentId(String compentId) {
        this.compentId = compentId;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once the shared instance is cleared, the next newStance creates a fresh fragment.
        inStance = null;
    }


    /**
     * Requires initView to have run, because recomTitlePart is set there.
     */
    public void showPageTitltView(boolean isShow) {
        if (isShow) {
            recomTitlePart.setVisibility(View.VISIBLE);

        } else {
            recomTitlePart.setVisibility(View.GONE);

        }
    }
}
