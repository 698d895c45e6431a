/*
 * Lays out the same kind of tile row as IndexCodeContentItem, but each tile is inflated from the
 * index_content_gridview_item layout. The width comes from the app-wide screen width in
 * AppContext. setValues adds one tile per list element, casting each to RecommendBar.Content,
 * loading its image with Picasso and setting its name through StringFilter.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.RecommendBar;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class IndexContentItem<E> extends LinearLayout {

    private RelativeLayout relativeLayout;

    private ImageView mImage;

    private TextView mText;

    private TextView shadowContent;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Only this constructor sets context and inflater, which findViews and setValues need; it
     * builds the tiles at once.
     */
    public IndexContentItem(Context context, List<E> list) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.setValues(list);
    }

    @SuppressLint("NewApi")
    public IndexContentItem(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);

    }

    public IndexContentItem(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public IndexContentItem(Context context) {
        super(context);

    }

    /**
     * Same normalisation as IndexCodeContentItem.StringFilter: fullwidth 【】！，： become ASCII, and
     * 『』 are removed before trimming.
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
     * Converts fullwidth to halfwidth: 12288 becomes a space, and 65281 to 65374 move down by
     * 65248, so '，' (65292) becomes ',' (44).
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
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Inflating with a null parent leaves the tile without layout params, while the ImageView
     * keeps the RelativeLayout params from the XML; setValues depends on both.
     */
    private void findViews() {
        relativeLayout = (RelativeLayout) inflater.inflate(R.layout.index_content_gridview_item, null);
        mImage = (ImageView) relativeLayout.findViewById(R.id.mImage);
        shadowContent = (TextView) relativeLayout.findViewById(R.id.shadowContent);
        mText = (TextView) relativeLayout.findViewById(R.id.mText);
    }

    @SuppressLint("NewApi")
    public void setValues(final List<E> list) {
        int space = CommonUtils.dip2px(context, 4f);
        for (int i = 0; i < list.size(); i++) {
            findViews();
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

            // Takes a third of the screen width after subtracting 28dp. The image height is then
            // showWidth * 138 / 210, so 300 px wide gives 197 px.
            int showWidth = (AppContext.getInstance().getScreenWidth() - CommonUtils.dip2px(context, 28))/3;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mImage.getLayoutParams();
            // Because the inflated tile has no params, a new set is made on every pass, sized
            // showWidth by image height plus 41dp. Example: 300 px wide at density 2 gives 197 +
            // 82 = 279 px tall.
            if (null == relativeLayout.getLayoutParams()) {
                params = new LinearLayout.LayoutParams(showWidth, showWidth * 138 / 210 + CommonUtils.dip2px(context,41));
            } else {
                params.width = showWidth;
            }
            // The image normally has XML params, so only its height is replaced and its width
            // stays as the layout set it.
            if (null == params2) {
                params2 = new RelativeLayout.LayoutParams(showWidth, showWidth * 138 / 210);
            }else{
                params2.height = showWidth * 138 / 210;
            }
            mImage.setLayoutParams(params2);
            // No right gap follows the last tile; the bottom margin of 4 is raw pixels.
            if(i == list.size() -1){
                params.setMargins(0, 0, 0, 4);
            }else{
                params.setMargins(0, 0, space, 4);
            }
            addView(relativeLayout, params);
        }
    }

}
