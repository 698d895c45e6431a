package com.ixtalor.qingkcloud.scratch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ScrollView;

import com.ixtalor.qingkcloud.general.appmanage.AppStart;
import com.ixtalor.qingkcloud.general.appmanage.Screens;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ScratchHomeTest {
    @Test
    public void pages() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomePageActivity home = (HomePageActivity) Screens.start(Screens.next(Robolectric.buildActivity(AppStart.class, launcher).setup().get()));
        Screens.waitFor(home, "advName", "zzzz");
        android.widget.TextSwitcher ticker = home.findViewById(R.id.annContainer);
        for (int t = 0; t < 12; t++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
            android.widget.TextView shown = (android.widget.TextView) ticker.getCurrentView();
            System.out.println("tick " + t + ": [" + shown.getText() + "] child " + ticker.getDisplayedChild() + " vis " + shown.getVisibility() + " c0 [" + ((android.widget.TextView) ticker.getChildAt(0)).getText() + "] c1 [" + ((android.widget.TextView) ticker.getChildAt(1)).getText() + "] n " + ticker.getChildCount());
        }
        ScrollView scroll = home.findViewById(R.id.indexPullToRefreshScrollView);
        for (int i = 0; i < 8; i++) {
            scroll.scrollTo(0, i * 1300);
            for (int k = 0; k < 50; k++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(10); }
            String text = Screens.text(home.getWindow().getDecorView());
            System.out.println("== page " + i + " scrollY " + scroll.getScrollY() + ":\n" + text);
            Screens.save(home, new File("target/scratch/page" + i + ".png"));
        }
    }
}
