/*
 * Shows image URLs, each loaded with rounding into riv_pic. Tapping a row's root opens the
 * big-picture preview over the whole current data list, starting at the tapped position.
 */
package com.ixtalor.qingkcloud.mvc.civilization.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.image.ImageLoader2;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.CommonUtils;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Activity used to launch the preview; image loading uses the base class mContext instead.
     */
    private Activity mCtx;

    public PicAdapter(Activity context, List<String> data) {
        super(R.layout.item_rcy_pic, data);
        this.mCtx = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, String s) {
        RoundImageView riv_pic = (RoundImageView) holder.getView(R.id.riv_pic);
        ImageLoader2.INSTANCE.displayRoundImage(mContext, riv_pic, "" + s, R.mipmap.qkz_default, R.mipmap.qkz_default, 5);

        holder.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not at bind time, so it still
                // matches the row after items shift.
                int layoutPosition = holder.getLayoutPosition();
                List<String> data = getData();
                CommonUtils.previewBigPics(mCtx, data, layoutPosition);
            }
        });
    }
}
