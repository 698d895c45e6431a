/*
 * Shows one organization's details and its list of activities, and lets the user apply to join it.
 * initView wires the views and reads orgId from the intent. requestData then asks the model for
 * the detail and for the first page of activities. Results come back through the
 * OrganizationInfoView callbacks: onOrganizationInfo fills the header and sets joinStatus,
 * onOrganizationActivityList fills the list, and onJoinOrganization reports the outcome of an
 * application. joinStatus is shared between the detail callback, the join callback and the join
 * button. tempList keeps the last refreshed page so that "view all" can expand the two-item
 * preview.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ixtalor.qingkcloud.image.ImageLoader2;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.OrganizationDetailBean;
import com.ixtalor.qingkcloud.bean.OrganizationInfoActivityBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.FolderTextView;
import com.ixtalor.qingkcloud.general.commonview.dialog.TipDialog;
import com.ixtalor.qingkcloud.general.listener.OrganizationInfoView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.civilization.adapter.OrgInfoActivityListAdapter;
import com.ixtalor.qingkcloud.mvc.civilization.model.OrganizationInfoModel;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrganizationInfoActivity extends BaseActivity implements OrganizationInfoView {
    private TipDialog tipDialog;
    /**
     * Replaced in initView by the "orgId" intent extra, which is null if the extra is absent.
     * Every model request reads it.
     */
    private String orgId = "";
    /**
     * Stays "0" until the detail arrives. onClick treats "1", "3" and "4" as states that only show
     * a toast; any other value opens the confirm dialog.
     */
    private String joinStatus = "0";
    private static final String TAG = "dyx";
    OrganizationInfoModel model;
    ImageView ivLogo;
    TextView tvOrgName;
    TextView tvOrgPeopleNum;
    TextView tvOrgType;
    TextView tvActivityNum;
    TextView tvServiceDuration;
    ViewStub vsOrgInfoSingleNum;
    ViewStub vsOrgInfoTwoNum;
    FolderTextView tvOrgInfo;
    TextView tvContact;
    TextView tvEstablishTime;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    TextView tvAll;
    Button btnJoin;
    /**
     * Requests a non-refresh page for the same orgId. It ends the footer animation straight away
     * instead of in onOrganizationActivityList.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            PrintLog.printDebug(TAG, "OnLoadMoreListener 加载更多");
            model.getOrgInfoActivityList(orgId, false);
            smartRefreshLayout.finishLoadMore();
        }
    };
    /**
     * The same instance is handed to the adapter in initView, so this list is always changed in
     * place and then followed by notifyDataSetChanged.
     */
    List<OrganizationInfoActivityBean> mDataList;
    /**
     * Set only by setList from a refresh result, and used as the full list when tvAll is tapped.
     */
    List<OrganizationInfoActivityBean> tempList;
    OrgInfoActivityListAdapter activityListAdapter;
    OrganizationDetailBean organizationDetail;
    /**
     * Theme colour read from preferences. onOrganizationInfo treats 0 as "no colour" and falls
     * back to a resource colour.
     */
    int statusColor;
    /**
     * Looks up the tapped bean in the adapter's own data and opens the "activityInfo" page with
     * the bean's actId as "activityKey". A null entry is ignored.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            OrganizationInfoActivityBean infoBean = (OrganizationInfoActivityBean) adapter.getData().get
                    (position);
            if (infoBean != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("activityKey", infoBean.getActId());
                PageRouter.open(OrganizationInfoActivity.this, "activityInfo", params, true);
            }
        }
    };

    @Override
    public void initData() {
        // The model gets this activity as its view, so every request it makes answers through the
        // callbacks below.
        model = new OrganizationInfoModel(mContext, this);
        requestData();
    }

    @Override
    public void initView() {
        baseStatusView = (MultipleStatusView) findViewById(R.id.base_status_view);
        // The loading state stays up until onOrganizationInfo switches to content or to the error
        // view.
        showLoading();
        statusColor = SharedPreUtils.getPreIntInfo(mContext, "statusColor");
        tvAll.setOnClickListener(this);
        tvAll.setTextColor(statusColor);
        btnJoin.setOnClickListener(this);
        CommonUtils.setThemeButtonViewBackground(this, btnJoin);
        orgId = getIntent().getStringExtra("orgId");
        smartRefreshLayout.setOnLoadMoreListener(loadMoreListener);
        // Paging stays off while only the preview is shown. The tvAll click turns it on.
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDataList = new ArrayList<>();
        activityListAdapter = new OrgInfoActivityListAdapter(mDataList);
        recyclerView.setAdapter(activityListAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_info;
    }

    @Override
    protected String setTitle() {
        return "组织详情";
    }

    @Override
    public void onClick(View v) {
        // Clicks only arrive from tvAll and btnJoin, which register this activity in initView.
        switch (v.getId()) {
            case R.id.tvAll:
                // Expands the preview: it hides the link, enables load more and swaps the
                // one-or-two-item preview for the whole refreshed list.
                tvAll.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);
                mDataList.clear();
                mDataList.addAll(tempList);
                activityListAdapter.notifyDataSetChanged();
                break;
            case R.id.btnJoin:
                // Statuses "1", "3" and "4" block a new application with a toast. Everything else,
                // including the initial "0" and "-1", goes to the confirm dialog.
                if ("1".equals(joinStatus)) {
                    ToaskShow.showToast(mContext, "审核中，请等待", Toast.LENGTH_SHORT);
                } else if ("3".equals(joinStatus)) {
                    ToaskShow.showToast(mContext, "抱歉，申请未通过", Toast.LENGTH_SHORT);
                } else if ("4".equals(joinStatus)) {
                    ToaskShow.showToast(mContext, "您已被清除此组织", Toast.LENGTH_SHORT);
                } else {
                    showDialog();
                }

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the model after teardown stops later results from reaching this activity's
        // views.
        model.detach();
    }

    @Override
    public void onJoinOrganization(String code) {
        // Undoes the setClickable(false) from the dialog's confirm callback, whatever the result
        // is.
        btnJoin.setClickable(true);
        PrintLog.printDebug(TAG, "加入组织 status：" + code);
        switch (code) {
            case "100":
                //申请成功
                ToaskShow.showToast(mContext, "申请成功，请等待审核", Toast.LENGTH_SHORT);
                btnJoin.setText("审核中");
                // Moves the local state to "1" so that a second tap shows the pending toast
                // instead of another dialog.
                joinStatus = "1";
                break;
            case "201":
                //未登录
                PageRouter.open(mContext, "loginPage", null, true);
                // The page is closed once the login page has been opened.
                finish();
                break;
            case "202":
                //去完善信息
                HashMap<String, String> params = new HashMap<>();
                params.put("volunteerInfoRoute", "0");
                PageRouter.open(mContext, "volunteeredit", null, true);
                finish();
                break;
            case "203":
                //您已被禁用
                ToaskShow.showToast(mContext, "您已被禁用，不可加入", Toast.LENGTH_SHORT);
                break;
            case "204":
                ToaskShow.showToast(mContext, "加入组织数量已超限，不可加入", Toast.LENGTH_SHORT);
                break;
            case "205":
                ToaskShow.showToast(mContext, "申请失败", Toast.LENGTH_SHORT);
                break;
            default:
                ToaskShow.showToast(mContext, "申请失败，请稍后重试", Toast.LENGTH_SHORT);
                break;
        }


    }

    @Override
    public void onOrganizationActivityList(List<OrganizationInfoActivityBean> orgInfoActivityList, int
            orgActivityCount, boolean isRefresh, String status) {
        // Only status "0" is treated as success; any other status clears the list.
        if (TextUtils.equals("0", status)) {
            // A refresh goes through setList so that the preview rule applies. A load-more result
            // replaces mDataList with just the returned items.
            if (isRefresh) {
                PrintLog.printDebug(TAG, "刷新数据" + orgInfoActivityList.size());
                setList(orgInfoActivityList, orgActivityCount);
            } else {
                mDataList.clear();
                mDataList.addAll(orgInfoActivityList);

                PrintLog.printDebug(TAG, "加载更多 orgInfoActivityList:" + orgInfoActivityList.size() + "  mDataList:" + mDataList.size());
            }

        } else {
            // tvAll's visibility is left as it was, so the error text shows only where tvAll is
            // already visible.
            tvAll.setText("获取活动异常");
            mDataList.clear();
        }
        activityListAdapter.notifyDataSetChanged();
        // Registered again on every callback, so item taps work after the first list result.
        activityListAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onOrganizationInfo(OrganizationDetailBean detailBean) {
        if (detailBean != null) {
            organizationDetail = detailBean;
            ImageLoader2.INSTANCE.displayRoundImage(mContext, ivLogo, detailBean.getOrgImg(), R.mipmap.qkz_default, R.mipmap
                    .qkz_default, 4);
            tvOrgName.setText(detailBean.getOrgName());
            //监听tvOrgName TextView高度变化
            tvOrgName.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            tvOrgType.setText(detailBean.getOrgType());
            // An empty member count shows as 0.
            if (TextUtils.isEmpty(detailBean.getOrgPersonNum())) {
                tvOrgPeopleNum.setText("成员：0人");
            } else {
                tvOrgPeopleNum.setText("成员：" + detailBean.getOrgPersonNum() + "人");
            }
            tvContact.setText("联系方式：" + detailBean.getContactPerson() + "/" + detailBean.getContactInfo());
            tvEstablishTime.setText("成立时间：" + detailBean.getEstablishTm());
            // Status "2" hides the button completely. "1", "3" and "4" change its label. "-1" and
            // any other value leave the default label.
            joinStatus = detailBean.getJoinOrgStatus();
            PrintLog.printDebug(TAG, "joinOrgStatus:" + joinStatus);
            switch (joinStatus) {
                case "1":
                    btnJoin.setText("审核中");
                    break;
                case "2":
                    btnJoin.setVisibility(View.GONE);
                    break;
                case "3":
                    btnJoin.setText("未通过");
                    break;
                case "4":
                    btnJoin.setText("已清退");
                    break;
                case "-1":
                    break;
            }
            String orgIntro = detailBean.getOrgIntro();
            tvOrgInfo.setTextColor(getResources().getColor(R.color.circle_cusTime));
            tvOrgInfo.setHighlightColor(getResources().getColor(android.R.color.transparent));
            // With statusColor at 0 the fold or unfold tail uses R.color.bar_blue.
            if (statusColor != 0) {
                tvOrgInfo.setTailColor(statusColor);
            } else {
                tvOrgInfo.setTailColor(getResources().getColor(R.color.bar_blue));
            }
            tvOrgInfo.setText(orgIntro);
            // Swaps the loading state for the content only when a detail bean arrived; a null bean
            // shows the error view.
            showContent();
        } else {
            showErrorViews();
        }

    }

    @Override
    public void requestData() {
        super.requestData();
        // The two requests are independent, so either callback may arrive first.
        model.getOrganizationInfo(orgId);
        model.getOrgInfoActivityList(orgId, true);
    }

    /**
     * Builds the preview from a refresh result. For example, 5 items with a total of 12 shows the
     * first 2 and sets tvAll to "查看全部(12)". 2 items shows both and hides tvAll. A null or empty
     * list shows "暂无活动" and makes tvAll unclickable, so it cannot expand.
     */
    public void setList(List<OrganizationInfoActivityBean> orgInfoActivityList, int totalCount) {
        tempList = orgInfoActivityList;
        if (orgInfoActivityList == null || orgInfoActivityList.isEmpty()) {
            tvAll.setVisibility(View.VISIBLE);
            tvAll.setText("暂无活动");
            tvAll.setClickable(false);
        } else {
            if (orgInfoActivityList.size() <= 2) {
                mDataList.clear();
                mDataList.addAll(tempList);
                tvAll.setVisibility(View.GONE);
            } else {
                mDataList.clear();
                mDataList.addAll(tempList.subList(0, 2));
                tvAll.setVisibility(View.VISIBLE);
                tvAll.setText("查看全部(" + totalCount + ")");
            }
        }
    }

    //监听组织标题
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new
            ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Layout passes can happen before the detail arrives, and the stats come from
                    // organizationDetail.
                    if (organizationDetail == null) {
                        return;
                    }
                    PrintLog.printDebug(TAG, "onPreDrawListener:" + tvOrgName.getText() +
                            tvOrgName.getLineCount());
                    //标题尚未完成排版时等待下一次布局，之后按行数选择要展开的viewStub
                    int lineCount = tvOrgName.getLineCount();
                    // Non-empty text with a line count of 0 has not been laid out yet, so the
                    // listener waits for a later pass.
                    if (!TextUtils.isEmpty(tvOrgName.getText().toString()) && lineCount == 0) {
                        return;
                    }
                    //移除监听
                    tvOrgName.getViewTreeObserver().removeOnGlobalLayoutListener
                            (this);

                    LinearLayout layout = null;
                    // A name that wraps over more than one line uses vsOrgInfoSingleNum; a
                    // single-line name uses vsOrgInfoTwoNum. Both layouts must contain
                    // tvActivityNum and tvServiceDuration.
                    if (lineCount > 1) {
                        layout = (LinearLayout) vsOrgInfoSingleNum.inflate();
                    } else {
                        layout = (LinearLayout) vsOrgInfoTwoNum.inflate();
                    }

                    tvActivityNum = layout.findViewById(R.id.tvActivityNum);
                    tvServiceDuration = layout.findViewById(R.id
                            .tvServiceDuration);
                    // Empty counts show as 0 for both the activity number and the service hours.
                    if (TextUtils.isEmpty(organizationDetail.getOrgActivityNum())) {
                        tvActivityNum.setText(0 + "场");
                    } else {
                        tvActivityNum.setText(organizationDetail.getOrgActivityNum() + "场");
                    }
                    if (TextUtils.isEmpty(organizationDetail.getOrgServiceDuration())) {
                        tvServiceDuration.setText(0 + "小时");
                    } else {
                        tvServiceDuration.setText(organizationDetail.getOrgServiceDuration() + "小时");
                    }
                }
            };


    public void showDialog() {

        // Cancels a dialog that is still showing before a new one replaces the reference.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.cancel();
        }

        tipDialog = new TipDialog.Builder().setConfirmText("确认").setContent("确认加入该组织吗？").setCallback
                (new TipDialog.DialogCallback() {
                    @Override
                    public void conifm(String s) {
                        // The button stays disabled from here until onJoinOrganization re-enables
                        // it, which blocks repeated submissions.
                        model.joinOrg(orgId);
                        btnJoin.setClickable(false);
                    }

                    @Override
                    public void cancel(String s) {

                    }
                }).bulid(OrganizationInfoActivity.this);
        tipDialog.show();
    }
}
