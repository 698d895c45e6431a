/*
 * Shows a prompt that cannot be cancelled when a new app version exists, and drives downloading
 * and installing the package. Tapping "update now" checks the URL and creates a single downloader
 * that runs on its own thread. The downloader's listener posts messages 0, 1 and 2 (size known,
 * progress, done) to the handler, which updates the progress bar and a status-bar notification. On
 * done, the handler opens the package for install and finishes the activity. "Background" closes
 * the dialog and activity while the notification keeps reporting, and "exit" cancels the
 * notification and quits the app. All notifications share one id, and the manager and builder
 * fields record whether one has been posted yet.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.ixtalor.qingkcloud.bean.CheckUpdateBean;
import com.ixtalor.qingkcloud.general.appmanage.AppManager;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.DownLoadFile;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.NotificationUtil;
import com.ixtalor.qingkcloud.helper.OpenFile;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.IndexFragment;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

/**
 * 用于更新应用的提示框
 */

public class UpdateDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "UpdateDialog";
    private LayoutInflater inflater;
    private TextView contentView;
    private TextView exitButton;
    private TextView updateNowView;
    private TextView backStageUpdateView;
    /**
     * Static reference to the most recently built dialog, assigned in initView.
     */
    public static UpdateDialog updateDialog;
    private ProgressBar progressBar;
    private Activity context;
    private DownLoadFile downLoadFile;
    NotificationManager manager;
    NotificationCompat.Builder builder;
    /**
     * Start, progress and done notifications all use this id, so each notify replaces the previous
     * one and one cancel clears it.
     */
    private static int NOTIFICATIONID = 1011;
    private String loadUrl;
    private TextView titleView;
    private CheckUpdateBean updateBean;
    private TextView tvLink;
    /**
     * Used only on Android O or newer, where a notification must belong to a channel.
     */
    String channelId = "appUpdate";//channel id
    String channelName = "AppUpdate";//channel name

    /**
     * Without an update bean, the title shows no version and the content area keeps the text from
     * its layout.
     */
    public UpdateDialog(Activity context, String loadUrl) {
        super(context);
        this.context = context;
        this.loadUrl = loadUrl;
        inflater = LayoutInflater.from(context);
        initView();
    }

    /**
     * The URL, version and description all come from the bean; this is the only form that fills in
     * the title version and content text.
     */
    public UpdateDialog(Activity context, CheckUpdateBean updateBean) {
        super(context);
        this.context = context;
        this.updateBean = updateBean;
        this.loadUrl = updateBean.getUrl();
        inflater = LayoutInflater.from(context);
        initView();
    }

    /**
     * Called only on Android O or newer. Low importance keeps these notifications from making
     * sound or popping up by default.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager notificationManager, String id, String name) {
        LogUtils.d(TAG, "后台更新-createNotificationChannel() called with: --context--=[" + context + "]" +
                "--channelId = [" + id + "], channelName = [" + name + "]");
        NotificationChannel NotifyChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
        NotifyChannel.enableLights(true);
        NotifyChannel.setShowBadge(true);
        notificationManager.createNotificationChannel(NotifyChannel);
    }

    private void initView() {
        PrintLog.printError(TAG, "加载布局文件开始... 。");
        // Back and outside taps cannot close the dialog, so the user must pick one of the buttons.
        setCancelable(false);
        // Must come before setContentView, because window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.layout.update_dialog_layout, null);
        setContentView(view);
        contentView = (TextView) view.findViewById(com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.id.updateDialog_content);
        progressBar = (ProgressBar) view.findViewById(com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.id.updateDialog_progressBar);
        exitButton = (TextView) view.findViewById(com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.id.updateDialog_exitButton);
        exitButton.setOnClickListener(this);
        updateNowView = (TextView) view.findViewById(com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.id.updateDialog_rightNow);
        updateNowView.setOnClickListener(this);
        backStageUpdateView = (TextView) view.findViewById(com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.id.updateDialog_backstageUpdate);
        backStageUpdateView.setOnClickListener(this);
        updateDialog = this;
        titleView = view.findViewById(com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.id.updateDialog_title);
        titleView.setText("发现新版本"+(updateBean != null ? updateBean.getVersion() : ""));
        if (updateBean != null) {
            contentView.setText(updateBean.getDescript());  //更新内容
        }
        // Looked up through the dialog rather than the inflated view; this works because the
        // content view is already set.
        tvLink = findViewById(com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.id.tv_link);
        tvLink.setOnClickListener(this);

        // The gray theme applies only when the dialog is shown from HomePageActivity and the index
        // page's gray flag is on.
        if (context instanceof HomePageActivity && IndexFragment.isGrayTheme) {   //设置灰色主题
            LogUtils.d("initView() isGrayTheme--" + IndexFragment.isGrayTheme);
            CommonUtils.setViewGrayTheme(view);
        }
    }

    /**
     * The handler is bound to the looper of the thread that builds the dialog, normally the UI
     * thread, so callbacks from the download thread can touch views here. Message codes are 0 for
     * total size known, 1 for progress and 2 for download complete.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        // The bar's maximum is the total size cast to int, so later progress
                        // values use the same units.
                        progressBar.setMax((int) downLoadFile.totalSize);
                        PrintLog.printError(TAG, "文件长度--->>" + progressBar.getMax());
                        break;
                    case 1:
                        progressBar.setProgress((int) downLoadFile.downLoadFileSize);
                        contentView.setText(downLoadFile.downDescription);
                        //显示更新进度
                        if ((downLoadFile.downLoadFileSize * 100 / downLoadFile.totalSize) % 10 == 0) {
                            // The notification is refreshed only when the whole-number percentage
                            // is a multiple of ten. For example, 3,000 of 10,000 gives 30 and
                            // posts, while 3,100 gives 31 and does not. Every callback that lands
                            // on a multiple of ten posts again.
                            String title = context.getResources().getString(R.string.app_name) + "正在下载";
                            // Percentage for a bar with 100 steps, computed in long before the
                            // cast; for example, 4,500 of 9,000 gives 50.
                            int progress = (int) ((downLoadFile.downLoadFileSize * 100) / downLoadFile.totalSize);
                            showProgressNotifice(title, context.getResources().getString(R.string.app_name) + "已完成" + downLoadFile.downDescription, 100, progress);
                        }
                        break;
                    case 2:
                        // Completion shows the done notification, closes the dialog, hands the
                        // file to the installer and finishes the host activity.
                        Toast.makeText(context, "下载完成", Toast.LENGTH_LONG).show();
                        showDoneNotification();
                        dismiss();
                        OpenFile openFile = new OpenFile(context);
                        openFile.openFile(downLoadFile.updateFile);
                        context.finish();
                        break;

                }
            }
        }
    };

    /*下载完成*/
    private void showDoneNotification() {
        String title = context.getResources().getString(R.string.app_name) + "下载完成";
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the start or progress notification before the done one is posted under the same
        // id.
        manager.cancel(NOTIFICATIONID);
        builder = NotificationUtil.builderNotification(context, com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.mipmap.ic_launcher, title, "点击进行安装");
        // Tapping the done notification opens the installer only when a downloader exists;
        // otherwise the notification has no content intent.
        if (downLoadFile != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory("android.intent.category.DEFAULT");

            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.android7.fileprovider", downLoadFile.updateFile);//包名.android7.fileprovider
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            } else {
                uri = Uri.fromFile(downLoadFile.updateFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code,
            // so the tap carries this file's URI.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(contentIntent);
        }
        Notification notification = builder.build();
        // The notification is removed once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        manager.notify(NOTIFICATIONID, notification);
    }

    private void showProgressNotifice(String title, String msg, int maxLength, int progress) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder1 = NotificationUtil.builderNotification(context, com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.mipmap.ic_launcher, title, msg);
        // A maximum of -1 would make the bar indeterminate; every caller in this class passes 100.
        builder1.setProgress(maxLength, progress, maxLength == -1 ? true : false);
        // Keeping the builder marks that a notification is showing, which onClick checks to choose
        // between the start and progress notices.
        builder = builder1;
        manager.notify(NOTIFICATIONID, builder.build());
    }

    /*开始下载*/
    private void showStartNotifice() {
        /*点击通知栏  可以回到应用*/
        PrintLog.printError(TAG, "后台更新 。。创建通知栏事件");
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(manager, channelId, channelName);
        }

        // Tapping the start notice brings back HomePageActivity, and SINGLE_TOP reuses it if it is
        // already on top.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, HomePageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        String title = context.getResources().getString(R.string.app_name) + "开始下载";
        NotificationCompat.Builder builder1 = NotificationUtil.builderNotification(context, com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.mipmap.ic_launcher, title, "可稍后查看下载进度");
        builder1.setContentIntent(pendingIntent);
        // The default sound is set only on this start notice, not on the progress or done
        // builders.
        builder1.setDefaults(NotificationCompat.DEFAULT_SOUND);
        builder = builder1;
        manager.notify(NOTIFICATIONID, builder.build());
    }

    @Override
    public void onClick(View v) {//设置按钮的点击事件
        PrintLog.printError(TAG, "设置按钮的点击事件。。。。");
        switch (v.getId()) {
            /*退出应用*/
            case com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.id.updateDialog_exitButton:
                PrintLog.printError(TAG, "点击退出按钮  退出应用");
                // manager is assigned only when a notification is posted, so this cancels only
                // after one has been shown.
                if (manager != null&&builder != null) {
                    manager.cancel(NOTIFICATIONID);
                }
                dismiss();
                PrintLog.printError(TAG, "dialog已关闭 ");
                AppManager.getAppManager();
                AppManager.AppExit(context);
                PrintLog.printError(TAG, "退出应用成功");
                break;
            /*立即更新*/
            case com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.id.updateDialog_rightNow:
                PrintLog.printError(TAG, "立即更新应用 显示加载进度条 下载apk");
                // Switches the dialog into download mode: the progress bar appears, the link and
                // "update now" are hidden, and "background" is shown.
                progressBar.setVisibility(View.VISIBLE);
                tvLink.setVisibility(View.GONE);
                titleView.setText("下载新版本"+(updateBean != null ? updateBean.getVersion() : ""));
                exitButton.setText("退出应用");
                updateNowView.setVisibility(View.GONE);
                backStageUpdateView.setVisibility(View.VISIBLE);
                //立即更新的时候清空更新内容
                contentView.setText("");
                final String url = loadUrl;
                PrintLog.printError(TAG, "下载地址 ：" + url);

                // A missing URL, or one not ending in "apk" or "APK", quits the app instead of
                // downloading. For example, ".../app.apk" proceeds, while ".../app.Apk" or a web
                // page URL exits.
                if (CommonUtils.isEmpty(url)||(!url.endsWith("apk")&&!url.endsWith("APK"))) {    //点击立即更新按钮 ， url不存在 、 不是apk 退出应用
                    dismiss();
                    PrintLog.printError(TAG, "dialog已关闭 ");
                    AppManager.getAppManager();
                    AppManager.AppExit(context);
                    return;
                }
                /*如果不存在，就新建一个并开始下载*/
                if (downLoadFile == null) {
                    // Only the first tap creates a downloader and starts its thread; later taps
                    // reuse it and only refresh the notification.
                    downLoadFile = new DownLoadFile();
                    /*初始化DownLoadFile对象*/
                    /*downLoadFile下载过程中会回调下面的方法，通过handler更新进度*/
                    downLoadFile.setDownloadFileListener(new DownLoadFile.DownloadFileListener() {
                        @Override
                        public void downFileTotalSizeBack() {
                            Message msg = new Message();
                            msg.what = 0;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void downloadCallBack() {
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void downComplete() {
                            Message msg = new Message();
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }
                    });
                    /*这里创建一个线程，连接服务器，请求下载操作，因为网络操作，不能在主线程中进行，否则出错，*/
                    /*下载过程中自动调用Dialog的handler进行进度显示*/
                    new Thread() {//设置一个线程下载更新包
                        @Override
                        public void run() {
                            // Runs off the UI thread because the download does network I/O;
                            // progress reaches the UI only through the handler messages.
                            downLoadFile.download(url);
                        }
                    }.start();
                }

                // builder is still null on the first tap, so the start notice is posted because
                // the size is not known yet.
                if (builder == null) {
                    showStartNotifice(); //下载 文件大小未返回    默认文件大小未知
                } else {
                    // On a later tap after bytes have arrived, the progress notice is rebuilt from
                    // the current counters.
                    if (downLoadFile.downLoadFileSize > 0) {
                        String title = context.getResources().getString(R.string.app_name) + "正在下载";
                        int progress = (int) ((downLoadFile.downLoadFileSize * 100) / downLoadFile.totalSize);
                        showProgressNotifice(title, context.getResources().getString(R.string.app_name) + "已完成" + downLoadFile.downDescription, 100, progress);
                    } else if (downLoadFile.downLoadFileSize == downLoadFile.totalSize) {
                        // Reached only when the received count is not positive and equals the
                        // total; the app then installs and finishes as it does on completion.
                        showDoneNotification();
                        dismiss();
                        OpenFile openFile = new OpenFile(context);
                        openFile.openFile(downLoadFile.updateFile); //安装apk
                        context.finish();
                        manager.cancel(NOTIFICATIONID);
                    }
                }
                break;
            /*后台更新*/
            case com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.id.updateDialog_backstageUpdate:
                PrintLog.printError(TAG, "后台下载apk");
                // With no downloader yet, only the start notice is posted before the dialog and
                // activity close.
                if (downLoadFile == null) {
                    showStartNotifice(); //下载 文件大小未返回    默认文件大小未知
                    dismiss();
                    context.finish();
                } else if (downLoadFile.downLoadFileSize < downLoadFile.totalSize) {
                    // While the download is partial, the current progress is posted before the
                    // dialog and activity close; the download thread keeps running and keeps
                    // posting updates.
                    String title = context.getResources().getString(R.string.app_name) + "正在下载";
                    int progress = (int) ((downLoadFile.downLoadFileSize * 100) / downLoadFile.totalSize);
                    showProgressNotifice(title, context.getResources().getString(R.string.app_name) + "已完成" + downLoadFile.downDescription, 100, progress);
                    dismiss();
                    context.finish();
                } else if (downLoadFile.downLoadFileSize == downLoadFile.totalSize) {
                    // If the received count equals the total, the download is finished, so the app
                    // installs the package right away instead of going to the background.
                    showDoneNotification();
                    dismiss();
                    OpenFile openFile = new OpenFile(context);
                    openFile.openFile(downLoadFile.updateFile); //安装apk
                    context.finish();
                    manager.cancel(NOTIFICATIONID);
                } else {
                    // In the remaining case, where more has been received than the total, the user
                    // is sent to the home screen and the dialog stays open.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.HOME");
                    context.startActivity(intent);
                }
                break;
            case com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R.id.tv_link:
                // Opens the download URL with whatever app handles it, such as a browser, as long
                // as the URL is not empty.
                if(!EmptyUtils.isEmpty(loadUrl)&&context!=null){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(loadUrl));
                    context.startActivity(intent);
                }
                break;
                default:
                    break;
        }
    }
}
