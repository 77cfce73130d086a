package com.brarevio.lotteryman.activities;

import com.brarevio.lottery.model.Order2Model;

/**
 * Host of MasterRecordTabFragment pages: the fragment ends the refresh with refresh() and hands
 * the loaded order to showOrder.
 */
public abstract class MasterRecordAbstractActivity extends BaseActivity {

    public abstract void refresh();

    public abstract void showOrder(Order2Model model);
}
