/*
 * Backs the image grid of the submission editor, where each ImgBean is a chosen image and the list
 * may end with a tile whose add flag is set. getView sizes each cell to a quarter of the screen
 * width. It then shows either the add tile, which opens the PhotoDialog with the count already
 * chosen, or an image displayed according to its upload state and the network. The delete button
 * removes an item from the inherited list, keeps an add tile at the end, reports through
 * IChangeImgNum and redraws the grid. Only the three-argument constructor sets the dialog and the
 * loading animation; the one-argument one leaves both null.
 */
package com.ixtalor.qingkcloud.mvc.paike.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.ImgBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.general.commonview.PhotoDialog;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.transform.BorderTransform;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 编辑稿件-图片列表
 */
public class JoinPicAdapter extends IPullToRefreshListAdapter<ImgBean> {
    /**
     * Picker dialog opened by the add tile; it is told how many images are already chosen before
     * it is shown.
     */
    private PhotoDialog dialog;
    private Animation animation;
    /**
     * Name of the screen using the adapter; only "addWorksPage" turns on the cover badge for the
     * first image.
     */
    private String pageFrom;
    private static final String TAG="joinAdapter--";
    private IChangeImgNum changePicNum;
    /**
     * Listener called after each delete; it receives the position that was removed, not a count.
     */
    public interface IChangeImgNum{
        void imgNumCallBack(int imgNum);
    }
    public JoinPicAdapter(Context context, PhotoDialog dialog, String pageFrom){
        super(context);
        this.dialog=dialog;
        this.pageFrom=pageFrom;
        // A single animation instance is loaded once and shared by every uploading cell; the
        // linear interpolator keeps its speed constant.
        animation= AnimationUtils.loadAnimation(context,R.anim.addimg_tip);
        LinearInterpolator lin=new LinearInterpolator();
        animation.setInterpolator(lin);
    }
    public JoinPicAdapter(Context context){
        super(context);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Picks the load route by where the file lives. A path containing "data/data" is read by its
     * bare file name through openFileInput from the app's private files and decoded at full size
     * on the calling thread. Any other path is loaded from the file system by Picasso, cropped to
     * an imgWidth square and bordered.
     */
    private void setImage(String imgPath,ImageView imgView,int imgWidth,String fileName){
        if(imgPath.contains("data/data")){
            PrintLog.printDebug(TAG,"imgPath:=="+imgPath+" fileName ===  "+fileName);
            FileInputStream fis=null;
            try {
                fis=context.openFileInput(fileName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap bit   = android.graphics.BitmapFactory.decodeStream(fis);
            PrintLog.printDebug("----"+TAG,"----获取bitmao----"+bit);
            imgView.setImageBitmap(bit);
        }else{
            Picasso.with(context).load(new File(imgPath)).placeholder(R.mipmap.paike_listdefault).error(R.mipmap.paike_listdefault)
                    .config(Bitmap.Config.RGB_565).resize(imgWidth,imgWidth).centerCrop().transform(new BorderTransform(10, 0)).into(imgView);
        }
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JoinPicViewHolder holder;
        if (convertView == null) {
            holder=new JoinPicViewHolder();
            convertView = inflater.inflate(R.layout.join_piclayout, null);
            holder.picImgView = (ImageView) convertView.findViewById(R.id.joinPic_imgView);
            holder.delView = (ImageView) convertView.findViewById(R.id.joinPic_delView);
            holder.coverView= (ImageView) convertView.findViewById(R.id.joinPic_fengMian);
            holder.loadingImgView= (ImageView) convertView.findViewById(R.id.joinLoading_img);
            holder.loadingLayout= (LinearLayout) convertView.findViewById(R.id.loading_bgLayout);

            convertView.setTag(holder);
            // AutoUtils scaling runs only when a row is first created, since recycled rows already
            // carry scaled sizes.
            AutoUtils.autoSize(convertView);
        }else{
            holder= (JoinPicViewHolder) convertView.getTag();
        }

        ImgBean imgBean=getItem(position);

        // The cover badge marks the first real image as the cover, only on the add-works page; the
        // else branch hides it again on recycled cells.
        if(position==0&&!imgBean.isAddFlag()&&"addWorksPage".equals(pageFrom)){
            holder.coverView.setVisibility(View.VISIBLE);
        }else{
            holder.coverView.setVisibility(View.GONE);
        }

        //设置图片宽度
        ViewGroup.LayoutParams params=holder.picImgView.getLayoutParams();
        // Four cells per row with 72 px of total margins: a 1080 px screen gives (1080-72)/4 = 252
        // px. The same size goes to the image and to the loading overlay so both stay square and
        // aligned, and it is reapplied on every bind because cells are recycled.
        params.width=(CommonUtils.getScreenWidth(context)-72)/4;
        params.height=params.width;
        holder.picImgView.setLayoutParams(params);
        ViewGroup.LayoutParams loadimgParams=holder.loadingLayout.getLayoutParams();
        loadimgParams.width =params.width;
        loadimgParams.height=params.width;
        holder.loadingLayout.setLayoutParams(loadimgParams);

        //判断最后一张是否为添加图片
        if(position==viewList.size()-1&&imgBean.isAddFlag()){
            // A cell counts as the add tile only when it is last and its add flag is set. This
            // branch clears the image-cell background, hides the delete button, and stops any
            // spinner a recycled cell may still be running.
            holder.picImgView.setBackgroundColor(Color.TRANSPARENT);
            Picasso.with(context).load(R.mipmap.bt_fabu_piczengjia).placeholder(R.mipmap.paike_listdefault)
                    .error(R.mipmap.paike_listdefault).config(Bitmap.Config.RGB_565).resize(params.width,params.width).centerCrop().into(holder.picImgView);
            holder.delView.setVisibility(View.GONE);
            holder.picImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(dialog!=null){
                        // The count passed to the dialog leaves out the add tile: with [a, b, add]
                        // the last item is the add tile, so setSelectNum(2).
                        if(viewList.get(viewList.size()-1).isAddFlag()){
                            dialog.setSelectNum(viewList.size()-1);
                        }else{
                            dialog.setSelectNum(viewList.size());
                        }
                        dialog.show();
                    }
                }
            });
            holder.loadingLayout.setVisibility(View.GONE);
            holder.loadingImgView.clearAnimation();

        }else{
            // Image cells drop any add-tile click listener a recycled view may still hold.
            holder.picImgView.setOnClickListener(null);
            holder.picImgView.setBackgroundResource(R.drawable.add_img_bg);
            holder.delView.setVisibility(View.VISIBLE);
            holder.loadingLayout.setVisibility(View.VISIBLE);
            String  thumbnails_img=imgBean.getThumbnails_img();
            // Display states, in order: no thumbnail path shows the failure image; a stored
            // drawable id comes next; a finished upload shows the image; an unfinished one shows
            // the image with the spinner when online, or the failure image when offline.
            if(!CommonUtils.isEmpty(thumbnails_img)){
                if(imgBean.getDrawableId()>0){
                    holder.picImgView.setImageResource(imgBean.getDrawableId());
                    holder.loadingLayout.setVisibility(View.GONE);
                }else{
                    if(imgBean.isUploadComplete()){
                        setImage(thumbnails_img, holder.picImgView, params.width, imgBean.getImgName());
                        holder.loadingLayout.setVisibility(View.GONE);
                        if(animation!=null){
                            holder.loadingImgView.clearAnimation();
                        }
                    }else{
                        if(CommonUtils.isNetOk(context)){
                            setImage(thumbnails_img, holder.picImgView, params.width, imgBean.getImgName());
                            holder.loadingImgView.startAnimation(animation);
                        }else{
                            holder.loadingLayout.setVisibility(View.GONE);
                            holder.picImgView.setImageResource(R.mipmap.pic_fabu_scshibai);
                            // Storing the failure drawable on the bean sends later binds into the
                            // drawable-id branch, so the cell keeps the failure image even once
                            // the network is back.
                            imgBean.setDrawableId(R.mipmap.pic_fabu_scshibai);
                        }
                    }
                }

            }else{
                holder.picImgView.setImageResource(R.mipmap.pic_fabu_scshibai);
                holder.loadingLayout.setVisibility(View.GONE);
            }
        }
        holder.delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this cell was bound. After the removal an add
                // tile is appended if the last item is no longer one. Removing b from [a, b, c]
                // gives [a, c, add]; removing a from [a, b, add] gives [b, add] with nothing
                // appended.
                viewList.remove(position);
                if(!viewList.get(viewList.size()-1).isAddFlag()){
                    ImgBean addImg=new ImgBean();
                    addImg.setAddFlag(true);
                    viewList.add(addImg);
                }
                if(changePicNum!=null){
                    changePicNum.imgNumCallBack(position);
                }
                // The edited list is handed back through the inherited setResultList before the
                // grid is redrawn.
                setResultList(viewList);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public void setChangePicNum(IChangeImgNum changePicNum) {
        this.changePicNum = changePicNum;
    }

    static class JoinPicViewHolder{
        ImageView picImgView;
        ImageView delView;
        ImageView coverView;
        ImageView loadingImgView;
        LinearLayout loadingLayout;
    }
}
