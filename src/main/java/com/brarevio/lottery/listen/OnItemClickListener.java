package com.brarevio.lottery.listen;

import android.view.View;

/**
 * Item click that carries the clicked view, an id and a url.
 */
public interface OnItemClickListener{

    /**
     * 点击
     * @param view
     * @param id
     * @param url
     */
    void onItemClick(View view, String id, String url);
}
