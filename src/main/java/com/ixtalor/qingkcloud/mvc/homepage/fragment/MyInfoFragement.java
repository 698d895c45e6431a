package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.base.BaseFragment;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.image.ImageLoader2;
import com.ixtalor.qingkcloud.mvc.login.UserAgrrentActivity;
import com.ixtalor.qingkcloud.mvc.personal.AttentionListActivity;
import com.ixtalor.qingkcloud.mvc.personal.BindZhangHaoActivity;
import com.ixtalor.qingkcloud.mvc.personal.MyTipOffListActivity;
import com.ixtalor.qingkcloud.mvc.personal.MyTopicListActivity;
import com.ixtalor.qingkcloud.mvc.personal.OrderActivity;
import com.ixtalor.qingkcloud.mvc.personal.ParentMessageActivity;
import com.ixtalor.qingkcloud.mvc.personal.PermissionControlActivity;
import com.ixtalor.qingkcloud.mvc.personal.PersonMessageActivity;
import com.ixtalor.qingkcloud.mvc.personal.SettingActivity;
import com.ixtalor.qingkcloud.mvc.personal.UpdatePasswordActivity;
import com.ixtalor.qingkcloud.mvc.personal.VisitHistoryActivity;

import java.util.HashMap;

/**
 * 个人中心（我的）
 */
public class MyInfoFragement extends BaseFragment implements View.OnClickListener {
    public static MyInfoFragement myInfoStance = null;

    View rightMenuLineBar;
    ImageView backButton;
    ImageView ivXiaoXiUnread;
    ImageView rightQiandaoImg;
    RelativeLayout xiaoxiPart;
    ImageView rightMenuSettingPart;
    RoundImageView rightMenuHeadImg;
    TextView rightMenuCustomerName;
    TextView totalScore;
    TextView guoqiScore;
    LinearLayout rightMenuHuodongPart;
    LinearLayout rightMenuGiftPart;
    LinearLayout rightMenuQkmarkPart;
    RelativeLayout rightMenuCollectPart;
    RelativeLayout rightMenuScore;
    RelativeLayout myInfoTopPart;
    LinearLayout wodeDingDan;
    LinearLayout wodeCar;
    LinearLayout wodeGoodsCollect;
    LinearLayout wodeDianPu;
    LinearLayout wodeQuan;
    LinearLayout wodeKeFu;
    LinearLayout wodeAddress;
    RelativeLayout rightMenuHistoryPart;
    RelativeLayout rightMenuOrderPart;
    RelativeLayout rightMenuAnnouncementPart;
    RelativeLayout tipOffPart;
    RelativeLayout rightMenuPassPart;
    RelativeLayout zhanghaoBangDing;
    ImageView messageXiaoXi;
    LinearLayout rightMenuGuanZhuPart;
    LinearLayout rightMenuHuatiPart;
    LinearLayout mallLayout;
    ImageView jifenImg;
    ImageView jumpTpJiFen;
    View middleSpaceView;
    LinearLayout scoreParent;
    RelativeLayout rlAccountLogoff;
    RelativeLayout rlAccountXieyi;
    RelativeLayout rlPermission;

    private Unbinder unbinder;
    private boolean showXiaoXi;

    public MyInfoFragement() {
        myInfoStance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_myinfo, container, false);
        unbinder = ButterKnife.bind(this, root);
        // 首页Tab中不显示返回、签到、商城与公告入口
        backButton.setVisibility(View.GONE);
        rightQiandaoImg.setVisibility(View.GONE);
        mallLayout.setVisibility(View.GONE);
        rightMenuAnnouncementPart.setVisibility(View.GONE);
        View[] parts = {rightMenuSettingPart, myInfoTopPart, xiaoxiPart, messageXiaoXi, rightMenuHuodongPart,
                rightMenuGiftPart, rightMenuQkmarkPart, rightMenuCollectPart, rightMenuHistoryPart, rightMenuOrderPart,
                tipOffPart, rightMenuPassPart, zhanghaoBangDing, rightMenuGuanZhuPart, rightMenuHuatiPart,
                rlAccountLogoff, rlAccountXieyi, rlPermission};
        for (View part : parts) {
            part.setOnClickListener(this);
        }
        CommonUtils.setThemeBackground(getContext(), myInfoTopPart);
        setShowXiaoXi(showXiaoXi);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUserInfo();
        }
    }

    /**
     * 显示登录用户的头像、昵称与积分
     */
    private void showUserInfo() {
        if (rightMenuCustomerName == null) {
            return;
        }
        boolean login = CommonUtils.isLogin(getContext());
        Customer customer = AppContext.getInstance().getCustomer();
        rightMenuCustomerName.setText(login ? SharedPreUtils.getPreStringInfo(getContext(), "user_customerName") : "点击登录");
        scoreParent.setVisibility(login ? View.VISIBLE : View.GONE);
        totalScore.setText(customer == null || customer.getScore() == null ? "0" : customer.getScore());
        guoqiScore.setVisibility(View.GONE);
        if (login) {
            ImageLoader2.INSTANCE.displayRoundImage(getContext(), rightMenuHeadImg, SharedPreUtils.getPreStringInfo(getContext(), "user_customerImg"),
                    R.mipmap.general_comment_headimg, R.mipmap.general_comment_headimg, 0);
        } else {
            rightMenuHeadImg.setImageResource(R.mipmap.general_comment_headimg);
        }
    }

    /**
     * 是否显示未读消息红点
     */
    public void setShowXiaoXi(boolean show) {
        showXiaoXi = show;
        if (ivXiaoXiUnread != null) {
            ivXiaoXiUnread.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightMenu_settingPart:
                start(SettingActivity.class);
                return;
            case R.id.rightMenu_orderPart:
                start(OrderActivity.class);
                return;
            case R.id.rl_account_xieyi:
                start(UserAgrrentActivity.class);
                return;
            case R.id.rl_permission:
                start(PermissionControlActivity.class);
                return;
        }
        // 以下需要登录
        if (CommonUtils.skipLoginPage(getContext())) {
            return;
        }
        switch (v.getId()) {
            case R.id.myInfo_topPart:
                start(PersonMessageActivity.class);
                break;
            case R.id.xiaoxiPart:
            case R.id.message_xiaoXi:
                setShowXiaoXi(false);
                start(ParentMessageActivity.class);
                break;
            case R.id.rightMenu_huodongPart:
                PageRouter.open(getContext(), "myCampaignListPage", null, true);
                break;
            case R.id.rightMenu_giftPart:
                PageRouter.open(getContext(), "myGiftPage", null, true);
                break;
            case R.id.rightMenu_collectPart:
                PageRouter.open(getContext(), "myCollectPage", null, true);
                break;
            case R.id.rightMenu_qkmarkPart:
                // 关注的轻快号
                HashMap<String, String> map = new HashMap<>();
                map.put("qkmark_rank_type", "2");
                PageRouter.open(getContext(), "qkmarkRank", map, true);
                break;
            case R.id.rightMenu_historyPart:
                start(VisitHistoryActivity.class);
                break;
            case R.id.rightMenu_tipOffPart:
                start(MyTipOffListActivity.class);
                break;
            case R.id.rightMenu_passPart:
                start(UpdatePasswordActivity.class);
                break;
            case R.id.zhanghaoBangDing:
                start(BindZhangHaoActivity.class);
                break;
            case R.id.rightMenu_guanZhuPart:
                start(AttentionListActivity.class);
                break;
            case R.id.rightMenu_huatiPart:
                start(MyTopicListActivity.class);
                break;
            case R.id.rl_account_logoff:
                PageRouter.open(getContext(), "logoutAccount", null, true);
                break;
        }
    }

    private void start(Class<?> page) {
        startActivity(new Intent(getContext(), page));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
