/*
 * Positive-button handler for the unfollow dialog. It passes the member id and "0" to the
 * DarenToolView's doFollow, and the FavRemoveListener set on that tool view handles the result.
 */
package com.brarevio.lottery.adapter;

import android.content.DialogInterface;

import com.brarevio.lottery.model.FavlistModel;
import com.brarevio.lottery.view.DarenToolView;

/**
 * 取消关注侦听
 */
class UnfollowClickListener implements DialogInterface.OnClickListener{
    final DarenToolView toolView;
    final FavlistModel model;

    UnfollowClickListener(FansAdapter adapter, DarenToolView darenToolView, FavlistModel favlistModel){
        this.toolView = darenToolView;
        this.model = favlistModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        toolView.doFollow(model.memberid, "0");
    }
}
