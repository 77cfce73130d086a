/*
 * Binds a group of six check boxes and an issue text view to one nullable Boolean flag. setFlag
 * stores the flag, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2, and
 * executeBindings acts when either bit is set. The flag picks one of two labels for five of the
 * boxes and shows or hides the sixth. setVariable accepts no other variable.
 */
package com.brarevio.lotteryman.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brarevio.lotteryman.R;

@SuppressWarnings("deprecation")
public class LayoutSsqDltCheckGroupBinding extends SsqDltCheckGroupBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // runtime flag
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewIds = new android.util.SparseIntArray();
        // tv_issue is found by id and put in slot 7; slots 1 to 6 are the check boxes and slot 0
        // is the root.
        viewIds.put(R.id.tv_issue, 7);
    }

    public LayoutSsqDltCheckGroupBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private LayoutSsqDltCheckGroupBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.CheckBox) bindings[5]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        this.firstCheckBox.setTag(null);
        this.secondCheckBox.setTag(null);
        this.thirdCheckBox.setTag(null);
        this.fourthCheckBox.setTag(null);
        this.fifthCheckBox.setTag(null);
        this.sixthCheckBox.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The constructor ends with a full invalidate, so the labels are set on the first rebind
        // even if setFlag is never called, using the labels for a false flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means full rebind and the flag bit is 0x1; both are covered by the 0x3 mask
            // in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted. The cast makes a non-Boolean value throw a
        // ClassCastException, while null is allowed.
        if (11 == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFlag(@Nullable java.lang.Boolean flag) {
        // The flag is stored before bit 0x1 is set, so the next pass reads it.
        this.flag = flag;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under the lock hands any concurrent setFlag to the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final java.lang.Boolean flag = this.flag;
        java.lang.String flagDing红码五码定位 = null;
        java.lang.String flagIn红杀3In杀二码_1 = null;
        java.lang.String flagIn精选12码In六码组选_1 = null;
        java.lang.String flag红银胆银胆 = null;
        java.lang.String flag红金胆金胆 = null;
        int flagIn红金胆金胆IdentityVisibleIdentityGone = 0;

        // Labels are computed only when the flag changed or on a full rebind. For example, a false
        // flag picks the second label of each pair and makes the sixth box GONE; a true flag picks
        // the first label and makes the box VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                // a null flag counts as false
                boolean flagUnboxed = android.databinding.ViewDataBinding.safeUnbox(flag);

            if((dirtyFlags & 0x3L) != 0) {
                if(flagUnboxed) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }

                // read flag? "定红码" : "五码定位"
                flagDing红码五码定位 = flagUnboxed ? "定红码" : "五码定位";
                // read flag? "红杀3" : "杀二码"
                flagIn红杀3In杀二码_1 = flagUnboxed ? "红杀3" : "杀二码";
                // read flag? "精选12码" : "六码组选"
                flagIn精选12码In六码组选_1 = flagUnboxed ? "精选12码" : "六码组选";
                // read flag? "红银胆" : "银胆"
                flag红银胆银胆 = flagUnboxed ? "红银胆" : "银胆";
                // read flag? "红金胆" : "金胆"
                flag红金胆金胆 = flagUnboxed ? "红金胆" : "金胆";
                // read flag? View.VISIBLE : View.GONE
                flagIn红金胆金胆IdentityVisibleIdentityGone = flagUnboxed ? View.VISIBLE : View.GONE;
        }
        // This block tests the same 0x3 mask, so the texts and the visibility are always updated
        // together; the issue text view in slot 7 is never written here.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstCheckBox, flagDing红码五码定位);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fourthCheckBox, flag红银胆银胆);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fifthCheckBox, flagIn精选12码In六码组选_1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondCheckBox, flag红金胆金胆);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdCheckBox, flagIn红杀3In杀二码_1);
            this.sixthCheckBox.setVisibility(flagIn红金胆金胆IdentityVisibleIdentityGone);
        }
    }
}
