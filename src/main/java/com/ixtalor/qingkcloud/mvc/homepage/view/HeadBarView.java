/*
 * The home-page header: a status-bar spacer view above a toolbar with a logo, a title, and search,
 * user, back, share and circle-post controls. Construction inflates head_bar_view, binds the views
 * and restyles them at once from the header colour saved in shared preferences, so the header
 * shows the last theme before new settings arrive. setTitleBar chooses whether the logo, the title
 * or both are shown and loads the logo through Picasso. setThemeBar and setHeadColor choose
 * white-theme or coloured icons and save themeColor, appId and headerColor. The saved headerColor
 * int is the state that setStatusBar, setHeadIconColor and setTopStatusViewHeadColor read back.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.ThemeBar;
import com.ixtalor.qingkcloud.bean.TitleBar;
import com.ixtalor.qingkcloud.general.commonview.RecyclableImageView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.StatusBarCompat;
import com.ixtalor.qingkcloud.mvc.circle.model.CheckPerModel;
import com.ixtalor.qingkcloud.mvc.paike.JoinActivity;
import com.ixtalor.qingkcloud.mvc.webpage.WebFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * 主页面头部控件
 */

public class HeadBarView extends RelativeLayout {
     private static final String TAG = "HeadBarView";
     /**
      * These view fields stay null until ButterKnife.bind in initView fills them. Every method
      * below touches them, so none may run earlier.
      */
     RelativeLayout indexToolBar;
     RecyclableImageView logoImage;
     TextView leftTitleTextView;
     ImageView headXiaoXi;

      TextView tvBarTitle;
     ImageButton toolbarUser;
     ImageButton toolbarSearch;
     ImageButton toolbarShare;
     ImageView homeTopBack;
     RelativeLayout toolBarRightPart;
     LinearLayout linearBar;
     TextView toolbarCirclePost;


     View topStatusView;
     private Context mContext;

     /**
      * setHeadColor compares the configured header colour with this value as a case-sensitive
      * string. Only this exact lowercase spelling selects the white-theme branch.
      */
     private String whiteColorString = "#ffffff";  //白色主题
     /**
      * Colour given to the status bar and the status spacer whenever the header is white.
      */
     private String statusColorString = "#7f000000";//白色主题
     private String defaultColorString = "#b2b2b2";//白色主题
     private String defaultTextColorString = "#999999";//字体颜色
     private final LayoutInflater mInflater;
    /**
     * A boxed flag, true until setTitleBar reads the bean's showSearch value. It mirrors the
     * visibility of toolbarSearch.
     */
    private Boolean isShowSearch = true;//是否显示搜索

     public HeadBarView(Context context) {
          super(context);
          mContext = context;
          mInflater = LayoutInflater.from(mContext);
          // All three constructors do the same setup, because mInflater is final and must be
          // assigned before initView uses it.
          initView();
     }

     public ImageView getHomeTopBack() {
          return homeTopBack;
     }

     /**
      * Only a "pic" style in setTitleBar sets this to false. Any other style leaves the title
      * showing.
      */
     private boolean isShowTitleName = true; //是否显示标题名称

     private void initView() {
          // Inflating must come before binding, because bind looks up views in the inflated
          // layout. The two colour methods then apply the saved headerColor, and listeners are
          // attached last.
          mInflater.inflate(R.layout.head_bar_view, this);
          ButterKnife.bind(this);
          setStatusBar();
          setHeadIconColor();
          setOnClickListener();

     }


     private void setOnClickListener() {
          toolbarUser.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View view) {
                    PrintLog.printError("HomePageActivity", "打开或关闭右侧导航");
                    // Opens the page registered under "myInfoPage" with the router. The search
                    // button below opens "searchList" the same way.
                    PageRouter.open(mContext, "myInfoPage", null, true);
               }
          });

          toolbarSearch.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View v) {
                  PageRouter.open(mContext, "searchList", null, true);
               }
          });


          homeTopBack.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View view) {
                    // The first tap only checks whether WebFragment can go back. If it can, the
                    // button is shown and this listener is replaced by one that calls onBack, so
                    // back navigation starts from the next tap. If it cannot, the button is hidden
                    // and left with no listener.
                    if (WebFragment.getInstance().showBack()){
                         homeTopBack.setVisibility(VISIBLE);
                         homeTopBack.setOnClickListener(new OnClickListener() {
                              @Override
                              public void onClick(View view) {
                                   WebFragment.getInstance().onBack();
                              }
                         });
                    }else{
                         homeTopBack.setVisibility(GONE);
                         homeTopBack.setOnClickListener(null);
                    }
               }
          });

          toolbarCirclePost.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View v) {
                    // JoinActivity is started only after CheckPerModel calls allowPermisson for
                    // the "topic" permission check. The extra tells that screen it was opened from
                    // the circle detail page.
                    new CheckPerModel(mContext,new CheckPerModel.PermissonListener(){
                         @Override
                         public void allowPermisson() {
                              Intent intent=new Intent(mContext, JoinActivity.class);
                              intent.putExtra("page_from", "circleDetailPage");
                              mContext.startActivity(intent);
                         }
                    }).checkPermissons("topic");
               }
          });

     }

     public RelativeLayout getIndexToolBar() {
          return indexToolBar;
     }

     public RecyclableImageView getLogoImage() {
          return logoImage;
     }

     public TextView getLeftTitleTextView() {
          return leftTitleTextView;
     }


     public TextView getTooBarTitle() {
          return tvBarTitle;
     }


     public ImageButton getToolbarUser() {
          return toolbarUser;
     }

     public ImageButton getToolbarSearch() {
          return toolbarSearch;
     }

     public ImageButton getToolbarShare() {
          return toolbarShare;
     }

     public TextView getToolbarCirclePost() {
          return toolbarCirclePost;
     }

     public Boolean getShowSearch() {
          return isShowSearch;
     }

     public boolean isShowTitleName() {
          return isShowTitleName;
     }



     public View getTopStatusView() {
          return topStatusView;
     }

     /**
      * @param titleBar 标题栏
      */
     public void setTitleBar(TitleBar titleBar) {
          // The whole body runs in one try block. An exception at any step, such as a null
          // titleBar, is logged and skips the steps after it, and views already changed keep their
          // new state.
          try {
              PrintLog.printDebug(TAG, "---titleBar--" + titleBar.getStyle());
              PrintLog.printDebug(TAG, "---titleBar--text--" + titleBar);
              // "pic" shows only the logo and "text" shows only the title. Any other style,
              // including null, shows both, because equals on a literal with a null argument is
              // false.
              if ("pic".equals(titleBar.getStyle())) {
                  //只显示图标
                  leftTitleTextView.setVisibility(GONE);
                  isShowTitleName = false;
                  logoImage.setVisibility(VISIBLE);
              } else if ("text".equals(titleBar.getStyle())) {
                  //只显示标题
                  leftTitleTextView.setVisibility(VISIBLE);
                  isShowTitleName = true;
                  logoImage.setVisibility(GONE);
              } else {
                  //图标和标题都显示
                  leftTitleTextView.setVisibility(VISIBLE);
                  isShowTitleName = true;
                  logoImage.setVisibility(VISIBLE);
              }
              // Picasso delivers the bitmap here asynchronously, so the layout is set only after
              // the image size is known.
              Target target = new Target() {
                  @Override
                  public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                      try {
                          float src_width = (float) bitmap.getWidth();
                          float src_height = (float) bitmap.getHeight();
                          // The width follows from the aspect ratio at a fixed 34dp height. For
                          // example, a 200×100 bitmap gives radio 2.0, so if dip2px(34) returns
                          // 102 the width is 204 px.
                          float radio = src_width / src_height;
                          LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                          params.addRule(CENTER_VERTICAL);
                          params.height = CommonUtils.dip2px(mContext, 34);//限制图片高度为34dp
                          params.width = (int) (params.height * radio);
                          params.leftMargin = CommonUtils.dip2px(mContext, 10);
                          // The logo is centred in the toolbar only when the style is "pic" and
                          // logoPosition is "center". Otherwise it stays left, 10dp in from the
                          // edge and centred vertically.
                          if (!CommonUtils.isEmpty(titleBar.getStyle()) && titleBar.getStyle().equals("pic") && !CommonUtils.isEmpty(titleBar.getLogoPosition()) && "center".equals(titleBar.getLogoPosition())) {
                              params.addRule(CENTER_IN_PARENT); //居中显示
                          }
                          logoImage.setLayoutParams(params);
                          logoImage.setImageBitmap(bitmap);
                      }catch (Exception e){
                          PrintLog.printError(TAG,"setlogoImage失败："+e.getMessage());
                      }
                  }

                  @Override
                  public void onBitmapFailed(Drawable errorDrawable) {
                      PrintLog.printError(TAG, "图片读取错误");
                  }

                  @Override
                  public void onPrepareLoad(Drawable placeHolderDrawable) {
                      PrintLog.printDebug(TAG, "onPrepareLoad");
                  }
              };

              Picasso.with(mContext).load(titleBar.getLogo()).into(target);
              // Picasso keeps only a weak reference to a Target, so the view's tag holds a strong
              // one until the load finishes.
              logoImage.setTag(target);
              leftTitleTextView.setText(titleBar.getTitle());

              // The title is saved under "titleName" so other screens can read it from
              // preferences.
              SharedPreUtils.setStringToPre(mContext, "titleName", titleBar.getTitle()); //保存标题名称

              PrintLog.printError(TAG,"是否显示搜索按钮  "+titleBar.getShowSearch());
             // Search visibility and isShowSearch are always updated together, so getShowSearch
             // matches what is on screen.
             if(!titleBar.getShowSearch()){//隐藏搜索按钮
                  toolbarSearch.setVisibility(GONE);
                  isShowSearch = false;
             }else{
                  toolbarSearch.setVisibility(VISIBLE);
                  isShowSearch = true;
             }

          }catch (Exception e){
              PrintLog.printError(TAG,"setTitleBar失败："+e.getMessage());
          }
     }

     /**
      * 设置标题栏
      *
      * @param themeBar 主题色
      */
     public void setThemeBar(ThemeBar themeBar) {
          // Color.parseColor throws on a malformed colour string, and nothing in this method
          // catches it. The first failure therefore stops the preference writes that follow it.
          setStatusColor(Color.parseColor(themeBar.getThemeColor()));
          SharedPreUtils.setStringToPre(mContext, "themeColor", themeBar.getThemeColor());
          PrintLog.printError(TAG, " ThemeColor:" + themeBar.getThemeColor());
          SharedPreUtils.setStringToPre(mContext, "appId", themeBar.getAppId());
          // linearBar is hidden first. setHeadColor shows it again only for the white header.
          linearBar.setVisibility(GONE);
          setHeadColor(themeBar);
     }

     public void removeTitleBar() {
          indexToolBar.setVisibility(GONE);
     }

     /**
      * 设置导航栏
      *
      * @param themeBar 主题色
      */
     public void setHeadColor(ThemeBar themeBar) {
          PrintLog.printError(TAG, " HeaderColor:" + themeBar.getHeaderColor());
          // An empty header colour falls back to the theme colour. This writes into the passed
          // ThemeBar, so callers see the change.
          if (CommonUtils.isEmpty(themeBar.getHeaderColor())) {
               themeBar.setHeaderColor(themeBar.getThemeColor());
          }
          if (whiteColorString.equals(themeBar.getHeaderColor())) {
               //白色
               PrintLog.printError(TAG, "白色");
               // A white header gets the alternate icon set, grey text, a grey-outlined post
               // button and the semi-transparent status colour. Any other colour gets white text
               // and the standard icons.
               toolbarSearch.setBackgroundResource(R.mipmap.bt_top_search2);
               toolbarUser.setBackgroundResource(R.mipmap.general_user2);
               homeTopBack.setBackgroundResource(R.mipmap.general_back2);
               toolbarShare.setBackgroundResource(R.mipmap.bt_dsxq_share2);
               linearBar.setVisibility(VISIBLE);
               StatusBarCompat.compat(mContext, Color.parseColor(statusColorString));//更改状态栏颜色为灰色
               topStatusView.setBackgroundColor(Color.parseColor(statusColorString));
               leftTitleTextView.setTextColor(getResources().getColor(R.color.headwhitefontcolor));
               tvBarTitle.setTextColor(getResources().getColor(R.color.headwhitefontcolor));
               toolbarCirclePost.setTextColor(getResources().getColor(R.color.headwhitefontcolor));
               toolbarCirclePost.setBackgroundResource(R.drawable.shape_stroke_gray_rect_10r);
          } else {
               //其他
               toolbarSearch.setBackgroundResource(R.mipmap.bt_top_search);
               toolbarUser.setBackgroundResource(R.mipmap.general_user);
               homeTopBack.setBackgroundResource(R.mipmap.general_back);
               toolbarShare.setBackgroundResource(R.mipmap.bt_dsxq_share);
               topStatusView.setBackgroundColor(Color.parseColor(themeBar.getHeaderColor()));
               StatusBarCompat.compat(mContext, Color.parseColor(themeBar.getHeaderColor()));//更改状态栏颜色
               leftTitleTextView.setTextColor(Color.WHITE);
               tvBarTitle.setTextColor(Color.WHITE);
               toolbarCirclePost.setTextColor(Color.WHITE);
               toolbarCirclePost.setBackgroundResource(R.drawable.shape_stroke_white_rect_10r);
          }

          // The toolbar is painted and the colour saved as an int, in both branches. The
          // constructor-time methods use this saved int to restore the header on the next launch.
          indexToolBar.setBackgroundColor(Color.parseColor(themeBar.getHeaderColor()));
          setBaseHeaderColor(themeBar.getHeaderColor());
     }

     public void setBaseHeaderColor(String color) {
          // The string is parsed before saving, so readers compare plain ints, and a malformed
          // string throws here before anything is saved.
          SharedPreUtils.setIntToPre(mContext, "headerColor", Color.parseColor(color));
     }

     /**
      * 设置页头状态栏颜色
      */
     public void setStatusBar() {
          //根据内存取得颜色重新设置直接显示。
          int headerColor = SharedPreUtils.getPreIntInfo(mContext, "headerColor");
          // On KitKat and later the spacer takes the status bar's height, giving room beneath a
          // translucent status bar. On older versions it collapses to 0.
          int h = CommonUtils.getStatusBarHeight(mContext);
          LogUtils.d(TAG, "setStatusBar---statusHeight---" + h);
          ViewGroup.LayoutParams linearParams = topStatusView.getLayoutParams();
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
               linearParams.height = h;
          } else {
               linearParams.height = 0;
          }
          topStatusView.setVisibility(VISIBLE);
          leftTitleTextView.setVisibility(VISIBLE);
          topStatusView.setLayoutParams(linearParams);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Color.parseColor(whiteColorString) == headerColor) {
               topStatusView.setBackgroundColor(Color.parseColor(statusColorString));
          }
          //如果显示字体也是灰色
          if (Color.parseColor(whiteColorString) == headerColor) {
               leftTitleTextView.setTextColor(getResources().getColor(R.color.headwhitefontcolor));
               topStatusView.setBackgroundColor(Color.parseColor(statusColorString));
               linearBar.setVisibility(VISIBLE);
          } else {
               leftTitleTextView.setTextColor(Color.WHITE);
          }
     }

     /**
      * 设置页头地icon颜色
      */
     public void setHeadIconColor() {
          // Does the same white-or-coloured choice as setHeadColor, but from the saved int. Unlike
          // setHeadColor, it leaves toolbarCirclePost's colours untouched.
          int headerColor = SharedPreUtils.getPreIntInfo(mContext, "headerColor");
          if (headerColor == Color.WHITE) {
               //白色
               PrintLog.printError(TAG, "白色");
               toolbarSearch.setBackgroundResource(R.mipmap.bt_top_search2);
               toolbarUser.setBackgroundResource(R.mipmap.general_user2);
               homeTopBack.setBackgroundResource(R.mipmap.general_back2);
               toolbarShare.setBackgroundResource(R.mipmap.bt_dsxq_share2);
               linearBar.setVisibility(VISIBLE);
               StatusBarCompat.compat(mContext, Color.parseColor(statusColorString));//更改状态栏颜色为灰色
               topStatusView.setBackgroundColor(Color.parseColor(statusColorString));
               leftTitleTextView.setTextColor(getResources().getColor(R.color.headwhitefontcolor));
               tvBarTitle.setTextColor(getResources().getColor(R.color.headwhitefontcolor));
          } else {
               //其他
               toolbarSearch.setBackgroundResource(R.mipmap.bt_top_search);
               toolbarUser.setBackgroundResource(R.mipmap.general_user);
               homeTopBack.setBackgroundResource(R.mipmap.general_back);
               toolbarShare.setBackgroundResource(R.mipmap.bt_dsxq_share);
               // For a non-white header the spacer and toolbar backgrounds come from
               // CommonUtils.setBackgroundInHeadColor rather than from headerColor directly.
               CommonUtils.setBackgroundInHeadColor(mContext, topStatusView);
               StatusBarCompat.compat(mContext, headerColor);//更改状态栏颜色
               leftTitleTextView.setTextColor(Color.WHITE);
               tvBarTitle.setTextColor(Color.WHITE);
          }
          CommonUtils.setBackgroundInHeadColor(mContext, indexToolBar);
     }


     public void setStatusColor(int color) {//设置状态栏颜色
          // Only saves the value under "statusColor". No view changes colour here.
          SharedPreUtils.setIntToPre(mContext, "statusColor", color);
     }

     public  void setTopStatusViewHeadColor(){
          // Repaints just the status spacer from the saved header colour. A white header also
          // shows linearBar again.
          int headerColor = SharedPreUtils.getPreIntInfo(mContext, "headerColor");
          if (Color.parseColor(whiteColorString) == headerColor) {
               topStatusView.setBackgroundColor(Color.parseColor(statusColorString));
               linearBar.setVisibility(VISIBLE);
          } else {
               topStatusView.setBackgroundColor(headerColor);
          }
     }

     /**
      * 显示标题栏并退出全屏
      */
     public void showTitleBar() {
          topStatusView.setVisibility(VISIBLE);
          // The window flags are changed only when the context is an Activity; a null context also
          // fails the instanceof test. The toolbar is shown in both cases.
          if (mContext != null && mContext instanceof Activity) {
               Activity activity = (Activity) mContext;
               // Adding FORCE_NOT_FULLSCREEN together with clearing FULLSCREEN leaves full-screen
               // mode. The window background is then set to white.
               activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
               activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
               activity.getWindow().setBackgroundDrawableResource(R.color.white);
          }
          indexToolBar.setVisibility(VISIBLE);
     }

     public HeadBarView(Context context, AttributeSet attrs) {
          super(context, attrs);
          mContext = context;
          mInflater = LayoutInflater.from(mContext);
          initView();
     }

     public HeadBarView(Context context, AttributeSet attrs, int defStyleAttr) {
          super(context, attrs, defStyleAttr);
          mContext = context;
          mInflater = LayoutInflater.from(mContext);
          initView();
     }


     /**
      * @param isShow 显示或者隐藏右上角用户中心按钮
      */
    public void setShowUser(boolean isShow) {
       toolbarUser.setVisibility(isShow ? VISIBLE : GONE);
       // Hiding the user button also hides headXiaoXi. Showing it again leaves headXiaoXi hidden.
       if (!isShow)
           headXiaoXi.setVisibility(View.GONE);
    }
    public void setShowXiaoXi(boolean isShowxx) {
       // Always hides toolbarUser, whatever value is passed, and does not touch headXiaoXi.
       toolbarUser.setVisibility(View.GONE);
    }

}
