package com.ixtalor.qingkcloud.mvc.circle;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ixtalor.qingkcloud.mvc.paike.presenter.BigImgPresenter;

import java.util.Arrays;

/**
 * 大图浏览：imgurl 为逗号分隔的图片地址，currentNum 为当前位置，单击图片关闭
 */
public class BigImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(new BigImgPresenter(this, Arrays.asList(getIntent().getStringExtra("imgurl").split(",")),
                "bigImage", getIntent().getStringExtra("currentNum")));
    }
}
