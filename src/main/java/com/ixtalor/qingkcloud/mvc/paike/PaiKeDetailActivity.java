/*
 * Shows the detail page for one snap: it loads the snap by the `snapId` intent extra, then fills
 * the header image, status, intro and share action, and below them a grid of works sorted "hot" or
 * "new". The works grid is fetched through a paginated `ApiRequest` that is rebuilt on every list
 * reload, and every list result goes through the shared `listCallBack`. `XRefreshView` pull-down
 * calls `refresh` on that request and pull-up calls `loadMore`, while `refreshOrMore` records
 * which of the two is running. Scrolling fades the top bar in over the header image's height, and
 * it moves the hot/new tab between an in-place container and a pinned container at the top.
 * `onResume` schedules a list reload one second later each time the page comes back into view.
 */
package com.ixtalor.qingkcloud.mvc.paike;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.Snap;
import com.ixtalor.qingkcloud.bean.WorksBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.IntroView;
import com.ixtalor.qingkcloud.general.commonview.NavigaView;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.NoScrollGridView;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.UnreadMessageListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.livebroadcast.LiveDetailContentActivity;
import com.ixtalor.qingkcloud.mvc.paike.adapter.WordsAdapter;
import com.ixtalor.qingkcloud.mvc.player.ScreenUtil;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class PaiKeDetailActivity extends BaseActivity implements XScrollView.OnScrollListener{
	private static final String TAGS = "PaiKeDetailActivity";
    //请求码
    public static final int SNAP_ADD_WORK = 0;
    public static final int JUMP_TO_WORKDETAIL = 1;

	//返回区域
	@BindView(R.id.backPart)
	RelativeLayout pkDetailTopBackPart;
	//返回
	@BindView(R.id.backIcon)
	ImageView pkDetailTopBack;
	//分享
	@BindView(R.id.detail_share)
	ImageView pkDetailTopShare;
	//分享区域
	@BindView(R.id.sharePart)
	RelativeLayout pkDetailTopSharePart;
	//导航按钮
	@BindView(R.id.detail_nagivaButton)
	ImageButton detailNagivaButton;
	//未读消息提醒
	@BindView(R.id.xiaoxi_tixing)
	ImageView xiaoxiTiXing;

	//顶部标题-主题名字
	@BindView(R.id.pagetoptitle)
	TextView titleTextView;

	//整体布局
	@BindView(R.id.pkdetail_layout)
	RelativeLayout pkDeitalLayout;
	//头部区域-整张图
	@BindView(R.id.pdDetail_imgPart)
	RelativeLayout pdDetailTitlePart;
	//头部图片
	@BindView(R.id.pkDetail_imgView)
	ImageView pkDetailImgView;
	//参与人数
	@BindView(R.id.pkDetail_numView)
	TextView pkDetailNumView;
	//状态-未开始,进行中,已结束
	@BindView(R.id.pkDetail_statusView)
	TextView pkDetailStatusView;
	//参与活动按钮
	@BindView(R.id.pkDetail_addButton)
	TextView pkDetailAddButton;

	//内容区
	@BindView(R.id.pkDetail_detailContent)
	RelativeLayout pkDetailDetailContent;
	//活动详情按钮
	@BindView(R.id.pkDetail_xqButton)
	TextView pkDetailXqButton;

	//活动介绍
	@BindView(R.id.pdDetail_paikeContentPart)
	LinearLayout paikeContentPart;

    /**
     * Hot/new tab row that is moved between `search02` (its in-place slot) and `search01` (the
     * pinned slot at the top).
     */
    @BindView(R.id.pkdetail_paike_tab)
    LinearLayout pkdetailPaikeTab;

	//最热,最新切换
	@BindView(R.id.pkDetail_hotTextView)
	TextView pkDetailHotTextView;
	//切换线
	@BindView(R.id.pkDetail_hotLine)
	View pkDetailHotLine;
	//最新,最热切换
	@BindView(R.id.pkDetail_newTextView)
	TextView pkDetailNewTextView;
	//切换线
	@BindView(R.id.pkDetail_newLine)
	View pkDetailNewLine;

	//无内容区域
	@BindView(R.id.pkDetail_noContent)
	LinearLayout pkDeitalNoContent;

	//作品列表
	@BindView(R.id.pkDetail_refreshGridView)
	NoScrollGridView pullToRefreshGridView;

	/**
	 * Container that holds the works grid; the list error view is added to and removed from it.
	 */
	@BindView(R.id.pkDetail_wordsListContent)
	LinearLayout paikeWorkListContent;

	//作品适配器
	private WordsAdapter adapter;

	/**
	 * Either "hot" or "new". It is sent as the "type" condition and is also part of the list
	 * request's key, so each sort order has its own data source.
	 */
	private String type;
	/**
	 * Read from the intent in `initData`. It is sent with both the detail and list requests and
	 * passed on to the work detail and join screens.
	 */
	private String snapId;
	//第一次进入加载数据，刷新，加载更多的标识
	private int refreshOrMore = 0;

    //切换标签吸顶的滚动位置
	private int searchLayoutTop;

	/*切换标签的吸顶容器与原位容器*/
    @BindView(R.id.search01)
    LinearLayout search01;
    /**
     * Original parent of the tab row; `search01` is hidden whenever the row is back here.
     */
    @BindView(R.id.search02)
    LinearLayout search02;
	/**
	 * Bottom line of the top bar; it gets the same alpha as the bar but may use a different RGB
	 * when the header color is white.
	 */
	@BindView(R.id.pk_title_bar_line)
	View pkDetailLineBar;

	/*头部底线*/
	@BindView(R.id.topLine)
	View lineView;

	/**
	 * Pull-to-refresh wrapper. Its pull flags and header visibility are switched off in the error
	 * and missing-snap states and switched back on by the retry handlers.
	 */
	@BindView(R.id.xrefreshview)
	XRefreshView xRefreshView;

	/**
	 * Scroll container whose listener drives both the header fade and the tab pinning.
	 */
	@BindView(R.id.scrollView)
	XScrollView myScrollView;

	/**
	 * Full-screen error shown over the content area when the detail request fails or returns a
	 * snap without an id.
	 */
	private NetErrorLayout netErrorLayout;
	/**
	 * Smaller error view placed inside the works area when the list request fails; at most one is
	 * attached at a time.
	 */
	private NetErrorLayout workListNetErrorLayout;

	/**
	 * Top bar whose background alpha follows the scroll offset.
	 */
	@BindView(R.id.topHead)
	RelativeLayout realHeader;

	/**
	 * Parsed detail response; it stays null until the detail request succeeds, so every reader
	 * checks it first.
	 */
	private Snap currentSnap;

	//活动简介
	private IntroView introView;

	/**
	 * Replaced on every `loadDataFromNet`, so `refreshData` and `loadMoreData` always act on the
	 * request for the current sort type.
	 */
	private ApiRequest<WorksBean> mDataSource;

	//具体作品区域的数据监听回调
	private ListLoadCallback<WorksBean> listCallBack = new ListLoadCallback<WorksBean>() {
		@Override
		public void loadList(List<WorksBean> retList) {
			PrintLog.printDebug(TAGS, "list长度：" + retList.size());
			// An empty result hides the grid and shows the no-content area instead of clearing the
			// adapter.
			if(retList.size()<=0){
				pkDeitalNoContent.setVisibility(View.VISIBLE);
				pullToRefreshGridView.setVisibility(View.GONE);
			}else{
				pkDeitalNoContent.setVisibility(View.GONE);
				pullToRefreshGridView.setVisibility(View.VISIBLE);
				adapter.setResultList(retList);
				adapter.notifyDataSetChanged();
			}
			xRefreshView.stopRefresh();

			// Ends paging once every item is loaded, e.g. 20 items of a total of 20 marks the load
			// complete, while 20 of 35 stops the spinner and keeps load-more open.
			if (retList.size() >= mDataSource.getTotalCount()) {
				xRefreshView.setLoadComplete(true);
			} else {
				xRefreshView.stopLoadMore();
				xRefreshView.setLoadComplete(false);
			}

			// A successful load removes any list error view left by an earlier failure.
			if (workListNetErrorLayout != null) {
				workListNetErrorLayout.setVisibility(View.GONE);
				paikeWorkListContent.removeView(workListNetErrorLayout);
			}
			//snapId不存在时，禁止下拉刷新和加载更多并隐藏作品列表
			showLoadingView(false);
			// A snap that came back without an id disables both pulls and hides the header and
			// grid, even though the list call itself succeeded.
			if(currentSnap!=null){
				if(CommonUtils.isEmpty(currentSnap.getSnapId())){
					PrintLog.printDebug(TAGS,"JINZHI XIALA SHUAXIN  ");
					xRefreshView.setPullRefreshEnable(false);
					xRefreshView.setPullLoadEnable(false);
					xRefreshView.mHeaderView.setVisibility(View.GONE);
					pullToRefreshGridView.setVisibility(View.GONE);
				}
			}

			// Only a load-more keeps the current scroll position, so appended items don't jump the
			// view back to the top.
			if (refreshOrMore != 2) {
				myScrollView.smoothScrollTo(0, 0);
			}
		}

		@Override
		public void systemError(Request request, String error, Exception e) {
			try{
				if(refreshOrMore == 1){
					xRefreshView.netErrorStopRefresh();
					return;
				}else if(refreshOrMore == 2){
					xRefreshView.netErrorStopLoad();
					return;
				}else{
					//如果当前为了整屏错误显示则不加网络错误显示
					if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
						return;
					}
					if(pkDeitalNoContent!=null){
						pkDeitalNoContent.setVisibility(View.GONE);
					}
					pullToRefreshGridView.setVisibility(View.GONE);
					xRefreshView.netErrorStopRefresh();
					// Removes the previous list error view before a new one is built, so only one
					// stays attached.
					if (workListNetErrorLayout != null) {
						paikeWorkListContent.removeView(workListNetErrorLayout);
					}
					workListNetErrorLayout = new NetErrorLayout(PaiKeDetailActivity.this, new RefreshListener() {
						@Override
						public void refresh() {
							// Retry turns the pulls and header back on, shows a dialog only when
							// the network is up, and reloads through `getRecomList`, which
							// rebuilds the data source.
							xRefreshView.setPullLoadEnable(true);
							xRefreshView.setPullRefreshEnable(true);
							xRefreshView.mHeaderView.setVisibility(View.VISIBLE);
							if (CommonUtils.isNetOk(PaiKeDetailActivity.this)) {
								showLoadingDialog(true);
							}
							getRecomList();
						}
					});

					if (paikeWorkListContent != null) {
						//距上方留出间距
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						// Leaves a 50 px gap above the error view.
						params.setMargins(0, 50, 0, 0);
						workListNetErrorLayout.setLayoutParams(params);

						//当出现错误时候，不让刷新
						xRefreshView.setPullLoadEnable(false);
						xRefreshView.setPullRefreshEnable(false);
						paikeWorkListContent.addView(workListNetErrorLayout);
					}
				}
			}catch (Exception e1){
				e1.printStackTrace();
			}
			showLoadingView(false);
		}

		@Override
		public void loadString(String data) {

		}

		@Override
		public void retLoad(String data) {

		}
	};
	/**
	 * Set when the share action starts; `onActivityResult` forwards to the base class only while
	 * this is true, then clears it.
	 */
	private boolean clickShare = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_paike_detail;
	}

	@Override
	public void initData() {
		Log.e(TAGS, "获取详情页数据");
		snapId = getIntent().getStringExtra("snapId");
		String model = "snap";
		String method = "detail";
		type = "hot";
		HashMap<String, String> conditions = new HashMap<String, String>();
		conditions.put("model", model);
		conditions.put("method", method);
		conditions.put("snapId", snapId);
		ApiRequest request = new ApiRequest(conditions, PaiKeDetailActivity.this);
		request.setTag(PaiKeDetailActivity.class.getSimpleName());
		// Only `loadString` and `systemError` do work for this request; the list callbacks are
		// left empty.
		request.request(new ListLoadCallback() {
			@Override
			public void loadString(String data) {
				// The snap object sits under "results", then "body", in the response JSON.
				String results = GsonUtils.getNoteJsonString(data, "results");
				String bodyInfo = GsonUtils.getNoteJsonString(results, "body");
				currentSnap = new Gson().fromJson(bodyInfo, Snap.class);
				// An id-less snap shows the full-screen error with the no-content text. A null
				// snap skips both the error and the content, leaving only the join button visible.
				if(currentSnap!=null){
					if(CommonUtils.isEmpty(currentSnap.getSnapId())){
						showErrorPageFullScreen(true);
						return;
					}
				}

				//底部加入活动按钮
                pkDetailAddButton.setVisibility(View.VISIBLE);

                /*判断内容显示*/
				if (currentSnap != null) {
					pkDetailNumView.setText(currentSnap.getSnapNum());
					// Maps "notStart" and "processing" explicitly; any other status, null
					// included, is shown as ended and given the disabled button background.
					if ("notStart".equals(currentSnap.getSnapStatus())) {
						pkDetailStatusView.setText("未开始");
						pkDetailAddButton.setText("活动即将开始");
					} else if ("processing".equals(currentSnap.getSnapStatus())) {
						pkDetailStatusView.setText("进行中");
						pkDetailAddButton.setText("参加活动");
					} else {
						pkDetailStatusView.setText("已结束");
						pkDetailAddButton.setText("活动已结束");
						pkDetailAddButton.setBackgroundResource(R.drawable.login_button_bg);
					}
					//如果有数据内容，则显示分享按钮
					pkDetailTopSharePart.setVisibility(View.VISIBLE);
					//头部简介
					introView.setData(currentSnap.getSnapTitle(),
							currentSnap.getBeginTime() + "至" + currentSnap.getEndTime(),
							currentSnap.getSnapDes());
					// With no image URL the default picture is set directly; with a URL the same
					// picture serves as placeholder and error image while loading.
					if (!CommonUtils.isEmpty(currentSnap.getSnapImg())) {
						//图片很大,加载图片格式为RGB_565,速度快
						Picasso.with(PaiKeDetailActivity.this).load(currentSnap.getSnapImg()).placeholder(R.mipmap.paike_detaildefault).error(R.mipmap.paike_detaildefault).config(Bitmap.Config.RGB_565).into(pkDetailImgView);

					} else {
						pkDetailImgView.setImageResource(R.mipmap.paike_detaildefault);
					}

					Log.e(TAGS, "加载数据成功 ，设置需要展示的数据");
					//设置标题栏的内容
					titleTextView.setText(currentSnap.getSnapTitle());
					// Records the visit with the current time in milliseconds since the epoch.
					CommonUtils.addVisitHistory(PaiKeDetailActivity.this, currentSnap.getSnapId(), currentSnap.getSnapTitle(),"snap",currentSnap.getSnapImg(), Long.toString(Calendar.getInstance().getTime().getTime()));
					// The BELOW rule is added to the same params object already set on the content
					// area.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					pkDetailDetailContent.setLayoutParams(params);
					params.addRule(RelativeLayout.BELOW, R.id.pdDetail_imgPart);
				}
			}

			@Override
			public void systemError(Request request, String msgError, Exception e) {
				// Any detail failure shows the full-screen error without the no-content text.
				showErrorPageFullScreen(false);
			}

			@Override
			public void loadList(List retList) {

			}

			@Override
			public void retLoad(String data) {

			}

		});

		//设置作品列表适配器
		adapter = new WordsAdapter(PaiKeDetailActivity.this);
		pullToRefreshGridView.setAdapter(adapter);

		Log.e(TAGS, "SCROLLVIEW高度修改之后  ：" + myScrollView.getLayoutParams().height);
		myScrollView.smoothScrollTo(0, 0);
	}

	@Override
	public void initView() {

		if (CommonUtils.isNetOk(this)) {
			//设置作品显示区域
			ViewGroup.LayoutParams layoutParams = pkDetailDetailContent.getLayoutParams();
			layoutParams.width = CommonUtils.getScreenWidth(this);
			layoutParams.height = CommonUtils.getScreenHeight(this) - layoutParams.width / 2;

			pkDetailDetailContent.setLayoutParams(layoutParams);

			showLoadingView(true, pkDetailDetailContent);
		}

		//刷新状态设置
		setXrefreshView();

		// Colors come from preferences; a missing status color reads as 0 and falls back to the
		// resource color a few lines below.
		statusColor = SharedPreUtils.getPreIntInfo(PaiKeDetailActivity.this, "statusColor");
		headColor = SharedPreUtils.getPreIntInfo(PaiKeDetailActivity.this, "headerColor");

		setStatusBar();

		if (statusColor == 0) {
			statusColor = getResources().getColor(R.color.pkdetail_xqbutton_color);
		}

		//设置头部区域(写死)
		pkDetailTopBackPart.setVisibility(View.VISIBLE);
		titleTextView.setVisibility(View.GONE);

		//最热、最新下面的切换线
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 6);
		// Each tab indicator is 6 px high and a quarter of the screen wide, e.g. 270 px on a 1080
		// px screen.
		lp2.width = CommonUtils.getScreenWidth(this) / 4;
		pkDetailHotLine.setLayoutParams(lp2);
		pkDetailNewLine.setLayoutParams(lp2);

		pkDetailHotLine.setBackgroundColor(statusColor);
		pkDetailNewLine.setBackgroundColor(statusColor);

		pkDetailAddButton.setBackgroundColor(statusColor);
		/*设置拖动距离过大后表头逐渐显隐 ---start*/
		myScrollView.setOnScrollListener(this);
		/*设置拖动距离过大后表头逐渐显隐 ---end*/

		if (introView == null) {
			introView = new IntroView(this, "snapDetailPage");
			paikeContentPart.addView(introView);
		}

		pkDetailHotTextView.setOnClickListener(this);
		pkDetailNewTextView.setOnClickListener(this);
		pkDetailAddButton.setOnClickListener(this);

		// Measures the header image once after the first layout, then removes itself. Until then
		// `imageHeight` is 0, and the fade branch in `onScrollChanged` cannot run because y would
		// have to be both above 0 and at most 0.
		pdDetailTitlePart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				imageHeight = pdDetailTitlePart.getHeight();
				pdDetailTitlePart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

		/*后退事件*/
		pkDetailTopBackPart.setOnClickListener(this);
		// Finishes on the first touch event and consumes it, so the back area closes the page on
		// touch-down rather than on a completed click.
		pkDetailTopBackPart.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				finish();
				return true;
			}
		});

		//顶部分享
		pkDetailTopShare.setOnClickListener(this);

		//查看活动详情
		pkDetailXqButton.setOnClickListener(this);

		// Opens the tapped work with its id, the snap id and the snap title (null when the detail
		// has not loaded), expecting a result.
		pullToRefreshGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//跳转到作品详情
				WorksBean item = (WorksBean) parent.getItemAtPosition(position);
				Intent intent = new Intent(PaiKeDetailActivity.this, WorkDetailActivity.class);
				intent.putExtra("worksId",item.getWorksId());
				intent.putExtra("snapId",snapId);
				intent.putExtra("snapTitle", currentSnap != null ? currentSnap.getSnapTitle() : null);
				startActivityForResult(intent, JUMP_TO_WORKDETAIL);
			}
		});
	}

	/**
	 * 设置点选里面与点选详情的返回
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The base class sees the result only when it comes back from sharing; results from the
		// join and work detail screens skip it.
		if(clickShare==true){
			PrintLog.printDebug(TAGS,"分享回调");
			super.onActivityResult(requestCode, resultCode, data);
			clickShare = false;
		}

		// After any returning screen, the page scrolls back to the top and the tab row returns to
		// its in-place slot.
		myScrollView.smoothScrollTo(0, 0);
		if(pkdetailPaikeTab!=null&&search02!=null&&search01!=null&&pkdetailPaikeTab.getParent()!=search02){
			search01.removeView(pkdetailPaikeTab);
			search02.addView(pkdetailPaikeTab);
			search01.setVisibility(View.GONE);
		}
	}

	private int headColor;
	private int statusColor;

	@Override
	protected boolean hasToolBar() {
		//显示自有头部，没有title
		return false;
	}
	@Override
	protected void onBeforeSetContentLayout() {
		// When the system bars become visible again (visibility 0), the focus handler is re-run to
		// reapply full screen and recompute the pin offset.
		pageCode = "photograph-info";
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
				new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility) {
						if (visibility == 0) {
							onWindowFocusChanged(true);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Single click handler for the back area, share, join, the two sort tabs and the activity
		// detail button.
		switch (v.getId()) {
			case R.id.backPart:
				finish();
				break;
			//右上角分享按钮
			case R.id.detail_share:
				Log.e(TAGS, "FENX分享事件");
				if (currentSnap != null) {
					String imgUrl = "";
					//是否显示图片0:不显示; 1:显示
					if("1".equals(currentSnap.getIsUsedImg())){
						imgUrl = currentSnap.getSnapImg();
					}
					// Share text falls back to the title when no share content is set.
					String contentTitle = currentSnap.getShareContent();
					if (CommonUtils.isEmpty(contentTitle)) {
						contentTitle = currentSnap.getSnapTitle();
					}
					super.shareAction(PaiKeDetailActivity.this, pkDeitalLayout, currentSnap.getSnapTitle(), contentTitle, imgUrl, currentSnap.getPlatformUrl(), "snapDetailPage");
                    clickShare = true;
				}
				break;
			//底部参与活动或者不能参与活动
			case R.id.pkDetail_addButton:
				Log.e(TAGS, "参加活动");
				// Joining needs a network connection, is ignored on fast repeated taps, and opens
				// the join page only when `skipLoginPage` returns false.
				if (!CommonUtils.isNetOk(this)) {
					ToaskShow.showToast(PaiKeDetailActivity.this, "网络已断开，请稍后重试", Toast.LENGTH_SHORT);
					return;
				}
				if (CommonUtils.isFastClick()) {
					return;
				}
				//验证如果没有登录，则跳转到登录界面
				if(!CommonUtils.skipLoginPage(this)){
                    checkPermission();
                }
				break;
			case R.id.pkDetail_hotTextView:
				Log.e(TAGS, "点击最热列表,切换样式");
				// Switching the sort sets `type` before reloading, so the rebuilt request uses the
				// new condition and key.
				type = "hot";
				showLoadingDialog(true);
				getRecomList();
				break;
			case R.id.pkDetail_newTextView:
				Log.e(TAGS, "点击最新列表");
				type = "new";
				showLoadingDialog(true);
				getRecomList();
				break;
			case R.id.pkDetail_xqButton:
				Log.e(TAGS, "跳转到拍客活动详情页");
				// Nothing opens until the detail has loaded, because the content to show comes
				// from `currentSnap`.
				if (currentSnap == null) {
					break;
				}
				//跳转到活动内容详情
				Intent pkContentIntent = new Intent(PaiKeDetailActivity.this, LiveDetailContentActivity.class);
				pkContentIntent.putExtra("paike_content", currentSnap.getSnapContent());
				startActivity(pkContentIntent);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views bound by annotations here stay null until `ButterKnife.bind` runs after
		// `super.onCreate`.
		super.onCreate(savedInstanceState);

		ButterKnife.bind(this);
	}

	/**
	 * 跳转到参加活动页面
	 */
	private void checkPermission() {
		// Opens the join screen for this snap with request code `SNAP_ADD_WORK`.
		Intent intent = new Intent(this,JoinActivity.class);
        intent.putExtra("snapId",snapId);
        startActivityForResult(intent, SNAP_ADD_WORK);
	}

	/**
	 * Full opacity for the top bar once the scroll passes the header image.
	 */
	private static final float END_ALPHA = 255.0f;
	private int imageHeight;

	/**
	 * 导航
	 */
	public void onNagiva() {
		// Shows the navigation dialog with the no-background style.
		NavigaView.getInstance(this, R.style.NobackDialog).showDialog();
	}

	@Override
	protected void onResume() {
		// Each resume puts the tab row back in place, reloads the works list one second later
		// through `getRecomList`, and refreshes the unread-message dot.
		super.onResume();
		if(pkdetailPaikeTab!=null&&search02!=null&&search01!=null&&pkdetailPaikeTab.getParent()!=search02){
			search01.removeView(pkdetailPaikeTab);
			search02.addView(pkdetailPaikeTab);
			search01.setVisibility(View.GONE);
		}
		//加载数据
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				getRecomList();
			}
		}, 1000);

		checkUnReadMessage();
	}

	@Override
	public void onScrollChanged(int x, int y, int oldX, int oldY) {
		// The bar color is not changed while the full-screen error is showing.
		if(netErrorLayout !=null && netErrorLayout.getVisibility()==View.VISIBLE){
			PrintLog.printDebug(TAGS,"不改变颜色");
			return;
		}
		// A white header is given a half-black line bar, so the line stays visible against white.
		int realColor = headColor;
		//白色背景要设置背景颜色，白色头部
		if (Color.parseColor("#ffffff") == headColor) {
			realColor = getResources().getColor(com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.color.black_more_half);
		}
		int[] headerRGB = colorToArgb(headColor);
		int[] linebarRGB = colorToArgb(realColor);
		// At the top, the transparent bar, light icons and hidden title are restored. Past the
		// image height the bar is fully opaque with icons chosen by header color.
		if (y <= 0) {
			titleTextView.setVisibility(View.GONE);
			pkDetailTopBack.setBackgroundResource(R.mipmap.general_back);
			pkDetailTopShare.setBackgroundResource(R.mipmap.bt_dsxq_share);
			detailNagivaButton.setBackgroundResource(R.mipmap.bt_top_caidan1);
			lineView.setVisibility(View.GONE);
			realHeader.setBackgroundResource(R.drawable.player_header_bg);
		} else if (y > 0 && y <= imageHeight) {
			// Alpha grows linearly with the offset, e.g. with `imageHeight` 400, y 300 gives 0.75
			// times 255, i.e. 191, which passes 180 and shows the title. y 200 gives 127, which
			// leaves the title as it was; it is hidden again only at the top.
			float scale = (float) y / imageHeight;
			float alpha = (END_ALPHA * scale);
			setGradualColor((int) alpha, headerRGB, linebarRGB);
			//标题文字逐渐显示
			if (alpha >= 180) {
				titleTextView.setVisibility(View.VISIBLE);
				if (Color.parseColor("#ffffff") == headColor) {
					titleTextView.setTextColor(getResources().getColor(R.color.headwhitefontcolor));
				} else {
					titleTextView.setTextColor(getResources().getColor(R.color.white));
				}
				titleTextView.setVisibility(View.VISIBLE);
			}
		} else {
			//白色背景要设置背景颜色，白色头部
			if (Color.parseColor("#ffffff") == headColor) {
				pkDetailTopBack.setBackgroundResource(R.mipmap.general_back2);
				pkDetailTopShare.setBackgroundResource(R.mipmap.bt_dsxq_share2);
				detailNagivaButton.setBackgroundResource(R.mipmap.bt_top_caidan2);
				lineView.setVisibility(View.VISIBLE);
			} else {
				pkDetailTopBack.setBackgroundResource(R.mipmap.general_back);
				pkDetailTopShare.setBackgroundResource(R.mipmap.bt_dsxq_share);
				detailNagivaButton.setBackgroundResource(R.mipmap.bt_top_caidan1);
				lineView.setVisibility(View.GONE);
			}
			setGradualColor((int) END_ALPHA, headerRGB, linebarRGB);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// The pin offset is the bottom of the top part minus 100 scaled pixels, e.g. a bottom
			// of 900 with a scale of 1.0 gives 800. It is recomputed each time the window regains
			// focus.
			ScreenUtil.setFllScreen(this);
			//获取切换标签的位置
			searchLayoutTop = (int) (findViewById(R.id.pkDetail_topPart).getBottom() - AutoUtils.getPercentHeight1px() * 100);
			Log.e(TAGS, "标签位置" + searchLayoutTop);
		}
	}

	@Override
	public void onScroll(int scrollY) {

		// No pinning while the refresh header is hidden, which is the state of the error and
		// missing-snap cases.
		if (xRefreshView != null && xRefreshView.mHeaderView != null && View.GONE == xRefreshView.mHeaderView.getVisibility()) {
			return;
		}

		if(pkdetailPaikeTab!=null){
			// At or past the pin offset the row moves to the pinned slot and shows it; above it
			// the row moves back. The parent checks avoid re-adding a view that is already in
			// place.
			if (scrollY >= searchLayoutTop) {
				if (pkdetailPaikeTab.getParent() != search01) {
					search02.removeView(pkdetailPaikeTab);
					search01.addView(pkdetailPaikeTab);
                    search01.setVisibility(View.VISIBLE);
				}
			} else {
				if (pkdetailPaikeTab.getParent() != search02) {
					search01.removeView(pkdetailPaikeTab);
					search02.addView(pkdetailPaikeTab);
                    search01.setVisibility(View.GONE);
				}
			}

		}
	}

	/**
	 * 检查是否有未读消息
	 */
	private void checkUnReadMessage() {

		// Shows or hides the unread-message dot from the shared unread check.
		CommonUtils.isHasUnreadMessage(this, new UnreadMessageListener() {
			@Override
			public void onHasUnread() {
					xiaoxiTiXing.setVisibility(View.VISIBLE);
			}

			@Override
			public void onNoUnread() {
					xiaoxiTiXing.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 设置状态栏高度并调整XML布局
	 */
	protected void setStatusBar() {
		// From KITKAT on, the header is 128 scaled pixels tall, with 40 of them as top padding so
		// the bar content sits below the status bar.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (AutoUtils.getPercentHeight1px() * 128)));
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			realHeader.setLayoutParams(layoutParams);
			realHeader.setBackgroundResource(R.drawable.player_header_bg);
			realHeader.setPadding(0, (int) (AutoUtils.getPercentHeight1px() * 40), 0, 0);
			FixAdjustPan.assistActivity(this);
		}
		/*如果有底部导航键，重设底部按钮的位置*/
		int bottomStatusHeight = CommonUtils.getBottomStatusHeight(this);
		if (bottomStatusHeight > 0) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (AutoUtils.getPercentHeight1px() * 88));
			layoutParams.bottomMargin = bottomStatusHeight;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			pkDetailAddButton.setLayoutParams(layoutParams);
		}
	}

	/**
	 * 颜色转换
	 *
	 * @param color
	 * @return
	 */
	private int[] colorToArgb(int color) {
		// Returns only the red, green and blue parts; alpha is dropped and supplied separately by
		// `setGradualColor`.
		return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
	}

	/**
	 * 设置拖拽过程中颜色渐变
	 *
	 * @param alpha
	 * @param headerRGB
	 * @param linebarRGB
	 */
	private void setGradualColor(int alpha, int[] headerRGB, int[] linebarRGB) {
		// The bar and its bottom line share the same alpha but may take different RGB values.
		realHeader.setBackgroundColor(Color.argb(alpha, headerRGB[0], headerRGB[1], headerRGB[2]));
		pkDetailLineBar.setBackgroundColor(Color.argb(alpha, linebarRGB[0], linebarRGB[1], linebarRGB[2]));
	}

	/**
	 * 错误显示全屏效果
	 */
    private void showErrorPageFullScreen(boolean showText) {
		// Each call adds a new error layout to the content area. Its retry re-runs `initData`,
		// hides any list error, re-attaches the share listener, re-enables both pulls and hides
		// this layout.
		netErrorLayout = new NetErrorLayout(PaiKeDetailActivity.this, new RefreshListener() {
			@Override
			public void refresh() {
				if (CommonUtils.isNetOk(PaiKeDetailActivity.this)) {
					showLoadingView(true, pkDetailDetailContent);
				}

				initData();

				if (workListNetErrorLayout != null) {
					workListNetErrorLayout.setVisibility(View.GONE);
				}

				pkDetailTopShare.setOnClickListener(PaiKeDetailActivity.this);

				xRefreshView.setPullRefreshEnable(true);
				xRefreshView.setPullLoadEnable(true);
				xRefreshView.mHeaderView.setVisibility(View.VISIBLE);

				netErrorLayout.setVisibility(View.GONE);
			}
		});

        // True when the snap came back without an id, which shows the no-content message; false on
        // a request failure, which keeps the layout's own text.
        if (showText) {
            netErrorLayout.setErrorTips(getResources().getString(R.string.nocontent_zixun));
        }

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pkDetailDetailContent.setLayoutParams(params);
		params.addRule(RelativeLayout.BELOW, R.id.pdDetail_imgPart);
		// Uses the same screen-width by height-minus-half-width size that `initView` gives the
		// content area.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(CommonUtils.getScreenWidth(this), CommonUtils.getScreenHeight(this) - CommonUtils.getScreenWidth(this) / 2);
		pkDetailDetailContent.addView(netErrorLayout, params2);
		pullToRefreshGridView.setVisibility(View.GONE);
		showLoadingView(false);

		xRefreshView.setPullRefreshEnable(false);
		xRefreshView.mHeaderView.setVisibility(View.GONE);
		xRefreshView.setPullLoadEnable(false);
		pullToRefreshGridView.setVisibility(View.GONE);
	}

	/**
	 * 设置最热最新图标切换
	 */
	private void changeStyle() {

		// Highlights the active sort with `statusColor` and its indicator, greys the other, and
		// re-enables load-more for the new list.
		if(pkDetailHotTextView!=null&&pkDetailNewTextView!=null){
			if ("hot".equals(type)) {
				pkDetailHotTextView.setTextColor(statusColor);
				pkDetailHotLine.setVisibility(View.VISIBLE);
				pkDetailNewTextView.setTextColor(getResources().getColor(R.color.pkdetail_title_color));
				pkDetailNewLine.setVisibility(View.GONE);

			} else {
				pkDetailNewTextView.setTextColor(statusColor);
				pkDetailNewLine.setVisibility(View.VISIBLE);
				pkDetailHotTextView.setTextColor(getResources().getColor(R.color.pkdetail_title_color));
				pkDetailHotLine.setVisibility(View.GONE);
			}

			xRefreshView.setPullLoadEnable(true);
		}
	}

	/**
	 * 获取数据
	 */
	private void getRecomList() {

		// The list load is posted with a one-second delay and can fire after the page starts
		// closing; in that case nothing is loaded.
		if (this.isFinishing()) {
			PrintLog.printDebug(TAGS, "===页面正在关闭 ==");
		} else {
			changeStyle();
			loadDataFromNet();
		}
	}

	/**
	 * 加载作品列表
	 */
	private void loadDataFromNet() {

		try {

			String model = "snap";
			String method = "worksList";
			HashMap<String, String> conditions = new HashMap<String, String>();
			conditions.put("model", model);
			conditions.put("method", method);
			conditions.put("snapId", snapId);
			conditions.put("type", type);

			/** 构造类型信息 */
			Type retType = new TypeToken<List<WorksBean>>() {
			}.getType();
			/** 分页对象 */
			mDataSource = new ApiRequest<WorksBean>(conditions.get("model") + conditions.get("method") + snapId + "snapDetailPage" + type, false, true, conditions, this, WorksBean.class, retType);

			// A data source that already holds items shows them at once and then refreshes. An
			// empty one fetches the first page through `loadMore`.
			if (!mDataSource.getDataList().isEmpty()) {
				adapter.setResultList(mDataSource.getDataList());
				adapter.notifyDataSetChanged();
				mDataSource.refresh(listCallBack);
			} else {
				mDataSource.loadMore(listCallBack);
			}
		} catch (Exception e) {
			PrintLog.printDebug(TAGS, "error:" + e);
		}
	}

	/**
	 * 设置刷新
	 */
	private void setXrefreshView(){
		// Refresh and load-more start only from user pulls. The result stays pinned for 500 ms,
		// and horizontal moves are ignored.
		xRefreshView.setPullRefreshEnable(true);
		xRefreshView.setPullLoadEnable(true);
		xRefreshView.setAutoLoadMore(false);
		xRefreshView.setAutoRefresh(false);
		xRefreshView.setPinnedTime(500);
		xRefreshView.setMoveForHorizontal(false);
		xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			/**
			 * 加载更多
			 */
			@Override
			public void onLoadMore(boolean isSilence) {
				Log.e(TAGS, "加载更多事件开始");
				// The mode is recorded before the request starts, so `listCallBack` knows whether
				// to keep the scroll position and which error stop to use.
				refreshOrMore = 2;
				loadMoreData();
			}

			/**
			 * 刷新数据
			 */
			@Override
			public void onRefresh() {
				Log.e(TAGS, "下拉刷新开始");
				refreshOrMore = 1;
				refreshData();
			}
		});

	}

	/**
	 * 刷新数据
	 */
	private void refreshData(){
		PrintLog.printDebug(TAGS,"刷新数据 listcallback ");
		// `mDataSource` exists only after the first `loadDataFromNet`, so a pull before then does
		// nothing.
		if (mDataSource != null && listCallBack != null) {
			mDataSource.refresh(listCallBack);
		}
	}

	/**
	 * 加载更多
	 */
	private void loadMoreData() {
		// Load-more appends through the current data source; its result also arrives in
		// `listCallBack`.
		if (mDataSource != null && listCallBack != null) {
			mDataSource.loadMore(listCallBack);
		}
	}
}
