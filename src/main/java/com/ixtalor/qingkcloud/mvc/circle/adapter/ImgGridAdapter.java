/*
 * Lays out image URLs in a grid of square cells and loads each with Picasso. The side of each cell
 * is derived from the screen width and pageType. On the two topic-list page types, the third cell
 * shows a total-count label when imgNum is above three.
 */
package com.ixtalor.qingkcloud.mvc.circle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

/**
 *   圈子中图片列表适配器
 */
public class ImgGridAdapter extends IPullToRefreshListAdapter<String> {

    /**
     * Only "recomTopicList" and "myTopicListPage" are recognised. Null or any other value takes
     * the default sizing.
     */
    private String pageType;//页面类型
    /**
     * Total image count, which can be larger than the items actually bound. It is only read for
     * the label on position 2.
     */
    private int imgNum;//一共的图片数量


    public ImgGridAdapter(Context context) {
        super(context);
    }

    public ImgGridAdapter(Context context,String pageType,int imgNum) {
        super(context);
        this.pageType=pageType;
        this.imgNum=imgNum;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImgGridViewHolder holder = null;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the XML layout params are kept.
            convertView = inflater.inflate(R.layout.img_gridview_layout, parent, false);
            holder = new ImgGridViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img_itemView);
            holder.numView = (TextView) convertView.findViewById(R.id.imgNumView);
            convertView.setTag(holder);
        } else {
            holder = (ImgGridViewHolder)convertView.getTag();
        }
        AutoUtils.autoSize(convertView);

        String imgUrl=getItem(position);
        // A fresh params object on every bind replaces whatever the recycled ImageView had.
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        int wid;
        if("recomTopicList".equals(pageType)){//推荐话题列表
            // Screen width minus 80 width-scaled units, split three ways. For example, 1080 px
            // with a ratio of 1.5 gives (1080-120)/3 = 320 px per side.
            wid=(int) ((CommonUtils.getScreenWidth(context)-AutoUtils.getPercentWidth1px()*80)/3);
            lp.rightMargin=(int)(10* AutoUtils.getPercentWidth1px());
            // The label appears only on the third cell. For example, imgNum 5 shows 5 there, while
            // four images or fewer hide it.
            if(position==2&&imgNum>3){
                holder.numView.setText("共"+imgNum+"张");
                holder.numView.setVisibility(View.VISIBLE);
            }else{
                holder.numView.setVisibility(View.GONE);
            }
        }else if("myTopicListPage".equals(pageType)){//我的话题列表页
            // Subtracts 260 units scaled by the height ratio, not the width ratio used in the
            // branch above.
            wid=(int) ((CommonUtils.getScreenWidth(context)-AutoUtils.getPercentHeight1px()*260)/3);
            lp.rightMargin=(int)(10* AutoUtils.getPercentWidth1px());
            if(position==2&&imgNum>3){
                holder.numView.setText("共"+imgNum+"张");
                holder.numView.setVisibility(View.VISIBLE);
            }else{
                holder.numView.setVisibility(View.GONE);
            }
        }else{//其他
            // Subtracts 255 height-scaled units and uses a raw 10 px right margin. numView is left
            // untouched here, so it keeps its layout visibility.
            wid=(int) ((CommonUtils.getScreenWidth(context)-AutoUtils.getPercentHeight1px()*255)/3);
            lp.rightMargin=10;
        }
        // Width equals height, so every cell is square.
        lp.width=wid;
        lp.height=wid;
        holder.img.setLayoutParams(lp);
        // No resize is requested. The placeholder and error image are a color resource.
        Picasso.with(context)
                .load(imgUrl)
                .placeholder(R.color.pk_title_color)
                .error(R.color.pk_title_color)
                .config(Bitmap.Config.RGB_565)
                .into(holder.img);

        return convertView;
    }



    class ImgGridViewHolder{
        ImageView img;
        TextView numView;
    }
}
