package com.ixtalor.qingkcloud.mvc.livebroadcast.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.helper.CommonUtils;

import java.util.Random;

/**
 * 直播间点赞飘心：每个心从底部沿随机曲线向上飘并渐隐
 */
public class LikeStar extends RelativeLayout {
    private static final int[] COLORS = {Color.parseColor("#FF5A5F"), Color.parseColor("#FF9F1C"), Color.parseColor("#FFD23F"),
            Color.parseColor("#3DDC97"), Color.parseColor("#2EC4B6"), Color.parseColor("#3A86FF"), Color.parseColor("#B15EFF")};
    private Random random = new Random();
    private int loveSize;

    public LikeStar(Context context) {
        this(context, null);
    }

    public LikeStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        loveSize = CommonUtils.dip2px(context, 30);
    }

    /**
     * 添加一个飘心
     * @param index 颜色序号（0到6）
     */
    public void addLoveView(int index) {
        final ImageView love = new ImageView(getContext());
        love.setImageResource(R.mipmap.icon_love_full);
        love.setColorFilter(COLORS[index % COLORS.length]);
        LayoutParams lp = new LayoutParams(loveSize, loveSize);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(love, lp);
        //三阶贝塞尔曲线的横向偏移：两个控制点和终点
        final int range = Math.max(1, getWidth() - loveSize);
        final float c1 = random.nextInt(range) - range / 2f;
        final float c2 = random.nextInt(range) - range / 2f;
        final float end = random.nextInt(range) - range / 2f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                love.setTranslationX(3 * u * u * t * c1 + 3 * u * t * t * c2 + t * t * t * end);
                love.setTranslationY(-t * (getHeight() - loveSize));
                love.setAlpha(u);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(love);
            }
        });
        animator.start();
    }
}
