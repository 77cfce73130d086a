/*
 * Shows a NewsBriefModel as two lines: the game name wrapped in square brackets as the title, and
 * createtimetext as the summary. setBrief, or setVariable with id 13, stores the model, sets bit
 * 0x1 and requests a rebind. invalidateAll sets the full-refresh bit 0x2. executeBindings takes
 * and clears the bits under the lock and, if either bit is set, recomputes both strings and writes
 * them.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.model.NewsBriefModel;

public class NewsBriefBinding5 extends NewsBriefBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id. All three slots are found by tag, and each tag is cleared once its
     * reference is taken.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so the binding is pending before the constructor's invalidateAll
     * narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public NewsBriefBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NewsBriefBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.summaryView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The brief is read as plain fields and is not observed, so only setBrief or invalidateAll
        // cause a rebind.
        return false;
    }

    @Override
    public void setBrief(NewsBriefModel Brief) {
        this.brief = Brief;
        synchronized(this) {
            // The bit is set under the lock that executeBindings takes its snapshot under, so a
            // concurrent set is never lost between passes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setBrief((NewsBriefModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidCaiBriefGamenameJavaLangString0 = null;
        java.lang.String androidCaiBriefCreatetimetext = null;
        com.brarevio.lottery.model.NewsBriefModel brief = this.brief;

        // The brackets are added outside the null check, so a title is always produced. Java
        // string concatenation turns a null gamename, or a null brief, into "[null]". Example:
        // gamename "A" gives "[A]".
        if ((dirtyFlags & 0x3L) != 0) {



                if (brief != null) {
                    // read brief.createtimetext
                    androidCaiBriefCreatetimetext = brief.createtimetext;
                    // read brief.gamename
                    androidCaiBriefGamenameJavaLangString0 = brief.gamename;
                }


                // read ("[") + (brief.gamename)
                androidCaiBriefGamenameJavaLangString0 = "[" + androidCaiBriefGamenameJavaLangString0;


                // read (("[") + (brief.gamename)) + ("]")
                androidCaiBriefGamenameJavaLangString0 = androidCaiBriefGamenameJavaLangString0 + "]";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null brief leaves createtimetext null, and that null is written to the summary
            // view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, androidCaiBriefCreatetimetext);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, androidCaiBriefGamenameJavaLangString0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): brief
        flag 1 (0x2L): null
    flag mapping end*/
}
