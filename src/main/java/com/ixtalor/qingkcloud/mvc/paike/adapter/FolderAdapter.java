/*
 * Shows one row per photo folder in a picture picker. Each item is a folder path string, and the
 * map given to setDataMap supplies the images in that folder. getView binds the path as the folder
 * name, shows the image count, and loads a square thumbnail of the folder's first image from local
 * storage with Picasso. setDataMap must be called before the list is bound. Every listed folder
 * needs a map entry with at least one image, because getView reads get(0).
 */
package com.ixtalor.qingkcloud.mvc.paike.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.ImgBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 编辑投稿，选择图片
 */
public class FolderAdapter extends IPullToRefreshListAdapter<String> {

    /**
     * Keyed by the same folder path strings that the adapter holds as items, so each lookup needs
     * an exact string match.
     */
    private Map<String,List<ImgBean>> dataMap; //文件夹作为key,文件夹里面的所有图片作为value

    public FolderAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDataMap(Map<String,List<ImgBean>> dataMap){
        this.dataMap=dataMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FolderViewHolder holder;

        if(convertView==null){
            // A row view is inflated only once; its child views are cached in a FolderViewHolder
            // tag, so recycled rows skip the findViewById calls.
            convertView= inflater.inflate(R.layout.pic_folder_layout, null);
            holder=new FolderViewHolder();
            holder.nameView= (TextView) convertView.findViewById(R.id.folder_nameView);
            holder.numView= (TextView) convertView.findViewById(R.id.folder_numView);
            holder.imgView= (ImageView) convertView.findViewById(R.id.folder_imgView);
            convertView.setTag(holder);
        }else{
            holder= (FolderViewHolder) convertView.getTag();
        }
        AutoUtils.auto(convertView);

        String  filePath=getItem(position);

        holder.nameView.setText(getItem(position));
        // The count is the size of that folder's image list: 12 images gives "共有12张图片".
        holder.numView.setText("共有"+dataMap.get(filePath).size()+"张图片");

        //加载图片
        ImgBean imgBean=dataMap.get(filePath).get(0);
        // The thumbnail side in pixels is 116 design units scaled by AutoUtils to the screen
        // width. It is used for both width and height, so the centre crop is square.
        int imgWidth= (int) (AutoUtils.getPercentWidth1px()*116);
        String  thumbnails_img=imgBean.getThumbnails_img();

        // An image is loaded only when the first image has a thumbnail path. RGB_565 stores 2
        // bytes per pixel instead of ARGB_8888's 4 and has no alpha channel.
        if(!CommonUtils.isEmpty(thumbnails_img)){
            Picasso.with(context).load(new File(thumbnails_img)).placeholder(R.mipmap.paike_listdefault).error(R.mipmap.paike_listdefault)
                    .config(Bitmap.Config.RGB_565).resize(imgWidth,imgWidth).centerCrop().into(holder.imgView);
        }

        return convertView;
    }

    static class FolderViewHolder{
        TextView nameView;
        TextView  numView;
        ImageView imgView;
    }
}
