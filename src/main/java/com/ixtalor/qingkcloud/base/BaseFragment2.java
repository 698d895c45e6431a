/*
 * Base fragment that inflates a layout once, binds its views with ButterKnife and switches a
 * MultipleStatusView between loading, content, empty, error and no-network states. Subclasses
 * supply getLayoutId, initView and initData, and override requstData to fetch data. Retry buttons
 * on the status and error views call showLoading and then requstData. Loading is eager until a
 * ViewPager hint or a hide/show change has been seen. After that, initData waits in lazyLoad until
 * the view is prepared and the fragment is visible, using the flags isPrepared, isLazy and
 * isFragmentVisible shared between the lifecycle callbacks. isAlive tracks the span from onStart
 * to onDestroy.
 */
package com.ixtalor.qingkcloud.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.ErrorLayout;
import com.ixtalor.qingkcloud.general.commonview.RefreshListener;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

public abstract class BaseFragment2 extends Fragment {
    public String TAG = getClass().getSimpleName();
    public Context mContext;
    private Unbinder unbinder;
    public View rootView;
    protected MultipleStatusView baseStatusView;

    /**
     * Set true in onStart and false in onDestroy, so it stays true while the fragment is stopped
     * but not yet destroyed.
     */
    public boolean isAlive = false;
    /**
     * Becomes true on the first onHiddenChanged or setUserVisibleHint call and is never reset
     * here. This moves initData from the eager call in onActivityCreated to lazyLoad.
     */
    private boolean isLazy = false;
    private boolean isFragmentVisible;

    /**
     * 标志位，View视图已经初始化准备完毕
     */
    protected boolean isPrepared;

    /**
     * Runs right after initView, so baseStatusView must be assigned there for the retry click to
     * be wired. With no status view nothing happens.
     */
    public void initStatusView() {
        if (baseStatusView != null) {
            baseStatusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    requstData();
                }
            });
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. A reused view is first detached by
        // clearing its old parent, because a view that still has a parent cannot be added to the
        // new container.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            if (rootView.getParent() != null)
                ((ViewGroup) rootView.getParent()).removeAllViews();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here: isPrepared must be true before lazyLoad checks it, and views must be
        // bound before initView and initStatusView read them.
        try {
            isPrepared = true;
            unbinder = ButterKnife.bind(this, rootView);
            initView(rootView);
            initStatusView();
            lazyLoad();
            // In eager mode, with no visibility callback seen yet, initData runs here once. In
            // lazy mode the lazyLoad call above has already decided whether to load.
            if (!isLazy) {
                initData();
            }
        } catch (Exception e) {
            // Any exception from binding, initView or initData is only printed, so the remaining
            // steps of this block are skipped without notice.
            e.printStackTrace();
        }

    }

    public abstract void initData();



    protected Dialog onCreateDialog(int id) {
        return null;
    }

    public void showLoading() {
        if (baseStatusView != null) {
            baseStatusView.showLoading();
        }
    }


    public void showContent() {
        if (baseStatusView != null) {
            // The switch to content is posted 500 ms later. A showLoading issued inside that
            // window is therefore replaced by content when the delay ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    baseStatusView.showContent();
                }
            }, 500);
        }
    }

    public void showEmptyView() {
        if (baseStatusView != null) {
            baseStatusView.showEmpty();
        }
    }

    public void showEmptyView(final String tip, final int iconRes) {
        if (baseStatusView != null && mContext != null) {
            // Runs after 1000 ms with a freshly inflated empty layout; the mContext check guards
            // the inflate, which needs a context.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View emptyview = View.inflate(mContext, R.layout.empty_view_layout, null);
                    ImageView image = (ImageView) emptyview.findViewById(R.id.empty_icon);
                    try {
                        // An iconRes of 0 keeps the icon set in the layout. A bad resource id is
                        // caught, so the tip text is still shown.
                        if (iconRes != 0)
                            image.setImageResource(iconRes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TextView txt = (TextView) emptyview.findViewById(R.id.empty_tip);
                    txt.setText(tip);
                    baseStatusView.showEmpty(emptyview, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }, 1000);
        }
    }

    /**
     * 服务错误View
     */
    public void showErrorViews() {
        if (baseStatusView != null && mContext != null) {
            // Delayed 500 ms like showContent. The retry listener on the error layout repeats the
            // same reload as the status view's retry button.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View errorView = View.inflate(mContext, R.layout.error_view, null);
                    ErrorLayout errorLayout = (ErrorLayout) errorView.findViewById(R.id.netlv);
                    errorLayout.setRefreshListener(new RefreshListener() {
                        @Override
                        public void refresh() {
                            showLoading();
                            requstData();
                        }
                    });
                    baseStatusView.showError(errorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }, 500);
        }
    }

    //给子类重写使用
    public void requstData() {
    }

    /**
     * 无网络View
     */
    public void showNoNetWorkView() {
        if (baseStatusView != null && mContext != null) {
            // Uses the same error layout and retry path as showErrorViews, but shows it through
            // the status view's no-network state.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View errorView = View.inflate(mContext, R.layout.error_view, null);
                    ErrorLayout errorLayout = (ErrorLayout) errorView.findViewById(R.id.netlv);
                    errorLayout.setRefreshListener(new RefreshListener() {
                        @Override
                        public void refresh() {
                            showLoading();
                            requstData();
                        }
                    });
                    baseStatusView.showNoNetwork(errorView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }, 500);
        }

    }

    /**
     * 简单的提示框
     *
     * @param msg
     */
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Returns false by default; subclasses can override it to react to key presses.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void showKickOutDialog(String toastMsg) {
        // Default text, used when toastMsg is null or empty.
        String msg = "账号已失效或在其他地方登录，请重新登录";
        // getActivity() must be non-null, so this only works while the fragment is attached.
        TextView content = new TextView(getActivity());
        content.setText(TextUtils.isEmpty(toastMsg) ? msg : toastMsg);
        // Padding is in pixels and the size of 15 is in sp, the TextView defaults.
        content.setPadding(10, 30, 10, 10);
        content.setGravity(Gravity.CENTER);
        content.setTextSize(15.0f);
        new AlertDialog.Builder(getActivity()).setView(content).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onDestroyView() {
        // The unbinder is still null if onActivityCreated failed before binding.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
        // Clearing isPrepared stops lazyLoad from calling initData for a destroyed view until
        // onActivityCreated runs again.
        isPrepared = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isAlive = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isLazy = true;
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//该函数只适用于ViewPager中的Fragment懒加载
        super.setUserVisibleHint(isVisibleToUser);
        isLazy = true;
        // A ViewPager can call this before the view exists. In that case lazyLoad waits, because
        // isPrepared is still false.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        isFragmentVisible = true;
        lazyLoad();
    }

    protected void lazyLoad() {
        LogUtils.d(TAG, "lazyLoad: --isPrepared--" + isPrepared + "--isLazy--" + isLazy);
        // All three flags are required. For example, a page made visible before onActivityCreated
        // has isFragmentVisible and isLazy true but isPrepared false, so it loads later when
        // onActivityCreated calls lazyLoad.
        if (isPrepared && isFragmentVisible && isLazy) {
            initData();
            // Clearing isPrepared makes the lazy load run once per created view, so showing the
            // page again does not reload it.
            isPrepared = false;
        }
    }

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    protected void onInvisible() {
        isFragmentVisible = false;
    }

    private BaseFragment.OnFragmentVisibleListener onFragmentVisibleListener;

    @Override
    public void onStart() {
        // The listener is notified on every start, not only the first, and before isAlive is set
        // and super.onStart runs.
        if (onFragmentVisibleListener != null) {
            onFragmentVisibleListener.onFragmentVisible();
        }
        isAlive = true;
        super.onStart();
    }

    public void setOnFragmentVisibleListener(BaseFragment.OnFragmentVisibleListener onFragmentVisibleListener) {
        this.onFragmentVisibleListener = onFragmentVisibleListener;
    }
}
