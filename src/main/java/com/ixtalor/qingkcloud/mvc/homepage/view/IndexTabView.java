package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixtalor.qingkcloud.bean.BottomNavbar;
import com.ixtalor.qingkcloud.bean.CompenInfo;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.circle.model.ComponentModel;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;

import java.util.List;

/**
 * 底部导航的推荐Tab，一个组件一个Tab，名称取组件名称
 */
public class IndexTabView extends TextView {
    private HomePageActivity activity;
    private BottomNavbar tabBar;

    public IndexTabView(HomePageActivity activity, BottomNavbar tabBar) {
        super(activity);
        this.activity = activity;
        this.tabBar = tabBar;
        setGravity(Gravity.CENTER);
        setText(SharedPreUtils.getPreStringInfo(activity, tabBar.getPosition()));
        setTabIcon(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToPage();
            }
        });
        new ComponentModel(activity, new DataLoadListener() {
            @Override
            public void loadDataSuccess(List list, int count) {
                CompenInfo info = (CompenInfo) list.get(0);
                if (info != null && !CommonUtils.isEmpty(info.getComponentName())) {
                    setText(info.getComponentName());
                    SharedPreUtils.setStringToPre(getContext(), tabBar.getPosition(), info.getComponentName());
                }
            }

            @Override
            public void loadDataError(Boolean isError) {
            }
        }).getCompenInfo(tabBar.getPosition());
    }

    /**
     * 切换到该组件页面
     */
    public void changeToPage() {
        activity.changeToFragment(tabBar.getRecommendType(), tabBar.getPosition());
        activity.changeIcon(tabBar.getPosition());
    }

    public void setTabIcon(boolean select) {
        if (select) {
            CommonUtils.setTheme2TextIconBackgroud(activity, this);
        } else {
            CommonUtils.setHeadNormalTextIconBackgroud(activity, this);
        }
    }

    public BottomNavbar getTabBar() {
        return tabBar;
    }
}
