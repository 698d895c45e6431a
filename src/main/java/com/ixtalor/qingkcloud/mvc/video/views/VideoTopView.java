/*
 * Builds the upper part of a video or audio detail page: title, play count, an expandable one-line
 * description, collect and share buttons, one banner ad and a strip of recent programs. The
 * attribute constructor leaves the view without an item, so it loads nothing. The four-argument
 * constructor first stores the item, the page type and the parent VideoDetailInfoLayout; it then
 * inflates and binds the layout, fills in the details, requests the ad list and fetches the recent
 * programs. The recent-program request picks a video or audio endpoint from the page type and
 * fills recentDataList; from that list it builds a RecentPrograms view and tells the parent when
 * loading is done or has failed. One onClick switch sends clicks either to the parent layout or to
 * the hosting activity, which must be a BaseDetailActivity in the branches that cast it.
 */
package com.ixtalor.qingkcloud.mvc.video.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.AudioBean;
import com.ixtalor.qingkcloud.bean.TopAdItem;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.MyTextView;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.homepage.listeners.AdOnClickListener;
import com.ixtalor.qingkcloud.mvc.liveaudio.LiveAudioDetailActivity;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoDetailActivity;
import com.ixtalor.qingkcloud.mvc.livevideo.model.DetailAdModel;
import com.ixtalor.qingkcloud.mvc.video.VideoDetailInfoLayout;
import com.ixtalor.qingkcloud.mvc.video.qkmall.LoadQkMallListCallBack;
import com.ixtalor.qingkcloud.mvc.video.qkmall.QkmallLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import pl.droidsonroids.gif.GifImageView;

public class VideoTopView extends LinearLayout implements View.OnClickListener, DataLoadListener {
    private static final String TAG = "VideoTopView";
    /**
     * These view fields are filled by id during ButterKnife.bind in initView; they are null until
     * then, and the listener setup and every click branch dereference them.
     */
    ImageView videoXiaLaButton;
    TextView titleView;
    TextView livePlayCount;
    TextView videoCommentNum;
    RelativeLayout jumpToComment;
    ImageView detailCollection;
    ImageView videoDetailTopShare;//分享按钮
    LinearLayout videoDetailShareAndCollect; //分享收藏按钮
    QkmallLayout qkmallLayout;
    RelativeLayout demandQkmallLayout;
    ImageView videoMoreProgramButtom;//最新节目更多按钮
    RelativeLayout recentVideoEmpty;//空的最新节目布局
    LinearLayout recentProgram;//最新节目view
    TextView videoMoreButton;//更多按钮
    LinearLayout topPart;//顶部信息布局
    MyTextView videoDesSingleLine;//第一行文字
    RelativeLayout videoDetailDesPart;//第一行文字布局
    GifImageView detailSingleAdView;//广告
    /**
     * Null when the view is built through the attribute constructor, and then no details, ads or
     * recent programs are loaded; the collection callbacks write the collect id back into it.
     */
    private VideoBean currentVideo;
    private VideoDetailInfoLayout detailInfoLayout;//父级布局
    private RecentPrograms videoRecentView;//相关节目的布局
    /**
     * Each fetch replaces this with a new list: the video request swaps in the server's list,
     * which may be null, while the audio request appends converted beans to it.
     */
    private List<VideoBean> recentDataList = new ArrayList<>();//最新节目列表
    private Context context;
    private LayoutInflater inflater;
    /**
     * "video" and "categoryVideo" select the video endpoint, and any other value, including null,
     * selects the audio endpoint; the value is also part of the request cache key and is passed on
     * to RecentPrograms and the mall layout.
     */
    private String pagetType;
    public VideoTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
        // currentVideo is still null here, so both initView and getRecentProgram skip all loading.
        getRecentProgram();
    }

    public VideoTopView(Context context, VideoBean vb, String type, VideoDetailInfoLayout relateVideoAboutView) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        currentVideo = vb;
        pagetType = type;
        detailInfoLayout = relateVideoAboutView;
        // The fields are set before initView, so that the details and the ad request can read
        // currentVideo; the recent-program request comes after the layout is bound.
        initView();
        getRecentProgram();
    }

    private void initView() {
        PrintLog.printDebug(TAG, "初始化布局文件 ");
        // The layout is inflated into this LinearLayout itself, so the binding step can use this
        // view as the source for its id lookups.
        inflater.inflate(R.layout.video_toplayout, this);
        // Binding has to come before the listener setup, which would otherwise call
        // setOnClickListener on null fields.
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        CommonUtils.setThemeTextViewBackground(context, videoMoreButton);

        detailCollection.setOnClickListener(this);
        videoDetailTopShare.setOnClickListener(this);
        videoMoreButton.setOnClickListener(this);
        videoMoreProgramButtom.setOnClickListener(this);
        videoXiaLaButton.setOnClickListener(this);
        jumpToComment.setOnClickListener(this);

        if (currentVideo != null) {
            setCurrentVideoDetails();
            // The ad model answers through this view's DataLoadListener methods, loadDataSuccess
            // or loadDataError.
            new DetailAdModel(context, currentVideo.getComponentId(), this).getAdList();
        }
    }

    /**
     * 改变选中状态
     */
    private void changeSelectProgram() {
        PrintLog.printDebug(TAG, "改变选中状态");
        // This does nothing until createRecentProgram has built the list view, so calls made
        // before the response arrives are no-ops.
        if (videoRecentView != null) {
            videoRecentView.setCurrentVideo(currentVideo);
            videoRecentView.refreshDataList();
        }
    }

    /**
     *
     * 创建相关节目的布局，并加入容器中
     */

    private void createRecentProgram() {
        // A null list from the server is handled like an empty one and shows the empty
        // placeholder.
        if (recentDataList != null && !recentDataList.isEmpty()) {//判断最新节目是否为空
            videoRecentView = new RecentPrograms(context, pagetType, detailInfoLayout);
            videoRecentView.setDataList(recentDataList);
            videoRecentView.refreshDataList();
            recentProgram.addView(videoRecentView);
            recentVideoEmpty.setVisibility(View.GONE);//隐藏掉空布局
            // The activity's showNext is called only when there are at least two programs; for
            // example, a list of one item leaves it untouched.
            if (recentDataList.size() > 1) {
                ((BaseDetailActivity) context).showNext();
            }
        } else {
            recentVideoEmpty.setVisibility(View.VISIBLE);//显示空的布局
        }
        changeSelectProgram();
    }

    /**
     * 获取当前音频的相关节目
     */
    private void getAudioRecentProgram() {
        Map<String, String> param = new HashMap<>();
        param.put("model", "audio");
        param.put("method", "recentAudioList");
        param.put("programType", "audio");
        param.put("columnId", currentVideo.getColumnId());
        Type type = new TypeToken<List<AudioBean>>() {
        }.getType();
        // The cache key joins model, method, video id, audio id and page type, so each item and
        // page type gets its own entry.
        new ApiRequest<>(param.get("model") + param.get("method") + currentVideo.getVideoId() + currentVideo.getAudioId() + pagetType, false, false, param, context, AudioBean.class, type).request(new ListLoadCallback() {
            @Override
            public void loadString(String str) {
            }

            @Override
            public void retLoad(String msg) {
            }

            @Override
            public void systemError(Request request, String errMsg, Exception exception) {
                PrintLog.printDebug(TAG, "获取最新的相关节目异常");
                // On failure the parent shows its error layout, and it is still told that the
                // recent programs are done.
                detailInfoLayout.showErrorLayout(false);
                detailInfoLayout.hasLoadRecentProgram();
            }

            @Override
            public void loadList(List list) {
                if (list != null && !list.isEmpty()) {
                    // Each AudioBean is copied into a VideoBean that carries only id, name, play
                    // count, image and play time, so RecentPrograms works with a single bean type.
                    for (int i = 0; i < list.size(); i++) {
                        AudioBean bean = (AudioBean) list.get(i);
                        VideoBean videoBean = new VideoBean();
                        videoBean.setAudioId(bean.getAudioId());
                        videoBean.setAudioName(bean.getAudioName());
                        videoBean.setPlayCount(bean.getPlayCount());
                        videoBean.setVideoImg(bean.getAudioImg());
                        videoBean.setPlayTime(bean.getPlayTime());
                        recentDataList.add(videoBean);
                    }
                }
                // This runs for an empty or null result too, which makes the empty placeholder
                // visible.
                createRecentProgram();
                detailInfoLayout.hasLoadRecentProgram();

            }
        });
        // If no RecentPrograms view exists yet, this call has no effect; the selection is applied
        // again inside createRecentProgram once the data arrives.
        changeSelectProgram();
    }

    /**
     * 获取商品列表   接口回调成功后，刷新下面的布局
     */
    public void getGoodsList() {
        PrintLog.printDebug(TAG, "获取推荐商品列表");
        // The mall container is hidden when the callback delivers no goods and shown otherwise;
        // isChange is not used.
        qkmallLayout.initData(currentVideo.getVideoId(), pagetType, new LoadQkMallListCallBack() {
            @Override
            public void loadList(List list, Boolean isChange) {
                PrintLog.printDebug(TAG, "获取商品推荐回调");
                if (list == null || list.isEmpty()) {
                    demandQkmallLayout.setVisibility(View.GONE);
                } else {
                    demandQkmallLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 判断是否是最后一项
     */
    public boolean getIsLastItem() {
        // Returns true only when the last entry has the same program id as the current item, and
        // false for an empty list; currentVideo must be set.
        int size = recentDataList.size();
        if (EmptyUtils.isNotEmpty(recentDataList)) {
            VideoBean lastBean = recentDataList.get(size - 1);
            if (TextUtils.equals(lastBean.getProgramId(), currentVideo.getProgramId())) {
                return true;
            }
        }
        return false;
    }

    public List<VideoBean> getProgrameList() {
        return recentDataList;
    }

    public void getRecentProgram() {
        // The list starts empty; without a current item nothing is requested and it stays empty.
        recentDataList = new ArrayList<>();
        if (currentVideo != null) {
            setRecentVideoProgram();
        }

    }

    public void go2ListPosition() {
        // Goes through the same scroll logic as a real tap on the comment area.
        jumpToComment.performClick();
    }

    @Override
    public void loadDataError(Boolean isError) {
        // Any ad loading failure hides the banner.
        detailSingleAdView.setVisibility(View.GONE);
    }

    @Override
    public void loadDataSuccess(List list, int count) {
        if (!list.isEmpty()) {
            detailSingleAdView.setVisibility(View.VISIBLE);
            // Only the first ad item is shown.
            final TopAdItem item = (TopAdItem) list.get(0);
            //设置控件大小
            LinearLayout.LayoutParams pameter = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pameter.width = CommonUtils.getScreenWidth(context);
            // The height keeps a 4.43:1 ratio to the full screen width; for example, a 1080-pixel
            // width gives 1080 / 4.43 ≈ 243.8, which is cast to 243.
            pameter.height = (int) (pameter.width / 4.43);
            detailSingleAdView.setLayoutParams(pameter);
            //广告

            CommonUtils.setGifImgView(context, item.getAdvImg(), detailSingleAdView);
            detailSingleAdView.setOnClickListener(new AdOnClickListener<TopAdItem>(context, item));
        } else {
            detailSingleAdView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liveVideo_jumpComment://跳转到评论的位置
                PrintLog.printDebug(TAG, "跳转到评论位置");
                // The distance is the bottom edge of the top part; a value of 0 means it has not
                // been laid out yet, so 70% of the screen height is used instead (for example,
                // 1920 × 0.7 = 1344). The same value is passed as both arguments of
                // smoothScrollBy.
                int height = topPart.getBottom();
                if (height == 0) {
                    height = (int) (CommonUtils.getScreenHeight(context) * 0.7);
                }
                detailInfoLayout.commentListView.smoothScrollBy(height, height);
                break;
            case R.id.video_moreProgramButtom: //最新节目
            case R.id.video_moreButton://列表按钮
                PrintLog.printDebug(TAG, "点击打开更多节目单");
                detailInfoLayout.showMoreList();
                break;
            case R.id.video_xiaLaButton://下拉按钮
                // isOverSize decides which way the toggle goes: when it is true the full text is
                // shown with the collapse icon, and otherwise the text is cut back to one line
                // with the expand icon.
                if (videoDesSingleLine.isOverSize()) {
                    PrintLog.printDebug(TAG, "--全显示-");
                    videoDesSingleLine.displayAll();
                    videoXiaLaButton.setImageResource(R.mipmap.ic_quanzi_shouqi);
                } else {
                    PrintLog.printDebug(TAG, "-----1行-");
                    videoDesSingleLine.hide(1);
                    videoXiaLaButton.setImageResource(R.mipmap.ic_quanzi_xiala);
                }
                break;
            case R.id.comment_content_textview://添加评论
                PrintLog.printDebug(TAG, "点击添加评论按钮");
                detailInfoLayout.addReply();
                break;
            case R.id.videoDetail_topCollection:
                PrintLog.printDebug(TAG, "点击收藏按钮");

                // An empty collect id means the item is not collected yet, so the click collects
                // it; otherwise the click removes the collection by that id. The callback then
                // updates the id and the icon, so the next click takes the other branch.
                if (CommonUtils.isEmpty(currentVideo.getCollectId())) {
                    ((BaseDetailActivity) context).collectionAction(baseDetailCallBack);
                } else {
                    ((BaseDetailActivity) context).removeCollectionAction(currentVideo.getCollectId(), baseDetailCallBack);
                }
                break;
            case R.id.videoDetail_topShare:
                PrintLog.printDebug(TAG, "点击分享按钮");
                // Live video and live audio hosts share through their own methods, checked in this
                // order; any other host is cast to BaseDetailActivity and shares the video name,
                // image and platform URL along with a text built from the name.
                if (context instanceof LiveVideoDetailActivity) { //直播视频调用直播视频的详情分享
                    ((LiveVideoDetailActivity) context).shareContent();
                } else if (context instanceof LiveAudioDetailActivity) {//直播音频调用直播音频的详情分享
                    ((LiveAudioDetailActivity) context).shareContent();
                } else {

                    String shareContent = "我在#云帆电视#看《" + currentVideo.getVideoName() + "》";
                    ((BaseDetailActivity) context).shareAction(context, VideoTopView.this, currentVideo.getVideoName(), shareContent, currentVideo.getVideoImg(), currentVideo.getPlatformUrl(), "liveVideoBroadDetailPage");
                }
                break;
        }
    }

    /**
     * 刷新最新节目
     */
    public void refreshRecentProgram() {
        // If the list view already exists, only the selection is refreshed from currentVideo;
        // otherwise the whole list is fetched again.
        if (videoRecentView != null) {
            videoRecentView.setCurrentVideo(currentVideo);
            videoRecentView.refreshDataList();
        } else {
            getRecentProgram();
        }
    }

    public void setCollectImg() {
        // A null item or an empty collect id shows the not-collected icon.
        if (currentVideo == null || CommonUtils.isEmpty(currentVideo.getCollectId())) {
            detailCollection.setImageResource(R.mipmap.ic_xq_shoucang);
        } else {
            detailCollection.setImageResource(R.mipmap.ic_xq_yishoucan);
        }
    }

    public void setCommentNum(String commentNum) {
        // The given count is put in front of the label unchanged.
        videoCommentNum.setText(commentNum + "评论");
    }

    public void setCurrentVideo(VideoBean currentVideo) {
        // This only stores the item; setCurrentVideoDetails or refreshRecentProgram is needed to
        // update what is shown.
        this.currentVideo = currentVideo;
    }

    /**
     * 设置视频的详细信息
     */

    public void setCurrentVideoDetails() {
        PrintLog.printDebug(TAG, "设置视频的详细信息");
        setCollectImg();
        PrintLog.printDebug(TAG, "====VIDEONAME :===" + currentVideo.getVideoName() + "AudioName" + currentVideo.getAudioName());
        titleView.setText(currentVideo.getVideoName());//设置标题
        // The play count is visible only when showPv is "1" and the count is not empty; with an
        // empty count the text is set but stays hidden.
        if ("1".equals(currentVideo.getShowPv())) {
            if (CommonUtils.isEmpty(currentVideo.getPlayCount())) { //判断是否显示播放量
                livePlayCount.setText(currentVideo.getPlayCount() + "次播放");
                livePlayCount.setVisibility(View.GONE);
            } else {
                livePlayCount.setText(currentVideo.getPlayCount() + "次播放");
                livePlayCount.setVisibility(View.VISIBLE);
            }
        } else {
            livePlayCount.setVisibility(View.GONE);
        }
        changeSelectProgram();
        if (!CommonUtils.isEmpty(currentVideo.getVideoDescription())) {//显示第一行简介内容
            videoDetailDesPart.setVisibility(View.VISIBLE);
            videoDesSingleLine.setText(currentVideo.getVideoDescription());
            // The listener only ever makes the expand button visible when the text overflows; it
            // never hides the button again.
            videoDesSingleLine.setOnOverLineChangedListener(new MyTextView.OnOverSizeChangedListener() {
                @Override
                public void onChanged(boolean isChange) {
                    if (isChange) {
                        videoXiaLaButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            videoDetailDesPart.setVisibility(View.GONE);
        }
    }


    public void setRecentVideoProgram() {
        // The list is reset before branching, so the audio path appends into a new list.
        recentDataList = new ArrayList<>();
        Map<String, String> param = new HashMap<>();
        if ("video".equals(pagetType)) {
            param.put("model", "video");
            param.put("method", "recentVideoList");
            param.put("programType", "video");
            param.put("columnId", currentVideo.getColumnId());
        } else if ("categoryVideo".equals(pagetType)) {
            param.put("model", "video");
            param.put("method", "recentVideoList");
            param.put("programType", "categoryVideo");
            param.put("columnId", currentVideo.getChannelId());
        } else {
            // Any other page type is handled as audio and returns here without sending the video
            // request.
            getAudioRecentProgram();//如果是音频详情调用，调用音频的方法
            return;
        }
        Type type = new TypeToken<List<VideoBean>>() {
        }.getType();
        new ApiRequest<>(param.get("model") + param.get("method") + currentVideo.getVideoId() + currentVideo.getAudioId() + pagetType, false, false, param, context, VideoBean.class, type).request(new ListLoadCallback() {
            @Override
            public void loadString(String str) {
            }

            @Override
            public void retLoad(String msg) {
            }

            @Override
            public void systemError(Request request, String errMsg, Exception exception) {
                PrintLog.printDebug(TAG, "获取最新的相关节目异常");
                // Failures are handled the same way as in the audio path: the error layout is
                // shown and the parent is still told loading has finished.
                detailInfoLayout.showErrorLayout(false);
                detailInfoLayout.hasLoadRecentProgram();
            }

            @Override
            public void loadList(List list) {
                // The server list replaces recentDataList directly and may be null, which
                // createRecentProgram handles.
                recentDataList = list;
                createRecentProgram();
                detailInfoLayout.hasLoadRecentProgram();
            }
        });
    }


    /**
     * 收藏的回调
     */

    private BaseDetailActivity.BaseDetailCallBack baseDetailCallBack = new BaseDetailActivity.BaseDetailCallBack() {

        @Override
        public void dealException(String msg, Exception e) {

        }

        @Override
        public void sendBeanDetailInfo(String detailInfo) {
        }

        @Override
        public void sendCollectionID(String collectId) {
            PrintLog.printDebug(TAG, "收藏成功");
            detailCollection.setImageResource(R.mipmap.ic_xq_yishoucan);
            currentVideo.setCollectId(collectId);
        }

        @Override
        public void removeCollectionID() {
            PrintLog.printDebug(TAG, "取消收藏成功");
            detailCollection.setImageResource(R.mipmap.ic_xq_shoucang);
            currentVideo.setCollectId("");
        }

    };
}
