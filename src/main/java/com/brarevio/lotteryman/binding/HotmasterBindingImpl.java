/*
 * Binds a HotmasterModel to a row of three texts: nickname, stat and type. It reads the model's
 * public fields directly rather than through getters. setHotmaster stores the model, marks bit 0x1
 * and requests a rebind, and invalidateAll marks 0x2. executeBindings copies and clears the flags
 * under the lock, then writes all three texts when either bit is set. The item panel and avatar
 * image reach the base class but are never bound here.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.HotmasterModel;
import com.brarevio.lotteryman.R;

public class HotmasterBindingImpl extends HotmasterItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // itemPnl and iv_avatar have no binding expressions, so they are located by id into slots
        // 4 and 5. Slots 1 to 3 are the tagged texts.
        sViewsWithIds.put(R.id.itemPnl, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
    }
    // views
    private final RelativeLayout rootLayout;
    private final TextView typeText;
    private final TextView nicknameText;
    private final TextView statText;

    public HotmasterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root, three texts and the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HotmasterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[5]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText = (TextView) bindings[1];
        this.nicknameText.setTag(null);
        this.statText = (TextView) bindings[2];
        this.statText.setTag(null);
        this.typeText = (TextView) bindings[3];
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full pass, which writes the texts even when no model has been set.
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
            setHotmaster((HotmasterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHotmaster(HotmasterModel hotmaster) {
        this.mHotmaster = hotmaster;
        synchronized(this) {
            // OR keeps a pending full invalidation; the rebind is then queued on the base binding.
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
            // Copy-and-clear under the lock, so a setter running during this pass re-marks the
            // flags and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HotmasterModel hotmaster = mHotmaster;
        String type = null;
        String stat = null;
        String nickname = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves all three strings null, and null is what each TextView
                // receives.
                if (hotmaster != null) {
                    // read Hotmaster.type
                    type = hotmaster.type;
                    // read Hotmaster.stat
                    stat = hotmaster.stat;
                    // read Hotmaster.nickname
                    nickname = hotmaster.nickname;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The three texts are independent, so their order does not matter.
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
            TextViewBindingAdapter.setText(this.statText, stat);
            TextViewBindingAdapter.setText(this.typeText, type);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
