/*
 * Pages through a list of fragments for a ViewPager, optionally with tab beans that supply page
 * titles. Fragments still in the list are kept alive when the pager would destroy them. Fragments
 * dropped from the list report POSITION_NONE, so the pager discards them after a data change.
 * setFragments removes the old fragments from the FragmentManager right away, before it swaps in
 * the new list and notifies the pager.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixtalor.qingkcloud.bean.QkhTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager适配器
 */

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fm;
    private List<Fragment> mFragments;
    private List<QkhTabBean> titles;


    /**
     * getPageTitle reads titles, which only this constructor sets.
     */
    public ViewPagerAdapter(FragmentManager fm, List<QkhTabBean> titles, List<Fragment> mFragments) {
        super(fm);
        this.fm = fm;
        this.titles = titles;
        this.mFragments = mFragments;
    }

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm);
        this.fm = fm;
        this.mFragments = mFragments;
    }

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only fragments that are no longer in the list are destroyed; current pages keep their
        // state when scrolled off screen.
        if (!mFragments.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for a removed fragment makes the pager drop its page when
        // notifyDataSetChanged runs.
        return mFragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }


    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTabName();
    }

    public void setFragments(ArrayList fragments) {
        if (this.mFragments != null) {
            // The old fragments are removed in one transaction.
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.mFragments) {
                ft.remove(f);
            }
            ft.commit();
            // executePendingTransactions runs the removal now, so it is finished before the new
            // list is installed and the pager is refreshed.
            fm.executePendingTransactions();
        }
        this.mFragments = fragments;
        notifyDataSetChanged();
    }

}
