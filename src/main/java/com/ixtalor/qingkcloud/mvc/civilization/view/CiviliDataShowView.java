/*
 * Home page card that shows three civilization statistics as styled numbers and opens a matching
 * list screen when each one is tapped. The constructor inflates the layout, binds views, wires
 * clicks, paints zero placeholders, fills the optional title bar and starts one request through
 * CiviliDataModel. The callback stores the result, shows or hides the whole card and repaints it.
 * It also tells the optional HomePageCompleteListener whether loading finished or failed.
 * mDataBean is the state read by setDataView.
 */
package com.ixtalor.qingkcloud.mvc.civilization.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.bean.CiviliDataBean;
import com.ixtalor.qingkcloud.bean.RecommendBar;
import com.ixtalor.qingkcloud.general.listener.HomePageCompleteListener;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.mvc.civilization.RankListActivity;
import com.ixtalor.qingkcloud.mvc.civilization.model.CiviliDataModel;
import com.ixtalor.qingkcloud.mvc.homepage.presenter.RecommendContentTitlePresenter;

import java.util.List;

/**
 * 文明数据
 */

public class CiviliDataShowView extends RelativeLayout implements View.OnClickListener {
    /**
     * These fields are package-private so the generated binding class in this package can assign
     * the views.
     */
    RecommendContentTitlePresenter titlePresenter;
    TextView tvVoluNum;
    LinearLayout llyVolu;
    TextView tvOrganNum;
    LinearLayout llyOrgan;
    TextView tvServerTime;
    LinearLayout llyServerTime;

    private CiviliDataModel mDataModel;
    private Context context;
    private CiviliDataBean mDataBean;
    /**
     * Handed back unchanged to the listener when data arrives; this view does not otherwise read
     * it.
     */
    private Boolean isRequestData;
    private HomePageCompleteListener homePageCompeleteBack;
    private String adStyle="";
    RecommendBar showDataRecommend;

    public CiviliDataShowView(Context context, Boolean isRequestData
        ,RecommendBar showDataRecommend
        ,String adStyle
        ,HomePageCompleteListener homePageCompeleteBack) {
        super(context);
        this.context = context;
        this.isRequestData=isRequestData;
        this.showDataRecommend=showDataRecommend;
        this.adStyle=adStyle;
        this.homePageCompeleteBack=homePageCompeleteBack;
        LogUtils.d("CiviliDataShowView() called with: context = [" + context + "], isRequestData = [" + isRequestData + "], showDataRecommend = [" + showDataRecommend + "], adType = [" + adStyle + "], homePageCompeleteBack = [" + homePageCompeleteBack + "]");
        initView(context);
    }

    /**
     * Order matters: views exist only after inflate, fields are set only after bind, and the click
     * listeners and the placeholder paint need both.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_civili_data_show, this);
        ButterKnife.bind(this);
        LogUtils.d("initView() called");
        llyVolu.setOnClickListener(this);
        llyOrgan.setOnClickListener(this);
        llyServerTime.setOnClickListener(this);
        mDataModel = new CiviliDataModel(context);
        // The first paint happens before any network answer, so the card shows 0, 0 and 0h until
        // loadData replaces it.
        setDataView();
        LogUtils.d("initView() called with: showDataRecommend = [" + showDataRecommend + "]");

        if (showDataRecommend != null) {
            titlePresenter.setData(showDataRecommend, adStyle);
        }
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        LogUtils.d("requestData() called");
        // Only loadData and loadFail act; loadList is empty, so a list result changes nothing on
        // screen.
        mDataModel.requestCiviliData(new DataLoadCallback<CiviliDataBean>() {
            @Override
            public void loadList(List<CiviliDataBean> list) {

            }

            @Override
            public void loadData(CiviliDataBean data) {
                LogUtils.d("loadData() called with: data = [" + data + "]");
                // The listener hears of completion before the bean is stored and the card is
                // repainted.
                if (homePageCompeleteBack != null) {
                    homePageCompeleteBack.onRecommendComplete(isRequestData);
                }
                mDataBean = data;
                // An empty result hides the whole card; setDataView still runs and, for a null
                // result, rebuilds zero placeholders in the hidden views.
                setVisibility(EmptyUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
                setDataView();
            }

            @Override
            public void loadFail(int errorCode, String error) {
                // On failure the card is hidden and the previous bean is kept; the listener gets
                // onLoadError instead of onRecommendComplete.
                setVisibility(GONE);
                if (homePageCompeleteBack != null) {
                    homePageCompeleteBack.onLoadError();
                }
            }
        }.setClass(CiviliDataBean.class));
    }

    private void setDataView() {
        LogUtils.d("setDataView() mDataBean--" + mDataBean);
        // A null bean is replaced by one holding zeros, which stays in mDataBean until loadData
        // assigns it again.
        if (mDataBean == null) {
            mDataBean = new CiviliDataBean();
            mDataBean.volunteerNum = 0;
            mDataBean.organNum = 0;
            mDataBean.serverTime = "0";
        }
        // Each counter is the number at 24sp, bold and colored, followed by a 9sp unit; for
        // example, volunteerNum 12 renders as a large blue 12 followed by a small 名.
        SpanUtils.with(tvVoluNum)
                .append(mDataBean.volunteerNum + "").setFontSize(SizeUtils.sp2px(24)).setBold().setForegroundColor(context.getResources().getColor(R.color.color_blue_ff397fff))
                .append("名").setFontSize(SizeUtils.sp2px(9)).create();

        SpanUtils.with(tvOrganNum)
                .append(mDataBean.organNum + "").setFontSize(SizeUtils.sp2px(24)).setBold().setForegroundColor(context.getResources().getColor(R.color.color_green_ff35d144))
                .append("个").setFontSize(SizeUtils.sp2px(9)).create();

        // serverTime is already a string, so a value of "3.5" shows as 3.5h.
        SpanUtils.with(tvServerTime)
                .append(mDataBean.serverTime + "").setFontSize(SizeUtils.sp2px(24)).setBold().setForegroundColor(context.getResources().getColor(R.color.color_red_ffea4848))
                .append("h").setFontSize(SizeUtils.sp2px(9)).create();
    }

    /**
     * Ids other than the three rows fall through with no action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_volu://志愿者
                Intent intent = new Intent(context, RankListActivity.class);
                // The rank list receives position 1 under this key, while the other two rows open
                // named routes through PageRouter instead of an explicit Intent.
                intent.putExtra("civili_rank_list_position", 1);
                context.startActivity(intent);
                break;
            case R.id.lly_organ://志愿者组织
                PageRouter.open(context, "organizationlist", null, true);
                break;
            case R.id.lly_server_time://服务时长
                PageRouter.open(context, "citizenslist", null, true);
                break;
        }
    }
}
