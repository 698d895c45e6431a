package com.ixtalor.qingkcloud.mvc.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.PrivacyUnreadBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Request;

public class UserAgrrentActivity extends BaseActivity {
    @BindView(R.id.rl_register)
    RelativeLayout rlRegister;
    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacy;
    @BindView(R.id.rl_underage_privacy)
    RelativeLayout rlUnderagePrivacy;
    @BindView(R.id.iv_register_unread)
    ImageView ivRegisterUnread;
    @BindView(R.id.iv_privacy_unread)
    ImageView ivPrivacyUnread;
    @BindView(R.id.iv_underage_unread)
    ImageView ivUnderageUnread;

    private void requestPrivacyUnread(){
        if(!CommonUtils.isLogin(this)){
            ivRegisterUnread.setVisibility(View.GONE);
            ivPrivacyUnread.setVisibility(View.GONE);
            ivUnderageUnread.setVisibility(View.GONE);
        }else{
            LogUtils.d(TAG, "requestPrivacyUnread: ");
            Map<String, String> parms = new HashMap<>();
            parms.put("model", "privacy");
            parms.put("method","unreadList");
            Type mType = new TypeToken<List<PrivacyUnreadBean>>() {}.getType();
            ApiRequest<PrivacyUnreadBean> request = new ApiRequest<>(parms.get("model") + parms.get("method"), false, false, parms, this, PrivacyUnreadBean.class, mType);
            request.request(new ListLoadCallback<PrivacyUnreadBean>() {
                @Override
                public void loadList(List<PrivacyUnreadBean> list) {
                    LogUtils.d(TAG, "requestPrivacyUnread--loadList:" + list);
                    if(CollectionUtils.isNotEmpty(list)){
                        for(PrivacyUnreadBean bean:list){
                            if(bean.getType() == 1){
                                ivRegisterUnread.setVisibility(bean.getReadedFlag() == 0? View.VISIBLE: View.GONE);
                            }else if(bean.getType() == 2){
                                ivPrivacyUnread.setVisibility(bean.getReadedFlag() == 0? View.VISIBLE: View.GONE);
                            }else if(bean.getType() == 3){
                                ivUnderageUnread.setVisibility(bean.getReadedFlag() == 0? View.VISIBLE: View.GONE);
                            }
                        }
                    }
                }
                @Override
                public void loadString(String string) {

                }

                @Override
                public void retLoad(String string) {

                }

                @Override
                public void systemError(Request request, String tag, Exception e) {

                }
            });
        }

    }
    @Override
    public void initView() {
        mCenterTitleView.setText("用户协议与隐私政策");
    }
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agrrent;
    }

    @Override
    protected boolean isRejectUserRuleAction() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestPrivacyUnread();
    }

    @OnClick({R.id.rl_register, R.id.rl_privacy, R.id.rl_underage_privacy})
    public void onViewClicked(View view) {
        HashMap<String, String> params = new HashMap<>();
        switch (view.getId()) {
            case R.id.rl_register:
                requestSubmit(1);
                LogUtils.d("点击注册协议");
                params = new HashMap<>();
                params.put("web_page_style","registXieYi");
                params.put("show_share_btn","false");
                params.put("show_left_close_tv", "false");
                params.put("show_menu_rl", "false");
                PageRouter.open(UserAgrrentActivity.this, "webView", params, true);
                break;
            case R.id.rl_privacy:
                requestSubmit(2);
                LogUtils.d("点击隐私条款");
                params = new HashMap<>();
                params.put("web_page_style","registPrivacy");
                params.put("show_share_btn","false");
                params.put("show_left_close_tv", "false");
                params.put("show_menu_rl", "false");
                PageRouter.open(UserAgrrentActivity.this, "webView", params, true);
                break;
            case R.id.rl_underage_privacy:
                requestSubmit(3);
                params = new HashMap<>();
                params.put("web_page_style","underAgePrivacy");
                params.put("show_share_btn","false");
                params.put("show_left_close_tv", "false");
                params.put("show_menu_rl", "false");
                PageRouter.open(UserAgrrentActivity.this, "webView", params, true);
                break;
            default:
                break;
        }
    }

    /**
     * 提交已读
     */
    public  void requestSubmit(int type){
        LogUtils.d(TAG, "requestSubmit() called with: type = [" + type + "]");
        if(!CommonUtils.isLogin(this)){
            return;
        }
        final ApiRequest<String> apiRequest = new ApiRequest<>(this);
        Map<String, String> params = new HashMap<>();
        params.put("model", "privacy");
        params.put("method", "setRead");
        params.put("type", type + "");

        apiRequest.request(params, new ListLoadCallback<String>() {
            @Override
            public void loadList(List<String> list) {
            }
            @Override
            public void loadString(String returnString) {
                LogUtils.d(TAG, "loadString--returnString: " + returnString);
                String retStr = GsonUtils.getNoteJsonString(returnString,"results");
                String ret = GsonUtils.getNoteJsonString(retStr,"ret");
                String msg = GsonUtils.getNoteJsonString(retStr,"msg");
                if (CommonUtils.isEmpty(ret)) {
                    return;
                }
            }
            @Override
            public void retLoad(String returnString) {
            }

            @Override
            public void systemError(Request request, String tag, Exception e) {
            }
        });


    }
}
