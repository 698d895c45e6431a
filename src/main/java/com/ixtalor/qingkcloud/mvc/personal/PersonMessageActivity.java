/*
 * Shows and edits the signed-in customer's profile: it fetches the details from the server, fills
 * the form, and posts the edited values back. initData requests the detail record, and onClick
 * sends each tap to a picker, the sex overlay or submitMessage. A new avatar comes either from a
 * preset (request 3) or from a gallery or camera image. That image goes through doCrop; the crop
 * result then starts uploadHeadImg on a worker thread, and the outcome returns through myHandler
 * on the main thread. realPath, headImgNum, hasChangeHead and uploadImgSuccess are shared across
 * these steps, and submitMessage refuses to send while an upload is still running.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.Body;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.bean.ImgBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.PhotoDialog;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.okhttp.OkHttpUtils;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FilePathUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.HttpUtil;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.helper.permission.PermissionHelper;
import com.ixtalor.qingkcloud.helper.transform.CircleTransform;
import com.ixtalor.qingkcloud.mvc.personal.imgcrop.CropOption;
import com.ixtalor.qingkcloud.mvc.personal.imgcrop.CropOptionAdapter;
import com.squareup.picasso.Picasso;
import com.summerxia.dateselector.widget.DateTimeSelectorDialogBuilder;
import com.summerxia.dateselector.widget.LocationSelectorDialogBuilder;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Implements the location and date dialog callbacks so that onSaveLocation and onSaveSelectedDate
 * receive the picked values.
 */
public class PersonMessageActivity extends BaseActivity implements LocationSelectorDialogBuilder.OnSaveLocationLister,
		DateTimeSelectorDialogBuilder.OnSaveListener {

	private final static String TAGS = "PersonMessageActivity";
	/**
	 * Profile body from the detail response; it stays null until loadString parses it, and the
	 * head-image click reads from it.
	 */
	private Body customer;// 用户信息
	private InputMethodManager imManager;// 软键盘
	/**
	 * Pending choice in the sex overlay; it reaches the visible label only when the confirm button
	 * is tapped.
	 */
	private String sexString = "男";// 性别

	@BindView(R.id.personMessage_headImg)
	ImageView personMessageHeadImg;

	@BindView(R.id.personMessage_nameView)
	EditText personMessageNameView;// 昵称

	@BindView(R.id.personMessage_realNameView)
	EditText personMessageRealNameView;// 真实姓名

	@BindView(R.id.personMessage_birthPicker)
	RelativeLayout personMessageBirthPicker;// 生日选择器

	@BindView(R.id.personMessage_birthDay)
	TextView personMessageBirthDay;// 生日

	@BindView(R.id.personMessage_sexPicker)
	RelativeLayout personMessageSexPicker;// 性别选择器

	@BindView(R.id.personMessage_sex)
	TextView personMessageSex;// 性别

	@BindView(R.id.personMessage_addPicker)
	RelativeLayout personMessageAddPicker;// 地址选择器

	@BindView(R.id.personMessage_address)
	TextView personMessageAddress;// 地址

	@BindView(R.id.personMessage_mobile)
	EditText personMessageMobile;// 手机号

	@BindView(R.id.personMessage_qq)
	EditText personMessageQq;// qq

	@BindView(R.id.personMessage_email)
	EditText personMessageEmail;// email

	@BindView(R.id.personMessage_submitButton)
	TextView personMessageSubmitButton;// 提交修改信息

	@BindView(R.id.personMessage_closeHeadImg)
	ImageView personMessageCloseHeadImg;

	@BindView(R.id.personMessage_chooseSex)
	RelativeLayout personMessageChooseSex;// 性别选择

	@BindView(R.id.personMessage_chooseSexSure)
	ImageView personMessageChooseSexSure;// 确定

	@BindView(R.id.personMessage_chooseSexClose)
	ImageView personMessageChooseSexClose;// 关闭

	@BindView(R.id.personMessage_manSex)
	TextView personMessageManSex;// 选择男性

	@BindView(R.id.personMessage_womanSex)
	TextView personMessageWomanSex;// 选择女性

	@BindView(R.id.personLoadingImg)
	ImageView personLoadingImg;// 显示加载图

	@BindView(R.id.personLoading_part)
	RelativeLayout personLoadingPart;// 显示加载图

	@BindView(R.id.personPage_Layout)
	RelativeLayout personPageLayout;// 根view
	private PhotoDialog photoDialog;// 选择图片底部布局

	/**
	 * Set true when a preset avatar is picked and reset to false when the photo dialog opens;
	 * myHandler treats true as a failed upload.
	 */
	private boolean hasChangeHead = false;// 是否更换头像
	/**
	 * Preference key for the local path of an uploaded avatar; it is cleared when a preset is
	 * picked and written after a submit while realPath is non-empty.
	 */
	private static final String LOCAL_HEAD_KEY = "user_localHeadImg";
	/**
	 * Starts as the picked or taken image path and is replaced by the crop file path; it is
	 * emptied by a preset choice or a failed upload, which decides the preference submitMessage
	 * writes.
	 */
	private String realPath;// 图片上传的路径地址
	/**
	 * Avatar identifier sent as customerImg; it is replaced by the server value, a preset id or an
	 * uploaded image id, and emptied on a failed upload so that the submit leaves it out.
	 */
	private String headImgNum = "1";// 选择的系统头像索引
	/**
	 * Set only by onSaveLocation and kept with underscores; submitMessage sends an address only
	 * after the user has picked one here.
	 */
	private String address;// 用户地址
	private DateTimeSelectorDialogBuilder dialogBuilder;// 选择生日的对话框
	/**
	 * False from the start of uploadHeadImg until myHandler receives the result; submitMessage
	 * returns early while it is false.
	 */
	private boolean uploadImgSuccess = true;// 头像是否上传成功
	private LocationSelectorDialogBuilder locationBuilder;
	private Uri takePhotoUri;// 相机拍照获取的uri
	/**
	 * Request code for the crop activity, used for both gallery and camera images.
	 */
	public final static int CROP_FROM_CAMERA = 55;// 从相机中获取的图片 请求码
	/**
	 * Replaced on every doCrop call by a new timestamped file; the crop result loads and uploads
	 * this file.
	 */
	private File cropFile;// 裁剪之后保存的文件
	private Uri cropUri;// 裁剪之后保存的uri
	private PermissionHelper permissionHelper;// 权限判断的工具类

	/**
	 * 这是与处理耗时操作的线程通信，即接收消息处理UI(上传好之后修改头像)
	 */
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		// Created on the main thread, so this runs on the UI thread and may touch views; the
		// worker thread reaches it only through messages.
		public void handleMessage(Message msg) {
			ImgBean headImgBean = (ImgBean) msg.getData().getSerializable("headImgBean");
			PrintLog.printDebug(TAGS, "----hasChangeHead--" + hasChangeHead);
			// The failure path of uploadHeadImg sends a message with an empty bundle, so the bean
			// is null here; a preset picked in the meantime (hasChangeHead true) also takes this
			// branch and clears both avatar fields.
			if (headImgBean == null || hasChangeHead) {
				headImgNum = "";
				realPath = "";
				ToaskShow.showToast(PersonMessageActivity.this, "上传头像失败，请稍后重试", Toast.LENGTH_SHORT);
				personMessageHeadImg.setImageResource(R.mipmap.pic_fabu_scshibai);
			} else {
				headImgNum = headImgBean.getImage_id();
			}
			// Runs on both branches: it stops the spinner, hides the overlay and lets submitting
			// go ahead again.
			personLoadingImg.clearAnimation();
			personLoadingPart.setVisibility(View.GONE);
			uploadImgSuccess = true;
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_person_message;
	}

	@Override
	protected String setTitle() {
		return "编辑资料";
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected void onBeforeSetContentLayout() {
		// Runs before the content layout is set, so the page code is in place before the base
		// class builds the page.
		pageCode = "userinfo";
	}

	@Override
	public void initView() {
		// The dialog stays up until the detail request ends in loadString or systemError, both of
		// which hide it.
		showLoadingDialog(true);// 显示进度条
		imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// A stored value of 0 means no theme color was saved, so the nickname keeps its layout
		// color.
		int _color = SharedPreUtils.getPreIntInfo(this, "statusColor");
		if (_color != 0) {
			personMessageNameView.setTextColor(_color);
		}
		CommonUtils.setThemeButtonViewBackground(this, personMessageSubmitButton);
		int currentApiVersion = Build.VERSION.SDK_INT;
		// The adjust-pan helper is applied only from KITKAT up to, but not including, LOLLIPOP.
		if (currentApiVersion >= Build.VERSION_CODES.KITKAT && currentApiVersion < Build.VERSION_CODES.LOLLIPOP) {
			FixAdjustPan.assistActivity(PersonMessageActivity.this);
		}

		/** 基类不显示右上角的任何按钮 */
		serachButton.setVisibility(View.GONE);
		shareButton.setVisibility(View.GONE);
		userInfoButton.setVisibility(View.GONE);

		// Every tappable view uses this activity as its listener, so all taps go through the
		// switch in onClick.
		personMessageHeadImg.setOnClickListener(this);
		personMessageBirthPicker.setOnClickListener(this);
		personMessageSexPicker.setOnClickListener(this);
		personMessageAddPicker.setOnClickListener(this);
		personMessageSubmitButton.setOnClickListener(this);
		personMessageCloseHeadImg.setOnClickListener(this);
		personMessageChooseSexSure.setOnClickListener(this);
		personMessageChooseSexClose.setOnClickListener(this);
		personMessageManSex.setOnClickListener(this);
		personMessageWomanSex.setOnClickListener(this);

		// One photo dialog is shared for choosing gallery or camera and is opened again by
		// checkCarmerPermission.
		photoDialog = new PhotoDialog(this, R.style.Dialog_Fullscreen);
		photoDialog.setType("personMessagePage");
		photoDialog.showHotImg(true);
	}

	@Override
	public void initData() {
		permissionHelper = new PermissionHelper(this);
		// The detail call is keyed by model and method in the parameter map, here customer and
		// detail.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("model", "customer");
		params.put("method", "detail");
		ApiRequest apiRequest = new ApiRequest(params, this);
		// The tag matches the one cancelled in onDestroy, so a pending request is dropped when the
		// page closes.
		apiRequest.setTag(PersonMessageActivity.class.getSimpleName());
		apiRequest.request(new ListLoadCallback<Customer>() {
			@Override
			public void loadList(List<Customer> list) {

			}

			@Override
			public void loadString(String result) {
				try {
					// The response is read in two steps: the results node, then its ret field. A
					// ret of 201 triggers auto login, a toast and an early return with the fields
					// left unfilled.
					String jsonString = GsonUtils.getNoteJsonString(result, "results");
					String retJson = GsonUtils.getNoteJsonString(jsonString, "ret");
					if (!CommonUtils.isEmpty(retJson) && 201 == Integer.parseInt(retJson)) {
						CommonUtils.auto_login(PersonMessageActivity.this);
						showToast("获取资料失败，请重试!", R.mipmap.ic_launcher, Gravity.CENTER);
						showLoadingDialog(false);// 隐藏进度条
						return;
					}
					// The whole results node is parsed as a Customer, and only its body is kept in
					// the field.
					Customer customer = new Gson().fromJson(jsonString, Customer.class);
					PersonMessageActivity.this.customer = customer.getBody();
					photoDialog.setCustomerImg(PersonMessageActivity.this.customer.getCustomerImg());
					PrintLog.printError(TAGS, PersonMessageActivity.this.customer.getCustomerImg());
					// Starting from the server's image value means a submit with no avatar change
					// sends the same customerImg back.
					headImgNum = PersonMessageActivity.this.customer.getCustomerImg();
					// 加载头像
					personMessageHeadImg.setVisibility(View.VISIBLE);
					CommonUtils.setUserHeadImg(PersonMessageActivity.this, personMessageHeadImg, headImgNum);

					personMessageNameView.setText(PersonMessageActivity.this.customer.getCustomerName());

					personMessageRealNameView.setText(PersonMessageActivity.this.customer.getRealName());

					personMessageBirthDay.setText(PersonMessageActivity.this.customer.getBirthday());
					// Gender 1 shows 男 and 2 shows 女; any other value leaves the label at its
					// layout default.
					if (1 == PersonMessageActivity.this.customer.getGender()) {
						personMessageSex.setText("男");
					} else if (2 == PersonMessageActivity.this.customer.getGender()) {
						personMessageSex.setText("女");
					}
					if (!CommonUtils.isEmpty(PersonMessageActivity.this.customer.getAddress())) {
						// The stored address separates its parts with underscores and is shown
						// with spaces, e.g. "A_B_C" becomes "A B C"; the address field itself is
						// not set from here.
						personMessageAddress.setText(PersonMessageActivity.this.customer.getAddress().replace("_", " "));
					}
					personMessageQq.setText(PersonMessageActivity.this.customer.getQqNum());
					personMessageEmail.setText(PersonMessageActivity.this.customer.getEmail());
					String username = SharedPreUtils.getPreStringInfo(PersonMessageActivity.this, "userName");
					// Without a server mobile number, the saved login user name is used when
					// checkMobile accepts it as a number.
					if (!CommonUtils.isEmpty(PersonMessageActivity.this.customer.getMobile())) {
						personMessageMobile.setText(PersonMessageActivity.this.customer.getMobile());
					} else {
						if (CommonUtils.checkMobile(PersonMessageActivity.this, username, null)) {
							personMessageMobile.setText(username);
						}
					}
					// Once any number is present the field becomes read-only; it stays editable
					// only when it is empty.
					if (personMessageMobile.getText() != null && personMessageMobile.getText().length() > 0) {
						personMessageMobile.setFocusable(false);// 不允许获取焦点
						personMessageMobile.setFocusableInTouchMode(false);
					} else {
						personMessageMobile.setFocusable(true);
						personMessageMobile.setFocusableInTouchMode(true);
					}

				} catch (Exception e) {
					// A parse failure is only logged; fields filled before it keep their values,
					// and the loading dialog is still hidden below.
					PrintLog.printError(TAGS, e.getMessage());
				}
				showLoadingDialog(false);// 隐藏进度条
			}

			@Override
			public void retLoad(String ret) {

			}

			@Override
			public void systemError(Request request, String msg, Exception e) {
				showLoadingDialog(false);// 隐藏进度条
				// The error layout's refresh shows the loader again and reruns the whole detail
				// request.
				RefreshListener mRefreshListener = new RefreshListener() {
					@Override
					public void refresh() {
						showLoadingDialog(true);// 显示进度条
						initData();
					}
				};
				// 显示出错误布局
				NetErrorLayout netErrorLayout = new NetErrorLayout(PersonMessageActivity.this, mRefreshListener);
				// The error layout is added over the page root only when the root view is bound.
				if (personPageLayout != null) {
					personPageLayout.addView(netErrorLayout);
				}
			}
		});

	}

	/**
	 * @see android.app.Activity#onActivityResult(int, int,
	 *      android.content.Intent)
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so a cancelled picker, camera or crop leaves every field
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:// 选择第三方图库获取的图片路径
				if (data != null) {
					// The gallery returns a serialized list under checked_list, and only its first
					// image is used.
					ArrayList<ImgBean> list = (ArrayList<ImgBean>) data.getSerializableExtra("checked_list");
					if (!list.isEmpty()) {
						realPath = list.get(0).getImgPath();
						// The crop starts from a posted runnable, after this callback has
						// returned; from N on a FileProvider content URI replaces the file URI,
						// which the platform forbids passing to other apps.
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								File file = new File(realPath);
								Uri uri;
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
									uri = FileProvider.getUriForFile(PersonMessageActivity.this, "com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.android7.fileprovider", file);
								} else {
									uri = Uri.fromFile(file);
								}
								doCrop(PersonMessageActivity.this, uri, CROP_FROM_CAMERA);
							}
						});
					}
				}
				break;
			case 2:// 获取相机拍照的图片路径
				// The camera path comes from PhotoDialog's static field; inserting the photo into
				// MediaStore gives a content URI, and dataBaseUri is used if no URI has been set.
				realPath = PhotoDialog.path;
				PrintLog.printDebug(TAGS, "realPath :" + realPath);
				try {
					takePhotoUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), realPath, null, null));
				} catch (Exception e1) {
					PrintLog.printDebug(TAGS, e1.getMessage());
				}
				if (takePhotoUri == null) {
					takePhotoUri = PhotoDialog.dataBaseUri;
				}
				Log.e(TAGS, "-实际照片-路径 :" + realPath + "----uri :" + takePhotoUri);
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						// A nonzero EXIF rotation makes the photo get decoded, rotated and saved
						// over the same file, and the URI is rebuilt; at 0 degrees the existing
						// URI goes straight to the crop.
						deDree = FilePathUtils.readPictureDegree(realPath);
						if (deDree != 0) {
							/** 解码图片 */
							Bitmap readImageFormBitmap = FilePathUtils.decodeUriAsBitmap(PersonMessageActivity.this, takePhotoUri);
							/** 图片的旋转 工具获取角度之后，将图片旋转 */
							readImageFormBitmap = FilePathUtils.rotaingImageView(deDree, readImageFormBitmap);
							/*** 获取照片的文件名 */
							File resultFile = new File(realPath);
							/** 保存在当前目录 */
							FilePathUtils.saveBitmapFile(readImageFormBitmap, resultFile);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
								takePhotoUri = FileProvider.getUriForFile(PersonMessageActivity.this,
										"com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.android7.fileprovider", resultFile);
							} else {
								takePhotoUri = Uri.fromFile(resultFile);
							}
						}
						doCrop(PersonMessageActivity.this, takePhotoUri, CROP_FROM_CAMERA);
					}
				});
				break;
			case CROP_FROM_CAMERA:// 从相机中获取的图片
				if (data != null) {
					PrintLog.printError(TAGS, "-将图片上传到服务器。||||||。");

					PrintLog.printDebug(TAGS, "-----realPath" + realPath + " \n photo :" + PhotoDialog.path);

					// The preview loads the crop file into a 50dp circle, using the default head
					// image while loading or on error.
					Picasso
							.with(PersonMessageActivity.this)
							.load(cropFile)
							.error(R.mipmap.general_comment_headimg) //异常时 的大图
							.placeholder(R.mipmap.general_comment_headimg) // 占位图
							.resize(CommonUtils.dip2px(PersonMessageActivity.this, 50.0F), CommonUtils.dip2px(PersonMessageActivity.this, 50.0F))
							.transform(new CircleTransform())
							.config(Bitmap.Config.RGB_565)
							.centerCrop()
							.into(personMessageHeadImg);

					// From here on realPath points to the cropped file, and that file is what gets
					// uploaded and later saved as the local head path.
					if (cropFile != null) {
						realPath = cropFile.getPath();
					}

					PrintLog.printDebug(TAGS, "裁剪之后保存的uri :" + cropUri);

					final ImgBean imgBean = new ImgBean();
					imgBean.setImgPath(realPath);
					imgBean.setAddFlag(false);
					imgBean.setThumbnails_img(realPath);
					// 上传图片
					personLoadingPart.setVisibility(View.VISIBLE);
					personLoadingImg.setAnimation(AnimationUtils.loadAnimation(PersonMessageActivity.this, R.anim.addimg_tip));
					// The upload does network I/O, so it runs on its own thread; the overlay shown
					// above stays until myHandler hides it.
					new Thread(new Runnable() {
						@Override
						public void run() {
							uploadHeadImg(imgBean);
						}
					}).start();
				}
				break;
			case 3:// 选择热门头像返回的消息
				if (data != null) {
					// A preset is shown from its drawable and drops any saved local head path. The
					// empty realPath makes the submit store headImgNum under user_customerImg.
					ImgBean imgBean = (ImgBean) data.getSerializableExtra("checked_view");
					personMessageHeadImg.setImageResource(imgBean.getDrawableId());
					SharedPreUtils.setStringToPre(PersonMessageActivity.this, LOCAL_HEAD_KEY, "");
					SharedPreUtils.removePre(PersonMessageActivity.this, LOCAL_HEAD_KEY);
					realPath = "";
					hasChangeHead = true;
					headImgNum = imgBean.getImage_id();
				}
				break;
			case 2001:// 重新判断是否有相机权限
				// From M on, a granted camera group gives a success toast; below M, or without the
				// grant, the photo dialog opens again.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
						&& com.yanzhenjie.permission.AndPermission.hasPermissions(this, com.yanzhenjie.permission.runtime.Permission.Group.CAMERA)) {
					ToastUtils.showShort("获取相机权限成功");
				} else {
					checkCarmerPermission();
				}
				break;
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personMessage_headImg:// 选择热门头像
			// The soft keyboard is hidden before leaving for the preset page, which receives the
			// current server image; a null customer (detail not loaded) would fail here.
			imManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			Intent intent = new Intent(this, HotHeadActivity.class);
			intent.putExtra("select_hot_img", customer.getCustomerImg());
			startActivityForResult(intent, 3);
			break;
		case R.id.personMessage_birthPicker:// 生日
			PrintLog.printError(TAGS, "点击显示 选择日期");
			imManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// The date dialog is built once, on first tap, and reused; before each show its window
			// is moved to the bottom-left.
			if (dialogBuilder == null) {
				dialogBuilder = DateTimeSelectorDialogBuilder.getInstance(this);
				dialogBuilder.setOnSaveListener(this);

			}
			// 调整dialog的位置
			Window window = dialogBuilder.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			window.setAttributes(lp);
			dialogBuilder.show();
			break;
		case R.id.personMessage_sexPicker:// 性别
			PrintLog.printError(TAGS, "点击显示 选择性别");
			imManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			// The sex overlay toggles: while it is visible viewClickEable locks the fields and
			// pickers, and hiding it unlocks them.
			if (personMessageChooseSex.getVisibility() == View.VISIBLE) {
				personMessageChooseSex.setVisibility(View.GONE);
				viewClickable();
			} else {
				personMessageChooseSex.setVisibility(View.VISIBLE);
				viewClickEable();
			}

			break;
		case R.id.personMessage_addPicker:// 地址
			PrintLog.printError(TAGS, "点击显示 选择地址");
			imManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			if (locationBuilder == null) {
				locationBuilder = LocationSelectorDialogBuilder.getInstance(this);
				locationBuilder.setOnSaveLocationLister(this);

			}
			// The location dialog is shown only when mContext is this activity and it is not
			// finishing.
			Activity _activity = null;
			if (this.mContext instanceof PersonMessageActivity) {
				_activity = this.mContext;
			}
			if (_activity != null && !_activity.isFinishing()) {
				locationBuilder.show();
			}
			// 调整dialog的位置
			Window windows = locationBuilder.getWindow();
			WindowManager.LayoutParams lps = windows.getAttributes();
			windows.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			windows.setAttributes(lps);

			if (_activity != null && !_activity.isFinishing()) {
				locationBuilder.show();
			}
			break;
		case R.id.personMessage_submitButton:// 提交修改信息
			PrintLog.printError(TAGS, "提交用户修改信息");
			submitMessage();
			break;
		case R.id.personMessage_manSex:// 选择男性
			PrintLog.printError(TAGS, "选择男性");
			// Choosing a sex only recolors the two options and stores the choice; the fields stay
			// locked while the overlay is open.
			personMessageManSex.setTextColor(getResources().getColor(R.color.channel_color_selected));
			personMessageWomanSex.setTextColor(getResources().getColor(R.color.channel_color_not_select));
			sexString = "男";
			viewClickEable();
			break;
		case R.id.personMessage_womanSex:// 选择女性
			PrintLog.printError(TAGS, "选择女性");
			personMessageManSex.setTextColor(getResources().getColor(R.color.channel_color_not_select));
			personMessageWomanSex.setTextColor(getResources().getColor(R.color.channel_color_selected));
			sexString = "女";
			viewClickEable();
			break;
		case R.id.personMessage_chooseSexSure:// 确认选择的性别
			PrintLog.printError(TAGS, "确认选择的性别");
			// Confirming copies the pending choice into the label, which submitMessage reads to
			// work out the gender.
			personMessageSex.setText(sexString);
			personMessageChooseSex.setVisibility(View.GONE);
			viewClickable();
			break;
		case R.id.personMessage_chooseSexClose:// 关闭选择性别弹层
			PrintLog.printError(TAGS, "关闭选择性别弹层");
			personMessageChooseSex.setVisibility(View.GONE);
			viewClickable();
			break;

		default:
			break;
		}
	}

	/**
	 * 校验用户信息提交服务
	 */
	@SuppressLint("SdCardPath")
	private void submitMessage() {
		PrintLog.printError(TAGS, "提交个人信息");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("model", "customer");
		params.put("method", "update");

		final Editable name = personMessageNameView.getText();// 昵称
		// This check comes before any validation, so a submit during an upload does nothing but
		// show a toast.
		if (!uploadImgSuccess) {
			ToaskShow.showToast(PersonMessageActivity.this, "头像尚未上传完成，请稍等", Toast.LENGTH_SHORT);
			return;
		}
		PrintLog.printDebug(TAGS, "headImgNum" + headImgNum);
		// An empty headImgNum, as left by a failed upload, leaves customerImg out of the request.
		if (!CommonUtils.isEmpty(headImgNum)) {
			params.put("customerImg", headImgNum);
		}
		// The nickname is required (checkIsNull shows the given prompt); the other fields are
		// checked only when not empty, and any failed check returns without sending.
		if (!CommonUtils.checkIsNull(PersonMessageActivity.this, personMessageNameView, "请输入您的昵称")) {
			if (!CommonUtils.checkNickName(PersonMessageActivity.this, personMessageNameView)) {
				return;
			}
			params.put("customerName", name.toString().trim());
		} else {
			return;
		}
		if (!CommonUtils.checkIsNull(PersonMessageActivity.this, personMessageRealNameView, null)) {// 真实姓名
			if (!CommonUtils.checkRealName(PersonMessageActivity.this, personMessageRealNameView)) {
				return;
			}
			params.put("realName", personMessageRealNameView.getText().toString());
		}
		if (!CommonUtils.checkIsNull(PersonMessageActivity.this, personMessageBirthDay, null)) {// 生日
			params.put("birthday", personMessageBirthDay.getText().toString());
		}
		if (!CommonUtils.isEmpty(address)) {
			params.put("address", address);
		}
		// The gender defaults to "1": 男 gives 1, 女 gives 2, and a null or empty label gives 0.
		String gender = "1";
		if (personMessageSex.getText() != null  && ("男".equals(personMessageSex.getText().toString()))) {
			gender = "1";
		}  else if (personMessageSex.getText() != null  && "女".equals(personMessageSex.getText().toString())) {
			gender = "2";
		}  else if (personMessageSex.getText() == null || "".equals(personMessageSex.getText())) {
			gender = "0";
		}
		params.put("gender", gender);
		if (!CommonUtils.checkIsNull(PersonMessageActivity.this, personMessageMobile, null)) {// 手机号
			if (!CommonUtils.checkMobile(PersonMessageActivity.this, personMessageMobile.getText().toString(), "请输入您正确的手机号码")) {
				return;
			}
			// Only the mobile number is sent encrypted with encryptRSA; the other fields go as
			// plain text.
			params.put("mobile", CommonUtils.encryptRSA(personMessageMobile.getText().toString()));
		}
		if (!CommonUtils.checkIsNull(PersonMessageActivity.this, personMessageQq, null)) {// qq
			if (!CommonUtils.checkQQ(PersonMessageActivity.this, personMessageQq)) {
				return;
			}
			params.put("qqNum", personMessageQq.getText().toString());
		}
		if (!CommonUtils.checkIsNull(PersonMessageActivity.this, personMessageEmail, null)) {// Email
			if (!CommonUtils.checkEmail(PersonMessageActivity.this, personMessageEmail.getText().toString())) {
				return;
			}
			params.put("email", personMessageEmail.getText().toString());
		}
		// The loading view appears only when the network is up, but the request is sent either
		// way, and systemError hides the view.
		if (CommonUtils.isNetOk(this)) {
			showPostLoadingView(true, personPageLayout);
		}
		ApiRequest apiRequest = new ApiRequest(PersonMessageActivity.this);
		apiRequest.setTag(PersonMessageActivity.class.getSimpleName());
		apiRequest.request(params, new ListLoadCallback<Customer>() {

			@Override
			public void loadList(List<Customer> list) {

			}

			@Override
			public void loadString(String result) {
				PrintLog.printDebug(TAG, "--修改资料：-" + result);
				showPostLoadingView(false); // 隐藏dialog
				// changeLoginState and the avatar preference below are written for any response
				// that reaches here, before ret is checked.
				SharedPreUtils.setBooleanToPre(PersonMessageActivity.this, "changeLoginState", true);
				String jsonString = GsonUtils.getNoteJsonString(result, "results");
				String retJson = GsonUtils.getNoteJsonString(jsonString, "ret");

				PrintLog.printError(TAGS, "realPath:" + realPath + "--- headImgNum:" + headImgNum);

				// A non-empty realPath stores the local image path under LOCAL_HEAD_KEY; otherwise
				// the avatar id is stored under user_customerImg.
				if (!CommonUtils.isEmpty(realPath)) {
					SharedPreUtils.setStringToPre(PersonMessageActivity.this, LOCAL_HEAD_KEY, realPath);
				} else {
					SharedPreUtils.setStringToPre(PersonMessageActivity.this, "user_customerImg", headImgNum);
				}
				// A ret of 100 means success: the nickname is saved, a score toast is shown when
				// the body has one, and the page closes. Any other ret shows the server msg
				// without its quotes.
				if (!CommonUtils.isEmpty(retJson) && 100 == Integer.parseInt(retJson)) {
					SharedPreUtils.setStringToPre(PersonMessageActivity.this, "user_customerName", name.toString().trim());
					String body = GsonUtils.getNoteJsonString(jsonString, "body");
					Customer customer = new Gson().fromJson(body, Customer.class);
					if (!CommonUtils.isEmpty(customer.getScore())) {
						ToaskShow.getInstance().ToastShow(PersonMessageActivity.this, null, customer.getScore(), "提交成功");
					} else {
						Toast.makeText(PersonMessageActivity.this, "修改信息成功", Toast.LENGTH_LONG).show();
					}
					finish();
				} else {
					Toast.makeText(PersonMessageActivity.this, CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(jsonString, "msg")), Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void retLoad(String ret) {
			}

			@Override
			public void systemError(Request request, String msg, Exception e) {
				// On a transport error the page stays open with every field as entered, so the
				// user can submit again.
				showPostLoadingView(false); // 隐藏dialog
				ToaskShow.showToast(PersonMessageActivity.this, "保存信息失败，请稍后重试", Toast.LENGTH_LONG);
			}
		});
	}

	/**
	 * 上传本地头像的方法
	 *
	 * @param imgBean
	 */
	private void uploadHeadImg(ImgBean imgBean) {
		try {
			// Set first, so the submit stays blocked from the start of the upload until myHandler
			// resets the flag.
			uploadImgSuccess = false;
			File file = new File(imgBean.getImgPath());
			if (file.exists()) {
				int[] sizes = FilePathUtils.getPictureSize(imgBean.getImgPath());
				PrintLog.printDebug(TAGS, "-压缩之前--width:" + sizes[0] + "----height :" + sizes[1] + "size:" + file.length());
				// The image is compressed only when its width and height read as positive; the
				// size is then read again from the same path and sent with the file.
				if (sizes[0] > 0 && sizes[1] > 0) {
					Bitmap map = FilePathUtils.compressImageFromFile(imgBean.getImgPath(), 2);
					sizes = FilePathUtils.getPictureSize(imgBean.getImgPath());
					PrintLog.printDebug(TAGS, "压缩后 width:" + sizes[0] + "==height=" + sizes[1] + "  ==size==" + new File(imgBean.getImgPath()).length() + " bitmap" + map.getByteCount());
					ImgBean headImgBean = HttpUtil.uploadFiles(AppConfig.UPLOAD_URL, new File(imgBean.getImgPath()), sizes[0], sizes[1]);
					Message msg = new Message();
					Bundle b = new Bundle();// 存放数据
					b.putSerializable("headImgBean", headImgBean);
					b.putString("filePath", imgBean.getImgPath());
					msg.setData(b);
					// A result message, success or not, returns here; a missing file, a zero size
					// or an exception falls through to the empty message, which myHandler treats
					// as failure.
					myHandler.sendMessage(msg);
					return;
				}
			}
		} catch (Exception e) {
			PrintLog.printDebug(TAGS, e.getMessage());
		}
		myHandler.sendMessage(new Message());
	}

	// 点击活动选择View，EditView不可编辑
	private void viewClickEable() {
		// The mobile field is not in this list; its focus state is set only by initData, from
		// whether it holds a number.
		personMessageNameView.setFocusable(false);
		personMessageNameView.setFocusableInTouchMode(false);
		personMessageRealNameView.setFocusable(false);
		personMessageRealNameView.setFocusableInTouchMode(false);
		personMessageBirthPicker.setClickable(false);
		personMessageSexPicker.setClickable(false);
		personMessageAddPicker.setClickable(false);
		personMessageQq.setFocusable(false);
		personMessageQq.setFocusableInTouchMode(false);
		personMessageEmail.setFocusable(false);
		personMessageEmail.setFocusableInTouchMode(false);
	}

	// 消除时，编辑View能点击
	private void viewClickable() {
		personMessageNameView.setFocusable(true);
		personMessageNameView.setFocusableInTouchMode(true);
		personMessageRealNameView.setFocusable(true);
		personMessageRealNameView.setFocusableInTouchMode(true);
		personMessageBirthPicker.setClickable(true);
		personMessageSexPicker.setClickable(true);
		personMessageAddPicker.setClickable(true);
		personMessageQq.setFocusable(true);
		personMessageQq.setFocusableInTouchMode(true);
		personMessageEmail.setFocusable(true);
		personMessageEmail.setFocusableInTouchMode(true);
	}


	/** 显示选择图片的对话框 */
	private void checkCarmerPermission() {
		// Resetting hasChangeHead before the dialog opens means a later upload result is no longer
		// counted as failed.
		photoDialog.setType("personMessagePage");
		hasChangeHead = false;// 本身没有修改过头像
		photoDialog.show();
	}

	// 照片的旋转角度
	private int deDree;
	@Override
	public void onSaveLocation(String locAddressString, String language, String area) {
		// An empty address is ignored; the raw value keeps its underscores for the submit and is
		// shown with spaces.
		if (!CommonUtils.isEmpty(locAddressString)) {
			address = locAddressString;
			personMessageAddress.setText(locAddressString.replace("_", " "));
		}
	}

	@Override
	public void onSaveSelectedDate(String selectDateString) {
		PrintLog.printError(TAGS, "当前选中的日期：" + selectDateString);
		// The picked date parses as local midnight, so today comes before now and is accepted,
		// while any later day gives the toast and leaves the label unchanged.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date selectDate;
		try {
			selectDate = formatter.parse(selectDateString);
			long SDate = selectDate.getTime();
			Date date2 = new Date();
			long s2 = date2.getTime();
			if ((SDate - s2) > 0) {
				ToaskShow.showToast(this, "亲，你的意识超前啦", Toast.LENGTH_LONG);
			} else {
				personMessageBirthDay.setText(selectDateString);
			}
		} catch (ParseException e) {
			// An unparseable date string is logged and the birthday label is not changed.
			PrintLog.printDebug(TAGS, e.getMessage());
		}

	}

	@Override
	public void onDestroy() {
		// The photo dialog is torn down before super.onDestroy, and requests tagged with this
		// class name are cancelled afterwards.
		if (photoDialog != null) {
			photoDialog.destroy();
		}
		super.onDestroy();

		OkHttpUtils.getInstance().cancelTag(PersonMessageActivity.class.getSimpleName());
	}


	// 开始裁剪
	public void doCrop(final Activity activity, final Uri uri, final int request) {
		PrintLog.printDebug(TAGS, "裁剪开始 ：" + uri);
		final ArrayList<CropOption> cropOptions = new ArrayList<CropOption>();
		/**
		 * Open image crop app by starting an intent
		 * 'com.android.camera.action.CROP.'
		 */

		// 保存图片的现在地址
		String path = AppConfig.DEFAULT_SAVE_IMAGE_PATH;
		/** 兼容sdCard0,sdCard1的问题 */
		boolean isSdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);// 判断sdcard是否存在
		// When external storage is not mounted, sdcard0 in the default save path is replaced with
		// sdcard1.
		if (!isSdcardExist) {
			path = path.replace("sdcard0", "sdcard1");
		}
		File dir = new File(path);
		// The save directory is created when it does not exist, so the crop app has a place to
		// write its output.
		if (!dir.exists() && !dir.isDirectory()) {// 判断文件目录是否存在
			dir.mkdirs();
		}
		/*** 进行裁剪之后，生成文件保存的路径和文件名 */
		cropFile = new File(dir, String.valueOf(System.currentTimeMillis()) + "_crop.jpg");
		PrintLog.printDebug(TAGS, "cropFile :" + cropFile);
		// This file URI is passed as EXTRA_OUTPUT, and the crop result reads the matching
		// cropFile.
		cropUri = Uri.fromFile(cropFile);
		PrintLog.printDebug(TAGS, "cropUri :" + cropUri);
		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");

		List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);
		int size = list.size();
		PrintLog.printDebug(TAGS, "size===" + size);
		// With no app handling the CROP action the method returns quietly: no crop result comes
		// back and no upload starts.
		if (size == 0) {
			return;
		} else {
			// The output is 200x200 unless the source is narrower than 200, in which case its own
			// size is used: 150x120 gives 150x120, 800x600 gives 200x200.
			int bit_x = 200;
			int bit_y = 200;
			int[] sizes = FilePathUtils.getPictureSize(realPath);
			if (sizes[0] > 0 && sizes[1] > 0) {
				if (sizes[0] < bit_x) {
					bit_x = sizes[0];
					bit_y = sizes[1];
				}
			}
			intent.putExtra("outputX", bit_x);
			intent.putExtra("outputY", bit_y);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			// Since return-data is false, the cropped image is written to cropUri and not returned
			// in the result intent.
			intent.putExtra("return-data", false);
			intent.putExtra("circleCrop", true); // 改变截屏框为圆形
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

			// 设置可以读写 和截取
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				//添加读权限
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}
			// A single crop handler is launched directly; with several, a chooser lists each app's
			// label and icon, each with its own copy of the intent.
			if (size == 1) {
				PrintLog.printDebug(TAGS, "size===1，跳转");
				Intent i = new Intent(intent);
				ResolveInfo res = list.get(0);

				i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

				activity.startActivityForResult(i, request);
			} else {
				for (ResolveInfo res : list) {
					final CropOption co = new CropOption();

					co.title = activity.getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
					co.icon = activity.getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
					co.appIntent = new Intent(intent);

					co.appIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

					cropOptions.add(co);
				}

				CropOptionAdapter adapter = new CropOptionAdapter(activity.getApplicationContext(), cropOptions);

				AlertDialog.Builder builder = CommonUtils.getBuilder(activity);
				builder.setTitle("Choose Crop App");
				builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						PrintLog.printDebug(TAGS, "裁剪确定。 。。。。。。。");
						// The picked item's intent is started with the same request code, so its
						// result reaches the CROP_FROM_CAMERA case.
						activity.startActivityForResult(cropOptions.get(item).appIntent, request);
					}
				});
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (uri != null && CommonUtils.isEmpty(uri.getPath())) {
							PrintLog.printDebug(TAGS, "取消裁剪 ，，。 。。。。。。。");
							activity.getContentResolver().delete(uri, null, null);
						}
					}
				});

				AlertDialog alert = builder.create();
				Activity _activity = null;
				// The chooser is shown only when mContext is this activity and it is not
				// finishing.
				if (PersonMessageActivity.this.mContext instanceof PersonMessageActivity) {
					_activity = (PersonMessageActivity) PersonMessageActivity.this.mContext;
				}
				if (_activity != null && !_activity.isFinishing()) {
					alert.show();
				}
			}
		}
	}
}
