/*
 * Shows a paged, pull-to-refresh list of civilization activities, narrowed by type and by status
 * through two popup filters. Intent extras set the starting filters and whether only recommended
 * activities are listed. initView reads those extras, binds the list widgets and creates the
 * CivilizationActModel that every request goes through. initData first loads the type options into
 * StautsDataHelper, then wires item taps to open the activityInfo page with the item's activity
 * key. Picking a filter value updates paramType or paramStatu, resets paging, pushes the new
 * condition into the model and reloads from the first page.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.bean.RecommendCivilizationBean;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.baseactivity.BasePagerActivity;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.StatusViewHelper;
import com.ixtalor.qingkcloud.helper.StautsDataHelper;
import com.ixtalor.qingkcloud.mvc.civilization.model.CivilizationActModel;
import com.ixtalor.qingkcloud.mvc.homepage.adapter.CivilizationRecommendAdapter;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CivilizationActListActivity extends BasePagerActivity<RecommendCivilizationBean> {

    private CivilizationActModel civilizationActModel;
    TextView tvType;
    TextView tvState;
    ImageView ivType;
    ImageView ivState;
    /**
     * Type filter key sent with every list request; it stays -1 until the civiliz_type extra or
     * the type popup replaces it.
     */
    String paramType = "-1";
    /**
     * Status filter key, 0 by default, replaced the same way by the civiliz_state extra or the
     * status popup.
     */
    String paramStatu = "0";
    private String recommendFlag = "-1"; //是否为推荐活动(1,推荐,-1,全部)
    /**
     * Holds only the most recently opened popup helper, because each showStautPop call replaces
     * it; onDestroy destroys whichever one it holds.
     */
    private StatusViewHelper statusViewHelper;
    /**
     * 获取传值
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        String _type = intent.getStringExtra("civiliz_type");
        String _statuKey = intent.getStringExtra("civiliz_state");
        // Empty or missing extras keep the defaults, so an intent with no extras requests type -1
        // and status 0.
        if (EmptyUtils.isNotEmpty(_type)) {
            paramType = _type;
        }
        if (EmptyUtils.isNotEmpty(_statuKey)) {
            paramStatu = _statuKey;
        }
        String isRecommend = intent.getStringExtra("recommend");
        // Only the exact string true switches to recommended-only; any other value, such as TRUE,
        // leaves recommendFlag at -1.
        if(EmptyUtils.isNotEmpty(isRecommend) && TextUtils.equals(isRecommend,"true")){
            recommendFlag="1";
        }
    }

    /**
     * Highlights or resets one filter label and its arrow; statu true means that filter's popup is
     * being opened.
     */
    private void showSelect(TextView textview, ImageView imageView, boolean statu) {
        if (statu) {
            imageView.setImageResource(R.mipmap.ic_shouqi);
            textview.setTextColor(AppContext.getInstance().getStatusColor());
            // Tints the drawable that was just set above, so the icon must be replaced before
            // tinting; the closed branch sets a plain icon with no tint.
            Drawable toIconDrawable = CommonUtils.tintDrawable(imageView.getDrawable(), AppContext.getInstance().getStatusColor());
            imageView.setImageDrawable(toIconDrawable);
        } else {
            textview.setTextColor(mContext.getResources().getColor(R.color.nagviga_color));
            imageView.setImageResource(R.mipmap.ic_zhankai);
        }
    }


    @Override
    public BaseQuickAdapter getRcyAdapter() {
        return new CivilizationRecommendAdapter(mDataList).setUiType(1);
    }

    @Override
    public void initData() {
        // Runs before super.initData() and uses civilizationActModel, so initView must already
        // have run.
        requestTypeData();
        super.initData();
        // The click listener is attached only when an adapter exists once super.initData() has
        // returned.
        if(mBaseAdapter !=null){
            mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RecommendCivilizationBean actBean = (RecommendCivilizationBean) adapter.getItem(position);
                    // A tap whose item is null opens nothing.
                    if (actBean != null) {
                        Map<String, String> romData = new HashMap<>();
                        romData.put("activityKey", actBean.getActId());
                        PageRouter.open(mContext, "activityInfo", romData, true);
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        // Must come first, because the title below depends on recommendFlag, which the extras may
        // change.
        getIntentData();
        mCenterTitleView.setText(!TextUtils.equals(recommendFlag,"1")?"所有活动":"推荐活动");
        // The base pager's list widgets are looked up by ID here and stored in the inherited
        // fields.
        baseStatusView = (MultipleStatusView) findViewById(R.id.base_status_view);
        baseSmartRefresh = (SmartRefreshLayout) findViewById(R.id.base_smart_refresh);
        baseRcy = (RecyclerView) findViewById(R.id.base_rcy);
        // tvType and tvState come from the view binding, so binding must have filled them before
        // this line; both route taps to onClick.
        tvType.setOnClickListener(this);
        tvState.setOnClickListener(this);
        // requestTypeData and requestData both depend on this model, so nothing may request data
        // before initView finishes.
        civilizationActModel = new CivilizationActModel(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_type:
                // Opening one filter highlights it and resets the other, so at most one label
                // looks active at a time.
                showSelect(tvType, ivType, true);
                showSelect(tvState, ivState, false);
                showStautPop(tvType,StautsDataHelper.TYPE_CIVILIZATIOIN_TYPE);
                break;
            case R.id.tv_state:
                showSelect(tvState, ivState, true);
                showSelect(tvType, ivType, false);
                showStautPop(tvState,StautsDataHelper.TYPE_CIVILIZATIOIN_STATU);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (statusViewHelper != null)
            statusViewHelper.destroy();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list with the current filters each time the activity returns after being
        // stopped.
        requestData();
    }
    @Override
    public void requestData() {
        civilizationActModel.requestCivilzAllAct(recommendFlag, paramType, paramStatu, isRefresh, new DataLoadCallback() {
            @Override
            public void loadData(Object data) {

            }

            @Override
            public void loadList(List list) {
                bindStepData(list, getDataSource().getTotalCount());
            }

            @Override
            public void loadFail(int statusCode, String message) {
                // Every failure, whatever its status code, shows the no-network view; loadData is
                // left empty for this request.
                showNoNetWorkView();
            }
        });
    }
    /**
     * 文明活动类型数据
     */
    public void requestTypeData() {
        LogUtils.d(BaseActivity.TAG, "requestTypeData() called");
        // Failures are ignored here, so StautsDataHelper receives no type options when this call
        // fails.
        civilizationActModel.requestProgrameTypeList("22", new DataLoadCallback() {
            @Override
            public void loadData(Object data) {

            }

            @Override
            public void loadList(List list) {
                // Stores the type options in StautsDataHelper, where the type filter popup can
                // read them.
                StautsDataHelper.setActTypeList(list);
            }

            @Override
            public void loadFail(int statusCode, String message) {
            }
        });

    }

    @Override
    public void showEmptyView() {
        showEmptyView("暂无相关内容",0);
    }
    public void showStautPop(View parent, final int type) {
       statusViewHelper = new StatusViewHelper(this);
       statusViewHelper.showCivilizationStatusPop(parent, type, new StatusViewHelper.ChooseStatusListener() {
           @Override
           public void dimiss() {
               // Closing the popup resets both filters' arrows and colors, whichever one was open.
               ivState.setImageResource(R.mipmap.ic_zhankai);
               ivType.setImageResource(R.mipmap.ic_zhankai);
               tvState.setTextColor(mContext.getResources().getColor(R.color.nagviga_color));
               tvType.setTextColor(mContext.getResources().getColor(R.color.nagviga_color));
           }

           @Override
           public void getSelectStatusAndKey(String value, String key) {
               // type is the constant passed to showStautPop, so the chosen key goes to the
               // matching filter; value is only displayed, while key is what the requests send.
               if(type==StautsDataHelper.TYPE_CIVILIZATIOIN_TYPE){
                   paramType = key;
                   tvType.setText(value);
               }else if(type==StautsDataHelper.TYPE_CIVILIZATIOIN_STATU){
                   paramStatu = key;
                   tvState.setText(value);
               }
               // Returns to the first page with refresh on, so the next request starts the list
               // over.
               mIndexPage = DEFAULT_PAGE_INDE;
               isRefresh = true;
               // The model receives the new filters before the request is made.
               civilizationActModel.changeCondition(recommendFlag, paramType, paramStatu);
               showLoadingDialog(true);
               requestData();
           }
       });
        // The popup is shown only after its listener has been registered above.
        statusViewHelper.showPopuView(parent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_civilization_act_list;
    }
}
