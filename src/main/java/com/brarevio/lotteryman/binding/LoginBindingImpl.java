/*
 * Builds a LoginBinding from an inflated layout. mapBindings walks the root and fills an 11-slot
 * array: slot 0 holds the LinearLayout root, and slots 1 to 10 hold the views whose ids are
 * registered in sViewsWithIds. The private constructor then casts these and forwards them in the
 * order the LoginBinding constructor expects. With no bindable variables or observed fields, a
 * rebind pass only clears the dirty flag.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lotteryman.R;

public class LoginBindingImpl extends LoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id is paired with its slot in the bindings array. Slot 0 is left for the root, so
        // 11 slots are requested for 10 ids.
        sViewsWithIds.put(R.id.phoneNumEt, 1);
        sViewsWithIds.put(R.id.delNameImg, 2);
        sViewsWithIds.put(R.id.passWordPnl, 3);
        sViewsWithIds.put(R.id.passWordEt, 4);
        sViewsWithIds.put(R.id.seePswImg, 5);
        sViewsWithIds.put(R.id.loginBtn, 6);
        sViewsWithIds.put(R.id.registerBtn, 7);
        sViewsWithIds.put(R.id.forgetPw, 8);
        sViewsWithIds.put(R.id.savePw, 9);
        // btn_wx_login gets slot 10, which the constructor passes first so that it ends up in
        // mWxLoginBtn.
        sViewsWithIds.put(R.id.btn_wx_login, 10);
    }
    /**
     * All bits set means the binding counts as pending until the first executeBindings clears
     * them.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is not slot order: slots 10, 2, 8, 6, 4, 3, 1, 7, 9, 5 follow the
        // parameter list of LoginBinding, and a mismatch would throw ClassCastException or put a
        // view in the wrong parameter.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (ImageView) bindings[2]
            , (TextView) bindings[8]
            , (Button) bindings[6]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[3]
            , (EditText) bindings[1]
            , (Button) bindings[7]
            , (CheckBox) bindings[9]
            , (ImageView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll comes last, after the root tag is set, so the scheduled pass runs on a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single dirty bit this binding uses.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written; only the flag is reset, so hasPendingBindings returns false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
