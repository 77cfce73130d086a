/*
 * Drives the visibility of four labels on an article layout from an ArticleInfoModel and an
 * unlocked flag. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later snapshots and clears those bits under the lock, works out pay, refund,
 * locked and tag states, and writes text and visibility. Besides the three input bits (0x1
 * article, 0x2 unlocked, 0x4 everything), executeBindings ORs branch bits into its local copy.
 * Later steps test those bits to pick which model getters to call, so the steps must run in their
 * written order.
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

import com.brarevio.lottery.model.ArticleInfoModel;
import com.brarevio.lottery.view.ExpandGridView;
import com.brarevio.lotteryman.R;

public class ArticleInfoBinding extends ArticleInfoBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Indices 5 to 18 are views found by id. Indices 1 to 4 are the four labels whose tags are
        // cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_lock, 5);
        sViewsWithIds.put(R.id.ll_sale_tip, 6);
        sViewsWithIds.put(R.id.ll_sale_info, 7);
        sViewsWithIds.put(R.id.tv_agreement, 8);
        sViewsWithIds.put(R.id.ll_content, 9);
        sViewsWithIds.put(R.id.tv_reason, 10);
        sViewsWithIds.put(R.id.tv_content, 11);
        sViewsWithIds.put(R.id.tv_tips, 12);
        sViewsWithIds.put(R.id.gv_tips, 13);
        sViewsWithIds.put(R.id.rl_report_like, 14);
        sViewsWithIds.put(R.id.tv_report, 15);
        sViewsWithIds.put(R.id.tv_like, 16);
        sViewsWithIds.put(R.id.ll_flag, 17);
        sViewsWithIds.put(R.id.tv_share, 18);
    }

    private final LinearLayout mRoot;

    // Bit flags marking which bindings have to be re-evaluated
    private long mDirtyFlags = -1L;

    public ArticleInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 19 slots, and slot 0 is the root LinearLayout. The private constructor
        // reads every view by these fixed indices, so the layout and the index table must change
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ArticleInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding watches no observable fields, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
                , (ExpandGridView) bindings[13], (LinearLayout) bindings[9], (LinearLayout) bindings[5], (LinearLayout) bindings[7], (TextView) bindings[6], (RelativeLayout) bindings[14], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[16], (TextView) bindings[10], (TextView) bindings[15], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[12], (LinearLayout) bindings[17], (TextView) bindings[18]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvRefundFlag.setTag(null);
        this.tvHighReturnFlag.setTag(null);
        this.tvQualityFlag.setTag(null);
        this.paidLabel.setTag(null);
        setRootTag(root);
        // The first pass runs with a null article and a null unlocked, which leaves all four
        // labels GONE. Null means unpaid, unrefunded and locked, and with no model neither tag
        // shows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the all-dirty bit. Every mask in executeBindings (5 or 7) includes it, so
            // each view is rewritten on the next pass.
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
        // 13 and 31 are the generated ids for article and unlocked. Any other id returns false, so
        // the caller can tell the variable is not part of this layout. A value of the wrong type
        // fails the cast.
        if (13 == variableId) {
            setArticle((ArticleInfoModel) variable);
        } else if (31 == variableId) {
            setUnlocked((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(ArticleInfoModel articleInfo) {
        this.articleInfo = articleInfo;
        synchronized (this) {
            // Bit 0x1 feeds mask 5 (pay state, refund text and paidLabel) and also mask 7 (the
            // three flag visibilities).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setUnlocked(Boolean unlocked) {
        this.unlocked = unlocked;
        synchronized (this) {
            // Bit 0x2 only reaches the mask-7 work. When only unlocked changes, the refund text
            // set under mask 5 is not rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter called during this pass sets fresh
            // bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ArticleInfoModel articleInfo = this.articleInfo;
        Boolean unlocked = this.unlocked;
        long articleDirty = dirtyFlags & 5L;
        long refundedFlag = 262144L;
        int visible = 0;
        boolean ispay;
        boolean isrefund;
        if (articleDirty != 0L) {
            // A null model counts as neither paid nor refunded.
            if (articleInfo != null) {
                ispay = articleInfo.ispay;
                isrefund = articleInfo.isrefund;
            } else {
                ispay = false;
                isrefund = false;
            }
            if (articleDirty != 0L) {
                if (ispay) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (isrefund) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            ispay = false;
            isrefund = false;
        }
        long anyDirty = dirtyFlags & 7L;
        int refundShown = 1;
        boolean locked;
        if (anyDirty != 0L) {
            // safeUnbox turns a null unlocked into false, so a missing value is treated as locked.
            locked = !ViewDataBinding.safeUnbox(unlocked);
            if (anyDirty != 0L) {
                if (locked) {
                    dirtyFlags = dirtyFlags | 0x400L | 0x1000L | 0x400000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200L | 0x800L | 0x200000L;
                }
            }
        } else {
            locked = false;
        }
        boolean gaopei;
        boolean noPaymentNeeded;
        boolean youzhi;
        // 0x401440 combines the ispay branch bit (0x40) with the three locked branch bits. The
        // model getters below therefore run only when their results can be used.
        if ((dirtyFlags & 0x401440L) != 0L) {
            if ((dirtyFlags & 0x400L) != 0L) {
                if (articleInfo != null) {
                    // isrefund is read again here because when only unlocked changed, the earlier
                    // block left it false.
                    isrefund = articleInfo.isrefund;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    dirtyFlags |= !isrefund ? 131072L : refundedFlag;
                }
            }
            if ((dirtyFlags & 0x1000L) != 0L && articleInfo != null) {
                gaopei = articleInfo.isGaopei();
            } else {
                gaopei = false;
            }
            if ((dirtyFlags & 0x40L) != 0L) {
                // noPaymentNeeded ends up true only when ispay is true and needPaid() returns
                // false. A null model gives true here, but the block below clears it because ispay
                // is then false.
                noPaymentNeeded = !(articleInfo != null ? articleInfo.needPaid() : false);
            } else {
                noPaymentNeeded = false;
            }
            if ((dirtyFlags & 0x400000L) != 0L && articleInfo != null) {
                youzhi = articleInfo.isYouzhi();
            } else {
                youzhi = false;
            }
        } else {
            gaopei = false;
            noPaymentNeeded = false;
            youzhi = false;
        }
        long paidDirty = dirtyFlags & 5L;
        int paidVisibility;
        if (paidDirty != 0L) {
            if (!ispay) {
                noPaymentNeeded = false;
            }
            if (paidDirty != 0L) {
                dirtyFlags |= noPaymentNeeded ? 16384L : 8192L;
            }
            // Example: ispay true with needPaid() false shows paidLabel (VISIBLE, 0). Every other
            // case hides it (GONE, 8).
            if (!noPaymentNeeded) {
                paidVisibility = 8;
            } else {
                paidVisibility = 0;
            }
        } else {
            paidVisibility = 0;
        }
        long tagsDirty = dirtyFlags & 7L;
        boolean lockedAndRefund;
        int gaopeiVisibility;
        int youzhiVisibility;
        if (tagsDirty != 0L) {
            // The refund, high-return and quality flags show only while locked. Once unlocked, all
            // three are forced off.
            if (locked) {
                lockedAndRefund = isrefund;
            } else {
                lockedAndRefund = false;
            }
            if (!locked) {
                gaopei = false;
            }
            if (!locked) {
                youzhi = false;
            }
            if (tagsDirty != 0L) {
                dirtyFlags |= lockedAndRefund ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= gaopei ? 65536L : 32768L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= youzhi ? 256L : 128L;
            }
            gaopeiVisibility = gaopei ? 0 : 8;
            youzhiVisibility = youzhi ? 0 : 8;
        } else {
            gaopeiVisibility = 0;
            youzhiVisibility = 0;
            lockedAndRefund = false;
        }
        // refundShown starts at 1 and stays 1 only if the isrefund bit (0x40000) or the
        // locked-and-refund bit (0x1000000) is set and paymoney is nonzero. Example: locked,
        // isrefund true and paymoney 10 keep it at 1, while paymoney 0 makes it 0.
        if ((dirtyFlags & 0x1040000L) == 0L || (articleInfo != null ? articleInfo.paymoney : 0) == 0) {
            refundShown = 0;
        }
        long tipDirty = dirtyFlags & 5L;
        String refundTip;
        if (tipDirty != 0L) {
            int showTip;
            if (isrefund) {
                showTip = refundShown;
            } else {
                showTip = 0;
            }
            if (tipDirty != 0L) {
                dirtyFlags |= showTip != 0 ? 1048576L : 524288L;
            }
            // The tip text is filled only for a refunded article whose refundShown is 1. Otherwise
            // it is empty.
            refundTip = showTip != 0 ? "不中退款 >" : "";
        } else {
            refundTip = null;
        }
        long refundDirty = dirtyFlags & 7L;
        int refundVisibility;
        if (refundDirty != 0L) {
            // Visibility also requires locked. An unlocked, refunded article keeps its tip text,
            // but tvRefundFlag is hidden.
            if (!lockedAndRefund) {
                refundShown = 0;
            }
            if (refundDirty != 0L) {
                dirtyFlags |= refundShown != 0 ? 16L : 8L;
            }
            refundVisibility = refundShown == 0 ? 8 : visible;
        } else {
            refundVisibility = 0;
        }
        // The text and paidLabel depend only on the model, so they update under mask 5. The flag
        // visibilities also depend on unlocked and use mask 7.
        if ((5L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvRefundFlag, refundTip);
            this.paidLabel.setVisibility(paidVisibility);
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.tvRefundFlag.setVisibility(refundVisibility);
            this.tvHighReturnFlag.setVisibility(gaopeiVisibility);
            this.tvQualityFlag.setVisibility(youzhiVisibility);
        }
    }
}
