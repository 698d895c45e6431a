package com.ixtalor.qingkcloud.mvc.qingkhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtalor.qingkcloud.general.appmanage.Screens;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.mainstation.DiscoveryActivity;
import com.ixtalor.qingkcloud.mvc.qingkhao.fragment.QkhHomeFragment;
import com.ixtalor.qingkcloud.mvc.qklinked.fragment.QklinkedFragment;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The main station, 轻快号 and 轻快联动 jobs, reached as the user reaches them, showing what the stand-in server holds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class QkhJobsTest {

    private HomePageActivity home;

    /** the user has accepted the agreement at the first start; the 轻快号 and 轻快联动 fragments of an earlier test are gone with
     * its screens (the tests share one process, and Robolectric destroys no screen) */
    @Before
    public void agreed() {
        SharedPreUtils.setBooleanToPre(RuntimeEnvironment.getApplication(), "is_read_agreement", true);
        QkhHomeFragment.inStance = null;
        QklinkedFragment.inStance = null;
    }

    @After
    public void leave() {
        if (home != null) {
            Screens.leave(home);
        }
    }

    private static String assertShows(Activity screen, String... expected) throws Exception {
        String text = Screens.waitFor(screen, expected);
        for (String one : expected) {
            assertTrue(text, text.contains(one));
        }
        return text;
    }

    private static Activity start(Class<? extends Activity> screen) throws Exception {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** types the words into the search field and presses the keyboard's search key */
    private static void search(Activity screen, String words) {
        EditText field = screen.findViewById(R.id.et_search);
        field.setText(words);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void qkhScreenStartedOnItsOwnShowsTheRankingAndTheContentTabs() throws Exception {
        assertShows(start(QkhHomeActivity.class), "轻快号推荐", "qkMarkName 1", "资讯", "视频", "活动", "专题", "newsTitle 1");
    }

    @Test
    public void aQkhPageShowsItsContentAndFollowsIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreUtils.setStringToPre(app, "user_token", "token-cus1");
        SharedPreUtils.setStringToPre(app, "user_customerId", "cus1");
        Activity qkh = start(QkhHomeActivity.class);
        assertShows(qkh, "qkMarkName 2");
        RecyclerView ranking = qkh.findViewById(R.id.concern_recycle);
        ranking.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity page = Screens.start(Screens.next(qkh));
        // qkMarkName 2's own content only: news 2, 5, 8, …
        String text = assertShows(page, "qkMarkName 2", "+ 关注", "资讯", "newsTitle 2");
        assertFalse(text, text.contains("newsTitle 1\n"));
        page.findViewById(R.id.concern_tv).performClick();
        assertShows(page, "已关注");
        assertShows(Screens.start(new Intent(page.getIntent())), "qkMarkName 2", "已关注");
        // 关注 holds the 轻快号 followed and its content only
        Screens.tap(qkh, "关注");
        text = assertShows(qkh, "轻快号关注", "qkMarkName 2", "newsTitle 5");
        assertFalse(text, text.contains("qkMarkName 1\n") || text.contains("newsTitle 1\n"));
        // the follow is the customer's: logged out, the page offers it again
        SharedPreUtils.setStringToPre(app, "user_token", "");
        SharedPreUtils.setStringToPre(app, "user_customerId", "");
        assertShows(Screens.start(new Intent(page.getIntent())), "qkMarkName 2", "+ 关注");
    }

    @Test
    public void theRankingAndItsSearch() throws Exception {
        Activity qkh = start(QkhHomeActivity.class);
        assertShows(qkh, "轻快号推荐");
        qkh.findViewById(R.id.qkh_relative).performClick();
        Activity ranking = Screens.start(Screens.next(qkh));
        assertShows(ranking, "排行榜", "搜索轻快号", "qkMarkName 1", "qkMarkName 4");
        ranking.findViewById(R.id.ll_search).performClick();
        Activity search = Screens.start(Screens.next(ranking));
        search(search, "qkMarkName 2");
        String text = assertShows(search, "qkMarkName 2");
        assertFalse(text, text.contains("qkMarkName 3"));
    }

    @Test
    public void discoveryStartedOnItsOwnShowsTheHotSitesAndTheirNews() throws Exception {
        assertShows(start(DiscoveryActivity.class), "热门关注", "appName 1", "newsTitle 1");
    }

    @Test
    public void siteNavigationShowsTheSitesOfTheCategoryTapped() throws Exception {
        Activity sites = Screens.open("mainSiteNavigationList", null);
        assertShows(sites, "categoryTitle 2", "appName 1", "appDescription 1");
        RecyclerView categories = sites.findViewById(R.id.site_tabRecyclerView);
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        String text = assertShows(sites, "appName 2");
        assertFalse(text, text.contains("appName 1\n"));
    }

    @Test
    public void goodsTabShowsTheShopsAndTheGoods() throws Exception {
        home = Screens.home();
        Screens.tab(home, "zhuzhanshangpin");
        // the shops, then the goods on sale (超值秒杀: goods 3, 6, …) first
        assertShows(home, "shopName 1", "shopName 8", "goodsName 3", "¥3");
    }

    @Test
    public void qkLinkageOpensItsTopItem() throws Exception {
        home = Screens.home();
        Screens.tab(home, "qingkliandong");
        assertShows(home, "联动圈", "chineseName 1", "linkageName 1", "直播中", "linkageName 2");
        home.findViewById(R.id.rl_top).performClick();
        assertEquals("http://media.example/linkage/1", Screens.next(home).getStringExtra("url"));
    }

    @Test
    public void linkCirclesAndTheirSearch() throws Exception {
        home = Screens.home();
        Screens.tab(home, "qingkliandong");
        assertShows(home, "更多");
        home.findViewById(R.id.tv_more).performClick();
        Activity circles = Screens.start(Screens.next(home));
        assertShows(circles, "chineseName 1", "发起2次联动", "linkageName 1");
        circles.findViewById(R.id.toolbar_search).performClick();
        Activity search = Screens.start(Screens.next(circles));
        search(search, "chineseName 2");
        String text = assertShows(search, "chineseName 2");
        assertFalse(text, text.contains("chineseName 3"));
    }
}
