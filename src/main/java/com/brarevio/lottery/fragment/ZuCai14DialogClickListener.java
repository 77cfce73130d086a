/*
 * Handles a pick from a list dialog. It clears the fragment's match list, shows its loading dialog
 * and requests ZuCai14 game data for the chosen entry. A successful result goes to the fragment's
 * bindPlanData, together with the inflater captured at construction.
 */
package com.brarevio.lottery.fragment;

import android.content.DialogInterface;
import android.view.LayoutInflater;

import app.api.ApiServices;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.SoccerBet310Model;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

class ZuCai14DialogClickListener implements DialogInterface.OnClickListener {
    final SoccerBet310Fragment fragment;
    final CharSequence[] items;
    final LayoutInflater layoutInflater;

    ZuCai14DialogClickListener(SoccerBet310Fragment soccerbet310fragment, CharSequence[] acharsequence, LayoutInflater layoutinflater) {
        this.fragment = soccerbet310fragment;
        this.items = acharsequence;
        this.layoutInflater = layoutinflater;

    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Rows from the previous choice are removed at once, before any response arrives.
        this.fragment.binding.matchList.removeAllViews();
        this.fragment.loadingDialog.show();
        // The text of the entry at index i is sent as the request parameter. Failures are
        // printed and close the loading dialog.
        ApiServices.INSTANCE.getNetworkServiceInterface().getGameBySecondType("ZuCai14", this.items[i].toString()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseDataModel<SoccerBet310Model>>() {

            @Override
            public void accept(BaseDataModel<SoccerBet310Model> basedatamodel) {
                fragment.bindPlanData(basedatamodel, layoutInflater);
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                fragment.loadingDialog.dismiss();
            }
        });
        // The picker closes as soon as the request is started; progress is then shown only through
        // the loading dialog and the callbacks above.
        dialoginterface.dismiss();
    }
}
