/*
 * Binds a RecycleNewsModel to a screen built from four included sub-layouts and 24 views found by
 * id, all passed to MainLotteryBinding. setNews is the only variable setter. executeBindings loads
 * the news image into imageView and shows the image container only when a model is present, then
 * runs the pending bindings of the four included bindings. Changes reported by the included
 * bindings set bits 0x1 to 0x8, setNews sets 0x10 and invalidateAll sets 0x20; invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach the four children.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.RecycleNewsModel;
import com.brarevio.lotteryman.R;

public class NewsLayoutBindingImpl extends MainLotteryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirty-one slots: 0 is the root, 1 and 2 are tagged views, 3 to 6 are included bindings
        // and 7 to 30 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // All four layouts are included directly under the root (slot 0), and their bindings go
        // into slots 3, 4, 5 and 6 in the listed order.
        sIncludes.setIncludes(0,
            new String[] {"layout_kuaixun", "layout_main_tab_footer", "layout_main_tab_ad_banner_pos4", "layout_main_tab_ad_banner_pos5_6"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.layout_kuaixun,
                R.layout.layout_main_tab_footer,
                R.layout.layout_main_tab_ad_banner_pos4,
                R.layout.layout_main_tab_ad_banner_pos5_6});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_schedules, 8);
        sViewsWithIds.put(R.id.rgs_game, 9);
        sViewsWithIds.put(R.id.tv_new, 10);
        sViewsWithIds.put(R.id.tv_finish, 11);
        sViewsWithIds.put(R.id.layout_vs, 12);
        sViewsWithIds.put(R.id.tv_title2, 13);
        sViewsWithIds.put(R.id.rgs_daren, 14);
        sViewsWithIds.put(R.id.rb_special, 15);
        sViewsWithIds.put(R.id.rb_hot, 16);
        sViewsWithIds.put(R.id.layout_plan, 17);
        sViewsWithIds.put(R.id.tv_taotaisai, 18);
        sViewsWithIds.put(R.id.tv_title3, 19);
        sViewsWithIds.put(R.id.tv_shooter, 20);
        sViewsWithIds.put(R.id.rgs_group, 21);
        sViewsWithIds.put(R.id.rb_a, 22);
        sViewsWithIds.put(R.id.rb_b, 23);
        sViewsWithIds.put(R.id.rb_c, 24);
        sViewsWithIds.put(R.id.rb_d, 25);
        sViewsWithIds.put(R.id.rb_e, 26);
        sViewsWithIds.put(R.id.rb_f, 27);
        sViewsWithIds.put(R.id.rb_g, 28);
        sViewsWithIds.put(R.id.rb_h, 29);
        sViewsWithIds.put(R.id.layout_table_group, 30);
    }
    private final LinearLayout mboundView0;
    private final RelativeLayout mboundView1;

    public NewsLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private NewsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields, one per included binding, which is why onFieldChange handles
        // ids 0 to 3.
        super(bindingComponent, root, 4
            , (ImageView) bindings[2]
            , (ImageTextBaseBinding) bindings[5]
            , (LinearBaseBinding) bindings[3]
            , (TextOnlyBinding) bindings[4]
            , (LinearLayout) bindings[17]
            , (TableLayout) bindings[30]
            , (LinearLayout) bindings[12]
            , (FooterBinding) bindings[6]
            , (RadioButton) bindings[22]
            , (RadioButton) bindings[23]
            , (RadioButton) bindings[24]
            , (RadioButton) bindings[25]
            , (RadioButton) bindings[26]
            , (RadioButton) bindings[27]
            , (RadioButton) bindings[28]
            , (RadioButton) bindings[29]
            , (RadioButton) bindings[16]
            , (RadioButton) bindings[15]
            , (RadioGroup) bindings[14]
            , (RadioGroup) bindings[9]
            , (RadioGroup) bindings[21]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[20]
            , (TextView) bindings[18]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (TextView) bindings[19]
            );
        // Tags are cleared on the views that were located by tag, after mapBindings has used them.
        this.imageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; each child is then invalidated
                // too, so the whole tree rebinds on the next pass.
                mDirtyFlags = 0x20L;
        }
        gameTab.invalidateAll();
        navBar.invalidateAll();
        scoreBoard.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; the children are then asked in order, and the first one
        // with pending work ends the search.
        if (gameTab.hasPendingBindings()) {
            return true;
        }
        if (navBar.hasPendingBindings()) {
            return true;
        }
        if (scoreBoard.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 52 is applied, via setNews; any other id returns false.
        if (52 == variableId) {
            setNews((RecycleNewsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNews(RecycleNewsModel News) {
        // The model is stored in mModel, inherited from MainLotteryBinding, which is the field
        // executeBindings reads.
        this.mModel = News;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id is cast to the type of its included binding: 0 to
        // ImageTextBaseBinding, 1 to LinearBaseBinding, 2 to TextOnlyBinding and 3 to
        // FooterBinding; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onBannerPos4Changed((ImageTextBaseBinding) object, fieldId);
            case 1 :
                return onKuaixunChanged((LinearBaseBinding) object, fieldId);
            case 2 :
                return onFooterChanged((TextOnlyBinding) object, fieldId);
            case 3 :
                return onBannerPos56Changed((FooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBannerPos4Changed(ImageTextBaseBinding binding, int fieldId) {
        // Only fieldId 0 marks this binding dirty; any other field id returns false and schedules
        // nothing here.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1, like 0x2, 0x4 and 0x8, is outside the 0x30 mask in
                        // executeBindings, so the pass it causes only re-runs the included
                        // bindings.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onKuaixunChanged(LinearBaseBinding binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFooterChanged(TextOnlyBinding binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onBannerPos56Changed(FooterBinding binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner, so their observations follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        gameTab.setLifecycleOwner(lifecycleOwner);
        navBar.setLifecycleOwner(lifecycleOwner);
        scoreBoard.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set later survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String newsImg = null;
        RecycleNewsModel news = mModel;
        int imageLayoutVisibility = 0;
        boolean newsNull = false;

        // Mask 0x30 covers setNews (0x10) and full rebind (0x20).
        if ((dirtyFlags & 0x30L) != 0) {
            newsNull = (news) == (null);
            if ((dirtyFlags & 0x30L) != 0) {
                // The branch outcome is marked in the local copy only, not in mDirtyFlags.
                if(newsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                if (news != null) {
                    newsImg = news.img;
                }
            // Example: setNews(null) gives flags 0x10, newsNull true, newsImg null and GONE; a
            // model whose img is "a.png" gives VISIBLE and passes that path to loadImage.
            imageLayoutVisibility = ((newsNull) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // loadImage also receives null when there is no model, and in that case mboundView1 is
            // hidden.
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImage(this.imageView, newsImg);
            this.mboundView1.setVisibility(imageLayoutVisibility);
        }
        // Children are executed after this binding's own views, on every pass, whichever bits were
        // set.
        executeBindingsOn(gameTab);
        executeBindingsOn(navBar);
        executeBindingsOn(scoreBoard);
        executeBindingsOn(footer);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces the value with
     * 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
