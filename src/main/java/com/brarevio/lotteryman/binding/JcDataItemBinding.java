/*
 * Binds a checkbox row from five variables: a JcDataItem, a ratio, a title, a subtitle string and
 * a ReleasePlanAdapter listener. Each setter records its field, sets one dirty bit and requests a
 * rebind; the bits are 0x1 item, 0x2 ratio, 0x4 title, 0x8 listener and 0x10 subtitle, and 0x20
 * means everything. Whenever any bit is set, executeBindings hands all five values to
 * DataBindingAdapters.bindSpfCheckBox. It recomputes whether the checkbox is clickable only when
 * the item, the subtitle or everything changed.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.fragment.ReleasePlanFragment;
import com.brarevio.lottery.model.JcDataItem;
import com.brarevio.lotteryman.R;

/**
 * Binds item, ratio, title, subtitle and selectedPlan to a checkbox row. The checkbox is clickable
 * only when value parses above zero and the item is not unSelectable.
 */
public class JcDataItemBinding extends JcDataItemBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_main_rec, 2);
    }

    private final LinearLayout mRoot;

    // Bit flags marking which bindings have to be re-evaluated
    private long mDirtyFlags = -1L;

    public JcDataItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 3 slots: the root at 0, the checkbox at 1 and the id-mapped
        // tv_main_rec at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private JcDataItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1], (TextView) bindings[2]
        );
        this.checkBox.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the all-dirty bit and is included in both masks, 0x3f and 0x31.
            mDirtyFlags = 0x20L;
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
        // Ids 13, 35, 43, 15 and 12 map to item, ratio, title, listener and subtitle. Unknown ids
        // return false. Id 35 needs a non-null Float because floatValue() is called on it.
        boolean variableSet = true;
        if (13 == variableId) {
            setItem((JcDataItem) variable);
        } else if (35 == variableId) {
            setRatio(((Float) variable).floatValue());
        } else if (43 == variableId) {
            setTitle((String) variable);
        } else if (15 == variableId) {
            setSelectedPlan((ReleasePlanFragment.ReleasePlanAdapter) variable);
        } else if (12 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(JcDataItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setRatio(float ratio) {
        this.mRatio = ratio;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setSelectedPlan(ReleasePlanFragment.ReleasePlanAdapter planListener) {
        this.mSelectedPlan = planListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String value) {
        this.mSubtitle = value;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JcDataItem item = this.mItem;
        float ratio = this.mRatio;
        String title = this.mTitle;
        ReleasePlanFragment.ReleasePlanAdapter planListener = this.mSelectedPlan;
        String value = this.mSubtitle;
        boolean clickable = false;
        float unboxedRatio;
        boolean valueIsEmpty;
        // 0x3f matches any input. 0x31 narrows this to item, subtitle or everything, the inputs
        // that decide clickability.
        if ((dirtyFlags & 0x3fL) != 0L) {
            unboxedRatio = ViewDataBinding.safeUnbox(Float.valueOf(ratio));
            long valueDirty = dirtyFlags & 0x31L;
            if (valueDirty != 0L) {
                valueIsEmpty = com.brarevio.lottery.uitl.StringUtils.isBlank(value);
                if (valueDirty != 0L) {
                    dirtyFlags |= valueIsEmpty ? 128L : 64L;
                }
            } else {
                valueIsEmpty = false;
            }
        } else {
            unboxedRatio = 0.0F;
            valueIsEmpty = false;
        }
        long valueDirty = dirtyFlags & 0x31L;
        int notPositive;
        if (valueDirty != 0L) {
            // The subtitle must be blank or parse as a float: blank is read as 0.0, and anything
            // else goes through Float.valueOf(String). Example: "1.85" gives 1.85, so notPositive
            // is 0, while "0" or "" gives notPositive 1.
            if (ViewDataBinding.safeUnbox(Float.valueOf(valueIsEmpty ? "0.0" : value)) <= 0.0F) {
                notPositive = 1;
            } else {
                notPositive = 0;
            }
            if (valueDirty != 0L) {
                if (notPositive != 0) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            notPositive = 0;
        }
        // Bit 0x100 is set just above only for a positive subtitle. In that case a null item
        // counts as selectable, and otherwise unSelectable decides.
        boolean selectable = (dirtyFlags & 0x100L) != 0L ? !(item != null ? item.unSelectable : false) : false;
        long clickDirty = dirtyFlags & 0x31L;
        if (clickDirty != 0L && notPositive == 0) {
            clickable = selectable;
        }
        if (clickDirty != 0L) {
            // The clickable state is left untouched when only the ratio, title or listener
            // changed.
            checkBox.setClickable(clickable);
        }
        if ((dirtyFlags & 0x3fL) != 0L) {
            // This call receives the row's root layout rather than the checkbox, along with the
            // unboxed ratio; the rest of the row's view work is done there.
            com.brarevio.lottery.uitl.DataBindingAdapters.bindSpfCheckBox(mRoot, value, title, item, unboxedRatio, planListener);
        }
    }
}
