/*
 * Loads, pages and refreshes the replies of one topic, and posts new replies, through a
 * cache-backed ApiRequest. loadCommentData must run first: it builds params and mDataSource, which
 * loadMoreData and refreshData then change and reuse. One callback serves both flows. List results
 * go to commentInterface, and the string result of a post is checked for its ret code and reported
 * to replyCallBack. The callback hides loading views by casting the Context, so the Context must
 * be a BaseActivity.
 */
package com.ixtalor.qingkcloud.mvc.circle.model;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.listener.CommentListener;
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

/**
 * @描述: 话题回复的model
 */

public class TopicReplyModel  {
    private static final String TAG = "WorkCommentModel";
    private Context context;
    private ApiRequest<CommentBean> mDataSource;
    /**
     * Replaced by the server total on the first list delivery and kept after that, so later pages
     * do not change it.
     */
    private int totalCount;
    /**
     * Holds the last delivered page, or the cache at start; loadMoreData reads its last floor to
     * build the next offset.
     */
    private List<CommentBean> dataList=new ArrayList<>();
    //接口的参数
    Map<String, String> params = new HashMap<>();
    /**
     * Cleared after the first list delivery, so totalCount is captured once; setFirstLoad(true)
     * makes the next delivery capture it again.
     */
    private boolean firstLoad=true;
    //本接口专属
    private String topicId,beginNum="",step="";
    private String orderType="asc";

    public TopicReplyModel(Context context, String topicId) {
        this.context = context;
        this.topicId=topicId;
    }

    public TopicReplyModel(Context context, String topicId,String beginNum,String step) {
        this.context = context;
        this.beginNum=beginNum;
        this.topicId = topicId;
        this.step=step;
    }


    /**
     * Leaves topicId null; postCommentData takes its topic id as an argument.
     */
    public TopicReplyModel(Context context) {
        this.context = context;
    }

    public void loadCommentData() {
        params = new HashMap<>();
        params.put("model", "reply");
        params.put("method", "list");
        params.put("topicId",topicId);
        // Defaults are written back to the fields, so later paging and refreshes reuse the same
        // values.
        if(!CommonUtils.isEmpty(beginNum)){
            params.put("beginNum", beginNum);
        }else{
            beginNum="0";
            params.put("beginNum", "0");
        }
        if(!CommonUtils.isEmpty(step)){
            params.put("step",step);
        }else{
            step="18";
            params.put("step", "18");
        }
        params.put("sort", orderType);

        Type type =new TypeToken<List<CommentBean>>(){}.getType();
        // The cache key joins model, method, topicId, beginNum and step, for example
        // "replylist"+"42"+"0"+"18", so another start or page size uses its own cache.
        mDataSource = new ApiRequest<CommentBean>(params.get("model") + params.get("method") + topicId+beginNum+step,true,true, params, context, CommentBean.class,type );
        dataList=mDataSource.getDataList();
        totalCount=mDataSource.getDataList().size();
        // With cached replies the listener gets them now, with the cache size as total, and a
        // refresh follows; otherwise loadMore fetches from the server.
        if(totalCount>0){
            if(commentInterface!=null){
                commentInterface.hasDataListener(dataList,totalCount);
            }
            mDataSource.refresh(myLoadListCallBack);
        }else{
            mDataSource.loadMore(myLoadListCallBack);
        }
    }
    //加载更多数据
    public void loadMoreData() {
        if(mDataSource!=null&&myLoadListCallBack!=null){
            // The next offset comes from the last shown reply. In ascending order a last floor of
            // "17" gives beginNum "18". In descending order it is the number of cached items. A
            // floor that is not numeric resends the previous beginNum.
            if(dataList.isEmpty()){
                params.put("beginNum", "0");
            }else{
                int size=dataList.size();
                String floorNum=dataList.get(size-1).getFloor();
                PrintLog.printDebug(TAG,"--最后一条数据的 楼层数--"+floorNum);
                if(CommonUtils.isNumeric(floorNum)){
                    int floor=Integer.parseInt(floorNum);
                    if("asc".equals(orderType)){
                        //正序
                        floor=floor+1;
                        beginNum =Integer.toString(floor);
                    }else{
                        //反序
                        beginNum =Integer.toString(mDataSource.getDataList().size());
                    }
                }
                params.put("beginNum", beginNum);
            }
            mDataSource.setParams(params);
            mDataSource.loadMore(myLoadListCallBack);
        }
    }

    /**
     * 提交 评论
     * @param topicId
     * @param content
     * @param imgId
     * @param atReplyId
     * @param callBack
     */
    public void postCommentData(String topicId, String content, String imgId, String atReplyId, final CommentListener callBack) {
        PrintLog.printDebug(TAG,"===提交评论内容  topicId=="+this.topicId+"===content="+content+"==atReplyId>>>="+atReplyId+">>>>>>>>>imgIds ===="+imgId);
        // Stored so the shared callback can report the outcome; each call replaces the previous
        // listener.
        replyCallBack = callBack;
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("model", "reply");
        postParams.put("method", "add");
        postParams.put("topicId", topicId);
        postParams.put("content", content);
        if (!CommonUtils.isEmpty(atReplyId)) {
            postParams.put("atReplyId", atReplyId);
        }

        if (!CommonUtils.isEmpty(imgId)) {
            postParams.put("imgIds", imgId);
        }
        // The answer arrives in myLoadListCallBack's loadString. The statistics log below runs
        // right after sending, before that answer comes back.
        new ApiRequest<CommentBean>(context).request(postParams, myLoadListCallBack);

        //添加埋点统计
        StatisticUtils.getInstance().commentaryLog(topicId,"",content);
    }

    public void refreshData() {
        if(mDataSource!=null&&myLoadListCallBack!=null){
            // Resends the current beginNum and sort order, so values from setOrderType or
            // setBeginNum take effect here.
            params.put("beginNum", beginNum);
            params.put("sort",orderType);
            mDataSource.setParams(params);
            mDataSource.refresh(myLoadListCallBack);
        }
    }


    private CommentListener commentInterface;  //评论相关 接口

    public void setCommentInterface(CommentListener commentInterface) {
        this.commentInterface = commentInterface;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setBeginNum(String beginNum) {
        this.beginNum = beginNum;
    }

    private CommentListener replyCallBack;

    private ListLoadCallback<CommentBean> myLoadListCallBack = new ListLoadCallback<CommentBean>() {
        @Override
        public void loadList(List<CommentBean> data) {
            if(firstLoad){
                totalCount=mDataSource.getTotalCount();
                firstLoad=false;
            }
            PrintLog.printDebug(TAG,"==totalCout:="+data.size());
            dataList=data;
            // A total of zero calls noDataListener even when data holds items.
            if(totalCount>0){
                if(commentInterface!=null){
                    commentInterface.hasDataListener(data,totalCount);
                }
            }else{
                if(commentInterface!=null){
                    commentInterface.noDataListener();
                }
            }
            ((BaseActivity) context).showLoadingView(false);
        }

        @Override
        public void loadString(String result) {
            ((BaseActivity) context).showPostLoadingView(false);
            String results = GsonUtils.getNoteJsonString(result,"results");
            PrintLog.printError(TAG,">>>>>"+results+"===replyCallBack=="+replyCallBack);
            String ret=GsonUtils.getNoteJsonString(results,"ret");
            // ret 100 parses the new reply and shows a score toast if a score is present,
            // otherwise a plain success toast. 201 runs an automatic login and asks the user to
            // retry. Any other code shows the server's msg, with double quotes removed, when one
            // is present.
            if(!CommonUtils.isEmpty(ret)&& Integer.parseInt(ret)==100){
                String body=GsonUtils.getNoteJsonString(results,"body");
                Gson gson = new Gson();
                CommentBean recommentBean = gson.fromJson(body, CommentBean.class);
                if(!CommonUtils.isEmpty(recommentBean.getScore())){
                    ToaskShow.getInstance().ToastShow(context, null, recommentBean.getScore(), "回复成功");
                }else{
                    Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                }

                if(replyCallBack!=null){
                    replyCallBack.replySuccess();
                }
            }else if(!CommonUtils.isEmpty(ret)&&Integer.parseInt(ret) == 201){
                CommonUtils.auto_login(context);
                String msg = "评论失败，请重试!";
                ToaskShow.showToast(context,msg,Toast.LENGTH_LONG);
            }else {
                String msg =GsonUtils.getNoteJsonString(results,"msg");
                if(!CommonUtils.isEmpty(msg)){
                    msg=msg.replaceAll("\"","");
                    msg=msg.replaceAll("\"","");
                    ToaskShow.showToast(context,msg,Toast.LENGTH_LONG);
                }
            }
        }

        @Override
        public void retLoad(String totalCount) {

        }

        @Override
        public void systemError(Request request, String errorMsg, Exception e) {
            PrintLog.printError(TAG,errorMsg+e.getMessage());
            // Both listeners are told because one callback serves loading and posting. A
            // replyCallBack left from an earlier post is also notified of list-loading errors.
            if(commentInterface!=null){
                commentInterface.netErrorListener();
            }
            if(replyCallBack!=null){
                ToaskShow.showToast(context,"添加评论失败，请稍后重试 ",Toast.LENGTH_SHORT);
                replyCallBack.replyError();
            }
            ((BaseActivity) context).showPostLoadingView(false);
        }
    };



}
