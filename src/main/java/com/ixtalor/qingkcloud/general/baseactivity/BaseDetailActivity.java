package com.ixtalor.qingkcloud.general.baseactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.paike.model.WorkCommentModel;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 详情页基类：详情、收藏、回复输入框和播放器回调
 */
public abstract class BaseDetailActivity extends BaseActivity {
    public String programId;
    public String programType;
    // 评论提交成功后通知的页面（实现了IComment的详情页）
    public WorkCommentModel.IComment iComment;
    private View keyBoardView;

    public interface BaseDetailCallBack {
        void sendBeanDetailInfo(String detailInfo);

        void sendCollectionID(String collectId);

        void removeCollectionID();

        void dealException(String msg, Exception e);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (this instanceof WorkCommentModel.IComment) {
            iComment = (WorkCommentModel.IComment) this;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取节目详情，body 交给回调
     */
    public void getBeanDetailInfoByID(String id, String type, String componentId, BaseDetailCallBack callBack) {
        requestDetail("detail", id, type, componentId, callBack);
    }

    /**
     * 获取下一个节目的详情
     */
    public void getNextBeanDetailInfoByID(String id, String type, BaseDetailCallBack callBack) {
        requestDetail("nextDetail", id, type, null, callBack);
    }

    private void requestDetail(String method, String id, String type, String componentId, final BaseDetailCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("model", type);
        params.put("method", method);
        params.put("programId", id);
        params.put("programType", type);
        if (!CommonUtils.isEmpty(componentId)) {
            params.put("componentId", componentId);
        }
        new ApiRequest<>(this).request(params, new DetailLoadCallback(callBack) {
            @Override
            public void loadString(String json) {
                String body = GsonUtils.getNoteJsonString(GsonUtils.getNoteJsonString(json, "results"), "body");
                if (body != null) {
                    callBack.sendBeanDetailInfo(body);
                }
            }
        });
    }

    /**
     * 收藏当前节目
     */
    public void collectionAction(final BaseDetailCallBack callBack) {
        if (CommonUtils.skipLoginPage(this)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("model", "collect");
        params.put("method", "add");
        params.put("programId", programId);
        params.put("programType", programType);
        new ApiRequest<>(this).request(params, new DetailLoadCallback(callBack) {
            @Override
            public void loadString(String json) {
                String results = GsonUtils.getNoteJsonString(json, "results");
                if ("100".equals(GsonUtils.getNoteJsonString(results, "ret"))) {
                    callBack.sendCollectionID(GsonUtils.getJsonString(GsonUtils.getNoteJsonString(results, "body"), "collectId"));
                    Toast.makeText(BaseDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    public void removeCollectionAction(String collectId, final BaseDetailCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("model", "collect");
        params.put("method", "delete");
        params.put("collectId", collectId);
        new ApiRequest<>(this).request(params, new DetailLoadCallback(callBack) {
            @Override
            public void loadString(String json) {
                if ("100".equals(GsonUtils.getNoteJsonString(GsonUtils.getNoteJsonString(json, "results"), "ret"))) {
                    callBack.removeCollectionID();
                    Toast.makeText(BaseDetailActivity.this, "已取消收藏", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 在页面底部加上评论输入框，bean 不为空时回复该评论
     */
    public void addViewOnKeyBoard(final Activity activity, final ViewGroup layout, final CommentBean bean, View commentView, View topView) {
        if (keyBoardView != null) {
            layout.removeView(keyBoardView);
        }
        keyBoardView = View.inflate(activity, R.layout.detail_keyboard_layout, null);
        final EditText editText = (EditText) keyBoardView.findViewById(R.id.keyboard_edit);
        if (bean != null) {
            editText.setHint("回复 " + bean.getCustomerName());
        }
        keyBoardView.findViewById(R.id.keyboard_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString().trim();
                if (CommonUtils.isEmpty(content)) {
                    Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                addComment(content, bean);
                layout.removeView(keyBoardView);
                keyBoardView = null;
                hideSoftKeyBoard();
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(keyBoardView, params);
        editText.requestFocus();
        ((android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, 0);
    }

    private void addComment(String content, CommentBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("model", "comment");
        params.put("method", "add");
        params.put("statusType", "1");
        params.put("programId", programId);
        params.put("programType", programType);
        params.put("content", content);
        if (bean != null) {
            params.put("atCommentId", bean.getCommentId());
        }
        new ApiRequest<>(this).request(params, new DetailLoadCallback(null) {
            @Override
            public void loadString(String json) {
                String results = GsonUtils.getNoteJsonString(json, "results");
                if ("100".equals(GsonUtils.getNoteJsonString(results, "ret"))) {
                    Toast.makeText(BaseDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                    if (iComment != null) {
                        iComment.commitDataListenwe();
                    }
                }
            }
        });
    }

    /**
     * 播放器里的分享
     */
    public void playerShare(Context context, VideoBean videoBean) {
        shareAction(context, null, videoBean.getVideoName(), "我在#云帆电视#看《" + videoBean.getVideoName() + "》",
                videoBean.getVideoImg(), videoBean.getPlatformUrl(), "liveVideoBroadDetailPage");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityOnKeyDown();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 以下由子类按需重写
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    public void activityOnKeyDown() {
        finish();
    }

    public void replayAction(CommentBean bean) {
    }

    public void loadSelectedVideo(VideoBean videoBean) {
    }

    public void playNextVideo() {
    }

    public void onNetError() {
        showLoadingView(false);
    }

    public void onRefresh() {
    }

    public void showNext() {
    }

    public void showWatchTime(String time) {
    }

    public void hiddenWatchTime() {
    }

    public void onReachErrorUrl() {
    }

    public void removeLoadingView() {
    }

    public void showLoadingKView() {
    }

    public void removeLoadingKView() {
    }

    public void firstLoadVitamioAndPlay() {
    }

    /** 请求出错、返回错误码时交给详情回调 */
    private abstract class DetailLoadCallback implements ListLoadCallback {
        private final BaseDetailCallBack callBack;

        DetailLoadCallback(BaseDetailCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void retLoad(String msg) {
            PrintLog.printError(TAG, "retLoad:" + msg);
            if (callBack != null) {
                callBack.dealException(msg, new Exception(msg));
            } else if (!CommonUtils.isEmpty(msg)) {
                Toast.makeText(BaseDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void systemError(Request request, String msg, Exception e) {
            if (callBack != null) {
                callBack.dealException(msg, e);
            } else {
                onNetError();
            }
        }

        @Override
        public void loadList(List list) {
        }
    }
}
