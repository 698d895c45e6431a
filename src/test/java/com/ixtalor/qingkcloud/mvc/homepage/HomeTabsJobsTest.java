package com.ixtalor.qingkcloud.mvc.homepage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ixtalor.qingkcloud.general.appmanage.AppStart;
import com.ixtalor.qingkcloud.general.appmanage.Screens;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexTabView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The home page's bottom tabs, recommend bar and top bar, from the app's start against the stand-in's layout.xml. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeTabsJobsTest {

    private HomePageActivity home;

    /** the home page as the launcher opens it, once its content shows */
    private HomePageActivity home() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        home = (HomePageActivity) Screens.start(Screens.next(Robolectric.buildActivity(AppStart.class, launcher).setup().get()));
        Screens.waitFor(home, "advName");
        return home;
    }

    /** leaves the app as the user does (首页, back, 确认退出), so that the next test starts it afresh */
    @After
    public void exit() {
        home.findViewById(R.id.index_shouYeTabLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** clicks the bottom tab of that type; returns what the screen then shows */
    private String tab(String type, String expected) throws Exception {
        HomePageActivity home = home();
        ViewGroup tabs = home.findViewById(R.id.index_recomTabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            IndexTabView tab = (IndexTabView) tabs.getChildAt(i);
            if (tab.getTabBar().getRecommendType().equals(type)) {
                tab.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // some lists load 200 ms after they open
                return Screens.waitFor(home, expected);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private void assertShows(String type, String expected) throws Exception {
        String text = tab(type, expected);
        assertTrue(text, text.contains(expected));
    }

    @Test
    public void circleTabShowsTheTopics() throws Exception {
        assertShows("quanzi", "topicTitle 1");
    }

    @Test
    public void qkmarkTabShowsTheRanking() throws Exception {
        assertShows("qkmarktuijian", "qkMarkName 1");
    }

    @Test
    public void newsTabShowsTheNews() throws Exception {
        assertShows("xinwenzixun", "newsTitle 1");
    }

    @Test
    public void liveTabShowsTheLiveVideos() throws Exception {
        assertShows("duoluzhi", "liveVideoName 1");
    }

    @Test
    public void subjectTabShowsTheSubjects() throws Exception {
        assertShows("jingcai", "subjectTitle 1");
    }

    @Test
    public void discoveryTabShowsTheFollowedNews() throws Exception {
        assertShows("zhuzhanfound", "newsTitle 1");
    }

    @Test
    public void recommendBarShowsTheRecommendedItems() throws Exception {
        HomePageActivity home = home();
        String text = Screens.scrollTo(home, "programName 5");
        assertTrue(text, text.contains("programName 5"));
    }
}
