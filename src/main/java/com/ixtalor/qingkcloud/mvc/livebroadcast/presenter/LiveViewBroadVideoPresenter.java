/*
 * Wraps a single PlayVideoView inflated from a layout and forwards lifecycle, key, network and
 * configuration events to it. It also turns a live-broadcast bean into the VideoBean that the
 * player takes. Every constructor inflates and binds the same way, so the player field is set
 * whichever constructor the layout system uses. onMeasure lets the auto-layout helper adjust child
 * sizes before the normal RelativeLayout pass, and generateLayoutParams supplies the params that
 * helper reads.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.LiveBroadBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.commonview.PlayVideoView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;
import com.zhy.autolayout.utils.AutoUtils;

public class LiveViewBroadVideoPresenter extends RelativeLayout {

    PlayVideoView playVideoView;

    /**
     * Created with this view so onMeasure can rescale the children from their auto-layout params.
     */
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);
    private LayoutInflater inflater;

    public LiveViewBroadVideoPresenter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        inflater.inflate(R.layout.livevideobroadvideoview,this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
    }

    public PlayVideoView getPlayVideoView() {
        return playVideoView;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        playVideoView.onConfigurationChanged(newConfig);
    }

    public void onDestroy() {
        if(playVideoView!=null){
            playVideoView.onDestroy();
        }
    }

    /**
     * Always returns false after forwarding, so the caller never treats the key as consumed here.
     */
    public boolean onKeyDown() {
        if(playVideoView!=null){
            playVideoView.onKeyDown();
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Not run in the layout editor's preview.
        if (!isInEditMode())
            mHelper.adjustChildren() ;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onNetError() {
        if(playVideoView!=null){
            playVideoView.onNetError();
        }
    }

    public void onRefresh() {
        if(playVideoView!=null){
            playVideoView.onRefresh();
        }
    }

    public void onResume() {
        if(playVideoView!=null){
            playVideoView.onResume();
        }
    }

    public void setBeanData(LiveBroadBean bean) {
        VideoBean item = new VideoBean();
        item.setVideoName(bean.getModernTitle());
        item.setContentType(bean.getType());
        item.setPraiseNum(bean.getPraiseNum());
        item.setChannelId(bean.getModernId());
        // The video id starts as the program id. The playBack branch below replaces it with the
        // bean's own video id.
        item.setVideoId(bean.getModernId());
        item.setVideoStatus(bean.getModernStatus());
        item.setType("modern");
        item.setFlagImg(bean.getModernImg());
        item.setVideoImg(bean.getSmallImg());
        item.setBeginTime(bean.getModernStartTime());
        // The participant text is set only when showPv is "1". A numType of "playNum" picks the
        // play count and any other value picks the visit count; for example, a play count of 120
        // gives "120" followed by the participant suffix.
        if("1".equals(bean.getShowPv())){
            if("playNum".equals(bean.getNumType())){
                item.setNumString(bean.getPlayNum()+"人参与");
            }else{
                item.setNumString(bean.getVisitNum()+"人参与");
            }

        }else{
            item.setNumString("");
        }
        // A modernStatus of "playBack" selects replay of a recorded video; any other or empty
        // status plays as a live program.
        if(!CommonUtils.isEmpty(bean.getModernStatus()) && bean.getModernStatus().equals("playBack")){
            item.setProgramType("modernVideo");
            item.setVideoId(bean.getVideoId());
        }else {
            item.setProgramType("modern");
        }
        item.setPlatformUrl(bean.getPlatformUrl());
        item.setCollectId("");

        // initData runs before the background is set from the same item's flag image.
        playVideoView.initData(item);
        playVideoView.setVideoViewBackground(item.getFlagImg(), "modern");
    }

    public void setShowXiaoXi(int visibility) {
        if(playVideoView!=null){
            playVideoView.showXiaoXiTiXing(visibility);
        }

    }

    @Override
    public AutoRelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Gives children auto-layout params, so the attributes in the inflated XML are read for
        // mHelper.
        return new AutoRelativeLayout.LayoutParams(getContext(), attrs);
    }

    public LiveViewBroadVideoPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        initView();
    }

    @SuppressLint("NewApi")
    public LiveViewBroadVideoPresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        initView();
    }}
