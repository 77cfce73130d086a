/*
 * Binds a FavlistModel to a row layout: its pic goes into the circular avatar with a placeholder
 * drawable, and its name and gamelist go into two text views. setFavItem, or setVariable with id
 * 13, stores the model, sets bit 0x1 in mDirtyFlags and requests a rebind. invalidateAll sets the
 * full-refresh bit 0x2. executeBindings later takes and clears the flags under the object lock and
 * writes all three views when either bit is set. The constructor calls invalidateAll, so the first
 * pass writes every view.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.model.FavlistModel;
import com.brarevio.lotteryman.R;

public class FavoriteItemBinding extends FavListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only btnAlt is found by id, at slot 4. Slots 0 to 3 are found by tag, and the constructor
     * clears each of those tags once it holds the reference.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnAlt, 4);
    }
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FavoriteItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FavoriteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.suke.widget.SwitchButton) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.avatarView.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is read as plain fields and is not observed, so only setFavItem or
        // invalidateAll can cause a rebind.
        return false;
    }

    @Override
    public void setFavItem(FavlistModel FavItem) {
        this.favItem = FavItem;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to swap the flags out,
            // so a set that races a running pass keeps its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String favItemName = null;
        java.lang.String favItemGamelist = null;
        java.lang.String favItemPic = null;
        com.brarevio.lottery.model.FavlistModel favItem = this.favItem;

        // 0x3 covers a new favItem (0x1) or a full refresh (0x2). With a null favItem the three
        // strings stay null and are still written, so both texts get null and the image loader
        // gets a null pic.
        if ((dirtyFlags & 0x3L) != 0) {



                if (favItem != null) {
                    // read favItem.name
                    favItemName = favItem.name;
                    // read favItem.gamelist
                    favItemGamelist = favItem.gamelist;
                    // read favItem.pic
                    favItemPic = favItem.pic;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.brarevio.lottery.uitl.DataBindingAdapters.loadImageWithPlaceholder(this.avatarView, favItemPic, getDrawableFromResource(this.avatarView, R.drawable.avatar_place_holder));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, favItemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, favItemGamelist);
        }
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
        if (13 == variableId) {
            setFavItem((FavlistModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): favItem
        flag 1 (0x2L): null
    flag mapping end*/
}
