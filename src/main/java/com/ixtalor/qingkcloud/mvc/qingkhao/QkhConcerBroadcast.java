/*
 * Calls a refresh callback when a local broadcast with the action
 * android.intent.action.CART_BROADCAST arrives carrying a data extra equal to refresh. An instance
 * registers itself through registerBroadcast and receives its callback through
 * setQkhConcerBroadcast. It keeps an isRegistered flag so that unregisterReceiver acts only once
 * for each registration. A broadcast that arrives before a callback is set is dropped.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 接收刷新广播，收到 "refresh" 时回调刷新
 */
public class QkhConcerBroadcast extends BroadcastReceiver {
    private Context context;
    private LocalBroadcastManager broadcastManager;
    private QkhConcerBroadcast qkhConcerBroadcast;
    private RereshCallback freshCallback;
    /**
     * True from registerBroadcast until unregisterReceiver, and it stops a second unregister call
     * from reaching the manager.
     */
    private boolean isRegistered = false;

    public boolean isRegistered() {
        return isRegistered;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String refresh = intent.getStringExtra("data");
        // The constant comes first in equals, so a missing extra, which reads as null, is simply
        // ignored.
        if ("refresh".equals(refresh)) {
            // This checks the context passed to onReceive, not the stored field.
            if (context != null) {
                if (freshCallback != null) {
                    freshCallback.fresh();
                }
            }
        }
    }

    public QkhConcerBroadcast registerBroadcast(Context mContext) {
        context = mContext;
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        qkhConcerBroadcast = this;
        qkhConcerBroadcast.setRegistered(true);
        broadcastManager.registerReceiver(qkhConcerBroadcast, intentFilter);
        return qkhConcerBroadcast;
    }

    /**
     * Stores the refresh callback and returns this, so the call can be chained with
     * registerBroadcast.
     */
    public QkhConcerBroadcast setQkhConcerBroadcast(RereshCallback freshCallback) {
        this.freshCallback = freshCallback;
        return this;
    }


    public void setRegistered(boolean registered) {
        isRegistered = registered;
    }

    public void unregisterReceiver() {
        // Does nothing unless registerBroadcast has run and no unregister has happened since, so
        // repeated calls are harmless.
        if (broadcastManager != null && qkhConcerBroadcast != null && qkhConcerBroadcast.isRegistered()) {
            broadcastManager.unregisterReceiver(qkhConcerBroadcast);
            qkhConcerBroadcast.setRegistered(false);
        }
    }

    public interface RereshCallback {
        void fresh();
    }
}
