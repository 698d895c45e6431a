/*
 * Shows each LinkStationBean as a logo and a Chinese name, and caps the number of rows at ten
 * through getItemCount, so a longer list shows only its first ten entries.
 */
package com.ixtalor.qingkcloud.mvc.qklinked.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.LinkStationBean;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.GlideUtils;

import java.util.List;

public class StationAdapter extends BaseQuickAdapter<LinkStationBean, BaseViewHolder> {

    /**
     * Same list instance as the base adapter's, read by getItemCount; it must not be null, since
     * size() is called without a check.
     */
    private List<LinkStationBean> data;

    public StationAdapter(List<LinkStationBean> data) {
        super(R.layout.recycle_item_station, data);
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Same as Math.min(size, 10): 7 stations give 7 rows, 25 give 10.
        return data.size() <= 10 ? data.size() : 10;
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkStationBean item) {
        RoundImageView ivThumbImg = helper.getView(R.id.image_iv);
        TextView tvStationName = helper.getView(R.id.tv_station_name);

        if (item != null) {
            String stationImg = item.getLogo();
            // An empty logo URL skips loading, so the image view keeps what it showed before.
            if (!TextUtils.isEmpty(stationImg)) {
                GlideUtils.loadImageViewLoading(stationImg, ivThumbImg, R.mipmap.thipicdefault_qkmall, R.mipmap.thipicdefault_qkmall);
            }

            tvStationName.setText(item.getChineseName());
        }
    }
}
