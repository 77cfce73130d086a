/*
 * Lists a series of odds records as rows of time, home odds, goal and guest odds. Each value that
 * differs from the record one position further down gets an arrow and a colour. Rows are built
 * with a holder cached in the view tag and shaded alternately, and only the last row shows its
 * line view. The static formatHandicap turns a goal scaled by 100 into fixed handicap text and
 * needs no adapter instance.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lottery.model.OddsChangeModel;
import com.brarevio.lotteryman.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OddsChangeAdapter extends BaseAdapter {
    private ArrayList<OddsChangeModel> items;
    private LayoutInflater inflater;
    /**
     * One formatter per adapter; the pattern gives month-day and 24-hour time with no year.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private int oddsType;// 2: goal shown as a number, otherwise as handicap text

    /**
     * The list is kept by reference and must be non-null, since getCount calls size on it.
     */
    public OddsChangeAdapter(Context context, int oddsType, ArrayList<OddsChangeModel> items) {
        this.items = items;
        this.oddsType = oddsType;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OddsChangeHolder holder = null;
        // findViewById runs only when a new row is inflated; recycled rows get the same holder
        // back from their tag.
        if (convertView == null) {
            holder = new OddsChangeHolder();
            convertView = inflater.inflate(R.layout.item_oddschange, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv1);
            holder.homeOddsView = (TextView) convertView.findViewById(R.id.tv2);
            holder.goalView = (TextView) convertView.findViewById(R.id.tv3);
            holder.guestOddsView = (TextView) convertView.findViewById(R.id.tv4);
            holder.lineView = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (OddsChangeHolder) convertView.getTag();
        }

        // Even positions get a transparent background (alpha 0) and odd positions an opaque one.
        // Both cases are set because a recycled row keeps the colour from its last position.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(0x00ffffff);
        } else {
            convertView.setBackgroundColor(0xffeeeef0);
        }

        // Only the last row shows the line view; with 5 items, that is position 4 alone.
        if (position == items.size() - 1) {
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.GONE);
        }

        OddsChangeModel item = items.get(position);
        OddsChangeModel previousItem = null;
        // The record at position + 1 is the one compared against. The last row has none and takes
        // the plain, uncompared branch.
        if (position + 1 <= items.size() - 1) {
            previousItem = items.get(position + 1);
        }
        // the time holds the milliseconds between parentheses
        String s = item.time.substring(item.time.indexOf("(") + 1, item.time.indexOf(")"));
        // If "(" is missing, indexOf returns -1 and the substring starts at 0. If ")" is missing,
        // substring throws, and non-numeric text inside makes parseLong throw
        // NumberFormatException, so either case throws out of getView.
        Date time = new Date(Long.parseLong(s));
        String timeStr = dateFormat.format(time);
        holder.timeView.setText(timeStr);

        // With nothing to compare, all three values are shown without arrows in the neutral colour
        // 0xff404141.
        if (previousItem == null) {
            holder.homeOddsView.setText(item.homeOdds + "");
            holder.guestOddsView.setText(item.guestOdds + "");
            if (oddsType == 2) {
                holder.goalView.setText(item.goal + "");
            } else {
                // The goal is multiplied by 100 and truncated to int before lookup, so 0.75
                // becomes 75 and -1.5 becomes -150.
                holder.goalView.setText(formatHandicap((int) (item.goal * 100)));
            }
            holder.homeOddsView.setTextColor(0xff404141);
            holder.goalView.setTextColor(0xff404141);
            holder.guestOddsView.setTextColor(0xff404141);
        } else {
            // A rise over the compared record shows "↑" in 0xffd24c0a, a fall shows "↓" in
            // 0xff429a12, and an equal value shows plainly in 0xff404141. For example, 1.8
            // followed by 2.0 shows 2.0 with the up arrow. The guest column, and the numeric goal
            // column for oddsType 2, use the same rule.
            if (previousItem.homeOdds < item.homeOdds) {
                holder.homeOddsView.setText(item.homeOdds + "↑");
                holder.homeOddsView.setTextColor(0xffd24c0a);
            } else if (previousItem.homeOdds > item.homeOdds) {
                holder.homeOddsView.setText(item.homeOdds + "↓");
                holder.homeOddsView.setTextColor(0xff429a12);
            } else {
                holder.homeOddsView.setText(item.homeOdds + "");
                holder.homeOddsView.setTextColor(0xff404141);
            }

            if (oddsType == 2) {

                if (previousItem.goal < item.goal) {
                    holder.goalView.setText(item.goal + "↑");
                    holder.goalView.setTextColor(0xffd24c0a);
                } else if (previousItem.goal > item.goal) {
                    holder.goalView.setText(item.goal + "↓");
                    holder.goalView.setTextColor(0xff429a12);
                } else {
                    holder.goalView.setText(item.goal + "");
                    holder.goalView.setTextColor(0xff404141);
                }
            } else {
                // In handicap mode no comparison is made; the text is drawn in 0xffd24c0a whether
                // or not the goal moved.
                String goal = formatHandicap((int) (item.goal * 100));
                holder.goalView.setText(goal);
                holder.goalView.setTextColor(0xffd24c0a);
            }

            if (previousItem.guestOdds < item.guestOdds) {
                holder.guestOddsView.setText(item.guestOdds + "↑");
                holder.guestOddsView.setTextColor(0xffd24c0a);
            } else if (previousItem.guestOdds > item.guestOdds) {
                holder.guestOddsView.setText(item.guestOdds + "↓");
                holder.guestOddsView.setTextColor(0xff429a12);
            } else {
                holder.guestOddsView.setText(item.guestOdds + "");
                holder.guestOddsView.setTextColor(0xff404141);
            }

        }

        return convertView;
    }

    private class OddsChangeHolder {
        public TextView timeView;
        public TextView homeOddsView;
        public TextView goalView;
        public TextView guestOddsView;
        public View lineView;
    }

    /**
     * Maps a handicap in hundredths to its label. Every multiple of 25 from -500 to 500 has a
     * case: zero and positive values use one set of labels, and negative values use labels with a
     * 受 prefix. Any other value, such as 30 or 525, matches no case and returns the initial empty
     * string, never null.
     */
    public static String formatHandicap(int handicap) {
        String handicapText = "";
        switch (handicap) {
        case 0:
            handicapText = "平手";
            break;
        case 25:
            handicapText = "平手/半球";
            break;
        case 50:
            handicapText = "半球";
            break;
        case 75:
            handicapText = "半球/一球";
            break;
        case 100:
            handicapText = "一球";
            break;
        case 125:
            handicapText = "一球/一球半";
            break;
        case 150:
            handicapText = "一球半";
            break;
        case 175:
            handicapText = "一球半/两球";
            break;
        case 200:
            handicapText = "两球";
            break;
        case 225:
            handicapText = "两球/两球半";
            break;
        case 250:
            handicapText = "两球半";
            break;
        case 275:
            handicapText = "两球半/三球";
            break;
        case 300:
            handicapText = "三球";
            break;
        case 325:
            handicapText = "三球/三球半";
            break;
        case 350:
            handicapText = "三球半";
            break;
        case 375:
            handicapText = "三球半/四球";
            break;
        case 400:
            handicapText = "四球";
            break;
        case 425:
            handicapText = "四球/四球半";
            break;
        case 450:
            handicapText = "四球半";
            break;
        case 475:
            handicapText = "四球半/五球";
            break;
        case 500:
            handicapText = "五球";
            break;
        case -25:
            handicapText = "受平手/半球";
            break;
        case -50:
            handicapText = "受半球";
            break;
        case -75:
            handicapText = "受半球/一球";
            break;
        case -100:
            handicapText = "受一球";
            break;
        case -125:
            handicapText = "受一球/一球半";
            break;
        case -150:
            handicapText = "受一球半";
            break;
        case -175:
            handicapText = "受一球半/两球";
            break;
        case -200:
            handicapText = "受两球";
            break;
        case -225:
            handicapText = "受两球/两球半";
            break;
        case -250:
            handicapText = "受两球半";
            break;
        case -275:
            handicapText = "受两球半/三球";
            break;
        case -300:
            handicapText = "受三球";
            break;
        case -325:
            handicapText = "受三球/三球半";
            break;
        case -350:
            handicapText = "受三球半";
            break;
        case -375:
            handicapText = "受三球半/四球";
            break;
        case -400:
            handicapText = "受四球";
            break;
        case -425:
            handicapText = "受四球/四球半";
            break;
        case -450:
            handicapText = "受四球半";
            break;
        case -475:
            handicapText = "受四球半/五球";
            break;
        case -500:
            handicapText = "受五球";
            break;
        }
        return handicapText;
    }
}
