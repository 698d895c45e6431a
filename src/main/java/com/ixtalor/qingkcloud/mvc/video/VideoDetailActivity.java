/*
 * Detail screen for an on-demand video, started through playVideo with id, type and image extras.
 * initView keeps only the id, storing it in the inherited programId, and fixes programType to
 * "video". initData passes those two fields to getBeanDetailInfoByID, so it depends on initView
 * having set them. The lookup's callback switches the collection button's icon. The view fields
 * are filled by ButterKnife.bind in onCreate through the generated
 * VideoDetailActivity_ViewBinding.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.helper.PrintLog;

public class VideoDetailActivity extends BaseDetailActivity {

    /**
     * These fields are package-private so the generated binding class in the same package can
     * assign them.
     */
    VideoView livevideoview;
    ImageView livevideoviewBackground;
    ImageView backButton;
    TextView leftTitleTextView;
    ImageButton detailShare;
    ImageButton detailCollection;
    ImageButton broadCastPlay;
    RelativeLayout detailSeekbarLayout;

    /**
     * These extra keys must match the ones read in initView; only liveVideoID is used there, while
     * the type and image extras are only logged.
     */
    public static void playVideo(Context context, String liveVideoId, String liveVideoType,String liveVideoImg) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("liveVideoID", liveVideoId);
        intent.putExtra("liveVideoType", liveVideoType);
        intent.putExtra("liveVideoIMG", liveVideoImg);
        context.startActivity(intent);
    }
    /**
     * Runs from the play button: it hides the share, collect and play controls, the seek bar, the
     * background image and the title, then gives the video view an empty path.
     */
    private void prePlay(){
        detailCollection.setVisibility(View.GONE);
        detailShare.setVisibility(View.GONE);
        broadCastPlay.setVisibility(View.GONE);
        detailSeekbarLayout.setVisibility(View.GONE);
        livevideoviewBackground.setVisibility(View.GONE);
        leftTitleTextView.setVisibility(View.GONE);
        livevideoview.setVideoPath("");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the view fields from the window's decor view; if a required id is missing from
        // activity_video_detail, findRequiredViewAsType throws here.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    public void initData() {
        leftTitleTextView.setText("电视点播");
        BaseDetailCallBack baseDetailCallBack = new BaseDetailCallBack() {
            @Override
            public void sendBeanDetailInfo(String result) {
            }

            // removeCollectionID shows the collect icon and sendCollectionID shows the
            // remove-collect icon, so the button reflects whether the item is currently collected.
            @Override
            public void removeCollectionID() {
                detailCollection.setBackgroundResource(R.mipmap.general_collect);
            }

            @Override
            public void sendCollectionID(String result) {
                detailCollection.setBackgroundResource(R.mipmap.general_removecollect);
            }

            @Override
            public void dealException(String msg, Exception e) {
            }
        };
        // programId and programType come from initView; the null argument is passed on to the base
        // lookup unchanged.
        super.getBeanDetailInfoByID(programId, programType,null,baseDetailCallBack);
    }

    @Override
    public void initView() {
        detailShare.setOnClickListener(this);
        detailCollection.setOnClickListener(this);
        backButton.setOnClickListener(this);
        broadCastPlay.setOnClickListener(this);
        // The type extra is logged below but not stored; programType is set to "video" whatever
        // the caller passed.
        programId = getIntent().getStringExtra("liveVideoID");
        PrintLog.printInfor("VideoDetailActivity:", programId + getIntent().getStringExtra("liveVideoType")
                + getIntent().getStringExtra("liveVideoIMG"));
        programType = "video";
    }

    @Override
    public void replayAction(CommentBean bean) {
        PrintLog.printDebug("LiveVideoDetailActivity:", "点击了回复。");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;

            case R.id.broadCastPlay:
                prePlay();
                break;

            // Clicks on share and collection reach this default branch and do nothing here.
            default:
                break;
        }
    }
}
