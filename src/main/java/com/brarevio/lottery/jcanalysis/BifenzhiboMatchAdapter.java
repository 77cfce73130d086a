/*
 * Binds a list of match models to item_jcbifenzhibo_match rows in one of two modes chosen by
 * isFootball; in the other mode the guest team takes the home slots. Callers supply the list
 * through setMatches and the listeners through their setters, and getView reuses one ViewHolder
 * per row. Each bind writes names, the favorite icon and, when the model carries status data,
 * time, score, a first-half line, rank tags and card counts. After showDisturbOptions, row 0 also
 * shows a panel whose button flips pushConfig.isdontdisturb. The data and mode setters call
 * notifyDataSetChanged; the listener setters do not.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.lottery.model.BifenzhiboMatchModel;
import com.brarevio.lottery.model.BifenzhiboMatchStatusModel;
import com.brarevio.lottery.model.PushMessageConfigModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DateUtil;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;
import java.util.Date;

public class BifenzhiboMatchAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * setMatches stores the caller's list itself, so later changes to it show after refresh or
     * another notifyDataSetChanged; while it is null getCount reports 0.
     */
    private ArrayList<BifenzhiboMatchModel> matches;
    /**
     * When false, each displayed home/guest pair is swapped (names, rank tags, score order), the
     * first-half line is cleared and card counts are hidden.
     */
    public boolean isFootball = true;
    /**
     * Read only when isFootball is false: if this is false, apostrophes in the status time text
     * become spaces, e.g. "8'" shows as "8 ".
     */
    public boolean keepQuoteMark = true;
    /**
     * Passed to AppUtil.createDisplayOptions by the constructor and again whenever setFootballMode
     * changes it.
     */
    public int sportIconRes = R.drawable.game_sporttreyfootball;
    /**
     * Attached to favArea in getView, so a new value reaches a row only when that row is bound
     * again.
     */
    private View.OnClickListener favClickListener;
    /**
     * Attached to clickArea in getView, so, as with favClickListener, a change applies to rows
     * bound afterwards.
     */
    private View.OnClickListener itemClickListener;
    /**
     * Looked up at click time inside the disturb button handler, so a new value applies at once;
     * it runs after the flag has been flipped and sees the new value.
     */
    public View.OnClickListener toggleListener;
    /**
     * showDisturbOptions only ever sets this to true; while true, row 0 shows the disturb panel
     * and every other row hides it.
     */
    public boolean showDisturbPanel = false;
    /**
     * May be null, in which case the disturb button gets no click handler at all.
     */
    public PushMessageConfigModel pushConfig;

    public BifenzhiboMatchAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        // Registers display options for the football icon, matching the initial value of
        // isFootball.
        AppUtil.createDisplayOptions(sportIconRes);
    }

    /**
     * Redrawing after the swap lets the disturb button background follow the new isdontdisturb
     * value.
     */
    public void setPushConfig(PushMessageConfigModel config) {
        this.pushConfig = config;
        this.notifyDataSetChanged();

    }

    public void showDisturbOptions() {
        showDisturbPanel = true;
        notifyDataSetChanged();
    }

    public void setToggleListener(View.OnClickListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public int getCount() {
        return null != matches ? matches.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Reads matches directly, so it needs setMatches to have supplied a non-null list.
        return matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row looks up each child view once and keeps them in the tag; a recycled row gets
        // them back, which is why each field below must be rewritten on every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_jcbifenzhibo_match, null);
            holder.clickArea = convertView.findViewById(R.id.clickLv);
            holder.leagueText = (TextView) convertView.findViewById(R.id.tv1);
            holder.issueText = (TextView) convertView.findViewById(R.id.tv2);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv3);
            holder.halfScoreText = (TextView) convertView.findViewById(R.id.tv4);
            holder.homeNameText = (TextView) convertView.findViewById(R.id.tv5);
            holder.scoreText = (TextView) convertView.findViewById(R.id.tv6);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv7);
            holder.guestNameText = (TextView) convertView.findViewById(R.id.tv8);
            holder.homeOrderText = (TextView) convertView.findViewById(R.id.orderTv1);
            holder.guestOrderText = (TextView) convertView.findViewById(R.id.orderTv2);
            holder.homeYellowText = (TextView) convertView.findViewById(R.id.yCardTv1);
            holder.homeRedText = (TextView) convertView.findViewById(R.id.rCardTv1);
            holder.guestYellowText = (TextView) convertView.findViewById(R.id.yCardTv2);
            holder.guestRedText = (TextView) convertView.findViewById(R.id.rCardTv2);
            holder.favArea = convertView.findViewById(R.id.favLv);
            holder.favIcon = (ImageView) convertView.findViewById(R.id.img1);
            holder.bgIcon = (ImageView) convertView.findViewById(R.id.diIv);
            holder.disturbPanel = convertView.findViewById(R.id.lvYejian);
            holder.disturbButton = (Button) convertView.findViewById(R.id.btnYejian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BifenzhiboMatchModel model = matches.get(position);
        // The same view gets two tags: the keyed one holds the model, the plain one the
        // ScheduleId, so the item click listener can read either.
        holder.clickArea.setTag(R.layout.item_jcbifenzhibo_match, model);
        holder.clickArea.setOnClickListener(itemClickListener);
        holder.clickArea.setTag((Long) model.ScheduleId);
        holder.leagueText.setText("" + model.LeagueName);
        holder.issueText.setText("" + model.IssueShort);
        // In the other mode the guest name goes into the home slot and the home name into the
        // guest slot.
        if (isFootball) {
            holder.homeNameText.setText("" + model.HomeTeamName.trim());
            holder.guestNameText.setText("" + model.GuestTeamName.trim());
        } else {
            holder.homeNameText.setText("" + model.GuestTeamName.trim());
            holder.guestNameText.setText("" + model.HomeTeamName.trim());
        }

        if(model.Attention) {
            holder.favIcon.setImageResource(R.drawable.bifenzhibo_fav);
        } else {
            holder.favIcon.setImageResource(R.drawable.bifenzhibo_nofav);
        }

        // Only position 0 shows the panel, so the visibility check below holds exactly for the
        // first row.
        if (showDisturbPanel) {
            if(position==0) {
                holder.disturbPanel.setVisibility(View.VISIBLE);
            } else {
                holder.disturbPanel.setVisibility(View.GONE);
            }
            if(holder.disturbPanel.getVisibility()==View.VISIBLE){
                if (pushConfig != null) {
                    if (pushConfig.isdontdisturb) {
                        holder.disturbButton.setBackgroundResource(R.drawable.on);
                    } else {
                        holder.disturbButton.setBackgroundResource(R.drawable.off);
                    }
                    // A fresh listener is attached on each bind; flipping the flag before
                    // notifyDataSetChanged makes the redraw show the new background, and
                    // toggleListener then reads the updated value.
                    holder.disturbButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pushConfig.isdontdisturb = !pushConfig.isdontdisturb;
                            notifyDataSetChanged();
                            if (toggleListener != null) {
                                toggleListener.onClick(v);
                            }
                        }
                    });
                }else{
                    // Drops any listener left over from the config-backed row this view was
                    // recycled from.
                    holder.disturbButton.setOnClickListener(null);
                }
            }
        }

        // With status data, its names override those set from the match model above; without it,
        // the final else branch resets the row to placeholders.
        final BifenzhiboMatchStatusModel statusModel = model.statusData;
        holder.matchStatus = statusModel;
        if (statusModel != null) {

            BifenzhiboMatchStatusModel s = statusModel;

            // Football mode reads homeName/guestName; the other mode reads the lowercase
            // homename/guestname fields and swaps them.
            if(isFootball) {
                holder.homeNameText.setText("" + s.homeName.trim());
                holder.guestNameText.setText("" + s.guestName.trim());
            } else {
                holder.homeNameText.setText("" + s.guestname.trim());
                holder.guestNameText.setText("" + s.homename.trim());
            }

            // The text between the first "(" and the first ")" is parsed as milliseconds for
            // java.util.Date and shown as HH:mm; if the brackets are missing or the text is not a
            // number, the exception is only printed and timeText keeps its previous text.
            try {
                String date = s.matchTime.substring(s.matchTime.indexOf("(") + 1, s.matchTime.indexOf(")"));
                Date temp = new Date(Long.parseLong(date));
                holder.timeText.setText(DateUtil.formatDate(temp, "HH:mm"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            String status = s.status;

            if (isFootball) {
                // A non-blank rank is trimmed and bracketed, e.g. " 3 " shows as "[3]"; null or
                // blank gives a single space but leaves the view's visibility as it was.
                if (s.homeorder != null && s.homeorder.trim().length() > 0) {
                    holder.homeOrderText.setVisibility(View.VISIBLE);
                    holder.homeOrderText.setText("[" + s.homeorder.trim() + "]");
                } else {
                    holder.homeOrderText.setText(" ");
                }

                if (s.guestorder != null && s.guestorder.trim().length() > 0) {
                    holder.guestOrderText.setVisibility(View.VISIBLE);
                    holder.guestOrderText.setText("[" + s.guestorder.trim() + "]");
                } else {
                    holder.guestOrderText.setText(" ");
                }

                // The first-half score appears for finished (已结束), extra-time (加时) and half-time
                // (中场) states and is blank before kick-off (未开场). Any other status is judged by
                // its first two characters read as a number: "67" gives 67 ≥ 46 and shows the
                // line, "12" hides it. A status shorter than two characters, or one that does not
                // start with two digits, throws and is caught, which leaves the line empty.
                if (status.equals("未开场")) {
                    holder.halfScoreText.setText("");
                } else if (status.equals("已结束")) {
                    holder.halfScoreText.setText("上半场 " + s.homeHalfScore + ":" + s.guestHalfScore);
                } else if (status.equals("加时")) {
                    holder.halfScoreText.setText("上半场 " + s.homeHalfScore + ":" + s.guestHalfScore);
                } else if (status.equals("中场")) {
                    holder.halfScoreText.setText("上半场 " + s.homeHalfScore + ":" + s.guestHalfScore);
                } else {
                    try {
                        if (Integer.parseInt(status.substring(0, 2)) >= 46) {
                            holder.halfScoreText.setText("上半场 " + s.homeHalfScore + ":" + s.guestHalfScore);
                        } else {
                            holder.halfScoreText.setText("");
                        }
                    } catch (Exception ex) {
                        holder.halfScoreText.setText("");
                    }
                }

                // Not-started rows show "VS" and finished rows show the score, both in the same
                // pair of colors; any other status shows the score and the status in 0xffd24c0a.
                if (status.equals("未开场")) {
                    holder.scoreText.setText("VS");
                    holder.scoreText.setTextColor(0xff404141);
                    holder.statusText.setText(status);
                    holder.statusText.setTextColor(0xff898989);
                } else if(status.equals("已结束")) {
                    holder.scoreText.setText(s.homeScore + " : " + s.guestScore);
                    holder.scoreText.setTextColor(0xff404141);
                    holder.statusText.setText(status);
                    holder.statusText.setTextColor(0xff898989);
                } else {
                    holder.scoreText.setText(s.homeScore + " : " + s.guestScore);
                    holder.scoreText.setTextColor(0xffd24c0a);
                    holder.statusText.setTextColor(0xffd24c0a);
                    // The text before the first-half marker is kept, so "35上" becomes "上半场:35"; a
                    // status containing both markers takes this branch, and one with neither is
                    // shown as it is.
                    if (status.contains("上")) {
                        status = status.substring(0, status.indexOf("上"));
                        status = "上半场:" + status;
                        holder.statusText.setText(status);
                    } else if (status.contains("下")) {
                        status = status.substring(0, status.indexOf("下"));
                        status = "下半场:" + status;
                        holder.statusText.setText(status);
                    } else {
                        holder.statusText.setText(status);
                    }
                }

                // Each card count is shown only when it is above zero; otherwise the view is
                // hidden and its text cleared, so a recycled row keeps no stale count.
                if (s.homered > 0) {
                    holder.homeRedText.setVisibility(View.VISIBLE);
                    holder.homeRedText.setText("" + s.homered);
                } else {
                    holder.homeRedText.setVisibility(View.GONE);
                    holder.homeRedText.setText("");
                }

                if (s.homeyeellow > 0) {
                    holder.homeYellowText.setVisibility(View.VISIBLE);
                    holder.homeYellowText.setText("" + s.homeyeellow);
                } else {
                    holder.homeYellowText.setVisibility(View.GONE);
                    holder.homeYellowText.setText("");
                }

                if (s.guestred > 0) {
                    holder.guestRedText.setVisibility(View.VISIBLE);
                    holder.guestRedText.setText("" + s.guestred);
                } else {
                    holder.guestRedText.setVisibility(View.GONE);
                    holder.guestRedText.setText("");
                }

                if (s.guestyellow > 0) {
                    holder.guestYellowText.setVisibility(View.VISIBLE);
                    holder.guestYellowText.setText("" + s.guestyellow);
                } else {
                    holder.guestYellowText.setVisibility(View.GONE);
                    holder.guestYellowText.setText("");
                }

            } else {
                // Swapped sides: the home rank goes to the guest-side view and the guest rank to
                // the home-side view.
                if (s.homeorder != null && s.homeorder.trim().length() > 0) {
                    holder.guestOrderText.setVisibility(View.VISIBLE);
                    holder.guestOrderText.setText("[" + s.homeorder.trim() + "]");
                } else {
                    holder.guestOrderText.setText(" ");
                }

                if (s.guestorder != null && s.guestorder.trim().length() > 0) {
                    holder.homeOrderText.setVisibility(View.VISIBLE);
                    holder.homeOrderText.setText("[" + s.guestorder.trim() + "]");
                } else {
                    holder.homeOrderText.setText(" ");
                }

                // The first-half line is always cleared in this mode.
                holder.halfScoreText.setText("");

                if (status.equals("未开场")) {
                    holder.scoreText.setText("VS");
                    holder.scoreText.setTextColor(0xff404141);
                    holder.statusText.setText(status);
                    holder.statusText.setTextColor(0xff898989);
                } else if(status.equals("已结束")) {
                    // The guest score comes first, matching the swapped name slots.
                    holder.scoreText.setText(s.guestScore + " : " + s.homeScore);
                    holder.scoreText.setTextColor(0xff404141);
                    holder.statusText.setText(status);
                    holder.statusText.setTextColor(0xff898989);
                } else {
                    holder.scoreText.setText(s.guestScore + " : " + s.homeScore);
                    holder.scoreText.setTextColor(0xffd24c0a);
                    holder.statusText.setTextColor(0xffd24c0a);

                    // A numeric status picks a label. For example, "3" gives "第3节 " plus the time,
                    // "50" gives "中场", and "6" gives "加时 2 " plus the time; every value from 5
                    // upward except 50 takes the last branch with statusVal - 4.
                    if (AppUtil.isNumeric(status)) {
                        int statusVal = Integer.parseInt(status);
                        if (statusVal < 5) {
                            String timem = keepQuoteMark?s.time:s.time.replace("'", " ");
                            holder.statusText.setText("第" + statusVal + "节 " + timem);
                        } else if (statusVal == 50) {
                            holder.statusText.setText("中场");
                        } else {
                            String timem = keepQuoteMark?s.time:s.time.replace("'", " ");
                            holder.statusText.setText("加时 " + (statusVal - 4) + " " + timem);
                        }
                    } else {
                        holder.statusText.setText(status);
                    }
                }

                // Card counts are never shown in this mode.
                holder.homeRedText.setVisibility(View.GONE);
                holder.homeYellowText.setVisibility(View.GONE);
                holder.guestRedText.setVisibility(View.GONE);
                holder.guestYellowText.setVisibility(View.GONE);
            }

        } else {
            // No status data: every status field is reset to a placeholder so that values from a
            // recycled row do not carry over.
            holder.timeText.setText("");
            holder.scoreText.setText("-");
            holder.scoreText.setTextColor(0xff404141);
            holder.statusText.setText("-");
            holder.statusText.setTextColor(0xff898989);
            holder.halfScoreText.setText("");
            holder.homeOrderText.setText(" ");
            holder.guestOrderText.setText(" ");
            holder.homeRedText.setVisibility(View.GONE);
            holder.homeYellowText.setVisibility(View.GONE);
            holder.guestRedText.setVisibility(View.GONE);
            holder.guestYellowText.setVisibility(View.GONE);
        }

        // The favorite area carries the whole model, so favClickListener can tell which match was
        // tapped.
        holder.favArea.setTag(model);
        holder.favArea.setOnClickListener(this.favClickListener);

        return convertView;
    }

    /**
     * Public because the tag of each inflated row exposes it; matchStatus records the status model
     * last bound to the row, or null.
     */
    public class ViewHolder {
        public View clickArea;
        public TextView leagueText;
        public TextView issueText;
        public TextView timeText;
        public TextView halfScoreText;
        public TextView homeNameText;
        public TextView scoreText;
        public TextView statusText;
        public TextView guestNameText;
        public TextView homeOrderText;
        public TextView guestOrderText;
        public TextView homeYellowText;
        public TextView homeRedText;
        public TextView guestYellowText;
        public TextView guestRedText;
        public View favArea;
        public ImageView favIcon;
        public ImageView bgIcon;
        public Button disturbButton;
        public View disturbPanel;

        public BifenzhiboMatchStatusModel matchStatus;
    }

    /**
     * Changing the mode changes side order, card display and the icon; display options are
     * re-registered with the new icon before the redraw.
     */
    public void setFootballMode(boolean isFootball) {
        this.isFootball = isFootball;
        if(isFootball) {
            this.sportIconRes = R.drawable.game_sporttreyfootball;
        } else {
            this.sportIconRes = R.drawable.game_sporttreybaseketball;
        }
        AppUtil.createDisplayOptions(sportIconRes);
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void refresh() {
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the whole list and redraws; passing null empties the list view.
     */
    public void setMatches(ArrayList<BifenzhiboMatchModel> matches) {
        this.matches = matches;
        this.notifyDataSetChanged();
    }

    public void setFavClickListener(View.OnClickListener listener) {
        this.favClickListener = listener;
    }
}
