/*
 * Does nothing on click; FansAdapter passes it as the unfollow dialog's cancel button.
 */
package com.brarevio.lottery.adapter;

import android.content.DialogInterface;

/**
 * 取消关注对话框的空点击侦听
 */
class EmptyDialogListener implements DialogInterface.OnClickListener{
    EmptyDialogListener(FansAdapter adapter){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
