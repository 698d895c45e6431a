/*
 * Shows a paged list of user messages for the componentId passed in the intent, and lets a
 * logged-in user post a new message or report an existing one. initData builds an ApiRequest data
 * source keyed by model, method and component id. Cached rows are shown first and then refreshed;
 * with no cache the first page is loaded. Pull-to-refresh, load-more and refreshes after a post or
 * delete all report to loadCallBack. The static refreshOrMore flag tells systemError which
 * animation to stop, or whether to add a retry layout.
 */
package com.ixtalor.qingkcloud.mvc.leavemessage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.LeaveMessage;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.KeyboardListenRelativeLayout;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.general.commonview.dialog.ReportDialog;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.leavemessage.adapter.MessageAdapter;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 留言提交类
 */
public class MessageActivity extends BaseActivity implements TextWatcher, MessageAdapter.DeleteInterface {
    //1 下拉刷新，2 加载更多
    private static int refreshOrMore;
    private InputMethodManager manager;//输入法管理
    KeyboardListenRelativeLayout messageLayout;//键盘监听布局
    ListView messageListView; //列表
    /**
     * Hosts the list for pull-to-refresh and load-more; setXrefreshView configures it before any
     * data arrives.
     */
    XRefreshView xRefreshView;
    LinearLayout messageNoContent; //无数据显示无内容
    /**
     * Tapping this header row opens the editor. It is looked up on the inflated header view, not
     * found among the activity's own views.
     */
    private TextView messageInputTextview;//输入框
    Button messageExitButton; //取消按钮
    Button messageCommitButton; //提交按钮
    EditText messageContentTextview; //输入框
    TextView messageInputNum; //留言输入字数
    RelativeLayout messageEditPart; //输入框及键盘布局
    private RoundImageView messageHeadImageview; //留言头像
    View messageZheZhao;//蒙层
    private MessageAdapter adapter;
    private ReportDialog reportDialog;
    //浏览缓存数据源
    private List<LeaveMessage> dataList = new ArrayList<>();
    /**
     * Stays null until initData assigns it. Every refresh, load-more and post-submit refresh goes
     * through this one instance, which also supplies the server's total count.
     */
    private ApiRequest<LeaveMessage> dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // pageCode names this screen to the base class and is set in this hook, before the layout
        // is applied.
        this.pageCode = "leavemsg-list";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected String setTitle() {
        return "用户留言";
    }

    @Override
    public void initView() {
        // The loading overlay covers messageLayout until loadCallBack or systemError turns it off.
        showLoadingView(true, messageLayout);
        int version = Build.VERSION.SDK_INT;
        // FixAdjustPan applies only on API 19 and 20, from KitKat up to but not including
        // Lollipop; it is skipped on any other level.
        if (version >= Build.VERSION_CODES.KITKAT && version < Build.VERSION_CODES.LOLLIPOP) {
            FixAdjustPan.assistActivity(this);
        }
        // Hides the base title bar's search, user, share, more and feedback buttons, which this
        // screen does not use.
        serachButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        feedBackButton.setVisibility(View.GONE);
        // The listeners are set here but they use dataSource, which initData creates later.
        setXrefreshView();
        //头布局
        View view = getLayoutInflater().inflate(R.layout.message_head_layout, null);
        // The input prompt and the avatar belong to the inflated header, so their ids are looked
        // up on that view.
        messageInputTextview = (TextView) view.findViewById(R.id.message_inputTextview);
        messageHeadImageview = (RoundImageView) view.findViewById(R.id.message_headImageview);
        String headImg = SharedPreUtils.getPreStringInfo(MessageActivity.this, "user_customerImg");
        String headPath = SharedPreUtils.getPreStringInfo(MessageActivity.this, "user_localHeadImg");
        // The avatar source is chosen in order: a local file path first, then the stored remote
        // image (also passed to AppContext), then the default drawable. For example, an empty path
        // with a non-empty customerImg takes the second branch.
        if (!CommonUtils.isEmpty(headPath)) {
            // RGB_565 uses two bytes per pixel instead of four. The default head image serves as
            // both the placeholder and the error image.
            Picasso.with(this).load(new File(headPath)).error(R.mipmap.general_comment_headimg).placeholder(R.mipmap.general_comment_headimg).config(Bitmap.Config.RGB_565).fit().into(messageHeadImageview);
        } else if (!CommonUtils.isEmpty(headImg)) {
            CommonUtils.setUserHeadImg(this,messageHeadImageview,headImg);
            AppContext.getInstance().setCustomerHeadImg(headImg);
        } else {
            messageHeadImageview.setImageResource(R.mipmap.general_comment_headimg);
        }
        // The header is added before setAdapter, so it sits at list position 0 and data rows start
        // at 1. Item clicks read the row through parent.getItemAtPosition, which takes that offset
        // into account.
        messageListView.addHeaderView(view);
        adapter = new MessageAdapter(this);
        adapter.setDeleteInterface(MessageActivity.this);
        messageListView.setAdapter(adapter);
        // A transparent selector removes the default highlight when a row is pressed.
        messageListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        //头布局结束
        messageInputTextview.setOnClickListener(this);
        messageContentTextview.addTextChangedListener(this);
        messageCommitButton.setOnClickListener(this);
        messageExitButton.setOnClickListener(this);
        messageLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                // Only the hide state changes the screen: it closes the edit panel. The init state
                // is only logged and the show state does nothing.
                switch (state) {
                    case KeyboardListenRelativeLayout.KEYBOARD_STATE_INIT:
                        Log.e(TAG, "KEYBOARD_STATE_INIT");
                        break;
                    case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
                        PrintLog.printDebug(TAG, "隐藏软键盘 ");
                        messageEditPart.setVisibility(View.GONE);
                        break;
                    case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
                        break;
                }
            }
        });
        messageZheZhao.setOnClickListener(this);
        messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For the header row this returns null, so the check below ignores clicks on it.
                final LeaveMessage bean = (LeaveMessage) parent.getItemAtPosition(position);
                if ((bean == null) || !(bean instanceof LeaveMessage)) {
                    return;
                }
                // When skipLoginPage returns true, the click ends without a dialog.
                if (CommonUtils.skipLoginPage(MessageActivity.this)) {
                    return;
                }
                // One ReportDialog is made on first use and reused afterwards; its content and
                // message id are reset to the tapped message each time.
                if (reportDialog != null) {
                    reportDialog.setProgramName(bean.getContent());
                    reportDialog.setProgramId(bean.getLeaveMessageId());
                    reportDialog.show();
                } else {
                    reportDialog = new ReportDialog(MessageActivity.this, R.style.Dialog_Fullscreen, bean.getLeaveMessageId(), bean.getContent(), "leave");
                    reportDialog.show();
                }
            }
        });
    }


    /**
     * 下拉刷新加载更多设置参数{@linkplain XRefreshView}
     */
    private void setXrefreshView() {
        // Pull-refresh and pull-load are both enabled, but neither starts by itself; requests
        // begin only on a user pull or from initData.
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPinnedTime(500);//刷新完成停留时间
        xRefreshView.setMoveForHorizontal(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                Log.e(TAG, "触发下拉刷新事件  下拉刷新开始");
                // The flag is set before the request so that systemError knows which gesture
                // failed.
                refreshOrMore = 1;
                dataSource.refresh(loadCallBack);


            }

            @Override
            public void onLoadMore(boolean isSilence) {
                Log.e(TAG, "加载更多事件开始");
                refreshOrMore = 2;
                dataSource.loadMore(loadCallBack);

            }
        });
    }

    /**
     * {@linkplain XRefreshView}回调方法
     */
    private ListLoadCallback<LeaveMessage> loadCallBack = new ListLoadCallback<LeaveMessage>() {
        @Override
        public void loadString(String result) {

        }

        @Override
        public void loadList(List<LeaveMessage> list) {
            // The adapter's list is replaced with the list given here rather than added to.
            adapter.setResultList(list);
            adapter.notifyDataSetChanged();
            showLoadingView(false);//关闭加载框
            // Both indicators are stopped because this one callback serves both refresh and
            // load-more.
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
            // The empty view shows only when the server total and the returned list are both zero.
            if (dataSource.getTotalCount() == 0 && list.size() == 0) {
                messageNoContent.setVisibility(View.VISIBLE);
            } else {
                messageNoContent.setVisibility(View.GONE);
                messageListView.setVisibility(View.VISIBLE);
            }
            // Load-more stops once the loaded count reaches the server total. For example, 20 rows
            // out of a total of 20 marks loading complete, while 10 out of 20 keeps it open.
            if (list != null && list.size() >= dataSource.getTotalCount()) {
                xRefreshView.setLoadComplete(true);
            } else {
                xRefreshView.setLoadComplete(false);
            }
        }

        @Override
        public void retLoad(String result) {
        }

        @Override
        public void systemError(Request request, String errorMsg, Exception e) {
            showLoadingView(false);
            // Listeners and initData set 1 or 2. Any other value, such as the default 0 before any
            // gesture, takes the retry-layout branch.
            if (refreshOrMore == 1) {//下拉刷新错误
                xRefreshView.netErrorStopRefresh();
            } else if (refreshOrMore == 2) {//加载更多错误
                xRefreshView.netErrorStopLoad();
            } else {//系统错误，需要回调{@link BaseActivity#initData()}方法
                // The retry layout is added on top of messageLayout. Its refresh shows the loader
                // only when the network is up, then calls initData again, which builds a new data
                // source.
                NetErrorLayout networkErrorLayout = new NetErrorLayout(MessageActivity.this, new RefreshListener() {
                    @Override
                    public void refresh() {
                        //重试
                        if (CommonUtils.isNetOk(MessageActivity.this)) {
                            showLoadingView(true, messageLayout);
                        }
                        initData();
                    }
                });
                messageLayout.addView(networkErrorLayout);
                e.printStackTrace();
            }
        }
    };

    @Override
    public void initData() {
        // The input manager is fetched here, and showInputMethod and hideInputMethod use it, so
        // both depend on initData having run.
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        String componentId = getIntent().getStringExtra("componentId");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("model", "leaveMessage");
        paramsMap.put("method", "list");
        paramsMap.put("componentId", componentId);
        Type mType = new TypeToken<List<LeaveMessage>>() {
        }.getType();
        // The key joins model, method and component id, so each component caches on its own. For
        // example, "leaveMessage" + "list" + "42" gives "leaveMessagelist42". A missing extra adds
        // the text "null".
        String cacheKey = (paramsMap.get("model") + paramsMap.get("method") + componentId);
        dataSource = new ApiRequest<>(cacheKey, true, true, paramsMap, this, LeaveMessage.class, mType);
        //从缓存中获取数据
        dataList = dataSource.getDataList();
        // With a non-empty cache, the cached rows appear at once and a refresh follows; with no
        // cache, the first request goes through loadMore.
        if (dataList != null && dataList.size() > 0) {
            PrintLog.printError(TAG, "从缓存中获取到数据");
            messageNoContent.setVisibility(View.GONE);
            messageListView.setVisibility(View.VISIBLE);
            adapter.setResultList(dataList);
            adapter.notifyDataSetChanged();
            if (dataList != null && dataList.size() >= dataSource.getTotalCount()) {
                xRefreshView.setLoadComplete(true);
            } else {
                xRefreshView.setLoadComplete(false);
            }
            // Flag 1 means a failure of this background refresh stops the refresh indicator
            // instead of adding the retry layout.
            refreshOrMore = 1;
            dataSource.refresh(loadCallBack);
        } else {
            dataSource.loadMore(loadCallBack);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opening the editor needs login; when skipLoginPage returns true, the click ends
            // here.
            case R.id.message_inputTextview://显示输入框显示键盘
                PrintLog.printDebug(TAG, "显示输入框显示键盘");
                if (CommonUtils.skipLoginPage(MessageActivity.this)) return;
                showInputMethod();
                break;
            // Cancel and the mask share one branch, which closes both the keyboard and the edit
            // panel.
            case R.id.message_exit_button://点击取消按钮隐藏键盘 和 输入框
            case R.id.message_zheZhao://点击蒙层
                PrintLog.printDebug(TAG, "点击取消按钮隐藏键盘 和 输入框");
                hideInputMethod();
                break;
            case R.id.message_commit_button://提交留言信息
                PrintLog.printDebug(TAG, "提交留言信息");
                submitMessage();
                break;
        }
    }

    /**
     * 提交留言信息
     */
    private void submitMessage() {
        PrintLog.printDebug(TAG, "提交留言消息");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("model", "leaveMessage");
        hashMap.put("method", "add");
        String mSring = "请输入留言内容";
        // When checkIsNull returns true for the input field, nothing is sent; the prompt text is
        // passed to it.
        if (CommonUtils.checkIsNull(this, messageContentTextview, mSring)) return;
        // The content goes through replaceSpecialChar before it is sent; the component id comes
        // from the same intent extra that initData uses.
        hashMap.put("content", CommonUtils.replaceSpecialChar(messageContentTextview.getText().toString()));
        hashMap.put("componentId", getIntent().getStringExtra("componentId"));
        showPostLoadingView(true, messageLayout);
        new ApiRequest<LeaveMessage>(this).request(hashMap, new ListLoadCallback<LeaveMessage>() {
            @Override
            public void loadString(String result) {
                // The reply is read as JSON: results.ret holds the status and results.msg holds
                // the toast text, with quotes stripped.
                String results = GsonUtils.getNoteJsonString(result, "results");
                String msg = CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(results, "msg"));
                String ret = GsonUtils.getNoteJsonString(results, "ret");//回传状态
                // Only ret "100" closes the editor and schedules a refresh one second later. Any
                // other ret still shows the message, clears the input and hides the posting
                // loader.
                if ("100".equals(ret)) {
                    hideInputMethod();
                    // new Handler() posts to the looper of the thread that runs this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dataSource.refresh(loadCallBack);
                        }
                    }, 1000);
                }
                ToaskShow.showToast(MessageActivity.this, msg, Toast.LENGTH_SHORT);
                messageContentTextview.setHint("我也说两句...");
                messageContentTextview.setText("");
                showPostLoadingView(false);
            }

            @Override
            public void loadList(List<LeaveMessage> list) {

            }

            @Override
            public void retLoad(String result) {
            }

            @Override
            public void systemError(Request request, String errorMsg, Exception e) {
                // On a request failure the typed text is kept, so the user can submit it again.
                ToaskShow.showToast(MessageActivity.this, "发布留言失败", Toast.LENGTH_SHORT);
                showPostLoadingView(false);
            }
        });
    }

    /**
     * 显示输入法
     */
    private void showInputMethod() {
        // Opens the edit panel and the mask, focuses the field and asks for the keyboard. The
        // empty view is hidden while the editor is open.
        messageEditPart.setVisibility(View.VISIBLE);
        messageContentTextview.requestFocus();
        manager.showSoftInput(messageContentTextview, 0);
        messageNoContent.setVisibility(View.GONE);
        messageZheZhao.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏输入法和输入框
     */
    private void hideInputMethod() {
        manager.hideSoftInputFromWindow(messageContentTextview.getWindowToken(), 0);
        messageEditPart.setVisibility(View.GONE);
        messageZheZhao.setVisibility(View.GONE);
        // The empty view comes back only when the adapter's viewList holds no entries.
        if (adapter != null && adapter.viewList.size() == 0) {
            messageNoContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        PrintLog.printDebug(TAG, "onTextChanged :" + s);
        // The length is taken from the whole field rather than from count. For example, typing
        // "abc" gives "3/200" and the theme colour, while clearing the field gives "0/200" and a
        // grey #D3D3D3 button.
        int length = 0;
        CharSequence charSequence = messageContentTextview.getText();
        if (charSequence != null) {
            length = charSequence.length();
        }
        if (length == 0) {
            CommonUtils.setThemeCheckViewBackground(this, messageCommitButton, Color.parseColor("#D3D3D3"));
        } else {
            CommonUtils.setThemeCheckViewBackground(this, messageCommitButton);
        }
        messageInputNum.setText(length + "/200");
    }

    /**
     * 删除后无数据 处理
     */
    @Override
    public void noDataCallBack() {
        messageNoContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteCallBack() {
        // After a delete, the list refreshes one second later with flag 1, so a failure stops the
        // refresh indicator.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshOrMore = 1;
                dataSource.refresh(loadCallBack);
            }
        }, 1000);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
