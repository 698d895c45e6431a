/*
 * A full-screen image browser view: it inflates a layout holding an image pager, a page counter
 * and a save/cancel prompt. The pager adapter reports long-press style events back through
 * showPrompt, hideBigPicView and setSelectSize, and the last two pass on to the optional
 * ChangePageCallBack. Saving checks storage permission, then starts a DownLoadFile whose success
 * and failure callbacks post messages to the handler, which shows a toast. Page changes update the
 * counter, notify the callback and reset zoom on the pages currently attached to the pager.
 */
package com.ixtalor.qingkcloud.mvc.paike.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.listener.ChangePageCallBack;
import com.ixtalor.qingkcloud.helper.AppConfig;
import com.ixtalor.qingkcloud.helper.DownLoadFile;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.helper.permission.PermissionHelper;
import com.ixtalor.qingkcloud.mvc.circle.adapter.ImagePagerAdapter;
import com.ixtalor.qingkcloud.mvc.circle.views.ImageShowViewPager;
import com.ixtalor.qingkcloud.mvc.circle.views.TouchImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:大图浏览
 */
public class BigImgPresenter extends RelativeLayout implements View.OnClickListener, DownLoadFile.DownloadFileListener, ImagePagerAdapter.DownLoadPrompt {
    /**
     * 当前图片 url
     */
    private String currentImgUrl;
    /**
     * Message codes used between the download callbacks and the handler below.
     */
    private static final int DOWNLOAD_SUCCESS = 0;
    private static final int DOWNLOAD_FAIL = 1;
    private static final String TAG = "BigImgPresenter";
    private LayoutInflater inflater;
    /**
     * Replaced by the caller's list in the four-argument constructor, so later changes to that
     * list are seen by the adapter and the counter.
     */
    private List<String> imgsUrl = new ArrayList<>();
    private Context context;
    private String pageFrom;

    /**
     * Zero-based start page kept as text; initView parses it with Integer.parseInt, so a
     * non-numeric value throws NumberFormatException.
     */
    private String currentNum = "0";

    ImageShowViewPager viewPager;

    TextView pageNum;
    TextView bigPicSaveImg;
    TextView bigPicCancel;

    LinearLayout bigPicDownLoadPrompt;
    private ChangePageCallBack changePageCallBack;



    private PermissionHelper permissionHelper;


    /**
     * Turns download results into toasts through message codes, so the toast is shown on the
     * thread of this handler's looper rather than inside the download callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD_SUCCESS:
                    PrintLog.printDebug(TAG, "===下载文件成功 ==");
                    ToaskShow.showToast(context, "文件已保存到" + AppConfig.DEFAULT_SAVE_FILE_PATH + "文件夹中", Toast.LENGTH_SHORT);
                    break;
                case DOWNLOAD_FAIL:
                    PrintLog.printDebug(TAG, "===下载文件失败 ==");
                    ToaskShow.showToast(context, "下载失败,请稍后重试", Toast.LENGTH_SHORT);
                    break;
            }
        }
    };


    /**
     * Fields must be set before initView, because it reads imgsUrl, pageFrom and currentNum to
     * build the adapter and counter.
     */
    public BigImgPresenter(Context context, List<String> imgsUrl, String pageFrom, String currentNum) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imgsUrl = imgsUrl;
        this.pageFrom = pageFrom;
        this.currentNum = currentNum;
        initView();
    }


    /**
     * Layout-inflated constructors keep the empty list, a null pageFrom and currentNum "0", so the
     * pager starts with no pages at item 0.
     */
    public BigImgPresenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    public BigImgPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    /**
     * 初始化布局文件
     */
    private void initView() {
        PrintLog.printDebug(TAG, "初始化布局文件--imgsUrl---" + imgsUrl);
        // Inflates into this view itself, so the layout's views become children of this
        // RelativeLayout.
        inflater.inflate(R.layout.activity_big_image, this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        ImagePagerAdapter adapter = new ImagePagerAdapter(context, imgsUrl);
        adapter.setPageFrom(pageFrom);
        adapter.setDownLoadPrompt(this);
        viewPager.setAdapter(adapter);
        // The counter is one-based: currentNum "2" with 5 urls shows "3/5", while setCurrentItem
        // below uses the zero-based 2.
        pageNum.setText((Integer.parseInt(currentNum) + 1) + "/" + imgsUrl.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page index 0 of 4 images gives "1/4"; the same text is forwarded to the
                // callback.
                pageNum.setText((i + 1) + "/" + imgsUrl.size());
                if (changePageCallBack != null) {
                    changePageCallBack.changeBigPic((i + 1) + "/" + imgsUrl.size());
                }
                // 切换页面时重置各页图片的缩放
                int childCount = viewPager.getChildCount();
                // Only pages that are a RelativeLayout whose first child is a TouchImageView are
                // reset; any exception while doing so is logged and the loop continues.
                for (int j = 0; j < childCount; j++) {
                    View childView = viewPager.getChildAt(j);
                    if (childView != null) {
                        try {
                            if (childView instanceof RelativeLayout) {
                                View imageView = ((RelativeLayout) childView).getChildAt(0);
                                if (imageView != null && imageView instanceof TouchImageView) {
                                    ((TouchImageView) imageView).resetZoom();
                                }
                            }
                        } catch (Exception e) {
                            PrintLog.printDebug(TAG, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Runs after the listener is added, so selecting a page other than the current one here
        // also triggers onPageSelected.
        viewPager.setCurrentItem(Integer.parseInt(currentNum));
        bigPicSaveImg.setOnClickListener(this);
        bigPicCancel.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bigPic_saveImg:
                // Without storage permission this only requests it; the download is not started,
                // so the user has to press save again after granting.
                if (!AndPermission.hasPermissions(AppContext.getInstance(), Permission.Group.STORAGE)) {
                    permissionHelper = new PermissionHelper(context);
                    permissionHelper.requestPermissions(null, Permission.Group.STORAGE);
                } else {
                    String fileName = currentImgUrl.substring(currentImgUrl.lastIndexOf('/') + 1, currentImgUrl.length());
                    new DownLoadFile(context, this).downLoadFile(currentImgUrl, fileName);
                    bigPicDownLoadPrompt.setVisibility(GONE);
                }
                break;
            case R.id.bigPic_cancel:
                bigPicDownLoadPrompt.setVisibility(GONE);
                break;
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The helper exists only if a permission request was made, so release is skipped
        // otherwise.
        if (permissionHelper != null) {
            permissionHelper.release();
        }
    }

    @Override
    public void downFileTotalSizeBack() {

    }

    @Override
    public void downComplete() {
        // A completed download is reported as success through the handler.
        handler.sendEmptyMessage(DOWNLOAD_SUCCESS);
    }

    @Override
    public void downloadCallBack() {
        // This callback is treated as the failure path and produces the retry toast.
        handler.sendEmptyMessage(DOWNLOAD_FAIL);
    }

    @Override
    public void showPrompt(String currentImgUrl) {
        // Stores the url the adapter asked about so a later save click downloads that image.
        this.currentImgUrl = currentImgUrl;
        bigPicDownLoadPrompt.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBigPicView() {
        // Closing is delegated entirely to the callback; without one this does nothing.
        if (changePageCallBack != null) {
            changePageCallBack.closePic();
        }
    }

    @Override
    public void setSelectSize(int position, boolean isAdd) {
        if (changePageCallBack != null) {
            changePageCallBack.setSelectPics(position, isAdd);
        }
    }

    /**
     * Switches the page counter between visible and GONE, so hiding it frees its layout space.
     */
    public void setShowPageNum(boolean isShow) {
        if (isShow) {
            pageNum.setVisibility(View.VISIBLE);
        } else {
            pageNum.setVisibility(View.GONE);
        }
    }

    public void setChangePageCallBack(ChangePageCallBack changePageCallBack){
        this.changePageCallBack = changePageCallBack;
    }
}
