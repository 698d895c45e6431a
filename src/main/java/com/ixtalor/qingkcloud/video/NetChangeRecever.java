package com.ixtalor.qingkcloud.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 播放时监听网络变化：断网、切到WiFi、切到移动网络
 */
public class NetChangeRecever extends BroadcastReceiver {
    private Context context;
    private NetChangeListener listener;

    public interface NetChangeListener {
        void isNetOk(boolean isNetOk);

        void isWifiNet(boolean isWifiNet);

        void isMobileNet(boolean isMobileNet);
    }

    public NetChangeRecever register(Context context, NetChangeListener listener) {
        this.context = context;
        this.listener = listener;
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return this;
    }

    public void unregister() {
        context.unregisterReceiver(this);
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            listener.isNetOk(false);
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            listener.isWifiNet(true);
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            listener.isMobileNet(true);
        }
    }
}
