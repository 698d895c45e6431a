package com.ixtalor.qingkcloud.general.appmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The app's start as the launcher does it: AppStart, then the home page built from the stand-in server's layout.
 * Also the README's start command: it prints what the home page shows and writes target/start/home.png (the build
 * runs every test with Robolectric's native graphics, in one sandbox, since the app's native library loads once).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStartTest {

    @Test
    public void launcherOpensTheHomePageWithTheServersContent() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        AppStart start = Robolectric.buildActivity(AppStart.class, launcher).setup().get();
        Intent next = Screens.next(start);
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());

        HomePageActivity home = (HomePageActivity) Screens.start(next);
        String text = Screens.waitFor(home, "advName");
        System.out.println("== the home page shows:\n" + text);
        Screens.save(home, new File("target/start/home.png"));
        assertTrue(text, text.contains("advName"));
    }
}
