/*
 * One page of the guesser detail pager. Its guesserId comes from the arguments set by newInstance.
 * The list is filled by loadData, which is called by the hosting activity, by its refresh task and
 * by swipe-to-refresh. A successful load replaces every row and shows the pay prompt only when
 * isbuy is false. Tapping the prompt opens the pay page for this guesserId.
 */
package com.brarevio.lotteryman.activities.home.guesser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.ApiServices;

import com.brarevio.lottery.fragment.RecyclerViewBaseFragment;
import com.brarevio.lottery.model.guesser.GuesserListInfo;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.RecyclerTitleBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class GuesserDetailFragment extends RecyclerViewBaseFragment<RecyclerTitleBinding> {

    /**
     * "" until onCreate copies the argument. Views created afterwards, such as the adapter and the
     * pay click handler, use the copied value.
     */
    private String guesserId = "";
    /**
     * The id is placed in the arguments Bundle, which Android restores when the fragment is
     * recreated, rather than in a field.
     */
    public static GuesserDetailFragment newInstance(String guesserId) {
        GuesserDetailFragment me = new GuesserDetailFragment();
        Bundle b = new Bundle();
        b.putString("guesserId", guesserId);
        me.setArguments(b);
        return me;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_guesser_detail;
    }

    /**
     * False when no adapter is set yet, so the activity treats such a page as needing a load.
     */
    public boolean hasItems() {
        return easyRecyclerView.getAdapter() != null && easyRecyclerView.getAdapter().getItemCount() > 0;
    }

    /**
     * Does nothing when the fragment has no view. Otherwise it shows the spinner, requests the
     * list for guesserId and handles the result on the main thread.
     */
    public void loadData() {
        if (getView() == null) {
            return;
        }
        easyRecyclerView.setRefreshing(true);
        ApiServices.INSTANCE.getNetworkServiceInterface().getGuesserList(guesserId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // A null model or payload leaves the rows and title as they are, but the
                    // spinner is still turned off below.
                    GuesserListInfo itemData = model == null ? null : (GuesserListInfo)model.model;
                    if (itemData != null) {
                        GuesserDetailAdapter adapter = (GuesserDetailAdapter)easyRecyclerView.getAdapter();
                        if (itemData.info != null) {
                            // The game code is set before the rows are added and is kept from the
                            // previous load when info is null.
                            adapter.setGameCode(itemData.info.gamename);
                        }
                        // clear followed by addAll replaces the rows rather than appending, so
                        // repeated refreshes do not duplicate them.
                        adapter.clear();
                        adapter.addAll(itemData.getItemList());

                        ((RecyclerTitleBinding)binding).titleText.setVisibility(itemData.isbuy ? View.GONE : View.VISIBLE);
                    }
                    easyRecyclerView.setRefreshing(false);
                }, e -> handleLoadError(e, null));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guesserId = getArguments().getString("guesserId", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The return value of the base call is ignored, and binding.getRoot() is returned instead.
        // easyRecyclerView and binding are used only after that call.
        super.onCreateView(inflater, container, savedInstanceState);
        easyRecyclerView.getSwipeToRefresh().setEnabled(true);
        easyRecyclerView.getSwipeToRefresh().setOnRefreshListener(() -> loadData());
        // The adapter is created once per view with this page's guesserId and is later reached by
        // casting in loadData.
        easyRecyclerView.setAdapter(new GuesserDetailAdapter(getActivity(), guesserId));


        ((RecyclerTitleBinding)binding).titleText.setOnClickListener(v -> BrowserNav.openGuessPay(v.getContext(), guesserId));

        return binding.getRoot();
    }
}
