/*
 * Renders each entry of a live text-and-image feed as a list row with its time, name, avatar,
 * text, a pinned marker and up to two thumbnail grids, one for images and one for videos. Row 0
 * also shows a sort toggle. When the network is up, a click on it hands the current orderStatus
 * and the toggle's ImageView to the registered OrderListener. setOrderImg, whenever it is called,
 * swaps the icon and flips orderStatus, so the next click sends the opposite value.
 * Comma-separated strings from the bean are split by convertResultList, which feeds both the
 * column count in setGridColumns and the grid data in setGridViewData. Tapping a thumbnail opens
 * BigImageActivity with the whole image string and the tapped index, or opens VideoPlayActivity
 * with the matching entry of the bean's comma-separated video ids.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.ImgTextBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.general.commonview.NoScrollGridView;
import com.ixtalor.qingkcloud.general.listener.OrderListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.circle.BigImageActivity;
import com.ixtalor.qingkcloud.mvc.video.VideoPlayActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveImgTextAdapter extends IPullToRefreshListAdapter<ImgTextBean> {
    private static final String LOG_TAG = "LiveImgTextAdapter";
    /**
     * Value handed to the listener on a sort click; it starts as "desc", and only setOrderImg
     * changes it.
     */
    private String orderStatus = "desc"; //排序方式
    private boolean hasNoContent = false ;//没有直播内容
    /**
     * Stays null until setOrderListener is called; while it is null, a sort click logs and does
     * nothing else.
     */
    private OrderListener orderListener;

    public LiveImgTextAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup group) {
        final LiveImgTextViewHolder holder;
        // Assigned only for row 0; the click handler captures it to reach that row's sort icon.
        final LiveImgTextViewHolder orderHolder;

        // Child views are looked up once per inflated row and cached in the holder through setTag,
        // so a recycled row skips the findViewById calls.
        if (convertView == null) {
            holder = new LiveImgTextViewHolder();
            convertView = inflater.inflate(R.layout.live_imgtext_layout, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.live_timeView);
            holder.headImage = (ImageView) convertView.findViewById(R.id.head_imageview);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_view);
            holder.contentView = (TextView) convertView.findViewById(R.id.content_view);
            holder.imgGridView = (NoScrollGridView) convertView.findViewById(R.id.live_imgGridView);
            holder.videoGridView = (NoScrollGridView) convertView.findViewById(R.id.live_videoGridView);
            holder.orderLayout = (RelativeLayout) convertView.findViewById(R.id.list_order);
            holder.orderImage = (ImageView) convertView.findViewById(R.id.orderImg);
            holder.topImage = (ImageView) convertView.findViewById(R.id.zhiBo_zhiDingImg);
            convertView.setTag(holder);
        } else {
            holder = (LiveImgTextViewHolder) convertView.getTag();
        }
        AutoUtils.autoSize(convertView);
        // Visibility is set in both branches because a recycled view that was row 0 can be bound
        // to a later position and would otherwise keep the sort bar.
        if (position == 0) {
            holder.orderLayout.setVisibility(View.VISIBLE);
            orderHolder = holder;
            // Each bind of row 0 attaches a new listener, which replaces the one from the previous
            // bind.
            holder.orderImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PrintLog.printDebug(LOG_TAG, "切换排序");
                    // Without a network the listener is not called, so orderStatus and the icon
                    // stay as they are.
                    if (!CommonUtils.isNetOk(context)) {
                        Toast.makeText(context, "网络链接异常", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (orderListener != null) {
                        // The icon view is passed along so the receiver can change it, for
                        // instance through setOrderImg.
                        orderListener.setOrderStatus(orderStatus, orderHolder.orderImage);
                    }
                }
            });
        } else {
            holder.orderLayout.setVisibility(View.GONE);
        }
        final ImgTextBean bean = getItem(position);
        holder.timeView.setText(bean.getCreateTime());//直播开始时间
        holder.nameView.setText(bean.getHeaerName());//头像对应的名称
        CommonUtils.setUserHeadImg(context,holder.headImage,bean.getHeaerIcon());
        holder.contentView.setText(bean.getContent());
        // Only the exact string "1" shows the pinned marker; any other value, including null,
        // hides it.
        if ("1".equals(bean.getIsTop())) {
            holder.topImage.setVisibility(View.VISIBLE);
        } else {
            holder.topImage.setVisibility(View.GONE);
        }
        // Both strings are non-empty, so both grids are filled; setGridViewData makes them visible
        // again even if an earlier bind of this recycled row hid them.
        if(!CommonUtils.isEmpty(bean.getContentImg()) && !CommonUtils.isEmpty(bean.getVideoImg())){
            // A new LiveImgAdapter is built on every bind rather than reused from the recycled
            // row.
            LiveImgAdapter adapter = new LiveImgAdapter(context);
            holder.imgGridView.setAdapter(adapter);
            final String imgs = bean.getContentImg();
            adapter.setPageType("img");
            List<String> listImgs = convertResultList(imgs);
            /*动态设置gridview列*/
            setGridColumns(holder.imgGridView, listImgs, adapter);
            // The adapter's page type must be set before setGridColumns, because "video" forces a
            // single column.
            setGridViewData(holder.imgGridView, imgs, adapter);
            holder.imgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(!CommonUtils.isEmpty(bean.getContentImg())){
                        changeToBigPic(imgs, position);
                    } else {
                        String[] videoPaths= bean.getVideoId().split(",");
                        Intent intent = new Intent(context,VideoPlayActivity.class);
                        intent.putExtra("videoId", videoPaths[position]);
                        context.startActivity(intent);
                    }
                }
            });

            final String videoImg = bean.getVideoImg();
            LiveImgAdapter videoAdapter = new LiveImgAdapter(context);
            holder.videoGridView.setAdapter(videoAdapter);
            videoAdapter.setPageType("video");
            List<String> videoList = convertResultList(videoImg);
            /*动态设置gridview列*/
            setGridColumns(holder.videoGridView, videoList, videoAdapter);
            setGridViewData(holder.videoGridView, videoImg, videoAdapter);
            holder.videoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Thumbnail n opens video id n, so the id list has to line up with the
                    // thumbnail list.
                    String[] videoPaths= bean.getVideoId().split(",");
                    Intent intent = new Intent(context,VideoPlayActivity.class);
                    intent.putExtra("videoId", videoPaths[position]);
                    context.startActivity(intent);
                }
            });
        } else if (CommonUtils.isEmpty(bean.getContentImg()) && CommonUtils.isEmpty(bean.getVideoImg())) {
            holder.imgGridView.setVisibility(View.GONE);
            holder.videoGridView.setVisibility(View.GONE);
        } else {
            // Exactly one string is non-empty here: the image grid shows whichever one it is, with
            // the matching page type, and the video grid stays hidden.
            holder.videoGridView.setVisibility(View.GONE);
            LiveImgAdapter adapter = new LiveImgAdapter(context);
            holder.imgGridView.setAdapter(adapter);
            // The empty default is always overwritten, because the branch above handles the case
            // where both strings are empty.
            String imgStr = "";
            if(!CommonUtils.isEmpty(bean.getContentImg())){
                imgStr = bean.getContentImg();
                adapter.setPageType("img");
            } else if(!CommonUtils.isEmpty(bean.getVideoImg())){
                imgStr = bean.getVideoImg();
                adapter.setPageType("video");
            }
            List<String> resultList = convertResultList(imgStr);
            /*动态设置gridview列*/
            setGridColumns(holder.imgGridView, resultList, adapter);
            setGridViewData(holder.imgGridView, imgStr, adapter);
            // The listener needs a final copy because imgStr is assigned after its declaration.
            final String imgs = imgStr;
            holder.imgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // An empty contentImg means this grid holds video thumbnails, so the tap opens
                    // the player instead of the big-image viewer.
                    if(!CommonUtils.isEmpty(bean.getContentImg())){
                        changeToBigPic(imgs, position);
                    } else {
                        String[] videoPaths= bean.getVideoId().split(",");
                        Intent intent = new Intent(context,VideoPlayActivity.class);
                        intent.putExtra("videoId", videoPaths[position]);
                        context.startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     *根据传的图片参数设置gridView列数
     */

    private void setGridColumns(NoScrollGridView view, List<String> list, LiveImgAdapter adapter) {
        // Video grids always get one column; image lists get 1, 2 or 3 columns. For example,
        // "a,b,c,d" gives 4 items and therefore 3 columns. A size of 0 can't occur, because split
        // always returns at least one element.
        if (list.size() == 1 || "video".equals(adapter.getPageType())) {
            view.setNumColumns(1);
        } else if (list.size() == 2) {
            view.setNumColumns(2);
        } else {
            view.setNumColumns(3);
        }
    }

    /**
     *给gridView设置参数
     */

    private void setGridViewData(NoScrollGridView view, String imgStr, LiveImgAdapter adapter) {
        // The string is split again here rather than reusing the list built for the column count.
        adapter.setResultList(convertResultList(imgStr));
        adapter.notifyDataSetChanged();
        view.setVisibility(View.VISIBLE);
    }

    /**
     *根据一串url获取list的图片地址
     */
    private List<String> convertResultList(String str) {
        List<String> list = new ArrayList<>();
        // Removes one trailing comma, so "a,b," becomes "a,b" and then [a, b]. An empty string
        // yields [""], and str must not be null.
        if (str.endsWith(",")) {
            str = str.substring(0, str.length()-1);
        }
        String[] temp = str.split(",");
        list.addAll(Arrays.asList(temp));
        return list;
    }

    /**
     *进去大图浏览View
     */
    private void changeToBigPic(String contentImg, int selectNum) {
        PrintLog.printDebug(LOG_TAG, "==selectNum===" + selectNum);
        // The whole comma-joined string is passed along with the index as a decimal string, e.g.
        // "2" for the third image.
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("imgurl", contentImg);
        intent.putExtra("currentNum", Integer.toString(selectNum));
        context.startActivity(intent);
    }

    /**
     *设置是否有正在直播文字背景
     */
    public void isNoContent(boolean isNone) {
        this.hasNoContent = isNone;
    }

    /**
     *设置排序标志位
     */
    public void setOrderImg(String status, ImageView orderImage) {
        PrintLog.printDebug("adapter", "status :" + status);
        if (orderImage != null) {
            // Passing "desc" shows bt_zhibo_zhengxu, and any other status shows bt_zhibo_daoxu;
            // the icon is skipped when the view is null, but the flip below still runs.
            if ("desc".equals(status)) {
                orderImage.setImageResource(R.mipmap.bt_zhibo_zhengxu);
            } else {
                orderImage.setImageResource(R.mipmap.bt_zhibo_daoxu);
            }
        }
        // Any value other than "desc", including null, sets "desc", so repeated calls with the
        // returned value alternate between the two.
        if ("desc".equals(status)) {
            orderStatus = "asc";
        } else {
            orderStatus = "desc";
        }
    }

    /**
     *排序点击接口
     */
    public void setOrderListener(OrderListener listener) {
        orderListener = listener;
    }

    /**
     * Caches the child views of one row; instances live as the row's tag.
     */
    static class LiveImgTextViewHolder {
        TextView timeView;//直播开始时间
        ImageView headImage;//头像
        TextView nameView;//头像对应的人名称
        TextView contentView;//文字内容
        NoScrollGridView imgGridView;//用户上传图片
        NoScrollGridView videoGridView;//用户上传视频
        private RelativeLayout orderLayout; //排序layout布局
        private ImageView orderImage; //排序image图标
        ImageView topImage; //置顶标识
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }
}
