/*
 * Base fragment that lets subclasses build their view in an initView hook instead of overriding
 * onCreateView. onCreateView stores the inflater and container, calls initView, and returns the
 * rootView that a subclass set through inflateView or setRootView. When none was set, it falls
 * back to the default. The stored view, inflater and container are dropped in onDestroyView, so
 * findView and setupToolbar only find views between those two callbacks.
 */
package com.brarevio.lottery.function.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;

import java.lang.reflect.Field;

public class BaseFragment extends Fragment {

    protected LayoutInflater layoutInflater;

    protected View rootView;

    protected ViewGroup container;

    public Context getAppContext() {
        // Returns the application's static instance rather than the host activity.
        return LotteryManApplication.appInstance;
    }

    public void inflateView(int viewId) {
        // Passing the container with attachToRoot false gives the root correct layout params
        // without adding it; the framework adds the view onCreateView returns.
        setRootView(layoutInflater.inflate(viewId, container, false));
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass takes part in options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        this.container = container;
        // initView must set rootView for this fragment to show its own layout; otherwise the
        // default Fragment result is returned.
        initView(savedInstanceState);
        if (rootView != null) {
            return rootView;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        container = null;
        layoutInflater = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // clear the child fragment manager through reflection
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // If the support library lacks this private field, NoSuchFieldException is rethrown as
            // RuntimeException, so detaching crashes instead of continuing.
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    protected void initView(Bundle savedInstanceState) {

    }

    public View findView(int viewId) {
        // Returns null before inflation and after onDestroyView.
        View view = null;
        if (rootView != null) {
            view = rootView.findViewById(viewId);
        }
        return view;
    }

    /**
     * Both views are optional. A missing toolbar returns null, but the title is still set if
     * toolbar_title exists, and a menuId of 0 or less inflates no menu.
     */
    public Toolbar setupToolbar(String title, Toolbar.OnMenuItemClickListener onMenuItemClickListener, int menuId) {
        Toolbar toolbar = (Toolbar) findView(R.id.toolbar);
        if (toolbar != null) {
            if (onMenuItemClickListener != null) {
                toolbar.setOnMenuItemClickListener(onMenuItemClickListener);
            }
            if (menuId > 0) {
                toolbar.inflateMenu(menuId);
            }
        }

        TextView tvTitle = (TextView) findView(com.brarevio.lotteryman.R.id.toolbar_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        return toolbar;
    }
}
