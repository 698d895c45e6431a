/*
 * Blocks a live broadcast behind either a login prompt or a four-digit password. showDialogView
 * chooses the mode and shows the dialog. A complete password is sent to the server with liveBroId.
 * The reply either dismisses the dialog, closes it the same way as the close button, or shows a
 * short-lived tip. The dialog cannot be cancelled by Back or outside touches, so it can only be
 * left by passing the check or by the close button, which also finishes the host. The context is
 * cast to Activity for finishing and for starting login, so it must be one.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.inputviews.VerificationCodeView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.login.LoginActivity;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 权限验证弹窗
 */
public class CheckDialog extends Dialog implements View.OnClickListener {
    private static final String LOG_TAG = "CheckDialog";

    /**
     * Request code for the login screen; the host Activity gets the login result under this code.
     */
    public static final int LIVEBRO_TO_LOGIN = 1001;

    private ImageView closeDialog;
    private TextView perName;
    private VerificationCodeView codeView;
    private LinearLayout toastView;
    private TextView tipsText;
    private ImageView tipsImg;
    private TextView loginButton;

    /**
     * Sent as modernId in the password check; only the three-argument constructor sets it.
     */
    private String liveBroId;
    private Context context;

    public CheckDialog(Context context) {
        super(context);
        this.context = context;
        initUI();
    }

    public CheckDialog(Context context, String liveBroId, int theme) {
        super(context, theme);
        this.context = context;
        this.liveBroId = liveBroId;
        initUI();
    }

    /**
     * 校验输入的密码
     */
    private void checkPassword( String password) {
        PrintLog.printDebug(LOG_TAG,"密码校验开始--");
        // The request names model "modern" and method "passwordCheck", and carries the broadcast
        // ID and the typed password.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "modern");
        params.put("method", "passwordCheck");
        params.put("modernId", liveBroId);
        params.put("modernPassword", password);

        ApiRequest request = new ApiRequest(context);
        // Only loadString and systemError act; the list callbacks are left empty.
        request.request(params, new ListLoadCallback() {
            @Override
            public void loadList(List list) {
            }

            @Override
            public void retLoad(String jsonStr) {
            }

            @Override
            public void loadString(String jsonStr) {
                // The message comes from results.msg and the code from the top-level ret; quotes
                // are removed from the message before it is matched as text.
                String str = GsonUtils.getNoteJsonString(jsonStr, "results");
                String msgStr = GsonUtils.getNoteJsonString(str, "msg");
                String retCode = GsonUtils.getNoteJsonString(jsonStr, "ret");
                String msg = CommonUtils.removeQuotes(msgStr);
                // Success is detected by the "成功" text and is checked first, so a success message
                // wins even when ret is "204".
                if (msg.contains("成功")) {
                    dismiss();

                } else if ("204".equals(retCode)) {
                    // A "204" reply is treated exactly like tapping close: the dialog is dismissed
                    // and the host Activity finished.
                    onClick(closeDialog);
                } else {
                    showToastView(msg);
                }

            }

            /**
             * 校验提交失败
             * @param call
             * @param errorMsg
             * @param e
             */
            @Override
            public void systemError(Request call, String errorMsg, Exception e) {
                // This fixed message contains "失败", so showToastView shows it with the ic_wrong
                // icon.
                showToastView("密码校验失败，请稍后重试");
            }

        });
    }


    /**
     * 初始化布局
     */
    private void initUI() {
        // Inflated without a parent, then set as the dialog's whole content.
        View customView = LayoutInflater.from(context).inflate(R.layout.check_permission_dialog, null, false);
        closeDialog = (ImageView) customView.findViewById(R.id.permission_closeDialog);
        perName = (TextView) customView.findViewById(R.id.permission_name);
        loginButton = (TextView) customView.findViewById(R.id.permission_login);
        codeView = (VerificationCodeView) customView.findViewById(R.id.input_codeView);
        toastView = (LinearLayout) customView.findViewById(R.id.passTips_content);
        tipsText = (TextView) customView.findViewById(R.id.pass_tipsMsg);
        tipsImg = (ImageView) customView.findViewById(R.id.pass_tipsImg);

        setContentView(customView);
        AutoUtils.autoSize(customView);
        // With both off, Back and outside touches do nothing, so the user must pass the check, log
        // in, or close.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        //关闭dialog
        closeDialog.setOnClickListener(this);
        //输入监听事件
        codeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Only non-empty input of exactly 4 characters is checked, and isFastClick drops
                // completions that repeat too quickly so one entry does not send several requests.
                if (!CommonUtils.isEmpty(codeView.getInputContent()) && 4 == codeView.getInputContent().length()) {
                    //检验密码--防连击
                    if (CommonUtils.isFastClick()) {
                        return;
                    } else {
                        checkPassword(codeView.getInputContent());
                    }
                }
            }

            @Override
            public void deleteContent() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // The login button gets this listener only in login mode, so its branch runs only after
        // showDialogView(true).
        switch (v.getId()) {
            case R.id.permission_closeDialog:
                // The dialog is dismissed before the host Activity finishes.
                this.dismiss();
                ((Activity) context).finish();
                break;
            case R.id.permission_login:
                Intent loginIntent = new Intent(context, LoginActivity.class);
                // Tags the login request with page_from "liveVideoBroadDetailPage".
                loginIntent.putExtra("page_from", "liveVideoBroadDetailPage");
                ((Activity) context).startActivityForResult(loginIntent, LIVEBRO_TO_LOGIN);
                break;
        }
    }


    /**
     * 显示提示框
     */
    public void showDialogView(boolean showLoginButton) {
        // The FixAdjustPan listener is removed, when an instance exists, before the dialog
        // appears.
        if (FixAdjustPan.instance != null) {
            FixAdjustPan.instance.removeListener();
        }
        // Login mode hides the code input; password mode hides the login button, so only one way
        // through is offered.
        if (showLoginButton) {
            perName.setText("请登录后观看");
            loginButton.setVisibility(View.VISIBLE);
            loginButton.setOnClickListener(this);
            //默认的按钮颜色 之后需要更改
            loginButton.setBackgroundResource(R.drawable.login_button_clickable);
            CommonUtils.setThemeButtonViewBackground(context, loginButton);
            codeView.setVisibility(View.GONE);
        } else {
            perName.setText("请输入密码观看");
            loginButton.setVisibility(View.GONE);
            codeView.setVisibility(View.VISIBLE);

        }
        // Focus is requested on the code input after show, so the keyboard can open for password
        // entry.
        show();
        //fragment中dialog打开自动弹出键盘
        codeView.getEditText().requestFocus();

    }


    //显示错误提示框
    public void showToastView(String msg) {
        // Calls with no tip view or with an empty message do nothing.
        if (toastView == null) {
            return;
        }
        if (CommonUtils.isEmpty(msg)) {
            return;
        }
        tipsText.setText(msg);
        toastView.setVisibility(View.VISIBLE);
        // The icon is chosen by text: messages containing "正确" or "失败" get ic_wrong, and all
        // others get ic_shape.
        if (msg.contains("正确") || msg.contains("失败")) {
            tipsImg.setImageResource(R.mipmap.ic_wrong);
        } else {
            tipsImg.setImageResource(R.mipmap.ic_shape);
        }
        //延时2秒
        Handler handler = new Handler();
        // Each call posts its own hide, 2000 ms after the tip was shown.
        handler.postDelayed(new Runnable() {
            public void run() {
                toastView.setVisibility(View.GONE);
            }

        }, 2000);
    }
}
