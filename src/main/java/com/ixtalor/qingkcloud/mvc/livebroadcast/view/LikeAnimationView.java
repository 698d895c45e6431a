package com.ixtalor.qingkcloud.mvc.livebroadcast.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * 播放器上的点赞按钮，点击时放大再复原
 */
public class LikeAnimationView extends ImageView {

    public LikeAnimationView(Context context) {
        this(context, null);
    }

    public LikeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            setImageResource(R.mipmap.icon_love_full);
        }
    }

    public void start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.4f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.4f, 1f));
        set.setDuration(300).start();
    }
}
