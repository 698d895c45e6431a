/*
 * A RelativeLayout that serves as the header of a recommended-content section, inflating
 * index_recommendtitle into itself and wiring its "more" entry. Callers construct it and must then
 * call setData, which stores the bar and ad style and runs initView. The bound views stay null
 * until then, so getContentTextView returns null and setShowNewsChangeView has no effect before
 * setData. Sizing goes through AutoLayoutHelper and AutoRelativeLayout parameters so the
 * autolayout library scales the children.
 */
package com.ixtalor.qingkcloud.mvc.homepage.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.RecommendBar;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

public class RecommendContentTitlePresenter extends RelativeLayout {
    @BindView(R.id.recommend_tips)
    View recommendTips;
    @BindView(R.id.contentTextView)
    TextView contentTextView;
    @BindView(R.id.recommend_img)
    ImageView recommendImg;
    @BindView(R.id.content_more)
    RelativeLayout contentMore;
    @BindView(R.id.change)
    RelativeLayout changeLayout;
    @BindView(R.id.line)
    View zhuZhanLineView;
    @BindView(R.id.moreTextView)
    TextView moreTextView;
    private RecommendBar myRecommendBar;
    private Context context;
    private String programType;
    private LayoutInflater inflater;
    private String ad_style;
    /**
     * Adjusts the children's scaled layout parameters before each measure pass; see onMeasure.
     */
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public RecommendContentTitlePresenter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the bar and style but builds no views; setData still has to be called, and it
     * overwrites both values.
     */
    public RecommendContentTitlePresenter(Context context, RecommendBar recommendBar, String adStyle) {
        super(context);
        this.context = context;
        this.myRecommendBar = recommendBar;
        ad_style = adStyle;
        inflater = LayoutInflater.from(context);
    }

    public RecommendContentTitlePresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @SuppressLint("NewApi")
    public RecommendContentTitlePresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Each call inflates the layout into this view again, so a second setData call adds a second
     * copy of the header.
     */
    private void initView() {
        inflater.inflate(R.layout.index_recommendtitle, this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        this.contentTextView.setText(CommonUtils.convertTitle8(myRecommendBar.getTitle()));
        programType = myRecommendBar.getRecommendType();
        LogUtils.d("initView: ---programType--" + programType);
        // The colour stored in preferences under statusColor tints the change button's background.
        int colorInt = SharedPreUtils.getPreIntInfo(getContext(),"statusColor");
        CommonUtils.setBgTintDrawable(changeLayout,colorInt);
        // The bar must carry a recommend type, since equals is called on it directly. For qkredian
        // the title, tips and more entry are hidden and the image, change button and divider are
        // shown; setShowNewsChangeView undoes this.
        if (programType.equals("qkredian")) {
            this.contentMore.setVisibility(GONE);
            this.recommendTips.setVisibility(GONE);
            this.contentTextView.setVisibility(GONE);
            this.recommendImg.setVisibility(VISIBLE);
            this.changeLayout.setVisibility(VISIBLE);
            this.zhuZhanLineView.setVisibility(VISIBLE);
        } else {
            // For shujuzhanshi the more label is relabelled 排行榜 (ranking list).
            if (programType.equals("shujuzhanshi")) {
                moreTextView.setText("排行榜");
            }
        }
        if (!"subject_detail".equals(programType)) {
            contentMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myRecommendBar != null && myRecommendBar.getMore() != null) {
                        if (EmptyUtils.isNotEmpty(myRecommendBar.getMore())) {
                            String url = "";
                            if(myRecommendBar.getMore().contains("?")){
                                url = myRecommendBar.getMore() + "&targetName=" + myRecommendBar.getTitle() +
                                        "&ad_style" + "=" + ad_style;
                            }else {
                                url = myRecommendBar.getMore() + "?targetName=" + myRecommendBar.getTitle() +
                                        "&ad_style" + "=" + ad_style;
                            }
                            PageRouter.openUrl(context, url);
                        } else if (TextUtils.equals(myRecommendBar.getRecommendType(), "qkmarktuijian")||
                                TextUtils.equals(myRecommendBar.getRecommendType(),"qkmarkneirongtuijian")){
                            // Without a more URL, the two qkmark recommend types open the
                            // qkmarkRank page with rank type 1; any other type does nothing.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("qkmark_rank_type", "1");
                            PageRouter.open(context, "qkmarkRank", map, true);
                        }

                    }
                }
            });
        } else {
            // 专题显示“更多”入口
            contentMore.setVisibility(VISIBLE);
            contentMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For subject details the ad style value is sent as recomId, and the bar title
                    // is sent as recomName only when a bar is set.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("recomId",ad_style);
                    if (myRecommendBar != null) {
                        params.put("recomName",myRecommendBar.getTitle());
                    }
                    PageRouter.open(context, "subjectMoreList", params,true);
                }
            });
        }
        CommonUtils.setThemeBackground(context,recommendTips);
    }

    public TextView getContentTextView() {
        return contentTextView;
    }
    public RelativeLayout getZhuZhanchangeLayout() {
        return changeLayout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in edit mode, so the layout preview does not run the scaling helper.
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Children inflated into this view get autolayout parameters, which mHelper can then adjust.
     */
    @Override
    public AutoRelativeLayout.LayoutParams generateLayoutParams(
            AttributeSet attrs) {
        return new AutoRelativeLayout.LayoutParams(getContext(), attrs);
    }

    public void setData(RecommendBar recommendBar, String adStyle) {
        myRecommendBar = recommendBar;
        ad_style = adStyle;
        initView();
    }
    /**
     * Restores the ordinary news header: title, tips and more entry visible, image and divider
     * hidden, change button still visible. Exceptions, such as from calling it before setData
     * binds the views, are caught and printed.
     */
    public void setShowNewsChangeView(){
        try{
            contentMore.setVisibility(VISIBLE);
            recommendTips.setVisibility(VISIBLE);
            contentTextView.setVisibility(VISIBLE);
            recommendImg.setVisibility(GONE);
            changeLayout.setVisibility(VISIBLE);
            zhuZhanLineView.setVisibility(GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces only the field reference; the view shown in the layout stays the same.
     */
    public void setZhuZhanchangeLayout(RelativeLayout changeLayout) {
        this.changeLayout = changeLayout;
    }
}
