package com.ixtalor.qingkcloud.general.baseactivity;

public interface BaseViewInterface {
    void initView();

    void initData();
}
