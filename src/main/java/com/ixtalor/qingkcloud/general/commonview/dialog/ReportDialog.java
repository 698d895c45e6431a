/*
 * Shows a dialog that lets the user report a program for one of four reasons and sends that report
 * to the server. The program id, name and type come from the constructor or the setters and are
 * read only when a reason is tapped. Each reason row calls reportToNet with a fixed label, which
 * builds the request map and hands it to ApiRequest. The string callback closes this dialog and
 * either shows a toast on failure or opens a ReportSuccessDialog on success.
 */
package com.ixtalor.qingkcloud.general.commonview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class ReportDialog extends Dialog implements View.OnClickListener{

    private static final String TAG = "ReportDialog";
    TextView reportCancel;
    TextView reportReseasonAd;
    TextView reportReseasonLaw;
    TextView reportReseasonYellow;
    TextView reportReseasonUnreal;
    RelativeLayout repotStepOne;
    TextView reportSuccess;
    LinearLayout reportStepTwo;

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * These three values are put into every report request as they are, so they stay null if the
     * short constructor is used and the setters are never called.
     */
    private String programId;//节目id
    private String reportType;//接目类型
    private String programName;//节目名称

    /**
     * Leaves the program fields unset, so the setters must run before the user taps a reason.
     */
    public ReportDialog(Context context) {
        super(context);
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    protected ReportDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    /**
     * The program fields are assigned before initView, but initView does not read them; they
     * matter only later, in reportToNet.
     */
    public ReportDialog(Context context, String programId, String programName, String reportType) {
        super(context);
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.programId = programId;
        this.programName = programName;
        this.reportType = reportType;
        initView();
    }

    public ReportDialog(Context context, int themeResId, String programId, String programName, String reportType) {
        super(context, themeResId);
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.programId = programId;
        this.programName = programName;
        this.reportType = reportType;
        initView();
    }

    /**
     * The content view has to be set before binding and before the click listeners are registered,
     * because the listeners go on views from the inflated layout.
     */
    private void initView() {
        PrintLog.printDebug(TAG,"初始化布局文件");
        setContentView(inflater.inflate(R.layout.replor_layout, null));
        setCanceledOnTouchOutside(true);
        ButterKnife.bind( this);
        reportCancel.setOnClickListener(this);
        reportReseasonAd.setOnClickListener(this);
        reportReseasonLaw.setOnClickListener(this);
        reportReseasonYellow.setOnClickListener(this);
        reportReseasonUnreal.setOnClickListener(this);
        reportSuccess.setOnClickListener(this);
    }

    /**
     * Each tap sends one request. Tapping two reasons quickly sends two reports, because nothing
     * here blocks a second tap.
     */
    private void reportToNet(String reportContent) {
        PrintLog.printDebug(TAG,"programId:"+programId+" ===reportContent= :"+reportContent);
        PrintLog.printDebug(TAG,"reportType:"+reportType+" ===programName= :"+programName);

        // Model and method name the server action. The other four entries carry the program data
        // and the chosen reason label.
        HashMap<String, String> params = new HashMap<>();
        params.put("model","common");
        params.put("method","report");
        params.put("programId",programId);
        params.put("reportContent",reportContent);
        params.put("reportType",reportType);
        params.put("programName",programName);

        ApiRequest request = new ApiRequest<>(mContext);
        request.request(params, new ListLoadCallback() {
            // This field lives in the anonymous callback, so each request gets its own success
            // dialog rather than sharing one across reports.
            private ReportSuccessDialog mSuccessDialog;

            @Override
            public void systemError(Request request, String errorMsg, Exception e) {

            }

            @Override
            public void retLoad(String s) {

            }

            @Override
            public void loadList(List list) {

            }

            @Override
            public void loadString(String result) {
                PrintLog.printDebug(TAG, "返回举报结果===" + result);
                // The reply is read in two steps: first the "results" node, then its "msg" and
                // "ret" values, with quotes stripped from the message before it is shown.
                String results = GsonUtils.getNoteJsonString(result, "results");
                String msg = CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(results, "msg"));
                // Only a "ret" equal to the string "200" counts as success. Any other value,
                // including a missing one, takes the failure branch.
                if (!"200".equals(GsonUtils.getNoteJsonString(results, "ret"))){
                    //举报失败
                    ToaskShow.showToast(mContext,msg,Toast.LENGTH_SHORT);
                    if (mSuccessDialog != null && mSuccessDialog.isShowing()){
                        mSuccessDialog.dismiss();
                    }
                    // On failure, this dialog is closed after the toast and after any open success
                    // dialog is closed.
                    ReportDialog.this.dismiss();
                }else {
                    //举报成功
                    ReportDialog.this.dismiss();
                    if (mSuccessDialog == null){
                        mSuccessDialog = new ReportSuccessDialog(mContext);
                    }
                    mSuccessDialog.show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A click on a view with an id not listed here does nothing.
        switch (v.getId()) {
            case R.id.report_cancel:
                //取消
                dismiss();
                break;
            case R.id.report_reseason_ad:
                //广告信息
                reportToNet("广告信息");
                break;
            case R.id.report_reseason_law:
                //违法信息
                reportToNet("违法信息");
                break;
            case R.id.report_reseason_yellow:
                //淫秽色情
                reportToNet("淫秽色情");
                break;
            case R.id.report_reseason_unreal:
                //不实信息
                reportToNet("不实信息");
                break;
            // Tapping the success view only closes the dialog and sends no request.
            case R.id.report_success:
                //回复成功
                dismiss();
                break;
        }
    }
}
