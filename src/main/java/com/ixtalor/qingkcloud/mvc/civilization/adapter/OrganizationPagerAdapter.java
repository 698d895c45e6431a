/*
 * Pages a fixed list of prebuilt views in a ViewPager. When a page is instantiated, its view is
 * cast to MultipleStatusView. Its recyclerView then gets a LinearLayoutManager and a new, empty
 * OrganizationListAdapter, and the view is added to the container and returned as the page key.
 * destroyItem removes the view at the same position, so viewList order must match page order and
 * every entry must contain a RecyclerView with id recyclerView.
 */
package com.ixtalor.qingkcloud.mvc.civilization.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.widget.MultipleStatusView;

import java.util.List;

public class OrganizationPagerAdapter extends PagerAdapter {
    // 界面列表
    private List<View> viewList;
    private Context context;
    private View mCurrentView;

    public OrganizationPagerAdapter(List<View> viewList, Context context) {
        this.viewList = viewList;
        this.context = context;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PrintLog.printDebug("dyx", "container.removeView" + position);
        container.removeView(viewList.get(position));
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    public List<View> getViewList() {
        return viewList;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, so comparing by identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PrintLog.printDebug("dyx", "container.addView" + position);
        MultipleStatusView view = (MultipleStatusView) viewList.get(position);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A fresh adapter is installed every time a page is instantiated, so a page rebuilt after
        // destroyItem loses the adapter it had before.
        OrganizationListAdapter organizationListAdapter = new OrganizationListAdapter(null);
        recyclerView.setAdapter(organizationListAdapter);
        viewList.set(position, view);
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Records the view the pager reports as its primary page.
        mCurrentView = (View) object;
    }
}
