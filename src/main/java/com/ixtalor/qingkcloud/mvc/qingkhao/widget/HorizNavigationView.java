/*
 * Shows a horizontal strip of navigation entries loaded through NavigationModel, and hides itself
 * when the list is empty or the load fails. Every constructor stores its arguments before calling
 * initView. initView inflates the layout, binds the widgets, colors the root and the "more" icon
 * from the TopNavBar when there is one, wires the click handlers and starts a refresh request. The
 * request callback fills the adapter, reports to the HomePageCompleteListener and sets visibility;
 * the first time content is shown with an IndexFragment and a TopNavBar present, it asks the
 * fragment to add a bottom view. freshSelectedItem can be called later to match the selection mark
 * to the stored choice.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.core.router.PageRouter;
import com.ixtalor.qingkcloud.core.callback.DataLoadCallback;
import com.ixtalor.qingkcloud.bean.HorizNavigationBean;
import com.ixtalor.qingkcloud.bean.TopNavBar;
import com.ixtalor.qingkcloud.general.listener.HomePageCompleteListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.EmptyUtils;
import com.ixtalor.qingkcloud.helper.SPUtils;
import com.ixtalor.qingkcloud.mvc.homepage.fragment.IndexFragment;
import com.ixtalor.qingkcloud.mvc.qingkhao.AllHorNaviActivity;
import com.ixtalor.qingkcloud.mvc.qingkhao.adapter.HorizNavigationAdapter;
import com.ixtalor.qingkcloud.mvc.qingkhao.model.NavigationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HorizNavigationView extends RelativeLayout {


    RecyclerView rcyvView;
    ImageView ivMore;
    RelativeLayout rlRoot;
    /**
     * Backing list handed to the adapter at construction; later loads replace the adapter data
     * through setNewData.
     */
    List<HorizNavigationBean> mDatas = new ArrayList<>();
    private NavigationModel navigationModel;
    private HorizNavigationAdapter navigationAdapter;
    private Context context;
    /**
     * Set once the bottom view has been added to the fragment, so repeated successful loads add it
     * only once.
     */
    private boolean isInit;
    /**
     * Passed unchanged to onRecommendComplete; it stays null when the one-argument constructor is
     * used.
     */
    private Boolean isRequestData;
    private TopNavBar topNavBar;
    private HomePageCompleteListener homePageCompeleteBack;
    private IndexFragment indexFragment;

    public HorizNavigationView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 添加底部view
     */
    private void addButtom() {
        // All three conditions must hold; with the one-argument constructor indexFragment stays
        // null, so no bottom view is added.
        if (!isInit && indexFragment != null && topNavBar != null) {
            indexFragment.addTopButtomView(topNavBar.getBottomMargin());
            isInit = true;
        }
    }
    /**
     * Applies the same state to the container and both children, so a hidden strip shows neither
     * the list nor the "more" icon.
     */
    private void setVisibileView(boolean isShow) {
        setVisibility(isShow ? VISIBLE : GONE);
        ivMore.setVisibility(isShow ? VISIBLE : GONE);
        rcyvView.setVisibility(isShow ? VISIBLE : GONE);
        if (isShow) {
            addButtom();
        }
    }

    public void freshSelectedItem() {
        // Reads the item stored under this key; the cast assumes whatever is stored there is a
        // HorizNavigationBean.
        HorizNavigationBean selectedItem = (HorizNavigationBean) SPUtils.getInstance().getObject("home_horiz_navigation_selected");
        List<HorizNavigationBean> horizNavigationBeans = navigationAdapter.getData();
        // Without adapter data or a stored item, the selections stay unchanged and no refresh is
        // triggered.
        if (EmptyUtils.isNotEmpty(horizNavigationBeans) && EmptyUtils.isNotEmpty(selectedItem)) {
            for (HorizNavigationBean navigationBean : horizNavigationBeans) {
                // Marks exactly the entries whose key matches; for keys A, B, C with B stored,
                // only B ends up selected. TextUtils.equals also counts two null keys as equal.
                if (TextUtils.equals(navigationBean.getAppComponentKey(), selectedItem.getAppComponentKey())) {
                    navigationBean.setSelected(true);
                } else {
                    navigationBean.setSelected(false);
                }
            }
            navigationAdapter.notifyDataSetChanged();
        }

    }


    public void initView(final Context mContext) {
        this.context = mContext;
        // Inflating into this layout must come before binding, since binding looks up rcyvView,
        // ivMore and rlRoot among the inflated children.
        LayoutInflater.from(mContext).inflate(R.layout.home_hor_navi_view, this);
        ButterKnife.bind(this);
        LogUtils.d("initView: --topNavBar--" + topNavBar);
        navigationAdapter = new HorizNavigationAdapter(mDatas);
        // topNavBar is non-null here only when a constructor received one, because setTopNavBar
        // can only run after initView has returned; the colors are therefore applied only at
        // construction.
        if (topNavBar != null) {
            // Color.parseColor throws on a string it cannot parse; the catch keeps the view usable
            // with the layout's default colors.
            try {
                rlRoot.setBackgroundColor(Color.parseColor(topNavBar.getBgcolor()));
                Drawable drawable = CommonUtils.tintDrawable(ivMore.getDrawable(), Color.parseColor(topNavBar.getFontColor()));
                ivMore.setImageDrawable(drawable);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("topNavBar字体颜色出错--" + topNavBar.getFontColor());
            }
            navigationAdapter.setTopNavBar(topNavBar);
        }
        rcyvView.setAdapter(navigationAdapter);
        navigationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HorizNavigationBean item = (HorizNavigationBean) adapter.getItem(position);
                if (null == item) {
                    return;
                }
                if (item != null) {
                    // Opens the news list page for the tapped entry, passing its component key and
                    // title as route parameters.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("componentId", item.getAppComponentKey());
                    params.put("targetName", item.getTitle());
                    PageRouter.open(mContext, "newsList", params, true);
                }
            }
        });
        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AllHorNaviActivity.startAct(mContext);
            }
        });
        navigationModel = new NavigationModel(mContext);
        // Every construction immediately starts a refresh load.
        requestData(true);
    }

    public void requestData(boolean isFresh) {
        // isFresh is forwarded to the model; the callback only updates the UI, and all visibility
        // follows from the result.
        navigationModel.requestNavigationList(isFresh, new DataLoadCallback<HorizNavigationBean>() {
            @Override
            public void loadList(List<HorizNavigationBean> list) {
                if (homePageCompeleteBack != null) {
                    // The listener is notified before the adapter receives the new list.
                    homePageCompeleteBack.onRecommendComplete(isRequestData);
                }
                navigationAdapter.setNewData(list);
                // An empty or null list hides the strip; a non-empty one shows it and may add the
                // fragment's bottom view.
                setVisibileView(EmptyUtils.isNotEmpty(list));
            }

            @Override
            public void loadFail(int code, String msg) {
                if (homePageCompeleteBack != null) {
                    homePageCompeleteBack.onLoadError();
                }
                setVisibileView(false);
            }

            @Override
            public void loadData(HorizNavigationBean t) {

            }
        });
    }

    /**
     * The setters return this for chaining; they only store values and do not reload or restyle
     * the view.
     */
    public HorizNavigationView setHomePageCompeleteBack(HomePageCompleteListener homePageCompeleteBack) {
        this.homePageCompeleteBack = homePageCompeleteBack;
        return this;
    }

    public HorizNavigationView setRequestData(Boolean requestData) {
        isRequestData = requestData;
        return this;
    }

    public HorizNavigationView setTopNavBar(TopNavBar topNavBar) {
        this.topNavBar = topNavBar;
        return this;
    }

    public HorizNavigationView(Context context, Boolean isRequestData, TopNavBar topNavBar, HomePageCompleteListener homePageCompeleteBack) {
        super(context);
        this.isRequestData = isRequestData;
        this.topNavBar = topNavBar;
        this.homePageCompeleteBack = homePageCompeleteBack;
        initView(context);
    }

    /**
     * Only this constructor supplies an IndexFragment, which addButtom requires.
     */
    public HorizNavigationView(Context context, Boolean isRequestData, TopNavBar topNavBar, HomePageCompleteListener homePageCompeleteBack, IndexFragment indexFragment) {
        super(context);
        this.isRequestData = isRequestData;
        this.topNavBar = topNavBar;
        this.homePageCompeleteBack = homePageCompeleteBack;
        this.indexFragment = indexFragment;
        initView(context);
    }
}
