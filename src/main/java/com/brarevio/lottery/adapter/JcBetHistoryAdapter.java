/*
 * Shows match results in an expandable list: each group row is a date title with an arrow for its
 * expanded state, and each child row is one match from the list at the same index in childItems.
 * For each match row, the code parses FullScore as two numbers split on a colon, parses Concede as
 * a handicap and cuts the clock time out of MatchTime. It then fills four result cells and four
 * odds cells from the bet entries whose GameName matches one of four Sporttrey codes. Group rows
 * and child rows both cache their lookups in a shared ViewHolder stored in the view tag.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.LotteryOpenJcJzJlModel;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * groupTitles and childItems are parallel lists: index i of childItems holds the rows shown under
 * groupTitles index i.
 */
public class JcBetHistoryAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<String> groupTitles = new ArrayList<>();
    private List<List<LotteryOpenJcJzJlModel>> childItems = new ArrayList<>();

    /**
     * Keeps the given lists themselves rather than copies, so changes made to them appear once
     * notifyDataSetChanged is called.
     */
    public JcBetHistoryAdapter(Context context, List<String> groupTitles, List<List<LotteryOpenJcJzJlModel>> childItems) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        this.groupTitles = groupTitles;
        this.childItems = childItems;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws IndexOutOfBoundsException if childItems is shorter than groupTitles, because both
        // lists are read with the same groupPosition.
        return childItems.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childItems.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, and with hasStableIds false the list does not use them to track
     * items across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Group rows are inflated once and then recycled, and the ViewHolder in the tag avoids
        // repeating the findViewById calls.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_jcbet_part1, null);
            RelativeLayout ll = (RelativeLayout) convertView.findViewById(R.id.datePnl);
            vh.dateText = (TextView) convertView.findViewById(R.id.dateTv);
            vh.arrowIcon = (ImageView) convertView.findViewById(R.id.jtIv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        String date = groupTitles.get(groupPosition);
        vh.dateText.setText(date);
        // The arrow follows the expansion state passed in by the list, so it flips each time the
        // row is redrawn after expanding or collapsing.
        if (isExpanded) {
            vh.arrowIcon.setImageResource(R.drawable.up);
        } else {
            vh.arrowIcon.setImageResource(R.drawable.down);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_jchistory_spf, null);
            LinearLayout llMatch = (LinearLayout) convertView.findViewById(R.id.ll_match);
            vh.leagueText = (TextView) convertView.findViewById(R.id.tv_match_0);
            vh.issueText = (TextView) convertView.findViewById(R.id.tv_match_1);
            vh.matchTimeText = (TextView) convertView.findViewById(R.id.tv_match_2);

            LinearLayout llTeam = (LinearLayout) convertView.findViewById(R.id.ll_team);
            vh.homeTeamText = (TextView) convertView.findViewById(R.id.tv_team_2);
            vh.scoreText = (TextView) convertView.findViewById(R.id.tv_team_1);
            vh.guestTeamText = (TextView) convertView.findViewById(R.id.tv_team_0);

            LinearLayout llResult = (LinearLayout) convertView.findViewById(R.id.ll_result);
            vh.spfResultText = (TextView) convertView.findViewById(R.id.tv_result_0);
            vh.letResultText = (TextView) convertView.findViewById(R.id.tv_result_1);
            vh.totalResultText = (TextView) convertView.findViewById(R.id.tv_result_2);
            vh.goalDiffResultText = (TextView) convertView.findViewById(R.id.tv_result_3);

            LinearLayout llOdds = (LinearLayout) convertView.findViewById(R.id.ll_odds);
            vh.spfOddsText = (TextView) convertView.findViewById(R.id.tv_odds_0);
            vh.letOddsText = (TextView) convertView.findViewById(R.id.tv_odds_1);
            vh.totalOddsText = (TextView) convertView.findViewById(R.id.tv_odds_2);
            vh.goalDiffOddsText = (TextView) convertView.findViewById(R.id.tv_odds_3);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        LotteryOpenJcJzJlModel matchModel = childItems.get(groupPosition).get(childPosition);

        boolean isCanceled = false;

        BigDecimal away = null;
        BigDecimal home = null;

        // A score that reads 取消 once spaces are removed marks the match as canceled. Any other
        // score is parsed as two numbers: for example, "98:102" gives home 98 and away 102.
        if (StringUtils.isNotBlank(matchModel.FullScore) && "取消".equals(matchModel.FullScore.trim().replace(" ", ""))) {
            isCanceled = true;
        } else {
            try {
                home = new BigDecimal(matchModel.FullScore.split(":")[0].trim());
                away = new BigDecimal(matchModel.FullScore.split(":")[1].trim());
            } catch (Exception e) {
                Log.e("iws", "lotteryOpenHistory jcjl fullScore Format exception e:" + e);
            }
        }

        BigDecimal concede = null;
        // A Concede that will not parse leaves concede null, so no handicap is added to the home
        // name and the Sporttrey306 entry is skipped.
        try {
            concede = new BigDecimal(matchModel.Concede.trim());
        } catch (Exception e) {
            Log.e("iws", "lotteryOpenHistory jcjl fullScore concede exception e:" + e);
        }

        String matchTimeStr = "";
        try {
            // Keeps the text between the first T and the last colon, so a value ending in
            // T19:35:00 shows 19:35. If there is no colon, the exception leaves the time empty.
            matchTimeStr = matchModel.MatchTime.substring(matchModel.MatchTime.indexOf("T") + 1, matchModel.MatchTime.lastIndexOf(":"));
        } catch (Exception e) {
            Log.e("iws", "lotteryOpenHistory jcjl matchTime Format exception e:" + e);
        }

        vh.leagueText.setText(matchModel.LeagueName);
        vh.issueText.setText(matchModel.IssueShort);
        vh.matchTimeText.setText(matchTimeStr);

        String homeWithConcede = matchModel.HomeTeamName;

        // A positive handicap is shown as "(+value)" in red and a negative one as "(value)" in
        // green, while zero adds nothing. The raw Concede text is shown, not the parsed number.
        if (concede != null) {
            if (concede.compareTo(BigDecimal.ZERO) > 0) {
                homeWithConcede += "<font color=\"#e03e3f\">(+" + matchModel.Concede + ")</font>";
            } else if (concede.compareTo(BigDecimal.ZERO) < 0) {
                homeWithConcede += "<font color=\"#82ce38\">(" + matchModel.Concede + ")</font>";
            }
        }

        vh.homeTeamText.setText(Html.fromHtml(homeWithConcede));
        vh.guestTeamText.setText(matchModel.GuestTeamName);
        // The score text is shown as given, including the cancel marker, wrapped in red font
        // markup.
        vh.scoreText.setText(Html.fromHtml("<font color=\"#e03e3f\">" + matchModel.FullScore + "</font>"));

        // Every cell is reset to -- before it is filled, because a recycled row still holds the
        // previous match's texts. Any game missing from matchModel.list keeps --.
        vh.spfResultText.setText("--");
        vh.letResultText.setText("--");
        vh.totalResultText.setText("--");
        vh.goalDiffResultText.setText("--");

        vh.spfOddsText.setText("--");
        vh.letOddsText.setText("--");
        vh.totalOddsText.setText("--");
        vh.goalDiffOddsText.setText("--");

        // A canceled match puts the raw MatchTime into all four result cells and leaves the odds
        // cells at --.
        if (isCanceled) {
            vh.spfResultText.setText(matchModel.MatchTime);
            vh.letResultText.setText(matchModel.MatchTime);
            vh.totalResultText.setText(matchModel.MatchTime);
            vh.goalDiffResultText.setText(matchModel.MatchTime);
        } else {
            //值无效不做处理
            if (away == null || home == null) {
                // Only the result cells are blanked; the odds cells keep --.
                vh.spfResultText.setText("");
                vh.letResultText.setText("");
                vh.totalResultText.setText("");
                vh.goalDiffResultText.setText("");
            } else {
                // Each bet entry fills the pair of cells for its game name. A later entry with the
                // same name overwrites an earlier one, and unknown names are ignored.
                for (LotteryOpenJcJzJlModel.LotteryOpenJcJzJlBetModel item : matchModel.list) {
                    // The odds are FinalSp trimmed, or the no-odds string resource when FinalSp is
                    // blank.
                    String odds = "";
                    if (StringUtils.isNotBlank(item.FinalSp)) {
                        odds = item.FinalSp.trim();
                    } else {
                        odds = context.getResources().getString(R.string.common_message_no_odds);
                    }
                    String gameName = "";
                    if (StringUtils.isNotBlank(item.GameName)) {
                        gameName = item.GameName.trim();
                    }

                    if ("Sporttrey307".equals(gameName)) {
                        String result = "";
                        // Compares the number after the colon with the one before it: for 98:102,
                        // 102 > 98 gives history_win, and equal numbers give history_even.
                        if (away.compareTo(home) > 0) result = context.getResources().getString(R.string.history_win);
                        else if (away.compareTo(home) < 0) result = context.getResources().getString(R.string.history_loss);
                        else result = context.getResources().getString(R.string.history_even);
                        vh.spfResultText.setText(result);
                        vh.spfOddsText.setText(odds);
                    } else if ("Sporttrey306".equals(gameName)) {
                        // A zero or missing handicap skips this entry, so both of its cells stay
                        // --.
                        if (concede == null || concede.compareTo(BigDecimal.ZERO) == 0) continue;
                        // Adds the handicap to the second number before comparing: 98:102 with
                        // Concede -5.5 gives 96.5 against 98, which is history_let_loss.
                        int result = away.add(concede).compareTo(home);
                        String resultStr = "";
                        if (result > 0) resultStr = context.getResources().getString(R.string.history_let_win);
                        else if (result < 0) resultStr = context.getResources().getString(R.string.history_let_loss);
                        else resultStr = context.getResources().getString(R.string.history_let_even);

                        vh.letResultText.setText(resultStr);
                        vh.letOddsText.setText(odds);
                    } else if ("Sporttrey309".equals(gameName)) {
                        BigDecimal sumScore = null;
                        try {
                            // The line to compare against is the third element of Odds. A short
                            // array or a non-number leaves sumScore null, and the cell then shows
                            // --.
                            sumScore = new BigDecimal(item.Odds[2].trim());
                        } catch (Exception e) {
                            Log.e("iws", "lotteryOpenHistory jcjl Odds[2] Format exception e:" + e);
                        }
                        String sumScoreWithColor = "";
                        if (sumScore != null) sumScoreWithColor = (sumScore.compareTo(home.add(away)) > 0 ? "小分" : "大分") + "<font color=\"#898989\">(" + sumScore + ")</font>";
                        else sumScoreWithColor = "--";

                        vh.totalResultText.setText(Html.fromHtml(sumScoreWithColor));
                        vh.totalOddsText.setText(odds);
                    } else if ("Sporttrey308".equals(gameName)) {
                        // The difference is the second number minus the first: 98:102 gives 4,
                        // shown as 主胜4分. A negative difference is shown as its absolute value with
                        // 客胜, and zero shows --.
                        BigDecimal toatalScore = away.subtract(home);
                        if (toatalScore.compareTo(BigDecimal.ZERO) > 0) vh.goalDiffResultText.setText("主胜" + toatalScore + "分");
                        else if (toatalScore.compareTo(BigDecimal.ZERO) < 0) vh.goalDiffResultText.setText("客胜" + toatalScore.abs() + "分");
                        else vh.goalDiffResultText.setText("--");

                        vh.goalDiffOddsText.setText(odds);
                    }
                }
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Holds the view lookups for both kinds of row: group rows set only dateText and arrowIcon,
     * and child rows set the rest.
     */
    private class ViewHolder {
        TextView dateText;
        ImageView arrowIcon;

        TextView leagueText;
        TextView issueText;
        TextView matchTimeText;

        TextView homeTeamText;
        TextView scoreText;
        TextView guestTeamText;

        TextView spfResultText;
        TextView letResultText;
        TextView totalResultText;
        TextView goalDiffResultText;

        TextView spfOddsText;
        TextView letOddsText;
        TextView totalOddsText;
        TextView goalDiffOddsText;
    }
}
