// Stand-in for the old Weibo SDK, weibosdkcore 3.x (not served).
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean isWeiboAppInstalled();
}
