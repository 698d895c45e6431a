package com.ixtalor.qingkcloud.helper;

import com.ixtalor.qingkcloud.bean.BaseBean;
import com.ixtalor.qingkcloud.bean.BottomNavbar;

/**
 * 首页布局（xml）相关判断
 */
public class HomePageLayoutHelper {

    /** 布局中是否有圈子组件（圈子推荐或圈子底部导航） */
    public static boolean hasCircleComponent(BaseBean baseBean) {
        if (baseBean == null) {
            return false;
        }
        if (baseBean.getCircleRecommendContent() != null) {
            return true;
        }
        if (baseBean.getRecomNavBar() != null && baseBean.getRecomNavBar().getBottomNavbarList() != null) {
            for (BottomNavbar navbar : baseBean.getRecomNavBar().getBottomNavbarList()) {
                String type = navbar.getRecommendType();
                if ("quanzi".equals(type) || "circletui".equals(type) || "zhuzhancircle".equals(type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
