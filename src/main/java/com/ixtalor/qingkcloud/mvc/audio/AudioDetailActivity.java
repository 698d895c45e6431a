/*
 * Shows the detail page for one audio program. It asks the base class for the program's JSON
 * detail by programId and programType, parses the result into an AudioBean, and hands that bean to
 * the embedded player view. The share and collect buttons work on the parsed bean, so they do
 * nothing until the detail has arrived, while the back button works at once. One shared callback
 * object receives the detail, collect and uncollect results, and it keeps the collect button's
 * icon and the bean's collect id in step. The player is released when the activity is destroyed.
 */
package com.ixtalor.qingkcloud.mvc.audio;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.AudioBean;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.liveaudio.MusicMediaPlayerView;

public class AudioDetailActivity extends com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity {

    @BindView(R.id.liveaudio_detail_player_view)
    MusicMediaPlayerView liveaudioDetailPlayerView;
    @BindView(R.id.live_audio_layout)
    RelativeLayout liveAudioLayout;
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.leftTitleTextView)
    TextView leftTitleTextView;
    @BindView(R.id.detail_share)
    ImageButton detailShare;
    @BindView(R.id.detail_collection)
    ImageButton detailCollection;

    private String liveAudioId;
    /**
     * Stays null until sendBeanDetailInfo parses the detail, and onClick checks it before using
     * it.
     */
    private AudioBean myAudioBean;
    private ApiRequest mDataSource;
    private final String TAG = "AudioDetailActivity";

    @Override
    public void initData() {
        // The programType used here is the field that initView sets to "audio". The result comes
        // back to baseDetailCallBack.sendBeanDetailInfo.
        super.getBeanDetailInfoByID(programId, programType, null, baseDetailCallBack);
    }


    @Override
    public void initView() {
        detailShare.setOnClickListener(this);
        detailCollection.setOnClickListener(this);
        backButton.setOnClickListener(this);
        leftTitleTextView.setText("广播点播");
        programType = "audio";
    }

    @Override
    public void onClick(View v) {
        // Until the detail has loaded, every click except back is dropped, which keeps the cases
        // below from dereferencing a null bean.
        if (v.getId() != R.id.backButton && myAudioBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.detail_share:
                // Shares the program's name, content type, image and platform URL, labelled with
                // the fixed tag "audioDetail".
                super.shareAction(this, liveAudioLayout, myAudioBean.getAudioName(),
                        myAudioBean.getContentType(), myAudioBean.getAudioImg(), myAudioBean.getPlatformUrl()
                        , "audioDetail");
                break;
            case R.id.detail_collection: //收藏
                // An empty collect id means the program is not collected yet, so the click adds
                // it; otherwise the click removes it by that id. Both results come back through
                // baseDetailCallBack.
                if (CommonUtils.isEmpty(myAudioBean.getCollectId())) {
                    super.collectionAction(baseDetailCallBack);
                } else {
                    super.removeCollectionAction(myAudioBean.getCollectId(), baseDetailCallBack);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PrintLog.printDebug(TAG, "onDestroy");
        // The field is set to null after release so that nothing later in this activity reuses a
        // released player.
        if (liveaudioDetailPlayerView != null) {
            liveaudioDetailPlayerView.release(true);
            liveaudioDetailPlayerView = null;
        }
    }

    /**
     * Shared by initData and both collection actions; each method updates the UI and the bean
     * together.
     */
    private BaseDetailActivity.BaseDetailCallBack baseDetailCallBack = new BaseDetailActivity.BaseDetailCallBack() {
        @Override
        public void removeCollectionID() {
            // Goes back to the collect icon and clears the id, so the next click adds the program
            // again.
            detailCollection.setBackgroundResource(R.mipmap.general_collect);
            myAudioBean.setCollectId("");
        }

        @Override
        public void sendCollectionID(String collectUid) {
            // Shows the remove icon and stores the new id, which the next click passes to
            // removeCollectionAction.
            detailCollection.setBackgroundResource(R.mipmap.general_removecollect);
            myAudioBean.setCollectId(collectUid);
        }

        @Override
        public void sendBeanDetailInfo(String detailInfo) {
            // The cover image is copied into audioImg because the share action reads getAudioImg.
            myAudioBean = new Gson().fromJson(detailInfo, AudioBean.class);
            myAudioBean.setProgramType(programType);
            myAudioBean.setAudioImg(myAudioBean.getCoverImg());
            // The completion listener is empty, so the page does not change when playback
            // finishes.
            liveaudioDetailPlayerView.setData(myAudioBean, new MusicMediaPlayerView.AfterAudioCompletListener() {
                @Override
                public void onAfterAudioCompletListener(AudioBean audioBeen) {
                }
            }, "audio");
        }

        @Override
        public void dealException(String tipInfo, Exception e) {
        }


    };

    @Override
    protected boolean hasToolBar() {
        // Both hooks return false; this layout supplies its own backButton and title view, which
        // initView wires up.
        return false;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_audio;
    }
}
