package com.ixtalor.qingkcloud.core.network;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.stub.server.StandInServer;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Starts the stand-in server on a free loopback port, before the app starts (TestAppContext): AppConfig.REQUEST_URL is
 * read once; a restart keeps the port. Waits for main-looper delivery.
 */
public class StandIn {
    private static StandInServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        System.setProperty("qingk.server.clockOffset", "3600000");
        String url = System.getProperty("qingk.request.url");
        server = new StandInServer(new File("stubs/server"), url == null ? 0 : URI.create(url).getPort());
        System.setProperty("qingk.request.url", server.url());
    }

    /** the running server, for what a user reads outside the app (the captcha's picture, an SMS) */
    public static synchronized StandInServer server() {
        return server;
    }

    static synchronized void stop() {
        server.stop();
        server = null;
    }

    /** runs the main looper until the callback has been called or 10 s have passed */
    public static <T extends Calls> T await(T calls) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; calls.done == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return calls;
    }

    /** records what ApiRequest hands a ListLoadCallback */
    static class Calls<T> implements ListLoadCallback<T> {
        int done;
        List<T> list;
        final List<String> strings = new ArrayList<>();
        String retMsg;
        Exception error;

        @Override
        public void loadList(List<T> list) {
            this.list = list;
            done++;
        }

        @Override
        public void loadString(String json) {
            strings.add(json);
            done++;
        }

        @Override
        public void retLoad(String msg) {
            retMsg = msg;
            done++;
        }

        @Override
        public void systemError(Request request, String msg, Exception e) {
            error = e;
            done++;
        }
    }
}
