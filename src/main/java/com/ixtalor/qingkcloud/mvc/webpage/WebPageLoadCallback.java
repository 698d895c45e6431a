/*
 * Handles the response that decides what a CommonWebActivity shows for a URL. loadString reads the
 * body inside results, parses it into a ConvenServiceBean, and then either adds an error view with
 * a retry listener or hands a URL to the activity's handler. systemError adds a network-error view
 * whose listener repeats the check. Both listeners hold this callback so they can reach the
 * activity and URL again.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import android.os.Message;

import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.ConvenServiceBean;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.helper.GsonUtils;

import java.util.List;

import okhttp3.Request;

 class WebPageLoadCallback implements ListLoadCallback {
    final String url;
    final CommonWebActivity activity;

    WebPageLoadCallback(CommonWebActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void loadList(List list) {
    }

    public void loadString(String json) {
        activity.showLoadingDialog(false);
        // Reads the results node and then its body node, so the response must nest body inside
        // results.
        String body = GsonUtils.getNoteJsonString(GsonUtils.getNoteJsonString(json, "results"), "body");
        ConvenServiceBean convenServiceBean = new Gson().fromJson(body, ConvenServiceBean.class);
        // Any enabled value other than the exact string true, including null, takes the error
        // branch.
        if (!"true".equals(convenServiceBean.getEnabled())) {
            activity.showLoadingView(false);
            NetErrorLayout errorLayout = new NetErrorLayout(activity, new RefreshRetryListener(this));
            errorLayout.setErrorTips(activity.getResources().getString(R.string.nocontent_thirdparty));
            activity.webPageContent.addView(errorLayout);
        }
        else {
            activity.webPage_url = convenServiceBean.getUrl();
            // app_flag is added once and only for URLs containing one of the listed hosts; if a
            // query already exists, & is used, so a/b?x=1 becomes a/b?x=1&app_flag=true.
            if (activity.webPage_url != null && !activity.webPage_url.contains("app_flag")) {
                if (((activity.webPage_url.contains("portal-one.example") || activity.webPage_url.contains("portal-two.example") || activity.webPage_url.contains("portal-three.example") || activity.webPage_url.contains("staging-site.example")))) {
                    if (activity.webPage_url.contains("?")) {
                        activity.webPage_url = (new StringBuilder(String.valueOf(activity.webPage_url))).append("&app_flag=true").toString();
                    }
                    else {
                        activity.webPage_url = (new StringBuilder(String.valueOf(activity.webPage_url))).append("?app_flag=true").toString();
                    }
                }
            }
            // The final URL goes to the activity's handler as Message.obj rather than being loaded
            // here.
            Message message = new Message();
            message.obj = activity.webPage_url;
            activity.myHandler.sendMessage(message);
        }
    }

    public void systemError( Request request, String msg, Exception exception) {
        activity.showLoadingDialog(false);
        NetErrorLayout errorLayout = new NetErrorLayout(activity, new RefreshReloadListener(this));
        if (activity.webPageContent != null)
            activity.webPageContent.addView(errorLayout);
    }

    public void retLoad(String msg) {
    }
}
