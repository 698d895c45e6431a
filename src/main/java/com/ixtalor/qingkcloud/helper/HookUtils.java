package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

/**
 * 隐私合规：代理 WifiManager 的服务，记录获取 mac 地址（getConnectionInfo）的调用
 */
public class HookUtils {

    private static final String TAG = "HookUtils";

    public static void hookMacAddress(final String tag, Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            Field field = WifiManager.class.getDeclaredField("mService");
            field.setAccessible(true);
            final Object service = field.get(wifiManager);
            if (service == null || Proxy.isProxyClass(service.getClass())) {
                return;
            }
            Class<?> iWifiManager = Class.forName("android.net.wifi.IWifiManager");
            field.set(wifiManager, Proxy.newProxyInstance(iWifiManager.getClassLoader(), new Class[]{iWifiManager}, (proxy, method, args) -> {
                if ("getConnectionInfo".equals(method.getName())) {
                    PrintLog.printDebug(TAG, tag + " 获取了 wifi 信息（mac 地址）");
                }
                return method.invoke(service, args);
            }));
        } catch (Exception e) {
            PrintLog.printDebug(TAG, "hookMacAddress 失败:" + e);
        }
    }
}
