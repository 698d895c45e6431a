/*
 * Backs a three-column picture picker grid whose thumbnails load through an ImageLoader tied to
 * the GridView. This adapter's scroll callbacks drive the loader: it loads the visible range when
 * scrolling stops and cancels its work while the grid moves. Tapping an image toggles its
 * selection up to maxPicNum. The "personMessagePage" page type switches to single selection.
 * checkedList and checkedNum hold the selection for callers, and CheckCallBack reports each change
 * in multi-select mode.
 */
package com.ixtalor.qingkcloud.mvc.paike.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.ImgBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.ImageLoader;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片
 */
public class PicAdapter extends IPullToRefreshListAdapter<ImgBean> implements AbsListView.OnScrollListener {
    private  String pageType;
    /**
     * 所有图片的地址
     */
    public static String[] URLS;
    private ImageLoader mImageLoader;
    private CheckCallBack checkCallBack; //点击ImgView的回调函数
    /**
     * Upper limit for multi-select; once checkedNum reaches it, a new selection is refused with a
     * toast.
     */
    private int maxPicNum;
    /**
     * 第一次显示图片的下标
     */
    private int mStart;
    /**
     * 最后显示图片的下标之后一位
     */
    private int mEnd;
    /**
     * 记录是否刚打开程序，用于解决进入程序不滚动屏幕，不会下载图片的问题。
     */
    private boolean mFirstIn;

    /**
     * Public selection state read by callers. The click handlers update it directly; it is not
     * recounted from the beans' selected flags.
     */
    public int  checkedNum=0;
    public List<ImgBean> checkedList=new ArrayList<>();
    /**
     * In single-select mode this is the item cleared on the next tap; getView also points it at
     * any selected bean it binds.
     */
    private ImgBean currentSelect; //前一个选中的item，用于单选


    public interface CheckCallBack{
         void callBack();
    }


    public PicAdapter(Context context,String pageType,int maxPicNum,List<ImgBean> list, GridView view, CheckCallBack checkCallBack){
        super(context);
        this.pageType=pageType;
        this.maxPicNum=maxPicNum;
        this.checkCallBack=checkCallBack;
        // The caller's list becomes the adapter's data directly, and its thumbnail paths are
        // copied into URLS before the loader is created.
        viewList=list;
        setUrlArray(viewList);
        mImageLoader=new ImageLoader(view);
        // Registering as the scroll listener puts the adapter in control of when the loader
        // fetches images.
        view.setOnScrollListener(this);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,View convertView, ViewGroup parent) {
        PicViewHolder holder;

        if(convertView==null){
            holder=new PicViewHolder();
            convertView= inflater.inflate(R.layout.pic_layout_items, null);
            holder.imgView= (ImageView) convertView.findViewById(R.id.choosePic_imgView);
            holder.checkView= (ImageView) convertView.findViewById(R.id.choosePic_checkView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        }else{
            holder= (PicViewHolder) convertView.getTag();
        }
        ImgBean bean=getItem(position);

        if(bean.isSelected()){
                holder.checkView.setImageDrawable(context.getResources().getDrawable(R.mipmap.zt_paike_checked));
                CommonUtils.setThemeCheckViewBackground(context, holder.checkView);
                currentSelect=bean;
        }else{
                holder.checkView.setImageDrawable(context.getResources().getDrawable(R.mipmap.bt_paike__unchecked));
                CommonUtils.setThemeCheckViewBackground(context, holder.checkView,Color.TRANSPARENT);
        }
        //每行显示3个
        ViewGroup.LayoutParams params=holder.imgView.getLayoutParams();
        // Three columns with 8 px of total gaps: a 1080 px screen gives (1080-8)/3 = 357 px after
        // integer division, used for both sides.
        params.width=(CommonUtils.getScreenWidth(context)-8)/3;
        params.height=params.width;
        holder.imgView.setLayoutParams(params);
        // A bean with a drawable id shows that resource directly and bypasses the loader.
        if(bean.getDrawableId()>0){
            holder.imgView.setImageResource(bean.getDrawableId());
        }else{
            String  thumbnails_img=bean.getThumbnails_img();
            // Tagging the view with its path records which thumbnail a recycled view is currently
            // bound to.
            holder.imgView.setTag(thumbnails_img);
            mImageLoader.showImageByAsyncTask(thumbnails_img, holder.imgView);
        }
        final PicViewHolder finalHolder = holder;
        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multi-select branch: toggles this bean and updates only this cell's check mark
                // in place, without rebinding the grid.
                if(!"personMessagePage".equals(pageType)){
                    if(bean.isSelected()){
                        finalHolder.checkView.setImageDrawable(null);
                            checkedNum--;
                            checkedList.remove(bean);
                        bean.setSelected(false);
                        CommonUtils.setThemeCheckViewBackground(context, finalHolder.checkView,Color.TRANSPARENT);
                        finalHolder.checkView.setImageDrawable(context.getResources().getDrawable(R.mipmap.bt_paike__unchecked));

                    }else{
                            // At the limit the tap returns early, so the selection is unchanged
                            // and the callback does not fire. With maxPicNum 9 and nine already
                            // selected, a tenth tap only shows the toast.
                            if(checkedNum>=maxPicNum){
                                ToaskShow.showToast(context, "最多只能选择" + maxPicNum + "张图片", Toast.LENGTH_SHORT);
                                return;
                            }

                        checkedList.add(bean);
                            checkedNum++;
                            finalHolder.checkView.setImageDrawable(context.getResources().getDrawable(R.mipmap.zt_paike_checked));
                        bean.setSelected(true);
                        finalHolder.checkView.setImageDrawable(context.getResources().getDrawable(R.mipmap.zt_paike_checked));
                        CommonUtils.setThemeCheckViewBackground(context, finalHolder.checkView);
                    }
                    if(checkCallBack!=null){
                        checkCallBack.callBack();
                    }

                }else{
                    // Single-select: the previous choice is cleared and replaced, then the whole
                    // grid is refreshed so the old cell loses its check mark. Tapping the image
                    // that is already selected removes and re-adds it, so it stays selected and
                    // checkedNum ends where it started.
                    if(currentSelect!=null){
                        currentSelect.setSelected(false);
                        checkedList.remove(currentSelect);
                        checkedNum--;
                    }
                    currentSelect=bean;
                    checkedList.add(currentSelect);
                    bean.setSelected(true);
                    checkedNum++;
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }


    static class PicViewHolder {
        ImageView  imgView;
        ImageView  checkView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // mEnd is one past the last visible index: with first 3 and 12 visible, the range is 3 to
        // 15.
        mStart = firstVisibleItem;
        mEnd = firstVisibleItem + visibleItemCount;
        // 第一次显示图片，下载图片
        if (mFirstIn && visibleItemCount > 0) {
            // The idle scroll-state callback only arrives after the user scrolls, so without this
            // nothing would load on first display. The flag runs the first load once, on the first
            // callback that has visible items.
            mImageLoader.loadImages(mStart, mEnd);
            mFirstIn = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停止滚动，加载可见项
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            mImageLoader.loadImages(mStart, mEnd);
        } else {
            // 滚动时停止所有任务
            mImageLoader.cancelAllTasks();
        }
    }

    /**
     * URLS is static, so every PicAdapter shares it and each call here replaces it. The array is
     * rebuilt in list order, so index i matches list position i, and the first-display load is
     * rearmed.
     */
    public void setUrlArray(List<ImgBean> imgList){
        URLS=new String[imgList.size()];
        for(int i=0;i<imgList.size();i++){
            URLS[i]=imgList.get(i).getThumbnails_img();
        }
        mFirstIn=true;
    }
}
