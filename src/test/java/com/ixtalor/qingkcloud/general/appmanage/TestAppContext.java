package com.ixtalor.qingkcloud.general.appmanage;

import com.ixtalor.qingkcloud.core.network.StandIn;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * The app under Robolectric, which creates the application once per test in one process: it starts against the
 * stand-in server, and without the Picasso singleton that the test before it set (AppContext.onCreate sets it).
 */
public class TestAppContext extends AppContext {
    @Override
    public void onCreate() {
        try {
            StandIn.start();
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
