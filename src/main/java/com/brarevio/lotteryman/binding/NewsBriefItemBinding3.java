/*
 * Binds a news brief row with a title and one content line. The content line shows the sale point
 * text when it is not blank and otherwise falls back to the full content. setNewsBrief sets bit
 * 0x1 and invalidateAll sets bit 0x2, and executeBindings acts on either (mask 0x3). When the
 * fallback is needed, executeBindings sets bit 0x8 on its local copy, and that bit gates reading
 * the content field.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.uitl.StringUtils;

public class NewsBriefItemBinding3 extends NewsBriefBinding7 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, the root, title and content views are all found by binding tags, using three
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // variables
    private long dirtyFlags = -1L;

    public NewsBriefItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setNewsBrief((NewsBriefModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNewsBrief(NewsBriefModel newsBrief) {
        this.newsBrief = newsBrief;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String newsBriefContent = null;
        String textByStatusContent = null;
        boolean isTextViewTextIsBlank = false;
        NewsBriefModel newsBrief = this.newsBrief;
        if ((dirtyFlags & 0x3L) != 0) {
            if (newsBrief != null) {
                // read newsBrief.title
                textByStatusContent = newsBrief.title;
                // read newsBrief.salepointtext
                newsBriefContent = newsBrief.salepointtext;
            }
            // read com.brarevio.lottery.uitl.StringUtils.isBlank(newsBrief.salepointtext)
            isTextViewTextIsBlank = StringUtils.isBlank(newsBriefContent);
            // Example: a salepointtext of "Limited offer" is not blank, so 0x4 is set, content is
            // never read, and contentTv shows "Limited offer". A blank salepointtext sets 0x8, and
            // newsBrief.content is shown instead.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isTextViewTextIsBlank) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        String textViewText = null;
        // The content field is read only under 0x8, that is, only when it will actually be
        // displayed.
        if ((dirtyFlags & 0x8L) != 0) {
            if (newsBrief != null) {
                // read newsBrief.content
                textViewText = newsBrief.content;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // fall back to the content when there is no sale point text
            TextViewBindingAdapter.setText(this.contentTv, (isTextViewTextIsBlank) ? textViewText : newsBriefContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, textByStatusContent);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    private NewsBriefItemBinding3(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        // Slot 0 is the root RelativeLayout, slot 2 the content view and slot 1 the title, passed
        // in the base-class parameter order.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // The superclass constructor assigns these views, so their tags can only be cleared after
        // super returns.
        this.rootLayout.setTag(null);
        this.contentTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
