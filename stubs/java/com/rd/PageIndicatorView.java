// Stand-in for PageIndicatorView (com.rd, not served by any registry): a row of dots, one per page of the ViewPager
// beside it in its layout, with the dot of the shown page filled.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private int count;
    private int selected;

    private final DataSetObserver pagesObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener = (pager, oldAdapter, newAdapter) -> updateCount();

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof ViewPager) {
                    viewPager = (ViewPager) parent.getChildAt(i);
                    viewPager.addOnPageChangeListener(this);
                    viewPager.addOnAdapterChangeListener(adapterListener);
                    updateCount();
                    break;
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(adapterListener);
            viewPager = null;
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(pagesObserver);
            observedAdapter = null;
        }
        super.onDetachedFromWindow();
    }

    private void updateCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterDataSetObserver(pagesObserver);
            }
            observedAdapter = adapter;
            if (adapter != null) {
                adapter.registerDataSetObserver(pagesObserver);
            }
        }
        count = adapter == null ? 0 : adapter.getCount();
        selected = viewPager == null ? 0 : viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = (getWidth() - count * radius * 4) / 2 + radius * 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * radius * 4, y, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
