/*
 * Binds a DiscountPackageModel to one row: a title built from price and issue count, a subscribe
 * label chosen by isbuy, and up to three award entries joined into one text. setDiscountPackage
 * stores the model, marks bit 0x1 and requests a rebind, and invalidateAll marks 0x2.
 * executeBindings copies and clears the flags under the lock, then recomputes all three texts when
 * either bit is set. Extra bits added to the local copy only decide which award entries are read.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.DiscountPackageModel;
import com.brarevio.lotteryman.R;

import java.util.List;

public class DiscountPackageBindingImpl extends DiscountPackageItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_left has no binding expression, so it is located by id into slot 4 and passed to the
        // base class; slots 0 to 3 are tagged views.
        sViewsWithIds.put(R.id.iv_left, 4);
    }
    // views
    private final RelativeLayout rootLayout;

    public DiscountPackageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, the three texts and the left image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DiscountPackageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-everything bit; together with the model bit 0x1 it forms the
                // 0x3 mask tested in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 13 is the variable id of the bound model
        if (13 == variableId) {
            setDiscountPackage((DiscountPackageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDiscountPackage(DiscountPackageModel discountPackage) {
        this.mDiscountPackage = discountPackage;
        synchronized(this) {
            // OR rather than assignment, so a pending full invalidation set by invalidateAll
            // survives.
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
        synchronized(this) {
            // Copy-and-clear under the lock: a setter that runs while binding is in progress
            // re-marks the flags and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscountPackageModel discountPackage = mDiscountPackage;
        List awardlist = null;
        int price = 0;
        boolean isbuy = false;
        String issuecount = null;
        int sizeAwardlist = 0;
        String priceJavaLangStringDiamond = null;
        String isbuySubscribeText = null;
        boolean sizeAwardlistSize0 = false;
        boolean sizeAwardlistSize1 = false;
        boolean sizeAwardlistSize2 = false;
        String titleTextAndroidJavaLangStringDiamondIssuecount = null;
        String awardlistGet0 = null;
        String awardlistGet1 = null;
        String awardlistGet2 = null;
        String awardText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves every value at its default: list size 0, price 0, not bought
                // and a null issue count.
                if (discountPackage != null) {
                    // read DiscountPackage.awardlist
                    awardlist = discountPackage.getAwardlist();
                    // read DiscountPackage.price
                    price = discountPackage.getPrice();
                    // read DiscountPackage.isbuy
                    isbuy = discountPackage.isIsbuy();
                    // read DiscountPackage.issuecount
                    issuecount = discountPackage.getIssuecount();
                }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isbuy ? 0x80L : 0x40L ;
            }


                if (awardlist != null) {
                    // read java.util.List.size()
                    sizeAwardlist = awardlist.size();
                }



                // read (price) + ("钻石/")
                priceJavaLangStringDiamond = (price) + ("钻石/");


                // read isbuy ? "已订阅" : "订 阅"
                isbuySubscribeText = isbuy ? "已订阅" : "订 阅";


                // read sizeAwardlist > (0)
                sizeAwardlistSize0 = (sizeAwardlist) > (0);
                // read sizeAwardlist > (2)
                sizeAwardlistSize2 = (sizeAwardlist) > (2);
                // read sizeAwardlist > (1)
                sizeAwardlistSize1 = (sizeAwardlist) > (1);
                // read ((price) + ("钻石/")) + (issuecount)
                titleTextAndroidJavaLangStringDiamondIssuecount = ((priceJavaLangStringDiamond) + (issuecount));
            // Each size test picks one bit on the local copy: 0x20 for more than 0 entries, 0x8
            // for more than 1, and 0x200 for more than 2. Only the chosen bits let the element
            // reads below run, so no index past the end of the list is read.
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= sizeAwardlistSize0 ? 0x20L : 0x10L ;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= sizeAwardlistSize2 ? 0x200L : 0x100L ;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= sizeAwardlistSize1 ? 0x8L : 0x4L ;
            }
        }

        // Slot 0 is read bare. Slot 1 gets a leading newline and trailing spaces, and slot 2 gets
        // trailing spaces only.
        if ((dirtyFlags & 0x20L) != 0) {
                // read awardlist.get(0)
                awardlistGet0 = awardlist != null ? (String) awardlist.get(0) : null;
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // read awardlist.get(2) + "   "
                awardlistGet2 = (awardlist != null ? (String) awardlist.get(2) : null) + "   ";
        }
        // Each element is cast to String, so a list holding another type fails here with
        // ClassCastException.
        if ((dirtyFlags & 0x8L) != 0) {
                // read "\n" + awardlist.get(1) + "   "
                awardlistGet1 = "\n" + (awardlist != null ? (String) awardlist.get(1) : null) + "   ";
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // Example: ["A","B","C"] gives "A" + "\nB   " + "C   " = "A\nB   C   ". ["A"]
                // gives "A", and a null or empty list gives "".
                awardText = (sizeAwardlistSize0 ? awardlistGet0 : "") + (sizeAwardlistSize1 ? awardlistGet1 : "") + (sizeAwardlistSize2 ? awardlistGet2 : "");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // descText shows one of the two subscribe literals, chosen by isbuy.
            TextViewBindingAdapter.setText(this.descText, isbuySubscribeText);
            TextViewBindingAdapter.setText(this.priceText, awardText);
            // The title is the price, a literal suffix, then the issue count. Price 30 with
            // issuecount "12" gives "30钻石/12", and a null issue count is appended as "null".
            TextViewBindingAdapter.setText(this.titleText, titleTextAndroidJavaLangStringDiamondIssuecount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
