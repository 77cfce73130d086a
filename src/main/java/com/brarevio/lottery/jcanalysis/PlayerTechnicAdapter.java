/*
 * Shows per-player statistics rows and two summary rows from one list of PlayerTechnicModel,
 * choosing each row's content by the model's type. Type 0 shows the player's own score, play time,
 * assists, made-attempted shots and Attack + Defend, and picks the name color by whether PlayTime
 * is positive. Types 1 and 2 ignore their own numbers and sum over the whole list on every bind:
 * type 1 shows totals, type 2 only a shooting percentage. For any other type only the name is
 * written, so the rest of the row keeps what the recycled view held.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lottery.model.PlayerTechnicModel;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class PlayerTechnicAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<PlayerTechnicModel> players;

    public PlayerTechnicAdapter(Context context, ArrayList<PlayerTechnicModel> players) {
        this.players = players;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Dereferences players directly, so the constructor must receive a non-null list.
        return players.size();
    }

    @Override
    public Object getItem(int position) {
        return players.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_jcbifenzhibo_player, null);
            holder.playerName = (TextView) convertView.findViewById(R.id.tv1);
            holder.scoreText = (TextView) convertView.findViewById(R.id.tv2);
            holder.playTimeText = (TextView) convertView.findViewById(R.id.tv3);
            holder.helpAttackText = (TextView) convertView.findViewById(R.id.tv4);
            holder.shootText = (TextView) convertView.findViewById(R.id.tv5);
            // Saves the layout's own shot-text colors once, so a row that reuses a view recolored
            // by a percentage row can restore them.
            holder.shootDefaultColors = holder.shootText.getTextColors();
            holder.attackDefendText = (TextView) convertView.findViewById(R.id.tv6);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PlayerTechnicModel model = players.get(position);

        holder.playerName.setText(model.Name);

        if(model.type==0) {
            holder.scoreText.setText("" + model.Score);
            holder.playTimeText.setText("" + model.PlayTime);
            holder.helpAttackText.setText("" + model.HelpAttack);
            // Made shots come first, then attempts, e.g. 5 of 12 shows "5-12".
            holder.shootText.setText(model.Shoot_Hit + "-" + model.Shoot);
            holder.shootText.setTextColor(holder.shootDefaultColors);
            holder.attackDefendText.setText("" + (model.Attack + model.Defend));

            // Zero or negative play time gives the name the second color; any positive value gives
            // the first.
            if (model.PlayTime>0) {
                holder.playerName.setTextColor(0xff404141);
            } else {
                holder.playerName.setTextColor(0xff898989);
            }

        } // totals row
        else if(model.type==1) {
            int score = 0;
            int helpAttack = 0;
            int shoot = 0;
            int shootHit = 0;
            int attackDefend = 0;
            // The sums run over every entry in the list, whatever its type, and are recomputed
            // each time this row is bound.
            for (PlayerTechnicModel m : players) {
                score += m.Score;
                helpAttack += m.HelpAttack;
                shoot += m.Shoot;
                shootHit += m.Shoot_Hit;
                attackDefend += m.Attack + m.Defend;
            }

            holder.scoreText.setText("" + score);
            // The totals row leaves play time blank.
            holder.playTimeText.setText("");
            holder.helpAttackText.setText("" + helpAttack);
            holder.attackDefendText.setText("" + attackDefend);
            holder.shootText.setText(shootHit + "-" + shoot);
            holder.shootText.setTextColor(holder.shootDefaultColors);
            holder.playerName.setTextColor(0xff404141);

        } // shooting percentage row
        else if (model.type==2) {
            int shoot = 0;
            int shootHit = 0;
            for (PlayerTechnicModel m : players) {
                shoot += m.Shoot;
                shootHit += m.Shoot_Hit;
            }

            holder.scoreText.setText("");
            holder.playTimeText.setText("");
            holder.helpAttackText.setText("");
            holder.attackDefendText.setText("");
            // Shot percentage is truncated, not rounded: 27 of 60 gives 45, 2 of 3 gives 66, and
            // zero attempts gives 0 instead of dividing by zero.
            int percent = shoot==0?0:(int)((float)shootHit/(float)shoot*100.0f);
            holder.playerName.setTextColor(0xff404141);
            holder.shootText.setTextColor(0xffd24c0a);
            holder.shootText.setText(percent+"%");
        }

        return convertView;
    }

    private class ViewHolder {
        public TextView playerName;
        public TextView scoreText;
        public TextView playTimeText;
        public TextView helpAttackText;
        public TextView attackDefendText;
        public TextView shootText;
        public ColorStateList shootDefaultColors;
    }
}
