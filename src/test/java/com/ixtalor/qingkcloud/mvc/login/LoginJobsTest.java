package com.ixtalor.qingkcloud.mvc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixtalor.qingkcloud.core.network.StandIn;
import com.ixtalor.qingkcloud.general.appmanage.AppStart;
import com.ixtalor.qingkcloud.general.appmanage.Screens;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.personal.PersonMessageActivity;
import com.ixtalor.qingkcloud.mvc.personal.SettingActivity;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** Login and the account: login, find password, the personal centre tab, edit profile, settings logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LoginJobsTest {

    /** logs in through the login page as a user does (its fields, the agreement, 登录) as a customer of data.json (13800000001 / 123456 unless named) */
    private static void login() throws Exception {
        login("13800000001", "123456");
    }

    private static void login(String mobile, String password) throws Exception {
        LoginActivity login = Screens.open("loginPage", null);
        EditText name = login.findViewById(R.id.name_view), pass = login.findViewById(R.id.password_view);
        assertEquals("请输入手机号", name.getHint().toString());
        assertEquals("请输入密码", pass.getHint().toString());
        name.setText(mobile);
        pass.setText(password);
        Screens.tap(login, "我已阅读并同意");
        Screens.tap(login, "登录");
        assertTrue("the login page closes", Screens.until(login::isFinishing));
    }

    private ActivityController<HomePageActivity> shell;
    /** the home page that the user button opens on its 我的 tab, over the first */
    private ActivityController<HomePageActivity> centre;

    /** the home page as the launcher reaches it, on its 我的 tab */
    private HomePageActivity myTab() throws Exception {
        AppStart start = Robolectric.buildActivity(AppStart.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shell = Robolectric.buildActivity(HomePageActivity.class, Screens.next(start)).setup();
        HomePageActivity page = shell.get();
        assertTrue("the tabs show", Screens.until(() -> page.findViewById(R.id.buttom_nag_layout).getVisibility() == View.VISIBLE));
        page.findViewById(R.id.index_myTabLayout).performClick();
        assertTrue("the 我的 tab shows", Screens.until(() -> page.findViewById(R.id.myInfo_topPart) != null));
        return page;
    }

    /** the home page goes as Android ends it (its tab fragments are static) */
    @After
    public void closeHome() {
        if (centre != null) {
            centre.pause().stop().destroy();
            shell.restart().start().resume();
        }
        if (shell != null) {
            shell.pause().stop().destroy();
        }
    }

    @Test
    public void loginSavesTheCustomersToken() throws Exception {
        login();
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(SharedPreUtils.getPreStringInfo(app, "user_token").isEmpty());
        assertEquals("轻快用户", SharedPreUtils.getPreStringInfo(app, "user_customerName"));
    }

    @Test
    public void findPasswordSetsTheNewPassword() throws Exception {
        FindPasswordActivity find = Screens.open("registPage", Collections.singletonMap("page_style", "findPassPage"));
        assertTrue("the captcha shows", Screens.until(() -> ((ImageView) find.findViewById(R.id.findPass_randomImg)).getDrawable() != null));
        ((EditText) find.findViewById(R.id.findPass_nameText)).setText("13800000003");
        ((EditText) find.findViewById(R.id.findPass_randomText)).setText(StandIn.server().captchaCode(AppStart.uid()));
        find.findViewById(R.id.findPass_yanzhengImg).performClick();
        assertTrue(Screens.until(() -> "验证码已发送到您的手机上，请查收".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) find.findViewById(R.id.findPass_yanzhengText)).setText(StandIn.server().smsCode("13800000003"));
        ((EditText) find.findViewById(R.id.findPass_passText)).setText("abc12345");
        find.findViewById(R.id.findPass_submitButton).performClick();
        assertTrue(Screens.until(find::isFinishing));
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        login("13800000003", "abc12345");
        assertEquals("找回密码的用户", SharedPreUtils.getPreStringInfo(find, "user_customerName"));
    }

    @Test
    public void myTabShowsTheLoggedInCustomer() throws Exception {
        login();
        HomePageActivity home = myTab();
        String text = Screens.waitFor(home, "轻快用户");
        assertTrue(text, text.contains("轻快用户"));
    }

    @Test
    public void userButtonOpensThePersonalCentre() throws Exception {
        AppStart start = Robolectric.buildActivity(AppStart.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shell = Robolectric.buildActivity(HomePageActivity.class, Screens.next(start)).setup();
        HomePageActivity home = shell.get();
        Screens.waitFor(home, "advName");
        home.findViewById(R.id.ib_user).performClick();
        Intent next = Screens.next(home);
        shell.pause().stop();
        centre = Robolectric.buildActivity(HomePageActivity.class, next).setup();
        String text = Screens.waitFor(centre.get(), "点击登录");
        assertTrue(text, text.contains("点击登录"));
    }

    @Test
    public void editProfileShowsTheStoredProfile() throws Exception {
        login();
        HomePageActivity home = myTab();
        home.findViewById(R.id.myInfo_topPart).performClick();
        Activity profile = Screens.start(Screens.next(home));
        assertTrue(profile instanceof PersonMessageActivity);
        String text = Screens.waitFor(profile, "1990-01-01", "轻快用户");
        assertTrue(text, text.contains("1990-01-01") && text.contains("轻快用户"));
    }

    @Test
    public void profileWithAnEmptyNicknameIsNotSaved() throws Exception {
        login();
        HomePageActivity home = myTab();
        home.findViewById(R.id.myInfo_topPart).performClick();
        Activity profile = Screens.start(Screens.next(home));
        Screens.waitFor(profile, "轻快用户");
        ((EditText) profile.findViewById(R.id.personMessage_nameView)).setText("");
        Screens.tap(profile, "保存");
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        assertFalse("the profile stays open", profile.isFinishing());
        assertEquals("轻快用户", SharedPreUtils.getPreStringInfo(profile, "user_customerName"));
    }

    @Test
    public void settingsLogoutLogsTheCustomerOut() throws Exception {
        login();
        HomePageActivity home = myTab();
        home.findViewById(R.id.rightMenu_settingPart).performClick();
        Intent next = Screens.next(home);
        shell.pause().stop();
        Activity settings = Screens.start(next);
        assertTrue(settings instanceof SettingActivity);
        settings.findViewById(R.id.setting_loginOut).performClick();
        assertTrue(settings.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // then customer/loginOut goes out
        shell.restart().start().resume();
        assertTrue(SharedPreUtils.getPreStringInfo(home, "user_token").isEmpty());
        String text = Screens.waitFor(home, "点击登录");
        assertTrue(text, text.contains("点击登录"));
    }
}
