/*
 * Binds one MyDiscountPackageModel to a layout with an image and three text views. Setting the
 * model raises a dirty bit and requests a rebind. executeBindings later reads the model once,
 * derives the image source, the issue text, a recommend-count label, and the status text with its
 * background and visibility, then pushes them all to the views in one block. Dirty state lives in
 * mDirtyFlags, guarded by the binding's own monitor: the setters and invalidateAll write it, and
 * executeBindings snapshots it and clears it.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.MyDiscountPackageModel;
import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

public class DiscountPackageBinding2 extends DiscountPackageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Starting at -1L marks every bit dirty; the constructor's invalidateAll then replaces this
     * with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootLayout;

    public DiscountPackageBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 5 tagged view slots; this layout has no views looked up by id and
        // no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setMyDiscountPackage(MyDiscountPackageModel packageModel) {
        // The field is written before the flag is raised, so the next executeBindings, which reads
        // the field after its snapshot, sees this model.
        this.packageModel = packageModel;
        synchronized (this) {
            // Bit 0x1 means the model changed and 0x2 means invalidate-all; executeBindings
            // refreshes the views when either is set (mask 0x3).
            mDirtyFlags |= 0x1L;
        }
        // 13 is the property id that setVariable also routes to this setter.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under the lock, so a set arriving during a bind raises a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyDiscountPackageModel packageModel = this.packageModel;
        long modelDirty = dirtyFlags & 0x3L;
        String packageModelStatus = null;
        String packageModelPic = null;
        String packageModelIssue;
        String recommendCountText;
        Drawable statusBackground;
        int statusVisibility;

        if (modelDirty != 0) {
            int packageModelOrderrecommendcount;
            // With a null model every text stays null and the count becomes 0, so the recommend
            // label still shows a 0 count.
            if (packageModel != null) {
                packageModelStatus = packageModel.getStatus();
                packageModelPic = packageModel.getPic();
                packageModelOrderrecommendcount = packageModel.getOrderrecommendcount();
                packageModelIssue = packageModel.getIssue();
            } else {
                packageModelIssue = null;
                packageModelPic = null;
                packageModelOrderrecommendcount = 0;
            }

            // A null or blank status hides the status view with INVISIBLE, so the view keeps its
            // space in the layout.
            boolean statusBlank = StringUtils.isBlank(packageModelStatus);
            // The label is a fixed prefix, the count and a fixed suffix; for example, a count of 3
            // puts "3" between the two fixed parts.
            String recommendCountPrefix = "\u5df2\u63a8\u8350" + packageModelOrderrecommendcount;
            if (modelDirty != 0) {
                dirtyFlags |= statusBlank ? 0x20L : 0x10L;
            }

            boolean statusEnded;
            if (packageModelStatus != null) {
                // The match is an exact equals against one fixed string, so case or extra spaces
                // select the pink box; a null status also counts as not ended.
                statusEnded = packageModelStatus.equals("\u5df2\u7ed3\u675f");
            } else {
                statusEnded = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= statusEnded ? 0x8L : 0x4L;
            }

            statusVisibility = statusBlank ? View.INVISIBLE : View.VISIBLE;
            recommendCountText = recommendCountPrefix + "\u671f";
            // ended packages get a gray box, all others a pink one
            int backgroundRes;
            if (statusEnded) {
                backgroundRes = R.drawable.shape_square_box_radius_gray_dddddd_2radius;
            } else {
                backgroundRes = R.drawable.shape_square_box_radius_pink_5;
            }
            // The drawable is resolved through the status view, which supplies the context for the
            // resource lookup.
            statusBackground = ViewDataBinding.getDrawableFromResource(this.statusText, backgroundRes);
        } else {
            packageModelIssue = null;
            statusBackground = null;
            recommendCountText = null;
            // These defaults are never applied, because the view block below uses the same 0x3
            // mask as this branch.
            statusVisibility = 0;
        }

        // All five view writes happen together on any model change or invalidate; the background
        // is set before the status text and visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingAdapters.loadImage(this.picImage, packageModelPic);
            TextViewBindingAdapter.setText(this.issueText, packageModelIssue);
            TextViewBindingAdapter.setText(this.recommendText, recommendCountText);
            ViewBindingAdapter.setBackground(this.statusText, statusBackground);
            TextViewBindingAdapter.setText(this.statusText, packageModelStatus);
            this.statusText.setVisibility(statusVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones state a new instance starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; 0x2 alone is enough for executeBindings to rewrite
            // every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable was not accepted.
        if (13 == variableId) {
            setMyDiscountPackage((MyDiscountPackageModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private DiscountPackageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed local fields; slots 1 to 4 go to the base class as the
        // image and three text views, and slot 0, the root, is kept here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // Clearing the tags removes the binding markers that mapBindings read, which leaves the
        // views' tags free for other use.
        this.picImage.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.issueText.setTag(null);
        this.recommendText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Schedules the first bind; without this call the views stay empty until the model is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind here.
        return false;
    }
}
