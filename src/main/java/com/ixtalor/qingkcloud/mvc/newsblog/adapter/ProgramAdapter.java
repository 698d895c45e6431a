/*
 * Shows ProgramTypeBean items as pictures loaded from each item's flag image URL. getView reuses
 * row views through a BaseListViewHolder kept in the view tag. It then picks one of two layouts
 * from numClomns: with more than one column only a sized picture shows, and with one column a
 * titled row with the item name and a small picture shows. setNumClomns affects only rows drawn
 * after the call, so callers should set it before the list is shown or refresh the list
 * afterwards.
 */
package com.ixtalor.qingkcloud.mvc.newsblog.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.BaseListViewHolder;
import com.ixtalor.qingkcloud.bean.ProgramTypeBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

/**
 *
 * 类描述:栏目推荐列表适配器
 */

public class ProgramAdapter extends IPullToRefreshListAdapter<ProgramTypeBean> {
    
    /**
     * Column count used to size the pictures; a value above 1 selects the picture-only layout, and
     * 1 or less selects the titled row.
     */
    private int numClomns=2;

    public ProgramAdapter(Context context){
        super(context);
    }
    
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder baseListViewHolder=null;
        // A null convertView means no recycled row is available, so a fresh view is inflated and
        // its children are looked up once and cached in the holder tag.
        if(convertView==null){
            baseListViewHolder=new BaseListViewHolder();
            convertView=inflater.inflate(R.layout.program_layout, null);
            baseListViewHolder.imgView = (ImageView) convertView.findViewById(R.id.website_imgView);
            baseListViewHolder.msImg = (ImageView) convertView.findViewById(R.id.channel_singlePic);
            baseListViewHolder.firstNameView=(TextView) convertView.findViewById(R.id.channel_nameView);
            baseListViewHolder.titleLayout=(RelativeLayout)convertView.findViewById(R.id.single_pic_part);
            convertView.setTag(baseListViewHolder);
            {//让控件实现智能适配
                AutoUtils.autoSize(convertView);
            }
        }else{
            baseListViewHolder=(BaseListViewHolder) convertView.getTag();
        }
        ViewGroup.LayoutParams layoutParams=baseListViewHolder.imgView.getLayoutParams();
        ProgramTypeBean bean=this.getItem(position);
        String flagImg=bean.getFlagImg();
        if(numClomns>1){//大于一列
            baseListViewHolder.titleLayout.setVisibility(View.GONE);
            baseListViewHolder.imgView.setVisibility(View.VISIBLE);
            // Splits the screen width, less 50 scaled pixels, evenly among the columns; a 1080 px
            // screen with a scale factor of 1.0 and 2 columns gives (1080 - 50) / 2 = 515 px.
            layoutParams.width= (int) ((CommonUtils.getScreenWidth(context) - 50 * AutoUtils.getPercentWidth1px()) /numClomns);
            // Keeps a 330:236 width-to-height ratio with integer math, so 515 * 236 / 330 = 368.
            layoutParams.height=layoutParams.width*236/330;
            baseListViewHolder.imgView.setLayoutParams(layoutParams);
            if (!CommonUtils.isEmpty(flagImg)) {
                Picasso.with(context).load(flagImg).resize(layoutParams.width, layoutParams.height)
                        .placeholder(R.mipmap.singlepicdefault).error(R.mipmap.singlepicdefault)
                        .config(Bitmap.Config.RGB_565).into(baseListViewHolder.imgView);
            } else {
                // Cancelling first matters for recycled rows, because a load still pending from
                // the row's previous item would otherwise finish later and replace the default
                // picture.
                Picasso.with(context).cancelRequest(baseListViewHolder.imgView);
                baseListViewHolder.imgView.setImageResource(R.mipmap.twopicdefault);
            }
        }else{
            baseListViewHolder.titleLayout.setVisibility(View.VISIBLE);
            baseListViewHolder.imgView.setVisibility(View.GONE);
            baseListViewHolder.firstNameView.setText(bean.getItemsName());
            if (!CommonUtils.isEmpty(flagImg)) {
                Picasso.with(context).load(flagImg)
                        .placeholder(R.mipmap.singlepicdefault).error(R.mipmap.singlepicdefault)
                        .config(Bitmap.Config.RGB_565).into(baseListViewHolder.msImg);
            } else {
                Picasso.with(context).cancelRequest(baseListViewHolder.msImg);
                baseListViewHolder.msImg.setImageResource(R.mipmap.singlepicdefault);
            }
        }
        return convertView;
    }

    public void setNumClomns(int numClomns) {
        this.numClomns = numClomns;
    }
}
