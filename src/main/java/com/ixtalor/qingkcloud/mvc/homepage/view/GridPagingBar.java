/*
 * A paged grid widget for the home page. It inflates index_gridpageview and gets its ViewPager
 * through ButterKnife and its page indicator by id. It then builds one IndexLayoutBar page for
 * each LayoutBar in the bean. Every page is given the bean's row and column counts. The
 * ViewPager's height is fixed to the height reported by the last page built. Page selections from
 * the ViewPager are passed on to MyPageIndicator, which starts out with one dot per page.
 */
package com.ixtalor.qingkcloud.mvc.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.GridPagingBarBean;
import com.ixtalor.qingkcloud.bean.LayoutBar;
import com.ixtalor.qingkcloud.general.baseactivity.ViewPageAdapter;
import com.ixtalor.qingkcloud.general.pagegridview.MyPageIndicator;
import com.ixtalor.qingkcloud.general.pagegridview.PagingScrollHelper;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class GridPagingBar extends RelativeLayout implements PagingScrollHelper.OnPageChangeListener {

    ViewPager viewPager;
    MyPageIndicator pageindicator;

    /**
     * The auto-layout helper rescales the children's layout params from the attributes kept by
     * generateLayoutParams.
     */
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);
    private Context mContext;
    private GridPagingBarBean gridPagingBar;
    private LayoutInflater inflater;
    private int viewPagerHeight;
    private List<LayoutBar> layoutBars;
    private ArrayList<View> aList;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The adjustment is skipped in the layout editor's preview. On a device it runs before the
        // normal RelativeLayout measure, so the scaled params take effect in the same pass.
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public GridPagingBar(Context mContext, GridPagingBarBean gridPagingBar) {
        super(mContext);
        this.mContext = mContext;
        this.gridPagingBar = gridPagingBar;
        initGridPagingBar();
    }

    private void initGridPagingBar() {
        inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.index_gridpageview, this);
        // Binding must come after inflation, because it looks up the views in the hierarchy just
        // inflated. viewPager is null until it runs, and it is first used below.
        ButterKnife.bind(this);

        // This assigns pageindicator again, with the same id the binding already used.
        pageindicator = (MyPageIndicator) this.findViewById(R.id.pageindicator);


        layoutBars = gridPagingBar.getLayoutBarList();
        // One indicator dot for each LayoutBar. With an empty list there are no dots and no pages.
        pageindicator.setPageCount(layoutBars.size());
        viewPager.addOnPageChangeListener(new PageChangeListener());


        aList = new ArrayList<>();
        for (LayoutBar layoutBar : layoutBars) {

            PrintLog.printError("GridPagingBar", layoutBar.getRows() + "-----" + layoutBar.getColumns());
            // The per-page grid size from the bean replaces each LayoutBar's own values, and the
            // line above logs those values before they are overwritten.
            layoutBar.setColumns(gridPagingBar.getColumns());
            layoutBar.setRows(gridPagingBar.getRows());

            IndexLayoutBar childView = new IndexLayoutBar(mContext, layoutBar, "1");
            // Each page overwrites this value, so only the last page's getTotalHeight() counts.
            // With an empty list it stays 0.
            viewPagerHeight = childView.getTotalHeight();

            childView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            aList.add(childView);
        }

        // The ViewPager gets a fixed pixel height, because pages added to it do not size it by
        // their content.
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, viewPagerHeight);
        viewPager.setLayoutParams(params);

        ViewPageAdapter adapter = new ViewPageAdapter(aList);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onPageChange(int index) {
        PrintLog.printError("GridPagingBar", "index:" + index);
        pageindicator.setCurrentPage(index);
    }

    @Override
    public AutoRelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoRelativeLayout.LayoutParams(getContext(), attrs);
    }

    /**
     * Registered on the ViewPager in initGridPagingBar. Only a settled page selection updates the
     * indicator; scroll progress is ignored.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            PrintLog.printError("GridPagingBar", "index:" + index);
            pageindicator.setCurrentPage(index);
        }

    }

}
