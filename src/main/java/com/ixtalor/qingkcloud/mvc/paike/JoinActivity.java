/*
 * Lets the user compose and publish one of three kinds of post: a reply to a topic, a new topic in
 * a chosen circle, or an activity entry. Each post has an optional or required title, text that
 * may contain custom emoji, and images. The "page_from" extra picks the mode, and initView sets
 * that mode's limits and visible parts; the publish button then routes to addTopicReply, addTopic
 * or submitMessage. Images that are picked or captured join picList, with a trailing "add"
 * placeholder kept while there is room. UploadFiles sends them from a worker thread, and myHandler
 * turns each result into an id or "error" appended to imgIds, which checkImgSuccess turns into
 * uploadIds before publishing. A global layout listener tracks the keyboard height, and that
 * height sizes the bottom input panel.
 */
package com.ixtalor.qingkcloud.mvc.paike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CircleBean;
import com.ixtalor.qingkcloud.bean.CommentBean;
import com.ixtalor.qingkcloud.bean.ImgBean;
import com.ixtalor.qingkcloud.bean.Topic;
import com.ixtalor.qingkcloud.bean.WorksBean;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.KeyboardListenRelativeLayout;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.PhotoDialog;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.CommentListener;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.DisplayUtils;
import com.ixtalor.qingkcloud.helper.FilePathUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.HttpUtil;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.circle.CircleDetailActivity;
import com.ixtalor.qingkcloud.mvc.circle.PositionReplyActivity;
import com.ixtalor.qingkcloud.mvc.circle.RecomActivity;
import com.ixtalor.qingkcloud.mvc.circle.TopicDetailActivity;
import com.ixtalor.qingkcloud.mvc.circle.model.CircleListModel;
import com.ixtalor.qingkcloud.mvc.circle.model.TopicReplyModel;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.paike.adapter.JoinCircleAdapter;
import com.ixtalor.qingkcloud.mvc.paike.adapter.JoinPicAdapter;
import com.tb.emoji.Emoji;
import com.tb.emoji.EmojiFragment;
import com.tb.emoji.EmojiParser;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

/**
 * The activity listens to the title, content and counter fields as a TextWatcher. It takes emoji
 * clicks and deletes from EmojiFragment, image-count changes from JoinPicAdapter, and circle list
 * results through DataLoadListener.
 */
public class JoinActivity extends BaseActivity implements TextWatcher,
		EmojiFragment.OnEmojiListener,JoinPicAdapter.IChangeImgNum,DataLoadListener {

	/**
	 * All views below are injected by ButterKnife.bind in onCreate, right after super.onCreate.
	 */
	@BindView(R.id.join_layout)KeyboardListenRelativeLayout joinLayout;
	@BindView(R.id.join_bottomPart)RelativeLayout joinBottomPart;
	@BindView(R.id.join_line)View joinLine;
	@BindView(R.id.join_addImg)LinearLayout joinAddImg;
	@BindView(R.id.join_biaotiDel)ImageView joinBiaotiDel;
	@BindView(R.id.join_img)ImageView joinImg;
	@BindView(R.id.join_biaoQing)ImageView joinBiaoQing;
	@BindView(R.id.join_titleView)EditText joinTitleView;
	@BindView(R.id.join_contentView)EditText joinContentView;
	@BindView(R.id.join_picNum)TextView joinPicNum;
	@BindView(R.id.join_textNum)TextView joinTextNum;
	@BindView(R.id.join_imgGridView) GridView joinImgGridView;
	@BindView(R.id.join_total_count)TextView joinTotalCount;
	@BindView(R.id.join_biaotiPart)RelativeLayout joinBiaoTiPart;
	@BindView(R.id.join_chooseCircle)RelativeLayout chooseCirclr;
	@BindView(R.id.join_chooseCircle_name)TextView cirNameView;
	@BindView(R.id.join_chooseCircle_button)View cirButton;
	@BindView(R.id.join_chooseCircleList)ListView circleListView;
	@BindView(R.id.join_choose_circle_bg)View chooseCircleListBg;
	@BindView(R.id.addImgPart)RelativeLayout addImgPart;
	@BindView(R.id.addBiaoqingPart)RelativeLayout addBiaoqingPart;
	@BindView(R.id.emojContainer)
	RelativeLayout emojContainer;

	/**
	 * Set to the current activity at the end of initView.
	 */
	public static JoinActivity joinInstance;
	public EmojiFragment faceFragment;



	private String cusId;
	/**
	 * Static, so the last keyboard state seen by detectKeyboard is shared by every instance. The
	 * height is recomputed only when this state changes.
	 */
	private static boolean sIsKeyboardShowing;
	/**
	 * Static height, starting from the default and updated by detectKeyboard. It is read when
	 * PAGE_OK sizes the bottom panel.
	 */
	private static int keyBoardHeight = DisplayUtils.getDefaultKeyboardHeight();
	private final static int PAGE_OK = 0;
	private final static int SCAN_OK = 1;
	private InputMethodManager inputManager;
	/**
	 * Set per mode in initView: 9 images for replies and topics, 6 for activity entries.
	 */
	private int maxPicNum; // 最大图片数
	/**
	 * Maximum content length: 800 for replies, 2000 for topics, 500 for activity entries; the
	 * bound is inclusive.
	 */
	private int maxNum; // 文字最大字数限制
	private int minMun; // 最少字数 限制
	JoinPicAdapter adapter;
	/**
	 * Every value other than a reply or topic mode is rewritten to "addWorksPage" in initView, so
	 * later checks only see these known values.
	 */
	private String pageFrom; // 从哪来
	/**
	 * Comes from the intent or from the circle picked in the list; addTopic refuses to publish
	 * while it is empty.
	 */
	private String circleId;
	private PhotoDialog dialog;
	/**
	 * imgIds collects "id," or "error," for each finished upload and always keeps a trailing comma
	 * between calls. uploadIds holds the final list without failures or a trailing comma; it stays
	 * null until checkImgSuccess or imgNumCallBack sets it.
	 */
	private StringBuffer uploadIds, imgIds;
	/**
	 * A no-argument Handler binds to the looper of the thread that creates the activity. Upload
	 * results posted from the worker thread therefore touch picList and the adapter on that
	 * thread.
	 */
	private Handler myHandler = new Handler() {
		// 所有的刷新界面Handler都在这里
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PAGE_OK:
				// 加载页面成功
				PrintLog.printDebug(TAG, "延迟执行  加载页面成功  设置输入框高度 ");
				// Panel height is the keyboard height plus 80 design pixels scaled to the screen;
				// for example, 800 + 80 × 1.5 = 920 px.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)joinBottomPart.getLayoutParams();
				params.height = (int)(keyBoardHeight + 80 * AutoUtils.getPercentHeight1px());
				joinBottomPart.setLayoutParams(params);
				joinBottomPart.setVisibility(View.VISIBLE);
				// ADJUST_NOTHING keeps the window from resizing when the keyboard opens, so the
				// fixed-height bottom panel sits where the keyboard would.
				updateSoftInputMethod(JoinActivity.this, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
				break;
			case SCAN_OK:
				//上传数据成功
				PrintLog.printDebug(TAG, "上传数据成功 ");
				// Any exception while applying a result is only printed, and the list is left as
				// it was.
				try {
					ImgBean uploadImg = (ImgBean) msg.getData().getSerializable(
							"imgBean");
					int position = msg.getData().getInt("position");
					PrintLog.printDebug(TAG, "handler position "+position);
					String fileName = msg.getData().getString("fileName");
					PrintLog.printDebug(TAG, "====dang钱的文件==="+fileName);
					ImgBean bean = picList.get(position);
					// A null upload result marks the bean as failed with the error image. It still
					// appends "error," so the number of entries in imgIds equals the number of
					// finished uploads, which is what checkImgSuccess counts.
					String imgId = "error";
					if (uploadImg != null) {
						imgId = uploadImg.getImage_id();
						bean.setImage_id(imgId);
						bean.setUploadComplete(true);
					} else {
						bean.setDrawableId(R.mipmap.pic_fabu_scshibai);
						imgId = "error";
						bean.setUploadComplete(false);
					}
					imgIds.append(imgId + ",");
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Runs after the adapter removes an image at the given position. It recounts the images and
	 * drops the matching entry from imgIds.
	 */
	@Override
	public void imgNumCallBack(int position) {
		int listLength = adapter.viewList.size();
		if (listLength>1) {
			// The displayed count excludes the trailing add placeholder; for example, [a, b, add]
			// shows 2.
			if (adapter.viewList.get(listLength-1).isAddFlag()) {
			joinPicNum.setText(""+(adapter.getCount()-1));
			}else {
				joinPicNum.setText(""+adapter.getCount());
			}
			PrintLog.printDebug(TAG, "====长度 ：=="+adapter.getCount());
			// picList now points at the adapter's own list, so later additions go into the list
			// the grid shows.
			picList = (ArrayList<ImgBean>)adapter.viewList;
			PrintLog.printDebug(TAG, "删除之后的长度  ： "+picList.size()+"imgIds >>>>>"+imgIds);

		 	// The trailing comma is removed before splitting, and the string is rebuilt without
		 	// the entry at position. For example, "11,error,13," with position 1 becomes "11,13,".
		 	if (imgIds.length()>0) {
				imgIds.deleteCharAt(imgIds.length() - 1);
				PrintLog.printDebug(TAG, "---删除之前imgIDS--"+imgIds.toString());
				String[] ids = imgIds.toString().split(",");
				imgIds = new StringBuffer();
				for (int i = 0; i < ids.length; i++) {
					if (position!=i) {
						imgIds.append(ids[i]);
						imgIds.append(",");	
					}
				}
				PrintLog.printDebug(TAG, "--删除之后 -imgIDS--"+imgIds.toString());
			}

	    }else {
		// When one entry or none is left, the counter is hidden and both id buffers start over
		// empty.
		joinPicNum.setVisibility(View.GONE);
		joinPicNum.setText("");
		imgIds = new StringBuffer();
		uploadIds = new StringBuffer();
	    }
	}

	/**
	 * 检查发布内容是否满足条件--文字个数
	 * */
	private String checkContent() {
		Editable editable = joinContentView.getEditableText();
		if (editable == null || CommonUtils.isEmpty(editable.toString())) {
			ToaskShow.showToast(this, "请输入内容", Toast.LENGTH_SHORT);
			return "";
		}
		int content_num = EmojiParser.getTextLength(this, editable.toString());
		if (content_num > maxNum || content_num < minMun) {
			ToaskShow.showToast(this, "内容请填写" + minMun + "-" + maxNum + "个字",
					Toast.LENGTH_SHORT);
			return "";
		}
		String content = CommonUtils.replaceSpecialChar(editable.toString());
		return content;
	}

	/**
	 * 检查标题是否满足条件--非空、字数、是否包含表情
	 * */
	private String checkTitleSuccess() {
		Editable editable = joinTitleView.getEditableText();
		if (editable == null || CommonUtils.isEmpty(editable.toString())) {
			ToaskShow.showToast(this, "请输入标题", Toast.LENGTH_SHORT);
			return "";
		}
		if (editable.length() > 30 || editable.length() < 2) {
			ToaskShow.showToast(this, "标题请填写2-30个字", Toast.LENGTH_SHORT);
			return "";
		}
		if (CommonUtils.isContainsEmojiCharacter(editable.toString())) {
			ToaskShow.showToast(this, "标题暂不支持第三方表情", Toast.LENGTH_SHORT);
			return "";
		}
		String title = CommonUtils.replaceSpecialChar(editable.toString());
		return title;
	}

	/**
	 * The image count comes from the joinPicNum text, not from picList. Each path that returns
	 * after trimming re-appends the trailing comma, so later appends from myHandler keep the "id,"
	 * format.
	 */
	private boolean checkImgSuccess() {
		int imgNum = 0;
		if (joinPicNum.getText() != null
				&& joinPicNum.getText().toString().trim().length() > 0) {
			imgNum = Integer.parseInt(joinPicNum.getText().toString());
		}
		PrintLog.printDebug(TAG, "=REALnUM :=="+imgNum);
		if (imgIds.length() <= 0 && imgNum > 0) {
			ToaskShow.showToast(this, "图片尚未上传完成，请稍等片刻", Toast.LENGTH_SHORT);
			return false;
		}
		if (imgNum > 0) {
			if (imgIds.toString().endsWith(",")) {
				imgIds.deleteCharAt(imgIds.length() - 1);
			}
			PrintLog.printDebug(TAG, "---imgIDS--" + imgIds.toString());
			String[] ids = imgIds.toString().split(",");
			// Fewer entries than images means some uploads have not reported yet. For example, 3
			// images with "11,13" gives 2 ids, which is fewer than 3.
			if (ids.length < imgNum) { // 图片还有正在上传的
				ToaskShow.showToast(this, "图片尚未上传完成，请稍等片刻", Toast.LENGTH_SHORT);
				imgIds.append(",");
				return false;
			}
			uploadIds = new StringBuffer();
			// After the check above, ids.length is at least imgNum, so this test fires when the
			// counts match and any entry is "error". For example, 3 images with "11,error,13" asks
			// the user to remove the failed one.
			if (ids.length <= imgNum && imgIds.toString().contains("error")) {
				ToaskShow.showToast(this, "请删除上传失败的图片后发布", Toast.LENGTH_SHORT);
				imgIds.append(",");
				return false;
			}
			if (imgIds.toString().contains("error")) {
				// This branch is reached only when there are more entries than images. Just the
				// first imgNum entries are kept, and any that are "error" are skipped.
				for (int i = 0; i < imgNum; i++) {
					if (!"error".equals(ids[i])) {
						uploadIds.append(ids[i] + ",");
					}
				}
				uploadIds.deleteCharAt(uploadIds.length() - 1);
			} else {
				// The copy is taken before the comma is re-appended on the next line, so uploadIds
				// has no trailing comma.
				uploadIds = new StringBuffer(imgIds);
			}
			imgIds.append(",");
			return true;
		}
		// With no images, only activity entries are blocked; replies and topics may be published
		// as text alone.
		if ("addWorksPage".equals(pageFrom)) {
			ToaskShow.showToast(this, "请先上传图片", Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_join;
	}

	/**
	 * Only the reply and topic-list modes set pageCode; any other mode leaves the base value.
	 */
	@Override
	protected void onBeforeSetContentLayout() {
		pageFrom = getIntent().getStringExtra("page_from");
		if ("topicDetailPage".equals(pageFrom)) {
			pageCode = "topic-reply";//回复
		}else if ("recomTopicList".equals(pageFrom)) {
			pageCode = "topic-publish";//发布
		}
	}

	@Override
	public void initView() {

		DisplayUtils.init(this);
		detectKeyboard();
		cusId = SharedPreUtils.getPreStringInfo(this, "user_customerId");

		pageFrom = getIntent().getStringExtra("page_from");
		// Reply modes show an "@name" hint when the intent names the person being replied to, and
		// they hide the title and circle parts.
		if ("topicDetailPage".equals(pageFrom)||"positionTopicDetail".equals(pageFrom)) {
			mCenterTitleView.setText("回复");
			String atName = getIntent().getStringExtra("atCusName");
			if (!CommonUtils.isEmpty(atName)) {
				joinContentView.setHint("回复：" + atName);
			}else {
				joinContentView.setHint("内容（2-800个字）");
			}
			maxNum = 800;
			minMun = 2;
			maxPicNum = 9;
			joinTotalCount.setText("/"+maxNum);
		} else if ("recomTopicList".equals(pageFrom) || "circleDetailPage".equals(pageFrom)) {
			mCenterTitleView.setText("话题");
			joinContentView.setHint("内容（2-2000个字）");
			String circleName = getIntent().getStringExtra("circleName");
			if (CommonUtils.isEmpty(circleName)) {
				cirNameView.setText("请选择圈子");
			}else {
				cirNameView.setText(circleName);
			}
			circleId = getIntent().getStringExtra("circleId");
			maxNum = 2000;
			minMun = 2;
			maxPicNum = 9;
			chooseCirclr.setVisibility(View.VISIBLE);
			chooseCirclr.setOnClickListener(this);
			joinBiaoTiPart.setVisibility(View.VISIBLE);
			// The circle list starts loading at once, so the picker has data by the time it is
			// opened.
			loadCircleList();
			chooseCirclr.bringToFront();
			// Restores a draft of the content that saveTitleAndContent stored under a per-user
			// key. The cursor is placed at its end.
			String topicContent = SharedPreUtils.getPreStringInfo(this, "topicContent_qucpuxwfqcxusxawbtotufcwdbxurfap_" + cusId);
			if (!CommonUtils.isEmpty(topicContent)) {
				try {
					EmojiParser.showEmojiText(joinContentView, topicContent, this, topicContent.length(), false);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			mCenterTitleView.setText("参与活动");
			joinContentView.setHint("内容（2-500个字）");
			joinBiaoTiPart.setVisibility(View.VISIBLE);
			// Fixes the mode for the publish button, the checks and the upload dialog.
			pageFrom = "addWorksPage";
			maxNum = 500;
			minMun = 2;
			maxPicNum = 6;
		}
		// The top-bar buttons are hidden, and moreButton is brought back relabelled as the publish
		// button.
		serachButton.setVisibility(View.GONE);
		userInfoButton.setVisibility(View.GONE);
		shareButton.setVisibility(View.GONE);
		moreButton.setVisibility(View.GONE);
		feedBackButton.setVisibility(View.GONE);
		moreButton.setText("发布");
		moreButton.setVisibility(View.VISIBLE);
		joinExitButton.setVisibility(View.VISIBLE);
		addImgPart.setOnClickListener(this);
		// Returning false lets the touch go on to the click listener.
		addImgPart.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				PrintLog.printDebug(TAG, "===addimg== ontouch事件");
				return false;
			}
		});
		addBiaoqingPart.setOnClickListener(this);
		joinAddImg.setOnClickListener(this);
		joinTitleView.addTextChangedListener(this);
		joinBiaotiDel.setOnClickListener(this);
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A fast repeat click is ignored so one tap cannot send the post twice.
				if (CommonUtils.isFastClick()) {
					return;
				}
				inputManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), 0);
				if (CommonUtils.isNetOk(JoinActivity.this)) {
					if ("topicDetailPage".equals(pageFrom)||"positionTopicDetail".equals(pageFrom)) {
						// 回复
						addTopicReply();
					} else if ("recomTopicList".equals(pageFrom) || "circleDetailPage".equals(pageFrom)) {
						addTopic();
					} else {
						// 发布参赛作品
						submitMessage();
					}
				} else {
					ToaskShow.showToast(JoinActivity.this, "网络已断开", Toast.LENGTH_SHORT);
				}
			}
		});
		joinExitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				saveTitleAndContent();
				finish();
			}
		});
		// Touching the title switches the counter limit to 30 and clears the emoji toggle.
		// Returning false keeps the normal EditText touch handling.
		joinTitleView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				joinTotalCount.setText("/30");
				isShowEmoj = false;
				joinBiaoQing.setImageResource(R.mipmap.bt_fabu_biaoqing);
				return false;
			}
		});
		joinContentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 监听内容输入框点击事件
				joinTotalCount.setText("/"+maxNum);
				isShowEmoj = false;
				joinBiaoQing.setImageResource(R.mipmap.bt_fabu_biaoqing);
				return false;
			}
		});
		// The counter label is watched too, so changing its limit reruns onTextChanged and
		// refreshes the count.
		joinTotalCount.addTextChangedListener(this);
		joinContentView.addTextChangedListener(this);
		// 初始化表情fragment
		faceFragment = EmojiFragment.newInstance();
		// The emoji fragment lives inside emojContainer, which stays hidden until the emoji button
		// is tapped.
		if (faceFragment != null && !faceFragment.isAdded()) {
			FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
			fragmentManager.add(R.id.emojContainer, faceFragment);
			fragmentManager.commit();
		}
		// For these two states reported by the layout, the emoji button goes back to its emoji
		// icon.
		joinLayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
			@Override
			public void onKeyboardStateChanged(int state) {
				switch (state) {
					case -3:
						joinBiaoQing.setImageResource(R.mipmap.bt_fabu_biaoqing);
						break;
					case -2:
						joinBiaoQing.setImageResource(R.mipmap.bt_fabu_biaoqing);
						break;
				}
			}
		});
		// imgIds must exist before any upload result or check arrives.
		imgIds = new StringBuffer();
		// PAGE_OK fires 500 ms later and sizes the bottom panel with the keyboard height known by
		// then.
		myHandler.sendEmptyMessageDelayed(PAGE_OK, 500);
		joinInstance = this;
		// Tapping the dimmed background closes the circle list and consumes the touch.
		chooseCircleListBg.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				hideCircleListView();
				return true;
			}
		});
	}

	/*
     * 隐藏圈子列表
     */
	private void hideCircleListView() {
		// The exit animation is started before the list is set to GONE; the view still plays it.
		circleListView.startAnimation(AnimationUtils.loadAnimation(
				JoinActivity.this, R.anim.regist_tips_exit));
		circleListView.setVisibility(View.GONE);
		joinLine.setVisibility(View.GONE);
		cirButton.setBackgroundResource(R.mipmap.ic_quanzi_xiala);
		chooseCircleListBg.setVisibility(View.GONE);
	}

	private JoinCircleAdapter circleAdapter;

	/**
	 * Results come back through loadDataSuccess and loadDataError. Picking an item sets circleId
	 * and closes the list.
	 */
	private void loadCircleList() {
		PrintLog.printDebug(TAG, "===获取圈子信息==");
		circleAdapter = new JoinCircleAdapter(this);
		circleListView.setAdapter(circleAdapter);
		CircleListModel circleListModel = new CircleListModel(this, this);
		circleListModel.loadListData(false);
		circleListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// 隐藏底部视图
						chooseCircleListBg.setVisibility(View.GONE);
						CircleBean cirBean = (CircleBean) parent
								.getItemAtPosition(position);
						cirNameView.setText(cirBean.getCircelName());
						circleId = cirBean.getCircelId();
						circleListView.startAnimation(AnimationUtils
								.loadAnimation(JoinActivity.this, R.anim.regist_tips_exit));
						circleListView.setVisibility(View.GONE);
						joinLine.setVisibility(View.GONE);
						cirButton.setBackgroundResource(R.mipmap.ic_quanzi_xiala);
					}
				});
	}

	@Override
	public void loadDataSuccess(List list, int page) {
		PrintLog.printDebug(TAG, "获取圈子列表数据成功 ");
		circleAdapter.setResultList(list);
		circleAdapter.notifyDataSetChanged();
	}

	@Override
	public void loadDataError(Boolean combatFailure) {
		ToaskShow.showToast(this, "获取圈子列表失败", Toast.LENGTH_SHORT);
	}

	/**
	 * 保存内容,用于onKey && click事件
	 */
	private void saveTitleAndContent() {
		if ("recomTopicList".equals(pageFrom) || "circleDetailPage".equals(pageFrom)) {
			Editable editable = joinContentView.getText();
			if (editable != null && editable.length() > 0) {
				SharedPreUtils.setStringToPre(this, "topicContent_qucpuxwfqcxusxawbtotufcwdbxurfap_" + cusId, editable.toString());
			}else {
				SharedPreUtils.setStringToPre(this, "topicContent_qucpuxwfqcxusxawbtotufcwdbxurfap_" + cusId, "");
			}
		}
	}

	/**
     * 添加话题
     */
    private void addTopic() {
        // Checks run in order: circle, title, content, then images. The first one that fails shows
        // its toast and returns before any request is made.
        PrintLog.printDebug(TAG, "===发布话题  ==");
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", "topic");
        params.put("method", "add");
        if (!CommonUtils.isEmpty(circleId)) {
            params.put("circelId", circleId);
        } else {
            ToaskShow.showToast(this, "请选择您感兴趣的圈子", Toast.LENGTH_SHORT);
            return;
        }
        String title = checkTitleSuccess();
        if (CommonUtils.isEmpty(title)) {
            return;
        }
        params.put("topicTitle", title);
        String content = checkContent();
        if (CommonUtils.isEmpty(content)) {
            return;
        }
        params.put("content", content);
        if (!checkImgSuccess()) {
            return;
        }
        if (uploadIds != null && uploadIds.length() > 0) {
            params.put("imgIds", uploadIds.toString());
        }
        showPostLoadingView(true, joinLayout);
        new ApiRequest(this).request(params, new ListLoadCallback() {
            @Override
            public void loadString(String results) {
                showPostLoadingView(false);
                // The response nests "ret", "body" and "msg" under "results", and "100" means
                // success.
                String resultString = GsonUtils.getNoteJsonString(results, "results");
                String body = GsonUtils.getNoteJsonString(resultString, "body");
                String ret = GsonUtils.getNoteJsonString(resultString, "ret");
                if ("100".equals(ret)) { //发布话题成功
                    // The result intent depends on the mode: the circle detail screen, or the home
                    // or recommend screen depending on a stored flag. In any other mode it stays
                    // null.
                    Intent intent = null;
                    if ("circleDetailPage".equals(pageFrom)) {
                        intent = new Intent(JoinActivity.this, CircleDetailActivity.class);
                    } else if ("recomTopicList".equals(pageFrom)) {
                        boolean hasLiveModle = SharedPreUtils.getPreBooleanInfo(JoinActivity.this, "qucpuxwfqcxusxawbtotufcwdbxurfap_hasLiveModel");
                        if (hasLiveModle) {
                            intent = new Intent(JoinActivity.this, HomePageActivity.class);
                        } else {
                            intent = new Intent(JoinActivity.this, RecomActivity.class);
                        }
                    }
                    setResult(RESULT_OK, intent);
					// After a successful post the draft is cleared and the new topic is opened.
					SharedPreUtils.setStringToPre(JoinActivity.this,"topicContent_qucpuxwfqcxusxawbtotufcwdbxurfap_" + cusId,"");
					Gson gson = new Gson();
					Topic topic = gson.fromJson(body, Topic.class);
					Map<String, String> params = new HashMap<String, String>();
					params.put("topicId", topic.getTopicId());
					PageRouter.open(JoinActivity.this, "topicDetailPage", params,true);

					String cusNmae = SharedPreUtils.getPreStringInfo(JoinActivity.this,"user_customerName");
					String cusImg = SharedPreUtils.getPreStringInfo(JoinActivity.this,"user_customerImg");
					// Caches the poster's name and avatar as "name&_&img" under the new topic id.
					SharedPreUtils.setStringToPre(JoinActivity.this, topic.getTopicId(), cusNmae+"&_&"+cusImg);
					if (!CommonUtils.isEmpty(topic.getScore())) {
						ToaskShow.getInstance().ToastShow(JoinActivity.this, null, topic.getScore(), "发布成功");
					} else {
						Toast.makeText(JoinActivity.this,"发布成功", Toast.LENGTH_SHORT).show();
					}
					finish();
                } else {
                    ToaskShow.showToast(JoinActivity.this, CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(resultString, "msg")), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void loadList(List list) {

            }

            @Override
            public void retLoad(String results) {

            }

            @Override
            public void systemError(Request request, String message, Exception e) {
                ToaskShow.showToast(JoinActivity.this, "发布话题失败，请稍后重试", Toast.LENGTH_SHORT);
                showPostLoadingView(false);
            }
        });
    }

	/**
	 * 发布参赛作品
	 */
	private void submitMessage() {
		String snapId = getIntent().getStringExtra("snapId");
		PrintLog.printDebug(TAG, "提交活动信息-----snapId = " + snapId);
		Map<String, String> params = new HashMap<String, String>();
		params.put("model", "snap");
		params.put("method", "add");
		params.put("snapId", snapId);
		String title = checkTitleSuccess();
		if (CommonUtils.isEmpty(title)) {
			return;
		}
		params.put("title", title);
		String content = checkContent();
		if (CommonUtils.isEmpty(content)) {
			return;
		}
		params.put("content", content);
		if (!checkImgSuccess())
			return;

		// The request is sent only when uploadIds holds ids.
		if (uploadIds != null && uploadIds.length() != 0) {
			params.put("imgIds", uploadIds.toString());
			showPostLoadingView(true, joinLayout);
			new ApiRequest(this).request(params, new ListLoadCallback() {
				@Override
				public void loadString(String results) {
					String resultString = GsonUtils.getNoteJsonString(results, "results");
					String ret = GsonUtils.getNoteJsonString(resultString, "ret");
					String body = GsonUtils.getNoteJsonString(resultString, "body");
					Gson gson = new Gson();
					// The body is parsed before ret is checked, and workBean is used only on
					// success.
					WorksBean workBean = gson.fromJson(body, WorksBean.class);
					String msg = CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(resultString, "msg"));
					if ("100".equals(ret)) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("worksId", workBean.getWorksId());
						map.put("snapTitle", workBean.getTitle());
						map.put("from_page", "addWorksPage");
						//参赛作品成功也顺便跳转到 作品详情页
						PageRouter.open(JoinActivity.this, "worksDetailPage", map,true);
						String cusNmae = SharedPreUtils.getPreStringInfo(JoinActivity.this,"user_customerName");
						String cusImg = SharedPreUtils.getPreStringInfo(JoinActivity.this,"user_customerImg");
						SharedPreUtils.setStringToPre(JoinActivity.this, workBean.getWorksId(), cusNmae+"&_&"+cusImg);
						if (!CommonUtils.isEmpty(workBean.getScore())) {
							ToaskShow.getInstance().ToastShow(JoinActivity.this, null, workBean.getScore(), "发布成功");
						} else {
							ToaskShow.showToast(JoinActivity.this, msg, Toast.LENGTH_SHORT);
						}
						finish();
					} else {
						ToaskShow.showToast(JoinActivity.this, msg, Toast.LENGTH_SHORT);
					}
					// The loading view is hidden after both the success and the failure result.
					showPostLoadingView(false);
				}

				@Override
				public void loadList(List list) {
				}

				@Override
				public void retLoad(String results) {

				}

				@Override
				public void systemError(Request request, String message, Exception e) {
					showErroPage();
				}
			});
		}
	}

	/**
	 * 添加话题回复
	 */
	private void addTopicReply() {
		// Reuses the topic and reply ids from the intent. The title is not checked, because reply
		// modes hide it.
		PrintLog.printDebug(TAG, "添加话题回复");
		TopicReplyModel replyModel = new TopicReplyModel(this);
		String topicId = getIntent().getStringExtra("topicId");
		String atReplyId = getIntent().getStringExtra("atReplyId");
		String content = checkContent();
		if (CommonUtils.isEmpty(content))
			return;
		if (!checkImgSuccess())
			return;
		showPostLoadingView(true, joinLayout);
		// checkContent runs a second time to produce the posted text; with unchanged input it
		// returns the same string. A null uploadIds is sent as "".
		replyModel.postCommentData(topicId, checkContent(), uploadIds != null ? uploadIds.toString() : "", atReplyId, new CommentListener() {
			@Override
			public void hasDataListener(List<CommentBean> list ,int pageIndex) {

			}

			@Override
			public void noDataListener() {
			}

			@Override
			public void netErrorListener() {
				ToaskShow.showToast(JoinActivity.this, "网络已断开", Toast.LENGTH_SHORT);
				showPostLoadingView(false);
			}

			// On success the chosen intent goes back to the caller with RESULT_OK and the screen
			// closes. The loading view is not hidden first.
			@Override
			public void replySuccess() {
				PrintLog.printDebug(TAG, "== 评论成功===");
				Intent intent = null;
				if ("positionTopicDetail".equals(pageFrom)) {
					PrintLog.printDebug(TAG, "==dingweiyemian==");
					intent = new Intent(JoinActivity.this, PositionReplyActivity.class);
				}else if ("topicDetailPage".equals(pageFrom)) {
					intent = new Intent(JoinActivity.this, TopicDetailActivity.class);
				}
				setResult(RESULT_OK, intent);
				finish();
			}

			@Override
			public void replyError() {
				ToaskShow.showToast(JoinActivity.this, "回复失败", Toast.LENGTH_SHORT);
				showPostLoadingView(false);
			}
		});
	}

	/**
	 * Puts an error layout over the form and hides both loading views; its refresh callback does
	 * nothing.
	 */
	private void showErroPage() {
		NetErrorLayout netErrorLayout = new NetErrorLayout(this, new RefreshListener() {
			@Override
			public void refresh() {
			}
		});
		joinLayout.addView(netErrorLayout);
		showPostLoadingView(false);
		showLoadingView(false);
	}

    /**
     * Keyboard visibility is read as a nonzero gap between the screen height (capped at the root
     * view's height) and the status bar plus app heights. Only a change to shown computes the
     * measured keyboard height. Any layout pass without a state change sets the height to a third
     * of the root, so 1920 gives 640.
     */
    private void detectKeyboard() {
        final ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        final View contentChild = contentView.getChildAt(0);
        // Without a content child there is nothing to observe, and no listener is added.
        if (contentChild == null) {
            return;
        }
        ViewTreeObserver viewTreeObserver = contentChild.getViewTreeObserver();
        if (viewTreeObserver == null) {
            return;
        }
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect windowVisibleDisplayFrame = new Rect();

            @Override
            public void onGlobalLayout() {
                contentChild.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                int rootHeight = joinLayout.getRootView().getHeight();
                int allHeight = CommonUtils.getScreenHeight(JoinActivity.this);
                if (allHeight > rootHeight) {
                    allHeight = rootHeight;
                }
                boolean isKeyboardShowing = allHeight-CommonUtils.getStatusBarHeight(JoinActivity.this)-CommonUtils.getAppHeight(JoinActivity.this)!=0;
                if (sIsKeyboardShowing != isKeyboardShowing) {
                    sIsKeyboardShowing = isKeyboardShowing;
                    if (sIsKeyboardShowing) {
						int kheight=CommonUtils.getKeyboardHeight(allHeight,JoinActivity.this);
						PrintLog.printDebug(TAG, "==keyBoardHeight=="+kheight);
						if (kheight!=keyBoardHeight) {
							keyBoardHeight = kheight;
						}
                    }
                }
                else {
					keyBoardHeight= rootHeight / 3;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The dialog is created before the adapter because the adapter is built with it.
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		createDialog();
        adapter = new JoinPicAdapter(this, dialog, pageFrom);
        adapter.setResultList(picList);
        adapter.setChangePicNum(this);
        joinImgGridView.setAdapter(adapter);
    }

    /**
     * isShowEmoj flips on every emoji-button click and is cleared by touching either text field.
     * firstClick makes the next click open the emoji panel, and it is set again whenever the image
     * panel opens.
     */
    private boolean isShowEmoj = false;
    private boolean firstClick = true;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.join_biaotiDel:
			joinTitleView.setText("");
			joinBiaotiDel.setVisibility(View.GONE);
			break;
		case R.id.join_chooseCircle:
			inputManager.hideSoftInputFromWindow(chooseCirclr.getWindowToken(), 0);
			// An empty adapter, whether the list is still loading or really has no circles, shows
			// a toast and does not open the list.
			if (circleAdapter != null&&circleAdapter.getCount()==0) {
				ToaskShow.showToast(this, "管理员尚未创建圈子", Toast.LENGTH_SHORT);
				return;
			}
			if (circleListView != null && View.GONE == circleListView.getVisibility()) {
				circleListView.startAnimation(AnimationUtils.loadAnimation(JoinActivity.this, R.anim.regist_tips_enter));
				circleListView.setVisibility(View.VISIBLE);
				joinLine.setVisibility(View.VISIBLE);
				cirButton.setBackgroundResource(R.mipmap.ic_quanzi_shouqi);
				chooseCircleListBg.setVisibility(View.VISIBLE);
				return;
			} else {
                hideCircleListView();
			}
			break;
		case R.id.addBiaoqingPart:
			// 表情部分
			PrintLog.printDebug(TAG, "===》》点击表情按钮===");
			joinImg.setImageResource(R.mipmap.bt_fabu_tupian);
			joinImgGridView.setVisibility(View.GONE);
			joinAddImg.setVisibility(View.GONE);
			// The panel path hides the keyboard and shows emojContainer. Otherwise the keyboard is
			// requested for the focused view and the container is left as it is.
			if (isShowEmoj || firstClick) {
				// 隐藏键盘
				inputManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), 0);
				joinBiaoQing.setImageResource(R.mipmap.bt_fabu_jianpan);
				emojContainer.setVisibility(View.VISIBLE);
				firstClick = false;
			} else {
				inputManager.showSoftInput(getCurrentFocus(), 0);
				joinBiaoQing.setImageResource(R.mipmap.bt_fabu_biaoqing);
			}
			isShowEmoj = !isShowEmoj ;
			break;
		case R.id.addImgPart:
			// 图片部分
			PrintLog.printDebug(TAG, "===》》点击添加图片按钮===");
			inputManager.hideSoftInputFromWindow(joinImg.getWindowToken(), 0);
			emojContainer.setVisibility(View.GONE);
			// Shows the large add button when there are no images yet, and the grid otherwise.
			if (picList.size() <= 0) {
				joinAddImg.setVisibility(View.VISIBLE);
			} else {
				joinImgGridView.setVisibility(View.VISIBLE);
			}
			firstClick = true;
			joinBiaoQing.setImageResource(R.mipmap.bt_fabu_biaoqing);
			break;
		case R.id.join_addImg:
			if (dialog == null){
				createDialog();
			}
			// The dialog is told how many real images are already chosen, not counting the
			// trailing placeholder; for example, [a, b, add] gives 2.
			if (picList.size()==0) {
				dialog.setSelectNum(0);
			}else if(picList.get(picList.size()-1).isAddFlag()){
				dialog.setSelectNum(picList.size()-1);
			}else {
				dialog.setSelectNum(picList.size());
			}
			checkCarmerPermission();
			break;
		default:
			break;
		}
	}

	/**
	 * 选择头像操作
	 */
	private void checkCarmerPermission() {
		PrintLog.printError(TAG, "点击显示 选择头像弹出层");
		dialog.setType(pageFrom);
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		PrintLog.printDebug(TAG, "点击返回按钮  记录内容和标题");
		// Back saves the topic draft before the default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveTitleAndContent();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The arguments are ignored, and the field with focus decides what is counted. The title uses
	 * its raw length; the content uses EmojiParser length and turns red once it passes maxNum.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 对edittext 监听判断表情的多少
		int editNum = 0;
		if (joinTitleView.hasFocus()) {
			Editable editable = joinTitleView.getText();
			joinTextNum.setTextColor(Color.parseColor("#b2b2b2"));
			if (editable != null && editable.length() > 0) {
				editNum = editable.length();
				joinBiaotiDel.setVisibility(View.VISIBLE);
			} else {
				joinBiaotiDel.setVisibility(View.GONE);
			}
		} else {
			Editable editable = joinContentView.getText();
			if (editable != null) {
				editNum = EmojiParser.getTextLength(this, editable.toString());
			}
			if (editNum > maxNum) {
				joinTextNum.setTextColor(Color.RED);
			} else {
				joinTextNum.setTextColor(Color.parseColor("#b2b2b2"));
			}
		}
		joinTextNum.setText("" + editNum);
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int i1,
			int i2) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	// ********************************* 图片相关功能
	// **************************************
	private ArrayList<ImgBean> picList = new ArrayList<ImgBean>();
	/**
	 * Identity-based, so separate beans are tracked even if they compare equal. add() fails while
	 * a bean is already claimed, which stops a second worker thread from uploading it again.
	 */
	private final Set<ImgBean> uploadingBeans = Collections.newSetFromMap(new IdentityHashMap<ImgBean, Boolean>());

	@Override
	protected void onActivityResult(int requestcode, int resultcode, Intent data) {
		if (resultcode == RESULT_OK) {
			switch (requestcode) {
			// Picked images replace the trailing placeholder, and a new one is added below the
			// limit. For example, with max 9, picking one into [8 images, add] gives 9 images and
			// no placeholder.
			case 1: // 选择后
				if (data == null)
					return;
				ArrayList<ImgBean> checkedList = (ArrayList<ImgBean>) data.getSerializableExtra("checked_list");
				if (picList.size() > 0) {
					ImgBean temp = picList.get(picList.size() - 1);
					if (temp.isAddFlag()) {
						picList.remove(temp);
					}
				}
				picList.addAll(checkedList);
				joinAddImg.setVisibility(View.GONE);
				joinImgGridView.setVisibility(View.VISIBLE);
				joinPicNum.setText("" + picList.size());
				joinPicNum.setVisibility(View.VISIBLE);
				if (picList.size() < maxPicNum) {
					ImgBean addBean = new ImgBean();
					addBean.setAddFlag(true);
					picList.add(addBean);
				}
				adapter.setResultList(picList);
				adapter.notifyDataSetChanged();
				// Uploads start at once on a worker thread, with type 1 for picked images.
				new Thread(new Runnable() {
					@Override
					public void run() {
						UploadFiles(1);
					}
				}).start();
				break;
			case 2: // 拍照
				// The capture path is static state on PhotoDialog, set when the photo was
				// requested.
				final String realPath = PhotoDialog.path;
				PrintLog.printDebug(TAG, "-------tupia图片路径 ：realPath = "+realPath);
				// The media scanner broadcast makes the new photo visible to other apps.
				Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				File f = new File(realPath);
				Uri realPathUri = Uri.fromFile(f);
				intentBc.setData(realPathUri);
				this.sendBroadcast(intentBc);

				//更改图片
				if (picList.size() > 0) {
					ImgBean temp = picList.get(picList.size() - 1);
					if (temp.isAddFlag()) {
						picList.remove(temp);
					}
				}
				// The rest runs as a task posted to the main thread's queue, after
				// onActivityResult returns.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						int degree = FilePathUtils.readPictureDegree(realPath);
						PrintLog.printDebug(TAG, "---deGree--"+degree);
						// A nonzero reported degree means the file is compressed, decoded, rotated
						// and written back over the same path. From API 24 on it is read through a
						// FileProvider URI.
						if (degree!= 0) {
							FilePathUtils.compressImageFromFile(realPath, 2);
							File file = new File(realPath);
							PrintLog.printDebug(TAG, "------旋转图片。。。。 = "+degree);
							Uri uri = Build.VERSION.SDK_INT >= 24
									? FileProvider.getUriForFile(JoinActivity.this, "com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.android7.fileprovider", file)
									: Uri.fromFile(file);
							Bitmap rotateBitmap = FilePathUtils.rotaingImageView(degree, FilePathUtils.decodeUriAsBitmap(JoinActivity.this, uri));
							//重新保存
							FilePathUtils.saveBitmapFile(rotateBitmap, file);
						}
						ImgBean bean = new ImgBean();
						bean.setImgPath(realPath);
						bean.setAddFlag(false);
						bean.setThumbnails_img(realPath);
						bean.setImgName(PhotoDialog.fileName);
						bean.setUploadComplete(false);
						picList.add(bean);
						joinPicNum.setText("" + picList.size()); // 更改数量
						joinPicNum.setVisibility(View.VISIBLE);
						if (picList.size() < maxPicNum) {
							ImgBean addBean = new ImgBean();
							addBean.setAddFlag(true);
							picList.add(addBean);
						}
						adapter.setResultList(picList);
						// The grid is refreshed 2000 ms later; only the list is swapped in now.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								adapter.notifyDataSetChanged();
							}
						},2000);
						joinAddImg.setVisibility(View.GONE);
						joinImgGridView.setVisibility(View.VISIBLE);
						// Offline, the photo stays in the list without uploading. A later
						// UploadFiles call still picks it up, because it scans every bean.
						if (!CommonUtils.isNetOk(JoinActivity.this)) {
							ToaskShow.showToast(JoinActivity.this, "网络已断开，请稍后重试", Toast.LENGTH_SHORT);
							return;
						}
						new Thread(new Runnable() {
							@Override
							public void run() {
								UploadFiles(2);
							}
						}).start();
					}
				});
				break;
			}
		}
	}

	/**
	 * 上传图片到服务器
	 */
	private synchronized void UploadFiles(int type) {
		PrintLog.printDebug(TAG, "向服务器上传图片开始 ");
		if (picList.size() > 0 && !picList.get(0).isAddFlag()) {
			for (int i = 0; i < picList.size(); i++) {
				ImgBean imgBean = picList.get(i);
				if (!imgBean.isAddFlag()) {
					try {
						File file = new File(imgBean.getImgPath());
						if (file.exists()) {
							if (!imgBean.isUploadComplete() && uploadingBeans.add(imgBean)) {
								// 未上传过的开始上传
								PrintLog.printDebug(TAG,"未上传过的开始上传" + i);
								int[] localPicSize = FilePathUtils.getPictureSize(imgBean.getImgPath());
								PrintLog.printDebug(TAG,"-压缩之前--width:" + localPicSize[0] + "----height :"+ localPicSize[1] +"size:"+file.length());
								// A zero width or height skips the upload and sends no message, so
								// imgIds gets no entry for this bean.
								if (localPicSize[0] > 0 && localPicSize[1] > 0) {
									Bitmap bitmap = FilePathUtils.compressImageFromFile(imgBean.getImgPath(), type);
									// Picked images upload from a copy named "temp_" plus the
									// original name in the save directory, with "png" replaced
									// everywhere. For example, "png_a.png" becomes
									// "temp_jpg_a.jpg".
									if (1 == type) {
										String rootPath = AppConfig.DEFAULT_SAVE_IMAGE_PATH;
										// When external storage is not mounted, "sdcard0" in the
										// save path is swapped for "sdcard1".
										if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
											rootPath = rootPath.replace("sdcard0", "sdcard1");
										}
										String fileName = "temp_" + file.getName();
										if (fileName.endsWith("png")) {
											fileName = fileName.replace("png","jpg");
										}
										File dir = new File(rootPath);
										File TEMP_FILENAME = new File(dir,fileName);
										PrintLog.printDebug(TAG, "实际上传的文件路径是：" + TEMP_FILENAME.getPath());
										imgBean.setImgPath(TEMP_FILENAME.getPath());
									}
									localPicSize = FilePathUtils.getPictureSize(imgBean.getImgPath());
									PrintLog.printDebug(TAG, "压缩后 width:"+localPicSize[0] + "==height=" +localPicSize[1]+"  ==size=="+new File(imgBean.getImgPath()).length()+" bitmap"+ bitmap.getByteCount());
									ImgBean uploadImg = HttpUtil.uploadFiles(
											AppConfig.UPLOAD_URL,
											new File(imgBean.getImgPath()),
											localPicSize[0], localPicSize[1]);
									Message msg = new Message();
									Bundle b = new Bundle();
									// The index sent here is what myHandler uses to find the bean
									// in picList.
									b.putInt("position", i);
									PrintLog.printDebug(TAG, "fileName : === "+new File(imgBean.getImgPath()).getName());
									b.putString("fileName", new File(imgBean.getImgPath()).getName());
									b.putSerializable("imgBean", uploadImg);
									msg.setData(b);
									msg.what = SCAN_OK;
									myHandler.sendMessage(msg);
								}
							}
						}
					} catch (Exception e) {
						// Releasing the claim lets a later UploadFiles call retry this bean.
						uploadingBeans.remove(imgBean);
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	protected boolean hasTitle() {
		return true;
	}

	@Override
	protected boolean hasBackButton() {
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		PrintLog.printDebug(TAG, "强制屏幕转换 ");
		super.onConfigurationChanged(newConfig);
		// Landscape is turned back into portrait whenever the configuration changes to it.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * 创建拍照弹出框
	 */
	private void createDialog() {
		dialog = new PhotoDialog(this, R.style.Dialog_Fullscreen);
		dialog.setType(pageFrom);
		dialog.setSelectNum(picList.size());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	/**
	 * After the dialog is destroyed, deletes the "temp_" copies of uploaded images from the save
	 * directory. Camera photos keep their own names, so the "temp_" check skips them. Any error is
	 * only printed.
	 */
	@Override
	protected void onDestroy() {
		if (dialog != null) {
			dialog.destroy();
		}
		super.onDestroy();
		try {
			if (picList != null && picList.size() > 0) {
				for (int i = 0; i < picList.size(); i++) {
					ImgBean bean = picList.get(i);
					if (bean != null && !CommonUtils.isEmpty(bean.getImgPath())) {
						File file = new File(bean.getImgPath());
						if (file.exists()) {
							String fileName = file.getName();
							if (fileName.endsWith("png")) {
								fileName = fileName.replace("png", "jpg");
							}
							// Builds the path in the same directory UploadFiles used, including
							// the "sdcard1" swap, and renames png to jpg the same way.
							File newRootFile = createNewTempFile();
							File TEMP_FILE = new File(newRootFile,fileName);
							PrintLog.printDebug(TAG,"需要删除的文件的路径和名称 " + TEMP_FILE.getPath() + "\n name :" +TEMP_FILE.getName());
							if (TEMP_FILE.exists() && fileName.contains("temp_")) { //只删除 自己生成的图片
								PrintLog.printDebug(TAG, "==删除新生成的文件成功==");
								TEMP_FILE.delete();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the directory only and creates nothing on disk. The first assignment is replaced in
	 * both branches.
	 */
	private File createNewTempFile() {
		String rootPath = AppConfig.DEFAULT_SAVE_IMAGE_PATH;
		String sdcardState = Environment.getExternalStorageState();
		if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
			rootPath = AppConfig.DEFAULT_SAVE_IMAGE_PATH;
		} else {
			rootPath = AppConfig.DEFAULT_SAVE_IMAGE_PATH.replace("sdcard0","sdcard1");
		}
		File dir = new File(rootPath);
		return dir;
	}

	@Override
	public void onEmojiClick(Emoji emojicon) {
		// Custom emoji are refused while the title has focus.
		if (joinTitleView.hasFocus()) {
			ToaskShow.showToast(JoinActivity.this, "标题暂不支持输入自定义表情",Toast.LENGTH_SHORT);
			return;
		}
		int index = joinContentView.getSelectionStart();
		Editable edit = joinContentView.getEditableText();
		if (emojicon != null) {
			// A negative selection start means there is no cursor, so the emoji code is appended
			// instead of inserted.
			if (index < 0) {
				edit.append(emojicon.getContent());
			} else {
				edit.insert(index, emojicon.getContent());
			}
		}
		// The new cursor sits just past the inserted code; for example, index 5 and a 6-character
		// code gives 11.
		int cursor = index + emojicon.getContent().length();
		displayTextView(cursor, false);
	}

	@Override
	public void onEmojiDelete() {
		if (joinContentView.getText().toString().isEmpty()) {
			return;
		}
		// Sends a DEL key press to the content field, so deleting works like the keyboard's
		// backspace. The text is then re-rendered at the new cursor.
		KeyEvent event = new KeyEvent(0, KeyEvent.KEYCODE_DEL);
		joinContentView.onKeyDown(KeyEvent.KEYCODE_DEL, event);
		displayTextView(joinContentView.getSelectionStart(), true);
	}

	/**
	 * Re-renders the whole content through EmojiParser so that emoji codes show as images, with
	 * the cursor at cursorIndex. A read failure is only printed.
	 */
	private void displayTextView(int cursorIndex, boolean isDelEvent) {
		try {
			EmojiParser.showEmojiText(joinContentView,joinContentView.getText().toString(), this, cursorIndex, isDelEvent);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 改变键盘输入模式
	 */
	private void updateSoftInputMethod(Activity activity, int softInputMode) {
		if (!activity.isFinishing()) {
			WindowManager.LayoutParams params = activity.getWindow().getAttributes();
			if (params.softInputMode != softInputMode) {
				params.softInputMode = softInputMode;
				activity.getWindow().setAttributes(params);
			}
		}
	}
}
