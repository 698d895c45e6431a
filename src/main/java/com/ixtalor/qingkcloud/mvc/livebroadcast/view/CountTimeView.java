/*
 * Counts down to a target time and shows the remainder as days, hours, minutes and seconds.
 * setTimeAndStart turns a "yy-MM-dd HH:mm" string into the milliseconds left from now, draws that
 * once, then starts a one-second CountDownTimer that redraws on each tick. When the timer
 * finishes, the view hides and the caller's TimeFinishListener runs; the tick path that sees no
 * time left instead hides the view and notifies the ChannelChangeListener. Drawing goes through
 * runOnUiThread, so the context must be an Activity.
 */
package com.ixtalor.qingkcloud.mvc.livebroadcast.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.listener.ChannelChangeListener;
import com.ixtalor.qingkcloud.helper.DateUtil;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 倒计时页面
 */
public class CountTimeView extends LinearLayout {
    private Context context;

    /**
     * CountDownTimer 定时器
     */
    private CountDownTimer timer;


    /**
     * Filled in by the view-binding class when initUI binds this view.
     */
    TextView countTimeDays;
    TextView countTimeHours;

    TextView countTimeMinutes;
    TextView countTimeSeconds;
    /**
     * Millisecond sizes used to split the remaining time into the four fields.
     */
    public static final long DAY=24 * 60 * 60 * 1000;
    public static final long HOURS=60 * 60 * 1000;
    public static final long MINUTE=60 * 1000;
    public static final long SECOND=1 * 1000;

    /**
     * Notified only from changeStatus, not when the timer's onFinish runs.
     */
    private ChannelChangeListener listener;

    public CountTimeView(Context context) {
        super(context);
        this.context = context;
        initUI();
    }

    public CountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initUI();
    }

    public CountTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initUI();
    }

    /**
     * 设置 倒计时时间并启动
     * @param endTimeString 倒计时目标时间  格式"yy-MM-dd HH:mm"
     * @param timeFinishListener 计时结束回调
     */
    public void setTimeAndStart( final String endTimeString,final TimeFinishListener timeFinishListener) {

        long endTime = DateUtil.dateStringToLong(endTimeString, "yy-MM-dd HH:mm");
        long startTime = System.currentTimeMillis();
        // For example, a target 90061000 ms ahead gives that as the countdown length.
        long countTime = endTime - startTime;

        // Draws the full remaining time at once, before the first tick arrives.
        longToString( countTime);
        PrintLog.printDebug("CountTimeView","--倒数计时总时间 ：--"+countTime);
        // Each call builds and starts a new timer and replaces the field, so stopTimer cancels
        // only the most recent one.
        timer = new CountDownTimer(countTime, SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A positive remainder is redrawn; otherwise the timer stops and the changeStatus
                // path runs instead of TimeFinishListener.
                if (millisUntilFinished > 0) {
                    longToString( millisUntilFinished);
                } else {
                    stopTimer();
                    //直播时间到，切换直播间状态
                    changeStatus();
                }
            }

            //            直播时间到，退出直播间或更改状态时触发；
            @Override
            public void onFinish() {
                stopTimer();
                setVisibility(GONE);
                // The listener is called without a null check, so the caller must pass one.
                timeFinishListener.timeFinished();
            }
        };
        timer.start();
    }


    /**
     * 停止计时
     */
    public void stopTimer() {
        // Before setTimeAndStart has run there is no timer, and this does nothing.
        if (timer != null) {
            timer.cancel();
        }
    }


    private void changeStatus(){
        setVisibility(GONE);
        if(listener!=null){
            listener.onCountdownFinished();
        }

    }

    private String formatNumString(long num){
        String numStr="";
        // Single digits get a leading zero, so 7 becomes "07" and 12 stays "12"; larger values are
        // not clipped, so 120 days shows "120".
        if(num<10){
            numStr="0"+num;
        }else{
            numStr=String.valueOf(num);
        }
        return numStr;
    }

    /**
     * 计时
     * @param millis
     */
    private void longToString( final long millis) {

       ((Activity)context).runOnUiThread(new Runnable(){
           @Override
           public void run() {
               // Example: 90061000 ms gives 1 day (86400000), then 3661000 left gives 1 hour, then
               // 61000 gives 1 minute, and 1 second.
               long mDay = millis / DAY;
               long mHour = (millis - DAY* mDay) / HOURS;
               long mMinute = (millis - DAY * mDay - HOURS * mHour)
                       / MINUTE;
               long mSecond = (millis - DAY * mDay - HOURS * mHour - MINUTE
                       * mMinute)
                       / SECOND;
               // Zero or negative parts print "00"; without this check, formatNumString would turn
               // -5 into "0-5".
               if(mDay<=0){
                   countTimeDays.setText("00");
               }else{
                   countTimeDays.setText(formatNumString(mDay));
               }
               if(mHour<=0){
                   countTimeHours.setText("00");
               }else{
                   countTimeHours.setText(formatNumString(mHour));
               }
               if(mMinute<=0){
                   countTimeMinutes.setText("00");
               }else{
                   countTimeMinutes.setText(formatNumString(mMinute));
               }
               if(mSecond<=0){
                   countTimeSeconds.setText("00");
               }else{
                   countTimeSeconds.setText(formatNumString(mSecond));
               }

           }
       });

    }



    private void initUI() {
        LayoutInflater.from(context).inflate(R.layout.count_time_layout, this);
        // Binding must follow inflation so the four TextViews exist to be found.
        ButterKnife.bind(this);
        AutoUtils.autoSize(this);
    }
    /**
     * Callback for the timer's normal finish, after the view has been hidden.
     */
    public interface TimeFinishListener{
        public void timeFinished();
    }

    public void setListener(ChannelChangeListener listener) {
        this.listener = listener;
    }
}
