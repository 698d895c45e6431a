/*
 * Receives in-process broadcasts asking for a refresh and forwards them to a callback.
 * registerBroadcast registers this instance with LocalBroadcastManager for the action
 * android.intent.action.CART_BROADCAST and marks it registered. onReceive calls
 * RereshCallback.fresh only when the intent's "data" extra equals "refresh". Set the callback
 * before broadcasts arrive, because one received without a callback is dropped.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtalor.qingkcloud.helper.PrintLog;

public class QkhHomeBroadcast extends BroadcastReceiver {
    private LocalBroadcastManager broadcastManager;
    private boolean isRegistered=false;

    private QkhHomeBroadcast qkhHomeBroadcast;
    private RereshCallback freshCallback;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the literal side means a missing extra, which is null, simply fails to
        // match.
        if("refresh".equals(intent.getStringExtra("data"))){
            PrintLog.printError("QkhHomeBoradcast","接受到广播");
            if(null!=freshCallback){
                freshCallback.fresh();
            }
        }
    }
    public  QkhHomeBroadcast registerBroadcast(Context context){
        broadcastManager=LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        qkhHomeBroadcast=this;
        qkhHomeBroadcast.setRegistered(true);
        PrintLog.printError("QkhHomeBroadcast","注册广播接收器");
        broadcastManager.registerReceiver(qkhHomeBroadcast, intentFilter);
        return qkhHomeBroadcast;
    }

    public void setFreshCallback(RereshCallback freshCallback) {
        this.freshCallback = freshCallback;
    }

    public void setRegistered(boolean registered) {
        isRegistered = registered;
    }
    public interface RereshCallback{
        void fresh();
    }

    public void unregisterReceiver() {

        if (broadcastManager != null && qkhHomeBroadcast!=null) {
            // Together with nulling qkhHomeBroadcast below, this makes a repeated unregister call
            // do nothing.
            if(qkhHomeBroadcast.isRegistered){
                broadcastManager.unregisterReceiver(qkhHomeBroadcast);
                qkhHomeBroadcast.setRegistered(false);
                qkhHomeBroadcast=null;
                PrintLog.printError("QkhHomeBroadcast","注销广播接收器");
            }
        }
    }
}
