package com.ixtalor.qingkcloud.mvc.search.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * 搜索无结果时列表头部的提示：为您推荐最新内容
 */
public class ResultTopView extends LinearLayout {

    public ResultTopView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.result_top_view, this);
    }
}
