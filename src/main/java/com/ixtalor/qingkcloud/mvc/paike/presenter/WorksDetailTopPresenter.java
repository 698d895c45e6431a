package com.ixtalor.qingkcloud.mvc.paike.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.WorksBean;
import com.ixtalor.qingkcloud.comment.CommentModel;
import com.ixtalor.qingkcloud.general.listener.PraiseListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.circle.BigImageActivity;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 拍客作品详情的头部：作者、作品内容与图片、点赞
 */
public class WorksDetailTopPresenter extends LinearLayout implements View.OnClickListener, PraiseListener {
    private Context context;
    private WorksBean worksBean;
    private ImageView headImg;
    private TextView nameView;
    private TextView timeView;
    private TextView statusView;
    private TextView titleView;
    private TextView snapTitleView;
    private TextView contentView;
    private LinearLayout imgLayout;
    private View zanPart;
    private ImageView zanImg;
    private TextView zanNum;

    public WorksDetailTopPresenter(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.works_detail_toplayout, this);
        AutoUtils.auto(this);
        headImg = (ImageView) findViewById(R.id.works_headImg);
        nameView = (TextView) findViewById(R.id.works_name);
        timeView = (TextView) findViewById(R.id.works_time);
        statusView = (TextView) findViewById(R.id.works_status);
        titleView = (TextView) findViewById(R.id.works_title);
        snapTitleView = (TextView) findViewById(R.id.works_snapTitle);
        contentView = (TextView) findViewById(R.id.works_content);
        imgLayout = (LinearLayout) findViewById(R.id.works_imgLayout);
        zanPart = findViewById(R.id.works_zanPart);
        zanImg = (ImageView) findViewById(R.id.works_zanImg);
        zanNum = (TextView) findViewById(R.id.works_zanNum);
        zanPart.setOnClickListener(this);
    }

    public void setData(WorksBean bean) {
        worksBean = bean;
        CommonUtils.setUserHeadImg(context, headImg, bean.getHeadImg());
        nameView.setText(bean.getCustomerName());
        timeView.setText(CommonUtils.isEmpty(bean.getIpLocation()) ? bean.getCreateTime() : bean.getCreateTime() + "  " + bean.getIpLocation());
        titleView.setText(bean.getTitle());
        contentView.setText(bean.getContent());
        contentView.setVisibility(CommonUtils.isEmpty(bean.getContent()) ? GONE : VISIBLE);
        snapTitleView.setText(bean.getSnapTitle());
        snapTitleView.setVisibility(bean.isShowSnapTitle() ? VISIBLE : GONE);
        //"publish" 为已发布，可点赞；否则显示审核状态
        boolean isPublish = "publish".equals(bean.getStatus());
        statusView.setText("examineNo".equals(bean.getStatus()) ? "未通过" : "审核中");
        statusView.setVisibility(isPublish ? GONE : VISIBLE);
        zanPart.setVisibility(isPublish ? VISIBLE : GONE);
        zanImg.setImageResource("1".equals(bean.getIsLike()) ? R.mipmap.ic_pinglun_yizan : R.mipmap.ic_pinglun_zan);
        zanNum.setText(CommonUtils.isEmpty(bean.getLikeNum()) ? "0" : bean.getLikeNum());
        setImages(bean.getImgUrls());
    }

    /**
     * 作品图片，逗号分隔，点击看大图
     */
    private void setImages(final String imgUrls) {
        imgLayout.removeAllViews();
        if (CommonUtils.isEmpty(imgUrls)) {
            return;
        }
        String[] images = imgUrls.split(",");
        for (int i = 0; i < images.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.bottomMargin = CommonUtils.dip2px(context, 8);
            imgLayout.addView(imageView, params);
            Picasso.with(context).load(images[i].split("\\?")[0].trim())
                    .placeholder(R.mipmap.paike_listdefault).error(R.mipmap.paike_listdefault)
                    .config(Bitmap.Config.RGB_565).into(imageView);
            final int selectNum = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BigImageActivity.class);
                    intent.putExtra("imgurl", imgUrls);
                    intent.putExtra("currentNum", Integer.toString(selectNum));
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (worksBean == null || CommonUtils.skipLoginPage(context)) {
            return;
        }
        if ("1".equals(worksBean.getIsLike())) {
            ToaskShow.showToast(context, "您已经赞过了呢", Toast.LENGTH_SHORT);
            return;
        }
        new CommentModel(context).praise(worksBean.getWorksId(), "works", this);
    }

    @Override
    public void prizeSuccessListener(String praiseCount) {
        worksBean.setIsLike("1");
        worksBean.setLikeNum(praiseCount);
        zanImg.setImageResource(R.mipmap.ic_pinglun_yizan);
        zanNum.setText(praiseCount);
    }

    @Override
    public void prizeErroListener() {
        ToaskShow.showToast(context, "点赞失败，请稍后重试", Toast.LENGTH_SHORT);
    }
}
