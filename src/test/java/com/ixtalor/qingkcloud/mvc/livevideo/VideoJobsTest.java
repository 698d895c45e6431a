package com.ixtalor.qingkcloud.mvc.livevideo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.ixtalor.qingkcloud.general.appmanage.Screens;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/** The video, audio, live and campaign screens, opened through PageRouter as the app does, show the stand-in server's content. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoJobsTest {

    private static Activity shows(String pageType, Map<String, String> params, String expected) throws Exception {
        Activity page = Screens.open(pageType, params);
        String text = waitFor(page, expected);
        assertTrue(pageType + " shows:\n" + text, text.contains(expected));
        return page;
    }

    /** runs the main looper, its clock going on as the app's delayed requests need, until the screen shows the text */
    private static String waitFor(Activity page, String expected) throws InterruptedException {
        String text = "";
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end && !text.contains(expected); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            text = Screens.text(page.getWindow().getDecorView());
        }
        return text;
    }

    @Test
    public void liveListShowsTheChannelsAndTheirLiveVideos() throws Exception {
        String text = Screens.text(shows("liveList", Collections.singletonMap("componentId", "com5"), "liveVideoName 1").getWindow().getDecorView());
        assertTrue(text, text.contains("itemsName 1"));
    }

    @Test
    public void liveVideoDetailShowsTheProgrammes() throws Exception {
        shows("liveVideoDetail", Collections.singletonMap("liveVideoID", "liv1"), "programName 1");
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
    public void campaignDetailShowsTheCampaign() throws Exception {
        Activity page = shows("campaignDetail", Collections.singletonMap("activityId", "act1"), "activityTitle 1");
        String url = shadowOf((WebView) page.findViewById(R.id.newsblog_content)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://media.example/activity-info/1"));
    }
}
