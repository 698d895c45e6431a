/*
 * Talks to the comment and praise endpoints through ApiRequest. Each call sends a parameter map
 * whose "model" and "method" entries pick the server action, then reports the result through the
 * listener or callback the caller passes in. Comment lists are paged through one lazily created
 * ApiRequest held in listModel. That object is shared by loadComments, stopLoading and the shared
 * listCallback, so stopLoading is only valid after loadComments has built it. The delete methods
 * cast the Context to BaseActivity to show their toasts.
 */
package com.ixtalor.qingkcloud.comment;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseadpater.CommentListItemAdapter;
import com.ixtalor.qingkcloud.general.listener.CommentActionListener;
import com.ixtalor.qingkcloud.general.listener.CommentCallback;
import com.ixtalor.qingkcloud.general.listener.ListLoadListener;
import com.ixtalor.qingkcloud.general.listener.PraiseListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.StatisticUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.circle.adapter.ReplyAdapter;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Request;

public class CommentModel {
    private Context context;
    /**
     * Receives comment-list pages. Only the two-argument constructor sets it, so it is null with
     * the one-argument constructor, and listCallback checks for that before each use.
     */
    private ListLoadListener listener;
    /**
     * Created on the first loadComments call and reused by later calls. listCallback also reads it
     * for the total count.
     */
    private ApiRequest<CommentBean> listModel;

    /**
     * One callback instance serves every page request, which lets stopLoading cancel with the same
     * reference. A successful page goes out with listModel's total count and a literal 0 as the
     * third argument.
     */
    private ListLoadCallback<CommentBean> listCallback=new ListLoadCallback<CommentBean>() {

        @Override
        public void loadList(List<CommentBean> list) {
            if(listener!=null){
                listener.loadListSuccess(list, listModel.getTotalCount(),0);
            }
        }

        @Override
        public void systemError(Request request, String msg, Exception e) {
            if(listener!=null){
                listener.loadFail();
            }
        }

        @Override
        public void loadString(String result) {

        }

        @Override
        public void retLoad(String result) {

        }
    };

    public CommentModel(Context context) {
        this.context=context;
    }

    public CommentModel(Context context,ListLoadListener listener) {
        this.context=context;
        this.listener= listener;
    }

    /**
     * 随机生成颜色
     */
    public static int randomColor() {
        Random random = new Random();
        // nextInt(30) yields 0 to 29. The values 0 to 18 (19 of 30) give white, 19 to 22 (4) red,
        // 23 to 26 (4) green, and 27 to 29 (3) yellow.
        int r = random.nextInt(30);
        if(r<=18)return 0xFFFFFFFF;
        if(r<=22)return Color.RED;
        if(r<=26)return Color.GREEN;
        return Color.YELLOW;
    }

    /**
     * 评论点赞
     */
    public void praiseComment(final CommentBean bean, final CommentListItemAdapter.CommentItem item, String programType, final CommentActionListener actionListener){
        ApiRequest<Object> apiRequest=new ApiRequest<Object>(context);
        Map<String,String> paramMap=new HashMap<>();
        paramMap.put("model","praise");
        paramMap.put("method","add");
        // The target is the comment's id, and the type sent is fixed to "comment".
        paramMap.put("programId",bean.getCommentId());
        paramMap.put("programType","comment");
        apiRequest.request(paramMap, new ListLoadCallback(){

            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String result) {
                // The response nests ret, msg and body inside a "results" object, so each field is
                // read from that inner JSON string.
                String results = GsonUtils.getNoteJsonString(result, "results");
                String code = GsonUtils.getNoteJsonString(results, "ret");
                String msg = GsonUtils.getNoteJsonString(results, "msg");
                PrintLog.printError("CommentModel:","code:"+code+"----"+"msg:"+msg+"---commentId:"+bean.getCommentId());
                // If ret is missing or empty, nothing is reported to actionListener.
                if(!CommonUtils.isEmpty(code)){
                    // Only "100" counts as success, and the new praiseCount string from body goes
                    // to the listener.
                    if(("100").equals(code)){
                        String body = GsonUtils.getNoteJsonString(results, "body");
                        String praiseCount = GsonUtils.getNoteJsonString(body, "praiseCount");
                        actionListener.loadPrise(bean,praiseCount,item);
                    }else if("210".equals(code)){
                        ToaskShow.showToast(context,"您已经赞过了呢",Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void retLoad(String result) {

            }

            @Override
            public void systemError(Request request,String msg, Exception e) {
                // On a network or system error the listener gets a count of "0".
                actionListener.loadPrise(bean,"0",item);
            }
        });
    }

    /**
     * 批量点赞
     */
    public void batchPraise(String programId, String programType, int praiseCount) {
        // The request is sent without waiting for a reply: every callback is empty, so the caller
        // never learns whether it succeeded.
        ApiRequest<Object> apiRequest=new ApiRequest<Object>(context);
        Map<String,String> paramMap=new HashMap<>();
        paramMap.put("model","praise");
        paramMap.put("method","batchAdd");
        paramMap.put("programId",programId);
        paramMap.put("programType",programType);
        // The count is sent as text, so 5 becomes "5".
        paramMap.put("praiseCount",""+praiseCount);
        apiRequest.request(paramMap, new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String result) {

            }

            @Override
            public void retLoad(String result) {

            }

            @Override
            public void systemError(Request request,String msg, Exception e) {

            }
        });
    }

    /**
     * 回复点赞
     */
    public void praiseReply(final CommentBean bean, final ReplyAdapter.CommentItem item, final CommentCallback callback){
        ApiRequest<Object> apiRequest=new ApiRequest<Object>(context);
        Map<String,String> paramMap=new HashMap<>();
        paramMap.put("model","praise");
        paramMap.put("method","add");
        // Works like praiseComment but targets the reply id with type "reply". Unlike
        // praiseComment, it reports "0" for any non-empty code other than "100" or "210".
        paramMap.put("programId",bean.getReplyId());
        paramMap.put("programType","reply");
        apiRequest.request(paramMap, new ListLoadCallback(){

            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String result) {
                String results = GsonUtils.getNoteJsonString(result, "results");
                String code = GsonUtils.getNoteJsonString(results, "ret");
                String msg = GsonUtils.getNoteJsonString(results, "msg");
                PrintLog.printError("CommentModel:","code:"+code+"----"+"msg:"+msg+"---commentId:"+bean.getCommentId());
                if(!CommonUtils.isEmpty(code)){
                    if(("100").equals(code)){
                        String body = GsonUtils.getNoteJsonString(results, "body");
                        String praiseCount = GsonUtils.getNoteJsonString(body, "praiseCount");
                        callback.onPraiseResult(bean,praiseCount,item);
                        // The praise is recorded in statistics only after a successful response,
                        // once the callback has run.
                        StatisticUtils.getInstance().thumbsUpLog(bean==null?"":bean.getReplyId(),"",1);
                    }else if("210".equals(code)){
                        ToaskShow.showToast(context,"您已经赞过了呢",Toast.LENGTH_LONG);
                    }else{
                        callback.onPraiseResult(bean,"0",item);
                    }
                }
            }

            @Override
            public void retLoad(String result) {

            }

            @Override
            public void systemError(Request request,String msg, Exception e) {
                callback.onPraiseResult(bean,"0",item);
            }
        });
    }

    /**
     * 普通点赞
     */
    public void praise(final String skipId, String skipType, final PraiseListener praiseListener){
        ApiRequest<Object> apiRequest=new ApiRequest<Object>(context);
        Map<String,String> paramMap=new HashMap<>();
        paramMap.put("model","praise");
        paramMap.put("method","add");
        paramMap.put("programId",skipId);
        paramMap.put("programType",skipType);
        // praiseListener may be null. Every use is guarded, and the statistics call still runs
        // without a listener.
        apiRequest.request(paramMap, new ListLoadCallback(){

            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String result) {
                String results = GsonUtils.getNoteJsonString(result, "results");
                String code = GsonUtils.getNoteJsonString(results, "ret");
                String msg = GsonUtils.getNoteJsonString(results, "msg");
                if(!CommonUtils.isEmpty(code)){
                    if(("100").equals(code)){
                        String body = GsonUtils.getNoteJsonString(results, "body");
                        String praiseCount = GsonUtils.getNoteJsonString(body, "praiseCount");
                        if(praiseListener!=null){
                            praiseListener.prizeSuccessListener(praiseCount);
                        }
                        StatisticUtils.getInstance().thumbsUpLog(skipId,"",1);
                    }else if("210".equals(code)){
                        ToaskShow.showToast(context,"您已经赞过了呢",Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void retLoad(String result) {

            }

            @Override
            public void systemError(Request request,String msg, Exception e) {
                if(praiseListener!=null){
                    praiseListener.prizeErroListener();
                }
            }
        });
    }


    /**
     * 删除评论
     */
    public void deleteComment(CommentBean o, final int index,String model,CommentActionListener actionListener) {
        // The context must be a BaseActivity, because both callbacks cast it to show a toast. Any
        // response that reaches loadString counts as success without ret being checked, and the
        // row at index is then removed through the listener.
        ApiRequest<Object> model1 = new ApiRequest<>(context);
        Map<String, String> map = new HashMap<>();
        map.put("model", "comment");
        map.put("method", "delete");
        map.put("commentId",o.getCommentId());
        map.put("programType",model);
        // A final copy lets the anonymous callback capture the listener, since the parameter is
        // not declared final.
        final CommentActionListener actionListener1 = actionListener;
        model1.request(map, new ListLoadCallback<Object>() {
            @Override
            public void loadList(List<Object> list) {

            }

            @Override
            public void loadString(String result) {
                ((BaseActivity)context).showToast("删除成功!", R.mipmap.ic_launcher, Gravity.CENTER);
                actionListener1.deleteComment(index);

            }

            @Override
            public void retLoad(String result) {

            }

            // On failure only a toast appears, and the listener is not told, so the list stays
            // unchanged.
            @Override
            public void systemError(Request request, String msg, Exception e) {
                ((BaseActivity)context).showToast("删除失败!",R.mipmap.ic_launcher,Gravity.CENTER);
            }
        });
    }

    /**
     * 删除回复
     */
    public void deleteReply(CommentBean o, final int index, String model, CommentCallback callback) {
        // Sends only the reply id, and the context must be a BaseActivity for the toasts. Success
        // removes the row at index through callback.deleteComment.
        ApiRequest<Object> model1 = new ApiRequest<>(context);
        Map<String, String> map = new HashMap<>();
        map.put("model", "reply");
        map.put("method", "delete");
        map.put("replyId",o.getReplyId());
        final CommentCallback actionListener = callback;
        model1.request(map, new ListLoadCallback<Object>() {
            @Override
            public void loadList(List<Object> list) {

            }

            @Override
            public void loadString(String result) {
                ((BaseActivity)context).showToast("删除成功!", R.mipmap.ic_launcher, Gravity.CENTER);
                actionListener.deleteComment(index);

            }

            @Override
            public void retLoad(String result) {

            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                ((BaseActivity)context).showToast("删除失败!",R.mipmap.ic_launcher,Gravity.CENTER);
            }
        });
    }

    /**
     * 请求评论列表
     */
    public void loadComments(VideoBean videoBean) {
        // Each call fetches the next page through listModel.loadMore.
        Map<String, String> map1 = new HashMap<>();
        map1.put("model", "comment");
        map1.put("method", "list");
        map1.put("statusType", "1");
        // With a null video the method returns before any request, and listModel stays as it was.
        if(videoBean==null){
            return;
        }
        String programType = videoBean.getProgramType();
        // "modern" and "modernVideo" are keyed by channel id; for example, type "modern" sends
        // getChannelId() as programId, and any other type sends getVideoId().
        if("modern".equals(programType)||"modernVideo".equals(programType)){
            map1.put("programId", videoBean.getChannelId());
        }else {
            map1.put("programId", videoBean.getVideoId());
        }
        map1.put("programType", videoBean.getProgramType());

        Type commentType = new TypeToken<List<CommentBean>>() {
        }.getType();
        // The request object and its parameter map are built only once. Later calls with a
        // different video still page through the first video's parameters and cache key.
        if (listModel == null) {
            // The cache key joins the type, channel id and video id after "commentList". Pages
            // hold 18 items.
            listModel = new ApiRequest<>("commentList"+programType+videoBean.getChannelId()+videoBean.getVideoId(), false, true, map1, context, CommentBean.class, commentType);
            listModel.setPageSize(18);
        }
        listModel.loadMore(listCallback);
    }

    public void stopLoading() {
        // This needs listModel to exist already, so loadComments must have run at least once
        // before it is called.
        listModel.cancelLoad(listCallback);
    }

    /**
     * 添加评论
     */
    public void addComment(String programId,String programType,String text) {
        Map<String, String> map = new HashMap<>();
        map.put("model", "comment");
        map.put("method", "add");
        map.put("programId", programId);
        map.put("programType", programType);
        map.put("content", text);
        map.put("commentType", "1");
        // Success is silent and only failure is shown. commentType is always sent as "1".
        new ApiRequest<>(context).request(map, new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String result) {
                PrintLog.printDebug("commentModel","添加评论的result : "+result);
                String results = GsonUtils.getNoteJsonString(result, "results");
                String code = GsonUtils.getNoteJsonString(results, "ret");
                // Any ret other than "100", including a missing one, shows the failure toast.
                if(!"100".equals(code)){
                    ToaskShow.showToast(context,"评论失败!",Toast.LENGTH_LONG);
                }
            }

            @Override
            public void retLoad(String result) {

            }

            @Override
            public void systemError(Request request,String msg, Exception e) {
                ToaskShow.showToast(context,"评论失败!",Toast.LENGTH_LONG);
            }
        });
    }
}
