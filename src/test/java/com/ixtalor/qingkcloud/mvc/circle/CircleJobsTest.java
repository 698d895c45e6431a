package com.ixtalor.qingkcloud.mvc.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.general.appmanage.Screens;
import com.ixtalor.qingkcloud.general.commonview.dialog.ReportSuccessDialog;
import com.ixtalor.qingkcloud.general.listener.CommentListener;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.login.LoginActivity;
import com.ixtalor.qingkcloud.mvc.circle.model.TopicReplyModel;
import com.ixtalor.qingkcloud.mvc.circle.presenter.MyReplyPresenter;
import com.ixtalor.qingkcloud.mvc.paike.JoinActivity;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The circle (生活圈) and snap (拍客) screens, reached through PageRouter as the app does, showing the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CircleJobsTest {

    private HomePageActivity home;

    /** leaves the app as the user does, where a test started it from the home page */
    @After
    public void exit() {
        if (home != null) {
            Screens.leave(home);
        }
    }

    private static void shows(String pageType, String key, String value, String... expected) throws Exception {
        Activity page = Screens.open(pageType, Collections.singletonMap(key, value));
        String text = Screens.waitFor(page, expected);
        for (String one : expected) {
            assertTrue(text, text.contains(one));
        }
    }

    /** logs in through the login page as the stand-in's customer 13800000001 (轻快用户) */
    private static void login() throws Exception {
        LoginActivity login = Screens.open("loginPage", null);
        ((EditText) login.findViewById(R.id.name_view)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password_view)).setText("123456");
        login.findViewById(R.id.ll_check).performClick();
        login.findViewById(R.id.login_submit).performClick();
        assertTrue("the login page closes", Screens.until(login::isFinishing));
    }

    /** the first view of that id that shows (list rows hide the buttons that don't apply) */
    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** types into a compose page's field as the user does: focused first */
    private static void type(Activity page, int field, String text) {
        EditText edit = page.findViewById(field);
        edit.requestFocus();
        shadowOf(page).setCurrentFocus(edit); // the user's tap on the field; Robolectric keeps the activity's focus apart
        edit.setText(text);
    }

    /** a tap after the last one, as far apart as the app's double-tap guard asks (CommonUtils.isFastClick: 800 ms) */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(800);
        view.performClick();
    }

    /** publishes a compose page (JoinActivity) and hands its result to the page that opened it */
    private static void publish(Activity from, Intent compose, JoinActivity join) throws Exception {
        tap(join.moreButton);
        assertTrue("the compose page closes", Screens.until(join::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
        shadowOf(from).receiveResult(compose, shadowOf(join).getResultCode(), shadowOf(join).getResultIntent());
    }

    /** the device's picture gallery (MediaStore's images) that the picture picker asks */
    public static class Gallery extends ContentProvider {
        static final java.util.List<String> PICTURES = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            for (int i = 0; i < PICTURES.size(); i++) {
                cursor.addRow(new Object[]{i + 1, PICTURES.get(i)});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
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
        shows("topicDetailPage", "topicId", "top3", "topicTitle 3", "content 4");
    }

    @Test
    public void positionReplyShowsTheTopicAndItsReplies() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("topicId", "top4");
        params.put("beginNum", "2");
        Activity page = Screens.open("positionTopicDetail", params);
        String text = Screens.waitFor(page, "content 15");
        assertTrue("from the second floor: " + text, text.contains("topicTitle 4") && text.contains("content 15") && !text.contains("content 14"));
    }

    @Test
    public void postingATopicFromTheCircleAddsItToTheCirclesTopics() throws Exception {
        login();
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
        tap(join.moreButton);
        for (int i = 0; i < 500 && !join.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
        shadowOf(app).receiveResult(compose, shadowOf(join).getResultCode(), shadowOf(join).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String text = Screens.waitFor(app, "新话题标题");
        assertTrue(text, text.contains("新话题标题"));
        // the circle, opened again, counts it with its 7 others; 我的 → 我的话题 lists it under 我发表的 with the customer's topicTitle 1
        text = Screens.waitFor(Screens.open("circleDetailPage", Collections.singletonMap("circleId", "cir3")), "话题  8");
        assertTrue(text, text.contains("话题  8"));
        HomePageActivity home = Screens.home();
        home.findViewById(R.id.index_myTabLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rightMenu_huatiPart).performClick();
        Activity mine = Screens.start(Screens.next(home));
        text = Screens.waitFor(mine, "我发表的", "新话题标题", "topicTitle 1");
        assertTrue(text, text.contains("新话题标题") && text.contains("topicTitle 1") && !text.contains("topicTitle 2"));
        Screens.leave(home);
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

    @Test
    public void theCirclePageShowsTheTopicFeed() throws Exception {
        // the home page's 生活圈 bar: its 更多 opens the 生活圈 page of its component
        home = Screens.home();
        Screens.tapMore(home, "生活圈");
        Activity page = Screens.start(Screens.next(home));
        String text = Screens.waitFor(page, "生活圈", "topicTitle 1", "circelName 1");
        assertTrue(text, text.contains("生活圈") && text.contains("topicTitle 1") && text.contains("circelName 1"));
    }

    @Test
    public void aReplyPostedToATopicShowsWithTheOthers() throws Exception {
        login();
        Activity topic = Screens.open("topicDetailPage", Collections.singletonMap("topicId", "top3"));
        Screens.waitFor(topic, "content 4");
        topic.findViewById(R.id.reply_img).performClick(); // the reply button of the first reply
        Intent compose = Screens.next(topic);
        JoinActivity join = (JoinActivity) Screens.start(compose);
        type(join, R.id.join_contentView, "我的回复内容");
        publish(topic, compose, join);
        ListView replies = topic.findViewById(R.id.topicComment_listView);
        assertTrue("the others stay", Screens.until(() -> replies.getCount() == replies.getHeaderViewsCount() + 11));
        replies.setSelection(replies.getCount() - 1); // the user swipes down to the last floor
        String text = Screens.waitFor(topic, "我的回复内容", "11楼", "轻快用户");
        assertTrue(text, text.contains("我的回复内容") && text.contains("11楼") && text.contains("轻快用户"));
        assertTrue("the reply has its time", !text.contains("null"));
        // a second one, from the floor page (its first floor on), comes after the first: the page scrolls down to it
        Map<String, String> floor = new HashMap<>();
        floor.put("topicId", "top3");
        floor.put("beginNum", "1");
        Activity floors = Screens.open("positionTopicDetail", floor);
        Screens.waitFor(floors, "content 4");
        floors.findViewById(R.id.reply_img).performClick();
        compose = Screens.next(floors);
        join = (JoinActivity) Screens.start(compose);
        type(join, R.id.join_contentView, "我的第二条回复");
        publish(floors, compose, join);
        text = Screens.waitFor(floors, "我的第二条回复", "12楼");
        assertTrue(text, text.contains("我的第二条回复") && text.contains("12楼") && !text.contains("content 4"));
    }

    @Test
    public void aReportedTopicIsConfirmed() throws Exception {
        login();
        Activity topic = Screens.open("topicDetailPage", Collections.singletonMap("topicId", "top3"));
        Screens.waitFor(topic, "topicTitle 3", "举报");
        topic.findViewById(R.id.works_deletePart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report_reseason_ad).performClick();
        assertTrue("the stand-in takes the report", Screens.until(() -> ShadowDialog.getLatestDialog() instanceof ReportSuccessDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("举报成功"));
    }

    /** a full first page of the customer's replies (20 of 21) leaves loading more on: 我的话题's 我回复的 loads the last */
    @Test
    public void aFullPageOfMyRepliesLoadsMoreAtItsEnd() throws Exception {
        login();
        int[] posted = {0};
        CommentListener counted = new CommentListener() {
            @Override
            public void hasDataListener(List<CommentBean> list, int total) {
            }

            @Override
            public void noDataListener() {
            }

            @Override
            public void netErrorListener() {
            }

            @Override
            public void replySuccess() {
                posted[0]++;
            }

            @Override
            public void replyError() {
            }
        };
        Activity topic = Screens.open("topicDetailPage", Collections.singletonMap("topicId", "top2"));
        for (int i = 1; i <= 20; i++) { // the customer's replies to topicTitle 2: the newest first in the list
            new TopicReplyModel(topic).postCommentData("top2", "回复 " + i, null, null, counted);
        }
        assertTrue(Screens.until(() -> posted[0] == 20));
        home = Screens.home();
        home.findViewById(R.id.index_myTabLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rightMenu_huatiPart).performClick();
        Activity mine = Screens.start(Screens.next(home));
        mine.findViewById(R.id.myReplyTab).performClick();
        Screens.drawFrames(mine);
        Screens.waitFor(mine, "回复 20");
        ViewGroup pages = mine.findViewById(R.id.myTopic_viewPager);
        ListView replies = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i) instanceof MyReplyPresenter) {
                replies = pages.getChildAt(i).findViewById(R.id.page_listView);
            }
        }
        String text = Screens.pullUpAtTheEnd(replies, "content 1");
        assertTrue(text, text.contains("content 1"));
    }

    @Test
    public void praiseOnATopicCountsOncePerCustomer() throws Exception {
        login();
        Activity topic = Screens.open("topicDetailPage", Collections.singletonMap("topicId", "top5"));
        Screens.waitFor(topic, "topicTitle 5");
        topic.findViewById(R.id.topic_zanLayout).performClick();
        assertEquals("1", ((TextView) topic.findViewById(R.id.topicTop_zanNum)).getText().toString());
        Activity again = Screens.open("topicDetailPage", Collections.singletonMap("topicId", "top5"));
        assertTrue("the stand-in keeps the praise", Screens.until(() -> "1".equals(((TextView) again.findViewById(R.id.topicTop_zanNum)).getText().toString())));
        again.findViewById(R.id.topic_zanLayout).performClick();
        assertTrue(Screens.until(() -> "您已经赞过了呢".equals(ShadowToast.getTextOfLatestToast())));
        // a reply's praise too: the reply shows as praised (red) when its topic opens again
        Activity replied = Screens.open("topicDetailPage", Collections.singletonMap("topicId", "top1"));
        Screens.waitFor(replied, "content 2");
        firstReply(replied).findViewById(R.id.priseImage).performClick();
        Activity reloaded = Screens.open("topicDetailPage", Collections.singletonMap("topicId", "top1"));
        Screens.waitFor(reloaded, "content 2");
        assertTrue("the cached list, then the stand-in's", Screens.until(() -> {
            TextView count = firstReply(reloaded).findViewById(R.id.priseNum);
            return "1".equals(count.getText().toString()) && count.getCurrentTextColor() == Color.RED;
        }));
    }

    /** the row of the topic page's first reply */
    private static View firstReply(Activity topic) {
        ListView replies = topic.findViewById(R.id.topicComment_listView);
        return replies.getChildAt(replies.getHeaderViewsCount() - replies.getFirstVisiblePosition());
    }

    @Test
    public void aSnapWorkIsPostedWithItsPicture() throws Exception {
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/snap.png");
        picture.getParentFile().mkdirs();
        Bitmap red = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.PICTURES.add(picture.getPath());
        Robolectric.setupContentProvider(Gallery.class, "media");
        login();
        Activity snap = Screens.open("snapDetailPage", Collections.singletonMap("snapId", "sna1"));
        Screens.waitFor(snap, "参加活动");
        tap(snap.findViewById(R.id.pkDetail_addButton));
        Intent compose = Screens.next(snap);
        JoinActivity join = (JoinActivity) Screens.start(compose);
        type(join, R.id.join_titleView, "我的作品");
        type(join, R.id.join_contentView, "作品的内容");
        join.findViewById(R.id.addImgPart).performClick();
        join.findViewById(R.id.join_addImg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
        Intent pick = Screens.next(join);
        Activity picker = Screens.start(pick);
        assertTrue("the gallery shows", Screens.until(() -> picker.findViewById(R.id.choosePic_imgView) != null));
        picker.findViewById(R.id.choosePic_imgView).performClick();
        picker.findViewById(R.id.choose_more).performClick();
        shadowOf(join).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue("the picture uploads", Screens.until(() -> join.findViewById(R.id.loading_bgLayout) != null
                && join.findViewById(R.id.loading_bgLayout).getVisibility() == View.GONE));
        tap(join.moreButton);
        assertTrue("the work is published", Screens.until(join::isFinishing));
        Activity work = Screens.start(Screens.next(join));
        Screens.waitFor(work, "我的作品", "作品的内容", "轻快用户");
        ViewGroup pictures = work.findViewById(R.id.works_imgLayout);
        assertTrue("the work shows its picture", Screens.until(() -> pictures.getChildCount() == 1
                && ((ImageView) pictures.getChildAt(0)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) pictures.getChildAt(0)).getDrawable()).getBitmap().getPixel(0, 0) == Color.RED));
    }

    @Test
    public void aCommentOnAWorkIsListedUnderIt() throws Exception {
        login();
        Activity work = Screens.open("worksDetailPage", Collections.singletonMap("worksId", "wor5"));
        Screens.waitFor(work, "content 1");
        work.findViewById(R.id.comment_content_textview).performClick();
        ((EditText) work.findViewById(R.id.keyboard_edit)).setText("我的评论");
        work.findViewById(R.id.keyboard_send).performClick();
        String text = Screens.waitFor(work, "我的评论", "轻快用户");
        assertTrue(text, text.contains("我的评论") && text.contains("轻快用户") && text.contains("content 1"));
        Activity other = Screens.open("worksDetailPage", Collections.singletonMap("worksId", "wor4"));
        text = Screens.waitFor(other, "content 1");
        assertTrue("the comment names its work: " + text, text.contains("content 1") && !text.contains("我的评论"));
    }

    @Test
    public void theGuestBookTakesAMessageAndDeletesOne() throws Exception {
        login();
        home = Screens.home();
        Screens.tapItem(home, "留言板");
        Activity book = Screens.start(Screens.next(home));
        String text = Screens.waitFor(book, "content 2");
        assertTrue(text, text.contains("content 2\n") && !text.contains("content 1\n")); // 志愿者's message in review: listed to 志愿者 only
        book.findViewById(R.id.message_inputTextview).performClick();
        ((EditText) book.findViewById(R.id.message_content_textview)).setText("我的留言");
        book.findViewById(R.id.message_commit_button).performClick();
        // the new message heads the list, awaiting review, with its delete button: the customer's own
        text = Screens.waitFor(book, "我的留言", "轻快用户", "审核中");
        assertTrue(text, text.contains("我的留言") && text.contains("轻快用户") && text.contains("审核中"));
        shown(book.getWindow().getDecorView(), R.id.message_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        text = Screens.waitFor(book, "content 2");
        assertTrue(text, !text.contains("我的留言") && text.contains("content 2\n"));
    }
}
