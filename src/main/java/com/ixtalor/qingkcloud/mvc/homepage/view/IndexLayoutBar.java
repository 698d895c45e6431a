/*
 * Builds one home-page grid section from a LayoutBar configuration. The three-argument constructor
 * sizes a GridLayout from the screen width, column count and page count, then adds one cell per
 * configured layout entry showing a picture, text or both. When the total page count exceeds one,
 * the grid is several screens wide and a MyPageIndicator is wired to the PageView that holds it.
 * Each cell's click handler first tries to switch to a matching home tab, and otherwise opens a
 * destination chosen from its target URL. The computed grid height is kept in totalHeight for
 * callers.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.LayoutBar;
import com.ixtalor.qingkcloud.general.commonview.PageView;
import com.ixtalor.qingkcloud.general.pagegridview.MyPageIndicator;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.Constants;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.GlideUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.WxLaunchMiniUtil;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.mainstation.DiscoveryActivity;
import com.ixtalor.qingkcloud.mvc.qingkhao.QkhHomeActivity;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页栏目组件
 */
public class IndexLayoutBar extends RelativeLayout {

    private static final String TAG = "IndexLayoutBar";
    /**
     * Configuration the grid is built from. It is null for the XML and one-argument constructors,
     * and in that case initLayoutBarView stops right after inflating.
     */
    private LayoutBar layoutBar;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set to 0 when more than one page is shown or when showCellSpace is "1". It feeds the cell
     * sizes, the total height and the cell margins.
     */
    private int space = 10;/**格子之间的间距
     **/
    private ViewGroup contentView;
    private GridLayout indexLayoutBar;
    private MyPageIndicator pageindicator;
    private PageView contentGridView;
    private Boolean isLiangping;//是否为双联屏
    private Boolean isMargin;//是否需要布局margin值
    private int paddingNum;//格子四周的内边距
    private List<RelativeLayout> relativeLayoutList=new ArrayList<>();
    /**
     * Converts the auto-layout attributes of children before each measure pass; see onMeasure.
     */
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);//自适应
    private int totalHeight;//组件的高度
    /**
     * 广告样式，拼接到跳转地址中
     */
    private String ad_style = "1";

    /**
     * Returns the height computed during construction, or a value stored later through
     * setTotalHeight. It stays 0 when no LayoutBar was given.
     */
    public int getTotalHeight() {
        return totalHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children's auto-layout sizes are adjusted before the superclass measures them, so the
        // measure pass sees the scaled values. This is skipped in the layout editor preview.
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTotalHeight(int totalHeight) {
        this.totalHeight = totalHeight;
    }

    @Override
    public AutoRelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoRelativeLayout.LayoutParams(getContext(), attrs);
    }

    /**
     * Values of LayoutBar.Layout.getStyle() that select how a cell is filled. A style matching
     * none of the three strings still adds the cell, but its inner layout stays empty.
     */
    public enum Style {
        PIC("pic"), TEXT("text"), PICTEXT("picText");
        private final String styleString;

        private Style(String s) {
            this.styleString = s;
        }
    }

    /**
     * Used for XML inflation. It leaves layoutBar null, so only the inflated views are looked up.
     */
    public IndexLayoutBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        isLiangping = false;
        isMargin=false;
        inflater = LayoutInflater.from(context);
        initLayoutBarView();
    }

    /**
     * The only constructor that supplies a LayoutBar, so the only one that builds the grid.
     * ad_style is appended to non-webView target URLs on click.
     */
    public IndexLayoutBar(Context context, LayoutBar layoutBar, String ad_style) {
        super(context);
        this.context=context;
        isLiangping = false;
        isMargin=false;
        this.layoutBar = layoutBar;
        this.ad_style = ad_style;
        inflater = LayoutInflater.from(context);
        initLayoutBarView();
    }

    public IndexLayoutBar(Context context) {
        super(context);
        this.context=context;
        isLiangping = false;
        isMargin=false;
        inflater = LayoutInflater.from(context);
        initLayoutBarView();
    }

    /**
     * 初始化控件，区分是不是双联屏
     */
    private void initLayoutBarView() {
        // Inflates into this view itself, so contentView is this layout and the lookups below find
        // the inflated children.
        contentView = (ViewGroup) inflater.inflate(R.layout.index_gridlayoutbar, this);
        AutoUtils.auto(this);
        indexLayoutBar = contentView.findViewById(R.id.index_gridlayout);
        pageindicator = (MyPageIndicator) contentView.findViewById(R.id.pageindicator);
        contentGridView = (PageView) contentView.findViewById(R.id.contentGridView);
        // Without a configuration there is nothing to size or fill, so the views stay as inflated.
        if (layoutBar == null) {
            return;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);//获得窗口的服务
        indexLayoutBar.setColumnCount(layoutBar.getColumns());//设置列数
        indexLayoutBar.setRowCount(layoutBar.getRows());//设置行数
        indexLayoutBar.setOrientation(GridLayout.HORIZONTAL);//设置横向排列
        // The grid's id is 11110, and item view ids are counted upward from the same number
        // further down.
        indexLayoutBar.setId(11110);
        indexLayoutBar.setBackgroundColor(Color.WHITE);
        // paddingNum is 5 design pixels scaled to the screen width.
        paddingNum=(int)(5*AutoUtils.getPercentWidth1px());//相对于组件的间距
        PrintLog.printDebug("--indexlayoutbar--", "totalpage:" + layoutBar.getTotalpage());
        LogUtils.d(TAG,"initLayoutBarView--layoutBar:" + layoutBar);
        // A missing or empty totalpage means one page. A non-numeric value lands in the catch
        // block and is also treated as one page with the indicator hidden.
        int total=1;//总共显示的屏幕数量
        try {
            if (!CommonUtils.isEmpty(layoutBar.getTotalpage())) {
                total = Integer.parseInt(layoutBar.getTotalpage());
            }
            // With more than one page the grid is as wide as total screens, cell spacing is forced
            // to 0, and the indicator is shown and given the page count.
            if (total > 1) {
                //双联屏
                contentGridView.setPageIndicator(pageindicator);
                isLiangping = true;
                space = 0;
                pageindicator.setVisibility(VISIBLE);
                pageindicator.setPageCount(total);//设置页数
            } else {

                isLiangping = false;
                pageindicator.setVisibility(GONE);
            }
        } catch (Exception e) {
            isLiangping = false;
            e.printStackTrace();
            pageindicator.setVisibility(GONE);
            PrintLog.printError(TAG, e.getMessage());
            total = 1;
        }
        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT);// 布局的整体参数
        int widthSize;
        int cellWidth, cellHeight;
        if (isLiangping) {//双联屏幕的情况
            // Example: a 1080-pixel screen with totalpage 2 gives a 2160-pixel-wide grid.
            params.width = CommonUtils.getScreenWidth(context) * total;
        } else {//正常
            params.width = CommonUtils.getScreenWidth(context);
        }
        //组件与屏幕的大小
        widthSize = params.width;

        // showCellSpace "1" removes the gaps between cells. Otherwise a multi-page grid sets
        // isMargin, so each cell is padded by paddingNum instead, since space is already 0 there.
        if (!CommonUtils.isEmpty(layoutBar.getShowCellSpace())&&"1".equals(layoutBar.getShowCellSpace())){
            space=0;
        }else {
            if (isLiangping) {
                isMargin=true;
            }
        }
         // Cell size depends on the column count. With a 1080-pixel width and space 10, one column
         // gives 1070 × 360. Three columns give (1080 − 4·10)/3 = 346 wide and 1040/3 = 346 high.
         // Beyond three columns the width is divided by 4 whatever the count, giving a square
         // cell, e.g. (1080 − 5·10)/4 = 257 for four columns.
         if (layoutBar.getColumns() == 1) {//布局是1列的情况
            cellWidth = widthSize - space;//子Item的宽  单个格子的尺寸
            cellHeight = widthSize / 3;//子Item的高 单个格子的尺寸
        } else if (layoutBar.getColumns() <= 3){//列数小于等于三个
            cellWidth = (widthSize - (layoutBar.getColumns() + 1) * space) / layoutBar.getColumns();//子Item的宽
            cellHeight = (widthSize - (layoutBar.getColumns() + 1) * space) / 3;//子Item的高
        }else{
            // For multi-page grids the column count is split across the pages and widths use one
            // screen, but space is 0 there. So 8 columns over 2 pages on a 1080-pixel screen give
            // 1080/4 = 270.
            if (isLiangping) {
                cellWidth = (CommonUtils.getScreenWidth(context) - ((layoutBar.getColumns() / total) + 1) * space) / 4;//xu要减去亮屏上格局之间的间距
            } else {
                 cellWidth = (CommonUtils.getScreenWidth(context) - (layoutBar.getColumns() + 1) * space) / 4;//子Item的宽
            }
             cellHeight = cellWidth;//子Item的高
        }
        params.setMargins(0, 0, 0, 0);
        // Height counts one space per row: 2 rows of 346-high cells with space 10 give 2 × 356 =
        // 712 pixels, which is also stored in totalHeight.
        params.height = (layoutBar.getRows() * (cellHeight + space));
        totalHeight=params.height;
        //设置布局参数
        indexLayoutBar.setLayoutParams(params);

        // Multi-page grids first get a transparent one-cell placeholder at every row and column
        // position, padded by paddingNum when isMargin is set, before the configured cells are
        // added.
        if (isLiangping) {
            for (int h = 0; h < layoutBar.getRows(); h++) {
                for (int w = 0; w < layoutBar.getColumns(); w++) {
                    GridLayout.LayoutParams glp = new GridLayout.LayoutParams();
                    glp.width = cellWidth;
                    glp.height = cellHeight;
                    glp.columnSpec = GridLayout.spec(w, 1);
                    glp.rowSpec = GridLayout.spec(h, 1);
                    glp.setMargins(space, space, space, space);
                    glp.setGravity(Gravity.FILL);
                    RelativeLayout relativeLayout = new RelativeLayout(context);
                    LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    relativeLayout.setLayoutParams(relativeLayoutParams);
                    if (isMargin) {//设置间距
                        relativeLayout.setPadding(paddingNum, paddingNum, paddingNum, paddingNum);
                    }
                    relativeLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                    indexLayoutBar.addView(relativeLayout, glp);
                }
            }
        }
        //遍历组件内容
        if (layoutBar.getLayoutList() != null) {
            // Item ids continue from the grid's id. Each entry takes two consecutive ids, the
            // first for its image and the next for its text, so the first entry uses 11111 and
            // 11112 and the second 11113 and 11114.
            int index = 11110;
            for (final LayoutBar.Layout layout : layoutBar.getLayoutList()) {
                int id = ++index;
                // The coordinate must hold at least four comma-separated integers: start column,
                // start row, column span w and row span h. For example, "1,0,2,1" places a cell
                // two columns wide and one row high at column 1 of row 0.
                String[] arr = layout.getCoordinate().split(",");
                int w = Integer.parseInt(arr[2]);
                int h = Integer.parseInt(arr[3]);
                //外部框布局
                RelativeLayout relativeLayout = new RelativeLayout(context);
                LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                relativeLayout.setLayoutParams(relativeLayoutParams);
                //内部框布局
                final RelativeLayout innerrl = new RelativeLayout(context);
                LinearLayout.LayoutParams innerrparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                innerrl.setLayoutParams(innerrparams);

                // The background is applied only for a non-null, non-empty value, which must be a
                // colour string that Color.parseColor accepts.
                if (layout.getLayoutBgcolor() != null) {
                    if (!"".equals(layout.getLayoutBgcolor())) {
                        innerrl.setBackgroundColor(Color.parseColor(layout.getLayoutBgcolor()));
                    }
                }
                relativeLayout.addView(innerrl);
                //图片
                ImageView imageView = new ImageView(context);
                RelativeLayout.LayoutParams imageparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                imageparams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                imageView.setId(id);

                GlideUtils.loadImageOrGifDefaultView(layout.getImg(), imageView, R.drawable.shape_default);
                //名称标签设置
                TextView textView = new TextView(context);
                RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // The text is placed below the view whose id is the image's. In the
                // picture-and-text style both share one parent, so the label ends up under the
                // image.
                textparams.addRule(RelativeLayout.BELOW, id);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setLines(1);

                textView.setText(CommonUtils.convertTitle5(layout.getName()));
                String fontSize = layout.getFontSize();
                try {
                    // Label alignment changes only when a name position is given: left, right, or
                    // centred for any other value.
                    if (!CommonUtils.isEmpty(layout.getNamePosition())) {
                        if ("left".equals(layout.getNamePosition())) {
                            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        } else if ("right".equals(layout.getNamePosition())) {
                            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        } else {
                            textView.setGravity(Gravity.CENTER);
                        }
                    }
                    // A decimal size is truncated to the part before the dot, so "14.5" becomes
                    // 14, and an empty size becomes 14 sp. If parsing fails, the label keeps its
                    // default text size and fontSize is reset to "14" so the image sizing below
                    // can still parse it.
                    if (!CommonUtils.isEmpty(fontSize)) {
                        if (fontSize.contains(".")) {
                            fontSize = fontSize.split("\\.")[0];
                        }
                    } else {
                        fontSize = "14";
                    }
                    textView.setTextSize(Integer.parseInt(fontSize));
                } catch (Exception e) {
                    fontSize = "14";
                    e.printStackTrace();
                }
                // Advancing index past the text id keeps the next entry's image id from colliding
                // with this one.
                index = ++id;
                textView.setId(id);
                //点击事件
                innerrl.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("--indexlayoutbar---onclick---layoutBar:"+ GsonUtils.toJsonString(layoutBar));
                        // Rapid repeat taps are ignored.
                        if (CommonUtils.isFastClick()) {
                            return;
                        }
                        String targetUrl = layout.getTargetUrl();
                        LogUtils.d("--indexlayoutbar--onclick--context---" + context);
                        String temUrl = "";
                        // The cast requires this view to have been created with a HomePageActivity
                        // as its context.
                        HomePageActivity homePageActivity = (HomePageActivity) context;
                        //去掉参数部分的地址
                        if (!CommonUtils.isEmpty(targetUrl) && targetUrl.split("\\?").length > 0) {
                            temUrl = targetUrl.split("\\?")[0];
                        }
                        LogUtils.d("--indexlayoutbar-onclick", "---targetUrl---" + targetUrl+"--temUrl--"+temUrl);
                        LogUtils.d("--indexlayoutbar-onclick","---是否导航---"+homePageActivity.getLiveCircle());
                        // When the activity reports getLiveCircle, the tap first tries to switch
                        // to an existing home tab. A successful match returns before the URL-based
                        // routing below.
                        if (homePageActivity.getLiveCircle()){
                            //直播圈跳转
                            LogUtils.d("--indexlayoutbar--onclick--getLiveCircle---");
                            // The live-circle flag is saved to shared preferences, and the cell
                            // name is saved too when the target URL mentions liveCircle.
                            SharedPreUtils.setBooleanToPre(context, "qucpuxwfqcxusxawbtotufcwdbxurfap_hasLiveModel", homePageActivity.getLiveCircle());
                            if (!CommonUtils.isEmpty(targetUrl) && targetUrl.contains("liveCircle")) {
                                SharedPreUtils.setStringToPre(context, "qucpuxwfqcxusxawbtotufcwdbxurfap_liveCircleName", layout.getName());
                            }
                            //遍历Tab,开始匹配
                            List<IndexTabView> tabList = homePageActivity.getRecomTabList();
                            // Tabs are matched on the componentId value read from the target URL.
                            // A URL containing the tab's recommend type opens that tab. Otherwise
                            // sitenavigation, qkmark and qingkliandong URLs switch the activity to
                            // the matching section for that component. Failing those, the tab
                            // opens only if its type equals the cell's recommend type, and the
                            // loop moves on if not.
                            for (int i = 0; i < tabList.size(); i++) {
                                IndexTabView indexTabView = tabList.get(i);
                                String componentId = indexTabView.getTabBar().getPosition();//组件ID
                                String componentType = indexTabView.getTabBar().getRecommendType();//组件类型
                                String temp = "--组件ID---" + componentId + "-类型：--" + indexTabView.getTabBar().getRecommendType();
                                LogUtils.d("----indexlayoutbar---onclick", temp);
                                if (componentId.equals(CommonUtils.getValueByName(targetUrl,"componentId"))) {
                                    if (targetUrl.contains(componentType)) {
                                        indexTabView.changeToPage();
                                        return;
                                    } else if (targetUrl.contains("sitenavigation")) {
                                        //sitenavigation
                                        ((HomePageActivity) context).switchIndexFound(componentId);
                                        return;
                                    } else if (targetUrl.contains("qkmarktuijian") || targetUrl.contains("qkmarkneirongtuijian")) {
                                        //轻快号所有功能
                                        ((HomePageActivity) context).switchIndexQKHao(componentId);
                                        return;
                                    } else if (targetUrl.contains("qingkliandong")) {
                                        //端联动
                                        ((HomePageActivity) context).switchIndexQKLinkage(componentId);
                                        return;
                                    } else {
                                        if (TextUtils.equals(componentType, layout.getRecommendType())) {
                                            indexTabView.changeToPage();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        LogUtils.d("--indexlayoutbar--onclick----sitenavigation");
                        // Fallback routing by keywords in the target URL, checked in this order.
                        // Site navigation opens DiscoveryActivity. qkmark URLs carrying
                        // componentId= open QkhHomeActivity. xiaochengxutiaozhuan launches a mini
                        // program using the MpAppId and MpAppOriginalId values. Anything else goes
                        // through PageRouter.
                        if (!CommonUtils.isEmpty(targetUrl) && targetUrl.contains("sitenavigation")) {
                            //跳转网站导航
                            DiscoveryActivity.startActivity(context);
                        } else if (!CommonUtils.isEmpty(targetUrl) && (targetUrl.contains("qkmarktuijian")
                                || targetUrl.contains("qkmarkneirongtuijian")) && !CommonUtils.isEmpty(targetUrl) && targetUrl.contains("componentId=")) {
                            //轻快号
                            LogUtils.d("-跳转轻快号主页---indexlayoutbar---componentId--" + CommonUtils.getValueByName(targetUrl,"componentId"));
                            QkhHomeActivity.startAcivity(context);
                        }else if (!CommonUtils.isEmpty(targetUrl) &&targetUrl.contains("xiaochengxutiaozhuan")){
                            //小程序跳转
                            String mpAppId= CommonUtils.getValueByName(targetUrl,"MpAppId");
                            String mpAppOriginalId= CommonUtils.getValueByName(targetUrl,"MpAppOriginalId");
                            WxLaunchMiniUtil
                                    .getInstance(context,mpAppId)
                                    .startReqMiniProgram(mpAppOriginalId);
                        } else {
                            LogUtils.d("--indexlayoutbar--onclick----webView");
                            // A null target URL opens nothing.
                            if (targetUrl == null) {
                                return;
                            }
                            // Unless the path ends with webView, the cell name and ad_style are
                            // appended as query parameters, joined with & when a query already
                            // exists. So "x?id=5" becomes "x?id=5&targetName=Name&ad_style=1", and
                            // "x" becomes "x?targetName=Name&ad_style=1".
                            if (!temUrl.endsWith("webView")) {
                                if (layout.getTargetUrl().contains("?")) {
                                    //app原生跳转
                                    targetUrl = layout.getTargetUrl() + "&targetName=" + layout.getName() + "&ad_style=" + ad_style;
                                } else {
                                    targetUrl = layout.getTargetUrl() + "?targetName=" + layout.getName()+ "&ad_style=" + ad_style;
                                }
                            }
                            PrintLog.printError("IndexLayoutBar--onclick-",  "跳转地址2222："+targetUrl);
                            PageRouter.openUrl(context, targetUrl);
                        }
                    }
                });


                LogUtils.d(TAG,"initLayoutBarView----style: "+layout.getStyle());
                // PIC fills the inner layout with the image only. TEXT adds only the label,
                // recoloured when a font colour is set. PICTEXT stacks the image and the label in
                // a centred wrapper.
                if (layout.getStyle().equals(Style.PIC.styleString)) {//纯图片
                    RelativeLayout.LayoutParams picparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    picparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    innerrl.addView(imageView, picparams);
                } else if (layout.getStyle().equals(Style.TEXT.styleString)) {//纯文字
                    if (!CommonUtils.isEmpty(layout.getFontColor())) {
                        textView.setTextColor(Color.parseColor(layout.getFontColor()));
                    }
                    textView.setSingleLine(true);
                    innerrl.addView(textView, textparams);
                } else if (layout.getStyle().equals(Style.PICTEXT.styleString)) {//图文
                    // A malformed font colour here is logged and the label keeps its default
                    // colour.
                    try {
                        if (!CommonUtils.isEmpty(layout.getFontColor())) {
                            textView.setTextColor(Color.parseColor(layout.getFontColor()));
                        }
                    }catch (Exception e){
                        PrintLog.printError("IndexLayout:",e.getMessage());
                        e.printStackTrace();
                    }
                    RelativeLayout picTextLayout = new RelativeLayout(context);
                    RelativeLayout.LayoutParams picTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The height given here is replaced on the next line. The image shrinks the
                    // spanned cell area by dip2px(fontSize/2 + 29): with font size 14 that takes
                    // 36 dp off both cellHeight × h and cellWidth × w.
                    imageparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, cellWidth * h - CommonUtils.dip2px(context, 32 - h * 5));
                    imageparams.height = cellHeight * h - CommonUtils.dip2px(context, Integer.parseInt(fontSize)/2 + 8 + 1 + 20);
                    imageparams.width = cellWidth * w - CommonUtils.dip2px(context , Integer.parseInt(fontSize)/2 + 8 + 1 + 20);
                    imageparams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    picTextLayout.addView(imageView, imageparams);
                    // The label sits 15 design pixels below the image, scaled by screen height,
                    // and is fontSize + 4 dp tall, e.g. 18 dp for size 14.
                    textparams.topMargin = (int) (15 * AutoUtils.getPercentHeight1px());

                    textparams.height = CommonUtils.dip2px(context, Integer.parseInt(fontSize) + 4);
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setLines(1);
                    picTextLayout.addView(textView, textparams);
                    picTextParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    innerrl.addView(picTextLayout, picTextParams);
                }
                GridLayout.LayoutParams glp = new GridLayout.LayoutParams();
                // Cell width adds spacing for spanned columns. w = 1 gives exactly cellWidth,
                // while w = 2 with cellWidth 346 and space 10 gives 2·346 + 2·10 = 712. Height is
                // cellHeight × h with no spacing added.
                if (w <= 1) {
                    glp.width = cellWidth * w + (w - 1) * space;
                } else {
                    glp.width = cellWidth * w + space * w;
                }
                glp.height = cellHeight * h;
                glp.columnSpec = GridLayout.spec(Integer.parseInt(arr[0]), w);//数组arr中的第零个元素表示开始的列数，w代表它横跨列的数量
                glp.rowSpec = GridLayout.spec(Integer.parseInt(arr[1]), h);//数组arr中的第一个元素表示开始的行数
                // A lone entry that starts past column 0 is pushed right by a left margin of whole
                // cells. Starting at column 2 with cellWidth 346 and space 10, that gives 5 +
                // 356·2 = 717 pixels. Every other cell gets half the spacing on each side.
                if (layoutBar.getLayoutList().size() == 1 && Integer.parseInt(arr[0]) > 0) {
                    glp.setMargins(space / 2 + (space + cellWidth) * Integer.parseInt(arr[0]), space / 2, space / 2, space / 2);
                } else {
                    glp.setMargins(space / 2, space / 2, space / 2, space / 2);
                }
                // Multi-page grids whose showCellSpace is not "1" pad each cell by paddingNum in
                // place of spacing.
                if ((isLiangping) && isMargin) {//设置间距
                    relativeLayout.setPadding(paddingNum, paddingNum, paddingNum, paddingNum);
                }
                // Single-cell entries are centred in their grid area; spanning entries stretch to
                // fill it.
                if (w <= 1 && h <= 1) {
                    glp.setGravity(Gravity.CENTER);
                } else {
                    glp.setGravity(Gravity.FILL);
                }
                indexLayoutBar.addView(relativeLayout, glp);
                PrintLog.printError(TAG, "九宫格:" + layout.getRecommendType() + " position:" + layout.getPosition());
                // While Constants.QKMARK_COMPONENT_ID is empty, the first qkmarktuijian or
                // qkmarkneirongtuijian entry seen stores its position there. Later entries, in
                // this bar or in others, leave it unchanged.
                if (("qkmarkneirongtuijian".equals(layout.getRecommendType())||"qkmarktuijian".equals(layout.getRecommendType()))&& EmptyUtils.isEmpty(Constants.QKMARK_COMPONENT_ID)) {
                    Constants.QKMARK_COMPONENT_ID = layout.getPosition();
                    PrintLog.printError(TAG, "设置QKMARK_COMPONENT_ID：" + Constants.QKMARK_COMPONENT_ID);
                }

            }
        }
    }

}
