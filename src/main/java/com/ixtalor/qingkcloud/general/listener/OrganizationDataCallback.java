package com.ixtalor.qingkcloud.general.listener;

import com.ixtalor.qingkcloud.bean.OrganizationBean;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;

import java.util.List;

/**
 * 志愿组织列表回调 status：0成功 1失败
 */
public interface OrganizationDataCallback {
    void onTypeListCallBack(List<ProgramTypeBean> dataList, String status);

    void onOrganizationListCallBack(List<OrganizationBean> dataList, String status, int typePosition);
}
