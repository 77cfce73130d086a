/*
 * Builds the sports-lottery page on MainBaseFragment with a HomeCategoryAdapter. newInstance packs
 * the game model and an optional prefetched response into the arguments, and initRecyclerView
 * unpacks that JSON into the adapter. createRequest fetches the index for the game code and
 * selected tab, and fillData tags the adapter with that tab before the base class handles the
 * response. The grid layout gives each item type its own width out of four spans.
 */
package com.brarevio.lottery.function.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.ApiServices;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.recommend.IndexBySprotteryModel;
import com.brarevio.lotteryman.LotteryManApplication;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Response;

public class MainSportteryFragment extends MainBaseFragment<IndexBySprotteryModel, HomeCategoryAdapter> {

    @Override
    public Call<BaseDataModel<IndexBySprotteryModel>> createRequest() {
        // A missing game model sends an empty game code.
        return ApiServices.INSTANCE.getNetworkServiceInterface().getIndexBySprottery(gameModel != null ? gameModel.gameCode : "", selectedTab);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // span width of each item type in the 4-column grid
                try {
                    int size = adapter.getAllData() != null ? adapter.getAllData().size() : 0;
                    if (size > 0 && i < size) {
                        int itemType = adapter.getAllData().get(i).getItemType();
                        // Type 1100 takes 2 of 4 spans, so two fit in a row. Types 2, 2000 and
                        // 0x320 take 1, so four fit in a row. Every other type fills the whole
                        // row.
                        if (itemType == 1100) {
                            return 2;
                        }
                        if (itemType == 2) {
                            return 1;
                        }
                        if (itemType == 2000 || itemType == 0x320) {
                            return 1;
                        }
                        return 4;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Positions past the data, an empty or null list, and any exception all return 0
                // spans.
                return 0;
            }
        });
        return gridLayoutManager;
    }


    @Override
    protected String initAdapter() {
        return "cache_last_selected_tab_4_sport";
    }

    @Override
    protected void initRecyclerView() {
        // getArguments() must be non-null, so the fragment has to be created through newInstance.
        // "datainfo" is present only when a response was passed there.
        if (getArguments().containsKey("datainfo")) {
            // The TypeToken keeps the generic parameter, so Gson rebuilds model as
            // IndexBySprotteryModel. getItemList then turns it into feed items for the current
            // game code.
            BaseDataModel<IndexBySprotteryModel> baseDataModel = LotteryManApplication.gson.fromJson(getArguments().getString("datainfo"), new TypeToken<BaseDataModel<IndexBySprotteryModel>>(){}.getType());
            if (baseDataModel != null) {
                adapter.addAll(baseDataModel.model.getItemList(gameModel != null ? gameModel.gameCode : ""));
            }
        }
    }

    public static MainSportteryFragment newInstance(GameModel gameModel, BaseDataModel<IndexBySprotteryModel> indexBySprotteryModel) {
        MainSportteryFragment mainLotteryFragment = new MainSportteryFragment();
        Bundle args = new Bundle();
        args.putParcelable("game_model", gameModel);
        if (indexBySprotteryModel != null) {
            args.putString("datainfo", LotteryManApplication.gson.toJson(indexBySprotteryModel));
        }
        mainLotteryFragment.setArguments(args);
        return mainLotteryFragment;
    }

    @Override
    public HomeCategoryAdapter createAdapter() {
        return new HomeCategoryAdapter(getActivity(), gameModel);
    }

    @Override
    public void fillData(Response<BaseDataModel<IndexBySprotteryModel>> response, boolean isPull) {
        ((HomeCategoryAdapter) adapter).setSelectedIssue(selectedTab);
        super.fillData(response, isPull);
    }
}
