/*
 * Builds a custom bar with back, filter and a two-button sport switch above a fragment container.
 * Each change of the radio group replaces the container with a new GameListFragment for the chosen
 * code. That fragment is kept in gameListFragment, the one reference the filter button and
 * onActivityResult both use. Checking the initial button in onCreate fires the listener, and that
 * is what shows the first list.
 */
package com.brarevio.lotteryman.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.ViewGroup;

import com.brarevio.lottery.fragment.GameListFragment;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.LayoutActionbarRgsGameListBinding;

/**
 * 赛事列表: football or basketball matches, switched by the radio group in the bar. Extra
 * "gamecode" picks the first list ("Sporttrey320" football, "Sporttrey307" basketball). The filter
 * button opens GameFilterActivity through the shown GameListFragment; its result (request 1000)
 * arrives here.
 */
public class GameListActivity extends BaseActivity {

    private GameListFragment gameListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);

        ViewGroup root = findViewById(R.id.ll_root);
        LayoutActionbarRgsGameListBinding actionBar = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_actionbar_rgs_game_list, root, false);
        // Added at index 0 so the bar sits above the container inside ll_root.
        root.addView(actionBar.getRoot(), 0);
        actionBar.ivBack.setImageResource(R.drawable.top_back_left_icon);
        actionBar.ivFilter.setImageResource(R.drawable.icon_filter);
        actionBar.rb0.setText("足球");
        actionBar.rb1.setText("篮球");

        AppUtil.debounceClick(actionBar.ivBack, v -> finish());
        AppUtil.debounceClick(actionBar.ivFilter, v -> {
            if (gameListFragment != null && gameListFragment.isAdded()) {
                gameListFragment.openFilter();
            }
        });
        actionBar.rgs.setOnCheckedChangeListener((group, checkedId) ->
                showGames(checkedId == R.id.rb1 ? "Sporttrey307" : "Sporttrey320"));

        String gameCode = getIntent().getStringExtra("gamecode");
        // Any code other than "Sporttrey307", including no code at all, starts on football.
        actionBar.rgs.check("Sporttrey307".equals(gameCode) ? R.id.rb1 : R.id.rb0);
    }

    private void showGames(String gameCode) {
        // GameListFragment reads its code under "gameCode".
        gameListFragment = GameListFragment.newInstance(gameCode);
        // replace drops the previous sport's fragment, so switching discards its list and any
        // filter applied to it.
        getSupportFragmentManager().beginTransaction().replace(R.id.containerLayout, gameListFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filter results are applied only while the current fragment is attached; after a switch
        // they go to the newly created fragment.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null
                && gameListFragment != null && gameListFragment.isAdded()) {
            gameListFragment.applyGameFilter(data.getStringArrayListExtra("game_name"));
        }
    }
}
