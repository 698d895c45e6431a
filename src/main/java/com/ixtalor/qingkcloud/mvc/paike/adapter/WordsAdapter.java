/*
 * Binds WorksBean items into tiles that each carry a square image area sized from the screen
 * width, the author name, a like count, a head image and a picture count. Rows are recycled
 * through a holder kept as the view's tag, and each call resizes and rebinds every field.
 */
package com.ixtalor.qingkcloud.mvc.paike.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.WorksBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

public class WordsAdapter extends IPullToRefreshListAdapter<WorksBean> {

    public WordsAdapter(final Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        WorksItemHolder hold = null;
        // With nothing to recycle, the row is inflated and its children are cached in a holder
        // tag; otherwise that holder is reused.
        if (view == null) {
            view = inflater.inflate(
                    R.layout.works_layout, null);
            hold = new WorksItemHolder();
            hold.imgView = (ImageView) view.findViewById(R.id.works_img);
            hold.headImgView = (RoundImageView) view.findViewById(R.id.work_headImg);
            hold.picNumView = (TextView) view.findViewById(R.id.works_picNum);
            hold.titleView = (TextView) view.findViewById(R.id.work_title);
            hold.loveNumView = (TextView) view.findViewById(R.id.work_loveNum);
            hold.imgPart = (RelativeLayout) view.findViewById(R.id.works_imgPart);
            view.setTag(hold);
            AutoUtils.autoSize(view);

        } else {
            hold = (WorksItemHolder) view.getTag();
        }
        // The square side is half the screen width after 72 px are taken off, so (1080 - 72) / 2 =
        // 504 gives a 504 x 504 image area, recomputed on each bind.
        ViewGroup.LayoutParams params = hold.imgPart.getLayoutParams();
        params.width = (CommonUtils.getScreenWidth(context) - 72) / 2;
        params.height = params.width;
        hold.imgPart.setLayoutParams(params);
        WorksBean bean = getItem(position);
        hold.titleView.setText(bean.getCustomerName());
        hold.loveNumView.setText(bean.getLikeNum());
        CommonUtils.setUserHeadImg(context,hold.headImgView,bean.getHeadImg());
        hold.picNumView.setText(bean.getImgNum());
        // Picasso resizes and center-crops to the tile's size so the decoded bitmap matches the
        // shown area, and an empty URL sets the default image directly, which also replaces any
        // image left on a recycled tile.
        if(!CommonUtils.isEmpty(bean.getWorksImg())){
            Picasso.with(context).load(bean.getWorksImg()).placeholder(R.mipmap.work_default).error(R.mipmap.work_default).resize(params.width,params.height).centerCrop().config(Bitmap.Config.RGB_565).into(hold.imgView);
        }else{
            hold.imgView.setImageResource(R.mipmap.work_default);
        }
        return view;
    }

    /**
     * Caches the tile's child views so lookups run only once per inflated view.
     */
    static class WorksItemHolder {
        RelativeLayout imgPart;
        ImageView imgView;
        RoundImageView headImgView;
        TextView picNumView;
        TextView titleView;
        TextView loveNumView;
    }

}
