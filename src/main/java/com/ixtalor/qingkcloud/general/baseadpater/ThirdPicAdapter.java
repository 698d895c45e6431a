package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * 三图列表适配器：三列的双图样式
 */
public class ThirdPicAdapter<T> extends TwoPicAdapter<T> {
    private boolean isShowAd;

    public ThirdPicAdapter(Context context, String pageType, GridView gridView, boolean isShowAd) {
        super(context, pageType, gridView);
        this.isShowAd = isShowAd;
        numColumns = 3;
        defaultImg = R.mipmap.thipicdefault;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (!showNoContent) {
            //有广告栏时第一行与广告图之间留出间距
            view.setPadding(0, isShowAd && position < numColumns ? gridView.getHorizontalSpacing() : 0, 0, view.getPaddingBottom());
        }
        return view;
    }
}
