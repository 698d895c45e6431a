/*
 * Renders each row of a pull-to-refresh list of Snap items, either as an item card or, when the
 * inherited showNoContent flag is set, as a full-width placeholder in its place. Rows are recycled
 * through a holder kept as the view's tag, so child lookups and auto-sizing happen once per
 * inflated view, while every call rebinds visibility, text, status icon and image.
 */
package com.ixtalor.qingkcloud.mvc.paike.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.Snap;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Extends the base adapter without a type argument, so getView casts each item to Snap.
 */
public class SnapAdapter extends IPullToRefreshListAdapter {
    public SnapAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        SnapItemHolder hold = null;
        // A null view means there is nothing to recycle, so the row is inflated, its children are
        // cached in a holder and the holder is attached as the tag.
        if (view == null) {
            view = inflater.inflate(
                    R.layout.snap_list_item, null);
            hold = new SnapItemHolder();
            hold.imgView = (ImageView) view.findViewById(R.id.snap_imgView);
            hold.titleView = (TextView) view.findViewById(R.id.snap_titleView);
            hold.numView = (TextView) view.findViewById(R.id.snap_numView);
            hold.statusView = (ImageView) view.findViewById(R.id.snap_statusView);
            hold.noContentLayout = (LinearLayout) view.findViewById(R.id.snap_zanWuLayout);
            hold.contentPart = (RelativeLayout) view.findViewById(R.id.snap_contentPart);
            view.setTag(hold);
            AutoUtils.autoSize(view);

        } else {
            hold = (SnapItemHolder) view.getTag();
        }

        // Both branches set the visibility of the placeholder and of the content part, because a
        // recycled view may arrive in either state.
        if (showNoContent) {
            PrintLog.printDebug("singlePic", "----显示暂无内容 ---");
            // The placeholder spans the screen width and takes its height from the inherited
            // noContentViewHeight.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(CommonUtils.getScreenWidth(context), noContentViewHeight);
            hold.noContentLayout.setLayoutParams(param);
            hold.noContentLayout.setVisibility(View.VISIBLE);
            hold.contentPart.setVisibility(View.GONE);
        } else {
            hold.noContentLayout.setVisibility(View.GONE);
            hold.contentPart.setVisibility(View.VISIBLE);
            final Snap bean = (Snap) getItem(position);
            hold.titleView.setText(bean.getSnapTitle());
            hold.numView.setText(bean.getSnapNum());
            String status = bean.getSnapStatus();
            // The constant-first equals keeps a null status from throwing.
            if ("notStart".equals(status)) {
                hold.statusView.setImageResource(R.mipmap.ic_pklist_weikaishi);
            } else if ("processing".equals(status)) {
                hold.statusView.setImageResource(R.mipmap.ic_pklist_jinxiangzhong);
            } else if ("end".equals(status)) {
                hold.statusView.setImageResource(R.mipmap.ic_pklist_yijieshu);
            }
            // The image is sized to the screen width at a 2:1 ratio, so a 1080 px wide screen
            // gives 1080 x 540.
            ViewGroup.LayoutParams params = hold.imgView.getLayoutParams();
            params.width = CommonUtils.getScreenWidth(context);
            params.height = params.width / 2;
            hold.imgView.setLayoutParams(params);
            // Picasso shows the same fallback image while loading and on error, and RGB_565
            // decodes without alpha.
            if (!CommonUtils.isEmpty(bean.getSnapImg())) {
                Picasso.with(context).load(bean.getSnapImg()).placeholder(R.mipmap.indexad_bg).error(R.mipmap.indexad_bg).config(Bitmap.Config.RGB_565).into(hold.imgView);
            }
        }
        return view;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions, so an id changes whenever rows shift.
        return position;
    }


    /**
     * Holds the row's child views so that findViewById runs only when the row is inflated.
     */
    static class SnapItemHolder {
        //子项控件
        RelativeLayout contentPart;
        LinearLayout noContentLayout;
        ImageView imgView;
        TextView titleView;
        TextView numView;
        ImageView statusView;
    }


}
