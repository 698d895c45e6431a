/*
 * Binds each video item to a list row that holds a cover image, title, mark name, publish time and
 * an inline player. Tapping the play icon releases every playing video. It then takes the play
 * address from VideoCacheManager under the item's video key, or fetches it through VideoUrlLoader,
 * saves it back to that cache and sets up the player. Playback starts at once unless the device is
 * on mobile data while GSYVideoManager.needShowWifiTip is set. When the player is prepared, it
 * seeks to the cached position of an unfinished video. The isDetails flag hides the mark name in
 * each row.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.bean.QkhVideoBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.image.ImageLoader2;
import com.ixtalor.qingkcloud.video.SampleCoverVideo;
import com.ixtalor.qingkcloud.video.SampleListCoverVideo;
import com.ixtalor.qingkcloud.video.VideoCacheManager;
import com.ixtalor.qingkcloud.video.VideoUrlLoader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.List;

/**
 * 视频列表adapter
 */
public class VideoListAdapter extends BaseQuickAdapter<QkhVideoBean, BaseViewHolder> {

    /**
     * Used both as the log tag and as the play tag given to every row's player.
     */
    public static final String TAG = "VideoListAdapter";

    /**
     * When true, convert hides the mark name label; the value is read each time a row is bound.
     */
    private boolean isDetails = false;

    public VideoListAdapter(List<QkhVideoBean> data) {
        super(R.layout.recycle_item_qkh_video, data);
    }


    /**
     * Rows already on screen only pick up the new value when they are bound again, for example
     * after notifyDataSetChanged.
     */
    public void setDetails(boolean isDetails) {
        this.isDetails = isDetails;
    }


    @Override
    protected void convert(BaseViewHolder helper, QkhVideoBean item) {
        helper.setText(R.id.title_tv, item.getVideoName());
        TextView textView = helper.getView(R.id.name_tv); //马克名称
        // Detail mode hides the label; otherwise it is shown again, because a recycled row may
        // still have it hidden from an earlier bind.
        if (isDetails) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getQkMarkName());
        }
        helper.setText(R.id.time_tv, item.getPublishTime());

        //图片
        RoundImageView riv_cover = helper.getView(R.id.riv_cover);
        ImageLoader2.INSTANCE.displayRoundImage(mContext, riv_cover, item.getVideoImg(), R.mipmap.icon_qkh_defalut_img, R.mipmap.icon_qkh_defalut_img, 5);

        //播放按钮
        ImageView iv_play = helper.getView(R.id.iv_play);

        SampleListCoverVideo gsyVideoPlayer = helper.getView(R.id.video_item_player);
        // The tag together with the layout position tells the player library which list row this
        // player belongs to.
        gsyVideoPlayer.setPlayTag(TAG);
        gsyVideoPlayer.setPlayPosition(helper.getLayoutPosition());
        LogUtils.d(TAG, "convert:--position-- " + helper.getLayoutPosition());

        //设置视频封面
        gsyVideoPlayer.loadCover(item.getVideoImg(), R.mipmap.icon_qkh_defalut_big_img);

        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gsyVideoPlayer.startWindowFullscreen(mContext, false, true);
            }
        });

        CommonUtils.setViewCorner(mContext, gsyVideoPlayer, 4);

        //隐藏title
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getTitleTextView().setText(item.getVideoName());

        //隐藏返回键
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //自动失去音频不释放
        gsyVideoPlayer.setReleaseWhenLossAudio(false);

        gsyVideoPlayer.setIsTouchWiget(false);

        //自动全屏
        gsyVideoPlayer.setAutoFullWithSize(true);

        gsyVideoPlayer.setThumbPlay(true);

        // The video key also serves as the player's cache key, the same key used to look the video
        // up in VideoCacheManager.
        gsyVideoPlayer.setCacheKey(item.getVideoKey());


        //绑定点击事件(全屏)
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gsyVideoPlayer.startWindowFullscreen(mContext, false, true);
            }
        });


        //绑定返回事件
        VideoListAdapter.BackClickListener backListener = new VideoListAdapter.BackClickListener(gsyVideoPlayer);
        // The back icon in the player's state view resets this row and releases all videos through
        // BackClickListener.
        gsyVideoPlayer.getIvStateBack().setOnClickListener(backListener);

        //播放按钮点击事件
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the icon and the player are captured, so the callback acts on the views
                // bound for this item.
                playVideo(gsyVideoPlayer, item, iv_play);
            }
        });

        // The callback is replaced on every bind, so it always refers to the item currently shown
        // in this row.
        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                //有缓存进度时从缓存位置继续播放
                VideoBean qkhVideo = VideoCacheManager.getInstance().getVideo(item.getVideoKey());

                LogUtils.d(TAG, "onPrepared: --videoKey--" + item.getVideoKey() + "----qkhVideo--" + qkhVideo);

                // Seeks only for a saved position above zero and under 96 percent watched. For
                // example, position 30000 at 40 percent continues from 30000, while 97 percent or
                // position 0 makes no seek.
                if (qkhVideo != null && qkhVideo.getCurrentPos() > 0 && qkhVideo.getCurrentPercent() < 96) {
                    gsyVideoPlayer.continuePlayLogic(qkhVideo.getCurrentPos());
                }

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);

            }

            @Override
            public void onClickResume(String url, Object... objects) {
            }


            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);

                String playUrl = gsyVideoPlayer.getUrl();

                Log.d(TAG, "onPlayError:--playUrl-- " + playUrl);

                //播放失败 重新获取播放地址
                if (EmptyUtils.isEmpty(playUrl)) {
                    playVideo(gsyVideoPlayer, item, iv_play);

                }


            }
        });

    }


    /**
     * 返回按钮事件
     */
    private class BackClickListener implements View.OnClickListener {
        SampleCoverVideo videoPlayer;

        public BackClickListener(SampleCoverVideo videoPlayer) {
            this.videoPlayer = videoPlayer;
        }

        @Override
        public void onClick(View v) {
            // Repeated fast taps are ignored, so the reset and release run only once per
            // deliberate tap.
            if (CommonUtils.isFastClick()) {
                return;
            }
            // The views are reset before release so the row goes back to its cover state.
            videoPlayer.resetViews();
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * 播放video
     */
    private void playVideo(SampleCoverVideo gsyVideoPlayer, QkhVideoBean qkhVideo, ImageView iv_play) {

        // Any exception thrown while releasing or setting up is printed and swallowed, so a tap
        // cannot crash the list.
        try {
            //播放前记得释放播放资源
            GSYVideoManager.releaseAllVideos();
            getVideoUrlAndPlay(qkhVideo, gsyVideoPlayer, iv_play);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取播放地址并播放
     */

    private void getVideoUrlAndPlay(QkhVideoBean qkhVideo, SampleCoverVideo gsyVideoPlayer, ImageView iv_play) {

        // A null item does nothing, and the play icon stays as it is.
        if (qkhVideo == null) {
            return;
        }

        LogUtils.d("getVideoUrlAndPlay:--topAdItem--" + qkhVideo);

        // A cached VideoBean under the same key skips the network request.
        VideoBean videoBean = VideoCacheManager.getInstance().getVideo(qkhVideo.getVideoKey());

        // The play icon is hidden before the address is known; on loadFail it is shown again.
        iv_play.setVisibility(View.GONE);

        //移动网络不播放
        if (NetworkUtils.isMobileData() && GSYVideoManager.needShowWifiTip) {
            gsyVideoPlayer.showErrorView2(-100);
        }

        // Name, cache key and program id are refreshed on the cached bean from the current item
        // before playing.
        if (videoBean != null) {
            videoBean.setVideoName(qkhVideo.getVideoName());
            videoBean.setCacheKey(qkhVideo.getVideoKey());
            videoBean.setProgramId(qkhVideo.getVideoKey());
            playVideo(videoBean, gsyVideoPlayer, iv_play);
        } else {
            //获取播放地址
            VideoUrlLoader videoUrlLoader = new VideoUrlLoader(mContext);
            // The loaded bean gets the same name and key fields as the cached path, so both paths
            // reach playVideo in the same shape.
            DataLoadCallback<VideoBean> loadCallback = new DataLoadCallback<VideoBean>() {
                @Override
                public void loadFail(int code, String errorMsg) {
                    LogUtils.d(TAG, "播放地址 loadFail: errorMsg--" + errorMsg);
                    ToastUtils.showShort("获取播放地址失败");
                    gsyVideoPlayer.resetViews();
                    iv_play.setVisibility(View.VISIBLE);
                }

                @Override
                public void loadData(VideoBean videoBean) {
                    LogUtils.d(TAG, "loadData: videoBean--" + videoBean);
                    videoBean.setVideoName(qkhVideo.getVideoName());
                    videoBean.setProgramId(qkhVideo.getVideoKey());
                    videoBean.setCacheKey(qkhVideo.getVideoKey());
                    playVideo(videoBean, gsyVideoPlayer, iv_play);

                }

                @Override
                public void loadList(List list) {
                }
            };
            // The callback is told to parse the response into VideoBean.
            videoUrlLoader.load(qkhVideo.getVideoKey(), qkhVideo.getVideoType(), loadCallback.setClass(VideoBean.class));
        }
    }


    private void playVideo(VideoBean videoBean, SampleCoverVideo videoView, ImageView iv_play) {
        Log.d(TAG, "playVideo() called with: videoBean = " + videoBean);
        // A missing bean or empty SD URL shows a toast and returns before the player or the cache
        // is touched.
        if (videoBean == null || CommonUtils.isEmpty(videoBean.getSDUrl())) {
            LogUtils.d("获取播放地址失败:签名错误");
            ToastUtils.showShort("获取播放地址失败");
            return;
        }
        iv_play.setVisibility(View.GONE);
        if (videoView != null) {
            videoBean.setMoudleType(11);
            videoView.setProgramId(videoBean.getProgramId());
            videoView.setCacheKey(videoBean.getCacheKey());
            //缓存播放信息
            VideoCacheManager.getInstance().saveVideo(videoBean);
            videoView.setUpLazy(videoBean.getDefaultUrl(), false, null, null, videoBean.getVideoName());
            // This is the inverse of the wifi-tip check in getVideoUrlAndPlay: playback starts
            // unless on mobile data with the tip flag set.
            if (!NetworkUtils.isMobileData() || !GSYVideoManager.needShowWifiTip) {
                videoView.startPlayLogic();
            }
        }
    }
}
