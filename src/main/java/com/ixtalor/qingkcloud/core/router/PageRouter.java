package com.ixtalor.qingkcloud.core.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面路由：页面类型 → 页面，参数都以字符串放入 Intent，页面类型本身放在 "pageType"
 */
public class PageRouter {

    private static final String TAG = "PageRouter";
    private static final String MVC = "com.ixtalor.qingkcloud.mvc.";
    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        String[][] pages = {
                {"webView", "webpage.CommonWebActivity"},
                {"myInfoPage", "homepage.HomePageActivity"},
                {"loginPage", "login.LoginActivity"},
                {"registPage", "login.FindPasswordActivity"},
                {"newsDetail", "newsblog.NewsBlogDetailActivity"},
                {"newsList", "newsblog.NewsBlogListActivity"},
                {"topicDetailPage", "circle.TopicDetailActivity"},
                {"positionTopicDetail", "circle.PositionReplyActivity"},
                {"circleDetailPage", "circle.CircleDetailActivity"},
                {"replyMeList", "circle.ReplyMeActivity"},
                {"quanzi", "circle.RecomActivity"},
                {"leaveMessage", "leavemessage.MessageActivity"},
                {"liveVideoDetail", "livevideo.LiveVideoDetailActivity"},
                {"videoDetail", "livevideo.LiveVideoDetailActivity"},
                {"categoryVideoDetail", "livevideo.LiveVideoDetailActivity"},
                {"liveAudioDetail", "liveaudio.LiveAudioDetailActivity"},
                {"audioDetail", "liveaudio.LiveAudioDetailActivity"},
                {"liveVideoBroadDetailPage", "livebroadcast.LiveVideoBroadDetailActivity"},
                {"mixLive", "livebroadcast.LiveVideoBroadDetailActivity"},
                {"campaignDetail", "campaign.CampaignDetailActivity"},
                {"lotteryDetailPage", "campaign.CampaignDetailActivity"},
                {"newsPicDetail", "campaign.CampaignDetailActivity"},
                {"announcementDetail", "announcement.AnnouncementDetailsActivity"},
                {"subjectDetailPage", "subject.SubjectDetailActivity"},
                {"subjectMoreList", "subject.SubjectMoreActivity"},
                {"searchList", "search.SearchResultActivity"},
                {"mainAppInfoPage", "mainstation.discovery.AppInfoActivity"},
                {"mainSiteNavigationList", "mainstation.discovery.SiteNavigationListActivity"},
                {"snapDetailPage", "paike.PaiKeDetailActivity"},
                {"snapListPage", "paike.PaiKeListActivity"},
                {"worksDetailPage", "paike.WorkDetailActivity"},
                {"notificationMessagePage", "personal.NotificationMessageActivity"},
                {"myCampaignListPage", "personal.MyCampaignActivity"},
                {"myGiftPage", "personal.MyGiftActivity"},
                {"myCollectPage", "personal.MyCollectionActivity"},
                {"moreCampaignPage", "more.MoreCampaignActivity"},
                {"moreGiftPage", "more.MoreGiftActivity"},
                {"moreCollectPage", "more.MoreCollectActivity"},
                {"moreHistoryPage", "more.MoreVisitActivity"},
                {"qkmarkRank", "qingkhao.QkmarkRankActivity"},
                {"liveList", "livevideo.LiveVideoListActivity"},
                {"videoColumnList", "video.VideoListActivity"},
                {"audioColumnList", "audio.AudioListActivity"},
                {"categoryVideo", "video.CategoryVideoListActivity"},
                {"newsPicList", "imagetext.ImgTextListActivity"},
                {"convergeGroup", "integration.IntegrtionListActivity"},
                {"webSite", "website.WebSiteActivity"},
                {"activityInfo", "civilization.CivilizationActDetailActivity"},
                {"civilizationactivity", "civilization.CivilizationActListActivity"},
                {"volunteerHome", "civilization.CivilizationPersonCenterActivity"},
                {"organizationlist", "civilization.OrganizationListActivity"},
                {"organizationInfo", "civilization.OrganizationInfoActivity"},
                {"myOrganizationList", "civilization.MyOrganizationListActivity"},
                {"myOrganizationInfo", "civilization.MyOrganizationInfoActivity"},
                {"myActList", "civilization.MyActListActivity"},
                {"serviceDuration", "civilization.ServiceDurationActivity"},
                {"volunteeredit", "civilization.VolunteerRegisterActivity"},
                {"volunteerInfo", "civilization.VolunteerInfoActivity"},
                {"citizenorderAdd", "civilization.ordersheet.CitizenOrderAddActivity"},
                {"myOrderOrVolunteerList", "civilization.ordersheet.MyOrderListActivity"},
                {"citizenslist", "civilization.ordersheet.CitizenOrderListActivity"},
        };
        for (String[] page : pages) {
            PAGES.put(page[0], MVC + page[1]);
        }
    }

    /** 视频详情页按页面类型区分播放类型 */
    private static final Map<String, String> VIDEO_TYPES = new HashMap<>();

    static {
        VIDEO_TYPES.put("liveVideoDetail", "liveVideo");
        VIDEO_TYPES.put("videoDetail", "video");
        VIDEO_TYPES.put("categoryVideoDetail", "categoryVideo");
        VIDEO_TYPES.put("audioDetail", "audio");
    }

    private static Intent intent(Context context, String pageType, Map<String, ?> params) {
        String page = PAGES.get(pageType);
        if (page == null) {
            Log.e(TAG, "unknown page type: " + pageType);
            return null;
        }
        Intent intent = new Intent();
        intent.setClassName(context, page);
        intent.putExtra("pageType", pageType);
        if (VIDEO_TYPES.containsKey(pageType)) {
            intent.putExtra("videoType", VIDEO_TYPES.get(pageType));
        }
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void open(Context context, String pageType, Map<String, ?> params, boolean animated) {
        Intent intent = intent(context, pageType, params);
        if (intent == null) {
            return;
        }
        if ("myInfoPage".equals(pageType)) {
            // 个人中心是首页的“我的”页：新打开的首页读这个标记切到“我的”
            SharedPreUtils.setBooleanToPre(context, "toIndexMy_" + AppContext.appid(), true);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "open " + pageType + " failed", e);
        }
    }

    /** 页面类型的 Intent 串（本地提醒用） */
    public static String getIntentString(Context context, String pageType, Map<String, ?> params, boolean animated) {
        Intent intent = intent(context, pageType, params);
        return intent == null ? null : intent.toUri(Intent.URI_INTENT_SCHEME);
    }

    /** 链接的页面类型：http 链接为网页，qk 链接为路径的最后一段 */
    public static String getPageType(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (url.startsWith("http") || url.startsWith("www")) {
            return "webView";
        }
        String segment = uri.getLastPathSegment();
        return segment != null ? segment : uri.getHost();
    }

    public static void openUrl(Context context, String url) {
        openUrl(context, url, true);
    }

    /** 打开链接：http 链接在网页中打开，qk://…/页面类型?参数 打开对应页面 */
    public static void openUrl(Context context, String url, boolean animated) {
        String pageType = getPageType(context, url);
        if (pageType == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if ("webView".equals(pageType)) {
            params.put("url", url);
        } else {
            Uri uri = Uri.parse(url);
            if (uri.isHierarchical()) {
                for (String name : uri.getQueryParameterNames()) {
                    params.put(name, uri.getQueryParameter(name));
                }
            }
        }
        open(context, pageType, params, animated);
    }
}
