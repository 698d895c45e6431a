package com.ixtalor.qingkcloud.general.listener;

import com.ixtalor.qingkcloud.bean.OrganizationDetailBean;
import com.ixtalor.qingkcloud.bean.OrganizationInfoActivityBean;

import java.util.List;

/**
 * 志愿组织详情页面
 */
public interface OrganizationInfoView {
    void onOrganizationInfo(OrganizationDetailBean detailBean);

    void onOrganizationActivityList(List<OrganizationInfoActivityBean> orgInfoActivityList, int orgActivityCount, boolean isRefresh, String status);

    void onJoinOrganization(String code);
}
