/*
 * Pages through a list of image paths in a ViewPager, with a zoomable TouchImageView on each page.
 * instantiateItem strips any query string from a path and reads width and height from it. It
 * scales that size to fit the screen width and a height of 1920, then loads the image from local
 * storage when pageFrom is "choosePicList" and from the network otherwise. In picking mode, each
 * page shows a check toggle backed by selectList, and toggles are reported through DownLoadPrompt.
 * In other modes, a long press asks the callback to prompt with the full URL and a confirmed
 * single tap finishes the hosting Activity. Call setPageFrom before pages are created, because the
 * load source and the long-press listener are chosen at creation time.
 */
package com.ixtalor.qingkcloud.mvc.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.circle.views.TouchImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *  大图浏览适配器
 */
public class ImagePagerAdapter extends PagerAdapter {
    private static final String TAG = "ImagePagerAdapter";
    private Context context;
    /**
     * Holds remote URLs or local file paths. Which kind is assumed depends on pageFrom.
     */
    private List<String> imgsUrl;//图片的地址数据
    /**
     * Parallel to imgsUrl by index and holds the strings "true" or "false". It is sized once in
     * the constructor.
     */
    private ArrayList<String> selectList;//是否选中
    /**
     * Optional callback. Every use checks it for null first.
     */
    private DownLoadPrompt downLoadPrompt;
    /**
     * Only "choosePicList" changes behaviour. Any other value, including null, selects network
     * loading, the long-press prompt and finish-on-tap.
     */
    private String pageFrom;//点击图片的页面来源

    /**
     * imgUrls must be non-null because its size is read here. selectList gets one "true" per
     * image, so every image starts selected.
     */
    public ImagePagerAdapter(Context context,List<String> imgUrls){
        this.context=context;
        this.imgsUrl=imgUrls;
        selectList=new ArrayList<String>();
        for(int i=0;i<imgUrls.size();i++){
            selectList.add(i,"true");
        }
    }


    /**
     * 从网络加载图片的方法
     * @param url  图片url地址
     * @param width
     * @param height
     * @param imageView
     */
    private void loadUrlFromNet(String url,int width,int height,ImageView imageView){
        PrintLog.printDebug(TAG,"==url:=="+url);
        // An empty url loads nothing and leaves the ImageView as it was.
        if(!CommonUtils.isEmpty(url)){
            // Width and height are multiplied by the AutoUtils ratios. For example, 600x400 with
            // both ratios at 1.5 overrides the load to 900x600.
            if(width>0&&height>0){
                Glide.with(context)
                        .load(url)
                        .placeholder(R.mipmap.singlepicdefault)
                        .error(R.mipmap.singlepicdefault)
                        .override((int)(width*AutoUtils.getPercentWidth1px()),(int)(height*AutoUtils.getPercentHeight1px()))
                        .into(imageView);
            }else{
                Glide.with(context)
                        .load(url)
                        .placeholder(R.mipmap.singlepicdefault)
                        .error(R.mipmap.singlepicdefault)
                        .into(imageView);
            }
        }
    }

    /**
     * 从手机sd卡中获取图片的方法
     * @param url
     * @param width
     * @param height
     * @param imageView
     */
    private void loadUrlFromStorage(String url,int width,int height,ImageView imageView){
        // url is treated as a local file path, and both branches center-crop.
        if(width>0&&height>0){
            Glide.with(context)
                    .load(new File(url))
                    .placeholder(R.mipmap.singlepicdefault)
                    .error(R.mipmap.singlepicdefault)
                    .override((int)(width*AutoUtils.getPercentWidth1px()),(int)(height*AutoUtils.getPercentHeight1px()))
                    .centerCrop()
                    .into(imageView);
        }else{
            Glide.with(context)
                    .load(new File(url))
                    .placeholder(R.mipmap.singlepicdefault)
                    .error(R.mipmap.singlepicdefault)
                    .centerCrop()
                    .into(imageView);

        }
    }




    @Override
    public int getCount() {
        // A null list gives zero pages.
        return imgsUrl==null?0:imgsUrl.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page's root view itself, so a page matches its key only by
        // identity.
        return arg0==arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the root view that instantiateItem added for this page.
        container.removeView((View) object);
    }

    /**
     * Callback to the hosting screen. setSelectSize reports a toggle in picking mode, showPrompt
     * gets the page's unstripped url on long press, and hideBigPicView runs on a confirmed single
     * tap.
     */
    public interface  DownLoadPrompt{
        void setSelectSize(int position,boolean isSelect);
        void showPrompt(String url);
        void hideBigPicView();
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        //处理图片的显示
        View view = LayoutInflater.from(context).inflate(R.layout.bigpic_layout, container, false);
        final TouchImageView bigImgView = (TouchImageView) view.findViewById(R.id.bigpic_imgView);
        RelativeLayout selectLayout=(RelativeLayout) view.findViewById(R.id.bigPic_selectLayout);
        final ImageView checkView=(ImageView) view.findViewById(R.id.bigPic_checkView);
        final String url=imgsUrl.get(position);
        // A width or height of zero means the load gets no size override.
        int width=0;
        int height=0;
        String bigPicUrl=url;
        if(!CommonUtils.isEmpty(url)){
            // Parsing runs only when the url has a query containing both keys. For example,
            // "a.jpg?width=800&height=600" gives bigPicUrl "a.jpg", width 800 and height 600. The
            // keys must be the first two parameters in that order, otherwise a side that does not
            // match stays zero.
            if(url.contains("?")&&url.contains("width=")&&url.contains("height=")){
                String[] picStrs= url.split("\\?");
                // The query is dropped from the address that gets loaded, but the long-press
                // prompt still receives the full url.
                bigPicUrl=picStrs[0];
                if(picStrs.length>1){
                    try{
                    String widthStr=picStrs[1];
                    String[] widArrays=widthStr.split("&");
                    String[] wids=widArrays[0].split("=");
                    if("width".equals(wids[0])){
                        width=Integer.parseInt(wids[1]);
                    }
                    String[] heis=widArrays[1].split("=");
                    if("height".equals(heis[0])){
                        height=Integer.parseInt(heis[1]);
                    }
                    }catch(NumberFormatException | ArrayIndexOutOfBoundsException e){
                        width=0;
                        height=0;
                    }
                    // Scales proportionally to fit the screen width and then caps the height, with
                    // integer division. For example, 2160x1440 on a 1080-wide screen becomes
                    // 1080x720, and 1000x4000 passes the width check and becomes 480x1920 after
                    // the height cap.
                    int screenWid=CommonUtils.getScreenWidth(context);
                    if(width>screenWid){
                        height=height*screenWid/width;
                        width=screenWid;
                    }
                    // The height cap is a fixed 1920 rather than a measured screen height.
                    int screenHei=1920;
                    if(height>screenHei){
                        width=width*screenHei/height;
                        height=screenHei;
                    }
                }
            }
        }
        PrintLog.printDebug(TAG,"pageFrom===="+pageFrom);
        if("choosePicList".equals(pageFrom)){
            loadUrlFromStorage(bigPicUrl,width,height,bigImgView);

            PrintLog.printDebug(TAG,"设置选中====图片的尺寸的大小");
            // The check icon is 55 design units on each side and centered in its layout.
            RelativeLayout.LayoutParams lps=new RelativeLayout.LayoutParams((int)(55*AutoUtils.getPercentWidth1px()),(int)(55*AutoUtils.getPercentHeight1px()));
            lps.addRule(RelativeLayout.CENTER_IN_PARENT);
            checkView.setLayoutParams(lps);
            selectLayout.setVisibility(View.VISIBLE);
            // The icon is redrawn from the stored flag each time a page is recreated, so a toggle
            // survives paging away and back.
            if("true".equals(selectList.get(position))){
                checkView.setImageDrawable(context.getResources().getDrawable(R.mipmap.zt_paike_checked));
                CommonUtils.setThemeCheckViewBackground(context,checkView);
            }else{
                checkView.setImageDrawable(context.getResources().getDrawable(R.mipmap.bt_paike__unchecked));
                CommonUtils.setThemeCheckViewBackground(context,checkView,0);
            }
            selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the stored flag for this position, updates the icon and themed
                    // background to match, and reports the new state.
                    if("true".equals(selectList.get(position))){
                        CommonUtils.setThemeCheckViewBackground(context,checkView,0);
                        checkView.setImageDrawable(context.getResources().getDrawable(R.mipmap.bt_paike__unchecked));
                        selectList.set(position, "false");
                        if(downLoadPrompt!=null){
                            downLoadPrompt.setSelectSize(position, false);
                        }
                    }else{
                        checkView.setImageDrawable(context.getResources().getDrawable(R.mipmap.zt_paike_checked));

                        CommonUtils.setThemeCheckViewBackground(context,checkView);
                        selectList.set(position, "true");
                        if(downLoadPrompt!=null){
                            downLoadPrompt.setSelectSize(position, true);
                        }
                    }
                }
            });

        }else{
            loadUrlFromNet(bigPicUrl,width,height,bigImgView);
            // Returning true consumes the long press. The prompt receives url with its query
            // intact.
            bigImgView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(downLoadPrompt!=null){
                        downLoadPrompt.showPrompt(url);
                    }
                    return true;
                }
            });
        }

        // Registered in both modes. A confirmed single tap hides the big-picture view through the
        // callback and, outside picking mode, finishes the context, which must then be an Activity
        // for the cast to succeed.
        bigImgView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if(downLoadPrompt!=null){
                    downLoadPrompt.hideBigPicView();
                }
                if(!"choosePicList".equals(pageFrom)){
                    ((Activity)context).finish();
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        // The page is attached to the container before being returned as its key object.
        container.addView(view);
        return view;
    }

    public void setDownLoadPrompt(DownLoadPrompt downLoadPrompt) {
        this.downLoadPrompt = downLoadPrompt;
    }

    public void setPageFrom(String pageFrom) {
        this.pageFrom = pageFrom;
    }
}
