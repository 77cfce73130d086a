/*
 * Base activity for screens built around one EasyRecyclerView. onCreate inflates the data binding,
 * finds the recycler view inside it, installs the subclass's layout manager and then installs the
 * subclass's adapter. Subclasses supply the layout manager and adapter, and may override the
 * layout.
 */
package com.brarevio.lotteryman.activities.base_abstract_utils;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public abstract class SwipeRefreshActivity<T extends ViewDataBinding, K extends RecyclerArrayAdapter> extends BaseActivity {
	protected T binding;

	protected K adapter;

	/**
	 * Whatever layout is returned must contain a view with id erv_root, because setupRecyclerView
	 * looks it up and casts it to EasyRecyclerView.
	 */
	protected int getLayoutId() {
		return  R.layout.fragment_main_tab;
	}

	protected EasyRecyclerView recyclerView;
	protected void setupRecyclerView() {
		recyclerView = (EasyRecyclerView)binding.getRoot().findViewById(R.id.erv_root);
		recyclerView.setLayoutManager(createLayoutManager());
	}

	public abstract RecyclerView.LayoutManager createLayoutManager();

	/**
	 * Relies on setupRecyclerView having run first, since recyclerView is still null before that.
	 */
	protected void setupAdapter() {
		adapter = createAdapter();
		recyclerView.setAdapter(adapter);
	}

	public abstract K createAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The binding is inflated with no parent and is not attached here, and it must exist
		// before setupRecyclerView searches its root.
		binding = DataBindingUtil.inflate(LayoutInflater.from(this), getLayoutId(), null, false);
		setupRecyclerView();
		setupAdapter();
	}
}
