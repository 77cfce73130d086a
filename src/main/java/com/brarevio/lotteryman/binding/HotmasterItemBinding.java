/*
 * Shows a HotmasterModel's nickname and stat strings in two TextViews of a LinearLayout row that
 * also holds an avatar ImageView. The public constructor maps the row's views into a four-slot
 * array. It passes the root and the avatar to the parent and keeps the two text views itself.
 * setHotmaster (directly or through setVariable) stores the model and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings later takes and clears those bits under the object lock,
 * then writes both texts if either bit was set.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

import com.brarevio.lotteryman.R;

public class HotmasterItemBinding extends HotmasterItemBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        // The avatar is found by its id and goes into slot 3; slots 0 to 2 hold the root and the
        // two text views.
        sViewsWithIds.put(R.id.iv_avatar, 3);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView nicknameTv;
    private final android.widget.TextView statTv;

    public HotmasterItemBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private HotmasterItemBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0], (android.widget.ImageView) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been taken from the mapped array.
        this.rootLayout.setTag(null);
        this.nicknameTv = (android.widget.TextView) bindings[1];
        this.nicknameTv.setTag(null);
        this.statTv = (android.widget.TextView) bindings[2];
        this.statTv.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so it replaces the all-ones starting flags with
        // the single invalidate bit 0x2 and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only variable id 13 is accepted; any other id changes nothing and returns false so the
        // caller can tell it was not handled.
        if (13 == variableId) {
            setHotmaster((com.brarevio.lottery.model.HotmasterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHotmaster(com.brarevio.lottery.model.HotmasterModel Hotmaster) {
        this.mHotmaster = Hotmaster;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property id 13 is the same id that setVariable accepts.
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
        // The flags are copied and cleared in one locked step, so a setter that runs during the
        // bind sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brarevio.lottery.model.HotmasterModel hotmaster = this.mHotmaster;
        java.lang.String hotmasterNickname = null;
        java.lang.String hotmasterStat = null;

        // Mask 0x3 is true when the model was set or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both strings stay null, so both text views get null text.
                if (hotmaster != null) {
                    // read hotmaster.nickname
                    hotmasterNickname = hotmaster.nickname;
                    // read hotmaster.stat
                    hotmasterStat = hotmaster.stat;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nicknameTv, hotmasterNickname);
            TextViewBindingAdapter.setText(this.statTv, hotmasterStat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
