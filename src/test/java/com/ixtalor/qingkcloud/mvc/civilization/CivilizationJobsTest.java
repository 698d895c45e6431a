package com.ixtalor.qingkcloud.mvc.civilization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtalor.qingkcloud.bean.ImgBean;
import com.ixtalor.qingkcloud.general.appmanage.Screens;
import com.ixtalor.qingkcloud.mvc.civilization.ordersheet.AddressChooseActivity;
import com.ixtalor.qingkcloud.mvc.civilization.view.CiviliDataShowView;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/** Civilization practice (文明实践): activities, organisations, volunteers and service orders, reached as the app does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CivilizationJobsTest {

    private HomePageActivity home;

    /** leaves the app as the user does, where a test started it from the home page */
    @After
    public void exit() {
        if (home != null) {
            Screens.leave(home);
        }
    }

    private static void assertShows(Activity activity, String expected) throws InterruptedException {
        String text = Screens.waitFor(activity, expected);
        assertTrue(text, text.contains(expected));
    }

    /** a tap, and what it posts */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** logs in on the login page as the customer of that mobile does (the page closes once logged in) */
    private static void logIn(String mobile) throws Exception {
        Activity login = Screens.open("loginPage", null);
        ((EditText) login.findViewById(R.id.name_view)).setText(mobile);
        ((EditText) login.findViewById(R.id.password_view)).setText("123456");
        click(login.findViewById(R.id.ll_check));
        click(login.findViewById(R.id.login_submit));
        for (long end = System.currentTimeMillis() + 10000; !login.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** the volunteer centre, as the customer of that mobile opens it: logged in, the home page's 志愿者中心 */
    private Activity centre(String mobile) throws Exception {
        logIn(mobile);
        home = Screens.home();
        Screens.tapItem(home, "志愿者中心");
        Activity centre = Screens.start(Screens.next(home));
        assertShows(centre, "马上点单");
        return centre;
    }

    /** the page that the volunteer centre's item of that name opens */
    private static Activity fromCentre(Activity centre, String item) throws Exception {
        Screens.tap(centre, item);
        return Screens.start(Screens.next(centre));
    }

    /** the dialog on top, after the looper ran */
    private static Dialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void activityDetailShowsTheActivity() throws Exception {
        Activity detail = Screens.open("activityInfo", Collections.singletonMap("activityKey", "act2"));
        assertShows(detail, "actName 2");
    }

    @Test
    public void organisationListShowsTheOrganisationsOfTheFirstType() throws Exception {
        Activity list = Screens.open("organizationlist", null);
        assertShows(list, "orgName 1");
    }

    @Test
    public void organisationDetailShowsTheOrganisationAndItsActivities() throws Exception {
        Activity info = Screens.open("organizationInfo", Collections.singletonMap("orgId", "org3"));
        assertShows(info, "orgName 3");
        assertShows(info, "actName 1");
    }

    @Test
    public void volunteerRegistrationIsSent() throws Exception {
        logIn("13800000001");
        Activity register = Screens.open("volunteeredit", Collections.singletonMap("volunteerInfoRoute", "0"));
        assertShows(register, "13800000001");
        ((EditText) register.findViewById(R.id.etUserName)).setText("张志愿");
        ((EditText) register.findViewById(R.id.etIdCard)).setText("11010519491231002X");
        click(register.findViewById(R.id.rlBirthday));
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        date.updateDate(1990, 0, 1);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(register.findViewById(R.id.rlPolitical));
        click(latestDialog().findViewById(android.R.id.button1));
        click(register.findViewById(R.id.btnSubmit));
        String text = "";
        for (long end = System.currentTimeMillis() + 10000; !text.contains("已登记为志愿者") && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the page waits 500 ms before it tells
            text = Screens.text(latestDialog().getWindow().getDecorView());
        }
        assertTrue(text, text.contains("已登记为志愿者"));
        // the registration is remembered: the page now shows the volunteer
        assertShows(Screens.open("volunteeredit", Collections.singletonMap("volunteerInfoRoute", "0")), "张志愿");
    }

    @Test
    public void myActivitiesShowTheCustomersActivities() throws Exception {
        Activity list = fromCentre(centre("13800000002"), "我的活动");
        String text = "";
        for (long end = System.currentTimeMillis() + 10000; !text.contains("actName 1") && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list shows 500 ms after it loaded
            text = Screens.text(list.getWindow().getDecorView());
        }
        assertTrue(text, text.contains("actName 1"));
    }

    @Test
    public void myOrdersShowTheCustomersOrders() throws Exception {
        Activity orders = fromCentre(centre("13800000001"), "我的点单");
        assertShows(orders, "orderContent 1");
        logIn("13800000002"); // another customer, on the same phone: none of the first's
        Thread.sleep(800); // the next tap comes after the app's guard against double taps (CommonUtils.isFastClick: this machine's clock)
        Screens.tapItem(home, "志愿者中心");
        Activity centre = Screens.start(Screens.next(home));
        assertShows(centre, "马上点单");
        String text = Screens.waitFor(fromCentre(centre, "我的点单"), "暂无数据");
        assertTrue(text, text.contains("暂无数据") && !text.contains("orderContent 1"));
    }

    @Test
    public void placedOrderIsInMyOrders() throws Exception {
        Activity centre = centre("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Activity add = fromCentre(centre, "马上点单");
        Screens.waitFor(add, "13800000001");
        ((EditText) add.findViewById(R.id.trouble_edit)).setText("帮忙修水管");
        click(add.findViewById(R.id.orderType_tv));
        click(latestDialog().findViewById(R.id.tv_finish));
        click(add.findViewById(R.id.teamChoose_tv));
        click(latestDialog().findViewById(R.id.tv_finish));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickTime(add, R.id.startTimeChoose_tv, tomorrow, 9);
        pickTime(add, R.id.endTimeChoose_tv, tomorrow, 11);
        ((EditText) add.findViewById(R.id.name_edit)).setText("王市民");
        ((EditText) add.findViewById(R.id.address_edit)).setText("3幢101室");
        shadowOf((LocationManager) add.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(add.findViewById(R.id.tv_address_choose));
        Intent chooser = Screens.next(add);
        assertEquals(AddressChooseActivity.class.getName(), chooser.getComponent().getClassName());
        // the address the Baidu picker hands back
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("address", "市民广场")
                .putExtra("longitude", "120.15").putExtra("latitude", "30.27"));
        click(add.findViewById(R.id.tv_confirm));
        click(latestDialog().findViewById(R.id.stv_confirm));
        for (long end = System.currentTimeMillis() + 10000; !add.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        Activity orders = fromCentre(centre, "我的点单");
        assertShows(orders, "帮忙修水管");
        tap(orders.findViewById(R.id.my_order_listView), "帮忙修水管");
        String day = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        assertShows(Screens.start(Screens.next(orders)), day + " 09:00 至 " + day + " 11:00"); // the service time chosen
    }

    @Test
    public void activityListFiltersByState() throws Exception {
        // the home page's 文明实践活动 bar: its 更多 opens the recommended activities
        home = Screens.home();
        Screens.tapMore(home, "文明实践活动");
        Activity list = Screens.start(Screens.next(home));
        assertShows(list, "推荐活动");
        assertShows(list, "actName 1\n");
        click(list.findViewById(R.id.tv_state));
        ListView states = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        states.performItemClick(null, 3, 3); // 已结束
        String text = Screens.waitFor(list, "已结束\n");
        // the list loads again: the user reads it once the activities of the other states (actName 1, 进行中) have gone
        for (long end = System.currentTimeMillis() + 10000; !(text.contains("actName 3\n") && !text.contains("actName 1\n"))
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            text = Screens.text(list.getWindow().getDecorView());
        }
        assertTrue(text, text.contains("actName 3\n") && !text.contains("actName 1\n"));
    }

    @Test
    public void enrollingInAnActivityAwaitsReview() throws Exception {
        logIn("13800000003"); // not a volunteer: sent to the registration
        Activity detail = Screens.open("activityInfo", Collections.singletonMap("activityKey", "act4"));
        assertShows(detail, "立即报名");
        click(detail.findViewById(R.id.tv_enroll));
        click(latestDialog().findViewById(R.id.stv_confirm));
        assertEquals(VolunteerRegisterActivity.class.getName(), Screens.next(detail).getComponent().getClassName());
        logIn("13800000002"); // a volunteer
        detail = Screens.open("activityInfo", Collections.singletonMap("activityKey", "act4"));
        assertShows(detail, "立即报名");
        Thread.sleep(800); // the next tap comes after the app's guard against double taps (CommonUtils.isFastClick: this machine's clock)
        click(detail.findViewById(R.id.tv_enroll));
        click(latestDialog().findViewById(R.id.stv_confirm));
        assertShows(detail, "审核中");
        assertShows(Screens.open("activityInfo", Collections.singletonMap("activityKey", "act4")), "审核中");
        logIn("13800000003"); // the enrolment is the volunteer's only
        detail = Screens.open("activityInfo", Collections.singletonMap("activityKey", "act4"));
        String text = Screens.waitFor(detail, "actName 4", "立即报名");
        assertTrue(text, text.contains("actName 4") && text.contains("立即报名") && !text.contains("审核中"));
    }

    @Test
    public void activityCheckInWithAPhoto() throws Exception {
        logIn("13800000002"); // a volunteer whose enrolment in act1 has passed
        locate();
        Activity detail = Screens.open("activityInfo", Collections.singletonMap("activityKey", "act1"));
        assertShows(detail, "活动打卡");
        click(detail.findViewById(R.id.tv_punch));
        Activity punch = Screens.start(Screens.next(detail));
        assertShows(punch, "开始打卡");
        click(punch.findViewById(R.id.punch_start));
        Dialog dialog = latestDialog();
        click(dialog.findViewById(R.id.punch_add_pic));
        ImgBean photo = new ImgBean();
        photo.setImgPath(photo(punch).getPath());
        shadowOf(punch).receiveResult(Screens.next(punch), Activity.RESULT_OK,
                new Intent().putExtra("checked_list", new ArrayList<>(Collections.singletonList(photo))));
        click(dialog.findViewById(R.id.punch_confirm));
        assertShows(punch, "打卡时间：");
        scrollDown(punch);
        assertShows(punch, "结束打卡");
        RecyclerView pictures = punch.findViewById(R.id.rv_start_pic);
        assertEquals(1, pictures.getAdapter().getItemCount());
    }

    @Test
    public void volunteerCentreOpensTheServiceHours() throws Exception {
        Activity centre = centre("13800000002");
        assertShows(centre, "志愿者");
        assertShows(centre, "我的服务");
        click(centre.findViewById(R.id.tv_service_duration));
        assertShows(Screens.start(Screens.next(centre)), "actName 1");
    }

    @Test
    public void myActivitiesByReviewState() throws Exception {
        Activity mine = fromCentre(centre("13800000002"), "我的活动");
        assertShows(mine, "actName 1\n");
        ((ViewPager) mine.findViewById(R.id.vp_content)).setCurrentItem(1, false); // the tab 待审核
        String text = Screens.waitFor(mine, "actName 3\n", "审核中");
        assertTrue(text, text.contains("actName 3\n") && !text.contains("actName 1\n"));
    }

    @Test
    public void ranksFromTheDataBar() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CiviliDataShowView bar = new CiviliDataShowView(host, true, null, "", null);
        click(bar.findViewById(R.id.lly_volu));
        Activity ranks = Screens.start(Screens.next(host));
        assertShows(ranks, "volName 1");
        ((ViewPager) ranks.findViewById(R.id.vp_rank)).setCurrentItem(0, false); // the tab 组织排名
        assertShows(ranks, "orgName 1");
    }

    @Test
    public void myOrganisationShowsTheReview() throws Exception {
        Activity mine = fromCentre(centre("13800000002"), "我的组织");
        assertShows(mine, "orgName 1");
        RecyclerView list = mine.findViewById(R.id.base_rcy);
        click(list.getChildAt(0));
        assertShows(Screens.start(Screens.next(mine)), "恭喜您是第8位成功加入的志愿者");
    }

    @Test
    public void joiningAnOrganisationShowsInMyOrganisations() throws Exception {
        logIn("13800000002"); // a registered volunteer
        Activity info = Screens.open("organizationInfo", Collections.singletonMap("orgId", "org12"));
        assertShows(info, "申请加入");
        click(info.findViewById(R.id.btnJoin));
        click(latestDialog().findViewById(R.id.stv_confirm));
        assertShows(info, "审核中");
        assertShows(Screens.open("myOrganizationList", null), "orgName 12");
    }

    @Test
    public void volunteerInfoShowsTheVolunteer() throws Exception {
        Activity info = fromCentre(centre("13800000002"), "志愿者信息");
        assertShows(info, "13800000002");
        assertShows(info, "1990-01-01");
    }

    @Test
    public void orderDetailIsCompleted() throws Exception {
        Activity orders = fromCentre(centre("13800000001"), "我的点单");
        assertShows(orders, "orderContent 3");
        tap(orders.findViewById(R.id.my_order_listView), "orderContent 3");
        Activity detail = Screens.start(Screens.next(orders));
        assertShows(detail, "确认志愿者已完成服务?");
        click(detail.findViewById(R.id.tv_confirm));
        click(latestDialog().findViewById(R.id.stv_confirm));
        assertShows(detail, "去评价");
        click(detail.findViewById(R.id.tv_confirm));
        Intent evaluating = Screens.next(detail);
        Activity evaluate = Screens.start(evaluating);
        assertShows(evaluate, "提交评价");
        View volunteer = ((RecyclerView) evaluate.findViewById(R.id.sheet_evaluateList)).getChildAt(0);
        ((RatingBar) volunteer.findViewById(R.id.rb_score)).setRating(4);
        ((EditText) volunteer.findViewById(R.id.et_evaluate)).setText("服务很周到");
        click(evaluate.findViewById(R.id.tv_confirm));
        assertTrue("the evaluation is sent", Screens.until(evaluate::isFinishing));
        shadowOf(detail).receiveResult(evaluating, shadowOf(evaluate).getResultCode(), null);
        assertShows(detail, "已评价");
        assertShows(detail, "服务很周到");
    }

    @Test
    public void aPublicOrderOpensItsDetail() throws Exception {
        Activity orders = Screens.open("citizenslist", null);
        assertShows(orders, "家电维修");
        tap(orders.findViewById(R.id.my_order_listView), "家电维修");
        Activity detail = Screens.start(Screens.next(orders));
        assertShows(detail, "市民 12");
        assertShows(detail, "人民公园 2幢301室");
    }

    @Test
    public void serviceCheckIn() throws Exception {
        locate();
        Activity services = fromCentre(centre("13800000002"), "我的服务");
        assertShows(services, "服务内容 3");
        tap(services.findViewById(R.id.my_order_listView), "服务内容 3");
        Activity punch = Screens.start(Screens.next(services));
        assertShows(punch, "开始打卡");
        click(punch.findViewById(R.id.punch_start));
        click(latestDialog().findViewById(R.id.punch_confirm));
        assertShows(punch, "打卡时间：");
        scrollDown(punch);
        assertShows(punch, "结束打卡");
    }

    @Test
    public void addressIsChosenFromTheSuggestions() throws Exception {
        locate();
        Activity chooser = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AddressChooseActivity.class));
        ((EditText) chooser.findViewById(R.id.edit_address)).setText("人民公园");
        assertShows(chooser, "人民公园");
        RecyclerView suggestions = chooser.findViewById(R.id.rv_address);
        click(suggestions.getChildAt(0));
        Intent chosen = shadowOf(chooser).getResultIntent();
        assertEquals("人民公园", chosen.getStringExtra("address"));
        assertEquals("30.27", chosen.getStringExtra("latitude"));
    }

    /** a tap on the row of the list that shows the text */
    private static void tap(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.text(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** the page scrolled to its end, as a user reads on */
    private static void scrollDown(Activity activity) {
        NestedScrollView page = activity.findViewById(R.id.scrollView);
        page.scrollTo(0, page.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the device's place: location permission granted, GPS on, at the activities' square */
    private static void locate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        System.setProperty("qingk.location.lat", "30.27");
        System.setProperty("qingk.location.lng", "120.15");
        System.setProperty("qingk.location.city", "杭州市");
        System.setProperty("qingk.location.addr", "浙江省杭州市市民广场");
    }

    /** a picture on the device, as the picture chooser hands it back */
    private static File photo(Context context) throws Exception {
        File file = new File(context.getCacheDir(), "punch.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void pickTime(Activity add, int view, Calendar day, int hour) {
        click(add.findViewById(view));
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) latestDialog();
        time.updateTime(hour, 0);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
