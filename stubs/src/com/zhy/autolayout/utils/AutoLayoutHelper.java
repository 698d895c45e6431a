// Stand-in for AutoLayout 1.4.5 (not served): scales the px values that the children's layout XML gives.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.AutoRelativeLayout;

public class AutoLayoutHelper {
    // 与 getAutoLayoutInfo 返回数组的下标一一对应
    private static final int[] ATTRS = {android.R.attr.layout_width, android.R.attr.layout_height,
            android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop, android.R.attr.layout_marginRight,
            android.R.attr.layout_marginBottom, android.R.attr.paddingLeft, android.R.attr.paddingTop,
            android.R.attr.paddingRight, android.R.attr.paddingBottom, android.R.attr.textSize};
    private final ViewGroup mHost;

    public AutoLayoutHelper(ViewGroup host) {
        mHost = host;
    }

    /**
     * 读出 xml 里以 px 为单位的尺寸，其余为 -1
     */
    public static int[] getAutoLayoutInfo(Context context, AttributeSet attrs) {
        int[] info = new int[ATTRS.length];
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        for (int i = 0; i < ATTRS.length; i++) {
            TypedValue value = array.peekValue(i);
            boolean isPx = value != null && value.type == TypedValue.TYPE_DIMENSION
                    && TypedValue.COMPLEX_UNIT_PX == ((value.data >> TypedValue.COMPLEX_UNIT_SHIFT) & TypedValue.COMPLEX_UNIT_MASK);
            info[i] = isPx ? (int) TypedValue.complexToFloat(value.data) : -1;
        }
        array.recycle();
        return info;
    }

    public void adjustChildren() {
        for (int i = 0; i < mHost.getChildCount(); i++) {
            View view = mHost.getChildAt(i);
            if (!(view.getLayoutParams() instanceof AutoRelativeLayout.LayoutParams)) {
                continue;
            }
            AutoRelativeLayout.LayoutParams lp = (AutoRelativeLayout.LayoutParams) view.getLayoutParams();
            int[] px = lp.getAutoLayoutInfo();
            lp.width = w(px[0], lp.width);
            lp.height = h(px[1], lp.height);
            lp.setMargins(w(px[2], lp.leftMargin), h(px[3], lp.topMargin), w(px[4], lp.rightMargin), h(px[5], lp.bottomMargin));
            view.setPadding(w(px[6], view.getPaddingLeft()), h(px[7], view.getPaddingTop()),
                    w(px[8], view.getPaddingRight()), h(px[9], view.getPaddingBottom()));
            if (px[10] > 0 && view instanceof TextView) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentHeightSize(px[10]));
            }
        }
    }

    private static int w(int px, int old) {
        return px < 0 ? old : AutoUtils.getPercentWidthSize(px);
    }

    private static int h(int px, int old) {
        return px < 0 ? old : AutoUtils.getPercentHeightSize(px);
    }
}
