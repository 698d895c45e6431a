/*
 * Shows a component's web page inside a HomePageActivity, with an optional head bar. onCreateView
 * inflates the layout once and reuses it, binds the WebView, and through setShareListener and
 * initData asks ComponentModel for the component's info. loadDataSuccess then loads the
 * component's platform URL, adding app_flag for certain hosts. File chooser requests from the page
 * are kept as pending callbacks and answered in onActivityResult. A static instance is reused by
 * newStance, set by onCreateView and cleared by onDestroyView.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.base.BaseFragment;
import com.ixtalor.qingkcloud.bean.CompenInfo;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.commonview.BaseWebView;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.StatisticUtils;
import com.ixtalor.qingkcloud.helper.permission.PermissionHelper;
import com.ixtalor.qingkcloud.mvc.circle.model.ComponentModel;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.homepage.view.HeadBarView;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class WebFragment extends BaseFragment implements DataLoadListener {
    @BindView(R.id.commonWeb_content)
    BaseWebView webView;
    private View root;
    private HomePageActivity mContext;
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    /**
     * Pending callback for the single-Uri chooser; it is set before the chooser starts and cleared
     * once a result is delivered, so a result that arrives with no pending callback is ignored.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback for the Uri-array chooser started by openFileChooserImplForAndroid5,
     * handled the same way.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private String shareUrl;
    PermissionHelper permissionHelper;
    private boolean isHomePageActivity;
    /**
     * newStance reuses this, onCreateView overwrites it with the current fragment and
     * onDestroyView sets it to null, so getInstance returns null once the view is destroyed.
     */
    public static WebFragment instance;
    private static final String TAG = "WebFragment";
    private HeadBarView headBarView;
    private String componentId;

    public WebFragment() {
    }

    public static WebFragment getInstance(){
        return instance;
    }

    private void initData() {
      loadPageUrl();
    }

    private void initView() {
        headBarView = (HeadBarView)root.findViewById(R.id.head_bar_view);

        // These are the arguments set by newStance; without them the head bar stays hidden and
        // componentId keeps any value given to the String constructor.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isHomePageActivity =bundle.getBoolean("isHomePageActivity");
            componentId = bundle.getString("compentId");
        }
        headBarView.setVisibility(isHomePageActivity ?View.VISIBLE : View.GONE);
        if (isHomePageActivity) {
            headBarView.getTopStatusView().setVisibility(View.VISIBLE);
            headBarView.getIndexToolBar().setVisibility(View.VISIBLE);
            //LOGO图片隐藏
            headBarView.getLogoImage().setVisibility(View.GONE);
            headBarView.getTooBarTitle().setText("报料");
            headBarView.getLeftTitleTextView().setVisibility(View.GONE);
            headBarView.getToolbarSearch().setVisibility(View.VISIBLE);
            headBarView.getHomeTopBack().setVisibility(View.GONE);

            // The report receives a freshly generated 16-character random string together with the
            // component id, once for each view creation in home page mode.
            String replackCompenId = CommonUtils.getRandomString(16);

            StatisticUtils.getInstance().reportLog(""+replackCompenId, componentId);
        }

        headBarView.getHomeTopBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the static instance rather than this, so it acts on the fragment
                // whose view was created most recently.
                WebFragment.getInstance().onBack();
            }
        });
    }

    /**
     * 获取组件信息，加载其平台地址
     */
    private void loadPageUrl() {
        // Passes this as the DataLoadListener, so the result arrives in loadDataSuccess or
        // loadDataError.
        new ComponentModel(mContext, this).getCompenInfo(componentId);
    }

    @SuppressLint("ValidFragment")
    public static WebFragment newStance(String componentId, boolean isHomePageActivity) {
        // Only the first call creates a fragment; later calls give that same object new arguments.
        if(instance == null){
            instance = new WebFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("compentId", componentId);
        bundle.putBoolean("isHomePageActivity", isHomePageActivity);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void loadDataSuccess(List list, int type) {
        // Only the first list element is used, cast to CompenInfo, so the list must not be empty.
        CompenInfo compenInfo = (CompenInfo) list.get(0);
        String webUrl = compenInfo.getPlatformUrl();
        shareUrl = webUrl;

        if (null != mContext && !TextUtils.isEmpty(compenInfo.getComponentName())) {
            headBarView.getTooBarTitle().setText(compenInfo.getComponentName());
        }

        boolean isAppQingkDomainCheck = false;
        if(!webUrl.contains("app_flag") && (webUrl.contains("portal-one.example") || webUrl.contains("portal-two.example") || webUrl.contains("portal-three.example") || webUrl.contains("staging-site.example")) && !webUrl.endsWith("portal-three.example/")){
            isAppQingkDomainCheck = true;
        }
        if(isAppQingkDomainCheck){
            if(webUrl != null && webUrl.contains("?")){
                webUrl += "&app_flag=true";
            }else{
                webUrl += "?app_flag=true";
            }
        }
        if (webView != null) {
            webView.loadUrl(webUrl);
        }
    }

    @Override
    public void loadDataError(Boolean isRefresh) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both chooser codes are handled even when the result is not OK, so a cancelled pick still
        // answers the page's callback; any other request code is handled only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK || requestCode == FILECHOOSER_RESULTCODE || requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage)
                    return;
                // A cancelled pick or a missing intent is delivered as a null Uri.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
                if (null == mUploadMessageForAndroid5)
                    return;

                Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    // An empty array, not null, is sent when nothing was picked.
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
                mUploadMessageForAndroid5 = null;
            } else {

                // For any other request code the current page is reloaded, or stepped back from,
                // and login cookies are set first when the user is logged in.
                String webPage_url = null;
                if (webView != null && !CommonUtils.isEmpty(webView.getCurrentUrl())) {
                    webPage_url = webView.getCurrentUrl();
                }
                PrintLog.printDebug(TAG, "--webPage_url:--" + webPage_url);
                // Pages containing home.do?copID skip the cookie step and are simply reloaded, and
                // so is every page when the user is not logged in.
                if (CommonUtils.isLogin(mContext) && !webPage_url.contains("home.do?copID")) {
                    boolean isAppQingkDomainCheck = false;
                    CommonUtils.setWebViewCookie(mContext, webPage_url);
                    if(webPage_url.contains("portal-one.example") || webPage_url.contains("portal-two.example") || webPage_url.contains("portal-three.example") || webPage_url.contains("staging-site.example")){
                        isAppQingkDomainCheck = true;
                    }
                    //满足条件表示当前页面为登录页面，后退一页
                    if(isAppQingkDomainCheck && !webPage_url.endsWith("portal-three.example/") && webPage_url.contains("login")){
                        // With no history to go back to, the login page stays as it is and is not
                        // reloaded.
                        if (webView.canGoBack()) {
                            webView.goBack();
                        }
                    }else{
                        webView.loadUrl(webPage_url);
                    }
                } else {
                    webView.loadUrl(webPage_url);
                }

            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast means this fragment can only be attached to a HomePageActivity; mContext is
        // later used for the model call, cookies and sharing.
        mContext = (HomePageActivity) activity;
        super.onAttach(activity);
    }

    public void onBack(){
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root and its head bar setup are kept across view recreations; when a kept
        // root is reused, its old parent has all its children removed so the root can be added
        // again.
        if (root == null) {
            root = inflater.inflate(R.layout.web_page, container, false);
            initView();
        } else {
            if (root.getParent() != null) {
                ((ViewGroup) root.getParent()).removeAllViews();
            }
        }
        // Binding runs on every call, so webView always refers to the view inside the current
        // root.
        ButterKnife.bind(this, root);
        // setShareListener also calls initData, so each onCreateView requests the component info
        // again and reloads the page.
        setShareListener();
        instance = this;
        return root;
    }

    @Override
    public void onDestroy() {
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        PrintLog.printDebug(TAG, "--会执行这个么- onDestroyView-");
        // The WebView is detached, stopped, stripped of JavaScript and history, and destroyed;
        // root is dropped as well, so the next onCreateView inflates a new layout instead of
        // reusing this one.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroyView();
        root = null;
        instance = null;
    }

    //打开图片选择器，无存储权限时先申请权限
    public void openFileChooserImpl(final ValueCallback<Uri> uploadMsg) {
        // Storage permission is checked first; without it the request goes through a
        // PermissionHelper, kept in a field so onDestroy can release it, and the chooser opens
        // only from onGranted.
        boolean hasStorage = AndPermission.hasPermissions(AppContext.getInstance(), com.yanzhenjie.permission.runtime.Permission.Group.STORAGE);
        if (!hasStorage) {
            permissionHelper = new PermissionHelper(mContext);
            if (permissionHelper != null) {
                permissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        mUploadMessage = uploadMsg;
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("image/*");
                        // Request code 1 routes the picked Uri back to mUploadMessage in
                        // onActivityResult.
                        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showShort("无存储权限");
                    }
                }, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE);

            }
            return;
        }

        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    /**
     * No storage permission check is made on this path; the chooser wraps an image GET_CONTENT
     * intent, and its result returns under code 2.
     */
    public void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }


    public void setBackViewShow(boolean showBackView) {
        // Needs initView to have run, since headBarView is assigned only there.
        headBarView.getHomeTopBack().setVisibility(showBackView ? View.VISIBLE : View.GONE);
    }

    public void setShareListener() {
        initData();
        headBarView.getToolbarShare().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty current WebView URL replaces shareUrl, so sharing follows in-page
                // navigation; the page title fills two of the share arguments.
                if (webView != null && mContext != null) {
                    String title = webView.getTitle();
                    String webPage_url = webView.getCurrentUrl();
                    if (!TextUtils.isEmpty(webPage_url)) {
                        shareUrl = webPage_url;
                    }
                    mContext.shareAction(mContext, root, title, title, "", shareUrl, "baoliao");
                }
            }
        });
    }

    public boolean showBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    /**
     * Stores only the component id; if newStance arguments are present, initView overrides it with
     * them.
     */
    @SuppressLint("ValidFragment")
    public WebFragment(String componentId) {
        this.componentId = componentId;
    }
}
