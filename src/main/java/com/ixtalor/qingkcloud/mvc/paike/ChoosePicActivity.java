/*
 * Lets the user pick images from the device's media store and returns them as the activity result.
 * initData reads the intent extras, fixes the limit by page type and starts a background scan that
 * fills dataList, mDirPaths and folderMap before posting SCAN_OK. The handler then builds the
 * PicAdapter on the main thread and fills the folder list created in initView. Tapping the title
 * toggles the folder list, and a folder tap swaps the grid contents. The preview shows the checked
 * images in a BigImgPresenter, which reports page changes and selection toggles back through the
 * ChangePageCallBack methods.
 */
package com.ixtalor.qingkcloud.mvc.paike;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.ImgBean;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.listener.ChangePageCallBack;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FilePathUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.paike.adapter.FolderAdapter;
import com.ixtalor.qingkcloud.mvc.paike.adapter.PicAdapter;
import com.ixtalor.qingkcloud.mvc.paike.presenter.BigImgPresenter;
import com.ixtalor.qingkcloud.mvc.personal.PersonMessageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoosePicActivity extends BaseActivity implements ChangePageCallBack {

    /**
     * Package-private so that ChoosePicActivity_ViewBinding can assign these views when
     * ButterKnife.bind runs in onCreate.
     */
    GridView picGridView;
    TextView picYuLan;
    RelativeLayout choosePicView;
    LinearLayout bigPicView;
    ImageView chooseBackButton;
    ImageView chooseXiaLaImg;
    TextView chooseMore;
    RelativeLayout chooseTitleBar;
    TextView chooseTitleView;
    ListView floderListView;

    /**
     * How many more images may be picked on this visit, which is maxPicNum minus the count the
     * caller says is already chosen.
     */
    private int canSelectNum;
    private String pageType;
    private int headerColor;
    private List<ImgBean> dataList;
    /**
     * Folder names in scan order, with "all" put first once the scan ends; this list feeds the
     * folder list.
     */
    private List<String> mDirPaths = new ArrayList<>();
    /**
     * Maps each folder name, and "all", to its images; the "all" entry is the same list object as
     * dataList.
     */
    private Map<String, List<ImgBean>> folderMap = new HashMap<>();
    private FolderAdapter folderAdapter;
    private PicAdapter adapter;
    /**
     * Upper limit by page type: 6, 9 or 3 for the known types, and 0 for any other type because
     * initData leaves it unset.
     */
    private int maxPicNum;

    private static final int SCAN_OK = 1;
    /**
     * Created on the main thread, so it delivers the scan thread's SCAN_OK message on the thread
     * where views can be changed.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SCAN_OK) {
                adapter = new PicAdapter(ChoosePicActivity.this, pageType,
                        maxPicNum, dataList, picGridView, new PicAdapter.CheckCallBack() {

                            @Override
                            public void callBack() {

                                // A checkedNum of 0 means nothing is picked, so the preview button
                                // is disabled and greyed out.
                                if (adapter.checkedNum == 0) {
                                    chooseMore.setText("下一步");
                                    picYuLan.setClickable(false);
                                    CommonUtils.setThemeButtonViewBackground(ChoosePicActivity.this, picYuLan, "#d8d8d8");
                                } else {
                                    // Shows only the images picked on this screen by subtracting
                                    // the preset count; with maxPicNum 9 and selectNum 3,
                                    // checkedNum starts at 3 and is 5 after two picks, so the
                                    // button reads 5 - 3 = 2.
                                    chooseMore.setText("下一步(" + Math.abs(adapter.checkedNum - (maxPicNum - canSelectNum)) + ")");
                                    picYuLan.setClickable(true);
                                    CommonUtils.setThemeButtonViewBackground(ChoosePicActivity.this, picYuLan, "#ffffff");
                                }
                            }
                        });
                adapter.setResultList(dataList);
                // Presets checkedNum to the images chosen before this screen, which is maxPicNum -
                // canSelectNum and equals selectNum when selectNum is not negative.
                adapter.checkedNum = maxPicNum - canSelectNum;
                picGridView.setAdapter(adapter);

                // folderAdapter comes from initView, so this handler relies on initView having run
                // before the scan finishes.
                folderAdapter.setResultList(mDirPaths);
                folderAdapter.setDataMap(folderMap);
                folderAdapter.notifyDataSetChanged();
                //  关闭进度条
                showLoadingDialog(false);
            }
        }
    };

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_pic;
    }

    @Override
    public void initData() {
        dataList = new ArrayList<ImgBean>();
        // A missing extra reads as 0, and a negative value below leaves the full limit open.
        int selectNum = getIntent().getIntExtra("selectNum", 0);
        pageType = getIntent().getStringExtra("pageType");
        if ("addWorksPage".equals(pageType)) {
            maxPicNum = 6;
        } else if("topicDetailPage".equals(pageType)||"positionTopicDetail".equals(pageType)||
                "recomTopicList".equals(pageType)||"circleDetailPage".equals(pageType)){
            maxPicNum = 9;

        }else  if ("punch_pic_type".equals(pageType)) {
            maxPicNum = 3;
        }
        // For example, a "topicDetailPage" caller passing selectNum 4 gets maxPicNum 9 and
        // canSelectNum 5.
        if (selectNum < 0) {
            canSelectNum = maxPicNum;
        } else {
            canSelectNum = maxPicNum - selectNum;
        }
        getImages();
    }

    @Override
    public void initView() {
        showLoadingDialog(true);

        CommonUtils.setBackgroundInHeadColor(this, chooseTitleBar);
        headerColor = SharedPreUtils.getPreIntInfo(this, "headerColor");
        // On a white header the text and icons switch to dark variants so that they stay visible.
        if (headerColor == Color.WHITE) {
            chooseTitleView.setTextColor(Color.BLACK);
            chooseMore.setTextColor(Color.BLACK);
            chooseBackButton.setBackgroundResource(R.mipmap.general_back2);
            chooseXiaLaImg.setImageResource(R.mipmap.ic_quanzi_xiala);
        }
        chooseBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While the preview is open, Back closes it instead of leaving the screen.
                if (bigPicView.getVisibility() == View.VISIBLE) {
                    closePic();
                } else {
                    finish();
                }
            }

        });
        chooseMore.setOnClickListener(this);
        picYuLan.setOnClickListener(this);
        chooseTitleView.setOnClickListener(this);
        chooseXiaLaImg.setOnClickListener(this);

        folderAdapter = new FolderAdapter(this);
        floderListView.setAdapter(folderAdapter);
        floderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 关闭版块列表，显示选择的图片目录。
                picGridView.smoothScrollToPosition(0);
                // The folder list's items are the names from mDirPaths, which are also the keys of
                // folderMap.
                String folderName = (String) parent.getItemAtPosition(position);

                List<ImgBean> urlArray = folderMap.get(folderName);
                if (adapter.checkedList.isEmpty()) {
                    for (int i = 0; i < adapter.checkedList.size(); i++) {
                        ImgBean checkImg = adapter.checkedList.get(i);
                        for (int j = 0; j < urlArray.size(); j++) {
                            ImgBean currentImg = urlArray.get(j);
                            if (currentImg.getThumbnails_img().equals(checkImg.getThumbnails_img())) {
                                currentImg.setSelected(true);
                            }
                        }
                    }
                }
                // The grid now shows only this folder's images, and the same list also goes to
                // setUrlArray.
                adapter.setResultList(urlArray);
                adapter.notifyDataSetChanged();
                adapter.setUrlArray(folderMap.get(folderName));
                floderListView.setVisibility(View.GONE);
                choosePicView.setVisibility(View.VISIBLE);
                chooseTitleView.setText(folderName);
                // Resets the arrow to the icon used when the folder list is closed, matching
                // choosetFolder, since the folder list is hidden again.
                if (headerColor == Color.WHITE) {
                    chooseXiaLaImg.setImageResource(R.mipmap.ic_quanzi_xiala);
                } else {
                    chooseXiaLaImg.setImageResource(R.mipmap.bt_zptop_xiala);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_more:
                // adapter stays null until the scan has finished, so taps before then do nothing.
                if (adapter != null) {
                    if (adapter.checkedNum == 0) {
                        ToaskShow.showToast(this, "您还未选择图片", Toast.LENGTH_SHORT);
                        return;
                    }
                    // The intent only carries the result through setResult and is never started,
                    // so the chosen class just labels the result data.
                    Intent intent;
                    if ("personMessagePage".equals(pageType)) {
                        intent = new Intent(this, PersonMessageActivity.class);
                    } else {
                        intent = new Intent(this, JoinActivity.class);
                    }
                    ArrayList<ImgBean> imgList = new ArrayList<>();
                    // Images unchecked in the preview stay in checkedList with isSelected false,
                    // so only the ones still selected are returned under "checked_list".
                    for (int i = 0; i < adapter.checkedList.size(); i++) {
                        ImgBean imgBean = adapter.checkedList.get(i);
                        if (imgBean.isSelected()) {
                            imgList.add(imgBean);
                        }
                    }
                    intent.putExtra("checked_list", imgList);
                    this.setResult(RESULT_OK, intent);
                    PrintLog.printDebug(TAG, "执行完毕 下一步 ");
                    // 结束Activity
                    finish();
                }
                break;
            case R.id.pic_yuLan:
                if (adapter == null) {
                    break;
                }
                // This guard also ensures that imgUrls ends up non-empty, so trimming its last
                // character below cannot fail.
                if (adapter.checkedNum == 0 || adapter.checkedList.isEmpty()) {
                    ToaskShow.showToast(this, "您还未选择图片", Toast.LENGTH_SHORT);
                    break;
                }
                picYuLan.setClickable(true);
                List<ImgBean> checkedList = adapter.checkedList;
                String imgUrls = "";
                // Builds one comma-joined string with each entry as "path?width=W&height=H"; two
                // images give "a.jpg?width=100&height=200,b.jpg?width=300&height=400,", and the
                // trailing comma is cut before the call.
                for (int i = 0; i < checkedList.size(); i++) {
                    ImgBean imgBean = checkedList.get(i);
                    imgUrls = imgUrls + imgBean.getThumbnails_img() + "?width=" + imgBean.getWidth() + "&height=" + imgBean.getHeight() + ",";
                }
                PrintLog.printDebug(TAG, "imgUrls:" + imgUrls);
                changeToBigPic(imgUrls.substring(0, imgUrls.length() - 1).trim(), 0);
                break;
            case R.id.choose_xiaLaImg:
            case R.id.choose_titleView:
                choosetFolder();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Splits imgUrls on commas, filters each entry with CommonUtils.fliterImgUrl, and shows the
     * result in a new BigImgPresenter opened at currentSelect.
     */
    private void changeToBigPic(String imgUrls, int currentSelect){
        PrintLog.printDebug(TAG, "=="+"selectNum"+"==="+currentSelect);
        List<String> imgArray = new ArrayList<>();
        if (!CommonUtils.isEmpty(imgUrls)) {
            String[] imgs = imgUrls.split(",");
            for (String img : imgs) {
                img = CommonUtils.fliterImgUrl(img);
                imgArray.add(img);

            }
        }
        // Clears any earlier presenter so that only one preview sits in bigPicView.
        bigPicView.removeAllViews();
        BigImgPresenter presenter = new BigImgPresenter(this, imgArray, "choosePicList", Integer.toString(currentSelect));
        presenter.setChangePageCallBack(this);
        presenter.setShowPageNum(false);
        // Addition runs before concatenation here, so currentSelect 0 with three images gives
        // "1/3".
        chooseTitleView.setText(currentSelect+1 + "/" + imgArray.size());
        bigPicView.addView(presenter);
        bigPicView.setVisibility(View.VISIBLE);
    }
    /**
     * 显示选择图片的目录
     */
    private void choosetFolder() {
        // Folder switching is ignored while the preview is open.
        if (View.GONE == bigPicView.getVisibility()) {
            PrintLog.printDebug(TAG, "===显示文件夹===");
            // Toggles between the folder list and the grid, and swaps the arrow icon to match the
            // header colour.
            if (floderListView.getVisibility() == View.VISIBLE) {
                floderListView.setVisibility(View.GONE);
                choosePicView.setVisibility(View.VISIBLE);
                if (headerColor == Color.WHITE) {
                    chooseXiaLaImg.setImageResource(R.mipmap.ic_quanzi_xiala);
                } else {
                    chooseXiaLaImg.setImageResource(R.mipmap.bt_zptop_xiala);
                }
            } else {
                floderListView.setVisibility(View.VISIBLE);
                choosePicView.setVisibility(View.GONE);
                if (headerColor == Color.WHITE) {
                    chooseXiaLaImg.setImageResource(R.mipmap.ic_quanzi_shouqi);
                } else {
                    chooseXiaLaImg.setImageResource(R.mipmap.bt_zptop_shouqi);
                }
            }
        }
    }

    /**
     * 利用ContentProvider扫描手机中所有图片
     */
    private void getImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Queries the path column of every external image, newest DATE_TAKEN first.
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = ChoosePicActivity.this
                        .getContentResolver();
                Cursor mCursor = MediaStore.Images.Media.query(mContentResolver,
                        mImageUri, new String[]{MediaStore.Images.Media._ID,
                                MediaStore.Images.ImageColumns.DATA}, "",
                        null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
                // SCAN_OK is still sent when there is no cursor or no row, so the loading dialog
                // closes and an empty adapter is set.
                if (mCursor==null){
                    myHandler.sendEmptyMessage(SCAN_OK);
                    return;
                }
                if (mCursor.getCount() == 0) {
                    myHandler.sendEmptyMessage(SCAN_OK);
                    ToaskShow.showToast(ChoosePicActivity.this, "您的图库中暂无图片", Toast.LENGTH_SHORT);
                    return;
                }
                while (mCursor.moveToNext()) {
                    // 获取图片的路径
                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    // Path and thumbnail both come from the same DATA column, so they hold the
                    // same file path.
                    String thumbnails_img = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    ImgBean imgBean = new ImgBean();
                    imgBean.setImgPath(path);
                    imgBean.setThumbnails_img(thumbnails_img);
                    imgBean.setAddFlag(false);
                    imgBean.setUploadComplete(false);
                    imgBean.setSelected(false);
                    int[] pictureSize = FilePathUtils.getPictureSize(path);
                    // Files whose size reads as zero or negative are skipped entirely and appear
                    // in no folder.
                    if(pictureSize[0]>0&&pictureSize[1]>0){
                        imgBean.setWidth(pictureSize[0]);
                        imgBean.setHeight(pictureSize[1]);
                        dataList.add(imgBean);
                        // 获取该图片的父路径名
                        File parentFile = new File(path).getParentFile();
                        // An image with no parent folder stays in dataList, so it still appears
                        // under "all".
                        if (parentFile == null) {
                            continue;
                        }
                        // Folders are keyed by their last name only, so same-named directories in
                        // different places share one entry.
                        String dirPath = parentFile.getName();
                        if (mDirPaths.contains(dirPath)) {
                            List<ImgBean> fjList = folderMap.get(dirPath);
                            fjList.add(imgBean);
                            folderMap.put(dirPath, fjList);
                        } else {
                            mDirPaths.add(dirPath);
                            List<ImgBean> fjList = new ArrayList<>();
                            fjList.add(imgBean);
                            folderMap.put(dirPath, fjList);
                        }
                    }
                }
                mCursor.close();
                // Added after the loop so that "all" is always the first folder shown, and it
                // points at the full dataList.
                mDirPaths.add(0, "all");
                folderMap.put("all", dataList);
                // 通知Handler扫描图片完成
                myHandler.sendEmptyMessage(SCAN_OK);
            }
        }).start();

    }

    /**
     * Called by the preview to put its page text into the title.
     */
    @Override
    public void changeBigPic(String context) {
        chooseTitleView.setText(context);

    }

    /**
     * Restores the title, refreshes the grid and hides the preview, then rebuilds checkedList with
     * only the images still selected, dropping those unchecked in the preview.
     */
    @Override
    public void closePic() {
        chooseTitleView.setText("选择照片");
        adapter.notifyDataSetChanged();
        bigPicView.setVisibility(View.GONE);
        List<ImgBean> checkeds = new ArrayList<>();
        for (int i = 0; i < adapter.checkedList.size(); i++) {
            ImgBean imgbean = adapter.checkedList.get(i);
            if (imgbean.isSelected()) {
                checkeds.add(imgbean);
            }
        }
        adapter.checkedList = checkeds;
    }

    /**
     * potion indexes checkedList, which matches the preview order because changeToBigPic built its
     * list from checkedList in the same order. Selecting counts checkedNum up, while unselecting
     * only clears the flag and counts down, leaving the item in the list until closePic or the
     * next step filters it out.
     */
    @Override
    public void setSelectPics(int potion, boolean isSelected) {
        if (isSelected) {
            List<ImgBean> checkedList = adapter.checkedList;
            ImgBean imgBean = checkedList.get(potion);
            imgBean.setSelected(true);
            checkedList.set(potion, imgBean);
            adapter.checkedNum++;
            chooseMore.setText("下一步("+adapter.checkedNum+")");
        } else {
            List<ImgBean> checkedList = adapter.checkedList;
            ImgBean imgBean = checkedList.get(potion);
            imgBean.setSelected(false);
            adapter.checkedNum--;
            chooseMore.setText("下一步("+adapter.checkedNum+")");
        }
    }
}
