/*
 * Home-page announcement bar that shows one announcement title at a time in an AutoTextView and
 * cycles through the titles on a timer. Construction inflates the shared announcement layout,
 * colours the icon, then builds an ApiRequest for the bar's position. If the network is available
 * and isRequestData is TRUE, the list arrives asynchronously through callBackListener; otherwise
 * whatever getDataList returns is shown at once. Cycling is driven by run, which is posted on
 * handler every defaultTimeMills; scrollPosted records whether a tick is pending, so attaching to
 * a window can re-post it and detaching can cancel it. Clicking the text opens the detail page of
 * the item currently shown.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.bean.AnnouncementBar;
import com.ixtalor.qingkcloud.general.commonview.AutoTextView;
import com.ixtalor.qingkcloud.general.listener.HomePageCompleteListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.TypeFaceFont;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.IndexFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class IndexAnnScrollTextViewBar extends RelativeLayout{
    private Context mContext;
    private LayoutInflater inflater;
    private AnnouncementBar myAnnouncementBar;
    private HomePageCompleteListener homePageCompeleteBack;
    private AutoTextView contentTextView;
    private LinearLayout close;
    // 公告列表
    private List<Announcement> annList = new ArrayList<Announcement>();
    /**
     * Delay in milliseconds between title changes. A new value from setDefaultTimeMills applies
     * from the next post onward.
     */
    private int defaultTimeMills = 3000;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, so run
     * executes on that same thread.
     */
    private  Handler handler = new Handler();
    private IndexFragment indexFragment;
    private boolean isInit;
    /**
     * 判断是否需要跑信息
     */
    private Boolean isRequestData;
    /**
     * Each tick advances currentItem, switches the text to item currentItem modulo the list size,
     * and re-posts itself. For example, with 3 items and currentItem at 2, the tick raises it to 3
     * and shows index 0 again.
     */
    private Runnable run =new Runnable(){
        @Override
        public void run() {
            // The flag is cleared before the empty-list return, so a tick that finds no data
            // leaves nothing marked as pending.
            scrollPosted = false;
            if(annList.size()==0){
                return;
            }
            currentItem++;
            if(annList.size()>=1){
                contentTextView.next();
                contentTextView.setText(annList.get(currentItem%annList.size()).getAnnouncementName());
                beginScroll();
            }
        }
    };
    private ApiRequest<Announcement> mDataSource;
    /**
     * Only ever incremented or reset to 0. Every read goes through a modulo of the list size to
     * turn it into an index.
     */
    private int currentItem =0;
    /**
     * True from beginScroll until the posted tick runs. onAttachedToWindow uses it to decide
     * whether to re-post.
     */
    private boolean scrollPosted;

    /**
     * The only constructor that sets indexFragment.
     */
    public  IndexAnnScrollTextViewBar(Context context, AnnouncementBar myAnnouncementBar, HomePageCompleteListener homePageCompeleteBack, Boolean isRequestData, IndexFragment indexFragment){
        super(context);
        this.mContext = context;
        this.myAnnouncementBar = myAnnouncementBar;
        this.homePageCompeleteBack=homePageCompeleteBack;
        this.isRequestData = isRequestData;
        this.indexFragment = indexFragment;
        initAnnunceView();
    }

    /**
     * Leaves isRequestData and the completion listener null, so requestAnnList takes the offline
     * branch and neither starts scrolling nor reports completion.
     */
    public IndexAnnScrollTextViewBar(Context context, AnnouncementBar myAnnouncementBar){
        super(context);
        this.mContext = context;
        this.myAnnouncementBar = myAnnouncementBar;
        initAnnunceView();
    }

    public  IndexAnnScrollTextViewBar(Context context, AnnouncementBar myAnnouncementBar, HomePageCompleteListener homePageCompeleteBack, Boolean isRequestData){
        super(context);
        this.mContext = context;
        this.myAnnouncementBar = myAnnouncementBar;
        this.homePageCompeleteBack=homePageCompeleteBack;
        this.isRequestData = isRequestData;
        initAnnunceView();
    }

    /**
     * Constructors used from XML leave myAnnouncementBar null, so requestAnnList returns early and
     * no data is loaded.
     */
    public IndexAnnScrollTextViewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAnnunceView();
    }

    public IndexAnnScrollTextViewBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initAnnunceView();
    }

    /**
     * 初始化公告栏
     */
    private void initAnnunceView(){
        inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.index_announcement, this);
        //autoLayout util
        AutoUtils.auto(this);
        TextView annIcon=(TextView)findViewById(R.id.index_annImg);
        annIcon.setTypeface(TypeFaceFont.getInstance(mContext).getIconfont());
        // A stored value of 0 is treated as no colour set, so the icon keeps the colour from the
        // layout.
        int statusColor = SharedPreUtils.getPreIntInfo(mContext, "statusColor");
        if(0 != statusColor ){
            annIcon.setTextColor(statusColor);
        }
        contentTextView = (AutoTextView) findViewById(R.id.annContainer);
        close = (LinearLayout) findViewById(R.id.index_annClose);
        requestAnnList();

        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE removes the bar from layout entirely instead of leaving an empty space.
                IndexAnnScrollTextViewBar.this.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 请求获取公告数据
     */
    private void requestAnnList() {
        // 参数
        Map<String, String> postDate = new HashMap<String, String>();
        postDate.put("model", "anno");
        postDate.put("method", "list");
        // Checked after the first two puts, so without a bar no request object is built and
        // mDataSource stays null, which also turns refreshData into a no-op.
        if(null == myAnnouncementBar){
            return;
        }
        postDate.put("componentId", myAnnouncementBar.getPosition());
        Type type = new TypeToken<List<Announcement>>() {}.getType();
        // The key argument joins model, method, position and a suffix. For example, position "3"
        // gives "annolist3announcementList", so each bar position gets its own key.
        mDataSource = new ApiRequest<Announcement>(postDate.get("model")+postDate.get("method")+myAnnouncementBar.getPosition()+"announcementList", true, true, postDate, mContext, Announcement.class, type);
        // Only a connected device with isRequestData TRUE fetches remotely; every other case reads
        // getDataList synchronously.
        if(CommonUtils.isNetOk(mContext)&&Boolean.TRUE.equals(isRequestData)){
            mDataSource.request(callBackListener);
        }else {
            currentItem =0;
            annList = mDataSource.getDataList();
            if(annList.size()>0){
                contentTextView.setText(annList.get(currentItem).getAnnouncementName());
            }

            // This listener is registered even when the list is empty, which is why it guards the
            // zero size before taking a modulo.
            contentTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 跳转到公告详情
                    if(annList.size()==0){
                        return;
                    }
                    Announcement content = annList.get(currentItem%annList.size());
                    Map<String,String>map=new HashMap<String, String>();
                    map.put("announcementId",content.getAnnouncementId());
                    PageRouter.open(mContext,"announcementDetail",map,true);
                }
            });
            // Scrolling starts and completion is reported only here, with isDefaultData false. If
            // the list is empty, run simply returns on its first tick.
            if(Boolean.TRUE.equals(isRequestData)){
                beginScroll();

                homePageCompeleteBack.onAnnScrollBarComplete(this,false,isRequestData);
            }
        }


    }

    /**
     * Only loadList acts. A non-empty result replaces annList, resets the index, shows the first
     * title and starts the timer. A null or empty result appends a blank Announcement to the
     * current list and reports isDefaultData true without scrolling.
     */
    private ListLoadCallback<Announcement> callBackListener = new ListLoadCallback<Announcement>() {
        @Override
        public void loadList(List<Announcement> contentList) {
            Boolean isDefaultData = true;
            if(null!=contentList && contentList.size()>0){
                isDefaultData = false;
                currentItem = 0;
                annList = contentList;
                contentTextView.setText(annList.get(currentItem).getAnnouncementName());
                contentTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 跳转到公告详情
                        Announcement content = annList.get(currentItem%annList.size());
                        Map<String,String>map=new HashMap<String, String>();
                        map.put("announcementId",content.getAnnouncementId());
                        PageRouter.open(mContext,"announcementDetail",map,true);
                    }
                });
                beginScroll();
            }else{
                Announcement defaultAnn = new Announcement();
                annList.add(defaultAnn);
            }
            homePageCompeleteBack.onAnnScrollBarComplete(IndexAnnScrollTextViewBar.this,isDefaultData,isRequestData);
        }

        // These three callbacks do nothing, so after a failed request the bar keeps its current
        // content and the completion listener is not called.
        @Override
        public void loadString(String content) {

        }

        @Override
        public void systemError(Request request, String loadUrl, Exception exception) {

        }

        @Override
        public void retLoad(String errCode) {

        }
    };

    /**
     * Does anything only after requestAnnList has built a data source. It then always fetches
     * remotely, ignoring network state and isRequestData.
     */
    public void refreshData(){
        if(null != mDataSource){
            annList = new ArrayList<Announcement>();
            //一定先移除
            if(null!=handler&&null!=run) {
                // The pending tick must be removed first, because loadList calls beginScroll
                // again; otherwise two ticks would run per interval.
                handler.removeCallbacks(run);
            }
            Map<String, String> postDate = new HashMap<String, String>();
            postDate.put("model", "anno");
            postDate.put("method", "list");
            postDate.put("componentId", myAnnouncementBar.getPosition());
            Type type = new TypeToken<List<Announcement>>() {}.getType();
            mDataSource = new ApiRequest<Announcement>(postDate.get("model")+postDate.get("method")+myAnnouncementBar.getPosition()+"announcementList", true, true, postDate, mContext, Announcement.class, type);
            mDataSource.request(callBackListener);
        }
    }

    /**
     * 设置公告信息
     * @param list 公告信息
     */
    public void setAnnList(List<Announcement> list){
        annList = list;
        if(annList.size() != 0){
            beginScroll();
        }

    }


    /**
     * 延迟defaultTimeMills毫秒后滚动到下一条
     */
    private void beginScroll() {
        // Set before posting, so onAttachedToWindow can tell that a tick is queued.
        scrollPosted = true;
        handler.postDelayed(run, defaultTimeMills);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-posts only if a tick was queued. Removing it first guarantees that exactly one is
        // pending, with a full delay.
        if(scrollPosted){
            handler.removeCallbacks(run);
            beginScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the tick while off-window. scrollPosted stays true, so reattaching resumes the
        // cycle.
        handler.removeCallbacks(run);
        super.onDetachedFromWindow();
    }

    public void setDefaultTimeMills(int defaultTimeMills) {
        this.defaultTimeMills = defaultTimeMills;
    }

    private void addButtom() {
        LogUtils.d("addButtom--getBottomMargin--- ");
        if(!isInit && null!=indexFragment && null!=myAnnouncementBar){
            LogUtils.d("addButtom--getBottomMargin--- "+myAnnouncementBar.getBottomMargin());
            indexFragment.addButtomView(myAnnouncementBar.getBottomMargin());
            isInit=true;
        }

    }
}
