package com.brarevio.lottery.listen;

import com.brarevio.lottery.model.BallChooseItemModel;

/**
 * Ball picking; canSelect is asked before onSelected reports the choice.
 */
public interface BallSelectListener {

    /**
     * 是否可选
     * @param item
     */
    boolean canSelect(BallChooseItemModel item);

    /**
     * 选中
     * @param item
     */
    void onSelected(BallChooseItemModel item);
}
