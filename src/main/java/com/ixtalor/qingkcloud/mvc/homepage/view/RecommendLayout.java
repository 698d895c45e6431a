package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.ixtalor.qingkcloud.helper.CommonUtils;

/**
 * 推荐位多列样式的一行，左边距与各项左右边距合起来使整行居中
 */
public class RecommendLayout extends LinearLayout {

    public RecommendLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setPadding(CommonUtils.dip2px(context, 4), 0, 0, 0);
    }
}
