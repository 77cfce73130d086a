/*
 * Binds a user-profile row from four variables: nickname, photo URL, level and badge. Each setter
 * stores its value, raises its own bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the object lock, then writes the name text, the avatar image
 * and the level icon. The constructor maps the inflated layout into a six-slot array, hands slots
 * 1 to 5 to the superclass, keeps slot 0 as the root and forces a first full bind through
 * invalidateAll.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_discount_package: fills the views of UserProfileBinding.
 */
public class DiscountPackageBinding extends UserProfileBinding {

    /**
     * This layout includes no other layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to their slot in the array built by
        // mapBindings; slot 0 is left to the root, so the ids use 1 to 5 and the slot count passed
        // below is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.container_one, 3);
        sViewsWithIds.put(R.id.container_two, 4);
        sViewsWithIds.put(R.id.name, 5);
    }
    /**
     * Root view from slot 0; its tag is cleared after mapping and setRootTag then tags the root
     * with this binding.
     */
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1 (every bit set) so the object reads as pending until the constructor's
     * invalidateAll narrows it to the single full-bind bit 0x10.
     */
    private long mDirtyFlags = -1L;

    public DiscountPackageBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans root and returns an array of 6 views indexed by the slots in
        // sViewsWithIds, with the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DiscountPackageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the bit above the four variable bits (0x1 to 0x8); assigning instead of
            // OR-ing is enough because executeBindings treats any bit within 0x1f the same way.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any variable change or invalidation has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id not listed, so the caller can tell the variable does not belong
        // to this layout; a value of the wrong type for a listed id throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (32 == variableId) {
            setNickName((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setPhotoUrl((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setLevel((java.lang.Integer) variable);
        }
        else if (13 == variableId) {
            setBadge((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNickName(java.lang.String nickName) {
        // The field is written first and the dirty bit is then set under the lock, so an
        // executeBindings that later sees the bit under the same lock also sees the new value; the
        // property notice and rebind request follow.
        this.mNickName = nickName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setPhotoUrl(java.lang.String photoUrl) {
        this.mPhotoUrl = photoUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setLevel(java.lang.Integer level) {
        // A null level is stored and still marks bit 0x4, but executeBindings then skips the icon
        // call for it.
        this.mLevel = level;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setBadge(java.lang.String badge) {
        this.mBadge = badge;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever leads
        // to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter running during the bind sets a
            // fresh bit and gets its own later pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String nickName = this.mNickName;
        java.lang.String photoUrl = this.mPhotoUrl;
        java.lang.Integer level = this.mLevel;
        java.lang.String badge = this.mBadge;
        // All five bits share one branch, so any change rebinds every view: for example setLevel
        // leaves 0x4, 0x4 & 0x1f is 4, and the name, avatar and icon are all written again.
        if ((dirtyFlags & 0x1fL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mNameText, nickName);
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImage(this.mAvatar, photoUrl);
            // A null level skips setLevelIcon, leaving the icon as it was; the name and avatar are
            // still written with whatever values, null included, the setters stored.
            if (level != null) {
                com.brarevio.lottery.uitl.DataBindingAdapters.setLevelIcon(this.mIcon, level);
            }
        }
    }
}
