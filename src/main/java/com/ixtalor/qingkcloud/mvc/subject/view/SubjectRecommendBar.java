/*
 * Builds a self-loading block of recommended items for one subject sub-group. The constructor that
 * takes a SubjectSubGroup inflates the layout, then uses the group's view style to pick a column
 * count, an adapter and an item cap. It fills the grid first from whatever the ApiRequest already
 * holds, then from a network request. Replies go to myLoadListCallBack, which trims them to
 * MAX_NUM, feeds the shared adapter, reveals the title and tells the SubejectGroupListLoadBack
 * whether the group had items. Tapping an item opens a detail page chosen by its programType
 * through changeToPage.
 */
package com.ixtalor.qingkcloud.mvc.subject.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.network.ApiRequest;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.ListLoadCallback;
import com.ixtalor.qingkcloud.bean.RecommendBar;
import com.ixtalor.qingkcloud.bean.RecommendContentBean;
import com.ixtalor.qingkcloud.bean.SubjectSubGroup;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.PureTextAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.SinglePicAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.ThirdPicAdapter;
import com.ixtalor.qingkcloud.general.baseadpater.TwoPicAdapter;
import com.ixtalor.qingkcloud.general.commonview.NoScrollGridView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.homepage.presenter.RecommendContentTitlePresenter;
import com.ixtalor.qingkcloud.mvc.subject.SubejectGroupListLoadBack;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class SubjectRecommendBar extends RelativeLayout {

    private final String TAG = "SubjectRecommendBar";
    /**
     * Upper bound on items shown; starts at 5 and is replaced by getMaxNum from the view style
     * before any data reaches the adapter.
     */
    private int MAX_NUM=5;
    /**
     * Rebuilt on every load by requestRecommandRequest and refreshData rather than reused.
     */
    private ApiRequest<RecommendContentBean> mDataSource;
    private Context context;
    private LayoutInflater inflater;
    private NoScrollGridView gridView;
    private String programType;
    /**
     * Created by setAdapter to match the style; both the held-data path and the load callback
     * write into it, so it must exist before any request is made.
     */
    private IPullToRefreshListAdapter adapter;
    private SubjectSubGroup subjectSubGroup;
    private String style;
    private String pageType;
    private RecommendContentTitlePresenter recommendContentTitlePresenter;
    /**
     * Told after each network result whether the group had items; only the four-argument
     * constructor sets it.
     */
    private SubejectGroupListLoadBack subejectGroupListLoadBack;
    public SubjectRecommendBar(Context context) {
        super(context);
        this.context=context;
        initRecommendBarsView();
    }

    public SubjectRecommendBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        inflater = LayoutInflater.from(context);
        initRecommendBarsView();
    }

    @SuppressLint("NewApi")
    public SubjectRecommendBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initRecommendBarsView();
    }
    /**
     * Only this constructor supplies a SubjectSubGroup, so only a bar built here loads data and
     * wires item clicks; the other constructors stop after inflating the layout.
     */
    public SubjectRecommendBar(Context context,SubjectSubGroup subjectSubGroup,SubejectGroupListLoadBack subejectGroupListLoadBack){
        super(context);

        this.context=context;
        this.subjectSubGroup=subjectSubGroup;
        this.subejectGroupListLoadBack=subejectGroupListLoadBack;
        initRecommendBarsView();
    }


    /**
     * 页面跳转
     * @throws UnsupportedEncodingException
     */
    public static void changeToPage(Context context ,Object obj) throws UnsupportedEncodingException {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // obj must be a RecommendContentBean or the cast throws ClassCastException. Each
        // programType picks a route name and the parameter key that carries programId; for example
        // "audio" with id 42 opens "audioDetail" with audioID=42 and videoType=audio. A
        // programType that matches no branch does nothing.
        RecommendContentBean bean=(RecommendContentBean) obj;
        String programType=bean.getProgramType();
        HashMap<String, String> stringParams = new HashMap<String, String>();
        if ("liveVideo".equals(programType)) {
            stringParams.put("videoType", "liveVideo");
            stringParams.put("liveVideoID", bean.getProgramId());
            PageRouter.open(context, "liveVideoDetail", stringParams, true);
        } else if ("video".equals(programType)) {
            stringParams.put("videoType", "video");
            stringParams.put("videoID", bean.getProgramId());
            PageRouter.open(context, "videoDetail", stringParams, true);
        } else if ("liveAudio".equals(programType)) {
            stringParams.put("videoType", "liveAudio");
            stringParams.put("liveVideoID", bean.getProgramId());
            PageRouter.open(context, "liveAudioDetail", stringParams, true);
        } else if ("audio".equals(programType)) {
            stringParams.put("audioID", bean.getProgramId());
            stringParams.put("videoType", "audio");
            PageRouter.open(context, "audioDetail", stringParams, true);
        } else if ("news".equals(programType)) {
            stringParams.put("newsID",bean.getProgramId());
            PageRouter.open(context, "newsDetail", stringParams, true);
        }  else if ("categoryVideo".equals(programType)) {
            stringParams.put("videoType", "categoryVideo");
            stringParams.put("categoryVideoID", bean.getProgramId());
            PageRouter.open(context, "categoryVideoDetail", stringParams, true);
        }else if("modern".equals(programType)){
            stringParams.put("liveVidoBroadId", bean.getProgramId());
            PageRouter.open(context, "liveVideoBroadDetailPage", stringParams, true);
        }else if("questions".equals(programType)||"vote".equals(programType)||"signup".equals(programType)||"activity".equals(programType)){
            stringParams.put("activityId", bean.getProgramId());
            stringParams.put("pageType", "campaignDetail");
            PageRouter.open(context, "campaignDetail", stringParams, true);
        }else if("egg".equals(programType)||"card".equals(programType)||"shake".equals(programType)||"lottery".equals(programType)||"answer".equals(programType)){
            stringParams.put("activityId", bean.getProgramId());
            PageRouter.open(context, "lotteryDetailPage", stringParams, true);
        }else if("snap".equals(programType)){
            stringParams.put("snapId",bean.getProgramId());
            PageRouter.open(context, "snapDetailPage", stringParams, true);
        }else if("imageText".equals(programType)){
            stringParams.put("activityId", bean.getProgramId());
            stringParams.put("pageType", "newsPicDetail");
            PageRouter.open(context, "newsPicDetail", stringParams, true);
        }else if("circel".equals(programType)){
            stringParams.put("topicId", bean.getProgramId());
            stringParams.put("pageType", "topicDetailPage");
            PageRouter.open(context, "topicDetailPage", stringParams, true);
        }else if("goods".equals(programType)){
            // Bypasses PageRouter and opens CommonWebActivity directly with the mall URL
            // percent-encoded as UTF-8; any exception here is caught and only printed, so no page
            // opens.
            try {
                Intent intent = new Intent(context,CommonWebActivity.class);
                intent.putExtra("url",URLEncoder.encode(bean.getMallUrl(), "utf-8"));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if("mixLive".equals(programType)){
            stringParams.put("liveVidoBroadId", bean.getProgramId());
            PageRouter.open(context, "mixLive", stringParams, true);
        }
    }
    /**
     * 网络获取数据的回调方法，对获取的数据更新视图
     */
    ListLoadCallback<RecommendContentBean> myLoadListCallBack = new ListLoadCallback<RecommendContentBean>() {

        @Override
        public void loadList(List<RecommendContentBean> result) {
            // Trims to the style's cap; for example 12 results under the Double style (MAX_NUM 10)
            // keep only the first 10.
            if(result.size()>MAX_NUM){
                result=result.subList(0, MAX_NUM);
            }
            // A non-empty list refills the adapter, reports completion and reveals the title; an
            // empty one hides this whole bar and reports an empty group instead.
            if(result!=null&&result.size() >0){
                adapter.setResultList(result);
                adapter.notifyDataSetChanged();
                subejectGroupListLoadBack.LoadGroupCompelete();
                recommendContentTitlePresenter.setVisibility(View.VISIBLE);
            }else{
                setVisibility(View.GONE);
                subejectGroupListLoadBack.LoadEmptyGroupList();
            }
        }

        @Override
        public void loadString(String result) {
        }

        @Override
        public void retLoad(String result) {
            ((BaseActivity) context).showToast(result, R.mipmap.ic_launcher, Gravity.CENTER);
        }

        @Override
        public void systemError(Request request, String message, Exception e) {
            PrintLog.printError("mDataSource  loadMoreDetail", message
                    + e.getMessage());

        }
    };

    /**
     * 初始化视图
     */
    private final void initRecommendBarsView() {
        // Passing this as the root attaches the inflated index_recommendbar layout directly to the
        // bar.
        inflater=LayoutInflater.from(context);
        inflater.inflate(R.layout.index_recommendbar, this);
        AutoUtils.auto(this);
        // The title stays hidden until some data has been shown, so a group with no items never
        // shows a bare heading.
        findViewById(R.id.title_presenter).setVisibility(View.GONE);
        recommendContentTitlePresenter=(RecommendContentTitlePresenter)findViewById(R.id.title_presenter);
        // Without a sub-group there is nothing to load, so gridView, adapter and the click
        // listener stay unset.
        if (subjectSubGroup == null) {
            return;
        }
        RecommendBar recommendBar=new RecommendBar();
        recommendBar.setTitle(subjectSubGroup.getRecomTitle());
        recommendBar.setRecommendType("subject_detail");
        recommendBar.setMore("subject_detail");
        recommendContentTitlePresenter.setData(recommendBar,subjectSubGroup.getRecomId());
        recommendContentTitlePresenter.getContentTextView().setText(CommonUtils.convertTitle20(subjectSubGroup.getRecomTitle()));
        gridView=(NoScrollGridView)findViewById(R.id.contentGridView);
        // Order matters: the cap and adapter must be set from style before
        // requestRecommandRequest, because it may fill the adapter at once from held data.
        style=subjectSubGroup.getViewStyle();
        getMaxNum();
        setAdapter(style);
        requestRecommandRequest();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the adapter's item, which changeToPage casts to
                // RecommendContentBean.
                Object obj = parent.getItemAtPosition(position);
                try {
                    changeToPage(context,obj);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Maps both the named and numeric style codes to a cap that fills whole rows: 10 for two
     * columns, 15 for three, 5 for single-column styles. An unrecognised style keeps the current
     * value, 5 by default. style must be non-null, since switching on a null String throws
     * NullPointerException.
     */
    private void getMaxNum(){

        switch (style){
            case "Double":
            case "1":
                MAX_NUM=10;
                break;
            case "Three":
            case "2":
                MAX_NUM=15;
                break;
            case "Default":
            case "0":
            case "PureText":
            case "3":
                MAX_NUM=5;
                break;
            default:
                break;
        }

    }


    /**
     * 加载数据
     */
    private void requestRecommandRequest() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("model","subject");
        params.put("method", "recomList");
        params.put("recomId", subjectSubGroup.getRecomId());
        Type type = new TypeToken<List<RecommendContentBean>>() {

        }.getType();
        // The first argument joins model, method, programType and recomId into one string, so
        // "subject" and "recomList" give a key starting "subjectrecomList".
        mDataSource = new ApiRequest<>(
                (String) params.get("model")
                        + (String) params.get("method")
                        + programType+subjectSubGroup.getRecomId(), true, true, params, context,
                RecommendContentBean.class, type);
        // Data the ApiRequest already holds is shown at once, trimmed to MAX_NUM, before any
        // network reply. The title is revealed only if that list is non-empty, and the load-back
        // listener is not told about this step.
        List<RecommendContentBean> result = mDataSource.getDataList();
        if(result.size()>MAX_NUM){
            result=result.subList(0, MAX_NUM);
        }
        if (result != null && result.size() > 0) {
            adapter.setResultList(result);
            adapter.notifyDataSetChanged();
            recommendContentTitlePresenter.setVisibility(View.VISIBLE);
        }
        // The network request runs only when CommonUtils reports a connection; otherwise the bar
        // keeps just the held data and the title stays hidden if that was empty.
        if (CommonUtils.isNetOk(context)) {
            mDataSource.request(myLoadListCallBack);
        }
    }

    /**
     * 根据不同的模板设定不同的适配器
     * @param viewStyle
     */
    private void setAdapter(String viewStyle){
        // Every style passes this same pageType to its adapter.
        pageType="subjectRecommendList";
        PrintLog.printError(TAG,"pageType:"+pageType);

        // Each named style has a numeric alias. The grid's column count matches the adapter, and
        // the two- and three-column styles add a 7 dp horizontal gap converted to pixels.
        if ("Default".equals(viewStyle)||"0".equals(viewStyle)) {// 单图
            gridView.setNumColumns(1);
            adapter=new SinglePicAdapter<Object>(context,pageType);
        }else if("Double".equals(viewStyle)||"1".equals(viewStyle)) {// 双图
            gridView.setNumColumns(2);
            gridView.setHorizontalSpacing(CommonUtils.dip2px(context, 7));
            adapter=new TwoPicAdapter<Object>(context,pageType, gridView);
        }
        else if ("Three".equals(viewStyle)||"2".equals(viewStyle)) {// 三图
            PrintLog.printError(TAG,"pageType2:"+pageType);
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(CommonUtils.dip2px(context, 7));
            adapter=new ThirdPicAdapter<Object>(context,pageType,gridView,false);
        }
        else if ("PureText".equals(viewStyle)||"3".equals(viewStyle)) {// 纯文本
            gridView.setNumColumns(1);
            adapter=new PureTextAdapter<>(context,pageType);
        }
        else {// 单图
            gridView.setNumColumns(1);
            adapter=new SinglePicAdapter<Object>(context,pageType);
        }
        adapter.setListPosition("indexPage");
        List<String> keyList = new ArrayList<String>();
        PrintLog.printError(TAG,"programType:"+programType);

            // The same two keys go to every adapter whatever the style.
            keyList.add("firstName_programName");
            keyList.add("img_programImg");

        adapter.setKeyList(keyList);
        gridView.setAdapter(adapter);
    }

    public IPullToRefreshListAdapter getAdapter() {
        return adapter;
    }

    public SubjectSubGroup getSubjectSubGroup() {
        return subjectSubGroup;
    }
    /**
     * Rebuilds the request the same way as requestRecommandRequest but skips the held-data display
     * and the connection check, so results arrive only through myLoadListCallBack. Needs a bar
     * built with a SubjectSubGroup and a listener, since both are read here or in the callback.
     */
    public void refreshData(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("model","subject");
        params.put("method", "recomList");
        params.put("recomId", subjectSubGroup.getRecomId());
        Type type = new TypeToken<List<RecommendContentBean>>() {
        }.getType();
        mDataSource = new ApiRequest<>(
                (String) params.get("model")
                        + (String) params.get("method")
                        + programType+subjectSubGroup.getRecomId(), true, true, params, context,
                RecommendContentBean.class, type);
        mDataSource.request(myLoadListCallBack);
    }
}
