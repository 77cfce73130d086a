/*
 * Binds a title bar to a MainTitleModel under variable id 13. The model's title fills
 * secondaryText, and its more flag shows or hides primaryText. setTitleModel stores the model,
 * sets bit 0x1, notifies and requests a rebind. executeBindings takes and clears the flags, reads
 * the model when bit 0x1 or the rebind-everything bit 0x2 is set, and applies both values. A null
 * model leaves the title null and hides primaryText.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class MainTitleBinding4 extends MainTitleBinding3  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Only the view with id fr_bg, slot 3, is found by id and handed to the base class. Slot
        // 0, the root stored as frameBg, and the two text views in slots 1 and 2 are found by
        // binding tag.
        viewIds.put(R.id.fr_bg, 3);
    }
    // views
    private final android.widget.FrameLayout frameBg;

    /**
     * All bits set at start, so the binding counts as pending until its first executeBindings.
     */
    private long dirtyFlags = -1L;
    public MainTitleBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private MainTitleBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.frameBg = (android.widget.FrameLayout) bindings[0];
        this.frameBg.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything; 0x1 means a new title model.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setTitleModel((com.brarevio.lottery.model.MainTitleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleModel(com.brarevio.lottery.model.MainTitleModel TitleModel) {
        this.mTitleModel = TitleModel;
        synchronized(this) {
            // Setting the bit under the lock pairs with the locked read-and-clear in
            // executeBindings, so no update is dropped.
            dirtyFlags |= 0x1L;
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
            // The flags are read and reset in one locked step; a setTitleModel during binding sets
            // the bit again and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.brarevio.lottery.model.MainTitleModel titleModel = this.mTitleModel;

        int titleModelMoreViewVISIBLEViewGONE = 0;
        boolean titleModelMore = false;
        java.lang.String titleModelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model the defaults stay: more is false, so primaryText is set to
                // GONE, and the title is null.
                if (titleModel != null) {
                    // read titleModel.more
                    titleModelMore = titleModel.isMore();
                    // read titleModel.title
                    titleModelTitle = titleModel.getTitle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(titleModelMore) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read titleModel.more ? View.VISIBLE : View.GONE
                titleModelMoreViewVISIBLEViewGONE = ((titleModelMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: more true and title "A" give a visible primaryText and secondaryText "A"; more
        // false gives primaryText GONE with the same title.
        if ((dirtyFlags & 0x3L) != 0) {
            this.primaryText.setVisibility(titleModelMoreViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, titleModelTitle);
        }
    }
}
