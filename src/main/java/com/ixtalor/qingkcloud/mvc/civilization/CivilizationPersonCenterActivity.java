/*
 * Loads the signed-in user's civilization profile through CivilizPersonModel and fills a header
 * plus a grid of menu entries whose contents depend on the returned userType. initView creates the
 * model, registers multv as the status view, applies the app's status colour, shows loading and
 * builds the grid adapter over mDatas; initData then triggers requestData. On success the bean and
 * userType are stored, content is shown, and setHeadView and setGvData rebuild the header and
 * grid. Grid clicks dispatch on each entry's label text to PageRouter routes, and a result with
 * request code 2003 reloads everything.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.CiviPersonBean;
import com.ixtalor.qingkcloud.bean.CiviliPersonCenterBean;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.general.commonview.supertext.SuperTextView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.mvc.civilization.model.CivilizPersonModel;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;
import com.ixtalor.qingkcloud.widget.adapter.CommonAdapter;
import com.ixtalor.qingkcloud.widget.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CivilizationPersonCenterActivity extends BaseActivity {

    @BindView(R.id.riv_head)
    RoundImageView rivHead;
    @BindView(R.id.stv_name)
    SuperTextView stvName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_service_duration)
    TextView tvServiceDuration;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.gv)
    GridView gv;

    /**
     * Built over mDatas itself, so setGvData edits that list in place and then only needs
     * notifyDataSetChanged.
     */
    private CommonAdapter<CiviliPersonCenterBean> centerCommonAdapter;

    private CivilizPersonModel personModel;
    CiviPersonBean civiPersonBean;

    /**
     * Stays 1 until a response overwrites it; only 1 and 2 produce grid entries, so any other
     * value leaves the grid empty.
     */
    private int userType = 1;//角色（1：志愿者2：机构）
    private String volId = "";

    /**
     * Shared by the adapter and the click listener, so a grid position is also an index into this
     * list.
     */
    List<CiviliPersonCenterBean> mDatas = new ArrayList<>();
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    @BindView(R.id.multv)
    MultipleStatusView multv;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    private void initGv() {
        // setGvData calls notifyDataSetChanged on centerCommonAdapter, so this must have run
        // before any response is handled.
        centerCommonAdapter = new CommonAdapter<CiviliPersonCenterBean>(this, R.layout.item_civiliaztion_person_center, mDatas) {
            @Override
            protected void convert(CommonViewHolder holder, CiviliPersonCenterBean civiliPersonCenterBean, int position) {
                holder.setText(R.id.tv_name, civiliPersonCenterBean.name);
                holder.setImageResource(R.id.iv_icon, civiliPersonCenterBean.icon);
                if (civiliPersonCenterBean.name.equals("志愿者信息")) {
                }
            }
        };
        gv.setAdapter(centerCommonAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps straight to mDatas because the adapter was created over the same
                // list.
                CiviliPersonCenterBean civiliPersonCenterBean = mDatas.get(i);
                Map<String, String> bundle = new HashMap<>();
                // Dispatch is by label text, so labels read from the string array for userType 2
                // must match these literals exactly; an unmatched label makes the click do
                // nothing.
                switch (civiliPersonCenterBean.name) {
                    // The registration route receives volId as userId and the route flag "0".
                    case "志愿者登记":
                        bundle.put("userId", volId);
                        bundle.put("volunteerInfoRoute", "0");
                        PageRouter.open(mContext, "volunteeredit", bundle, true);
                        break;
                    case "志愿者信息":
                        PageRouter.open(mContext, "volunteerInfo", bundle, true);
                        break;
                    case "我的组织":
                        PageRouter.open(mContext, "myOrganizationList", bundle, true);
                        break;
                    case "我的活动":
                        bundle.put("volId", volId);
                        PageRouter.open(mContext, "myActList", bundle, true);
                        break;
                    // "我的服务" and "我的点单" open the same route and differ only by userType, "2" here
                    // and "1" below.
                    case "我的服务":
                        bundle.put("userId", volId);
                        bundle.put("userType", "2");
                        PageRouter.open(mContext, "myOrderOrVolunteerList", bundle, true);
                        break;
                    case "马上点单":
                        // This route gets a null map instead of the empty bundle.
                        PageRouter.open(mContext, "citizenorderAdd", null, true);
                        break;
                    case "我的点单":
                        bundle.put("userId", volId);
                        bundle.put("userType", "1");
                        PageRouter.open(mContext, "myOrderOrVolunteerList", bundle, true);
                        break;
                }
            }
        });
    }

    /**
     * For userType 1 it builds three entries: a hard-coded registration entry, text and image
     * index 3 of the resource arrays, and a hard-coded order entry; for userType 2 it pairs every
     * text-array entry with the image at the same index.
     */
    @SuppressLint("ResourceType")
    private void setGvData() {
        String[] citizeArr = getResources().getStringArray(R.array.civiliz_person_center_text);
        // Obtained even when userType matches neither branch, which is why recycle runs
        // unconditionally after the branches.
        TypedArray t = getResources().obtainTypedArray(R.array.civiliz_person_center_image);
        // Clearing first keeps a reload, such as after request code 2003, from appending a second
        // set of entries.
        mDatas.clear();
        if (userType == 1) {//志愿者
            CiviliPersonCenterBean centerBean = new CiviliPersonCenterBean();
            centerBean.name = "志愿者登记";
            centerBean.icon = R.mipmap.civi_y_volunteer;

            mDatas.add(centerBean);

            CiviliPersonCenterBean center1 = new CiviliPersonCenterBean();
            // Requires the text array to hold at least four entries, otherwise indexing 3 throws
            // ArrayIndexOutOfBoundsException.
            center1.name = citizeArr[3];
            // getResourceId returns the given default when index 3 of the typed array holds no
            // resource.
            center1.icon = t.getResourceId(3, R.mipmap.civi_oder_sheet);
            mDatas.add(center1);

            CiviliPersonCenterBean center2 = new CiviliPersonCenterBean();
            center2.name = "马上点单";
            center2.icon = R.mipmap.civi_point_order;

            mDatas.add(center2);
        } else if (userType == 2) {//机构
            for (int i = 0; i < citizeArr.length; i++) {
                CiviliPersonCenterBean bean = new CiviliPersonCenterBean();
                // Same fallback per index: an image array shorter than the text array gives
                // civi_point_order for the extra entries.
                bean.icon = t.getResourceId(i, R.mipmap.civi_point_order);
                bean.name = citizeArr[i];
                mDatas.add(bean);
            }
        }
        t.recycle();
        centerCommonAdapter.notifyDataSetChanged();
    }

    /**
     * Switches header layout by userType, then fills text and avatar from civiPersonBean or from
     * zero placeholders when it is null.
     */
    private void setHeadView() {
        Log.d(TAG, "setHeadView() called");
        if (userType == 1) {//志愿者个人
            ivFlag.setVisibility(View.GONE);
            tvRank.setVisibility(View.GONE);
            tvServiceDuration.setVisibility(View.GONE);
            // With the rank lines hidden, the name is re-anchored right of the avatar and
            // vertically centred instead of top-aligned; the userType 2 branch does not undo these
            // rules.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stvName.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_TOP);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.riv_head);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            stvName.setLayoutParams(layoutParams);

        } else if (userType == 2) {//志愿者机构信息
            ivFlag.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.VISIBLE);
            tvServiceDuration.setVisibility(View.VISIBLE);
        }
        if (civiPersonBean != null) {
            stvName.setText(civiPersonBean.getUserName());
            tvRank.setText("个人排名：第 " + civiPersonBean.getMyRank());
            // An empty or missing duration displays as "0.0", e.g. null gives "0.0小时".
            String serviceDuration = EmptyUtils.isEmpty(civiPersonBean.getServiceDuration()) ? "0.0" : civiPersonBean.getServiceDuration();
            tvServiceDuration.setText(serviceDuration + "小时");
            CommonUtils.setUserHeadImg(this, rivHead, civiPersonBean.getUserImg());
        } else {
            stvName.setText("");
            tvRank.setText("个人排名：第" + 0);
            tvServiceDuration.setText("0.0小时");
        }
    }

    /**
     * Only tvServiceDuration is registered with this listener in initView.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_service_duration) {
            Map<String, String> map = new HashMap<>();
            map.put("volId", volId);
            // Falls back to "0.00" when the bean is missing or its duration is empty, unlike the
            // "0.0" shown in the header.
            map.put("serviceDuration", (civiPersonBean != null && EmptyUtils.isNotEmpty(civiPersonBean.getServiceDuration())) ? civiPersonBean.getServiceDuration() : "0.00");
            PageRouter.open(mContext, "serviceDuration", map, true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_civilization_person_center;
    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    public void initView() {
        // Assigns multv as baseStatusView before showLoading is called below.
        personModel = new CivilizPersonModel(this);
        baseStatusView = multv;

        mCenterTitleView.setText("个人中心");
        // One status colour tints the header background, the flag drawable and the duration text.
        int statusColor = AppContext.getInstance().getStatusColor();
        ivBg.setBackgroundColor(statusColor);
        CommonUtils.setBgTintDrawable(ivFlag, statusColor);
        tvServiceDuration.setTextColor(statusColor);
        tvServiceDuration.setOnClickListener(this);
        showLoading();
        initGv();
    }

    @Override
    public void requestData() {
        // The callback is handed CiviPersonBean.class through setClass before being passed to the
        // model.
        personModel.requestCivilizMine(new DataLoadCallback<CiviPersonBean>() {
            @Override
            public void loadData(CiviPersonBean civiPersonBean) {
                CivilizationPersonCenterActivity.this.civiPersonBean = civiPersonBean;
                // userType is set before setHeadView and setGvData because both branch on it.
                userType = civiPersonBean.getUserType();

                showContent();
                setHeadView();
                setGvData();
            }

            @Override
            public void loadList(List data) {

            }

            @Override
            public void loadFail(int code, String msg) {
                // Failure swaps in the no-network view and leaves the previous bean, header and
                // grid unchanged.
                showNoNetWorkView();
            }
        }.setClass(CiviPersonBean.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2003 triggers a reload; other results are ignored.
        if (requestCode == 2003) {
            requestData();
        }
    }
}
