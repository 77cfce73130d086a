/*
 * Digit-game home page: it requests index data for its game code and can start from a prefetched
 * response passed in as JSON, which the base class treats as a reason not to auto-load.
 */
package com.brarevio.lottery.function.home;

import android.os.Bundle;

import app.api.ApiServices;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.recommend.IndexByNumberModel;
import com.brarevio.lotteryman.LotteryManApplication;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;

public class MainDigitFragment extends MainBaseFragment<IndexByNumberModel, HomeDigitAdapter> {

    public static MainDigitFragment newInstance(GameModel gameModel, BaseDataModel<IndexByNumberModel> data) {
        MainDigitFragment fragment = new MainDigitFragment();
        Bundle args = new Bundle();
        args.putParcelable("game_model", gameModel);
        // The response is stored as JSON under "datainfo" only when one was given. The presence of
        // that key alone switches auto-loading off in the base class.
        if (data != null) {
            args.putString("datainfo", LotteryManApplication.gson.toJson(data));
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Call<BaseDataModel<IndexByNumberModel>> createRequest() {
        return ApiServices.INSTANCE.getNetworkServiceInterface().getIndexByNumber(gameModel != null ? gameModel.gameCode : "");
    }

    @Override
    protected String initAdapter() {
        // This return value is the preference key under which the base class saves this page's
        // game code.
        return "cache_last_selected_tab_4_digit";
    }

    @Override
    protected void initRecyclerView() {
        if (getArguments().containsKey("datainfo")) {
            // The TypeToken keeps the generic type so Gson can rebuild BaseDataModel of
            // IndexByNumberModel, not a raw map.
            BaseDataModel<IndexByNumberModel> model = LotteryManApplication.gson.fromJson(getArguments().getString("datainfo"), new TypeToken<BaseDataModel<IndexByNumberModel>>() {
            }.getType());
            if (model != null) {
                adapter.addAll(model.model.getItemList(gameModel != null ? gameModel.gameCode : ""));
            }
        }
    }

    @Override
    public HomeDigitAdapter createAdapter() {
        return new HomeDigitAdapter(getActivity(), gameModel);
    }
}
