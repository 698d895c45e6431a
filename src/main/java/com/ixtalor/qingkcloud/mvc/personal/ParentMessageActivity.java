/*
 * Shows the message center. When the user is logged in, it requests the message list and reveals
 * one row for each known message type (reply, goods, notify), filling in that row's content, time
 * and unread marker. When the user is logged out, it shows a prompt and a login button instead.
 * Tapping a row posts a readMessage request for that type, hides its marker and opens the matching
 * list page through PageRouter. Login is started for a result with NOTIMSG_TO_LOGIN, and
 * onActivityResult reloads the list on success. The view fields are filled by
 * ParentMessageActivity_ViewBinding when ButterKnife.bind runs.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.NotificationMessage;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.login.LoginActivity;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 类说明：消息中心
 */
public class ParentMessageActivity extends BaseActivity {
    private static final String TAGS = "ParentMessageActivity";
    /**
     * Filled from activity_parent_message by the binding class; they are null before
     * ButterKnife.bind and set back to null by unbind.
     */
    TextView prompt;
    TextView loginButton;
    LinearLayout noContentPart;
    RelativeLayout parentLayout;
    /**
     * Each message type owns a time text, a content text and a row layout, and the row stays
     * hidden until showTabs receives a message of that type.
     */
    TextView replyTime;
    TextView replyContent;
    RelativeLayout parentReplyLayout;
    TextView buyTime;
    TextView buyContent;
    RelativeLayout parentBuyLayout;
    TextView msgTime;
    TextView msgContent;
    RelativeLayout parentMsgLayout;
    //新消息提示
    ImageView replyNewMsgImg;
    ImageView buyNewMsgImg;
    ImageView msgNewMsgImg;

    /**
     * Created only on the logged-in path of initData, so null here means no list request has been
     * built yet; onActivityResult checks this.
     */
    private ApiRequest mDataSource;
    /**
     * Request code passed to startActivityForResult for LoginActivity and matched again in
     * onActivityResult.
     */
    public static final int NOTIMSG_TO_LOGIN = 111;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view (see the binding's one-argument constructor),
        // so the layout must already be in place when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_message;
    }

    @Override
    protected String setTitle() {
        return "消息";
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected boolean isRejectUserRuleAction() {
        return false;
    }

    @Override
    public void initView() {
        PrintLog.printDebug(TAGS, "加载布局文件");
        // These toolbar views come from BaseActivity; this page hides all six of them, keeping the
        // back button that hasBackButton enables.
        serachButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        feedBackButton.setVisibility(View.GONE);
        CommonUtils.setThemeButtonViewBackground(this, loginButton);
        // The activity itself handles the click, dispatched by view id in onClick.
        loginButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Login state decides the path: either build and send the list request, or show the login
        // prompt without any network call.
        if (CommonUtils.isLogin(this)) {     //已经登录 加载列表信息
            noContentPart.setVisibility(View.GONE);
            PrintLog.printDebug(TAGS, "用户已登录   加载数据信息开始。。。");
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("model", "message");
            hashMap.put("method", "messageList");
            // The anonymous TypeToken subclass keeps the full List<NotificationMessage> type,
            // which erasure would otherwise lose, so the response can be parsed into a typed list.
            Type type = new TypeToken<List<NotificationMessage>>() {
            }.getType();
            String identification = SharedPreUtils.getPreStringInfo(this, "user_customerId");
            // The first argument joins model, method and the stored customer id. For example,
            // "message" + "messageList" + "42" gives "messagemessageList42", so the identifier
            // differs for each user.
            mDataSource = new ApiRequest<NotificationMessage>((String) hashMap.get("model") + (String) hashMap.get("method") + identification, false, false, hashMap, this, NotificationMessage.class, type);
            mDataSource.request(listCallBack);
        } else {    //未登录  提示登录
            PrintLog.printDebug(TAGS, "用户未登录 提示用户登录。。。");
            noContentPart.setVisibility(View.VISIBLE);
            prompt.setText("登录后可以查看我的通知");
            loginButton.setVisibility(View.VISIBLE);
            // No request is made on this path, so the loading view is closed here instead of in a
            // callback.
            showLoadingView(false);
        }
    }

    //获取数据的回调
    private ListLoadCallback<NotificationMessage> listCallBack = new ListLoadCallback<NotificationMessage>() {
        // On failure the loading view is hidden and a NetErrorLayout is added to parentLayout; its
        // refresh runs initData again.
        @Override
        public void systemError(Request request, String msg, Exception e) {
            PrintLog.printDebug(TAGS, "加载数据失败");
            showLoadingView(false);
            NetErrorLayout layout = new NetErrorLayout(ParentMessageActivity.this, new RefreshListener() {

                @Override
                public void refresh() {
                    // The loading overlay is shown only when the network reports OK, but initData
                    // is called either way, so an offline retry goes through the request path
                    // again.
                    if (CommonUtils.isNetOk(ParentMessageActivity.this)) {
                        showLoadingView(true, parentLayout);
                    }
                    initData();
                }
            });
            parentLayout.addView(layout);
        }

        @Override
        public void loadList(List<NotificationMessage> array) {
            PrintLog.printDebug(TAGS, "加载数据成功");
            // An empty list reuses the no-content area with a different prompt and hides the login
            // button, which only applies to the logged-out state.
            if (array.size() == 0) {    //暂无数据 提示消息
                noContentPart.setVisibility(View.VISIBLE);
                prompt.setText("暂无消息通知");
                loginButton.setVisibility(View.GONE);
            } else {    //加载成功  展示数据
                noContentPart.setVisibility(View.GONE);
                // Messages are handled in list order; if two share a type, the later one's content
                // and time overwrite the earlier one's in the same row.
                for (int i = 0; i < array.size(); i++) {
                    NotificationMessage message = array.get(i);
                    showTabs(message);
                }
            }
            showLoadingView(false);
        }

        // The list request delivers its result through loadList, so the string callbacks are left
        // empty.
        @Override
        public void loadString(String s) {
        }

        @Override
        public void retLoad(String s) {
        }
    };

    //判断展示消息的类型
    private void showTabs(NotificationMessage message) {
        PrintLog.printDebug(TAGS, "z展示需要显示的标签=====" + message.getMessageType());
        // The constant is compared first, so a null type simply matches nothing, and any type
        // other than the three is ignored.
        if ("reply".equals(message.getMessageType())) {
            parentReplyLayout.setVisibility(View.VISIBLE);
            // Only the exact string "true" shows the marker; any other value, including null,
            // leaves it as it was.
            if ("true".equals(message.getHasUnread())) {
                replyNewMsgImg.setVisibility(View.VISIBLE);
            }
            // The "" + prefix turns a null content or time into the text "null" instead of
            // throwing.
            replyContent.setText("" + message.getContent());
            replyTime.setText("" + message.getCreateTime());
            // A row gets its click listener only once a message of its type has arrived.
            parentReplyLayout.setOnClickListener(this);
        } else if ("goods".equals(message.getMessageType())) {
            parentBuyLayout.setVisibility(View.VISIBLE);
            if ("true".equals(message.getHasUnread())) {
                buyNewMsgImg.setVisibility(View.VISIBLE);
            }
            buyContent.setText("" + message.getContent());
            buyTime.setText("" + message.getCreateTime());
            parentBuyLayout.setOnClickListener(this);
        } else if ("notify".equals(message.getMessageType())) {
            parentMsgLayout.setVisibility(View.VISIBLE);
            if ("true".equals(message.getHasUnread())) {
                msgNewMsgImg.setVisibility(View.VISIBLE);
            }
            msgContent.setText("" + message.getContent());
            msgTime.setText("" + message.getCreateTime());
            parentMsgLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.parentMessage_loginButton:
                PrintLog.printDebug(TAGS, "点击跳转到登录  成功后返回刷新页面");
                intent = new Intent(this, LoginActivity.class);
                // The page_from extra marks the caller as notificationMessagePage to
                // LoginActivity.
                intent.putExtra("page_from", "notificationMessagePage");
                startActivityForResult(intent, NOTIMSG_TO_LOGIN);
                break;
            case R.id.parent_replyLayout:   //回复我的
                PrintLog.printDebug(TAGS, "跳转到回复我的列表");
                // The read request is sent and the marker hidden locally without waiting for the
                // server's answer, then the reply list opens with no parameters.
                setReadMessage("reply");
                replyNewMsgImg.setVisibility(View.GONE);
                PageRouter.open(this, "replyMeList", null, true);
                break;
            case R.id.parent_msgLayout:     //系统消息
                // msg_type tells the shared notificationMessagePage which list to show; the goods
                // row below passes "goods" the same way.
                HashMap<String, String> msgMap = new HashMap<String, String>();
                msgMap.put("msg_type", "notify");
                setReadMessage("notify");
                msgNewMsgImg.setVisibility(View.GONE);
                PageRouter.open(this, "notificationMessagePage", msgMap, true);
                PrintLog.printDebug(TAGS, "跳转到消息列表");
                break;
            case R.id.parent_buyLayout:     //购物信息
                PrintLog.printDebug(TAGS, "跳转到购物列表");
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("msg_type", "goods");
                setReadMessage("goods");
                buyNewMsgImg.setVisibility(View.GONE);
                PageRouter.open(this, "notificationMessagePage", map, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reload happens only for RESULT_OK with the login request code, so a cancelled login
        // leaves the prompt on screen.
        if (RESULT_OK == resultCode) {
            if (NOTIMSG_TO_LOGIN == requestCode) {
                if (mDataSource != null) {
                    // Reuses the existing request object instead of building a new one.
                    mDataSource.request(listCallBack);
                } else {    //未登录时尚未创建数据源
                    // mDataSource is null when the page opened logged out, so initData builds the
                    // request and also hides the login prompt.
                    initData();
                }
            }
        }
    }

    //把标志位改为已读
    private void setReadMessage(String messageType) {
        // Posts message/readMessage with the given type; the callback only logs the string
        // response, and errors are dropped.
        PrintLog.printDebug(TAGS, "设置消息为已读");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("model", "message");
        map.put("method", "readMessage");
        map.put("messageType", messageType);
        ApiRequest<String> apiRequest = new ApiRequest<String>(this);
        apiRequest.request(map, new ListLoadCallback<String>() {
            @Override
            public void systemError(Request request, String msg, Exception e) {
            }

            @Override
            public void loadList(List<String> array) {
            }

            @Override
            public void loadString(String string) {
                PrintLog.printDebug(TAGS, "===标志位已读状态===" + string);
            }

            @Override
            public void retLoad(String s) {
            }

        });
    }
}
