/*
 * Binds a single note string into a layout of three TextViews that are separate roots rather than
 * children of one parent. setValue stores the note, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings writes the note into the middle view and shows or
 * hides all three views together, depending on whether the note is blank.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.brarevio.lottery.uitl.StringUtils;

public class NoteTextBinding extends DiscountPackageTipsBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;
    private final TextView extraView;
    private final TextView textView;
    private final TextView titleView;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public NoteTextBinding(final DataBindingComponent bindingComponent, final View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, NoteTextBinding.includes, NoteTextBinding.viewIdMap));
    }

    @Override
    public void setValue(final String note) {
        this.mValue = note;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final boolean noteIsBlank;
        long dirtyFlags;
        String dataNote;
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets its bit after the clear and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        dataNote = mValue;

        // Defaults to 0 (View.VISIBLE), and 8 is View.GONE. For example, a note that
        // StringUtils.isBlank reports as blank makes all three views GONE, while a non-blank note
        // leaves them visible.
        int noteViewVisibleAndroidViewGoneInt = 0;
        if ((dirtyFlags & 3L) != 0) {
            noteIsBlank = StringUtils.isBlank(dataNote);
            if ((dirtyFlags & 3L) != 0) {
                if (noteIsBlank) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if (noteIsBlank) {
                noteViewVisibleAndroidViewGoneInt = 8;
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            this.titleView.setVisibility(noteViewVisibleAndroidViewGoneInt);
            TextViewBindingAdapter.setText(this.textView, dataNote);
            this.textView.setVisibility(noteViewVisibleAndroidViewGoneInt);
            this.extraView.setVisibility(noteViewVisibleAndroidViewGoneInt);
        }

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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 5 is the only accepted variable; a value that is not a String fails the cast with
        // ClassCastException, while null is passed through.
        if (5 == variableId) {
            setValue((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private NoteTextBinding(final DataBindingComponent bindingComponent, final View[] roots, final Object[] bindings) {
        // The base class receives only the first root, while setRootTag(roots) below tags every
        // root view.
        super(bindingComponent, roots[0], 0);
        this.titleView = (android.widget.TextView) bindings[0];
        this.titleView.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        this.extraView = (android.widget.TextView) bindings[2];
        this.extraView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
