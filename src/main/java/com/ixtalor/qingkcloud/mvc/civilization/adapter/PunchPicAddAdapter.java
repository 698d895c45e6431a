/*
 * Shows picked punch-in pictures together with an add slot. Each non-empty URL is loaded with
 * rounding and stretched with FIT_XY. An empty or null entry shows the punch_pic_add icon instead,
 * so such an entry in the list acts as the add button.
 */
package com.ixtalor.qingkcloud.mvc.civilization.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.image.ImageLoader2;
import com.ixtalor.qingkcloud.helper.EmptyUtils;

import java.util.List;

public class PunchPicAddAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PunchPicAddAdapter(List<String> datas) {
        super(R.layout.recycle_item_punch_pic_add, datas);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
        // Both branches set an image, so a recycled view never keeps a picture from an earlier
        // row.
        if (!EmptyUtils.isEmpty(item)) {
            ImageLoader2.INSTANCE.displayRoundImageScaled(mContext, iv_pic, item, R.mipmap.qkz_default, R.mipmap
                    .qkz_default, 6, ImageView.ScaleType.FIT_XY);
        } else {
            iv_pic.setImageResource(R.mipmap.punch_pic_add);
        }
    }
}
