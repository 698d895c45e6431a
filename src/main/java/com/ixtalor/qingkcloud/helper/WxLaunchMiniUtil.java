package com.ixtalor.qingkcloud.helper;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 拉起微信小程序
 */
public class WxLaunchMiniUtil {

    private final IWXAPI api;

    private WxLaunchMiniUtil(Context context, String appid) {
        api = WXAPIFactory.createWXAPI(context, appid);
    }

    public static WxLaunchMiniUtil getInstance(Context context, String appid) {
        return new WxLaunchMiniUtil(context, appid);
    }

    public void startReqMiniProgram(String originalId) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
