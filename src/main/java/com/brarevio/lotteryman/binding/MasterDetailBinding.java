/*
 * Binds a member detail layout to an Order2Model: the remark text, which falls back to a fixed
 * sentence when blank, and the avatar image, loaded with a placeholder. It also owns an included
 * tab layout binding and forwards invalidation, pending-binding checks, the lifecycle owner and
 * execution to it. Changes are tracked as bits in mDirtyFlags: 0x1 when the tab binding reports
 * field 0, 0x2 when a model is set, 0x4 for a full invalidation. executeBindings reads and clears
 * them under the lock and touches the views only when 0x2 or 0x4 is set.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarevio.lottery.model.Order2Model;
import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MasterDetailBinding extends MasterDetailBaseBinding  {

    /**
     * Sized for the 22 view slots that mapBindings fills, the same count the constructor passes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // Places the layout_tab include at slot 4, inside the view at slot 1.
        sIncludes.setIncludes(1, new String[]{"layout_tab"},new int[]{4}, new int[]{R.layout.layout_tab});
        // Maps view ids to fixed slots 5 to 21. Slots 0 to 3 are the root refresh layout, the
        // record layout, the avatar and the remark text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar_layout, 6);
        sViewsWithIds.put(R.id.backdrop, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.rl_header, 9);
        sViewsWithIds.put(R.id.iv_level, 10);
        sViewsWithIds.put(R.id.tv_focus, 11);
        sViewsWithIds.put(R.id.tv_times, 12);
        sViewsWithIds.put(R.id.tv_detail, 13);
        sViewsWithIds.put(R.id.viewPager_header, 14);
        sViewsWithIds.put(R.id.rv_level, 15);
        sViewsWithIds.put(R.id.tv_level_name, 16);
        sViewsWithIds.put(R.id.tv_level_diamond, 17);
        sViewsWithIds.put(R.id.tv_level_crown, 18);
        sViewsWithIds.put(R.id.sliding_tabs, 19);
        sViewsWithIds.put(R.id.viewPager, 20);
        sViewsWithIds.put(R.id.tv_baozhou, 21);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public MasterDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's views into a 22-element array indexed by the slot
        // numbers above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MasterDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, the included tab binding, which
        // onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (TabLayoutBinding) bindings[4]
            , (LinearLayout) bindings[1]
            , (BGARefreshLayout) bindings[0]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[15]
            , (TabLayout) bindings[19]
            , (Toolbar) bindings[8]
            , (CollapsingToolbarLayout) bindings[6]
            , (TextView) bindings[21]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (CircleImageView) bindings[2]
            , (ViewPager) bindings[20]
            , (ViewPager) bindings[14]
            );
        // Clears the layout tags on the views that carry binding expressions or the include.
        this.recordLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.remarkTv.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the remark and avatar even before a model
        // is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: a full invalidation replaces any pending bits.
                mDirtyFlags = 0x4L;
        }
        tabInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any own bit is set or the included tab binding has its own work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tabInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable id 13 is the only one accepted, the same id notifyPropertyChanged reports
            // in setModel; any other id returns false.
            if (13 == variableId) {
                setModel((Order2Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(Order2Model Order2Model) {
        // The model is stored before the dirty bit is set, so a pass that sees 0x2 reads the new
        // model.
        this.order = Order2Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to the include as well, so its observed values follow the same lifecycle.
        tabInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChildChanged((TabLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChildChanged(TabLayoutBinding object, int fieldId) {
        // Only field id 0 from the tab binding marks this binding dirty; other field changes
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means changes arriving during this pass set
        // fresh bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String orderRemark = null;
        boolean orderRemarkEmpty = false;
        Order2Model order = this.order;
        String orderPic = null;

        // 0x6 covers a new model (0x2) and a full invalidation (0x4); the 0x1 tab bit alone skips
        // the remark and avatar.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model both remark and pic stay null, so the remark shows the
                // fallback sentence.
                if (order != null) {
                    // read order.remark
                    orderRemark = order.remark;
                    // read order.pic
                    orderPic = order.pic;
                }


                // read StringUtils.isBlank(order.remark)
                orderRemarkEmpty = StringUtils.isBlank(orderRemark);
            // Records in the local flags whether the fallback sentence (0x10) or the real remark
            // (0x8) applies.
            if((dirtyFlags & 0x6L) != 0) {
                if(orderRemarkEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // read StringUtils.isBlank(order.remark) ? "这家伙很懒，什么都没有留下!" : order.remark
                orderRemark = ((orderRemarkEmpty) ? ("这家伙很懒，什么都没有留下!") : (orderRemark));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.remarkTv, orderRemark);
            // The placeholder drawable is looked up from resources on each pass and passed along
            // with pic.
            DataBindingAdapters.loadImageWithPlaceholder(this.avatarImage, orderPic, ViewDataBinding.getDrawableFromResource(avatarImage, R.drawable.avatar_place_holder));
        }
        // Runs the included tab binding's pending work on every pass, whatever bits were set here.
        executeBindingsOn(tabInclude);
    }
}
