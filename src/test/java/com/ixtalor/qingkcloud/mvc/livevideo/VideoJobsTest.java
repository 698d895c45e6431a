package com.ixtalor.qingkcloud.mvc.livevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.general.appmanage.Screens;
import com.ixtalor.qingkcloud.general.commonview.inputviews.VerificationCodeView;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.liveaudio.MusicMediaPlayerView;
import com.ixtalor.qingkcloud.mvc.livebroadcast.view.CheckDialog;
import com.ixtalor.qingkcloud.video.SampleCoverVideo;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The video, audio, live and campaign screens, opened through PageRouter or a home tab as the app does, show the stand-in server's content. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoJobsTest {

    /** the user has accepted the agreement at the first start (else every page but the home page hands on to the login) */
    @Before
    public void agreed() {
        SharedPreUtils.setBooleanToPre(RuntimeEnvironment.getApplication(), "is_read_agreement", true);
    }

    /** logged in as LoginActivity leaves it: token and customer */
    private static void logIn() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreUtils.setStringToPre(app, "user_token", "token-cus1");
        SharedPreUtils.setStringToPre(app, "user_customerId", "cus1");
        SharedPreUtils.setStringToPre(app, "user_customerName", "轻快用户");
    }

    private static Activity shows(String pageType, Map<String, String> params, String... expected) throws Exception {
        Activity page = Screens.open(pageType, params);
        assertShows(page, expected);
        return page;
    }

    private static void assertShows(Activity page, String... expected) throws InterruptedException {
        String text = Screens.waitFor(page, expected);
        for (String one : expected) {
            assertTrue(text, text.contains(one));
        }
    }

    /** runs the main looper, its clock going as time goes, until the condition holds (up to 10 s) */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** the list on the screen that shows items (a list page's current channel) */
    private static AbsListView shownList(View view) {
        if (view instanceof AbsListView && view.isShown() && ((AbsListView) view).getChildCount() > 0) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AbsListView list = shownList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** taps the text on the screen; returns the page that this starts */
    private static Activity tap(Activity page, String text) throws Exception {
        Screens.tap(page, text);
        return Screens.start(Screens.next(page));
    }

    private HomePageActivity home;

    /** the home page as the launcher opens it, on its bottom tab of that type */
    private HomePageActivity homeTab(String type) throws Exception {
        home = Screens.home();
        Screens.tab(home, type);
        return home;
    }

    /** leaves the app from the home page, so that the next test starts it afresh */
    @After
    public void leave() {
        if (home != null) {
            Screens.leave(home);
        }
    }

    @Test
    public void liveListShowsTheChannelsAndTheirLiveVideos() throws Exception {
        shows("liveList", Collections.singletonMap("componentId", "com5"), "liveVideoName 1", "itemsName 1");
    }

    @Test
    public void liveListOpensTheTappedLive() throws Exception {
        Activity list = shows("liveList", Collections.singletonMap("componentId", "com5"), "liveVideoName 4");
        assertShows(tap(list, "liveVideoName 4"), "liveVideoName 4", "programName 12");
    }

    @Test
    public void liveAudioDetailPlaysTheRadioAtItsAddress() throws Exception {
        Activity page = shows("liveAudioDetail", Collections.singletonMap("liveAudioID", "liv3"), "liveVideoName 3", "programName 9");
        page.findViewById(R.id.music_player_play).performClick();
        until(() -> MusicMediaPlayerView.mMediaPlayer != null && MusicMediaPlayerView.mMediaPlayer.getDataSource() != null);
        assertEquals("http://media.example/live/3.m3u8", MusicMediaPlayerView.mMediaPlayer.getDataSource());
    }

    @Test
    public void categoryVideoDetailShowsTheVideoAndItsComments() throws Exception {
        // the category's programmes, and the count of the comments once they have loaded
        Activity page = shows("categoryVideoDetail", Collections.singletonMap("categoryVideoID", "cat2"), "videoName 2", "videoName 5", "21");
        ListView comments = page.findViewById(R.id.videoComment_listView);
        comments.setSelection(comments.getHeaderViewsCount()); // the user swipes up to the comments, below the programmes
        assertShows(page, "content 1");
        SampleCoverVideo player = page.findViewById(R.id.playvideo_player);
        assertEquals("http://media.example/category/2.mp4", player.getUrl());
    }

    @Test
    public void liveVideoDetailShowsTheProgrammesAndTheAd() throws Exception {
        Activity page = shows("liveVideoDetail", Collections.singletonMap("liveVideoID", "liv1"), "programName 1");
        until(() -> page.findViewById(R.id.singleAd_imgView).isShown()); // the programme's component has its ad
        assertTrue(page.findViewById(R.id.singleAd_imgView).isShown());
        page.findViewById(R.id.liveVideo_moreButton).performClick(); // the whole programme list, by day from today
        String tomorrow = new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        assertShows(page, tomorrow);
        Screens.tap(page, tomorrow);
        assertShows(page, tomorrow, "programName 4", "programName 7"); // tomorrow's, none of today's
        assertFalse(Screens.text(page.getWindow().getDecorView()).contains("programName 1\n"));
    }

    @Test
    public void vodProgrammeListShowsTheTappedMonth() throws Exception {
        Activity page = shows("videoDetail", Collections.singletonMap("videoID", "vid1"), "videoName 1");
        page.findViewById(R.id.video_moreButton).performClick();
        assertShows(page, "2026-01", "2026-02", "videoName 13"); // the month of the video, selected
        Screens.tap(page, "2026-03");
        assertShows(page, "videoName 2", "videoName 14");
        assertFalse(Screens.text(page.getWindow().getDecorView()).contains("videoName 13"));
    }

    @Test
    public void categoryVideoTabOpensTheTappedVideo() throws Exception {
        HomePageActivity home = homeTab("fenleivideo");
        assertShows(home, "itemsName 13", "videoName 4");
        assertShows(tap(home, "videoName 4"), "videoName 4", "更多");
    }

    @Test
    public void categoryVideoListOpensTheTappedVideo() throws Exception {
        Activity list = shows("categoryVideo", Collections.singletonMap("componentId", "com13"), "videoName 4");
        Activity page = tap(list, "videoName 4");
        assertEquals("cat4", page.getIntent().getStringExtra("categoryVideoID")); // opened as the 分类视频 tab's items open: its category's page
        assertShows(page, "videoName 4");
        SampleCoverVideo player = page.findViewById(R.id.playvideo_player);
        until(() -> player.getUrl() != null);
        assertEquals("http://media.example/category/4.mp4", player.getUrl()); // the category's video, not the column's of its name
    }

    @Test
    public void videoColumnListShowsTheColumns() throws Exception {
        shows("videoColumnList", Collections.singletonMap("componentId", "com9"), "videoName 1");
    }

    @Test
    public void audioColumnListShowsTheColumns() throws Exception {
        shows("audioColumnList", Collections.singletonMap("componentId", "com10"), "audioName 1");
    }

    @Test
    public void liveBroadcastDetailShowsTheOnSiteLive() throws Exception {
        shows("liveVideoBroadDetailPage", Collections.singletonMap("liveVidoBroadId", "mod2"), "modernTitle 2");
    }

    @Test
    public void onSiteLivePlayerTakesTheAddressOfTheLiveAndOfAPlayback() throws Exception {
        Activity page = shows("liveVideoBroadDetailPage", Collections.singletonMap("liveVidoBroadId", "mod2"), "modernTitle 2");
        SampleCoverVideo player = page.findViewById(R.id.playvideo_player);
        until(() -> player.getUrl() != null);
        assertEquals("http://media.example/modern/2.m3u8", player.getUrl());
        String text = Screens.text(page.getWindow().getDecorView());
        assertFalse(text, text.contains("获取播放地址失败"));
        assertTrue(player.findViewById(R.id.start).isShown());
        page.getWindow().getDecorView().findViewWithTag("tab_playback").performClick();
        assertShows(page, "videoName 2");
        Screens.tap(page, "videoName 2");
        until(() -> "http://media.example/playback/2.mp4".equals(player.getUrl()));
        assertEquals("http://media.example/playback/2.mp4", player.getUrl());
    }

    @Test
    public void onSiteLiveChatShowsAPostedComment() throws Exception {
        logIn();
        Activity page = shows("liveVideoBroadDetailPage", Collections.singletonMap("liveVidoBroadId", "mod2"), "聊天", "content 1");
        ((EditText) page.findViewById(R.id.livebro_commentEdit)).setText("现场的评论");
        page.findViewById(R.id.livebro_commentSend).performClick();
        assertShows(page, "现场的评论", "content 1");
    }

    @Test
    public void mixedLiveShowsItsProgramme() throws Exception {
        shows("mixLive", Collections.singletonMap("liveVidoBroadId", "mod2"), "直播", "headerName 1", "content 1");
    }

    @Test
    public void passwordLiveAsksThePassword() throws Exception {
        logIn();
        Screens.open("liveVideoBroadDetailPage", Collections.singletonMap("liveVidoBroadId", "mod3"));
        until(() -> ShadowDialog.getLatestDialog() instanceof CheckDialog);
        CheckDialog check = (CheckDialog) ShadowDialog.getLatestDialog();
        assertEquals("请输入密码观看", ((TextView) check.findViewById(R.id.permission_name)).getText().toString());
        EditText password = ((VerificationCodeView) check.findViewById(R.id.input_codeView)).getEditText();
        password.setText("1111");
        until(() -> check.findViewById(R.id.passTips_content).isShown());
        assertEquals("密码不正确", ((TextView) check.findViewById(R.id.pass_tipsMsg)).getText().toString());
        password.setText("");
        Thread.sleep(1100); // a second entry within a second is taken for a double tap
        password.setText("1234");
        until(() -> !check.isShowing());
        assertFalse(check.isShowing());
    }

    @Test
    public void imageTextLiveOpensFromTheOnSiteLiveList() throws Exception {
        Activity list = shows("newsPicList", null, "modernTitle 1");
        Activity live = tap(list, "modernTitle 1");
        until(() -> shadowOf((WebView) live.findViewById(R.id.newsblog_content)).getLastLoadedUrl() != null);
        String url = shadowOf((WebView) live.findViewById(R.id.newsblog_content)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://media.example/imagetext-info/1"));
        assertShows(live, "modernTitle 1");
    }

    @Test
    public void lotteryTabListsTheLotteriesAndOpensOne() throws Exception {
        HomePageActivity home = homeTab("choujiang");
        assertShows(home, "lotteryTitle 1", "进行中", "2026-02-01 18:00:00");
        Activity lottery = tap(home, "lotteryTitle 2");
        assertShows(lottery, "lotteryTitle 2");
        until(() -> shadowOf((WebView) lottery.findViewById(R.id.newsblog_content)).getLastLoadedUrl() != null);
        String url = shadowOf((WebView) lottery.findViewById(R.id.newsblog_content)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://media.example/lottery-info/2"));
    }

    @Test
    public void convergeTabOpensTheTappedSite() throws Exception {
        HomePageActivity home = homeTab("juhe");
        assertShows(home, "itemsName 16");
        until(() -> shownList(home.getWindow().getDecorView()) != null);
        AbsListView sites = shownList(home.getWindow().getDecorView());
        sites.performItemClick(sites.getChildAt(0), 0, 0);
        Intent web = Screens.next(home);
        assertEquals("webView", web.getStringExtra("pageType"));
        assertEquals("http://media.example/site/1", URLDecoder.decode(web.getStringExtra("url"), "UTF-8"));
    }

    @Test
    public void campaignDetailShowsTheCampaign() throws Exception {
        Activity page = shows("campaignDetail", Collections.singletonMap("activityId", "act1"), "activityTitle 1");
        String url = shadowOf((WebView) page.findViewById(R.id.newsblog_content)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://media.example/activity-info/1"));
    }
}
