/*
 * Passes login and logout broadcasts sent through LocalBroadcastManager on to a LoginStateCallback
 * as one boolean: ACTION_IS_LOGIN gives true and ACTION_LOGIN_OUT gives false. Callers get a
 * registered instance from the static registerReceiver and later pass that same instance to
 * unregisterReceiver. The broadcast manager is kept in a static field that both calls write.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 用户登录回调
 */
public class LoginChangeReceiver extends BroadcastReceiver {
    /**
     * These are the action strings the receiver filters on, so a broadcast must use these exact
     * values to be delivered.
     */
    public static final String ACTION_IS_LOGIN = "qky.user.action_is_login";
    public static final String ACTION_LOGIN_OUT = "qky.user.action_login_out";
    private static LocalBroadcastManager broadcastManager;
    private static Context appContext;
    /**
     * May be null, and onReceive then ignores every broadcast.
     */
    LoginStateCallback loginStateCallback;
    private Context context;
    private LoginChangeReceiver loginChangeReceiver;

    public LoginChangeReceiver(Context context, LoginStateCallback loginStateCallback) {
        this.context = context;
        this.loginStateCallback = loginStateCallback;
    }

    /**
     * Each call creates and registers a new receiver, so calling it twice without unregistering
     * sends every event to both callbacks.
     */
    public static LoginChangeReceiver registerReceiver(Context context, LoginStateCallback loginStateCallback) {
        broadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_IS_LOGIN);
        intentFilter.addAction(ACTION_LOGIN_OUT);

        LoginChangeReceiver loginChangeReceiver = new LoginChangeReceiver(context, loginStateCallback);
        broadcastManager.registerReceiver(loginChangeReceiver, intentFilter);
        return loginChangeReceiver;
    }

    public static void unregisterReceiver(Context context, LoginChangeReceiver loginChangeReceiver) {
        // A null context returns early and leaves the receiver registered.
        if (context == null) {
            return;
        }
        // Looks up the manager again from the given context instead of relying on the value stored
        // during registration.
        broadcastManager = LocalBroadcastManager.getInstance(context);
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(loginChangeReceiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // TextUtils.equals accepts a null action, and a null action matches neither branch.
        if (TextUtils.equals(action, ACTION_IS_LOGIN)) {
            if (loginStateCallback != null) {
                loginStateCallback.isLogin(true);
            }
        } else if (TextUtils.equals(action, ACTION_LOGIN_OUT)) {
            if (loginStateCallback != null) {
                loginStateCallback.isLogin(false);
            }
        }
    }

    public interface LoginStateCallback {
        void isLogin(boolean isLogin);
    }
}
