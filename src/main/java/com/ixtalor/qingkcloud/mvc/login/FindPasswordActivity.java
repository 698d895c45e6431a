/*
 * Drives the password-recovery screen: the user enters a mobile number, types the text shown in a
 * server-issued image code, requests an SMS code, then submits a new password. initView wires the
 * inputs and buttons to this activity's onClick and afterTextChanged and loads the first image
 * code. getSmsCode and submitMessage send their requests through ApiRequest and react to the ret
 * value inside the reply's results node. The flags canRefresh and hasRandomgImg, the lock on the
 * image-code input and the label of the SMS button are shared by the click handler, both network
 * callbacks, the countdown timer and changeButtonState, which undoes the lock after a failed
 * request.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.appmanage.AppStart;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 类描述：找回密码页面
 */
public class FindPasswordActivity extends BaseActivity implements TextWatcher {

    private static final String TAGS = "FindPasswordActivity";

    /**
     * True while the password field shows plain text; onClick flips it after swapping the
     * transformation method.
     */
    private boolean isShowPass = false;

    /**
     * Set to true once getRandomImg has posted an image load and never set back to false here;
     * afterTextChanged only reveals the refresh control while it is still false.
     */
    private boolean hasRandomgImg;

    /**
     * False from a successful SMS request until changeButtonState runs, so taps on the image code
     * are ignored in that time.
     */
    private boolean canRefresh = true;
    /**
     * Created in initData; started only when an SMS request returns ret 100, and cancelled by
     * changeButtonState and onDestroy.
     */
    private ResendCountDownTimer myCount;

    private static final String MOBILE_ERROR_TIPS = "手机号码格式不对";

    /**
     * Time of the last SMS-button tap that was not rejected as offline, used to drop taps closer
     * than 2000 ms.
     */
    private long lastClickTime = 0;

    @Override
    protected void onBeforeSetContentLayout() {
        pageCode = "findpwd";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected String setTitle() {
        return "找回密码";
    }

    @Override
    protected boolean isRejectUserRuleAction() {
        return false;
    }

    @BindView(R.id.findPass_nameText) EditText findPassNameText;//输入手机号
    @BindView(R.id.findPass_randomImg) ImageView findPassRandomImg;//随机码图片
    @BindView(R.id.findPass_randomText) EditText findPassRandomText;
    @BindView(R.id.findPass_yanzhengImg) TextView findPassYanzhengImg;//获取验证码
    @BindView(R.id.findPass_yanzhengText) EditText findPassYanzhengText;
    @BindView(R.id.findPass_showPassImg) ImageView findPassShowPassImg;//明文显示密码
    @BindView(R.id.findPass_passText) EditText findPassPassText;//输入密码
    @BindView(R.id.findPass_submitButton) TextView submitButton;
    @BindView(R.id.findPass_refreshRandomImg) RelativeLayout findPassRefreshRandomImg;//刷新随机码
    @BindView(R.id.findPass_random_part) RelativeLayout findPassRandomPart;//随机码部分
    @BindView(R.id.find_yanZhengTiShi) TextView findYanZhengTiShi;//验证码提示
    /**
     * Rebuilt by each getRandomImg call from the base request URL, the model/method path and the
     * query parameters.
     */
    private String randomImgUrl;//随机码图片路径

    /**
     * Routes taps from the views registered in initView; the image and its refresh container share
     * one branch, so tapping either loads a new image code.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.findPass_randomImg://随机码
            case R.id.findPass_refreshRandomImg:
                PrintLog.printError(TAGS, "刷新随机码");
                // While canRefresh is false the tap does nothing and shows no message.
                if (canRefresh) {
                    // Both checks get a null message here; the toast below is the feedback for an
                    // empty or malformed number.
                    if (!CommonUtils.checkIsNull(FindPasswordActivity.this, findPassNameText
                            , null)
                            && CommonUtils.checkMobile(FindPasswordActivity.this,
                            findPassNameText, null)) {
                        getRandomImg();
                    } else {
                        ToaskShow.showToast(FindPasswordActivity.this,
                                "请输入正确的手机号", Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.findPass_yanzhengImg:
                // A throttled tap also moves lastClickTime, so quick taps keep extending the wait:
                // with taps at 0 and 1500 ms the second is dropped and a tap at 3000 ms is dropped
                // too, since 3000 − 1500 < 2000.
                if (System.currentTimeMillis() - lastClickTime < 2000L)//短时间内多次点击
                {
                    lastClickTime = System.currentTimeMillis();
                    return;
                }
                // An offline tap returns before lastClickTime is updated, so the first tap after
                // reconnecting is not throttled.
                if (!CommonUtils.isNetOk(FindPasswordActivity.this)) {
                    ToaskShow.showToast(FindPasswordActivity.this,
                            "您的网络已断开，联网后重新获取", Toast.LENGTH_SHORT);
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                PrintLog.printError(TAGS, "获取验证码 ");
                // The number must be non-empty and well formed, then the image code non-empty; any
                // failed check leaves the form editable and sends nothing.
                if (!CommonUtils.checkIsNull(FindPasswordActivity.this, findPassNameText, "请" +
                        "输入您的账号") && CommonUtils.checkMobile(FindPasswordActivity.this,
                        findPassNameText, MOBILE_ERROR_TIPS)) {
                    if (!CommonUtils.checkIsNull(FindPasswordActivity.this,
                            findPassRandomText, "请输入随机码")) {
                        // The image-code input, its refresh control and the SMS button are locked
                        // before the request starts; changeButtonState unlocks them on a
                        // non-success answer or a network error.
                        findPassRandomText.setFocusable(false);//随机码不可编辑
                        findPassRandomText.setFocusableInTouchMode(false);
                        findPassRefreshRandomImg.setClickable(false);//随机码不可点击
                        findPassYanzhengImg.setClickable(false);//验证码不可点击
                        getSmsCode();
                    }
                }
                break;
            case R.id.findPass_showPassImg://密码
                PrintLog.printError(TAGS, "是否明文展示密码 ");
                // isShowPass true means plain text is showing, so this branch masks it again.
                if (isShowPass) {
                    findPassPassText.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());// 隐藏密码
                    findPassShowPassImg.setImageResource(R.mipmap.login_close_eyes);
                } else {
                    findPassPassText.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());// 显示密码
                    findPassShowPassImg.setImageResource(R.mipmap.login_open_eyes);
                }
                isShowPass = !isShowPass;
                findPassPassText.postInvalidate();
                // 切换后将EditText光标置于末尾
                CharSequence charSequence = findPassPassText.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.findPass_submitButton://点击“确定”  提交找回密码信息
                PrintLog.printError(TAGS, "提交修改信息 ");
                submitMessage();
                break;
        }
    }

    @Override
    public void initData() {
        PrintLog.printError(TAGS, "获取随机码信息");
        // A 60-second countdown with a tick each second, driving the label of the SMS button.
        myCount = new ResendCountDownTimer(60000, 1000);
    }


    @Override
    public void initView() {
        //隐藏掉相关图标
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);

        // A stored colour of 0 counts as unset and falls back to the gold resource, so a stored
        // fully transparent black would also fall back.
        int colorCacheHeadTitle_status = SharedPreUtils.getPreIntInfo
                (FindPasswordActivity.this, "statusColor");
        if (colorCacheHeadTitle_status != 0) {
            findYanZhengTiShi.setTextColor(colorCacheHeadTitle_status);
        } else {
            findYanZhengTiShi.setTextColor(getResources().getColor(R.color.gold));
        }

        findPassShowPassImg.setOnClickListener(this);
        findPassRandomImg.setOnClickListener(this);
        findPassYanzhengImg.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The four EditTexts share afterTextChanged, so each edit to any of them re-evaluates the
        // submit button.
        findPassNameText.addTextChangedListener(this);//输入手机号
        findPassRandomText.addTextChangedListener(this);//随机码
        // When the image-code field gains focus the mobile number is checked first, prompting the
        // user before a code is typed for an empty or malformed number.
        findPassRandomText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (CommonUtils.isEmpty(findPassNameText.getText().toString())) {
                        ToaskShow.showToast(FindPasswordActivity.this, "请输入您的手机号码",
                                Toast.LENGTH_SHORT);
                    } else {
                        CommonUtils.checkMobile(FindPasswordActivity.this, findPassNameText.getText
                                ().toString(), MOBILE_ERROR_TIPS);
                    }
                }
            }
        });
        findPassYanzhengText.addTextChangedListener(this);//验证码
        findPassPassText.addTextChangedListener(this);//输入密码
        findPassRefreshRandomImg.setOnClickListener(this);
        // The first image code is requested as soon as the views are wired.
        getRandomImg();//获取随机码图片
    }

    /**
     * 获取随机码图片
     */
    private void getRandomImg() {
        // Reset to the base URL first because the posted runnable appends the model/method path;
        // keeping the old value would stack a second path onto it.
        randomImgUrl = AppConfig.REQUEST_URL;
        PrintLog.printError(TAGS, "获取随机码");
        // When offline no load is posted, the old image stays in place and hasRandomgImg is
        // unchanged.
        if (!CommonUtils.isNetOk(FindPasswordActivity.this)) {
            ToaskShow.showToast(FindPasswordActivity.this,
                    "您的网络已断开，联网后重新获取", Toast.LENGTH_SHORT);
            return;
        }
        // new Handler() uses the Looper of the calling thread, so the URL build and image load run
        // in a later message on that thread rather than inline.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<>();
                params.put("model", "customer");
                params.put("method", "randomCode");
                // With model customer and method randomCode the URL becomes the base URL followed
                // by customer/randomCode.
                randomImgUrl += params.get("model") + "/" + params.get("method");
                params.put("appid", "YOUR_APP_ID");
                params.put("os", "android");
                params.put("timestamp", AppContext.timestamp());
                params.put("terminal", "1");
                params.put("v", AppContext.version());
                params.put("udid", AppStart.uid());
                randomImgUrl = CommonUtils.appendParams(randomImgUrl, params);
                PrintLog.printError(TAGS, "imgUrl:" + randomImgUrl);
                // RGB_565 stores 2 bytes per pixel with no alpha, half of ARGB_8888, for the code
                // image.
                Picasso
                        .with(FindPasswordActivity.this)
                        .load(randomImgUrl)
                        .config(Bitmap.Config.RGB_565)
                        .into(findPassRandomImg);
                // Set once the load is queued, not when the download completes.
                hasRandomgImg = true;
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getSmsCode() {
        // Sends the RSA-encrypted mobile number and the typed image code. ret 100 starts the
        // countdown and keeps the image code locked; 204 clears the image-code text and unlocks;
        // 200 unlocks; any other value also clears the SMS input and fetches a new image.
        PrintLog.printError(TAGS, "获取验证码开始。。。");
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "customer");
        params.put("method", "getFindPwSMS");
        params.put("mobile", CommonUtils.encryptRSA(findPassNameText.getText().toString()));
        params.put("randomCode", findPassRandomText.getText().toString());
        // The map returned by getVerifyParams replaces params and is what gets sent.
        params = CommonUtils.getVerifyParams(params);
        ApiRequest<String> apiRequest = new ApiRequest<>(this);
        apiRequest.request(params, new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String s) {
                // The results node is pulled out first; ret and msg are then read from inside it,
                // with quotes stripped from msg before it is shown.
                s = GsonUtils.getNoteJsonString(s, "results");
                final String ret = GsonUtils.getNoteJsonString(s, "ret");
                final String msg = CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(s, "msg"));
                if ("100".equals(ret)) {
                    ToaskShow.showToast(FindPasswordActivity.this, "验证码已发送到您的手机上，请查收", Toast
                            .LENGTH_SHORT);
                    // 开始计时
                    myCount.start();
                    // Image refresh stays blocked until changeButtonState runs; the countdown
                    // finishing does not call it.
                    canRefresh = false;
                    findPassRandomText.setFocusable(false);//随机码不可编辑
                    findPassRandomText.setFocusableInTouchMode(false);
                    // The refresh container is made clickable but hidden, so it receives no taps
                    // while the sent code is in use.
                    findPassRefreshRandomImg.setClickable(true);
                    findPassRandomPart.setBackgroundDrawable(getResources().getDrawable(R.drawable
                            .login_button_bg));
                    findPassRefreshRandomImg.setVisibility(View.INVISIBLE);
                } else if ("204".equals(ret)) {//提示用户重新刷新随机码
                    // ret 204 clears only the typed image code and keeps the current image,
                    // leaving the user to refresh it.
                    findPassRandomText.setText("");
                    changeButtonState();
                    ToaskShow.showToast(FindPasswordActivity.this, msg, Toast.LENGTH_SHORT);
                } else if ("200".equals(ret)) {
                    changeButtonState();
                    ToaskShow.showToast(FindPasswordActivity.this, msg, Toast.LENGTH_SHORT);
                } else {
                    changeButtonState();
                    findPassYanzhengText.setText("");
                    ToaskShow.showToast(FindPasswordActivity.this, msg, Toast.LENGTH_SHORT);
                    // Any other ret loads a new image and restores the refresh control and the
                    // plain background of the image-code row, undoing the success styling.
                    getRandomImg();//获取随机码
                    findPassRandomPart.setBackgroundDrawable(null);
                    findPassRefreshRandomImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void systemError(Request request, String errorMsg, Exception exception) {
                // On a network or system error only the lock is undone; nothing is shown to the
                // user here.
                changeButtonState();
            }

            @Override
            public void retLoad(String s) {

            }
        });
    }

    /**
     * 提交修改信息
     */
    private void submitMessage() {
        // Repeated quick taps on submit return here before any check or request.
        if(CommonUtils.isFastClick()) return;

        PrintLog.printError(TAGS, "提交修改密码信息");
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "customer");
        params.put("method", "findPassword");
        params = CommonUtils.getVerifyParams(params);
        //提交时，判断所需的信息是否为空，判断手机号、验证码及新密码是否规范
        if (!CommonUtils.checkIsNull(FindPasswordActivity.this, findPassNameText, "请输入您的账号")) {
            if (CommonUtils.checkMobile(FindPasswordActivity.this, findPassNameText, "手机号码格式不对")) {
                params.put("mobile", CommonUtils.encryptRSA(findPassNameText.getText().toString().trim()));
                if (!CommonUtils.checkIsNull(FindPasswordActivity.this, findPassYanzhengText,
                        "请输入验证码")) {
                    params.put("smsCode", findPassYanzhengText.getText().toString().trim());
                    if (!CommonUtils.checkIsNull(FindPasswordActivity.this, findPassPassText,
                            "请输入您的密码")) {
                        // Length is counted after trimming: "  abcdefg " has 10 characters but
                        // only 7 after trim, so it is rejected.
                        int passwordCount = findPassPassText.getText().toString().trim().length();
                        if (passwordCount < 8 || passwordCount > 16) {
                            ToaskShow.showToast(FindPasswordActivity.this,
                                    "请输入8-16位新密码", Toast.LENGTH_SHORT);
                            return;
                        }
                        // The untrimmed text is hashed with MD5 and the hash is RSA-encrypted, so
                        // surrounding spaces are part of what is sent.
                        params.put("password", CommonUtils.encryptRSA(MD5.GetMD5Code(findPassPassText.getText().toString())));
                        params = CommonUtils.getVerifyParams(params);
                    }
                    // When isWeakPwd returns false the request is not sent and the toast states
                    // the rule: at least two kinds among letters, digits and special characters.
                    if (!CommonUtils.isWeakPwd(findPassPassText.getText().toString().trim())) {
                        ToaskShow.showToast(FindPasswordActivity.this, "请输入包含字母、数字、特殊字符\n " +
                                "至少两种的8-16位密码", Toast.LENGTH_SHORT);
                        return;
                    }
                    ApiRequest<String> apiRequest = new ApiRequest<>(FindPasswordActivity.this);
                    apiRequest.request(params, new ListLoadCallback() {
                        @Override
                        public void loadList(List list) {

                        }

                        @Override
                        public void loadString(String s) {
                            s = GsonUtils.getNoteJsonString(s, "results");
                            String ret = GsonUtils.getNoteJsonString(s, "ret");
                            // ret 100 closes the screen; the toast is still shown with this
                            // activity as context.
                            if ("100".equals(ret)) {
                                finish();
                                ToaskShow.showToast(FindPasswordActivity.this, "找回密码成功", Toast
                                        .LENGTH_SHORT);
                            } else if ("11012".equals(GsonUtils.getNoteJsonString(s, "ret"))) {//生成新的随机码图片
                                findPassRandomText.setText("");
                                findPassPassText.setText("");
                                findPassYanzhengText.setText("");
                                changeButtonState();
                                getRandomImg();//获取随机码
                                findPassRandomPart.setBackgroundDrawable(null);
                                findPassRefreshRandomImg.setVisibility(View.VISIBLE);
                                ToaskShow.showToast(FindPasswordActivity.this, CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(s, "msg")), Toast.LENGTH_SHORT);
                            } else {
                                // Any other ret clears only the SMS code and keeps the rest of the
                                // form.
                                findPassYanzhengText.setText("");
                                ToaskShow.showToast(FindPasswordActivity.this, CommonUtils
                                        .removeQuotes(GsonUtils.getNoteJsonString(s, "msg")),
                                        Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void systemError(Request request, String errorMsg, Exception
                                exception) {

                        }

                        @Override
                        public void retLoad(String s) {

                        }
                    });
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from updating the SMS button after the screen is destroyed.
        if (myCount != null) myCount.cancel();
    }

    /**
     * 改变按钮状态
     */
    private void changeButtonState() {
        // Puts the form back in its pre-request state: stops the countdown, unlocks the image-code
        // input and refresh control, allows image refresh and resets the SMS button's label,
        // background and clickability.
        if (myCount != null) myCount.cancel();
        findPassRandomText.setFocusable(true);//随机码可编辑
        findPassRandomText.setFocusableInTouchMode(true);
        findPassRefreshRandomImg.setClickable(true);//随机码可点击
        canRefresh = true;
        findPassYanzhengImg.setBackgroundResource(R.drawable.yanzhengma_bg);
        findPassYanzhengImg.setText("获取验证码");
        findPassYanzhengImg.setClickable(true);//验证码可以点击
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Submit is enabled only while all four inputs are non-empty; the clickable drawable is
        // set first and the theme background is then applied on top of it.
        if (!CommonUtils.checkIsNull(FindPasswordActivity.this, findPassNameText, null) &&
                !CommonUtils.checkIsNull(FindPasswordActivity.this, findPassRandomText, null) &&
                !CommonUtils.checkIsNull(FindPasswordActivity.this, findPassYanzhengText, null) &&
                !CommonUtils.checkIsNull(FindPasswordActivity.this, findPassPassText, null)) {
            submitButton.setBackgroundResource(R.drawable.login_button_clickable);
            CommonUtils.setThemeButtonViewBackground(FindPasswordActivity.this, submitButton);
            submitButton.setEnabled(true);
        } else {
            submitButton.setBackgroundResource(R.drawable.login_button_bg);
            submitButton.setEnabled(false);
        }
        // The refresh control is shown for a valid number with an empty image code, but only while
        // no image load has been queued yet.
        if (!CommonUtils.checkIsNull(FindPasswordActivity.this, findPassNameText, null) &&
                CommonUtils.checkMobile(FindPasswordActivity.this, findPassNameText, null) &&
                CommonUtils.checkIsNull(FindPasswordActivity.this, findPassRandomText, null) &&
                !hasRandomgImg) {
            findPassRefreshRandomImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 定义与Button有关的时间的类
     */
    class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the 60 seconds end, the SMS button gets its label and background back and
            // becomes clickable, while the image-code lock and canRefresh stay as they were.
            PrintLog.printInfor(TAGS, "结束时要做的事");
            findPassYanzhengImg.setBackgroundResource(R.drawable.yanzhengma_bg);
            findPassYanzhengImg.setText("获取验证码");
            findPassYanzhengImg.setClickable(true);//验证码可以点击
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left: 45300 ms remaining displays 45s.
            findPassYanzhengImg.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
        }
    }
}
