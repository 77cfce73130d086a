/*
 * Gives subclass fragments a lifecycle in which arguments are read on attach and the layout is
 * inflated, bound with ButterKnife and set up only once per instance. The kept rootView is reused
 * whenever the view is created again. loadData runs on the first onViewCreated only, while
 * afterViewCreated runs every time. onDestroy cancels the Retrofit calls kept in pendingRequests
 * and releases the bindings, and handleBackPressed lets BaseActivity hand back presses to the
 * fragment.
 */
package com.brarevio.lottery.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import retrofit2.Call;

import java.util.List;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Unbinder unbinder;
    private List<Call<?>> pendingRequests;
    private boolean firstCreate = true;

    public BaseFragment() {
        String tag = getClass().getSimpleName();
    }

    /**
     * Cancels each call not already canceled, then empties the list. A null or empty list returns
     * at once.
     */
    public void cancelRequests() {
        if (pendingRequests == null || pendingRequests.size() == 0) return;
        for (Call<?> request : pendingRequests) {
            if (!request.isCanceled()) {
                request.cancel();
            }
        }
        pendingRequests.clear();
    }

    protected void readArguments(Bundle args) {

    }

    protected abstract int getLayoutId();
    protected void initViews(View view) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are read on every attach, before any view exists. getArguments returns null
        // when no arguments were set, so readArguments must accept null.
        readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept for the fragment's whole lifetime, so inflation, binding and
        // initViews happen only once.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initViews(rootView);
        } else {
            // A reused view is still attached to its old parent and has to be removed first,
            // because a view that has a parent cannot be added to the new container.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cleanup is done here rather than in onDestroyView because rootView and its bindings
        // outlive each view detachment.
        cancelRequests();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadData runs only for the first created view; afterViewCreated runs every time the kept
        // view is handed out again.
        if (firstCreate) {
            firstCreate = false;
            loadData();
        }
        afterViewCreated();
    }

    protected void afterViewCreated() {

    }

    /**
     * BaseActivity.onBackPressed calls this method, and returning true stops the activity's own
     * back handling.
     */
    public boolean handleBackPressed() {
        return false;
    }

    protected void loadData() {

    }
}
