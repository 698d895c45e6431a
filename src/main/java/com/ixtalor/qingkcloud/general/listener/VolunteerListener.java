package com.ixtalor.qingkcloud.general.listener;

import com.ixtalor.qingkcloud.bean.VolunteerInfoBean;

/**
 * 志愿者注册/信息回调
 */
public interface VolunteerListener {
    void onAddModify(boolean isSuccess, boolean isRegister);

    void onIsVolunteer(boolean isSuccess, boolean isVolunteer, String volPhone);

    void onVolunteerInfo(boolean isSuccess, VolunteerInfoBean volunteerInfo);
}
