/*
 * Shows a list of choice items, each with a display text and a selected flag. Selected items get
 * one background and text colour, the others get a second pair. setItems copies the given entries
 * into the adapter's own list and redraws. The overridden notifyDataSetChanged calls the optional
 * OnCloseListener before each redraw, so every setItems call, and every redraw asked for from
 * outside, tells the listener first.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.listen.OnCloseListener;
import com.brarevio.lottery.model.BallChooseItemModel;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class BallChooseAdapter extends BaseAdapter {

    /**
     * The adapter's own list; setItems copies the entries, so adding or removing in the caller's
     * list has no effect until setItems is called again. Changing isSel on a shared model and then
     * calling notifyDataSetChanged does show up.
     */
    private ArrayList<BallChooseItemModel> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Both text colours are read from resources once, in the constructor.
     */
    private int colorWhite;
    private int colorBlack;
    private OnCloseListener listener;

    public BallChooseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        colorWhite = context.getResources().getColor(R.color.color_white_ffffff);
        colorBlack = context.getResources().getColor(R.color.color_balck_404141);
    }

    public void setItems(ArrayList<BallChooseItemModel> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // The holder is stored in the tag of each newly inflated row and read back for recycled
        // rows.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shuzicai_playcode_1opt, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BallChooseItemModel model = items.get(i);
        LinearLayout itemPnl = (LinearLayout) holder.findView(R.id.itemPnl);
        TextView infoTv = (TextView) holder.findView(R.id.infoTv);
        infoTv.setText(model.textStr);
        // Background and text colour both follow isSel, so every bind resets both and recycled
        // rows show the current state.
        infoTv.setBackgroundResource(model.isSel ? R.drawable.btn_round_orange_unsel : R.drawable.btn_round_gray_unsel);
        infoTv.setTextColor(model.isSel ? colorWhite : colorBlack);
        // The panel carries textStr2 as its tag, so code holding only the view can read that
        // value.
        itemPnl.setTag(model.textStr2);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The listener runs before the base class redraws the list; with no listener set, only the
        // redraw happens.
        if(listener != null)
        {
            listener.onClose();
        }
        super.notifyDataSetChanged();
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }
}
