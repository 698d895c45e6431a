package com.ixtalor.qingkcloud.general.listener;

import com.ixtalor.qingkcloud.bean.ActivityPunchDetailBean;

/**
 * 活动打卡回调
 */
public interface PunchActivityListener {
    void onPunchDetail(ActivityPunchDetailBean data, String msg);

    void onPunchSubmit(boolean isSuccess, String msg);
}
