/*
 * Sends a row's push choice to setRecommendMessageConfig as the item's memberid with "1" for on
 * and "0" for off. On success, SwitchPushCallback stores the new state in the row model. On error,
 * the switch is flipped back on the view's thread and a network-error toast is shown.
 */
package com.brarevio.lottery.fragment;

import app.api.ApiServices;

import com.brarevio.lottery.model.FavlistModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.uitl.ToastUtil;
import com.suke.widget.SwitchButton;

class PushSwitchListener implements SwitchButton.OnCheckedChangeListener {
    /**
     * The row model captured when the row was bound; SwitchPushCallback reads it through this
     * field.
     */
    final RecyclerViewBaseModel model;

    PushSwitchListener(PushMasterListFragment.MasterItemHolder master_item_holder, RecyclerViewBaseModel model) {
        this.model = model;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        ApiServices.INSTANCE.getNetworkServiceInterface().setRecommendMessageConfig(((FavlistModel) model.getData()).memberid, isChecked ? "1" : "0")
                .subscribe(new SwitchPushCallback(this, isChecked),
                        e -> {
                            e.printStackTrace();
                            // The switch goes back with the effect off, so no change is reported
                            // and no new request is sent.
                            view.post(() -> {
                                view.setEnableEffect(false);
                                view.setChecked(!isChecked);
                                view.setEnableEffect(true);
                                ToastUtil.showNetworkError(view.getContext());
                            });
                        });
    }
}
