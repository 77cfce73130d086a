/*
 * An adapter for odds rows drawn by LetgoalViewJl. updateData replaces the flag, the schedule id
 * and the list together, then refreshes. Each row shows the name and two clickable labels tagged
 * with the row's info. The current flag is applied to the odds view on every bind. Clicking a
 * label opens OddsChangeJlActivity or SameHistroyJlOddsActivity, forwarding the same flag, the
 * company, the name and the whole list.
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

public class LetgoalJlAdapter extends BaseAdapter implements View.OnClickListener {

    private String scheduleId;
    /**
     * Set only through updateData. It is passed to every row's odds view and put into both
     * Bundles.
     */
    private int flag = 0;

    private class ViewHolder {
        public TextView nameView;
        public LetgoalViewJl oddsView;
        public TextView changeOddsView;
        public TextView sameHistoryView;
    }

    // 携带的数据
    private ArrayList<LetgoalInfo> infos;

    private LayoutInflater inflater;
    private Context context;

    public LetgoalJlAdapter(Context c) {
        this.context = c;
        this.inflater = LayoutInflater.from(c);
    }

    /**
     * All three values are replaced before the single refresh, so rows never draw a new list with
     * an old flag.
     */
    public void updateData(int flag, String scheduleId, ArrayList<LetgoalInfo> infos) {
        this.infos = infos;
        this.flag = flag;
        this.scheduleId = scheduleId;
        notifyDataSetChanged();
    }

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
            itemView = this.inflater.inflate(R.layout.item_letgoal_jl, null);
            viewHolder.nameView = (TextView) itemView.findViewById(R.id.tv1);
            viewHolder.oddsView = (LetgoalViewJl) itemView.findViewById(R.id.letgoalView);
            viewHolder.changeOddsView = (TextView) itemView.findViewById(R.id.tv8);
            viewHolder.sameHistoryView = (TextView) itemView.findViewById(R.id.tv9);

            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }

        info = infos.get(position);
        viewHolder.nameView.setText("" + info.Name);

        viewHolder.changeOddsView.setTag(info);
        viewHolder.sameHistoryView.setTag(info);
        // Listeners and tags are rebound on each call because recycled labels may still hold a
        // previous row's info.
        viewHolder.changeOddsView.setOnClickListener(this);
        viewHolder.sameHistoryView.setOnClickListener(this);

        // The flag is set on every bind, since a recycled odds view may hold a flag from before
        // the last updateData.
        viewHolder.oddsView.setFlag(flag);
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
            b.putInt("flag", flag);
            b.putString("Name", info.Name);
            b.putSerializable("infos", infos);
            AppUtil.openActivity(context, OddsChangeJlActivity.class, b);
        } else {
            // This Bundle carries the odds id and no schedule id, unlike the odds-change Bundle.
            b.putString("oddsId", info.OddsId + "");
            b.putInt("companyId", info.CompanyId);
            b.putInt("flag", flag);
            b.putString("Name", info.Name);
            b.putSerializable("infos", infos);
            AppUtil.openActivity(context, SameHistroyJlOddsActivity.class, b);
        }
    }

}
