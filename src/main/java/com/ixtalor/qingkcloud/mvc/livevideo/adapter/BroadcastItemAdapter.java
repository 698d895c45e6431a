/*
 * Lists a channel's broadcast programs and lets the user reserve or cancel a reminder for each
 * one. Each row's reserved state comes from the "orderInfos" preferences under the key "order_"
 * plus the broadcast ID, where an empty or missing value means not reserved. Tapping the icon
 * flips that state: it updates the icon, the program's tip flags and the stored record, and adds
 * or cancels an alarm through BootReceiver at a time from createTime. The setters hold the channel
 * context (type, ID, day offset, names, image) that the click handler reads when it runs, so they
 * must be set before the user taps.
 */
package com.ixtalor.qingkcloud.mvc.livevideo.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.general.service.BootReceiver;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.helper.TypeFaceFont;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/****
 * 预约adapter
 *
 */
public class BroadcastItemAdapter extends IPullToRefreshListAdapter<BroadcastProgramRealation> {

    private String liveType;
    /**
     * Put into the router parameters for the detail page, passed to the alarm, and stored as a
     * field of the reservation record.
     */
    private String liveVideoId; //预约时需要此Id
    private String dateTime;
    /**
     * Day offset from today, added to the current date in createTime to pick the calendar day the
     * listed times belong to.
     */
    private int days;
    private String channelName;
    private String imgUrl;

    public BroadcastItemAdapter(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * 计算提醒时间（开播前15分钟），解析失败时返回0
     */
    private long createTime(String time) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        Date date = c.getTime();
        // The trailing space in the pattern separates the date from the appended time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
        String orderTime = sdf.format(date) + time + ":00";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long startTime;
        try {
            Date now = simpleDateFormat.parse(orderTime);
            startTime = now.getTime();
            PrintLog.printInfor("order: ", Long.toString(startTime));
        }
        catch (ParseException e)
        {
            PrintLog.printDebug("BroadcastItemAdapter",e.getMessage());
            return 0L;
        }
        return startTime-(1000*60*15);
    }

    static class BroadcastItemViewHolder {
        private TextView liveTime;
        private TextView playStatus;
        private TextView liveName;
        private TextView orderIcon;
    }

    /**
     * Row ID is simply the position, so it changes whenever the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final BroadcastItemViewHolder clickHolder;

        // Inflates and caches the row's views only for a new row. Recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.livevideo_broadcastview_item, null);
            clickHolder = new BroadcastItemViewHolder();
            clickHolder.liveName = (TextView) convertView.findViewById(R.id.liveName);
            clickHolder.playStatus = (TextView) convertView.findViewById(R.id.livePlayStatus);
            clickHolder.liveTime =  (TextView) convertView.findViewById(R.id.liveTime);
            clickHolder.orderIcon =(TextView) convertView.findViewById(R.id.live_pro_isOrder);
            convertView.setTag(clickHolder);
        } else {
            clickHolder = (BroadcastItemViewHolder) convertView.getTag();
        }
        AutoUtils.autoSize(convertView);

        final BroadcastProgramRealation program = viewList.get(position);
        clickHolder.liveName.setText(program.getProgramName());
        clickHolder.liveTime.setText(program.getLiveTime());

        // Reservation state is re-read from preferences on every bind, so it survives list
        // refreshes and restarts. The program's tip flags are then set from that state.
        SharedPreferences sharedPreferences = context.getSharedPreferences("orderInfos",
                Context.MODE_PRIVATE);
        String result = sharedPreferences.getString("order_"+program.getBroadcastID(), null);
        clickHolder.orderIcon.setTypeface(TypeFaceFont.getInstance(context).getIconfont());
        if (CommonUtils.isEmpty(result)) {
            program.setIsCanTip("true");
            clickHolder.orderIcon.setText(context.getString(R.string.yuyue_icon));
            int textColor  = SharedPreUtils.getPreIntInfo(context,"statusColor");
            // A stored color of 0 leaves the icon's current color unchanged.
            if(textColor!=0) {
                clickHolder.orderIcon.setTextColor(textColor);
            }

        } else {
            program.setIsTip("true");
            clickHolder.orderIcon.setText(context.getString(R.string.yiyue_icon));
            clickHolder.orderIcon.setTextColor(Color.GRAY);
        }

        // A program that is playing now or is up next shows a status label and hides the reserve
        // icon, so only later programs can be reserved.
        if ("true".equals(program.getIsNowBroadcast())) {
            clickHolder.playStatus.setText("正在播放");
            CommonUtils.setThemeTextViewBackground(context, clickHolder.playStatus);
            clickHolder.playStatus.setVisibility(View.VISIBLE);
            clickHolder.orderIcon.setVisibility(View.GONE);
        } else if ("true".equals(program.getIsNextBroadcast())) {
            clickHolder.playStatus.setText("即将播放");
            clickHolder.playStatus.setTextColor(Color.parseColor("#848484"));
            clickHolder.playStatus.setVisibility(View.VISIBLE);
            clickHolder.orderIcon.setVisibility(View.GONE);

        }else{

            // Both the color and the visibility are reset in this branch because recycled rows may
            // still carry a previous row's status styling.
            clickHolder.playStatus.setVisibility(View.GONE);
            clickHolder.playStatus.setTextColor(Color.parseColor("#848484"));
            clickHolder.orderIcon.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind so it captures this row's program and holder rather
        // than those of a recycled row.
        clickHolder.orderIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The choice is based on the program's isTip flag, which getView set from the
                // stored record, not on the icon text.
                if ("true".equals(program.getIsTip())) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("orderInfos",
                            Context.MODE_PRIVATE);
                    clickHolder.orderIcon.setText(context.getString(R.string.yuyue_icon));
                    int textColor  = SharedPreUtils.getPreIntInfo(context,"statusColor");
                    if(textColor!=0) {
                        clickHolder.orderIcon.setTextColor(textColor);
                    }

                    ToaskShow.showToast(context,context.getResources().getString(R.string.order_cancel), Toast.LENGTH_SHORT);
                    program.setIsCanTip("true");
                    program.setIsTip("false");


                    // Uses the same (int) cast of the reminder time as the add branch, so cancel
                    // receives the value that add passed.
                    int tipTime = (int) createTime( program.getLiveTime());
                    BootReceiver.cancelOrderAlarm(context,tipTime);
                    SharedPreUtils.removePre(context, "order_" + program.getBroadcastID());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("order_"+program.getBroadcastID(), "");
                    editor.remove("order_"+program.getBroadcastID());

                    editor.commit();


                } else {
                    String strIntent;
                    clickHolder.orderIcon.setText(context.getString(R.string.yiyue_icon));
                    clickHolder.orderIcon.setTextColor(Color.GRAY);
                    ToaskShow.showToast(context,context.getResources().getString(R.string.order_ready_tip), Toast.LENGTH_SHORT);
                    program.setIsCanTip("false");
                    program.setIsTip("true");
                    String messageTipContent = program.getProgramName();
                    messageTipContent = "《" + messageTipContent + "》 将于" + program.getLiveTime()
                            + "播出，请请及时观看!";
                    Map<String,String> params = new HashMap<>();


                    // Only "liveVideo" routes to the video detail page. Any other type, including
                    // null, routes to the audio detail page.
                    if("liveVideo".equals(liveType)){
                        params.put("liveVideoID",""+ liveVideoId);
                        params.put("liveVideoType", liveType);
                        strIntent = PageRouter.getIntentString(context,"liveVideoDetail",params,false);
                    }else {
                        params.put("liveAudioID",""+ liveVideoId);
                        params.put("livAudioType", liveType);
                        strIntent = PageRouter.getIntentString(context,"liveAudioDetail",params,false);
                    }


                    long tipTime = createTime( program.getLiveTime());

                    // The reminder time is passed twice, as a long and as an int. If createTime
                    // failed to parse the time, both are 0.
                    BootReceiver.addOrderAlarm(context, strIntent,messageTipContent, tipTime, (int) tipTime,liveVideoId);

                    SharedPreferences sharedPreferences = context.getSharedPreferences("orderInfos",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    Calendar calendar = Calendar.getInstance();
                    // The record is one underscore-separated string: type, live time, program
                    // name, channel name, dateTime, liveVideoId, image URL and the save timestamp
                    // in millis. Underscores in the name, channel and URL are replaced with "&&"
                    // so the fields can be split on "_". A null name, channel or URL is stored as
                    // the text "null" by String.valueOf.
                    editor.putString("order_"+program.getBroadcastID(), liveType
                            + "_" + program.getLiveTime()+"_" + String.valueOf(program.getProgramName()).replace("_", "&&") + "_"+String.valueOf(channelName).replace("_", "&&") +"_"+dateTime+"_"+liveVideoId+"_"+String.valueOf(imgUrl).replace("_", "&&")+"_"+calendar.getTime().getTime());
                    editor.commit();
                }
            }
        });
        return convertView;
    }

    public void setLiveVideoId(String liveVideoId) {
        this.liveVideoId = liveVideoId;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Must be set before rows are clicked, because createTime reads it at click time.
     */
    public void setDays(int days) {
        this.days = days;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
