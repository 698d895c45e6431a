package com.ixtalor.qingkcloud.general.commonview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.FileProvider;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择图片底部弹窗：拍照(2)、相册(1)、热门头像(3)，结果回到打开它的页面
 */
public class PhotoDialog extends Dialog implements View.OnClickListener {
    public static String path;
    public static String fileName;
    public static Uri dataBaseUri;
    private Activity activity;
    private String type;
    private int selectNum;
    private String customerImg;

    public PhotoDialog(Context context, int theme) {
        super(context, theme);
        activity = (Activity) context;
        setContentView(R.layout.photo_dialog_layout);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.photo_hot).setOnClickListener(this);
        findViewById(R.id.photo_camera).setOnClickListener(this);
        findViewById(R.id.photo_album).setOnClickListener(this);
        findViewById(R.id.photo_cancel).setOnClickListener(this);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public void setCustomerImg(String customerImg) {
        this.customerImg = customerImg;
    }

    public void showHotImg(boolean show) {
        findViewById(R.id.photo_hot).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // 页面按类名打开，弹窗不依赖具体页面
        Intent intent = new Intent();
        if (v.getId() == R.id.photo_camera) {
            fileName = "IMG_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
            path = file.getAbsolutePath();
            dataBaseUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, "com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.android7.fileprovider", file)
                    : Uri.fromFile(file);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, dataBaseUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, 2);
        } else if (v.getId() == R.id.photo_album) {
            intent.setClassName(activity, "com.ixtalor.qingkcloud.mvc.paike.ChoosePicActivity");
            intent.putExtra("selectNum", selectNum);
            intent.putExtra("pageType", type);
            activity.startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.photo_hot) {
            intent.setClassName(activity, "com.ixtalor.qingkcloud.mvc.personal.HotHeadActivity");
            intent.putExtra("select_hot_img", customerImg);
            activity.startActivityForResult(intent, 3);
        }
    }

    public void destroy() {
        dismiss();
        activity = null;
    }
}
