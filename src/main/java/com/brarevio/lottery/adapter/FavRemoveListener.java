/*
 * Callback handed to a DarenToolView during an unfollow. Only onComplete acts: it removes its
 * model from the adapter's list.
 */
package com.brarevio.lottery.adapter;

import com.brarevio.lottery.listen.ReviewCallback;
import com.brarevio.lottery.model.FavlistModel;
import com.brarevio.lottery.model.ReviewModel;

/**
 * 关注列表删除侦听器
 */
class FavRemoveListener implements ReviewCallback {
    final FansAdapter adapter;
    final FavlistModel model;

    FavRemoveListener(FansAdapter adapter, FavlistModel favlistModel){
        this.adapter = adapter;
        this.model = favlistModel;
    }
    @Override
    public void onError(String msg) {

    }

    @Override
    public void onResult(Boolean isLoadMore, int page, int viewType) {

    }

    @Override
    public void onToggle(int type, boolean isOpen) {

    }

    @Override
    public void onSelect(int type) {

    }

    @Override
    public void onReview(int type, ReviewModel bean) {

    }

    /**
     * List.remove drops the first element equal to model, using identity unless FavlistModel
     * overrides equals. The view then refreshes.
     */
    @Override
    public void onComplete() {
        //当成功取消关注时,同时进行列表中的刷新
        adapter.items.remove(model);
        adapter.notifyDataSetChanged();
    }
}
