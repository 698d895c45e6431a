/*
 * List-cell variant of the cover player. It hides the more button, uses a 45dp list play icon with
 * its own play and pause images, and keeps the top bar hidden whenever the start icon updates. Its
 * cover is center-cropped with rounded corners instead of being fitted inside the view.
 */
package com.ixtalor.qingkcloud.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import moe.codeest.enviews.ENPlayView;

/**
 * 播放封面类型
 */
public class SampleListCoverVideo extends SampleCoverVideo {

    public SampleListCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleListCoverVideo(Context context) {
        super(context);

    }

    @Override
    protected void init(Context context) {
        super.init(context);
        moreIv.setVisibility(GONE);

        // Only an ImageView start button is restyled; an ENPlayView keeps its size and look.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            imageView.setImageResource(R.mipmap.ic_list_video_play);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // SizeUtils converts using screen density, so 45dp becomes 135px at density 3.
            layoutParams.width = SizeUtils.dp2px(45);
            layoutParams.height = SizeUtils.dp2px(45);
            imageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.ic_list_video_pause);
            } else if (mCurrentState != CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.ic_list_video_play);
            }
        }
        // Runs after every icon update, so the title bar stays hidden in list cells whichever
        // state change triggered the update.
        setViewShowState(mTopContainer, INVISIBLE);
    }

    @Override
    public void loadCover(String url, int res) {
        // The fields are still stored, so the fullscreen copy made by startWindowFullscreen gets
        // this URL and placeholder, although it loads them through its own loadCover.
        coverUrl = url;
        coverPlaceholderRes = res;
        RequestManager drawableRequestBuilder = Glide.with(getContext().getApplicationContext());
        RequestOptions requestOptions = new RequestOptions()
                .frame(1000 * 1000L)
                .centerCrop()
                .error(res)
                .placeholder(res)
                .transform(new RoundedCorners(4));
        drawableRequestBuilder.setDefaultRequestOptions(requestOptions);
        drawableRequestBuilder.load(url).into(thumbImage);
    }
}
