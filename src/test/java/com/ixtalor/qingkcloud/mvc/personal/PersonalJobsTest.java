package com.ixtalor.qingkcloud.mvc.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.ixtalor.qingkcloud.bean.WebSite;
import com.ixtalor.qingkcloud.general.appmanage.Screens;
import com.ixtalor.qingkcloud.general.commonview.typesView.ItemTypeScroolView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.IndexFragment;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.MyInfoFragement;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.Collections;

/** The personal jobs: messages, collection, history, follows, web sites and a site's profile, as the user reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PersonalJobsTest {

    /** logged in as LoginActivity leaves it: token, customer, and the account that HomePageActivity logs in again with */
    @Before
    public void logIn() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreUtils.setStringToPre(app, "user_token", "token-cus1");
        SharedPreUtils.setStringToPre(app, "user_customerId", "cus1");
        SharedPreUtils.setStringToPre(app, "user_customerName", "轻快用户");
        SharedPreUtils.setStringToPre(app, "userName", "13800000001");
        SharedPreUtils.setStringToPre(app, "userPass", CommonUtils.encryptRSA(MD5.GetMD5Code("123456")));
        SharedPreUtils.setIntToPre(app, "loginType", 0);
    }

    /** the tests share one process, where the home page's fragments stay from one start to the next (a test's or another class's) */
    @Before
    @After
    public void forgetTheHomePage() {
        IndexFragment.inStance = null;
        MyInfoFragement.myInfoStance = null;
    }

    /** the home page's 我的 tab, then one of its entries; the screen that entry starts */
    private static Activity fromPersonalCentre(int entry) throws Exception {
        HomePageActivity home = (HomePageActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        Screens.waitFor(home, "我的");
        home.findViewById(R.id.index_myTabLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(entry).performClick();
        return Screens.start(Screens.next(home));
    }

    /** a tap on the list's item at index (after its headers) */
    private static void tap(ListView list, int index) {
        int position = list.getHeaderViewsCount() + index;
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /** runs the main looper until the screen no longer shows the text (up to 15 s); returns what it shows */
    private static String waitUntilGone(Activity activity, String gone) throws InterruptedException {
        String text = Screens.text(activity.getWindow().getDecorView());
        for (long end = System.currentTimeMillis() + 15000; text.contains(gone) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            text = Screens.text(activity.getWindow().getDecorView());
        }
        return text;
    }

    @Test
    public void messageCentreShowsTheLatestOfEachKind() throws Exception {
        // a notice that the server has just sent is the newest of its kind
        HttpURLConnection send = (HttpURLConnection) new URL(System.getProperty("qingk.request.url")
                + "message/add?messageType=notify&type=feedback&content=%E7%B3%BB%E7%BB%9F%E9%80%9A%E7%9F%A5+4").openConnection();
        assertEquals(200, send.getResponseCode());
        Activity messages = fromPersonalCentre(R.id.xiaoxiPart);
        String text = Screens.waitFor(messages, "系统通知 4", "购物消息 2", "志愿者 回复了你的话题");
        assertTrue(text, text.contains("系统通知 4") && !text.contains("系统通知 3") && text.contains("购物消息 2") && text.contains("志愿者 回复了你的话题"));
        // 回复我的: the others' replies to the customer's topicTitle 1, the newest first
        messages.findViewById(R.id.parent_replyLayout).performClick();
        Activity replies = Screens.start(Screens.next(messages));
        text = Screens.waitFor(replies, "content 3", "content 2");
        assertTrue(text, text.indexOf("content 3") < text.indexOf("content 2") && text.contains("topicTitle 1") && !text.contains("content 1"));
    }

    @Test
    public void notificationMessagesListTheKindsMessages() throws Exception {
        Activity list = Screens.open("notificationMessagePage", Collections.singletonMap("msg_type", "notify"));
        String text = Screens.waitFor(list, "系统通知 2");
        assertTrue(text, text.contains("系统通知 2"));
    }

    @Test
    public void myCollectionListsTheCollectedItems() throws Exception {
        Activity collection = Screens.open("myCollectPage", null);
        String text = Screens.waitFor(collection, "programName 1");
        assertTrue(text, text.contains("programName 1"));
    }

    @Test
    public void openingAFavouriteOpensItsProgramme() throws Exception {
        MyCollectionActivity collection = Screens.open("myCollectPage", null);
        Screens.waitFor(collection, "programName 1");
        tap(collection.myCollectListView.getListView(), 0);
        Activity news = Screens.start(Screens.next(collection));
        String text = Screens.waitFor(news, "新闻资讯");
        assertTrue(text, text.contains("新闻资讯"));
        assertEquals("new1", news.getIntent().getStringExtra("newsID"));
    }

    @Test
    public void myActivitiesListTheJoinedActivitiesAndDeleteOnLongPress() throws Exception {
        MyCampaignActivity activities = (MyCampaignActivity) fromPersonalCentre(R.id.rightMenu_huodongPart);
        String text = Screens.waitFor(activities, "title 1\n", "进行中");
        assertTrue(text, text.contains("title 1\n") && text.contains("进行中"));
        activities.gridView.getOnItemLongClickListener().onItemLongClick(activities.gridView, activities.gridView.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        text = waitUntilGone(activities, "title 1\n");
        assertTrue(text, !text.contains("title 1\n") && text.contains("title 2\n"));
    }

    @Test
    public void myPrizesListThePrizesWon() throws Exception {
        Activity prizes = fromPersonalCentre(R.id.rightMenu_giftPart);
        String text = Screens.waitFor(prizes, "prizeTitle 1", "未使用");
        assertTrue(text, text.contains("prizeTitle 1") && text.contains("未使用"));
    }

    @Test
    public void aReminderSetInTheProgrammeListShowsInMyReminders() throws Exception {
        Activity live = Screens.open("liveVideoDetail", Collections.singletonMap("liveVideoID", "liv1"));
        Screens.waitFor(live, "programName 3");
        live.findViewById(R.id.liveVideo_moreButton).performClick(); // 更多: the whole programme list, by day
        GridView days = ((ItemTypeScroolView) live.findViewById(R.id.months)).getQxsxGridView();
        days.performItemClick(days.getChildAt(1), 1, 1); // tomorrow's programmes
        ListView programmes = live.findViewById(R.id.broadcatlist);
        for (long end = System.currentTimeMillis() + 10000; programmes.getChildCount() < 3 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        programmes.getChildAt(2).findViewById(R.id.live_pro_isOrder).performClick();
        Activity reminders = fromPersonalCentre(R.id.rightMenu_orderPart);
        String text = Screens.waitFor(reminders, "明天", "liveVideoName 1", "programName_6", "02:00");
        assertTrue(text, text.contains("明天") && text.contains("programName_6") && text.contains("02:00"));
    }

    @Test
    public void myTopicsListThePostedTopicsAndTheRepliesOnTheirTabs() throws Exception {
        Activity topics = fromPersonalCentre(R.id.rightMenu_huatiPart);
        String text = Screens.waitFor(topics, "我发表的", "我回复的", "topicTitle 1");
        assertTrue(text, text.contains("我发表的") && text.contains("我回复的") && text.contains("topicTitle 1"));
        topics.findViewById(R.id.myReplyTab).performClick();
        Screens.drawFrames(topics);
        text = Screens.waitFor(topics, "content 1", "topicTitle 2"); // the customer's reply to topicTitle 2, none of the others'
        assertTrue(text, text.contains("content 1") && text.contains("topicTitle 2") && !text.contains("content 2"));
        Screens.tap(topics, "content 1"); // the reply opens its topic at its floor
        text = Screens.waitFor(Screens.start(Screens.next(topics)), "content 1", "1楼");
        assertTrue(text, text.contains("content 1") && text.contains("1楼"));
    }

    @Test
    public void myTipOffsListTheTipOffsAndOpenOnesPage() throws Exception {
        Activity tipOffs = fromPersonalCentre(R.id.rightMenu_tipOffPart);
        String text = Screens.waitFor(tipOffs, "报料 1");
        assertTrue(text, text.contains("报料 1"));
        tap(tipOffs.findViewById(R.id.recyclerview), 0);
        Intent web = Screens.next(tipOffs);
        assertEquals("http://media.example/report-info/1", URLDecoder.decode(web.getStringExtra("url"), "UTF-8"));
    }

    @Test
    public void visitHistoryListsTheVisitedItems() throws Exception {
        Activity history = fromPersonalCentre(R.id.rightMenu_historyPart);
        String text = Screens.waitFor(history, "newsTitle 1");
        assertTrue(text, text.contains("newsTitle 1"));
        tap(history.findViewById(R.id.historyListView), 0); // a record opens its news
        WebView content = Screens.start(Screens.next(history)).findViewById(R.id.newsblog_content);
        assertTrue(Screens.until(() -> String.valueOf(shadowOf(content).getLastLoadedUrl()).startsWith("http://media.example/news/1.html")));
    }

    @Test
    public void followedSitesListTheSites() throws Exception {
        Activity follows = fromPersonalCentre(R.id.rightMenu_guanZhuPart);
        String text = Screens.waitFor(follows, "appName 1");
        assertTrue(text, text.contains("appName 1"));
    }

    @Test
    public void aFollowedSiteShowsInMyFollows() throws Exception {
        Activity site = Screens.open("mainAppInfoPage", Collections.singletonMap("appInfoId", "app12"));
        Screens.waitFor(site, "站点 12", "关注");
        site.findViewById(R.id.info_followLayout).performClick();
        String text = Screens.waitFor(site, "已关注");
        assertTrue(text, text.contains("已关注"));
        text = Screens.waitFor(fromPersonalCentre(R.id.rightMenu_guanZhuPart), "站点 12");
        assertTrue(text, text.contains("站点 12"));
        text = Screens.waitFor(Screens.open("mainAppInfoPage", Collections.singletonMap("appInfoId", "app12")), "站点 12", "已关注");
        assertTrue(text, text.contains("已关注"));
    }

    @Test
    public void settingsOpenTheirOwnPages() throws Exception {
        Activity settings = fromPersonalCentre(R.id.rightMenu_settingPart);
        String[][] pages = {{"关于我们", "http://media.example/web/about"}, {"帮助中心", "http://media.example/web/help"}};
        for (String[] page : pages) {
            Screens.tap(settings, page[0]);
            Activity web = Screens.start(Screens.next(settings));
            WebView content = web.findViewById(R.id.commonWeb_content);
            Screens.until(() -> String.valueOf(shadowOf(content).getLastLoadedUrl()).startsWith(page[1]));
            assertTrue(page[0] + ": " + shadowOf(content).getLastLoadedUrl(), String.valueOf(shadowOf(content).getLastLoadedUrl()).startsWith(page[1]));
        }
    }

    @Test
    public void webSitesOpenTheTappedSite() throws Exception {
        Activity sites = Screens.open("webSite", null);
        GridView grid = sites.findViewById(R.id.baseListView);
        for (long end = System.currentTimeMillis() + 10000; !(grid.getAdapter().getCount() > 0 && grid.getAdapter().getItem(0) instanceof WebSite)
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the list loads 200 ms after the start
        }
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent web = Screens.next(sites);
        assertEquals("webView", web.getStringExtra("pageType"));
        assertEquals("http://media.example/web/1", URLDecoder.decode(web.getStringExtra("url"), "UTF-8"));
    }

    @Test
    public void siteAppInfoShowsTheSiteAndItsNews() throws Exception {
        Activity site = Screens.open("mainAppInfoPage", Collections.singletonMap("appInfoId", "app1"));
        String text = Screens.waitFor(site, "站点 1", "newsTitle 1");
        assertTrue(text, text.contains("站点 1") && text.contains("newsTitle 1"));
    }
}
