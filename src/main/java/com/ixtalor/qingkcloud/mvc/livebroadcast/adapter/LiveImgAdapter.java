/*
 * Lays out image or video thumbnails from a list of url strings, choosing each view's size from
 * pageType and from how many urls the list holds. getView sets fresh layout params on the image
 * and shows the video mark only for the video page type. It then strips any query from the url and
 * loads it with GlideUtils. For image pages a single url may end in a query whose first two values
 * give the picture's width and height.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class LiveImgAdapter extends IPullToRefreshListAdapter<String> {
    /**
     * Compared with "video" and "video&img", and any other value, null included, is treated as an
     * image page.
     */
    private String pageType;

    public LiveImgAdapter(Context context) {
        super(context);
    }


    public String getPageType() {
        return pageType;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImgViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.live_img_layout, parent, false);
            holder = new ImgViewHolder();
            holder.itemView = (ImageView) convertView.findViewById(R.id.img_itemView);
            holder.videoTag = (ImageView) convertView.findViewById(R.id.video_imgTab);
            convertView.setTag(holder);
        } else {
            holder = (ImgViewHolder) convertView.getTag();
        }
        AutoUtils.autoSize(convertView);
        String item = getItem(position);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        int showWidth = (int) (686 * AutoUtils.getPercentWidth1px());
        // The default is 686 design pixels wide at 16:9, which with a factor of 1 is 686 by 385.
        int showHeight = showWidth * 9 / 16;
        if(!"video&img".equals(pageType) && !"video".equals(pageType)){
            // The size depends on the total number of urls, not on the position, so every cell in
            // one list gets the same size.
            if(viewList.size() == 1){
                // a single image carries its size in the query part of its url
                String[] whStr = item.split("\\?");
                if(whStr.length > 1){
                    String sreenType = whStr[1];
                    String[] split = sreenType.split("&");
                    if(split.length > 1){
                        // Keys are ignored: the first pair is taken as width and the second as
                        // height. A url ending in ?w=1372&h=1000 gives 1372 and 1000.
                        String[] widthPair = split[0].split("=");
                        String[] heightPair = split[1].split("=");
                        String width = widthPair.length > 1 ? widthPair[1] : "";
                        String height = heightPair.length > 1 ? heightPair[1] : "";
                        if(!CommonUtils.isEmpty(width) && !CommonUtils.isEmpty(height)){
                            try {
                                int w = Integer.parseInt(width);
                                int h = Integer.parseInt(height);
                                // A picture no wider than the default keeps its own size, and a
                                // wider one is scaled to the default width. For example, 1372 by
                                // 1000 with a width of 686 becomes 1000*686/1372 = 500 high.
                                if(w <= showWidth){
                                    showWidth = w;
                                    showHeight = h;
                                }else {
                                    showHeight = h * showWidth / w;
                                }
                            } catch (NumberFormatException e) {
                                // keep the default size when the query values are not numbers
                            }
                        }
                    }

                }
            }else if(viewList.size() == 2){
                // Two urls give square cells of half the width less 8 scaled pixels: (686-8)/2 =
                // 339 with a factor of 1.
                showWidth = (int) ((showWidth -  8 * AutoUtils.getPercentWidth1px() ) / 2);
                showHeight = showWidth;
            }else {
                // Three or more urls give square cells of a third of the width less 16 scaled
                // pixels: (686-16)/3 = 223.33, cut to 223.
                showWidth = (int) ((showWidth -  16 * AutoUtils.getPercentWidth1px() ) / 3);
                showHeight = showWidth;
            }
        }
        params.width = showWidth;
        params.height = showHeight;
        holder.itemView.setLayoutParams(params);
        if ("video".equals(pageType)) {//视频
            holder.videoTag.setVisibility(View.VISIBLE);
        }else {
            holder.videoTag.setVisibility(View.GONE);
        }
        // The query only carries the size, so it is removed before the url is loaded.
        if(item.contains("?")){
            String[] split = item.split("\\?");
            if(split.length>1){
                item = split[0];
            }
        }
        GlideUtils.loadImageOrGifDefaultView(item,holder.itemView, R.drawable.shape_default);
        return convertView;
    }

    class ImgViewHolder {
        ImageView itemView;
        ImageView videoTag;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
