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
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ixtalor.qingkcloud.general.appmanage.Screens;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.civilization.ordersheet.AddressChooseActivity;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

/** Civilization practice (文明实践): activities, organisations, volunteers and service orders, reached as the app does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CivilizationJobsTest {

    private static void assertShows(Activity activity, String expected) throws InterruptedException {
        String text = Screens.waitFor(activity, expected);
        assertTrue(text, text.contains(expected));
    }

    /** a tap, and what it posts */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        Activity register = Screens.open("volunteeredit", Collections.singletonMap("volunteerInfoRoute", "0"));
        assertShows(register, "13800000002");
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
    }

    @Test
    public void myActivitiesShowTheCustomersActivities() throws Exception {
        Activity list = Screens.open("myActList", null);
        String text = "";
        for (long end = System.currentTimeMillis() + 10000; !text.contains("actName 1") && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list shows 500 ms after it loaded
            text = Screens.text(list.getWindow().getDecorView());
        }
        assertTrue(text, text.contains("actName 1"));
    }

    @Test
    public void myOrdersShowTheCustomersOrders() throws Exception {
        Activity orders = Screens.open("myOrderOrVolunteerList", Collections.singletonMap("userType", "1"));
        assertShows(orders, "orderContent 1");
    }

    @Test
    public void placedOrderIsInMyOrders() throws Exception {
        Activity login = Screens.open("loginPage", null);
        ((EditText) login.findViewById(R.id.name_view)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password_view)).setText("123456");
        click(login.findViewById(R.id.ll_check));
        click(login.findViewById(R.id.login_submit));
        for (long end = System.currentTimeMillis() + 10000; SharedPreUtils.getPreStringInfo(login, "user_customerId").isEmpty()
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Activity add = Screens.open("citizenorderAdd", null);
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

        Activity orders = Screens.open("myOrderOrVolunteerList", Collections.singletonMap("userType", "1"));
        assertShows(orders, "帮忙修水管");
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
