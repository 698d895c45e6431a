package com.ixtalor.qingkcloud.mvc.qklinked.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.base.BaseFragment;
import com.ixtalor.qingkcloud.helper.CommonUtils;

/**
 * 轻快联动：精选 + 百台联播
 */
public class QklinkedFragment extends BaseFragment {
    public static QklinkedFragment inStance = null;
    private boolean haveActivity;

    public static QklinkedFragment newInstance(int from) {
        inStance = new QklinkedFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        inStance.setArguments(args);
        return inStance;
    }

    /**
     * 由QklinkedActivity承载时显示返回键
     */
    public void isHaveActivity(boolean haveActivity) {
        this.haveActivity = haveActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_qklinked, container, false);
        CommonUtils.setThemeBackground(getContext(), root.findViewById(R.id.qklinked_head));
        View back = root.findViewById(R.id.qklinked_back);
        back.setVisibility(haveActivity ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //精选轻快联动 "0"，百台联播 "1"
        final FragmentManager fm = getChildFragmentManager();
        if (fm.findFragmentByTag("0") == null) {
            LinkageFragment linkageFragment = LinkageFragment.newInstance(null);
            fm.beginTransaction()
                    .add(R.id.qklinked_content, ChoicenessFragment.newInstance(getArguments().getInt("from", 0), null), "0")
                    .add(R.id.qklinked_content, linkageFragment, "1")
                    .hide(linkageFragment)
                    .commit();
        }
        TabLayout tabLayout = (TabLayout) root.findViewById(R.id.qklinked_tab);
        tabLayout.addTab(tabLayout.newTab().setText("精选"));
        tabLayout.addTab(tabLayout.newTab().setText("百台联播"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                fm.beginTransaction()
                        .hide(fm.findFragmentByTag(String.valueOf(1 - tab.getPosition())))
                        .show(fm.findFragmentByTag(String.valueOf(tab.getPosition())))
                        .commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return root;
    }
}
