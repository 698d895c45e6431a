/*
 * Shows the hot-circle header: a horizontally paged RecyclerView with a page indicator, filled
 * from an ApiRequest of CircleBean. The constructor inflates and binds the layout, attaches the
 * adapter, the PagingScrollHelper and the HorizontalPageLayoutManager, then loads data at once.
 * getHotCircleData shows cached circles if there are any and always asks the server; the results
 * pass through setData, which caps the list at 32 entries and sets the indicator's page count in
 * pages of 8. PagingScrollHelper calls back onPageChange on each page swipe, which moves the
 * indicator. CirCleListView also calls getHotCircleData on every pull-to-refresh.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view.zhuzhan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.CircleBean;
import com.ixtalor.qingkcloud.general.pagegridview.HorizontalPageLayoutManager;
import com.ixtalor.qingkcloud.general.pagegridview.MyPageIndicator;
import com.ixtalor.qingkcloud.general.pagegridview.PagingDecorator;
import com.ixtalor.qingkcloud.general.pagegridview.PagingScrollHelper;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.circle.adapter.HotCircleAdapter;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class HotCircleView extends RelativeLayout implements PagingScrollHelper.OnPageChangeListener{
    private static final String TAG = "HotCircleView";
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);
    private LayoutInflater inflater;
    private HotCircleAdapter hotCircleAdapter;
    private Context context;
    RecyclerView recyclerview;
    MyPageIndicator pageindicator;
    /**
     * Holds at most 32 entries; may be a subList view of the list passed to setData.
     */
    private List<CircleBean> hotCircleList;
    private PagingScrollHelper scrollHelper = new PagingScrollHelper();
    private HorizontalPageLayoutManager horizontalPageLayoutManager = null;

    public HotCircleView(Context context) {
        super(context);
        this.context = context;
        initHotCircleView();
    }

    /**
     *@category  初始化页面
     */
    private void initHotCircleView() {
        inflater = LayoutInflater.from(this.context);
        inflater.inflate(R.layout.hotcircleview, this);
        ButterKnife.bind(this);

        // The manager is built with 2 and 4; setData uses pages of 8 entries to count pages for
        // the indicator.
        horizontalPageLayoutManager = new HorizontalPageLayoutManager(2,4);
        new PagingDecorator(context,horizontalPageLayoutManager);
        pageindicator= (MyPageIndicator) findViewById(R.id.pageindicator);
        hotCircleAdapter=new HotCircleAdapter(context);
        recyclerview.setAdapter(hotCircleAdapter);
        // The helper is attached and given this view as listener before the layout manager is set
        // and the page status is updated.
        scrollHelper.setUpRecycleView(recyclerview);
        scrollHelper.setOnPageChangeListener(this);
        recyclerview.setLayoutManager(horizontalPageLayoutManager);
        scrollHelper.updatePageStatus();
        getHotCircleData();








    }
    //给adapater传递数据,设定pageindicator
    private void setData(List<CircleBean> hotcircles){
        // A null argument leaves this empty, which gives a page count of 0.
        hotCircleList=new ArrayList<>();
        if(hotcircles!=null){
            // Entries beyond the 32nd are dropped; the subList shares storage with the argument
            // instead of copying it.
            if(hotcircles.size()>32){
                hotCircleList=hotcircles.subList(0,32);
            } else{
                hotCircleList=hotcircles;
            }

        }
        // The page count is the ceiling of size/8: 16 entries make 2 pages, 20 entries make 2+1=3
        // pages, and 32 entries make 4 pages.
        if(hotCircleList.size()%8==0){
            pageindicator.setPageCount(hotCircleList.size()/8);
        }
        else{
            pageindicator.setPageCount(hotCircleList.size()/8+1);

        }
        hotCircleAdapter.setDataList(hotCircleList);
        hotCircleAdapter.notifyDataSetChanged();

    }
    //获取热门圈子数据
    public void getHotCircleData(){
        Map<String, String> params=new HashMap<String,String>();
        params.put("model",  "circel");
        params.put("method", "zhuzhanRecommend");
        Type resultType = new TypeToken<List<CircleBean>>() {}.getType();
        // Builds a new request on each call, with the key "circelzhuzhanRecommend".
        ApiRequest<CircleBean> dataSource = new ApiRequest<CircleBean>(params.get("model") + params.get("method"), true, false, params,context, CircleBean.class,resultType);
        //刷新首数据
        if(dataSource.getDataList()!=null&&dataSource.getDataList().size()>0){
            setData(dataSource.getDataList());
        }
        dataSource.refresh(new ListLoadCallback<CircleBean>() {
        @Override
        public void loadList(List<CircleBean> lists) {
            setData(lists);
        }

        @Override
        public void loadString(String result) {

            PrintLog.printDebug(TAG,"string:"+result);

        }

        @Override
        public void retLoad(String errorcode) {

            PrintLog.printError(TAG,"code:"+errorcode);

        }

        @Override
        public void systemError(Request request,String errorInfo, Exception e) {
            PrintLog.printError(TAG,"errorInfo:"+errorInfo+"--e"+e);

        }
    });
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public AutoRelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoRelativeLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public void onPageChange(int index) {
           // index comes from PagingScrollHelper when the user swipes to another page.
           pageindicator.setCurrentPage(index);
    }

    /**
     * This constructor only stores the context; it does not inflate the layout or bind views.
     */
    public HotCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
