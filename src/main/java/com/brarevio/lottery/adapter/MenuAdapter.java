/*
 * Shows an array of strings as a simple menu, one text row per element; setItems swaps the array
 * and redraws.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lotteryman.R;

public class MenuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * May be null, which getCount reports as zero rows.
     */
    private String[] items = null;

    public MenuAdapter(Context context, String[] items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(String[] items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(items != null){
            return items.length;
        }
        return 0;
    }

    @Override
    public String getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private class MenuHolder {
        public TextView nameTv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        MenuHolder holder;
        if (convertView == null) {
            holder = new MenuHolder();
            convertView = inflater.inflate(R.layout.item_usercenter_menu, null);
            holder.nameTv = (TextView)convertView.findViewById(R.id.nameTv);
            convertView.setTag(holder);
        }
        else {
            holder = (MenuHolder)convertView.getTag();
        }
        holder.nameTv.setText(items[position]);
        return convertView;
    }
}
