/*
 * Handles a tap on a top advertisement by first sending a click-count request to the server and
 * then opening the ad's client URL. Web-style URLs (starting with http, https or www) open in
 * CommonWebActivity with the URL and an "ad" page style as extras. URLs starting with "qk" go
 * through PageRouter. Any other value, including an empty one, only records the click.
 */
package com.ixtalor.qingkcloud.mvc.homepage.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.TopAdItem;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * The type parameter T is only handed to ApiRequest in addCount; nothing else in the class uses
 * it.
 */
public class AdOnClickListener<T> implements View.OnClickListener {
    private String TAG = AdOnClickListener.class.getSimpleName();
    private Context context;
    private TopAdItem topAdItem;

    public AdOnClickListener(Context context, TopAdItem topAdItem) {
        this.context = context;
        this.topAdItem = topAdItem;
    }

    /**
     * 广告点击统计
     */
    private void addCount() {
        PrintLog.printDebug(TAG, "添加广告统计数据");
        Map<String, String> map = new HashMap<>();
        map.put("model", "ad");
        map.put("method", "click");
        // The advertisement id is joined with an empty string to send it as text, so an id of 42
        // is sent as "42".
        map.put("adId", topAdItem.getAdvertisementId()+"");
        ApiRequest<T> request = new ApiRequest<>(context);
        // Only loadString and systemError log anything; list and ret responses are ignored, so the
        // count result never changes what the click opens.
        request.request(map, new ListLoadCallback() {
            @Override
            public void loadList(List list) {
            }
            @Override
            public void loadString(String string) {
                PrintLog.printDebug(TAG, "广告点击事件回调 " + string);
            }

            @Override
            public void retLoad(String message) {
            }

            @Override
            public void systemError(Request request, String errorMsg, Exception e) {
                PrintLog.printDebug(TAG, "广告统计失败");
                e.printStackTrace();
            }
        });
    }

    private void testAdrUrl() {

    }

    @Override
    public void onClick(View view) {
        //广告统计
        addCount();
        LogUtils.d(TAG, "onClick: ");
        // Nothing is opened when the client URL is empty, but the click has already been counted
        // above.
        if(CommonUtils.isEmpty(topAdItem.getClientUrl()))
            return;
        if(topAdItem.getClientUrl().toLowerCase().startsWith("http") ||topAdItem.getClientUrl().startsWith("https") || topAdItem.getClientUrl().startsWith("www")){
            Intent intent = new Intent();
            intent.putExtra("url",topAdItem.getClientUrl());
            intent.putExtra("page_style", "ad");
            intent.setClass(context,CommonWebActivity.class);
            context.startActivity(intent);
        }else if(topAdItem.getClientUrl().startsWith("qk")){
            // Custom qk URLs are resolved by PageRouter instead of a web page.
            PageRouter.openUrl(context,topAdItem.getClientUrl());
        }
    }
}
