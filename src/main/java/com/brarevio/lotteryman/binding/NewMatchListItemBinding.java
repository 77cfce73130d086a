/*
 * Binds a match list row to a NewMatchListModel (id 13) and a Boolean checked flag (id 50). Each
 * setter stores its value, sets its dirty bit (0x1 for the match, 0x2 for checked; 0x4 is rebind
 * everything), notifies listeners and requests a rebind. executeBindings takes and clears the
 * flags and refreshes the logos, team names and group when the match changes. On any change it
 * works out the score and status texts from checked and the match status, adding extra bits to its
 * local flag copy so that only the getters the chosen branches need are called.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.NewMatchListModel;
import com.brarevio.lotteryman.R;

public class NewMatchListItemBinding extends NewMatchBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Only the three odds layouts (slots 8 to 10) are found by id; slots 0 to 7 are found by
        // binding tag, giving the 11 slots mapped in the constructor.
        viewIds.put(R.id.ll_odds_a, 8);
        viewIds.put(R.id.ll_odds_b, 9);
        viewIds.put(R.id.ll_odds_c, 10);
    }

    private long dirtyFlags = -1L;
    public NewMatchListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIds));
    }
    private NewMatchListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.guestLogo.setTag(null);
        this.guestTeamText.setTag(null);
        this.homeLogo.setTag(null);
        this.homeTeamText.setTag(null);
        this.container.setTag(null);
        this.groupText.setTag(null);
        this.statusText.setTag(null);
        this.scoreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces every branch in executeBindings, because each mask tested there
                // includes it.
                dirtyFlags = 0x4L;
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
            setMatch((com.brarevio.lottery.model.NewMatchListModel) variable);
        }
        else if (50 == variableId) {
            // A null Boolean is allowed; safeUnbox in executeBindings treats it as false.
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMatch(com.brarevio.lottery.model.NewMatchListModel Match) {
        this.mMatch = Match;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setChecked(Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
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
            // Reading and clearing under the lock means a setter running during binding sets its
            // bit again and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewMatchListModel match = this.mMatch;
        Boolean checked = this.mChecked;
        String matchHomepic = null;
        String matchGuestteam = null;
        String matchGuestpic = null;
        String matchGroup = null;
        String matchHometeam = null;
        boolean androidBoolChecked = false;
        String matchTimetext = null;
        boolean matchInProgress = false;
        boolean checkedOrInProgress = false;
        String matchScore = null;
        String matchCounttext = null;
        String statusTextValue = null;
        String scoreTextValue = null;

        // 0x5 is the match bit or rebind everything, so toggling only checked does not reload
        // logos or names.
        if ((dirtyFlags & 0x5L) != 0) {


                if (match != null) {
                    // read match.homepic
                    matchHomepic = match.getHomepic();
                    // read match.guestteam
                    matchGuestteam = match.getGuestteam();
                    // read match.guestpic
                    matchGuestpic = match.getGuestpic();
                    // read match.group
                    matchGroup = match.getGroup();
                    // read match.hometeam
                    matchHometeam = match.getHometeam();
                }
        }
        // 0x7 is any change. Checked adds 0x10 (score for the score text) and 0x40 (time for the
        // status). Unchecked adds 0x8 and 0x20, which lead to reading the match status below.
        if ((dirtyFlags & 0x7L) != 0) {


                androidBoolChecked = ViewDataBinding.safeUnbox(checked);
                if (androidBoolChecked) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
        }
        // 0x68 is 0x40, 0x20 or 0x8. A checked row reads only the time text and never the match
        // status, so matchInProgress stays false.
        if ((dirtyFlags & 0x68L) != 0) {

                if ((dirtyFlags & 0x40L) != 0) {
                    if (match != null) {
                        // read match.timetext
                        matchTimetext = match.getTimetext();
                    }
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    int matchMatchstatus = 0;
                    if (match != null) {
                        // read match.matchstatus
                        matchMatchstatus = match.getMatchstatus();
                    }
                    // Only a status above zero counts as in progress; zero, a negative value or a
                    // null match (status 0) do not.
                    matchInProgress = matchMatchstatus > 0;
                    // Only unchecked rows get here. A running match adds 0x400; otherwise 0x200
                    // fetches the count text for the status.
                    if ((dirtyFlags & 0x20L) != 0) {
                        if (matchInProgress) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // True picks the score (0x100) for the score text; false picks the time text
                // (0x80).
                checkedOrInProgress = androidBoolChecked || matchInProgress;
                if (checkedOrInProgress) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }
        // 0x380 is 0x200, 0x100 or 0x80, the bits that select which of score, time text and count
        // text still need reading.
        if ((dirtyFlags & 0x380L) != 0) {

                if ((dirtyFlags & 0x100L) != 0) {
                    if (match != null) {
                        // read match.score
                        matchScore = match.getScore();
                    }
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    if (match != null) {
                        // read match.timetext
                        matchTimetext = match.getTimetext();
                    }
                }
                if ((dirtyFlags & 0x200L) != 0) {
                    if (match != null) {
                        // read match.counttext
                        matchCounttext = match.getCounttext();
                    }
                }
        }
        // Example: checked gives score text = score and status = time text. Unchecked with status
        // 2 gives score text = score and status = the fixed in-progress label. Unchecked with
        // status 0 gives score text = time text and status = count text. A null match with
        // unchecked gives null for both.
        if ((dirtyFlags & 0x7L) != 0) {
                // checked or running matches show the score, others the time;
                // the status shows the time when checked, otherwise the running label or the count text
                scoreTextValue = checkedOrInProgress ? matchScore : matchTimetext;
                statusTextValue = androidBoolChecked ? matchTimetext : (matchInProgress ? "\u8fdb\u884c\u4e2d" : matchCounttext);
        }
        // Same mask as the reads above, so the five views change only when the match changed or
        // everything is rebound.
        if ((dirtyFlags & 0x5L) != 0) {
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImage(this.guestLogo, matchGuestpic);
            TextViewBindingAdapter.setText(this.guestTeamText, matchGuestteam);
            com.brarevio.lottery.uitl.DataBindingAdapters.loadImage(this.homeLogo, matchHomepic);
            TextViewBindingAdapter.setText(this.homeTeamText, matchHometeam);
            TextViewBindingAdapter.setText(this.groupText, matchGroup);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusTextValue);
            TextViewBindingAdapter.setText(this.scoreText, scoreTextValue);
        }
    }
}
