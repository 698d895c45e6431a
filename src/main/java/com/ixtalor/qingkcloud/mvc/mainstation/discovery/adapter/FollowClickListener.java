/*
 * Click handler for a site row's follow button. It keeps the adapter, the row's Category and its
 * view holder so the result callbacks can update both the data and the views. A click first passes
 * the login check, then sends a follow or an unfollow request based on the Category's current
 * status.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery.adapter;

import android.view.View;

import com.ixtalor.qingkcloud.bean.Category;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.mainstation.discovery.model.FollowModel;

class FollowClickListener implements View.OnClickListener{
    final SiteNavigetionAdapter adapter;
    final Category category;
    final SiteNavigetionAdapter.SiteNavigationViewHolder holder;

    FollowClickListener(SiteNavigetionAdapter adapter, Category category, SiteNavigetionAdapter.SiteNavigationViewHolder holder) {
        this.adapter = adapter;
        this.category = category;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PrintLog.printDebug("SiteNavigetionAdapter","===点击关注按钮=");

        // When this returns true the click ends here and no request is sent.
        if (CommonUtils.skipLoginPage(adapter.context)) {
            return;
        }
        final FollowModel model = new FollowModel();
        //0是关注，1是取消关注
        if ("0".equals(category.getAttentionStatus())) {
            model.follow(adapter.context, category.getContentId(),
                    new FollowCallback(this));
        } else {
            //取消关注站点
            model.unFollow(adapter.context, category.getContentId(),
                    new UnfollowCallback(this));
        }
    }
}
