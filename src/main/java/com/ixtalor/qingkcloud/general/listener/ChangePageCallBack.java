package com.ixtalor.qingkcloud.general.listener;

/**
 * 大图浏览翻页回调
 */
public interface ChangePageCallBack {
    void changeBigPic(String context);

    void closePic();

    void setSelectPics(int position, boolean isSelected);
}
