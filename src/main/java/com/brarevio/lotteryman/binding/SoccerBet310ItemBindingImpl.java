/*
 * Binds one match row from a SoccerBet310DataModel and an Integer position. Each setter stores its
 * value, sets a dirty bit and requests a rebind; executeBindings then copies the home and guest
 * team names and pictures into views held here and writes the position as text. The bits are 0x1
 * for the data model, 0x2 for the position and 0x4 for a full invalidate. Model views update under
 * mask 0x5 and the position text under 0x6, so changing one variable leaves the other's views
 * untouched.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class SoccerBet310ItemBindingImpl extends SoccerBetItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView homeTeamText;
    private final android.widget.ImageView homeIconImg;
    private final android.widget.TextView positionText;
    private final android.widget.ImageView guestIconImg;
    private final android.widget.TextView guestTeamText;

    public SoccerBet310ItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There are no includes or id-only views, so the six slots map to the root and the five
        // views cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SoccerBet310ItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means neither variable is observed for field changes; onFieldChange
        // always returns false, and updates come only from the setters.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.homeTeamText = (android.widget.TextView) bindings[1];
        this.homeTeamText.setTag(null);
        this.homeIconImg = (android.widget.ImageView) bindings[2];
        this.homeIconImg.setTag(null);
        this.positionText = (android.widget.TextView) bindings[3];
        this.positionText.setTag(null);
        this.guestIconImg = (android.widget.ImageView) bindings[4];
        this.guestIconImg.setTag(null);
        this.guestTeamText = (android.widget.TextView) bindings[5];
        this.guestTeamText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both masks (0x4 & 0x5 and 0x4 & 0x6 are nonzero), so a full
                // invalidate rewrites every view.
                mDirtyFlags = 0x4L;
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
        // Id 13 routes to setDataModel and id 24 to setPosition. A non-null value of the wrong
        // type fails the cast with ClassCastException, and any other id returns false.
        if (13 == variableId) {
            setDataModel((com.brarevio.lottery.model.SoccerBet310DataModel) variable);
        }
        else if (24 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataModel(com.brarevio.lottery.model.SoccerBet310DataModel DataModel) {
        this.mDataModel = DataModel;
        synchronized(this) {
            // Only bit 0x1 is added. For example, after this call alone dirtyFlags is 0x1, and 0x1
            // & 0x6 = 0, so positionText keeps its text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x2 reaches only the 0x6 block, so team names and pictures are not reloaded when
            // only the position changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The word is copied and reset under the lock, so setter calls made during binding set
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brarevio.lottery.model.SoccerBet310DataModel dataModel = mDataModel;
        Integer position = this.mPosition;

        String positionString = null;
        java.lang.String dataModelHometeam = null;
        java.lang.String dataModelGuestpic = null;
        java.lang.String dataModelHomepic = null;
        java.lang.String dataModelGuestteam = null;

        // batch #0
        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves all four strings null, and the 0x5 block then passes those
                // nulls to the text and image setters.
                if (dataModel != null) {
                    // read dataModel.hometeam
                    dataModelHometeam = dataModel.getHometeam();
                    // read dataModel.guestpic
                    dataModelGuestpic = dataModel.getGuestpic();
                    // read dataModel.homepic
                    dataModelHomepic = dataModel.getHomepic();
                    // read dataModel.guestteam
                    dataModelGuestteam = dataModel.getGuestteam();
                }
        }
        // batch #1
        if ((dirtyFlags & 0x6L) != 0) {


                // read ("") + (position)
                positionString = ("") + (position);
        }
        // batch #2
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs only when bit 0x1 or 0x4 is set; both pictures go through
            // DataBindingAdapters.loadImage with no placeholder.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.homeTeamText, dataModelHometeam);
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImage(this.homeIconImg, dataModelHomepic);
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImage(this.guestIconImg, dataModelGuestpic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.guestTeamText, dataModelGuestteam);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // positionString comes from "" + position, so position 3 shows "3" and a null position
            // shows "null".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, positionString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataModel
        flag 1 (0x2L): position
        flag 2 (0x4L): null
    flag mapping end*/


}
