/*
 * Displays one volunteer practice activity, identified by the activityKey intent extra, and lets
 * the user enroll in it. initView reads the id and wires the enroll and punch buttons. requestData
 * fetches the detail; on success it stores detailBean and orgId, fills the views through
 * initDetailView, and then loads the punch list into a fragment. Enrollment goes through a
 * confirmation dialog whose confirm action depends on uiType, and the server's failure status
 * decides whether the user is sent to profile editing, asked to join the organisation, or shown a
 * message. The detail is reloaded on resume, on restart and after a result with request code 2002.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.ActPunchBean;
import com.ixtalor.qingkcloud.bean.CivilizedActDetailBean;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.general.commonview.dialog.TipDialog;
import com.ixtalor.qingkcloud.general.commonview.supertext.SuperTextView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.StautsDataHelper;
import com.ixtalor.qingkcloud.image.ImageLoader2;
import com.ixtalor.qingkcloud.mvc.civilization.model.CiviliDataModel;
import com.ixtalor.qingkcloud.mvc.civilization.model.CivilizationActModel;
import com.ixtalor.qingkcloud.mvc.civilization.punch.ActivityPunchActivity;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述    ： 文明实践活动详情
 */
public class CivilizationActDetailActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvOrgianName;
    TextView tvPersonNum;
    TextView tvType;
    TextView tvTime;
    TextView tvAddress;
    TextView tvPhone;
    TextView tvContent;
    TextView tvRule;
    LinearLayout llyEnroll;
    SuperTextView tvEnroll;
    FrameLayout flPunch;
    MultipleStatusView multv;
    RoundImageView ivCover;
    SuperTextView tvPunch;
    CivilizedActDetailBean detailBean;
    /**
     * Id of the activity shown, read from the activityKey extra in initView (null if that extra is
     * absent) and sent with the detail, punch-list and enroll requests.
     */
    String actId = "";
    /**
     * Organisation id copied from the loaded detail; requestEnroll sends it, so enrolling relies
     * on a detail load having succeeded.
     */
    String orgId = "";
    private CivilizationActModel actModel;
    /**
     * Selects the confirm action of the shared dialog: 8 means enroll, 7 means open the
     * organisation page.
     */
    private int uiType;
    private TipDialog tipDialog;
    private int statusColor;
    private PunchListFragment mPunchListFragment;
    private CiviliDataModel mCiviliDataModel;
    //是否提交服务器数据
    private boolean isPostServerData = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_civilization_act_detail;
    }

    @Override
    public void initData() {
        showLoading();
        requestData();
    }

    /**
     * Does nothing until detailBean is loaded, so the call from initView before any response
     * leaves the views unfilled. Missing text fields show "无" and missing counts show "0".
     */
    private void initDetailView() {
        if (detailBean != null) {
            ImageLoader2.INSTANCE.displayRoundImage(this, ivCover, detailBean.getActImg(), R.mipmap.pic_quanzi_default, R.mipmap.pic_quanzi_default, 0);
            tvTitle.setText(EmptyUtils.isEmpty(detailBean.getActName()) ? "无" : detailBean.getActName());
            tvOrgianName.setText(EmptyUtils.isEmpty(detailBean.getOrgName()) ? "无" : detailBean.getOrgName());
            String size = EmptyUtils.isEmpty(detailBean.getActJoinNum()) ? "0" : detailBean.getActJoinNum();
            String extSize = EmptyUtils.isEmpty(detailBean.getActTargetNum()) ? "0" : detailBean.getActTargetNum();
            // Example: a join count of 12 and a target of 30 give "12/30人"; index is 2, so only
            // "12" is coloured blue.
            String numStr = size + "/" + extSize + "人";
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(numStr);
            int index = numStr.indexOf("/");
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#397FFF")), 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPersonNum.setText(style);
            tvType.setText(EmptyUtils.isEmpty(detailBean.getActType()) ? "无" : detailBean.getActType());
            String format = CommonUtils.getTimeDuration(detailBean.getActBeginTime(), detailBean.getActEndTime());
            tvTime.setText(format);
            tvAddress.setText(EmptyUtils.isEmpty(detailBean.getActAddress()) ? "无" : detailBean.getActAddress());
            String text = "";
            String contactPerson = EmptyUtils.isEmpty(detailBean.getActContactPerson()) ? "无" : detailBean.getActContactPerson();
            String contactInfo = EmptyUtils.isEmpty(detailBean.getActContactInfo()) ? "无" : detailBean.getActContactInfo();
            text = contactPerson + "   " + contactInfo;
            tvPhone.setText(text);

            tvContent.setText(EmptyUtils.isEmpty(detailBean.getActContent()) ? "无" : detailBean.getActContent());
            tvRule.setText(EmptyUtils.isEmpty(detailBean.getActReq()) ? "无" : detailBean.getActReq());

            // Any join status other than "-1" means the user already has a join record; the button
            // is disabled and labelled with the status text from StautsDataHelper.
            if (!TextUtils.equals(detailBean.getJoinActStatus(), "-1")) {
                setEnableSubmitBtn(false, StautsDataHelper.getJoinActStatusText(detailBean.getJoinActStatus()));
            } else {
                // The activity counts as full only when the join count string equals the target
                // string exactly, e.g. "30" and "30". A recruiting activity that is not full
                // leaves the button as it is; only these three cases change it.
                if (detailBean.getActJoinNum() != null && detailBean.getActJoinNum().equals(detailBean.getActTargetNum())
                        && TextUtils.equals(detailBean.getActStatus(), "招募中")) {
                    setEnableSubmitBtn(false, "人员满额，报名已截止");
                } else if (TextUtils.equals(detailBean.getActStatus(), "进行中")) {
                    setEnableSubmitBtn(false, "活动进行中");
                } else if (TextUtils.equals(detailBean.getActStatus(), "已结束")) {
                    setEnableSubmitBtn(false, "活动已结束");
                }
            }

            // The punch button is driven by the enroll button's label, so it appears only when the
            // activity is online ("1") and the label set above reads "已通过".
            String enrollText = tvEnroll.getText().toString().trim();

            tvPunch.setVisibility(View.GONE);
            if (TextUtils.equals(detailBean.getIsOnline(), "1")
                    && TextUtils.equals(enrollText, "已通过")) {
                tvPunch.setSolid(AppContext.getInstance().getStatusColor());
                tvPunch.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            actId = intent.getStringExtra("activityKey");
        }
        mCenterTitleView.setText("活动详情");
        // Registers the activity itself, so clicks land in onClick below.
        tvEnroll.setOnClickListener(this);
        statusColor = AppContext.getInstance().getStatusColor();
        tvEnroll.setSolid(statusColor);
        baseStatusView = (MultipleStatusView) findViewById(R.id.multv);
        actModel = new CivilizationActModel(mContext);

        tvPunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean != null) {
                    Intent intent = new Intent(mContext, ActivityPunchActivity.class);
                    intent.putExtra("activityKey", detailBean.getActId());
                    startActivity(intent);
                }
            }
        });
        initDetailView();
    }

    @Override
    public void requestData() {
        requestDetail();
    }

    private void requestDetail() {
        // On success the response replaces detailBean, then the views are refilled and the punch
        // list is requested; on failure the no-network view is shown.
        actModel.requestDetail(actId, new DataLoadCallback<CivilizedActDetailBean>() {

            @Override
            public void loadData(CivilizedActDetailBean responObj) {
                showContent();
                detailBean = responObj;
                orgId = detailBean.getOrgId();
                initDetailView();
                setPunchData();

            }

            @Override
            public void loadFail(int status, String msg) {
                LogUtils.d(TAG, "loadFail() called with: errorCode = [" + status + "], errorMsg = [" + msg + "]");
                showNoNetWorkView();
            }

            @Override
            public void loadList(List responObj) {

            }
        }.setClass(CivilizedActDetailBean.class));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_enroll) {
            // Ignores the tap whenever CommonUtils.isFastClick() returns true.
            if (CommonUtils.isFastClick()) {
                return;
            }
            uiType = 8;
            showDialog("是否确认报名本次活动", "确认");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2002 triggers a reload of the detail; other results are ignored here.
        if (requestCode == 2002) {
            requestDetail();
        }
    }

    //设置打卡数据
    private void setPunchData() {
        // The first non-null response creates PunchListFragment and adds it into fl_punch; later
        // responses reuse that fragment and pass it the new data. A null response or a failure
        // leaves the punch area unchanged.
        mCiviliDataModel = new CiviliDataModel(mContext);
        mCiviliDataModel.requestPunchList(actId, new DataLoadCallback<ActPunchBean>() {
            @Override
            public void loadData(ActPunchBean responObj) {
                if (responObj == null) {
                    return;
                }
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                if (mPunchListFragment == null) {
                    mPunchListFragment = PunchListFragment.newInstance(responObj);
                    FragmentUtils.add(getSupportFragmentManager(), mPunchListFragment, R.id.fl_punch);
                } else {
                    beginTransaction.show(mPunchListFragment);
                    mPunchListFragment.setPunchData(responObj);
                }
            }

            @Override
            public void loadFail(int status, String msg) {
            }

            @Override
            public void loadList(List responObj) {
            }
        }.setClass(ActPunchBean.class));
    }

    //请求报名
    public void requestEnroll() {
        isPostServerData = false;
        actModel.requestEnroll(orgId, actId, new DataLoadCallback<Object>() {
            @Override
            public void loadData(Object responObj) {
                isPostServerData = true;
                // Success leaves the button disabled under "审核中" until a later detail load
                // relabels it.
                ToastUtils.showShort("报名成功，等待审核中");
                setEnableSubmitBtn(false, "审核中");
            }

            @Override
            public void loadFail(int status, String msg) {
                isPostServerData = true;
                Customer customer = AppContext.getInstance().getCustomer();
                // Failure statuses decide the next step. 202 opens volunteer profile editing for
                // the current customer, and 203 disables the button with the server message. 204
                // or 205 ask through the dialog (uiType 7) to join the organisation first, and 206
                // shows a toast. Any other status only re-enables posting.
                if (status == 202) {
                    Map<String, String> params = new HashMap<>();
                    params.put("userId", customer.getCustomerId());
                    params.put("volunteerInfoRoute", "0");
                    PageRouter.open(mContext, "volunteeredit", params, true);
                } else if (status == 203) {
                    setEnableSubmitBtn(false, msg);
                } else if (status == 204 || status == 205) {
                    uiType = 7;
                    showDialog("请先加入组织，才能报名参与活动", "前往加入");
                } else if (status == 206) {
                    ToastUtils.showShort("申请失败");
                }
            }

            @Override
            public void loadList(List responObj) {

            }
        }.setClass(Object.class).setShowError(false));
    }

    /**
     * Sets the label, then applies either the theme status colour with clicks enabled or grey with
     * clicks disabled; the label is also what initDetailView reads to decide whether to show the
     * punch button.
     */
    public void setEnableSubmitBtn(boolean enable, String text) {
        tvEnroll.setText(text);
        if (enable) {
            tvEnroll.setSolid(AppContext.getInstance().getStatusColor());
            tvEnroll.setEnabled(true);
        } else {
            tvEnroll.setSolid(Color.parseColor("#9A9A9A"));
            tvEnroll.setEnabled(false);
        }
    }

    public void showDialog(String msg, String confirmText) {
        // Only one dialog is kept: a showing one is cancelled before the new one replaces
        // tipDialog.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.cancel();
        }
        tipDialog = new TipDialog.Builder()
                .setConfirmText(confirmText)
                .setContent(msg).setCallback(new TipDialog.DialogCallback() {
                    @Override
                    public void conifm(String btnStr) {
                        LogUtils.d(TAG, "conifm: --uiType---" + uiType);
                        // The action is taken from uiType at confirm time, not when the dialog was
                        // built; uiType 8 enrolls only while no enroll request is in flight.
                        if (uiType == 7) {
                            HashMap mHashMap = new HashMap<>();
                            // Uses the orgId of the loaded detail to open the organisation page.
                            mHashMap.put("orgId", "" + detailBean.getOrgId());
                            PageRouter.open(mContext, "organizationInfo", mHashMap, true);
                        } else if (uiType == 8 && isPostServerData) {
                            requestEnroll();
                        }
                    }

                    @Override
                    public void cancel(String btnStr) {
                    }
                })
                .bulid(this);
        tipDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground; onResume also follows
        // onRestart, so a restart requests the detail twice.
        requestData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so it does not outlive the activity's window.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }


}
