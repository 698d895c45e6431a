/*
 * Displays a volunteer's profile and opens an edit page when the server allows it. Every onResume
 * calls requestData, which shows the loading view and asks VolunteerRegisterModel for the info.
 * The model is built with this activity as its VolunteerListener. onVolunteerInfo fills the views
 * and stores the raw values. Those stored values, and canModify derived from modifyFlag, are what
 * the toolbar "修改" button reads when it forwards to the edit page. The model is created in
 * initData and detached in onDestroy.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.VolunteerInfoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.general.listener.VolunteerListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.civilization.model.VolunteerRegisterModel;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

import java.util.HashMap;
import java.util.Map;

/**
 * activity名字 :VolunteerInfoActivity 志愿者信息
 * 注释 : 志愿者信息
 */
public class VolunteerInfoActivity extends BaseActivity implements VolunteerListener {

    RoundImageView ivHead;
    TextView tvPhoneNumber;
    TextView tvName;
    TextView tvIdCardNum;
    TextView tvBirthday;
    TextView tvGender;
    TextView tvPolitical;
    VolunteerRegisterModel model;
    String volName;
    String volPolitical;
    String modifyFlag;  // # 信息修改标识 0可修改
    String volBirthday;
    String volPhone;
    String volImg;
    String volGender;
    String volIdCard;
    /**
     * Stays false until a response with modifyFlag "0" arrives, so a tap before data loads only
     * shows a toast.
     */
    private boolean canModify = false;


    @Override
    public void initData() {
        // requestData uses this model, so it must exist before the first onResume.
        model = new VolunteerRegisterModel(mContext, this);
    }

    @Override
    public void initView() {
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setText("修改");
        moreButton.setOnClickListener(this);
        baseStatusView = (MultipleStatusView) findViewById(R.id.base_status_view);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar button is handled, and other views' clicks are ignored.
        if (v.getId() == R.id.toolbar_more) {
            if (!canModify) {
                ToaskShow.showToast(mContext, "暂时不可修改信息哦", Toast.LENGTH_SHORT);
                return;
            }
            // Forwards the last loaded values, and any field not yet received is sent as null.
            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("volunteerInfoRoute", "1");
            mapParams.put("volPhone", volPhone);
            mapParams.put("volName", volName);
            mapParams.put("volIdCard", volIdCard);
            mapParams.put("volBirthday", volBirthday);
            mapParams.put("volGender", volGender);
            mapParams.put("volPolitical", volPolitical);
            mapParams.put("modifyFlag", modifyFlag);
            PageRouter.open(this, "volunteerModify", mapParams, true);

        }
    }

    @Override
    protected void onDestroy() {
        // Detaches only if the model was created.
        if (model != null) {
            model.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so the shown data is reloaded after returning from the
        // edit page.
        requestData();
    }

    @Override
    public void onIsVolunteer(boolean success, boolean isVolunteer, String msg) {
    }


    @Override
    public void onVolunteerInfo(boolean success, VolunteerInfoBean bean) {
        // On failure the error view appears, and the earlier fields and canModify stay as they
        // were.
        if (!success) {
            showErrorViews();
            return;
        }
        showContent();
        // A successful response with a null bean shows the content without changing any field.
        if (null != bean) {
            volImg = bean.getVolImg();
            // An empty URL leaves the current head image in place.
            if (!TextUtils.isEmpty(volImg)) {
                CommonUtils.setUserHeadImg(VolunteerInfoActivity.this, ivHead, volImg);
            }
            volPhone = bean.getVolPhone();

            tvPhoneNumber.setText(volPhone);
            volName = bean.getVolName();
            tvName.setText(volName);
            volIdCard = bean.getVolIdCard();
            tvIdCardNum.setText(volIdCard);
            volBirthday = bean.getVolBirthday();
            tvBirthday.setText(volBirthday);
            volGender = bean.getVolGender();
            // "2" shows 女 and "1" shows 男; any other value leaves the previous gender text.
            if ("2".equals(bean.getVolGender())) {
                tvGender.setText("女");
            } else if ("1".equals(bean.getVolGender())) {
                tvGender.setText("男");

            }
            volPolitical = bean.getVolPolitical();
            try {
                // A missing code, or one with no text in the political map, falls back to the
                // map's "5" entry.
                if (TextUtils.isEmpty(volPolitical) || TextUtils.isEmpty(model.getPoliticalMap().get(volPolitical))) {
                    tvPolitical.setText(model.getPoliticalMap().get("5"));
                } else {
                    tvPolitical.setText(model.getPoliticalMap().get(volPolitical));
                }
            } catch (Exception e) {
                // Any exception during the lookup also falls back to the "5" entry.
                PrintLog.printDebug(TAG, "set VolPolitical error");
                tvPolitical.setText(model.getPoliticalMap().get("5"));
            }
            modifyFlag = bean.getModifyFlag();
            // Only "0" enables editing; null or any other flag disables it.
            canModify = "0".equals(modifyFlag);

        }


    }

    @Override
    public void onAddModify(boolean success, boolean isModify) {
    }

    @Override
    public void requestData() {
        super.requestData();
        // Runs after the base requestData and before the request starts.
        showLoading();
        model.getVolunteerInfo();

    }

    @Override
    protected String setTitle() {
        return "志愿者信息";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_volunteer_info;
    }
}
