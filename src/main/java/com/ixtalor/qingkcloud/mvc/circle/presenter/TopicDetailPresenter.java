/*
 * Shows one topic's detail as a header view. It inflates its layout, binds the child views, fills
 * them from a Topic in setDatas, and handles taps on the circle title, delete/report, reply order
 * and praise. "customer" topics show emoji text and a column of sized native images. Every other
 * type loads a local asset page into the WebView. loadWebContent injects the stored HTML through
 * the page's insertContent function, and setWebViewOnLoadFinish injects image scripts and fits the
 * WebView to its content. setDatas must run first, because it sets currentTopic, which the click
 * handlers and deleteTopic read, and it stores the HTML that loadWebContent rewrites.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.Topic;
import com.ixtalor.qingkcloud.comment.CommentModel;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.BaseWebView;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.general.commonview.dialog.ReportDialog;
import com.ixtalor.qingkcloud.general.listener.OrderListener;
import com.ixtalor.qingkcloud.general.listener.PraiseListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.JavaScriptInterface;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.circle.BigImageActivity;
import com.ixtalor.qingkcloud.mvc.circle.CircleDetailActivity;
import com.ixtalor.qingkcloud.mvc.circle.RecomActivity;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 话题 详情
 */
public class TopicDetailPresenter extends LinearLayout implements View.OnClickListener,PraiseListener{
    private static final String TAG = "TopicDetailPresenter";
    private LayoutInflater inflater;
    private Context context;
    @BindView(R.id.topic_circleImg) ImageView topicCircleImg;// 圈子图标
    @BindView(R.id.topic_circleTv) TextView topicCircleTitleView;//对应圈子名称
    @BindView(R.id.topic_head) RoundImageView headImgView;
    @BindView(R.id.topic_userVImg) ImageView topicVImg;
    @BindView(R.id.topic_userName) TextView nameView;//用户名称
    @BindView(R.id.topic_postTime) TextView timeView;//发言时间
    @BindView(R.id.works_status) TextView worksStatusView;// 作品状态
    @BindView(R.id.topic_deleteImg) ImageView deleteImgView;// 我的作品特有 作品删除
    @BindView(R.id.topic_deleteAndJuBao) TextView topicDeleteAndJuBao;
    @BindView(R.id.works_deletePart) LinearLayout deletePart;//作品删除父View
    @BindView(R.id.topic_zanImg) ImageView zanImg;// 点赞
    @BindView(R.id.topic_zanNum) TextView zanNum;// 点赞数量
    @BindView(R.id.topic_title) TextView titleView;//  底部 描述 title
    @BindView(R.id.topic_see_num) TextView seeNum;//  底部 浏览量
    @BindView(R.id.reply_orderImg) ImageView orderImgView;// 正序排列
    @BindView(R.id.topic_contentView) TextView contentView;
    @BindView(R.id.topic_imgLayout) LinearLayout imgLayout;  // 底部内容视图
    @BindView(R.id.topic_web) public BaseWebView webView;
    @BindView(R.id.topic_orderPart) RelativeLayout orderPart;
    @BindView(R.id.topic_see_part) LinearLayout topicSeeNumPart;// 浏览量视图 父view
    @BindView(R.id.topic_zanLayout) RelativeLayout topicZanLayout;// 点赞 父view
    @BindView(R.id.topic_circleTitlePart) RelativeLayout topicCircleTitlePart;//圈子名称 父view
    /**
     * Local page loaded into the WebView for non-customer topics; the script call in
     * loadWebContent expects this page to define insertContent.
     */
    private static final String SETUP_HTML = "file:///android_asset/annDetail.html";
    /**
     * Raw HTML copied from the topic's content text in the WebView branch of setDatas, then
     * rewritten in place and injected by loadWebContent.
     */
    private String webContent;
    /**
     * Set by setDatas and read by every click handler and by deleteTopic.
     */
    private Topic currentTopic;// 当前的 话题
    /**
     * Only the two-argument constructor sets this; deleteTopic matches it against
     * "circleDetailPage" and "recomTopicList" to pick the result intent, so after XML inflation it
     * stays null.
     */
    private String pageFrom;// 页面跳转的来源 ：
    public static final int ADD_TOPIC_REPLY = 8;


    //保存来自回复-图标的状态，默认是asc正序
    private String orderType = "asc";
    //回复排序的回调
    private OrderListener orderListener;


    /**
     * Used when inflated from XML, so pageFrom stays null.
     */
    public TopicDetailPresenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }


    /**
     * Programmatic constructor that also records which page opened this one.
     */
    public TopicDetailPresenter(Context context, String pageFrom) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.pageFrom = pageFrom;
        initView();
    }

    private void initView() {
        inflater.inflate(R.layout.topic_detail_toplayout, this);
        ButterKnife.bind(this);
        AutoUtils.auto(this);
        topicZanLayout.setOnClickListener(this);
        deletePart.setOnClickListener(this);
    }


    ////////// 为了点击图片放大  在js 中添加 代码
    //webView获取图片的src模版
    private void addImageClickListner() {
        // Joins every img src into one comma string, then gives each image an onclick that calls
        // the Java object registered as imagelistner in setDatas. The inner function is needed
        // because var is function-scoped, so without it every handler would see the final i. It
        // only reaches images present when it runs.
        String js = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var imgurls;"
                + "for(var i=0;i<objs.length;i++)  {imgurls = imgurls + \",\" +objs[i].src; }"
                + "for(var i=0;i<objs.length;i++)  {(function(i){    objs[i].onclick=function()     "
                + " {          window.imagelistner.openImage(imgurls,i);      }  })(i);}})()";

        webView.loadUrl(js);
    }

    //方法一：通过循环的方式
    private void imgReset() {
        // Caps each image at the page width with auto height, so wide images shrink inside the
        // WebView and keep their aspect ratio.
        String js = "javascript:(function(){var objs = document.getElementsByTagName('img');"
                + "var length = objs.length; "
                + "for(var i=0;i<length;i++)  "
                + "{var img = objs[i];       "
                + "img.style.maxWidth = '100%'; img.style.height = 'auto';  "
                + "}"
                + "})()";
        webView.loadUrl(js);
    }

    /**
     * Posts to the UI thread because WebView calls must run there, then rewrites webContent so it
     * can sit inside a single-quoted JavaScript string.
     */
    public void  loadWebContent() {
        ((BaseActivity)context).runOnUiThread(new Runnable() {
            @Override public void run() {
                // Turns ng-click handlers into plain onclick attributes.
                webContent = webContent.replaceAll("ng-click", "onclick");
                // The dollar sign is escaped because replaceAll treats its first argument as a
                // regex.
                webContent = webContent.replaceAll("\\$event", "this");
                // In a regex replacement, four Java backslashes yield one literal backslash, so
                // 'http becomes \'http and g' becomes g\'.
                webContent = webContent.replaceAll("'http", "\\\\'http").replaceAll("g'", "g\\\\'");
                // Unlike the lines above, replace works on literal text: ", '" becomes ",null" and
                // "'," becomes ",".
                webContent = webContent.replace(", '", ",null");
                webContent = webContent.replace("',", ",");
                // Escapes the quotes around the Microsoft YaHei font name; a space is appended
                // after Microsoft.
                webContent = webContent.replace("'Microsoft", "\\'Microsoft ");
                webContent = webContent.replace("YaHei'", "YaHei\\'");
                // Any single quote still left becomes an HTML entity, so it cannot end the
                // single-quoted argument built below.
                webContent= webContent.replace("'", "&apos;");
                // The content is the third argument of insertContent, wrapped in single quotes.
                webView.loadUrl("javascript:insertContent('', '', '" + webContent + "')");
            }
        });
    }

    /**
     * 当webview 加载完成之后 ,回调处理 父控件的高度
     */
    public void setWebViewOnLoadFinish() {
        // Both scripts run once, at the moment of this call, against whatever page is loaded then;
        // they are not rerun in onPageFinished.
        imgReset();
        addImageClickListner();
        webView.setWebLoadCallback(new BaseWebView.WebLoadCallback() {
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override public void onPageFinished(WebView view, String url) {
                LogUtils.d("onPageFinished: ");
                webView.postDelayed(new Runnable() {
                    //这里一定要延时。要不下面的getContentHeight取到的高度可能不是正真充满屏幕的高度
                    @Override public void run() {
                        //此方法千万不能再onPageFinished里面执行
                        webView.measure(0, 0);
                        // getContentHeight is in CSS pixels and getScale converts it to screen
                        // pixels; for example 1000 × 2.0 gives 2000.
                        int measuredHeight = (int)(webView.getContentHeight() * webView.getScale());
                        LogUtils.d("onPageFinished:--measuredHeight-- " + measuredHeight);
                        ViewGroup.LayoutParams linearParams = webView.getLayoutParams(); //取控件当前的布局参数
                        // Fixes the WebView's height to its full content height, so the whole page
                        // shows at once.
                        linearParams.height = measuredHeight; // 控件的高设成内容高度
                        webView.setLayoutParams(linearParams); // 使设置好的布局参数应用到webView
                        // Re-measures the header and re-applies its own unchanged params;
                        // setLayoutParams requests a new layout, so the parent picks up the taller
                        // WebView.
                        measure(0, 0);
                        ViewGroup.LayoutParams linearLayoutParams = getLayoutParams(); //取控件当前的布局参数
                        setLayoutParams(linearLayoutParams);
                    }
                }, 300);
            }
        });
    }


    /**
     * 设置datas
     */
    public void setDatas(final Topic bean) {
        currentTopic = bean;
        // Any status other than "publish", null included, counts as unpublished: the circle title
        // and praise are hidden and "未通过" (examineNo) or "审核中" is shown.
        if (!"publish".equals(bean.getStatus())) {
            topicCircleTitlePart.setVisibility(GONE);
            topicZanLayout.setVisibility(GONE);
            if ("examineNo".equals(bean.getStatus())) {
                worksStatusView.setText("未通过");
            } else {
                worksStatusView.setText("审核中");
            }
            worksStatusView.setVisibility(View.VISIBLE);
        } else {
            topicCircleTitlePart.setVisibility(VISIBLE);
            topicZanLayout.setVisibility(VISIBLE);
            worksStatusView.setVisibility(GONE);
            // orderPart is made visible in this branch but never hidden in the other.
            orderPart.setVisibility(View.VISIBLE);
            topicCircleTitleView.setText(bean.getCircelName());
            if (!CommonUtils.isEmpty(bean.getCircelImg())) {
                Picasso.with(context)
                    .load(bean.getCircelImg())
                    .placeholder(R.mipmap.paike_listdefault)
                    .error(R.mipmap.paike_listdefault)
                    .config(Bitmap.Config.RGB_565)
                    .into(topicCircleImg);
            } else {
                topicCircleImg.setImageResource(R.mipmap.ic_launcher);
            }
            // The circle area is tappable only for published topics.
            topicCircleTitlePart.setOnClickListener(this);
        }    // 点击之后进入 圈子详情
        // The label set here is what onClick later reads to choose between deleting and reporting.
        if ("true".equals(bean.getCanDel())) {
            deleteImgView.setVisibility(View.VISIBLE);
            topicDeleteAndJuBao.setText("删除");
        } else {
            deleteImgView.setVisibility(View.GONE);
            topicDeleteAndJuBao.setText("举报");
        }
        titleView.setText(bean.getTopicTitle());

        if (1 == bean.getShowVisit()) {
            seeNum.setText(bean.getVisitCount());
            topicSeeNumPart.setVisibility(View.VISIBLE);
        } else {
            topicSeeNumPart.setVisibility(GONE);
        }
        // There is no else branch, so a topic that is not praised keeps the icon from the layout.
        if ("true".equals(currentTopic.getIsPraise())) {
            zanImg.setImageResource(R.mipmap.ic_quanzixq_yizan);
        }
        // An empty or "0" count shows the word "赞" in place of a number.
        if (!CommonUtils.isEmpty(currentTopic.getPraiseCount()) && !"0".equals(currentTopic.getPraiseCount())) {
            zanNum.setText(currentTopic.getPraiseCount());
        } else {
            zanNum.setText("赞");
        }
        //---------------取当前登录用户名，头像
        String name_head = SharedPreUtils.getPreStringInfo(context, bean.getTopicId());
        PrintLog.printDebug(TAG, "--name_head--" + name_head);
        // The cached value, keyed by topic ID, has the form name&_&headImage. Exactly two parts
        // give a name and a trimmed image: "Ann&_&a.png " gives Ann and "a.png". Any other count
        // gives only the first part as the name: "Ann" gives Ann and an empty image.
        String localHeadImg = "";
        String localName = "";
        if (!CommonUtils.isEmpty(name_head)) {// 当上一个页面存入发表话题之后，缓存到本地 用户状态 以当前的话题ID 为key 存入
            if (2 != name_head.split("&_&").length) {
                localName = name_head.split("&_&")[0];
            } else {
                localName = name_head.split("&_&")[0];
                localHeadImg = name_head.split("&_&")[1].trim();
            }
            PrintLog.printDebug(TAG, "--localName--" + localName + " ===localHeadImg== " + localHeadImg);
        }
        // The name comes first from the server, then from the cache, else "用户" followed by
        // CommonUtils.randomNum(11).
        if (CommonUtils.isEmpty(bean.getCustomerName())) {
            if (!CommonUtils.isEmpty(name_head)) {
                nameView.setText(localName); // 没有 设置别名 获取登录的名称
            } else {
                nameView.setText("用户" + CommonUtils.randomNum(11));
            }
        } else {
            nameView.setText(bean.getCustomerName());
        }
        //------------------------头像加载判断
        if (CommonUtils.isEmpty(bean.getCustomerImg())) {
            // If the server has no head image, the cached one is used, which may be an empty
            // string.
            CommonUtils.setUserHeadImg(context,headImgView, localHeadImg);
        } else {
            CommonUtils.setUserHeadImg(context,headImgView, bean.getCustomerImg());
        }

        timeView.setText(bean.getCreateTime());
        // Only "customer" topics use native text and images; any other type, null included, goes
        // to the WebView branch.
        if ("customer".equals(bean.getTopicType())) {// 普通话题
            // Removes images from an earlier setDatas call so they don't stack up.
            imgLayout.removeAllViews();
            webView.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
            try {
                // An IOException from emoji parsing is only logged, so the text may stay unset.
                com.tb.emoji.EmojiParser.showEmojiText(contentView, bean.getContentText(), context, bean.getContentText().length(), false);
            } catch (IOException e) {
                PrintLog.printDebug(TAG, e.getMessage());
            }

            final String contentImg = bean.getContentImg();// 正常问题所带的图片信息：  车标-2 ：http://ww.baidu.com/vi/asdf.jpg?width=111&height=33,
            if (!CommonUtils.isEmpty(contentImg)) {
                int width, height;// 图片宽度，
                imgLayout.setVisibility(VISIBLE);
                // Entries are separated by commas, each a URL followed by ?width=W&height=H.
                String[] images = contentImg.split(",");
                String imgurl;//
                for (int i = 0, size = images.length; i < size; i++) {
                    imgurl = images[i].split("\\?")[0];
                    //取出限定宽高参数
                    PrintLog.printDebug(TAG, "==imgurl :" + imgurl);
                    // A missing query, fewer than two &-parts or a non-numeric value throws, and
                    // the entry is skipped with no view added. A key with the wrong name instead
                    // sets that dimension to 0.
                    try {
                        String wParam = images[i].split("\\?")[1];//图片加载时通过链接后面参数限定宽高
                        String[] params = wParam.split("&");
                        if ("width".equals(params[0].split("=")[0])) {
                            width = Integer.parseInt(params[0].split("=")[1]);
                        } else {
                            width = 0;
                        }

                        if ("height".equals(params[1].split("=")[0])) {
                            height = Integer.parseInt(params[1].split("=")[1]);
                        } else {
                            height = 0;
                        }
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        continue;//链接没有可用的宽高参数，无法限定尺寸
                    }
                    PrintLog.printDebug(TAG, "==width=== :" + width + "====height:=" + height);
                    // Screen width less 56 pixels of margin and padding.
                    int maxwidth = CommonUtils.getScreenWidth(context) - 56; //左margin -(畅所欲言的 margin+ padding)
                    // Shrinks proportionally: with maxwidth 1024, a 2048×1000 image becomes
                    // 1024×500. Integer division truncates.
                    if (width > maxwidth) {
                        height = height * maxwidth / width;
                        width = maxwidth;
                    }
                    // Then caps the height: 1024×3840 becomes 512×1920.
                    if (height > 1920) {// 最大高度：1920
                        width = width * 1920 / height;
                        height = 1920;
                    }
                    ImageView imgview = new ImageView(context);
                    // The view size is scaled by AutoUtils' per-pixel factors, while Picasso
                    // resizes the bitmap to the unscaled width and height and fits it with
                    // centerInside.
                    final LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((int)(width * AutoUtils.getPercentWidth1px()),
                        (int)(height * AutoUtils.getPercentHeight1px()));
                    linearParams.setMargins(0, 0, 0, 24);//上下左右边距
                    imgview.setLayoutParams(linearParams);
                    Picasso.with(context)
                        .load(imgurl)
                        .placeholder(R.mipmap.paike_listdefault)
                        .error(R.mipmap.paike_listdefault)
                        .config(Bitmap.Config.RGB_565)
                        .resize(width, height)
                        .centerInside()
                        .into(imgview);
                    imgLayout.addView(imgview);
                    // The anonymous listener needs a final copy of i. Because i counts every
                    // entry, skipped ones included, it stays an index into the full contentImg
                    // string passed on.
                    final int finalI = i;
                    imgview.setOnClickListener(new OnClickListener() {
                        @Override public void onClick(View v) {
                            changeToBigPic(contentImg, finalI);
                        }
                    });
                }
            }
            // The badge is hidden for customer topics and shown in the WebView branch.
            topicVImg.setVisibility(View.GONE);
        } else {
            PrintLog.printDebug(TAG, "==webview 加载 ==");
            topicVImg.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            imgLayout.setVisibility(View.GONE);
            // Only the template is loaded here; the content itself is injected later by
            // loadWebContent.
            webView.loadUrl(SETUP_HTML);
            webContent = bean.getContentText();
            // The name imagelistner matches the object the script in addImageClickListner calls.
            webView.addJavascriptInterface(new JavaScriptInterface(context), "imagelistner");
        }
    }

    /**
     * 大图显示当前位置，和全部图集
     */
    private void changeToBigPic(String imgUrls, int selectNum) {
        // Passes the whole comma-separated string and the tapped index, as a string, to the
        // full-screen viewer.
        PrintLog.printDebug(TAG, "==selectNum===" + selectNum);
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("imgurl", imgUrls);
        intent.putExtra("currentNum", Integer.toString(selectNum));
        context.startActivity(intent);
    }

    /**
     * 删除话题
     */
    private void deleteTopic() {
        PrintLog.printDebug(TAG, "删除我的帖子 ");
        // Request parameters name the model, the action and the topic to remove.
        HashMap params = new HashMap<>();
        params.put("model", "topic");
        params.put("method", "delete");
        params.put("topicId", currentTopic.getTopicId());

        ApiRequest<String> request = new ApiRequest<>(context);
        request.request(params, new ListLoadCallback() {
            @Override
            public void loadList(List bean) {

            }

            @Override
            public void retLoad(String ret) {

            }

            @Override
            public void loadString(String string) {
                // Reads results.ret and results.msg; only ret "100" counts as success, and the
                // unquoted msg is shown either way.
                String results = GsonUtils.getNoteJsonString(string, "results");
                String ret = GsonUtils.getNoteJsonString(results, "ret");
                String msg = CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(results, "msg"));
                PrintLog.printDebug("WorksDetailTopPresenter", "删除帖子 ：ret = " + ret);
                if ("100".equals(ret)) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    // 跳转 通知 上一个页面 刷新 话题 列表 1.圈子 详细 2. 推荐列表
                    Intent intent = null;
                    // The result intent depends on pageFrom; for "recomTopicList" a stored boolean
                    // chooses between two screens, and any other value leaves the intent null.
                    if ("circleDetailPage".equals(pageFrom)) {
                        intent = new Intent(context, CircleDetailActivity.class);
                    } else if ("recomTopicList".equals(pageFrom)) {
                        if (SharedPreUtils.getPreBooleanInfo(context, "qucpuxwfqcxusxawbtotufcwdbxurfap_hasLiveModel"))
                            intent = new Intent(context, HomePageActivity.class);
                        else {
                            intent = new Intent(context, RecomActivity.class);
                        }
                    }
                    ((Activity)context).setResult(Activity.RESULT_OK, intent);
                    ((Activity)context).finish();
                } else {
                    ToaskShow.showToast(context, msg, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void systemError(Request request, String errorMsg, Exception e) {
                // Transport or system failures show a fixed failure message.
                ToaskShow.showToast(context, "删除失败", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topic_circleTitlePart:
                // 跳圈子详情
                PrintLog.printDebug(TAG, "跳转到圈子详情页");
                HashMap<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("circleId", currentTopic.getCircelId());
                // Opens the circle page through the router, passing the topic's circle ID.
                PageRouter.open(context, "circleDetailPage", paramsMap, true);
                break;
            case R.id.works_deletePart:// 删除/ 举报
                // Deleting and reporting both require a network connection first.
                if (CommonUtils.isNetOk(context)) {
                    // Decides from the label text set in setDatas.
                    if ("删除".equals(topicDeleteAndJuBao.getText().toString())) {
                        // 只有删除 需要 填写理由
                        View view = LayoutInflater.from(context).inflate(R.layout.delete_topic_dialog, null);
                        // Only the confirm button deletes; cancel just dismisses the dialog.
                        CommonUtils.getBuilder(context)
                            .setView(view)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteTopic();// 删除当前话题
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                    } else {
                        // The report dialog opens only when CommonUtils.skipLoginPage returns
                        // false.
                        if (!CommonUtils.skipLoginPage(context))
                            new ReportDialog(context, R.style.Dialog_Fullscreen, currentTopic.getTopicId(), currentTopic.getTopicTitle(), "topic").show();
                    }
                } else {
                    ToaskShow.showToast(context, "网络已断开，请联网后重试", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.reply_orderImg:  // 排序 点击状态：上、下
                PrintLog.printDebug(TAG, "切换列表正序还是倒序");
                if (CommonUtils.isNetOk(context)) {
                    // Switches between asc and desc, swaps the icon and passes the new value to
                    // the listener if one is set.
                    if ("asc".equals(orderType)) {
                        orderImgView.setImageResource(R.mipmap.bt_pinglun_zhengxu);
                        orderType = "desc";
                    } else {
                        orderImgView.setImageResource(R.mipmap.bt_pinglun_daoxu);
                        orderType = "asc";
                    }
                    if (orderListener != null) {
                        orderListener.setOrderStatus(orderType,null);
                    }
                } else {
                    ToaskShow.showToast(context, "网络已断开，请联网后重试", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.topic_zanLayout:
                if (!CommonUtils.isNetOk(context)) {
                    ToaskShow.showToast(context, "网络已断开，请稍后重试", Toast.LENGTH_SHORT);
                    return;
                }
                // Only the exact string "false" allows praising; null or any other value shows the
                // already-praised toast.
                if ("false".equals(currentTopic.getIsPraise())) {// 点赞 赞+1
                    zanImg.setImageResource(R.mipmap.ic_quanzixq_yizan);
                    // Updates the display before the request: an empty count shows 1, a numeric
                    // count shows one more, and other text is left as it is.
                    if (CommonUtils.isEmpty(currentTopic.getPraiseCount())) {
                        zanNum.setText("1");
                    } else {
                        if (CommonUtils.isNumeric(currentTopic.getPraiseCount())) {
                            int count = Integer.parseInt(currentTopic.getPraiseCount()) + 1;
                            zanNum.setText(Integer.toString(count));
                        }
                    }
                    CommentModel cmodel = new CommentModel(context);
                    // Passes this object as the PraiseListener for the result.
                    cmodel.praise(currentTopic.getTopicId(), "topic", this);// 传入上下文和回调
                } else {
                    ToaskShow.showToast(context, "您已经赞过了呢", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Both callbacks only log, so the icon and count set in onClick stay as they are on success or
     * failure.
     */
    @Override
    public void prizeSuccessListener(String response) {
        PrintLog.printDebug(TAG, "===话题点赞成功 ===");
    }

    @Override
    public void prizeErroListener() {
        PrintLog.printDebug(TAG, "===话题点赞失败 ===");
    }


    /**
     * 设置排序按钮是否可点击
     *
     * @param b 是否可点击
     */
    public void setButtonClickable(boolean b) {
        // Setting a listener makes the view clickable, so setClickable must come after it for a
        // false value to hold. Taps on the order icon do nothing until this method is called.
        orderImgView.setOnClickListener(this);
        orderImgView.setClickable(b);
    }

    /**
     * 设置listener到presenter
     */
    public void setOrderListener(OrderListener listener) {
        // This listener receives each new sort order from the order icon.
        this.orderListener = listener;
    }
}
