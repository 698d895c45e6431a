package com.ixtalor.qingkcloud.general.listener;

import com.ixtalor.qingkcloud.bean.MyOrganizationInfoBean;
import com.ixtalor.qingkcloud.bean.MyOrganizationListInfoBean;

import java.util.List;

/**
 * 我的志愿组织回调
 */
public interface OrganizationListener {
    void onOrganizationList(List<MyOrganizationListInfoBean> list, int totalPage, String returnCode);

    void onOrganizationInfo(MyOrganizationInfoBean bean);
}
