/*
 * Paged list of past draws for the game code in the fragment arguments, loaded lazily. A refresh
 * requests page 1, and load-more requests pageNumber + 1. fillData takes pageNumber from the
 * response's pn when l > 0 and appends the items, and hasMore keeps paging while the last response
 * had l > 0.
 */
package com.brarevio.lottery.function.lottery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.ApiServices;

import com.brarevio.lottery.function.base.RecyclerViewBaseFragment;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.lotteryopen.LotteryOpenListModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 往期开奖
 */
public class LotteryOpenListFragment extends RecyclerViewBaseFragment<BaseDataModel<LotteryOpenListModel>, LotteryOpenListAdapter> {
    /**
     * Last page number reported by the server; starts at 1 to match the first request.
     */
    private int pageNumber = 1;

    public LotteryOpenListFragment() {
    }

    public static LotteryOpenListFragment newInstance(String gamecode) {
        LotteryOpenListFragment f = new LotteryOpenListFragment();
        Bundle args = new Bundle();
        args.putString("gamecode", gamecode);
        f.setArguments(args);
        return f;
    }

    private String getGameCode(){
        // An empty string when the fragment has no arguments.
        return  getArguments() != null ?
                getArguments().getString("gamecode", "") : "";
    }


    @Override
    public Call<BaseDataModel<LotteryOpenListModel>> createRequest() {
        return ApiServices.INSTANCE.getNetworkServiceInterface().getGameList(getGameCode(), 1);
    }

    @Override
    public LotteryOpenListAdapter createAdapter() {
        return new LotteryOpenListAdapter(getActivity());
    }

    @Override
    public Call<BaseDataModel<LotteryOpenListModel>> createMoreRequest() {
        // With pageNumber 3 this requests page 4.
        return ApiServices.INSTANCE.getNetworkServiceInterface().getGameList(getGameCode(), pageNumber + 1);
    }

    @Override
    protected boolean isLazyLoad() {
        // Tells the base class to defer loading until the fragment is shown.
        return true;
    }

    @Override
	public void fillData(Response<BaseDataModel<LotteryOpenListModel>> response, boolean isLoadMore) {
		BaseDataModel<LotteryOpenListModel> mode = response.body();
		LotteryOpenListModel model = (mode != null) ? mode.model : null;

		if (mode != null && model != null) {
			AppUtil.saveAdditionInfo(mode.addition);

            if(model.l > 0) {
                // l > 0 means the response carried items; pn then becomes the current page, so pn
                // = 2 makes the next load-more ask for page 3.
                pageNumber = model.pn;
            }

            // Items are appended; fillData clears nothing itself.
            adapter.addAll(model.getItemList(getGameCode()));

            if (adapter.getCount() == 0) {
                showEmptyView();
            }
		} else {
			if (isVisible()) {
				ToastUtil.showGetDataError(getActivity());
			}
		}
	}

	@Override
	public boolean hasMore(Response<BaseDataModel<LotteryOpenListModel>> response) {
		// Paging continues only while the last response reported l > 0.
		return response.body().model != null && response.body().model.l > 0;
	}

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }
}
