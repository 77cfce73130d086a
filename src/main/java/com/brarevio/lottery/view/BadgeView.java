package com.brarevio.lottery.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * A badge that can be attached to a target view or to a tab of a {@link TabWidget}.
 */
public class BadgeView extends TextView {
    /**
     * Shared by every BadgeView: each construction assigns new instances to both, replacing the
     * ones built by earlier badges.
     */
    private static Animation showAnimation;
    private static Animation hideAnimation;

    private Context context;

    private View target;

    private int badgeSize;
    private int badgePosition;
    private int badgeMargin;
    private GradientDrawable badgeBackground;
    private int tabIndex;
    private boolean visible;

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, null, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex) {
        super(context, attrs, defStyle);
        init(context, target, tabIndex);
    }

    /**
     * The target and tabIndex must be stored before attachTo runs, because attachTo reads tabIndex
     * to pick the tab view.
     */
    private void init(Context context, View target, int tabIndex) {

        // Initialize parameters
        this.context = context;
        this.target = target;
        this.tabIndex = tabIndex;
        // top right
        this.badgePosition = 2;
        // Converted to pixels once here. applyLayout passes badgeMargin straight to setMargins, so
        // values given to setBadgeMargin are pixels, not dip.
        this.badgeMargin = dipToPx(5);
        setTypeface(Typeface.DEFAULT_BOLD);
        int paddingPixels = dipToPx(5);
        setPadding(paddingPixels, 0, paddingPixels, 0);
        setTextColor(Color.WHITE);

        // Initialize show/hide animations
        this.showAnimation = new AlphaAnimation(0, 1);
        this.showAnimation.setInterpolator(new DecelerateInterpolator());
        this.showAnimation.setDuration(200);

        this.hideAnimation = new AlphaAnimation(1, 0);
        this.hideAnimation.setInterpolator(new AccelerateInterpolator());
        this.hideAnimation.setDuration(200);

        // Initially hide the badge
        this.visible = false;

        // Bind the badge to the target view
        if (this.target != null) {
            // attachTo leaves the badge GONE, so a badge bound to a target stays hidden until
            // show() is called.
            attachTo(this.target);
        } else {
            // Without a target there is no container to attach to, so the badge is shown at once.
            show();
        }
    }

    /**
     * badgeSize is stored only after the chained constructor has run init and attachTo. The size
     * is read only when show() calls applyLayout.
     */
    public BadgeView(Context context, View target, int badgeSize) {
        this(context, null, android.R.attr.textViewStyle, target, 0);
        setGravity(Gravity.CENTER);
        setSingleLine();
        this.badgeSize=badgeSize;
        if (target == null) {
            show();
        }
    }
    /**
     * Positions the badge in the specified corner of the target view.
     */
    private void applyLayout() {
        // The badge is a square of badgeSize dip. For example, 16 dip at density 2.0 gives 32 x 32
        // px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dipToPx(badgeSize), dipToPx(badgeSize));

        // Accepted positions are 0 to 4, 6 and 7. Any other value, such as 5, leaves the gravity
        // unset and all margins at 0.
        switch (badgePosition) {
            case 3: // bottom left
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                layoutParams.setMargins(badgeMargin, 0, 0, badgeMargin);
                break;
            case 4: // bottom right
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                layoutParams.setMargins(0, 0, badgeMargin, badgeMargin);
                break;
            case 1: // top left
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.setMargins(badgeMargin, badgeMargin, 0, 0);
                break;
            case 2: // top right
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                layoutParams.setMargins(0, badgeMargin, badgeMargin, 0);
                break;
            case 0: // center
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.setMargins(badgeMargin, 0, 0, 0);
                break;
            case 6: // center left
                layoutParams.gravity = Gravity.CENTER_VERTICAL |
                        Gravity.LEFT;
                layoutParams.setMargins(badgeMargin, 0, 0, 0);
                break;
            case 7: // center right
                layoutParams.gravity = Gravity.CENTER_VERTICAL |
                        Gravity.RIGHT;
                layoutParams.setMargins(0, 0, badgeMargin, 0);
                break;
        }

        // These are FrameLayout params, which suits the FrameLayout container that attachTo places
        // the badge in.
        setLayoutParams(layoutParams);
    }

    /**
     * Returns the position where the badge is positioned in the target view.
     * 
     * @return The position where the badge is positioned in the target view: 0 center, 1 top left,
     *         2 top right, 3 bottom left, 4 bottom right, 6 center left or 7 center right.
     */
    public int getBadgePosition() {
        return badgePosition;
    }

    /**
     * Returns the margin between the target view's borders and the badge.
     * 
     * @return The margin between the target view's borders and the badge.
     */
    public int getBadgeMargin() {
        return badgeMargin;
    }

    /**
     * Returns the linked target view.
     * 
     * @return The linked target view.
     */
    public View getTarget() {
        return target;
    }

    /**
     * Returns true if the badge is shown on the target view, false otherwise.
     * 
     * @return True if the badge is shown on the target view, false otherwise.
     */
    @Override
    public boolean isShown() {
        return visible;
    }

    /**
     * Sets the drawable used as the badge background.
     * 
     * @param drawable
     *            The drawable to be used as a background.
     */
    public void setBadgeBackground(GradientDrawable drawable) {
        // Applied only by show(), and only while the view has no background yet. After the first
        // show, a new drawable set here is not displayed.
        this.badgeBackground = drawable;
    }

    /**
     * Sets the margin between the target view's borders and the badge.
     * 
     * @param badgeMargin
     *            The margin to be set.
     */
    public void setBadgeMargin(int badgeMargin) {
        // Value in pixels. It takes effect at the next show(), since layout is only recomputed
        // there.
        this.badgeMargin = badgeMargin;
    }

    /**
     * Positions the badge in the specified place of the target view.
     * 
     * @param position
     *            The position to be set: 0 center, 1 top left, 2 top right, 3 bottom left,
     *            4 bottom right, 6 center left or 7 center right.
     */
    public void setBadgePosition(int position) {
        // Takes effect at the next show(), since layout is only recomputed there.
        this.badgePosition = position;
    }

    /**
     * Make the badge visible in the UI.
     * 
     */
    public void show() {
        show(false, null);
    }

    /**
     * Make the badge non visible in the UI.
     * 
     */
    public void hide() {
        hide(false, null);
    }

    /**
     * Make the badge visible in the UI.
     * 
     * @param animate
     *            Flag to apply the given animation.
     * @param anim
     *            Animation to apply to the view.
     */
    private void show(boolean animate, Animation anim) {
        if (getBackground() == null) {
            setBackgroundDrawable(badgeBackground);
        }

        // Layout is rebuilt on every show, so size, position and margin changes made since the
        // last show are picked up.
        applyLayout();

        if (animate) {
            this.startAnimation(anim);
        }
        this.setVisibility(View.VISIBLE);
        this.visible = true;
    }

    /**
     * Make the badge non visible in the UI.
     * 
     * @param animate
     *            Flag to apply the given animation.
     * @param anim
     *            Animation to apply to the view.
     */
    private void hide(boolean animate, Animation anim) {
        // GONE rather than INVISIBLE, so the hidden badge takes no space in its container.
        this.setVisibility(View.GONE);

        if (animate) {
            this.startAnimation(anim);
        }
        this.visible = false;
    }

    /**
     * Binds a badge to a target view.
     * 
     * @param target
     *            The target view to attach the badge to.
     */
    private void attachTo(View target) {

        // Layout params and parent are read before the target is removed from its parent.
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewParent parent = target.getParent();
        FrameLayout container = new FrameLayout(context);

        // For a TabWidget the badge goes inside the tab at tabIndex. That tab must exist and its
        // view must be a ViewGroup.
        if (target instanceof TabWidget) {
            // set target to the relevant tab child container
            target = ((TabWidget) target).getChildTabViewAt(tabIndex);
            this.target = target;

            ((ViewGroup) target).addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            this.setVisibility(View.GONE);

            container.addView(this);

        } else {
            // use a new Framelayout container for adding badge
            ViewGroup group = (ViewGroup) parent;
            // The index is saved before removal, and the target's own layout params are reused, so
            // the container takes the target's exact slot and size.
            int index = group.indexOfChild(target);
            group.removeView(target);

            group.addView(container, index, lp);

            // The target is added before the badge, so the FrameLayout draws the badge on top of
            // it.
            container.addView(target);

            this.setVisibility(View.GONE);

            container.addView(this);

            group.invalidate();

        }
    }

    /**
     * Converts a dimension in DIP (Device Independent Pixels) to pixels.
     * 
     * @param dip
     *            The dimension in DIP to be converted.
     * 
     * @return The converted dimension.
     */
    private int dipToPx(int dip) {
        // The result is truncated toward zero. For example, 5 dip at density 1.5 gives 7.5, which
        // becomes 7 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }



}
