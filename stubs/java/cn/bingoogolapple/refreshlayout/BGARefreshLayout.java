// Stand-in for BGARefreshLayout (cn.bingoogolapple:bga-refreshlayout, not served by any registry): lays out its content
// under a hidden header; pulling the content down past the header's height and letting go starts a refresh, which the
// delegate is told of and which lasts until endRefreshing. Loading more is not offered: the app makes its refresh view
// holders with loading more off, and its delegates decline it.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Returns whether the layout now loads more. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private BGANormalRefreshViewHolder refreshViewHolder;
    private final FrameLayout headerWrapper;
    private int headerHeight;
    private RefreshStatus status = RefreshStatus.IDLE;
    private boolean pullDownRefreshEnable = true;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerWrapper = new FrameLayout(context);
        addView(headerWrapper, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder holder) {
        refreshViewHolder = holder;
        headerWrapper.removeAllViews();
        View header = holder.getRefreshHeaderView();
        headerWrapper.addView(header, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        showHeader(status == RefreshStatus.REFRESHING ? headerHeight : 0);
    }

    public void setPullDownRefreshEnable(boolean enable) {
        pullDownRefreshEnable = enable;
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return status;
    }

    /** Shows the header as refreshing and tells the delegate; does nothing while a refresh runs. */
    public void beginRefreshing() {
        if (status == RefreshStatus.REFRESHING) {
            return;
        }
        changeStatus(RefreshStatus.REFRESHING);
        showHeader(headerHeight);
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        changeStatus(RefreshStatus.IDLE);
        showHeader(0);
    }

    private void changeStatus(RefreshStatus newStatus) {
        status = newStatus;
        if (refreshViewHolder != null) {
            refreshViewHolder.changeToStatus(newStatus);
        }
    }

    /** Shows the bottom visible pixels of the header; the rest stays above the layout's top. */
    private void showHeader(int visible) {
        LayoutParams params = (LayoutParams) headerWrapper.getLayoutParams();
        params.topMargin = visible - headerHeight;
        headerWrapper.setLayoutParams(params);
    }

    /** The content is the first child the layout was given, under the header. */
    private View content() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a downward move of dy starts a pull: only when the content is at its top. */
    private boolean startsPull(float dy) {
        View content = content();
        return pullDownRefreshEnable && refreshViewHolder != null && status != RefreshStatus.REFRESHING
                && dy > touchSlop && content != null && !canScrollUp(content);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = startsPull(ev.getY() - downY);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: this layout follows it.
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = startsPull(ev.getY() - downY);
                }
                if (dragging) {
                    changeStatus(pulled >= headerHeight ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN);
                    showHeader(Math.min(pulled, headerHeight * 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (status == RefreshStatus.RELEASE_REFRESH) {
                        beginRefreshing();
                    } else {
                        endRefreshing();
                    }
                }
                return true;
        }
        return true;
    }
}
