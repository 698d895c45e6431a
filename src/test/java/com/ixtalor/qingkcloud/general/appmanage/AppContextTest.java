package com.ixtalor.qingkcloud.general.appmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtalor.qingkcloud.helper.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application's start (AppContext.onCreate) against the stand-in server, whose clock runs an hour ahead. */
@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void startSetsTheTimeLagFromTheServersClockAndLoadsTheNativeLibrary() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        for (long end = System.currentTimeMillis() + 10000; Math.abs(AppConfig.TIME_LAG + 3600000) > 2000
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(-3600000, AppConfig.TIME_LAG, 2000);
        assertEquals("qingk-jni", AppContext.stringFromJNI());
    }
}
