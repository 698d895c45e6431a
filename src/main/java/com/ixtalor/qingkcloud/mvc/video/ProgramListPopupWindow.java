/*
 * A dialog docked at the right side that lists earlier programs for a video, or today's broadcast
 * schedule for a live program. requestVideoProgramList stores the program, column, video and type,
 * then picks a layout. When isGrouping is "0" it shows a flat pull-to-refresh list loaded by
 * getProgramList. Otherwise it shows a month-grouped expandable list: getMonthsList loads the
 * months, the month of the current video is opened, and each month's items are stored in dataMap
 * as getProgramListByMonth returns them. Every request goes through dataSourceRequest, which
 * reuses cached ApiRequest data when present and replaces the shared mDataSource that
 * myLoadListCallBack reads to route results. requestLiveProgramList instead fetches the schedule
 * directly with OkHttp.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.BroadcastProgramRealation;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.general.okhttp.builder.GetRequestBuilder;
import com.ixtalor.qingkcloud.general.okhttp.callback.StringResponseCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.player.ScreenUtil;
import com.ixtalor.qingkcloud.mvc.video.adapter.VideoPopupWindowAdapter;
import com.ixtalor.qingkcloud.core.network.ApiRequest;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class ProgramListPopupWindow extends Dialog{
	private static final String TAG = "ProgramListPopupWindow";
	/**
	 * Set after the first call to show(View, boolean); this class never sets it back to false, so
	 * later calls to that method return at once.
	 */
	private boolean isShowing = false;
	
	private Context mContext;
	private ListView liveProgramListView;
	private PullToRefreshListView programListView;
	private ExpandableListView expandableListView;
	/**
	 * Starts empty so the schedule adapter has a list before the response arrives; it is then
	 * replaced by the parsed response.
	 */
	private List<BroadcastProgramRealation> programListData = new ArrayList<BroadcastProgramRealation>();
	private VideoPopupWindowAdapter videoPopupWindowAdapter;
	private GroupedVideoAdapter videoAdapter;
	/**
	 * Month groups from the "monthList" request; each item's getMonthTime is both the group label
	 * and its key into dataMap.
	 */
	private List<VideoBean> groupList;
	/**
	 * Items per month, keyed by month string; a missing key means that month has not loaded, which
	 * getGroupView uses to start a fetch.
	 */
	private Map<String, List<VideoBean>> dataMap = new HashMap<String, List<VideoBean>>();
	private VideoBean video;
	private String columnId;
	/**
	 * Id of the video currently playing; a click on an item with this id does not reload it.
	 */
	private String programId = "-1";
	/**
	 * Replaced by every dataSourceRequest. Because myLoadListCallBack reads its params when a
	 * result arrives, results are routed by whichever request was made last.
	 */
	private ApiRequest mDataSource;
	/**
	 * Group and child of the last row opened in the grouped list, -1 until a click; used to ignore
	 * a repeat click on the same row.
	 */
	private int gPosition = -1;
	private int cPosition = -1;
	/**
	 * Index of the month group that matches the current video's month.
	 */
	private int selectNum = 0;
	private List<VideoBean> videoBeanList;
	private String channelId;
	private String programType;
	
	
	/**
	 * The layout is inflated in the constructor, so mRoot is ready before any request method looks
	 * up views in it.
	 */
	public ProgramListPopupWindow(Context context) {
		super(context, R.style.Dialog_Fullscreen);
		mContext=context;
		initWindow();
	}
	/**
	 * Routes a result by the method in the current mDataSource params. "monthList" fills groupList
	 * and loads the current video's month. The month item methods store the result in dataMap.
	 * Anything else fills the flat list and ends its refresh and load-more states.
	 */
	private ListLoadCallback<VideoBean> myLoadListCallBack = new ListLoadCallback<VideoBean>() {

		@Override public void loadList(List<VideoBean> result) {
			// The loop stops at the first group whose month equals the video's month; for groups
			// [A, B] and a video month of B it sets selectNum to 1 and requests B. Unlike the
			// cached path, it does not expand the group.
			if(result != null &&  result.size() >= 0 && mDataSource.getParams().get("method") != null && "monthList".equals(mDataSource.getParams().get("method"))){
				groupList = result;
				int position = 0;
				for(VideoBean bean : groupList){
				    if(bean.getMonthTime().equals(video.getMonthTime())){
				    	getProgramListByMonth(groupList.get(position).getMonthTime());
				    	selectNum = position;
				    	break;
				    }
				    position++;
				}
			}else if("monthVideoList".equals(mDataSource.getParams().get("method")) || "monthAudioList".equals(mDataSource.getParams().get("method"))){
				// The month key is read back from the params of the current request.
				dataMap.put(mDataSource.getParams().get("monthTime").toString(), result);
				videoAdapter.notifyDataSetChanged();
			}else{
				programListView.RefreshComplete();
				programListView.notifyDidMore();
				videoBeanList = result;
				videoPopupWindowAdapter.setResultList(videoBeanList);
				videoPopupWindowAdapter.notifyDataSetChanged();
			}
		}

		@Override public void systemError(Request request, String message,
												Exception e) {
			PrintLog.printError(TAG, message+e.getMessage());
		}

		@Override public void loadString(String result) {
			
		}

		@Override
		public void retLoad(String result) {
			
		}

	};
	/**
	 * Binds the month to its own callback, so a month's result lands under the right key even if
	 * mDataSource has since been replaced by another request.
	 */
	private ListLoadCallback<VideoBean> monthCallback(final String monthTime) {
		return new ListLoadCallback<VideoBean>() {
			@Override public void loadList(List<VideoBean> result) {
				dataMap.put(monthTime, result);
				videoAdapter.notifyDataSetChanged();
			}

			@Override public void systemError(Request request, String message,
													Exception e) {
				myLoadListCallBack.systemError(request, message, e);
			}

			@Override public void loadString(String result) {
			}

			@Override
			public void retLoad(String result) {
			}
		};
	}
	/**
	 * Builds a cache key, creates an ApiRequest for it, and either applies the data the request
	 * already holds, in the same way the callbacks do, or fetches it with loadMore when there is
	 * none.
	 */
	private void dataSourceRequest(Map<String,String> paramsMap) {
		Type mType = new TypeToken<List<VideoBean>>(){}.getType();
		// Any request that carries a monthTime gets a per-month callback; all other requests share
		// myLoadListCallBack.
		ListLoadCallback<VideoBean> callback = paramsMap.get("monthTime") != null ? monthCallback(paramsMap.get("monthTime")) : myLoadListCallBack;
		String key = "";
		if("list".equals(paramsMap.get("method"))){
			key = paramsMap.get("model")+paramsMap.get("method")+columnId;
		}else if("monthList".equals(paramsMap.get("method"))){
			key = paramsMap.get("model")+paramsMap.get("method")+columnId;
		}else{
			// Month item keys also include the month; for example, model "video", method
			// "monthVideoList", month "M" and columnId "7" give "videomonthVideoListM7".
			key = paramsMap.get("model")+paramsMap.get("method")+paramsMap.get("monthTime")+columnId;
		}
		mDataSource = new ApiRequest(
				key, true,
				false, paramsMap, mContext, VideoBean.class,
				mType);
		if(!mDataSource.getDataList().isEmpty()){
			if("monthList".equals(paramsMap.get("method"))){
				groupList = mDataSource.getDataList();
				int position = 0;
				for(VideoBean bean : groupList){
					if(bean.getMonthTime().equals(video.getMonthTime())){
						getProgramListByMonth(video.getMonthTime());
						selectNum = position;
						// The cached path also expands the matching group and scrolls the
						// selection to it.
						expandableListView.expandGroup(selectNum);
						break;
					}
					position++;
				}
			}else{
				List<VideoBean> videoList =  mDataSource.getDataList();
				if("monthVideoList".equals(paramsMap.get("method")) || "monthAudioList".equals(paramsMap.get("method"))){
					dataMap.put(paramsMap.get("monthTime"), videoList);
					videoAdapter.notifyDataSetChanged();
				}else{
					programListView.RefreshComplete();
					programListView.notifyDidMore();
					videoBeanList = videoList;
					videoPopupWindowAdapter.setResultList(videoBeanList);
					videoPopupWindowAdapter.notifyDataSetChanged();
				}
			}
			
			// The cached items stay on screen while the refresh result comes back through the same
			// callback.
			if(mDataSource.isExpired()) {          //缓存过期，重新请求网络
				PrintLog.printError("mDataSource:", "我过期了 我要重新刷新一下");
				mDataSource.refresh(callback);
			}
		}else{
			// With nothing cached, the first fetch goes through loadMore with the same callback.
			mDataSource.loadMore(callback);
		}
		}

	/**
	 * Keeps the inflated root in mRoot, which every later view lookup in this class uses; a touch
	 * outside the dialog closes it.
	 */
	private void initWindow() {
		LayoutInflater factory = LayoutInflater.from(mContext);
		final View mRoot = factory.inflate(R.layout.porgram_list, null);  //节目列表弹出框
		this.mRoot = mRoot;
		setContentView(mRoot);
		setCanceledOnTouchOutside(true); 
	}
	/**
	 * Holds the two text views of a child row in the row's tag, so a recycled row skips
	 * findViewById.
	 */
	public final class ViewHolder
	{
		TextView playTime;
		TextView title;
	}
	/**
	 * Shows groupList entries as groups and their dataMap lists as children, reading both fields
	 * of the dialog directly.
	 */
	private class GroupedVideoAdapter extends BaseExpandableListAdapter{

		Context context;

		public GroupedVideoAdapter(Context ctx)
		{
			context=ctx;
		}
		@Override
		public int getGroupCount() {
			if(groupList!=null){
				return groupList.size();
			}
			return 0;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			int size = 0;
			// A month with no list yet throws inside the try and falls back to zero children,
			// which is how an unloaded month shows as empty.
			try {
				size = dataMap.get(groupList.get(groupPosition).getMonthTime()).size();

			} catch (Exception e) {
				e.printStackTrace();
			}
			return size;
		}

		@Override
		public Object getGroup(int groupPosition) {
			if(groupList!=null){
				return groupList.get(groupPosition);
			}
			return null;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			if(dataMap!=null&&groupList!=null){
				List<VideoBean> list =dataMap.get(groupList.get(groupPosition).getMonthTime());
				return list.get(childPosition);
			}
			return null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Ids are only positions, so they are declared unstable.
		 */
		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
										boolean isLastChild, View convertView, ViewGroup parent) {
			// Rows are bound only when the month's list exists; otherwise convertView is returned
			// as passed in.
			if((dataMap.get(groupList.get(groupPosition).getMonthTime()))!=null){
				VideoBean video=dataMap.get(groupList.get(groupPosition).getMonthTime()).get(childPosition);
				Log.e(TAG, video.getVideoName()+":::"+video.getPlayTime());
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.historylistcell, null);
					ViewHolder holder = new ViewHolder();
					holder.playTime = (TextView) convertView.findViewById(R.id.playtime);
					holder.title = (TextView) convertView.findViewById(R.id.videoname);
					convertView.setTag(holder);
				}
				ViewHolder holder = (ViewHolder) convertView.getTag();
				if(video != null){
					holder.playTime.setText(video.getPlayTime());
					holder.title.setText(video.getVideoName());
				}
				// Gravity is set on every bind, so recycled rows get it too.
				holder.title.setGravity(Gravity.LEFT);
			}
			return convertView;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
										View convertView, ViewGroup parent) {
			if(convertView == null)
			{
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView= inflater.inflate(R.layout.historylistexpand, null);
			}
			TextView month = (TextView) convertView.findViewById(R.id.month);
			month.setText(groupList.get(groupPosition).getMonthTime());
			PrintLog.printDebug(TAG, "month:"+groupList.get(groupPosition).getMonthTime());
			ImageView image=(ImageView)convertView.findViewById(R.id.expandicon);
			// Expanded groups show the collapse icon. Collapsed groups whose month is not yet in
			// dataMap start getProgramListByMonth, so months load as their headers are drawn.
			if(isExpanded)
			{
				image.setImageResource(R.mipmap.iconcollapsibletrue);
			}else{
				image.setImageResource(R.mipmap.iconcollapsiblefalse);
				if(dataMap.get(groupList.get(groupPosition).getMonthTime()) == null){
			    	getProgramListByMonth(groupList.get(groupPosition).getMonthTime());
			    }
			}
			return convertView;
		}

	}
	private View mRoot;
	/**
	 * Shows today's broadcast list for a live program. The adapter is bound to the current list
	 * first. The response then either fills it or replaces it with the empty-state view. This path
	 * does not use ApiRequest caching or the dialog's stored fields.
	 */
	public void requestLiveProgramList(String programId, String programType){
		liveProgramListView = (ListView) mRoot.findViewById(R.id.program_listview);
		RelativeLayout relativeLayout = (RelativeLayout) mRoot.findViewById(R.id.player_program_intro);
		CommonUtils.setThemeBackground(mContext, relativeLayout);
		liveProgramListView.setVisibility(View.VISIBLE);
		final BroadcastProgramListAdapter broadcastProgramListAdapter = new BroadcastProgramListAdapter(mContext);
		broadcastProgramListAdapter.setResultList(programListData);
		liveProgramListView.setAdapter(broadcastProgramListAdapter);
		// Schedule rows do nothing when tapped.
		liveProgramListView.setOnItemClickListener(null);
		Map<String,String> paramsMap = new HashMap<String,String>();
		paramsMap.put("model","liveVideo");
		paramsMap.put("method","broadcast");
		paramsMap.put("liveVideoId", programId);
		paramsMap.put("programType", programType);
		Date date =new Date();
		// dayTime is the device's local date in yyyy-MM-dd form.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		String dateTime=sdf.format(date);
		paramsMap.put("dayTime", dateTime);//当前日期
		GetRequestBuilder builder = OkHttpUtils.get();
		builder.params(paramsMap);
		builder.build().execute(new StringResponseCallback() {
			
			@Override
			public void onError(Call call, Exception e) {
				PrintLog.printError("LiveVideoDetailActivity:", "-----"+e.getMessage());
				liveProgramListView.setVisibility(View.GONE);
				mRoot.findViewById(R.id.liveVideoBroadcastEmpty).setVisibility(View.VISIBLE);

			}
			
			@Override
			public void onResponse(String response) {
				mRoot.findViewById(R.id.no_program_list_container).setVisibility(View.GONE);
				// The payload is read from the "results" node, and its "list" array is parsed into
				// BroadcastProgramRealation items.
				String resultString = GsonUtils.getNoteJsonString(response,"results");
				programListData = GsonUtils.parserJsonToArrayBeans(resultString, "list", BroadcastProgramRealation.class);
				// A null or empty parse shows the same empty view as a network error.
				if(programListData == null || programListData.isEmpty() || programListData.size() == 0 ){
					
					liveProgramListView.setVisibility(View.GONE);
					mRoot.findViewById(R.id.liveVideoBroadcastEmpty).setVisibility(View.VISIBLE);
				}else{
					liveProgramListView.setVisibility(View.VISIBLE);
					broadcastProgramListAdapter.setResultList(programListData);
					broadcastProgramListAdapter.notifyDataSetChanged();					
				};
			}
		});
	}
	/**
	 * The fields must be set before getProgramList or getMonthsList runs, since both read them;
	 * video must not be null. An isGrouping of "0" selects the flat list, and any other value,
	 * null included, selects the month groups.
	 */
	public void requestVideoProgramList(final String programId, String columnId, VideoBean video, String programType) {
		this.programType = programType;
		this.programId = programId;
		this.columnId = columnId;
		this.video = video;
		this.channelId = video.getChannelId();
		expandableListView = (ExpandableListView) mRoot.findViewById(R.id.expandableListView1);
		programListView = (PullToRefreshListView) mRoot.findViewById(R.id.program_relative_listview);
		programListView.setVisibility(View.VISIBLE);
		RelativeLayout relativeLayout = (RelativeLayout) mRoot.findViewById(R.id.player_program_intro);
		CommonUtils.setThemeBackground(mContext, relativeLayout);
		TextView title = (TextView) mRoot.findViewById(R.id.player_program_introtextView);
		title.setText("往期节目");
		if(video.getIsGrouping() != null && video.getIsGrouping().equals("0")){
			expandableListView.setVisibility(View.GONE);
			videoPopupWindowAdapter = new VideoPopupWindowAdapter(mContext);
			programListView.getListView().setAdapter(videoPopupWindowAdapter);
			programListView.setOnPullDownListener(new PullToRefreshListView.OnPullDownListener() {

				@Override
				public void onRefresh() {
					// Pull actions reuse the current mDataSource, so they refresh or page
					// whichever request was made last.
					mDataSource.refresh(myLoadListCallBack);
				}

				@Override
				public void onMore() {
					mDataSource.loadMore(myLoadListCallBack);
				}
			});
			getProgramList();
			programListView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if(!CommonUtils.isNetOk(mContext)){
						ToaskShow.showToast(mContext,"网络连接已断开",Toast.LENGTH_SHORT);
						return;
					}
					VideoBean video = videoBeanList.get(position - 1);
				    // Picking the video already playing does nothing; any other item closes the
				    // dialog and goes to the host, which must be a BaseDetailActivity for the cast
				    // to work.
				    if(!video.getVideoId().equals(ProgramListPopupWindow.this.programId)) {
				    	dismiss();
				    	((BaseDetailActivity)mContext).loadSelectedVideo(video);
				    }
				}
			});
		}else{
			videoAdapter = new GroupedVideoAdapter(mContext);
			expandableListView.setVisibility(View.VISIBLE);
			expandableListView.setAdapter(videoAdapter);
			expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
													int childPosition, long id) {
					if(!CommonUtils.isNetOk(mContext)){
						ToaskShow.showToast(mContext,"网络连接已断开",Toast.LENGTH_SHORT);
						return false;
					}
					//获取选择节目的id是否和播放界面的相同 不同则播放新节目
					VideoBean video = dataMap.get(groupList.get(groupPosition).getMonthTime()).get(childPosition);
					// A repeat click on the same row, or on the video already playing, is ignored;
					// returning false in each case leaves default child-click handling in place.
					if(gPosition == groupPosition && cPosition == childPosition){
						return false;
					}
				    if(ProgramListPopupWindow.this.programId.equals(video.getVideoId())){
				    	return false;
				    }
					gPosition = groupPosition;
					cPosition = childPosition;//记录被点击的位置
					dismiss();
				    ((BaseDetailActivity)mContext).loadSelectedVideo(video);

					return false;
				}
			});
			expandableListView.setGroupIndicator(null);//去掉前面的箭头
			expandableListView.setDivider(null);//去掉分隔线
			// Months load first; each month's items follow through getProgramListByMonth.
			getMonthsList();
		}
	}
	private void getMonthsList() {
		Map<String,String> paramsMap = new HashMap<String,String>();
		// The programType value is used as the model name.
		paramsMap.put("model",programType);
		paramsMap.put("method","monthList");
		paramsMap.put("columnId", columnId);
		dataSourceRequest(paramsMap);
	}
	private void getProgramList() {
		Map<String,String> paramsMap = new HashMap<String,String>();
		// "categoryVideo" lists by the video's channel under the "video" model; any other type
		// lists by column under its own model.
		if("categoryVideo".equals(programType)){
			paramsMap.put("model","video");
			paramsMap.put("channelId", channelId);
		}else{
			paramsMap.put("model",programType);
			paramsMap.put("columnId", columnId);
		}
		paramsMap.put("method","list");
		dataSourceRequest(paramsMap);
		
	}
	private void getProgramListByMonth(String month){
		Map<String,String> paramsMap = new HashMap<String,String>();
		paramsMap.put("model",programType);
		// Audio programs use "monthAudioList" and every other type uses "monthVideoList";
		// monthTime selects the per-month callback and cache key in dataSourceRequest.
		if("audio".equals(programType)){
			paramsMap.put("method","monthAudioList");
		}else{
			paramsMap.put("method","monthVideoList");
		}
		paramsMap.put("columnId", columnId);
		paramsMap.put("monthTime", month);
		dataSourceRequest(paramsMap);
	}
	public void show(View p_windowAnchor, boolean flag) {
		if(isShowing){
			return;
		}
		// The dialog is shown first, then its window is docked to the bottom right, 340dp wide and
		// full height.
		this.show();
		Window window = this.getWindow();
		WindowManager.LayoutParams lay = window.getAttributes();
		lay.gravity = Gravity.RIGHT|Gravity.BOTTOM;
		lay.width = CommonUtils.dip2px(mContext, 340);
		lay.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lay);
		isShowing = true;
	}
	  @Override
	    protected void onStart() {
	        super.onStart();
	        // 横屏时隐藏导航栏
	        if (ScreenUtil.isLandScape(mContext)){
	            hideNavBar();
	        }
	    }
	  /**
	     * 功       能：隐藏状态栏和虚拟按键
	     *
	     */
	    private void hideNavBar() {
	        Window _window = getWindow();
	        // FLAG_FULLSCREEN hides the status bar for the window. The immersive flags hide the
	        // navigation bar until the user swipes, and the layout flags keep the content laid out
	        // as if both bars were gone.
	        _window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
	                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
	                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
	                | View.SYSTEM_UI_FLAG_FULLSCREEN
	                | View.SYSTEM_UI_FLAG_IMMERSIVE;
	        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
	    }
}
