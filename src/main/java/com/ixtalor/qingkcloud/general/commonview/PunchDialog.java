package com.ixtalor.qingkcloud.general.commonview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * 打卡弹窗：type 0 服务打卡确认，1 范围有误，2 时间有误，3 活动打卡确认
 */
public class PunchDialog extends Dialog implements View.OnClickListener {
    private static final String[] TITLES = {"确认打卡", "不在打卡范围内", "不在打卡时间内", "确认打卡"};
    private TextView positionView;
    private LinearLayout picLayout;
    private int type;
    private Context context;
    private PunchDialogListener dialogListener;

    public interface PunchDialogListener {
        void onConfirm();

        void onCancel();
    }

    public PunchDialog(Context context, int type) {
        super(context, R.style.dialog_confirm);
        this.type = type;
        this.context = context;
        setContentView(R.layout.punch_dialog_layout);
        ((TextView) findViewById(R.id.punch_title)).setText(TITLES[type]);
        positionView = (TextView) findViewById(R.id.punch_position);
        picLayout = (LinearLayout) findViewById(R.id.punch_pic_layout);
        View addPic = findViewById(R.id.punch_add_pic);
        addPic.setOnClickListener(this);
        TextView cancel = (TextView) findViewById(R.id.punch_cancel);
        TextView confirm = (TextView) findViewById(R.id.punch_confirm);
        if (!isConfirm()) {
            // 打卡不成立时只有“知道了”
            cancel.setVisibility(View.GONE);
            addPic.setVisibility(View.GONE);
            confirm.setText("知道了");
        }
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    private boolean isConfirm() {
        return type == 0 || type == 3;
    }

    public void setDialogListener(PunchDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setPosition(String position) {
        positionView.setText(position);
        positionView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示选好的打卡图片（本地路径）
     */
    public void setPic(List<String> pics) {
        picLayout.removeAllViews();
        int size = picLayout.getHeight();
        for (String pic : pics) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picLayout.addView(imageView, new LinearLayout.LayoutParams(size, size));
            Picasso.with(getContext()).load(new File(pic)).into(imageView);
        }
    }

    public void setWindowSize(WindowManager windowManager) {
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        getWindow().setLayout(metric.widthPixels * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.punch_add_pic) {
            // 选图结果(101)回到打卡页面，再由它调用 setPic
            Intent intent = new Intent();
            intent.setClassName(getContext(), "com.ixtalor.qingkcloud.mvc.paike.ChoosePicActivity");
            ((Activity) context).startActivityForResult(intent, 101);
        } else if (dialogListener == null) {
            dismiss();
        } else if (v.getId() == R.id.punch_confirm && isConfirm()) {
            dialogListener.onConfirm();
        } else {
            dialogListener.onCancel();
        }
    }
}
