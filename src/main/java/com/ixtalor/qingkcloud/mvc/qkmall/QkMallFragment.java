package com.ixtalor.qingkcloud.mvc.qkmall;

import com.ixtalor.qingkcloud.base.BaseFragment;

/**
 * 轻快商城（首页退出时清除实例）
 */
public class QkMallFragment extends BaseFragment {
    public static QkMallFragment instance = null;
}
