package com.ixtalor.qingkcloud.mvc.homepage;

import static org.junit.Assert.assertTrue;

import com.ixtalor.qingkcloud.general.appmanage.Screens;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home page's bottom tabs, recommend bar and top bar, from the app's start against the stand-in's layout.xml. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeTabsJobsTest {

    private HomePageActivity home;

    /** the home page as the launcher opens it, once its content shows */
    private HomePageActivity home() throws Exception {
        home = Screens.home();
        return home;
    }

    /** leaves the app as the user does (首页, back, 确认退出), so that the next test starts it afresh */
    @After
    public void exit() {
        Screens.leave(home);
    }

    /** clicks the bottom tab of that type; returns what the screen then shows */
    private String tab(String type, String expected) throws Exception {
        HomePageActivity home = home();
        Screens.tab(home, type);
        return Screens.waitFor(home, expected);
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

    /** a full first page (20 of 21) leaves loading more on: the discovery and community lists load the last item */
    @Test
    public void aFullPageLoadsMoreAtTheListsEnd() throws Exception {
        tab("zhuzhanfound", "newsTitle 1");
        String text = Screens.pullUpAtTheEnd(home.findViewById(R.id.discovery_listView), "newsTitle 21");
        assertTrue(text, text.contains("newsTitle 21"));
        Screens.tab(home, "zhuzhancircle");
        Screens.waitFor(home, "topicTitle 1");
        text = Screens.pullUpAtTheEnd(home.findViewById(R.id.circle_listView), "topicTitle 21");
        assertTrue(text, text.contains("topicTitle 21"));
    }

    @Test
    public void recommendBarShowsTheRecommendedItems() throws Exception {
        HomePageActivity home = home();
        String text = Screens.scrollTo(home, "programName 5");
        assertTrue(text, text.contains("programName 5"));
    }
}
