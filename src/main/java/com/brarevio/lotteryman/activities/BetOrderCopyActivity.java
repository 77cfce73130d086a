/*
 * Hosts the order list fragment inside a BGARefreshLayout. The activity is the layout's delegate
 * and turns each pull-to-refresh into a request for page 1 from the fragment, while loading more
 * is left to the list. The filter dialog edits a working copy of the navs' checked flags and, on
 * confirm, passes the names of the checked navs to the fragment. The Up arrow and the title come
 * from BaseActivity, whose onPostCreate adds a toolbar when neither an action bar nor a backBtn
 * view exists.
 */
package com.brarevio.lotteryman.activities;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarevio.lottery.fragment.BetOrderCopyCenterFragment;
import com.brarevio.lottery.model.BetOrderCopyModels;
import com.brarevio.lottery.model.BetOrderCopyNav;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.ActivityBetOrderCopyCenterBinding;
import com.brarevio.lotteryman.binding.CopyCheckBinding;
import com.brarevio.lotteryman.binding.GridTabBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟单大厅: BetOrderCopyCenterFragment inside a pull-to-refresh layout, which the fragment uses for
 * its page loads. The 筛选 menu picks the games (navs) whose orders are listed.
 */
public class BetOrderCopyActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private static final int MENU_FILTER = 1;

    private ActivityBetOrderCopyCenterBinding binding;
    private BetOrderCopyCenterFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bet_order_copy_center);
        // Set before onPostCreate, so the title is ready when BaseActivity sets up the action bar.
        setActionBarTitle("跟单大厅");

        binding.refreshLayout.setDelegate(this);
        binding.refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
        // After recreation the fragment manager has already restored the fragment into the
        // container, so looking it up first avoids adding a second one.
        fragment = (BetOrderCopyCenterFragment) getSupportFragmentManager().findFragmentById(R.id.refreshLayout);
        if (fragment == null) {
            fragment = new BetOrderCopyCenterFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.refreshLayout, fragment).commit();
        }
        // Posting delays the first refresh until the main thread finishes its current work,
        // including the commit queued above, so the fragment is attached when requestPage runs.
        mMainWorker.post(() -> binding.refreshLayout.beginRefreshing());
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Every pull starts again at page 1.
        fragment.requestPage(refreshLayout, 1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The list loads further pages through its own footer.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // SHOW_AS_ACTION_ALWAYS keeps 筛选 as a visible action bar button rather than in the
        // overflow menu.
        menu.add(Menu.NONE, MENU_FILTER, Menu.NONE, "筛选").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_FILTER) {
            showFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFilter() {
        BetOrderCopyModels models = fragment.getModels();
        // With no models or no navs yet, the menu item does nothing.
        if (models == null || models.getO().nav == null) {
            return;
        }
        final List<BetOrderCopyNav> navs = models.getO().nav;
        // This is a working copy and the navs' own flags stay unchanged, so 取消 discards the edits
        // and only 确定 hands a result to the fragment.
        final boolean[] checked = new boolean[navs.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = navs.get(i).isChecked();
        }

        GridTabBinding window = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_bet_order_copy_filter_window, null, false);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(window.getRoot());
        window.gridView.setNumColumns(3);
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return navs.size();
            }

            @Override
            public Object getItem(int position) {
                return navs.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CopyCheckBinding box = convertView == null
                        ? DataBindingUtil.inflate(LayoutInflater.from(BetOrderCopyActivity.this), R.layout.layout_check_box_blue, parent, false)
                        : DataBindingUtil.getBinding(convertView);
                // Clearing the listener first keeps setChecked on a recycled box from writing into
                // the flag of the position it showed before.
                box.checkBox.setOnCheckedChangeListener(null);
                box.checkBox.setText(navs.get(position).getName());
                box.checkBox.setChecked(checked[position]);
                box.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> checked[position] = isChecked);
                return box.getRoot();
            }
        };
        window.gridView.setAdapter(adapter);

        window.firstTv.setText("全选");
        window.secondTv.setText("取消");
        window.thirdTv.setText("确定");
        AppUtil.debounceClick(window.firstTv, v -> {
            for (int i = 0; i < checked.length; i++) {
                checked[i] = true;
            }
            // Redraws the grid so each box shows the new flags.
            adapter.notifyDataSetChanged();
        });
        AppUtil.debounceClick(window.secondTv, v -> dialog.dismiss());
        AppUtil.debounceClick(window.thirdTv, v -> {
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < checked.length; i++) {
                if (checked[i]) {
                    // Names follow nav order; when nothing is checked, an empty list is passed.
                    names.add(navs.get(i).getName());
                }
            }
            dialog.dismiss();
            fragment.checkNavs(names);
        });
        dialog.show();
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        // Shows the Up arrow, which BaseActivity handles by finishing the activity.
        return true;
    }
}
