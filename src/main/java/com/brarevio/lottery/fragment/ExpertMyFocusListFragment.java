/*
 * Shows posts from the experts the user follows, one page at a time. loadData fetches the current
 * page on the main thread and branches on the page number the server returns. On page 1 it either
 * builds an empty view, with a recommended-experts grid and a login prompt, or installs a new
 * FocusListAdapter with a load-more footer. Later pages are appended through appendItems.
 * refreshList resets to page 1 and reloads on resume, on becoming visible and on follow or login
 * events. Requests are held in loadDisposables until onDestroyView, and EventBus stays registered
 * from onCreateView to onDestroy.
 */
package com.brarevio.lottery.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.event.FollowChangedEvent;
import app.event.LoginStateEvent;
import app.api.ApiServices;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.ExpertModels;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lotteryman.LoginActivity;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.GridScrollBinding;
import com.brarevio.lotteryman.binding.MasterItemBinding;
import com.brarevio.lotteryman.binding.NewsBriefBaseBinding;
import com.brarevio.lotteryman.binding.RecyclerViewBinding;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 已关注专家的发帖列表
 */
public class ExpertMyFocusListFragment extends RecyclerViewBaseFragment<RecyclerViewBinding> {
    /**
     * Holds every page request so that onDestroyView can cancel them before their callbacks touch
     * a destroyed view.
     */
    private final CompositeDisposable loadDisposables = new CompositeDisposable();
    /**
     * Stays null until a page-1 response with items arrives. Later pages put their response into
     * its model.
     */
    private ExpertFocusLoadMoreListener loadMoreListener;
    /**
     * Holds one row for items of view type 2200 and binds a NewsBriefModel to it.
     */
    class FocusItemHolder extends com.jude.easyrecyclerview.adapter.BindingViewHolder<NewsBriefBaseBinding, RecyclerViewBaseModel> {
        public FocusItemHolder(NewsBriefBaseBinding viewDataBinding) {
            super(viewDataBinding);
        }

        @Override
        public void setData(RecyclerViewBaseModel model) {
            final NewsBriefModel item = (NewsBriefModel) model.getData();
            rowBinding.setNewsBrief(item);
            rowBinding.executePendingBindings();

            // Tapping the row root sends a broadcast with the member id and game model. Tapping
            // the content area opens the post.
            AppUtil.debounceClick(((NewsBriefBaseBinding) rowBinding).rlRoot, view1 -> {
                AppUtil.sendBroadcastWithExtras(getActivity(), item.memberid, GameListUtil.getGameModel(item.gamename, item.gamecode));
            });

            AppUtil.debounceClick(((NewsBriefBaseBinding) rowBinding).contentInclude.contentView, view1 -> {
                AppUtil.openNewsBrief(getActivity(), item);
            });

            // Special items center the time text both ways, while other items center it only
            // vertically.
            int gravity = item.isspecial ? Gravity.CENTER : Gravity.CENTER_VERTICAL;
            rowBinding.tvTime.setGravity(gravity);
        }
    }

    class FocusListAdapter extends RecyclerArrayAdapter<RecyclerViewBaseModel<NewsBriefModel>> {
        public FocusListAdapter(Context context, List<RecyclerViewBaseModel<NewsBriefModel>> objects) {
            super(context, objects);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            // Only view type 2200 gets a holder. buildItems tags every item with 2200.
            switch (viewType) {
                case 2200:
                    return new FocusItemHolder(DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_expert_my_focus_item, parent, false));
            }
            return null;
        }

        @Override
        public int getViewType(int position) {
            // The view type comes from the item type stored in each wrapped model.
            return mObjects.get(position).getItemType();
        }
    }

    /**
     * Backs the recommended-experts grid in the empty view. getView inflates a new binding on
     * every call and does not reuse convertView.
     */
    class MasterListAdapter extends BaseAdapter {
        private List<NewsBriefModel> items = new ArrayList<>();

        public MasterListAdapter(List<NewsBriefModel> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public NewsBriefModel getItem(int position) {
            // Returns null when the position is past the end of the list.
            if (items == null || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MasterItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance), R.layout.layout_rec_master_item, null, false);

            NewsBriefModel item = getItem(position);
            binding.setNewsBrief(item);
            binding.executePendingBindings();
            AppUtil.debounceClick(binding.getRoot(), view1 -> {
                final NewsBriefModel item1 = items.get(position);
                AppUtil.sendBroadcastWithExtras(getActivity(), item1.memberid, GameListUtil.getGameModel(item.gamename, item.gamecode));
            });
            return binding.getRoot();
        }
    }

    /**
     * Requests the page numbered page. The server's pn picks the branch: 1 rebuilds the list or shows the
     * empty view, above 1 appends, and anything lower is ignored.
     */
    final void loadData() {
        // The page number is sent as a string, so page 3 is sent as "3".
        loadDisposables.add(ApiServices.INSTANCE.getNetworkServiceInterface().getFollowMasterList("" + page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The refresh spinner stops on every successful reply, whichever branch
                    // follows.
                    easyRecyclerView.setRefreshing(false);

                    int successPn = response.model.pn;
                    if (successPn == 1) {
                        if (response.model.getList().isEmpty()) {
                            GridScrollBinding emptyBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_expert_myfocus_empty_view, null, false);
                            emptyBinding.setFlag(response.model.getIslogin());
                            // The grid lists the experts returned in getR of the same reply.
                            emptyBinding.gridView.setAdapter(new MasterListAdapter(response.model.getR()));
                            // The button opens the login screen only when the user is logged out.
                            // Once logged in, a tap does nothing.
                            AppUtil.debounceClick(emptyBinding.button, view -> {
                                if (!AppUtil.isLoggedIn()) {
                                    AppUtil.openActivity(LotteryManApplication.appInstance, LoginActivity.class, null);
                                }
                            });

                            // When logged in, the title depends on followcount. For example,
                            // islogin true with followcount 0 gives "您还未关注任何专家", and followcount 2
                            // gives "您关注的专家暂时没有发帖".
                            String title;
                            if (response.model.getIslogin()) {
                                if (response.model.followcount > 0) {
                                    title = "您关注的专家暂时没有发帖";
                                } else {
                                    title = "您还未关注任何专家";
                                }
                            } else {
                                title = "您还没有登录，点击进行登录。";
                            }
                            emptyBinding.title.setText(title);
                            // Swipe refresh is off while the empty view shows. refreshList
                            // switches it back on.
                            easyRecyclerView.getSwipeToRefresh().setEnabled(false);
                            easyRecyclerView.setEmptyView(emptyBinding.getRoot());
                            easyRecyclerView.showEmpty();
                        } else  {

                            List<RecyclerViewBaseModel<NewsBriefModel>> resList = buildItems(response);

                            // Each page-1 reply installs a new adapter, which replaces the earlier
                            // rows instead of clearing them.
                            FocusListAdapter adapter = new FocusListAdapter(getContext(), resList);
                            easyRecyclerView.setAdapter(adapter);

                            // The load-more footer reuses the refresh-footer layout. Its animated
                            // drawable is handed to the listener together with the reply and the
                            // adapter.
                            ViewGroup headerView = (ViewGroup) LayoutInflater.from(LotteryManApplication.appInstance).inflate(R.layout.view_normal_refresh_footer, null, false);
                            ImageView iv = (ImageView) headerView.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
                            // 动画效果
                            final AnimationDrawable drawable = (AnimationDrawable) iv.getDrawable();

                            // The listener is kept in a field so that the pn > 1 branch can update
                            // it.
                            adapter.setMore(headerView, loadMoreListener = new ExpertFocusLoadMoreListener(this, response, drawable, adapter, headerView, iv));
                        }
                    } else if (successPn > 1) {
                        // page follows the page the server confirmed, not the one requested.
                        page = successPn;
                        loadMoreListener.model = response;
                        appendItems(response);
                    }
                }, e -> handleLoadError(e, null)));
    }

    /**
     * Each post is wrapped with type 2200. Its planCount is copied from listcount at the post's
     * indexOf position in list, so the two lists are matched by position.
     */
    private List<RecyclerViewBaseModel<NewsBriefModel>> buildItems(BaseDataModel<ExpertModels> response) {
        final List<RecyclerViewBaseModel<NewsBriefModel>> resList = new ArrayList<>();
        Observable.fromIterable(response.model.getList()).subscribe(item -> {
            RecyclerViewBaseModel<NewsBriefModel> newsBriefModel = new RecyclerViewBaseModel(item, 2200);
            item.planCount = response.model.getListcount().get(response.model.getList().indexOf(item));
            resList.add(newsBriefModel);
        }, e -> handleLoadError(e, null));

        return resList;
    }

    private void appendItems(BaseDataModel<ExpertModels> response) {
        // With no adapter set, as after an empty page 1, an appended page is dropped.
        if (binding.recyclerView.getAdapter() == null) {
            return;
        }

        FocusListAdapter adapter = (FocusListAdapter) binding.recyclerView.getAdapter();
        // The footer's loading state is stopped before the new rows are added.
        adapter.stopMore();
        adapter.addAll(buildItems(response));
    }

    /**
     * Does nothing before onCreateView has set easyRecyclerView. Otherwise it resets to page 1,
     * re-enables swipe refresh and reloads. Exceptions are printed and swallowed.
     */
    private void refreshList() {
        try {
            if (easyRecyclerView == null) {
                return;
            }

            easyRecyclerView.getSwipeToRefresh().setEnabled(true);
            page = 1;
            // Load data from network

            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        easyRecyclerView.getSwipeToRefresh().setEnabled(true);
        // Pulling to refresh starts again from page 1.
        easyRecyclerView.getSwipeToRefresh().setOnRefreshListener(() -> {
            page = 1;
            loadData();
        });
        // The list gets 10dp of top padding above its first row.
        easyRecyclerView.getRecyclerView().setPadding(0, getResources().getDimensionPixelOffset(R.dimen.view_margin_10dp), 0, 0);
        // The first load is posted to the view's queue, so it runs after onCreateView has
        // returned.
        easyRecyclerView.post(() -> {
            loadData();
        });

        // onCreateView runs again whenever the view is recreated, while registration lasts until
        // onDestroy, so the check prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the composite usable, so a recreated view can add new
        // requests to it.
        loadDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FollowChangedEvent event) {
        // A follow change reloads from page 1 so the feed shows only experts still followed.
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded() && getUserVisibleHint()) {
            // As in setUserVisibleHint, a reload happens only when the fragment is attached and
            // visible.
            refreshList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginStateEvent event) {
        // A login change reloads, because the first page and the empty-view text depend on login
        // state.
        refreshList();
    }

    @Override
    protected int getDividerWidth() {
        // The gap between rows is the same 10dp as the list's top padding.
        return getResources().getDimensionPixelOffset(R.dimen.view_margin_10dp);
    }

    @Override
    protected boolean useDivider() {
        return true;
    }
}
