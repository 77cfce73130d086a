/*
 * A list adapter for live play-by-play entries. It starts with an empty list, and prependDetails
 * puts each new batch at the top. Each row shows the period and clock, the score as guest-home,
 * and the entry's text, with an optional bracketed prefix chosen by the entry's type (1 or 2).
 * Changing either prefix redraws the list.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lottery.model.LanQiuScheduleDetail;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class LanQiuLiveAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Caches the three text views of an inflated row so recycled rows skip findViewById.
     */
    private class ViewHolder {
        public TextView timeView;
        public TextView scoreView;
        public TextView detailView;
    }

    // 携带的数据
    private ArrayList<LanQiuScheduleDetail> details = null;
    private String typeTwoPrefix = "";
    private String typeOnePrefix = "";
    private LayoutInflater inflater;

    public LanQiuLiveAdapter(Context c) {
        details = new ArrayList<LanQiuScheduleDetail>();
        this.inflater = LayoutInflater.from(c);
    }
    
    public void prependDetails(ArrayList<LanQiuScheduleDetail> details){
    	// Inserts the batch in its given order ahead of all existing entries, so the newest batch
    	// ends up first. A null argument makes ArrayList.addAll throw NullPointerException.
    	this.details.addAll(0, details);
        notifyDataSetChanged();
    }

    public void setTypeTwoPrefix(String prefix) {
        this.typeTwoPrefix = prefix;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(details!=null) {
            return details.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        LanQiuScheduleDetail detail;
        final ViewHolder viewHolder;
        if (itemView == null) {
            viewHolder = new ViewHolder();
            itemView = this.inflater.inflate(R.layout.item_lanqiu_zhibo, null);
            viewHolder.timeView = (TextView) itemView.findViewById(R.id.tv1);
            viewHolder.scoreView = (TextView) itemView.findViewById(R.id.tv2);
            viewHolder.detailView = (TextView) itemView.findViewById(R.id.tv3);
            // The holder is stored on the row so the else branch can reuse it when the list
            // recycles this view.
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }

        detail = details.get(position);

        // States 1 to 4 are shown as regular periods. Larger states count overtime periods from 1,
        // so state 6 shows overtime period 2.
        if(detail.state<=4) {
            viewHolder.timeView.setText("第"+detail.state+"节 " + detail.time);
        } else {
            viewHolder.timeView.setText("加时赛第"+(detail.state-4)+"节 " + detail.time);
        }
        viewHolder.scoreView.setText("比分 " + detail.guestscore + "-" + detail.homescore);
        // The prefix is only added when it is non-empty and the type matches. Any other type shows
        // the raw text. String concatenation turns a null detail into the text "null".
        if (detail.type == 1) {
            if(typeOnePrefix!=null&&typeOnePrefix.length()>0) {
                viewHolder.detailView.setText("[" + typeOnePrefix + "] " + detail.detail);
            } else {
                viewHolder.detailView.setText(""+detail.detail);
            }

        } else if (detail.type == 2) {
            if(typeTwoPrefix!=null&&typeTwoPrefix.length()>0) {
                viewHolder.detailView.setText("[" + typeTwoPrefix + "] " + detail.detail);
            } else {
                viewHolder.detailView.setText(""+detail.detail);
            }
        } else {
            viewHolder.detailView.setText(""+detail.detail);
        }

        return itemView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public void setTypeOnePrefix(String prefix) {
        this.typeOnePrefix = prefix;
        notifyDataSetChanged();
    }

}
