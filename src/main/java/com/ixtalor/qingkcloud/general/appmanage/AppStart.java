package com.ixtalor.qingkcloud.general.appmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.squareup.picasso.Picasso;

/**
 * 启动页：显示首页保存的闪屏广告，然后进入首页（不经过BaseActivity的隐私协议检查）
 */
public class AppStart extends Activity {
    private static final int SPLASH_TIME = 3000;
    private Handler handler = new Handler();
    private String path;
    private Runnable toHome = new Runnable() {
        @Override
        public void run() {
            startHome();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("path");
        // 闪屏：广告id&_&图片&_&跳转地址
        String[] splash = SharedPreUtils.getPreStringInfo(this, "app_splash_qucpuxwfqcxusxawbtotufcwdbxurfap").split("&_&");
        if (splash.length < 2 || CommonUtils.isEmpty(splash[1])) {
            startHome();
            return;
        }
        ImageView splashImg = new ImageView(this);
        splashImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(splashImg);
        Picasso.with(this).load(splash[1]).into(splashImg);
        if (splash.length > 2 && !CommonUtils.isEmpty(splash[2])) {
            final String clientUrl = splash[2];
            splashImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 进入首页后打开广告
                    path = clientUrl;
                    startHome();
                }
            });
        }
        handler.postDelayed(toHome, SPLASH_TIME);
    }

    private void startHome() {
        handler.removeCallbacks(toHome);
        Intent intent = new Intent(this, HomePageActivity.class);
        if (path != null) {
            intent.putExtra("path", path);
        }
        startActivity(intent);
        finish();
    }

    public static String uid() {
        return AppContext.uid();
    }
}
