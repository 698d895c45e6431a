/*
 * Loads, pages and posts comments for one program, identified by programId and programType,
 * through a single ApiRequest data source. loadCommentData builds the list request and the source;
 * if the source already reports entries it passes them on at once and then refreshes, and
 * otherwise it calls loadMore. loadMoreData, refreshData and postCommentData reuse that source, so
 * loadCommentData must run first. Each request reports to the shared myLoadListCallBack, which
 * forwards list results to commentInterface, post outcomes to addComment, and parses string
 * replies in loadString. The context must be a BaseActivity, because the callbacks cast it to hide
 * loading views.
 */
package com.ixtalor.qingkcloud.mvc.paike.model;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.StatisticUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class WorkCommentModel {
    private static final String TAG = "WorkCommentModel";
    private String programId;
    private String programType;
    private Context context;
    private IComment commentInterface;
    /**
     * Both public fields are replaced on each loadCommentData, and loadList also updates
     * totalCount.
     */
    public List<CommentBean>dataList = new ArrayList<>();
    public int totalCount;
    public WorkCommentModel(Context context,String programId,String programType){
        this.context = context;
        this.programId = programId;
        this.programType = programType;
    }
    /**
     * Never returns null, because a missing id reads as the empty string.
     */
    public String getProgramId() {
        if(programId == null){
            return "";
        }
        return programId;
    }

    /**
     * Only the stored id changes: list requests keep using the source built with the old id until
     * loadCommentData runs again, while postCommentData reads the new id.
     */
    public void setProgramId(String programId) {
        this.programId = programId;
    }

    /**
     * May stay null, since each callback checks it before calling it.
     */
    public void setCommentInterface(IComment commentInterface){
        this.commentInterface = commentInterface;
    }
    private ApiRequest<CommentBean> mDataSource;
    public void loadCommentData(){
        final Map params = new HashMap();
        params.put("model", "comment");
        params.put("method", "list");
        params.put("programId", programId);
        params.put("programType", programType);
        params.put("statusType", "1");
        Type type = new TypeToken<List<CommentBean>>() {
        }.getType();
        // The first argument joins model, method, programId and programType, so "comment" + "list"
        // + "12" + "3" gives "commentlist123", a distinct key for each program and type.
        mDataSource = new ApiRequest<>((String) params.get("model")+(String) params.get("method")+programId + programType, true, true, params, context, CommentBean.class, type);
        dataList = mDataSource.getDataList();

        totalCount = mDataSource.getTotalCount();
        PrintLog.printDebug(TAG,"缓存数据的条数"+totalCount);
        // A positive count from the new source is passed to the listener at once and followed by
        // refresh, while a count of zero or less calls loadMore instead.
        if(totalCount > 0){
            if(commentInterface != null){
                commentInterface.hasDataListener(dataList,totalCount);
            }
            mDataSource.refresh(myLoadListCallBack);
        }else{
            mDataSource.loadMore(myLoadListCallBack);
        }
    }


    /**
     * Does nothing until loadCommentData has created the data source.
     */
    public void loadMoreData() {
        if(mDataSource != null && myLoadListCallBack != null){
            mDataSource.loadMore(myLoadListCallBack);
        }
    }

    private IComment addComment;
    /**
     * addComment stays stored after this call, so later loadList and systemError callbacks also
     * notify it, not only the ones for this post.
     */
    public void postCommentData(String content , String atCustomerId , String atCommentId, IComment addComment){
        this.addComment = addComment;
        Map params = new HashMap();
        params.put("model", "comment");
        params.put("method", "add");
        params.put("statusType", "1");
        params.put("programId", programId);
        params.put("programType", programType);
        params.put("content", content);
        // Reply targets are sent only when non-empty, so a top-level comment leaves out both keys.
        if(!CommonUtils.isEmpty(atCustomerId)){
            params.put("atCustomerId", atCustomerId);
        }
        if(!CommonUtils.isEmpty(atCommentId)){
            params.put("atCommentId", atCommentId);
            PrintLog.printError(TAG,"评论id:"+atCommentId);
        }

        // Statistics are logged before the request is sent, whatever its outcome.
        StatisticUtils.getInstance().commentaryLog(programId,"",content);
        // This requires mDataSource from loadCommentData and routes the reply through the shared
        // callback.
        mDataSource.request(params,myLoadListCallBack);
    }

    public void refreshData() {
        if(mDataSource != null && myLoadListCallBack != null){
            mDataSource.refresh(myLoadListCallBack);
        }
    }

    /*列表加载回调*/
    private ListLoadCallback<CommentBean> myLoadListCallBack = new ListLoadCallback<CommentBean>() {

        // On a network failure both listeners are told, the poster also sees a toast, and the post
        // loading view is hidden.
        @Override
        public void systemError(Request request, String ajaxCode, Exception exception) {
            if(commentInterface != null){
                commentInterface.netErrorListener();
            }
            if(addComment != null){
                addComment.netErrorListener();
                ToaskShow.showToast(context,"添加评论失败，请稍后重试 ",Toast.LENGTH_SHORT);
            }
            ((BaseActivity)context).showPostLoadingView(false);
        }

        @Override
        public void loadList(List<CommentBean> list) {
            LogUtils.d(TAG,"评论--loadList:--list-- "+list);
            // The count is re-read from the data source rather than taken from the list size, so
            // zero or less reports no data and any other value reports the list with that count.
            totalCount = mDataSource.getTotalCount();
            if(totalCount <= 0){
                if(commentInterface != null){
                    commentInterface.noDataListener();
                }
            }else{
                if(commentInterface != null){
                    commentInterface.hasDataListener(list,totalCount);
                }
            }
            if(addComment != null){
                addComment.addCommentListener();
            }

            ((BaseActivity)context).showLoadingView(false);

        }

        @Override
        public void loadString(String result) {
            ((BaseActivity)context).showPostLoadingView(false);
            String resultString = GsonUtils.getNoteJsonString(result,"results");
            PrintLog.printError(TAG,resultString);
            String ret = GsonUtils.getNoteJsonString(resultString,"ret");
            // ret comes from the reply's results node, and 100 parses body as a Customer, shows a
            // toast that includes the score when one is present, and then notifies both listeners.
            if(!CommonUtils.isEmpty(ret) && Integer.parseInt(ret) == 100){
                String customerJson = GsonUtils.getNoteJsonString(resultString,"body");
                Customer customer = (new Gson()).fromJson(customerJson, Customer.class);

                if(CommonUtils.isEmpty(customer.getScore())){
                    ToaskShow.showToast(context,"评论成功!", Toast.LENGTH_LONG);
                }else{
                    ToaskShow.getInstance().ToastShow(context,null,customer.getScore(),"评论成功");
                }

                if(commentInterface != null){
                    commentInterface.commitDataListenwe();
                }
                if(addComment != null){
                    addComment.addCommentListener();
                }
            }else if(!CommonUtils.isEmpty(ret) && Integer.parseInt(ret) == 201){
                CommonUtils.auto_login(context);
                ToaskShow.showToast(context,"评论失败，请重试!", Toast.LENGTH_LONG);

            }else{
                // Any other code shows the reply's msg with its double quotes removed, when
                // present, and asks commentInterface to updateCommentText.
                String msg = GsonUtils.getNoteJsonString(resultString,"msg");
                if(!CommonUtils.isEmpty(msg)){
                    msg = msg.replaceAll("\"","");
                    msg = msg.replaceAll("\"","");
                    ToaskShow.showToast(context,msg, Toast.LENGTH_LONG);
                }
                if(commentInterface != null){
                    commentInterface.updateCommentText();
                }

            }
        }

        @Override
        public void retLoad(String result) {

        }
    };

    /**
     * These are the callbacks the model fires, implemented by a screen both for list loading and
     * for posting a comment.
     */
    public interface IComment{
        public void commitDataListenwe();
        public void updateCommentText();
        public void hasDataListener(List<CommentBean> list,int totalCount);
        public void addCommentListener();
        public void noDataListener();
        public void netErrorListener();

    }
}
