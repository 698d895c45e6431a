/*
 * Same steps as RefreshReloadListener; WebPageLoadCallback attaches this one to the view shown
 * when the service is not enabled.
 */
package com.ixtalor.qingkcloud.mvc.webpage;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

  class RefreshRetryListener implements RefreshListener {
    final WebPageLoadCallback callback;

    RefreshRetryListener(WebPageLoadCallback callback) {
        this.callback = callback;
    }

    public void refresh() {
        //重新发起请求
            callback.activity.showLoadingDialog(true);
            callback.activity.check_open(callback.url);
    }
}
