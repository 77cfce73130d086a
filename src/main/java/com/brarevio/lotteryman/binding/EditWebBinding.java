/*
 * Binds a layout with an edit text, a clear-button image and a web view to WebEditBinding, with
 * one String variable under id 51. setText stores the string, sets bit 0x1, notifies listeners and
 * requests a rebind. executeBindings takes and clears the flags under the lock, then passes the
 * text to DataBindingAdapters.loadImage for the clear button.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class EditWebBinding extends WebEditBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        // Only the edit text (slot 2) and web view (slot 3) are found by id; the clear button
        // (slot 1) and root layout (slot 0) are found by binding tag, which is why their tags are
        // cleared in the constructor.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.edit, 2);
        viewIds.put(R.id.wv_code, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    private long dirtyFlags = -1L;
    public EditWebBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private EditWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        this.clearButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-everything bit; 0x1 marks a changed text.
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
        if (51 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(String Text) {
        this.mText = Text;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear it,
            // so a change is not lost between the two.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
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
            // Copying and clearing in one locked step means a setText that arrives during binding
            // sets a fresh bit and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.mText;

        // 0x3 covers the text bit and the rebind-everything bit. The first pass after construction
        // (flags 0x2) therefore calls loadImage too, with a null text if setText was never called.
        if ((dirtyFlags & 0x3L) != 0) {
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImage(this.clearButton, text);
        }
    }
}
