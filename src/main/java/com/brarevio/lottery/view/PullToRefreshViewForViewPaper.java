/*
 * Wraps a content child in a RelativeLayout that adds a pull-down header and a pull-up footer, and
 * scrolls itself to reveal them while the user drags vertically. When the user releases past the
 * threshold, it calls an OnRefreshListener or an OnConfirmListener. onInterceptTouchEvent uses
 * isAtTop and isAtBottom to decide whether the visible list or scroll view inside the current
 * ScrollLayout page is at an edge, and claims the gesture by setting isPulling. onTouchEvent then
 * passes each move to onPullMove and handles the release. Header and footer states move from
 * PULL_DOWN_REFRESH to PULL_RELEASE_REFRESH during the drag, and to PULL_LOADING or PULL_DONE once
 * loading starts, until onHeaderRefreshComplete or onFooterRefreshComplete. The resting scroll
 * position is -headerOffset, so a strip headerOffset high above the content can be shown or
 * collapsed.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.brarevio.lottery.listen.OnConfirmListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lotteryman.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Child order matters: setupViews adds the header at index 0 and the footer after it during
 * construction, so content added afterwards sits at contentIndex, which is 2 in MODE_BOTH.
 */
public class PullToRefreshViewForViewPaper extends RelativeLayout {
    // 状态
    private boolean isPulling = false;

    /**
     * Header and footer states share these values; PULL_DONE marks loading started from code
     * through setRefreshing or setLoadingMore, and the isHeaderLoading/isFooterLoading checks
     * treat it like PULL_LOADING.
     */
    private static final int PULL_DOWN_REFRESH = 0;// 下拉刷新的状态
    private static final int PULL_RELEASE_REFRESH = 1;// 松开刷新的状态
    private static final int PULL_LOADING = 2;// 加载中....的状态
    private static final int PULL_DONE = 3;// 加载完成的状态
    /**
     * MODE_BOTH is MODE_DOWN | MODE_UP. mode starts as MODE_BOTH and nothing in this class
     * reassigns it; currentMode can also be 0, meaning a drag that moves an already loading header
     * or footer.
     */
    private static final int MODE_DOWN = 0x1;//向下拉
    private static final int MODE_UP = 0x2;//向上拉
    private static final int MODE_BOTH = 0x3;//向上向下都可以拉

    private OnRefreshListener refreshListener;
    private OnConfirmListener loadMoreListener;
    private LinearLayout headerLayout;
    private ImageView headerArrowImageView;
    private AnimationDrawable headerLoadingDrawable;
    private TextView headerTipsTextView;
    private TextView headerLastUpdatedTextView;
    private ImageView headerProgressBar;
    private LinearLayout footerLayout;
    private ImageView footerArrowImageView;
    private ProgressBar footerProgressBar;
    private TextView footerTipsTextView;
    private TextView footerLastUpdatedTextView;
    private Context context;
    /**
     * While 0, a drag during header loading can push the revealed header back up in onPullMove;
     * set to 1 when a pull ends while loading, and back to 0 by setRefreshingInternal and
     * onHeaderRefreshComplete.
     */
    private int headerLoadingFlag = 0;
    /**
     * Same rule as headerLoadingFlag for the footer, reset by setLoadingMoreInternal and
     * onFooterRefreshComplete.
     */
    private int footerLoadingFlag = 0;
    private RotateAnimation pullUpAnimation;
    private RotateAnimation pullDownAnimation;
    private int currentMode;// 当前状态
    /**
     * downY is where the pull is measured from and lastY the latest finger position; onPullMove
     * uses downY - lastY, so upward finger motion is positive.
     */
    private float downY;
    private float lastY;
    private float downX;
    /**
     * Minimum vertical move, in pixels, before onInterceptTouchEvent will claim a gesture as a
     * pull.
     */
    private int touchSlop;
    private int headerState = PULL_DOWN_REFRESH;
    private int footerState = PULL_DOWN_REFRESH;
    /**
     * Serves as the pull distance and hidden size for both header and footer; when the footer is
     * built, setupViews replaces the header's measured value with the footer's.
     */
    private int headerHeight;// 刷新头的高度
    private int mode = MODE_BOTH; // 可拉动的状态
    /**
     * Index of the content child that isAtTop, isAtBottom, onLayout and the touch handlers look
     * up; setupViews sets it from mode.
     */
    private int contentIndex = 1;
    private boolean disableScrollingWhileRefreshing = false;
    private boolean pullToRefreshEnabled = true;
    /**
     * Drives smoothScrollTo animations; computeScroll reads it each frame.
     */
    private Scroller scroller;
    private String pullDownText = "下拉刷新";
    private String releaseText = "松开刷新";
    private String pullUpText = "上拉加载更多";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

    public PullToRefreshViewForViewPaper(Context paramContext) {
        super(paramContext);
        init(paramContext, null /* attrs */);
    }

    /**
     * context is stored before setupViews, which inflates the header and footer through it.
     */
    private void init(Context paramContext, AttributeSet attrs) {

        this.scroller = new Scroller(paramContext);

        this.touchSlop = ViewConfiguration.get(paramContext)
                .getScaledTouchSlop();

        this.context = paramContext;
        setupViews();
    }

    /**
     * Unknown mode values never allow a pull.
     */
    private boolean isReadyToPull() {
        switch (this.mode) {
            case MODE_DOWN:
                return isAtTop();
            case MODE_UP:
                return isAtBottom();
            case MODE_BOTH:
                return isAtTop() || isAtBottom();
            default:
                return false;
        }
    }

    /**
     * Walks content → first visible ScrollLayout child → its page at getCurScreen() → the page's
     * first child → that child's first visible child, and asks whether that view is scrolled to
     * its top.
     */
    private boolean isAtTop() {
        long start = System.currentTimeMillis();
        boolean isAtTop_ = false;
        // With fewer than two children there is no content at contentIndex, so the result stays
        // false.
        if (getChildCount() > 1) {
            View localView = getChildAt(contentIndex);
            if (localView instanceof ViewGroup) {
                boolean bb = false;
                //找出可拉动的容器
                for(int k=0;k<((ViewGroup)localView).getChildCount();k++){
                    if(bb == true){
                        break;
                    }
                    if(((ViewGroup)localView).getChildAt(k) instanceof ScrollLayout ){
                        if(((ScrollLayout)((ViewGroup)localView).getChildAt(k)).getVisibility() == View.VISIBLE){
                            // The casts below require the page and its first child to be
                            // ViewGroups; any other type throws ClassCastException.
                            View viewContainer = ((ScrollLayout)((ViewGroup)localView).getChildAt(k)).getChildAt(((ScrollLayout)((ViewGroup)localView).getChildAt(k)).getCurScreen());
                            if(viewContainer!=null){
                                // An empty page has nothing to scroll, so a pull is allowed at
                                // once.
                                if(((ViewGroup)viewContainer).getChildCount() == 0){
                                    return true;
                                }
                                bb = true;
                                //找出上拉滚动的内容
                                localView = ((ViewGroup)viewContainer).getChildAt(0);
                                View resultView = null;
                                // If no child is visible, resultView stays null and falls into the
                                // final else, which counts as at top.
                                for(int i=0;i<((ViewGroup)localView).getChildCount();i++){
                                    if(((ViewGroup)localView).getChildAt(i).getVisibility() == View.VISIBLE){
                                        resultView = ((ViewGroup)localView).getChildAt(i);
                                        break;
                                    }
                                }
                                if (resultView instanceof ScrollView) {
                                    isAtTop_ = ( (((ScrollView)resultView).getScrollY() == 0) ? true : false );
                                    break;
                                } else if (resultView instanceof ListView) {
                                    int i = 0;
                                    // An empty list makes getChildAt(0) null; the exception is
                                    // swallowed and i stays 0.
                                    try {
                                        i =((ListView) resultView).getChildAt(0).getTop();
                                    } catch (Exception e) {
                                    }
                                    // Example: list padding top 10, first row top 11, first
                                    // visible position 0 gives |11 - 10| = 1 < 3, so at top; a row
                                    // top of 14, or first visible position 1, is not.
                                    isAtTop_=(Math.abs(i - ((ListView) resultView).getListPaddingTop()) < 3  && ((ListView) resultView).getFirstVisiblePosition() == 0);
                                    break;
                                } else {
                                    // Any other visible view type cannot scroll here, so it counts
                                    // as at top.
                                    isAtTop_ = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Stays false when no visible ScrollLayout with a non-null current page exists.
        return isAtTop_;
    }


    /**
     * Mirrors isAtTop for the bottom edge, with one shortcut for the headerOffset strip.
     */
    private boolean isAtBottom() {
        // When the strip is showing (the scrollY recorded at interception equals -headerOffset),
        // an upward pull is allowed before the content is checked, so the strip can be collapsed
        // first.
        if (headerOffset != 0) {
            if (lastScrollY == -headerOffset) {
                return true;
            }
        }

        boolean isAtBottom_ = false;
        if (getChildCount() > 1) {
            View localView = getChildAt(contentIndex);
            if (localView instanceof ViewGroup) {
                boolean bb = false;
                // Same search as isAtTop: the first visible ScrollLayout, its current page, then
                // the first visible grandchild.
                for(int j=0;j<((ViewGroup)localView).getChildCount();j++){//找到自定义容器
                    if(bb==true){
                        break;
                    }
                    if(((ViewGroup)localView).getChildAt(j) instanceof ScrollLayout ){
                        if(((ScrollLayout)((ViewGroup)localView).getChildAt(j)).getVisibility() == View.VISIBLE){
                            View viewContainer = ((ScrollLayout)((ViewGroup)localView).getChildAt(j)).getChildAt(((ScrollLayout)((ViewGroup)localView).getChildAt(j)).getCurScreen());
                            if(viewContainer!=null){
                                if(((ViewGroup)viewContainer).getChildCount() == 0){
                                    return true;
                                }
                                bb=true;//找到了
                                localView = ((ViewGroup)viewContainer).getChildAt(0);
                                View resultView = null;
                                for(int i=0;i<((ViewGroup)localView).getChildCount();i++){
                                    if(((ViewGroup)localView).getChildAt(i).getVisibility() == View.VISIBLE){
                                        resultView = ((ViewGroup)localView).getChildAt(i);
                                        break;
                                    }
                                }
                                if (resultView instanceof ScrollView) {
                                    View childView = ((ScrollView) resultView).getChildAt(0);
                                    // Example: ScrollView height 800, child height 1200, scrollY
                                    // 400 gives 800 + 400 - 1200 = 0, so at bottom; scrollY 399
                                    // gives -1. The ScrollView must have a child, or childView is
                                    // null.
                                    isAtBottom_ = ((((ScrollView) resultView).getHeight() + ((ScrollView) resultView).getScrollY() - childView.getHeight()) >= 0);
                                    break;
                                } else if (resultView instanceof ListView) {
                                    int i = ((ListView) resultView).getChildCount();
                                    // A list with no laid-out rows is treated as at bottom.
                                    if (i == 0) {
                                        isAtBottom_= true;
                                        break;
                                    }
                                    int k = ((ListView) resultView).getChildAt(i - 1)
                                            .getBottom();
                                    int m = ((ListView) resultView).getHeight();
                                    int n = ((ListView) resultView)
                                            .getLastVisiblePosition();
                                    int i1 = ((ListView) resultView).getCount();
                                    // The last laid-out row must end within the list's height and
                                    // the adapter's last item must be visible. Example: count 20,
                                    // last visible 19, last bottom 600 in a 640-high list gives
                                    // true.
                                    isAtBottom_= (k - m <= 0 && n == i1 - 1);
                                    break;
                                } else {
                                    // Other view types count as at bottom.
                                    isAtBottom_ = true;
                                    break;
                                }

                            }
                        }
                    }
                }
            }
        }
        return isAtBottom_;
    }

    /**
     * Maps the current drag onto scrollY and moves header or footer state across the threshold. It
     * returns true when a state changes, or when the scrollY read on entry differs from yOffset.
     */
    private boolean onPullMove() {
        int yOffset;
        int scrollY = getScrollY();
        switch (this.currentMode) {
            case MODE_UP:
                // MODE_UP keeps only upward motion (yOffset >= 0) and MODE_DOWN only downward
                // (yOffset <= 0); dividing by 1f leaves the value as is before rounding.
                yOffset = Math.round(Math.max(this.downY - this.lastY, 0f)
                        / 1f);
                break;
            case MODE_DOWN:
                yOffset = Math.round(Math.min(this.downY - this.lastY, 0f)
                        / 1f);
                break;
            default:
                // Mode 0 keeps the signed distance, so a loading header or footer can be dragged
                // either way.
                yOffset = Math.round(this.downY - this.lastY);
                break;
        }

        // The drag starts from the fully revealed header at -headerHeight - headerOffset and may
        // push it up, but not past rest. Example: headerHeight 100, headerOffset 0, drag up 30
        // gives -70; a drag of 100 or more stops at 0.
        if (this.isHeaderLoading() && headerLoadingFlag == 0) { //滑动监听刷新状态
            if ((-this.headerHeight - this.headerOffset + yOffset) < -this.headerOffset) {
                scrollToOffset(-this.headerHeight - this.headerOffset + yOffset);
            } else {
                scrollToOffset(-this.headerOffset);
            }
        } else if (this.isFooterLoading() && footerLoadingFlag == 0) {
            // The drag starts from the fully shown footer at headerHeight; a downward drag
            // (negative yOffset) lowers it, clamped at 0. Example: headerHeight 100, drag down 40
            // gives 60.
            if ((this.headerHeight + yOffset) > 0) {
                scrollToOffset(this.headerHeight + yOffset);
            } else {
                scrollToOffset(0);
            }
        } else {
            // If the pull began at rest, it moves from -headerOffset toward 0 and stops there, and
            // only while scrollY is not positive. Otherwise yOffset becomes scrollY, revealing the
            // footer. Example: headerOffset 120, drag up 50 gives -70.
            if (this.currentMode == MODE_UP) {
                if (this.lastScrollY == -this.headerOffset) {
                    if (getScrollY() <= 0) {
                        if ((-this.headerOffset + yOffset) < 0) {
                            scrollToOffset(-this.headerOffset + yOffset);
                        } else {
                            scrollToOffset(0);
                        }
                    }
                } else {
                    scrollToOffset(yOffset);
                }
            } else if (this.currentMode == MODE_DOWN && getScrollY() <= 0) {
                if (this.lastScrollY == -this.headerOffset) {
                    scrollToOffset(-this.headerOffset + yOffset);
                } else {
                    scrollToOffset(yOffset);
                }
            }
        }


        // States change only when the finger has moved; each branch returns true as soon as it
        // changes one.
        if (yOffset != 0) {
            switch (this.currentMode) {
                case MODE_UP:
                    // A pull that began at rest only moves the strip, so the footer stays in
                    // pull-up state.
                    if (this.lastScrollY == -this.headerOffset) {//如果自定义头的拉动，就不是这里
                        this.footerState = PULL_DOWN_REFRESH;
                        return true;
                    }
                    // Passing headerHeight flips the footer to release state and rotates the
                    // arrow; dropping back within it returns to pull-up. Example with headerHeight
                    // 100: 120 px up gives release, then back to 90 gives pull-up.
                    if ((this.footerState == PULL_DOWN_REFRESH)
                            && (this.headerHeight < Math.abs(yOffset))) {
                        this.footerState = PULL_RELEASE_REFRESH;
                        showFooterReleaseState();
                        return true;
                    }
                    if ((this.footerState != PULL_RELEASE_REFRESH)
                            || (this.headerHeight < Math.abs(yOffset))) {
                        break;
                    }
                    this.footerState = PULL_DOWN_REFRESH;
                    setFooterPullUpState();
                    return true;
                case MODE_DOWN:
                    if (this.lastScrollY == -this.headerOffset) {//如果自定义头的拉动，就不是这里
                        // From rest, yOffset is measured from -headerOffset, so release state
                        // starts once the whole header (headerHeight) is uncovered.
                        if (headerState == PULL_DOWN_REFRESH && (this.headerHeight < Math.abs(yOffset))) {
                            headerState = PULL_RELEASE_REFRESH;
                            showHeaderReleaseState();
                            return true;
                        }
                        if ((headerState == PULL_RELEASE_REFRESH) && (this.headerHeight >= Math.abs(yOffset))) {
                            headerState = PULL_DOWN_REFRESH;
                            resetHeader();
                            return true;
                        }
                    } else {
                        // When the pull did not begin at rest, yOffset is the absolute scroll, so
                        // the threshold also covers the strip: headerHeight + headerOffset.
                        if ((this.headerState == PULL_DOWN_REFRESH)
                                && ((this.headerHeight + this.headerOffset) < Math.abs(yOffset))) {
                            this.headerState = PULL_RELEASE_REFRESH;
                            showHeaderReleaseState();
                            return true;
                        }
                        if ((this.headerState == PULL_RELEASE_REFRESH)
                                && ((this.headerHeight + this.headerOffset) >= Math.abs(yOffset))) {
                            this.headerState = PULL_DOWN_REFRESH;
                            resetHeader();
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Compares the scrollY read before this move with the new target offset.
        if (scrollY != yOffset) {
            return true;
        }
        return false;
    }


    /**
     * Changes only footer views: shows the footer progress bar, hides its arrow and sets the
     * loading text. setLoadingMoreInternal calls it.
     */
    public void showHeaderLoading() {
        footerProgressBar.setVisibility(View.VISIBLE);
        footerArrowImageView.clearAnimation();
        footerArrowImageView.setVisibility(View.GONE);
        footerTipsTextView.setText("好运加载中....");
    }

    /**
     * Footer look while released past the threshold: arrow visible and rotated by pullUpAnimation,
     * progress hidden.
     */
    public void showFooterReleaseState() {
        footerArrowImageView.setVisibility(View.VISIBLE);
        footerProgressBar.setVisibility(View.GONE);
        footerTipsTextView.setVisibility(View.VISIBLE);
        footerLastUpdatedTextView.setVisibility(View.VISIBLE);
        footerArrowImageView.clearAnimation();
        footerArrowImageView.startAnimation(pullUpAnimation);
        footerTipsTextView.setText(releaseText);
    }

    /**
     * Called by the framework during drawing; while the Scroller runs it applies the current Y and
     * requests another frame, which animates smoothScrollTo.
     */
    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            scrollTo(0, this.scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * True from the moment loading starts until endFooterLoading resets the state.
     */
    public final boolean isFooterLoading() {
        return (this.footerState == PULL_LOADING)
                || (this.footerState == PULL_DONE);
    }

    public final boolean isHeaderLoading() {
        return (this.headerState == PULL_LOADING)
                || (this.headerState == PULL_DONE);
    }

    /**
     * Only scrolls back when the footer is not already idle; the timestamp label is refreshed
     * either way.
     */
    public final void onFooterRefreshComplete() {
        if (this.footerState != PULL_DOWN_REFRESH) {
            endFooterLoading();
        }
        footerLoadingFlag = 0;
        footerLastUpdatedTextView.setText("上次更新:" + this.dateFormat.format(new Date()));
    }

    /**
     * Always ends header loading and returns toward the rest position.
     */
    public final void onHeaderRefreshComplete() {
        endHeaderLoading();
        headerLoadingFlag = 0;
        headerLastUpdatedTextView.setText("上次更新:" + this.dateFormat.format(new Date()));
    }

    public final int getCurrentMode() {
        return this.currentMode;
    }

    public final LinearLayout getFooterLayout() {
        return this.footerLayout;
    }

    public final int getHeaderHeight() {
        return this.headerHeight;
    }

    public final LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public final int getMode() {
        return this.mode;
    }

    /**
     * Restores the idle header text and arrow; it leaves headerLoadingDrawable as it is, whereas
     * stopHeaderLoading also stops it.
     */
    public void resetHeader() {
        headerProgressBar.setVisibility(View.GONE);
        headerTipsTextView.setVisibility(View.VISIBLE);
        headerArrowImageView.setVisibility(View.VISIBLE);
        headerTipsTextView.setText(pullDownText);
    }

    public void setFooterPullUpState() {
        footerProgressBar.setVisibility(View.GONE);
        footerTipsTextView.setVisibility(View.VISIBLE);
        footerLastUpdatedTextView.setVisibility(View.VISIBLE);
        footerArrowImageView.clearAnimation();
        footerArrowImageView.setVisibility(View.VISIBLE);
        footerTipsTextView.setText(pullUpText);
    }

    /**
     * Starts headerLoadingDrawable, taken from the progress image background in setupViews.
     */
    public void showHeaderRefreshing() {
        headerProgressBar.setVisibility(View.VISIBLE);
        headerLoadingDrawable.start();
        headerArrowImageView.setVisibility(View.GONE);
        headerTipsTextView.setText("好运加载中....");
    }

    public void showHeaderReleaseState() {
        headerArrowImageView.setVisibility(View.VISIBLE);
        headerProgressBar.setVisibility(View.GONE);
        headerTipsTextView.setVisibility(View.VISIBLE);
        headerTipsTextView.setText(releaseText);
    }

    public void resetFooter() {
        footerProgressBar.setVisibility(View.GONE);
        footerArrowImageView.setVisibility(View.VISIBLE);
        footerArrowImageView.clearAnimation();
        footerTipsTextView.setText(pullUpText);
    }



    /**
     * 停止刷新的图标
     */
    public void endFooterLoading() {
        // Resets the state before scrolling to 0, which hides the footer and leaves the
        // headerOffset strip collapsed.
        footerState = PULL_DOWN_REFRESH;
        isPulling = false;
        if (footerLayout != null) {
            resetFooter();
        }
        smoothScrollTo(0);
    }

    /**
     * 停止刷新的图标
     */
    public void stopHeaderLoading() {
        headerProgressBar.setVisibility(View.GONE);
        headerArrowImageView.setVisibility(View.VISIBLE);
        headerLoadingDrawable.stop();
        headerTipsTextView.setText(pullDownText);
    }


    public void endHeaderLoading() {
        headerState = PULL_DOWN_REFRESH;
        isPulling = false;
        if (headerLayout != null) {
            stopHeaderLoading();
        }
        // The return to -headerOffset only happens when scrollY is not already 0.
        if (getScrollY() != 0) {
            smoothScrollTo(-headerOffset);
        }
    }

    /**
     * Decides whether this view takes a gesture from its children; returning isPulling as true
     * sends the rest of the gesture to onTouchEvent.
     */
    public final boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        if (!this.pullToRefreshEnabled) {
            return false;
        }
        // Recorded on every intercepted event, so onPullMove and isAtBottom compare against
        // scrollY at the moment the pull was claimed.
        lastScrollY = getScrollY();
        // With disableScrollingWhileRefreshing on, all touches are held by this view while either
        // side loads.
        if ((isFooterLoading() || isHeaderLoading())
                && this.disableScrollingWhileRefreshing) {
            return true;
        }

        final int action = paramMotionEvent.getAction();
        // Up or cancel ends any pull and passes the event on to the children.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            this.isPulling = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && this.isPulling) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Both branches set the reference point; isPulling is cleared so a new gesture
                // must earn the pull again.
                if (isReadyToPull()) {
                    // 触屏的事件 赋值
                    this.downY = paramMotionEvent.getY();
                    this.lastY = this.downY;
                    this.downX = paramMotionEvent.getX();
                    this.isPulling = false;
                } else {
                    this.lastY = this.downY = paramMotionEvent.getY();
                    this.downX = paramMotionEvent.getX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyToPull()) {
                    float f1 = paramMotionEvent.getY();
                    // f2 is positive when the finger moves down since lastY. Example: touchSlop 8,
                    // f2 = 20, horizontal 5 qualifies; horizontal 25 does not, leaving sideways
                    // swipes to the content.
                    float f2 = f1 - this.lastY;
                    float f3 = Math.abs(f2);
                    float f4 = Math.abs(paramMotionEvent.getX() - this.downX);
                    if ((f3 > this.touchSlop) && (f3 > f4)) {
                        // 处理可以下拉的状态
                        if (((this.mode == MODE_DOWN) || (this.mode == MODE_BOTH))
                                && (f2 >= 0.0001F) && (isAtTop())) {// 在 最顶部的状态 下拉的数值大于 0 可以 进行下拉操作
                            this.lastY = f1;
                            this.isPulling = true;
                            this.currentMode = MODE_DOWN;
                            break;
                        }
                        // 处理可以上拉的状态
                        if (((this.mode == MODE_UP) || (this.mode == MODE_BOTH))
                                && (f2 <= 0.0001F) && (isAtBottom())) {// 在 最底部的状态 下拉的数值小于 0 可以 进行 上拉操作
                            this.lastY = f1;
                            this.isPulling = true;
                            this.currentMode = MODE_UP;
                            break;
                        }
                        // A drag may still move a loading header that is showing (scrollY < 0) or
                        // a loading footer that is showing (scrollY > 0), in mode 0.
                        if (((!isHeaderLoading()) || (getScrollY() >= 0))
                                && ((!isFooterLoading()) || (getScrollY() <= 0)))
                            break;
                        this.lastY = f1;
                        this.isPulling = true;
                        this.currentMode = 0;
                    }
                    break;

                } else {
                    // Re-anchors the start point while the content is not at an edge, so a later
                    // pull is measured from where the edge was reached.
                    this.lastY = this.downY = paramMotionEvent.getY();
                    this.downX = paramMotionEvent.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                if (getChildCount() > 1) {
                    View localView = getChildAt(contentIndex);
                    if (localView instanceof ViewGroup) {
                        for (int i = 0; i < ((ViewGroup) localView)
                                .getChildCount(); i++) {
                            if (((ViewGroup) localView).getChildAt(i) instanceof ScrollLayout) {
                                if (((ViewGroup) localView).getChildAt(i)
                                        .getVisibility() == View.VISIBLE) {
                                    ((ScrollLayout) ((ViewGroup) localView)
                                            .getChildAt(i)).snapToDestination();
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }

        // False keeps events flowing to the children.
        return this.isPulling;
    }

    /**
     * 设置 偏移值
     *
     * @param height
     */
    public void setHeaderOffset(int height) {
        // Sets padding so the header and an extra headerOffset strip sit above the top, then
        // scrolls to the new rest position. Example: headerHeight 100 and height 60 give top
        // padding -160 and scrollY -60.
        headerOffset = height;
        switch (mode) {
            case MODE_BOTH:
                setPadding(0, -(headerHeight + headerOffset), 0, -headerHeight);
                break;
            case MODE_UP:
                setPadding(0, 0, 0, -headerHeight);
                break;
            default:


                setPadding(0, -(headerHeight + headerOffset), 0, 0);

                break;

        }

        scrollToOffset(-headerOffset);

    }


    public void onLayout(boolean paramBoolean, int paramInt1, int paramInt2,
                            int paramInt3, int paramInt4) {
        // Margins are set after super.onLayout, so they take effect on the next layout pass; a
        // child must exist at contentIndex.
        super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
        switch (this.mode) {
            case MODE_BOTH:
                LayoutParams localLayoutParams2 = (android.widget.RelativeLayout.LayoutParams) getChildAt(
                        this.contentIndex).getLayoutParams();
                localLayoutParams2.setMargins(0, this.headerHeight, 0,
                        this.headerHeight);
                break;
            case MODE_UP:
                LayoutParams localLayoutParams3 = (LayoutParams) getChildAt(
                        this.contentIndex).getLayoutParams();
                localLayoutParams3.setMargins(0, 0, 0, this.headerHeight);
                break;
            default:
                LayoutParams localLayoutParams1 = (LayoutParams) getChildAt(
                        this.contentIndex).getLayoutParams();
                localLayoutParams1.setMargins(0, this.headerHeight, 0, 0);
                break;
        }
    }

    //记录当前偏移值
    public int headerOffset = 0;
    /**
     * Starts at -1 and is replaced from getScrollY() on each intercepted event.
     */
    public int lastScrollY = -1;

    /**
     * Forwards every scroll change, including pull and animation moves, to the optional listener.
     */
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollChangedListener != null) {
            scrollChangedListener.onScrolled(l, t, oldl, oldt);
        }

    }

    public com.brarevio.lottery.listen.OnScrollChangeListener scrollChangedListener = null;

    /**
     * Tracks a claimed pull: moves go to onPullMove, and release triggers loading or a snap back.
     */
    public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (!this.pullToRefreshEnabled) {
            return false;
        }
        // Only a loading header blocks touches here, while onInterceptTouchEvent also checks the
        // footer.
        if (isHeaderLoading() && this.disableScrollingWhileRefreshing) {
            return true;
        }
        // A down that starts on a screen edge is left to others.
        if ((paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
                && (paramMotionEvent.getEdgeFlags() != 0)) {// 按下时触到屏幕边缘，不处理这次触摸事件
            return false;
        }

        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, the first visible ScrollLayout is asked to snapToDestination before
                // the pull is resolved.
                if (getChildCount() > 1) {
                    View localView = getChildAt(contentIndex);
                    if (localView instanceof ViewGroup) {
                        for (int i = 0; i < ((ViewGroup) localView)
                                .getChildCount(); i++) {
                            if (((ViewGroup) localView).getChildAt(i) instanceof ScrollLayout) {
                                if (((ViewGroup) localView).getChildAt(i)
                                        .getVisibility() == View.VISIBLE) {
                                    ((ScrollLayout) ((ViewGroup) localView)
                                            .getChildAt(i)).snapToDestination();
                                    break;
                                }
                            }
                        }
                    }
                }
                if (this.isPulling == true) {
                    this.isPulling = false;
                    // Marks that a gesture has ended during loading, so later drags no longer
                    // reposition the loading header or footer.
                    if (isHeaderLoading() && headerLoadingFlag == 0) {
                        headerLoadingFlag = 1;
                    }
                    if (isFooterLoading() && footerLoadingFlag == 0) {
                        footerLoadingFlag = 1;
                    }
                    switch (currentMode) {
                        // 加载、刷新的地方在这儿
                        case MODE_DOWN://处理下拉
                            // Loading starts only in release state with a listener set; otherwise
                            // the header returns to rest.
                            if (headerState == PULL_RELEASE_REFRESH
                                    && refreshListener != null) {
                                setRefreshingInternal(true);
                                refreshListener.onRefresh();
                            } else {
                                this.smoothScrollTo(-headerOffset);
                            }
                            break;
                        case MODE_UP://处理上拉
                            if (footerState == PULL_RELEASE_REFRESH
                                    && loadMoreListener != null) {
                                setLoadingMoreInternal(true);
                                loadMoreListener.onConfirm();

                            } else {
                                // Measures upward travel from downY to the lift point.
                                final float y2 = paramMotionEvent.getY();
                                float offset = Math.round(Math.max(downY - y2, 0f) / 1f);
                                // 上拉距离达到偏移值的一半时回到0的位置，否则回到偏移位置
                                if ((headerOffset / 2) <= Math.abs(offset)) {
                                    this.smoothScrollTo(0);
                                } else {
                                    this.smoothScrollTo(-headerOffset);
                                }
                            }

                            break;
                        default:
                            this.smoothScrollTo(-headerOffset);
                            break;
                    }
                    return true;
                } else {
                    return false;
                }

            case MotionEvent.ACTION_MOVE:
                if (this.isPulling) {
                    // Moves follow the finger only after a pull was claimed.
                    this.lastY = paramMotionEvent.getY();
                    onPullMove();
                    return true;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // Returning true on a ready down keeps the rest of the gesture coming here.
                if (isReadyToPull()) {
                    this.downY = paramMotionEvent.getY();
                    lastY = downY;
                    return true;
                }
                break;
            default:
                return false;
        }
        return false;
    }

    /**
     * Returns to the rest position -headerOffset, where the strip is shown.
     */
    public void smoothCollapse() {
        smoothScrollTo(-headerOffset);
    }

    public final void setDisableScrollingWhileRefreshing(boolean paramBoolean) {
        this.disableScrollingWhileRefreshing = paramBoolean;
    }


    /**
     * 设置开始加载的状况
     *
     * @param loadingMore
     */
    public final void setLoadingMore(boolean loadingMore) {
        // Ignored while the footer is loading; afterwards the state is PULL_DONE instead of
        // PULL_LOADING, which still counts as loading.
        if (!isFooterLoading()) {
            setLoadingMoreInternal(loadingMore);
            this.footerState = PULL_DONE;
        }
    }

    public void setLoadingMoreInternal(boolean loadingMore) {
        this.footerState = PULL_LOADING;
        this.footerLoadingFlag = 0;
        if (footerLayout != null) {
            showHeaderLoading();// 显示正在加载的状态
        }
        if (loadingMore) {
            // Scrolling to headerHeight uncovers the footer hidden by the negative bottom padding.
            smoothScrollTo(headerHeight);
        }
    }

    public final void setOnLoadMoreListener(OnConfirmListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        // The footer stays INVISIBLE until a listener is set; footerLayout exists only when mode
        // includes MODE_UP.
        footerLayout.setVisibility(VISIBLE);
    }

    public final void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnScrollChangedListener(
            com.brarevio.lottery.listen.OnScrollChangeListener onScrollChangedListener) {
        this.scrollChangedListener = onScrollChangedListener;
    }

    public final void setPullToRefreshEnabled(boolean pullToRefresh) {
        this.pullToRefreshEnabled = pullToRefresh;
    }

    /**
     * 设置开始刷新的状态
     *
     * @param refreshing
     */
    public final void setRefreshing(boolean refreshing) {
        // Ignored while the header is loading; it leaves the state at PULL_DONE.
        if (!isHeaderLoading()) {
            setRefreshingInternal(refreshing);
            this.headerState = PULL_DONE;
        }
    }

    public void setRefreshingInternal(boolean refreshing) {
        this.headerState = PULL_LOADING;
        this.headerLoadingFlag = 0;
        if (headerLayout != null) {
            showHeaderRefreshing();// 显示正在加载的状态
        }
        if (refreshing) {
            // Reveals the whole header above the strip. Example: headerHeight 100 and headerOffset
            // 50 scroll to -150.
            smoothScrollTo(-headerHeight - headerOffset);
        }
    }

    /**
     * Duration, in milliseconds, of every smoothScrollTo animation.
     */
    public int smoothScrollTime = 200;

    public void setSmoothScrollTime(int time) {
        smoothScrollTime = time;
    }

    /**
     * Builds the header and/or footer for the current mode, measures them, creates the arrow
     * animations and sets padding and contentIndex.
     */
    public void setupViews() {

        if (this.mode == MODE_DOWN || this.mode == MODE_BOTH) {

            headerLayout = ((LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.pullrefreshviewhead, null));//初始化头部
            headerArrowImageView = ((ImageView) headerLayout
                    .findViewById(R.id.pull_head_arrowImageView));// 箭头
            headerProgressBar = ((ImageView) headerLayout
                    .findViewById(R.id.pull_head_progressBar)); //加载中的状态
            headerArrowImageView.setMinimumWidth(70);
            headerArrowImageView.setMinimumHeight(50);
            headerTipsTextView = ((TextView) headerLayout
                    .findViewById(R.id.pull_head_tipsTextView));//加载提示文字
            headerLastUpdatedTextView = ((TextView) headerLayout
                    .findViewById(R.id.pull_head_lastUpdatedTextView));// 上次更新时间
            headerLoadingDrawable = ((AnimationDrawable) headerProgressBar
                    .getBackground()); // 正在加载的动画
            headerLastUpdatedTextView.setVisibility(View.VISIBLE);

            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; index 0 keeps the header first among
            // the children.
            addView(headerLayout, 0, new LinearLayout.LayoutParams(-1, -2));// 在索引值 0 的位置插入头部布局

            // Measured here, before any layout pass, so its height can size the padding below.
            measureView(headerLayout);
            headerHeight = headerLayout.getMeasuredHeight(); //测量生层的宽高 测量出来的值赋值给 刷新头的高度
        }
        if (this.mode == MODE_UP || this.mode == MODE_BOTH) {

            footerLayout = ((LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.listviewfoot, null)); // 初始化底部上拉加载的布局
            footerArrowImageView = ((ImageView) this.footerLayout
                    .findViewById(R.id.head_arrowImageView)); // 上拉的 箭头
            footerProgressBar = ((ProgressBar) this.footerLayout
                    .findViewById(R.id.head_progressBar)); // 正在加载的图标
            footerArrowImageView.setMinimumWidth(70);
            footerArrowImageView.setMinimumHeight(50);
            footerTipsTextView = ((TextView) this.footerLayout
                    .findViewById(R.id.head_tipsTextView)); // 图标的 提示文字
            footerLastUpdatedTextView = ((TextView) this.footerLayout
                    .findViewById(R.id.head_lastUpdatedTextView)); // 最后更新的时间
            footerLastUpdatedTextView.setVisibility(View.VISIBLE);
            footerTipsTextView.setText(pullUpText);
            android.widget.RelativeLayout.LayoutParams localLayoutParams = new android.widget.RelativeLayout.LayoutParams(
                    -1, -2);
            // Pinned to the bottom so the negative bottom padding hides it until scrollY turns
            // positive.
            localLayoutParams.addRule(ALIGN_PARENT_BOTTOM); //选择相对于父容器与BOTTOM的对齐方式
            addView(this.footerLayout, localLayoutParams); // 添加底部上拉加载的布局
            measureView(this.footerLayout);
            headerHeight = footerLayout.getMeasuredHeight();
            footerLayout.setVisibility(View.INVISIBLE);
        }
        // Pivot type 1 is RELATIVE_TO_SELF, so the arrow turns about its centre; setFillAfter
        // keeps it flipped after the animation ends.
        this.pullUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);// 上拉的动画隐藏和出现
        this.pullUpAnimation.setInterpolator(new LinearInterpolator());  // 设置上拉动画线性插入器
        this.pullUpAnimation.setDuration(250L); //设置动画持续时间息为250ms
        this.pullUpAnimation.setFillAfter(true);

        this.pullDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);// 下拉的动画隐藏和出现
        this.pullDownAnimation.setInterpolator(new LinearInterpolator()); // 设置下拉动画线性插入器
        this.pullDownAnimation.setDuration(200L); //设置动画持续时间息为200ms
        this.pullDownAnimation.setFillAfter(true);
        // Negative padding pushes the header above the top edge and the footer below the bottom
        // edge. contentIndex counts the views added above.
        switch (this.mode) {
            case MODE_UP:
                contentIndex = 1;
                setPadding(0, 0, 0, -headerHeight);
                break;
            case MODE_BOTH:
                contentIndex = 2;
                setPadding(0, -(headerHeight + headerOffset), 0, -headerHeight);
                break;
            default:
                contentIndex = 1;
                setPadding(0, -(headerHeight + headerOffset), 0, 0);
                break;
        }
    }


    /**
     * Jumps at once on the vertical axis only; x is always 0.
     */
    public final void scrollToOffset(int paramInt) {
        scrollTo(0, paramInt);
    }

    /**
     * Animates from the current scrollY to the target: from -150 to -50 the Scroller gets dy = 100
     * over smoothScrollTime. invalidate makes computeScroll run.
     */
    public final void smoothScrollTo(int paramInt) {
        this.scroller.startScroll(0, getScrollY(), 0, -(getScrollY() - paramInt), smoothScrollTime);
        invalidate();
    }

    /**
     * Constructor used when inflating from XML; the attributes go to the superclass.
     */
    public PullToRefreshViewForViewPaper(Context paramContext,
                                         AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init(paramContext, paramAttributeSet);
    }

    /**
     * Measures a view that has not been laid out, so its measured height can be read.
     */
    private void measureView(View paramView) {
        ViewGroup.LayoutParams localLayoutParams = paramView.getLayoutParams();
        if (localLayoutParams == null) {
            localLayoutParams = new ViewGroup.LayoutParams(-1, -2);
        }
        int i = ViewGroup.getChildMeasureSpec(0, 0, localLayoutParams.width);
        int j = localLayoutParams.height;
        if (j > 0) {
            // 1073741824 is MeasureSpec.EXACTLY: a fixed positive height is forced, otherwise the
            // height is UNSPECIFIED and the view picks its own.
            j = View.MeasureSpec.makeMeasureSpec(j, 1073741824);
        } else {
            j = View.MeasureSpec.makeMeasureSpec(0, 0);
        }
        paramView.measure(i, j);
    }
}
