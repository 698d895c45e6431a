package com.ixtalor.qingkcloud.mvc.newsblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtalor.qingkcloud.bean.SharePlatform;
import com.ixtalor.qingkcloud.general.appmanage.Screens;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.video.HiSpeechPlayer;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/** The news jobs, each opened by its PageRouter page type as the app does, showing what the stand-in server holds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NewsJobsTest {

    private static void assertShows(Activity screen, String expected) throws Exception {
        String text = Screens.waitFor(screen, expected);
        assertTrue(text, text.contains(expected));
    }

    /** runs the main looper until the page's WebView has loaded a URL with the text (up to 15 s) */
    private static void assertLoads(Activity screen, int webView, String expected) throws Exception {
        WebView web = screen.findViewById(webView);
        String url = "";
        for (long end = System.currentTimeMillis() + 15000; !url.contains(expected) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            Screens.waitFor(screen, "");
            url = String.valueOf(shadowOf(web).getLastLoadedUrl());
        }
        assertTrue(url, url.contains(expected));
    }

    @Test
    public void newsListShowsTheNewsTabsAndTheirNews() throws Exception {
        Activity list = Screens.open("newsList", Collections.singletonMap("componentId", "com1"));
        assertShows(list, "itemsName 10");
        assertShows(list, "newsTitle 1");
    }

    @Test
    public void newsDetailLoadsTheArticle() throws Exception {
        Activity detail = Screens.open("newsDetail", Collections.singletonMap("newsID", "new2"));
        assertShows(detail, "新闻资讯");
        assertLoads(detail, R.id.newsblog_content, "http://media.example/news/2.html");
        // once the page has loaded (as the device's WebView tells), its text is fetched and the read-aloud button shows
        WebView web = detail.findViewById(R.id.newsblog_content);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        HiSpeechPlayer.getInstance().onInit(TextToSpeech.SUCCESS); // the device's speech engine is ready (Robolectric's never answers)
        ViewGroup play = detail.findViewById(R.id.iv_play_home);
        assertTrue(Screens.until(() -> ((ImageView) play.getChildAt(0)).getDrawable() != null)); // tts_ready
        // a tap reads the text aloud (the button dark while the engine reads), a second stops it, a third reads again
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        press(play);
        for (int i = 0; i < 100 && !shows(play, R.mipmap.tts_pause); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // the engine's steps, one at a time: it starts reading
        }
        assertTrue(shows(play, R.mipmap.tts_pause));
        press(play);
        assertTrue(shows(play, R.mipmap.tts_ready)); // at once: the stop is the end of the reading
        shadowOf(engine).clearLastSpokenText();
        press(play);
        assertEquals("newsTitle 2", shadowOf(engine).getLastSpokenText());
        // back, after a link in the article was followed, goes to the article; back there leaves
        shadowOf(web).pushEntryToHistory("http://media.example/news/2.html"); // the device's WebView: the article,
        shadowOf(web).pushEntryToHistory("http://media.example/news/3.html"); // then the link's page
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(detail.isFinishing());
        assertEquals("http://media.example/news/2.html", web.getUrl());
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
    }

    /** a finger's tap on the read-aloud button (down, up: it can be dragged) */
    private static void press(View play) {
        long now = SystemClock.uptimeMillis();
        play.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        play.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** whether the read-aloud button shows that picture */
    private static boolean shows(ViewGroup play, int picture) {
        return shadowOf(((ImageView) play.getChildAt(0)).getDrawable()).getCreatedFromResId() == picture;
    }

    @Test
    public void newsDetailShareShowsTheSharePanel() throws Exception {
        Activity detail = Screens.open("newsDetail", Collections.singletonMap("newsID", "new2"));
        assertLoads(detail, R.id.newsblog_content, "http://media.example/news/2.html");
        detail.findViewById(R.id.toolbar_share).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        String text = Screens.text(panel.getWindow().getDecorView());
        assertTrue(text, panel.isShowing() && text.contains("短信") && text.contains("分享图片"));
        panel.findViewById(R.id.tv_close).performClick();
        assertFalse(panel.isShowing());
        // shared by SMS, once the user has agreed to the privacy policy: the article's title and its address
        SharedPreUtils.setBooleanToPre(detail, "is_read_agreement", true);
        detail.findViewById(R.id.toolbar_share).performClick();
        GridView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.share_platforms);
        for (int i = 0; i < platforms.getCount(); i++) {
            if (((SharePlatform) platforms.getItemAtPosition(i)).getPlatformName() == R.string.share_pop_dxTitle) {
                platforms.performItemClick(null, i, i);
            }
        }
        String sms = Screens.next(detail).getStringExtra("sms_body");
        assertTrue(sms, sms.contains("newsTitle 2") && sms.contains("http://media.example/news/2.html"));
    }

    @Test
    public void searchShowsTheNewsResults() throws Exception {
        // as the search buttons open it: a keyword at most, no time range (all of them)
        assertShows(Screens.open("searchList", Collections.singletonMap("keyword", "newsTitle")), "newsTitle 1");
    }

    @Test
    public void searchShowsTheResultsOfASecondKindAndOpensOne() throws Exception {
        Activity search = Screens.open("searchList", Collections.singletonMap("keyword", "1"));
        assertShows(search, "newsTitle 1"); // the kinds take a click once the first results are in
        assertShows(search, "视听");
        RecyclerView kinds = search.findViewById(R.id.result_time_btn);
        kinds.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertShows(search, "liveVideoName 1");
        ListView results = search.findViewById(R.id.list);
        results.performItemClick(null, 0, 0);
        assertEquals("liv1", Screens.next(search).getStringExtra("liveVideoID"));
    }

    @Test
    public void webViewLoadsTheUrlUnderItsTitle() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("url", "http://media.example/web/help");
        params.put("web_title", "帮助");
        Activity web = Screens.open("webView", params);
        assertShows(web, "帮助");
        assertLoads(web, R.id.commonWeb_content, "http://media.example/web/help");
    }

    @Test
    public void announcementDetailPutsTheAnnouncementIntoItsPage() throws Exception {
        Activity detail = Screens.open("announcementDetail", Collections.singletonMap("announcementId", "ann3"));
        WebView web = detail.findViewById(R.id.ann_webView);
        // the page it loads first is the app's own, whose insertContent(title, time, html) shows the text
        assertEquals("file:///android_asset/annDetail.html", shadowOf(web).getLastLoadedUrl());
        try (Scanner page = new Scanner(detail.getAssets().open("annDetail.html"), "UTF-8").useDelimiter("\\A")) {
            assertTrue(page.next().contains("function insertContent(title, time, html)"));
        }
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertLoads(detail, R.id.ann_webView, "announcementContent 3");
        assertLoads(detail, R.id.ann_webView, "announcementName 3");
        // its two lines stay inside the one javascript string
        assertFalse(shadowOf(web).getLastLoadedUrl().contains("\n"));
    }

    @Test
    public void subjectDetailShowsTheSubject() throws Exception {
        assertShows(Screens.open("subjectDetailPage", Collections.singletonMap("subjectId", "sub4")), "subjectTitle 4");
    }
}
