/*
 * Binds a GameListItemModel to a match row. The row shows team names and logos, scores, issue and
 * league text, a date cut from the time string, a recommendation count and an odds line, plus
 * status views whose visibility, color and gravity follow matchstatus. setGameItem stores the
 * model and marks bit 0x1, invalidateAll marks 0x2, and executeBindings recomputes everything when
 * either bit is set. Within a pass, bits added to a local copy of the flags choose the odds
 * format: 0x20000 when gamename is "Sporttrey320" and 0x10000 otherwise. Either bit opens the odds
 * block.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.GameListItemModel;
import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lotteryman.R;

import java.util.List;

public class GameListItemBindingImpl extends GameListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // timePnl has no binding expression, so it is located by id into slot 15 and passed to the
        // base class without being bound. Slots 0 to 14 are tagged views.
        sViewsWithIds.put(R.id.timePnl, 15);
    }
    // views
    private final RelativeLayout rootLayout;
    private final TextView homeScoreText;
    private final TextView guestScoreText;
    private final TextView statusText;
    private final TextView leText;
    private final TextView oddsText;
    private final TextView dateText;
    private final TextView issueShortText;
    private final TextView timeText;
    private final TextView recommendText;

    public GameListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots, with the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private GameListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (TextView) bindings[7]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[15]
            );
        this.arrowImg.setTag(null);
        this.infoText.setTag(null);
        this.logoImg.setTag(null);
        this.nameText.setTag(null);
        this.tagImg.setTag(null);
        // Views kept only in this class are cast from their tag slots. Clearing each tag removes
        // the marker mapBindings used to find the view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.issueShortText = (TextView) bindings[1];
        this.issueShortText.setTag(null);
        this.statusText = (TextView) bindings[10];
        this.statusText.setTag(null);
        this.timeText = (TextView) bindings[12];
        this.timeText.setTag(null);
        this.oddsText = (TextView) bindings[13];
        this.oddsText.setTag(null);
        this.recommendText = (TextView) bindings[14];
        this.recommendText.setTag(null);
        this.leText = (TextView) bindings[2];
        this.leText.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        this.homeScoreText = (TextView) bindings[8];
        this.homeScoreText.setTag(null);
        this.guestScoreText = (TextView) bindings[9];
        this.guestScoreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a full pass. Because 0x2 falls inside the 0x3 mask, every view is
                // rewritten even with no model set.
                mDirtyFlags = 0x2L;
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
        // 13 is the variable id of the bound model
        if (13 == variableId) {
            setGameItem((GameListItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameItem(GameListItemModel gameItem) {
        this.mGameItem = gameItem;
        synchronized(this) {
            // OR keeps a pending full invalidation, then the rebind is queued.
            mDirtyFlags |= 0x1L;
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
            // Copy-and-clear under the lock, so a setGameItem call during binding schedules
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameListItemModel gameItem = mGameItem;
        String homepic = null;
        int recommendcount = 0;
        String guestteam = null;
        String guestpic = null;
        String issueshort = null;
        boolean isfocus = false;
        String time = null;
        String le = null;
        String timetext = null;
        String displaystate = null;
        String guestscore = null;
        int matchstatus = 0;
        String hometeam = null;
        String homescore = null;
        String gamename = null;
        String recommendcountJavaLangStringFAngls = null;
        Drawable isfocusDrawableIconAlarmRedDrawableIconAlarm = null;
        boolean matchstatusEquals0 = false;
        boolean matchstatusNotEquals0 = false;
        boolean matchstatusGreater0 = false;
        boolean gamenameEqualsSporttrey320 = false;
        String timeNullTimeSubstring516 = null;
        int tagImgVisibility = 0;
        int statusTextVisibility = 0;
        int homeScoreTextColor = 0;
        int timeTextColorGray969fa9 = 0;
        int statusTextColor = 0;
        int statusTextGravity = 0;
        int guestScoreTextColor = 0;
        int timeTextVisibility = 0;
        List odds = null;
        String oddsGet0 = null;
        String oddsGet1 = null;
        String oddsGet2 = null;
        String sporttreyOddsPrefix = null;
        String sporttreyOddsText = null;
        String defaultOddsText = null;
        String oddsDisplayText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the defaults apply. matchstatus 0 shows the tag image and
                // hides the status, isfocus false picks the plain alarm icon, and a null gamename
                // picks the default odds format.
                if (gameItem != null) {
                    // read GameItem.homepic
                    homepic = gameItem.getHomepic();
                    // read GameItem.recommendcount
                    recommendcount = gameItem.getRecommendcount();
                    // read GameItem.guestteam
                    guestteam = gameItem.getGuestteam();
                    // read GameItem.guestpic
                    guestpic = gameItem.getGuestpic();
                    // read GameItem.issueshort
                    issueshort = gameItem.getIssueshort();
                    // read GameItem.isfocus
                    isfocus = gameItem.getIsfocus();
                    // read GameItem.time
                    time = gameItem.getTime();
                    // read GameItem.le
                    le = gameItem.getLe();
                    // read GameItem.timetext
                    timetext = gameItem.getTimetext();
                    // read GameItem.displaystate
                    displaystate = gameItem.getDisplaystate();
                    // read GameItem.guestscore
                    guestscore = gameItem.getGuestscore();
                    // read GameItem.matchstatus
                    matchstatus = gameItem.getMatchstatus();
                    // read GameItem.hometeam
                    hometeam = gameItem.getHometeam();
                    // read GameItem.homescore
                    homescore = gameItem.getHomescore();
                    // read GameItem.gamename
                    gamename = gameItem.getGamename();
                }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isfocus ? 0x80L : 0x40L ;
            }


                // read recommendcount + "个方案>"
                recommendcountJavaLangStringFAngls = (recommendcount) + ("个方案>");

                // read isfocus ? @drawable/icon_alarm_red : @drawable/icon_alarm
                isfocusDrawableIconAlarmRedDrawableIconAlarm = isfocus ? getDrawableFromResource(tagImg, R.drawable.icon_alarm_red) : getDrawableFromResource(tagImg, R.drawable.icon_alarm);


                // read matchstatus == (0)
                matchstatusEquals0 = (matchstatus) == (0);
                // read matchstatus != (0)
                matchstatusNotEquals0 = (matchstatus) != (0);
                // read matchstatus > (0)
                matchstatusGreater0 = (matchstatus) > (0);
                // read "Sporttrey320".equals(gamename)
                gamenameEqualsSporttrey320 = "Sporttrey320".equals(gamename);
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= matchstatusEquals0 ? 0x20L : 0x10L ;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= matchstatusNotEquals0 ? 0x800L : 0x400L ;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(matchstatusGreater0) {
                        dirtyFlags |= 0x8L | 0x200L | 0x2000L | 0x8000L | 0x80000L | 0x200000L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x100L | 0x1000L | 0x4000L | 0x40000L | 0x100000L;
                }
            }
            // Exactly one of 0x20000 or 0x10000 is set whenever this block runs, so the odds block
            // always runs with it. "Sporttrey320".equals is safe when gamename is null.
            if((dirtyFlags & 0x3L) != 0) {
                if(gamenameEqualsSporttrey320) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // read time != null ? time.substring((5), (16)) : null
                timeNullTimeSubstring516 = time != null ? time.substring((5), (16)) : null;
                // read matchstatus == (0) ? 0 : 8
                tagImgVisibility = matchstatusEquals0 ? 0 : 8;
                // read matchstatus != (0) ? 0 : 8
                statusTextVisibility = matchstatusNotEquals0 ? 0 : 8;
                // read matchstatus > (0) ? getColorFromResource(homeScoreText, R.color.second_theme_color) : getColorFromResource(homeScoreText, R.color.color_black_333333)
                homeScoreTextColor = matchstatusGreater0 ? getColorFromResource(homeScoreText, R.color.second_theme_color) : getColorFromResource(homeScoreText, R.color.color_black_333333);
                // read getColorFromResource(timeText, R.color.color_gray_969fa9)
                timeTextColorGray969fa9 = getColorFromResource(timeText, R.color.color_gray_969fa9);
                // read matchstatus > (0) ? getColorFromResource(statusText, R.color.second_theme_color) : getColorFromResource(statusText, R.color.color_gray_969fa9)
                statusTextColor = matchstatusGreater0 ? getColorFromResource(statusText, R.color.second_theme_color) : getColorFromResource(statusText, R.color.color_gray_969fa9);
                // read matchstatus > (0) ? 81 : 17
                statusTextGravity = matchstatusGreater0 ? 81 : 17;
                // read matchstatus > (0) ? getColorFromResource(guestScoreText, R.color.second_theme_color) : getColorFromResource(guestScoreText, R.color.color_black_333333)
                guestScoreTextColor = matchstatusGreater0 ? getColorFromResource(guestScoreText, R.color.second_theme_color) : getColorFromResource(guestScoreText, R.color.color_black_333333);
                // read matchstatus > (0) ? 0 : 8
                timeTextVisibility = matchstatusGreater0 ? 0 : 8;
        }

        // Entered in every pass where the model block ran, because the gamename test always sets
        // one of these two bits.
        if ((dirtyFlags & 0x30000L) != 0) {

                if (gameItem != null) {
                    // read GameItem.odds
                    odds = gameItem.getOdds();
                }


                // getFromList returns null for an index outside the list, so a short list puts the
                // text "null" into the odds line. A null odds list leaves all three entries null.
                if (odds != null) {
                    // read GameItem.odds.get(1)
                    oddsGet1 = (String) ViewDataBinding.getFromList(odds, 1);
                    // read GameItem.odds.get(0)
                    oddsGet0 = (String) ViewDataBinding.getFromList(odds, 0);
                }
            // Sporttrey320 format: odds ["1.5","3.2","4.0"] give "胜1.5  平3.2  负4.0"; the third
            // entry is appended at the end of the next block.
            if((dirtyFlags & 0x20000L) != 0) {
                // read "胜" + odds.get(0) + "  平" + odds.get(1) + "  负"
                sporttreyOddsPrefix = "胜" + oddsGet0 + "  平" + oddsGet1 + "  负";
            }
            // The default format uses only the first two entries: ["1.5","3.2"] gives "主负1.5
            // 主胜3.2".
            if((dirtyFlags & 0x10000L) != 0) {
                // read "主负" + odds.get(0) + "  主胜" + odds.get(1)
                defaultOddsText = "主负" + oddsGet0 + "  主胜" + oddsGet1;
            }
            // Index 2 is read only for the Sporttrey320 format, so a two-entry list is fine for
            // the default format.
            if((dirtyFlags & 0x20000L) != 0) {
                if(odds != null) {
                    // read GameItem.odds.get(2)
                    oddsGet2 = (String) ViewDataBinding.getFromList(odds, 2);
                }
                sporttreyOddsText = sporttreyOddsPrefix + oddsGet2;
            }
        }

        // On a pass with a null model, gamename is null and odds is null, so this yields "主负null
        // 主胜null".
        if ((dirtyFlags & 0x3L) != 0) {

                // read gamenameEqualsSporttrey320 ? sporttreyOddsText : defaultOddsText
                oddsDisplayText = gamenameEqualsSporttrey320 ? sporttreyOddsText : defaultOddsText;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // arrowImg shows the guest picture and logoImg the home picture; both go through
            // DataBindingAdapters.loadImage, which also receives null URLs.
            DataBindingAdapters.loadImage(this.arrowImg, guestpic);
            // The date is characters 5 to 15 of time, 11 characters in all. A time shorter than 16
            // characters throws StringIndexOutOfBoundsException, and a null time gives null text.
            TextViewBindingAdapter.setText(this.dateText, timeNullTimeSubstring516);
            TextViewBindingAdapter.setText(this.guestScoreText, guestscore);
            // Both scores take the theme color when matchstatus is above 0, and the dark text
            // color otherwise.
            this.guestScoreText.setTextColor(guestScoreTextColor);
            TextViewBindingAdapter.setText(this.homeScoreText, homescore);
            this.homeScoreText.setTextColor(homeScoreTextColor);
            TextViewBindingAdapter.setText(this.infoText, guestteam);
            DataBindingAdapters.loadImage(this.logoImg, homepic);
            TextViewBindingAdapter.setText(this.nameText, hometeam);
            TextViewBindingAdapter.setText(this.issueShortText, issueshort);
            TextViewBindingAdapter.setText(this.leText, le);
            TextViewBindingAdapter.setText(this.oddsText, oddsDisplayText);
            TextViewBindingAdapter.setText(this.recommendText, recommendcountJavaLangStringFAngls);
            TextViewBindingAdapter.setText(this.statusText, displaystate);
            // Gravity value 81 applies when matchstatus is above 0 and 17 otherwise. statusText is
            // shown for any nonzero matchstatus, including negative values, which show it in gray.
            this.statusText.setGravity(statusTextGravity);
            this.statusText.setTextColor(statusTextColor);
            this.statusText.setVisibility(statusTextVisibility);
            // tagImg gets visibility 0 only when matchstatus is 0, and 8 otherwise, so it and
            // statusText never show together.
            this.tagImg.setVisibility(tagImgVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.tagImg, isfocusDrawableIconAlarmRedDrawableIconAlarm);
            TextViewBindingAdapter.setText(this.timeText, timetext);
            this.timeText.setTextColor(timeTextColorGray969fa9);
            // timeText is shown only for matchstatus above 0, and its color is the same gray on
            // every pass.
            this.timeText.setVisibility(timeTextVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
