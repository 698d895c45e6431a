/*
 * Shows the recommendation page for one life circle, identified by the "componentId" intent extra.
 * The title comes from the "targetName" extra, falling back to "生活圈", and is saved to shared
 * preferences. initView shows a loading view and sets which toolbar buttons are visible. It then
 * asks ComponentModel for the component info, with this activity as the listener, and passes the
 * same id to the embedded CommunityFragment. The listener callbacks set up or hide the share
 * button. isShare links a share click to the later onActivityResult, which decides whether a
 * result reaches the base class.
 */
package com.ixtalor.qingkcloud.mvc.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CompenInfo;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.circle.model.ComponentModel;
import com.ixtalor.qingkcloud.mvc.circle.presenter.RecomListPresenter;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.CommunityFragment;

import java.util.List;

/**
 * 生活圈分享推荐页
 */
public class RecomActivity extends BaseActivity implements DataLoadListener {
    /**
     * Filled from R.id.recom_layout by RecomActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate; initView hands it to the loading view.
     */
    RelativeLayout recomLayout;
    private static final String TAGS = "RecomActivity";

    private CommunityFragment fragment;

    @Override
    protected void onBeforeSetContentLayout() {
        pageCode = "circle-index";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_circle_layout;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * Set to true only by a share-button click. onActivityResult clears it after forwarding a
     * result, so later results are not forwarded unless the user shares again.
     */
    private boolean isShare = false ;

    @Override
    protected String setTitle() {
        // A null or empty extra falls back to the default name. The resolved value is written to
        // preferences on every call, including the default.
        String title = getIntent().getStringExtra("targetName");
        if (CommonUtils.isEmpty(title)) {
            title = "生活圈";
        }
        SharedPreUtils.setStringToPre(this, "qucpuxwfqcxusxawbtotufcwdbxurfap_liveCircleName", title);
        return title;
    }

    @Override
    public void initView() {
        showLoadingView(true, recomLayout);
        serachButton.setVisibility(View.VISIBLE);
        userInfoButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        feedBackButton.setVisibility(View.GONE);
        final String compentId = getIntent().getStringExtra("componentId");
        //查询子组件信息 手动获取组件信息
        ComponentModel componentModel = new ComponentModel(this, this);
        // The outcome arrives in loadDataSuccess or loadDataError, because this activity is passed
        // to the model as its DataLoadListener.
        componentModel.getCompenInfo(compentId);
        //刷新列表
        fragment = (CommunityFragment) getSupportFragmentManager().findFragmentById(R.id.myRecomFragement);
        fragment.setCompentId(compentId);
        fragment.refreshAdView(compentId);
        fragment.showPageTitltView(false);
    }
    @Override
    public void initData() {
    }

    @Override
    public void loadDataSuccess(List datas, int totalPage) {
        //用子组件信息设置分享按钮
        final CompenInfo compenInfo = (CompenInfo)datas.get(0);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (compenInfo != null) {
                    isShare = true;
                    // The share title is the component name followed by "_示例电台", and the link is
                    // the component's platform URL.
                    shareAction(RecomActivity.this, null,
                            compenInfo.getComponentName()+"_示例电台", "更多精彩，尽在示例电台!", null,
                            compenInfo.getPlatformUrl(), "liveCircle");
                }
            }
        });
    }

    @Override
    public void loadDataError(Boolean flag) {
        // With no component info there is nothing to share, so the share button is removed.
        shareButton.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PrintLog.printDebug(TAGS, "刷新列表数据");
        // Results that are not RESULT_OK are dropped, including results for the fragment's own
        // request codes.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == RecomListPresenter.RECOM_TO_TOPIC || requestCode == RecomListPresenter.RECOM_TO_ADD_TOPIC){ //交给列表页处理
                fragment.onActivityResult(requestCode, resultCode, data);
            }else{
                // Forwarded only after a share click. A result tagged with pageFrom "loginPage"
                // leaves isShare set, so the next OK result after returning from login can still
                // be forwarded.
                if (isShare && data != null && !"loginPage".equals(data.getStringExtra("pageFrom"))){
                    super.onActivityResult(requestCode, resultCode, data);
                    isShare=false;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
