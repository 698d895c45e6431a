/*
 * Shows one organization the user belongs to. initView reads the orgId extra and shows the loading
 * state. initData then creates a MyOrganizationModel with this activity as its
 * OrganizationListener and requests that organization. When the reply comes back,
 * onOrganizationInfo fills in the header and the verification status. Most views are assigned by
 * MyOrganizationInfoActivity_ViewBinding, but the reason and choose-other views exist only after a
 * status-3 reply inflates the stub.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.MyOrganizationInfoBean;
import com.ixtalor.qingkcloud.bean.MyOrganizationListInfoBean;
import com.ixtalor.qingkcloud.image.ImageLoader2;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.listener.OrganizationListener;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.civilization.model.MyOrganizationModel;

import java.util.HashMap;
import java.util.List;

public class MyOrganizationInfoActivity extends BaseActivity implements OrganizationListener {
    RelativeLayout rlInfo;
    ImageView ivOrganization;
    TextView tvOrganizationName;
    /**
     * 组织类型
     */
    TextView tvOrganizationType;
    /**
     * 认证
     */
    TextView ivVerify;
    /**
     * 未通过理由
     */
    ViewStub vsNotPass;

    /**
     * Created in initData and detached in onDestroy; it reports results back through
     * onOrganizationInfo and onOrganizationList on this activity.
     */
    MyOrganizationModel model;

    /**
     * 组织id
     */
    String orgId = "";
    /**
     * 恭喜
     */
    TextView tvPass;
    /**
     * 换一个组织加入
     */
    TextView tvChooseOther;
    /**
     * 未通过原因
     */
    TextView tvNotPassReason;
    /**
     * Read from shared preferences in initView; a value of 0 leaves the choose-other text in its
     * layout color.
     */
    int statusColor;

    @Override
    protected String setTitle() {
        return "组织信息";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_organization_info;
    }

    @Override
    public void initData() {
        model = new MyOrganizationModel(mContext, this);
        // Relies on initView having run first, because the request sends the orgId that initView
        // reads from the intent.
        requestData();
    }

    @Override
    public void initView() {
        orgId = getIntent().getStringExtra("orgId");
        rlInfo.setOnClickListener(this);
        statusColor = SharedPreUtils.getPreIntInfo(mContext, "statusColor");
        baseStatusView = findViewById(R.id.base_status_view);
        showLoading();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The tvChooseOther branch can fire only after a status-3 reply, since that view gets this
        // listener only when the stub is inflated.
        if (id == R.id.rlInfo) {
            HashMap<String, String> params = new HashMap<>();
            params.put("orgId", orgId);
            PageRouter.open(this, "organizationInfo", params, true);
        } else if (id == R.id.tvChooseOther) {
            PageRouter.open(this, "organizationlist", null, true);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity that is destroyed before initData has created the
        // model.
        if (model != null) {
            model.detach();
        }
        super.onDestroy();
    }

    @Override
    public void onOrganizationInfo(MyOrganizationInfoBean bean) {
        // A null reply shows the error view and leaves every field as it was laid out.
        if (bean == null) {
            showErrorViews();
            return;
        }
        showContent();
        String orgImg = bean.getOrgImg();
        String orgName = bean.getOrgName();
        String orgType = bean.getOrgType();
        String rank = bean.getJoinRank();
        String status = bean.getJoinOrgStatus();
        String rejectReason = bean.getRejectReason();
        //状态 1=待核实 2=核实成功 3=核实失败
        ImageLoader2.INSTANCE.displayRoundImage(mContext, ivOrganization, orgImg, R.mipmap.qkz_default, R.mipmap.qkz_default, 0);
        tvOrganizationName.setText(orgName);
        tvOrganizationType.setText(orgType);
        // A status other than 1, 2 or 3 matches no branch, so the verify and pass views keep their
        // layout visibility.
        if ("1".equals(status)) {
            //待核实
            ivVerify.setVisibility(View.VISIBLE);
            tvPass.setVisibility(View.GONE);
        } else if ("2".equals(status)) {
            //核实成功
            tvPass.setVisibility(View.VISIBLE);
            // The rank is inserted as returned, so a rank of "12" puts 12 into the sentence, and a
            // null rank would print as "null".
            tvPass.setText("恭喜您是第" + rank + "位成功加入的志愿者");
            ivVerify.setVisibility(View.GONE);
        } else if ("3".equals(status)) {
            //核实失败
            ivVerify.setVisibility(View.GONE);
            tvPass.setVisibility(View.GONE);
            // ViewStub.inflate replaces the stub in its parent, so this branch can run only once
            // per activity instance. The reason and button views are looked up in the inflated
            // layout because the binding class does not bind them.
            RelativeLayout layout = (RelativeLayout) vsNotPass.inflate();
            tvNotPassReason = layout.findViewById(R.id.tvNotPassReason);
            tvChooseOther = layout.findViewById(R.id.tvChooseOther);
            if (!TextUtils.isEmpty(rejectReason)) {
                tvNotPassReason.setText("原因：" + rejectReason);
            } else {
                tvNotPassReason.setVisibility(View.GONE);
            }
            tvChooseOther.setOnClickListener(this);
            if (statusColor != 0) {
                tvChooseOther.setTextColor(statusColor);
            }
        }
    }

    @Override
    public void onOrganizationList(List<MyOrganizationListInfoBean> list, int totalPage, String returnCode) {
    }

    @Override
    public void requestData() {
        super.requestData();
        // Sends the orgId read in initView; the reply arrives later in onOrganizationInfo.
        model.getMyOrganizationInfo(orgId);
    }
}
