/*
 * Builds the tab titles from the game code, pages them with a FragmentPagerAdapter, and loads the
 * current matches once in the background. The load can finish before or after any tab's view
 * exists, so the data is delivered on two paths. loadGameData pushes it to every
 * ReleasePlanFragment whose view already exists, and a fragment-lifecycle callback hands the
 * stored gameData to each one created later. Both paths run on the main thread and read the same
 * gameData field.
 */
package com.brarevio.lotteryman.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.brarevio.lottery.fragment.ReleasePlanFragment;
import com.brarevio.lottery.fragment.SoccerBet310Fragment;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.CurrentGameData;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StartupUtil;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.AppBarTabBinding;
import com.google.gson.Gson;

/**
 * 发布方案: one tab per play type of the game in extra "game_code" ("Sporttrey305" football, the
 * default, or "Sporttrey310" basketball), each a ReleasePlanFragment showing the current matches;
 * football adds a 足彩 tab (SoccerBet310Fragment). ReleasePlanFragment and DataBindingAdapters
 * compare a tab's title with specialTitles / sporttrey310SpecialTitles to choose the play.
 */
public class ReleaseLotteryPlanActivity extends BaseActivity {

    /** Football: two-match parlay (Sporttrey305), single match, Asian handicap. */
    public static String[] specialTitles = {"2串1", "单关", "亚盘"};
    /** Basketball: two-match parlay (Sporttrey310). */
    public static String[] sporttrey310SpecialTitles = {"2串1"};

    private AppBarTabBinding binding;
    /**
     * Fixed in onCreate; the adapter's count, the page titles and the offscreen limit all come
     * from it.
     */
    private String[] titles;
    /**
     * Set on the main thread from the load's result; it may be null when parsing failed, and that
     * null is what loadGameData passes to already-created tabs.
     */
    private BaseDataModel<CurrentGameData> gameData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release_lottery_plan);
        binding.toolbar.setNavigationIcon(R.drawable.top_back_left_icon);
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.tvTitle.setText("发布方案");

        String gameCode = getIntent().getStringExtra("game_code");
        if (gameCode == null) {
            gameCode = "Sporttrey305";
        }
        // Football gets five tabs (the three special titles, 大小球, 足彩); any other code gets two,
        // 2串1 and 单关.
        titles = "Sporttrey305".equals(gameCode)
                ? new String[]{specialTitles[0], specialTitles[1], specialTitles[2], "大小球", "足彩"}
                : new String[]{sporttrey310SpecialTitles[0], "单关"};

        // A tab's fragment gets the game data as soon as its view exists, whichever comes first.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // Fragments created before the load finishes are skipped here because gameData is
                // still null; they receive the data from loadGameData instead.
                if (f instanceof ReleasePlanFragment && gameData != null) {
                    ((ReleasePlanFragment) f).bindGameData(gameData);
                }
            }
        }, false);
        // With the limit at the tab count every page is created up front and kept, so no tab loses
        // its view and bound data when scrolled away.
        binding.viewPager.setOffscreenPageLimit(titles.length);
        binding.viewPager.setAdapter(new PlanPagerAdapter(getSupportFragmentManager()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        loadGameData(gameCode);
        // Fetches the shield words that ReleasePlanEditActivity checks reasons against, started
        // here ahead of the edit screen.
        StartupUtil.loadSensitiveWords();
    }

    private void loadGameData(String gameCode) {
        mWorker.execute(() -> {
            // Runs on mWorker off the main thread; the game code is appended as the type
            // parameter, e.g. "&type=Sporttrey305".
            String result = HttpHelper.getInstance(this).get(ApiUrls.getGameUrl() + "&type=" + gameCode);
            BaseDataModel<CurrentGameData> model = null;
            try {
                // A malformed or empty response leaves model null instead of throwing out of the
                // worker.
                model = new Gson().fromJson(result, new CurrentGameDataTypeToken1(this).getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            final BaseDataModel<CurrentGameData> loaded = model;
            // Storing and binding are posted to the main thread, the same thread as the lifecycle
            // callback, so the two delivery paths never run at once.
            mMainWorker.post(() -> {
                gameData = loaded;
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof ReleasePlanFragment && fragment.getView() != null) {
                        ((ReleasePlanFragment) fragment).bindGameData(loaded);
                    }
                }
            });
        });
    }

    private class PlanPagerAdapter extends FragmentPagerAdapter {

        PlanPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The 足彩 title selects SoccerBet310Fragment; every other title, special ones included,
            // becomes a ReleasePlanFragment keyed by that title.
            if ("足彩".equals(titles[position])) {
                return SoccerBet310Fragment.newInstance();
            }
            return ReleasePlanFragment.newInstance(titles[position]);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
