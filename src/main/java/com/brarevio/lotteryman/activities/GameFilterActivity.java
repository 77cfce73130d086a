/*
 * Lets the user tick leagues in a three-column grid and returns the ticked names. The boolean
 * array checked is built once from the two intent lists and is the single source of truth.
 * Select-all and invert rewrite it and refresh the adapter, each check box writes back into it,
 * and confirm reads it in order to build the result. Positions in checked match positions in
 * gameNames throughout.
 */
package com.brarevio.lotteryman.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.GameSelectBinding;
import com.brarevio.lotteryman.binding.LayoutGameFilterCheckBoxBinding;

import java.util.ArrayList;

/**
 * 赛事筛选: one check box per league in "game_name". "integer" is the parallel list the caller
 * builds, 1 for a league outside its current filter, 0 for one inside; an empty list checks every
 * league. Confirm returns the checked leagues under "game_name" with RESULT_OK.
 */
public class GameFilterActivity extends BaseActivity {

    private ArrayList<String> gameNames;
    /**
     * Same length as gameNames; entry i says whether league i is ticked.
     */
    private boolean[] checked;
    private GameFilterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameSelectBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_game_filter);
        setActionBarTitle("赛事筛选");

        gameNames = getIntent().getStringArrayListExtra("game_name");
        if (gameNames == null) {
            gameNames = new ArrayList<>();
        }
        ArrayList<Integer> flags = getIntent().getIntegerArrayListExtra("integer");
        checked = new boolean[gameNames.size()];
        for (int i = 0; i < checked.length; i++) {
            // A missing or short flag list counts as ticked: with three leagues and flags [1],
            // league 0 starts unticked and leagues 1 and 2 start ticked.
            checked[i] = flags == null || i >= flags.size() || flags.get(i) == 0;
        }

        adapter = new GameFilterAdapter();
        binding.gvGameSelect.setNumColumns(3);
        binding.gvGameSelect.setAdapter(adapter);

        binding.rb0.setText("全选");
        binding.rb1.setText("反选");
        binding.rb2.setText("确定");
        AppUtil.debounceClick(binding.rb0, v -> {
            for (int i = 0; i < checked.length; i++) {
                checked[i] = true;
            }
            adapter.notifyDataSetChanged();
        });
        AppUtil.debounceClick(binding.rb1, v -> {
            for (int i = 0; i < checked.length; i++) {
                // Invert flips every entry, so [true, false, true] becomes [false, true, false].
                checked[i] = !checked[i];
            }
            adapter.notifyDataSetChanged();
        });
        AppUtil.debounceClick(binding.rb2, v -> confirm());
    }

    private void confirm() {
        ArrayList<String> selected = new ArrayList<>();
        // Names are collected in grid order, so the result keeps the caller's ordering.
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                selected.add(gameNames.get(i));
            }
        }
        // An empty selection is refused and the screen stays open, so a RESULT_OK result always
        // carries at least one league.
        if (selected.isEmpty()) {
            ToastUtil.showToast(this, "请至少选择一项赛事");
            return;
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("game_name", selected);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }

    private class GameFilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gameNames.size();
        }

        @Override
        public Object getItem(int position) {
            return gameNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the binding attached to convertView instead of inflating again.
            LayoutGameFilterCheckBoxBinding itemBinding = convertView == null
                    ? DataBindingUtil.inflate(LayoutInflater.from(GameFilterActivity.this), R.layout.layout_game_filter_check_box, parent, false)
                    : DataBindingUtil.getBinding(convertView);
            // The listener is cleared before setChecked so that restoring a recycled box's state
            // does not fire the previous row's listener and overwrite another position's entry in
            // checked.
            itemBinding.checkBox.setOnCheckedChangeListener(null);
            itemBinding.checkBox.setText(gameNames.get(position));
            itemBinding.checkBox.setChecked(checked[position]);
            // The new listener captures this row's position, so toggling writes only
            // checked[position].
            itemBinding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> checked[position] = isChecked);
            return itemBinding.getRoot();
        }
    }
}
