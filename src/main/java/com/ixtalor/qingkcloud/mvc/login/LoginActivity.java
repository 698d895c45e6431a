/*
 * Runs the account login screen. The login button stays disabled until both input fields are
 * filled, and a submit is blocked behind a risk dialog until the agreement box is ticked. loginIn
 * checks the mobile number and password, then sends the username and an MD5 hash of the password,
 * each passed through CommonUtils.encryptRSA, via ApiRequest. On a "100" ret it stores the token
 * and profile in SharedPreUtils and AppContext, sets an activity result chosen by the page_from
 * extra, broadcasts the login change and finishes. The third-party buttons instead open
 * CommonWebActivity for a result, which onActivityResult turns into this screen's own result.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.dialog.PrivacyAgreementDialog;
import com.ixtalor.qingkcloud.general.commonview.dialog.PrivacyRejectRiskDialog;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.StatisticUtils;
import com.ixtalor.qingkcloud.mvc.circle.RecomActivity;
import com.ixtalor.qingkcloud.mvc.civilization.CivilizationActDetailActivity;
import com.ixtalor.qingkcloud.mvc.civilization.ordersheet.CitizenOrderListActivity;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.livebroadcast.LiveVideoBroadDetailActivity;
import com.ixtalor.qingkcloud.mvc.personal.ParentMessageActivity;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * The activity is its own TextWatcher, so edits in either input field re-run showSubmmitStyle and
 * the button's enabled state always follows the current text.
 */
public class LoginActivity extends BaseActivity implements TextWatcher {
    /**
     * Request code for the third-party web login when page_from is not "webView"; that case uses
     * request code 0. onActivityResult picks its reply intent by telling these two codes apart.
     */
    public static final int THIRD_LOGIN_CODE = 123;
    private static final String TAGS = "LoginActivity";
    /**
     * Points at the most recent LoginActivity once initView has run; nothing in this class sets it
     * back to null.
     */
    public static LoginActivity instance = null;
    @BindView(R.id.iv_checked_agreement)
    ImageView ivCheckedAgreement;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_register_agreement)
    TextView tvRegisterAgreement;
    @BindView(R.id.tv_private_agreement)
    TextView tvPrivateAgreement;
    @BindView(R.id.tv_underage_agreement)
    TextView tvUnderageAgreement;
    /**
     * Gates the submit click. It becomes true when the check row is ticked or the agreement dialog
     * is confirmed, and false when the row is unticked.
     */
    boolean isAgreementChecked = false;
    @BindView(R.id.login_top_part)
    RelativeLayout loginTopPart;
    @BindView(R.id.name_view)
    EditText nameView;
    @BindView(R.id.password_view)
    EditText passwordView;
    @BindView(R.id.login_pass_part)
    RelativeLayout loginPassPart;
    @BindView(R.id.login_error_prompt)
    TextView loginErrorPrompt;
    @BindView(R.id.login_forgetPassword)
    TextView loginForgetPassword;
    @BindView(R.id.login_submit)
    TextView loginButton;
    @BindView(R.id.login_sina)
    ImageView loginSina;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    ImageView loginWeixin;
    @BindView(R.id.login_registButton)
    TextView loginRegistButton;
    @BindView(R.id.login_layout)
    RelativeLayout loginLayout;
    @BindView(R.id.login_eyes)
    ImageView loginEyes;
    PrivacyAgreementDialog privacyAgreementDialog;
    private PrivacyRejectRiskDialog rejectRiskDialog;
    /**
     * False means the password is masked. The login_eyes click flips it after swapping the
     * transformation method.
     */
    private Boolean isShowPass = false;

    /**
     * 到哪个详情页面去
     */
    private String pageFrom;

    /**
     * 登录方式，0 为普通方式登录
     */
    private int loginType = 0;
    /**
     * The uid and token fields are read only when loginType is not 0, where they are saved as
     * "userName" and "thirdToken". The uid declared inside loginIn is a separate local and does
     * not set this field.
     */
    private String uid;
    private String token;
    /**
     * Shared by every showAgreementDialog call. Confirming has the same effect as ticking the
     * check row: tick shown, flag set, button refreshed, "is_read_agreement" stored true. Cancel
     * only dismisses and stores false. The three link callbacks open the webView page with a style
     * key and the share and menu controls hidden.
     */
    private PrivacyAgreementDialog.AgreementCallback agreementCallback = new PrivacyAgreementDialog.AgreementCallback() {
        @Override
        public void onConfirm() {
            ivCheckedAgreement.setVisibility(View.VISIBLE);
            isAgreementChecked = true;
            privacyAgreementDialog.dismiss();
            showSubmmitStyle();
            SharedPreUtils.setBooleanToPre(mContext, "is_read_agreement", true);
        }

        @Override
        public void onCancel() {
            privacyAgreementDialog.dismiss();
            SharedPreUtils.setBooleanToPre(LoginActivity.this, "is_read_agreement", false);
        }

        @Override
        public void onPrivacyAgreement() {
            HashMap<String, String> page_data = new HashMap<String, String>();
            page_data.put("web_page_style", "registPrivacy");
            page_data.put("show_share_btn", "false");
            page_data.put("show_menu_rl", "false");
            PageRouter.open(LoginActivity.this, "webView", page_data, true);
        }

        @Override
        public void onRegisterAgreement() {
            HashMap<String, String> page_data = new HashMap<String, String>();
            page_data.put("web_page_style", "registXieYi");
            page_data.put("show_share_btn", "false");
            page_data.put("show_menu_rl", "false");
            PageRouter.open(LoginActivity.this, "webView", page_data, true);
        }

        @Override
        public void onUnderageAgreement() {
            HashMap<String, String> page_data = new HashMap<String, String>();
            page_data.put("web_page_style", "underAgePrivacy");
            page_data.put("show_share_btn", "false");
            page_data.put("show_menu_rl", "false");
            PageRouter.open(LoginActivity.this, "webView", page_data, true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        pageCode = "login";
    }

    @Override
    protected boolean isRejectUserRuleAction() {
        return false;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected String setTitle() {
        return "用户登录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields. Until this runs they are null, so any view access must come
        // after it.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // These toolbar buttons come from BaseActivity and are not used on the login screen.
        shareButton.setVisibility(View.GONE);
        serachButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        loginButton.setOnClickListener(this);
        loginSina.setOnClickListener(this);
        loginQq.setOnClickListener(this);
        loginForgetPassword.setOnClickListener(this);
        loginRegistButton.setOnClickListener(this);
        loginEyes.setOnClickListener(this);
        // Both fields report to the same watcher, so a change in either one re-evaluates the
        // button.
        nameView.addTextChangedListener(this);
        passwordView.addTextChangedListener(this);
        llCheck.setOnClickListener(this);
        tvRegisterAgreement.setOnClickListener(this);
        tvPrivateAgreement.setOnClickListener(this);
        tvUnderageAgreement.setOnClickListener(this);

        instance = this;
        // 检测登录时间
        CommonUtils.checkTime(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        pageFrom = intent.getStringExtra("page_from");
        // Clears the stored agreement flag on every entry, so a true value from an earlier visit
        // is not reused. Only a tick or a dialog confirm sets it again.
        SharedPreUtils.setBooleanToPre(this, "is_read_agreement", false);//默认首次登录没同意
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PrintLog.printDebug("LoginActivity", "第三方登陆成功  回掉刷新页面");
        // Only successful returns are handled; after a cancel this screen stays open.
        if (Activity.RESULT_OK == resultCode) {
            SharedPreUtils.setBooleanToPre(this, "qucpuxwfqcxusxawbtotufcwdbxurfapfromLogin", true);
            Intent intent = null;
            // The code mirrors the one chosen in onClick. THIRD_LOGIN_CODE replies with
            // HomePageActivity when the live-model flag is set, and RecomActivity otherwise. Code
            // 0 (the page_from "webView" case) replies with CommonWebActivity. Any other code
            // leaves the intent null, yet the screen still returns RESULT_OK and finishes.
            if (requestCode == THIRD_LOGIN_CODE) {
                if (SharedPreUtils.getPreBooleanInfo(this, "qucpuxwfqcxusxawbtotufcwdbxurfap_hasLiveModel")) {
                    intent = new Intent(this, HomePageActivity.class);
                } else {
                    intent = new Intent(this, RecomActivity.class);
                }
            } else if (requestCode == 0) {
                intent = new Intent(this, CommonWebActivity.class);
            }
            // The intent is only data handed back to the caller; this activity does not start it.
            this.setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Passed as the animation flag to each PageRouter.open call below.
        Boolean animated = true;
        switch (v.getId()) {
            case R.id.login_submit:
                //切换密码页面为普通方式登录
                PrintLog.printError(TAGS, "普通方式登录");
                // Resetting to 0 makes loginIn validate and send the typed mobile and password.
                loginType = 0;
                // 点击同意用户协议
                if (!isAgreementChecked) {
                    // 提示查看用户协议
                    showRejectPrivacyDialog();
                    // Returning here leaves the login to the risk dialog. Its confirm calls
                    // loginIn directly and does not set isAgreementChecked.
                    return;
                } else {
                    loginIn();
                }
                break;
            case R.id.login_sina:
                PrintLog.printDebug("LoginActivity", "--新浪登录--跳转到wap页面");
                Intent loginIntent = new Intent(this, CommonWebActivity.class);
                loginIntent.putExtra("login_type", "sina");
                loginIntent.putExtra("web_title", "第三方登录");
                loginIntent.putExtra("web_page_style", "loginPage");
                // When opened from a web page, code 0 makes onActivityResult reply with
                // CommonWebActivity; otherwise THIRD_LOGIN_CODE routes to the home or
                // recommendation page.
                if ("webView".equals(pageFrom)) {
                    startActivityForResult(loginIntent, 0);
                } else {
                    startActivityForResult(loginIntent, THIRD_LOGIN_CODE);
                }

                break;
            case R.id.login_qq:
                PrintLog.printDebug("LoginActivity", "---QQ登录--跳转到wap页面");
                Intent qqloginIntent = new Intent(this, CommonWebActivity.class);
                qqloginIntent.putExtra("login_type", "qq");
                qqloginIntent.putExtra("web_title", "第三方登录");
                qqloginIntent.putExtra("web_page_style", "loginPage");
                if ("webView".equals(pageFrom)) {
                    startActivityForResult(qqloginIntent, 0);
                } else {
                    startActivityForResult(qqloginIntent, THIRD_LOGIN_CODE);
                }
                break;
            // The register page doubles as password recovery: page_style "findPassPage" selects
            // recovery, while the register button opens the same route with null data.
            case R.id.login_forgetPassword: {
                PrintLog.printError(TAGS, "点击跳转 到找回密码页面");
                HashMap<String, String> data = new HashMap<>();
                data.put("page_style", "findPassPage");
                PageRouter.open(this, "registPage", data, animated);
            }
            break;
            case R.id.login_registButton:
                PrintLog.printError(TAGS, "点击跳转 注册新用户");
                PageRouter.open(this, "registPage", null, animated);
                break;
            case R.id.login_eyes: {
                PrintLog.printError(TAGS, "切换密码 是否明文显示");
                // When shown, the text is masked again. When hidden,
                // HideReturnsTransformationMethod displays the password as plain text.
                if (isShowPass) {
                    passwordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    loginEyes.setImageResource(R.mipmap.login_close_eyes);
                } else {
                    passwordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginEyes.setImageResource(R.mipmap.login_open_eyes);
                }
                isShowPass = !isShowPass;
                passwordView.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = passwordView.getText();
                // Selection.setSelection needs a Spannable, so the check guards the cast before
                // the cursor is moved to the end.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }

            }
            break;
            case R.id.ll_check:
                PrintLog.printError(TAGS, "是否同意注册协议 iAgree--" + isAgreementChecked);
                // Unticking hides the tick and clears the flag but leaves the button style and the
                // stored "is_read_agreement" value as they were; the next submit click still sees
                // the cleared flag.
                if (isAgreementChecked) {
                    ivCheckedAgreement.setVisibility(View.GONE);
                    isAgreementChecked = false;
                } else {
                    ivCheckedAgreement.setVisibility(View.VISIBLE);
                    isAgreementChecked = true;
                    showSubmmitStyle();
                    SharedPreUtils.setBooleanToPre(mContext, "is_read_agreement", true);
                }
                break;
            // These in-layout agreement links also pass show_left_close_tv "false", which the
            // dialog's links do not.
            case R.id.tv_register_agreement:
                PrintLog.printError(TAGS, "点击注册协议");
                HashMap<String, String> zhuceData = new HashMap<String, String>();
                zhuceData.put("web_page_style", "registXieYi");
                zhuceData.put("show_share_btn", "false");
                zhuceData.put("show_left_close_tv", "false");
                zhuceData.put("show_menu_rl", "false");
                PageRouter.open(this, "webView", zhuceData, animated);
                break;
            case R.id.tv_private_agreement:
                PrintLog.printError(TAGS, "点击隐私条款");
                HashMap<String, String> yinsiData = new HashMap<String, String>();
                yinsiData.put("web_page_style", "registPrivacy");
                yinsiData.put("show_share_btn", "false");
                yinsiData.put("show_left_close_tv", "false");
                yinsiData.put("show_menu_rl", "false");
                PageRouter.open(this, "webView", yinsiData, animated);
                break;
            case R.id.tv_underage_agreement:
                HashMap<String, String> yinsiData1 = new HashMap<String, String>();
                yinsiData1.put("web_page_style", "underAgePrivacy");
                yinsiData1.put("show_share_btn", "false");
                yinsiData1.put("show_left_close_tv", "false");
                yinsiData1.put("show_menu_rl", "false");
                PageRouter.open(this, "webView", yinsiData1, animated);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke in either field, so the button reflects the text as soon as it
        // changes.
        showSubmmitStyle();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 判断手机、密码是否填写
     */
    private void showSubmmitStyle() {
        // A true result from checkIsNull means the field counts as unfilled, the same reading
        // loginIn uses before its "enter your account" tip. So nameComplete and pwdComplete are
        // true when a field is empty.
        boolean nameComplete = CommonUtils.checkIsNull(this, nameView, null);
        boolean pwdComplete = CommonUtils.checkIsNull(this, passwordView, null);
        // 用户名为空或密码为空 不可登录状态
        if (nameComplete || pwdComplete) {
            // An empty name or password gives the plain background and setEnabled(false). The
            // click listener still exists but gets no events.
            loginButton.setBackgroundResource(R.drawable.login_button_bg);
            loginButton.setEnabled(false);
        } else {
            loginButton.setBackgroundResource(R.drawable.login_button_clickable);
            // The themed background is applied over login_button_clickable once both fields hold
            // text.
            CommonUtils.setThemeButtonViewBackground(LoginActivity.this, loginButton);//点击登录时候修改按钮的颜色
            loginButton.setEnabled(true);
        }
    }

    /**
     * 显示提示框
     *
     * @param text
     */
    private void showTips(String text) {
        // Shows the tip with the enter animation, then a new Handler hides it 3000 ms later with
        // the exit animation.
        loginErrorPrompt.setText(text);
        loginErrorPrompt.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.regist_tips_enter));
        loginErrorPrompt.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // The runnable runs 3 s later, so it checks that the view reference is still set
                // before animating it.
                if (loginErrorPrompt != null) {
                    loginErrorPrompt.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.regist_tips_exit));
                    loginErrorPrompt.setVisibility(View.GONE);
                }
            }
        }, 3000);
    }

    /**
     * 改变按钮的状态
     */
    private void changeButtonStyle() {
        // Undoes the lock loginIn applies while a request is pending, and is called on both the
        // error and the response path. It restores clickability, not the setEnabled flag that
        // showSubmmitStyle controls.
        showLoadingDialog(false);
        // 按钮可点击
        loginButton.setClickable(true);
        loginButton.setBackgroundResource(R.drawable.login_button_clickable);
        CommonUtils.setThemeButtonViewBackground(LoginActivity.this, loginButton);
        // 输入框可交互
        nameView.setFocusable(true);
        nameView.setFocusableInTouchMode(true);
        passwordView.setFocusable(true);
        passwordView.setFocusableInTouchMode(true);
    }

    /**
     * Builds the customer/login request, validates input for loginType 0, locks the form and sends
     * it; the callback handles both success and failure.
     */
    private void loginIn() {
        PrintLog.printError(TAGS, "登录请求开始。。当前登录方式为:loginType>>" + loginType);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "customer");
        params.put("method", "login");
        // The "model" and "method" entries go through CommonUtils.getVerifyParams, and all later
        // fields are added to the map it returns.
        final HashMap<String, String> verifyParams = CommonUtils.getVerifyParams(params);
        // Checks run in order: empty account, mobile format, empty password, then length. Each
        // failure shows one tip and returns before any request is sent. Other login types skip
        // this block and send only loginType besides the verify params.
        if (loginType == 0) {
            if (CommonUtils.checkIsNull(LoginActivity.this, nameView, "")) {
                showTips("请输入您的账号");
                return;
            }
            // 获取手机号
            String mobile = nameView.getText().toString();
            if (!CommonUtils.checkMobile(LoginActivity.this, nameView, "")) {
                showTips("手机号格式错误");
                return;
            }

            // Only the encrypted form of the mobile number is sent as "username".
            String uid = CommonUtils.encryptRSA(mobile);
            verifyParams.put("username", uid);
            if (CommonUtils.checkIsNull(LoginActivity.this, passwordView, "")) {
                showTips("请输入您的密码");
                return;
            }
            //密码校验
            String pass = passwordView.getText().toString();
            // Both ends are inclusive: 5 characters is rejected, 6 and 16 pass, 17 is rejected.
            if (pass.length() < 6 || pass.length() > 16) {
                showTips("请输入6-16位密码");
                return;
            }

            // The password is hashed first and the hash is then encrypted. The success path
            // repeats the same two steps to build the value it stores as "userPass".
            String passwordMd5 = MD5.GetMD5Code(passwordView.getText().toString());
            String pwd = CommonUtils.encryptRSA(passwordMd5);

            LogUtils.d("doLogin---password encrypted");
            verifyParams.put("password", pwd);
        }
        verifyParams.put("loginType", Integer.toString(loginType));

        // The loading view and input lock are applied only when the network check passes, but the
        // request below is sent either way.
        if (CommonUtils.isNetOk(this)) {
            // 加载效果
            showPostLoadingView(true, loginLayout);
            // 按钮不可点击
            loginButton.setClickable(false);
            loginButton.setBackgroundResource(R.drawable.login_button_bg);
            // 输入框不可交互
            nameView.setFocusable(false);
            nameView.setFocusableInTouchMode(false);
            passwordView.setFocusable(false);
            passwordView.setFocusableInTouchMode(false);
        }
        // The same map is given both to the ApiRequest constructor and to request().
        new ApiRequest(verifyParams, this).request(verifyParams, new ListLoadCallback() {

            @Override
            public void systemError(final Request request, final String error,
                                    final Exception e) {
                PrintLog.printError(TAGS, "errorInfo:" + error);
                // Restores the form before the tip so the user can edit and retry.
                changeButtonStyle();
                showTips("登录失败，请稍候重试");
                showPostLoadingView(false);
            }

            @Override
            public void retLoad(String rt) {
                PrintLog.printError(TAGS, "code:" + rt);
            }

            @Override
            public void loadString(String result) {
                PrintLog.printError(TAGS, "result:" + result);
                changeButtonStyle();
                showPostLoadingView(false);
                // Reads "results" from the response and then "ret" inside it; only the exact
                // string "100" counts as success.
                String results = GsonUtils.getNoteJsonString(result, "results");
                String ret = GsonUtils.getNoteJsonString(results, "ret");
                if ("100".equals(ret)) {//登录成功
                    // Starts the device-token binding before the new user token is saved; its
                    // outcome is only logged.
                    submitDeviceToken();

                    SharedPreUtils.setBooleanToPre(LoginActivity.this, "changeLoginState", true);
                    SharedPreUtils.setBooleanToPre(LoginActivity.this, "qucpuxwfqcxusxawbtotufcwdbxurfapfromLogin", true);
                    // The whole "results" object is parsed as a Customer; the token and profile
                    // fields come from its body.
                    Customer customer = new Gson().fromJson(results,
                            Customer.class);

                    // The head image is set from the top-level customerImg here. If that value is
                    // non-empty, it is replaced below with the body's customerImg.
                    AppContext.getInstance().setCustomerHeadImg(customer.getCustomerImg());
                    String token = customer.getBody().getToken();
                    SharedPreUtils.setStringToPre(LoginActivity.this, "user_token", token);

                    //保存其他的一些消息
                    SharedPreUtils.setStringToPre(LoginActivity.this, "user_customerId", customer.getBody().getCustomerId());
                    SharedPreUtils.setStringToPre(LoginActivity.this, "user_customerName", customer.getBody().getCustomerName());
                    SharedPreUtils.setStringToPre(LoginActivity.this, "user_customerImg", customer.getBody().getCustomerImg());
                    // A password login stores the typed mobile and the encrypted password hash.
                    // Any other type stores the uid and token fields instead.
                    if (loginType == 0) {
                        SharedPreUtils.setStringToPre(LoginActivity.this, "userName", nameView.getText().toString());
                        String pwd = CommonUtils.encryptRSA(MD5.GetMD5Code(passwordView.getText().toString()));
                        SharedPreUtils.setStringToPre(LoginActivity.this, "userPass", pwd);
                    } else {
                        SharedPreUtils.setStringToPre(LoginActivity.this, "userName", uid);
                        SharedPreUtils.setStringToPre(LoginActivity.this, "thirdToken", LoginActivity.this.token);
                    }
                    AppContext.getInstance().setCustomer(customer);
                    // Stored so later code can tell which kind of login produced the saved
                    // credentials.
                    SharedPreUtils.setIntToPre(LoginActivity.this, "loginType", loginType);
                    if (!CommonUtils.isEmpty(customer.getCustomerImg()))
                        AppContext.getInstance().setCustomerHeadImg(customer.getBody().getCustomerImg());
                    // 隐藏输入框
                    ((InputMethodManager) LoginActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(passwordView.getWindowToken(), 0);
                    // Registered on every successful login, separately from submitDeviceToken.
                    CommonUtils.registerDeviceToken(LoginActivity.this);
                    // 发送用户登录统计
                    StatisticUtils.getInstance().appLogin();
                    // 关闭登录界面
                    if ("webView".equals(pageFrom)) {
                        // The reply depends on page_from. "webView" returns a pageFrom marker, and
                        // "leaveMessage" returns the home or recommendation page depending on the
                        // live-model flag. The detail, list and message values each return the
                        // matching activity, and "qkhhomepage" returns RESULT_OK with no data. Any
                        // other value sets no result, so the caller gets RESULT_CANCELED.
                        Intent intent = new Intent();
                        intent.putExtra("pageFrom", "loginPage");
                        setResult(RESULT_OK, intent);
                    } else if ("leaveMessage".equals(pageFrom)) {
                        Intent intent = null;
                        // 如果存在直播模块，自动跳转到首页
                        boolean isLiveModel = SharedPreUtils.getPreBooleanInfo(LoginActivity.this, "qucpuxwfqcxusxawbtotufcwdbxurfap_hasLiveModel");
                        if (isLiveModel) {
                            intent = new Intent(LoginActivity.this, HomePageActivity.class);
                        } else {
                            intent = new Intent(LoginActivity.this, RecomActivity.class);
                            intent.putExtra("pageFrom", "loginPage");
                        }
                        LoginActivity.this.setResult(RESULT_OK, intent);
                    } else if ("notificationMessagePage".equals(pageFrom)) {
                        Intent intent = new Intent(LoginActivity.this, ParentMessageActivity.class);
                        LoginActivity.this.setResult(RESULT_OK, intent);
                    } else if ("liveVideoBroadDetailPage".equals(pageFrom)) {
                        PrintLog.printDebug(TAG, "--登录成功  返回页面--");
                        Intent intent = new Intent(LoginActivity.this, LiveVideoBroadDetailActivity.class);
                        LoginActivity.this.setResult(RESULT_OK, intent);
                    } else if ("activityInfo".equals(pageFrom)) {
                        // 直接回到文明实践详情页也
                        Intent intent = new Intent(LoginActivity.this, CivilizationActDetailActivity.class);
                        LoginActivity.this.setResult(RESULT_OK, intent);
                    } else if ("citizenslist".equals(pageFrom)) {
                        // 回到公益点单详情
                        Intent intent = new Intent(LoginActivity.this, CitizenOrderListActivity.class);
                        LoginActivity.this.setResult(RESULT_OK, intent);
                    } else if ("qkhhomepage".equals(pageFrom)) {
                        LoginActivity.this.setResult(RESULT_OK);
                    }
                    //发送登录状态变化广播
                    Intent in = new Intent("qky.user.action_is_login");
                    // Sent after the result is set, so listeners for this action hear about the
                    // change even when the caller ignores the result.
                    sendBroadcast(in);

                    // Closes the screen after any successful login, whichever page_from branch
                    // ran.
                    LoginActivity.this.finish();
                } else {
                    // On failure the server's "msg" is shown with its quotes stripped, and the
                    // form stays unlocked for another try.
                    String msg = GsonUtils.getNoteJsonString(results, "msg");
                    showTips(CommonUtils.removeQuotes(msg));
                }
            }

            @Override
            public void loadList(List list) {

            }

        });
    }

    /**
     * 绑定设备信息
     */
    private void submitDeviceToken() {
        // The request is sent only when a device token has been stored. Both callbacks just log,
        // so a failure here never affects the login.
        PrintLog.printDebug(TAGS, "绑定设备信息");
        final String deviceToken = SharedPreUtils.getPreStringInfo(this, "qucpuxwfqcxusxawbtotufcwdbxurfap_deviceToken");
        if (!CommonUtils.isEmpty(deviceToken)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("model", "customer");
            params.put("method", "addDeviceToken");
            params.put("devicetoken", deviceToken);
            new ApiRequest(this).request(params, new ListLoadCallback() {
                @Override
                public void systemError(final Request request, final String error,
                                        final Exception e) {

                    PrintLog.printDebug(TAGS, "绑定设备tokent失败");
                    PrintLog.printDebug(TAGS, e.getMessage());
                }

                @Override
                public void retLoad(String rt) {

                }

                @Override
                public void loadString(String result) {
                    PrintLog.printDebug(TAGS, "绑定设备tokent :" + result);
                }

                @Override
                public void loadList(List list) {

                }
            });
        }
    }

    /**
     * Builds a new dialog on every call, sized to three quarters of the screen width with wrapped
     * height; for example, a 1080-pixel-wide screen gives 810. Confirm runs loginIn even though
     * the agreement box stays unticked.
     */
    private void showRejectPrivacyDialog() {
        rejectRiskDialog = new PrivacyRejectRiskDialog(this, true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        rejectRiskDialog.getWindow().setLayout(width * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        rejectRiskDialog.setConfirmCancelListener(new PrivacyRejectRiskDialog.AgreementCallback() {
            @Override
            public void onConfirm() {
                loginIn();
            }

            @Override
            public void onCancel() {
            }
        });
        rejectRiskDialog.show();
    }

    @Override
    public void showAgreementDialog(boolean isShow, Activity activity) {
        if (isShow) {
            if (null == privacyAgreementDialog) {
                privacyAgreementDialog = new PrivacyAgreementDialog(this, true);
            }
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            int width = dm.widthPixels;
            privacyAgreementDialog.getWindow().setLayout(width * 3 / 4, height / 2);
            privacyAgreementDialog.setConfirmCancelListener(agreementCallback);
            privacyAgreementDialog.show();
        } else {
            if (null != privacyAgreementDialog) {
                privacyAgreementDialog.dismiss();
                privacyAgreementDialog = null;
            }
        }
    }
}
