/*
 * Binds a soccer betting row to a SoccerBet310DataModel under variable id 13. League, home team,
 * match time and guest team fill four text views, and the lose, draw and win flags drive three
 * check boxes. setModel stores the model, sets bit 0x1, notifies and requests a rebind.
 * executeBindings takes and clears the flags; when bit 0x1 or the rebind-everything bit 0x2 is
 * set, it reads each getter once and applies all seven values. A null model sets the texts to null
 * and unchecks all three boxes.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class SoccerBet310Binding3 extends SoccerBet310Binding2  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        // With no id table, all 8 slots come from binding tags, which is why the constructor
        // clears the tag on each captured view.
        viewIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView leagueText;
    private final android.widget.TextView homeTeamText;
    private final android.widget.TextView matchTimeText;
    private final android.widget.TextView guestTeamText;

    /**
     * All bits set at start, so the binding counts as pending until its first executeBindings.
     */
    private long dirtyFlags = -1L;
    public SoccerBet310Binding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private SoccerBet310Binding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[5]
            );
        this.first.setTag(null);
        this.second.setTag(null);
        this.third.setTag(null);
        // These views are bound only by this class, so they are kept as private fields rather than
        // passed to the base class.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leagueText = (android.widget.TextView) bindings[1];
        this.leagueText.setTag(null);
        this.homeTeamText = (android.widget.TextView) bindings[2];
        this.homeTeamText.setTag(null);
        this.matchTimeText = (android.widget.TextView) bindings[3];
        this.matchTimeText.setTag(null);
        this.guestTeamText = (android.widget.TextView) bindings[4];
        this.guestTeamText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything; 0x1 means a new model.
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
        if (13 == variableId) {
            // Any object that is not a SoccerBet310DataModel fails this cast with a
            // ClassCastException.
            setModel((com.brarevio.lottery.model.SoccerBet310DataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.brarevio.lottery.model.SoccerBet310DataModel Model) {
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
            // Reading and clearing in one locked step means a setModel during binding sets bit 0x1
            // again and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.brarevio.lottery.model.SoccerBet310DataModel model = this.mModel;
        String modelLeaguename = null;
        boolean modelDraw = false;
        String modelHometeam = null;
        boolean modelLose = false;
        String modelMatchtime = null;
        String modelGuestteam = null;
        boolean modelWin = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null model keeps the defaults: false for all three flags and null for all four
                // texts.
                if (model != null) {
                    // read model.leaguename
                    modelLeaguename = model.getLeaguename();
                    // read model.draw
                    modelDraw = model.getDraw();
                    // read model.hometeam
                    modelHometeam = model.getHometeam();
                    // read model.lose
                    modelLose = model.getLose();
                    // read model.matchtime
                    modelMatchtime = model.getMatchtime();
                    // read model.guestteam
                    modelGuestteam = model.getGuestteam();
                    // read model.win
                    modelWin = model.getWin();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // first follows lose, second draw and third win; example: lose false, draw true, win
            // false leaves only second checked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.first, modelLose);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.second, modelDraw);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.third, modelWin);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.leagueText, modelLeaguename);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.homeTeamText, modelHometeam);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.matchTimeText, modelMatchtime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.guestTeamText, modelGuestteam);
        }
    }
}
