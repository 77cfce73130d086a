/*
 * Binds layout_hot_master_item, whose root holds an avatar image and two text views, from a single
 * HotmasterModel variable. setVariable routes id 13 to setHotmaster, which stores the model, sets
 * a dirty bit and requests a rebind. executeBindings then loads the model's pic into the avatar
 * and copies nickname and remark into the name and description views. A null model leaves all
 * three views as they were.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_hot_master_item: fills the views of HotmasterBinding2.
 */
public class HotmasterBinding3 extends HotmasterBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_view, 1);
        sViewsWithIds.put(R.id.desc_view, 2);
        // Mapped slots: avatar_view 1, desc_view 2, name_view 3, in the order the constructor
        // passes them to the superclass.
        sViewsWithIds.put(R.id.name_view, 3);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 means the model changed and bit 0x2 means full invalidation, and the initial -1
     * marks everything pending.
     */
    private long mDirtyFlags = -1L;

    public HotmasterBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HotmasterBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the invalidation bit is set, which the 0x3 mask in executeBindings still
            // matches, so all three views are refilled.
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
        // Id 13 is the only variable accepted, and other ids return false without touching state.
        if (13 == variableId) {
            setHotmaster((com.brarevio.lottery.model.HotmasterModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHotmaster(com.brarevio.lottery.model.HotmasterModel hotmaster) {
        this.mHotmaster = hotmaster;
        synchronized(this) {
            // ORing the bit keeps a pending full invalidation from being dropped.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 13 are told before the rebind is scheduled.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, after the flags are taken, so one pass binds a single consistent
        // model.
        com.brarevio.lottery.model.HotmasterModel hotmaster = this.mHotmaster;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model nothing is written, so the views keep the previous item's avatar
            // and texts.
            if (hotmaster != null) {
                // The image goes through the app's loadImage adapter, while the texts use the
                // standard TextViewBindingAdapter.setText.
                com.brarevio.lottery.uitl.DataBindingAdapters.loadImage(this.avatarView, hotmaster.pic);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, hotmaster.nickname);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.descView, hotmaster.remark);
            }
        }
    }
}
