/*
 * Base for list fragments built on data binding: onCreateView inflates getLayoutResId, finds the
 * EasyRecyclerView erv_root, gives it a vertical LinearLayoutManager and, when useDivider is true,
 * an inset divider. Subclasses tune this through getLayoutResId, useDivider, shouldDrawLast and
 * getDividerWidth, and share the page counter with the error helper. Subclasses that override
 * onCreateView must call it first, because binding and easyRecyclerView are only set there.
 */
package com.brarevio.lottery.fragment;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

public abstract class RecyclerViewBaseFragment<T extends ViewDataBinding> extends Fragment {
    protected EasyRecyclerView easyRecyclerView;
    /**
     * Starts at 1; subclasses advance it, and handleLoadError compares against it.
     */
    protected int page = 1;
    protected T binding;

    public void addScrollListener(RecyclerView.OnScrollListener listener) {
        // Before onCreateView this does nothing, so a listener added too early is silently lost.
        if (easyRecyclerView != null && easyRecyclerView.getRecyclerView() != null) {
            easyRecyclerView.getRecyclerView().addOnScrollListener(listener);
        }
    }

    public boolean isAtTop() {
        if (easyRecyclerView != null && easyRecyclerView.getRecyclerView() != null) {
            // The cast holds because onCreateView always installs a LinearLayoutManager.
            LinearLayoutManager llm = (LinearLayoutManager) easyRecyclerView.getRecyclerView().getLayoutManager();
            int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
            // True while any part of the first item is visible; an empty list gives -1 and so
            // false.
            return firstVisibleItemPosition == 0;
        }

        return false;
    }

    /**
     * True only when no adapter is set and the empty view exists and is visible.
     */
    public boolean isEmptyStateShown() {
        // Dereferences easyRecyclerView without a check, so it may only be called after
        // onCreateView.
        return easyRecyclerView.getAdapter() == null && easyRecyclerView.getEmptyView() != null && easyRecyclerView.getEmptyView().getVisibility() == View.VISIBLE;
    }

    protected void showEmptyView(){
        // Sets the empty layout on every call, then shows it.
        easyRecyclerView.setEmptyView(R.layout.layout_empty_view);
        easyRecyclerView.showEmpty();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain a view with id erv_root of type EasyRecyclerView, or the cast
        // below fails.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        easyRecyclerView = (EasyRecyclerView) binding.getRoot().findViewById(R.id.erv_root);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (useDivider()) {
            // Divider uses a light fill color, getDividerWidth as its height and a 12dp inset on
            // each side.
            DividerDecoration xDivider = new DividerDecoration(getResources().getColor(R.color.color_white_f4f4f4),
                    getDividerWidth(),
                    getResources().getDimensionPixelSize(R.dimen.view_padding_12dp),
                    getResources().getDimensionPixelSize(R.dimen.view_padding_12dp));
            // Dividers are drawn around header and footer too; the last item follows
            // shouldDrawLast.
            xDivider.setDrawHeaderFooter(true);
            xDivider.setDrawLastItem(shouldDrawLast());
            easyRecyclerView.addItemDecoration(xDivider);
        }
        return binding.getRoot();
    }

    protected int getLayoutResId() {
        return R.layout.fragment_main_tab;
    }

    protected boolean useDivider(){
        return false;
    }

    protected boolean shouldDrawLast(){
        return false;
    }

    protected int getDividerWidth() {
        return getResources().getDimensionPixelSize(R.dimen.strokeDividerWidth);
    }

    protected void handleLoadError(Throwable error, ProgressDialog progressDialog) {
        error.printStackTrace();
        DialogUtil.dismissProgress(progressDialog);
        // Only a failed first page shows the empty view; a failure on a later page leaves the rows
        // already loaded.
        if (page <= 1) {
            showEmptyView();
        }
    }
}
