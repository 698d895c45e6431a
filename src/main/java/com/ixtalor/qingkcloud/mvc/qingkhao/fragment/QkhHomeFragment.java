/*
 * Hosts a two-tab screen whose two QkhPageFragment children, created with "1" and "2", share one
 * container and are switched with hide/show rather than replaced. The first onCreateView inflates
 * and binds the layout, themes the header from a stored header colour, registers a refresh
 * broadcast, builds both children and requests a share URL. Adding the tabs then fires
 * onTabSelected, which attaches the children. tabFlag records the shown tab and is read by the
 * broadcast callback and the search button. Choosing the second tab without a login opens
 * LoginActivity with request code 20 and falls back to the first tab; a successful result selects
 * the second tab again.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.base.BaseFragment;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.SharePopView;
import com.ixtalor.qingkcloud.general.listener.ShareUrlListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.Constants;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.login.LoginActivity;
import com.ixtalor.qingkcloud.mvc.qingkhao.QkhHomeBroadcast;
import com.ixtalor.qingkcloud.mvc.qingkhao.QkmarkContentSearchActivity;
import com.ixtalor.qingkcloud.mvc.qingkhao.model.QkmarkShareModel;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class QkhHomeFragment extends BaseFragment implements TabLayout.OnTabSelectedListener,View.OnClickListener,ShareUrlListener, QkhPageFragment.RefreshShareListener {

    /**
     * Shared instance returned by newInstance; onCreateView overwrites it with whichever instance
     * created its view, and onDestroy clears it.
     */
    public static QkhHomeFragment inStance = null;
    /**
     * Inflated view kept across onCreateView calls, so a recreated view reuses the same hierarchy
     * and initialization runs once.
     */
    private View root;
    public static String TAG = QkhPageFragment.class.getSimpleName();

    private BaseActivity mActivity;
    private QkhHomeBroadcast qkhHomeBroadcast;
    private SharePopView sharePop;
    QkmarkShareModel shareModel;
    private int statusColor;
    private int headColor;
    private Fragment recommendFragment;
    private Fragment concernFragment;
    /**
     * Set in onTabSelected to "1" or "2"; null until the first selection.
     */
    private  String tabFlag;
    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.search_iv)
    ImageView searchImg;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.title_bar)
    RelativeLayout titleLayout;

    /**
     * Read by initView and setStatusView, so it must be set before the view is created; true shows
     * the back button and hides the status bar spacer.
     */
    private boolean isHaveActivity;

    /**
     * Returns the cached instance when present, so repeated calls give the same fragment until
     * onDestroy clears inStance.
     */
    public static  synchronized QkhHomeFragment newInstance() {
        if (inStance == null) {
            inStance = new QkhHomeFragment();
            Bundle args = new Bundle();
            inStance.setArguments(args);
        }
        return inStance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the first call inflates and initializes; later calls detach the kept root from its
        // old parent, since a view can have one parent and the container could not add it
        // otherwise.
        if (root == null) {
            root = (ViewGroup)inflater.inflate(R.layout.fragment_qkh_home, container, false);
            ButterKnife.bind(this, root);
            initView();
            initData();
        } else {
            if (root.getParent() != null) {
                ((ViewGroup) root.getParent()).removeAllViews();
            }
        }
        // Binds on both paths so the view fields point into root each time a view is returned.
        ButterKnife.bind(this,root);
        inStance = this;
        return root;
    }


    //初始化头部数据
    private void initView(){
        statusColor= AppContext.getInstance().getStatusColor();
        headColor=SharedPreUtils.getPreIntInfo(getContext(),"headerColor");
        titleLayout.setBackgroundColor(headColor);
        // A white header gets the dark icon variants and status-colour tab text so they stay
        // visible; any other header colour uses the white variants.
        if(headColor== Color.parseColor("#FFFFFF")){
            backButton.setBackgroundResource(R.mipmap.general_back2);
            tabLayout.setTabTextColors(getResources().getColor(R.color.horiz_nagviga_color),statusColor);
            tabLayout.setSelectedTabIndicatorColor(statusColor);
            shareImg.setImageResource(R.mipmap.bt_dsxq_share2);
            searchImg.setImageResource(R.mipmap.bt_top_search2);
        } else {
            backButton.setBackgroundResource(R.mipmap.general_back);
            tabLayout.setTabTextColors(getResources().getColor(R.color.half_white),getResources().getColor(R.color.white));
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
            shareImg.setImageResource(R.mipmap.bt_dsxq_share);
            searchImg.setImageResource(R.mipmap.bt_top_search);
        }

        CommonUtils.setTabWidth(tabLayout, 30);
        tabLayout.addOnTabSelectedListener(this);
        backButton.setOnClickListener(this);
        shareImg.setOnClickListener(this);
        searchImg.setOnClickListener(this);

        setStatusView();
        backButton.setVisibility(isHaveActivity?View.VISIBLE:View.GONE);
    }


    /**
     * Setter returning this so it can be chained after newInstance.
     */
    public QkhHomeFragment isHaveActivity(boolean isHaveActivity) {
        this.isHaveActivity=isHaveActivity;
        return this;
    }

    private void initData(){
        registerBroadcast();
        initFramgents();
        // The share URL result arrives in onUrlCallBack, which reveals the share button.
        shareModel = new QkmarkShareModel(getActivity().getApplicationContext(),this);
        shareModel.getShareUrl(Constants.QKMARK_COMPONENT_ID, "1", null);

        // Tabs are added after the children exist, because adding the first tab selects it and
        // onTabSelected uses both fragments.
        addTabTitles();


    }

    private void initFramgents( ) {

        // The arguments "1" and "2" match the tabFlag values used for these pages.
        recommendFragment = QkhPageFragment.newInstance("1");
        concernFragment = QkhPageFragment.newInstance("2");


        ((QkhPageFragment) recommendFragment).setRefreshShareListener(this);
        ((QkhPageFragment) concernFragment).setRefreshShareListener(this);
    }


    /**
     * 添加tab标题
     */
    private void addTabTitles() {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("推荐");
        // Selection is decided by the tab text in onTabSelected, not by these tags.
        tab.setTag(Integer.valueOf(1));
        tabLayout.addTab(tab);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("关注");
        tab2.setTag(Integer.valueOf(2));
        tabLayout.addTab(tab2);

    }



    /**
     * 注册刷新广播
     */
    private void registerBroadcast() {

        qkhHomeBroadcast=new QkhHomeBroadcast();
        qkhHomeBroadcast
                .registerBroadcast(getContext())
                .setFreshCallback(new QkhHomeBroadcast.RereshCallback() {
                    @Override
                    public void fresh() {

                        // Ignored while detached; otherwise only the child matching tabFlag is
                        // refreshed, so nothing happens before the first tab selection.
                        if (mActivity != null) {
                            PrintLog.printError(TAG, "接受到广播");
                            if("1".equals(tabFlag)){
                                ((QkhPageFragment)recommendFragment).refreshPage();
                            }else if("2".equals(tabFlag)){
                                ((QkhPageFragment)concernFragment).refreshPage();
                            }
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 20 is the request code used when the second tab opens LoginActivity; selecting
                // the second tab again now passes the login check and shows it.
                case 20:
                    //刷新关注列表
                    tabLayout.getTabAt(1).select();

                    break;
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // On the first selection both children are added to the same container; later selections
        // only toggle visibility, so each child keeps its state.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        if(!recommendFragment.isAdded()){
            ft.add(R.id.content_frame_layout, recommendFragment);
        }

        if(!concernFragment.isAdded()){
            ft.add(R.id.content_frame_layout, concernFragment);
        }

        // Branches on the shown text: any tab not titled with the first tab's text is treated as
        // the second tab.
        if("推荐".equals(tab.getText().toString())){

            tabFlag="1";
            ((QkhPageFragment)recommendFragment).refreshPage();
            ft.hide(concernFragment);
            ft.show(recommendFragment);
            ft.commit();
        }else{
            // Pauses video playback from the first page before the second page is shown.
            GSYVideoManager.onPause();
            tabFlag="2";
            //判断关注tab是不是登录状态
            if(CommonUtils.isLogin(getContext())){
                ((QkhPageFragment)concernFragment).refreshPage();
                ft.hide(recommendFragment);
                ft.show(concernFragment);
                ft.commit();

            }else{
                //跳到登录activity
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("page_from", "qkhhomepage");
                // This transaction is left uncommitted, so its adds are dropped; selecting the
                // first tab re-enters onTabSelected, which adds and shows the children in its own
                // transaction.
                startActivityForResult(intent, 20);
                tabLayout.getTabAt(0).select();

            }
        }
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mActivity stays null for a host that is not a BaseActivity, which turns off the
        // broadcast refresh and the onResume handling.
        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity)activity;
        }
    }

    @Override
    public void onUrlCallBack(final String shareUrl) {
        // An empty URL leaves the button as it is; a non-empty one shows it and replaces the
        // listener set in initView, so a tap opens the share dialog.
        if(!EmptyUtils.isEmpty(shareUrl)){
            shareImg.setVisibility(View.VISIBLE);
            shareImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    shareAction(getContext(),null,"轻快号_晨光广播","更多精彩，尽在晨光广播!",null,shareUrl,"qkmarkRank");
                }
            });
        }
    }
    /**
     * 分享
     * @param context
     * @param topMarginView 未使用
     * @param linkUrl 链接地址
     * @param title 分享的标题
     * @param content 分享描述内容信息
     * @param thumbnail 缩略图
     */

    public void shareAction(Context context, View topMarginView,String title,String content,String thumbnail,String linkUrl,String flag){
        // A new dialog is built only when none is showing, so repeated taps do not stack dialogs;
        // title and content pass through replaceSpecialChar first.
        if(sharePop==null || !sharePop.isShowing()){
            sharePop = new SharePopView(context,R.style.Dialog_Fullscreen, CommonUtils.replaceSpecialChar(title), CommonUtils.replaceSpecialChar(content),thumbnail,linkUrl, flag);
            sharePop.showDialog();

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backButton:
                getActivity().finish();
                break;
            case R.id.search_iv:
                Intent intent=new Intent(getActivity(),QkmarkContentSearchActivity.class);
                intent.putExtra("tabFlag",tabFlag);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the stored login-change flag is set: on tab 0 the first page refreshes its follow
        // list; on tab 1 the second page reloads if still logged in, else the first tab is
        // selected and reloaded.
        boolean isLoginChanged=SharedPreUtils.getPreBooleanInfo(mActivity, "changeLoginState");
        PrintLog.printError(TAG,"轻快号changeLoginState"+isLoginChanged);
        if(mActivity!=null && isLoginChanged){

            if(tabLayout.getSelectedTabPosition()==0){
                ((QkhPageFragment)recommendFragment).refreshConcernList();
            }else if(tabLayout.getSelectedTabPosition()==1){
                if(CommonUtils.isLogin(getContext())){

                    ((QkhPageFragment)concernFragment).refreshPage();

                }else {

                    tabLayout.getTabAt(0).select();
                    ((QkhPageFragment)recommendFragment).refreshPage();

                }

            }
        }
    }



    @Override
    public void onRefreshShare() {
        // Called by either child through RefreshShareListener; fetches the share URL again with
        // the same arguments as initData.
        shareModel.getShareUrl(Constants.QKMARK_COMPONENT_ID, "1", null);
    }

    //设置高度
    private void setStatusView() {
        // On API 19 and later, when there is no back button the spacer is sized to the status bar
        // height and painted in the header colour; otherwise it is hidden.
        if (Build.VERSION.SDK_INT >= 19) {
            if (!isHaveActivity) {
                int statusBarHeight = CommonUtils.getStatusBarHeight(mActivity);
                ViewGroup.LayoutParams lp = statusView.getLayoutParams();
                lp.height = statusBarHeight;
                statusView.setLayoutParams(lp);
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackgroundColor(headColor);
            } else {
                statusView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initData before the shared instance is cleared.
        if(qkhHomeBroadcast!=null){
            qkhHomeBroadcast.unregisterReceiver();
        }
        inStance = null;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so broadcast callbacks and onResume skip their work while detached.
        mActivity = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d(TAG,"onHiddenChanged() called with: hidden = [" + hidden + "]");
        // Releases all videos whenever this fragment becomes hidden.
        if (hidden) {
            GSYVideoManager.releaseAllVideos();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG,"onPause: ");
    }



}
