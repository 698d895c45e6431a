package com.ixtalor.qingkcloud.mvc.homepage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.ixtalor.qingkcloud.core.network.StandIn;
import com.ixtalor.qingkcloud.general.appmanage.AppStart;
import com.ixtalor.qingkcloud.general.appmanage.Screens;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/** The home page built from the stand-in's layout.xml: every bar with its items, a tap on an item, pull to refresh, the update offer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomePageJobsTest {

    private ActivityController<HomePageActivity> shell;

    /** the home page as the launcher opens it, once its first bar shows */
    private HomePageActivity home(String... expected) throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Intent next = Screens.next(Robolectric.buildActivity(AppStart.class, launcher).setup().get());
        shell = Robolectric.buildActivity(HomePageActivity.class, next).setup();
        Screens.waitFor(shell.get(), expected);
        return shell.get();
    }

    /** the home page goes as Android ends it (its fragments are static) */
    @After
    public void closeHome() {
        shell.pause().stop().destroy();
    }

    @Test
    public void homePageShowsEveryBarsItems() throws Exception {
        HomePageActivity home = home("advName");
        // top navigation, ad bar, announcements, layout bar, grid paging bar, recommend, hot spots, sites, single ad, 轻快号,
        // circles and topics, civilization activities and data (the service hours of the 21 ranked volunteers), linkage, the app's
        // news and fans
        String[] items = {"title 1", "advName", "announcementName", "电视直播", "分类视频", "programName 1", "hotTitle 1",
                "站点 1", "advName 4", "qkMarkName 1", "circelName 1", "topicTitle 1", "actName 1", "231", "linkageName",
                "内容 21    粉丝 2"};
        for (String item : items) {
            String text = Screens.scrollTo(home, item);
            assertTrue(item + " in\n" + text, text.contains(item));
        }
    }

    @Test
    public void tapOnARecommendedItemOpensItsNews() throws Exception {
        HomePageActivity home = home("advName");
        Screens.scrollTo(home, "programName 2");
        Screens.tap(home, "programName 2");
        Activity news = Screens.start(Screens.next(home));
        // the article is a web page: its page loads into the detail
        WebView page = news.findViewById(R.id.newsblog_content);
        for (long end = System.currentTimeMillis() + 15000; shadowOf(page).getLastLoadedUrl() == null && System.currentTimeMillis() < end; ) {
            Screens.waitFor(news, "");
        }
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://media.example/news/2.html"));
    }

    @Test
    public void pullToRefreshShowsAnItemAddedOnTheServer() throws Exception {
        HomePageActivity home = home("programName 1");
        HttpURLConnection add = (HttpURLConnection) new URL(System.getProperty("qingk.request.url")
                + "home/add?recommendType=news&programType=news&programName=%E6%96%B0%E6%8E%A8%E8%8D%90").openConnection();
        assertTrue(add.getResponseCode() == 200);
        pullDown(home.findViewById(R.id.indexPullToRefreshScrollView));
        String text = Screens.scrollTo(home, "新推荐");
        assertTrue(text, text.contains("新推荐"));
    }

    @Test
    public void updateOfferShowsTheNewVersionAndExits() throws Exception {
        StandIn.server().release("7.4.0.0", true, "修复了已知问题", "");
        try {
            HomePageActivity home = home();
            Dialog offer = waitForDialog();
            String text = Screens.text(offer.getWindow().getDecorView());
            assertTrue(text, text.contains("发现新版本7.4.0.0") && text.contains("修复了已知问题") && text.contains("立即更新"));
            offer.findViewById(R.id.updateDialog_exitButton).performClick();
            assertTrue("the app exits", home.isFinishing());
        } finally {
            StandIn.server().release("7.3.0.5", false, "", "");
        }
    }

    /** a forced update to the version already installed is no update: the home page shows the server's layout */
    @Test
    public void forcedUpdateToTheInstalledVersionShowsTheHomePage() throws Exception {
        StandIn.server().release("7.3.0.5", true, "", "");
        try {
            String text = Screens.waitFor(home("advName"), "advName");
            assertTrue(text, text.contains("advName"));
        } finally {
            StandIn.server().release("7.3.0.5", false, "", "");
        }
    }

    private static Dialog waitForDialog() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                return ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("no dialog shows");
    }

    /** a finger drawn down from the top of the page */
    private static void pullDown(View page) {
        int[] at = new int[2];
        page.getLocationInWindow(at);
        float x = at[0] + page.getWidth() / 2f, y = at[1] + 50;
        View window = page.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 50, MotionEvent.ACTION_MOVE, x, y + step * 100, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, x, y + 400, 0));
    }
}
