package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Map;

/**
 * 双图列表适配器：每列上图下文，显示keyList的img、firstName和thirdName
 */
public class TwoPicAdapter<T> extends IPullToRefreshListAdapter<T> {
    protected GridView gridView;
    protected int numColumns = 2;
    protected int defaultImg = R.mipmap.twopicdefault;

    public TwoPicAdapter(Context context, String pageType, GridView gridView) {
        super(context);
        this.gridView = gridView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (showNoContent) {
            return getNoContentView();
        }
        PicHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pic_grid_layout, null);
            holder = new PicHolder();
            holder.imgView = (ImageView) convertView.findViewById(R.id.pic_grid_imgView);
            holder.firstName = (TextView) convertView.findViewById(R.id.pic_grid_firstName);
            holder.thirdName = (TextView) convertView.findViewById(R.id.pic_grid_thirdName);
            //图片宽为列宽（除去GridView内边距和列间距），宽高比330:236
            ViewGroup.LayoutParams params = holder.imgView.getLayoutParams();
            params.width = (CommonUtils.getScreenWidth(context) - gridView.getPaddingLeft() - gridView.getPaddingRight()
                    - gridView.getHorizontalSpacing() * (numColumns - 1)) / numColumns;
            params.height = params.width * 236 / 330;
            holder.imgView.setLayoutParams(params);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (PicHolder) convertView.getTag();
        }
        Map<String, String> showData = getShowData(getItem(position));
        holder.firstName.setText(showData.get("firstName"));
        String thirdName = showData.get("thirdName");
        holder.thirdName.setText(thirdName);
        holder.thirdName.setVisibility(TextUtils.isEmpty(thirdName) ? View.GONE : View.VISIBLE);
        loadImage(holder.imgView, showData.get("img"), defaultImg);
        return convertView;
    }

    static class PicHolder {
        ImageView imgView;
        TextView firstName;
        TextView thirdName;
    }
}
