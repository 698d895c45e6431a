package com.ixtalor.qingkcloud.mvc.livebroadcast.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.LiveBroadBean;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.general.listener.TabCheckListener;
import com.ixtalor.qingkcloud.general.service.BootReceiver;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.DateUtil;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.livebroadcast.LiveVideoBroadDetailActivity;
import com.ixtalor.qingkcloud.mvc.livebroadcast.model.LiveViewBroadModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 现场直播详情页播放器下方的部分：聊天、图文直播（融合直播）、回放、商城页签，底部评论输入与预约
 */
public class LiveBroDetailPresenter extends RelativeLayout implements View.OnClickListener, DataLoadListener, TabCheckListener {
    private Context context;
    private LinearLayout tabBar;
    private FrameLayout contentLayout;
    private View bottomBar;
    private EditText commentEdit;
    private TextView orderBtn;
    private NetErrorLayout errorLayout;

    private LiveBroadIntroCommentPresent commentPresent;
    private LiveProgramPresenter programPresenter;
    private PlayBackPresenter playBackPresenter;
    private MallPresenter mallPresenter;
    private String currentTab;
    private String liveBroadId;
    private String pageType;
    private LiveBroadBean broadBean;

    public LiveBroDetailPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.livebro_detail_layout, this);
        tabBar = (LinearLayout) findViewById(R.id.livebro_tabBar);
        contentLayout = (FrameLayout) findViewById(R.id.livebro_contentLayout);
        bottomBar = findViewById(R.id.livebro_bottomBar);
        commentEdit = (EditText) findViewById(R.id.livebro_commentEdit);
        orderBtn = (TextView) findViewById(R.id.livebro_orderBtn);
        findViewById(R.id.livebro_commentSend).setOnClickListener(this);
        orderBtn.setOnClickListener(this);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setOnClickListener(this);
        }
        setBottomMargin();
    }

    /**
     * 初始化各页签，重新加载时重建
     */
    public void initPageInfo(String liveBroadId, String pageType) {
        this.liveBroadId = liveBroadId;
        this.pageType = pageType;
        stopTimerTasks(3);
        removeView(errorLayout);
        errorLayout = null;
        contentLayout.removeAllViews();
        commentPresent = new LiveBroadIntroCommentPresent(context, pageType, liveBroadId);
        playBackPresenter = new PlayBackPresenter(context, liveBroadId, this, this);
        mallPresenter = new MallPresenter(context, liveBroadId, this);
        contentLayout.addView(commentPresent);
        contentLayout.addView(playBackPresenter);
        contentLayout.addView(mallPresenter);
        //融合直播才有图文直播页签
        boolean isMixLive = "mixLive".equals(pageType);
        tabBar.findViewWithTag("tab_live").setVisibility(isMixLive ? VISIBLE : GONE);
        programPresenter = null;
        if (isMixLive) {
            programPresenter = new LiveProgramPresenter(context, liveBroadId, this);
            contentLayout.addView(programPresenter);
            programPresenter.loadListData();
        }
        commentPresent.loadListData();
        playBackPresenter.loadListData();
        mallPresenter.loadListData();
        selectTab(isMixLive ? "tab_live" : "tab_chat");
    }

    private void selectTab(String tabName) {
        currentTab = tabName;
        int statusColor = SharedPreUtils.getPreIntInfo(context, "statusColor");
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            TextView tab = (TextView) tabBar.getChildAt(i);
            boolean selected = tabName.equals(tab.getTag());
            tab.setTextColor(selected && statusColor != 0 ? statusColor : getResources().getColor(R.color.livebro_tab_normal));
            tab.getPaint().setFakeBoldText(selected);
            tab.invalidate();
        }
        commentPresent.setVisibility("tab_chat".equals(tabName) ? VISIBLE : GONE);
        playBackPresenter.setVisibility("tab_playback".equals(tabName) ? VISIBLE : GONE);
        mallPresenter.setVisibility("tab_mallSell".equals(tabName) ? VISIBLE : GONE);
        if (programPresenter != null) {
            programPresenter.setVisibility("tab_live".equals(tabName) ? VISIBLE : GONE);
        }
        startTimeTasks();
    }

    /**
     * 当前页签是聊天或图文直播时，定时查询新消息数
     */
    public void startTimeTasks() {
        stopTimerTasks(2);
        if ("tab_chat".equals(currentTab) && commentPresent != null) {
            commentPresent.startTimerTask();
        } else if ("tab_live".equals(currentTab) && programPresenter != null) {
            programPresenter.startTimeTask();
        }
    }

    /**
     * 停止定时任务：2 暂停页面或切换页签，3 退出或重建页面
     */
    public void stopTimerTasks(int type) {
        if (commentPresent != null) {
            commentPresent.stopTimerTask();
        }
        if (programPresenter != null) {
            programPresenter.cancelTimeTask();
        }
    }

    public void setCurrentBroadBean(LiveBroadBean bean) {
        broadBean = bean;
        //未开始的直播可以预约
        orderBtn.setVisibility("noStart".equals(bean.getModernStatus()) ? VISIBLE : GONE);
        orderBtn.setText(getOrderPreferences().contains("order_" + bean.getModernId()) ? "已预约" : "预约");
        if ("playBack".equals(bean.getModernStatus()) && playBackPresenter != null) {
            playBackPresenter.changeSelectItem(bean.getVideoId());
        }
    }

    private SharedPreferences getOrderPreferences() {
        return context.getSharedPreferences("orderInfos", Context.MODE_PRIVATE);
    }

    /**
     * 预约或取消预约：开播前15分钟提醒，记录在我的预约（orderInfos）中
     */
    private void orderAction() {
        String key = "order_" + broadBean.getModernId();
        long startTime = DateUtil.dateStringToLong(broadBean.getModernStartTime(), "yyyy-MM-dd HH:mm");
        long tipTime = startTime - 15 * 60 * 1000;
        SharedPreferences preferences = getOrderPreferences();
        if (preferences.contains(key)) {
            BootReceiver.cancelOrderAlarm(context, (int) tipTime);
            preferences.edit().remove(key).commit();
            orderBtn.setText("预约");
            ToaskShow.showToast(context, context.getString(R.string.order_cancel), Toast.LENGTH_SHORT);
            return;
        }
        if (startTime == 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageType", pageType);
        params.put("liveVidoBroadId", liveBroadId);
        String intentUri = PageRouter.getIntentString(context, "liveVideoBroadDetailPage", params, false);
        String liveTime = new SimpleDateFormat("HH:mm").format(new Date(startTime));
        BootReceiver.addOrderAlarm(context, intentUri, "《" + broadBean.getModernTitle() + "》 将于" + liveTime + "开始直播，请及时观看!",
                tipTime, (int) tipTime, liveBroadId);
        String title = String.valueOf(broadBean.getModernTitle()).replace("_", "&&");//"_" 以 "&&" 保存，同我的预约的读取
        preferences.edit().putString(key, pageType + "_" + liveTime + "_" + title + "_" + title
                + "_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(startTime)) + "_" + liveBroadId + "_" + String.valueOf(broadBean.getModernImg()).replace("_", "&&")
                + "_" + System.currentTimeMillis()).commit();
        LiveViewBroadModel.addOrderStatistics(context, liveBroadId);
        orderBtn.setText("已预约");
        ToaskShow.showToast(context, context.getString(R.string.order_ready_tip), Toast.LENGTH_SHORT);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            selectTab((String) v.getTag());
        } else if (v == orderBtn) {
            if (broadBean != null) {
                orderAction();
            }
        } else if (!CommonUtils.skipLoginPage(context) && commentPresent != null) {
            String content = commentEdit.getText().toString().trim();
            if (CommonUtils.isEmpty(content)) {
                ToaskShow.showToast(context, "请输入评论内容", Toast.LENGTH_SHORT);
                return;
            }
            ((BaseActivity) context).showPostLoadingView(true);
            commentPresent.addCommentData(content);
            commentEdit.setText("");
            ((BaseActivity) context).hideSoftKeyBoard();
        }
    }

    /**
     * 评论成功后切到聊天页签并刷新
     */
    public void changeTab() {
        selectTab("tab_chat");
        commentPresent.refreshListData();
    }

    public void refreshCommentData() {
        if (commentPresent != null) {
            commentPresent.refreshListData();
        }
    }

    public void refreshPlayBackSelect(String videoId) {
        if (playBackPresenter != null) {
            playBackPresenter.changeSelectItem(videoId);
        }
    }

    public LiveBroadIntroCommentPresent getCommentPresent() {
        return commentPresent;
    }

    /**
     * 竖屏时底部评论栏让出虚拟按键的高度
     */
    public void setBottomMargin() {
        ((MarginLayoutParams) bottomBar.getLayoutParams()).bottomMargin = CommonUtils.getBottomStatusHeight(context);
        bottomBar.requestLayout();
    }

    public void showErrorLayout() {
        showErrorLayout(false);
    }

    public void showErrorLayout(boolean isEmptyContent) {
        ((BaseActivity) context).showLoadingView(false);
        if (errorLayout == null) {
            errorLayout = new NetErrorLayout(context, new RefreshListener() {
                @Override
                public void refresh() {
                    ((LiveVideoBroadDetailActivity) context).reloadData();
                }
            });
            addView(errorLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (isEmptyContent) {
            errorLayout.setErrorTips(context.getString(R.string.nocontent_video));
            errorLayout.hiddLoadImg();
        }
    }

    @Override
    public void isShowTab(boolean isShow, String tabName) {
        tabBar.findViewWithTag(tabName).setVisibility(isShow ? VISIBLE : GONE);
        if (!isShow && tabName.equals(currentTab)) {
            selectTab("tab_chat");
        }
    }

    @Override
    public void loadDataSuccess(List list, int count) {
    }

    @Override
    public void loadDataError(Boolean isError) {
        ((BaseActivity) context).showLoadingView(false);
    }
}
