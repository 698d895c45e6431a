/*
 * Handles the result of an unfollow request from FollowClickListener. On success it writes status
 * "0" to the Category and restores the row's not-followed look; a failure changes nothing.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery.adapter;

import com.ixtalor.qingkcloud.general.listener.FollowListener;

class UnfollowCallback implements FollowListener {
    final FollowClickListener clickListener;

    UnfollowCallback(FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String msg) {
        clickListener.category.setAttentionStatus("0");
        clickListener.adapter.setFollowStatus("0",clickListener.holder.followLayout,
                clickListener.holder.followImgView,clickListener.holder.statusView);
    }

    @Override
    public void onFailure() {

    }
}
