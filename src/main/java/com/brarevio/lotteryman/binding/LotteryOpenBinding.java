/*
 * Binds a LotteryOpenModel to a draw-result row: an issue label, an open time, an optional
 * trial-number line, and up to six red and two blue ball views. setLotteryOpen or setVariable
 * stores the model, sets dirty bit 0 and requests a rebind. executeBindings takes and clears the
 * bits and reads the model once. It works out which balls are present from the lengths of the red
 * and blue arrays and reads only the elements that exist. It then writes text and visibility for
 * every view in one pass. Ball views past the end of an array get empty text and GONE visibility.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lottery.model.lotteryopen.LotteryOpenModel;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

public class LotteryOpenBinding extends LotteryOpenBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * lotteryPnl and ll_ball_num have ids but no bound value. mapBindings puts them in slots 12
     * and 13, which go to the base constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lotteryPnl, 12);
        sViewsWithIds.put(R.id.ll_ball_num, 13);
    }

    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView trailNumberText;

    public LotteryOpenBinding(DataBindingComponent bindingComponent, View root) {
        // There are 14 slots: 0 is the root, 1 to 11 are the bound views, and 12 and 13 are the
        // id-only containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LotteryOpenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order the base constructor takes its views, not in slot
        // order, so 9 and 10 come before 3 to 8.
        super(bindingComponent, root, 0, (android.widget.CheckBox) bindings[9]
                , (android.widget.CheckBox) bindings[10]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.TextView) bindings[2]
        );
        this.blueBall2View.setTag(null);
        this.blueBall1View.setTag(null);
        this.redBall1View.setTag(null);
        this.redBall1View1.setTag(null);
        this.redBall3View.setTag(null);
        this.redBall4View.setTag(null);
        this.redBall5View.setTag(null);
        this.redBall6View.setTag(null);
        this.issueView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The trial-number text view is kept only in this class, so it is taken from slot 11 here
        // instead of going to the base constructor.
        this.trailNumberText = (android.widget.TextView) bindings[11];
        this.trailNumberText.setTag(null);
        this.openTimeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with bit 1, which passes the 0x3 tests below, so every
            // view is rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 13 is the binding id of the lotteryOpen variable
        if (13 == variableId) {
            setLotteryOpen((com.brarevio.lottery.model.lotteryopen.LotteryOpenModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLotteryOpen(com.brarevio.lottery.model.lotteryopen.LotteryOpenModel lotteryOpen) {
        super.lotteryOpen = lotteryOpen;
        synchronized (this) {
            // The bit is OR-ed, so a pending full rebind is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A model set after this point
            // marks a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LotteryOpenModel lotteryOpen = super.lotteryOpen;
        String[] blue = null;
        String[] red = null;
        String lotteryOpenTime = null;
        String trialNumber = null;
        String issueText = null;
        int trialNumberVisibility = 0;
        // hasBlueN / hasRedN: the array has an element at index N
        boolean hasBlue0 = false;
        boolean hasBlue1 = false;
        boolean hasRed0 = false;
        boolean hasRed1 = false;
        boolean hasRed2 = false;
        boolean hasRed3 = false;
        boolean hasRed4 = false;
        boolean hasRed5 = false;
        int blueVisibility0 = 0;
        int blueVisibility1 = 0;
        int redVisibility0 = 0;
        int redVisibility1 = 0;
        int redVisibility2 = 0;
        int redVisibility3 = 0;
        int redVisibility4 = 0;
        int redVisibility5 = 0;

        // With a null model, both arrays stay null and both lengths are 0. Every ball view then
        // ends up GONE with empty text.
        if ((dirtyFlags & 0x3L) != 0) {
            String lotteryOpenSjh = null;
            String lotteryOpenIssue = null;
            if (lotteryOpen != null) {
                // read lotteryOpen.getLotteryOpenTime()
                lotteryOpenTime = lotteryOpen.getLotteryOpenTime();
                // read lotteryOpen.sjh
                lotteryOpenSjh = lotteryOpen.sjh;
                // read lotteryOpen.getBlue()
                blue = lotteryOpen.getBlue();
                // read lotteryOpen.getRed()
                red = lotteryOpen.getRed();
                // read lotteryOpen.issue
                lotteryOpenIssue = lotteryOpen.issue;
            }

            // The trial-number line shows this composed text. Its visibility depends on isNotBlank
            // of the raw value below, not on this string.
            trialNumber = "试机号: " + lotteryOpenSjh;

            boolean hasSjh = StringUtils.isNotBlank(lotteryOpenSjh);

            // The issue label is built in two steps. The prefix is added here and the closing
            // character below, so the issue number ends up between two fixed characters.
            String issuePrefix = "第" + lotteryOpenIssue;

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasSjh) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            int blueLength = 0;
            if (blue != null) {
                // read blue.length
                blueLength = blue.length;
            }
            int redLength = 0;
            if (red != null) {
                // read red.length
                redLength = red.length;
            }

            // GONE takes the trial-number line out of the layout when there is no trial number.
            // The issue and open time are written on every pass whatever their values.
            trialNumberVisibility = hasSjh ? View.VISIBLE : View.GONE;
            issueText = issuePrefix + "期";

            // A red array of 5 elements makes hasRed0 to hasRed4 true and hasRed5 false. The sixth
            // red ball is then hidden with empty text.
            hasBlue1 = blueLength > 1;
            hasBlue0 = blueLength > 0;
            hasRed1 = redLength > 1;
            hasRed4 = redLength > 4;
            hasRed2 = redLength > 2;
            hasRed3 = redLength > 3;
            hasRed0 = redLength > 0;
            hasRed5 = redLength > 5;

            if ((dirtyFlags & 0x3L) != 0) {
                // These bits exist only in the local copy and guard the element reads below. Each
                // pair has one bit for a present index and one for a missing index. Only the
                // present bit is tested before a read (here 0x200000 for blue[1]), so an index
                // past the end is never read.
                if (hasBlue1) {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // blue[0] is guarded the same way, by 0x800000000. An empty but non-null blue
                // array sets 0x400000000 instead and skips the read.
                if (hasBlue0) {
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x400000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // For red[1] the guarding bit is 0x800. Each remaining red index below follows the
                // same pattern with its own pair of bits.
                if (hasRed1) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasRed4) {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasRed2) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasRed3) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40000L;
                }
            }
            // red[0] is guarded by 0x8000. An empty red array sets 0x4000 and 0x10000000 instead.
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasRed0) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasRed5) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000000L;
                }
            }

            // Visibility uses GONE, not INVISIBLE, so missing balls take no space.
            redVisibility4 = hasRed4 ? View.VISIBLE : View.GONE;
            blueVisibility0 = hasBlue0 ? View.VISIBLE : View.GONE;
            blueVisibility1 = hasBlue1 ? View.VISIBLE : View.GONE;
            redVisibility0 = hasRed0 ? View.VISIBLE : View.GONE;
            redVisibility1 = hasRed1 ? View.VISIBLE : View.GONE;
            redVisibility5 = hasRed5 ? View.VISIBLE : View.GONE;
            redVisibility2 = hasRed2 ? View.VISIBLE : View.GONE;
            redVisibility3 = hasRed3 ? View.VISIBLE : View.GONE;
        }

        String red2 = null;
        // This read runs only when red has more than two elements, because only hasRed2 sets
        // 0x2000000. getFromArray also checks the bounds.
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (red != null) {
                // read red[2]
                red2 = getFromArray(red, 2);
            }
        }
        String blue1 = null;
        if ((dirtyFlags & 0x200000L) != 0) {
            if (blue != null) {
                // read blue[1]
                blue1 = getFromArray(blue, 1);
            }
        }
        String red5 = null;
        if ((dirtyFlags & 0x8000000L) != 0) {
            if (red != null) {
                // read red[5]
                red5 = getFromArray(red, 5);
            }
        }
        String red4 = null;
        if ((dirtyFlags & 0x800000L) != 0) {
            if (red != null) {
                // read red[4]
                red4 = getFromArray(red, 4);
            }
        }
        String red0 = null;
        if ((dirtyFlags & 0x8000L) != 0) {
            if (red != null) {
                // read red[0]
                red0 = getFromArray(red, 0);
            }
        }
        String red3 = null;
        if ((dirtyFlags & 0x80000L) != 0) {
            if (red != null) {
                // read red[3]
                red3 = getFromArray(red, 3);
            }
        }
        String red1 = null;
        if ((dirtyFlags & 0x800L) != 0) {
            if (red != null) {
                // read red[1]
                red1 = getFromArray(red, 1);
            }
        }
        String blue0 = null;
        // This read runs only when blue is non-empty, because only hasBlue0 sets 0x800000000.
        if ((dirtyFlags & 0x800000000L) != 0) {
            if (blue != null) {
                // read blue[0]
                blue0 = getFromArray(blue, 0);
            }
        }

        String blueText0 = null;
        String blueText1 = null;
        String redText0 = null;
        String redText1 = null;
        String redText2 = null;
        String redText3 = null;
        String redText4 = null;
        String redText5 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // The presence flag is checked again here. A missing index shows an empty string,
            // while a present element is shown as it is, even when the element itself is null.
            blueText1 = hasBlue1 ? blue1 : "";
            blueText0 = hasBlue0 ? blue0 : "";
            redText5 = hasRed5 ? red5 : "";
            redText2 = hasRed2 ? red2 : "";
            redText4 = hasRed4 ? red4 : "";
            redText0 = hasRed0 ? red0 : "";
            redText3 = hasRed3 ? red3 : "";
            redText1 = hasRed1 ? red1 : "";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // On screen, blue[0] goes to blueBall2View and blue[1] to blueBall1View. red[0] to
            // red[5] go in turn to redBall1View, redBall1View1 and then redBall3View to
            // redBall6View.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.blueBall2View, blueText0);
            this.blueBall2View.setVisibility(blueVisibility0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.blueBall1View, blueText1);
            this.blueBall1View.setVisibility(blueVisibility1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.redBall1View, redText0);
            this.redBall1View.setVisibility(redVisibility0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.redBall1View1, redText1);
            this.redBall1View1.setVisibility(redVisibility1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.redBall3View, redText2);
            this.redBall3View.setVisibility(redVisibility2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.redBall4View, redText3);
            this.redBall4View.setVisibility(redVisibility3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.redBall5View, redText4);
            this.redBall5View.setVisibility(redVisibility4);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.redBall6View, redText5);
            this.redBall6View.setVisibility(redVisibility5);
            // The issue label is written on every pass, even when the issue itself is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.issueView, issueText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.trailNumberText, trialNumber);
            this.trailNumberText.setVisibility(trialNumberVisibility);
            // The open time comes from a getter and is written exactly as returned, null included.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.openTimeView, lotteryOpenTime);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lotteryOpen
        flag 1 (0x2L): null
    flag mapping end*/
}
