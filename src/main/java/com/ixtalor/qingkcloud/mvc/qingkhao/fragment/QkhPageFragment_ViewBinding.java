/*
 * Copies twelve views out of an inflated layout into the matching fields of a QkhPageFragment, and
 * later clears them. The constructor looks each view up by id under the given source view and
 * assigns it to the target. A missing view, or one of the wrong class, makes the lookup throw with
 * the quoted field name. unbind undoes this exactly once by nulling every field, so it belongs
 * after the fragment's view is gone and before those fields would keep the old views alive.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixtalor.qingkcloud.mvc.qingkhao.widget.CustomScrollViewPager;
import com.ixtalor.qingkcloud.widget.JudgeNestedScrollView;

public class QkhPageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private QkhPageFragment target;

  public QkhPageFragment_ViewBinding(QkhPageFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_View, "field 'scrollView'", JudgeNestedScrollView.class);
    target.qkhRelative = Utils.findRequiredViewAsType(source, R.id.qkh_relative, "field 'qkhRelative'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.concernRecycle = Utils.findRequiredViewAsType(source, R.id.concern_recycle, "field 'concernRecycle'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // This is only a presence check with no class check, because gapView and topLine are assigned
    // as plain View.
    target.gapView = Utils.findRequiredView(source, R.id.gap_view, "field 'gapView'");
    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tablayout, "field 'topTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomScrollViewPager.class);
    target.centerRl = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'centerRl'", RelativeLayout.class);
    target.topRl = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'topRl'", RelativeLayout.class);
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
  }

  @Override
  public void unbind() {
    QkhPageFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.scrollView = null;
    target.qkhRelative = null;
    target.title = null;
    target.concernRecycle = null;
    target.tabLayout = null;
    target.gapView = null;
    target.topTabLayout = null;
    target.viewPager = null;
    target.centerRl = null;
    target.topRl = null;
    target.topLine = null;
  }
}
