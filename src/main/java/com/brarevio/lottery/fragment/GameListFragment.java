/*
 * Fetches the sports matches for one game code, or only the followed matches when the argument is
 * "focus", and lists them with a date header row (type 1600) before each day's matches (type
 * 1500). loadGames rebuilds the whole list and either installs a new adapter or refills the
 * current one. refreshGameList runs on a 60-second countdown started in onCreateView and only
 * swaps the data of rows already shown, matched by issue. The gameCode and focusOnly fields are
 * rewritten by every loadGames call and read by the refresh, tab-event and adapter code.
 * collectGameNames, openFilter and applyGameFilter narrow the list to chosen getLe values.
 * Toggling focus on a row posts a TabInfo event, and onMessageEvent uses it to reload the matching
 * fragments.
 */
package com.brarevio.lottery.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.ApiServices;
import app.event.TabInfo;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.GameListItemModel;
import com.brarevio.lottery.model.GameListModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.uitl.CountdownTimer;
import com.brarevio.lottery.uitl.DateUtil;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.GameFilterActivity;
import com.brarevio.lotteryman.binding.SimpleTextBinding;
import com.brarevio.lotteryman.binding.RecyclerViewBinding;
import com.brarevio.lotteryman.binding.GameListItemBinding;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.BindingViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  赛事列表
 */
public class GameListFragment extends RecyclerViewBaseFragment<RecyclerViewBinding> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Game code sent to the match API; it is empty while the followed list is shown, and its value
     * at view-holder creation becomes each row's filter key.
     */
    private String gameCode;
    /**
     * True while only followed matches are shown; sent to the API as "1", otherwise "0".
     */
    private boolean focusOnly;
    /**
     * Rows from the last loadGames call, headers and matches in arrival order; applyGameFilter and
     * collectGameNames always read this full list, never the filtered one.
     */
    private ArrayList<RecyclerViewBaseModel> items;
    /**
     * Current filter selection of getLe values; null or empty means unfiltered. The first full
     * load fills it with every value, and applyGameFilter replaces it.
     */
    private ArrayList<String> gameNames;

    protected boolean isAutoLoad() {
        return true;
    }

    /**
     * Re-requests the list with a third argument of "1" and updates matching rows in place; rows
     * are never added or removed here, and nothing happens while the adapter is empty.
     */
    public void refreshGameList() {
        final ArrayList<RecyclerViewBaseModel> pending = new ArrayList<>();
        ApiServices.INSTANCE.getNetworkServiceInterface()
                .getSprotteryMatch(focusOnly ? "1" : "0", gameCode, "1")
                .observeOn(AndroidSchedulers.mainThread()/* 请求执行完毕后，我们的回调在主线程执行 */)
                .flatMap((Function) (Function<BaseDataModel, ObservableSource>) listBaseDataModel -> Observable.fromIterable(((GameListModel) listBaseDataModel.model).getList()))
                .subscribe(new Observer<GameListItemModel>() {
                    @Override
                    public void onNext(GameListItemModel gameListItemModel) {
                        // Wrapped with type 1500 only so it has the same shape as the shown rows;
                        // these wrappers are never handed to the adapter.
                        pending.add(new RecyclerViewBaseModel(gameListItemModel, 1500));
                    }

                    @Override
                    public void onComplete() {
                        // The response can arrive after the fragment has left its activity, when
                        // the view must not be touched.
                        if (getActivity() == null) {
                            return;
                        }
                        GameListAdapter adapter = (GameListAdapter) easyRecyclerView.getAdapter();
                        if (adapter != null && adapter.getAllData() != null && adapter.getAllData().size() > 0) {
                            // replace the shown matches with their refreshed data, matched by issue
                            Observable.fromIterable(adapter.getAllData()).subscribe(item -> {
                                // Date headers hold a String, so only type 1500 rows can be cast
                                // to GameListItemModel.
                                if (item.getItemType() == 1500) {
                                    // Issues are compared ignoring case; if several fresh entries
                                    // share an issue, each one calls setData in turn, so the last
                                    // one wins.
                                    Observable.fromIterable(pending).filter(recyclerViewBaseModel -> ((GameListItemModel) recyclerViewBaseModel.getData()).getIssue().equalsIgnoreCase(((GameListItemModel) item.getData()).getIssue()))
                                            .subscribe(recyclerViewBaseModel -> {
                                                GameListItemModel itemModel = (GameListItemModel) recyclerViewBaseModel.getData();
                                                item.setData(itemModel);
                                            }, e -> e.printStackTrace());
                                }
                            }, e -> e.printStackTrace());
                            // The models were changed in place without positions, so every row is
                            // redrawn.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and the rows keep their previous data.
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs first because easyRecyclerView and binding, used below, come from the base class.
        super.onCreateView(inflater, container, savedInstanceState);
        gameCode = getArguments() != null ? getArguments().getString("gameCode", "") : "";
        if (StringUtils.isNotBlank(gameCode)) {
            // "focus" is a mode, not a game code: it switches to the followed list and sends an
            // empty code.
            if ("focus".equals(gameCode)) {
                focusOnly = true;
                gameCode = "";
            }
            loadGames(gameCode, focusOnly ? "1" : "0", false);
        } else {
            // A blank or missing argument falls back to "Sporttrey320", the code that
            // onMessageEvent pairs with the "football" tab.
            loadGames("Sporttrey320", "0", false);
        }

        easyRecyclerView.getSwipeToRefresh().setEnabled(true);
        easyRecyclerView.getSwipeToRefresh().setOnRefreshListener(this);
        // Every 60000 ms, one minute, the shown rows are refreshed; onDestroy cancels this.
        CountdownTimer.startCountdown(60000L, v -> refreshGameList());

        // EventBus rejects registering the same subscriber twice, and the view can be created
        // again for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        CountdownTimer.cancelCountdown();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads on "all", or when the tab names this fragment's own list: "focus" for the followed
     * list, "football" for Sporttrey320, "basketball" for Sporttrey307. For example, "football" in
     * a Sporttrey307 fragment does nothing. A blank tab is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabInfo info) {
        if (StringUtils.isNotBlank(info.getTab())
                && ("all".equals(info.getTab())
                || "focus".equals(info.getTab()) && focusOnly
                || "football".equals(info.getTab()) && "Sporttrey320".equals(gameCode)
                || "basketball".equals(info.getTab()) && "Sporttrey307".equals(gameCode))) {
            if (focusOnly) {
                // resetAdapter true refills the existing adapter, so no scroll happens and no
                // saved filter is reapplied.
                loadGames("", "1", true);
            } else {
                loadGames(gameCode, "0", true);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (focusOnly) {
            loadGames("", "1", false);
        } else {
            loadGames(gameCode, "0", false);
        }
    }

    /**
     * Scrolls so that the first match with getMatchstatus 0 is shown one row below the top; a
     * match at index 5 scrolls to 4, and one at index 0 stays at 0. There is no scroll if no match
     * has status 0.
     */
    private void scrollToFirstPending(ArrayList<RecyclerViewBaseModel> models) {
        // A one-slot array lets the lambda record the index; once it is set, later status-0
        // matches are skipped.
        final int[] firstPending = {-1};
        Observable.fromIterable(models)
                .filter(item -> item.getItemType() == 1500)
                .subscribe(item -> {
                    int status = ((GameListItemModel) item.getData()).getMatchstatus();
                    if (status == 0) {
                        if (firstPending[0] == -1) {
                            firstPending[0] = models.indexOf(item);
                            easyRecyclerView.scrollToPosition(firstPending[0] >= 1 ? firstPending[0] - 1 : 0);
                        }
                    }
                }, e -> handleLoadError(e, null));
    }

    /**
     * The code is stored in the arguments and read in onCreateView; pass "focus" for the followed
     * list.
     */
    public static GameListFragment newInstance(String gameCode) {
        GameListFragment fragment = new GameListFragment();
        Bundle args = new Bundle();
        args.putString("gameCode", gameCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Declared non-static because it reads the fragment's gameCode and activity; each row's
     * itemType is its view type.
     */
    class GameListAdapter extends RecyclerArrayAdapter<RecyclerViewBaseModel> {

        public GameListAdapter(Context context, List<RecyclerViewBaseModel> models) {
            super(context, models);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1500:
                    GameListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_game_list_item, parent, false);
                    // Passes the gameCode current at creation; a later change to the field does
                    // not reach existing holders.
                    return new GameItemViewHolder(binding, gameCode);
                case 1600:
                    return new DateViewHolder(DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_game_list_date_item, parent, false));
            }
            // Types other than 1500 and 1600 get no holder.
            return null;
        }

        @Override
        public int getViewType(int position) {
            return mObjects.get(position).getItemType();
        }
    }

    public static class GameItemViewHolder extends BindingViewHolder<GameListItemBinding, RecyclerViewBaseModel> {
        /**
         * Non-blank means the tag toggle posts the "focus" tab event.
         */
        private String filterKey = "";

        public GameItemViewHolder(GameListItemBinding binding, String filterKey) {
            super(binding);
            this.filterKey = filterKey;
        }

        @Override
        public void setData(RecyclerViewBaseModel wrapper) {
            GameListItemModel data = (GameListItemModel) wrapper.getData();
            rowBinding.setGameItem(data);
            // Applies the binding at once so a recycled row does not briefly show its previous
            // match.
            rowBinding.executePendingBindings();

            final String gamename = data.getGamename();
            AppUtil.debounceClick(rowBinding.getRoot(), v -> {
                openGameDetail(getContext(), gamename, data.getIssue());
            });

            GameListItemBinding itemBinding = rowBinding;
            AppUtil.debounceClick(itemBinding.tagImg, v -> {
                // The request is sent only when checkLoginOrRedirect returns true.
                if (AppUtil.checkLoginOrRedirect()) {
                    ApiServices.INSTANCE.getNetworkServiceInterface().toggleMatchFocus(gamename, data.getIssue()).subscribe(baseDataModel -> {
                        // Status 0 is success: the flag is flipped locally and rebound instead of
                        // reloading the row.
                        if (baseDataModel.status == 0) {
                            data.setIsfocus(!data.getIsfocus());
                            itemBinding.setGameItem(data);
                            // Picks the tab to reload: a non-blank filterKey gives "focus";
                            // otherwise the game name gives "football" or "basketball". If none
                            // fits, the tab stays "" and onMessageEvent ignores it.
                            String tab = "";
                            if (StringUtils.isNotBlank(filterKey)) {
                                tab = "focus";
                            } else if (GameListUtil.isFootballGame(gamename)) {
                                tab = "football";
                            } else if (GameListUtil.isBasketballGame(gamename)) {
                                tab = "basketball";
                            }
                            // Every registered GameListFragment, this one included, gets the event
                            // on the main thread.
                            EventBus.getDefault().post(new TabInfo(tab));
                        }
                    }, e -> e.printStackTrace());
                }
            });
        }
    }

    public static class DateViewHolder extends BindingViewHolder<SimpleTextBinding, RecyclerViewBaseModel<String>> {
        public DateViewHolder(SimpleTextBinding t) {
            super(t);
        }

        @Override
        public void setData(RecyclerViewBaseModel itemModel) {
            // The header string is the date part of getTime, then "-" and the weekday name, as
            // built in loadGames. Splitting on "-" gives year, month, day and weekday, and
            // "Y-M-D-W" shows as "M月D日 W".
            rowBinding.mLabel.setText(String.valueOf(itemModel.getData()).split("-")[1] + "月" + String.valueOf(itemModel.getData()).split("-")[2] + "日 " + String.valueOf(itemModel.getData()).split("-")[3]);
            rowBinding.executePendingBindings();
        }
    }

    /**
     * Static so the static view holders can open a match without a fragment instance.
     */
    public static void openGameDetail(Context context, String gameName, String issue) {
        BrowserNav.openMatchDetail(context, gameName, issue);
    }

    /**
     * Full load. Stores the mode in the fields and shows the refresh spinner. resetAdapter true
     * refills the adapter with no empty view, scroll or filter. false installs a new adapter, then
     * shows the empty view, saves every getLe value and scrolls on the first load, or reapplies
     * the saved filter.
     */
    public void loadGames(final String gameCode, final String focusOnly, final boolean resetAdapter) {
        this.gameCode = gameCode;
        this.focusOnly = "1".equals(focusOnly);
        // A new list each call, so a list already handed to an adapter is not changed by this
        // load.
        items = new ArrayList<>();

        easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        ApiServices.INSTANCE.getNetworkServiceInterface()
                .getSprotteryMatch(focusOnly, gameCode, "0")
                .observeOn(AndroidSchedulers.mainThread()/* 请求执行完毕后，我们的回调在主线程执行 */)
                .flatMap((Function) (Function<BaseDataModel, ObservableSource>) listBaseDataModel -> {
                    // Adds the header for the first match's day before any match row, so the
                    // onNext check finds it and does not repeat it. get(0) needs at least one
                    // match: an empty list raises an error that goes to onError and shows the
                    // empty view.
                    items.add(new RecyclerViewBaseModel(((GameListItemModel) ((GameListModel) listBaseDataModel.model).getList().get(0)).getTime().split(" ")[0] + "-" + DateUtil.getWeekdayName(((GameListItemModel) ((GameListModel) listBaseDataModel.model).getList().get(0)).getTime(), DateUtil.dateTimeFormat),
                            1600));
                    return Observable.fromIterable(((GameListModel) listBaseDataModel.model).getList());
                })
                .subscribe(new Observer<GameListItemModel>() {
                    @Override
                    public void onNext(GameListItemModel gameListItemModel) {
                        // insert a date header before the first match of each day
                        Observable.fromIterable(items)
                                .any(recyclerViewBaseModel -> recyclerViewBaseModel.getData() instanceof String
                                        && recyclerViewBaseModel.getData().equals(gameListItemModel.getTime().split(" ")[0] + "-" + DateUtil.getWeekdayName(gameListItemModel.getTime(), DateUtil.dateTimeFormat)))
                                .subscribe(found -> {
                                    if (!found) {
                                        items.add(new RecyclerViewBaseModel(gameListItemModel.getTime().split(" ")[0] + "-" + DateUtil.getWeekdayName(gameListItemModel.getTime(), DateUtil.dateTimeFormat),
                                                1600));
                                    }
                                }, e -> e.printStackTrace());
                        items.add(new RecyclerViewBaseModel(gameListItemModel, 1500));
                    }

                    @Override
                    public void onComplete() {
                        // The spinner stops even when the fragment is detached.
                        easyRecyclerView.getSwipeToRefresh().setRefreshing(false);
                        if (getActivity() == null) {
                            return;
                        }

                        if (resetAdapter) {
                            GameListAdapter adapter = (GameListAdapter) easyRecyclerView.getAdapter();
                            if (adapter == null) {
                                easyRecyclerView.setAdapter(new GameListAdapter(getActivity(), items));
                            } else {
                                adapter.clear();
                                adapter.addAll(items);
                            }
                        } else {
                            easyRecyclerView.setAdapter(new GameListAdapter(getActivity(), items));

                            if (easyRecyclerView.getAdapter().getItemCount() <= 0) {
                                showEmptyView();
                            } else {
                                // The boolean field is meant here; the parameter of the same name
                                // is the "1"/"0" string.
                                if (!GameListFragment.this.focusOnly) {
                                    if (gameNames == null || gameNames.isEmpty()) {
                                        // With no saved selection, every value is recorded as
                                        // selected and the full list is shown.
                                        gameNames = collectGameNames(null);
                                        scrollToFirstPending(items);
                                    } else {
                                        // applyGameFilter installs its own filtered adapter over
                                        // the one just set, and scrolls.
                                        applyGameFilter(gameNames);
                                    }
                                } else {
                                    scrollToFirstPending(items);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        easyRecyclerView.getSwipeToRefresh().setRefreshing(false);
                        // Shows the empty view; an existing adapter stays attached.
                        showEmptyView();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Keeps only the matches whose getLe is in gameNames, rebuilds their date headers, installs a
     * new adapter, saves the selection and scrolls. A null or empty selection changes nothing and
     * keeps the saved one.
     */
    public void applyGameFilter(ArrayList<String> gameNames) {
        if (gameNames == null || gameNames.isEmpty()) {
            return;
        }

        // A shallow copy; items keeps the unfiltered list, so a later filter can widen the
        // selection again.
        final ArrayList<RecyclerViewBaseModel> oldItems = (ArrayList<RecyclerViewBaseModel>) items.clone();
        final ArrayList<RecyclerViewBaseModel> newItems = new ArrayList<>();
        Observable.fromIterable(oldItems)
                .filter(item -> {
                    final boolean[] exist = {false};
                    if (item.getData() instanceof String) {
                        // Old headers are dropped here and rebuilt below for the kept matches
                        // only.
                        return false;
                    }

                    // any() on an in-memory source runs synchronously, so exist[0] is set before
                    // the return.
                    Observable.fromIterable(gameNames)
                            .any(gameName -> gameName.equals(((GameListItemModel) item.getData()).getLe()))
                            .subscribe(m -> exist[0] = m, e -> e.printStackTrace());
                    return exist[0];
                })
                .subscribe(x -> {
                    GameListItemModel itemData = (GameListItemModel) x.getData();
                    // For example, A (day 1, X), B (day 1, Y) and C (day 2, X) with selection [X]
                    // give: day 1 header, A, day 2 header, C.
                    Observable.fromIterable(newItems)
                            .any(recyclerViewBaseModel ->
                                    recyclerViewBaseModel.getData() instanceof String &&
                                            ((String) recyclerViewBaseModel.getData()).equals(itemData.getTime().split(" ")[0] + "-" + DateUtil.getWeekdayName(itemData.getTime(), DateUtil.dateTimeFormat)))
                            .subscribe(r -> {
                                if (!r) {
                                    newItems.add(new RecyclerViewBaseModel(itemData.getTime().split(" ")[0] + "-" + DateUtil.getWeekdayName(itemData.getTime(), DateUtil.dateTimeFormat),
                                            1600));
                                }
                            }, e -> e.printStackTrace());
                    newItems.add(x);
                }, e -> e.printStackTrace());

        GameListAdapter adapter = new GameListAdapter(getActivity(), newItems);
        easyRecyclerView.setAdapter(adapter);

        // Saved after the list is built; the next full load with resetAdapter false reapplies it.
        this.gameNames = gameNames;
        scrollToFirstPending(newItems);
    }

    /**
     * Returns the distinct getLe values of the match rows, in order of first appearance. colors
     * gets one mark per value only when colors is non-null and a selection is saved; otherwise it
     * is left untouched.
     */
    public ArrayList<String> collectGameNames(ArrayList<Integer> colors) {
        final ArrayList<String> gameNames = new ArrayList<>();
        Observable.fromIterable(items)
                .filter(item -> {
                    if (item.getData() instanceof String) {
                        return false;
                    }
                    final boolean[] exist = {false};

                    // all() is true on an empty list, so the first value is always added, and
                    // repeats are rejected.
                    Observable.fromIterable(gameNames)
                            .all(gameName -> !gameName.equals(((GameListItemModel) item.getData()).getLe()))
                            .subscribe(m -> exist[0] = m, e -> e.printStackTrace());
                    return exist[0];
                })
                .subscribe(x -> {
                    gameNames.add(((GameListItemModel) x.getData()).getLe());
                }, e -> e.printStackTrace());

        // 1 for each name that is not in the current filter, 0 otherwise
        if (this.gameNames != null && !this.gameNames.isEmpty() && colors != null) {
            // The marks follow the name order: names [X, Y, Z] with selection [Y] give [1, 0, 1].
            Observable.fromIterable(gameNames).subscribe(gameName -> {
                final boolean[] exist = {false};
                Observable.fromIterable(this.gameNames).any(g -> g.equals(gameName))
                        .subscribe(result -> exist[0] = result, e -> e.printStackTrace());
                colors.add(exist[0] ? 0 : 1);
            }, e -> e.printStackTrace());
        }

        return gameNames;
    }

    public void openFilter() {
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<String> gameNames = collectGameNames(colors);
        // The toast is shown, and the filter screen is not opened, when no match rows are loaded.
        if (gameNames == null || gameNames.isEmpty()) {
            ToastUtil.showToast(getContext(), "无赛事筛选");
            return;
        }

        Intent it2 = new Intent(getContext(), GameFilterActivity.class);
        // The two extras are parallel lists, so "integer" element i marks "game_name" element i.
        // colors is empty when no selection is saved.
        it2.putStringArrayListExtra("game_name", gameNames);
        it2.putIntegerArrayListExtra("integer", colors);
        // Request code 1000 identifies this launch to the result callback.
        AppUtil.startActivityForResultSafely(getActivity(), it2, 1000);
    }
}
