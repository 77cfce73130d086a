/*
 * An adapter for a list of odds rows. setInfos replaces the list and refreshes it, and
 * setScheduleId stores the id that later goes into each Bundle. Each row shows the name, an
 * optional country in parentheses, the odds drawn by LetgoalView from the row's info, and two
 * clickable labels tagged with that info. Clicking a label opens either OddsChangeActivity or
 * SameHistroyOddsActivity, passing the schedule id, the company, flag 3, the name and the whole
 * list.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lottery.model.LetgoalModel.LetgoalInfo;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class LetgoalAdapter extends BaseAdapter implements View.OnClickListener {

    private String scheduleId;
    private class ViewHolder {
        public TextView nameView;
        public TextView countryView;
        public LetgoalView oddsView;
        public TextView changeOddsView;
        public TextView sameHistoryView;
    }

    // 携带的数据
    private ArrayList<LetgoalInfo> infos;

    private LayoutInflater inflater;
    private Context context;

    public LetgoalAdapter(Context c) {
        this.context = c;
        this.inflater = LayoutInflater.from(c);
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    /**
     * Returns 0 until setInfos supplies a list.
     */
    public int getCount() {
        if (infos != null) {
            return infos.size();
        } else {
            return 0;
        }

    }

    public Object getItem(int position) {
        return infos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View itemView, ViewGroup parent) {
        final ViewHolder viewHolder;
        LetgoalInfo info;
        if (itemView == null) {
            viewHolder = new ViewHolder();
            itemView = this.inflater.inflate(R.layout.item_letgoal, null);
            viewHolder.nameView = (TextView) itemView.findViewById(R.id.tv1);
            viewHolder.countryView = (TextView) itemView.findViewById(R.id.tvC);
            viewHolder.oddsView = (LetgoalView) itemView.findViewById(R.id.letgoalView);
            viewHolder.changeOddsView = (TextView) itemView.findViewById(R.id.tv8);
            viewHolder.sameHistoryView = (TextView) itemView.findViewById(R.id.tv9);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }

        info = infos.get(position);
        viewHolder.nameView.setText("" + info.Name);
        // A country that is null or only whitespace hides the label. Both branches set visibility
        // because a recycled row may still show the previous row's state.
        if(info.Country!=null&&info.Country.trim().length()!=0) {
            viewHolder.countryView.setText("("+info.Country+")");
            viewHolder.countryView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.countryView.setVisibility(View.GONE);
        }
        // Tags and listeners are set again on every bind because a recycled row's labels may still
        // carry an earlier position's info. onClick reads the info back from the tag.
        viewHolder.changeOddsView.setTag(info);
        viewHolder.sameHistoryView.setTag(info);
        viewHolder.changeOddsView.setOnClickListener(this);
        viewHolder.sameHistoryView.setOnClickListener(this);

        viewHolder.oddsView.setData(info);
        return itemView;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        LetgoalInfo info = (LetgoalInfo) v.getTag();
        Bundle b = new Bundle();
        // 赔率变化
        if (viewId == R.id.tv8) {
            b.putString("scheduleId", scheduleId);
            b.putInt("companyId", info.CompanyId);
            b.putInt("flag", 3);
            b.putString("Name", info.Name);
            // The whole list is sent, not just the clicked entry, so the opened screen receives
            // every company's info.
            b.putSerializable("infos", infos);
            AppUtil.openActivity(context, OddsChangeActivity.class, b);
        } else {
            b.putString("scheduleId", scheduleId);
            b.putString("oddsId", info.OddsId + "");
            b.putInt("companyId", info.CompanyId);
            b.putInt("flag", 3);
            b.putString("Name", info.Name);
            b.putSerializable("infos", infos);
            AppUtil.openActivity(context, SameHistroyOddsActivity.class, b);
        }
    }

    public void setInfos(ArrayList<LetgoalInfo> infos){
        this.infos = infos;
        notifyDataSetChanged();
    }

}
