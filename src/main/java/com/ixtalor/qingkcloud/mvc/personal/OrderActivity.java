/*
 * Lists the user's saved reservations, read from the "orderInfos" SharedPreferences each time the
 * screen resumes. Entries starting within ten minutes, or already past, are deleted. The rest are
 * split into today, tomorrow and later groups, each shown in its own grid. loadData parses each
 * underscore-separated value into a CustomerTip, sorts the tips by date and time, then matches
 * each date string against today's and tomorrow's. The three lists, their adapters and section
 * layouts are shared with showDialog, which deletes a reservation on long click, hides sections
 * that become empty and shows the empty state when all three are gone. A plain tap routes to a
 * detail page chosen by programme type.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.CustomerTip;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NoScrollGridView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.transform.BorderTransform;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 我的预约页面
 *
 */
public class OrderActivity extends BaseActivity {

    private static final String TAGS = "OrderActivity";
    NoScrollGridView todListView;
    LinearLayout orderTodayPart;
    NoScrollGridView tomListView;
    LinearLayout orderTomorrowPart;
    NoScrollGridView nextListView;
    LinearLayout orderLaterPart;
    LinearLayout orderNoContent;
    RelativeLayout orderLayout;
    /**
     * Per-group reservation lists; loadData swaps in new list objects on every run, and the
     * long-click listeners read these fields at click time, so they always see the current lists.
     */
    private List<CustomerTip> todayList=new ArrayList<CustomerTip>();
    private List<CustomerTip> tomList=new ArrayList<CustomerTip>();
    private List<CustomerTip> nextList=new ArrayList<CustomerTip>();
    /**
     * An adapter is created only when its group is non-empty, so any of these can still be null;
     * showDialog checks for null before notifying.
     */
    private OrderTipAdapter adapterToday;
    private OrderTipAdapter adapterTom;
    private OrderTipAdapter adapterNext;
    @Override
    protected void onBeforeSetContentLayout() {
        // Sets the inherited page code before the base class applies the content layout.
        pageCode = "usertips";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rebuilds all groups from storage, so entries that came within
        // ten minutes of starting while the user was away are purged on return.
        loadData();
    }

    /**
     * Returns milliseconds from now until ten minutes before startTime, parsed in the default time
     * zone; positive only when the start is more than ten minutes away. Example: start 20:30:00 at
     * now 20:15:00 gives 900000 - 600000 = 300000, so the entry is kept; at 20:25:00 it gives
     * -300000 and the entry is removed.
     */
    private long calcuTime(String startTime) throws ParseException {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin = new Date();
        Date end = dfs.parse(startTime);
        long subTime = end.getTime() - begin.getTime() - Integer.parseInt("10") * 60000;
        return subTime;
    }

    /**
     * Joins a date and an HH:mm time into the "yyyy-MM-dd HH:mm:ss" form calcuTime parses; for
     * example, time 20:30 becomes 20:30:00.
     */
    private String formatTime(String date,String time){
        return  date+" "+ time+ ":00";
    }
    private void loadData() {
        //读取本地存储的定时器任务，空的话提示空界面
        showLoadingView(true,orderLayout);
        // Fresh lists keep repeated resumes from adding the same entries twice.
        todayList=new ArrayList<CustomerTip>() ;
        tomList=new ArrayList<CustomerTip>() ;
        nextList=new ArrayList<CustomerTip>() ;
        List<CustomerTip> all=new ArrayList<CustomerTip>() ;
        CustomerTip tempItem ;
        SharedPreferences preferences = getSharedPreferences("orderInfos", Context.MODE_PRIVATE);
        // A single editor is used for the whole loop; each expired key is committed as soon as it
        // is found.
        SharedPreferences.Editor editor = preferences.edit();
        Map<String, ?> infos= preferences.getAll();
        Set<?> entries=infos.entrySet();
        Iterator<?> iterator=entries.iterator();
        while (iterator.hasNext()) {
            tempItem= new CustomerTip();
            Map.Entry entry=(Map.Entry) iterator.next();
            String key=entry.getKey().toString();
            String value=entry.getValue().toString();

            PrintLog.printDebug(TAG,"---key :"+key+"\n value :"+value);
            // Only non-empty entries whose key contains "order_" are parsed; any other entry in
            // the same file is ignored.
            if(key==null||key.length()==0||value==null||value.length()==0||!key.contains("order_")) continue;

            // The id is the text between the first and second underscore of the key; showDialog
            // rebuilds the key as "order_" plus this id to delete the entry.
            String keyId=key.split("_")[1];
            // The value holds seven underscore-separated fields in fixed order: type, live time,
            // programme name, video name, date, video id and image URL. Underscores inside the
            // three text fields are stored as "&&" so the split stays aligned. A value with fewer
            // fields throws ArrayIndexOutOfBoundsException out of loadData.
            String liveVideoType=value.split("_")[0];
            String liveTime=value.split("_")[1];
            //名称和图片中的"_"以"&&"保存
            String programName=value.split("_")[2].replace("&&", "_");
            String liveVideoName=value.split("_")[3].replace("&&", "_");
            String createDate=value.split("_")[4];
            String liveVideoID=value.split("_")[5];
            String imgUrl=value.split("_")[6].replace("&&", "_");

            final String compate=formatTime(createDate,liveTime);
            try {
                long remainTime=calcuTime(compate);
                // Only entries more than ten minutes away are turned into tips; the id, names,
                // type, image, time and date all come from the parsed value.
                if(remainTime>0){
                    //时间间隔大于十分钟才显示
                    tempItem.setCustomeTipId(keyId);
                    tempItem.setLiveVideoName(liveVideoName);
                    tempItem.setProgramName(programName);
                    tempItem.setProgramType(liveVideoType);
                    tempItem.setImgUrl(imgUrl);
                    tempItem.setLiveTime(liveTime);
                    tempItem.setLiveVideoId(liveVideoID);
                    tempItem.setCreateTime(createDate);
                    all.add(tempItem);
                }else {//小于则直接删除
                    editor.remove(key).commit();
                }
            } catch (ParseException e) {
                PrintLog.printDebug(TAGS,e.getMessage());
            }
        }
        if(all.isEmpty()){//没有预约
            doNoOrderWork();
        }else{//有预约的对预约进行分类显示
            orderNoContent.setVisibility(View.GONE);

            // Sorting before the split keeps each group in ascending date and time order.
            Collections.sort(all, new TipTimeComparator());

            //每日对于预约的记录
            //每日的日期判断：获取当前的时间
            Calendar c=Calendar.getInstance();
            int year=c.get(Calendar.YEAR);
            int month=c.get(Calendar.MONTH)+1;
            int day=c.get(Calendar.DAY_OF_MONTH);
            //明天的日期，跨月跨年时由Calendar进位
            Calendar tomCal=(Calendar)c.clone();
            tomCal.add(Calendar.DAY_OF_MONTH,1);
            int tomYear=tomCal.get(Calendar.YEAR);
            int tomMonth=tomCal.get(Calendar.MONTH)+1;
                int tomDay=tomCal.get(Calendar.DAY_OF_MONTH);
            String mon,da,tomMon,tomDa;

            // Padding makes month 3 into "03", so matching works only if stored dates also use
            // two-digit months and days.
            if(month<10){
                mon="0"+month;
            }else {
                mon=Integer.toString(month);
            }
            if(tomMonth<10){
                tomMon="0"+tomMonth;
            }else {
                tomMon=Integer.toString(tomMonth);
            }
            if(day<10){
                da=da="0"+day;
            }else {
                da=Integer.toString(day);
            }
            if(tomDay<10){
                tomDa="0"+tomDay;
            }else {
                tomDa=Integer.toString(tomDay);
            }
            //创建日期匹配
            String todCreateDate=year+"-"+mon.trim()+"-"+da.trim();
            //今天是否有记录
            String createTime;
            String tommCreateDate=tomYear+"-"+tomMon.trim()+"-"+tomDa.trim();//明天创建记录的日期
            PrintLog.printError(TAGS, "today :"+todCreateDate +" ------- tomDay ："+tommCreateDate);
            // Matching is exact: a date equal to today's goes to today, one equal to tomorrow's
            // goes to tomorrow, and every other date, including one stored without padding, goes
            // to later.
            for(int i=0;i<all.size();i++){
                //获取单条的记录的创建时间与日期
                tempItem=all.get(i);
                createTime=tempItem.getCreateTime();
                PrintLog.printError(TAGS,"begin :"+createTime);
                if(todCreateDate.equals(createTime)){//今天的
                    todayList.add(tempItem);
                }else if(tommCreateDate.equals(createTime)){//明天的
                    tomList.add(tempItem);

                }else{  //之后创建的
                    nextList.add(tempItem);
                }
            }
            // setTips stores the same list object that showDialog later shrinks, so the adapter
            // reflects removals once it is notified.
            if(!todayList.isEmpty()){
                orderTodayPart.setVisibility(View.VISIBLE);
                adapterToday=new OrderTipAdapter(OrderActivity.this,0);
                adapterToday.setTips(todayList);
                todListView.setAdapter(adapterToday);
                adapterToday.notifyDataSetChanged();
            }else{
                //空处理
                orderTodayPart.setVisibility(View.GONE);
            }
            if(!tomList.isEmpty()){
                orderTomorrowPart.setVisibility(View.VISIBLE);
                adapterTom=new OrderTipAdapter(
                        OrderActivity.this, 1);
                adapterTom.setTips(tomList);
                tomListView.setAdapter(adapterTom);
                adapterTom.notifyDataSetChanged();
            }else{
                orderTomorrowPart.setVisibility(View.GONE);
            }
            if(!nextList.isEmpty()){
                orderLaterPart.setVisibility(View.VISIBLE);
                adapterNext=new OrderTipAdapter(
                        OrderActivity.this, 2);
                adapterNext.setTips(nextList);
                nextListView.setAdapter(adapterNext);
                adapterNext.notifyDataSetChanged();
            }else{
                orderLaterPart.setVisibility(View.GONE);
            }
        }
        showLoadingView(false);
    }

    /**
     * Shows the empty-state view and hides all three sections; used both when nothing is stored
     * and when the last remaining item is cancelled.
     */
    private void doNoOrderWork() {
        orderNoContent.setVisibility(View.VISIBLE);
        orderTodayPart.setVisibility(View.GONE);
        orderTomorrowPart.setVisibility(View.GONE);
        orderLaterPart.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        PrintLog.printError(TAGS, "加载数据开始。。。。");
    }

    @Override
    protected String setTitle() {
        return "我的预约";
    }

    @Override
    public void initView() {
        PrintLog.printError(TAGS, "初始化控件信息");
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        todListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The tapped item is taken from the grid's adapter, so it is always the tip
                // currently shown at that position.
                CustomerTip tip=(CustomerTip)parent.getItemAtPosition(position);
                onItemSkip(tip);
            }
        });
        todListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                showDialog(todayList,position,0);
                // Returning true consumes the long press, so a tap is not also delivered for the
                // same gesture.
                return true;
            }
        });

        tomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                CustomerTip tip=(CustomerTip)parent.getItemAtPosition(position);
                onItemSkip(tip);
            }
        });
        tomListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                showDialog(tomList, position, 1);
                return true;
            }
        });
        nextListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                CustomerTip tip=(CustomerTip)parent.getItemAtPosition(position);
                onItemSkip(tip);
            }
        });
        nextListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                showDialog(nextList, position, 2);
                return true;
            }
        });
    }

    /**
     * Renders CustomerTip rows for one grid; setTips must be called before the grid asks for a
     * count, and getItemId is simply the position.
     */
    class OrderTipAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<CustomerTip> tips;
        private OrderTipAdapter(Context context,int adapterId){
            inflater=LayoutInflater.from(context);
        }
        public void setTips(List<CustomerTip> tipList){
            tips=tipList;
        }
        @Override
        public int getCount() {
            return tips.size();
        }

        @Override
        public Object getItem(int position) {
            return tips.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through an OrderItemHolder kept in the view's tag, which avoids
         * repeated findViewById calls. Every visibility is reset on each bind so state from a
         * recycled row does not carry over.
         */
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            CustomerTip tempItem=tips.get(position);
            OrderItemHolder temp=null;
            if(convertView==null){
                convertView=inflater.inflate(R.layout.myorder_items, null);
                temp=new OrderItemHolder();
                temp.nameText=(TextView)convertView.findViewById(R.id.order_itemName);
                ImageView delTips=(ImageView)convertView.findViewById(R.id.order_del_order);
                temp.imageView=(ImageView)convertView.findViewById(R.id.order_itemImg);
                temp.timeText=(TextView)convertView.findViewById(R.id.order_itemTime);
                temp.typeIcon=(ImageView)convertView.findViewById(R.id.order_programType);
                temp.channelTitle=(TextView)convertView.findViewById(R.id.channel_title);
                temp.bottomSpace = convertView.findViewById(R.id.bottom_spaceView);
                convertView.setTag(temp);
            }else{
                temp=(OrderItemHolder)convertView.getTag();
            }
            temp.nameText.setText(tempItem.getLiveVideoName());
            temp.timeText.setText(tempItem.getLiveTime());
            // The channel title is hidden by default; only live video and live audio rows show the
            // programme name there. Other types just get their own icon, and unknown types get the
            // last icon.
            temp.channelTitle.setVisibility(View.GONE);
            if("liveVideo".equals(tempItem.getProgramType())){
                temp.typeIcon.setImageResource(R.mipmap.tga_dianshizhibo);
                temp.channelTitle.setText(tempItem.getProgramName());
                temp.channelTitle.setVisibility(View.VISIBLE);
            }else if("liveAudio".equals(tempItem.getProgramType())){
                temp.typeIcon.setImageResource(R.mipmap.tga_guangbozhibo);
                temp.channelTitle.setText(tempItem.getProgramName());
                temp.channelTitle.setVisibility(View.VISIBLE);
            }else if("modern".equals(tempItem.getProgramType())){
                temp.typeIcon.setImageResource(R.mipmap.tga_shipinzhibo);
            }else if("mixLive".equals(tempItem.getProgramType())){
                temp.typeIcon.setImageResource(R.mipmap.tga_zonghezhibo);
            }else{
                temp.typeIcon.setImageResource(R.mipmap.tga_tuwenzhibo);
            }
            if(!CommonUtils.isEmpty(tempItem.getImgUrl())){
                // Picasso loads the image with the same placeholder and error image, RGB_565
                // decoding (2 bytes per pixel instead of 4 for ARGB_8888) and a BorderTransform.
                Picasso.with(OrderActivity.this).load(tempItem.getImgUrl()).placeholder(R.mipmap.singlepicdefault)
                        .error(R.mipmap.singlepicdefault).config(Bitmap.Config.RGB_565).transform(new BorderTransform(16,0)).into(temp.imageView);
            }
            // The last row in each grid drops its bottom spacer, so there is no gap after the
            // final item.
            if(position == tips.size()-1){
                temp.bottomSpace.setVisibility(View.GONE);
            }else{
                temp.bottomSpace.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Asks the user to confirm cancelling the item at position in tips; type is the group index
     * (0, 1 or 2) that selects which adapter to notify and which section to hide.
     */
    private void showDialog(final List<CustomerTip> tips, final int position, final int type){
        new AlertDialog.Builder(OrderActivity.this)
                .setTitle("取消预约")
                .setMessage("是否取消预约")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The editor applies removals before puts on commit, so after this pair
                        // the key holds an empty string, which loadData skips as an empty value.
                        SharedPreferences.Editor editor = getSharedPreferences("orderInfos", Context.MODE_PRIVATE).edit();
                        editor.putString("order_"+tips.get(position).getCustomeTipId(), "");
                        editor.remove("order_"+tips.get(position).getCustomeTipId());
                        PrintLog.printError(TAGS, "要删除的想 ：order_"+tips.get(position).getCustomeTipId());
                        editor.commit();
                        dialog.dismiss();
                        // The item is removed from the same list the adapter holds, so notifying
                        // that group's adapter redraws the grid without it.
                        tips.remove(position);
                        if(adapterToday!=null&&type==0)
                            adapterToday.notifyDataSetChanged();
                        else if(adapterTom!=null&&type==1)
                            adapterTom.notifyDataSetChanged();
                        else if(adapterNext!=null&&type==2)
                            adapterNext.notifyDataSetChanged();
                        // A group left empty by this removal hides its section.
                        if(tips.isEmpty()&&type==0)
                            orderTodayPart.setVisibility(View.GONE);
                        else if(tips.isEmpty()&&type==1)
                            orderTomorrowPart.setVisibility(View.GONE);
                        else if(tips.isEmpty()&&type==2)
                            orderLaterPart.setVisibility(View.GONE);
                        // Once all three sections are hidden, the empty-state view is shown.
                        if(orderTodayPart.getVisibility()==View.GONE&&orderTomorrowPart.getVisibility()==View.GONE
                                &&orderLaterPart.getVisibility()==View.GONE){
                            doNoOrderWork();
                        }
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Row views cached in each row's tag by getView.
     */
    class OrderItemHolder {
        TextView channelTitle;
        TextView timeText;
        TextView nameText;
        ImageView imageView;
        ImageView typeIcon;
        View bottomSpace;
    }
    /**
     * Opens a detail page chosen by programme type, always passing the video id as liveVideoID.
     * The modern and mixLive types go to one shared page and also pass the id as liveVidoBroadId
     * along with the type. Any other type does nothing on tap.
     */
    private void onItemSkip(CustomerTip item){
        String type=item.getProgramType();
        Map<String, String> values=new HashMap<>();
        values.put("liveVideoID",item.getLiveVideoId());
        if("liveVideo".equals(type)) {
            values.put("videoType", "liveVideo");
            PageRouter.open(OrderActivity.this,"liveVideoDetail",values,true);
        }else if("liveAudio".equals(type)){
            values.put("videoType", "liveAudio");
            PageRouter.open(OrderActivity.this,"liveAudioDetail",values,true);
        }else if("modern".equals(type)||"mixLive".equals(type)){
            values.put("pageType",type);
            values.put("liveVidoBroadId",item.getLiveVideoId());
            PageRouter.open(this, "liveVideoBroadDetailPage", values, true);
        }
    }
    /**
     * Orders tips by stored date plus HH:mm time; it returns 1 when o1 is strictly later, -1
     * otherwise, and 0 only when either value fails to parse.
     */
    private class TipTimeComparator implements Comparator<CustomerTip> {
        @Override
        public int compare(CustomerTip o1, CustomerTip o2) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                if (sdf.parse(o1.getCreateTime() + " " + o1.getLiveTime()).after(sdf.parse(o2.getCreateTime() + " " + o2.getLiveTime()))) {
                    return 1;
                } else {
                    return -1;
                }
            } catch (ParseException e) {
                PrintLog.printDebug(TAGS, e.getMessage());
            }
            return 0;

        }

    }
}
