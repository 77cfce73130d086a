/*
 * Lists company names from a list held by reference since construction. Each row's look depends on
 * info.isSel: selected rows get a dark background with white text, and the others get a
 * transparent background with grey text. A change to isSel shows only after the list is redrawn,
 * for example through notifyDataSetChanged.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lottery.model.LetgoalModel.LetgoalInfo;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

// 公司列表
public class LetgoalCompanyAdapter extends BaseAdapter {

    private class ViewHolder {
        public TextView nameView;
    }

    private ArrayList<LetgoalInfo> infos;
    private LayoutInflater inflater;

    public LetgoalCompanyAdapter(Context c, ArrayList<LetgoalInfo> infos) {
        this.infos = infos;
        this.inflater = LayoutInflater.from(c);
    }

    public int getCount() {
        // A null list is treated as empty.
        return infos == null ? 0 : infos.size();
    }

    public Object getItem(int position) {
        return infos.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View itemView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (itemView == null) {
            viewHolder = new ViewHolder();
            itemView = this.inflater.inflate(R.layout.item_letgoal_company, null);
            viewHolder.nameView = (TextView) itemView.findViewById(R.id.tv1);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }

        LetgoalInfo info = infos.get(position);
        viewHolder.nameView.setText("" + info.Name);
        // Both branches set the background and the text colour, because a recycled row may keep
        // the other state's styling. 0x00ffffff has alpha 0, so it is fully transparent.
        if(info.isSel) {
            viewHolder.nameView.setBackgroundColor(0xff323443);
            viewHolder.nameView.setTextColor(0xffffffff);
        } else {
            viewHolder.nameView.setBackgroundColor(0x00ffffff);
            viewHolder.nameView.setTextColor(0xff9193a2);
        }

        return itemView;
    }

}
