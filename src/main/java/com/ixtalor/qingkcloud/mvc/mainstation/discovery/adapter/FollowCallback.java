/*
 * Handles the result of a follow request started by FollowClickListener. On success it switches
 * the row to the followed look and records status "1" on the row's Category; on failure it only
 * logs, leaving both unchanged.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery.adapter;

import com.ixtalor.qingkcloud.general.listener.FollowListener;
import com.ixtalor.qingkcloud.helper.PrintLog;

class FollowCallback implements FollowListener{
    final FollowClickListener clickListener;

    FollowCallback(FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String msg) {
        clickListener.adapter.setFollowStatus("1",clickListener.holder.followLayout,
                clickListener.holder.followImgView, clickListener.holder.statusView);
        clickListener.category.setAttentionStatus("1");
    }

    @Override
    public void onFailure() {
        PrintLog.printDebug("SiteNavigetionAdapter","关注失败----");
    }
}
