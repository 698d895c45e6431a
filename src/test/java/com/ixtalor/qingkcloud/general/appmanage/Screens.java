package com.ixtalor.qingkcloud.general.appmanage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexTabView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Reaches screens the way the app does (PageRouter, started intents) and reads what they show. */
public class Screens {

    /** PageRouter.open from the app, then the activity it started, created and resumed */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(String pageType, Map<String, ?> params) throws Exception {
        PageRouter.open(RuntimeEnvironment.getApplication(), pageType, params, true);
        return (A) start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** the activity that an intent names, created and resumed as Android would */
    public static Activity start(Intent intent) throws Exception {
        if (intent == null) {
            throw new AssertionError("nothing was started");
        }
        Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** the home page as the launcher opens it, once its content shows */
    public static HomePageActivity home() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomePageActivity home = (HomePageActivity) start(next(Robolectric.buildActivity(AppStart.class, launcher).setup().get()));
        waitFor(home, "advName");
        return home;
    }

    /** clicks the home page's bottom tab of that type (its recommendType) */
    public static void tab(HomePageActivity home, String type) {
        ViewGroup tabs = home.findViewById(R.id.index_recomTabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            IndexTabView tab = (IndexTabView) tabs.getChildAt(i);
            if (tab.getTabBar().getRecommendType().equals(type)) {
                tab.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // some lists load 200 ms after they open
                return;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** leaves the app as the user does (首页, back, 确认退出), so that the next start is afresh */
    public static void leave(HomePageActivity home) {
        home.findViewById(R.id.index_shouYeTabLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(800); // the next tap comes after the app's guard against double taps (CommonUtils.isFastClick: this machine's clock)
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** runs the main looper, its clock going as time goes, until the condition holds (up to 10 s) */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** swipes the list to its end and pulls it up there, as the user does for more, until the text shows; returns what the screen then shows */
    public static String pullUpAtTheEnd(ListView list, String expected) throws InterruptedException {
        View window = list.getRootView();
        until(() -> {
            list.setSelection(list.getCount() - 1);
            int[] at = new int[2];
            list.getLocationInWindow(at);
            float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() - 50;
            long now = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 4; step++) {
                window.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 50, MotionEvent.ACTION_MOVE, x, y - step * 100, 0));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, x, y - 400, 0));
            return text(window).contains(expected);
        });
        return text(window);
    }

    /** draws the screen a second's frames, its clock going: a ViewPager scrolls to the chosen page as it is drawn */
    public static void drawFrames(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.draw(frame);
        }
    }

    /** the next activity that one started, waiting for it up to 10 s */
    public static Intent next(Activity activity) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        throw new AssertionError("nothing was started");
    }

    /** runs the main looper, its clock going as time goes (delayed loads, layout), until the screen shows all the texts (up to 15 s); returns what it shows */
    public static String waitFor(Activity activity, String... expected) throws InterruptedException {
        String text = "";
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            text = text(activity.getWindow().getDecorView());
            if (showsAll(text, expected)) {
                break;
            }
        }
        return text;
    }

    /** scrolls the screen as a user swipes, until the text that loads into it lies in the window (up to 15 s); returns what the screen shows */
    public static String scrollTo(Activity activity, String expected) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View view = find(activity.getWindow().getDecorView(), expected, false);
            if (view != null) {
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                return waitFor(activity, expected);
            }
        }
        return text(activity.getWindow().getDecorView());
    }

    /** taps the middle of the view that reads the text, as a finger does (down, up), and lets the looper run */
    public static void tap(Activity activity, String text) throws InterruptedException {
        View view = find(activity.getWindow().getDecorView(), text, true);
        if (view == null) {
            throw new AssertionError("nothing reads " + text);
        }
        tap(activity, view);
    }

    /** taps an item of the home page that reads the name: its paging bar swiped to the item's page, scrolled into the window */
    public static void tapItem(Activity activity, String name) throws InterruptedException {
        View item = find(activity.getWindow().getDecorView(), name, true);
        if (item == null) {
            throw new AssertionError("nothing reads " + name);
        }
        for (View page = item; page.getParent() instanceof View; page = (View) page.getParent()) {
            if (page.getParent() instanceof ViewPager) {
                ViewPager pager = (ViewPager) page.getParent();
                pager.setCurrentItem(page.getLeft() / pager.getWidth(), false);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        item.requestRectangleOnScreen(new Rect(0, 0, item.getWidth(), item.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        tap(activity, item);
    }

    /** taps 更多 in the title of the home page's bar of that title, scrolled into the window */
    public static void tapMore(Activity activity, String title) throws InterruptedException {
        View more = more(activity.getWindow().getDecorView(), title);
        if (more == null) {
            throw new AssertionError("no bar " + title);
        }
        more.requestRectangleOnScreen(new Rect(0, 0, more.getWidth(), more.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        tap(activity, more);
    }

    /** the 更多 of the bar title that reads the title, in a view tree */
    private static View more(View view, String title) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        View name = view.findViewById(R.id.contentTextView), more = view.findViewById(R.id.content_more);
        if (name != null && name.getParent() == view && more != null && more.getParent() == view) {
            return title.equals(((TextView) name).getText().toString()) ? more : null;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = more(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** the shown view of a tree whose text is that one (or contains it) */
    private static View find(View view, String expected, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && (exact ? ((TextView) view).getText().toString().equals(expected)
                : ((TextView) view).getText().toString().contains(expected))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), expected, exact);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean showsAll(String text, String... expected) {
        for (String one : expected) {
            if (!text.contains(one)) {
                return false;
            }
        }
        return true;
    }

    /** the texts of a view tree that show in its window, one a line */
    public static String text(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && shows(view)) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** some of the view lies in the window, inside its parents, and no opaque view drawn after it covers that part */
    private static boolean shows(View view) {
        Rect part = new Rect();
        if (!view.getGlobalVisibleRect(part) || part.isEmpty()) {
            return false;
        }
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View over = parent.getChildAt(i);
                Rect covers = new Rect();
                if (over.getVisibility() == View.VISIBLE && over.getAlpha() == 1 && over.getBackground() != null
                        && over.getBackground().getOpacity() == PixelFormat.OPAQUE
                        && over.getGlobalVisibleRect(covers) && covers.contains(part)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** a picture of the screen */
    public static void save(Activity activity, File png) throws Exception {
        View view = activity.getWindow().getDecorView();
        int width = view.getWidth(), height = view.getHeight();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
