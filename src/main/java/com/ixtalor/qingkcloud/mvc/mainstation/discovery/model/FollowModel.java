/*
 * Sends follow and unfollow requests for an app to the server and reports the outcome to a
 * FollowListener. Both methods build the same parameter map, which differs only in
 * attentionStatus, and hand it to a new ApiRequest with an anonymous ListLoadCallback. Only the
 * string and error callbacks do any work: a string reply leads to onSuccess, and a request error
 * leads to onFailure followed by a toast. No state is kept between calls, so one instance can be
 * reused.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery.model;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.FollowBean;
import com.ixtalor.qingkcloud.general.listener.FollowListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class FollowModel {

    /**
     * 关注
     * @param context 上下文
     * @param appId app id
     * @param listener 监听器
     */
    public void follow(final Context context, String appId, final FollowListener listener){
        Map<String,String> map = new HashMap<String, String>();
        map.put("model", "zhuzhanapp");
        map.put("method", "attention");
        map.put("attentionId",appId);
        // "1" asks the server to follow; unFollow sends "0" with the other keys unchanged.
        map.put("attentionStatus","1");
        PrintLog.printDebug("FollowModel","关注 ：appid :" + appId);
        ApiRequest apiRequest=new ApiRequest(context);
        // The callback runs after this method has returned. context and listener are final so that
        // the anonymous class can capture them.
        apiRequest.request(map, new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String queryResult) {
                // The payload sits under "results", so msg and ret are read from that inner JSON
                // and not from the top-level reply.
                String result = GsonUtils.getNoteJsonString(queryResult, "results");
                String msg = CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(result, "msg"));
                // The same results JSON is mapped onto FollowBean. The listener gets its follow id
                // whether or not ret equals "100"; ret only decides whether the toast appears.
                FollowBean followBean = new Gson().fromJson(result,FollowBean.class);
                //返回码为100时提示消息
                if("100".equals(GsonUtils.getNoteJsonString(result, "ret"))) {
                    ToaskShow.showToast(context, msg, Toast.LENGTH_SHORT);
                }
                //通知监听器修改界面
                listener.onSuccess(followBean.getFollowId());
            }

            @Override
            public void retLoad(String jsonString) {

            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                // The listener hears of the failure before the toast. msg and e are not used.
                listener.onFailure();
                ToaskShow.showToast(context, "关注失败，请稍后重试", Toast.LENGTH_SHORT);

            }
        });
    }


    /**
     * 取消关注
     * @param context 上下文
     * @param appId app id
     * @param listener 监听器
     */
    public void unFollow(final Context context, String appId, final FollowListener listener){
        Map<String,String> map = new HashMap<String, String>();
        map.put("model", "zhuzhanapp");
        map.put("method", "attention");
        map.put("attentionId",appId);
        // "0" marks an unfollow; the keys otherwise match follow.
        map.put("attentionStatus","0");
        PrintLog.printDebug("FollowModel","取消关注 :" + appId);

        ApiRequest apiRequest = new ApiRequest(context);
        apiRequest.request(map, new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String queryResult) {
                // The reply is handled as in follow, except that no FollowBean is parsed: once a
                // reply arrives, the listener receives the fixed value "-1" as the follow id.
                String result = GsonUtils.getNoteJsonString(queryResult, "results");
                String msg = CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(result, "msg"));
                //返回码为100时提示消息
                if("100".equals(GsonUtils.getNoteJsonString(result, "ret"))) {
                    ToaskShow.showToast(context, msg, Toast.LENGTH_SHORT);
                }
                //通知监听器修改界面
                listener.onSuccess("-1");
            }

            @Override
            public void retLoad(String jsonString) {

            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                listener.onFailure();
                ToaskShow.showToast(context, "取消关注失败，请稍后重试", Toast.LENGTH_SHORT);

            }
        });
    }
}
