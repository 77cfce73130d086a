/*
 * Fills a table row with the values of one Raking record. setRanking stores the record, sets dirty
 * bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings reads every
 * getter at once and writes each value into its view, combining goals scored and conceded into a
 * single "scored/against" text.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.brarevio.lottery.model.Raking;
import com.brarevio.lottery.uitl.DataBindingAdapters;

public class RankingRowBinding extends RankingRowBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;
    /**
     * Slots 0 to 9 of the array built by mapBindings fill these fields in order, with the row
     * itself first; no view is looked up by id.
     */
    private final TableRow rowView;
    private final TextView rankView;
    private final ImageView logoView;
    private final TextView nameView;
    private final TextView matchesView;
    private final TextView winView;
    private final TextView drawView;
    private final TextView loseView;
    private final TextView goalsView;
    private final TextView totalScoreView;
    /**
     * All bits are set at construction, which keeps hasPendingBindings true until the
     * constructor's invalidateAll leaves only 0x2.
     */
    private long dirtyFlags = -1L;

    public RankingRowBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, RankingRowBinding.includes, RankingRowBinding.viewIdMap));
    }

    public void setRanking(final Raking ranking) {
        // Setting a record, including null, always marks bit 0x1, so the row is rewritten even
        // when the same object is passed again.
        this.mRanking = ranking;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String rankingGetLose = null;
        String rankingGetDraw = null;
        String rankingGetWin = null;
        String rankingGetName = null;
        String rankingGetMatches = null;
        String rankingGetRank = null;
        String rankingGetTotalScore = null;
        String rankingGetLogo = null;
        String rankingGetGoalScored = null;
        String GoalResult = null;
        long dirtyFlags;
        Raking ranking;
        // Copying and clearing under the lock means a setRanking that races with this pass sets
        // its bit after the clear and gets a pass of its own.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ranking = this.mRanking;
        // Mask 3 covers the record bit and the full-invalidation bit, so either one recomputes
        // every value.
        if ((dirtyFlags & 3L) != 0) {
            String rankingGetGoalAgainst = null;
            // With a null record every field stays null, so each text view receives null and
            // loadImage receives a null logo.
            if (ranking != null) {
                rankingGetLose = ranking.getLose();
                rankingGetRank = ranking.getRank();
                rankingGetLogo = ranking.getLogo();
                rankingGetMatches = ranking.getMatches();
                rankingGetTotalScore = ranking.getTotalScore();
                rankingGetDraw = ranking.getDraw();
                rankingGetGoalScored = ranking.getGoalScored();
                rankingGetName = ranking.getName();
                rankingGetGoalAgainst = ranking.getGoalAgainst();
                rankingGetWin = ranking.getWin();
            }
            // String concatenation turns a null part into the text "null": goals scored "12" and
            // against "5" give "12/5", while a null record gives "null/null".
            GoalResult = rankingGetGoalScored + "/" + rankingGetGoalAgainst;
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.rankView, rankingGetRank);
            // The logo value is passed to loadImage as it is, null included.
            DataBindingAdapters.loadImage(this.logoView, rankingGetLogo);
            TextViewBindingAdapter.setText(this.nameView, rankingGetName);
            TextViewBindingAdapter.setText(this.matchesView, rankingGetMatches);
            TextViewBindingAdapter.setText(this.winView, rankingGetWin);
            TextViewBindingAdapter.setText(this.drawView, rankingGetDraw);
            TextViewBindingAdapter.setText(this.loseView, rankingGetLose);
            TextViewBindingAdapter.setText(this.goalsView, GoalResult);
            TextViewBindingAdapter.setText(this.totalScoreView, rankingGetTotalScore);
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
        // Only id 13 is accepted; any other id returns false and leaves the record unchanged, and
        // a value of another type throws ClassCastException.
        if (13 == variableId) {
            setRanking((Raking) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private RankingRowBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each view's tag is cleared after it is captured, and setRootTag plus invalidateAll come
        // last, so the first bind sees every field assigned.
        this.rowView = (android.widget.TableRow) bindings[0];
        this.rowView.setTag(null);
        this.rankView = (android.widget.TextView) bindings[1];
        this.rankView.setTag(null);
        this.logoView = (android.widget.ImageView) bindings[2];
        this.logoView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[3];
        this.nameView.setTag(null);
        this.matchesView = (android.widget.TextView) bindings[4];
        this.matchesView.setTag(null);
        this.winView = (android.widget.TextView) bindings[5];
        this.winView.setTag(null);
        this.drawView = (android.widget.TextView) bindings[6];
        this.drawView.setTag(null);
        this.loseView = (android.widget.TextView) bindings[7];
        this.loseView.setTag(null);
        this.goalsView = (android.widget.TextView) bindings[8];
        this.goalsView.setTag(null);
        this.totalScoreView = (android.widget.TextView) bindings[9];
        this.totalScoreView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
