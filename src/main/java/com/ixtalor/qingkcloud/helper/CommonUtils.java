package com.ixtalor.qingkcloud.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.general.listener.UnreadMessageListener;
import com.ixtalor.qingkcloud.helper.transform.CircleTransform;
import com.ixtalor.qingkcloud.mvc.paike.presenter.BigImgPresenter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.crypto.Cipher;

import okhttp3.Request;

/**
 * 公共工具类
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";
    private static final String APP_ID = "qucpuxwfqcxusxawbtotufcwdbxurfap";
    /** 登录信息加密公钥 */
    private static final String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/eiyxgfhjfvlllx0QemDqKWI6j6ZrICoIrqsPIp/LUvaohC75gmjRfGrPXIQbKyMj0pJAy1xEC1Og0koElMMh6qly9OWMMrYlXw4l7S3ARIt1U6nYSN/i6fV+vqBWTcnwrjj2sQh4C1vh8J5fC94Wbc5XywaG+vZLvSCmXdWEnwIDAQAB";
    private static long lastClickTime;

    /** 只关心返回 json 的请求回调 */
    private interface JsonCallback {
        void onResult(String results);
    }

    /** 一次性请求，返回 results 节点 */
    private static void send(Context context, HashMap<String, String> params, final JsonCallback callback) {
        new ApiRequest(params, context).request(new ListLoadCallback() {
            @Override
            public void loadList(List list) {
            }

            @Override
            public void loadString(String json) {
                PrintLog.printDebug(TAG, "result:" + json);
                if (callback != null && !isEmpty(json)) {
                    callback.onResult(GsonUtils.getNoteJsonString(json, "results"));
                }
            }

            @Override
            public void retLoad(String ret) {
            }

            @Override
            public void systemError(Request request, String msg, Exception e) {
                PrintLog.printDebug(TAG, "请求失败:" + msg);
            }
        });
    }

    private static HashMap<String, String> params(String model, String method) {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", model);
        params.put("method", method);
        return params;
    }

    // ---------------- 字符串 ----------------

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static boolean isNumeric(String str) {
        return !isEmpty(str) && str.matches("-?\\d+");
    }

    public static String removeQuotes(String str) {
        return str == null ? "" : str.replaceAll("^\"|\"$", "");
    }

    /** 去掉表情和会破坏 json/html 的特殊字符 */
    public static String replaceSpecialChar(String str) {
        return str == null ? "" : str.replaceAll("[\\x{10000}-\\x{10ffff}\\ud800-\\udfff\"'<>\\\\]", "");
    }

    public static boolean isContainsEmojiCharacter(String str) {
        return str != null && str.matches("(?s).*[\\x{10000}-\\x{10ffff}\\ud800-\\udfff].*");
    }

    public static String convertTitle5(String title) {
        return cut(title, 5);
    }

    public static String convertTitle8(String title) {
        return cut(title, 8);
    }

    public static String convertTitle20(String title) {
        return cut(title, 20);
    }

    private static String cut(String title, int max) {
        return title == null || title.length() <= max ? title : title.substring(0, max) + "...";
    }

    /** 点赞数等：过万显示 1.2万 */
    public static String numFormat(String num) {
        if (!isNumeric(num)) {
            return num;
        }
        long n = Long.parseLong(num);
        return n < 10000 ? String.valueOf(n) : String.format("%.1f万", n / 10000f);
    }

    public static String getIpLocation(String location) {
        return isEmpty(location) ? "" : "  IP属地：" + location;
    }

    public static String mobileEncrypt(String mobile) {
        return isEmpty(mobile) || mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static String idCardEncrypt(String id) {
        return isEmpty(id) || id.length() < 8 ? id : id.substring(0, 4) + "**********" + id.substring(id.length() - 4);
    }

    public static String randomNum(int length) {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public static String getRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** 本地图片地址去掉 file:// 前缀 */
    public static String fliterImgUrl(String img) {
        return img == null ? null : img.trim().replaceFirst("^file://", "");
    }

    /** 取 url 参数值 */
    public static String getValueByName(String url, String name) {
        if (isEmpty(url) || !url.contains("?")) {
            return "";
        }
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) {
                return kv.length > 1 ? kv[1] : "";
            }
        }
        return "";
    }

    /** url 后拼接参数（按参数名排序） */
    public static String appendParams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(entry.getKey()).append('=');
            try {
                sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(entry.getValue());
            }
        }
        return sb.toString();
    }

    /** 登录等接口的校验参数 */
    public static HashMap<String, String> getVerifyParams(HashMap<String, String> params) {
        params.put("appid", AppContext.appid());
        params.put("os", "android");
        params.put("timestamp", AppContext.timestamp());
        params.put("terminal", "1");
        params.put("v", AppContext.version());
        params.put("udid", AppContext.uid());
        return params;
    }

    public static String encryptRSA(String data) {
        if (data == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(RSA_PUBLIC_KEY, Base64.DEFAULT))));
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            PrintLog.printDebug(TAG, "加密失败:" + e);
            return "";
        }
    }

    public static String getHtmlData(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + body + "</body></html>";
    }

    // ---------------- 校验 ----------------

    /** 为空时提示 msg，返回 true */
    public static boolean checkIsNull(Context context, TextView view, String msg) {
        boolean empty = isEmpty(view.getText().toString());
        if (empty && !isEmpty(msg)) {
            ToaskShow.showToast(context, msg, Toast.LENGTH_SHORT);
        }
        return empty;
    }

    public static boolean checkMobile(Context context, TextView view, String msg) {
        return checkMobile(context, view.getText().toString(), msg);
    }

    /** 手机号格式正确返回 true，错误时提示 */
    public static boolean checkMobile(Context context, String mobile, String msg) {
        boolean right = mobile != null && mobile.trim().matches("1\\d{10}");
        if (!right) {
            ToaskShow.showToast(context, isEmpty(msg) ? "请输入正确的手机号" : msg, Toast.LENGTH_SHORT);
        }
        return right;
    }

    private static boolean check(Context context, String value, String regex, String msg) {
        boolean right = value != null && value.trim().matches(regex);
        if (!right) {
            ToaskShow.showToast(context, msg, Toast.LENGTH_SHORT);
        }
        return right;
    }

    public static boolean checkNickName(Context context, TextView view) {
        return check(context, view.getText().toString(), "[\\u4e00-\\u9fa5\\w]{1,16}", "昵称为1-16位中文、字母、数字或下划线");
    }

    public static boolean checkRealName(Context context, TextView view) {
        String name = view.getText().toString();
        return isEmpty(name) || check(context, name, "[\\u4e00-\\u9fa5·]{2,15}", "请输入正确的中文姓名");
    }

    public static boolean checkQQ(Context context, TextView view) {
        String qq = view.getText().toString();
        return isEmpty(qq) || check(context, qq, "[1-9]\\d{4,11}", "请输入正确的QQ号");
    }

    public static boolean checkEmail(Context context, String email) {
        return isEmpty(email) || check(context, email, "[\\w.-]+@[\\w-]+(\\.[\\w-]+)+", "请输入正确的邮箱");
    }

    public static boolean checkUserName(TextView view) {
        return view.getText().toString().trim().matches("[\\u4e00-\\u9fa5·]{2,15}");
    }

    public static boolean checkTextViewEmpty(TextView view) {
        return !isEmpty(view.getText().toString());
    }

    /** 18 位身份证（含校验位） */
    public static boolean checkIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** 8-16 位，字母、数字、特殊字符至少两种时返回 true */
    public static boolean isWeakPwd(String pwd) {
        if (pwd == null || pwd.length() < 8 || pwd.length() > 16) {
            return false;
        }
        int kinds = (pwd.matches(".*[a-zA-Z].*") ? 1 : 0) + (pwd.matches(".*\\d.*") ? 1 : 0) + (pwd.matches(".*[^a-zA-Z\\d].*") ? 1 : 0);
        return kinds >= 2;
    }

    /** 本应用的站点域名 */
    public static boolean checkDomainName(String url) {
        return url != null && url.matches("https?://portal(-[a-z]+)?\\.example.*");
    }

    public static boolean isHomeStation(String url) {
        return url != null && url.contains(APP_ID);
    }

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 800;
        lastClickTime = time;
        return fast;
    }

    // ---------------- 时间 ----------------

    public static String getUserDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() - AppConfig.TIME_LAG));
    }

    /** 比较 yyyy-MM-dd HH:mm：1 结束早于开始，2 相同，3 结束晚于开始 */
    public static int timeCompare(String startTime, String endTime) {
        long start = DateUtil.dateStringToLong(startTime, "yyyy-MM-dd HH:mm");
        long end = DateUtil.dateStringToLong(endTime, "yyyy-MM-dd HH:mm");
        return end < start ? 1 : end == start ? 2 : 3;
    }

    /** 活动/服务时间段：同一天显示 yyyy-MM-dd HH:mm-HH:mm */
    public static String getTimeDuration(String beginTime, String endTime) {
        long begin = DateUtil.dateStringToLong(beginTime, DateUtil.DEFAULT_FORMAT);
        long end = DateUtil.dateStringToLong(endTime, DateUtil.DEFAULT_FORMAT);
        if (begin == 0 || end == 0) {
            return (beginTime == null ? "" : beginTime) + " 至 " + (endTime == null ? "" : endTime);
        }
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        boolean sameDay = new SimpleDateFormat("yyyyMMdd").format(new Date(begin)).equals(new SimpleDateFormat("yyyyMMdd").format(new Date(end)));
        return full.format(new Date(begin)) + (sameDay ? "-" + new SimpleDateFormat("HH:mm").format(new Date(end)) : " 至 " + full.format(new Date(end)));
    }

    /** 版本比较：v1 小于 v2 返回负数 */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && isNumeric(a[i]) ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && isNumeric(b[i]) ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /** 校准与服务器的时间差 */
    public static void checkTime(Context context) {
        send(context, params("common", "time"), results -> {
            long server = DateUtil.dateStringToLong(GsonUtils.getJsonString(GsonUtils.getNoteJsonString(results, "body"), "time"), DateUtil.DEFAULT_FORMAT);
            if (server > 0) {
                AppConfig.TIME_LAG = System.currentTimeMillis() - server;
            }
        });
    }

    // ---------------- 设备 / 屏幕 ----------------

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 底部虚拟导航栏高度 */
    public static int getBottomStatusHeight(Context context) {
        DisplayMetrics real = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(real);
        return real.heightPixels - getScreenHeight(context);
    }

    /** 应用可见区域高度 */
    public static int getAppHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    public static int getKeyboardHeight(int screenHeight, Activity activity) {
        return screenHeight - getStatusBarHeight(activity) - getAppHeight(activity);
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getOperators(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    /** 1 wifi，2 移动网络，0 无网络 */
    public static int getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static boolean isNetOk(Context context) {
        return getNetworkType(context) != 0;
    }

    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getRunningActivityName(Context context) {
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        return tasks == null || tasks.isEmpty() ? "" : tasks.get(0).topActivity.getClassName();
    }

    public static boolean isTopActivity(Context context, String simpleName) {
        return getRunningActivityName(context).endsWith("." + simpleName);
    }

    public static void changeScreenOrientation(Activity activity, boolean landscape) {
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (landscape) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    // ---------------- 主题颜色 ----------------

    private static int statusColor(Context context) {
        int color = SharedPreUtils.getPreIntInfo(context, "statusColor");
        return color == 0 ? Color.parseColor("#397FFF") : color;
    }

    private static int headerColor(Context context) {
        int color = SharedPreUtils.getPreIntInfo(context, "headerColor");
        return color == 0 ? statusColor(context) : color;
    }

    public static void setShapeDrawable(View view, int strokeWidth, int solidColor, int strokeColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }

    public static void setThemeButtonViewBackground(Context context, TextView view) {
        setThemeButtonViewBackground(view, statusColor(context));
    }

    public static void setThemeButtonViewBackground(Context context, TextView view, String color) {
        setThemeButtonViewBackground(view, Color.parseColor(color));
    }

    public static void setThemeButtonViewBackground(TextView view, int color) {
        setShapeDrawable(view, 0, color, color, dip2px(view.getContext(), 4));
    }

    public static void setThemeCheckViewBackground(Context context, View view) {
        setThemeCheckViewBackground(context, view, statusColor(context));
    }

    public static void setThemeCheckViewBackground(Context context, View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setStroke(dip2px(context, 1), Color.WHITE);
        view.setBackground(drawable);
    }

    public static void setThemeLayoutViewBackground(Context context, View view) {
        view.setBackgroundColor(statusColor(context));
    }

    public static void setThemeLayoutViewBackground(Context context, View view, String color) {
        view.setBackgroundColor(Color.parseColor(color));
    }

    public static void setThemeTextViewBackground(Context context, TextView view) {
        view.setTextColor(statusColor(context));
    }

    public static void setThemeTextIconBackgroud(Context context, TextView view) {
        view.setTextColor(statusColor(context));
    }

    /** 底部导航选中：主题色；主题色与底部导航的背景（标题栏色）相同时用白色 */
    public static void setTheme2TextIconBackgroud(Context context, TextView view) {
        int color = statusColor(context);
        view.setTextColor(color == headerColor(context) ? Color.WHITE : color);
    }

    /** 底部导航未选中：灰色 */
    public static void setHeadNormalTextIconBackgroud(Context context, TextView view) {
        view.setTextColor(Color.parseColor("#999999"));
    }

    public static void setThemeBackground(Context context, View view) {
        view.setBackgroundColor(statusColor(context));
    }

    public static void setBackgroundInHeadColor(Context context, View view) {
        view.setBackgroundColor(headerColor(context));
    }

    public static void setNavBtnBackgroundInHeadColor(Context context, View view) {
        view.setBackgroundColor(headerColor(context));
    }

    public static void setBgTintDrawable(View view, int color) {
        if (view.getBackground() != null) {
            view.setBackground(tintDrawable(view.getBackground(), color));
        }
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, ColorStateList.valueOf(color));
        return wrapped;
    }

    public static void changeSeekbarColor(SeekBar seekBar, int color) {
        seekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public static int[] colorToArgb(int color) {
        return new int[]{Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
    }

    /** alpha 为百分比 */
    public static int colorChangeAlpha(int color, int alpha) {
        return Color.argb(alpha * 255 / 100, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** 灰色主题（纪念日） */
    public static void setViewGrayTheme(View view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public static void setActivityGrayTheme(Activity activity) {
        setViewGrayTheme(activity.getWindow().getDecorView());
    }

    // ---------------- 视图 ----------------

    /** XRefreshView 通用设置 */
    public static void setXrefreshViewBasicProperty(XRefreshView xRefreshView, boolean pullLoadEnable) {
        setXrefreshViewBasicProperty(xRefreshView, pullLoadEnable, false);
    }

    public static void setXrefreshViewBasicProperty(XRefreshView xRefreshView, boolean pullLoadEnable, boolean autoLoadMore) {
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(pullLoadEnable);
        xRefreshView.setAutoLoadMore(autoLoadMore);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
    }

    public static void showErrorView(ViewGroup rootView, RefreshListener listener) {
        rootView.addView(new NetErrorLayout(rootView.getContext(), listener));
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /** TabLayout 指示器宽度（dp）：通过每个 tab 的左右 margin 收窄 */
    public static void setTabWidth(final TabLayout tabLayout, final int margin) {
        tabLayout.post(() -> {
            ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                setMargins(strip.getChildAt(i), dip2px(tabLayout.getContext(), margin) / 2, 0, dip2px(tabLayout.getContext(), margin) / 2, 0);
            }
        });
    }

    public static void setViewCorner(Context context, View view, final int radiusDp) {
        final int radius = dip2px(context, radiusDp);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    public static AlertDialog.Builder getBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static void setUserHeadImg(Context context, ImageView imageView, String url) {
        if (isEmpty(url)) {
            imageView.setImageResource(R.drawable.default_head);
            return;
        }
        Picasso.with(context).load(url).placeholder(R.drawable.default_head).error(R.drawable.default_head).transform(new CircleTransform()).into(imageView);
    }

    public static void setGifImgView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void previewBigPics(Activity activity, List<String> urls, int position) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(new BigImgPresenter(activity, urls, "previewPics", String.valueOf(position)));
        dialog.show();
    }

    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static String saveTempPicFile(Context context, Bitmap bitmap) {
        File file = new File(context.getExternalCacheDir() == null ? context.getCacheDir() : context.getExternalCacheDir(), "share_temp.jpg");
        FilePathUtils.saveBitmapFile(bitmap, file);
        return file.getPath();
    }

    public static String saveDrawableToLoacal(Context context, int resId) {
        return saveTempPicFile(context, BitmapFactory.decodeResource(context.getResources(), resId));
    }

    // ---------------- 网页 ----------------

    public static void setBasicProperties(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setUserAgentString(settings.getUserAgentString() + " qingkcloud/" + AppContext.version());
    }

    /** 登录信息写入网页 cookie */
    public static void setWebViewCookie(Context context, String url) {
        if (isEmpty(url) || !url.startsWith("http")) { // cookies belong to web addresses, not javascript: or file: ones
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "customer_token=" + SharedPreUtils.getPreStringInfo(context, "user_token"));
        cookieManager.setCookie(url, "customer_id=" + SharedPreUtils.getPreStringInfo(context, "user_customerId"));
        cookieManager.setCookie(url, "appid=" + AppContext.appid());
        cookieManager.flush();
    }

    public static void cleanCookie(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    // ---------------- 登录 ----------------

    public static boolean isLogin(Context context) {
        return !isEmpty(SharedPreUtils.getPreStringInfo(context, "user_token"));
    }

    /** 未登录时跳转登录页并返回 true */
    public static boolean skipLoginPage(Context context) {
        if (isLogin(context)) {
            return false;
        }
        PageRouter.open(context, "loginPage", null, true);
        return true;
    }

    public static void cleanUserInfo(Context context) {
        for (String key : new String[]{"user_token", "user_customerId", "user_customerName", "user_customerImg", "user_localHeadImg"}) {
            SharedPreUtils.removePre(context, key);
        }
        AppContext.getInstance().setCustomerId("-1");
    }

    /** 登录过期（ret 201）时用保存的账号重新登录 */
    public static void auto_login(final Context context) {
        HashMap<String, String> params = params("customer", "login");
        params.put("username", encryptRSA(SharedPreUtils.getPreStringInfo(context, "userName")));
        params.put("password", SharedPreUtils.getPreStringInfo(context, "userPass"));
        params.put("loginType", SharedPreUtils.getPreIntInfo(context, "loginType") + "");
        send(context, getVerifyParams(params), results -> {
            if ("100".equals(GsonUtils.getNoteJsonString(results, "ret"))) {
                Customer customer = new Gson().fromJson(results, Customer.class);
                SharedPreUtils.setStringToPre(context, "user_token", customer.getBody().getToken());
                AppContext.getInstance().setCustomer(customer);
            } else {
                cleanUserInfo(context);
            }
        });
    }

    /** 绑定推送 device token 与账号 */
    public static void registerDeviceToken(Context context) {
        deviceToken(context, "addDeviceToken");
    }

    public static void unRegisterDeviceToken(Context context) {
        deviceToken(context, "removeDeviceToken");
    }

    private static void deviceToken(Context context, String method) {
        String token = SharedPreUtils.getPreStringInfo(context, "device_token");
        if (isEmpty(token)) {
            return;
        }
        HashMap<String, String> params = params("customer", method);
        params.put("devicetoken", token);
        send(context, params, null);
    }

    /** 是否有未读消息（message/unreadCount） */
    public static void isHasUnreadMessage(Context context, final UnreadMessageListener listener) {
        if (!isLogin(context)) {
            listener.onNoUnread();
            return;
        }
        send(context, params("message", "unreadCount"), results -> {
            String count = GsonUtils.getJsonString(GsonUtils.getNoteJsonString(results, "body"), "count");
            if (isNumeric(count) && Integer.parseInt(count) > 0) {
                listener.onHasUnread();
            } else {
                listener.onNoUnread();
            }
        });
    }

    /** 分享成功加积分（score/share），showToast 为 true 时提示获得的积分 */
    public static void shareAddScore(final Context context, final boolean showToast) {
        if (context == null || !isLogin(context)) {
            return;
        }
        send(context, params("score", "share"), results -> {
            String score = GsonUtils.getJsonString(GsonUtils.getNoteJsonString(results, "body"), "score");
            if (showToast && !isEmpty(score)) {
                ToaskShow.getInstance().ToastShow(context, null, score, "分享成功");
            }
        });
    }

    /** 本地浏览记录：key 类型_id，value 图片_标题_时间（"_" 以 "&&" 保存） */
    public static void addVisitHistory(Context context, String programId, String name, String programType, String img, String time) {
        SharedPreferences.Editor editor = context.getSharedPreferences("visitHistory", Context.MODE_PRIVATE).edit();
        editor.putString(programType + "_" + programId, (img == null ? "" : img.replace("_", "&&")) + "_"
                + (name == null ? "" : name.replace("_", "&&")) + "_" + time).apply();
    }

    // ---------------- 页面跳转 ----------------

    /** 节目类型对应的页面与参数（pageType 为页面类型） */
    static HashMap<String, String> programPage(String programType, String id) {
        HashMap<String, String> map = new HashMap<>();
        String pageType;
        switch (programType == null ? "" : programType) {
            case "liveVideo":
            case "liveAudio":
                pageType = "liveVideo".equals(programType) ? "liveVideoDetail" : "liveAudioDetail";
                map.put("videoType", programType);
                map.put("liveVideoID", id);
                break;
            case "video":
                pageType = "videoDetail";
                map.put("videoType", "video");
                map.put("videoID", id);
                break;
            case "categoryVideo":
                pageType = "categoryVideoDetail";
                map.put("videoType", "categoryVideo");
                map.put("categoryVideoID", id);
                break;
            case "audio":
                pageType = "audioDetail";
                map.put("videoType", "audio");
                map.put("audioID", id);
                break;
            case "news":
                pageType = "newsDetail";
                map.put("newsID", id);
                break;
            case "subject":
                pageType = "subjectDetailPage";
                map.put("subjectId", id);
                break;
            case "modern":
                pageType = "liveVideoBroadDetailPage";
                map.put("liveVidoBroadId", id);
                break;
            case "mixLive":
                pageType = "mixLive";
                map.put("liveVidoBroadId", id);
                break;
            case "questions":
            case "vote":
            case "signup":
            case "activity":
                pageType = "campaignDetail";
                map.put("activityId", id);
                break;
            case "egg":
            case "card":
            case "shake":
            case "answer":
            case "lottery":
                pageType = "lotteryDetailPage";
                map.put("activityId", id);
                break;
            case "imageText":
                pageType = "newsPicDetail";
                map.put("activityId", id);
                break;
            case "snap":
                pageType = "snapDetailPage";
                map.put("snapId", id);
                break;
            case "circel":
            case "topic":
                pageType = "topicDetailPage";
                map.put("topicId", id);
                break;
            case "siteApp":
                pageType = "mainAppInfoPage";
                map.put("appInfoId", id);
                break;
            default:
                return null;
        }
        map.put("pageType", pageType);
        return map;
    }

    private static void openProgram(Context context, String programType, String id, String appId) {
        HashMap<String, String> map = programPage(programType, id);
        if (map == null) {
            PrintLog.printDebug(TAG, "未知的节目类型:" + programType);
            return;
        }
        if (!isEmpty(appId)) {
            map.put("appId", appId);
        }
        PageRouter.open(context, map.get("pageType"), map, true);
    }

    /** 站点网页路径 /xxx-info/appid/id.html 对应的页面（见 BaseWebView.changeToActivity） */
    static HashMap<String, String> targetPageOfPath(String path) {
        if (isEmpty(path)) {
            return null;
        }
        String[] parts = path.replaceAll("^/+", "").split("/");
        if (parts.length < 3) {
            return null;
        }
        String id = parts[parts.length - 1].replaceAll("\\..*$", "");
        String[][] kinds = {{"live-info", "liveVideo"}, {"video-info", "video"}, {"classifyvideo-info", "categoryVideo"},
                {"audio-info", "audio"}, {"topic-info", "topic"}, {"circle-topic-info", "topic"}, {"photograph-info", "snap"},
                {"site-app-info", "siteApp"}, {"comprehensivelive-info", "mixLive"}, {"information-info", "news"}};
        for (String[] kind : kinds) {
            if (kind[0].equals(parts[0])) {
                return programPage(kind[1], id);
            }
        }
        return null;
    }

    public static void converToTargetUrl(Context context, String path) {
        HashMap<String, String> map = targetPageOfPath(path);
        if (map != null) {
            PageRouter.open(context, map.get("pageType"), map, true);
        }
    }

    /** 二维码/网页链接能在 APP 内打开时跳转并返回 true */
    public static boolean changeToActivity(Context context, String url) {
        if (isEmpty(url) || !url.contains(APP_ID)) {
            return false;
        }
        HashMap<String, String> map = targetPageOfPath(Uri.parse(url).getPath());
        if (map == null) {
            return false;
        }
        PageRouter.open(context, map.get("pageType"), map, true);
        return true;
    }

    /** 列表项跳转详情：pageStyle 为列表的页面类型 */
    public static void changeToPage(Context context, Object bean, String pageStyle) throws UnsupportedEncodingException {
        JsonObject item = new Gson().toJsonTree(bean).getAsJsonObject();
        String programType;
        String id;
        switch (pageStyle == null ? "" : pageStyle) {
            case "liveList":
                programType = field(item, "programType");
                id = field(item, "liveVideoId");
                break;
            case "videoColumnList":
            case "categoryVideo":
                programType = "videoColumnList".equals(pageStyle) ? "video" : "categoryVideo";
                id = field(item, "videoId");
                break;
            case "audioColumnList":
                programType = "audio";
                id = field(item, "audioId");
                break;
            case "newsList":
                programType = "news";
                id = field(item, "newsId");
                break;
            case "subjectList":
                programType = "subject";
                id = field(item, "subjectId");
                break;
            case "lotteryList":
            case "myGiftPage":
            case "moreGiftPage":
                programType = "lottery";
                id = field(item, "lotteryId");
                break;
            case "myCampaignListPage":
            case "moreCampaignPage":
                programType = "activity";
                id = field(item, "activityId");
                break;
            case "snapListPage":
                programType = "snap";
                id = field(item, "snapId");
                break;
            case "newsPicList":
                programType = "video".equals(field(item, "type")) ? "modern" : "imageText";
                id = field(item, "modernId");
                break;
            case "webSite":
            case "convergeGroup":
                HashMap<String, String> web = new HashMap<>();
                web.put("url", URLEncoder.encode(field(item, "webUrl"), "UTF-8"));
                PageRouter.open(context, "webView", web, true);
                return;
            default:
                programType = field(item, "programType");
                id = field(item, "programId");
        }
        openProgram(context, programType, id, field(item, "appId"));
    }

    private static String field(JsonObject item, String name) {
        JsonElement element = item.get(name);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
