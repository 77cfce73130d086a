/*
 * Builds one centred TextView title per page of a ViewPager's adapter inside the indicator strip,
 * and keeps the strip, the selection and the scroll in step with the pager. setViewPager builds
 * the titles and registers a page listener. Scrolling moves the indicator and scrolls the row to
 * keep the current title centred, and selecting a page marks only its title as selected.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of a ViewPager's page titles over a TabIndicatorView, whose indicator follows
 * the pager. Tapping a title selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabIndicatorView tabStrip;
    private ViewPager viewPager;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport lets the strip span the whole width when the titles are narrower, which
        // the weighted layout of distributeEvenly needs.
        setFillViewport(true);
        tabStrip = new TabIndicatorView(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Indicator color, and whether the titles share the width evenly. */
    public static void setColorsAndDistribute(SlidingTabLayout layout, int color, boolean distributeEvenly) {
        layout.tabStrip.setSelectedIndicatorColors(color);
        layout.distributeEvenly = distributeEvenly;
    }

    public void setViewPager(ViewPager pager) {
        tabStrip.removeAllViews();
        viewPager = pager;
        if (pager == null || pager.getAdapter() == null) return;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Positions past the titles that were built are ignored.
                if (position >= tabStrip.getChildCount()) return;
                tabStrip.setScrollPosition(position, positionOffset);
                View tab = tabStrip.getChildAt(position);
                int width = tab == null ? 0 : tab.getWidth();
                // Scrolls so the point between this title and the next sits in the centre: left
                // 300, width 200, offset 0.5 and a row 1000 wide give 300 + 100 - 400 = 0.
                smoothScrollTo(tab == null ? 0 : tab.getLeft() + (int) (positionOffset * width) - (getWidth() - width) / 2, 0);
            }

            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }
        });
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, 0, padding, 0);
            title.setText(adapter.getPageTitle(i));
            final int position = i;
            // Clicks go through the viewPager field, so they reach whichever pager was set last.
            title.setOnClickListener(v -> viewPager.setCurrentItem(position));
            LinearLayout.LayoutParams params = distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabStrip.addView(title, params);
        }
        // The starting state comes from the pager's current item, since no page event fires for
        // it.
        selectTitle(pager.getCurrentItem());
        tabStrip.setScrollPosition(pager.getCurrentItem(), 0f);
    }

    private void selectTitle(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }
}
