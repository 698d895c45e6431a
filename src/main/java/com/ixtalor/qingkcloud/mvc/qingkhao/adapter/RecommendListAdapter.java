/*
 * Feeds a RecyclerView with recommendation entries of six display kinds: microblog posts with no
 * image, with one or two images, or with three or more, plus video, activity and topic entries.
 * getItemViewType reads each bean's content class and, for posts, counts the semicolon-separated
 * image URLs to pick one of the int constants. onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills it by checking the holder's class. Theme colors are read once
 * in the constructor and shared by every bind to tint the tag and keyword labels. The first three
 * positions get a hot icon before their title, and each row reports taps to an optional listener
 * with a tag equal to its view type constant.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.QkhRecommendBean;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.qingkhao.widget.MyImageSpan;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Holds the caller's list by reference, so the caller must notify the adapter after changing that
 * list for the rows to follow.
 */
public class RecommendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * INFORMATION, INFORMATION_T and INFORMATION_N all come from content class 1 and differ only
     * in image count. Each of the six constants is also passed back as the tag argument of
     * MultiClickListener.onClick for rows of that type.
     */
    public final static int INFORMATION = 1;//推荐列表有一图或者两图的情况
    /**
     * VIDEO_TYPE, ACTIVITY_TYPE and SPECIAL_TYPE map directly from content classes 2, 3 and 4.
     */
    public final static int VIDEO_TYPE = 2;
    public final static int ACTIVITY_TYPE = 3;
    public final static int SPECIAL_TYPE = 4;//专题列表
    public final static int INFORMATION_T = 5;//推荐列表有三图及以上的情况
    public final static int INFORMATION_N = 6;//推荐列表无图的情况

    private Context context;
    /**
     * Same list object the caller passed in. getItemCount and every bind read it directly, so it
     * must not be null.
     */
    private List<QkhRecommendBean> data;
    /**
     * Null until setMultiClickListener is called; taps are ignored while it stays null.
     */
    private MultiClickListener multiClickListener;
    /**
     * Screen metrics, used only to size topic images to the screen width.
     */
    private DisplayMetrics dm;
    /**
     * Read once at construction, so a later change to the stored preference is not seen by an
     * existing adapter.
     */
    private int statusColor;//青客号状态颜色
    private int solidColor;//主题色透明色
    private int strokeColor;//主题色半透明

    /**
     * Derives the two label colors from the stored status color by changing its alpha, with
     * arguments 30 and 50. Both derived colors are passed to every setShapeDrawable call that
     * styles a tag or keyword label.
     */
    public RecommendListAdapter(List<QkhRecommendBean> data, Context context) {
        this.data = data;
        this.context = context;
        dm = context.getResources().getDisplayMetrics();
        statusColor = SharedPreUtils.getPreIntInfo(context, "statusColor");
        solidColor = CommonUtils.colorChangeAlpha(statusColor, 30);
        strokeColor = CommonUtils.colorChangeAlpha(statusColor, 50);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list or a null entry falls back to INFORMATION; onBindViewHolder then returns
        // early for the null bean.
        if (data != null && data.size() != 0 && data.get(position) != null) {
            QkhRecommendBean bean = data.get(position);
            // String.valueOf lets the switch compare text whatever type the getter returns. Any
            // class other than 1 to 4 matches no case and falls back to INFORMATION.
            switch (String.valueOf(bean.getContentClass())) {
                case "1":
                    // Example: "a.jpg;b.jpg;c.jpg;" splits into three URLs and gives
                    // INFORMATION_T; "a.jpg;" gives one URL and INFORMATION; an empty image string
                    // makes SplitString return null, which gives INFORMATION_N.
                    String imgUrls[] = SplitString(bean.getMicroblogImg());
                    if (imgUrls == null) {
                        //无图推荐列表
                        return INFORMATION_N;
                    } else if (imgUrls.length >= 3)
                        return INFORMATION_T;
                    else
                        return INFORMATION;//有一图或者两图的情况
                case "2":
                    return VIDEO_TYPE;//视频页

                case "3":
                    return ACTIVITY_TYPE;//活动页

                case "4":
                    return SPECIAL_TYPE;//专题页
            }
        }
        return INFORMATION;
    }

    /**
     * Drops the last character before splitting on semicolons, so the input is expected to end
     * with ';'. Example: "x;y;" becomes "x;y" and then {"x", "y"}. Returns null when the input or
     * the trimmed text is empty by CommonUtils.isEmpty, so ";" also yields null. String.split
     * discards trailing empty pieces, so "x;;" becomes "x;" and then {"x"}.
     */
    private String[] SplitString(String str) {
        String longStr = null;
        if (!CommonUtils.isEmpty(str))
            longStr = str.substring(0, str.length() - 1);
        if (!CommonUtils.isEmpty(longStr)) {
            return longStr.split(";");
        } else
            return null;
    }

    /**
     * INFORMATION_N reuses the activity layout but binds it through ActivityTextViewHolder, which
     * reads post fields instead of activity fields. A view type not listed here yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == INFORMATION) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_item_recommend_info, parent, false);
            return new RecommendInfoViewHolder(view);
        } else if (viewType == VIDEO_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_item_recommend_video, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == ACTIVITY_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_item_recommend_activity, parent, false);
            return new ActivityViewHolder(view);
        } else if (viewType == SPECIAL_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_item_recommend_special, parent, false);
            return new SpecialViewHolder(view);
        } else if (viewType == INFORMATION_T) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_item_recommend_information, parent, false);
            return new MultiImageViewHolder(view);
        } else if (viewType == INFORMATION_N) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_item_recommend_activity, parent, false);
            return new ActivityTextViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's class rather than on the view type; each holder class is
        // created for exactly one type in onCreateViewHolder, so the class identifies the type.
        final QkhRecommendBean bean = data.get(position);
        if (bean == null)
            return;
        if (holder instanceof RecommendInfoViewHolder) {
            // Positions 0, 1 and 2 get the hot icon before the title; every branch below repeats
            // this rule.
            if (position < 3)
                setHotItem(((RecommendInfoViewHolder) holder).contentText, bean.getMicroblogName());
            else
                ((RecommendInfoViewHolder) holder).contentText.setText(bean.getMicroblogName());
            ((RecommendInfoViewHolder) holder).nameText.setText(bean.getQkMarkName());
            ((RecommendInfoViewHolder) holder).timeText.setText(bean.getPublishTime());
            //设置标签字体颜色、背景色
            ((RecommendInfoViewHolder) holder).tagText.setTextColor(statusColor);
            // Labels are styled on every bind with the same numeric arguments in every branch, so
            // tag labels look the same across all row kinds.
            CommonUtils.setShapeDrawable(((RecommendInfoViewHolder) holder).tagText,
                    1, solidColor, strokeColor, CommonUtils.dip2px(context, 7));
            //设置关键词的样式
            if (!CommonUtils.isEmpty(bean.getMicroblogTag())) {
                ((RecommendInfoViewHolder) holder).keywordText.setVisibility(View.VISIBLE);
                ((RecommendInfoViewHolder) holder).keywordText.setTextColor(statusColor);
                CommonUtils.setShapeDrawable(((RecommendInfoViewHolder) holder).keywordText,
                        1, solidColor, strokeColor, CommonUtils.dip2px(context, 7));
                ((RecommendInfoViewHolder) holder).keywordText.setText(bean.getMicroblogTag());
            } else
                ((RecommendInfoViewHolder) holder).keywordText.setVisibility(View.INVISIBLE);

            if (!CommonUtils.isEmpty(bean.getMicroblogImg())) {
                // Only the last URL of the split list is shown: for "a.jpg;b.jpg;" that is b.jpg.
                // The inner checks cover input such as ";" that is not empty but makes SplitString
                // return null.
                String imgs[] = SplitString(bean.getMicroblogImg());
                if (imgs != null && imgs.length > 0) {
                    // RGB_565 uses two bytes per pixel instead of four and drops alpha; fit()
                    // waits for the view's measured size and scales the image to it. The default
                    // image shows while loading and when loading fails.
                    if (!CommonUtils.isEmpty(imgs[imgs.length - 1]))
                        Picasso.with(context)
                                .load(imgs[imgs.length - 1])
                                .error(R.mipmap.icon_qkh_defalut_img)
                                .placeholder(R.mipmap.icon_qkh_defalut_img)
                                .config(Bitmap.Config.RGB_565)
                                .fit()
                                .into(((RecommendInfoViewHolder) holder).image);
                }
            }
            ((RecommendInfoViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and bean are captured at bind time; tag 1 equals INFORMATION.
                    if (multiClickListener != null)
                        multiClickListener.onClick(position, bean, 1);
                }
            });
        } else if (holder instanceof VideoViewHolder) {
            // The video cover loads only when its URL is non-empty and uses the large default
            // image, unlike the small one used for single-image posts.
            if (!CommonUtils.isEmpty(bean.getVideoImg()))
                Picasso.with(context)
                        .load(bean.getVideoImg())
                        .error(R.mipmap.icon_qkh_defalut_big_img)
                        .placeholder(R.mipmap.icon_qkh_defalut_big_img)
                        .config(Bitmap.Config.RGB_565)
                        .fit()
                        .into(((VideoViewHolder) holder).image);

            ((VideoViewHolder) holder).tagText.setTextColor(statusColor);
            CommonUtils.setShapeDrawable(((VideoViewHolder) holder).tagText,
                    1, solidColor, strokeColor, CommonUtils.dip2px(context, 7));

            // INVISIBLE rather than GONE keeps the keyword label's space, so the rest of the row
            // does not shift between items with and without a keyword.
            if (CommonUtils.isEmpty(bean.getVideoTag()))
                ((VideoViewHolder) holder).keywordText.setVisibility(View.INVISIBLE);
            else {
                ((VideoViewHolder) holder).keywordText.setVisibility(View.VISIBLE);
                ((VideoViewHolder) holder).keywordText.setText(bean.getVideoTag());
                ((VideoViewHolder) holder).keywordText.setTextColor(statusColor);
                CommonUtils.setShapeDrawable(((VideoViewHolder) holder).keywordText,
                        1, solidColor, strokeColor, CommonUtils.dip2px(context, 7));
            }
            if (position < 3)
                setHotItem(((VideoViewHolder) holder).contentText, bean.getVideoName());
            else
                ((VideoViewHolder) holder).contentText.setText(bean.getVideoName());
            ((VideoViewHolder) holder).nameText.setText(bean.getQkMarkName());
            ((VideoViewHolder) holder).timeText.setText(bean.getPublishTime());
            ((VideoViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag 2 equals VIDEO_TYPE.
                    if (multiClickListener != null)
                        multiClickListener.onClick(position, bean, 2);
                }
            });
        } else if (holder instanceof ActivityViewHolder) {

            ((ActivityViewHolder) holder).tagText.setTextColor(statusColor);
            CommonUtils.setShapeDrawable(((ActivityViewHolder) holder).tagText,
                    1, solidColor, strokeColor, CommonUtils.dip2px(context, 7));

            // Activity rows take their keyword and title from the lottery label and title fields
            // of the bean.
            if (CommonUtils.isEmpty(bean.getActivityLotteryLabel()))
                ((ActivityViewHolder) holder).keywordText.setVisibility(View.INVISIBLE);
            else {
                ((ActivityViewHolder) holder).keywordText.setVisibility(View.VISIBLE);
                ((ActivityViewHolder) holder).keywordText.setText(bean.getActivityLotteryLabel());
                ((ActivityViewHolder) holder).keywordText.setTextColor(statusColor);
                CommonUtils.setShapeDrawable(((ActivityViewHolder) holder).keywordText,
                        1, solidColor, strokeColor, CommonUtils.dip2px(context, 7));
            }

            if (position < 3)
                setHotItem(((ActivityViewHolder) holder).contentText, bean.getActivityLotteryTitle());
            else
                ((ActivityViewHolder) holder).contentText.setText(bean.getActivityLotteryTitle());
            ((ActivityViewHolder) holder).nameText.setText(bean.getQkMarkName());
            ((ActivityViewHolder) holder).timeText.setText(bean.getPublishTime());
            ((ActivityViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (multiClickListener != null)
                        multiClickListener.onClick(position, bean, 3);
                }
            });
        } else if (holder instanceof SpecialViewHolder) {
            if (position < 3)
                setHotItem(((SpecialViewHolder) holder).contentText, bean.getSubjectName());
            else
                ((SpecialViewHolder) holder).contentText.setText(bean.getSubjectName());
            // Width is the screen width minus 15dp on each side, and height is width / 1.7,
            // truncated. Example: with a 1080px screen and dip2px(context, 15) returning 45, width
            // is 1080 - 90 = 990 and height is (int)(990 / 1.7) = 582.
            int padding = CommonUtils.dip2px(context, 15) * 2;
            int screenW = dm.widthPixels - padding;
            // The params object is changed and then passed back through setLayoutParams, which
            // requests a new layout; changing the object alone would not re-measure the view.
            ViewGroup.LayoutParams para = ((SpecialViewHolder) holder).image.getLayoutParams();
            para.width = screenW;
            para.height = (int) (screenW / 1.7);
            ((SpecialViewHolder) holder).image.setLayoutParams(para);
            // The size is set before loading so that fit() scales the picture to the computed box.
            if (!CommonUtils.isEmpty(bean.getSubjectFlagUrl())) {
                Picasso.with(context)
                        .load(bean.getSubjectFlagUrl())
                        .error(R.mipmap.icon_qkh_defalut_big_img)
                        .placeholder(R.mipmap.icon_qkh_defalut_big_img)
                        .config(Bitmap.Config.RGB_565)
                        .fit()
                        .into(((SpecialViewHolder) holder).image);
            }
            ((SpecialViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag 4 equals SPECIAL_TYPE.
                    if (multiClickListener != null)
                        multiClickListener.onClick(position, bean, 4);
                }
            });
        } else if (holder instanceof MultiImageViewHolder) {
            ((MultiImageViewHolder) holder).tagText.setTextColor(statusColor);
            CommonUtils.setShapeDrawable(((MultiImageViewHolder) holder).tagText,
                    1, solidColor, strokeColor, CommonUtils.dip2px(context, 7));

            if (CommonUtils.isEmpty(bean.getMicroblogTag()))
                ((MultiImageViewHolder) holder).keywordText.setVisibility(View.INVISIBLE);
            else {
                ((MultiImageViewHolder) holder).keywordText.setVisibility(View.VISIBLE);
                ((MultiImageViewHolder) holder).keywordText.setText(bean.getMicroblogTag());
                ((MultiImageViewHolder) holder).keywordText.setTextColor(statusColor);
                CommonUtils.setShapeDrawable(((MultiImageViewHolder) holder).keywordText,
                        1, solidColor, strokeColor, CommonUtils.dip2px(context, 7));
            }

            ((MultiImageViewHolder) holder).nameText.setText(bean.getQkMarkName());
            ((MultiImageViewHolder) holder).timeText.setText(bean.getPublishTime());
            // Multi-image rows put the post name in titleText rather than contentText, matching
            // their own layout.
            if (position < 3)
                setHotItem(((MultiImageViewHolder) holder).titleText, bean.getMicroblogName());
            else
                ((MultiImageViewHolder) holder).titleText.setText(bean.getMicroblogName());
            // Indices 0 to 2 are read without bounds checks; this relies on getItemViewType having
            // chosen INFORMATION_T only for at least three URLs from the same bean at this
            // position.
            String imgUrls[] = SplitString(bean.getMicroblogImg());
            if (!CommonUtils.isEmpty(imgUrls[0]))
                Picasso.with(context)
                        .load(imgUrls[0])
                        .error(R.mipmap.icon_qkh_defalut_big_img)
                        .placeholder(R.mipmap.icon_qkh_defalut_big_img)
                        .config(Bitmap.Config.RGB_565)
                        .fit()
                        .into(((MultiImageViewHolder) holder).firstImage);
            if (!CommonUtils.isEmpty(imgUrls[1]))
                Picasso.with(context)
                        .load(imgUrls[1])
                        .error(R.mipmap.icon_qkh_defalut_big_img)
                        .placeholder(R.mipmap.icon_qkh_defalut_big_img)
                        .config(Bitmap.Config.RGB_565)
                        .fit()
                        .into(((MultiImageViewHolder) holder).secondImage);
            if (!CommonUtils.isEmpty(imgUrls[2]))
                Picasso.with(context)
                        .load(imgUrls[2])
                        .error(R.mipmap.icon_qkh_defalut_big_img)
                        .placeholder(R.mipmap.icon_qkh_defalut_big_img)
                        .config(Bitmap.Config.RGB_565)
                        .fit()
                        .into(((MultiImageViewHolder) holder).thirdImage);
            ((MultiImageViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag 5 equals INFORMATION_T.
                    if (multiClickListener != null)
                        multiClickListener.onClick(position, bean, 5);
                }
            });
        } else if (holder instanceof ActivityTextViewHolder) {
            // Text-only posts fill the activity layout with the post's name and microblog tag, and
            // their tag label always shows the fixed text set below instead of a value from the
            // bean.
            if (position < 3)
                setHotItem(((ActivityTextViewHolder) holder).contentText, bean.getMicroblogName());
            else
                ((ActivityTextViewHolder) holder).contentText.setText(bean.getMicroblogName());
            ((ActivityTextViewHolder) holder).nameText.setText(bean.getQkMarkName());
            ((ActivityTextViewHolder) holder).timeText.setText(bean.getPublishTime());
            ((ActivityTextViewHolder) holder).tagText.setText("资讯");
            ((ActivityTextViewHolder) holder).tagText.setTextColor(statusColor);
            CommonUtils.setShapeDrawable(((ActivityTextViewHolder) holder).tagText,
                    1, solidColor, strokeColor, CommonUtils.dip2px(context, 7));

            if (CommonUtils.isEmpty(bean.getMicroblogTag()))
                ((ActivityTextViewHolder) holder).keywordText.setVisibility(View.INVISIBLE);
            else {
                ((ActivityTextViewHolder) holder).keywordText.setVisibility(View.VISIBLE);
                ((ActivityTextViewHolder) holder).keywordText.setText(bean.getMicroblogTag());
                ((ActivityTextViewHolder) holder).keywordText.setTextColor(statusColor);
                CommonUtils.setShapeDrawable(((ActivityTextViewHolder) holder).keywordText,
                        1, solidColor, strokeColor, CommonUtils.dip2px(context, 7));
            }

            ((ActivityTextViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag 6 equals INFORMATION_N.
                    if (multiClickListener != null)
                        multiClickListener.onClick(position, bean, 6);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Unlike getItemViewType, this does not check for a null list.
        return data.size();
    }

    /**
     * Can be set before or after binding: each click handler reads this field when tapped, not
     * when bound, so a listener set later still receives taps on rows already shown.
     */
    public void setMultiClickListener(MultiClickListener multiClickListener) {
        this.multiClickListener = multiClickListener;
    }

    public interface MultiClickListener {
        /**
         * object is the row's bean, and tag is that row's view type constant, from 1 to 6.
         */
        void onClick(int position, Object object, int tag);
    }

    /**
     * Looks up the child views once per inflated row so each bind can reuse them without searching
     * the view tree again.
     */
    class RecommendInfoViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView image;
        private TextView contentText, nameText, timeText, tagText, keywordText;
        private RelativeLayout itemLayout;

        public RecommendInfoViewHolder(View itemView) {
            super(itemView);
            image = (RoundImageView) itemView.findViewById(R.id.image_iv);
            contentText = (TextView) itemView.findViewById(R.id.content_tv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            tagText = (TextView) itemView.findViewById(R.id.tag_tv);
            keywordText = itemView.findViewById(R.id.keyword_tv);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative);
        }
    }

    /**
     * Same ids as the single-image post holder, here for the video layout.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView image;
        private TextView contentText, nameText, tagText, timeText, keywordText;
        private RelativeLayout itemLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            image = (RoundImageView) itemView.findViewById(R.id.image_iv);
            contentText = (TextView) itemView.findViewById(R.id.content_tv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            tagText = itemView.findViewById(R.id.tag_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            keywordText = itemView.findViewById(R.id.keyword_tv);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative);
        }
    }

    /**
     * No image slot: the activity layout is text only.
     */
    class ActivityViewHolder extends RecyclerView.ViewHolder {
        private TextView contentText, nameText, timeText, tagText, keywordText;
        private RelativeLayout itemLayout;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.content_tv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            tagText = itemView.findViewById(R.id.tag_tv);
            keywordText = itemView.findViewById(R.id.keyword_tv);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative);
        }
    }

    /**
     * Looks up its picture under image_view rather than image_iv.
     */
    class SpecialViewHolder extends RecyclerView.ViewHolder {
        private TextView contentText;
        private RoundImageView image;
        private RelativeLayout itemLayout;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.content_tv);
            image = (RoundImageView) itemView.findViewById(R.id.image_view);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative);
        }
    }

    /**
     * Holds three image slots, filled in order from the first three URLs.
     */
    class MultiImageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, nameText, timeText, tagText, keywordText;
        private RoundImageView firstImage, secondImage, thirdImage;
        private RelativeLayout itemLayout;

        public MultiImageViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            firstImage = (RoundImageView) itemView.findViewById(R.id.first_image);
            secondImage = (RoundImageView) itemView.findViewById(R.id.second_image);
            thirdImage = (RoundImageView) itemView.findViewById(R.id.third_image);
            TextView numText = (TextView) itemView.findViewById(R.id.num_tv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            tagText = itemView.findViewById(R.id.tag_tv);
            keywordText = itemView.findViewById(R.id.keyword_tv);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative);
        }
    }

    /**
     * Same ids as ActivityViewHolder, since both inflate the activity layout.
     */
    class ActivityTextViewHolder extends RecyclerView.ViewHolder {
        private TextView contentText, nameText, timeText, tagText, keywordText;
        private RelativeLayout itemLayout;

        public ActivityTextViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content_tv);
            nameText = itemView.findViewById(R.id.name_tv);
            timeText = itemView.findViewById(R.id.time_tv);
            tagText = itemView.findViewById(R.id.tag_tv);
            keywordText = itemView.findViewById(R.id.keyword_tv);
            itemLayout = itemView.findViewById(R.id.item_relative);
        }
    }

    /**
     * Builds the title as a placeholder word carrying a MyImageSpan of the hot icon, followed by a
     * space and the title. The bitmap is decoded from resources again on every call.
     */
    private void setHotItem(TextView tv, String str) {
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_hot);
        // 用ImageSpan显示图片
        MyImageSpan imgSpan = new MyImageSpan(context, bmp);
        // 用SpannableString设置文本
        SpannableString spanStr = new SpannableString("icon_hot");
        // The span covers every character of the placeholder. SPAN_EXCLUSIVE_EXCLUSIVE keeps it
        // from growing over text added at its ends, so the title appended below stays plain text.
        spanStr.setSpan(imgSpan, 0, "icon_hot".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanStr);
        // append adds to the spanned text set just above; calling setText here instead would drop
        // the icon.
        tv.append(" " + str);
    }
}
