package com.ixtalor.qingkcloud.mvc.search;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 扫一扫页面：IntentIntegrator.setCaptureActivity 指定，扫描界面与结果回传都由 zxing 的 CaptureActivity 完成，
 * 单独声明是为了在清单中放开屏幕方向（setOrientationLocked(false)）
 */
public class CustomScanActivity extends CaptureActivity {
}
