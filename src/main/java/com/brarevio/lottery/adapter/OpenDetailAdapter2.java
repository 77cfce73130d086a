/*
 * Lists prize rows, each with a prize name, a bet count and an amount. Counts and amounts are
 * formatted with the default-locale NumberFormat. Only the first row shows the header block and
 * top line. The list passed in is kept by reference, so later changes to it show up on the next
 * redraw.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.OpenDetailItemModel;
import com.brarevio.lotteryman.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class OpenDetailAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<OpenDetailItemModel> items;

    /**
     * The list is not copied; getCount and getView read the caller's list directly.
     */
    public OpenDetailAdapter2(Context context, ArrayList<OpenDetailItemModel> items)
    {
        inflater = LayoutInflater.from(context);
        this.items = items;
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

    /**
     * Default-locale formatting, so grouping follows the device locale; 1234567 shows as
     * "1,234,567" in an English locale.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is built once per inflated row and then reused through the view's tag.
        OpenDetailHolder holder;
        if(convertView == null)
        {
            holder = new OpenDetailHolder();
            convertView = inflater.inflate(R.layout.item_opendetail_new, null);
            holder.topLayout = (LinearLayout)convertView.findViewById(R.id.top);
            holder.topLine = (View) convertView.findViewById(R.id.topLine);
            holder.prizeTv = (TextView)convertView.findViewById(R.id.tv1);
            holder.betsTv = (TextView)convertView.findViewById(R.id.tv2);
            holder.amountTv = (TextView)convertView.findViewById(R.id.tv3);

            convertView.setTag(holder);
        }
        else
        {
            holder = (OpenDetailHolder)convertView.getTag();
        }
        OpenDetailItemModel model = items.get(position);
        //设置第一行
        if(position == 0)
        {
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.topLine.setVisibility(View.VISIBLE);
        }
        else
        {
            // Both branches set visibility, so a recycled row that was once the first row does not
            // keep the header.
            holder.topLayout.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.GONE);
        }
        holder.prizeTv.setText(model.prize);
        // Bets and amount go through the shared formatter, while the prize name is shown as-is.
        holder.betsTv.setText(numberFormat.format(model.bets));
        holder.amountTv.setText(numberFormat.format(model.amount));
        return convertView;
    }

    private class OpenDetailHolder{
        public LinearLayout topLayout;
        public View topLine;
        public TextView prizeTv, betsTv, amountTv;
    }
}
