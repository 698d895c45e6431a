/*
 * Sets a TextView's label and its rounded-rectangle background from five fixed Chinese category
 * labels. The label is first matched to an index from 0 to 4, and that index then picks one of the
 * public static drawable ids. Those ids are not final, so reassigning one changes the background
 * for every later call.
 */
package com.ixtalor.qingkcloud.mvc.qklinked;

import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.helper.EmptyUtils;

public class ColorTextUtils {

    public static final String STR_ZIXUN = "资讯";
    public static int RESID_ZIXUN = R.drawable.shape_solid_blue_rect_5r;

    public static final String STR_KUAIPAI = "快拍";
    public static int RESID_KUAIPAI = R.drawable.shape_solid_orange_rect_5r;

    public static final String STR_CHOUJIANGTOUPIAO = "抽奖投票";
    public static int RESID_CHOUJIANGTOUPIAO = R.drawable.shape_solid_red_rect_5r;

    public static final String STR_CHOUJIANG = "抽奖";
    public static int RESID_CHOUJIANG = R.drawable.shape_solid_green_rect_5r;

    public static final String STR_HUDONG = "互动";
    public static int RESID_HUDONG = R.drawable.shape_solid_purple_rect_5r;

    /**
     * 设置按钮文本背景
     */
    public static void setLinkTextBg(TextView textView, String str) {
        // An empty label leaves the view's text and background untouched.
        if (EmptyUtils.isEmpty(str)) return;

        int resId;
        // This stays -1 when the label matches none of the constants, which sends the second
        // switch to its default.
        int requstId = -1;

        // A String switch matches with equals, so only exact labels hit: "抽奖投票" gets index 2 and
        // never falls into the shorter "抽奖" case.
        switch (str) {
            case STR_ZIXUN:
                requstId = 0;
                break;
            case STR_KUAIPAI:
                requstId = 1;
                break;
            case STR_CHOUJIANGTOUPIAO:
                requstId = 2;
                break;
            case STR_CHOUJIANG:
                requstId = 3;
                break;
            case STR_HUDONG:
                requstId = 4;
                break;
        }

        switch (requstId) {
            case 0:
                resId = RESID_ZIXUN;
                break;
            case 1:
                resId = RESID_KUAIPAI;

                break;
            case 2:
                resId = RESID_CHOUJIANGTOUPIAO;
                break;

            case 3:

                resId = RESID_CHOUJIANG;
                break;

            case 4:

                resId = RESID_HUDONG;
                break;

            // An unmatched label gets the first category's drawable but still keeps its own text.
            default:
                resId = RESID_ZIXUN;
                break;
        }

        textView.setBackgroundResource(resId);
        textView.setText(str);
    }
}
