/*
 * Lays out program tiles side by side, one per list element, each an image above a name label in a
 * white RelativeLayout built in code. setValues casts every element to RecommendBar.Content,
 * builds a fresh tile through findViews, starts a Picasso image load and sizes the tile from the
 * screen width supplied at construction. The view fields point at the most recently built tile,
 * since findViews overwrites them on each pass.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.qingkcloud.bean.RecommendBar;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class IndexCodeContentItem<E> extends LinearLayout {

    private RelativeLayout relativeLayout;

    private ImageView mImage;

    private TextView mText;

    private TextView shadowContent;

    private LayoutInflater inflater;

    private Context context;

    private int screenWidth;

    /**
     * Stores context and width only; no tiles exist until setValues is called.
     */
    public IndexCodeContentItem(Context context, int screenWidth) {
        super(context);
        this.context = context;
        this.screenWidth = screenWidth;
    }

    public IndexCodeContentItem(Context context, List<E> list, int screenWidth) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.screenWidth = screenWidth;
        this.setValues(list);
    }

    /**
     * These constructors leave context and screenWidth unset, and setValues relies on both.
     */
    @SuppressLint("NewApi")
    public IndexCodeContentItem(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    public IndexCodeContentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexCodeContentItem(Context context) {
        super(context);
    }

    /**
     * Turns fullwidth 【 】 ！ ， ： into ASCII, deletes every 『 and 』, then trims; "【通知】『新』" becomes
     * "[通知]新".
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        str = str.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!").replaceAll("，", ",")
                .replace("：", ":");
        String regEx="[『』]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Converts fullwidth characters to halfwidth. The ideographic space 12288 becomes a space, and
     * 65281 to 65374 shift down by 65248 onto ASCII 33 to 126, so '！' (65281) becomes '!' (33).
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 5dp at density 2.75 is 13.75 +
     * 0.5, giving 14.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Builds one tile from scratch into the shared fields. Ids 1 and 2 on the image and the shadow
     * label are the anchors that the later BELOW and ALIGN_LEFT rules refer to.
     */
    private void findViews() {
        relativeLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams mLayoutParams001 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(mLayoutParams001);
        relativeLayout.setBackgroundColor(Color.WHITE);

        mImage = new ImageView(context);
        mImage.setId(1);
        int image_height = CommonUtils.dip2px(context,66);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, image_height);
        params1.addRule(RelativeLayout.RIGHT_OF);
        mImage.setPadding(1, 1, 1, 1);
        mImage.setScaleType(ImageView.ScaleType.FIT_XY);
        Bitmap static_bitmap = CommonUtils.getImageFromAssetsFile(context, "listimgdefault.png");
        mImage.setImageBitmap(static_bitmap);
        mImage.setBackgroundColor(Color.parseColor("#cecece"));
        relativeLayout.addView(mImage,params1);

        shadowContent = new TextView(context);
        shadowContent.setId(2);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(CommonUtils.dip2px(context,100), CommonUtils.dip2px(context,22));
        params3.addRule(RelativeLayout.BELOW, 1);
        params3.addRule(RelativeLayout.START_OF);
        shadowContent.setSingleLine(true);
        shadowContent.setTextColor(Color.parseColor("#000000"));
        shadowContent.setTextSize(10);
        relativeLayout.addView(shadowContent,params3);

        mText = new TextView(context);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(CommonUtils.dip2px(context,100), CommonUtils.dip2px(context,40));
        params2.topMargin = CommonUtils.dip2px(context,4);
        params2.addRule(RelativeLayout.BELOW, 2);
        params2.addRule(RelativeLayout.ALIGN_LEFT,1);
        params2.addRule(RelativeLayout.START_OF);
        mText.setPadding(2,2,2,2);
        mText.setMaxLines(2);
        mText.setTextColor(Color.parseColor("#000000"));
        mText.setTextSize(14);
        mText.setGravity(Gravity.CENTER);
        relativeLayout.addView(mText,params2);
    }

    @SuppressLint("NewApi")
    public void setValues(final List<E> list) {
        int space = CommonUtils.dip2px(context, 4f);
        for (int i = 0; i < list.size(); i++) {
            // Overwriting the fields is harmless, because the previous tile was already attached
            // by addView.
            findViews();
            // Every element must be a RecommendBar.Content, or this cast throws
            // ClassCastException.
            @SuppressWarnings("unchecked")
            RecommendBar.Content content = (RecommendBar.Content) list.get(i);
            String image_url = content.getProgramImg();
            Picasso.with(context).load(image_url).config(Bitmap.Config.RGB_565).into(mImage);
            shadowContent.setVisibility(View.GONE);
            mText.setText(StringFilter(content.getProgramName()));
            relativeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Example: width 1080 at density 3 gives (1080 - 84) / 3 = 332 px, and the image
            // height becomes 332 * 138 / 210 = 218 px after integer division.
            int showWidth = (screenWidth - CommonUtils.dip2px(context, 28))/3;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mImage.getLayoutParams();
            // findViews already gave both the tile and the image layout params, so here only the
            // tile width and the image height change, and the tile height stays wrap_content. The
            // null branches, with a 41dp allowance for the text, are fallbacks.
            if (null == relativeLayout.getLayoutParams()) {
                params = new LinearLayout.LayoutParams(showWidth, showWidth * 138 / 210 + CommonUtils.dip2px(context,41));
            } else {
                params.width = showWidth;
            }
            if (null == params2) {
                params2 = new RelativeLayout.LayoutParams(showWidth, showWidth * 138 / 210);
            }else{
                params2.height = showWidth * 138 / 210;
            }
            mImage.setLayoutParams(params2);
            // The last tile gets no right gap and the others get 4dp; the bottom margin of 4 is in
            // pixels, not dp.
            if(i == list.size() -1){
                params.setMargins(0, 0, 0, 4);
            }else{
                params.setMargins(0, 0, space, 4);
            }
            addView(relativeLayout, params);
        }
    }

}
