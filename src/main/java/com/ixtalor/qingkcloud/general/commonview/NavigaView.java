package com.ixtalor.qingkcloud.general.commonview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.liveaudio.MusicMediaPlayerView;
import com.ixtalor.qingkcloud.mvc.personal.ParentMessageActivity;

/**
 * 详情页右上角的导航菜单：首页、搜索、个人中心、消息
 */
public class NavigaView extends Dialog implements View.OnClickListener {
    public static NavigaView instance;
    private Context context;
    private View xiaoXiView;
    private MusicMediaPlayerView liveaudioDetailPlayerView;

    public NavigaView(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.naviga_view);
        xiaoXiView = findViewById(R.id.naviga_xiaoxi_dot);
        findViewById(R.id.naviga_home).setOnClickListener(this);
        findViewById(R.id.naviga_search).setOnClickListener(this);
        findViewById(R.id.naviga_user).setOnClickListener(this);
        findViewById(R.id.naviga_xiaoxi).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    public static NavigaView getInstance(Context context, int theme) {
        if (instance == null || instance.context != context) {
            instance = new NavigaView(context, theme);
        }
        return instance;
    }

    public void setShowXiaoXi(boolean show) {
        xiaoXiView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setLiveaudioDetailPlayerView(MusicMediaPlayerView playerView) {
        this.liveaudioDetailPlayerView = playerView;
    }

    public void showDialog() {
        getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // 离开音频详情页前暂停播放
        if (liveaudioDetailPlayerView != null) {
            liveaudioDetailPlayerView.pause();
        }
        int id = v.getId();
        if (id == R.id.naviga_home) {
            Intent intent = new Intent(context, HomePageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            if (context instanceof Activity && !(context instanceof HomePageActivity)) {
                ((Activity) context).finish();
            }
        } else if (id == R.id.naviga_search) {
            PageRouter.open(context, "searchList", null, true);
        } else if (id == R.id.naviga_user) {
            PageRouter.open(context, "myInfoPage", null, true);
        } else {
            context.startActivity(new Intent(context, ParentMessageActivity.class));
        }
    }
}
