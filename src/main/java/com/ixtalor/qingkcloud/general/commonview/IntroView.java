package com.ixtalor.qingkcloud.general.commonview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * 详情页头部简介：标题、时间、简介
 */
public class IntroView extends LinearLayout {
    private TextView titleView;
    private TextView timeView;
    private TextView desView;

    public IntroView(Context context, String pageType) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.intro_view_layout, this);
        titleView = (TextView) findViewById(R.id.intro_title);
        timeView = (TextView) findViewById(R.id.intro_time);
        desView = (TextView) findViewById(R.id.intro_des);
    }

    public void setData(String title, String time, String des) {
        titleView.setText(title);
        timeView.setText(time);
        desView.setText(des);
    }
}
