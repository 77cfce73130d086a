/*
 * Binds a list of match event models to timeline rows, each showing the event's minute in the
 * middle and a player name plus icon on either the home or the away side. getView picks the side
 * from isHomeTeam and chooses the icon from the event Kind. It shows a start marker on the first
 * row and, when enabled at construction, an end marker on the last. Rows are recycled through a
 * holder stored in the view tag, so every visibility and text color is set anew on each bind.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.lottery.model.BifenzhiboJzDetailInfoModel;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class DetailEventAdapter extends BaseAdapter {
    private ArrayList<BifenzhiboJzDetailInfoModel> items;
    private LayoutInflater inflater;
    /**
     * Affects only the last row's end marker; getView reads it on each bind, so a change shows
     * after the next rebind.
     */
    public boolean showLastMarker = false;
    public int textColor;
    public int grayColor;

    public DetailEventAdapter(Context context, ArrayList<BifenzhiboJzDetailInfoModel> colItems, boolean showLastMarker) {
        this.items = colItems;
        this.showLastMarker = showLastMarker;
        inflater = LayoutInflater.from(context);
        // Both colors are resolved once here; textColor is the normal name color, and grayColor
        // replaces it only for Kind 5.
        textColor = context.getResources().getColor(R.color.color_balck_404141);
        grayColor = context.getResources().getColor(R.color.color_gray_898989);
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
        DetailViewHolder vh;
        if (convertView == null) {
            vh = new DetailViewHolder();
            convertView = inflater.inflate(R.layout.item_jcbifenzhibo_detail, null);
            vh.homeText = (TextView) convertView.findViewById(R.id.tv1);
            vh.timeText = (TextView) convertView.findViewById(R.id.tv2);
            vh.awayText = (TextView) convertView.findViewById(R.id.tv3);

            vh.homeIcon = (ImageView) convertView.findViewById(R.id.img1);
            vh.awayIcon = (ImageView) convertView.findViewById(R.id.img2);

            vh.startMarker = convertView.findViewById(R.id.start);
            vh.endMarker = convertView.findViewById(R.id.end);

            convertView.setTag(vh);
        }
        else {
            vh = (DetailViewHolder) convertView.getTag();
        }

        //控制 marker显示与否
        if(position == 0){
            vh.startMarker.setVisibility(View.VISIBLE);
        }
        else{
            vh.startMarker.setVisibility(View.GONE);
        }

        // Both markers are set on every path because a recycled row keeps the visibility from its
        // earlier position; in a one-item list, both markers show on the same row when
        // showLastMarker is true.
        if(position == items.size() - 1){
            if(showLastMarker){
                vh.endMarker.setVisibility(View.VISIBLE);
            }
            else{
                vh.endMarker.setVisibility(View.GONE);
            }
        }
        else{
            vh.endMarker.setVisibility(View.GONE);
        }

        // Reset to the normal color first, since a recycled row last bound to a Kind 5 event would
        // otherwise stay gray.
        vh.homeText.setTextColor(textColor);
        vh.awayText.setTextColor(textColor);

        BifenzhiboJzDetailInfoModel model = items.get(position);

        // A Time of 37 shows as 37'.
        vh.timeText.setText(model.Time + "'");

        // Only one side is filled; the other side's text and icon go INVISIBLE rather than GONE,
        // so they keep their space in the row.
        if(model.isHomeTeam) {
            vh.homeText.setVisibility(View.VISIBLE);
            vh.homeIcon.setVisibility(View.VISIBLE);

            vh.awayText.setVisibility(View.INVISIBLE);
            vh.awayIcon.setVisibility(View.INVISIBLE);

            // PlayName is trimmed before display, so it must be non-null for every model.
            vh.homeText.setText("" + model.PlayName.trim());

            vh.homeIcon.setVisibility(View.VISIBLE);

            // Kind values 1 to 5, 7 to 9 and 11 each select a drawable, and only Kind 5 also grays
            // the name; any other value, such as 6 or 10, reaches the last branch and hides the
            // icon.
            if(model.Kind == 1){
                vh.homeIcon.setImageResource(R.drawable.bifenzhibo_jinqiu);
            }
            else if(model.Kind == 2){
                vh.homeIcon.setImageResource(R.drawable.bifenzhibo_redcard);
            }
            else if(model.Kind == 3){
                vh.homeIcon.setImageResource(R.drawable.bifenzhibo_yellowcard);
            }
            else if(model.Kind == 4){
                vh.homeIcon.setImageResource(R.drawable.bifenzhibo_shangchang);
            }
            else if(model.Kind == 5){
                vh.homeIcon.setImageResource(R.drawable.bifenzhibo_xiachang);
                vh.homeText.setTextColor(grayColor);
            }
            else if(model.Kind == 7){
                vh.homeIcon.setImageResource(R.drawable.bifenzhibo_dianqiu);
            }
            else if(model.Kind == 8){
                vh.homeIcon.setImageResource(R.drawable.bifenzhibo_wulong);
            }
            else if(model.Kind == 9){
                vh.homeIcon.setImageResource(R.drawable.bifenzhibo_lianghaungyihong);
            }
            else if(model.Kind == 11){
                vh.homeIcon.setImageResource(R.drawable.bifenzhibo_huanren);
            }
            else{
                vh.homeIcon.setImageResource(R.drawable.bifenzhibo_jinqiu);
                vh.homeIcon.setVisibility(View.INVISIBLE);
            }
        }
        else {
            vh.homeText.setVisibility(View.INVISIBLE);
            vh.homeIcon.setVisibility(View.INVISIBLE);

            vh.awayText.setVisibility(View.VISIBLE);
            vh.awayIcon.setVisibility(View.VISIBLE);

            vh.awayText.setText("" + model.PlayName.trim());

            vh.awayIcon.setVisibility(View.VISIBLE);

            // Same Kind-to-drawable mapping as the home branch, applied to the away icon and text.
            if(model.Kind == 1){
                vh.awayIcon.setImageResource(R.drawable.bifenzhibo_jinqiu);
            }
            else if(model.Kind == 2){
                vh.awayIcon.setImageResource(R.drawable.bifenzhibo_redcard);
            }
            else if(model.Kind == 3){
                vh.awayIcon.setImageResource(R.drawable.bifenzhibo_yellowcard);
            }
            else if(model.Kind == 4){
                vh.awayIcon.setImageResource(R.drawable.bifenzhibo_shangchang);
            }
            else if(model.Kind == 5){
                vh.awayIcon.setImageResource(R.drawable.bifenzhibo_xiachang);
                vh.awayText.setTextColor(grayColor);
            }
            else if(model.Kind == 7){
                vh.awayIcon.setImageResource(R.drawable.bifenzhibo_dianqiu);
            }
            else if(model.Kind == 8){
                vh.awayIcon.setImageResource(R.drawable.bifenzhibo_wulong);
            }
            else if(model.Kind == 9){
                vh.awayIcon.setImageResource(R.drawable.bifenzhibo_lianghaungyihong);
            }
            else if(model.Kind == 11){
                vh.awayIcon.setImageResource(R.drawable.bifenzhibo_huanren);
            }
            else{
                vh.homeIcon.setImageResource(R.drawable.bifenzhibo_jinqiu);
                // An unlisted Kind leaves the away icon invisible, so only the name and the minute
                // show.
                vh.awayIcon.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Caches the seven child views found at inflation so rebinding skips findViewById.
     */
    private class DetailViewHolder {
        public TextView homeText;
        public TextView awayText;
        public TextView timeText;
        public ImageView homeIcon;
        public ImageView awayIcon;
        public View startMarker;
        public View endMarker;
    }
}
