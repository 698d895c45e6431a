/*
 * Shows which of three linked accounts (wechat, qq, sina) the customer has and lets each one be
 * unlinked. initData calls the "customer" model's "bind" method, reads a Customer from
 * results.body, shows one row for each flag equal to "1", and counts the shown rows in bindNum.
 * Tapping a row opens a confirmation dialog, and confirming sends "unbind" with that type. On
 * success the row is hidden and the count drops, and at zero the empty layout appears. If loading
 * fails, an error layout is added whose retry calls initData again.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 账号绑定
 */
public class BindZhangHaoActivity extends BaseActivity {
    private static final String TAGS = "BindZhangHaoActivity";

    @BindView(R.id.weixinPart)
    RelativeLayout weixinPart;

    @BindView(R.id.QQpart)
    RelativeLayout qqPart;

    @BindView(R.id.weiboPart)
    RelativeLayout weiboPart;

    @BindView(R.id.zhangHao_zanWuLayout)
    LinearLayout noContentLayout;

    @BindView(R.id.bind_zhang_haoLayout)
    RelativeLayout zhangHaoLayout;

    @BindView(R.id.zhanghao_topLine)
    View topLine;

    @BindView(R.id.bottomline)
    View bottomline;

    /**
     * Counts the rows now shown. Each "1" flag in initData adds one, each successful unbind
     * removes one, and zero shows the empty layout.
     */
    private int bindNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the BindView fields through the generated binding class, which searches the
        // window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bind_zhang_hao;
    }

    @Override
    protected String setTitle() {
        return "账号绑定";
    }


    /**
     * 展示错误页面
     */
    private void showErrorPage() {
        // Each call adds a new error layout to zhangHaoLayout. The retry shows the loading overlay
        // only when the network is up, but it calls initData in either case.
        NetErrorLayout netErrorLayout = new NetErrorLayout(this, new RefreshListener() {
            @Override
            public void refresh() {
                if (CommonUtils.isNetOk(BindZhangHaoActivity.this)) {
                    showLoadingView(true, zhangHaoLayout);
                }
                initData();
            }
        });
        zhangHaoLayout.addView(netErrorLayout);
        showLoadingView(false);
    }

    /**
     * 解除绑定账号
     *
     * @param type
     */
    private void unBindZhangHao(final String type) {
        PrintLog.printDebug(TAGS, "解除绑定账号");
        // Only the positive button sends the unbind request; both buttons dismiss the dialog.
        new AlertDialog.Builder(BindZhangHaoActivity.this).setTitle("提示：").setMessage("您确定要解除该绑定么？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                unbind(type);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 解绑账号，调用接口
     *
     * @param type
     */
    private void unbind(final String type) {
        HashMap<String, String> param = new HashMap<>();
        param.put("model", "customer");
        param.put("method", "unbind");
        param.put("type", type);
        // Here the parameters go to request() rather than to the constructor. Of the callbacks,
        // only loadString and systemError do anything.
        ApiRequest apiRequest = new ApiRequest(BindZhangHaoActivity.this);
        apiRequest.request(param, new ListLoadCallback() {
            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String string) {
                showLoadingView(false);
                // The reply is read in two steps, first "results" and then "ret" inside it. Only
                // "100" counts as success, and any other value, including a missing one, shows the
                // failure toast.
                String results = GsonUtils.getNoteJsonString(string, "results");
                String ret = GsonUtils.getNoteJsonString(results, "ret");
                if ("100".equals(ret)) {
                    ToaskShow.showToast(BindZhangHaoActivity.this, "解除绑定成功", Toast.LENGTH_SHORT);
                    // Any type other than "wechat" or "qq" hides the weibo row; onClick sends only
                    // "wechat", "qq" or "sina". The click listener is removed so a hidden row
                    // cannot start another unbind.
                    if ("wechat".equals(type)) {
                        weixinPart.setVisibility(View.GONE);
                        weixinPart.setOnClickListener(null);
                        bindNum--;
                    } else if ("qq".equals(type)) {
                        qqPart.setVisibility(View.GONE);
                        qqPart.setOnClickListener(null);
                        bindNum--;
                    } else {
                        weiboPart.setVisibility(View.GONE);
                        weiboPart.setOnClickListener(null);
                        bindNum--;
                    }
                    // For example, with two rows shown, unlinking qq leaves 1, and then unlinking
                    // wechat leaves 0. That shows the empty layout and hides the top line.
                    if (bindNum == 0) {
                        noContentLayout.setVisibility(View.VISIBLE);
                        topLine.setVisibility(View.GONE);
                    }
                } else {
                    ToaskShow.showToast(BindZhangHaoActivity.this, "解除绑定失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void systemError(Request request, String errMsg, Exception e) {
                // On failure only the overlay is hidden; the rows, the count and the user's view
                // stay as they were, with no message.
                showLoadingView(false);
            }

            @Override
            public void retLoad(String resultStatus) {

            }
        });
    }


    @Override
    public void initData() {
        PrintLog.printDebug(TAGS, "获取绑定列表 ");
        HashMap<String, String> param = new HashMap<>();
        param.put("model", "customer");
        param.put("method", "bind");
        ApiRequest apiRequest = new ApiRequest(param, this);
        apiRequest.request(new ListLoadCallback() {

            @Override
            public void loadString(String string) {
                PrintLog.printDebug(TAGS, "获取绑定账号列表成功");
                showLoadingView(false);
                String results = GsonUtils.getNoteJsonString(string, "results");
                String body = GsonUtils.getNoteJsonString(results, "body");
                // Each flag must be exactly the string "1" for its row to appear.
                Customer customer = new Gson().fromJson(body, Customer.class);
                if ("1".equals(customer.getWechat())) {
                    weixinPart.setVisibility(View.VISIBLE);
                    bindNum++;
                }

                if ("1".equals(customer.getQq())) {
                    qqPart.setVisibility(View.VISIBLE);
                    bindNum++;
                }

                if ("1".equals(customer.getSina())) {
                    weiboPart.setVisibility(View.VISIBLE);
                    bindNum++;
                }
                // With no linked account both divider lines are hidden; otherwise both are shown.
                if (bindNum == 0) {
                    noContentLayout.setVisibility(View.VISIBLE);
                    topLine.setVisibility(View.GONE);
                    bottomline.setVisibility(View.GONE);
                } else {
                    topLine.setVisibility(View.VISIBLE);
                    bottomline.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void retLoad(String resultStatus) {

            }

            @Override
            public void loadList(List list) {

            }

            @Override
            public void systemError(Request request, String errMsg, Exception e) {
                PrintLog.printDebug(TAGS, "获取绑定账号列表失败");
                showErrorPage();
            }
        });
    }

    @Override
    public void initView() {
        showLoadingView(true, zhangHaoLayout);
        PrintLog.printDebug(TAGS, "绑定点击事件");
        // All three rows use this activity as their listener, and onClick tells them apart by view
        // id.
        qqPart.setOnClickListener(this);
        weixinPart.setOnClickListener(this);
        weiboPart.setOnClickListener(this);
        serachButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        feedBackButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Clicks from other views fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.weixinPart:
                unBindZhangHao("wechat");
                break;
            case R.id.QQpart:
                unBindZhangHao("qq");
                break;
            case R.id.weiboPart:
                unBindZhangHao("sina");
                break;
        }
    }
}
