package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.SearchBar;
import com.ixtalor.qingkcloud.core.router.PageRouter;

/**
 * 首页搜索栏，点击进入搜索页
 */
public class IndexSearchBar extends LinearLayout {

    public IndexSearchBar(final Context context, SearchBar searchBar) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.index_searchbar, this);
        findViewById(R.id.search_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.open(context, "searchList", null, true);
            }
        });
    }
}
