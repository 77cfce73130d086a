/*
 * Shows one lottery draw from a LuckNumberModel: an issue line, a trial number, up to six red and
 * two blue ball CheckBoxes, two lucky-number texts, and good/bad texts that show model values only
 * in predict mode. setLuckNumber sets dirty bit 0x1, setLoggedIn stores a Boolean in predictMode
 * and sets 0x2, and invalidateAll sets 0x4. executeBindings takes a snapshot of those bits and
 * works out counts and visibilities from the model's arrays. It records each branch choice in a
 * higher bit, then uses those bits to decide which array items to read and which views to rewrite.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.brarevio.lottery.model.recommend.LuckNumberModel;
import com.brarevio.lotteryman.R;

public class LotteryNumberBinding extends LotteryNumberBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        // These three views have ids but no bound values; they go into slots 16 to 18 of the
        // 19-slot array, after the bound views in slots 0 to 15.
        sViewsWithIds.put(R.id.lotteryPnl, 16);
        sViewsWithIds.put(R.id.memberCountTv, 17);
        sViewsWithIds.put(R.id.ll_ball_num, 18);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView trialNumberTv;

    public LotteryNumberBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludedLayouts, sViewsWithIds));
    }

    private LotteryNumberBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The slot order must match the parent constructor's parameters: slots 2 to 7 are the red
        // balls, 8 and 9 the blue balls, and 11 and 12 the two lucky-number texts.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[14]
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.CheckBox) bindings[9]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[17]
        );
        // Each bound view has its tag cleared after it is taken from the array.
        this.badTv.setTag(null);
        this.blueBall0Cb.setTag(null);
        this.blueBall1Cb.setTag(null);
        this.redBall0Cb.setTag(null);
        this.redBall1Cb.setTag(null);
        this.redBall2Cb.setTag(null);
        this.redBall3Cb.setTag(null);
        this.redBall4Cb.setTag(null);
        this.redBall5Cb.setTag(null);
        this.predictTv.setTag(null);
        this.goodTv.setTag(null);
        this.issueTv.setTag(null);
        this.luckNumber0Tv.setTag(null);
        this.luckNumber1Tv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.trialNumberTv = (android.widget.TextView) bindings[10];
        this.trialNumberTv.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flags with just 0x4, and every top-level mask below
        // includes 0x4, so the first bind computes and writes every group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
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
        // Id 13 takes the LuckNumberModel and id 26 takes the Boolean; any other id returns false.
        if (13 == variableId) {
            setLuckNumber((com.brarevio.lottery.model.recommend.LuckNumberModel) variable);
        }
        else if (26 == variableId) {
            setLoggedIn((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLuckNumber(com.brarevio.lottery.model.recommend.LuckNumberModel LuckNumberModel) {
        this.luckNumberModel = LuckNumberModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLoggedIn(Boolean predictMode) {
        this.predictMode = predictMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means setter calls made during binding keep
            // their bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LuckNumberModel luckNumberModel = this.luckNumberModel;
        java.lang.Boolean predictMode = this.predictMode;
        String[] luckNumberArr = null;
        String[] red = null;
        String[] blue = null;
        int luckNumberLength = 0;
        boolean hasLuckNumber1 = false;
        boolean hasRed0 = false;
        boolean hasRed1 = false;
        boolean hasRed2 = false;
        boolean hasRed3 = false;
        boolean hasRed4 = false;
        boolean hasRed5 = false;
        boolean hasBlue0 = false;
        boolean hasBlue1 = false;
        int red0Visibility = 0;
        int red1Visibility = 0;
        int red2Visibility = 0;
        int red3Visibility = 0;
        int red4Visibility = 0;
        int red5Visibility = 0;
        int blue0Visibility = 0;
        int blue1Visibility = 0;
        int luckNumber1Visibility = 0;
        int trialNumberVisibility = 0;
        String issueText = null;
        String trialNumberText = null;

        // Mask 0x5 is true when the model changed or everything was invalidated. Only then are the
        // model-derived texts and visibilities computed; otherwise they keep their defaults and
        // are not written.
        if ((dirtyFlags & 0x5L) != 0) {
            String issue = null;
            String sjh = null;
            if (luckNumberModel != null) {
                // read luckNumberModel.luckNumberArr
                luckNumberArr = luckNumberModel.getLuckNumberArr();
                // read luckNumberModel.red
                red = luckNumberModel.getRed();
                // read luckNumberModel.sjh
                sjh = luckNumberModel.sjh;
                // read luckNumberModel.blue
                blue = luckNumberModel.getBlue();
                // read luckNumberModel.issue
                issue = luckNumberModel.issue;
            }
            // A missing array counts as length 0, so a null model hides every ball.
            luckNumberLength = luckNumberArr != null ? luckNumberArr.length : 0;
            int redLength = red != null ? red.length : 0;
            // Commas in the trial number become spaces, so "1,2,3" shows as "1 2 3".
            String sjhText = sjh != null ? sjh.replace(",", " ") : null;
            boolean hasSjh = com.brarevio.lottery.uitl.StringUtils.isNotBlank(sjh);
            // The issue value is placed in front of a fixed label.
            issueText = issue + "期开奖结果";
            if ((dirtyFlags & 0x5L) != 0) {
                // Each branch choice sets one of two high bits, here 0x10 when a trial number is
                // present and 0x8 when not; later steps test these bits rather than the booleans.
                dirtyFlags |= hasSjh ? 0x10L : 0x8L;
            }
            int blueLength = blue != null ? blue.length : 0;
            // Each hasRedN is true when the array holds more than N items. With 4 reds, hasRed0 to
            // hasRed3 are true and hasRed4 and hasRed5 are false, so balls 4 and 5 become GONE
            // with empty text.
            hasLuckNumber1 = luckNumberLength > 1;
            hasRed2 = redLength > 2;
            hasRed3 = redLength > 3;
            hasRed0 = redLength > 0;
            hasRed5 = redLength > 5;
            hasRed1 = redLength > 1;
            hasRed4 = redLength > 4;
            trialNumberText = "试机号: " + sjhText;
            trialNumberVisibility = hasSjh ? View.VISIBLE : View.GONE;
            hasBlue1 = blueLength > 1;
            hasBlue0 = blueLength > 0;

            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= hasLuckNumber1 ? 0x1000000000L : 0x800000000L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(hasRed2) {
                    // For red index 2, the true bit 0x4000000 later allows red[2] to be read; the
                    // false bit 0x2000000 means the read is skipped.
                    dirtyFlags |= 0x100L | 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x80L | 0x2000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(hasRed3) {
                    dirtyFlags |= 0x40000L | 0x100000000L;
                }
                else {
                    dirtyFlags |= 0x20000L | 0x80000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(hasRed0) {
                    dirtyFlags |= 0x1000L | 0x4000000000000L;
                }
                else {
                    dirtyFlags |= 0x800L | 0x2000000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(hasRed5) {
                    dirtyFlags |= 0x10000000000L | 0x400000000000L;
                }
                else {
                    dirtyFlags |= 0x8000000000L | 0x200000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(hasRed1) {
                    dirtyFlags |= 0x400000000L | 0x4000000000L;
                }
                else {
                    dirtyFlags |= 0x200000000L | 0x2000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(hasRed4) {
                    dirtyFlags |= 0x4000L | 0x40000000000L;
                }
                else {
                    dirtyFlags |= 0x2000L | 0x20000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(hasBlue1) {
                    dirtyFlags |= 0x100000L | 0x10000000000000L;
                }
                else {
                    dirtyFlags |= 0x80000L | 0x8000000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(hasBlue0) {
                    dirtyFlags |= 0x10000000L | 0x40000000L;
                }
                else {
                    dirtyFlags |= 0x8000000L | 0x20000000L;
                }
            }
            red2Visibility = hasRed2 ? View.VISIBLE : View.GONE;
            red0Visibility = hasRed0 ? View.VISIBLE : View.GONE;
            luckNumber1Visibility = hasLuckNumber1 ? View.VISIBLE : View.GONE;
            red3Visibility = hasRed3 ? View.VISIBLE : View.GONE;
            red5Visibility = hasRed5 ? View.VISIBLE : View.GONE;
            red1Visibility = hasRed1 ? View.VISIBLE : View.GONE;
            red4Visibility = hasRed4 ? View.VISIBLE : View.GONE;
            blue1Visibility = hasBlue1 ? View.VISIBLE : View.GONE;
            blue0Visibility = hasBlue0 ? View.VISIBLE : View.GONE;
        }

        boolean predict = false;
        java.lang.String predictText = null;
        // Mask 0x7 covers any change. safeUnbox turns a null predictMode into false.
        if ((dirtyFlags & 0x7L) != 0) {
            predict = ViewDataBinding.safeUnbox(predictMode);
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= predict ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (predict) {
                    // In predict mode these bits enable reading lucky slot 0 (0x10000), the bad
                    // text (0x400000), lucky slot 1 (0x100000000000) and the good text
                    // (0x1000000000000); outside predict mode the paired false bits are set
                    // instead.
                    dirtyFlags |= 0x10000L | 0x400000L | 0x100000000000L | 0x1000000000000L;
                }
                else {
                    dirtyFlags |= 0x8000L | 0x200000L | 0x80000000000L | 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // The predict label is one of two fixed strings. It is written only when
                // predictMode changed or everything was invalidated (mask 0x6).
                predictText = predict ? "号码预测" : "登录预测";
            }
        }

        java.lang.String red2Value = null;
        // Each ball value is read only when its branch bit shows the array is long enough for that
        // index.
        if ((dirtyFlags & 0x4000000L) != 0 && red != null) {
            red2Value = ViewDataBinding.getFromArray(red, 2);
        }
        java.lang.String blue1Value = null;
        if ((dirtyFlags & 0x100000L) != 0 && blue != null) {
            blue1Value = ViewDataBinding.getFromArray(blue, 1);
        }
        java.lang.String red5Value = null;
        if ((dirtyFlags & 0x400000000000L) != 0 && red != null) {
            red5Value = ViewDataBinding.getFromArray(red, 5);
        }
        java.lang.String red0Value = null;
        if ((dirtyFlags & 0x1000L) != 0 && red != null) {
            red0Value = ViewDataBinding.getFromArray(red, 0);
        }

        java.lang.String luckNumberModelBad = null;
        java.lang.String luckNumberModelGood = null;
        boolean hasLuckNumber0 = false;
        // This mask is the OR of the four predict-mode bits set above, so the block runs only in
        // predict mode.
        if ((dirtyFlags & 0x1100000410000L) != 0) {
            if ((dirtyFlags & 0x400000L) != 0 && luckNumberModel != null) {
                // read luckNumberModel.bad
                luckNumberModelBad = luckNumberModel.bad;
            }
            // The lucky-number array is read again from the model because this block can run when
            // only predictMode changed, and in that case the 0x5 block above did not fill
            // luckNumberArr.
            if ((dirtyFlags & 0x100000010000L) != 0) {
                if (luckNumberModel != null) {
                    luckNumberArr = luckNumberModel.getLuckNumberArr();
                }
                if (luckNumberArr != null) {
                    luckNumberLength = luckNumberArr.length;
                }
                if ((dirtyFlags & 0x100000000000L) != 0) {
                    hasLuckNumber1 = luckNumberLength > 1;
                    if ((dirtyFlags & 0x5L) != 0) {
                        dirtyFlags |= hasLuckNumber1 ? 0x1000000000L : 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x10000L) != 0) {
                    hasLuckNumber0 = luckNumberLength > 0;
                }
            }
            if ((dirtyFlags & 0x1000000000000L) != 0 && luckNumberModel != null) {
                // read luckNumberModel.good
                luckNumberModelGood = luckNumberModel.good;
            }
        }

        java.lang.String red4Value = null;
        if ((dirtyFlags & 0x40000000000L) != 0 && red != null) {
            red4Value = ViewDataBinding.getFromArray(red, 4);
        }
        java.lang.String red3Value = null;
        if ((dirtyFlags & 0x40000L) != 0 && red != null) {
            red3Value = ViewDataBinding.getFromArray(red, 3);
        }
        java.lang.String red1Value = null;
        if ((dirtyFlags & 0x4000000000L) != 0 && red != null) {
            red1Value = ViewDataBinding.getFromArray(red, 1);
        }
        java.lang.String blue0Value = (dirtyFlags & 0x40000000L) != 0 && blue != null ? ViewDataBinding.getFromArray(blue, 0) : null;

        java.lang.String blue0Text = null;
        java.lang.String blue1Text = null;
        java.lang.String red0Text = null;
        java.lang.String red1Text = null;
        java.lang.String red2Text = null;
        java.lang.String red3Text = null;
        java.lang.String red4Text = null;
        java.lang.String red5Text = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // a ball that the draw doesn't have shows an empty text
            blue0Text = hasBlue0 ? blue0Value : "";
            red1Text = hasRed1 ? red1Value : "";
            red4Text = hasRed4 ? red4Value : "";
            red2Text = hasRed2 ? red2Value : "";
            blue1Text = hasBlue1 ? blue1Value : "";
            red5Text = hasRed5 ? red5Value : "";
            red0Text = hasRed0 ? red0Value : "";
            red3Text = hasRed3 ? red3Value : "";
        }

        java.lang.String badText = null;
        java.lang.String goodText = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // Outside predict mode both lucky numbers are treated as absent, and good and bad show
            // "---" whatever the model holds.
            if (!predict) {
                hasLuckNumber0 = false;
            }
            badText = predict ? luckNumberModelBad : "---";
            if (!predict) {
                hasLuckNumber1 = false;
            }
            goodText = predict ? luckNumberModelGood : "---";
            if ((dirtyFlags & 0x7L) != 0) {
                // These bits control the reads below: 0x400 allows slot 0 and 0x1000000 allows
                // slot 1.
                dirtyFlags |= hasLuckNumber0 ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= hasLuckNumber1 ? 0x1000000L : 0x800000L;
            }
        }
        else {
            hasLuckNumber0 = false;
            hasLuckNumber1 = false;
        }

        java.lang.String luckNumber0Value = null;
        java.lang.String luckNumber1Value = null;
        if ((dirtyFlags & 0x1000400L) != 0) {
            // With a null model this falls back to the local array, which is then null as well, so
            // nothing is read.
            String[] luckNumbers = luckNumberModel != null ? luckNumberModel.getLuckNumberArr() : luckNumberArr;
            if ((dirtyFlags & 0x400L) != 0 && luckNumbers != null) {
                luckNumber0Value = ViewDataBinding.getFromArray(luckNumbers, 0);
            }
            if ((dirtyFlags & 0x1000000L) != 0 && luckNumbers != null) {
                luckNumber1Value = ViewDataBinding.getFromArray(luckNumbers, 1);
            }
        }

        java.lang.String luckNumber0Text = null;
        java.lang.String luckNumber1Text = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // A missing lucky number shows "?". In predict mode a one-item array shows its value
            // and then "?"; outside predict mode both show "?".
            luckNumber0Text = hasLuckNumber0 ? luckNumber0Value : "?";
            luckNumber1Text = hasLuckNumber1 ? luckNumber1Value : "?";
        }

        // Views are rewritten in three groups, each only when its inputs changed:
        // predict-dependent texts on any change, ball and issue views on model changes, and the
        // predict label on predictMode changes.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.badTv, badText);
            TextViewBindingAdapter.setText(this.goodTv, goodText);
            TextViewBindingAdapter.setText(this.luckNumber0Tv, luckNumber0Text);
            TextViewBindingAdapter.setText(this.luckNumber1Tv, luckNumber1Text);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.blueBall0Cb, blue0Text);
            this.blueBall0Cb.setVisibility(blue0Visibility);
            TextViewBindingAdapter.setText(this.blueBall1Cb, blue1Text);
            this.blueBall1Cb.setVisibility(blue1Visibility);
            TextViewBindingAdapter.setText(this.redBall0Cb, red0Text);
            this.redBall0Cb.setVisibility(red0Visibility);
            TextViewBindingAdapter.setText(this.redBall1Cb, red1Text);
            this.redBall1Cb.setVisibility(red1Visibility);
            TextViewBindingAdapter.setText(this.redBall2Cb, red2Text);
            this.redBall2Cb.setVisibility(red2Visibility);
            TextViewBindingAdapter.setText(this.redBall3Cb, red3Text);
            this.redBall3Cb.setVisibility(red3Visibility);
            TextViewBindingAdapter.setText(this.redBall4Cb, red4Text);
            this.redBall4Cb.setVisibility(red4Visibility);
            TextViewBindingAdapter.setText(this.redBall5Cb, red5Text);
            this.redBall5Cb.setVisibility(red5Visibility);
            TextViewBindingAdapter.setText(this.issueTv, issueText);
            // The visibility of the second lucky-number view depends only on the model's array
            // length, not on predict mode.
            this.luckNumber1Tv.setVisibility(luckNumber1Visibility);
            TextViewBindingAdapter.setText(this.trialNumberTv, trialNumberText);
            this.trialNumberTv.setVisibility(trialNumberVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.predictTv, predictText);
        }
    }
    // dirty flag: 0x1 luckNumberModel, 0x2 predictMode, 0x4 invalidateAll; higher bits track branches
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
