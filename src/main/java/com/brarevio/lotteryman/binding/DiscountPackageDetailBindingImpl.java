/*
 * Binds a discount-package detail screen to a DiscountPackageDetailModels value. setDetailModels
 * stores the model, marks it dirty and schedules a rebind. executeBindings then reads the model's
 * info, list and isbuy fields, derives display strings, two drawables and a visibility, and pushes
 * them into the views. mDirtyFlags is shared by the setters, invalidateAll, hasPendingBindings and
 * executeBindings, and every access to it holds the instance lock. The constructor maps the view
 * tree, clears the view tags and calls invalidateAll, so the first pass binds everything.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class DiscountPackageDetailBindingImpl extends DiscountPackageDetailBinding {

    /**
     * sIncludes is null because no other binding layout is included. sViewsWithIds gives the slot,
     * in the mapped array, of each view that has an id but no binding expression.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * These views receive bound values but are not exposed through the base class; each field's
     * numeric suffix is its slot in the array returned by mapBindings.
     */
    private final android.widget.ScrollView mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView9;
    // 0x1: detail models changed, 0x4: full rebind requested
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Slots 10 to 12 are reserved for the three id-only views, and slots 0 to 9 for bound
        // views. That makes the 13 entries passed to mapBindings, and the casts in the private
        // constructor must use the same indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_root, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.ll_rec_root, 12);
    }
    public DiscountPackageDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and returns an Object array indexed by slot, which
        // the private constructor then casts view by view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DiscountPackageDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are registered. The base class
        // receives slots 3, 12, 10, 11 and 8 as its public view fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.support.v7.widget.Toolbar) bindings[11]
            , (android.widget.TextView) bindings[8]
            );
        // Bound views carried tags only so mapBindings could find them; once the references are
        // stored, those tags are reset to null.
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.title.setTag(null);
        // setRootTag attaches this binding to the root view so it can later be looked up from that
        // view.
        setRootTag(root);
        // This replaces the initial all-ones value of mDirtyFlags with 0x4 and schedules the first
        // executeBindings.
        invalidateAll();
    }
    
    /**
     * The flags are overwritten with 0x4 rather than ORed into. Because executeBindings tests the
     * mask 0x5, one full pass rebinds every view even when no model has been set; in that case
     * every value falls back to its null or zero default.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    /**
     * Returns true whenever any dirty bit is set, including the all-ones value the field holds
     * before the constructor calls invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Dispatches by variable id: 13 sets the detail model and 5 goes to setTitle. Any other id
     * returns false, telling the caller the variable does not belong here. Id 5 still returns true
     * even though setTitle stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setDetailModels((com.brarevio.lottery.model.DiscountPackageDetailModels) variable);
        }
        else if (5 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock is taken; the dirty bit is set inside it.
     * notifyPropertyChanged(13) informs property listeners, and requestRebind defers the view
     * updates to executeBindings. A null model is accepted and binds every view to its default
     * value.
     */
    @Override
    public void setDetailModels(com.brarevio.lottery.model.DiscountPackageDetailModels DetailModels) {
        this.mDetailModels = DetailModels;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.String Title) {
        // not used, ignore
    }

    /**
     * With no observable fields registered, no field change can ever require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * mDirtyFlags is copied and cleared under the lock. A setter that runs during this pass
     * therefore sets fresh bits and schedules another pass instead of being lost. All values are
     * computed into locals first and applied in one block, and only when bit 0x1 or 0x4 was set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brarevio.lottery.model.DiscountPackageDetailModels DetailModels = mDetailModels;
        int DetailModelsInfoLevel = 0;
        java.lang.String DetailModelsInfoPic = null;
        java.lang.String DetailModelsInfoName = null;
        java.lang.String issueText = null;
        java.lang.String issueCountText = null;
        java.lang.String originalPriceText = null;
        java.lang.String priceText = null;
        android.graphics.drawable.Drawable statusBackground = null;
        java.lang.String DetailModelsInfoStatus = null;
        int statusVisibility = 0;
        android.graphics.drawable.Drawable subscribeBackground = null;
        java.lang.String subscribeText = null;

        if ((dirtyFlags & 0x5L) != 0) {
                java.util.List<com.brarevio.lottery.model.DiscountPackageDetailModel> DetailModelsList = null;
                com.brarevio.lottery.model.DiscountPackageDetailModel DetailModelsInfo = null;
                boolean detailModelsIsbuy = false;
                java.lang.String DetailModelsInfoOriginalprice = null;
                int DetailModelsInfoPrice = 0;
                java.lang.String DetailModelsInfoIssue = null;

                // With a null model, the list and info stay null and isbuy stays false. That gives
                // an issue count of 0 and the not-yet-subscribed label and background.
                if (DetailModels != null) {
                    // read DetailModels.list
                    DetailModelsList = DetailModels.list;
                    // read DetailModels.info
                    DetailModelsInfo = DetailModels.info;
                    // read DetailModels.isbuy
                    detailModelsIsbuy = DetailModels.isbuy;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(detailModelsIsbuy) {
                        // These bits only record the chosen branch in the local copy. mDirtyFlags
                        // is not touched, and later checks test only the 0x5 mask.
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // Example: a list with three entries gives issueCountText "(共3期)", while a null
                // list counts as 0 and gives "(共0期)".
                int DetailModelsListSize = 0;
                if (DetailModelsList != null) {
                    // read DetailModels.list.size()
                    DetailModelsListSize = DetailModelsList.size();
                }


                // When info is null, the name, picture, status and issue stay null, and level and
                // price stay 0. The string concatenations below then render those nulls as the
                // text null.
                if (DetailModelsInfo != null) {
                    // read DetailModels.info.pic
                    DetailModelsInfoPic = DetailModelsInfo.getPic();
                    // read DetailModels.info.name
                    DetailModelsInfoName = DetailModelsInfo.getName();
                    // read DetailModels.info.originalprice
                    DetailModelsInfoOriginalprice = DetailModelsInfo.getOriginalprice();
                    // read DetailModels.info.level
                    DetailModelsInfoLevel = DetailModelsInfo.getLevel();
                    // read DetailModels.info.issue
                    DetailModelsInfoIssue = DetailModelsInfo.getIssue();
                    // read DetailModels.info.status
                    DetailModelsInfoStatus = DetailModelsInfo.getStatus();
                    // read DetailModels.info.price
                    DetailModelsInfoPrice = DetailModelsInfo.getPrice();
                }


                // isbuy chooses both the label and the background of the title view: "已订阅" over a
                // gray rounded shape, or "立即订阅" over the large subscribe background.
                subscribeText = ((detailModelsIsbuy) ? ("已订阅") : ("立即订阅"));
                subscribeBackground = getDrawableFromResource(this.title, (detailModelsIsbuy) ? (R.drawable.shape_square_box_radius_gray) : (R.drawable.discount_package_subscribe_bg_big));
                originalPriceText = "原价:  " + DetailModelsInfoOriginalprice;
                // read StringUtils.isBlank(DetailModels.info.status)
                boolean statusBlank = com.brarevio.lottery.uitl.StringUtils.isBlank(DetailModelsInfoStatus);
            if((dirtyFlags & 0x5L) != 0) {
                if(statusBlank) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // the issue is shown as its first four characters and the rest on a second line
                java.lang.String issueHead = null;
                int issueLength = 0;
                // substring(0, 4) needs an issue of at least four characters. Example: issue
                // ABCDEFG gives the head ABCD, so issueText becomes ABCD, a newline, then EFG. A
                // null issue leaves both parts null.
                if (DetailModelsInfoIssue != null) {
                    issueHead = DetailModelsInfoIssue.substring(0, 4);
                    issueLength = DetailModelsInfoIssue.length();
                }

                boolean statusEnded = false;
                // Only an exact match with "已结束" selects the gray ended background. Any other
                // status, including null, gets the pink background.
                if (DetailModelsInfoStatus != null) {
                    statusEnded = DetailModelsInfoStatus.equals("已结束");
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(statusEnded) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                issueCountText = "(共" + DetailModelsListSize + "期)";
                // read StringUtils.isBlank(DetailModels.info.status) ? View.INVISIBLE : View.VISIBLE
                statusVisibility = ((statusBlank) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // Price is an int, so it is printed without decimals; for example, 50 gives "现价:
                // 50钻石". The original-price text above follows the same pattern.
                priceText = "现价:  " + DetailModelsInfoPrice + "钻石";
                statusBackground = getDrawableFromResource(this.mboundView9, (statusEnded) ? (R.drawable.shape_square_box_radius_gray_dddddd_2radius) : (R.drawable.shape_square_box_radius_pink_5));
                issueText = issueHead + "\n" + (DetailModelsInfoIssue != null ? DetailModelsInfoIssue.substring(4, issueLength) : null);
        }
        // setLevelIcon and loadImage are app-side adapters called with the derived level and
        // picture; they receive 0 and null when info is null. The status view gets its background,
        // text and visibility, and the title view gets the subscribe background and label.
        if ((dirtyFlags & 0x5L) != 0) {
            com.brarevio.lottery.uitl.DataBindingAdapters.setLevelIcon(this.icon, DetailModelsInfoLevel);
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImage(this.mboundView1, DetailModelsInfoPic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, DetailModelsInfoName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, issueText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, issueCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, originalPriceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, priceText);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, statusBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, DetailModelsInfoStatus);
            this.mboundView9.setVisibility(statusVisibility);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.title, subscribeBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, subscribeText);
        }
    }
}
