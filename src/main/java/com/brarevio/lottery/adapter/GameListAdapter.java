/*
 * Binds GameModel entries to item_game rows, one row per entry in the list passed to the
 * constructor. getView inflates a row only when the list view offers no recycled one, caches the
 * row's child views in a GameViewHolder stored as the view's tag, then sets the name text. It also
 * records the bound model and position on the holder, so code that reads the tag later knows which
 * game a row shows.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.GameViewHolder;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class GameListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list object itself is kept, so entries the caller adds show up once
     * notifyDataSetChanged is called.
     */
    private ArrayList<GameModel> games;

    public GameListAdapter(Context context, ArrayList<GameModel> games) {
        this.context = context;
        this.games = games;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameViewHolder holder;
        // A recycled row already carries its holder in the tag, so child views are looked up only
        // once per inflated row.
        if (convertView == null) {
            holder = new GameViewHolder();
            convertView = inflater.inflate(R.layout.item_game, null);
            holder.hGameNameLv = convertView.findViewById(R.id.hGameNameLv);
            holder.hGameNameImg = (ImageView) convertView.findViewById(R.id.hGameNameImg);
            holder.hGameNameTv = (TextView) convertView.findViewById(R.id.hGameNameTv);
            holder.hGameNameLine = convertView.findViewById(R.id.hGameNameLine);
            convertView.setTag(holder);
        } else {
            holder = (GameViewHolder) convertView.getTag();
        }
        GameModel game = games.get(position);
        String gameName = game.gameName;
        // Two game codes get a fixed display label in place of the model's gameName, and every
        // other code keeps gameName. equals is called on gameCode, so it must not be null.
        if( game.gameCode.equals("Sporttrey305")){
            gameName = "竞足";
        }else if( game.gameCode.equals("Sporttrey310") ){
            gameName = "竞篮";
        }

        holder.hGameNameTv.setText(gameName);

        // Overwritten on each bind, so a recycled row's holder always refers to the game it
        // currently shows.
        holder.gameModel = game;
        holder.position = position;

        return convertView;
    }

    public void setSelectedPosition(int position) {
    }
}
