/*
 * Presents leagues as tappable tiles and keeps two selection flags on each LeagueModel. isSelected
 * is the live state, changed by taps and by the bulk methods, and valueSelected is the last
 * committed state. getSelectedLeagueNames commits by copying isSelected into valueSelected and
 * returns the selected names. restoreSelection rolls isSelected back to that commit, so pending
 * changes can be discarded. The league list is shared by reference with the caller, and each
 * change redraws through notifyDataSetChanged.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lottery.model.LeagueModel;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class LeagueListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<LeagueModel> leagues;
    /**
     * Opaque ARGB text colors for selected and unselected tiles.
     */
    private int selectedColor = 0xFFE84C00;
    private int unselectedColor = 0xFF625E5B;

    public LeagueListAdapter(Context context, ArrayList<LeagueModel> leagues) {
        this.inflater = LayoutInflater.from(context);
        this.leagues = leagues;
    }

    /**
     * 获取选中的联赛列表
     *
     * @return 选中的联赛列表
     */
    public ArrayList<String> getSelectedLeagueNames() {
        ArrayList<String> selectedLeagueNames = new ArrayList<String>();
        if (leagues != null) {
            for (int i = 0; i < leagues.size(); i++) {
                if (leagues.get(i).isSelected) {
                    selectedLeagueNames.add(leagues.get(i).leagueName);
                }
                leagues.get(i).valueSelected = leagues.get(i).isSelected;
            }
        }
        return selectedLeagueNames;
    }

    /**
     * Selects exactly the leagues whose name matches one of five fixed names and deselects every
     * other league. Nothing is committed until getSelectedLeagueNames runs.
     */
    public void selectDefaultLeagues() {
        if (leagues != null) {
            for (int i = 0; i < leagues.size(); i++) {
                String leagueName = leagues.get(i).leagueName;
                if (leagueName.equals("英超") || leagueName.equals("德甲") || leagueName.equals("意甲") || leagueName.equals("西甲")
                        || leagueName.equals("法甲")) {
                    leagues.get(i).isSelected = true;
                } else {
                    leagues.get(i).isSelected = false;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Discards taps and bulk changes made since the last getSelectedLeagueNames call. Before any
     * commit, this restores whatever valueSelected the models were created with.
     */
    public void restoreSelection() {
        if (leagues != null) {
            for (int i = 0; i < leagues.size(); i++) {
                leagues.get(i).isSelected = leagues.get(i).valueSelected;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Unlike the other methods, this does not check for null, so the list must be non-null
        // once the adapter is attached.
        return leagues.size();
    }

    @Override
    public Object getItem(int position) {
        return leagues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeagueViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new LeagueViewHolder();
            convertView = inflater.inflate(R.layout.item_league, null);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.playNameTv);
            viewHolder.divider = convertView.findViewById(R.id.leagueline);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LeagueViewHolder) convertView.getTag();
        }

        final LeagueModel league = leagues.get(position);
        viewHolder.nameText.setText(league.leagueName);

        if (league.isSelected) {
            viewHolder.nameText.setBackgroundResource(R.drawable.league_item_hover);
            viewHolder.nameText.setTextColor(selectedColor);
        } else {
            viewHolder.nameText.setBackgroundResource(R.drawable.league_item);
            viewHolder.nameText.setTextColor(unselectedColor);
        }

        // The divider is shown only under the first three tiles, positions 0 to 2, and is hidden
        // on the rest. Recycled views are reset either way.
        if (position < 3) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and captures this row's league, so a recycled view
        // toggles the model it currently shows.
        viewHolder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (league.isSelected) {
                    league.isSelected = false;
                } else {
                    league.isSelected = true;
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Passing true selects every league. Passing false does not clear them but inverts each flag:
     * a selected A and an unselected B become an unselected A and a selected B.
     */
    public void setAllSelected(boolean selected) {
        if (leagues != null) {
            for (int i = 0; i < leagues.size(); i++) {
                if (selected) {
                    leagues.get(i).isSelected = selected;
                } else {
                    leagues.get(i).isSelected = !leagues.get(i).isSelected;
                }
            }
            notifyDataSetChanged();
        }
    }
    private class LeagueViewHolder {
        public TextView nameText;
        public View divider;
    }
}
