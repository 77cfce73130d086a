/*
 * Shows one row per StandardInfo and hands each row, together with the first row and a shared
 * highlight index, to a StandardView. Tapping a row's change or history text opens a detail
 * screen. The list arrives later through setInfos, and the schedule id from the constructor or
 * setScheduleId travels in every launch bundle.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lottery.model.StandardModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class StandardAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private ArrayList<StandardModel.StandardInfo> infos;
    private LayoutInflater inflater;
    private String scheduleId;// 赛程Id
    /**
     * Shared by all rows and passed to each StandardView; setHighlightIndex redraws the list after
     * changing it.
     */
    private int highlightIndex = 0; // 高亮选中index

    public StandardAdapter(Context context, String scheduleId) {
        new DecimalFormat("0.00");
        new DecimalFormat("0.0");
        this.context = context;
        this.scheduleId = scheduleId;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置高亮index
     */
    public void setHighlightIndex(int index) {
        highlightIndex = index;
        notifyDataSetChanged();
    }

    public void setScheduleId(String id) {
        // No redraw is triggered, because the id is only read when a tap launches a screen.
        this.scheduleId = id;
    }

    public void setInfos(ArrayList<StandardModel.StandardInfo> infos) {
        this.infos = infos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // infos stays null until setInfos is called, so a zero count keeps getView from running
        // before then.
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StandardHolder holder = null;
        if (convertView == null) {
            holder = new StandardHolder();
            convertView = inflater.inflate(R.layout.item_standard, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv1);
            holder.countryView = (TextView) convertView.findViewById(R.id.tvC);
            holder.standardView = (StandardView) convertView.findViewById(R.id.standardView);
            holder.changeView = (TextView) convertView.findViewById(R.id.tv8);
            holder.historyView = (TextView) convertView.findViewById(R.id.tv9);
            holder.lineView = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (StandardHolder) convertView.getTag();
        }

        // Row 0 hides the change and history links and the line view, while other rows show them.
        // Both sets are applied because rows are recycled.
        if (position == 0) {
            holder.changeView.setVisibility(View.GONE);
            holder.historyView.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.changeView.setVisibility(View.VISIBLE);
            holder.historyView.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
        }
        StandardModel.StandardInfo sd = infos.get(position);
        // A zero or negative current value is replaced by the matching First value. This writes
        // into the shared StandardInfo, so later reads and the bundle built in onClick see the
        // filled value.
        if (sd.Win <= 0) {
            sd.Win = sd.FirstWin;
        }
        if (sd.Standoff <= 0) {
            sd.Standoff = sd.FirstStandoff;
        }
        if (sd.Lose <= 0) {
            sd.Lose = sd.FirstLose;
        }

        holder.nameView.setText(sd.Name + "");

        // A null or blank Country hides its view rather than showing empty parentheses.
        if (sd.Country == null || sd.Country.trim().length() == 0) {
            holder.countryView.setVisibility(View.GONE);
        } else {
            holder.countryView.setText("(" + sd.Country + ")");
            holder.countryView.setVisibility(View.VISIBLE);
        }

        // The tag carries the row's info to onClick, and the adapter itself listens on both links.
        holder.changeView.setTag(sd);
        holder.historyView.setTag(sd);
        holder.changeView.setOnClickListener(this);
        holder.historyView.setOnClickListener(this);

        // infos.get(0) is passed to every row as the second argument, including row 0 itself.
        holder.standardView.setData(sd, infos.get(0), highlightIndex);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        StandardModel.StandardInfo si = (StandardModel.StandardInfo) v.getTag();
        Bundle bundle = new Bundle();
        // Only tv8 and tv9 get this listener, so the else branch handles tv9. It adds OddsId as a
        // string, which the tv8 launch does not carry.
        if (id == R.id.tv8) {// 变化
            bundle.putString("scheduleId", scheduleId);
            bundle.putInt("companyId", si.CompanyId);
            bundle.putInt("flag", 2);
            bundle.putString("Name", si.Name);
            bundle.putSerializable("infos", infos);
            AppUtil.openActivity(context, OddsChangeActivity.class, bundle);
        } else {
            bundle.putString("scheduleId", scheduleId);
            bundle.putString("oddsId", si.OddsId + "");
            bundle.putInt("companyId", si.CompanyId);
            bundle.putInt("flag", 2);
            bundle.putString("Name", si.Name);
            bundle.putSerializable("infos", infos);
            AppUtil.openActivity(context, SameHistroyOddsActivity.class, bundle);
        }

    }

    private class StandardHolder {
        public TextView nameView;
        public TextView countryView;
        public TextView changeView;
        public TextView historyView;
        public StandardView standardView;
        public View lineView;
    }

}
