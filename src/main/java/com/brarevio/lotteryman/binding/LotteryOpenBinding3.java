/*
 * Binds a LotteryOpenModel to a draw-result row: a period label, an open time, an optional
 * test-number line, six red-ball views and two blue-ball views. setLotteryOpen stores the model,
 * sets bit 0x1 and requests a rebind. executeBindings snapshots and clears mDirtyFlags, reads the
 * model once, and derives each ball's text and visibility from the lengths of the red and blue
 * arrays. Balls beyond an array's length get empty text and GONE, so a draw with fewer numbers
 * shows fewer balls. The private constructor maps 14 slots, clears tags and calls invalidateAll to
 * schedule the first pass.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.lotteryopen.LotteryOpenModel;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

public class LotteryOpenBinding3 extends LotteryOpenBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 12 and 13 are found by view id rather than by binding tag and are only passed to
        // the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lotteryPnl, 12);
        sViewsWithIds.put(R.id.ll_ball_num, 13);
    }

    /**
     * Every bit is dirty until the constructor's invalidateAll replaces the flags with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootLayout;
    /**
     * Slot mapping: red balls 1 to 6 are slots 3 to 8, the first blue ball is slot 9, the second
     * blue ball is slot 10 and the test-number line is slot 11.
     */
    private final TextView mBlueBall2Text;
    private final TextView mTestNumberText;
    private final TextView mRedBall1Text;
    private final TextView mRedBall2Text;
    private final TextView mRedBall3Text;
    private final TextView mRedBall4Text;
    private final TextView mRedBall5Text;
    private final TextView mRedBall6Text;
    private final TextView mBlueBallText;

    public LotteryOpenBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLotteryOpen(LotteryOpenModel lotteryOpen) {
        // The field is set before the dirty bit, so the snapshot in executeBindings sees the new
        // model.
        this.mLotteryOpen = lotteryOpen;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 13 is shared with setVariable.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under the lock means a set during binding raises a new bit and
            // causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LotteryOpenModel lotteryOpen = this.mLotteryOpen;
        // 0x1 is a model change and 0x2 is invalidate-all; every view update is gated on one of
        // these two.
        long modelDirty = dirtyFlags & 3L;
        String[] blue;
        String[] red;
        String testNumberLabel;
        boolean hasBlue1;
        boolean hasBlue0;
        boolean hasRed1;
        boolean hasRed4;
        boolean hasRed2;
        boolean hasRed3;
        boolean hasRed0;
        boolean hasRed5;
        int blue0Visibility;
        int red1Visibility;
        int red4Visibility;
        int red2Visibility;
        int red3Visibility;
        int red0Visibility;
        String lotteryOpenTime;
        int blue1Visibility;
        String issueLabel;
        int red5Visibility;
        int testNumberVisibility;
        if (modelDirty != 0L) {
            String sjh;
            String issue;
            // A null model leaves both arrays null, so both counts become 0 and every ball is
            // blank and hidden.
            if (lotteryOpen != null) {
                lotteryOpenTime = lotteryOpen.getLotteryOpenTime();
                // sjh and issue are read as fields directly, while the time and the arrays come
                // through getters.
                sjh = lotteryOpen.sjh;
                blue = lotteryOpen.getBlue();
                red = lotteryOpen.getRed();
                issue = lotteryOpen.issue;
            } else {
                issue = null;
                red = null;
                lotteryOpenTime = null;
                sjh = null;
                blue = null;
            }
            // The label is always built, but when sjh is blank the view is GONE; string
            // concatenation turns a null sjh into the text "null".
            testNumberLabel = "\u8bd5\u673a\u53f7: " + sjh;
            boolean hasTestNumber = StringUtils.isNotBlank(sjh);
            // The period label is a fixed prefix, the issue and a fixed suffix; a null issue
            // concatenates as "null".
            String issuePrefix = "\u7b2c" + issue;
            if (modelDirty != 0L) {
                dirtyFlags |= hasTestNumber ? 32L : 16L;
            }
            // The counts drive everything below; for example, 5 reds and 1 blue show red balls 1
            // to 5 and the first blue ball, and hide red ball 6 and the second blue ball.
            int blueCount = blue != null ? blue.length : 0;
            int redCount = red != null ? red.length : 0;
            // 0 is View.VISIBLE and 8 is View.GONE, used the same way for every ball.
            testNumberVisibility = hasTestNumber ? 0 : 8;
            issueLabel = issuePrefix + "\u671f";
            hasBlue1 = blueCount > 1;
            hasBlue0 = blueCount > 0;
            hasRed1 = redCount > 1;
            hasRed4 = redCount > 4;
            hasRed2 = redCount > 2;
            hasRed3 = redCount > 3;
            hasRed0 = redCount > 0;
            hasRed5 = redCount > 5;
            // each ball only reads its array entry when the array is long enough
            if ((dirtyFlags & 3L) != 0L) {
                // Each check sets one of two bit pairs; in the true pair, one bit later allows the
                // matching array read, e.g. hasBlue1 sets 0x200000, which the blue1Text step tests
                // before reading blue[1].
                if (hasBlue1) {
                    dirtyFlags = dirtyFlags | 0x200000L | 0x200000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100000L | 0x100000000L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (hasBlue0) {
                    dirtyFlags = dirtyFlags | 0x80000000L | 0x800000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000000L | 0x400000000L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                // hasRed1 sets 0x800, which gates red[1]; hasRed4 sets 0x800000, hasRed2
                // 0x2000000, hasRed3 0x80000, hasRed0 0x8000 and hasRed5 0x8000000, each gating
                // its own index.
                if (hasRed1) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (hasRed4) {
                    dirtyFlags = dirtyFlags | 0x20000L | 0x800000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x400000L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (hasRed2) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x2000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x1000000L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (hasRed3) {
                    dirtyFlags = dirtyFlags | 8L | 0x80000L;
                } else {
                    dirtyFlags = dirtyFlags | 4L | 0x40000L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (hasRed0) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x20000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x10000000L;
                }
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (hasRed5) {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x8000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x4000000L;
                }
            }
            // A ball is visible only when its index is below the array length: blue ball 2 needs 2
            // entries and red ball 6 needs 6.
            blue0Visibility = hasBlue0 ? 0 : 8;
            red1Visibility = hasRed1 ? 0 : 8;
            red4Visibility = hasRed4 ? 0 : 8;
            red2Visibility = hasRed2 ? 0 : 8;
            red3Visibility = hasRed3 ? 0 : 8;
            red0Visibility = hasRed0 ? 0 : 8;
            blue1Visibility = hasBlue1 ? 0 : 8;
            red5Visibility = hasRed5 ? 0 : 8;
        } else {
            // These defaults are never written to views, because the view block uses the same 0x3
            // mask.
            red = null;
            issueLabel = null;
            blue = null;
            testNumberLabel = null;
            lotteryOpenTime = null;
            hasRed5 = false;
            hasRed3 = false;
            hasRed0 = false;
            blue1Visibility = 0;
            hasBlue0 = false;
            hasRed4 = false;
            testNumberVisibility = 0;
            hasBlue1 = false;
            hasRed2 = false;
            hasRed1 = false;
            red5Visibility = 0;
            red4Visibility = 0;
            red3Visibility = 0;
            red0Visibility = 0;
            red2Visibility = 0;
            blue0Visibility = 0;
            red1Visibility = 0;
        }
        String red2Text;
        // The array is read only when its flag shows the array is long enough, so the index always
        // falls inside the array.
        if ((dirtyFlags & 0x2000000L) != 0L && red != null) {
            red2Text = ViewDataBinding.getFromArray(red, 2);
        } else {
            red2Text = null;
        }
        String blue1Text;
        if ((dirtyFlags & 0x200000L) != 0L && blue != null) {
            blue1Text = ViewDataBinding.getFromArray(blue, 1);
        } else {
            blue1Text = null;
        }
        String red5Text;
        if ((dirtyFlags & 0x8000000L) != 0L && red != null) {
            red5Text = ViewDataBinding.getFromArray(red, 5);
        } else {
            red5Text = null;
        }
        String red4Text;
        if ((dirtyFlags & 0x800000L) != 0L && red != null) {
            red4Text = ViewDataBinding.getFromArray(red, 4);
        } else {
            red4Text = null;
        }
        String red0Text;
        if ((dirtyFlags & 0x8000L) != 0L && red != null) {
            red0Text = ViewDataBinding.getFromArray(red, 0);
        } else {
            red0Text = null;
        }
        String red3Text;
        if ((dirtyFlags & 0x80000L) != 0L && red != null) {
            red3Text = ViewDataBinding.getFromArray(red, 3);
        } else {
            red3Text = null;
        }
        String red1Text;
        if ((dirtyFlags & 0x800L) != 0L && red != null) {
            red1Text = ViewDataBinding.getFromArray(red, 1);
        } else {
            red1Text = null;
        }
        // The same gate applies to the first blue ball, written as a single expression.
        String blue0Text = (dirtyFlags & 0x800000000L) != 0L && blue != null ? ViewDataBinding.getFromArray(blue, 0) : null;
        long bindDirty = dirtyFlags & 3L;
        String blue1Shown;
        String red5Shown;
        String blue0Shown;
        String red4Shown;
        String red0Shown;
        String red3Shown;
        String red2Shown;
        String red1Shown;
        if (bindDirty != 0L) {
            // A ball beyond the array gets an empty string; e.g. with 4 reds, red4Shown and
            // red5Shown are "" while their views are GONE.
            blue1Shown = hasBlue1 ? blue1Text : "";
            red5Shown = hasRed5 ? red5Text : "";
            blue0Shown = hasBlue0 ? blue0Text : "";
            red4Shown = !hasRed4 ? "" : red4Text;
            red0Shown = !hasRed0 ? "" : red0Text;
            red3Shown = !hasRed3 ? "" : red3Text;
            red2Shown = hasRed2 ? red2Text : "";
            red1Shown = !hasRed1 ? "" : red1Text;
        } else {
            red0Shown = null;
            blue1Shown = null;
            red1Shown = null;
            red2Shown = null;
            red3Shown = null;
            red4Shown = null;
            red5Shown = null;
            blue0Shown = null;
        }
        // The views are 1-based while the arrays are 0-based: mRedBall1Text shows red[0], and
        // mBlueBall2Text shows blue[1].
        if (bindDirty != 0L) {
            TextViewBindingAdapter.setText(this.periodText, issueLabel);
            TextViewBindingAdapter.setText(this.mBlueBall2Text, blue1Shown);
            this.mBlueBall2Text.setVisibility(blue1Visibility);
            TextViewBindingAdapter.setText(this.mTestNumberText, testNumberLabel);
            this.mTestNumberText.setVisibility(testNumberVisibility);
            TextViewBindingAdapter.setText(this.mRedBall1Text, red0Shown);
            this.mRedBall1Text.setVisibility(red0Visibility);
            TextViewBindingAdapter.setText(this.mRedBall2Text, red1Shown);
            this.mRedBall2Text.setVisibility(red1Visibility);
            TextViewBindingAdapter.setText(this.mRedBall3Text, red2Shown);
            this.mRedBall3Text.setVisibility(red2Visibility);
            TextViewBindingAdapter.setText(this.mRedBall4Text, red3Shown);
            this.mRedBall4Text.setVisibility(red3Visibility);
            TextViewBindingAdapter.setText(this.mRedBall5Text, red4Shown);
            this.mRedBall5Text.setVisibility(red4Visibility);
            TextViewBindingAdapter.setText(this.mRedBall6Text, red5Shown);
            this.mRedBall6Text.setVisibility(red5Visibility);
            TextViewBindingAdapter.setText(this.mBlueBallText, blue0Shown);
            this.mBlueBallText.setVisibility(blue0Visibility);
            TextViewBindingAdapter.setText(this.timeText, lotteryOpenTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops other bits, but 0x2 alone refreshes every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 13 is accepted; any other id leaves the binding untouched and returns false.
        if (13 == variableId) {
            setLotteryOpen((LotteryOpenModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private LotteryOpenBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the period text (1), the ball panel (13), the lottery panel (12)
        // and the time text (2); the rest are held as fields here.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[13]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[2]
            );
        // Clearing the tags removes the binding markers mapBindings used to find these views.
        this.periodText.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mBlueBall2Text = (TextView) bindings[10];
        this.mBlueBall2Text.setTag(null);
        this.mTestNumberText = (TextView) bindings[11];
        this.mTestNumberText.setTag(null);
        this.mRedBall1Text = (TextView) bindings[3];
        this.mRedBall1Text.setTag(null);
        this.mRedBall2Text = (TextView) bindings[4];
        this.mRedBall2Text.setTag(null);
        this.mRedBall3Text = (TextView) bindings[5];
        this.mRedBall3Text.setTag(null);
        this.mRedBall4Text = (TextView) bindings[6];
        this.mRedBall4Text.setTag(null);
        this.mRedBall5Text = (TextView) bindings[7];
        this.mRedBall5Text.setTag(null);
        this.mRedBall6Text = (TextView) bindings[8];
        this.mRedBall6Text.setTag(null);
        this.mBlueBallText = (TextView) bindings[9];
        this.mBlueBallText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are filled even before a model is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only the setter or invalidateAll triggers updates.
        return false;
    }
}
