/*
 * Loads one issue's detail with getGameDetail(gameCode, issue) and shows its item list through
 * LotteryOpenDetailAdapter in a four-column grid. The base RecyclerViewBaseFragment drives the
 * cycle through createRequest, createAdapter, fillData and hasMore. There is no paging:
 * createMoreRequest returns null and hasMore always returns false. setIssue lets the host activity
 * swap the issue and reload.
 */
package com.brarevio.lottery.function.lottery;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.ApiServices;

import com.brarevio.lottery.function.base.RecyclerViewBaseFragment;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.lotteryopen.LotteryOpenDetailModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 本期详情
 */
public class LotteryOpenDetailFragment extends RecyclerViewBaseFragment<BaseDataModel<LotteryOpenDetailModel>, LotteryOpenDetailAdapter> {
    private String issue;
    private String gameCode;

    public LotteryOpenDetailFragment() {
    }

    /**
     * Stores both values under the keys that setupView reads back.
     */
    public static LotteryOpenDetailFragment newInstance(String gamecode, String issue) {
        LotteryOpenDetailFragment f = new LotteryOpenDetailFragment();
        Bundle args = new Bundle();
        args.putString("gamecode", gamecode);
        args.putString("issue", issue);
        f.setArguments(args);
        return f;
    }

    @Override
    public Call<BaseDataModel<LotteryOpenDetailModel>> createRequest() {
        // Uses the issue from the arguments, or the one set later through setIssue.
        return ApiServices.INSTANCE.getNetworkServiceInterface().getGameDetail(gameCode, issue);
    }

    @Override
    public LotteryOpenDetailAdapter createAdapter() {
        // The adapter keeps this gameCode to choose the icon column and drawables.
        return new LotteryOpenDetailAdapter(getActivity(), gameCode);
    }

    @Override
    public Call<BaseDataModel<LotteryOpenDetailModel>> createMoreRequest() {
        return null;
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // Read before super.setupView so the fields are set before the base setup goes on; missing
        // arguments become empty strings.
        issue = getArguments() != null ? getArguments().getString("issue", "") : "";
        gameCode = getArguments() != null ? getArguments().getString("gamecode", "") : "";

        super.setupView(savedInstanceState);
    }

    @Override
    public void fillData(Response<BaseDataModel<LotteryOpenDetailModel>> response, boolean isLoadMore) {
		BaseDataModel<LotteryOpenDetailModel> mode = response.body();
		LotteryOpenDetailModel model = (mode != null) ? mode.model : null;

		if (mode != null && model != null) {
			// The response's addition info is saved before the items are added.
			AppUtil.saveAdditionInfo(mode.addition);
            adapter.addAll(model.getItemList());


            // The empty view is shown only when the adapter still holds nothing after the add.
            if (adapter.getCount() == 0) {
                showEmptyView();
            }
		} else {
			// The error toast is shown only while the fragment is visible.
			if (isVisible()) {
                ToastUtil.showGetDataError(getActivity());
			}
		}
	}

    @Override
    protected boolean isNoMoreEnabled() {
        return true;
    }

    @Override
    public boolean hasMore(Response<BaseDataModel<LotteryOpenDetailModel>> response) {
        return false;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Four spans per row: type-2 items take one span so four fit side by side, and every other
        // type fills the row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    if (adapter.getAllData() != null && adapter.getAllData().size() > 0) {
                        int type = adapter.getAllData().get(position).getItemType();
                        return (type != 2) ? 4 : 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 4;
            }
        });
        return gridLayoutManager;
    }

    public void setIssue(String issue) {
        // Blank values are ignored; otherwise onRefresh reloads, and createRequest then uses the
        // new issue.
        if (StringUtils.isNotBlank(issue)) {
            this.issue = issue;
            onRefresh();
        }
    }
}
