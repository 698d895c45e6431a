/*
 * Fills each row of the live broadcast list from a LiveBroadBean: a cover picture, a status badge,
 * a participant count or start time, login and password marks, and the title. getView reuses row
 * views through LiveBroViewHolder and loads the cover with Picasso at a fixed aspect ratio. It
 * also builds new layout params for the badge, whose width depends on the status. The setShowPv
 * flag decides whether participant counts appear, and hasShowPv records whether the last row bound
 * actually showed one.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.LiveBroadBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.DateUtil;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

public class LiveBroAdapter extends IPullToRefreshListAdapter<LiveBroadBean> {

    public LiveBroAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveBroViewHolder holder = null;
        if (convertView == null) {
            holder = new LiveBroViewHolder();
            convertView = inflater.inflate(R.layout.livebro_listitems, null);
            holder.imgView = (ImageView) convertView.findViewById(R.id.liveBro_imgView);
            holder.statusImg = (ImageView) convertView.findViewById(R.id.liveBro_statusImg); // 状态
            holder.personNum = (TextView) convertView.findViewById(R.id.liveBro_personNum); //参与人数
            holder.password = (ImageView) convertView.findViewById(R.id.liveBro_password); // 密码
            holder.loginImg = (ImageView) convertView.findViewById(R.id.liveBro_loginImg); //登录
            holder.title = (TextView) convertView.findViewById(R.id.liveBro_title); //标题
            convertView.setTag(holder);
        } else {
            holder = (LiveBroViewHolder) convertView.getTag();
        }
        AutoUtils.autoSize(convertView);
        LiveBroadBean item = getItem(position);
        /**设置图片*/
        int imgWidth = (int) (686 * AutoUtils.getPercentWidth1px());
        // Height is 3/8 of the width. With a width factor of 1 the cover is 686 wide, and 686*3/8
        // = 257.25 truncates to 257.
        int imgHeight = imgWidth * 3 / 8;

        // Without a cover url a bundled image is loaded instead, and both paths use the same
        // placeholder, error image and resize.
        if (!CommonUtils.isEmpty(item.getModernImg())) {
            Picasso.with(context).load(item.getModernImg()).placeholder(R.mipmap.indexad_bg)
                    .error(R.mipmap.indexad_bg).resize(imgWidth, imgHeight).centerCrop().into(holder.imgView);

        } else {
            Picasso.with(context).load(R.mipmap.test).placeholder(R.mipmap.indexad_bg)
                    .error(R.mipmap.indexad_bg).resize(imgWidth, imgHeight).centerCrop().into(holder.imgView);
        }

        /***
         * 布局相对父类位置属性
         */
        LayoutParams paramsB = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The badge defaults to 104 by 40 design pixels, placed 32 from the top and left. The
        // status switch below may narrow or widen it.
        paramsB.topMargin = (int) (32 * AutoUtils.getPercentHeight1px());
        paramsB.leftMargin = (int) (32 * AutoUtils.getPercentWidth1px());
        paramsB.height = (int) (40 * AutoUtils.getPercentHeight1px());
        paramsB.width = (int) (104 * AutoUtils.getPercentWidth1px());

        /*** 设置人数属性***/
        if(isShowPv){
            if (!CommonUtils.isEmpty(item.getPlayNum())) {
                holder.personNum.setText(item.getPlayNum() + "人参与");
                holder.personNum.setVisibility(View.VISIBLE);
                // hasShowPv is one field shared by all rows, so after a scroll it reflects only
                // the most recently bound row.
                hasShowPv = true;
            }else {
                holder.personNum.setVisibility(View.GONE);
                hasShowPv = false;
            }
            // Alpha 124 out of 255 makes the count's background a little under half opaque.
            holder.personNum.getBackground().setAlpha(124);
        }else {
            holder.personNum.setVisibility(View.GONE);
            hasShowPv = false;
        }

        /*** 说明:
         * processing ="直播进行中"
         * end ="已结束"
         * noStart ="未开始"
         * playBack ="回放"
         ***/
        int status = -1;
        // The string status is mapped to 0 to 3 first. A value outside the four names leaves -1,
        // so no case of the second switch runs. getModernStatus must not return null, because a
        // switch on a String throws NullPointerException for null.
        switch (item.getModernStatus()) {
            case "processing":
                status = 0;
                break;
            case "end":
                status = 1;
                break;
            case "noStart":
                status = 2;
                break;
            case "playBack":
                status = 3;
                break;
        }
        switch (status) {
            case 0://直播中
                holder.statusImg.setImageResource(R.mipmap.tga_live); //设置状态
                break;
            case 1: //完成
                holder.statusImg.setImageResource(R.mipmap.tga_complete);
                break;
            case 2://预约
                // For a row not yet started, the count view is reused to show the start time as
                // year-month-day hours:minutes and made visible even when setShowPv(false) hid
                // counts. Type photo gets a 128 wide badge, and any other type gets 80.
                String reservationType = item.getType();
                if ("photo".equals(reservationType)) { //网络
                    paramsB.width = (int) (128 * AutoUtils.getPercentWidth1px());
                    holder.statusImg.setImageResource(R.mipmap.tga_reservation_web);
                } else { //app
                    paramsB.width = (int) (80 * AutoUtils.getPercentWidth1px());
                    holder.statusImg.setImageResource(R.mipmap.tga_reservation_app);
                }
                String modernStartTime = item.getModernStartTime();
                holder.personNum.setText(DateUtil.formatTime(modernStartTime, "yyyy-MM-dd HH:mm"));
                holder.personNum.setVisibility(View.VISIBLE);
                break;
            case 3://回看
                holder.statusImg.setImageResource(R.mipmap.tga_playback); //设置状态
                paramsB.width = (int) (80 * AutoUtils.getPercentWidth1px());

                break;
        }
        // The params are applied after the switch so that each status's width override takes
        // effect.
        holder.statusImg.setLayoutParams(paramsB);
        /***设置登录,密码属性
         */
        if(!CommonUtils.isEmpty(item.getModernWatchCheck())){
            // login shows only the login mark and password shows both marks. Any other value, or
            // none, hides both.
            if("login".equals(item.getModernWatchCheck())){
                holder.loginImg.setVisibility(View.VISIBLE);
                holder.password.setVisibility(View.GONE);
            }else  if("password".equals(item.getModernWatchCheck())){
                holder.password.setVisibility(View.VISIBLE);
                holder.loginImg.setVisibility(View.VISIBLE);
            }else {
                holder.password.setVisibility(View.GONE);
                holder.loginImg.setVisibility(View.GONE);
            }
        }else {
            holder.password.setVisibility(View.GONE);
            holder.loginImg.setVisibility(View.GONE);
        }
         /***设置标题*/
        holder.title.setText(item.getModernTitle());
        return convertView;
    }

    static class LiveBroViewHolder {
        ImageView imgView; //图片
        ImageView statusImg; //状态
        TextView personNum; //参与人数
        ImageView password; //密码
        ImageView loginImg;//登录
        TextView title;//标题
    }

    /**
     * Set by the host through setShowPv. It is false by default, so counts stay hidden until
     * enabled.
     */
    private boolean isShowPv = false;
    private boolean hasShowPv = false;

    /**
     * Answers only for the row bound last, since getView overwrites hasShowPv on every call.
     */
    public boolean isHasShowPv() {
        return hasShowPv;
    }

    public void setShowPv(boolean isShowPv) {
        this.isShowPv = isShowPv;
    }
}
