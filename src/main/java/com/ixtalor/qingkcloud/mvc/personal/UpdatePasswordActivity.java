/*
 * Screen where a signed-in user changes the password by typing the old one and a new one. onCreate
 * binds the views through ButterKnife, and initView hides the inherited toolbar buttons and
 * registers the activity itself as the text watcher of both fields and the click listener of the
 * eye icon and the submit button. Typing recolours the submit button, and the eye toggles plain
 * display of the new password. Submit validates both fields and posts an updatePassword request;
 * on success it stores the encoded new password and closes the screen. Validation and server
 * errors appear in a prompt that replaces a placeholder view for three seconds.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity implements TextWatcher {
    private static final String TAGS = "UpdatePasswordActivity";
    EditText oldPassView;
    ImageView passEyes;
    EditText newPassEditView;
    TextView submitButton;
    TextView updateErrorPrompt;
    View placeHolderSpace;
    RelativeLayout updateLayout;
    /**
     * True while the new password is shown as plain text; starts false to match the masked field
     * and the closed-eye image.
     */
    private boolean isShowPass = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        pageCode = "resetpwd";
    }

    @Override
    public void initData() {
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected String setTitle() {
        return "修改密码";
    }

    @Override
    protected boolean isRejectUserRuleAction() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // This screen uses none of the toolbar buttons supplied by the base activity.
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        feedBackButton.setVisibility(View.GONE);
        // The activity is the single listener for both fields and both clickable views; onClick
        // tells the clicks apart by view id, while afterTextChanged simply rechecks both fields.
        newPassEditView.addTextChangedListener(this);
        oldPassView.addTextChangedListener(this);
        passEyes.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updatePass_eyes:
                PrintLog.printError(TAGS, "切换密码显示状态");
                // Only the new-password field toggles, and the old password stays masked. Starting
                // from false, the field switches to plain text with the open-eye image, and then
                // the flag flips to true.
                if (isShowPass) {
                    passEyes.setImageResource(R.mipmap.login_close_eyes);
                    newPassEditView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passEyes.setImageResource(R.mipmap.login_open_eyes);
                    newPassEditView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                newPassEditView.invalidate();
                isShowPass = !isShowPass;
                // The cursor is put back after the last character so that typing continues at the
                // end after the display switch.
                Editable etext = newPassEditView.getText();
                if (etext instanceof Spannable) {
                    Selection.setSelection(etext, etext.length());
                }
                break;
            case R.id.updatePass_submitButton:
                // Submit goes ahead only when CommonUtils.isNetOk reports a connection.
                if (CommonUtils.isNetOk(this)) {
                    submitMessage();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the button's look changes here. The click listener stays set either way, so
        // submitMessage checks the fields again itself and shows tips for them.
        if (CommonUtils.checkIsNull(this, oldPassView, null) || CommonUtils.checkIsNull(this, newPassEditView, null)) {
            submitButton.setBackgroundResource(R.drawable.login_button_bg);
        } else {
            submitButton.setBackgroundResource(R.drawable.login_button_clickable);
            CommonUtils.setThemeButtonViewBackground(this, submitButton);
        }
    }

    //提交按钮
    private void submitMessage() {
        // A tap that isFastClick reports as too quick is ignored.
        if (CommonUtils.isFastClick()) return;
        PrintLog.printError(TAGS, "提交新密码");
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "customer");
        params.put("method", "updatePassword");
        if (!CommonUtils.checkIsNull(this, oldPassView, "")) {
            // The old password is checked only against a minimum of 6 characters, spaces counted;
            // for example, 12345 is rejected before any request is made.
            if ((oldPassView.getText()).length() < 6) {
                showTips("原密码错误,不得少于6位");
                return;
            }
            // Passwords are never sent as typed: the text goes through GetMD5Code and then
            // encryptRSA.
            params.put("oldPassword", CommonUtils.encryptRSA(MD5.GetMD5Code(oldPassView.getText().toString())));
        } else {
            showTips("请输入原密码");
            return;
        }
        params = CommonUtils.getVerifyParams(params);
        if (!CommonUtils.checkIsNull(this, newPassEditView, "")) {
            // The length check uses trimmed text, but the value sent is untrimmed. The range is 8
            // to 16 inclusive, so abc12345 passes, while abc1234 (7 characters) and any
            // 17-character value are rejected.
            if (newPassEditView.getText().toString().trim().length() < 8 || newPassEditView.getText().toString().trim().length() > 16) {
                showTips("请输入8-16位新密码");
                return;
            }
            // A tip asking for at least two of letters, digits and special characters is shown
            // whenever isWeakPwd returns false.
            if (!CommonUtils.isWeakPwd(newPassEditView.getText().toString())) {
                showTips("请输入包含字母、数字、特殊字符\n 至少两种的8-16位密码");
                return;
            }
            params.put("newPassword", CommonUtils.encryptRSA(MD5.GetMD5Code(newPassEditView.getText().toString())));
        } else {
            showTips("请输入新密码");
            return;
        }
        params = CommonUtils.getVerifyParams(params);
        ApiRequest<String> httpRequest = new ApiRequest<>(this);
        // The loading view covers updateLayout until either loadString or systemError hides it
        // again.
        showPostLoadingView(true, updateLayout);
        httpRequest.request(params, new ListLoadCallback() {

            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String jsonString) {
                showPostLoadingView(false);
                String results = GsonUtils.getNoteJsonString(jsonString, "results");
                String ret = GsonUtils.getNoteJsonString(results, "ret");
                // A results.ret value of 100 in the reply means success; any other value shows
                // results.msg with its quotes removed.
                if ("100".equals(ret)) {
                    // Encodes the current new-password text the same way as in the request and
                    // stores it under userPass, replacing the stored value.
                    String pass = CommonUtils.encryptRSA(MD5.GetMD5Code(newPassEditView.getText().toString()));
                    SharedPreUtils.setStringToPre(UpdatePasswordActivity.this, "userPass", pass);
                    Toast.makeText(UpdatePasswordActivity.this, "修改密码成功", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    String msg = GsonUtils.getNoteJsonString(results, "msg");
                    showTips(CommonUtils.removeQuotes(msg));
                }
            }

            @Override
            public void systemError(Request request, String strMsg, Exception e) {
                showPostLoadingView(false);
                // Transport failures show a fixed try-again tip rather than a server message.
                showTips("修改密码失败，请稍后重试");
            }

            @Override
            public void retLoad(String jsonString) {

            }
        });
    }

    private void showTips(String msg) {
        // The prompt and placeHolderSpace swap places: the prompt becomes visible and the
        // placeholder gone, then after 3000 ms the exit animation runs and they swap back.
        updateErrorPrompt.setText(msg);
        updateErrorPrompt.startAnimation(AnimationUtils.loadAnimation(UpdatePasswordActivity.this, R.anim.regist_tips_enter));
        updateErrorPrompt.setVisibility(View.VISIBLE);
        placeHolderSpace.setVisibility(View.GONE);
        // Each call creates its own Handler, and each one schedules its own hide.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateErrorPrompt.startAnimation(AnimationUtils.loadAnimation(UpdatePasswordActivity.this, R.anim.regist_tips_exit));
                updateErrorPrompt.setVisibility(View.GONE);
                placeHolderSpace.setVisibility(View.VISIBLE);
            }
        }, 3000);
    }
}
