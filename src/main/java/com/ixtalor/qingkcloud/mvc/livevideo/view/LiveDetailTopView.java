/*
 * Builds the upper part of a live-channel detail screen: it inflates its layout, binds the views
 * and routes their clicks to onClick. When a program bean is supplied, it fills in the title, play
 * count and collect icon. It then either shows the channel description or requests the recent
 * broadcast list from the API, inserting a RecentProgramView when that list is non-empty. It also
 * starts an ad load whose results return through the DataLoadListener methods. The parent
 * DetailInfoLayout is told when the schedule load ends and is used to scroll the comment list and
 * open the full schedule. Collecting goes through the hosting BaseDetailActivity, whose callback
 * keeps the icon and the stored collect id in step.
 */
package com.ixtalor.qingkcloud.mvc.livevideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.bean.LiveProgramBean;
import com.ixtalor.qingkcloud.bean.TopAdItem;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.homepage.listeners.AdOnClickListener;
import com.ixtalor.qingkcloud.mvc.livevideo.DetailInfoLayout;
import com.ixtalor.qingkcloud.mvc.livevideo.model.DetailAdModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import pl.droidsonroids.gif.GifImageView;

/**
 * 直播详情页面上部分的头部信息
 */
public class LiveDetailTopView extends LinearLayout implements View.OnClickListener,DataLoadListener {
    /**
     * Tag passed to every PrintLog call in this class.
     */
    private static final String TAG = "LiveDetailTopView";

    //视屏信息
    private LiveProgramBean currentVideo;

    private Context context;
    /**
     * Only the four-argument constructor sets this; the XML constructor leaves it null, so the
     * paths that call it expect that constructor.
     */
    private DetailInfoLayout detailInfoLayout; //通过接口通知父视图的变化 this
    private LayoutInflater inflater;
    /**
     * Sent as a request parameter, folded into the request's first argument and handed on to
     * RecentProgramView.
     */
    private String programType;//栏目
    /**
     * These view fields are package-visible so LiveDetailTopView_ViewBinding can assign them; they
     * stay null until ButterKnife.bind runs in initView.
     */
    ImageView liveVideoXiaLaButton;
    TextView liveTitle;
    TextView livePlayCount;

    RelativeLayout jumpToComment;
    ImageView detailCollection;
    LinearLayout shareAndCollectPart;
    TextView programBroadcatTitle;
    ImageView liveVideoMoreProgramButtom;
    TextView desTextView;
    LinearLayout recentProgram;

    /**
     * Created only after a non-empty schedule load, so it may be null at any time before that.
     */
    private RecentProgramView recentProgramView; //切换最近的节目单的布局

    TextView liveVideoMoreButton; //查看更多的节目单

    RelativeLayout noRecentProgram;//没有最近节目单时显示的布局
    LinearLayout topPart;//整个上半部分

    GifImageView singleAdImgView; //广告图


    /**
     * Without a program bean, initView skips the details and the ad request.
     */
    public LiveDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    public LiveDetailTopView(Context context, LiveProgramBean video, String liveType, DetailInfoLayout detailInfoLayout) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.currentVideo = video;
        this.programType = liveType;
        this.detailInfoLayout = detailInfoLayout;
        initView();
    }

    //初始化布局
    private void initView() {
        PrintLog.printDebug(TAG, "初始化布局文件 ");
        // Passing this as the root attaches the inflated children to this layout; it must precede
        // bind, which looks the ids up inside this view.
        inflater.inflate(R.layout.livevideo_toplayout, this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        CommonUtils.setThemeTextViewBackground(context, liveVideoMoreButton);
        detailCollection.setOnClickListener(LiveDetailTopView.this);
        liveVideoMoreButton.setOnClickListener(LiveDetailTopView.this);
        liveVideoMoreProgramButtom.setOnClickListener(LiveDetailTopView.this);
        liveVideoXiaLaButton.setOnClickListener(LiveDetailTopView.this);
        jumpToComment.setOnClickListener(LiveDetailTopView.this);
        // Details and ads need the bean, so both are skipped when it is absent.
        if (currentVideo != null) {
            //设置相关信息
            setVideoDetails(currentVideo);
            //加载广告数据
            DetailAdModel adModel = new DetailAdModel(context, currentVideo.getComponentId(),this);
            // The answer arrives asynchronously through loadDataSuccess or loadDataError.
            adModel.getAdList();
        }
    }

    /**
     * 跳转到评论位置
     */
    public void go2ListPosition() {
        // Reuses the click handler so the scroll logic lives in one place.
        jumpToComment.performClick();
    }

    //加载广告数据失败
    @Override
    public void loadDataError(Boolean isError) {
        singleAdImgView.setVisibility(GONE);
    }

    //加载广告数据成功
    @Override
    public void loadDataSuccess(List list, int count) {
    // An empty list hides the ad slot, the same as an error.
    if(!list.isEmpty()){
        singleAdImgView.setVisibility(VISIBLE);
        // Only the first item is shown, and it is cast on the assumption that the ad model
        // delivers TopAdItem entries.
        TopAdItem bean = (TopAdItem) list.get(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = CommonUtils.getScreenWidth(context);
        // For example, a 1080 px wide screen gives 1080 / 4.43 = 243.79, truncated to a 243 px
        // high banner.
        layoutParams.height = (int)(layoutParams.width/4.43); //按固定的宽高比4.43计算高度
        singleAdImgView.setLayoutParams(layoutParams);
        CommonUtils.setGifImgView(context,bean.getAdvImg(),singleAdImgView);
        singleAdImgView.setOnClickListener(new AdOnClickListener(context,bean));
        }else{
        singleAdImgView.setVisibility(GONE);
     }
   }
    //事件点击,跳转到指定位置
    @Override
    public void onClick(View v) {
    int position = 0; //获取跳转位置的高度
        switch (v.getId()){
            case R.id.liveDetail_topCollection: //直播收藏
                PrintLog.printDebug(TAG,"点击收藏按钮");
                // Without a network the action stops here with a toast, and the icon stays as it
                // is.
                if(!CommonUtils.isNetOk(context)){
                    ToaskShow.showToast(context,"网络连接已断开",Toast.LENGTH_SHORT);
                    return;
                }
                // An empty collect id means not yet collected, so add; otherwise remove using the
                // stored id. The cast requires the Context to be a BaseDetailActivity.
                if(CommonUtils.isEmpty(currentVideo.getCollectId())){
                    ((BaseDetailActivity)context).collectionAction(baseDetailCallBack);
                }else{
                    ((BaseDetailActivity)context).removeCollectionAction(currentVideo.getCollectId(),baseDetailCallBack);
                }
                break;

            case R.id.liveVideo_moreButton:
            case R.id.liveVideo_moreProgramButtom:
                PrintLog.printDebug(TAG,"点击打开更多节目单");
                detailInfoLayout.showBroadList();
                break;

            // Toggles the share/collect strip and swaps the arrow icon to match the new state.
            case R.id.liveVideo_xiaLaButton: //点击下拉菜单 显示或者隐藏收藏按钮
                PrintLog.printDebug(TAG,"点击下拉菜单 隐藏或显示收藏按钮");
                if(shareAndCollectPart.getVisibility() == VISIBLE){
                    shareAndCollectPart.setVisibility(GONE);
                    liveVideoXiaLaButton.setImageResource(R.mipmap.ic_quanzi_shouqi);
                }else {
                    shareAndCollectPart.setVisibility(VISIBLE);
                    liveVideoXiaLaButton.setImageResource(R.mipmap.ic_quanzi_xiala);
                }
                break;

            case R.id.liveVideo_jumpComment: //跳转到评论位置
                PrintLog.printDebug(TAG,"跳转到评论位置");
                // The header's bottom edge is the distance to the comments; it is 0 before layout,
                // so 70% of the screen height stands in, e.g. 1920 gives 1344.
                position = topPart.getBottom();
                if(position == 0){
                    position = (int)(CommonUtils.getScreenHeight(context) * 0.7);
                }
                // The same value is passed as both arguments of the scroll call.
                detailInfoLayout.commentListView.smoothScrollBy(position, position);
                break;

            case R.id.comment_content_textview:
                PrintLog.printDebug(TAG,"点击添加评论按钮");
                detailInfoLayout.addReply();
                break;
        }
    }

    /**
     * Passed to the activity's collect and remove calls; it updates the icon and currentVideo's
     * collect id, which onClick reads to choose add or remove next time.
     */
    private BaseDetailActivity.BaseDetailCallBack baseDetailCallBack = new BaseDetailActivity.BaseDetailCallBack() {

        @Override
        public void dealException(String response, Exception e) {

        }

        //取消收藏成功
        @Override
        public void removeCollectionID() {
            PrintLog.printDebug(TAG,"取消收藏成功");
            detailCollection.setImageResource(R.mipmap.ic_xq_shoucang);
            // Clearing the id makes the next click add the collection again.
            currentVideo.setCollectId("");
        }

        //收藏成功
        @Override
        public void sendCollectionID(String collectId) {
            PrintLog.printDebug(TAG,"收藏成功");
            detailCollection.setImageResource(R.mipmap.ic_xq_yishoucan);
            currentVideo.setCollectId(collectId);
        }

        @Override
        public void sendBeanDetailInfo(String jsonString) {

        }
    };
    /**刷新最近的节目单*/
    public void refreshRecentProgram(){
        // Skipped when no schedule view was created.
        if(recentProgramView != null){
            recentProgramView.refreshData();
        }
    }

    /**设置收藏按钮的图标状态*/
    public void setCollectImg(){
        PrintLog.printDebug(TAG,"设置收藏按钮的显示状况");
        // A missing bean or an empty id both show the not-collected icon.
        if(currentVideo != null && !CommonUtils.isEmpty(currentVideo.getCollectId())){
            detailCollection.setImageResource(R.mipmap.ic_xq_yishoucan);
        }else{
            detailCollection.setImageResource(R.mipmap.ic_xq_shoucang);
        }
    }



    /**
     * 设置切换最近节目单布局 镶嵌在该布局内
     */
    public void setRecentProgram() {
        PrintLog.printDebug(TAG, "加载今日最新节目单 。。。。");
        // Query parameters for the recent-broadcast call; the same values, joined together, form
        // the ApiRequest's first argument.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("model","liveVideo");
        paramsMap.put("method","recentBroadcast");
        paramsMap.put("liveVideoId", currentVideo.getLiveVideoId());
        paramsMap.put("programType", programType);

        // TypeToken keeps the generic List element type so Gson can parse the response into
        // BroadcastProgramRealation items.
        Type type = new TypeToken<List<BroadcastProgramRealation>>() {
        }.getType();
        ApiRequest<BroadcastProgramRealation> recentRequest = new ApiRequest<BroadcastProgramRealation>(paramsMap.get("model")+paramsMap.get("method")+currentVideo.getLiveVideoId()+programType,false,false,paramsMap,context,BroadcastProgramRealation.class,type);
        recentRequest.request(new ListLoadCallback() {

            @Override
            public void systemError(Request request, String errorMsg, Exception exception) {
                //请求最新列表 请求异常
                PrintLog.printDebug(TAG, "获取最新的节目单异常");
                // Completion is reported on error as well as on success, so the parent is not left
                // waiting.
                detailInfoLayout.loadRecentComplete();
                detailInfoLayout.showErrorLayout(false);
            }

            @Override
            public void loadList(List resultList) {
                PrintLog.printDebug(TAG, "===获取今日节目单数据==" + resultList.size());
                // Each successful non-empty load adds another RecentProgramView into
                // recentProgram; an empty result shows the no-schedule layout instead.
                if (resultList.size() > 0) {
                    //有最近的节目单
                    recentProgramView = new RecentProgramView(context, currentVideo,programType,resultList);
                    recentProgram.addView(recentProgramView);
                    noRecentProgram.setVisibility(GONE);
                } else { //没有最新的节目单
                    noRecentProgram.setVisibility(VISIBLE);
                }
                detailInfoLayout.loadRecentComplete();
            }

            @Override
            public void loadString(String result) {

            }

            @Override
            public void retLoad(String result) {
            }
        });
    }

    /**
     * 设置视频的相关信息
     */
    public void setVideoDetails(LiveProgramBean vedioBean) {
        // Replaces the stored bean, so later collect clicks and schedule requests use this one.
        this.currentVideo = vedioBean;
        //设置 节目简介与 节目单
        if (!currentVideo.getIsShow()){ //不显示节目单时  显示频道的简介
            programBroadcatTitle.setText("频道介绍");
            desTextView.setText(currentVideo.getDesc());
            desTextView.setVisibility(VISIBLE);
            recentProgram.setVisibility(GONE);
            liveVideoMoreButton.setVisibility(GONE);
            liveVideoMoreProgramButtom.setVisibility(GONE);
            detailInfoLayout.loadRecentComplete();
        }else {
            // Completion is reported later from the request callback.
            setRecentProgram();
            recentProgram.setVisibility(VISIBLE);
        }
        setCollectImg();
        liveTitle.setText(currentVideo.getLiveVideoName());
        /** 设置播放次数 */
        if ("1".equals(currentVideo.getShowPv())) {
            livePlayCount.setText(currentVideo.getPlayCount() + "次播放");
            livePlayCount.setVisibility(VISIBLE);
        } else {
            livePlayCount.setVisibility(GONE);
        }
    }
}
