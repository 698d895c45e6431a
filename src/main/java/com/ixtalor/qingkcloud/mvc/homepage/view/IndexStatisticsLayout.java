package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.AppBean;

/**
 * 首页底部的应用统计(common/visit)
 */
public class IndexStatisticsLayout extends LinearLayout {

    public IndexStatisticsLayout(Context context, AppBean appBean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.index_statistics_layout, this);
        if (appBean != null) {
            ((TextView) findViewById(R.id.statistics_app_name)).setText(appBean.getAppName());
            ((TextView) findViewById(R.id.statistics_count)).setText("内容 " + appBean.getNewsCount() + "    粉丝 " + appBean.getFansCount());
        }
    }
}
