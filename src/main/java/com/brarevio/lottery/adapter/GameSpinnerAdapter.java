/*
 * Fills a spinner-style list with game names. The entry at index selected is drawn in
 * selectedColor and all the others in normalColor. setItems copies the list and sets the highlight
 * in one call, and setSelected moves the highlight alone; both redraw. setBgRes only changes the
 * background resource that later binds use.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.GameModel;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class GameSpinnerAdapter extends BaseAdapter {

    private ArrayList<GameModel> items = new ArrayList<>();
    /**
     * Index into items; 0 highlights the first entry, and an index outside the list highlights
     * nothing.
     */
    private int selected = 0;
    private int selectedColor = 0;
    private int normalColor = 0;
    private LayoutInflater inflater;
    private int bgRes;

    public GameSpinnerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        selectedColor = context.getResources().getColor(R.color.second_theme_color);
        normalColor = context.getResources().getColor(R.color.color_gray_898989);
        // Default row background resource, replaceable through setBgRes.
        bgRes = R.color.alpha;
    }

    public void setItems(ArrayList<GameModel> items, int selected) {
        this.items.clear();
        this.items.addAll(items);
        this.selected = selected;

        notifyDataSetChanged();
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GameModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_edit_article_game_spinner, null);
            holder= new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        RelativeLayout itemPnl = (RelativeLayout) holder.findView(R.id.itemPnl);
        TextView infoTv1 = (TextView) holder.findView(R.id.infoTv1);
        View topLine = holder.findView(R.id.topLine);
        // Only the first row shows the top divider; it is set on every bind so a recycled view
        // never keeps it.
        topLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        itemPnl.setBackgroundResource(bgRes);
        infoTv1.setText(items.get(position).gameName);
        // The colour comes only from comparing the position with selected; GameModel holds no
        // selection state.
        infoTv1.setTextColor(position == selected ? selectedColor : normalColor);
        return convertView;
    }

    /**
     * Does not redraw, so rows already drawn keep the old background until they are bound again,
     * for example after setItems or setSelected.
     */
    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }
}
