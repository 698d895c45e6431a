package com.ixtalor.qingkcloud.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * 评分条：5颗星（空、半、满三种图），可点击评分或只显示
 */
public class CustomRatingBar extends LinearLayout implements View.OnClickListener {
    private static final int STAR_COUNT = 5;
    private Drawable mStarEmptyDrawable, mStarHalfDrawable, mStarFullDrawable;
    private float rating;
    private RatingStatus ratingStatus = RatingStatus.Enable;

    public enum RatingStatus {
        Enable, Disable
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setTag(i);
            star.setOnClickListener(this);
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // 未设置星图时用默认的评分星
        mStarEmptyDrawable = getResources().getDrawable(R.mipmap.rate_empty);
        mStarHalfDrawable = getResources().getDrawable(R.mipmap.rate_half);
        mStarFullDrawable = getResources().getDrawable(R.mipmap.rate_full);
        setRating(0);
    }

    public void setmStarEmptyDrawable(Drawable drawable) {
        mStarEmptyDrawable = drawable;
        setRating(rating);
    }

    public void setmStarHalfDrawable(Drawable drawable) {
        mStarHalfDrawable = drawable;
        setRating(rating);
    }

    public void setmStarFullDrawable(Drawable drawable) {
        mStarFullDrawable = drawable;
        setRating(rating);
    }

    public void setRatingStatus(RatingStatus ratingStatus) {
        this.ratingStatus = ratingStatus;
    }

    public void setRating(float rating) {
        this.rating = rating;
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = (ImageView) getChildAt(i);
            if (rating >= i + 1) {
                star.setImageDrawable(mStarFullDrawable);
            } else if (rating >= i + 0.5f) {
                star.setImageDrawable(mStarHalfDrawable);
            } else {
                star.setImageDrawable(mStarEmptyDrawable);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ratingStatus == RatingStatus.Enable) {
            setRating((Integer) v.getTag() + 1);
        }
    }
}
