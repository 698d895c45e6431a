/*
 * Header view for an app's detail page that shows the icon, name, description, news and fan counts
 * and a follow button, and lets the user toggle following. The constructor inflates the layout and
 * binds the view fields. setDetailDatas must then be called with an AppBean; it fills the views
 * and becomes the bean that click handling reads. A follow-button click must pass isCanChange.
 * changeFollowStatus then picks follow or unfollow from the button's current label and, on
 * success, updates both the button and the bean. An icon click opens the app's URL in a web view
 * page.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery.presenters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.AppBean;
import com.ixtalor.qingkcloud.general.listener.FollowListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.transform.BorderTransform;
import com.ixtalor.qingkcloud.mvc.mainstation.discovery.model.FollowModel;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.net.URLEncoder;
import java.util.HashMap;

public class AppTopPresenter extends LinearLayout implements View.OnClickListener{
    private static final String TAG = "AppTopPresenter";
    private Context context;
    /**
     * 填充器
     */
    private LayoutInflater inflater;
    /**
     * app logo图片
     */
    ImageView infoAppIconView;
    /**
     * appname
     */
    TextView infoAppNameView;
    /**
     * 关注
     */
    ImageView infoFollowImgView;
    /**
     * 关注标记
     */
    TextView infoFollowStatusView;
    /**
     * 关注 布局
     */
    LinearLayout infoFollowLayout;
    /**
     * 新闻数
     */
    TextView infoNewsCount;
    /**
     * 粉丝数
     */
    TextView infoFansCount;
    /**
     * 简介
     */
    TextView infoDesView;
    /**
     * 关注接口
     */
    private FollowModel followModel;
    /**
     * 当前bean
     */
    private AppBean currentBean;

    public AppTopPresenter(Context context){
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // initView runs last because it inflates with the inflater assigned just above.
        initView();
    }

    /**
     * 改变关注  或 取消关注
     */
    private void changeFollowStatus(){
        PrintLog.printDebug(TAG,"改变关注状态");
        // The FollowModel is created on the first toggle and reused for every later one.
        if(followModel == null){
            followModel = new FollowModel();
        }
        // The label written by setFollowStatus holds the state. "关注" means not yet followed, so
        // the click follows; any other label, such as "已关注", makes it unfollow.
        if("关注".equals(infoFollowStatusView.getText().toString())){
            followModel.follow(context, currentBean.getAppId(), new FollowListener() {
                @Override
                public void onSuccess(String followId) {
                    // The button and currentBean change only after the server replies. onFailure
                    // leaves both untouched, so the old label still decides the next click.
                    setFollowStatus("1");
                    currentBean.setAttentionStatus("1");
                }

                @Override
                public void onFailure() {
                }
            });
        }else{
            followModel.unFollow(context, currentBean.getAppId(), new FollowListener() {
                @Override
                public void onSuccess(String followId) {
                    setFollowStatus("0");
                    currentBean.setAttentionStatus("0");
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    /**
     * 执行初始化
     */
    private void initView(){
        PrintLog.printDebug(TAG, "加载APP页头信息");
        inflater.inflate(R.layout.appinfo_topview, this);
        // ButterKnife.bind fills the package-private view fields through
        // AppTopPresenter_ViewBinding. The layout must already be inflated into this view, because
        // each lookup there throws when an id is missing.
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        //关注
        this.infoFollowLayout.setOnClickListener(this);
    }

    /**
     * 判断是否能改变 关注和取消关注
     * @return
     */
    private boolean isCanChange() {

        // The toggle is blocked when skipLoginPage reports true. This check runs before the
        // fast-click test.
        if(CommonUtils.skipLoginPage(context)){
            return false;
        }
        //过快点击
        if(CommonUtils.isFastClick()){
            // A rapid repeat click is dropped, so two toggles are not sent in quick succession.
            return false;
        }
        return true;
    }

    /**
     * 设置 关注符号
     * @param status 关注状态
     */
    private void setFollowStatus(String status){
        // Only the exact string "1" shows the followed state; "0", null or any other value shows
        // the follow button. The text set here is what changeFollowStatus later compares.
        if("1".equals(status)){
            infoFollowImgView.setImageResource(R.mipmap.site_qxgzhu);
            infoFollowStatusView.setText("已关注");
            infoFollowLayout.setBackgroundResource(R.drawable.site_qxgz_bg);
        }else{
            infoFollowImgView.setImageResource(R.mipmap.site_guanzhu);
            infoFollowStatusView.setText("关注");
            infoFollowLayout.setBackgroundResource(R.drawable.site_guanzhu_bg);
        }
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.info_appIconView://打开app网页
                // currentBean is assigned in setDetailDatas before the icon receives this
                // listener, so it is set by the time an icon click arrives.
                String url = currentBean.getAppUrl();
                HashMap<String ,String> objectHashMap = new HashMap();
                // An empty URL makes the click do nothing.
                if(!CommonUtils.isEmpty(url)){
                    try {
                        // The URL is percent-encoded as UTF-8 so that it travels as a single
                        // parameter value to the webView page. Exceptions from encoding or routing
                        // are only logged.
                        objectHashMap.put("url", URLEncoder.encode(url, "utf-8"));
                        PageRouter.open(context,"webView",objectHashMap,true);
                    } catch (Exception e) {
                        PrintLog.printDebug(TAG,"errorInfo :" + e);
                    }
                }
                break;
            case R.id.info_followLayout://关注、  取消关注
                if(isCanChange()) {
                    changeFollowStatus();
                }
                break;

        }
    }

    /**
     * 加载数据
     * @param appBean app实体
     */
    public void setDetailDatas(AppBean appBean){
        // The bean is kept for later clicks and is updated in place when the follow state changes.
        this.currentBean = appBean;
        //名字
        infoAppNameView.setText(appBean.getAppName());
        infoDesView.setText("简介：" + appBean.getAppDescription());
        infoNewsCount.setText(appBean.getNewsCount());
        infoFansCount.setText(appBean.getFansCount());
        setFollowStatus(appBean.getAttentionStatus());
        if(!CommonUtils.isEmpty(appBean.getAppIcon())){
            // A non-empty icon URL is loaded into a square of 180 design units scaled by the
            // screen's width factor, center-cropped and decoded as RGB_565. circledefault shows
            // while the image loads and if loading fails.
            Picasso.with(context).load(appBean.getAppIcon())
                    .placeholder(R.mipmap.circledefault)
                    .error(R.mipmap.circledefault)
                    .resize((int) (AutoUtils.getPercentWidth1px()*180), (int) (AutoUtils.getPercentWidth1px()*180))
                    .centerCrop().config(Bitmap.Config.RGB_565)
                    .transform(new BorderTransform(16,0))
                    .into(infoAppIconView);
        }else{
            if(CommonUtils.isEmpty(appBean.getAppIcon())){
                // With no icon URL, the local search_default image gets the same size, crop and
                // border transform.
                Picasso.with(context).load(R.mipmap.search_default)
                        .resize((int) (AutoUtils.getPercentWidth1px()*180), (int) (AutoUtils.getPercentWidth1px()*180))
                        .centerCrop().config(Bitmap.Config.RGB_565)
                        .transform(new BorderTransform(16,0))
                        .into(infoAppIconView);
            }
        }
        // The icon becomes clickable only here, after currentBean has been set.
        infoAppIconView.setOnClickListener(this);
    }
}
