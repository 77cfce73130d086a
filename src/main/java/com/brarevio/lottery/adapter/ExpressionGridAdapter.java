/*
 * Fills a grid with one square ImageView per list entry, looking up each entry as a drawable
 * resource name in the app's own package.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * A grid of emoticon images, each item the drawable name of one emoticon (or of the delete key).
 */
public class ExpressionGridAdapter extends ArrayAdapter<String> {

    public ExpressionGridAdapter(Context context, int textViewResourceId, List<String> names) {
        super(context, textViewResourceId, names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only an ImageView is reused; any other recycled view, or none at all, gets a fresh
        // ImageView.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        // Converts 32 dp to pixels, truncating: density 2.0 gives 64, and density 1.5 gives 48.
        int size = (int) (32 * getContext().getResources().getDisplayMetrics().density);
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        // getIdentifier returns 0 when no drawable carries the item's name.
        image.setImageResource(getContext().getResources().getIdentifier(getItem(position), "drawable", getContext().getPackageName()));
        return image;
    }
}
