/*
 * Backs a list of day strings, drawing each row as one text cell whose background and text color
 * mark the entry equal to the currently selected string. setSelected and setShowSuffix change the
 * shared display state and call notifyDataSetChanged so that visible rows rebind. getView reuses
 * recycled rows through a holder kept in the view tag.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class DayListAdapter extends BaseAdapter {
    /**
     * The caller's list, held by reference; positions and item ids are plain indexes into it.
     */
    private ArrayList<String> items;
    private String selected;
    private LayoutInflater inflater;
    private boolean showSuffix;

    public DayListAdapter(Context context, String selected, ArrayList<String> colItems) {
        this.items = colItems;
        this.selected = selected;
        inflater = LayoutInflater.from(context);
    }

    public void setSelected(String selected){
        this.selected = selected;
        notifyDataSetChanged();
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
        DayViewHolder vh;
        if (convertView == null) {
            vh = new DayViewHolder();
            convertView = inflater.inflate(R.layout.item_jcbifenzhibo_day, null);
            vh.textView = (TextView) convertView.findViewById(R.id.tv1);
            convertView.setTag(vh);
        }
        else {
            vh = (DayViewHolder) convertView.getTag();
        }
        String text = items.get(position);
        // Every bind compares with equals against the row's raw text, so selected must be non-null
        // before the first bind, and duplicate strings all highlight.
        if(selected.equals(text)) {
            vh.textView.setBackgroundResource(R.drawable.league_item_hover);
            vh.textView.setTextColor(0xffd24c0a);
        }
        else {
            vh.textView.setBackgroundResource(R.drawable.playcode_itembg);
            vh.textView.setTextColor(0xff404141);
        }

        // The suffix "期" is only appended to the displayed text, so matching against selected
        // still uses the unsuffixed item.
        if(showSuffix){
            vh.textView.setText(text + "期");
        }
        else{
            vh.textView.setText(text);
        }

        return convertView;
    }

    public void setShowSuffix(boolean showSuffix){
        this.showSuffix = showSuffix;
        notifyDataSetChanged();
    }

    /**
     * Caches the single TextView found at inflation so rebinding skips findViewById.
     */
    private class DayViewHolder {
        public TextView textView;
    }
}
