/*
 * Shows a paged list of copy-bet orders from getCoopHall, filtered by nav categories whose checked
 * flags pick which orders appear. requestPage schedules the request on the main thread. A response
 * whose pn is 1 goes to showFirstPage, which builds a new adapter with a load-more footer; later
 * pages go to showNextPage, which appends to the existing adapter. Both run the response through
 * buildItemList, which stores it in the model field that the footer, getModels and checkNavs read.
 * A page that filters down to nothing requests the next one while l stays positive, and every
 * subscription is collected in disposables so onDestroyView can cancel it.
 */
package com.brarevio.lottery.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiServices;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.BetOrderCopyModel;
import com.brarevio.lottery.model.BetOrderCopyModelO;
import com.brarevio.lottery.model.BetOrderCopyModels;
import com.brarevio.lottery.model.BetOrderCopyNav;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.BetOrderCopyDetailActivity;
import com.brarevio.lotteryman.binding.BetOrderCopyItemBinding;
import com.brarevio.lotteryman.binding.RecyclerViewBinding;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class BetOrderCopyCenterFragment extends RecyclerViewBaseFragment<RecyclerViewBinding> {
    /**
     * Set by requestPage and reused by the page handlers, the footer and checkNavs; it stays null
     * until requestPage is first called with a non-null layout.
     */
    private BGARefreshLayout refreshLayout;
    /**
     * The last response passed through buildItemList; its nav check flags are the current filter,
     * and its pn and l decide which page the footer loads next.
     */
    private BaseDataModel<BetOrderCopyModels> model;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view is torn down so a pending scheduled request or network callback
        // cannot reach a destroyed binding or refresh layout.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Binds one order row: data binding, level icons from the member's newlevel, and a debounced
     * click on the name text that opens the detail screen.
     */
    public static class BetOrderCopyHolder extends com.jude.easyrecyclerview.adapter.BindingViewHolder<BetOrderCopyItemBinding, RecyclerViewBaseModel<BetOrderCopyModelO>> {
        public BetOrderCopyHolder(BetOrderCopyItemBinding binding) {
            super(binding);
        }

        @Override
        public void setData(RecyclerViewBaseModel<BetOrderCopyModelO> model) {
            rowBinding.setOrder(model.getData());
            BetOrderCopyDetailActivity.showMultiplierImages(model.getData().getMember().getNewlevel(), rowBinding.levelBinding.icon, getContext(), rowBinding.levelBinding.container);
            rowBinding.executePendingBindings();
            // The intent is rebuilt on every bind, so a recycled row opens the order it currently
            // shows, passing its n, cn and id as game_code, game_name and id.
            Intent intent = new Intent(getContext(), BetOrderCopyDetailActivity.class);
            intent.putExtra("game_code", model.getData().getN());
            intent.putExtra("game_name", model.getData().getCn());
            intent.putExtra("id", model.getData().getId());
            AppUtil.debounceClick(rowBinding.cnText, o -> AppUtil.startActivitySafely(getContext(), intent));
        }
    }

    // Carries the nav check states over from the previous page, then keeps only items of checked navs.
    private List<RecyclerViewBaseModel<BetOrderCopyModel>> buildItemList(BaseDataModel<BetOrderCopyModels> model) {
        // With no earlier model or no adapter yet, every nav starts checked, so the first page
        // shows all of its items.
        if (this.model == null || easyRecyclerView.getAdapter() == null) {
            Observable.fromIterable(model.model.getO().nav).subscribe(nav -> {
                nav.setChecked(true);
            }, e -> {
                e.printStackTrace();
            });
        } else {
            // Navs are matched by id ignoring case; a nav that has no match in the older page
            // keeps whatever checked value it arrived with.
            Observable.fromIterable(this.model.model.getO().nav).subscribe(
                    oldNav -> {
                        Observable.fromIterable(model.model.getO().nav)
                                .filter(nav -> nav.getId().equalsIgnoreCase(oldNav.getId()))
                                .subscribe(nav -> nav.setChecked(oldNav.isChecked()));
                    });
        }
        this.model = model;
        final List<RecyclerViewBaseModel<BetOrderCopyModel>> datas = new ArrayList<>();
        // An item is kept when some checked nav has a name equal to the item's cn or an id equal
        // to its n, ignoring case. For example, a checked nav with id "ssq" keeps an item whose n
        // is "SSQ".
        Observable.fromIterable(model.model.getO().list)
                .filter(o -> {
                            // A one-element array lets the lambda record the result; fromIterable
                            // with any() runs synchronously here with no scheduler, so the flag is
                            // set before it is returned.
                            final Boolean[] isChecked = {false};
                            Observable.fromIterable(model.model.getO().nav)
                                    .any(n -> (n.getName().equalsIgnoreCase(o.getCn()) || n.getId().equalsIgnoreCase(o.getN())) && n.isChecked())
                                    .subscribe(chk -> isChecked[0] = chk);
                            return isChecked[0];
                        }
                )

                .subscribe(o -> datas.add(new RecyclerViewBaseModel(o, 1200)),
                        e -> e.printStackTrace()
                );
        return datas;
    }

    class BetOrderCopyAdapter extends RecyclerArrayAdapter<RecyclerViewBaseModel<BetOrderCopyModel>> {

        public BetOrderCopyAdapter(Context context, List<RecyclerViewBaseModel<BetOrderCopyModel>> objects) {
            super(context, objects);
        }

        @Override
        public int getViewType(int position) {
            // Each row's view type comes from the type stored in its RecyclerViewBaseModel.
            RecyclerViewBaseModel<BetOrderCopyModel> model = (RecyclerViewBaseModel<BetOrderCopyModel>) mObjects.get(position);
            return model.getItemType();
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1200:
                    return new BetOrderCopyHolder(
                            DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                                    R.layout.layout_bet_order_copy_item, parent, false /* attachToRoot */)
                    );
            }
            // Types other than 1200 get no holder; buildItemList produces no other type.
            return null;
        }
    }

    /**
     * Replaces the whole adapter, so a pull-to-refresh that returns page 1 discards rows appended
     * from earlier pages.
     */
    private void showFirstPage(BaseDataModel<BetOrderCopyModels> model) {
        final List<RecyclerViewBaseModel<BetOrderCopyModel>> datas = buildItemList(model);
        // A page that filters down to nothing triggers the next page at once while pages remain.
        // This repeats until some page has matching items, no page remains, or a request fails.
        if (datas.size() <= 0 && model.model.getO().l > 0) {
            requestPage(refreshLayout, model.model.getO().pn + 1);
        } else {
            refreshLayout.endRefreshing();
        }
        BetOrderCopyAdapter adapter = new BetOrderCopyAdapter(getActivity(), datas);
        // A fresh footer per adapter: its spinner animates while more pages load, and on the last
        // page it is hidden and the text child shows the end-of-list message.
        final ViewGroup footer = (ViewGroup) LayoutInflater.from(LotteryManApplication.appInstance).inflate(R.layout.view_normal_refresh_footer, null, false);
        ImageView chrysanthemum = (ImageView) footer.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
        final AnimationDrawable animationDrawable = (AnimationDrawable) chrysanthemum.getDrawable();
        adapter.setMore(footer, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreClick() {

            }

            @Override
            public void onMoreShow() {
                // Ignored while a refresh is running or before any layout is known, so reaching
                // the footer during a pull-to-refresh does not send a second request.
                if (refreshLayout == null || refreshLayout.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.IDLE) {
                    return;
                }
                try {
                    // A positive l means more pages remain, and the next page is pn + 1; for
                    // example, a stored pn of 2 with l of 3 requests page 3.
                    if (((BetOrderCopyModels) BetOrderCopyCenterFragment.this.model.model).getO().l > 0) {
                        animationDrawable.start();
                        loadPage(((BetOrderCopyModels) BetOrderCopyCenterFragment.this.model.model).getO().pn + 1);
                    } else {
                        adapter.stopMore();
                        // Assumes the text view is the footer layout's second child.
                        TextView nofifyTextView = (TextView) footer.getChildAt(1);
                        chrysanthemum.setVisibility(View.GONE);
                        nofifyTextView.setText("没有更多了");
                        adapter.setNoMore((View) footer);
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        });
        ((RecyclerViewBinding) binding).recyclerView.setAdapter(adapter);
    }

    /**
     * Null until the first response has gone through buildItemList.
     */
    public BetOrderCopyModels getModels() {
        if (model == null) {
            return null;
        }
        return model.model;
    }

    /**
     * Remembers the layout so later responses and the footer can end its refresh; a null layout
     * sends no request at all.
     */
    public void requestPage(BGARefreshLayout refreshLayout, int pn) {
        if (null == refreshLayout) {
            return;
        }

        this.refreshLayout = refreshLayout;

        // Both the scheduled task and the network subscription go into disposables, so clearing
        // them cancels the request whether or not it has started.
        disposables.add(AndroidSchedulers.mainThread().createWorker().schedule(() ->
                disposables.add(ApiServices.INSTANCE.getNetworkServiceInterface().getCoopHall(pn + "", "1")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(model -> {
                            // Routing uses the pn in the response, not the page requested: page 1
                            // rebuilds the list and any other page is appended.
                            if (model.model.getO().pn != 1) {
                                showNextPage(model);
                            } else {
                                showFirstPage(model);
                            }
                        }, e -> {
                            // On failure the refresh indicator is stopped and the error is passed
                            // to handleLoadError.
                            this.refreshLayout.endRefreshing();
                            e.printStackTrace();
                            handleLoadError(e, null);
                        }))
        ));
    }

    private void showNextPage(BaseDataModel<BetOrderCopyModels> model) {
        // Without an adapter there is nothing to append to, so the page is shown as a first page
        // instead.
        if (((RecyclerViewBinding) binding).recyclerView.getAdapter() == null) {
            showFirstPage(model);
            return;
        }

        BetOrderCopyAdapter adapter = (BetOrderCopyAdapter) ((RecyclerViewBinding) binding).recyclerView.getAdapter();
        final List<RecyclerViewBaseModel<BetOrderCopyModel>> datas = buildItemList(model);
        // Three outcomes: matches are appended; an empty page with more remaining chains to the
        // next page; an empty last page just stops loading.
        if (datas.size() > 0) {
            refreshLayout.endRefreshing();
            adapter.stopMore();
            adapter.addAll(datas);
        } else if (model.model.getO().l > 0) {
            requestPage(refreshLayout, model.model.getO().pn + 1);
        } else {
            refreshLayout.endRefreshing();
            adapter.stopMore();
        }
    }

    public void loadPage(int page) {
        requestPage(refreshLayout, page);
    }

    /**
     * Needs a loaded page. Each nav's checked flag becomes whether its name equals any given
     * string ignoring case; only names are compared, not ids.
     */
    public void checkNavs(final List<String> namesOrIds) {
        Observable.fromIterable(model.model.getO().nav)
                .subscribe(new Consumer<BetOrderCopyNav>() {
                    @Override
                    public void accept(final BetOrderCopyNav nav) {
                        Observable.fromIterable(namesOrIds)
                                .any(new Predicate<String>() {
                                    @Override
                                    public boolean test(String s) {
                                        return s.equalsIgnoreCase(nav.getName());
                                    }
                                })
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
                                        nav.setChecked(aBoolean);
                                    }
                                });
                    }
                });
        // The new flags take effect on the next response, because buildItemList copies them by id
        // onto that response's navs.
        refreshLayout.beginRefreshing();
    }
}
