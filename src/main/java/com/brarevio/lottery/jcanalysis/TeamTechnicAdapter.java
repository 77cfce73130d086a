/*
 * Draws a fixed eight-row comparison of two TeamTechnic models; each row holds a label, both
 * values, and a pair of bars whose lengths come from padding their containers. The constructor
 * derives columnWidth once from screen width and density. getView then picks the statistic for the
 * position and splits columnWidth between the sides by the guest's share of the total. Both models
 * must be non-null, since every row reads fields from each.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.BifenzhiboJlDetailModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

public class TeamTechnicAdapter extends BaseAdapter {

    /**
     * Public and read on every bind, so a replacement model shows once the rows are bound again.
     */
    public BifenzhiboJlDetailModel.TeamTechnic guestTechnic;
    public BifenzhiboJlDetailModel.TeamTechnic homeTechnic;

    private LayoutInflater inflater;
    public int columnWidth;

    public TeamTechnicAdapter(Context context, BifenzhiboJlDetailModel.TeamTechnic homeTechnic,
                              BifenzhiboJlDetailModel.TeamTechnic guestTechnic) {
        this.homeTechnic = homeTechnic;
        this.guestTechnic = guestTechnic;
        this.inflater = LayoutInflater.from(context);

        // The int cast applies to the difference before halving: a width of 1080 with density 3
        // gives (1080 - 438) / 2 = 321.
        columnWidth = AppUtil.getScreenWidth(context);
        float density = AppUtil.getScreenDensity(context);
        columnWidth = (int) (columnWidth-146*density)/2;
    }

    @Override
    public int getCount() {
        // Fixed at eight to match positions 0 to 7 in getView.
        int count = 8;
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no model, so the position itself serves as the item.
        return position;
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
            convertView = inflater.inflate(R.layout.item_jcbifenzhibo_team, null);
            holder.guestValueText = (TextView) convertView.findViewById(R.id.tv1);
            holder.labelText = (TextView) convertView.findViewById(R.id.tv2);
            holder.homeValueText = (TextView) convertView.findViewById(R.id.tv3);
            holder.homeBarContainer = (LinearLayout) convertView.findViewById(R.id.lv1);
            holder.guestBarContainer = (LinearLayout) convertView.findViewById(R.id.lv2);
            holder.homeBar = (LinearLayout) convertView.findViewById(R.id.line1);
            holder.guestBar = (LinearLayout) convertView.findViewById(R.id.line2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int homeCount=0;
        int guestCount=0;
        // The first three rows read only the _Hit fields; a position outside 0 to 7 would leave
        // both counts 0 and the label unchanged.
        if (position == 0) {

            homeCount = homeTechnic.Shoot_Hit;
            guestCount = guestTechnic.Shoot_Hit;

            holder.labelText.setText("投篮(命中)");

        } else if (position == 1) {

            homeCount = homeTechnic.ThreeMin_Hit;
            guestCount = guestTechnic.ThreeMin_Hit;

            holder.labelText.setText("3分球");

        } else if (position == 2) {

            homeCount = homeTechnic.PunishBall_Hit;
            guestCount = guestTechnic.PunishBall_Hit;
            holder.labelText.setText("罚球");

        } else if (position == 3) {

            homeCount = homeTechnic.HelpAttack;
            guestCount = guestTechnic.HelpAttack;

            holder.labelText.setText("助攻");

        } else if (position == 4) {

            homeCount = homeTechnic.Rob;
            guestCount = guestTechnic.Rob;

            holder.labelText.setText("抢断");

        } else if (position == 5) {

            homeCount = homeTechnic.Cover;
            guestCount = guestTechnic.Cover;

            holder.labelText.setText("盖帽");

        } else if (position == 6) {
            homeCount = homeTechnic.Foul;
            guestCount = guestTechnic.Foul;

            holder.labelText.setText("犯规");

        } else if (position == 7) {

            homeCount = homeTechnic.TotalMis;
            guestCount = guestTechnic.TotalMis;

            holder.labelText.setText("总失误");

        }

        holder.guestValueText.setText("" + guestCount);
        holder.homeValueText.setText("" + homeCount);


        // Both bars go back to the base color on every bind, because a recycled row may still have
        // the other color from an earlier unequal pair.
        holder.homeBar.setBackgroundColor(0xffd24c0a);
        holder.guestBar.setBackgroundColor(0xffd24c0a);

        // Equal counts, including 0 and 0, give each side half of columnWidth.
        if (guestCount == homeCount) {
            holder.homeBarContainer.setPadding(columnWidth / 2, 0, 0, 0);
            holder.guestBarContainer.setPadding(0, 0, columnWidth / 2, 0);
        }
        else if(guestCount==0) {
            holder.homeBarContainer.setPadding(columnWidth,0,0,0);
            holder.guestBarContainer.setPadding(0,0,0,0);
            holder.guestBar.setBackgroundColor(0xffd24c0a);
        }
        else if(homeCount==0) {
            holder.homeBarContainer.setPadding(0,0,0,0);
            holder.guestBarContainer.setPadding(0,0,columnWidth,0);
            holder.homeBar.setBackgroundColor(0xffd24c0a);
        }
        else {
            // percentage is the guest's share. For guest 30, home 10 and columnWidth 200 it is
            // 0.75, so val is 150: the home container gets left padding 50 and the guest container
            // right padding 150. The side with the larger count is colored 0xff898989.
            float percentage = (float)guestCount/(float)(guestCount+homeCount);
            if (guestCount > homeCount) {
                holder.guestBar.setBackgroundColor(0xff898989);
            } else {
                holder.homeBar.setBackgroundColor(0xff898989);
            }
            int val = (int) (columnWidth * percentage);
            holder.homeBarContainer.setPadding(columnWidth - val, 0, 0, 0);
            holder.guestBarContainer.setPadding(0, 0, val, 0);
        }

        return convertView;
    }

    private class ViewHolder {
        public TextView guestValueText;
        public TextView labelText;
        public TextView homeValueText;
        public LinearLayout homeBarContainer;
        public LinearLayout guestBarContainer;
        public LinearLayout homeBar;
        public LinearLayout guestBar;
    }
}
