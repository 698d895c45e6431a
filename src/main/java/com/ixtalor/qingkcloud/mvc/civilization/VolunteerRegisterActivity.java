/*
 * Runs a volunteer registration screen that later turns into a read-only view of the saved
 * volunteer record. onResume calls requestData, which asks the model whether the user is a
 * volunteer; the model answers through the VolunteerListener callbacks onIsVolunteer,
 * onVolunteerInfo and onAddModify. For a non-volunteer the form is enabled: date and
 * political-status pickers fill text views, checkInput validates, getInputInfo builds a bean and
 * addOrModifyVolunteerInfo sends it. registerType decides what submit does, and
 * setVolunteerReviewState switches it to "2", locks the fields and fetches the stored record.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.VolunteerInfoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.dialog.TipDialog;
import com.ixtalor.qingkcloud.general.listener.VolunteerListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.civilization.model.VolunteerRegisterModel;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VolunteerRegisterActivity extends BaseActivity implements VolunteerListener {
    private String TAG = "dyx";
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;//手机号码
    @BindView(R.id.etUserName)
    EditText etUserName;//中文姓名
    @BindView(R.id.etIdCard)
    EditText etIdCard;//身份证号码
    @BindView(R.id.rlBirthday)
    RelativeLayout rlBirthday;//出生日期
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.ivBirthSelect)
    ImageView ivBirthSelect;//选择出生日期箭头
    @BindView(R.id.tvMale)
    TextView tvMale;//男
    @BindView(R.id.tvFemale)
    TextView tvFemale;//女
    @BindView(R.id.tvGenderInfo)
    TextView tvGender;//性别信息

    @BindView(R.id.rlPolitical)
    RelativeLayout rlPolitical;//政治面貌
    @BindView(R.id.tvPolitical)
    TextView tvPolitical;
    @BindView(R.id.ivPoliticalSelect)
    ImageView ivPoliticalSelect;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;//申请志愿者
    private VolunteerRegisterModel model;
    /**
     * "0" makes submit register and "2" makes it open the organization list; initView overwrites
     * this from the "volunteerInfoRoute" extra, so a missing extra leaves it null and submit does
     * nothing until setVolunteerReviewState sets "2".
     */
    private String registerType = "0";
    /**
     * Phone number reported by onIsVolunteer, shown on the form and passed as volPhone to the
     * modify page.
     */
    private String volPhone = "";
    /**
     * After the first setGenderSelect call at most one of these two flags is true; checkInput
     * rejects the form while both are false.
     */
    private boolean isMaleSelected = false;
    private boolean isFemaleSelected = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_volunteer_register;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * Picker instances are kept so a tap while one is already showing does not build a second one;
     * otherwise a fresh picker is built on each tap.
     */
    com.bigkoo.pickerview.view.OptionsPickerView pvOptions;
    com.bigkoo.pickerview.view.TimePickerView pvTime;
    /**
     * Theme color read in initView; 0 is treated as no theme color and leaves picker buttons and
     * the male check mark untinted.
     */
    int statusColor;

    /**
     * 选择器
     */
    private void showDialog(View v) {
        // The keyboard is hidden first so it does not sit over the picker.
        imManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        if (R.id.rlBirthday == v.getId()) {
            if (pvTime == null || !pvTime.isShowing()) {
                //控制时间范围
                Calendar startDate = Calendar.getInstance();
                // Selectable range runs from 200 years before today up to today, and the wheel
                // first opens on the date 20 years before today.
                startDate.add(Calendar.YEAR, -200);
                Calendar endDate = Calendar.getInstance();
                endDate.add(Calendar.YEAR, -20);
                TimePickerBuilder timeBuilder = new TimePickerBuilder(this, timeSelectListener);
                // Only year, month and day wheels are shown; hour, minute and second are hidden.
                timeBuilder.setType(new boolean[]{true, true, true, false, false, false});
                timeBuilder.setCancelText("取消");
                timeBuilder.setSubmitText("确认");
                timeBuilder.setContentTextSize(18);
                timeBuilder.setTitleBgColor(Color.WHITE);
                timeBuilder.setTextColorCenter(Color.BLACK);
                timeBuilder.setTextColorOut(getResources().getColor(R.color.black50));
                timeBuilder.setBgColor(getResources().getColor(R.color.volunteerInfo_background));
                timeBuilder.setDate(endDate);
                timeBuilder.setRangDate(startDate, Calendar.getInstance());
                timeBuilder.isCyclic(false);
                if (statusColor != 0) {
                    timeBuilder.setSubmitColor(statusColor);
                    timeBuilder.setCancelColor(statusColor);
                }
                pvTime = timeBuilder.build();
                pvTime.show();
            }
        } else if (R.id.rlPolitical == v.getId()) {//政治面貌
            if (pvOptions == null || !pvOptions.isShowing()) {
                OptionsPickerBuilder optionsBuilder = new OptionsPickerBuilder(VolunteerRegisterActivity.this, optionsSelectListener);
                // Unlike the date picker, every style setting here, button texts included, sits
                // inside this check, so with statusColor 0 the picker keeps the library defaults.
                if (statusColor != 0) {
                    optionsBuilder.setSubmitColor(statusColor);
                    optionsBuilder.setCancelColor(statusColor);
                    optionsBuilder.setCancelText("取消");
                    optionsBuilder.setSubmitText("确认");
                    optionsBuilder.setTitleBgColor(Color.WHITE);
                    optionsBuilder.setTextColorCenter(Color.BLACK);
                    optionsBuilder.setTextColorOut(getResources().getColor(R.color.black50));
                    optionsBuilder.setBgColor(getResources().getColor(R.color.volunteerInfo_background));
                }
                pvOptions = optionsBuilder.build();
                // The choices are the political map's values in iteration order; onOptionsSelect
                // rebuilds the same list and indexes it, so an index only maps back correctly
                // while both calls see the same order.
                ArrayList<String> mPoliticList = new ArrayList<>(model.getPoliticalMap().values());
                pvOptions.setPicker(mPoliticList, null, null);
                pvOptions.show();
            }
        }
    }

    private OnOptionsSelectListener optionsSelectListener = new OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            PrintLog.printDebug(TAG, "政治面貌选中：" + options1);
            ArrayList<String> valueList = new ArrayList<>(model.getPoliticalMap().values());
            // The label, not the key, is shown; getInputInfo turns it back into a key with
            // model.getKey.
            tvPolitical.setText(valueList.get(options1));
        }
    };
    private OnTimeSelectListener timeSelectListener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {//选中事件回调
            try {
                // Month and day are zero-padded, matching the text that checkInput only tests for
                // emptiness.
                String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
                tvBirthday.setText(dateStr);
                PrintLog.printDebug(TAG, "date:" + dateStr);
            } catch (Exception e) {
                PrintLog.printDebug(TAG, "onSaveSelectedDate:" + e.getMessage());
            }
        }
    };
    /**
     * Record fetched by onVolunteerInfo; modifyFlag is only set right after this is assigned, so
     * when modifyFlag is true this is non-null.
     */
    VolunteerInfoBean volunteerInfo;
    /**
     * True only when the fetched record's modify flag equals "0".
     */
    private boolean modifyFlag = false;

    /**
     * 点击提交信息
     */
    private void submit() {
        PrintLog.printDebug(TAG, "submit");
        if ("0".equals(registerType)) {
            if (checkInput()) {
                // The button is disabled before the request so repeated taps send only one;
                // onAddModify re-enables it.
                btnSubmit.setClickable(false);
                model.addOrModifyVolunteerInfo(getInputInfo(), true);
            }
        } else if ("2".equals(registerType)) {//选择所在组织
            PrintLog.printDebug(TAG, "进入组织列表");
            PageRouter.open(this, "organizationlist", null, true);
        }
    }

    InputMethodManager imManager;

    /**
     * 检查输入是否有效
     */
    public boolean checkInput() {
        // Checks run in form order and stop at the first failure, so only one toast appears per
        // tap.
        if (!CommonUtils.checkUserName(etUserName)) {
            ToaskShow.showToast(this, "请输入正确的中文姓名", Toast.LENGTH_SHORT);
            return false;
        } else if (!CommonUtils.checkIdNumber(etIdCard.getText().toString())) {
            ToaskShow.showToast(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT);
            return false;
        } else if (!CommonUtils.checkTextViewEmpty(tvBirthday)) {
            ToaskShow.showToast(this, "请选择出生日期", Toast.LENGTH_SHORT);
            return false;
        } else if (!isFemaleSelected && !isMaleSelected) {
            ToaskShow.showToast(this, "请选择性别", Toast.LENGTH_SHORT);
            return false;
        } else if (!CommonUtils.checkTextViewEmpty(tvPolitical)) {
            ToaskShow.showToast(this, "请选择政治面貌", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * 获取输入的信息
     */
    public VolunteerInfoBean getInputInfo() {
        // A new bean is built on each call, shadowing the field of the same name.
        VolunteerInfoBean volunteerInfo = new VolunteerInfoBean();
        volunteerInfo.setVolPhone(tvPhoneNumber.getText().toString().trim());
        volunteerInfo.setVolName(etUserName.getText().toString().trim());
        volunteerInfo.setVolIdCard(etIdCard.getText().toString().trim());
        volunteerInfo.setVolBirthday(tvBirthday.getText().toString().trim());

        // Female maps to "2" and male to "1"; with neither selected the gender stays unset.
        if (isFemaleSelected) {
            volunteerInfo.setVolGender("2");
        } else if (isMaleSelected) {
            volunteerInfo.setVolGender("1");
        }

        // A label with no matching key leaves the political field unset.
        String politicalKey = model.getKey(tvPolitical.getText().toString());
        if (politicalKey != null) {
            volunteerInfo.setVolPolitical(politicalKey);
        }
        return volunteerInfo;
    }

    @Override
    public void initData() {
    }

    Handler handler = new Handler();

    @Override
    public void onAddModify(boolean isSuccess, final boolean isRegister) {//提交信息回调
        if (isSuccess) {
            // On success a loading view is shown for 500 ms before the dialog and the switch to
            // review mode; a failure only re-enables the button.
            showPostLoadingView(true, baseStatusView);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPostLoadingView(false, baseStatusView);
                    if (isRegister) {//登记就是成为志愿者
                        showDialog();
                        btnSubmit.setClickable(true);
                        setVolunteerReviewState();
                    }
                }
            }, 500);
        } else {
            btnSubmit.setClickable(true);
        }
    }

    /**
     * Characters the ID field accepts: the ten digits plus lowercase and uppercase x.
     */
    String[] idCard = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x", "X"};
    final List<String> idCardList = Arrays.asList(idCard);

    /**
     * Returning null keeps the inserted text as it is, returning "" drops it; this filter runs
     * after the 18-character LengthFilter set in initView.
     */
    private InputFilter idCardFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Empty source, as on deletion, passes unchanged.
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            // One disallowed character rejects the whole insertion, so pasting "12a" inserts
            // nothing.
            for (int i = 0; i < source.toString().length(); i++) {
                if (!idCardList.contains(String.valueOf(source.charAt(i)))) {
                    return "";
                }
            }
            // An x is only kept when it would make the text 18 long: with 17 characters present,
            // 17 + 1 = 18 passes, while with 5 present, 5 + 1 = 6 < 18 and it is dropped. Only the
            // last inserted character is tested.
            if ((dest.length() + source.length()) < 18) {
                if ("x".equals(String.valueOf(source.charAt(source.length() - 1))) || "X".equals(String.valueOf(source.charAt(source.length() - 1)))) {
                    Log.e("dyx", "x return");
                    return "";
                }
            }
            return null;
        }
    };

    @Override
    public void initView() {
        mCenterTitleView.setText("志愿者注册");
        baseStatusView = (MultipleStatusView) findViewById(R.id.base_status_view);
        // statusColor and model must be ready here because onResume, which runs afterwards, calls
        // requestData and the pickers and gender marks read the color.
        statusColor = SharedPreUtils.getPreIntInfo(mContext, "statusColor");
        model = new VolunteerRegisterModel(mContext, this);
        registerType = getIntent().getStringExtra("volunteerInfoRoute");
        PrintLog.printDebug(TAG, "registerType:" + registerType);

        tvMale.setOnClickListener(this);
        tvFemale.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);//申请志愿者
        //为了实现 输入后面直接为x  不能输入字母
        etIdCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), idCardFilter});
        imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        btnSubmit.setBackgroundResource(R.drawable.login_button_bg);
        CommonUtils.setThemeButtonViewBackground(this, btnSubmit);
    }

    @Override
    public void onClick(View v) {
        // Birthday and political rows only get this listener in the non-volunteer branch of
        // onIsVolunteer, and toolbar_more only through setVolunteerReviewState.
        switch (v.getId()) {
            case R.id.rlBirthday:
            case R.id.rlPolitical:
                showDialog(v);
                break;
            case R.id.tvMale:
            case R.id.tvFemale:
                setGenderSelect(v.getId());
                break;
            case R.id.btnSubmit:
                PrintLog.printDebug(TAG, "点击提交、保存、进入组织");
                submit();
                break;
            case R.id.toolbar_more:
                // The modify page gets the fetched record's fields, with the phone taken from
                // onIsVolunteer.
                if (modifyFlag) {
                    HashMap map = new HashMap();
                    map.put("volPhone", volPhone);
                    map.put("volName", volunteerInfo.getVolName());
                    map.put("volIdCard", volunteerInfo.getVolIdCard());
                    map.put("volBirthday", volunteerInfo.getVolBirthday());
                    map.put("volGender", volunteerInfo.getVolGender());
                    map.put("volPolitical", volunteerInfo.getVolPolitical());
                    PageRouter.open(this, "volunteerModify", map, true);
                } else {
                    ToaskShow.showToast(this, "暂时不可修改信息哦", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // detach is called only when initView got far enough to create the model.
        if (model != null) {
            model.detach();
        }
    }

    @Override
    public void onIsVolunteer(boolean isSuccess, boolean isVolunteer, String volPhone) {
        // A failed check shows the error view and leaves the form untouched.
        if (!isSuccess) {
            showErrorViews();
            return;
        }
        this.volPhone = volPhone;
        // Volunteers go to review mode, which fetches the record; the content view is then shown
        // by onVolunteerInfo.
        if (isVolunteer) {//如果是志愿者就去请求志愿者信息
            PrintLog.printDebug(TAG, "是志愿者 查看志愿者信息");
            setVolunteerReviewState();
        } else {//不是志愿者 进入注册页
            showContent();
            PrintLog.printDebug(TAG, "不是志愿者 进入登记页");
            mCenterTitleView.setText("志愿者注册");
            rlBirthday.setOnClickListener(this);
            rlPolitical.setOnClickListener(this);

            tvPhoneNumber.setText(volPhone);
            // Male is the default unless female was already picked, so a female choice survives
            // the repeated check done on each resume.
            if (!isFemaleSelected) {
                setGenderSelect(R.id.tvMale);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The volunteer check reruns on every resume, so returning from the modify or organization
        // page refreshes the shown data.
        requestData();
    }

    @Override
    public void onVolunteerInfo(boolean isSuccess, VolunteerInfoBean volunteerInfo) {
        if (!isSuccess) {
            showErrorViews();
            return;
        }
        showContent();
        // A null record still shows the content view but leaves the fields as they were.
        if (volunteerInfo != null) {
            this.volunteerInfo = volunteerInfo;
            tvPhoneNumber.setText(volunteerInfo.getVolPhone());
            etUserName.setText(volunteerInfo.getVolName());
            PrintLog.printDebug(TAG, "volunteerInfo.getVolIdCard():" + volunteerInfo.getVolIdCard());
            etIdCard.setText(volunteerInfo.getVolIdCard());
            tvBirthday.setText(volunteerInfo.getVolBirthday());

            // Only codes "1" and "2" set the gender text; any other value leaves it unchanged.
            if ("1".equals(volunteerInfo.getVolGender())) {
                tvGender.setText("男");
            } else if ("2".equals(volunteerInfo.getVolGender())) {
                tvGender.setText("女");
            }
            modifyFlag = "0".equals(volunteerInfo.getModifyFlag()) ? true : false;
            try {
                // A key with no label, or any error during the lookup, shows the label stored
                // under key "5" instead.
                String political = model.getPoliticalMap().get(volunteerInfo.getVolPolitical());
                if (!TextUtils.isEmpty(political)) {
                    tvPolitical.setText(political);
                } else {
                    tvPolitical.setText(model.getPoliticalMap().get("5"));
                }
            } catch (Exception e) {
                PrintLog.printDebug(TAG, "set VolPolitical error");
                tvPolitical.setText(model.getPoliticalMap().get("5"));
            }
        }
    }

    @Override
    public void requestData() {
        super.requestData();
        model.isVolunteer();
    }

    public void setGenderSelect(int genderViewId) {
        // Tapping the already selected option does nothing, so drawables are only swapped on a
        // real change.
        if (R.id.tvMale == genderViewId && !isMaleSelected) {
            isMaleSelected = true;
            isFemaleSelected = false;
            tvMale.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.register_checked), null, null, null);
            if (statusColor != 0) {
                androidx.core.graphics.drawable.DrawableCompat.setTint(tvMale.getCompoundDrawables()[0], statusColor);
            }
            tvFemale.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.register_uncheck), null, null, null);
        } else if (R.id.tvFemale == genderViewId && !isFemaleSelected) {
            isFemaleSelected = true;
            isMaleSelected = false;
            tvFemale.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.register_checked), null, null, null);
            tvMale.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.register_uncheck), null, null, null);
        }
    }

    public void setVolunteerReviewState() {
        // Turns the form read-only: name and ID lose focusability, the rows stop taking clicks,
        // the gender choices give way to a plain text, and submit becomes joining an organization.
        registerType = "2";
        mCenterTitleView.setText("志愿者信息");
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setText("修改");
        moreButton.setOnClickListener(this);
        btnSubmit.setText("加入组织");
        ivBirthSelect.setVisibility(View.GONE);
        ivPoliticalSelect.setVisibility(View.GONE);
        etUserName.setFocusable(false);
        etIdCard.setFocusable(false);
        tvMale.setVisibility(View.GONE);
        tvFemale.setVisibility(View.GONE);
        tvGender.setVisibility(View.VISIBLE);
        CommonUtils.setThemeButtonViewBackground(this, btnSubmit);
        // The fetched record arrives in onVolunteerInfo, which fills the now-locked fields.
        model.getVolunteerInfo();
        rlBirthday.setClickable(false);
        rlPolitical.setClickable(false);

    }

    public void showDialog() {
        // A dialog that is still showing is cancelled before being replaced, so only one is
        // visible.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.cancel();
        }
        tipDialog = new TipDialog.Builder()
                .setConfirmText("前往加入")
                .setCancelText("再看看")
                .setContent("已登记为志愿者，请前往加入组织，参与志愿者活动哦")
                .setCallback(new TipDialog.DialogCallback() {
                    @Override
                    public void conifm(String dialogContent) {
                        //跳转到加入组织页面
                        PageRouter.open(VolunteerRegisterActivity.this, "organizationlist", null, true);
                    }

                    // Choosing to wait only closes the dialog.
                    @Override
                    public void cancel(String dialogContent) {
                    }
                }).bulid(this);
        tipDialog.show();
    }

    TipDialog tipDialog;
}
