/*
 * Shows a program's detail area: a header view above a pull-to-refresh comment list, and a panel
 * of related programs that the user can open in its place. Opening the panel calls loadData, which
 * waits 200 ms and then asks either for a flat program list or for a list of months. Every request
 * goes through dataSourceRequest, which replaces mDataSource and sends results to
 * myLoadListCallBack. For a month list, that callback builds the month selector and then requests
 * the programs for the current month. Comment data is pushed in by the host activity through
 * setCommentlistData, hasNoData and loadCommentError. A constructor must run first, because
 * initView creates the adapters that later setters use.
 */
package com.ixtalor.qingkcloud.mvc.video;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.VideoBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseactivity.BaseDetailActivity;
import com.ixtalor.qingkcloud.general.baseadpater.CommentListItemAdapter;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.commonview.typesView.ItemTypeScroolView;
import com.ixtalor.qingkcloud.general.listener.LoadCompleteCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.liveaudio.LiveAudioDetailActivity;
import com.ixtalor.qingkcloud.mvc.livevideo.LiveVideoDetailActivity;
import com.ixtalor.qingkcloud.mvc.video.adapter.DemandRelativeListAdapter;
import com.ixtalor.qingkcloud.mvc.video.views.VideoTopView;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class VideoDetailInfoLayout extends RelativeLayout implements View.OnClickListener,
		CommentListItemAdapter.OnDeleteClickListener {

	private final static String TAG = "VideoDetailInfoLayout";
	ItemTypeScroolView months;// 月份（如果是分组就需要）
	ListView demandlistview;// 切换的listview
	RelativeLayout demandRelativeLayout;
	RelativeLayout loadedtip;
	public ListView commentListView;// 评论列表
	XRefreshView xRefreshView;// 评论刷新控件
	XRefreshView relativeXrefreshview;
	/**
	 * Holds the programs shown in the related panel. The item click handler indexes into it by
	 * list position, so it has to hold the same items as demandRelativeAdapter.
	 */
	private List<VideoBean> programList = null;// 列表内容
	private LayoutInflater inflater;
	LinearLayout closeButton;
	/**
	 * Index of nowMonthTime in the month selector. If no month matches, it keeps its previous
	 * value, which starts at 0.
	 */
	private int selectNum = 0;// 当前月份所在的位置
	private boolean isLastItem = true;
	private VideoBean currentVideo;
	private String channelId;
	private String columnId;
	private String programID;// 当前节目ID
	private Context myContext;
	private String nowMonthTime;// 当前简介的月份
	private VideoTopView topView;
	private String programType;// 节目类型
	private CommentListItemAdapter commentAdapter;
	private View footView;
	/**
	 * Holds the id of the program last switched to, not a list index. loadAnotherVieo compares it
	 * with the incoming id to ignore a tap on the current program, and setCurProgramID also sets
	 * it.
	 */
	private String nowPosition = "-1";// 当前点击节目位置
	/**
	 * Set only by a pull-to-refresh on the related list. systemError reads it so that a failed
	 * refresh just stops the animation instead of adding an error layout, then clears it.
	 */
	private Boolean isRefresh = false;
	/**
	 * A value of 0 means the comment load came from a program switch. loadCommentError uses this
	 * value to choose between stopping an animation and showing the error layout.
	 */
	private int refreshCommentOrMore = 0;// 1是下拉刷新，2是上拉加载更多
	private DemandRelativeListAdapter demandRelativeAdapter;
	private String showPV;// 是否显示播放量
	private LoadCompleteCallback loadCompeleteBack;
	private NetErrorLayout netErrorLayout;
	/**
	 * Replaced on every dataSourceRequest. Pull gestures on the related list therefore act on the
	 * last request built; after a month is tapped, load more fetches further pages of that month.
	 */
	private ApiRequest mDataSource;// 数据源
	private String httpTag;// Http请求的TAG
	/**
	 * Serves both month list and program list requests. The branch is chosen by the "method"
	 * parameter of mDataSource when the result arrives, not by which call started the request.
	 */
	private ListLoadCallback<VideoBean> myLoadListCallBack = new ListLoadCallback<VideoBean>() {
		@Override
		public void loadString(String result) {

		}

		@Override
		public void loadList(final List<VideoBean> resultList) {
			if (resultList != null && resultList.size() >= 0 && mDataSource.getParams().get("method") != null && "monthList".equals(mDataSource.getParams().get("method"))) {
                // 返回月份列表时显示月份选择
                List<String> monthTimes = new ArrayList<>();
                // Counts the position of each month. For example, with three months returned and
                // the second equal to nowMonthTime, selectNum becomes 1.
                int currentNum = 0;
                for (VideoBean videoBean : resultList) {
                    monthTimes.add(videoBean.getMonthTime());
                    if (videoBean.getMonthTime().equals(nowMonthTime)) {
                        // 获取当前显示月份的位置
                        selectNum = currentNum;
                    }
                    currentNum++;
                }
                // 设置月份适配器
                months.initData(monthTimes, "#ffffff");
                // 设置监听
                months.getQxsxGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        loadedtip.setVisibility(View.VISIBLE);
                        if (myContext instanceof BaseDetailActivity) {
                            ((BaseDetailActivity) myContext).showLoadingView(true, loadedtip);
                        }
                        months.refreshView(position);
                        // 更新listview
                        getProgramListByMonth(monthTimes.get(position));
                    }

                });
                // 刷新月份适配器
                months.refreshView(selectNum);
                // Requests the current month's programs straight away. That request comes back
                // through this callback with a different method and lands in the else branch.
                getProgramListByMonth(nowMonthTime);
            } else {
                // 节目列表数据，刷新相关节目列表
                loadedtip.setVisibility(View.GONE);
                if (myContext instanceof BaseDetailActivity) {
                    ((BaseDetailActivity) myContext).showLoadingView(false);
                }
                // Both animations are stopped because this result may be the answer to either a
                // pull-to-refresh or a load more.
                relativeXrefreshview.stopLoadMore();
                relativeXrefreshview.stopRefresh();
                programList = resultList;
                LogUtils.d(TAG, "myLoadListCallBack----programList---" + String.valueOf(programList));
                // The adapter is updated on the UI thread, and only when the context is a
                // BaseDetailActivity; otherwise the list is not refreshed.
                if (myContext instanceof BaseDetailActivity) {
                    ((BaseDetailActivity) myContext).runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Load more is turned off when a page comes back short. With a
                                    // page size of 10, a result of 7 items ends paging, while a
                                    // result of 10 keeps load more enabled.
                                    if (resultList == null || resultList.size() < mDataSource.getPageSize()) {
                                        relativeXrefreshview.setLoadComplete(true);
                                    } else {
                                        relativeXrefreshview.setLoadComplete(false);
                                    }
                                    LogUtils.d(TAG, "myLoadListCallBack--showPV: " + showPV);
                                    demandRelativeAdapter.setResultList(resultList);
                                    demandRelativeAdapter.notifyDataSetChanged();
                                }
                            }
                    );
                }
                // Marks the related data as loaded, so that showMoreList and setCurrentVideo do
                // not request it again.
                isGetMonthData = true;
            }
        }

		@Override
		public void systemError(Request request, String url, Exception e) {
			PrintLog.printError(TAG, url + e.getMessage());
			loadedtip.setVisibility(View.GONE);
			if (myContext instanceof BaseDetailActivity) {
				((BaseDetailActivity) myContext).showLoadingView(false);
			}
			// A failed pull-to-refresh only stops the refresh animation. Any other failure adds a
			// new NetErrorLayout each time; its retry calls the activity's onRefresh.
			if (isRefresh) {
				relativeXrefreshview.netErrorStopRefresh();
				isRefresh = false;
			} else {
				NetErrorLayout errorLayout = new NetErrorLayout(myContext,
						new RefreshListener() {
							@Override
							public void refresh() {
								if (myContext instanceof BaseDetailActivity) {
									((BaseDetailActivity) myContext).onRefresh();
								}
							}
						});
				addView(errorLayout);
				if (myContext instanceof BaseDetailActivity) {
					((BaseDetailActivity) myContext).onNetError();
				}
			}
		}

		@Override
		public void retLoad(String result) {
			((BaseActivity) myContext).showToast(result, R.mipmap.ic_launcher, Gravity.CENTER);
		}

	};

	/********************************************************************************
	 * 函数说明 .请求节目数据
	 * 
	 * @param params
	 *            请求参数
	 * ********************************************************************************
	 */
	private void dataSourceRequest(Map<String, String> params) {
		// programList数组类型
		Type listType = new TypeToken<List<VideoBean>>() {
		}.getType();
		// 有model,method,columnId,monthTime四个参数唯一标识一个接口，用于缓存
		String urlFlag;
		boolean isCache;
		// The cache key joins model, method, monthTime and columnId. Java string concatenation
		// turns a missing monthTime into "null", so model "video", method "list" and columnId "12"
		// give "videolistnull12". Month lists are keyed without monthTime and are not cached.
		if ("monthList".equals(params.get("method"))) {
			urlFlag = params.get("model") + params.get("method") + columnId;
			isCache = false;
		} else {
			urlFlag = params.get("model") + params.get("method") + params.get("monthTime") + columnId;
			isCache = true;
		}
		mDataSource = new ApiRequest<VideoBean>(urlFlag,true, isCache, params, myContext, VideoBean.class, listType);

		// Attaches the tag set through setHttpTag; it is null unless that setter was called first.
		mDataSource.setTag(getHttpTag());

		// When a cache exists, its contents are shown first and then refreshed from the network.
		// With an empty cache, loadMore fetches the first page.
		if (!mDataSource.getDataList().isEmpty()) {
			programList = mDataSource.getDataList();
			LogUtils.d(TAG, "dataSourceRequest: --programList--" + programList);
			if ("monthList".equals(params.get("method"))) {
				// When online, the month list is refreshed and the callback builds the selector.
				// When offline, the selector is built here from the cached months, with the same
				// steps as the callback.
				if (CommonUtils.isNetOk(myContext)) {
					mDataSource.refresh(myLoadListCallBack);
				} else {
					List<String> monthTimes = new ArrayList<String>();
					int currentNum = 0;
					// 缓存内容
					for (VideoBean videoBean : programList) {
						monthTimes.add(videoBean.getMonthTime());
						if (videoBean.getMonthTime().equals(nowMonthTime)) {
							// 获取当前显示月份的位置
							selectNum = currentNum;
						}
						currentNum++;
					}
					// 设置月份适配器
					months.initData(monthTimes, "#ffffff");
					// 设置监听
					months.getQxsxGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
													int position, long id) {
							loadedtip.setVisibility(View.VISIBLE);
							if (myContext instanceof BaseDetailActivity) {
								((BaseDetailActivity) myContext).showLoadingView(true, loadedtip);
							}
							months.refreshView(position);
							// 更新listview
							programList = new ArrayList<>();
							getProgramListByMonth(monthTimes.get(position));
						}

					});
					// 刷新月份适配器
					months.refreshView(selectNum);
					getProgramListByMonth(nowMonthTime);
				}
			} else {
				// Shows the cached program list right away and marks the data as loaded. The
				// refresh that follows then replaces it with network data through the callback.
				loadedtip.setVisibility(View.GONE);
				if (myContext instanceof BaseDetailActivity) {
					((BaseDetailActivity) myContext).showLoadingView(false);
				}
				LogUtils.d(TAG, "dataSourceRequest--showPV: " + showPV);
				demandRelativeAdapter.setResultList(mDataSource.getDataList());
				demandRelativeAdapter.notifyDataSetChanged();
				isGetMonthData = true;
				mDataSource.refresh(myLoadListCallBack);
			}
		} else {
			mDataSource.loadMore(myLoadListCallBack);
		}
	}

	/********************************************************************************
	 * 函数说明 .获取月份列表
	 * ********************************************************************************
	 */
	private void getMonthsList() {
		Map<String, String> params = new HashMap<String, String>();
		// Months are requested per programType and columnId; they are not grouped by channel.
		params.put("model", programType);
		params.put("method", "monthList");
		params.put("columnId", columnId);
		dataSourceRequest(params);
	}

	/********************************************************************************
	 * 函数说明 .获取点播列表
	 * ********************************************************************************
	 */
	private void getProgramList() {
		Map<String, String> params = new HashMap<String, String>();
		// The "categoryVideo" type is sent as model "video" and filtered by channelId instead of
		// columnId.
		if ("categoryVideo".equals(programType)) {
			params.put("model", "video");
			params.put("channelId", channelId);
		} else {
			params.put("model", programType);
			params.put("columnId", columnId);
		}
		params.put("method", "list");
		dataSourceRequest(params);
	}

	/********************************************************************************
	 * 函数说明 .获取指定月份点播列表
	 * 
	 * @param moth
	 *            //月份
	 * ********************************************************************************
	 */
	private void getProgramListByMonth(String moth) {
		Map<String, String> params = new HashMap<String, String>();
		// An audio program asks for "monthAudioList"; every other type asks for "monthVideoList".
		if ("audio".equals(programType)) {
			params.put("model", programType);
			params.put("method", "monthAudioList");
		} else {
			params.put("model", programType);
			params.put("method", "monthVideoList");
		}
		params.put("columnId", columnId);
		params.put("monthTime", moth);

		dataSourceRequest(params);
	}

	/**
	 * Reads programType, programID and showPV, so constructors must set these before calling it.
	 * The plain-context and attribute constructors leave them null.
	 */
	private void initView() {
		// The layout is inflated into this view first, so its children exist before binding and
		// before any view field below is used.
		inflater.inflate(R.layout.demand_detail_layout, this);
		ButterKnife.bind(this);
		AutoUtils.auto(this);

		// The loading tip is shown from the start. It is hidden again when a program list arrives
		// or a request fails.
		loadedtip.setVisibility(View.VISIBLE);
		if (myContext instanceof BaseDetailActivity) {
			((BaseDetailActivity) myContext).showLoadingView(true, loadedtip);
		}

		programList = new ArrayList<VideoBean>();
		LogUtils.d(TAG, "initView--showPV: " + showPV);
		demandRelativeAdapter = new DemandRelativeListAdapter(myContext);
		demandlistview.setAdapter(demandRelativeAdapter);
		demandRelativeAdapter.setProgramType(programType);
		demandRelativeAdapter.setProgramID(programID);
		demandRelativeAdapter.setShowPV(showPV);
		// 设置Xrefreshview
		setXrefreshView();

		// 。设置顶部信息
		topView = new VideoTopView(myContext, currentVideo, programType, this);
		// 添加头部View，供上下拉刷新使用
		commentListView.addHeaderView(topView);
		// 创建评论
		commentAdapter = new CommentListItemAdapter(myContext);
		commentListView.setAdapter(commentAdapter);
		commentAdapter.setOnDeleteClickListener(this);
		closeButton.setOnClickListener( this);
	}

	/********************************************************************************
	 * 函数说明 .设置刷新组件
	 * ********************************************************************************
	 */
	private void setXrefreshView() {
		// Configures two refresh views: relativeXrefreshview for the related program list and
		// xRefreshView for the comments.
		CommonUtils.setXrefreshViewBasicProperty(relativeXrefreshview, true);

		relativeXrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onLoadMore(boolean isSilence) {
				PrintLog.printError(TAG, "onLoadMore==相关节目 获取更多===");
				// Relies on a request built by dataSourceRequest, so it pages whatever list or
				// month was requested last.
				mDataSource.loadMore(myLoadListCallBack);
			}

			@Override
			public void onRefresh() {
				PrintLog.printError(TAG, "获取相关节目");
				isRefresh = true;
				mDataSource.refresh(myLoadListCallBack);
			}
		});
		demandlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Checks run in this order: network first, then the fast-click guard, and only
				// then the item lookup.
				if (!CommonUtils.isNetOk(myContext)) {
					ToaskShow.showToast(myContext, getResources().getString(R.string.brodcast_fail), Toast.LENGTH_LONG);
					return;
				}

				if (CommonUtils.isFastClick()) {
					PrintLog.printDebug(TAG, "======loadAnotherVieo====点击太快了==");
					return;
				}

				VideoBean videoInfo = programList.get(position);

				// Falls back to the audio id when the video id is empty. The id is passed as the
				// "position" argument of loadAnotherVieo.
				String vodID = videoInfo.getVideoId();
				if (CommonUtils.isEmpty(vodID)) {
					vodID = videoInfo.getAudioId();
				}
				loadAnotherVieo(videoInfo, vodID);

			}
		});
		CommonUtils.setXrefreshViewBasicProperty(xRefreshView, true);
		xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onLoadMore(boolean isSilence) {
				PrintLog.printError(TAG, "onLoadMore==加载更多评论=");
				// Comment paging is delegated to the host activity. The context is cast by
				// programType: "video" and "categoryVideo" need a LiveVideoDetailActivity, and any
				// other type needs a LiveAudioDetailActivity.
				refreshCommentOrMore = 2;
				if ("video".equals(programType) || "categoryVideo".equals(programType)) {
					((LiveVideoDetailActivity) myContext).loadMoreComment();
				} else {
					((LiveAudioDetailActivity) myContext).loadMoreComment();
				}
			}

			@Override
			public void onRefresh() {
				PrintLog.printDebug(TAG, "下拉刷新推荐列表内容");
				refreshCommentOrMore = 1;
				if ("video".equals(programType) || "categoryVideo".equals(programType)) {
					((LiveVideoDetailActivity) myContext).refreshCommentData();
				} else {
					((LiveAudioDetailActivity) myContext).refreshCommentData();
				}
			}
		});
	}

	/**
	 * Stays false until related program data is shown, from the cache or the network. It gates
	 * loading in showMoreList and setCurrentVideo.
	 */
	private boolean isGetMonthData = false;
	@Override
	public void onClick(View v) {
		// Closing hides the related panel and shows the comments again. Loaded program data is
		// kept.
		if (R.id.programCloseButton == v.getId()) {
			demandRelativeLayout.setVisibility(GONE);
			xRefreshView.setVisibility(View.VISIBLE);
		}
	}

	// 评论删除和举报（暂无）
	@Override
	public void onItemClick(int position) {
		// The shown count is taken from the adapter's viewList size. The comments are reloaded
		// after 1000 ms, and only for video, categoryVideo and audio types.
		PrintLog.printDebug(TAG, "删除一条评论");
		setCommentNum(Integer.toString(commentAdapter.viewList.size()));
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// 刷新评论数据
				if ("video".equals(programType) || "categoryVideo".equals(programType)) {
					((LiveVideoDetailActivity) myContext).refreshCommentData();
				} else if ("audio".equals(programType)) {
					((LiveAudioDetailActivity) myContext).refreshCommentData();
				}
			}
		}, 1000);
	}

	/*** 下面方法提供给父窗体调用，实现本功能的业务逻辑 */

	/**
	 * 设置当前节目内容
	 * */
	public void setCurrentVideo(VideoBean video) {
		// With a header present, it refreshes the details, re-reads the mall flag from the video
		// and reloads goods. The video is dereferenced here, so it must not be null once topView
		// exists.
		PrintLog.printDebug(TAG, "SHE设置当前播放的节目内容");
		LogUtils.d(TAG, "setCurrentVideo--video: " + video);
		currentVideo = video;
		if (topView != null) {
			topView.setCurrentVideo(currentVideo);
			topView.setCurrentVideoDetails();
			showQkmall = currentVideo.getContainsQkMall();
			loadGoodsList();
			topView.refreshRecentProgram();
		}
		// Loads the related data if the panel is already open but nothing has been loaded yet.
		if (!isGetMonthData && demandRelativeLayout.getVisibility() == VISIBLE) {
			showMoreList();
		}
	}

	/**
	 * 显示更多列表
	 * 区别分组节目
	 * */
	public void showMoreList() {
		// Data is loaded only on the first opening; later calls just switch visibility.
		if (!isGetMonthData) {
			loadedtip.setVisibility(VISIBLE);
			if (myContext instanceof BaseDetailActivity) {
				((BaseDetailActivity) myContext).showLoadingView(true, loadedtip);
			}
			if (currentVideo != null) {
				loadData(currentVideo.getIsGrouping());
			}
		}
		demandRelativeLayout.setVisibility(VISIBLE);
		xRefreshView.setVisibility(GONE);
	}

	/**
	 * 加载相关内容
	 * 区别分组节目
	 * */
	public void loadData(String isGrouping) {
		// Only "0" means a flat list. Any other value, including null, takes the month-grouped
		// path. Both requests are posted 200 ms later on the calling thread's looper.
		if ("0".equals(isGrouping)) {
			months.setVisibility(GONE);
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					getProgramList();
				}
			}, 200);

		} else {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					getMonthsList();
				}
			}, 200);
		}
	}

	/**
	 * 获取商品数据
	 * */
	public void loadGoodsList() {
		// Goods are fetched only when the mall flag is "1", the type is video or categoryVideo,
		// and a current video exists.
		if ("1".equals(showQkmall) && ("video".equals(programType) || "categoryVideo".equals(programType)) && currentVideo != null) {
			topView.getGoodsList();
		}
	}

	/**
	 * 跳到列表显示位置
	 * */
	public void jumpToListPosition() {
		if (topView != null) {
			topView.go2ListPosition();
		}
	}

	/**
	 * 加载并播放另一个视屏
	 * */
	public void loadAnotherVieo(VideoBean video, String position) {
		video.setFlagImg(video.getVideoImg());
		video.setProgramType(programType);

        PrintLog.printDebug(TAG, " nowPosition " + nowPosition + "=== \n position " + position);
        // There are three early exits: the id equals nowPosition, the video id equals programID,
        // or the audio id equals programID. In each case nothing is switched.
        if (nowPosition.equals(position)) {
            return;
        }
        // 切换的时候节目id相等
        if (!CommonUtils.isEmpty(video.getVideoId()) && (programID != null && programID.equals(video.getVideoId()))) {
            return;
        }
        if (!CommonUtils.isEmpty(video.getAudioId()) && (programID != null && programID.equals(video.getAudioId()))) {
            return;
        }
        if ("audio".equals(programType)) {
            video.setAudioId(video.getAudioId());
        }

		PrintLog.printDebug(TAG, "--------");
		// Local state and the header are updated before the host activity is told to play the new
		// program.
		nowPosition = position;
		currentVideo = video;
		if (topView != null) {
			topView.setCurrentVideo(currentVideo);
			topView.setCurrentVideoDetails();
		}
		// 切换当前的节目，默认刷新评论
		refreshCommentOrMore = 0;
		if (myContext instanceof BaseDetailActivity) {
			((BaseDetailActivity)myContext).loadSelectedVideo(video);
		}
	}

	/**
	 * 评论数据加载失败处理
	 * */
	public void loadCommentError() {
		if (xRefreshView != null) {
			// A value of 1 stops the refresh and 2 stops the load more; any other value, or a
			// missing refresh view, shows the error layout.
			if (refreshCommentOrMore == 1) {
				xRefreshView.netErrorStopRefresh();
			} else if (refreshCommentOrMore == 2) {
				xRefreshView.netErrorStopLoad();
			} else {
				showErrorLayout(false);
			}
		} else {
			showErrorLayout(false);
		}
	}

	/**
	 * Creates one error layout and then reuses it. The no-content text is set when isNocontent is
	 * true, or when the current video has an empty video id; otherwise the existing tip text is
	 * kept.
	 */
	public void showErrorLayout(Boolean isNocontent) {
		if (netErrorLayout == null) {
			netErrorLayout = new NetErrorLayout(myContext,
					new RefreshListener() {
						@Override
						public void refresh() {
							if (myContext instanceof BaseDetailActivity) {
								((BaseDetailActivity)myContext).onRefresh();
							}
						}
					});
			addView(netErrorLayout);
		} else {
			netErrorLayout.setVisibility(VISIBLE);
		}
		if (!isNocontent &&  currentVideo != null && CommonUtils.isEmpty(currentVideo.getVideoId())) {
			netErrorLayout.setErrorTips(myContext.getResources().getString(R.string.nocontent_video));
			netErrorLayout.hiddLoadImg();
		} else if (isNocontent) {
			netErrorLayout.setErrorTips(myContext.getResources().getString(R.string.nocontent_video));
			netErrorLayout.hiddLoadImg();
		}
		if (myContext instanceof BaseDetailActivity) {
			((BaseDetailActivity)myContext).onNetError();
		}
	}

	/********************************************************************************
	 * 函数说明 .刷新评论列表数据
	 * 
	 * @param newCommentlist
	 *            评论列表
	 * ********************************************************************************
	 */
	public void setCommentlistData(List<CommentBean> newCommentlist, final int totalCount) {
		PrintLog.printDebug(TAG, "重新设置数据  获取最新的数据列表");
		// Removes the no-comments footer added by hasNoData once real data arrives.
		if (footView != null) {
			commentListView.removeFooterView(footView);
			footView = null;
		}
		commentAdapter.setResultList(newCommentlist);
		commentAdapter.notifyDataSetChanged();
		xRefreshView.stopLoadMore();
		xRefreshView.stopRefresh();
		// Paging ends when the list covers the total. For example, 20 of 20 is complete and 10 of
		// 25 is not; a null list leaves load more enabled.
		if (newCommentlist != null && newCommentlist.size() >= totalCount) {
			xRefreshView.setLoadComplete(true);
		} else {
			xRefreshView.setLoadComplete(false);
		}
	}

	/**
	 * Delegates to the header view when it exists; the local field starts at true.
	 */
	public boolean isLastItem() {
		if (topView != null) {
			return topView.getIsLastItem();
		}
		return isLastItem;
	}

	public List<VideoBean> getProgrameList() {
		if (topView != null) {
			return topView.getProgrameList();
		}
		return new ArrayList<VideoBean>();
	}

	/********************************************************************************
	 * 函数说明 .设置节目ID
	 *
	 * @param curProgramID
	 *            //节目ID
	 * ********************************************************************************
	 */
	public void setCurProgramID(String curProgramID) {
		// Needs initView to have run because it uses the adapter. nowPosition is set to the same
		// id, so tapping the playing program is ignored.
		this.programID = curProgramID;
		demandRelativeAdapter.setProgramID(programID);
		LogUtils.d(TAG, "setCurrentVideo--showPV: " + showPV);
		demandRelativeAdapter.notifyDataSetChanged();
		nowPosition = this.programID;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public void setNowMonthTime(String nowMonthTime) {
		this.nowMonthTime = nowMonthTime;
	}

	/********************************************************************************
	 * 函数说明 .trigger comment go out
	 * ********************************************************************************
	 */
	public void addReply() {
		// Casts the context by programType in the same way as the comment refresh handlers.
		if ("video".equals(programType) || "categoryVideo".equals(programType)) {
			((LiveVideoDetailActivity) myContext).replayAction(null);
		} else {
			((LiveAudioDetailActivity) myContext).replayAction(null);
		}
	}

	public void setCommentNum(String num) {
		if (topView != null) {
			topView.setCommentNum(num);
		}
	}

	/********************************************************************************
	 * 函数说明 .构造函数
	 * ********************************************************************************
	 */
	public VideoDetailInfoLayout(Context context) {
		super(context);
		myContext = context;
		inflater = LayoutInflater.from(myContext);
		initView();
	}

	public VideoDetailInfoLayout(Context context, VideoBean video, String type, LoadCompleteCallback callBack) {
		super(context);
		myContext = context;
		// With a null video, the ids, column and showPV stay null until the setters are called.
		if (video != null) {
			currentVideo = video;
			columnId = currentVideo.getColumnId();
            channelId = currentVideo.getChannelId();
            programID = currentVideo.getVideoId();
            showPV = video.getShowPv();
		}
		programType = type;
		loadCompeleteBack = callBack;
		inflater = LayoutInflater.from(myContext);
		initView();
	}

	public VideoDetailInfoLayout(Context context, String vodId, String type, String columnId, String channelId, LoadCompleteCallback callBack) {
		super(context);
		myContext = context;
        programID = vodId;
		programType = type;
		this.columnId = columnId;
		this.channelId = channelId;
		loadCompeleteBack = callBack;
		inflater = LayoutInflater.from(myContext);
		initView();
	}

	public String getShowPV() {
		return showPV;
	}

	public void setShowPV(String showPV) {
		this.showPV = showPV;
	}

	/**
	 * Only video types set the static flag and notify the callback; other types do nothing here.
	 */
	public void hasLoadRecentProgram() {
		if ("video".equals(programType) || "categoryVideo".equals(programType)) {
            LiveVideoDetailActivity.isGetRecent = true;
			if (loadCompeleteBack != null) {
				loadCompeleteBack.onListLoaded();
			}
		}
	}

	/**
	 * 函数说明 .无评论数据
	 * ********************************************************************************
	 */
	public void hasNoData() {
		commentAdapter.setHasData(false);
		// The footer is added at most once; setCommentlistData removes it again.
		if (footView == null) {
			footView = LayoutInflater.from(myContext).inflate(R.layout.comment_nocontent, null);
			commentListView.addFooterView(footView);
		}
		commentAdapter.setResultList(new ArrayList<CommentBean>());
		commentAdapter.notifyDataSetChanged();
		xRefreshView.stopLoadMore();
		xRefreshView.stopRefresh();
		// With no comments, paging is marked complete so load more does not fire.
		xRefreshView.setLoadComplete(true);
	}

	public String getHttpTag() {
		return httpTag;
	}

	public void setHttpTag(String httpTag) {
		this.httpTag = httpTag;
	}

    /**
     * Used when inflating from XML. programType and the ids stay null, so the type checks
     * elsewhere fall to their non-video branches.
     */
    public VideoDetailInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        myContext = context;
        inflater = LayoutInflater.from(myContext);
        initView();
    }

	private String showQkmall;
	/**
	 * setCurrentVideo overwrites this value from the video whenever the header exists.
	 */
	public void setShowQkmall(String showQkmall) {
		this.showQkmall = showQkmall;
	}
}
