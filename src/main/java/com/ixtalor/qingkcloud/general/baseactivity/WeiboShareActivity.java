package com.ixtalor.qingkcloud.general.baseactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtalor.qingkcloud.helper.CommonUtils;

/**
 * 新浪微博分享：把标题、内容和链接交给微博客户端，分享成功后加积分
 */
public class WeiboShareActivity extends Activity {
    private static final int REQUEST_WEIBO_SHARE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String text = intent.getStringExtra("shareTitle") + " " + intent.getStringExtra("shareContent")
                + " " + intent.getStringExtra("shareUrl");
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setPackage("com.sina.weibo");
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        startActivityForResult(share, REQUEST_WEIBO_SHARE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WEIBO_SHARE && resultCode == RESULT_OK) {
            CommonUtils.shareAddScore(this, false);
        }
        finish();
    }
}
