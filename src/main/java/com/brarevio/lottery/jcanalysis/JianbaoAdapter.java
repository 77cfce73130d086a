/*
 * Lists a string array in item_jianbao rows, skipping element 0 and numbering the rest from 1.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lotteryman.R;

public class JianbaoAdapter extends BaseAdapter {

    private String[] items;
    private LayoutInflater inflater;

    public JianbaoAdapter(Context context, String[] items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Element 0 is never shown, so the count is one less than the array length; a null array
        // gives 0.
        return items!=null?items.length-1:0;
    }

    @Override
    public Object getItem(int position) {
        return items[position+1];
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
            convertView = inflater.inflate(R.layout.item_jianbao, null);
            holder.itemText = (TextView) convertView.findViewById(R.id.tv1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position p shows items[p+1] after the number p+1, e.g. position 0 shows "1 " and then
        // items[1].
        holder.itemText.setText((position+1) + " " + items[position+1]);

        return convertView;
    }

    private class ViewHolder {
        public TextView itemText;
    }
}
