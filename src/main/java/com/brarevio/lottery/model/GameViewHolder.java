/*
 * Holds one row's name views together with its GameModel and position; it has no behavior of its
 * own.
 */
package com.brarevio.lottery.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class GameViewHolder {
    public View hGameNameLv;
    public ImageView hGameNameImg;
    public TextView hGameNameTv;
    public View hGameNameLine;
    public GameModel gameModel;
    public int position;
}
