/*
 * Shows a paged list of posts for one game, taken from the host activity's intent, as rows of type
 * 300 in a MainTabAdapter. The "boolean" extra picks the source, getSpecialList when true and
 * getRecommendNewsList otherwise. Each response is routed by the page number pn it carries: pn 1
 * installs a new adapter with a load-more footer and LoadMoreListener, and a higher pn is
 * appended. The inherited page field is sent with each request, and pull-to-refresh resets it to
 * 1.
 */
package com.brarevio.lottery.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.api.ApiServices;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.NewsModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.RecyclerViewBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GetMorePostFragment extends RecyclerViewBaseFragment<RecyclerViewBinding> {

    /**
     * Read from the "game_model" extra; its gameCode goes into every request.
     */
    private GameModel gameModel;
    private boolean focusOnly;
    /**
     * Created with the first page; later pages replace its model with their response.
     */
    private LoadMoreListener loadMoreListener;

    /**
     * Copies the response-level coupon fields onto each post so every row carries them, and wraps
     * each post as a type 300 row.
     */
    private List<RecyclerViewBaseModel> toPostModels(BaseDataModel<NewsModel> dataModel) {
        final List<RecyclerViewBaseModel> list = new ArrayList<>();
        Observable.fromIterable(dataModel.model.list).subscribe(new Consumer<NewsBriefModel>() {
            @Override
            public void accept(NewsBriefModel newsBriefModel) {
                newsBriefModel.ishavefirstcoupon = dataModel.model.ishavefirstcoupon;
                newsBriefModel.firstcouponmoney = dataModel.model.firstcouponmoney;
                list.add(new RecyclerViewBaseModel(newsBriefModel, 300));
            }
        }, throwable -> handleLoadError(throwable, null));
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        easyRecyclerView.getSwipeToRefresh().setEnabled(true);
        gameModel = (GameModel) getActivity().getIntent().getParcelableExtra("game_model");
        focusOnly = getActivity().getIntent().getBooleanExtra("boolean", false);
        easyRecyclerView.getSwipeToRefresh().setOnRefreshListener(() -> {
            // Page 1 makes the response rebuild the adapter rather than append.
            page = 1;
            loadPage();
        });

        loadPage();
        easyRecyclerView.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.view_margin_10dp), 0, 0);
        return binding.getRoot();
    }

    /**
     * The branch below follows the pn in the response, not the page that was requested.
     */
    final void loadPage() {
        easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        Observable<BaseDataModel<NewsModel>> observable;
        if (focusOnly) {
            observable = ApiServices.INSTANCE.getNetworkServiceInterface().getSpecialList(gameModel.gameCode, "" + page);
        } else {
            observable = ApiServices.INSTANCE.getNetworkServiceInterface().getRecommendNewsList(gameModel.gameCode, "" + page);
        }
        observable.observeOn(AndroidSchedulers.mainThread()/* 请求执行完毕后，我们的回调在主线程执行 */)
                .subscribe(dataModel -> {
                            // The response may arrive after the fragment has left its activity.
                            if (getActivity() == null) {
                                return;
                            }

                            easyRecyclerView.getSwipeToRefresh().setRefreshing(false);

                            if (dataModel.model.pn == 1) {
                                // An empty first page shows the empty view and leaves any existing
                                // adapter in place.
                                if (dataModel.model.list.isEmpty()) {
                                    showEmptyView();
                                } else {
                                    final List<RecyclerViewBaseModel> list = toPostModels(dataModel);
                                    final MainTabFragment.MainTabAdapter adapter = new MainTabFragment.MainTabAdapter(getActivity(), list, gameModel);
                                    easyRecyclerView.setAdapter(adapter);

                                    // Inflated with the application context and no parent, to
                                    // serve as the adapter's load-more footer.
                                    ViewGroup customView = (ViewGroup) LayoutInflater.from(LotteryManApplication.appInstance)
                                            .inflate(R.layout.view_normal_refresh_footer, null, false);
                                    ImageView imageView = (ImageView) customView.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
                                    final AnimationDrawable animationDrawable = ((AnimationDrawable) imageView.getDrawable());

                                    adapter.setMore(customView, loadMoreListener = new LoadMoreListener(this, dataModel, animationDrawable, adapter, customView, imageView));
                                }
                            } else if (dataModel.model.pn > 1) {
                                // page follows the server's pn.
                                page = dataModel.model.pn;
                                // The listener gets the newest response before its rows are added.
                                loadMoreListener.model = dataModel;
                                appendPage(dataModel);
                            }
                        }, throwable -> handleLoadError(throwable, null)
                );
    }

    private void appendPage(BaseDataModel<NewsModel> dataModel) {
        // Pages that arrive before any adapter exists are dropped.
        if (binding.recyclerView.getAdapter() == null) {
            return;
        }

        final MainTabFragment.MainTabAdapter adapter = (MainTabFragment.MainTabAdapter) binding.recyclerView.getAdapter();
        adapter.stopMore();
        adapter.addAll(toPostModels(dataModel));
    }
}
