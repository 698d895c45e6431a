package com.ixtalor.qingkcloud.mvc.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixtalor.qingkcloud.general.appmanage.Screens;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.paike.JoinActivity;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The circle (生活圈) and snap (拍客) screens, reached through PageRouter as the app does, showing the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CircleJobsTest {

    private static void shows(String pageType, String key, String value, String... expected) throws Exception {
        Activity page = Screens.open(pageType, Collections.singletonMap(key, value));
        String text = Screens.waitFor(page, expected);
        for (String one : expected) {
            assertTrue(text, text.contains(one));
        }
    }

    /** the user has accepted the agreement at the first start (else every page but the home page hands on to the login) */
    @Before
    public void agreed() {
        SharedPreUtils.setBooleanToPre(RuntimeEnvironment.getApplication(), "is_read_agreement", true);
    }

    @Test
    public void circleDetailShowsTheCircleAndItsTopics() throws Exception {
        shows("circleDetailPage", "circleId", "cir2", "topicTitle 1", "circelName 2");
    }

    @Test
    public void topicDetailShowsTheTopicAndItsReplies() throws Exception {
        shows("topicDetailPage", "topicId", "top3", "topicTitle 3", "content 1");
    }

    @Test
    public void positionReplyShowsTheTopicAndItsReplies() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("topicId", "top4");
        params.put("beginNum", "2");
        Activity page = Screens.open("positionTopicDetail", params);
        String text = Screens.waitFor(page, "content 3");
        assertTrue(text, text.contains("topicTitle 4") && text.contains("content 3"));
    }

    @Test
    public void postingATopicFromTheCircleAddsItToTheCirclesTopics() throws Exception {
        // signed in as the stand-in's customer cus1
        SharedPreUtils.setStringToPre(RuntimeEnvironment.getApplication(), "user_token", "signed-in");
        SharedPreUtils.setStringToPre(RuntimeEnvironment.getApplication(), "user_customerId", "cus1");
        Activity app = Screens.open("circleDetailPage", Collections.singletonMap("circleId", "cir3"));
        Screens.waitFor(app, "circelName 3");
        app.findViewById(R.id.cirDetail_addTopic).performClick();
        Intent compose = Screens.next(app);
        JoinActivity join = (JoinActivity) Screens.start(compose);
        EditText title = join.findViewById(R.id.join_titleView);
        title.requestFocus();
        shadowOf(join).setCurrentFocus(title); // the user's tap on the field; Robolectric keeps the activity's focus apart
        title.setText("新话题标题");
        ((EditText) join.findViewById(R.id.join_contentView)).setText("新话题的内容");
        join.moreButton.performClick();
        for (int i = 0; i < 500 && !join.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
        shadowOf(app).receiveResult(compose, shadowOf(join).getResultCode(), shadowOf(join).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String text = Screens.waitFor(app, "新话题标题");
        assertTrue(text, text.contains("新话题标题"));
    }

    @Test
    public void snapDetailShowsItsWorks() throws Exception {
        Activity page = Screens.open("snapDetailPage", Collections.singletonMap("snapId", "sna1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String text = Screens.waitFor(page, "customerName 2");
        assertTrue(text, text.contains("snapTitle 1") && text.contains("customerName 2"));
    }

    @Test
    public void workDetailShowsTheWorkAndItsComments() throws Exception {
        shows("worksDetailPage", "worksId", "wor5", "title 5", "content 1");
    }
}
