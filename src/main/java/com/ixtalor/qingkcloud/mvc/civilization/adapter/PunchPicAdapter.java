/*
 * Shows punch-in pictures loaded with rounding. Tapping a picture opens BigImageActivity with two
 * string extras: all URLs joined by commas, and the tapped index.
 */
package com.ixtalor.qingkcloud.mvc.civilization.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.image.ImageLoader2;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.mvc.circle.BigImageActivity;

import java.util.List;

public class PunchPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The comma-joined URLs are built once in the constructor, so they reflect the list passed in
     * at that time.
     */
    private StringBuffer imgUrls;

    public PunchPicAdapter(List<String> datas) {
        super(R.layout.recycle_item_punch_pic, datas);
        imgUrls = new StringBuffer();

        // A null or empty list leaves imgUrls empty.
        if (EmptyUtils.isEmpty(datas))
            return;
        for (int i = 0; i < datas.size(); i++) {
            // Only the last URL gets no trailing comma; for a, b, c the result is "a,b,c".
            if (i == datas.size() - 1) {
                imgUrls.append(datas.get(i));
            } else {
                imgUrls.append(datas.get(i) + ",");
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);

        // Unlike the other adapters, this final argument is converted from 5 dp to pixels before
        // it is passed.
        ImageLoader2.INSTANCE.displayRoundImage(mContext, iv_pic, item, R.mipmap.qkz_default, R.mipmap.qkz_default, ConvertUtils.dp2px(5f));

        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, BigImageActivity.class);
                i.putExtra("imgurl", imgUrls.toString());
                i.putExtra("currentNum", Integer.toString(helper.getPosition()));
                mContext.startActivity(i);
            }
        });
    }
}
