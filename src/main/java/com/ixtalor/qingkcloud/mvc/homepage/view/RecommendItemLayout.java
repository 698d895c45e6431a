package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.RecommendContentBean;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.squareup.picasso.Picasso;

/**
 * 推荐位多列样式(Double/Three)的一项：上图下文，按pageType取对应字段
 */
public class RecommendItemLayout extends LinearLayout {

    public RecommendItemLayout(Context context, RecommendContentBean bean, String pageType, int column) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pic_grid_layout, this);
        ImageView imgView = (ImageView) findViewById(R.id.pic_grid_imgView);
        TextView firstName = (TextView) findViewById(R.id.pic_grid_firstName);
        TextView thirdName = (TextView) findViewById(R.id.pic_grid_thirdName);

        String img, name, info;
        if ("shangpintui".equals(pageType)) {//商品
            img = bean.getImages();
            name = bean.getName();
            info = TextUtils.isEmpty(bean.getPrice()) ? null : "¥" + bean.getPrice();
        } else if ("qkredian".equals(pageType)) {//热点
            img = bean.getHotImg();
            name = bean.getHotTitle();
            info = bean.getHotSite();
        } else if ("daohangtui".equals(pageType)) {//应用
            img = bean.getAppIcon();
            name = bean.getAppName();
            info = null;
        } else if ("liveList".equals(pageType)) {//直播
            img = bean.getFlagImg();
            name = bean.getLiveVideoName();
            info = bean.getNextBroadcast();
        } else {
            img = bean.getProgramImg();
            name = bean.getProgramName();
            info = bean.getPublishTime();
        }
        firstName.setText(name);
        thirdName.setText(info);
        thirdName.setVisibility(TextUtils.isEmpty(info) ? GONE : VISIBLE);

        //图片宽为列宽，宽高比330:236，应用图标为方图
        ViewGroup.LayoutParams params = imgView.getLayoutParams();
        params.width = (CommonUtils.getScreenWidth(context) - CommonUtils.dip2px(context, 8 * (column + 1))) / column;
        params.height = "daohangtui".equals(pageType) ? params.width : params.width * 236 / 330;
        imgView.setLayoutParams(params);
        int defaultImg = column == 3 ? R.mipmap.thipicdefault : R.mipmap.twopicdefault;
        if (TextUtils.isEmpty(img)) {
            imgView.setImageResource(defaultImg);
        } else {
            Picasso.with(context).load(img).placeholder(defaultImg).error(defaultImg)
                    .config(Bitmap.Config.RGB_565).into(imgView);
        }
    }
}
