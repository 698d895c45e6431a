/*
 * Builds the header of a circle detail screen as a LinearLayout that inflates circle_top_layout
 * into itself and binds its child views. setCircleMessage then fills it with a circle's name,
 * description, topic count and two images. Each constructor stores the context and inflater before
 * initView runs, because initView inflates through that inflater and the later Picasso loads use
 * the context. One image source feeds both a square bordered icon and a blurred full-width
 * background, and bundled drawables are used when the circle has no image.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CircleBean;
import com.ixtalor.qingkcloud.bean.Topic;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.transform.BorderTransform;
import com.ixtalor.qingkcloud.mvc.liveaudio.tranformation.BlurTransformation;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CircleDetailPresenter extends LinearLayout{
    private final static String TAG = "CircleDetailPresenter";
    @BindView(R.id.cirDetail_imgbg)
    ImageView imgBg;
    @BindView(R.id.cirDetail_cirImg)
    ImageView cirImg;
    @BindView(R.id.cirDetail_cirName)
    TextView cirName;
    @BindView(R.id.cirDetail_topicNum)
    TextView topicNum;
    @BindView(R.id.cirDetail_description)
    TextView description;
    @BindView(R.id.cirDetail_spaceView)
    View spaceView;
    @BindView(R.id.cirDetail_topLayout)
    LinearLayout cirDetailTopLayout;

    private LayoutInflater inflater;
    private Context context;
    public CircleDetailPresenter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    public CircleDetailPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    public CircleDetailPresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    /**
     * Inflation must come before ButterKnife.bind, because the binding looks up each required
     * child by id and fails if it is missing. AutoUtils.auto then scales the inflated children to
     * the screen.
     */
    private void initView() {
        PrintLog.printDebug(TAG, "==圈子详情页头部 初始化布局文件==");
        inflater.inflate(R.layout.circle_top_layout, this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
    }




    /**
     * Makes spaceView visible, exactly as setRecomData does.
     */
    public void hasNoRecom(List<Topic> list) {
        spaceView.setVisibility(View.VISIBLE);
    }

    public void setCircleMessage(CircleBean bean) {
        // Icon side in pixels is 124 design units scaled by the AutoLayout width factor, so a
        // factor of 1.5 gives 186 pixels.
        int cirImgSize = (int)(124 * AutoUtils.getPercentWidth1px());
        // String concatenation turns any value into text, so a null name shows as "null".
        cirName.setText(""+bean.getCircelName());
        description.setText(""+bean.getCircleDescription());
        if(!CommonUtils.isEmpty(bean.getCircelImg())) {
            // The icon and the background below both load the same image string; the icon shows
            // circledefault while loading or on error.
            Picasso.with(context).load(bean.getCircelImg()).placeholder(R.mipmap.circledefault)
                    .error(R.mipmap.circledefault).transform(new BorderTransform(10,0))
                    .resize(cirImgSize,cirImgSize).centerCrop().into(cirImg);
            // Background is the same image blurred, decoded as RGB_565 (2 bytes per pixel instead
            // of 4 for ARGB_8888), and cropped to the screen width by 286 scaled design units of
            // height.
            Picasso.with(context).load(bean.getCircelImg())
                    .transform(new BlurTransformation(50))
                    .placeholder(R.color.pk_title_color).error(R.color.pk_title_color)
                    .config(Bitmap.Config.RGB_565)
                    .resize(CommonUtils.getScreenWidth(context),(int)(286 * AutoUtils.getPercentHeight1px()))
                    .centerCrop().into(imgBg);
        } else {
            // With no image, both the background and the icon come from bundled drawables with the
            // same blur, sizes and border as above.
            Picasso.with(context).load(R.mipmap.livevideo_videoviewbg)
                    .transform(new BlurTransformation(50))
                    .config(Bitmap.Config.RGB_565)
                    .resize(CommonUtils.getScreenWidth(context),(int)(286 * AutoUtils.getPercentHeight1px()))
                    .centerCrop().into(imgBg);
            Picasso.with(context).load(R.mipmap.pic_quanzi_default).
                    placeholder(R.mipmap.pic_quanzi_default)
                    .error(R.mipmap.pic_quanzi_default).transform(new BorderTransform(10,0))
                    .resize(cirImgSize,cirImgSize).centerCrop().into(cirImg);
        }
        topicNum.setText("话题  "+bean.getTopicCount());
        cirDetailTopLayout.setVisibility(View.VISIBLE);
    }

    public void setRecomData(List<Topic> list) {
        spaceView.setVisibility(View.VISIBLE);
    }
}
