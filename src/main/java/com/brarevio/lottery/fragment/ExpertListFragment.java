/*
 * Shows the expert ranking for one game, taken from the game code stored in the fragment
 * arguments. The base class calls createRequest and hands the reply to fillData. fillData wraps
 * each ranking entry as view type 2300, appends it to the adapter and rebuilds the header that
 * shows the user's own rank. The list reloads on resume and whenever the fragment becomes visible.
 * It also reloads on follow and login events, which are received through EventBus from setupView
 * until onDestroy. There is only one page, because hasMore is always false.
 */
package com.brarevio.lottery.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.event.FollowChangedEvent;
import app.event.LoginStateEvent;
import app.api.ApiServices;

import com.brarevio.lottery.function.base.RecyclerViewBaseFragment;
import com.brarevio.lottery.function.expert.RankAdapter;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.ExpertMyRankModel;
import com.brarevio.lottery.model.ExpertRankModels;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.RanklistModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.ExpertMyRankBinding;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专家排行榜
 * Use the {@link ExpertListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ExpertListFragment extends RecyclerViewBaseFragment<BaseDataModel<ExpertRankModels>, RankAdapter> {


    /**
     * The game model is stored in the arguments under "gameModel", which is the key getGameModel
     * reads back, so it survives when the fragment is recreated.
     */
    public static ExpertListFragment newInstance(GameModel gameModel) {
        ExpertListFragment fragment = new ExpertListFragment();
        Bundle args = new Bundle();
        args.putParcelable("gameModel", gameModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy, and lets the two onMessageEvent
        // handlers receive events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public Call<BaseDataModel<ExpertRankModels>> createRequest() {
        // The ranking is requested for the game code of the model given to newInstance.
        return ApiServices.INSTANCE.getNetworkServiceInterface().getOrderRecommendRanking(getGameModel().gameCode);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowChangedEvent event) {
        // When a follow changes, the list reloads so that the rows show the current follow state.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reload happens only when the fragment is attached and marked visible, so pages resumed
        // off screen in a pager do not fetch.
        if (isAdded() && getUserVisibleHint()) {
            onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the fragment is attached, so isAdded keeps
        // onRefresh from running without a host.
        if (isVisibleToUser && isAdded()) {
            onRefresh();
        }
    }

    @Override
    public RankAdapter createAdapter() {
        return new RankAdapter(getActivity(), getGameModel().gameCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginStateEvent event) {
        onRefresh();
    }

    /**
     * Returns null when there are no arguments or the "gameModel" key is absent.
     */
    private GameModel getGameModel() {
        if (getArguments() != null && getArguments().containsKey("gameModel")) {
            return getArguments().getParcelable("gameModel");
        }
        return null;
    }

    /**
     * This is the header row with the logged-in user's own ranking. onCreateView stores the
     * binding as the root's tag so that onBindView can fetch it without inflating again.
     */
    public class MyRankItem implements RecyclerArrayAdapter.ItemView {

        private ExpertMyRankModel rankModel;

        public MyRankItem(ExpertMyRankModel rankModel) {
            this.rankModel = rankModel;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            ExpertMyRankBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_expert_my_rank_item, parent, false);
            binding.getRoot().setTag(binding);
            return binding.getRoot();
        }

        @Override
        public void onBindView(View root) {
            ExpertMyRankBinding binding = (ExpertMyRankBinding) root.getTag();
            binding.setRankModel(rankModel);

            // The help view opens the help page, with repeated taps debounced.
            AppUtil.debounceClick(binding.helpView, view1 -> {
                BrowserNav.openHelp(getContext());
            });
        }
    }

    @Override
    public void fillData(Response<BaseDataModel<ExpertRankModels>> response, boolean isLoadMore) {
        ExpertRankModels expertListModel = null;
        if (response.body() != null) {
            expertListModel = response.body().model;
        }

        // rankList stays empty when the body is null, the model is null or the list is empty. Any
        // of these ends in showEmptyView.
        List<RecyclerViewBaseModel<RanklistModel>> rankList = new ArrayList<>();
        if (expertListModel != null) {

            if (expertListModel.getList() != null && !expertListModel.getList().isEmpty()) {
                // Without a scheduler, fromIterable runs synchronously, so rankList is complete
                // before addAll. Each entry is wrapped with item type 2300.
                Observable.fromIterable(expertListModel.getList()).subscribe(rankListModel -> {
                    rankList.add(new RecyclerViewBaseModel(rankListModel, 2300));
                }, e -> {
                    e.printStackTrace();
                });

                adapter.addAll(rankList);
            }

            // Any earlier own-rank row is dropped. It is added back only for a logged-in user whose
            // ranking came back.
            adapter.removeAllHeader();
            if (AppUtil.isLoggedIn() && expertListModel.getRaking() != null) {
                adapter.addHeader(new MyRankItem(expertListModel.getRaking()));
            }
        }

        // The empty view follows from this response's rows alone, so it is shown even when an
        // own-rank header was just added.
        if (rankList.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public boolean hasMore(Response<BaseDataModel<ExpertRankModels>> response) {
        // A single request returns the whole ranking, so no further page is requested.
        return false;
    }

    @Override
    public Call<BaseDataModel<ExpertRankModels>> createMoreRequest() {
        // Returns null because hasMore never reports more pages.
        return null;
    }

    @Override
    protected boolean isDividerEnabled() {
        return true;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
