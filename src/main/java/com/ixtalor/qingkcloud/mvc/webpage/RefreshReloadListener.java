/*
 * Retry action for the network-error view: shows the loading dialog and runs the activity's check
 * again with the callback's URL.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

 class RefreshReloadListener implements RefreshListener {
    final WebPageLoadCallback callback;

    RefreshReloadListener(WebPageLoadCallback callback) {
        this.callback = callback;
    }

    public void refresh() {
        //重新发起请求
        callback.activity.showLoadingDialog(true);
        callback.activity.check_open(callback.url);
    }
}
