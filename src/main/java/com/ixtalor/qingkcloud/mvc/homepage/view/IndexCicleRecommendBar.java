/*
 * A home-page RelativeLayout that inflates a layout with a horizontally scrolling grid of circles
 * and a grid of topics, then fills both from two ApiRequest sources keyed by the bar's position.
 * Every constructor stores its arguments and then calls initRecommendBarsView, which binds views,
 * creates adapters and issues both requests at once, so any bar data, listener, flag and style
 * must be set before that call. When the network is up and isRequestData is true, results arrive
 * later in the two callbacks; otherwise cached lists are shown at once and refreshed if expired.
 * Circles are capped at four and topics at three, and each fill reports to the
 * HomePageCompleteListener. Tapping an item opens a circle page through PageRouter or a topic
 * detail activity.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.CircleBean;
import com.ixtalor.qingkcloud.bean.RecommendBar;
import com.ixtalor.qingkcloud.bean.RecommendContentBean;
import com.ixtalor.qingkcloud.bean.Topic;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NoScrollGridView;
import com.ixtalor.qingkcloud.general.listener.HomePageCompleteListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.circle.TopicDetailActivity;
import com.ixtalor.qingkcloud.mvc.homepage.adapter.IndexCircleAdapter;
import com.ixtalor.qingkcloud.mvc.homepage.adapter.IndexTopicAdapter;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.IndexFragment;
import com.ixtalor.qingkcloud.mvc.homepage.presenter.RecommendContentTitlePresenter;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * description : 首页圈子栏目 和话题 栏目
 */
public class IndexCicleRecommendBar extends RelativeLayout {

	/**
	 * These view fields are filled by ButterKnife.bind in initRecommendBarsView and stay null
	 * until that call.
	 */
	@BindView(R.id.contentGridView)
	GridView contentGridView;
	@BindView(R.id.topiclistview)
	NoScrollGridView topiclistview;
	@BindView(R.id.index_recommendbar)
	RelativeLayout indexRecommendbar;
	@BindView(R.id.listlayout)
	HorizontalScrollView listlayout;
	
	private String style;
	private String ad_style;

	private RecommendBar myRecommendBar;
	private HomePageCompleteListener homePageCompeleteBack;
	/**
	 * Boxed flag that is unboxed in the request conditions, so it must be non-null by then; it is
	 * also passed on to onRecommendComplete.
	 */
	private Boolean isRequestData;
	private Context context;
	private LayoutInflater inflater;
	private final int line_num = 6; // 单行显示内容版定义一行显示几个
	private final String TAG = "IndexRecommendBar"; //日志打印

	RecommendContentTitlePresenter titlePresenter;

	private IndexCircleAdapter indexCircleAdapter;
	private IndexTopicAdapter indexTopicAdapter;
	private int column = 1; // 默认为1
	/**
	 * Set after the first successful addButtom so that the bottom spacer is added to the fragment
	 * only once.
	 */
	private boolean isInit;
	private IndexFragment indexFragment;

	/**
	 * Recreated on each request; its key joins model, method and position, so position 3 gives
	 * "homerecommendList3".
	 */
	private ApiRequest<CircleBean> mDataSource; // api请求句柄
	/**
	 * Shared by the live request and the expired-cache refresh, so whichever delivers last decides
	 * what the grid shows.
	 */
	private ListLoadCallback<CircleBean> myLoadListCallBack = new ListLoadCallback<CircleBean>() {
		@Override
		public void loadList(List<CircleBean> result) {
			if (result != null && !result.isEmpty()) {
				List<CircleBean> temp=null;
				if (result != null) {
					if(result.size()>4){
						// subList returns a view backed by result, so the first four items,
						// indices 0 to 3, are shown without copying.
						temp=result.subList(0, 4);
					}else{
						temp=result;
					}	
				}
				// With a scale factor of 1.0 and three circles, each column is 258 px wide and the
				// grid is 3 * 258 + 20 = 794 px, wide enough for the scroll view to pan.
				int columnWidth = (int) (258* AutoUtils.getPercentWidth1px());// 圆角图片宽度
				int gridviewWidth = (int) (temp.size() * 258 * AutoUtils.getPercentWidth1px() + 20);
				// The cast requires the grid's parent in the inflated layout to be a LinearLayout.
				LinearLayout.LayoutParams gridviewParams = (LinearLayout.LayoutParams) contentGridView.getLayoutParams();// 取控件当前的布局参数
				gridviewParams.width = gridviewWidth;
				contentGridView.setLayoutParams(gridviewParams);// 使设置好的布局参数应用到控件
				contentGridView.setColumnWidth(columnWidth);
				// NO_STRETCH keeps every column at columnWidth, and setting the column count to
				// the item count puts all items in one row.
				contentGridView.setStretchMode(GridView.NO_STRETCH);
				contentGridView.setNumColumns(temp.size());
				contentGridView.setHorizontalSpacing(10);
				indexCircleAdapter.setResultList(temp);
				indexCircleAdapter.notifyDataSetChanged();
				// Completion is reported only when the list is non-empty; an empty result hides
				// the grid without notifying the listener.
				homePageCompeleteBack.onRecommendComplete(isRequestData);
				contentGridView.setVisibility(View.VISIBLE);
			} else {
				contentGridView.setVisibility(View.GONE);
			}
		} 
		@Override
		public void retLoad(String err) {
			((BaseActivity) context).showToast(err, R.mipmap.ic_launcher,
					Gravity.CENTER);
		}
		@Override
		public void loadString(String result) {
			
		}
		@Override
		public void systemError(Request request, String msg, Exception e) {
			PrintLog.printError("mDataSource  loadMoreDetail", msg + e.getMessage());
		}
	};
	
	
	private ApiRequest<Topic> mTopicDataSource; // 话题api请求句柄
	/**
	 * Unlike the circle callback, this one reports completion whatever the list size.
	 */
	private ListLoadCallback<Topic> myTopicLoadListCallBack = new ListLoadCallback<Topic>() {
		@Override
		public void loadList(List<Topic> result) {
			List<Topic> temp=null;
			if (result != null) {
				// Five topics, for example, are cut to indices 0 to 2.
				if(result.size()>3){
					temp=result.subList(0, 3);
				}else{
					temp=result;
				}	
			}
			
			PrintLog.printError(TAG, "showConetentBeanList size:" + temp.size());
			indexTopicAdapter.setResultList(temp);
			indexTopicAdapter.notifyDataSetChanged();
			homePageCompeleteBack.onRecommendComplete(isRequestData);
		}
		@Override
		public void loadString(String result) {
			
		}
		@Override
		public void retLoad(String err) {
			
		}

		@Override
		public void systemError(Request request, String msg, Exception e) {

		}
	};

	// 以下为自带构造函数
	public IndexCicleRecommendBar(Context context) {
		super(context);
		this.context = context;
		initRecommendBarsView();
		
	}

	@SuppressLint("NewApi")
	public IndexCicleRecommendBar(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initRecommendBarsView();
	}

	// 以上为自带构造函数
	public IndexCicleRecommendBar(Context context, RecommendBar recommendBar,
	                              HomePageCompleteListener homePageCompeleteListener,Boolean isRequestData, String ad_style) {
		super(context);
		this.context = context;
		// Assigned before initRecommendBarsView because it reads these fields to build request
		// keys and to choose between network and cache.
		this.myRecommendBar=recommendBar;
		this.homePageCompeleteBack=homePageCompeleteListener;
		this.isRequestData=isRequestData;
		this.ad_style=ad_style;
		initRecommendBarsView();
		
	}
	
	public IndexCicleRecommendBar(Context context, RecommendBar recommendBar,
			HomePageCompleteListener homePageCompeleteListener,
			Boolean isRequestData, String ad_style, IndexFragment indexFragment) {
		super(context);
		this.context = context;
		this.myRecommendBar=recommendBar;
		this.homePageCompeleteBack=homePageCompeleteListener;
		this.isRequestData=isRequestData;
		this.ad_style=ad_style;
		// Only this constructor keeps the fragment that addButtom needs.
		this.indexFragment = indexFragment;
		initRecommendBarsView();
		
	}

	public IndexCicleRecommendBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initRecommendBarsView();
	}

	/**
	 * 填充最底部的留白View
	 */
	private void addButtom(){
		LogUtils.d("addButtom--getBottomMargin--- ");
		// Requires both the fragment and the bar data; the spacer height comes from the bar's
		// bottom margin.
		if (!isInit &&indexFragment!=null && myRecommendBar != null){
			LogUtils.d("addButtom--getBottomMargin--- "+myRecommendBar.getBottomMargin());
			indexFragment.addButtomView(myRecommendBar.getBottomMargin());
			isInit = true;
		}
	}

	/**
	 * description : 初始化首页圈子栏框架信息
	 */
	@SuppressWarnings("deprecation")
	private final void initRecommendBarsView() {
		// The order matters: inflate before bind, bind before setting adapters, and adapters
		// before the requests, because the cache path writes to the adapters right away.
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.index_recommendcirclebar, this);
		ButterKnife.bind(this);
		AutoUtils.auto(this);
		titlePresenter.setData(myRecommendBar, ad_style);
		
		indexCircleAdapter =new IndexCircleAdapter(context);
		contentGridView.setAdapter(indexCircleAdapter);

		// 话题列表绑定适配器
		indexTopicAdapter = new IndexTopicAdapter(context);
		topiclistview.setAdapter(indexTopicAdapter);
		// 单行绑定数据
		requestCircleRequest();
		// 话题绑定数据
		requestTopicRequest();
		contentGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Adapter items are CircleBean; the item's programId is sent as "circleId" to the
				// "circleDetailPage" route.
				CircleBean tempBean=(CircleBean) (parent
						.getItemAtPosition(position));
				// 跳转到圈子详情页
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("circleId", tempBean.getProgramId());
				PageRouter.open(context, "circleDetailPage", params, true);
			}
		});
		
		topiclistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PrintLog.printDebug("IndexRecommendBar", "点击跳转到话题详情页");
				Topic myitem = (Topic) parent.getItemAtPosition(position);
				// Topics with a null or empty programId are ignored, so no detail page opens
				// without an id.
				if (myitem != null && !CommonUtils.isEmpty(myitem.getProgramId())) {
					Intent intent = new Intent(context, TopicDetailActivity.class);
					intent.putExtra("topicId", myitem.getProgramId());
					// page_from tells the detail activity that it was opened from this recommended
					// topic list.
					intent.putExtra("page_from", "recomTopicList");
					context.startActivity(intent);
				}
			}
		});
		// Returns the horizontal strip to its left edge after setup.
		listlayout.smoothScrollTo(0, 0);
	}

	/**
	 * 圈子请求接口
	 */
	private void requestCircleRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("model", "home");
		params.put("method", "recommendList");
		// recommendType is the only parameter that tells this request apart from the topic one.
		params.put("recommendType", "circel");
		Type type = new TypeToken<List<CircleBean>>() {
		}.getType();

		mDataSource = new ApiRequest<CircleBean>(params.get(
				"model")
				+ params.get("method") + myRecommendBar.getPosition(),
				true, true, params, context,
				CircleBean.class, type);

		// The network path is asynchronous and fills the grid in myLoadListCallBack; the else
		// branch uses whatever the cache holds.
		if (CommonUtils.isNetOk(context) && isRequestData) {
			mDataSource.request(myLoadListCallBack);
		} else {
			// The cached path repeats the callback's layout logic so that cached data shows
			// immediately.
			List<CircleBean> result = mDataSource.getDataList();
			if (result != null && !result.isEmpty()) {
				List<CircleBean> temp=null;
				if (result != null) {
					if(result.size()>4){
						temp=result.subList(0, 4);
					}else{
						temp=result;
					}	
				}
				int columnWidth = (int) (258* AutoUtils.getPercentWidth1px());// 圆角图片宽度
				int gridviewWidth = (int) (temp.size() * 258 * AutoUtils.getPercentWidth1px() + 20);
				
				LinearLayout.LayoutParams gridviewParams = (LinearLayout.LayoutParams) contentGridView.getLayoutParams();// 取控件当前的布局参数
				gridviewParams.width = gridviewWidth;
				
				contentGridView.setLayoutParams(gridviewParams);// 使设置好的布局参数应用到控件
				contentGridView.setColumnWidth(columnWidth);
				contentGridView.setStretchMode(GridView.NO_STRETCH);
				contentGridView.setNumColumns(temp.size());
				contentGridView.setHorizontalSpacing(10);
				indexCircleAdapter.setResultList(temp);
				indexCircleAdapter.notifyDataSetChanged();
				homePageCompeleteBack.onRecommendComplete(isRequestData);

				// Completion has already been reported from the cache; a refresh then delivers
				// through the same callback and replaces the shown list.
				if (mDataSource.isExpired() && isRequestData) {
					PrintLog.printError("mDataSource:", "我过期了 我要重新刷新一下");
					mDataSource.refresh(myLoadListCallBack);
				}
				contentGridView.setVisibility(View.VISIBLE);
			} else {
				contentGridView.setVisibility(View.GONE);
			}
		}
	}

	private void requestTopicRequest() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("model", "home");
		params.put("method", "recommendList");
		params.put("recommendType", "topic");
		Type type = new TypeToken<List<Topic>>() {
		}.getType();
		mTopicDataSource = new ApiRequest<Topic>(params.get(
				"model")
				+ params.get("method") + myRecommendBar.getPosition(),
				true, true, params, context,
				Topic.class, type);
		// The same network-or-cache choice as for circles, with results going to
		// myTopicLoadListCallBack.
		if (CommonUtils.isNetOk(context) && isRequestData) {
			mTopicDataSource.request(myTopicLoadListCallBack);
		} else {
			List<Topic> result = mTopicDataSource.getDataList();
			List<Topic> temp=null;
			if (result != null) {
				if(result.size()>3){
					temp=result.subList(0, 3);
				}else{
					temp=result;
				}	
			}
			// Unlike the circle path, the topic adapter is updated and completion reported even
			// when the cache is empty.
			indexTopicAdapter.setResultList(temp);
			indexTopicAdapter.notifyDataSetChanged();
			homePageCompeleteBack.onRecommendComplete(isRequestData);
			// An expired cache is shown first and then refreshed in place through the topic
			// callback.
			if (mTopicDataSource.isExpired() && isRequestData) {
				PrintLog.printError("mDataSource:", "我过期了 我要重新刷新一下");
				mTopicDataSource.refresh(myTopicLoadListCallBack);
			}
		}
	}
	
	/**
	 * description :从服务端获取数据
	 */
	public void refreshData() {
		// 从服务端获取数据
		Map<String, String> params = new HashMap<String, String>();
		// Rebuilds only the circle source and requests it without checking the network or
		// isRequestData; topics are not reloaded here.
		params.put("model", "home");
		params.put("method", "recommendList");
		params.put("recommendType", "circel");
		Type type = new TypeToken<List<CircleBean>>() {
		}.getType();

		mDataSource = new ApiRequest<CircleBean>(params.get(
				"model")
				+ params.get("method") + myRecommendBar.getPosition(),
				true, true, params, context,
				CircleBean.class, type);
		mDataSource.request(myLoadListCallBack);

	}

}
