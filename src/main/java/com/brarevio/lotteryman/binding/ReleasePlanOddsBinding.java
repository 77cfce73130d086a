/*
 * Concrete binding for a release-plan odds row: a root layout, a text view showing the concession
 * value, and a container holding three included odds bindings. Six variables arrive through
 * setters, and each setter stores its value, sets its own dirty bit, notifies the property id and
 * requests a rebind. executeBindings then takes a snapshot of the bits and updates only the parts
 * whose inputs changed. It first sets the concession view's text, background and colour from
 * progress, then the inputs of the three included bindings, and finally runs each included
 * binding. The included bindings report whole-object changes through onFieldChange, which sets bit
 * 0x1, 0x2 or 0x4.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.fragment.ReleasePlanFragment;
import com.brarevio.lottery.model.JcDataItem;
import com.brarevio.lotteryman.R;

public class ReleasePlanOddsBinding extends ReleasePlanBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the root, 1 the concession text view, 2 the container, and 3 to 5 three
        // copies of the same check-box layout included inside slot 2. No view is looked up by id,
        // so sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2, 
            new String[] {"layout_release_plan_odds_check_box", "layout_release_plan_odds_check_box", "layout_release_plan_odds_check_box"},
            new int[] {3, 4, 5},
            new int[] {R.layout.layout_release_plan_odds_check_box, R.layout.layout_release_plan_odds_check_box,
                R.layout.layout_release_plan_odds_check_box});
        sViewsWithIds = null;
    }
    private final LinearLayout rootLayout;
    private final TextView concedeView;
    // Dirty bits: 0x1-0x4 included odds bindings, 0x8 item, 0x10 pic, 0x20 progress,
    // 0x40 title, 0x80 subtitle, 0x100 listener, 0x200 constant texts
    private long dirtyFlags = -1;

    public ReleasePlanOddsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(JcDataItem Item) {
        // Every setter here follows the same steps in order: store the value, mark its dirty bit
        // under the lock, notify observers of the property id, then schedule a rebind.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setPic(String Pic) {
        this.pic = Pic;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so a setter that runs during this pass
        // sets its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JcDataItem item = this.item;
        String title = this.title;
        float progress = this.progress;
        String subtitle = this.subtitle;
        String pic = this.pic;
        ReleasePlanFragment.ReleasePlanAdapter listener = this.listener;

        boolean progressPositive = false;
        boolean progressZero = false;
        Drawable concedeViewAndroidDrawableDrawableColorShapeConcedeBgConcedeViewAndroidDrawableDrawableColorShapeConcedeBgRed = null;
        String firstItemProgressConcedeViewProgress = null;
        int concedeViewAndroidColorBlack333333ConcedeViewAndroidColorWhite = 0;

        // Mask 0x220 means progress changed or everything was invalidated; 0x200 appears in every
        // mask below, so invalidateAll refreshes every part.
        if ((dirtyFlags & 0x220L) != 0) {


                // progress is tested twice, as strictly positive and as exactly zero; a negative
                // value passes neither test, and so does NaN, which therefore gets the red
                // background and is shown as "0".
                if (progress > 0) {
                    progressPositive = true;
                }

                if (progress == 0) {
                    progressZero = true;
                }
                if((dirtyFlags & 0x220L) != 0) {
                    if(progressPositive) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x220L) != 0) {
                    if(progressZero) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                // Zero gets shape_concede_bg with color_black_333333 text; any other value,
                // positive or negative, gets shape_concede_bg_red with white text.
                if (progressZero) {
                    concedeViewAndroidDrawableDrawableColorShapeConcedeBgConcedeViewAndroidDrawableDrawableColorShapeConcedeBgRed = getDrawableFromResource(concedeView, R.drawable.shape_concede_bg);
                } else {
                    concedeViewAndroidDrawableDrawableColorShapeConcedeBgConcedeViewAndroidDrawableDrawableColorShapeConcedeBgRed = getDrawableFromResource(concedeView, R.drawable.shape_concede_bg_red);
                }
                if (progressZero) {
                    concedeViewAndroidColorBlack333333ConcedeViewAndroidColorWhite = getColorFromResource(concedeView, R.color.color_black_333333);
                } else {
                    concedeViewAndroidColorBlack333333ConcedeViewAndroidColorWhite = getColorFromResource(concedeView, R.color.white);
                }

            // The int cast truncates toward zero and only positive values get a plus sign: 1.5
            // gives "+1", 0.4 gives "+0" on the red background, and -2.7 gives "-2".
            if (progressPositive) {
                    firstItemProgressConcedeViewProgress = "+" + (String.valueOf((int) (progress)));
            }
            else {
                    firstItemProgressConcedeViewProgress = String.valueOf((int) (progress));
            }
        }

        // A change to the listener (0x100) or a full invalidation gives the same adapter to all
        // three included bindings.
        if ((dirtyFlags & 0x300L) != 0) {

            this.firstItem.setSelectedPlan( listener);
            this.secondItem.setSelectedPlan( listener);
            this.thirdItem.setSelectedPlan( listener);
        }
        // All three included bindings get the same progress as their ratio, and the concession
        // view is updated in this same block from the values computed above.
        if ((dirtyFlags & 0x220L) != 0) {

            this.firstItem.setRatio( progress);
            this.secondItem.setRatio( progress);
            this.thirdItem.setRatio( progress);
            ViewBindingAdapter.setBackground(this.concedeView, concedeViewAndroidDrawableDrawableColorShapeConcedeBgConcedeViewAndroidDrawableDrawableColorShapeConcedeBgRed);
            TextViewBindingAdapter.setText(this.concedeView, firstItemProgressConcedeViewProgress);

            this.concedeView.setTextColor(concedeViewAndroidColorBlack333333ConcedeViewAndroidColorWhite);
        }
        // A change to the item (0x8) gives all three included bindings the same data item.
        if ((dirtyFlags & 0x208L) != 0) {

            this.firstItem.setItem( item);
            this.secondItem.setItem( item);
            this.thirdItem.setItem( item);
        }
        // Each included binding takes its odds (its subtitle) from a different variable: the first
        // from title, the second from subtitle, the third from pic.
        if ((dirtyFlags & 0x240L) != 0) {

            this.firstItem.setSubtitle( title);
        }
        // The titles are constant and are set only when 0x200 is present, which is carried only by
        // invalidateAll and by the initial value of -1.
        if ((dirtyFlags & 0x200L) != 0) {

            this.firstItem.setTitle( "平");
            this.secondItem.setTitle( "客胜");
            this.thirdItem.setTitle( "主胜");
        }
        if ((dirtyFlags & 0x280L) != 0) {

            this.secondItem.setSubtitle( subtitle);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            this.thirdItem.setSubtitle( pic);
        }
        // The included bindings run from here, after their inputs are set, because as contained
        // bindings they leave rebinding to this one; the order is third, first, second.
        ViewDataBinding.executeBindingsOn(thirdItem);
        ViewDataBinding.executeBindingsOn(firstItem);
        ViewDataBinding.executeBindingsOn(secondItem);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or any included binding has changes not yet applied, checked in
        // the same order as execution.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing drops any bits already set; 0x200 alone still selects every
        // block, because each mask includes it.
        synchronized(this) {
                dirtyFlags = 0x200L;
        }
        // The included bindings are invalidated too, so their own expressions run again when
        // executeBindings runs them.
        thirdItem.invalidateAll();
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 2 match the count of 3 passed to super, and each one maps to one of
        // the bits 0x1, 0x2 and 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeItemDrawOdds((JcDataItemBindingBase) object, fieldId);
            case 1 :
                return onChangeItemHomeOdds((JcDataItemBindingBase) object, fieldId);
            case 2 :
                return onChangeItemGuestOdds((JcDataItemBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemDrawOdds(JcDataItemBindingBase ItemDrawOdds, int fieldId) {
        // Field id 0 signals a change to the whole observed object; any other field id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemHomeOdds(JcDataItemBindingBase ItemHomeOdds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemGuestOdds(JcDataItemBindingBase ItemGuestOdds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each included binding, so all of them observe lifecycle-aware
        // data under the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        thirdItem.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Each id is the one its setter passes to notifyPropertyChanged; an unknown id leaves
        // variableSet false, so the caller can tell that nothing was bound.
        boolean variableSet = true;
        if (13 == variableId) {
            setItem((JcDataItem) variable);
        }
        else if (30 == variableId) {
            setPic((String) variable);
        }
        else if (35 == variableId) {
            // The value must be a non-null Float: null throws a NullPointerException when unboxed,
            // and any other type fails the cast.
            setProgress((float)((Float) variable));
        }
        else if (16 == variableId) {
            setTitle((String) variable);
        }
        else if (57 == variableId) {
            setSubtitle((String) variable);
        }
        else if (15 == variableId) {
            setListener((ReleasePlanFragment.ReleasePlanAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private ReleasePlanOddsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 5 and 3 go to the superclass as its three included bindings, followed by the
        // container in slot 2; the count of 3 is the number of observed local fields.
        super(bindingComponent, root, 3
            , (JcDataItemBindingBase) bindings[4]
            , (JcDataItemBindingBase) bindings[5]
            , (JcDataItemBindingBase) bindings[3]
            , (LinearLayout) bindings[2]
            );
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.concedeView = (TextView) bindings[1];
        this.concedeView.setTag(null);
        setRootTag(root);
        // Called last, so every view and field is in place before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void setProgress(float Progress) {
        // progress drives the concession text, the colours and the ratio of every included binding
        // through bit 0x20.
        this.progress = Progress;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setListener(ReleasePlanFragment.ReleasePlanAdapter Listener) {
        this.listener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
